/*
 * Two rows each open a bottom popup to pick a market-price mode: the inner row offers three
 * options and the foreign row offers two. Both settings are stored 1-based, and the arrays are
 * 0-based. A single onClick serves both popups and tells them apart by comparing the returned
 * title with the string resources passed as popup titles. Tapping a row clears its badge.
 */
package com.zenbenia.ui.setting.trade;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;

public class EsTradeMarketPriceOrderActivity extends EsCommonViewActivity
        implements EsCommonViewActivity.BottomPopUpWindowListener {
    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_market_price_order;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_market_order_title));
        initExplainText();
        initCheckButton();
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_inner_future,
                getString(R.string.es_setting_trade_market_order_inner_future));
        setExplainText(R.id.es_item_foreign_future,
                getString(R.string.es_setting_trade_market_order_foreign_future));
        setEsBadgeTextViewKey(R.id.es_item_inner_future, "R-S-T-M-I");
        setEsBadgeTextViewKey(R.id.es_item_foreign_future, "R-S-T-M-F");
    }

    private void initCheckButton() {

        String[] mInnerFuture = new String[3];
        mInnerFuture[0] = getString(R.string.es_setting_trade_order_price_rival);
        mInnerFuture[1] = getString(R.string.es_setting_trade_order_price_over);
        mInnerFuture[2] = getString(R.string.es_setting_trade_order_price_up_down);

        // The stored inner value is expected to be 1 to 3 and selects the row label.
        setArrowText(R.id.es_item_inner_future, mInnerFuture[EsSettingApi.getTradeMarketPriceInner() - 1]);

        findViewById(R.id.es_item_inner_future).setOnClickListener(v -> {
            // The value is re-read on each tap so the popup marks the latest saved choice.
            int currentIndex = EsSettingApi.getTradeMarketPriceInner() - 1;
            showBottomPopupWindow(EsTradeMarketPriceOrderActivity.this,
                    R.id.es_item_inner_future,
                    getString(R.string.es_setting_trade_market_order_inner_future_replace),
                    mInnerFuture,
                    currentIndex,
                    EsTradeMarketPriceOrderActivity.this);
            removeBafge(R.id.es_item_inner_future);
        });

        // The foreign list has only two entries, so its stored value is expected to be 1 or 2.
        String[] mForeignFuture = new String[2];
        mForeignFuture[0] = getString(R.string.es_setting_trade_order_price_rival);
        mForeignFuture[1] = getString(R.string.es_setting_trade_order_price_over);

        setArrowText(R.id.es_item_foreign_future, mForeignFuture[EsSettingApi.getTradeMarketPriceForeign() - 1]);

        findViewById(R.id.es_item_foreign_future).setOnClickListener(v -> {
            int currentIndex = EsSettingApi.getTradeMarketPriceForeign() - 1;
            showBottomPopupWindow(EsTradeMarketPriceOrderActivity.this,
                    R.id.es_item_foreign_future,
                    getString(R.string.es_setting_trade_market_order_foreign_future_replace),
                    mForeignFuture,
                    currentIndex,
                    EsTradeMarketPriceOrderActivity.this);
            removeBafge(R.id.es_item_foreign_future);
        });
    }

    @Override
    public void onClick(String title, int index) {
        // The title must equal the string passed to showBottomPopupWindow for that row. If only
        // one of the two is changed, the selection matches neither branch and is not saved.
        if (getString(R.string.es_setting_trade_market_order_inner_future_replace).equals(title)) {
            EsSettingApi.setTradeMarketPriceInner(this, index + 1);
        } else if (getString(R.string.es_setting_trade_market_order_foreign_future_replace)
                .equals(title)) {
            EsSettingApi.setTradeMarketPriceForeign(this, index + 1);
        }
    }
}
