/*
 * Shows a settings screen with two switch rows, one for skipping to a bigger analysis period and
 * one for a smaller one. initWidget finds both rows, sets their labels, and gives each row's slide
 * button the same two-option list, the stored EsSettingApi value as its starting position, and the
 * matching setter as its change callback.
 */
package com.zenbenia.ui.setting.chart;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.button.EsClickSlideButton;

import java.util.ArrayList;
import java.util.List;

public class EsAnalysisPeriodActivity extends EsBaseActivity {

    private EsBaseToolBar mToolBar;
    private RelativeLayout mBigLayout;
    private RelativeLayout mSmallLayout;

    @Override
    protected int getContentView() {
        return R.layout.es_analysis_period_main_layout;
    }

    @Override
    protected void initWidget() {
        mToolBar = findViewById(R.id.es_analysis_period_toolbar);
        mBigLayout = findViewById(R.id.es_analysis_big_period);
        mSmallLayout = findViewById(R.id.es_analysis_small_period);
        mToolBar.setSimpleBack(getString(R.string.es_analysis_skip_period));
        // Both rows reuse one item layout, so the label and switch are looked up inside each row
        // by the same ids rather than from the activity.
        TextView mBigText = mBigLayout.findViewById(R.id.es_item_text);
        mBigText.setText(getString(R.string.es_analysis_skip_bigger_period));
        EsClickSlideButton mBigData = mBigLayout.findViewById(R.id.es_item_switch);
        // Both buttons share this list. Index 0 carries the close label and index 1 the open
        // label, so the stored value is used directly as the selected index, with no offset.
        List<EsClickWidgetBean> mDatas = new ArrayList<>();
        EsClickWidgetBean mShow = new EsClickWidgetBean(getString(R.string.es_activity_search_close), true);
        EsClickWidgetBean mHide = new EsClickWidgetBean(getString(R.string.es_activity_search_open), true);
        mDatas.add(mShow);
        mDatas.add(mHide);
        mBigData.setData(mDatas, EsSettingApi.getEsKLineAnalysisBigPeriod(), EsSettingApi::setEsKLineAnalysisBigPeriod);
        TextView mSmallText = mSmallLayout.findViewById(R.id.es_item_text);
        mSmallText.setText(getString(R.string.es_analysis_skip_smaller_period));
        EsClickSlideButton mSmallData = mSmallLayout.findViewById(R.id.es_item_switch);
        mSmallData.setData(mDatas, EsSettingApi.getEsKLineAnalysisSmallPeriod(),
                EsSettingApi::setEsKLineAnalysisSmallPeriod);
    }
}
