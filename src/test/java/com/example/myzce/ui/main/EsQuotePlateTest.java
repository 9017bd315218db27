/*
 * Checks the main screen's left plate panel against the plate configuration and the plate settings
 * page. texts collects the strings of all TextViews under a view, which lets the test read the
 * panel without knowing its layout. The test sets the code table model, starts the data module and
 * waits for plates before starting the main screen. It then opens the settings activity twice,
 * each time toggling one plate and pausing the activity, and rereads the same panel view to see
 * each change.
 */
package com.example.myzce.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.quote.EsQuoteListData;
import com.zenbenia.ui.setting.offer.EsOfferPlateSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧板块：内盘列出配置下发的板块（中文名称）；在板块设置中禁用一个板块，离开设置页后左侧板块不再显示它
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EsQuotePlateTest {

    /**
     * Recursion visits children in index order and appends to the given list. For example, a group
     * holding TextView A and a group with TextView B yields [A, B]. Views that are neither kind
     * add nothing.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void innerPlatesAndForbiddenPlate() throws Exception {
        // 与启动页相同：启动数据模块、写入默认设置，板块配置下发后进入主页面
        EsDataApi.setCodeTableModel('S');
        // The main screen is started only after getPlate() is non-empty, so the panel is built
        // with the delivered plates.
        EsDataApi.startUp();
        EsUIApi.initConfiguration(RuntimeEnvironment.getApplication());
        ShellTest.waitFor("plates", () -> !EsDataApi.getPlate().isEmpty());
        MainActivity main = ShellTest.startMain();
        // This same view reference is reread after each settings change, so the later asserts
        // check that the existing panel updates in place.
        View inner = main.findViewById(R.id.Gl_quote_plate_inner);
        List<String> names = texts(inner, new ArrayList<>());
        assertTrue(names.toString(), names.contains("主力合约") && names.contains("郑州商品交易所")
                && names.contains("上海期货交易所"));

        // 板块设置：点上期所取消显示，离开设置页
        ActivityController<EsOfferPlateSettingActivity> setting = Robolectric.buildActivity(EsOfferPlateSettingActivity.class).setup();
        ViewGroup grid = setting.get().findViewById(com.zenbenia.ui.R.id.es_activity_trade_inner_gridlayout);
        // Every grid item is scanned, and only the item whose label matches is clicked. Its text
        // colour is then compared with item 0's, which relies on item 0 still being enabled.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView plate = grid.getChildAt(i).findViewById(com.zenbenia.ui.R.id.es_offer_setting_item_plate);
            if ("上海期货交易所".contentEquals(plate.getText())) {
                plate.performClick();
                // 关掉的板块与开着的看得出不同
                TextView on = grid.getChildAt(0).findViewById(com.zenbenia.ui.R.id.es_offer_setting_item_plate);
                assertNotEquals(on.getCurrentTextColor(), plate.getCurrentTextColor());
            }
        }
        // Pausing the settings activity is the step treated as leaving the page, and the panel is
        // read only after that and an idle.
        setting.pause();
        ShellTest.idle();
        names = texts(inner, new ArrayList<>());
        assertFalse(names.toString(), names.contains("上海期货交易所"));
        assertTrue(names.toString(), names.contains("郑州商品交易所"));

        // 再禁用默认选中的主力合约：选中改到内盘首个板块，首选中的主力不再标为选中
        setting = Robolectric.buildActivity(EsOfferPlateSettingActivity.class).setup();
        grid = setting.get().findViewById(com.zenbenia.ui.R.id.es_activity_trade_inner_gridlayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView plate = grid.getChildAt(i).findViewById(com.zenbenia.ui.R.id.es_offer_setting_item_plate);
            if ("主力合约".contentEquals(plate.getText())) {
                plate.performClick();
            }
        }
        setting.pause();
        ShellTest.idle();
        // After the default plate is disabled, the current plate must become the one numbered ZCE.
        // Child 1 of the first grid must also no longer be marked selected.
        assertEquals("ZCE", EsQuoteListData.getInstance().getCurrentPlate().getPlateNo());
        ViewGroup first = main.findViewById(R.id.Gl_quote_plate_first);
        assertFalse(first.getChildAt(1).findViewById(R.id.es_plate_group_name).isSelected());
    }
}
