/*
 * Holds one indicator parameter as a key/value pair of strings. The value is not parsed here, so
 * callers convert it themselves; the no-argument constructor leaves both fields null.
 */
package com.zenbenia.ui.bean.kline;

/**
 * 指标参数：参数名与参数值（字符串形式保存）
 */
public class KLineParam {
    private String mKey;
    private String mValue;

    public KLineParam() {
    }

    public KLineParam(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
