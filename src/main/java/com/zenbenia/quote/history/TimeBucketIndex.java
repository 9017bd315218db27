/*
 * Expands raw trading-state buckets into one-minute buckets and a lookup from minute of day to
 * bucket. addBucket collects raw buckets without duplicates. The first call to getBucketAt,
 * getBuckets or getTradingBuckets builds the list and index once, so buckets added later are not
 * reflected.
 */
package com.zenbenia.quote.history;

import android.util.SparseIntArray;

import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;

import java.util.ArrayList;
import java.util.List;

/**
 * Time bucket index for K-line period processing
 */
public final class TimeBucketIndex {

    private List<HisQuoteTimeBucket> tradingBuckets;
    public List<HisQuoteTimeBucket> buckets;


    // 时间戳转当日分钟数
    public static int toMinuteOfDay(long t) {
        // Drops the lower five digits, then splits hours and minutes: 93000000 gives 930, so 9 *
        // 60 + 30 = 570.
        long minutes = t / 100_000L;

        return (int) (minutes / 100L) * 60 + (int) (minutes % 100L);
    }

    // 获取下一分钟时间
    private static long nextMinuteTime(long t) {
        // Only the last nine digits count: 93000000 becomes 93100000, and 235900000 wraps to 0,
        // which buildIndex reads as crossing into the next day.
        long h = t % 1_000_000_000L / 10_000_000L;
        long m = t % 10_000_000L / 100_000L;
        long ms = t % 100_000L / 100L;
        m += 1;
        if (60 == m) {
            h += 1;
            if (24 == h) {
                h = 0;
            }
            m = 0;
        }
        return ((h * 10000L + m * 100L + ms) * 1000L);
    }

    private SparseIntArray indexByTime;

    // 构建索引
    private void buildIndex() {
        if (tradingBuckets != null || buckets == null) {
            return;
        }

        tradingBuckets = new ArrayList<>(24 * 60);

        indexByTime = new SparseIntArray();

        int buckCnt = buckets.size();
        short index = 0;

        for (int i = 1; i < buckCnt; ++i) {
            HisQuoteTimeBucket bucket = buckets.get(i - 1);
            HisQuoteTimeBucket nextBucket = buckets.get(i);
            char chState = bucket.getTradeState();

            // Only a state '3' bucket followed by a state '4' or '5' bucket is expanded, minute by
            // minute up to the next bucket's begin time.
            if (chState != '3') {
                continue;
            }

            char nextChState = nextBucket.getTradeState();
            if ('4' != nextChState && '5' != nextChState) {
                continue;
            }

            int dateFlag = bucket.getDateFlag();
            long startTime = bucket.getBeginTime();
            long nextTime = nextBucket.getBeginTime();
            char nextDateFlag = nextBucket.getDateFlag();

            long endTime;

            do {
                endTime = nextMinuteTime(startTime);
                HisQuoteTimeBucket newBucket = new HisQuoteTimeBucket();
                newBucket.setBeginTime(startTime);
                newBucket.setEndTime(endTime);
                newBucket.setDateFlag((char) dateFlag);
                newBucket.setIndex(index);

                // The raw bucket's calCount gets its first minute's index, and the next bucket's
                // gets the running index after the last minute; those boundary minutes carry the
                // raw states.
                if (startTime == bucket.getBeginTime()) {
                    bucket.setCalCount(index);
                    newBucket.setTradeState(chState);
                }
                tradingBuckets.add(newBucket);
                int minute = toMinuteOfDay(startTime);
                indexByTime.put(minute, index++);
                if (endTime == nextBucket.getBeginTime()) {
                    nextBucket.setCalCount(index);
                    newBucket.setTradeState(nextChState);
                }
                // A wrapped end time advances dateFlag, which also ends the loop once it passes
                // the next bucket's flag.
                if (endTime < startTime) {
                    dateFlag += 1;
                }
                startTime = endTime;
            } while (endTime != nextTime && dateFlag <= nextDateFlag);

        }
    }

    public final HisQuoteTimeBucket getBucketAt(int minuteOfDay) {
        buildIndex();

        if (indexByTime == null) {
            return null;
        }

        // Minutes outside every expanded span map to -1 and yield null.
        int index = indexByTime.get(minuteOfDay, -1);

        if (index < 0) {
            return null;
        }

        return tradingBuckets.get(index);
    }

    public final List<HisQuoteTimeBucket> getBuckets() {
        if (buckets == null || buckets.size() == 0) {
            return null;
        }
        buildIndex();
        return buckets;
    }

    public final synchronized void addBucket(HisQuoteTimeBucket value) {
        if (this.buckets == null) {
            this.buckets = new ArrayList<>();
        }
        if (this.buckets.contains(value)) {
            return;
        }
        this.buckets.add(value);
    }

    public final List<HisQuoteTimeBucket> getTradingBuckets() {
        if (buckets == null || buckets.size() == 0) {
            return null;
        }
        buildIndex();
        return tradingBuckets;
    }
}
