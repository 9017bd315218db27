/*
 * Keeps two separate views of K-line records for one symbol. addBar groups records by timestamp /
 * 100000, and buildSortedBars reduces each group to its latest record, then sorts and reindexes
 * the result. addBars maintains a flat list of index-ordered blocks whose sizes are kept in
 * barCounts. clearAll resets only that block list.
 */
package com.zenbenia.quote.history;

import com.zenbenia.quote.bean.KLineRecord;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Buffer for K-line series data
 */
public final class QuoteSeriesBuffer {

    private final String symbol;

    /**
     * The key is the decimal text of timeStamp / 100000; each list keeps arrival order.
     */
    protected Map<String, List<KLineRecord>> barsByKey = new HashMap<>();

    protected List<KLineRecord> sortedBars = new ArrayList<>();

    protected final List<KLineRecord> bars = new ArrayList<>();

    /**
     * Sizes of the consecutive blocks in bars, in order, so block k starts at the sum of the
     * earlier sizes.
     */
    private List<Integer> barCounts = new ArrayList<>();

    public QuoteSeriesBuffer(String symbol) {
        this.symbol = symbol;
    }

    // 按时间比较
    private static int compareByTime(KLineRecord x, KLineRecord y) {
        return x.timeStamp.compareTo(y.timeStamp);
    }

    /**
     * 构建排序的 K 线数据（按时间排序并重新索引）
     */
    public final List<KLineRecord> buildSortedBars() {
        sortedBars.clear();

        for (Map.Entry<String, List<KLineRecord>> entry : barsByKey.entrySet()) {
            // 在分钟键后补回 5 个零
            String timeKey = entry.getKey() + "00000";
            BigInteger maxTime = new BigInteger("0");
            KLineRecord latest = null;

            // 找到时间戳最大的 K 线
            for (KLineRecord record : entry.getValue()) {
                if (record.timeStamp.compareTo(maxTime) <= 0) {
                    continue;
                }
                maxTime = record.timeStamp;
                latest = record;
            }

            // The record is changed in place: timestamp 1234567 has key "12" and becomes 1200000,
            // the start of its group.
            latest.timeStamp = new BigInteger(timeKey);
            sortedBars.add(latest);
        }

        // 按时间升序排序
        Collections.sort(sortedBars,
                (x, y) -> compareByTime(x, y));

        // 重新索引
        int idx = 0;
        for (KLineRecord bar : sortedBars) {
            bar.index = idx++;
        }

        // The same list object is refilled and returned on every call; clearSorted empties it.
        return sortedBars;
    }

    public final synchronized boolean addBar(KLineRecord newBar) {
        // 按分钟分组（时间戳除以 100000）
        long timeStamp = newBar.timeStamp.longValue();
        String key = String.format(Locale.getDefault(), "%d",
                timeStamp / 100_000L);

        if (barsByKey.containsKey(key)) {
            barsByKey.get(key).add(newBar);
        } else {
            List<KLineRecord> newList = new ArrayList<>();
            newList.add(newBar);
            barsByKey.put(key, newList);
        }
        return true;
    }

    /**
     * 添加一批 K 线数据
     */
    public final synchronized boolean addBars(List<KLineRecord> newBars) {
        if (newBars.size() == 0) return true;

        // Only the batch's last index is compared with each block's last index to pick where it
        // goes.
        int newLen = newBars.get(newBars.size() - 1).index;

        // An empty buffer takes the first batch as its only block; the loop and checks below still
        // run for that batch.
        if (bars.size() == 0) {
            bars.addAll(newBars);
            barCounts.add(newBars.size());
        }

        int offset = 0;
        for (int idx = 0; idx < barCounts.size(); idx++) {
            int len = barCounts.get(idx);
            offset += len;

            if (bars.size() <= offset - len) {
                return true;
            }

            // A batch whose last index is below the last index of this block is inserted at that
            // block's start, and its size at the same position in barCounts.
            if (newLen < bars.get(offset - 1).index) {
                bars.addAll(offset - len, newBars);
                barCounts.add(idx, newBars.size());
                break;
            }
        }

        // A batch above every bar held is appended as a new block at the end.
        if (newBars.get(0).index > bars.get(bars.size() - 1).index) {
            bars.addAll(newBars);
            barCounts.add(newBars.size());
            return true;
        }

        return bars.size() == 0;
    }

    public final void clearSorted() {
        sortedBars.clear();
    }

    public final List<KLineRecord> getBars() {
        // Returns the live internal list, so callers see later inserts.
        return this.bars;
    }

    public final void clearAll() {
        // barsByKey and sortedBars are left unchanged.
        this.bars.clear();
        this.barCounts.clear();
    }
}
