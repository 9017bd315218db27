/*
 * Chooses the default order price for stop-loss and take-profit orders, kept separately for
 * futures and options. Two arc tabs set mCurrentType, and getLossIndex and getProfitIndex read the
 * matching stored setting, which is 1-based and is mapped onto the 0-based titles and contents
 * arrays by subtracting 1. Tapping a row opens a bottom popup whose title string depends on both
 * the row and the current tab. onClick compares that title with the same four strings to pick
 * which setting to write, adding 1 back to the chosen index.
 */
package com.zenbenia.ui.setting.trade;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;

public class EsTradeStopLossDefaultPriceActivity extends EsCommonViewActivity implements EsCommonViewActivity.BottomPopUpWindowListener {

    /**
     * Parallel three-entry arrays, where titles[i] is an option label and contents[i] is its
     * explanation; a stored setting n corresponds to titles[n - 1].
     */
    private String[] contents;
    private String[] titles;
    private final int STOP_LOSS_DEFAULT_PRICE_TYPE_FUTURE = 1;
    private final int STOP_LOSS_DEFAULT_PRICE_TYPE_OPTION = 2;
    /**
     * The active tab, read by getLossIndex, getProfitIndex and both row click handlers, so it must
     * be set before any of them run.
     */
    private int mCurrentType;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_stop_loss_default_price;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The futures tab is selected first, matching the left title being selected and the
        // futures badge keys set in initExplainText.
        mCurrentType = STOP_LOSS_DEFAULT_PRICE_TYPE_FUTURE;

        // Both arrays must be filled before initCheckButton, which indexes titles straight away.
        titles = new String[]{getString(R.string.es_activity_stop_loss_counter_price),
                getString(R.string.es_activity_stop_loss_market_price),
                getString(R.string.es_activity_stop_loss_exceed_price)};

        contents = new String[]{getString(R.string.es_activity_stop_loss_counter_price_explain),
                getString(R.string.es_activity_stop_loss_market_price_explain),
                getString(R.string.es_activity_stop_loss_exceed_price_explain)};

        initToolbar(getString(R.string.es_setting_trade_stop_loss_default_order_price));
        initTitleText();
        initExplainText();
        initCheckButton();
    }

    private void initTitleText() {

        setArcTitleText(R.id.es_title_left, getString(R.string.es_setting_trade_stop_loss_default_order_price_future));
        setArcTitleText(R.id.es_title_right, getString(R.string.es_setting_trade_stop_loss_default_order_price_option));

        setArcTitleSelect(R.id.es_title_left);
        setArcTitleUnSelect(R.id.es_title_right);

        findViewById(R.id.es_title_left).setOnClickListener(view -> {

            mCurrentType = STOP_LOSS_DEFAULT_PRICE_TYPE_FUTURE;
            setArcTitleSelect(R.id.es_title_left);
            setArcTitleUnSelect(R.id.es_title_right);

            // Re-reads the settings for the newly selected type; for example, a stored futures
            // stop-loss value of 2 shows titles[1].
            setArrowText(R.id.es_item_stop_loss_price, titles[getLossIndex() -1]);
            setArrowText(R.id.es_item_stop_profit_price, titles[getProfitIndex() -1]);

            // Badge keys follow the selected tab, so futures rows and options rows are tied to
            // separate badge keys.
            setEsBadgeTextViewKey(R.id.es_item_stop_loss_price, "R-S-T-SL-DPP-FSL");
            setEsBadgeTextViewKey(R.id.es_item_stop_profit_price, "R-S-T-SL-DPP-FSP");
        });

        findViewById(R.id.es_title_right).setOnClickListener(view -> {

            mCurrentType = STOP_LOSS_DEFAULT_PRICE_TYPE_OPTION;
            setArcTitleSelect(R.id.es_title_right);
            setArcTitleUnSelect(R.id.es_title_left);

            setArrowText(R.id.es_item_stop_loss_price, titles[getLossIndex() -1]);
            setArrowText(R.id.es_item_stop_profit_price, titles[getProfitIndex() -1]);

            // Switches both rows to the option badge keys, mirroring the futures branch above.
            setEsBadgeTextViewKey(R.id.es_item_stop_loss_price, "R-S-T-SL-DPP-OSL");
            setEsBadgeTextViewKey(R.id.es_item_stop_profit_price, "R-S-T-SL-DPP-OSP");
        });
    }

    private void initExplainText() {

        setExplainText(R.id.es_item_stop_loss_price, getString(R.string.es_activity_stop_loss_and_break_even_default_order_price));
        setExplainText(R.id.es_item_stop_profit_price, getString(R.string.es_activity_stop_profit_default_order_price));

        // Futures keys are used here because the screen opens on the futures tab.
        setEsBadgeTextViewKey(R.id.es_item_stop_loss_price, "R-S-T-SL-DPP-FSL");
        setEsBadgeTextViewKey(R.id.es_item_stop_profit_price, "R-S-T-SL-DPP-FSP");
    }

    private void initCheckButton() {
        // Sets the row label from the stored setting before any tab is clicked; initTitleText has
        // not set it.
        setArrowText(R.id.es_item_stop_loss_price, titles[getLossIndex() -1]);

        findViewById(R.id.es_item_stop_loss_price).setOnClickListener(view -> {

            // 交易页面-止损默认委托价格 选项字符串
            String str = mCurrentType == STOP_LOSS_DEFAULT_PRICE_TYPE_FUTURE ?
                    getString(R.string.es_activity_stop_loss_and_break_even_default_order_price_future) :
                    getString(R.string.es_activity_stop_loss_and_break_even_default_order_price_option);

            // Converts the stored 1-based value to the popup's 0-based preselected position.
            int lossIndex = getLossIndex() - 1;
            // This activity is passed as the listener, so the choice comes back through onClick
            // together with str as the title.
            showBottomDoubleLinePopupWindow(EsTradeStopLossDefaultPriceActivity.this, R.id.es_item_stop_loss_price,
                    str, titles, contents, lossIndex, this);

            removeBafge(R.id.es_item_stop_loss_price);
        });

        setArrowText(R.id.es_item_stop_profit_price, titles[getProfitIndex() -1]);

        findViewById(R.id.es_item_stop_profit_price).setOnClickListener(view -> {

            // 交易页面-止盈默认委托价格 选项字符串
            String str = mCurrentType == STOP_LOSS_DEFAULT_PRICE_TYPE_FUTURE ?
                    getString(R.string.es_activity_stop_loss_and_break_even_default_order_price_future_profit) :
                    getString(R.string.es_activity_stop_loss_and_break_even_default_order_price_option_profit);

            // Same 1-based to 0-based conversion as the stop-loss row, using the take-profit
            // setting of the current tab.
            int profitIndex = getProfitIndex() - 1;
            showBottomDoubleLinePopupWindow(EsTradeStopLossDefaultPriceActivity.this, R.id.es_item_stop_profit_price,
                    str, titles, contents, profitIndex, this);

            removeBafge(R.id.es_item_stop_profit_price);
        });
    }

    private int getLossIndex(){
        // Returns the stored 1-based stop-loss price choice for the current tab.
        return mCurrentType == STOP_LOSS_DEFAULT_PRICE_TYPE_FUTURE?
                EsSettingApi.getTradeFutureStopLossPrice() : EsSettingApi.getTradeOptionStopLossPrice();
    }

    private int getProfitIndex(){
        // Returns the stored 1-based take-profit price choice for the current tab.
        return mCurrentType == STOP_LOSS_DEFAULT_PRICE_TYPE_FUTURE?
                EsSettingApi.getTradeFutureStopProfitPrice() : EsSettingApi.getTradeOptionStopProfitPrice();
    }

    @Override
    public void onClick(String title, int index) {

        // The title is the only link back to the row and tab that opened the popup. These four
        // strings must therefore stay distinct and match those passed by the row click handlers; a
        // title that matches none of them changes nothing.
        if (getString(R.string.es_activity_stop_loss_and_break_even_default_order_price_future).equals(title)) {

            // Adding 1 returns to the stored 1-based form; picking the third option (index 2)
            // stores 3.
            EsSettingApi.setTradeFutureStopLossPrice(index +1);
        }else if (getString(R.string.es_activity_stop_loss_and_break_even_default_order_price_option).equals(title)) {

            EsSettingApi.setTradeOptionStopLossPrice(index +1);

        }else if (getString(R.string.es_activity_stop_loss_and_break_even_default_order_price_future_profit).equals(title)) {

            EsSettingApi.setTradeFutureStopProfitPrice(index +1);

        }else if (getString(R.string.es_activity_stop_loss_and_break_even_default_order_price_option_profit).equals(title)) {

            EsSettingApi.setTradeOptionStopProfitPrice(index +1);

        }
    }


}
