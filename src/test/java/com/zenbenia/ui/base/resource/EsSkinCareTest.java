/*
 * Checks that the colour scheme and care-mode settings change what the skin and care engines
 * return and what newly built screens show. The dark test switches to manual selection with style
 * 2 and builds the disclaimer, settings and colour scheme screens. It compares their status bar,
 * row text and backgrounds with the engine's colours, then switches back and expects the light
 * value again. The care test compares a dimension before and after turning care mode on. tearDown
 * puts all three settings back, so later tests start from the light, normal-size state.
 */
package com.zenbenia.ui.base.resource;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.EsDisclaimerActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.EsSettingsActivity;
import com.zenbenia.ui.setting.system.EsSystemColorSchemesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * 设置中选择深色配色和关怀模式后，之后打开的页面使用夜间颜色与放大的尺寸。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSkinCareTest {
    private Application mApplication;

    @Before
    public void setUp() {
        mApplication = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(mApplication);
        // 应用启动时先初始化数据模块（页面取语言等用到）
        EsDataApi.init(mApplication, "0001");
    }

    @After
    public void tearDown() {
        // Runs even after a failed assertion, so a failed test cannot leave the dark scheme or
        // care mode on for the next one.
        EsSettingApi.setSystemSwitchColorStyle(mApplication, 2);
        EsSettingApi.setSystemSelectColorStyle(1);
        EsSettingApi.setSystemElderlyOriented(0);
    }

    @Test
    public void darkSchemeChosenInSettingsReskinsNextScreen() {
        int lightBg = ContextCompat.getColor(mApplication, R.color.es_theme_color_bg_main_color);
        assertEquals(lightBg, EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));

        // 颜色方案设置页：手动选择，深色
        EsSettingApi.setSystemSwitchColorStyle(mApplication, 2);
        EsSettingApi.setSystemSelectColorStyle(2);

        EsDisclaimerActivity next = Robolectric.buildActivity(EsDisclaimerActivity.class).setup().get();
        int barColor = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_bar_color);
        // The engine's bar colour must differ from the resource's light value and equal the fixed
        // dark value, and the new screen's status bar must use it.
        assertNotEquals(ContextCompat.getColor(mApplication, R.color.es_theme_color_bg_bar_color), barColor);
        assertEquals(0xFF1E2026, barColor);
        assertEquals(barColor, next.getWindow().getStatusBarColor());

        // 设置页的列表背景与行文字同样取夜间颜色
        EsSettingsActivity settings = Robolectric.buildActivity(EsSettingsActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.es_settings_recyclerview);
        // Measuring and laying out the list at 1080 by 1920 makes it bind rows; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.es_item_text);
        int text = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
        assertNotEquals(ContextCompat.getColor(mApplication, R.color.es_theme_color_text_main_color), text);
        assertEquals(text, row.getCurrentTextColor());
        // The background checked belongs to the list's parent view, not to the list itself.
        assertEquals(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color),
                ((ColorDrawable) ((View) list.getParent()).getBackground()).getColor());
        // 设置子页（配色方案）整页同样取夜间背景
        View schemes = ((ViewGroup) Robolectric.buildActivity(EsSystemColorSchemesActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color),
                ((ColorDrawable) schemes.getBackground()).getColor());

        EsSettingApi.setSystemSelectColorStyle(1);
        assertEquals(lightBg, EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
    }

    @Test
    public void careModeEnlargesSizes() {
        float normal = mApplication.getResources().getDimension(R.dimen.x50);
        assertEquals(normal, EsCareEngine.getInstance().getDimenSize(R.dimen.x50), 0.01f);

        EsSettingApi.setSystemElderlyOriented(1);
        // Expects 1.25 times the normal size, with a 0.5 tolerance for rounding; for example, a 40
        // px size becomes 50 px.
        assertEquals(normal * 1.25f, EsCareEngine.getInstance().getDimenSize(R.dimen.x50), 0.5f);
    }
}
