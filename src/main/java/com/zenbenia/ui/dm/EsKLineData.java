package com.zenbenia.ui.dm;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;

import java.util.HashMap;
import java.util.Map;

/**
 * K线页面状态：当前合约、横竖屏、图上各类线的显示开关、当前页签等。
 */
public class EsKLineData {
    private Context mContext;
    private Contract mContract;
    private boolean mIsLand = false;
    private boolean mIsToLogin = false;
    private boolean mIsDrawWarning = false;
    private int mTabCurrentIndex = 0;
    // 图上线条显示开关，键名同设置项
    private final Map<String, Boolean> mKlineShowLine = new HashMap<>();

    private static class EsKLineDataHolder {
        private final static EsKLineData INSTANCE = new EsKLineData();
    }

    public static EsKLineData getInstance() {
        return EsKLineDataHolder.INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Contract getContract() {
        return mContract;
    }

    public void setContract(Contract contract) {
        mContract = contract;
    }

    public boolean isLand() {
        return mIsLand;
    }

    public void setLand(boolean isLand) {
        mIsLand = isLand;
    }

    public void setKlineShowLine(String key, boolean show) {
        mKlineShowLine.put(key, show);
    }

    public boolean getKlineShowLine(String key) {
        Boolean show = mKlineShowLine.get(key);
        return show == null || show;
    }

    public int getTabCurrentIndex() {
        return mTabCurrentIndex;
    }

    public void setTabCurrentIndex(int index) {
        mTabCurrentIndex = index;
    }

    /**
     * 从K线页跳转交易登录，登录后返回K线
     */
    public void setToLogin(boolean toLogin) {
        mIsToLogin = toLogin;
    }

    public boolean isNeedJumpToKLine() {
        boolean toLogin = mIsToLogin;
        mIsToLogin = false;
        return toLogin;
    }

    public boolean isDrawWarning() {
        return mIsDrawWarning;
    }

    public void setDrawWarning(boolean drawWarning) {
        mIsDrawWarning = drawWarning;
    }
}
