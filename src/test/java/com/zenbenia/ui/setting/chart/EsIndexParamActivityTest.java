/*
 * Runs checks on the chart settings screens after setUp repeats app start-up: UI init, reflective
 * registration of the route and provider groups bundled in arouter-api, data init with "0001",
 * then ARouter.init. The index-name list must hold indexes that have parameters, plus the divider
 * entry. checkParam must keep valid values and replace invalid ones with the stored value. The
 * selected index row must contrast with its background. Adding a period to a stored list of one
 * must save the new period.
 */
package com.zenbenia.ui.setting.chart;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.chart.param.EsIndexNameAdapter;
import com.zenbenia.ui.bean.EsMmkvBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsIndexParamActivityTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(application);
        // 与应用启动相同：登记arouter-api自带的路由表后初始化数据模块和路由
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        EsDataApi.init(application, "0001");
        ARouter.init(application);
    }

    /**
     * LogisticsCenter.register is private, so it is reached by getDeclaredMethod, setAccessible
     * and a static invoke with a null receiver. Any failure, such as a missing class, is rethrown
     * as AssertionError so setUp fails at once instead of at a later route lookup.
     */
    private static void registerByPlugin(String className) {
        try {
            java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, className);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void indexListHoldsOnlyIndexesWithParams() {
        List<String> names = EsIndexParamActivity.getIndexNameList();
        assertTrue(names.contains("MA"));
        assertTrue(names.contains("MACD"));
        assertFalse(names.contains("EMPTY"));
        // DIVIDE_FLAG is the separator entry the name adapter expects inside the list.
        assertTrue(names.contains(EsIndexNameAdapter.DIVIDE_FLAG));
    }

    @Test
    public void wrongParamsFallBackToSavedValues() {
        // Stored MACD values 12, 26, 9 are the fallbacks used below.
        EsSettingApi.setIndexParam(Arrays.asList("12", "26", "9"), "MACD");
        EsIndexParamActivity activity = Robolectric.buildActivity(EsIndexParamActivity.class).setup().get();

        // 非数字和低于下限的值恢复为已保存的值，合法值保留
        List<String> checked = activity.checkParam("MACD", Arrays.asList("x", "0", "5"));
        // Trace: "x" is not numeric, so it becomes the stored 12; "0" is below the lower bound, so
        // it becomes the stored 26; "5" is valid and replaces the stored 9.
        assertEquals(Arrays.asList("12", "26", "5"), checked);
        // SAR 的第二个参数上限为20
        List<String> sar = activity.checkParam("SAR", Arrays.asList("4", "21", "20"));
        // For SAR, "20" in the third slot is accepted, while "21" in the second slot is over its
        // limit of 20. That slot falls back to the stored-or-default value from
        // getIndexParamOrDefault.
        assertEquals("20", sar.get(2));
        assertEquals(EsSettingApi.getIndexParamOrDefault("SAR").get(1).getValue(), sar.get(1));
    }

    @Test
    public void chosenNameIsReadableOnItsBackground() {
        EsIndexParamActivity activity = Robolectric.buildActivity(EsIndexParamActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.es_activity_index_param_name_rw);
        rv.measure(0, 0);
        // Rows 0 and 1 are bound only after layout; each item view is itself a TextView.
        rv.layout(0, 0, 300, 2000);
        TextView chosen = (TextView) rv.findViewHolderForAdapterPosition(0).itemView;
        TextView other = (TextView) rv.findViewHolderForAdapterPosition(1).itemView;

        // 选中行为浅红底，文字须看得清，且与未选中行不同
        assertTrue(chosen.isSelected());
        int bg = activity.getResources().getColor(R.color.es_setting_item_selected_bg);
        // A contrast ratio of at least 3 between the selected row's text colour and the selected
        // background colour; the text colour must also differ from an unselected row's.
        assertTrue(ColorUtils.calculateContrast(chosen.getCurrentTextColor(), bg) >= 3);
        assertNotEquals(other.getCurrentTextColor(), chosen.getCurrentTextColor());
    }

    @Test
    public void periodAddedToSingleStoredPeriodIsSaved() {
        // The stored list holds exactly one shown period, one day ('D', 1).
        EsMmkvBean only = new EsMmkvBean(new KLinePeriod('D', 1).getPeriodString());
        only.setShow(true);
        EsSettingApi.setKLinePeriod(new ArrayList<>(Arrays.asList(only)));
        EsCommonPeriodSettingActivity activity = Robolectric.buildActivity(EsCommonPeriodSettingActivity.class).setup().get();

        // 添加周期：键盘输入 3（分钟）后确定
        activity.findViewById(R.id.es_activity_common_period_setting_add).performClick();
        // The add button opens the period keyboard as a PopupWindow, found through the application
        // shadow's latest popup.
        PopupWindow keyboard = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View keys = keyboard.getContentView();
        keys.findViewById(R.id.es_period_keyboard_three).performClick();
        keys.findViewById(R.id.es_secure_keyboard_confirm).performClick();

        // Keys "3" then confirm must add a period whose string equals that of KLinePeriod('M', 3),
        // checked by id in the stored list.
        String added = new KLinePeriod('M', 3).getPeriodString();
        assertTrue(EsSettingApi.getKLinePeriodMmkvList().stream().anyMatch(bean -> added.equals(bean.getId())));
    }
}
