/*
 * Settings screen with two rows: the first picks one of three prices from a bottom popup, and the
 * second opens EsTradeExceedPriceParamSettingActivity. The stored choice is 1-based while the
 * label array and popup index are 0-based, so reads subtract one and onClick adds one back.
 * Tapping either row also clears that row's badge.
 */
package com.zenbenia.ui.setting.trade;

import android.content.Intent;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;

public class EsTradeExceedPriceParamsActivity extends EsCommonViewActivity
        implements EsCommonViewActivity.BottomPopUpWindowListener {
    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_exceed_price_params;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_exceed_params_title));
        initExplainText();
        initCheckButton();
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_exceed_benchmark, getString(R.string.es_setting_trade_exceed_params_benchmark));
        setExplainText(R.id.es_item_exceed_params, getString(R.string.es_setting_trade_exceed_params));
        setEsBadgeTextViewKey(R.id.es_item_exceed_benchmark, "R-S-T-EC-BP");
        setEsBadgeTextViewKey(R.id.es_item_exceed_params, "R-S-T-EC-P");
    }

    private void initCheckButton() {

        String[] mBenchmark = new String[3];
        mBenchmark[0] = getString(R.string.es_setting_trade_order_price_rival);
        mBenchmark[1] = getString(R.string.es_setting_trade_order_price_queuing);
        mBenchmark[2] = getString(R.string.es_setting_trade_order_price_latest);

        // The stored value is expected to be 1 to 3 and picks the label shown on the row; for
        // example, 2 shows the second label.
        setArrowText(R.id.es_item_exceed_benchmark, mBenchmark[EsSettingApi.getTradeExceedBenchmarkPrice() - 1]);

        findViewById(R.id.es_item_exceed_benchmark).setOnClickListener(v -> {
            // The value is read again on every tap so the popup highlights the choice most
            // recently saved by onClick.
            int currentIndex = EsSettingApi.getTradeExceedBenchmarkPrice() - 1;
            showBottomPopupWindow(EsTradeExceedPriceParamsActivity.this,
                    R.id.es_item_exceed_benchmark,
                    getString(R.string.es_setting_trade_exceed_params_benchmark),
                    mBenchmark,
                    currentIndex,
                    EsTradeExceedPriceParamsActivity.this);
            removeBafge(R.id.es_item_exceed_benchmark);
        });

        findViewById(R.id.es_item_exceed_params).setOnClickListener(v -> {
            Intent intent = new Intent(EsTradeExceedPriceParamsActivity.this,
                    EsTradeExceedPriceParamSettingActivity.class);
            startActivity(intent);
            removeBafge(R.id.es_item_exceed_params);
        });
    }

    @Override
    public void onClick(String title, int index) {
        // This screen opens only one popup, so the title is not checked. A popup index of 0 to 2
        // is saved as 1 to 3.
        EsSettingApi.setTradeExceedBenchmarkPrice(this, index + 1);
    }
}
