package com.zenbenia.ui.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.view.EsKLineDayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * K线页：从行情列表点合约进入（合约号与K线页），显示合约、日K线数据，左右滑动标题切换合约
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLineActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        com.zenbenia.ui.api.EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void openDayKLineAndSwitchContract() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, "ZCE|F|SR|405");
        intent.putStringArrayListExtra(EsUIApi.KEY_CONTRACT_LIST,
                new java.util.ArrayList<>(java.util.Arrays.asList("ZCE|F|SR|405", "ZCE|F|CF|405")));
        intent.putExtra(EsUIApi.KEY_PAGE, 3);
        KLineActivity activity = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ZCE|F|SR|405", EsKLineData.getInstance().getContractNo());
        assertEquals(3, EsKLineData.getInstance().getTabCurrentIndex());
        EsKLineDayView dayView = activity.findViewById(R.id.es_kline_activity_day_view);
        assertEquals(View.VISIBLE, dayView.getVisibility());
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            dayView.updateAdapter();
            return dayView.getItemCount() > 0;
        });
        assertTrue(dayView.getAdapterKLineEntity(dayView.getItemCount() - 1) != null);

        // 标题栏左滑切到下一个合约
        activity.kLineEvent(new com.zenbenia.ui.api.event.KLineEvent.Builder().setSender(2).setAction(1901).buildEvent());
        assertEquals("ZCE|F|CF|405", EsKLineData.getInstance().getContractNo());
    }
}
