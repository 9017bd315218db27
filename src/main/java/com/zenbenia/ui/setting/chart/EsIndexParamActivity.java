/*
 * Lets the user edit the integer parameters of chart indicators, with indicator names listed in
 * groups separated by divider entries and the selected indicator's parameters shown for editing.
 * Selecting a name loads its saved or default values through showIndexParam and records it in
 * mCurrentIndex. When an edit field loses focus, every current value is checked by checkParam
 * against per-position lower and upper limits, a replaced value is written back into the field,
 * and the whole list is saved. The restore button saves the defaults for mCurrentIndex and reloads
 * the view.
 */
package com.zenbenia.ui.setting.chart;

import android.text.TextUtils;
import android.widget.EditText;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.chart.param.EsIndexNameAdapter;
import com.zenbenia.ui.setting.chart.param.EsParamSettingActivity;
import com.zenbenia.ui.setting.chart.param.EsParamSettingBean;
import com.zenbenia.ui.setting.chart.param.EsParamSettingView;
import com.zenbenia.ui.setting.utils.EsIndexParamData;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标参数设置：左侧为主图、量能、摆动指标名称，右侧编辑所选指标的参数
 */
public class EsIndexParamActivity extends EsParamSettingActivity {

    /**
     * 当前编辑的指标
     */
    private String mCurrentIndex;

    @Override
    protected void initPreData() {
        super.initPreData();
        mNameList = getIndexNameList();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mNameAdapter.setCallback((name, position) -> showIndexParam(name));
        mParamView.setTitleName(null);
        mParamView.addBottomButton(getString(R.string.es_index_param_restore_default), v -> restoreDefault());
        // Shows the first real indicator at startup, skipping divider markers; with [MA, divider,
        // VOL], MA is shown. If no entry qualifies, nothing is shown and mCurrentIndex stays null,
        // which restoreDefault checks for.
        for (String name : mNameList) {
            if (!EsIndexNameAdapter.DIVIDE_FLAG.equals(name)) {
                showIndexParam(name);
                break;
            }
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setSimpleBack(getString(R.string.es_index_param_title));
    }

    /**
     * 有参数的指标，各组之间以分隔项隔开
     */
    static List<String> getIndexNameList() {
        List<String> nameList = new ArrayList<>();
        // Indicators lacking default values or parameter names are dropped, so a group can end up
        // empty and leave two dividers next to each other.
        addIndexWithParam(nameList, EsIndexParamData.getDefaultMorIndex());
        nameList.add(EsIndexNameAdapter.DIVIDE_FLAG);
        addIndexWithParam(nameList, EsIndexParamData.getDefaultTurnoverIndex());
        nameList.add(EsIndexNameAdapter.DIVIDE_FLAG);
        addIndexWithParam(nameList, EsIndexParamData.getDefaultSwingIndex());
        return nameList;
    }

    private static void addIndexWithParam(List<String> nameList, List<String> indexList) {
        for (String index : indexList) {
            if (EsIndexParamData.getDefaultParam(index) != null && EsIndexParamData.getParamName(index) != null) {
                nameList.add(index);
            }
        }
    }

    private void showIndexParam(String indexName) {
        mCurrentIndex = indexName;
        // An open keyboard is closed before the fields are replaced with another indicator's
        // parameters.
        if (mKeyboard != null && mKeyboard.isShowing()) {
            mKeyboard.hideWindow();
        }
        List<KLineParam> params = EsSettingApi.getIndexParamOrDefault(indexName);
        int[] limitDown = EsIndexParamData.getParamLimitDown(indexName);
        List<EsParamSettingBean> beanList = new ArrayList<>();
        for (int i = 0; i < params.size(); i++) {
            KLineParam param = params.get(i);
            EsParamSettingBean bean = new EsParamSettingBean(param.getKey(), param.getValue());
            // The indicator name is stored as the bean key because editLostFocus reads it back to
            // know which indicator to validate and save.
            bean.setKey(indexName);
            // The limit array may be shorter than the parameter list; positions past its end get
            // no lower limit set here.
            if (limitDown != null && i < limitDown.length) {
                bean.setLimitDown(limitDown[i]);
            }
            beanList.add(bean);
        }
        mParamView.setData(beanList, EsParamSettingView.CONTENT_VIEW_ONE_EDIT);
        mTipsTv.setText(getString(R.string.es_index_param_tip, indexName));
    }

    private void restoreDefault() {
        if (mCurrentIndex == null) {
            return;
        }
        // With no defaults, an empty value list is saved for the indicator.
        int[] params = EsIndexParamData.getDefaultParam(mCurrentIndex);
        List<String> values = new ArrayList<>();
        if (params != null) {
            for (int param : params) {
                values.add(String.valueOf(param));
            }
        }
        EsSettingApi.setIndexParam(values, mCurrentIndex);
        showIndexParam(mCurrentIndex);
    }

    @Override
    protected void showKeyboard(EditText editText, EsParamSettingBean bean, int editType) {
        super.showKeyboard(editText, bean, editType);
        // The keyboard tip shows the lower limit of the field being edited.
        mKeyboard.setTipText(getString(R.string.es_index_param_limit_tip, bean.getLimitDown()));
        mKeyboard.showWindow();
    }

    @Override
    protected void editLostFocus(EditText editText, EsParamSettingBean bean, int editType) {
        String indexName = bean.getKey();
        // The bean's position in the view data selects the matching checked value; if it is not
        // found (-1) or out of range, the field's own text is kept.
        int index = mParamView.getData().indexOf(bean);
        List<String> values = checkParam(indexName, mParamView.getValue());
        String value = index >= 0 && index < values.size() ? values.get(index) : editText.getText().toString();
        if (!TextUtils.equals(value, editText.getText().toString())) {
            bean.setParam(value, editType);
            editText.setText(value);
        }
        // All parameters of the indicator are saved together, not only the edited one.
        EsSettingApi.setIndexParam(values, indexName);
    }

    /**
     * 校验参数：非数字或越过上下限的值恢复为已保存的值
     */
    List<String> checkParam(String indexName, List<String> values) {
        List<KLineParam> saved = EsSettingApi.getIndexParamOrDefault(indexName);
        int[] limitDown = EsIndexParamData.getParamLimitDown(indexName);
        int[] limitUp = EsIndexParamData.getParamLimitUp(indexName);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            String value = values.get(i);
            // Values containing a decimal point are rejected, so "5.5" is invalid.
            boolean valid = isNumber(value) && value.indexOf('.') < 0;
            if (valid) {
                long number = Long.parseLong(value);
                if (limitDown != null && i < limitDown.length && number < limitDown[i]) {
                    valid = false;
                }
                if (limitUp != null && i < limitUp.length && number > limitUp[i]) {
                    valid = false;
                }
            }
            if (!valid) {
                // With lower limit 1, upper limit 250 and a saved value of "20", an input of "0"
                // is below 1 and becomes "20", while "30" is kept. A position without a saved
                // value falls back to "0".
                value = i < saved.size() ? saved.get(i).getValue() : "0";
            }
            result.add(value);
        }
        return result;
    }
}
