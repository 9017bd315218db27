/*
 * Shows a fixed risk disclosure text from string resources under a toolbar with a back button.
 */
package com.zenbenia.ui.trade.activity;

import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.widget.EsBaseToolBar;

/**
 * 条件单、止损单风险揭示书
 */
public class EsRiskActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_risk;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_risk_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_risk_title));
        TextView content = findViewById(R.id.es_activity_risk_content);
        // The text is set by resource id, so it comes from the app's string resources for the
        // current locale.
        content.setText(R.string.es_activity_risk_content);
    }
}
