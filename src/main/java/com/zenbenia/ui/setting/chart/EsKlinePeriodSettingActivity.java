/*
 * Hosts the K-line period settings screen, which has two rows: a two-option slide switch for the
 * K-line mechanism and a link to the common-period settings screen. bindView must run before
 * initView, because initView uses the views it looks up. Each row carries a badge that is removed
 * once the user interacts with that row.
 */
package com.zenbenia.ui.setting.chart;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * K线周期设置页面
 */
public class EsKlinePeriodSettingActivity extends EsBaseActivity {

    EsClickSlideButton mEsClickSlideButton;
    EsBaseToolBar mToolbar;
    RelativeLayout mRlKlineMechanismSetting;
    RelativeLayout mRlCommonPeriodSetting;
    EsBadgeTextView mTVKlineMechanismSetting;
    EsBadgeTextView mTVCommonPeriodSetting;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_kline_period_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        bindView();
        initView();
    }

    private void bindView() {
        mToolbar = findViewById(R.id.es_activity_chart_kline_period_setting_toolbar);
        mRlKlineMechanismSetting = findViewById(R.id.es_activity_chart_kline_period_setting);
        mRlCommonPeriodSetting = findViewById(R.id.es_activity_common_period_setting);
        // The switch and its label are looked up inside the mechanism row rather than the whole
        // activity, because both use generic item ids that other rows could also carry.
        mEsClickSlideButton = mRlKlineMechanismSetting.findViewById(R.id.es_item_switch);
        mTVKlineMechanismSetting = mRlKlineMechanismSetting.findViewById(R.id.es_item_text);
        mTVCommonPeriodSetting = findViewById(R.id.es_activity_common_period_setting_textview);
    }

    private void initView() {
        mToolbar.setSimpleBack(getString(R.string.es_activity_chart_kline_period_setting));
        mTVKlineMechanismSetting.setText(getString(R.string.es_activity_chart_kline_mechanism));
        mTVKlineMechanismSetting.setKey("R-S-C-KP-M");
        mTVCommonPeriodSetting.setKey("R-S-C-KP-P");

        mRlCommonPeriodSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EsKlinePeriodSettingActivity.this, EsCommonPeriodSettingActivity.class));

                // The badge is cleared right after the common-period screen is launched, so it
                // stays gone when the user comes back.
                mTVCommonPeriodSetting.removeBadge();
            }
        });
        List<EsClickWidgetBean> textList = new ArrayList<>();
        textList.add(new EsClickWidgetBean(getString(R.string.es_kline_setting_nature), true));
        textList.add(new EsClickWidgetBean(getString(R.string.es_kline_bottom_trade), true));
        // The stored mechanism is 1-based and the switch index is 0-based. A stored value of 2
        // selects index 1, the second option, and tapping index 0 saves 1.
        mEsClickSlideButton.setData(textList, EsSettingApi.getKlineMechanism(this) - 1,
                position -> {
                    EsSettingApi.setKlineMechanism(this, position + 1);
                    // The mechanism badge is cleared only when a selection is actually made, not
                    // when the row is merely shown.
                    mTVKlineMechanismSetting.removeBadge();
                });
    }
}
