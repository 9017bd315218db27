/*
 * Stores ticks for one contract in two lists: quotes, filled from paged history, and
 * prependQuotes, filled from live snapshots. setCursor opens or resets a query session.
 * addAllTicks appends a page and derives per-tick quantity and position changes. rollbackTick
 * settles how many ticks are still pending. calHisQuote turns a snapshot into a tick ahead of the
 * getFirstQuote tick.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.model.ContractSnapshot;
import com.zenbenia.quote.bean.TickData;

import java.math.BigInteger;
import java.util.List;

/**
 * Cache for tick-level quote data (TickData)
 */
public final class TickHisContainer extends HisQuoteContainer<TickData> {

    public TickHisContainer(String contractNo) {
        super(contractNo, 'T');
    }

    /**
     * 收集 Tick 数据
     */
    public final synchronized int collectTicks(int needCount, long queryTm,
                                               List<HisDetailData> resultList) {
        // A queryTm of 0 takes every tick; otherwise only strictly earlier ticks are taken. The
        // shortfall counts what resultList already held: needCount 100 with 60 added to an empty
        // list returns 40.
        long limitTimeLong = queryTm;
        int quoteSize = quotes.size();
        int positiveSize = prependQuotes.size();
        int collectCount = 0;

        for (int i = 0; i < positiveSize + quoteSize; i++) {
            HisDetailData data = null;
            if (i < positiveSize) {
                data = (HisDetailData) prependQuotes.get(positiveSize - i - 1);
            } else if (i - positiveSize < quoteSize) {
                data = (HisDetailData) quotes.get(i - positiveSize);
            }
            if (data != null) {
                if (limitTimeLong == 0 ||
                        data.getDateTimeStamp().longValue() < limitTimeLong) {
                    resultList.add(data);
                    collectCount++;
                }
            }

            if (collectCount >= needCount) {
                break;
            }
        }

        if (resultList.size() < needCount) {
            return (needCount - resultList.size());
        }
        return 0;
    }

    /**
     * This getter and getLastTurnover read the getFirstQuote tick and return null while none is
     * held.
     */
    public final BigInteger getLastVolume() {
        TickData lastQueryData = getFirstQuote();
        if (lastQueryData == null) {
            return null;
        }
        return lastQueryData.accumulatedVolume;
    }

    public final synchronized boolean setCursor(int sessionId, long offset,
                                                int count) {
        if (offset < 0) {
            return false;
        }

        // Offset 0 starts a fresh query and empties both lists. A changed session resets
        // pendingCount; the same session keeps it.
        if (offset == 0) {
            quotes.clear();
            prependQuotes.clear();
        }

        if (this.sessionId != sessionId) {
            this.sessionId = sessionId;
            this.pendingCount = count;
        }

        return true;
    }


    public final synchronized boolean rollbackTick(String cnt, int sessionId) {
        if (!contractNo.equals(cnt) || this.sessionId != sessionId) {
            return false;
        }

        // A session that produced no responses is invalidated by setting it to -1.
        if (responseCount == 0) {
            this.sessionId = -1;
            return false;
        }

        // 500 pending after 200 responses leaves 300 and returns true. Reaching zero or below
        // clamps to 0 and returns false.
        pendingCount -= responseCount;
        if (pendingCount > 0) {
            return true;
        }

        pendingCount = 0;

        return false;
    }

    /**
     * 计算历史行情快照
     */
    public final synchronized boolean calHisQuote(BigInteger tickTime, BigInteger tickVolume,
                                                  ContractSnapshot data, HisQuoteTimeBucket queryData) {
        if (quotes.size() == 0) {
            EsLog.v("EsTickContainer", "calHisQuote no tick data");
            return false;
        }

        TickData lastQueryData = getFirstQuote();
        long fromStampDate = getDateFromStamp(tickTime, queryData);
        int lastIndex = lastQueryData.index;

        long startTick = lastQueryData.getDateTimeStamp().longValue();
        // Snapshots older than the first tick, or on the same trade date without a volume gain,
        // produce no tick.
        if (tickTime.longValue() < startTick) return false;

        if (fromStampDate == lastQueryData.tradeDate &&
                tickVolume.compareTo(lastQueryData.getTotalVolume()) <= 0) {
            return false;
        }

        TickData queryItem = new TickData();
        queryItem.tradeDate = fromStampDate;
        prependQuotes.add(queryItem);
        queryItem.index = lastIndex + 1;
        queryItem.dateTimeStamp = tickTime;
        queryItem.positionQty = data.getPosition();

        Double p = data.getLastPrice();
        queryItem.lastPrice = p == null ? 0 : p.doubleValue();
        p = data.getBuyPrice();
        queryItem.buyPrice = p == null ? 0 : p.doubleValue();
        queryItem.buyQty = data.getBuyQty();
        p = data.getSellPrice();
        queryItem.sellPrice = p == null ? 0 : p.doubleValue();
        queryItem.sellQty = data.getSellQty();
        queryItem.totalQty = data.getTotalQty();
        // Accumulated totals start as the previous tick's and change only when total volume grew.
        queryItem.accumulatedVolume = lastQueryData.accumulatedVolume;
        queryItem.accumulatedTurnover = lastQueryData.accumulatedTurnover;

        BigInteger newTurnover = queryItem.getTotalVolume();
        BigInteger oldTurnover = lastQueryData.getTotalVolume();
        if (newTurnover.compareTo(oldTurnover) > 0) {
            // lastQty subtracts the previous total from tickVolume, not from the snapshot total;
            // positionChange is narrowed to int.
            queryItem.lastQty = tickVolume.longValue() -
                    lastQueryData.getTotalVolume().longValue();
            queryItem.positionChange = (int) (queryItem.getPositionVolume().longValue() -
                    lastQueryData.getPositionVolume().longValue());

            // 判断是主动买入还是主动卖出
            if ((lastQueryData.getBuyQty() != null
                    && queryItem.getLastPrice() <= lastQueryData.getBuyPrice())
                    || ((lastQueryData.getSellQty() == null
                    || !(queryItem.getLastPrice() >= lastQueryData.getSellPrice()))
                    && (lastQueryData.getLastQty() <= 0
                    || !(queryItem.getLastPrice() > lastQueryData.getLastPrice())))) {
                // Taken when the price is at or below the prior bid with a bid quantity. It is
                // also taken when the price is below the prior ask or there is no ask quantity,
                // and it is not above the prior last price or the prior tick had no quantity. Adds
                // lastQty to accumulatedVolume when that exists.
                if (queryItem.accumulatedVolume != null) {
                    queryItem.accumulatedVolume = queryItem.accumulatedVolume.add(
                            BigInteger.valueOf(queryItem.getLastQty()));
                }
            } else {
                queryItem.accumulateTurnover();
            }
        }

        return true;
    }

    public final synchronized boolean addAllTicks(List<TickData> values) {
        // Leading ticks not older than the last held tick are removed from the caller's list, so
        // overlapping pages store no duplicates.
        TickData lastItem = getLastQuote();

        while (values.size() > 0 && lastItem != null
                && values.get(0).getDateTimeStamp().longValue()
                >= lastItem.getDateTimeStamp().longValue()) {

            values.remove(0);
        }

        // 现手、仓差：与更早一笔的总量、持仓之差（历史逐笔由新到旧）
        TickData newer = lastItem;
        // Each tick's lastQty and positionChange come from the next older tick, starting with the
        // previously last held one. Totals 900 then 850 give the first tick 50. The page's oldest
        // tick waits for the next page.
        for (TickData older : values) {
            if (newer != null) {
                newer.lastQty = newer.getTotalVolume().longValue() - older.getTotalVolume().longValue();
                newer.positionChange = (int) (newer.getPositionVolume().longValue() - older.getPositionVolume().longValue());
            }
            newer = older;
        }

        int prev = quotes.size();
        quotes.addAll(values);

        // rollbackTick later subtracts this count from pendingCount.
        responseCount += values.size();

        EsLog.v("EsTickContainer", "addAll size "
                + prev + " add " + pendingCount);

        return prev == 0;
    }

    public final BigInteger getLastTurnover() {
        TickData lastQueryData = getFirstQuote();
        if (lastQueryData == null) {
            return null;
        }
        return lastQueryData.accumulatedTurnover;
    }

    @Override
    public final long getPrevTimeStamp() {
        // Returns the second-to-last timestamp, -1 with one tick and 0 with none.
        int cnt = this.quotes.size();
        if (cnt > 1) {
            return quotes.get(cnt - 2).getDateTimeStamp().longValue();
        } else if (cnt == 1) {
            return -1;
        }
        return 0;
    }
}
