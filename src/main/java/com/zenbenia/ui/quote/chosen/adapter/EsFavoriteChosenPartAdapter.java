/*
 * Shows one card per favorite contract, each holding a K-line draw view, and keeps the drawing
 * settings that every card shares: main and sub indicator keys, split sub key, form key, period,
 * scale and part mode. Each setter stores its value, pushes it to the setting listener of every
 * draw view bound so far, and then refreshes the list. Binding creates or updates a cached
 * per-contract EsKLineDrawData from those shared fields. No card appears until both setData and
 * setKlinePeriod have supplied values.
 */
package com.zenbenia.ui.quote.chosen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.databinding.EsItemFavoriteSplitLayoutBinding;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.quote.chosen.EsKLineDrawData;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EsFavoriteChosenPartAdapter extends RecyclerView.Adapter<EsFavoriteChosenPartAdapter.MultiDrawViewHolder> {

    /**
     * Contracts to show, one card per entry; setData does not notify the adapter, so the caller
     * must trigger a refresh after it.
     */
    private List<Contract> mData;
    /**
     * Position lists keyed by contract number; when the map itself is null each card gets an empty
     * list, otherwise a missing key passes on whatever Map.get returns.
     */
    private Map<String, List<PositionData>> mPositionMap;
    /**
     * Analysis lines keyed by contract number, read on every bind, so the map must be set before
     * the first bind.
     */
    private Map<String, List<String>> mAnalysisMap;
    private Context mContext;
    private String mMainKey = "";
    private String mSubKey = "";
    private String mSplitSubKey = "";
    private String mFormKey = "";

    private RecyclerView mRecyclerView = null;
    private KLinePeriod mCurrentPeriod = null;

    /**
     * Setting listeners of the draw views bound so far, added once each in onBindViewHolder and
     * not removed in this class; the setters broadcast changes through them.
     */
    private List<MultiChosenView.OnClickSettingListener> mListenerList;
    /**
     * Draw data cached by contract number, so a contract keeps one EsKLineDrawData across rebinds
     * and recycling, and later binds only refresh its settings.
     */
    private HashMap<String, EsKLineDrawData> mDrawDataList;
    /**
     * Chooses the taller or the shorter card and draw heights in onBindViewHolder, and is
     * forwarded to the listeners.
     */
    private boolean mHasPart = false;
    /**
     * Stays 0 until setScale is called.
     */
    private int mScale;

    private boolean mIsEnglish = false;

    /**
     * Color style and language are read once here, and mIsEnglish is set when the language setting
     * equals 3, so later changes to those settings reach only a new adapter.
     */
    public EsFavoriteChosenPartAdapter(Context context, boolean hasPart) {
        this.mContext = context;
        mListenerList = new ArrayList<>();
        mDrawDataList = new HashMap<>();
        this.mHasPart = hasPart;
        this.mColorStyle = EsSettingApi.getSystemChangeColorStyle() == 1;
        mIsEnglish = EsSettingApi.getSystemSettingLanguage() == 3;
        initDrawKey();
    }

    public void setData(List<Contract> list, Map<String, List<PositionData>> positionMaps,
                        Map<String, List<String>> analysisList) {
        mData = list;
        mPositionMap = positionMaps;
        mAnalysisMap = analysisList;
    }

    /**
     * Unlike setKLineMainKey and setKLineSubKey, this tells no listener and does not notify, so
     * the keys reach cached draw data only on the next bind.
     */
    public void setKLineMainSubKey(String mainKey, String subKey) {
        mMainKey = mainKey;
        mSubKey = subKey;
    }


    private void initDrawKey() {
        mMainKey = EsKLineData.getInstance().getMainParamsKey();
        mSubKey = EsKLineData.getInstance().getVolumeParamsKey();
        mSplitSubKey = EsKLineData.getInstance().getCurrentSubParamsKey();
        mFormKey = EsSettingApi.getKLineFormSelected();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setChangePart(boolean hasPart) {
        this.mHasPart = hasPart;
        for (MultiChosenView.OnClickSettingListener item : mListenerList) {
            item.setHasPart(mHasPart);
        }
        // The "layoutParam" payload goes through the payload overload of onBindViewHolder, which
        // still runs the full bind.
        if (mData != null && mData.size() == 1) {
            //只有一个合约时不刷新内容,仅仅变化高度即可
            notifyItemChanged(0, "layoutParam");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The split sub key reaches new draw data at creation and cached draw data on every later
     * bind.
     */
    public void setSplitSubKey(String splitSubKey) {
        this.mSplitSubKey = splitSubKey;
        for (MultiChosenView.OnClickSettingListener item : mListenerList) {
            item.exchangeSplitSub(splitSubKey);
        }
        notifyDataSetChanged();
    }

    public String getSplitSubKey() {
        return mSplitSubKey;
    }

    public void setFormKey(String formKey) {
        this.mFormKey = formKey;
        for (MultiChosenView.OnClickSettingListener item : mListenerList) {
            item.exchangeFormTarget(formKey);
        }
        notifyDataSetChanged();
    }

    public void setKLineMainKey(String mainKey) {
        mMainKey = mainKey;
        for (MultiChosenView.OnClickSettingListener item : mListenerList) {
            item.exchangeKLineMain(mainKey);
        }
        notifyDataSetChanged();
    }

    public void setKLineSubKey(String subKey) {
        mSubKey = subKey;
        for (MultiChosenView.OnClickSettingListener item : mListenerList) {
            item.exchangeKLineSub(subKey);
        }
        notifyDataSetChanged();
    }

    public void setScale(int scale) {
        mScale = scale;
        for (MultiChosenView.OnClickSettingListener item : mListenerList) {
            item.setScale(scale);
        }
        notifyDataSetChanged();
    }

    public void setKlinePeriod(KLinePeriod period) {
        // This is a reference comparison: passing the same object again is ignored, while an equal
        // but distinct period object still refreshes every card.
        if (period == mCurrentPeriod) {
            return;
        }

        mCurrentPeriod = period;
        for (MultiChosenView.OnClickSettingListener item : mListenerList) {
            item.exchangePeriod(mCurrentPeriod);
        }
        notifyDataSetChanged();
    }

    /**
     * The flag is not stored in the adapter; it reaches only the draw views already registered in
     * mListenerList.
     */
    public void changeCrossByVolume(boolean isCross) {
        for (MultiChosenView.OnClickSettingListener item : mListenerList) {
            item.changeCrossByVolume(isCross);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only the first RecyclerView is kept; the payload bind uses it to set the background.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public MultiDrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Mirrors the guard in getItemCount, which reports 0 items in this state.
        if (mCurrentPeriod == null || mData == null) {
            return null;
        }
        EsItemFavoriteSplitLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.es_item_favorite_split_layout, parent, false);
        return  new MultiDrawViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiDrawViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The full bind runs for every payload, and the background is set only outside part mode,
        // for example after setChangePart with a single contract; mRecyclerView must already be
        // attached.
        onBindViewHolder(holder, position);
        if (!mHasPart && !payloads.isEmpty()) {
            mRecyclerView.setBackgroundColor(EsSkinEngine.getInstance().
                    getColor(R.color.es_theme_color_bg_main_color));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MultiDrawViewHolder holder, int position) {
        if (mCurrentPeriod == null || mData == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.mBinding.esMultiFavoriteItemLayout.getLayoutParams();
        ViewGroup.LayoutParams drawHeightParams = holder.mBinding.itemSplitDrawView.getLayoutParams();
        // Card and draw-view heights come in pairs: the larger pair in part mode, the smaller pair
        // otherwise.
        if (mHasPart) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.x572);
            drawHeightParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.x480);
        } else {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.x472);
            drawHeightParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.x380);
        }

        Contract contract = mData.get(position);
        if (contract == null) {
            return;
        }

        // The K-line price type comes from the setting helper, and both other types from
        // EsQuoteUtil for the same contract.
        int klinePriceType = EsSettingHelper.getKlinePriceCalculateType(mContext, contract);
        int splitPriceType = EsQuoteUtil.getPriceCalculateMethod(mContext, contract);
        int priceType = EsQuoteUtil.getPriceCalculateMethod(mContext, contract);

        // The empty default is used only when no position map was supplied.
        List<PositionData> positionDataList = new ArrayList<>();
        if (mPositionMap != null) {
            positionDataList = mPositionMap.get(contract.getContractNo());
        }

        EsKLineDrawData drawData;
        // A contract's first bind builds draw data with every setting, including the three price
        // types; later binds refresh the position list, keys, analysis lines, period and scale,
        // but not the price types.
        if (!mDrawDataList.containsKey(contract.getContractNo())) {
            drawData = new EsKLineDrawData(contract, mCurrentPeriod, mMainKey, mSubKey);
            drawData.setPriceType(priceType);
            drawData.setKLinePriceType(klinePriceType);
            drawData.setSplitPriceType(splitPriceType);
            drawData.setPositionDataList(positionDataList);
            drawData.setFormKey(mFormKey);
            drawData.setSplitSubKey(mSplitSubKey);
            drawData.setScale(mScale);
            drawData.setAnalysisLine(mAnalysisMap.get(contract.getContractNo()));
            mDrawDataList.put(contract.getContractNo(), drawData);
        } else {
            drawData = mDrawDataList.get(contract.getContractNo());
            drawData.setPositionDataList(positionDataList);
            drawData.setFormKey(mFormKey);
            drawData.setMainKey(mMainKey);
            drawData.setSubKey(mSubKey);
            drawData.setAnalysisLine(mAnalysisMap.get(contract.getContractNo()));
            drawData.setPeriod(mCurrentPeriod);
            drawData.setSplitSubKey(mSplitSubKey);
            drawData.setScale(mScale);
        }

        // The sign of the up/down value picks the color for price, percent and difference text.
        double priceUpOrDown = new QuoteBetData(contract).priceUpOrDown(priceType);
        int textColor = getTextColor(priceUpOrDown);
        String recycleItemContractName = contract.getContractName();
        if (contract.isMain()) {
            holder.mBinding.itemContractNoMainIcon.setHasIcon(true);
        } else {
            holder.mBinding.itemContractNoMainIcon.setHasIcon(false);
        }

        // When mIsEnglish is set, the last two parts of the contract number are joined as the
        // name, for example "A|B|C|D" gives "CD"; with three or fewer parts the contract name is
        // kept.
        if (mIsEnglish) {
            String contractNo = contract.getContractNo();
            String[] split = contractNo.split("\\|");
            if (split.length > 2) {
                recycleItemContractName = split[split.length - 2] + split[split.length - 1];
            }
        }
        holder.mBinding.itemContractNoMainIcon.setText(recycleItemContractName);
        holder.mBinding.itemContractNoMainIcon.setTextColor
                (EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        holder.mBinding.setItemData(drawData);
        holder.mBinding.itemSplitDrawView.setDrawData(drawData);
        holder.mBinding.itemSplitContractPrice.setTextColor(textColor);
        holder.mBinding.itemSplitPercent.setTextColor(textColor);
        holder.mBinding.itemSplitDiff.setTextColor(textColor);

        // The contains check keeps a holder that is rebound from registering its draw view's
        // listener twice.
        if (!mListenerList.contains(holder.mBinding.itemSplitDrawView.getOnSettingListener())) {
            mListenerList.add(holder.mBinding.itemSplitDrawView.getOnSettingListener());
        }
        holder.mBinding.esMultiFavoriteItemLayout.setClickable(true);
        holder.mBinding.esMultiFavoriteItemLayout.setLongClickable(true);
        // Pending data-binding updates for drawData are applied now, before the text sizes below
        // are set.
        holder.mBinding.executePendingBindings();
        //底部价格和百分比大小按照主题标准适配
        holder.mBinding.itemSplitContractPrice.setMaxTextSize(
                EsCareEngine.getInstance().getDimenSize(R.dimen.x48));
        holder.mBinding.itemSplitPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x34));
        holder.mBinding.itemSplitDiff.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x34));
    }

    private boolean mColorStyle;
    /**
     * Returns a resolved color value, not a resource id: zero gives the main text color, positive
     * the up color, negative the down color, and NaN matches no branch and returns 0.
     */
    private int getTextColor(double differ) {
        int resId = 0;
        if (differ == 0) {
            resId = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
        } else if (differ > 0) {
            resId = EsSkinEngine.getInstance().getColor(
                    EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true));
        } else if (differ < 0) {
            resId = EsSkinEngine.getInstance().getColor(
                    EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false));
        }
        return resId;
    }

    @Override
    public int getItemCount() {
        if (mCurrentPeriod == null || mData == null || mData.size() == 0) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Ids come from each contract's hashCode; RecyclerView uses them only when stable ids are
     * enabled.
     */
    @Override
    public long getItemId(int position) {
        return mData.get(position).hashCode();
    }

    static class MultiDrawViewHolder extends RecyclerView.ViewHolder {
        public EsItemFavoriteSplitLayoutBinding mBinding;

        /**
         * This constructor leaves mBinding null, and every bind dereferences it, so the adapter
         * creates holders only through the binding constructor.
         */
        public MultiDrawViewHolder(View view) {
            super(view);
        }

        public MultiDrawViewHolder(EsItemFavoriteSplitLayoutBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }


}
