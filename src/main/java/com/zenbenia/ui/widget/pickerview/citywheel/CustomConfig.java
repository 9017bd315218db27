/*
 * Holds immutable settings for the three-level picker, assembled with Builder and read through
 * getters. CustomOptionPicker reads the title, option tree, wheel type, cyclic flags and change
 * listener. Every field is copied from the builder once in build, so a config stays fixed
 * afterwards. The exception is the option list, which is held by reference, so the caller can
 * still fill it in.
 */
package com.zenbenia.ui.widget.pickerview.citywheel;

import com.zenbenia.ui.widget.pickerview.bean.CustomOptionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易所-品种-系列三级联动选择器的配置
 */
public class CustomConfig {

    /**
     * Decides how many wheels are placed side by side: PRO gives one, PRO_COMMODITY two,
     * PRO_COMMODITY_SERIES three.
     */
    public enum WheelType {
        /** 只显示第一级 */
        PRO,
        /** 显示前两级 */
        PRO_COMMODITY,
        /** 显示三级 */
        PRO_COMMODITY_SERIES
    }

    /**
     * 前两级滚动时回调，参数为（第一级序号，第二级序号），可在此补齐下一级数据
     */
    public interface IChangeListener {
        /**
         * Fires after the first wheel moves, with commodityIndex already reset to 0, so the caller
         * can fill the new exchange's child list before the next wheel redraws.
         */
        void exchangeChange(int exchangeIndex, int commodityIndex);

        /**
         * Fires after the second wheel moves, before the series wheel is rebuilt from the chosen
         * commodity's children.
         */
        void commodityChange(int exchangeIndex, int commodityIndex);
    }

    private final String mTitle;
    private final int mVisibleItems;
    /**
     * Top-level options; each item's child list feeds the second wheel, and each grandchild list
     * feeds the third.
     */
    private final List<CustomOptionData> mOptionData;
    private final boolean mExchangeCyclic;
    private final boolean mCommodityCyclic;
    private final boolean mSeriesCyclic;
    private final boolean mDrawShadows;
    private final int mCustomItemLayout;
    private final int mCustomItemTextViewId;
    private final WheelType mWheelType;
    private final IChangeListener mChangeListener;

    private CustomConfig(Builder builder) {
        mTitle = builder.mTitle;
        mVisibleItems = builder.mVisibleItems;
        mOptionData = builder.mOptionData;
        mExchangeCyclic = builder.mExchangeCyclic;
        mCommodityCyclic = builder.mCommodityCyclic;
        mSeriesCyclic = builder.mSeriesCyclic;
        mDrawShadows = builder.mDrawShadows;
        mCustomItemLayout = builder.mCustomItemLayout;
        mCustomItemTextViewId = builder.mCustomItemTextViewId;
        mWheelType = builder.mWheelType;
        mChangeListener = builder.mChangeListener;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    public List<CustomOptionData> getOptionData() {
        return mOptionData;
    }

    public boolean isExchangeCyclic() {
        return mExchangeCyclic;
    }

    public boolean isCommodityCyclic() {
        return mCommodityCyclic;
    }

    public boolean isSeriesCyclic() {
        return mSeriesCyclic;
    }

    public boolean isDrawShadows() {
        return mDrawShadows;
    }

    public int getCustomItemLayout() {
        return mCustomItemLayout;
    }

    public int getCustomItemTextViewId() {
        return mCustomItemTextViewId;
    }

    public WheelType getWheelType() {
        return mWheelType;
    }

    public IChangeListener getChangeListener() {
        return mChangeListener;
    }

    /**
     * Builder defaults are an empty title, 5 visible items, an empty option list, no cyclic
     * wheels, shadows on, layout and text view ids of 0, all three wheels and no listener.
     */
    public static class Builder {
        private String mTitle = "";
        private int mVisibleItems = 5;
        private List<CustomOptionData> mOptionData = new ArrayList<>();
        private boolean mExchangeCyclic = false;
        private boolean mCommodityCyclic = false;
        private boolean mSeriesCyclic = false;
        private boolean mDrawShadows = true;
        private int mCustomItemLayout = 0;
        private int mCustomItemTextViewId = 0;
        private WheelType mWheelType = WheelType.PRO_COMMODITY_SERIES;
        private IChangeListener mChangeListener;

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            mVisibleItems = count;
            return this;
        }

        public Builder setOptionData(List<CustomOptionData> data) {
            // A null list is replaced by an empty one, so getOptionData never returns null for a
            // built config.
            mOptionData = data == null ? new ArrayList<>() : data;
            return this;
        }

        public Builder exchangeCyclic(boolean cyclic) {
            mExchangeCyclic = cyclic;
            return this;
        }

        public Builder commodityCyclic(boolean cyclic) {
            mCommodityCyclic = cyclic;
            return this;
        }

        public Builder seriesCyclic(boolean cyclic) {
            mSeriesCyclic = cyclic;
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            mDrawShadows = drawShadows;
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            mCustomItemLayout = layoutId;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            mCustomItemTextViewId = textViewId;
            return this;
        }

        public Builder setOptionWheelType(WheelType wheelType) {
            mWheelType = wheelType;
            return this;
        }

        /**
         * Sets the IChangeListener, which covers both the first and the second wheel.
         */
        public Builder exchangeListener(IChangeListener listener) {
            mChangeListener = listener;
            return this;
        }

        /**
         * Each call makes a new config from the current builder values; the option list is shared
         * with it, not copied.
         */
        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
