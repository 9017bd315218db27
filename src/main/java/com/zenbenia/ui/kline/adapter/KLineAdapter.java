/*
 * Base data holder for chart views: it keeps a list of HisQuoteData and notifies registered
 * DataSetObserver instances through a DataSetObservable. Subclasses fill mDataList and call
 * notifyDataSetChanged themselves.
 */
package com.zenbenia.ui.kline.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.zenbenia.data.bean.quote.HisQuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * K线视图的数据适配器：持有K线数据，数据变化时通知注册的视图
 */
public abstract class KLineAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    protected final List<HisQuoteData> mDataList = new ArrayList<>();

    public int getCount() {
        return mDataList.size();
    }

    public HisQuoteData getItem(int position) {
        // Out-of-range positions give null instead of throwing, so callers must check.
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    public List<HisQuoteData> getDataList() {
        // Returns the live list, so changes made through it send no notification.
        return mDataList;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
