/*
 * Two check icons choose between trade page style 1 and style 2, and exactly one shows the checked
 * glyph at a time. initIcon reflects the stored style when the screen opens. Tapping the unchecked
 * icon swaps both glyphs and saves the matching style number. The icons' text is the only
 * selection state the screen keeps.
 */
package com.zenbenia.ui.setting.trade;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;

public class EsTradePageStyleSettingActivity extends EsBaseActivity {

    private EsIconTextView mNetPnlChoseIcon;
    private EsIconTextView mUsageRateChoseIcon;
    private EsBaseToolBar mToolBar;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_page_style_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        binView();
        initView();
    }

    private void binView() {
        mNetPnlChoseIcon = findViewById(R.id.es_activity_trade_page_style_net_pnl_chose_icon);
        mUsageRateChoseIcon = findViewById(R.id.es_activity_trade_page_style_position_fund_rate_chose_icon);
        mToolBar = findViewById(R.id.es_activity_trade_page_style_toolbar);
    }

    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_trade_setting_trade_position_setting));

        initIcon();

        mNetPnlChoseIcon.setOnClickListener(v -> {
            // The glyph is the selection state: tapping an icon that is already checked returns
            // early, so nothing changes and nothing is saved again.
            if (mNetPnlChoseIcon.getText().toString().equals(getString(R.string.es_icon_keyboard_check))) {
                return;
            }

            // Both icons are updated so they stay mutually exclusive.
            mUsageRateChoseIcon.setText(R.string.es_icon_keyboard_uncheck);
            mNetPnlChoseIcon.setText(R.string.es_icon_keyboard_check);

            // Style 1 belongs to the net profit and loss row.
            EsSettingApi.setEsTradePageStyle(1);
        });

        mUsageRateChoseIcon.setOnClickListener(v -> {
            if (mUsageRateChoseIcon.getText().toString().equals(getString(R.string.es_icon_keyboard_check))) {
                return;
            }

            mUsageRateChoseIcon.setText(R.string.es_icon_keyboard_check);
            mNetPnlChoseIcon.setText(R.string.es_icon_keyboard_uncheck);

            // Style 2 belongs to the usage rate row, matching the check in initIcon.
            EsSettingApi.setEsTradePageStyle(2);
        });
    }

    private void initIcon() {
        // style 2 shows the usage rate, any other value the net profit and loss
        if (EsSettingApi.getEsTradePageStyle() == 2) {
            mUsageRateChoseIcon.setText(R.string.es_icon_keyboard_check);
            mNetPnlChoseIcon.setText(R.string.es_icon_keyboard_uncheck);
        } else {
            mUsageRateChoseIcon.setText(R.string.es_icon_keyboard_uncheck);
            mNetPnlChoseIcon.setText(R.string.es_icon_keyboard_check);
        }
    }
}
