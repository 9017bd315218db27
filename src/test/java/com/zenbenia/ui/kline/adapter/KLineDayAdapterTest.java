/*
 * Drives the day-bar K-line adapter against the local test backend. The shared EsKLineData
 * singleton is set up with a sugar futures contract, the daily period, MA as the main indicator
 * and MACD as the sub-indicator, and then history is subscribed. The adapter is polled until it
 * holds more than 20 bars. The test then checks that the adapter has one entity per bar and that
 * the last bar's MA and MACD values are right. Finally it recalculates with a different
 * sub-indicator key and checks the last bar's KDJ values.
 */
package com.zenbenia.ui.kline.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * K线页的日线：适配器按当前合约和周期取K线，并为选中的主图、副图指标算好数值
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLineDayAdapterTest {

    private DataTestBackend backend;

    /**
     * The backend is started before each test and stopped after it, so no backend outlives a test.
     */
    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void dayBarsCarryMainAndChildIndicators() throws Exception {
        EsKLineData kLineData = EsKLineData.getInstance();
        kLineData.init(RuntimeEnvironment.getApplication());
        kLineData.initParamData();
        kLineData.setContract(EsDataApi.getContract("ZCE|F|SR|405"));
        kLineData.setCurrentPeriods(new KLinePeriod('D', 1));
        kLineData.setMainParamsKey("MA");
        kLineData.setChildParamsKey("MACD");
        EsDataApi.subHisQuote("ZCE|F|SR|405");

        KLineDayAdapter adapter = new KLineDayAdapter();
        // setData is called inside the poll because history arrives asynchronously after
        // subHisQuote; stopping past 20 bars leaves enough closes for the 5-bar average checked
        // below.
        DataTestBackend.waitUntil(() -> {
            adapter.setData();
            return adapter.getCount() > 20;
        });

        List<HisQuoteData> bars = adapter.getDataList();
        assertEquals(bars.size(), adapter.getEntities().length);
        KLineEntity last = adapter.getEntityItem(bars.size() - 1);
        assertTrue(last.isMACDValid());
        assertEquals(3, last.getMACDIndex().size());
        // 第一条均线（5日）等于最近5根收盘价的平均
        double sum = 0;
        // Sums the last five closes; with more than 20 bars the start index is never negative.
        for (int i = bars.size() - 5; i < bars.size(); i++) {
            sum += bars.get(i).getClosePrice();
        }
        assertEquals(sum / 5, last.getMAIndex().get(0), 1e-6);

        // 切换副图指标后按新指标计算
        adapter.calculateData("KDJ");
        // After recalculating with the new key, the same last index is expected to hold three KDJ
        // values.
        assertEquals(3, adapter.getEntityItem(bars.size() - 1).getKDJIndex().size());
    }
}
