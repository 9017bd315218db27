/*
 * Immutable item of a slide-select button: the text shown and whether it can be picked, both fixed
 * in the constructor.
 */
package com.zenbenia.ui.bean;

/**
 * 滑动选择按钮的一项：显示文字与是否可选
 */
public class EsClickWidgetBean {
    private final String mText;
    private final boolean mEnable;

    public EsClickWidgetBean(String text, boolean enable) {
        mText = text;
        mEnable = enable;
    }

    public String getText() {
        return mText;
    }

    public boolean isEnable() {
        return mEnable;
    }
}
