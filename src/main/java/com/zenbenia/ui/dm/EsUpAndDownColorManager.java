/*
 * Turns a rise/fall (buy/sell) flag into text colours, paint colours, background colours and
 * drawables that follow the user's colour-style setting. The setting is read into mUpRed when the
 * singleton is built and again only when refreshColorPattern is called, so callers must refresh
 * after the setting changes. Every lookup goes through isRed. Colour ids are resolved through
 * EsSkinEngine, so the active skin supplies the final colour value.
 */
package com.zenbenia.ui.dm;

import android.graphics.Paint;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;

/**
 * 涨跌颜色管理：按设置的红涨绿跌或绿涨红跌给出颜色与背景。参数 isUp 为 true 表示涨（买）。
 */
public class EsUpAndDownColorManager {
    // true：红涨绿跌
    private boolean mUpRed = true;

    private static class EsUpAndDownColorManagerHolder {
        private final static EsUpAndDownColorManager INSTANCE = new EsUpAndDownColorManager();
    }

    public static EsUpAndDownColorManager getInstance() {
        return EsUpAndDownColorManagerHolder.INSTANCE;
    }

    private EsUpAndDownColorManager() {
        refreshColorPattern();
    }

    /**
     * 重新读取涨跌颜色设置
     */
    public void refreshColorPattern() {
        // Only style 2 selects green-for-rise. Any other value, including unknown ones, keeps
        // red-for-rise.
        mUpRed = EsSettingApi.getSystemChangeColorStyle() != 2;
    }

    private boolean isRed(boolean isUp) {
        // Red is chosen when the direction matches the style. With red-for-rise, isUp true gives
        // red and false gives green. With green-for-rise (mUpRed false), isUp true gives green and
        // false gives red.
        return isUp == mUpRed;
    }

    public int getQuoteTextColorId(boolean isUp) {
        return isRed(isUp) ? R.color.es_theme_color_text_main_red : R.color.es_theme_color_text_main_green;
    }

    public int getOptionQuoteColorId(boolean isUp) {
        return getQuoteTextColorId(isUp);
    }

    public int getPaintColor(boolean isUp) {
        return EsSkinEngine.getInstance().getColor(getQuoteTextColorId(isUp));
    }

    public void setPaintColor(Paint paint, boolean isUp) {
        paint.setColor(getPaintColor(isUp));
    }

    public void setQuoteTextColor(TextView textView, boolean isUp) {
        EsSkinEngine.getInstance().setTextColor(textView, getQuoteTextColorId(isUp));
    }

    public int getLimitBackgroundColorId(boolean isUp) {
        return isRed(isUp) ? R.color.es_limit_red_bg_color : R.color.es_limit_green_bg_color;
    }

    /**
     * Returns a colour resource id, the same one as the quote text colour, not a drawable id.
     */
    public int getViewBackgroundId(boolean isUp) {
        return getQuoteTextColorId(isUp);
    }

    public int getTradeBoxBackgroundDrawableId(boolean isUp) {
        return isRed(isUp) ? R.drawable.es_red_stroke_bg_shape : R.drawable.es_green_stroke_bg_shape;
    }

    public int getTradePointBackgroundDrawableId(boolean isUp) {
        return isRed(isUp) ? R.drawable.es_red_bg_shape : R.drawable.es_green_bg_shape;
    }

    /**
     * Strategy and condition backgrounds reuse the trade-point shapes, so changing that method
     * changes all three.
     */
    public int getStrategyBackgroundDrawableId(boolean isUp) {
        return getTradePointBackgroundDrawableId(isUp);
    }

    public int getConditionBackgroundDrawableId(boolean isUp) {
        return getTradePointBackgroundDrawableId(isUp);
    }

    public void setButtonBackgroundDrawable(TextView view, boolean isUp) {
        EsSkinEngine.getInstance().setBackgroundDrawable(view, getTradePointBackgroundDrawableId(isUp));
    }
}
