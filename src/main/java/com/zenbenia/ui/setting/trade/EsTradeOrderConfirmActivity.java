/*
 * Four rows each hold a two-option switch whose first entry uses the close label and second the
 * open label, each bound to its own confirmation getter and setter. A stored value of 1 selects
 * the first entry and 2 the second, so reads subtract one and the switch listener adds one. Each
 * listener saves the new value and then clears that row's badge.
 */
package com.zenbenia.ui.setting.trade;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.ArrayList;
import java.util.List;

public class EsTradeOrderConfirmActivity extends EsCommonViewActivity {
    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_order_confirm;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_order_confirmation_title));
        initExplainText();
        initSwitchButton();
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_open_order_confirm,
                getString(R.string.es_setting_trade_order_confirmation));
        setExplainText(R.id.es_item_delete_order_confirm,
                getString(R.string.es_setting_trade_cancellation_confirmation));
        setExplainText(R.id.es_item_reverse_order_confirm,
                getString(R.string.es_setting_trade_backhand_confirmation));
        setExplainText(R.id.es_item_change_order_confirm,
                getString(R.string.es_setting_trade_modify_confirmation));
        setEsBadgeTextViewKey(R.id.es_item_open_order_confirm, "R-S-T-E-OC");
        setEsBadgeTextViewKey(R.id.es_item_delete_order_confirm, "R-S-T-E-C");
        setEsBadgeTextViewKey(R.id.es_item_reverse_order_confirm, "R-S-T-E-B");
        setEsBadgeTextViewKey(R.id.es_item_change_order_confirm, "R-S-T-E-M");
    }

    private void initSwitchButton() {
        // One list is reused for all four switches; it is cleared and refilled with the same two
        // entries before each setData call.
        List<EsClickWidgetBean> mSwitchData = new ArrayList<>();

        // open order confirm
        mSwitchData.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        mSwitchData.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));
        // The stored value minus one is the switch index; for example, 2 becomes index 1, the open
        // entry.
        int confirm = EsSettingApi.getTradeOrderConfirmation();
        setSwitchView(R.id.es_item_open_order_confirm).setData(mSwitchData, confirm - 1,
                position -> {
                    EsSettingApi.setTradeOrderConfirmation(position + 1);
                    removeBafge(R.id.es_item_open_order_confirm);
                });

        // delete order confirm
        mSwitchData.clear();
        mSwitchData.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        mSwitchData.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));
        // Same mapping as above, applied to the cancellation confirmation.
        int mDeleteConfirm = EsSettingApi.getTradeCancellationConfirmation();
        setSwitchView(R.id.es_item_delete_order_confirm).setData(mSwitchData, mDeleteConfirm - 1,
                position -> {
                    EsSettingApi.setTradeCancellationConfirmation(position + 1);
                    removeBafge(R.id.es_item_delete_order_confirm);
                });

        // reverse order confirm
        mSwitchData.clear();
        mSwitchData.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        mSwitchData.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));
        // Same mapping, applied to the backhand confirmation.
        int mReverseConfirm = EsSettingApi.getTradeBackhandConfirmation();
        setSwitchView(R.id.es_item_reverse_order_confirm).setData(mSwitchData, mReverseConfirm - 1,
                position -> {
                    EsSettingApi.setTradeBackhandConfirmation(position + 1);
                    removeBafge(R.id.es_item_reverse_order_confirm);
                });

        // change order confirm
        mSwitchData.clear();
        mSwitchData.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        mSwitchData.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));
        // Same mapping, applied to the modify confirmation.
        int mChangeConfirm = EsSettingApi.getTradeModifyConfirmation();
        setSwitchView(R.id.es_item_change_order_confirm).setData(mSwitchData, mChangeConfirm - 1,
                position -> {
                    // Unlike the other three setters, this one also receives the activity.
                    EsSettingApi.setTradeModifyConfirmation(EsTradeOrderConfirmActivity.this, position + 1);
                    removeBafge(R.id.es_item_change_order_confirm);
                });
    }
}
