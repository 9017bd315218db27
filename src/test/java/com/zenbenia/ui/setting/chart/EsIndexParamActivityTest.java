package com.zenbenia.ui.setting.chart;

import android.app.Application;

import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.chart.param.EsIndexNameAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsIndexParamActivityTest {

    @Test
    public void indexListHoldsOnlyIndexesWithParams() {
        List<String> names = EsIndexParamActivity.getIndexNameList();
        assertTrue(names.contains("MA"));
        assertTrue(names.contains("MACD"));
        assertFalse(names.contains("EMPTY"));
        assertTrue(names.contains(EsIndexNameAdapter.DIVIDE_FLAG));
    }

    @Test
    public void wrongParamsFallBackToSavedValues() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        EsSettingApi.setIndexParam(Arrays.asList("12", "26", "9"), "MACD");
        EsIndexParamActivity activity = Robolectric.buildActivity(EsIndexParamActivity.class).setup().get();

        // 非数字和低于下限的值恢复为已保存的值，合法值保留
        List<String> checked = activity.checkParam("MACD", Arrays.asList("x", "0", "5"));
        assertEquals(Arrays.asList("12", "26", "5"), checked);
        // SAR 的第二个参数上限为20
        List<String> sar = activity.checkParam("SAR", Arrays.asList("4", "21", "20"));
        assertEquals("20", sar.get(2));
        assertEquals(EsSettingApi.getIndexParamOrDefault("SAR").get(1).getValue(), sar.get(1));
    }
}
