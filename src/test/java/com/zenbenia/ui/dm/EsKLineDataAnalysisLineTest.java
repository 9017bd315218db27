/*
 * Exercises analysis drawing on the K-line chart: hit-testing a drawn line, calendar-day counting
 * for the time ruler, editing a ratio under a comma-decimal locale, and storing, reloading and
 * deleting a trend line. The ratio and store tests work on the EsKLineData singleton after init
 * with the SR 405 future and a daily period, so they share its state and the stored line list. The
 * store test counts stored lines at the start and compares against that count, so lines left by
 * earlier runs do not break it. A fresh data backend is started for each test, and MMKV is
 * initialised on the test application.
 */
package com.zenbenia.ui.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.EsRatioData;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.kline.line.BaseLineInfo;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.kline.line.LineFactory;
import com.zenbenia.ui.kline.view.EsAnalysisLinesView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.editview.EsHintEditView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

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

    /**
     * Builds a dot in chart terms, a price and a timestamp, as the store test needs. drawDot
     * builds one in screen pixels for hit-testing.
     */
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
        // The test changes the type and dots of line after this point, relying on trend to use
        // that same line object without being recreated.
        EsILine trend = LineFactory.createLine(line);
        // 水平的直线和射线：两点之外画出的部分也能点中
        assertTrue(trend.isClickPicInside(300, 200));
        line.setLineType(2);
        assertTrue(trend.isClickPicInside(300, 200));
        // 竖直线段：两端点外半径以内都能点中
        line.setLineType(3);
        // Moving the second dot to x 100 puts both dots at (100, 200), so the click lies half a
        // click radius below them.
        line.getLineDotList().get(1).setDrawX(100);
        assertTrue(trend.isClickPicInside(100, 200 + BaseLineInfo.CLICK_RADIUS / 2));
    }

    @Test
    public void timeRulerCountsCalendarDays() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        BaseLineInfo ruler = (BaseLineInfo) LineFactory.createLine(new EsAnalysisLine(12, 2));
        // 时间尺“N根(M天)”的天数按日历算
        assertEquals(364, ruler.calculateDays("20230101000000000", "20231231000000000"));
        // 2023 has 365 days, so its first to last day spans 364; February 2024 is a leap month,
        // giving 29.
        assertEquals(29, ruler.calculateDays("20240201000000000", "20240301000000000"));
    }

    @Test
    public void ratioEditedWithDotKeyboardIsKeptUnderDecimalCommaLocale() {
        Locale locale = Locale.getDefault();
        // Under the German default the decimal separator is a comma, so this checks that "0.382"
        // typed with a dot is still read as 0.382. The finally block restores the previous default
        // for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            EsKLineData data = EsKLineData.getInstance();
            data.init(RuntimeEnvironment.getApplication());
            data.setContract(EsDataApi.getContract("ZCE|F|SR|405"));
            data.setCurrentPeriods(new KLinePeriod('D', 1));
            data.createSelectAnalysisLine(8);
            ArrayList<EsRatioData> ratios = new ArrayList<>();
            for (double ratio : Arrays.asList(0.25, 0.5, 0.75, 1.0, 1.5, 2.0)) {
                ratios.add(new EsRatioData(ratio, true));
            }
            data.getSelectAnalysisLine().setRatioList(ratios);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            EsAnalysisLinesView view = new EsAnalysisLinesView(activity);
            activity.setContentView(view);

            // 百分比线的比例面板：第一格用小数点键盘改成 0.382，收起键盘后存入画线，其余不变
            view.findViewById(R.id.es_analysis_ratio_icon).performClick();
            EditText first = ((EsHintEditView) view.findViewById(R.id.es_analysis_radio_left_one_edit)).getEdit();
            first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            first.setText("0.382");
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            // Runs main-looper tasks posted within the next second, so work queued when the popup
            // closed has finished before the ratios are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0.382, ratios.get(0).getRatio(), 1e-9);
            // The last ratio stays 2.0, showing that only the edited slot changed.
            assertEquals(2.0, ratios.get(5).getRatio(), 1e-9);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void drawStyleStoreAndDelete() {
        EsKLineData data = EsKLineData.getInstance();
        data.init(RuntimeEnvironment.getApplication());
        data.setContract(EsDataApi.getContract("ZCE|F|SR|405"));
        data.setCurrentPeriods(new KLinePeriod('D', 1));
        data.setIsAnalysisLine(true);
        // The count is taken before drawing, so the assertions hold whatever lines were already
        // stored.
        int stored = EsSettingApi.getAllStoreAnalysisLines().size();

        // 趋势线两个端点
        data.createSelectAnalysisLine(1);
        EsAnalysisLine line = data.getSelectAnalysisLine();
        assertEquals(2, line.getMaxLineDotNum());
        // The period string comes from the KLinePeriod('D', 1) set above.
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
        // The reloaded line is taken from the end of the selected list, where the test expects the
        // stored one to appear.
        EsAnalysisLine loaded = data.getSelectedAnalysisLines().get(data.getSelectedAnalysisLines().size() - 1);
        assertEquals(3, loaded.getLineColor());
        assertEquals(2, loaded.getLineDotList().size());
        assertEquals("ZCE|F|SR|405", loaded.getContract().getContractNo());

        // Makes the loaded line the selected one, since deleteSelectAnalysisLine acts on the
        // current selection.
        data.exchangeSelectAnalysisLine(loaded);
        data.deleteSelectAnalysisLine();
        assertNull(data.getSelectAnalysisLine());
        assertEquals(stored, EsSettingApi.getAllStoreAnalysisLines().size());
        assertTrue(!data.getSelectedAnalysisLines().contains(loaded));
    }
}
