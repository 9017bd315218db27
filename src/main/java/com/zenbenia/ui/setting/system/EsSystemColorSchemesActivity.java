/*
 * Builds the color scheme settings page: how the color scheme is switched, the manual light or
 * dark style, the up/down price color pattern, and links to the appearance adjust and draw line
 * color pages. Each switch reads its 1-based stored value from EsSettingApi, shows it as a 0-based
 * index, and writes the index plus one back when changed. The color style row is shown only while
 * the switch method is manual, both at start and whenever the switch method changes. Every row
 * removes its badge after it is used.
 */
package com.zenbenia.ui.setting.system;

import android.content.Intent;
import android.view.View;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.chart.EsDrawLineColorSetActivity;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;

import java.util.ArrayList;

public class EsSystemColorSchemesActivity extends EsCommonViewActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_color_schemes;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initToolbar(getString(R.string.es_setting_system_color_schemes_setting_title));
        initExplainText();
        // The hiding check runs after initCheckButton has bound the color style switch, so the
        // stored style is still loaded while the row is hidden.
        initCheckButton();
        // 1: follow the system color scheme, so the manual style choice is hidden
        if (EsSettingApi.getSystemSwitchColorStyle(this) == 1) {
            findViewById(R.id.es_item_color_type).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化说明BadgeTextView
     */
    private void initExplainText() {
        setExplainText(R.id.es_item_switch_method,
                getString(R.string.es_setting_system_color_schemes_color_switch));

        setExplainText(R.id.es_item_color_type,
                getString(R.string.es_setting_system_color_schemes_color_style));

        setExplainText(R.id.es_item_price_type,
                getString(R.string.es_setting_system_color_schemes_change_color_style));

        setExplainText(R.id.es_item_adjust,
                getString(R.string.es_setting_system_color_schemes_appearance_adjust));

        setExplainText(R.id.es_item_color_setting,
                getString(R.string.es_setting_system_color_schemes_draw_line_setting));

        setEsBadgeTextViewKey(R.id.es_item_switch_method, "R-S-S-C-SW");
        setEsBadgeTextViewKey(R.id.es_item_color_type, "R-S-S-C-S");
        setEsBadgeTextViewKey(R.id.es_item_price_type, "R-S-S-C-C");
        setEsBadgeTextViewKey(R.id.es_item_adjust, "R-S-S-C-L");
        setEsBadgeTextViewKey(R.id.es_item_color_setting, "R-S-S-C-SD");
    }

    /**
     * 初始化选择框
     */
    private void initCheckButton() {
        ArrayList<EsClickWidgetBean> list = new ArrayList<>();
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_fellow_system), true));
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_manual_switch), true));

        // For example, a stored 1 gives index 0, the follow-system option.
        int switchMethodIndex = EsSettingApi.getSystemSwitchColorStyle(this) - 1;
        setLongSwitchView(R.id.es_item_switch_method).setData(list, switchMethodIndex, i -> {
            // Index 0 is follow-system and is stored as 1, the same value initWidget checks to
            // hide this row at start.
            if (i == 0) {
                findViewById(R.id.es_item_color_type).setVisibility(View.GONE);
            } else {
                findViewById(R.id.es_item_color_type).setVisibility(View.VISIBLE);
            }
            EsSettingApi.setSystemSwitchColorStyle(this, i + 1);
            removeBafge(R.id.es_item_switch_method);
        });

        // The same list is cleared and refilled for each following switch instead of building a
        // new one.
        list.clear();
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_light), true));
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_dark), true));

        int colorStyleIndex = EsSettingApi.getSystemSelectColorStyle() - 1;
        // This row uses setSwitchView, while the other two switches use setLongSwitchView.
        setSwitchView(R.id.es_item_color_type).setData(list, colorStyleIndex, i -> {
            EsSettingApi.setSystemSelectColorStyle(i + 1);
            removeBafge(R.id.es_item_color_type);
        });

        list.clear();
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_red_up_green_down), true));
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_green_up_ren_down), true));

        int priceColorIndex = EsSettingApi.getSystemChangeColorStyle() - 1;
        setLongSwitchView(R.id.es_item_price_type).setData(list, priceColorIndex, i -> {
            EsSettingApi.setSystemChangeColorStyle(i + 1);
            // Only this switch refreshes EsUpAndDownColorManager; the other switches just store
            // their value.
            EsUpAndDownColorManager.getInstance().refreshColorPattern();
            removeBafge(R.id.es_item_price_type);
        });

        // Opens EsSystemAppearanceAdjustActivity, where the hollow or solid options are set for
        // light and dark mode.
        findViewById(R.id.es_item_adjust).setOnClickListener(v -> {
            mActivity.startActivity(new Intent(mActivity,
                    EsSystemAppearanceAdjustActivity.class));
            removeBafge(R.id.es_item_adjust);
        });

        // Opens the draw line color page and clears this row's badge.
        findViewById(R.id.es_item_color_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EsSystemColorSchemesActivity.this,
                        EsDrawLineColorSetActivity.class));
                removeBafge(R.id.es_item_color_setting);
            }
        });
    }
}
