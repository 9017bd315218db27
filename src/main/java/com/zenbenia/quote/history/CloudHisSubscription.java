/*
 * Builds historical bars and tick lists for a cloud arbitrage contract from the history of its
 * legs, with up to four legs feeding the formula variables A to D in leg order. getKLineData
 * fetches one K-line series per leg and hands them to merge. merge aligns the series by timestamp,
 * evaluates the contract formula on each leg's open and close, and links each synthetic bar to the
 * previous one. getDetailData pairs each tick of the first leg with the latest price of every
 * other leg. Every calculation looks the contract up again in QuoteData, so results are empty or
 * skipped whenever that lookup returns null.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.quote.QuoteData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云套利合约的历史行情：按时间对齐各腿的数据，再按公式算出套利价格
 */
public class CloudHisSubscription {

    /**
     * Cloud arbitrage contract number, used only as the key for each QuoteData lookup.
     */
    private final String contractNo;

    public CloudHisSubscription(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Looks the contract up again on every call, so a later change in QuoteData shows up without
     * rebuilding this object; the result may be null.
     */
    private CloudArbitrageContract contract() {
        return QuoteData.InstanceHolder.getInstance().getCloudArbitrageContract(contractNo);
    }

    /**
     * Returns Double.MAX_VALUE when the contract is missing or the formula fails, which is the
     * same sentinel FormulaCalculator uses, so callers test for one value only.
     */
    private double calculate(double[] prices) {
        CloudArbitrageContract contract = contract();
        return contract == null ? Double.MAX_VALUE : FormulaCalculator.calculate(contract.getFormula(), prices);
    }

    /**
     * 各腿序列按时间戳对齐，只保留所有腿都有数据的时间点；结果按时间先后排列，不论各腿传入的顺序
     */
    public List<HisQuoteData> mergeSeries(List<List<HisQuoteData>> dataSet) {
        return merge(dataSet, false);
    }

    /**
     * 同 mergeSeries，缺数据的腿沿用该腿前一个时间点的数据
     */
    public List<HisQuoteData> mergeSeriesWithGaps(List<List<HisQuoteData>> dataSet) {
        return merge(dataSet, true);
    }

    /**
     * The first leg is the time base: only its timestamps can produce output bars. With fillGaps
     * false, a timestamp is dropped unless every used leg has it. With fillGaps true, a leg
     * missing at a timestamp reuses its last seen bar, but a leading gap (no earlier bar) still
     * drops the point.
     */
    private List<HisQuoteData> merge(List<List<HisQuoteData>> dataSet, boolean fillGaps) {
        List<HisQuoteData> result = new ArrayList<>();
        // Null or empty input gives an empty list, not null.
        if (dataSet == null || dataSet.isEmpty()) {
            return result;
        }
        int legs = dataSet.size();
        // One lookup map per leg keyed by the string timestamp; if a leg has duplicate timestamps,
        // the later entry overwrites the earlier one.
        List<Map<String, HisQuoteData>> maps = new ArrayList<>();
        for (List<HisQuoteData> series : dataSet) {
            Map<String, HisQuoteData> map = new HashMap<>();
            for (HisQuoteData data : series) {
                map.put(data.getDateTimeStamp(), data);
            }
            maps.add(map);
        }
        // Per-leg most recent bar, carried across loop iterations for gap filling.
        HisQuoteData[] last = new HisQuoteData[legs];
        // Copy before sorting so the caller's first series keeps its original order.
        List<HisQuoteData> bases = new ArrayList<>(dataSet.get(0));
        // Sorted on the BigInteger form so order is numeric; for example, 999 comes before 1000,
        // which a string comparison would reverse.
        Collections.sort(bases, (a, b) -> a.getDateTimeStampBigInteger().compareTo(b.getDateTimeStampBigInteger()));
        for (HisQuoteData base : bases) {
            String stamp = base.getDateTimeStamp();
            // Sized 4 to match formula variables A to D; slots for absent legs stay 0.0.
            double[] open = new double[4];
            double[] close = new double[4];
            boolean complete = true;
            // Legs past the fourth are neither checked nor used, so a gap in them never drops a
            // point.
            for (int i = 0; i < legs && i < 4; i++) {
                HisQuoteData leg = maps.get(i).get(stamp);
                // Gap filling only replaces a missing bar; a present bar always wins.
                if (leg == null && fillGaps) {
                    leg = last[i];
                }
                if (leg == null) {
                    complete = false;
                    break;
                }
                // Updated with filled bars too, so one old bar can carry forward across several
                // consecutive gaps.
                last[i] = leg;
                open[i] = leg.getOpenPrice();
                close[i] = leg.getClosePrice();
            }
            if (!complete) {
                continue;
            }
            // Example: formula A-B, leg A open 100 close 102, leg B open 90 close 91, gives open
            // 10 and close 11.
            double openPrice = calculate(open);
            double closePrice = calculate(close);
            // A point is skipped when either price fails to evaluate, for example a division by
            // zero in the formula or a missing contract.
            if (openPrice == Double.MAX_VALUE || closePrice == Double.MAX_VALUE) {
                continue;
            }
            HisQuoteData data = new HisQuoteData();
            data.setTradeDate(base.getTradeDate());
            data.setDateTimeStamp(base.getDateTimeStampBigInteger());
            data.setOpenPrice(openPrice);
            data.setClosePrice(closePrice);
            // High and low come only from the synthetic open and close, since the legs' own highs
            // and lows are not passed through the formula.
            data.setHighPrice(Math.max(openPrice, closePrice));
            data.setLowPrice(Math.min(openPrice, closePrice));
            data.setSettlePrice(closePrice);
            data.setAvgPrice(closePrice);
            // Volume is the first leg's, not a combination of all legs.
            data.setVolume(base.getVolume());
            data.setValidity(true);
            // Links to the last bar actually emitted, so skipped timestamps do not break the
            // chain.
            if (!result.isEmpty()) {
                data.setPreKlineEntity(result.get(result.size() - 1));
            }
            result.add(data);
        }
        return result;
    }

    /**
     * 各腿的 K 线合成套利 K 线
     */
    public List<HisQuoteData> getKLineData(int slice, int bars, char unit, long date) {
        // No contract means no legs to fetch; an empty list is returned.
        CloudArbitrageContract contract = contract();
        List<HisQuoteData> empty = new ArrayList<>();
        if (contract == null) {
            return empty;
        }
        List<List<HisQuoteData>> dataSet = new ArrayList<>();
        // Leg data is fetched in contract-list order, which fixes which leg becomes A, B, C and D,
        // and which leg is the time base.
        for (Contract leg : contract.getContractList()) {
            List<HisQuoteData> data = EsQuoteApi.getKLineData(leg, slice, unit, bars, date);
            // One missing or empty leg empties the whole result, because merge could not align it
            // anyway.
            if (data == null || data.isEmpty()) {
                return empty;
            }
            dataSet.add(data);
        }
        return mergeSeries(dataSet);
    }

    /**
     * 以第一条腿的逐笔成交时间为准，按各腿最新价算出套利价格
     */
    public List<HisDetailData> getDetailData(int limit, long time) {
        // An empty leg list returns early so legs.get(0) below cannot fail.
        CloudArbitrageContract contract = contract();
        List<HisDetailData> result = new ArrayList<>();
        if (contract == null || contract.getContractList().isEmpty()) {
            return result;
        }
        List<Contract> legs = contract.getContractList();
        // The first leg supplies the tick times, quantities and trade dates of the result.
        List<HisDetailData> first = EsQuoteApi.getDetailData(legs.get(0), limit, time);
        // Only null is checked here; an empty list falls through and yields an empty result.
        if (first == null) {
            return result;
        }
        // Slot 0 is refilled per tick below; slots 1 to 3 hold the other legs' prices, and slots
        // for absent legs stay 0.0.
        double[] prices = new double[4];
        // Legs past the fourth are not queried.
        for (int i = 1; i < legs.size() && i < 4; i++) {
            // Each other leg is read once with limit 1, so its price stays fixed for every tick of
            // the first leg.
            List<HisDetailData> detail = EsQuoteApi.getDetailData(legs.get(i), 1, time);
            if (detail == null || detail.isEmpty()) {
                return result;
            }
            prices[i] = detail.get(0).getLastPrice();
        }
        // Example: formula A-B with leg B's latest price 90 and first-leg ticks at 100 and 101
        // gives spread ticks 10 and 11.
        for (HisDetailData data : first) {
            prices[0] = data.getLastPrice();
            double price = calculate(prices);
            // Ticks whose formula evaluation fails are dropped instead of being emitted with the
            // sentinel price.
            if (price == Double.MAX_VALUE) {
                continue;
            }
            HisDetailData item = new HisDetailData();
            item.tradeDate = data.tradeDate;
            item.dateTimeStamp = data.getDateTimeStamp();
            item.lastPrice = price;
            item.lastQty = data.getLastQty();
            result.add(item);
        }
        return result;
    }
}
