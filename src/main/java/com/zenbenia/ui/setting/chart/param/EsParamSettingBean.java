/*
 * Holds one parameter setting row that can have two columns. The first column has a name, a value
 * and a lower limit, and the second column ('Ex') has the same three, plus a key. setParam sends a
 * value to a column by its index.
 */
package com.zenbenia.ui.setting.chart.param;

/**
 * 参数设置项：名称和参数值，Ex为第二列。setParam/getParam的序号1为第一列，2为第二列。
 */
public class EsParamSettingBean {
    /**
     * Neither constructor sets this, so it stays null until setKey is called.
     */
    private String mKey;
    private String mName;
    private String mNameEx;
    private String mParam;
    private String mParamEx;
    /**
     * Both limits are 0 until their setters are called.
     */
    private int mLimitDown;
    private int mLimitDownEx;

    public EsParamSettingBean(String name, String param) {
        mName = name;
        mParam = param;
    }

    /**
     * The second-column name stays null here, because only its value is taken.
     */
    public EsParamSettingBean(String name, String param, String paramEx) {
        mName = name;
        mParam = param;
        mParamEx = paramEx;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getName() {
        return mName;
    }

    public String getNameEx() {
        return mNameEx;
    }

    public void setNameEx(String nameEx) {
        mNameEx = nameEx;
    }

    public String getParam() {
        return mParam;
    }

    public String getParamEx() {
        return mParamEx;
    }

    /**
     * Index 2 writes the second column. Any other index, including 0 or 3, writes the first
     * column.
     */
    public void setParam(String param, int index) {
        if (index == 2) {
            mParamEx = param;
        } else {
            mParam = param;
        }
    }

    public int getLimitDown() {
        return mLimitDown;
    }

    public void setLimitDown(int limitDown) {
        mLimitDown = limitDown;
    }

    public int getLimitDownEx() {
        return mLimitDownEx;
    }

    public void setLimitDownEx(int limitDownEx) {
        mLimitDownEx = limitDownEx;
    }
}
