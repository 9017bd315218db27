/*
 * Verifies the multi-period chart screen reached from the K-line settings panel. It must start as
 * its own activity and show one chart per configured period, capped at DEFAULT_SHOW_ITEM_SIZE.
 * After resume, each chart must fill with at least 100 bars whose timestamps strictly increase.
 * Each chart's data is read by laying out the recycler and reading MultiChosenView's private
 * mDrawData field by reflection.
 */
package com.zenbenia.ui.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.EsKLineDrawData;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * 多周期：K线页设置面板点“多周期”，同一合约按设置的周期各画一张图，每张图都有历史行情服务器的K线
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsKLineMultiCycleActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // initConfiguration runs after the backend starts and writes the default settings,
        // including the period list that the test reads later.
        backend = DataTestBackend.startUp();
        // 启动页写入默认设置（含K线周期）
        EsUIApi.initConfiguration(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void periodsOfOneContractShowBars() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent kline = new Intent(app, KLineActivity.class).putExtra(EsUIApi.KEY_CONTRACT_NO, "ZCE|F|SR|405");
        // The K-line activity is built only to host the panel choice. The intent it records is
        // what launches the multi-period screen.
        KLinePanel.choose(Robolectric.buildActivity(KLineActivity.class, kline).setup().get(), R.string.es_setting_multi_period);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EsKLineMultiCycleActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EsKLineMultiCycleActivity> controller =
                Robolectric.buildActivity(EsKLineMultiCycleActivity.class, intent).create().start();
        RecyclerView charts = controller.get().findViewById(R.id.es_multi_cycle_draw_recycler);
        int periods = EsKLineData.getInstance().getKLinePeriods().size();
        assertTrue(periods > 1);
        // The chart count is the smaller of the two values. For example, 5 periods with a show
        // size of 4 would give 4 charts.
        assertEquals(Math.min(periods, EsMultiCycleViewModel.DEFAULT_SHOW_ITEM_SIZE), charts.getAdapter().getItemCount());

        // onResume 订阅行情与历史行情，K线到达后随行情刷新补上；小时线要多日的分钟线、月线要多年的日线才画得满
        controller.resume().visible();
        // Every chart must reach 100 bars, so a single short chart keeps the poll going.
        DataTestBackend.waitUntil(() -> {
            for (EsKLineDrawData data : drawDataOfEachChart(charts)) {
                if (data.getKLineDataCount() < 100) {
                    return false;
                }
            }
            return true;
        });
        // 各周期的K线按时间先后排列（分钟线在交易时段内，几分钟一根的时间取所在时段）
        for (EsKLineDrawData data : drawDataOfEachChart(charts)) {
            // Timestamps are parsed as longs and compared with a strict less-than, so equal or
            // reversed neighbours fail.
            for (int i = 1; i < data.getKLineDataCount(); i++) {
                assertTrue(Long.parseLong(data.getKLineDataItem(i - 1).getDateTimeStamp())
                        < Long.parseLong(data.getKLineDataItem(i).getDateTimeStamp()));
            }
        }
    }

    /**
     * Idles the looper and lays the recycler out 5000 px tall so that every position has a bound
     * holder. findViewHolderForAdapterPosition returns null for positions that are not laid out.
     */
    private static EsKLineDrawData[] drawDataOfEachChart(RecyclerView charts) {
        shadowOf(Looper.getMainLooper()).idle();
        charts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        charts.layout(0, 0, 1080, 5000);
        EsKLineDrawData[] data = new EsKLineDrawData[charts.getAdapter().getItemCount()];
        try {
            Field drawData = MultiChosenView.class.getDeclaredField("mDrawData");
            drawData.setAccessible(true);
            for (int i = 0; i < data.length; i++) {
                View chart = charts.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_split_draw_view);
                data[i] = (EsKLineDrawData) drawData.get(chart);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as AssertionError, so the helper declares no
            // checked exceptions.
            throw new AssertionError(e);
        }
        return data;
    }
}
