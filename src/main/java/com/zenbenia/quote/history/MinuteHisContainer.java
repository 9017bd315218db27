/*
 * Builds minute bars for one contract on the quotes and prependQuotes lists of HisLineContainer.
 * History pages come in through addQuote, which stores only bars of the current session in quotes.
 * Live snapshots go through updateBarFromSnapshot, which either extends the getFirstQuote bar or
 * adds a later bar to prependQuotes. groupByTradeDate then reads both lists to split bars into
 * trading days.
 */
package com.zenbenia.quote.history;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.model.HisQuoteBar;
import com.zenbenia.quote.model.ContractSnapshot;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache for minute-level quote bars (HisQuoteBar)
 */
public final class MinuteHisContainer extends HisLineContainer {

    public MinuteHisContainer(String contractNo) {
        super(contractNo, 'M');
    }

    /**
     * Bars from another session are dropped before any counter moves. responseCount counts every
     * bar of the current session, including ones rejected below. pendingCount falls only for bars
     * actually appended.
     */
    private synchronized boolean mergeMinuteBar(HisQuoteBar his, int sessionId) {
        if (this.sessionId != sessionId) return false;

        responseCount++;

        long incomingTimeStamp = his.getDateTimeStamp().longValue();
        HisQuoteBar last = getLastQuote();

        if (last != null) {
            long lastTs = last.getDateTimeStamp().longValue();
            // Only bars not newer than the last held bar are accepted; a newer one returns false
            // unstored.
            if (incomingTimeStamp > lastTs) return false;
            // An equal timestamp while quotes is still empty means that minute is already held
            // outside quotes, so its fields are refreshed in place rather than duplicated.
            if (incomingTimeStamp == lastTs && quotes.size() == 0) {
                last.lastPrice = his.getLastPrice();
                last.openPrice = his.openPrice;
                last.lowPrice = his.lowPrice;
                last.highPrice = his.highPrice;
                last.settlePrice = his.settlePrice;
                last.qty = his.qty;
                last.totalQty = his.getTotalVolume();
                last.positionQty = his.getPositionVolume();
                last.settlePrice = his.settlePrice;
                return false;
            }
        }

        // startDate is set once, from the first bar stored for the initial session.
        if (quotes.size() == 0 && startDate == 0
                && initSessionId == sessionId) {
            startDate = incomingTimeStamp;
        }

        int prev = quotes.size();
        quotes.add(his);
        pendingCount--;

        return prev == 0;
    }


    /**
     * 按交易日分组
     */
    public final synchronized int groupByTradeDate(int days,
                                                   SparseArray<List<HisQuoteData>> groups) {
        // Fills groups with up to days trading days keyed by trade date. Returns 0 when enough
        // days were found, 2000 when there is no bar or only one day, otherwise an estimate of how
        // many more bars to load.
        HisQuoteBar last = getFirstQuote();
        if (last == null) return 2000;

        long lastDate = last.getTradeDate();

        int prependSize = prependQuotes.size();
        int appendSize = quotes.size();

        List<HisQuoteData> curr = new ArrayList<>();
        curr.add(last.toHisQuoteData());
        int remaining = days;
        groups.put((int) lastDate, curr);

        // Starts at 1 because the first group already holds the starting bar. prependQuotes is
        // read backwards from its second-to-last entry, then quotes forward.
        int i = 1;
        for (; i < prependSize + appendSize; i++) {
            HisQuoteBar cur;

            if (i < prependSize) {
                cur = (HisQuoteBar) prependQuotes.get(prependSize - i - 1);
            } else {
                cur = (HisQuoteBar) quotes.get(i - prependSize);
            }

            if (cur.getTradeDate() != lastDate) {
                lastDate = cur.getTradeDate();
                remaining--;
                // Breaking before creating a group keeps the groups added at days; days = 1 stops
                // at the first date change and returns 0.
                if (remaining <= 0) break;
                curr = new ArrayList<>();
                groups.put((int) lastDate, curr);
            }

            if (cur.getDateTimeStamp().longValue() != last.getDateTimeStamp().longValue()) {
                curr.add(cur.toHisQuoteData());
            }
        }

        if (remaining == 0) return 0;

        // With no date change there is no per-day rate to scale; returning here also avoids
        // dividing by zero.
        if (days == remaining) return 2000;

        // Bars per completed day times days still missing, dividing first: days 5, remaining 3, i
        // 600 gives 600 / 2 * 3 = 900.
        int needMore = i / (days - remaining) * remaining;

        return needMore;
    }

    @Override
    public final boolean addQuote(HisQuoteBar value, int session) {
        return mergeMinuteBar(value, session);
    }

    /**
     * 根据快照更新分钟数据
     */
    @Override
    public final synchronized boolean updateBarFromSnapshot(BigInteger tickTime, BigInteger volume,
                                                            ContractSnapshot data,
                                                            HisQuoteTimeBucket bucket) {
        if (quotes.size() == 0) {
            EsLog.v("EsHisMinContainer", "calHisQuote no min data");
            return false;
        }

        // The lower nine digits of tickTime are replaced by the bucket end time, keeping the date
        // part.
        long time = tickTime.longValue() / 1_000_000_000L * 1_000_000_000L
                + bucket.getEndTime();
        long fromStampDate = getDateFromStamp(tickTime, bucket);
        HisQuoteBar last = getFirstQuote();

        if (last == null) {
            EsLog.v("EsHisMinContainer", "calHisQuote no lastData");
            return false;
        }

        BigInteger lastVolume = last.getTotalVolume();

        if (fromStampDate == last.getTradeDate() && volume.compareTo(lastVolume) <= 0) {
            return false;
        }

        long startTime = last.getDateTimeStamp().longValue();

        if (time < startTime) return false;

        // A later minute starts a bar with all prices at the snapshot price. Its qty is the volume
        // gained over the first bar, or the whole volume if volume did not grow: 1250 against 1200
        // gives 50.
        if (time != startTime) {
            HisQuoteBar newBar = new HisQuoteBar();
            newBar.contractNo = contractNo;
            newBar.periodType = periodType;
            newBar.tradeDate = fromStampDate;
            newBar.index = bucket.getIndex();
            newBar.dateTimeStamp = BigInteger.valueOf(time);
            newBar.totalQty = volume;
            newBar.qty = (volume.compareTo(lastVolume) > 0)
                    ? volume.subtract(lastVolume) : volume;

            Double p = data.getLastPrice();
            if (p != null) {
                newBar.lastPrice = p;
                newBar.openPrice = p;
                newBar.lowPrice = p;
                newBar.highPrice = p;
            }
            if (data.getPosition() != null) {
                newBar.positionQty = (data.getPosition());
            }
            prependQuotes.add(newBar);
            return true;
        } else {
            // The same minute adds the gain to qty: qty 30 with volume 1200 to 1250 becomes 80.
            // Missing or non-positive prices leave high, low and last as they are.
            if (volume.compareTo(lastVolume) > 0) {
                last.totalQty = volume;
                last.qty = last.qty.add(volume).subtract(lastVolume);
            }
            Double p = data.getLastPrice();
            if (p != null && p > 0) {
                if (p > last.highPrice) last.highPrice = p;
                if (p < last.lowPrice) last.lowPrice = p;
                last.lastPrice = p;
            }
            if (data.getPosition() != null) {
                last.positionQty = (data.getPosition());
            }
        }
        return true;
    }

    /**
     * Returns the size of the weakly held list, or replaces a collected one with an empty list of
     * capacity 500 and reports 0.
     */
    public final int cancelScheduledClear() {
        List<?> cache = cacheRef.get();
        if (cache == null) {
            cacheRef = new WeakReference<>(new ArrayList<>(500));
            return 0;
        }
        return cache.size();
    }
}
