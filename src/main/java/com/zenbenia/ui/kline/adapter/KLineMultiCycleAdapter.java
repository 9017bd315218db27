/*
 * RecyclerView adapter that shows one K-line chart per period for a single contract. setData
 * stores the periods, positions, contract and analysis lines, and empties the per-period draw-data
 * cache. onBindViewHolder builds an EsKLineDrawData once per period string and reuses it on later
 * binds, copying the current main, sub and form keys into it each time. Each bound chart view's
 * settings listener is collected. The key, form and layout setters broadcast their change to every
 * collected listener and then rebind all items. Initial keys come from EsKLineData and the
 * settings API when the adapter is constructed.
 */
package com.zenbenia.ui.kline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.databinding.EsItemMultiCycleSplitLayoutBinding;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.quote.chosen.EsKLineDrawData;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多周期K线：同一合约每个周期一张图。图表数据按周期缓存，刷新列表时保留各图的状态
 */
public class KLineMultiCycleAdapter extends RecyclerView.Adapter<KLineMultiCycleAdapter.MultiCycleViewHolder> {

    private final Context mContext;
    private List<KLinePeriod> mPeriodList;
    private List<PositionData> mPositionList;
    private List<String> mAnalysisList;
    private Contract mContract;
    private String mMainKey;
    private String mSubKey;
    private String mFormKey;
    private boolean mHasChildCycle;

    /**
     * Holds the settings listener of every chart view bound so far. onBindViewHolder skips a
     * listener already present, so a recycled view is not added twice. Entries are never removed.
     */
    private final List<MultiChosenView.OnClickSettingListener> mListenerList = new ArrayList<>();
    /**
     * Keyed by period string. Entries survive notifyDataSetChanged, so each chart keeps its state
     * across rebinds; only setData empties the map.
     */
    private final Map<String, EsKLineDrawData> mDrawDataMap = new HashMap<>();

    /**
     * @param hasChildCycle true为分开显示（每图带子图），false为合并显示
     */
    public KLineMultiCycleAdapter(Context context, boolean hasChildCycle) {
        mContext = context;
        mHasChildCycle = hasChildCycle;
        mMainKey = EsKLineData.getInstance().getMainParamsKey();
        mSubKey = EsKLineData.getInstance().getLandChildParamsKey();
        mFormKey = EsSettingApi.getKLineFormSelected();
    }

    public void setData(List<KLinePeriod> periodList, List<PositionData> positionList, Contract contract,
                        List<String> analysisList) {
        mPeriodList = periodList;
        // A null position list becomes an empty list, so every draw data always receives a
        // non-null list.
        mPositionList = positionList == null ? new ArrayList<>() : positionList;
        mContract = contract;
        mAnalysisList = analysisList;
        // Emptying the cache makes the next bind build fresh draw data for the new contract and
        // periods.
        mDrawDataMap.clear();
    }

    /**
     * Stores the keys without notifying listeners or rebinding. Cached draw data pick up the keys
     * on their next bind; new draw data pick them up at creation.
     */
    public void setKLineMainSubKey(String mainKey, String subKey) {
        mMainKey = mainKey;
        mSubKey = subKey;
    }

    /**
     * Listeners of charts already bound get the key first. The rebind then copies it into each
     * cached draw data through the else branch of onBindViewHolder.
     */
    public void setKLineMainKey(String mainKey) {
        mMainKey = mainKey;
        for (MultiChosenView.OnClickSettingListener listener : mListenerList) {
            listener.exchangeKLineMain(mainKey);
        }
        notifyDataSetChanged();
    }

    public void setKLineSubKey(String subKey) {
        mSubKey = subKey;
        for (MultiChosenView.OnClickSettingListener listener : mListenerList) {
            listener.exchangeKLineSub(subKey);
        }
        notifyDataSetChanged();
    }

    public void setFormKey(String formKey) {
        mFormKey = formKey;
        for (MultiChosenView.OnClickSettingListener listener : mListenerList) {
            listener.exchangeFormTarget(formKey);
        }
        notifyDataSetChanged();
    }

    /**
     * The rebind applies the new chart height: x480 when each chart carries its sub chart, x380
     * when merged.
     */
    public void setChangePart(boolean hasChildCycle) {
        mHasChildCycle = hasChildCycle;
        for (MultiChosenView.OnClickSettingListener listener : mListenerList) {
            listener.setHasPart(hasChildCycle);
        }
        notifyDataSetChanged();
    }

    /**
     * Only forwarded to the listeners; no rebind follows.
     */
    public void changeCrossByVolume(boolean isUp) {
        for (MultiChosenView.OnClickSettingListener listener : mListenerList) {
            listener.changeCrossByVolume(isUp);
        }
    }

    @NonNull
    @Override
    public MultiCycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EsItemMultiCycleSplitLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.es_item_multi_cycle_split_layout, parent, false);
        return new MultiCycleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiCycleViewHolder holder, int position) {
        // Nothing is bound before setData has supplied periods and a contract.
        if (mPeriodList == null || mContract == null || position >= mPeriodList.size()) {
            return;
        }
        KLinePeriod period = mPeriodList.get(position);
        ViewGroup.LayoutParams drawParams = holder.mBinding.itemSplitDrawView.getLayoutParams();
        drawParams.height = mContext.getResources().getDimensionPixelSize(mHasChildCycle ? R.dimen.x480 : R.dimen.x380);

        // The period string is the cache key, so two periods with the same string share one draw
        // data.
        EsKLineDrawData drawData = mDrawDataMap.get(period.getPeriodString());
        if (drawData == null) {
            // The price calculation types are set only here. A cached entry keeps them until
            // setData empties the cache.
            drawData = new EsKLineDrawData(mContract, period, mMainKey, mSubKey);
            drawData.setFormKey(mFormKey);
            drawData.setPriceType(EsQuoteUtil.getPriceCalculateMethod(mContext, mContract));
            drawData.setKLinePriceType(EsSettingHelper.getKlinePriceCalculateType(mContext, mContract));
            drawData.setSplitPriceType(EsQuoteUtil.getPriceCalculateMethod(mContext, mContract));
            mDrawDataMap.put(period.getPeriodString(), drawData);
        } else {
            drawData.setMainKey(mMainKey);
            drawData.setSubKey(mSubKey);
            drawData.setFormKey(mFormKey);
            // 重新取数：历史行情晚于首次绑定到达时，刷新列表后补上K线
            drawData.setPeriodAndCalculate(period);
        }
        // Positions and analysis lines are reapplied on every bind, whether the draw data is new
        // or cached.
        drawData.setPositionDataList(mPositionList);
        drawData.setAnalysisLine(mAnalysisList);

        holder.mBinding.setItemData(drawData);
        holder.mBinding.itemSplitDrawView.setDrawData(drawData);
        // The contains check keeps one entry per listener when a recycled view is bound again.
        if (!mListenerList.contains(holder.mBinding.itemSplitDrawView.getOnSettingListener())) {
            mListenerList.add(holder.mBinding.itemSplitDrawView.getOnSettingListener());
        }
        // Forces the binding to apply now, so the item's views reflect the new draw data before
        // the list lays it out.
        holder.mBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mPeriodList == null ? 0 : mPeriodList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the same period string that keys mDrawDataMap, so a period keeps
        // its id when its position in the list shifts.
        return mPeriodList.get(position).getPeriodString().hashCode();
    }

    static class MultiCycleViewHolder extends RecyclerView.ViewHolder {
        final EsItemMultiCycleSplitLayoutBinding mBinding;

        MultiCycleViewHolder(EsItemMultiCycleSplitLayoutBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
