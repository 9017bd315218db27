/*
 * Receives the three levels chosen in the picker; onCancel is optional and does nothing unless
 * overridden.
 */
package com.zenbenia.ui.widget.pickerview.Interface;

import com.zenbenia.ui.widget.pickerview.bean.CustomOptionData;

/**
 * 三级联动选择器确认回调，某一级没有选项时对应参数为 null
 */
public interface OnCustomCityPickerItemClickListener {
    void onSelected(CustomOptionData exchangeData, CustomOptionData commodityData, CustomOptionData seriesData);

    default void onCancel() {
    }
}
