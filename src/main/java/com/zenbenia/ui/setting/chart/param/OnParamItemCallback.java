/*
 * Callback that a parameter editor uses to report typed text, loss of focus and the keyboard
 * showing or hiding for an edited field and its setting row.
 */
package com.zenbenia.ui.setting.chart.param;

import android.widget.EditText;

/**
 * 参数项编辑回调
 */
public interface OnParamItemCallback {

    void onValueChange(String content, EditText editText);

    void onEditLostFocus(EditText editText, EsParamSettingBean bean, int editType);

    void onKeyboardShow(EditText editText, EsParamSettingBean bean, int editType);

    void onHideKeyboard();
}
