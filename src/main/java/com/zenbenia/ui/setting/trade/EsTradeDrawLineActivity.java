/*
 * Settings screen for drawn-line trading with two rows: the validity of a drawn line, chosen
 * between current day and long term with a switch, and the default order price, picked from five
 * names in a bottom popup. Stored values are 1-based while UI positions are 0-based, so each read
 * subtracts 1 and each write adds 1. The activity is its own popup listener, and onClick stores
 * the chosen price.
 */
package com.zenbenia.ui.setting.trade;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易界面画线设置界面
 */

public class EsTradeDrawLineActivity  extends EsCommonViewActivity
        implements EsCommonViewActivity.BottomPopUpWindowListener{
    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_draw_line;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_draw_line_title));

        initExplainText();
        initCheckButton();
    }

    // 初始化文本显示项
    private void initExplainText() {
        setExplainText(R.id.es_item_validity, getString(R.string.es_setting_trade_draw_line_validity));
        setExplainText(R.id.es_item_default_price, getString(R.string.es_setting_trade_draw_line_price));

        // Each row gets a badge key; the handlers below call removeBafge with the same row id once
        // that row is used.
        setEsBadgeTextViewKey(R.id.es_item_validity, "R-S-T-D-V");
        setEsBadgeTextViewKey(R.id.es_item_default_price, "R-S-T-D-D");
    }

    // 初始化点击项
    private void initCheckButton() {
        List<EsClickWidgetBean> dataList = new ArrayList<>();
        dataList.add(new EsClickWidgetBean(
                getString(R.string.es_setting_trade_draw_line_current_day), true));
        dataList.add(new EsClickWidgetBean(
                getString(R.string.es_setting_trade_draw_line_long_term), true));

        // Example: a stored validity of 2 selects position 1, the long-term entry; picking
        // position 0 stores 1.
        final int defaultSelected = EsSettingApi.getTradeDrawLineValidity() - 1;
        setLongSwitchView(R.id.es_item_validity).setData(dataList, defaultSelected,
                position -> {
                    EsSettingApi.setTradeDrawLineValidity(EsTradeDrawLineActivity.this, position + 1);
                    removeBafge(R.id.es_item_validity);
                });

        // Array order must follow the stored price codes: stored value n shows priceNames[n - 1],
        // so stored values are expected in 1..5.
        final String[] priceNames = new String[]{
                getString(R.string.es_setting_trade_order_price_line),
                getString(R.string.es_setting_trade_order_price_queuing),
                getString(R.string.es_setting_trade_order_price_market),
                getString(R.string.es_setting_trade_order_price_rival),
                getString(R.string.es_setting_trade_order_price_over)
        };
        setArrowText(R.id.es_item_default_price, priceNames[EsSettingApi.getTradeDrawLineDefaultPrice() - 1]);
        findViewById(R.id.es_item_default_price).setOnClickListener(view -> {
            // The index is read again at click time so the popup opens on the current choice, even
            // after an earlier pick.
            int index = EsSettingApi.getTradeDrawLineDefaultPrice() - 1;
            showBottomPopupWindow(EsTradeDrawLineActivity.this, R.id.es_item_default_price,
                    getString(R.string.es_setting_trade_draw_line_price),
                    priceNames, index, EsTradeDrawLineActivity.this);
            removeBafge(R.id.es_item_default_price);
        });
    }

    /**
     * The popup position is 0-based; adding 1 turns it into the stored code, e.g. the fourth entry
     * is saved as 4.
     */
    @Override
    public void onClick(String text, int position) {
        // 委托默认价格
        EsSettingApi.setTradeDrawLineDefaultPrice(position + 1);
    }
}
