/*
 * Lets the user choose the default price for orders that clear a position, from three rows. It
 * keeps the same flow as the market-price screen: title, explanatory texts, then check state and
 * listeners. This screen's read and write calls to EsSettingApi also take the activity as an
 * argument. Taps store the codes 1 to 3, and getCheckViewId maps a stored code back to its row.
 */
package com.zenbenia.ui.setting.trade;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;

public class EsTradeClearOrderPriceActivity extends EsCommonViewActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_clear_order_price;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_clear_order_price_title));
        initExplainText();
        initCheckButton();
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_reverse_order_rival, getString(R.string.es_setting_trade_order_price_rival));
        setExplainText(R.id.es_item_reverse_order_market, getString(R.string.es_setting_trade_order_price_market));
        setExplainText(R.id.es_item_reverse_order_over, getString(R.string.es_setting_trade_order_price_over));
    }

    private void initCheckButton() {
        // The activity is passed as the context for the lookup. A stored 3, for example, checks
        // es_item_reverse_order_over.
        int viewId = getCheckViewId(EsSettingApi.getTradeClearPositionDefaultPrice(this));
        setIconChecked(viewId);
        setIconListener(R.id.es_item_reverse_order_rival).setOnClickListener(view -> {
            setIconChecked(view.getId());
            // Storing 1 here pairs with case 1 in getCheckViewId. A changed code must be changed
            // in both places, or the checked row will not survive a reopen.
            EsSettingApi.setTradeClearPositionDefaultPrice(this,1);
        });
        setIconListener(R.id.es_item_reverse_order_market).setOnClickListener(view -> {
            setIconChecked(view.getId());
            EsSettingApi.setTradeClearPositionDefaultPrice(this,2);
        });
        setIconListener(R.id.es_item_reverse_order_over).setOnClickListener(view -> {
            setIconChecked(view.getId());
            EsSettingApi.setTradeClearPositionDefaultPrice(this,3);
        });
    }

    private int getCheckViewId(int option) {
        int viewId;
        switch (option) {
            case 1:
                viewId = R.id.es_item_reverse_order_rival;
                break;
            case 2:
                viewId = R.id.es_item_reverse_order_market;
                break;
            case 3:
                viewId = R.id.es_item_reverse_order_over;
                break;
            // Unknown or unset codes show the rival row as checked. Nothing is written back until
            // the user taps a row.
            default:
                viewId = R.id.es_item_reverse_order_rival;
                break;
        }
        return viewId;
    }
}
