/*
 * Lets the user pick the price type used when an order is entered at market price, out of three
 * rows. initWidget sets the toolbar title and each row's explanatory text, then checks the row for
 * the value read from EsSettingApi and attaches click listeners. Each listener writes the code 1,
 * 2 or 3 back. getCheckViewId turns a stored code back into its row.
 */
package com.zenbenia.ui.setting.trade;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;

/**
 * 市价输入下单时的价格类型
 */
public class EsMarketPriceDefaultActivity extends EsCommonViewActivity{

    @Override
    protected int getContentView() {
        return R.layout.es_activity_market_price_default_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_market_order_title));
        initExplainText();
        initCheckButton();
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_match, getString(R.string.es_util_activity_default_price_type_choosing_item_counter_price));
        setExplainText(R.id.es_item_exceed, getString(R.string.es_util_activity_default_price_type_choosing_item_exceed_price));
        setExplainText(R.id.es_item_up_down, getString(R.string.es_setting_trade_order_price_up_down));
    }

    private void initCheckButton() {
        // Turns the stored code into a row id, so the screen opens with the current choice
        // checked; for example a stored 2 checks es_item_exceed.
        int viewId = getCheckViewId(EsSettingApi.getTradeMarketPrice());
        setIconChecked(viewId);
        setIconListener(R.id.es_item_match).setOnClickListener(view -> {
            // The row is marked before the code is stored. The code written here must match the
            // case for this row in getCheckViewId, or the screen would reopen with a different row
            // checked.
            setIconChecked(view.getId());
            EsSettingApi.setTradeMarketPrice(1);
        });
        setIconListener(R.id.es_item_exceed).setOnClickListener(view -> {
            setIconChecked(view.getId());
            EsSettingApi.setTradeMarketPrice(2);
        });
        setIconListener(R.id.es_item_up_down).setOnClickListener(view -> {
            setIconChecked(view.getId());
            EsSettingApi.setTradeMarketPrice(3);
        });
    }

    private int getCheckViewId(int option) {
        int viewId;
        switch (option) {
            case 1:
                viewId = R.id.es_item_match;
                break;
            case 2:
                viewId = R.id.es_item_exceed;
                break;
            case 3:
                viewId = R.id.es_item_up_down;
                break;
            // Any code other than 1 to 3, such as 0 or 7, falls back to the match row, so one row
            // is always checked.
            default:
                viewId = R.id.es_item_match;
                break;
        }
        return viewId;
    }
}
