/*
 * Five rows form a single choice for the default reverse-order price, stored as modes 1 to 5.
 * initCheckButton marks the row for the stored mode, and each row's listener marks the tapped view
 * and saves that row's mode. getCheckViewId maps a mode back to its row and falls back to the
 * first row for unknown values.
 */
package com.zenbenia.ui.setting.trade;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;

public class EsTradeReverseOrderPriceActivity extends EsCommonViewActivity {
    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_reverse_order_price;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_reverse_order_price_title));
        initExplainText();
        initCheckButton();
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_reverse_order_latest,
                getString(R.string.es_setting_trade_order_price_latest));
        setExplainText(R.id.es_item_reverse_order_queuing,
                getString(R.string.es_setting_trade_order_price_queuing));
        setExplainText(R.id.es_item_reverse_order_rival,
                getString(R.string.es_setting_trade_order_price_rival));
        setExplainText(R.id.es_item_reverse_order_market,
                getString(R.string.es_setting_trade_order_price_market));
        setExplainText(R.id.es_item_reverse_order_over,
                getString(R.string.es_setting_trade_order_price_over));
    }

    private void initCheckButton() {

        // The checked row comes from the stored mode through getCheckViewId, so an unknown stored
        // value shows the first row as checked.
        setIconChecked(getCheckViewId(EsSettingApi.getTradeReverseOrderDefaultPrice()));

        // Modes are numbered 1 to 5 in row order, and these numbers must stay in line with the
        // cases in getCheckViewId.
        setIconListener(R.id.es_item_reverse_order_latest).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setTradeReverseOrderDefaultPrice(1);
        });

        setIconListener(R.id.es_item_reverse_order_queuing).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setTradeReverseOrderDefaultPrice(2);
        });

        setIconListener(R.id.es_item_reverse_order_rival).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setTradeReverseOrderDefaultPrice(3);
        });

        setIconListener(R.id.es_item_reverse_order_market).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setTradeReverseOrderDefaultPrice(4);
        });

        setIconListener(R.id.es_item_reverse_order_over).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setTradeReverseOrderDefaultPrice(5);
        });
    }

    /**
     * Turns a stored mode into a row view id; for example, 3 gives the rival row.
     */
    private int getCheckViewId(int mTradeReverseOrderPriceMode) {
        switch (mTradeReverseOrderPriceMode) {
            case 1:
                return R.id.es_item_reverse_order_latest;
            case 2:
                return R.id.es_item_reverse_order_queuing;
            case 3:
                return R.id.es_item_reverse_order_rival;
            case 4:
                return R.id.es_item_reverse_order_market;
            case 5:
                return R.id.es_item_reverse_order_over;
            default:
                // Any value outside 1 to 5, such as 0 or 6, falls back to the first row, but the
                // stored setting itself is left as it was.
                return R.id.es_item_reverse_order_latest;
        }
    }
}
