/*
 * Offers two settings: a long switch that chooses between the simple and full code table, and a
 * row that shows a toast when tapped. Choosing a table stores its 1-based scheme through
 * EsSettingApi and shows the update-after-restart text as a toast. Both rows clear their badge
 * once used.
 */
package com.zenbenia.ui.setting.system;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;
import com.zenbenia.ui.utils.ToastHelper;

import java.util.ArrayList;

public class EsSystemCodeTableActivity extends EsCommonViewActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_code_table;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initToolbar(getString(R.string.es_setting_system_code_table_title));
        initExplainText();
        initCheckButton();
    }

    /**
     * 初始化说明BadgeTextViw
     */
    private void initExplainText() {
        setExplainText(R.id.es_item_code_table_type,
                getString(R.string.es_setting_system_code_table_mode));

        setExplainText(R.id.es_item_hand_update,
                getString(R.string.es_setting_system_code_table_update));

        setEsBadgeTextViewKey(R.id.es_item_code_table_type, "R-S-S-CO-T");
        setEsBadgeTextViewKey(R.id.es_item_hand_update, "R-S-S-CO-M");
    }

    /**
     * 初始化按钮
     */
    private void initCheckButton() {
        ArrayList<EsClickWidgetBean> list = new ArrayList<>();
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_code_table_simple), true));
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_code_table_full), true));

        // Stored scheme 1 maps to index 0 (simple) and 2 maps to index 1 (full); the callback adds
        // 1 back before saving.
        int index = EsSettingApi.getSystemCodeTableScheme() - 1;
        setLongSwitchView(R.id.es_item_code_table_type).setData(list, index, i -> {
            EsSettingApi.setSystemCodeTableScheme(i + 1);
            removeBafge(R.id.es_item_code_table_type);
            ToastHelper.showLongOnBlueBg(
                    getString(R.string.es_setting_code_table_update_after_restart));
        });

        // A tap on this row only shows the update text as a toast and removes the badge; nothing
        // is stored.
        findViewById(R.id.es_item_hand_update).setOnClickListener(v -> {
            ToastHelper.showLongOnBlueBg(
                    getString(R.string.es_setting_system_code_table_update));
            removeBafge(R.id.es_item_hand_update);
        });
    }
}
