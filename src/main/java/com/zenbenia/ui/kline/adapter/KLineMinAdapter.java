/*
 * Loads minute (intraday) quote data for the contract held by the EsKLineData singleton into the
 * inherited mDataList, then notifies the adapter. setData fetches the configured number of trading
 * days. setHalfDayData fetches one day and splits it at a night-session length that getNightSize
 * derives from the commodity's time buckets. Both return early, leaving the list as it was, when
 * no contract is set. Otherwise they clear the list before filling it, so a null result leaves the
 * chart empty.
 */
package com.zenbenia.ui.kline.adapter;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.ui.dm.EsKLineData;

import java.util.List;

/**
 * 分时适配器：按EsKLineData当前合约取最近若干交易日的分时数据
 */
public class KLineMinAdapter extends KLineAdapter {

    public void setData() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }
        // The day count is clamped to at least 1, so a stored count of 0 or a negative count still
        // requests one day.
        List<HisQuoteData> result = EsDataApi.getMinData(contract, Math.max(EsKLineData.getInstance().getDateCount(), 1), 0L, true);
        mDataList.clear();
        if (result != null) {
            mDataList.addAll(result);
        }
        notifyDataSetChanged();
    }

    /**
     * 单日分时只显示夜盘或日盘部分
     *
     * @param isNight true显示夜盘部分，false显示日盘部分
     */
    public void setHalfDayData(boolean isNight) {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }
        List<HisQuoteData> result = EsDataApi.getMinData(contract, 1, 0L, true);
        mDataList.clear();
        if (result != null) {
            // The clamp keeps both subList calls inside the result. For example, a night length of
            // 240 with only 100 points returned gives 100, so the night part shows all 100 points
            // and the day part is empty.
            int nightSize = Math.min(getNightSize(contract), result.size());
            mDataList.addAll(isNight ? result.subList(0, nightSize) : result.subList(nightSize, result.size()));
        }
        notifyDataSetChanged();
    }

    // 交易时段中第一个日期标记变化前的分钟数即夜盘的长度
    private int getNightSize(Contract contract) {
        // With no buckets, 0 is returned and setHalfDayData puts every point in the day part. The
        // same happens when every bucket carries the first bucket's date flag.
        List<HisQuoteTimeBucket> buckets = EsDataApi.getBaseTimeBucketData(contract.getCommodity().getCommodityNo(), 0);
        if (buckets == null || buckets.isEmpty()) {
            return 0;
        }
        char start = buckets.get(0).getDateFlag();
        for (HisQuoteTimeBucket bucket : buckets) {
            if (bucket.getDateFlag() != start) {
                // The calCount of the first bucket whose flag differs is used directly as the
                // number of leading points in the night part.
                return bucket.getCalCount();
            }
        }
        return 0;
    }
}
