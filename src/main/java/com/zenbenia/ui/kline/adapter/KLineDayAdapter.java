/*
 * Loads bars for the contract and period held in EsKLineData, computes the main, volume and
 * sub-chart indicators into a parallel KLineEntity array, and publishes both together. Each load
 * fetches the whole window again with a larger count rather than appending, and addHeaderData
 * grows that window by one page. Loading can run off the main thread, but publishing always
 * happens on the main looper, so list changes and observer callbacks stay on the main thread.
 */
package com.zenbenia.ui.kline.adapter;

import android.os.Handler;
import android.os.Looper;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.indicator.HisDataCalculate;

import java.util.List;

/**
 * 周期K线适配器：按EsKLineData当前合约与周期取K线，并计算当前选中的指标
 */
public class KLineDayAdapter extends KLineAdapter {
    // 每次加载的默认K线根数
    private static final int DEFAULT_COUNT = 200;
    // 缩放比例的上限，大于该值的size按K线根数处理
    private static final float MAX_SCALE = 8f;

    private int mPageCount = DEFAULT_COUNT;
    private volatile KLineEntity[] mEntities = new KLineEntity[0];
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param size 视图的缩放比例（缩小时一屏显示更多K线，每次加载相应增多）或直接给出的K线根数
     */
    public void setSize(float size) {
        // Scale 0.5 gives 200 / 0.5 = 400 bars per page, while scale 2 gives 100, raised to the
        // 200 floor. Values above 8 are taken as a bar count, so 50 means 50 bars, and zero or
        // negative values leave the page size unchanged.
        if (size > MAX_SCALE) {
            mPageCount = (int) size;
        } else if (size > 0) {
            mPageCount = Math.max(DEFAULT_COUNT, (int) (DEFAULT_COUNT / size));
        }
    }

    /**
     * 重新加载最新的一页K线
     */
    public void setData() {
        load(Math.max(mPageCount, DEFAULT_COUNT));
    }

    /**
     * 行情刷新时按现有根数重新取数据
     */
    public void updateData() {
        // Keeps the current number of bars so a refresh doesn't shrink a window that was already
        // extended.
        load(Math.max(getCount(), DEFAULT_COUNT));
    }

    /**
     * 向前追加历史K线，可在子线程调用
     */
    public void addHeaderData() {
        Contract contract = EsKLineData.getInstance().getContract();
        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();
        if (contract == null || period == null || !EsDataApi.hasMoreKLineData(contract, period.getKLineType())) {
            return;
        }
        // With 400 bars loaded and a page of 200, this requests 600.
        load(mEntities.length + mPageCount);
    }

    private void load(int count) {
        Contract contract = EsKLineData.getInstance().getContract();
        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();
        if (contract == null || period == null) {
            return;
        }
        List<HisQuoteData> result = EsDataApi.getKLineData(contract, period.getKLineSlice(),
                period.getKLineType(), count, 0L);
        if (result == null) {
            return;
        }
        KLineEntity[] entities = new KLineEntity[result.size()];
        EsKLineData kLineData = EsKLineData.getInstance();
        HisDataCalculate.calculateData(result, entities, kLineData.getMainParamsKey());
        HisDataCalculate.calculateData(result, entities, kLineData.getVolumeParamsKey());
        HisDataCalculate.calculateData(result, entities, kLineData.getChildParamsKey());
        // The list and the entity array are swapped in one main-thread step, so drawing never sees
        // a list and an array of different lengths.
        Runnable update = () -> {
            mDataList.clear();
            mDataList.addAll(result);
            mEntities = entities;
            notifyDataSetChanged();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update.run();
        } else {
            mHandler.post(update);
        }
    }

    /**
     * 切换指标后重新计算该指标
     */
    public void calculateData(String key) {
        // Reallocates when the lengths differ, for example after clearData, then fills only the
        // given indicator key.
        if (mEntities.length != mDataList.size()) {
            mEntities = new KLineEntity[mDataList.size()];
        }
        HisDataCalculate.calculateData(mDataList, mEntities, key);
    }

    public KLineEntity[] getEntities() {
        return mEntities;
    }

    public KLineEntity getEntityItem(int position) {
        if (position < 0 || position >= mEntities.length) {
            return null;
        }
        return mEntities[position];
    }

    public List<HisQuoteData> getDataList() {
        return mDataList;
    }

    @Override
    public void clearData() {
        // Entities are emptied before the base class notifies observers, so observers see both
        // empty.
        mEntities = new KLineEntity[0];
        super.clearData();
    }
}
