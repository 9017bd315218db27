/*
 * Builds a settings screen of six switches that show or hide chart lines: drawing analysis,
 * drawing orders, price monitor, stop trade line, position line and the parorder line. initWidget
 * runs bindView to find each row's badge label and slide button by the shared item ids, then
 * initView to set labels, badge keys and switch data. Each switch starts from its value stored in
 * EsSettingApi. On change it writes the new value back and clears the badge on that row's label.
 */
package com.zenbenia.ui.setting.chart;

import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;
import java.util.List;

public class EsChartDrawLineSettingActivity extends EsBaseActivity {

    EsBaseToolBar mToolbar;
    RelativeLayout mRlDrawLineAnalyse;
    RelativeLayout mRlDrawLineOrder;
    RelativeLayout mRlPriceWarn;
    RelativeLayout mRlStopTradeLine;
    RelativeLayout mRlPositionLine;
    RelativeLayout mRlParOrderLine;
    EsClickSlideButton mDrawLineAnalyseButton;
    EsClickSlideButton mDrawLineOrderButton;
    EsClickSlideButton mPriceWarnButton;
    EsClickSlideButton mStopTradeButton;
    EsClickSlideButton mPositionLineButton;
    EsClickSlideButton mParOrderLineButton;
    EsBadgeTextView mTVDrawLineAnalyse;
    EsBadgeTextView mTVDrawLineOrder;
    EsBadgeTextView mTVPriceWarn;
    EsBadgeTextView mTVStopTradeLine;
    EsBadgeTextView mTVPositionLine;
    EsBadgeTextView mTVParOrderLine;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_chart_draw_line_setting;
    }

    @Override
    protected void initWidget() {
        // bindView must run before initView, because initView uses every field that bindView
        // assigns.
        super.initWidget();
        bindView();
        initView();
    }

    /**
     * All six rows include the same item layout, so the switch and the label are found inside each
     * row container by the same two ids.
     */
    private void bindView() {
        mToolbar = findViewById(R.id.es_activity_chart_draw_line_toolbar);
        mRlDrawLineAnalyse = findViewById(R.id.es_activity_chart_draw_line_analyse);
        mRlDrawLineOrder = findViewById(R.id.es_activity_chart_draw_line_order);
        mRlPriceWarn = findViewById(R.id.es_activity_chart_draw_price_warn);
        mRlStopTradeLine = findViewById(R.id.es_activity_chart_draw_stop_trade_line);
        mRlPositionLine = findViewById(R.id.es_activity_chart_position_line);
        mRlParOrderLine = findViewById(R.id.es_activity_chart_parorder_line);
        mDrawLineAnalyseButton = mRlDrawLineAnalyse.findViewById(R.id.es_item_switch);
        mDrawLineOrderButton = mRlDrawLineOrder.findViewById(R.id.es_item_switch);
        mPriceWarnButton = mRlPriceWarn.findViewById(R.id.es_item_switch);
        mStopTradeButton = mRlStopTradeLine.findViewById(R.id.es_item_switch);
        mPositionLineButton = mRlPositionLine.findViewById(R.id.es_item_switch);
        mParOrderLineButton = mRlParOrderLine.findViewById(R.id.es_item_switch);
        mTVDrawLineAnalyse = mRlDrawLineAnalyse.findViewById(R.id.es_item_text);
        mTVDrawLineOrder = mRlDrawLineOrder.findViewById(R.id.es_item_text);
        mTVPriceWarn = mRlPriceWarn.findViewById(R.id.es_item_text);
        mTVStopTradeLine = mRlStopTradeLine.findViewById(R.id.es_item_text);
        mTVPositionLine = mRlPositionLine.findViewById(R.id.es_item_text);
        mTVParOrderLine = mRlParOrderLine.findViewById(R.id.es_item_text);
    }

    private void initView() {
        mToolbar.setSimpleBack(getString(R.string.es_activity_chart_setting_chart_draw_setting));
        mTVDrawLineAnalyse.setText(getString(R.string.es_activity_chart_draw_line_analyse));
        // Each badge view gets its own key string; the rows differ only in the last segment.
        mTVDrawLineAnalyse.setKey("R-S-C-SL-DL");
        mTVDrawLineOrder.setText(getString(R.string.es_activity_chart_setting_draw));
        mTVDrawLineOrder.setKey("R-S-C-SL-DS");

        mTVPriceWarn.setText(getString(R.string.es_setting_draw_line_monitor));
        mTVPriceWarn.setKey("R-S-C-SL-P");

        mTVStopTradeLine.setText(getString(R.string.es_activity_chart_setting_stop_trade_line));
        mTVStopTradeLine.setKey("R-S-C-SL-ST");

        mTVPositionLine.setText(getString(R.string.es_activity_chart_setting_position_line));
        mTVPositionLine.setKey("R-S-C-SL-DP");

        mTVParOrderLine.setText(getString(R.string.es_activity_chart_setting_parorder_line));
        mTVParOrderLine.setKey("R-S-C-SL-DPL");

        // One two-entry list serves all six switches: index 0 is the hide label and index 1 the
        // show label.
        List<EsClickWidgetBean> datas = new ArrayList<>();
        EsClickWidgetBean noShow = new EsClickWidgetBean(
                getString(R.string.es_kline_setting_hide), true);
        EsClickWidgetBean show = new EsClickWidgetBean(
                getString(R.string.es_kline_setting_show), true);

        datas.add(noShow);
        datas.add(show);

        // Stored values are one-based and button positions are zero-based, so reading subtracts
        // one and saving adds one. For example, a stored 2 selects position 1 (show), and tapping
        // hide reports position 0, which is saved as 1.
        mDrawLineAnalyseButton.setData(datas, EsSettingApi.getDrawLineAnalyse() - 1,
                position -> {
                    EsSettingApi.setDrawLineAnalyse(position + 1);
                    // Clearing the badge inside the callback means that changing a switch also
                    // removes any badge shown on its row's label.
                    mTVDrawLineAnalyse.removeBadge();
                });
        mDrawLineOrderButton.setData(datas, EsSettingApi.getDrawSetting() - 1,
                position -> {
                    EsSettingApi.setDrawSetting(position + 1);
                    mTVDrawLineOrder.removeBadge();
                });
        mPriceWarnButton.setData(datas, EsSettingApi.getSettingPriceWarn() - 1,
                position -> {
                    // The price-monitor and stop-trade setters also take the activity as a context
                    // argument, unlike the other four setters.
                    EsSettingApi.setSettingPriceWarn(this, position + 1);
                    mTVPriceWarn.removeBadge();
                });
        mStopTradeButton.setData(datas, EsSettingApi.getStopTradeLine() - 1,
                position -> {
                    EsSettingApi.setStopTradeLine(this, position + 1);
                    mTVStopTradeLine.removeBadge();
                });
        mPositionLineButton.setData(datas, EsSettingApi.getPositionLine() - 1,
                position -> {
                    EsSettingApi.setPositionLine(position + 1);
                    mTVPositionLine.removeBadge();
                });
        mParOrderLineButton.setData(datas, EsSettingApi.getPutOrderLine() - 1,
                position -> {
                    // This row reads through getPutOrderLine but saves through setParorderLine, so
                    // both calls must be kept in step if either one changes.
                    EsSettingApi.setParorderLine(position + 1);
                    mTVParOrderLine.removeBadge();
                });
    }
}
