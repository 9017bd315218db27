package com.zenbenia.ui.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.kline.line.BaseLineInfo;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.kline.line.LineFactory;
import com.zenbenia.ui.setting.EsSettingApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 分析画线：画一条趋势线并保存，改变样式后再次保存只留一条，重新进入画线状态时读回，删除后从存储中移除；
 * 趋势线在画出的部分都能点中
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsKLineDataAnalysisLineTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static EsLineDot dot(double price, String time) {
        EsLineDot dot = new EsLineDot();
        dot.setPrice(price);
        dot.setDateTimeStamp(time);
        return dot;
    }

    private static EsLineDot drawDot(float x, float y) {
        EsLineDot dot = new EsLineDot();
        dot.setDrawX(x);
        dot.setDrawY(y);
        return dot;
    }

    @Test
    public void trendLineIsHitWhereItIsDrawn() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        EsAnalysisLine line = new EsAnalysisLine(1, 2);
        line.getLineDotList().add(drawDot(100, 200));
        line.getLineDotList().add(drawDot(200, 200));
        EsILine trend = LineFactory.createLine(line);
        // 水平的直线和射线：两点之外画出的部分也能点中
        assertTrue(trend.isClickPicInside(300, 200));
        line.setLineType(2);
        assertTrue(trend.isClickPicInside(300, 200));
        // 竖直线段：两端点外半径以内都能点中
        line.setLineType(3);
        line.getLineDotList().get(1).setDrawX(100);
        assertTrue(trend.isClickPicInside(100, 200 + BaseLineInfo.CLICK_RADIUS / 2));
    }

    @Test
    public void timeRulerCountsCalendarDays() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        BaseLineInfo ruler = (BaseLineInfo) LineFactory.createLine(new EsAnalysisLine(12, 2));
        // 时间尺“N根(M天)”的天数按日历算
        assertEquals(364, ruler.calculateDays("20230101000000000", "20231231000000000"));
        assertEquals(29, ruler.calculateDays("20240201000000000", "20240301000000000"));
    }

    @Test
    public void drawStyleStoreAndDelete() {
        EsKLineData data = EsKLineData.getInstance();
        data.init(RuntimeEnvironment.getApplication());
        data.setContract(EsDataApi.getContract("ZCE|F|SR|405"));
        data.setCurrentPeriods(new KLinePeriod('D', 1));
        data.setIsAnalysisLine(true);
        int stored = EsSettingApi.getAllStoreAnalysisLines().size();

        // 趋势线两个端点
        data.createSelectAnalysisLine(1);
        EsAnalysisLine line = data.getSelectAnalysisLine();
        assertEquals(2, line.getMaxLineDotNum());
        assertEquals("D-1", line.getPeriodStr());
        line.getLineDotList().add(dot(6450, "20240401000000000"));
        line.getLineDotList().add(dot(6550, "20240403000000000"));
        data.modifyAnalysisLineFinish();
        assertEquals(stored + 1, EsSettingApi.getAllStoreAnalysisLines().size());

        // 修改颜色后保存，存储中仍只有这一条
        data.setAnalysisColor(3);
        data.modifyAnalysisLineFinish();
        assertEquals(stored + 1, EsSettingApi.getAllStoreAnalysisLines().size());
        data.restoreFocusAnalysisLine();

        // 重新进入画线状态时从存储读回
        data.setIsAnalysisLine(false);
        data.setIsAnalysisLine(true);
        EsAnalysisLine loaded = data.getSelectedAnalysisLines().get(data.getSelectedAnalysisLines().size() - 1);
        assertEquals(3, loaded.getLineColor());
        assertEquals(2, loaded.getLineDotList().size());
        assertEquals("ZCE|F|SR|405", loaded.getContract().getContractNo());

        data.exchangeSelectAnalysisLine(loaded);
        data.deleteSelectAnalysisLine();
        assertNull(data.getSelectAnalysisLine());
        assertEquals(stored, EsSettingApi.getAllStoreAnalysisLines().size());
        assertTrue(!data.getSelectedAnalysisLines().contains(loaded));
    }
}
