/*
 * Builds the stop-loss settings screen from rows whose labels, badges, switches and pickers come
 * from helpers in EsCommonViewActivity. Each stored setting in EsSettingApi is numbered from 1
 * while list and popup indices start at 0, so values are read with -1 and written with +1. The
 * default-policy row is enabled only while the automatic-order switch is set to open. Both pickers
 * report back through onClick(title, index), which tells them apart by title. Two rows open
 * separate activities instead.
 */
package com.zenbenia.ui.setting.trade;

import android.content.Intent;
import android.view.View;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BottomPopUpWindowListener so the policy and benchmark popups can send the chosen
 * index back to onClick.
 */
public class EsTradeStopLossParamsActivity extends EsCommonViewActivity implements
        EsCommonViewActivity.BottomPopUpWindowListener
{
    @Override
    protected int getContentView()
    {
        return R.layout.es_activity_trade_stop_loss_params;
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_stop_loss_title));
        initExplainText();
        initCheckButton();
    }

    /**
     * Sets the label of each of the six rows and gives each one a badge key, which is passed as
     * written. The click handlers later clear a row's badge with removeBafge.
     */
    private void initExplainText()
    {
        setExplainText(R.id.es_item_auto_order, getString(R.string.es_setting_trade_stop_loss_order_auto));
        setExplainText(R.id.es_item_auto_line_order, getString(R.string.es_setting_trade_stop_loss_line_order_auto));
        setExplainText(R.id.es_item_default_policy, getString(R.string.es_setting_trade_stop_loss_default_policy));
        setExplainText(R.id.es_item_benchmark, getString(R.string.es_setting_trade_stop_loss_benchmark_price));
        setExplainText(R.id.es_item_default_price, getString(R.string.es_setting_trade_stop_loss_default_order_price));
        setExplainText(R.id.es_item_default_point, getString(R.string.es_setting_trade_stop_loss_default_point));

        setEsBadgeTextViewKey(R.id.es_item_auto_order, "R-S-T-SL-OA");
        setEsBadgeTextViewKey(R.id.es_item_auto_line_order, "R-S-T-SL-O");
        setEsBadgeTextViewKey(R.id.es_item_default_policy, "R-S-T-SL-DP");
        setEsBadgeTextViewKey(R.id.es_item_benchmark, "R-S-T-SL-BP");
        setEsBadgeTextViewKey(R.id.es_item_default_price, "R-S-T-SL-DPP");
        setEsBadgeTextViewKey(R.id.es_item_default_point, "R-S-T-SL-P");
    }

    /**
     * Wires every interactive row: two close/open switches, two single-choice popups and two rows
     * that open other screens.
     */
    private void initCheckButton()
    {
        List<EsClickWidgetBean> list = new ArrayList<>();

        // The order must match the stored policy values 1 to 4. For example, a stored 2 shows
        // items[1], the dynamic label.
        final String[] items = new String[] {
                getString(R.string.es_setting_trade_stop_loss_loss_profit),
                getString(R.string.es_setting_trade_stop_loss_dynamic),
                getString(R.string.es_setting_trade_stop_loss_loss),
                getString(R.string.es_setting_trade_stop_loss_profit)
        };

        // 默认盈亏策略
        setArrowText(R.id.es_item_default_policy, items[EsSettingApi.getTradeDefaultPolicy() - 1]);
        // The current policy is read when the row is clicked, not when the screen is built, so the
        // popup highlights the value most recently saved.
        View.OnClickListener onClickListener = v -> {
            int currentIndex = EsSettingApi.getTradeDefaultPolicy() - 1;
            showBottomPopupWindow(EsTradeStopLossParamsActivity.this, R.id.es_item_default_policy,
                    getString(R.string.es_setting_trade_stop_loss_default_policy), items, currentIndex, EsTradeStopLossParamsActivity.this);
            removeBafge(R.id.es_item_default_policy);
        };
        // Attaching the listener here is not final. setStrategyClickable on the next lines removes
        // it again while automatic orders are closed.
        findViewById(R.id.es_item_default_policy).setOnClickListener(onClickListener);

        // 订单结果自动生效
        list.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        list.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));
        int currentIndex = EsSettingApi.getTradeStopLossOrderAuto() - 1;
        // Example: a stored 2 gives index 1, so the policy row starts enabled. A stored 1 gives
        // index 0, so it starts greyed out with no listener.
        setStrategyClickable(currentIndex == 1, onClickListener);
        // When the switch is toggled, the callback stores index + 1, clears the badge and enables
        // or disables the policy row straight away.
        setSwitchView(R.id.es_item_auto_order).setData(list, currentIndex, index -> {
            EsSettingApi.setTradeStopLossOrderAuto(index + 1);
            removeBafge(R.id.es_item_auto_order);
            setStrategyClickable(index == 1, onClickListener);
        });

        // 画线自动下单
        list.clear();
        // The same list is cleared and refilled with the same close/open pair for the draw-line
        // switch.
        list.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        list.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));
        // Unlike the auto-order setting, this getter and its setter take the activity as a
        // Context.
        currentIndex = EsSettingApi.getTradeStopLossDrawLineOrderAuto(this) - 1;
        setSwitchView(R.id.es_item_auto_line_order).setData(list, currentIndex, index -> {
            EsSettingApi.setTradeStopLossDrawLineOrderAuto(EsTradeStopLossParamsActivity.this, index + 1);
            removeBafge(R.id.es_item_auto_line_order);
        });
        // The row is fully wired but then hidden, so users cannot see or tap it.
        findViewById(R.id.es_item_auto_line_order).setVisibility(View.GONE);

        // Stored benchmark values 1 to 3 map to these entries in order.
        final String[] benchmarkItems = new String[] {
                getString(R.string.es_setting_trade_stop_loss_first_batch_price),
                getString(R.string.es_activity_trade_table_title_setting_match_price),
                getString(R.string.es_setting_trade_stop_loss_counter_price)
        };

        // 基准价格
        setArrowText(R.id.es_item_benchmark, benchmarkItems[EsSettingApi.getTradeBenchmarkPrice() - 1]);
        // Uses the same read-at-click pattern as the policy row, so the popup shows the latest
        // saved benchmark.
        findViewById(R.id.es_item_benchmark).setOnClickListener(v -> {
            int index = EsSettingApi.getTradeBenchmarkPrice() - 1;
            showBottomPopupWindow(EsTradeStopLossParamsActivity.this, R.id.es_item_benchmark,
                    getString(R.string.es_setting_trade_stop_loss_benchmark_price), benchmarkItems, index, EsTradeStopLossParamsActivity.this);
            removeBafge(R.id.es_item_benchmark);
        });
        // Starts the default-price screen first and then clears this row's badge.
        findViewById(R.id.es_item_default_price).setOnClickListener(v -> {
            startActivity(new Intent(EsTradeStopLossParamsActivity.this
                    , EsTradeStopLossDefaultPriceActivity.class));
            removeBafge(R.id.es_item_default_price);
        });
        // Starts the point-parameter screen first and then clears this row's badge.
        findViewById(R.id.es_item_default_point).setOnClickListener(v -> {
            startActivity(new Intent(EsTradeStopLossParamsActivity.this
                    , EsTradeStopLossParamSettingActivity.class));
            removeBafge(R.id.es_item_default_point);
        });
    }

    /**
     * When the row is open it uses the main text colour and keeps the listener. When it is closed
     * it uses the hint colour and clears the listener, so taps do nothing.
     */
    private void setStrategyClickable(boolean isOpen, View.OnClickListener onClickListener)
    {
        if (isOpen) {
            setExplainTextColor(R.id.es_item_default_policy,
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            setArrowTextColor(R.id.es_item_default_policy,
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            findViewById(R.id.es_item_default_policy).setOnClickListener(onClickListener);
        } else {
            setExplainTextColor(R.id.es_item_default_policy,
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_edit_hint_color));
            setArrowTextColor(R.id.es_item_default_policy,
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_edit_hint_color));
            findViewById(R.id.es_item_default_policy).setOnClickListener(null);
        }
    }

    /**
     * The popup title is compared with the same string resources passed to showBottomPopupWindow,
     * so those strings must stay identical. Any other title is ignored. The index is stored as
     * index + 1.
     */
    @Override
    public void onClick(String title, int index)
    {
        if (getString(R.string.es_setting_trade_stop_loss_default_policy).equals(title)) {
            EsSettingApi.setTradeDefaultPolicy(index + 1);
        } else if (getString(R.string.es_setting_trade_stop_loss_benchmark_price).equals(title)) {
            EsSettingApi.setTradeBenchmarkPrice(EsTradeStopLossParamsActivity.this, index + 1);
        }
    }
}
