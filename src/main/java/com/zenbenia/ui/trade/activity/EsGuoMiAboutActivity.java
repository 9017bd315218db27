/*
 * Settings screen with two rows, certificate management and PIN reset, each of which opens its own
 * activity when tapped. initWidget looks up both rows, sets the toolbar title and each row's
 * explanatory text through helpers inherited from EsCommonViewActivity, then attaches the click
 * listeners.
 */
package com.zenbenia.ui.trade.activity;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;

public class EsGuoMiAboutActivity extends EsCommonViewActivity {
    private RelativeLayout mCertManagerRL;
    private RelativeLayout mResetPinRL;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_guomi_about;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // These lookups must happen before initCheckButton, which sets listeners on these fields.
        mCertManagerRL = findViewById(R.id.es_item_cert_manager);
        mResetPinRL = findViewById(R.id.es_item_reset_pin);

        initToolbar(getString(R.string.es_setting_guomi_about));
        initExplainText();
        initCheckButton();
    }

    private void initExplainText() {
        // Text is attached by row id, the same ids looked up in initWidget.
        setExplainText(R.id.es_item_cert_manager, getString(R.string.es_guomi_about_cert_manager));
        setExplainText(R.id.es_item_reset_pin, getString(R.string.es_guomi_about_reset_pin));
    }

    private void  initCheckButton() {
        final EsGuoMiAboutActivity activity = this;

        mCertManagerRL.setOnClickListener(view ->
                activity.startActivity(new Intent(activity, EsCertManagerActivity.class)));

        mResetPinRL.setOnClickListener(view ->
                activity.startActivity(new Intent(activity, EsResetPinActivity.class)));
    }
}
