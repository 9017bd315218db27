package com.zenbenia.ui.right.monitor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myzce.utils.ZceSdkData;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 价格预警：在合约上设置预警，确认后出现在预警列表的待触发页
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsPriceWarningEditActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        backend = DataTestBackend.startUp();
        ZceSdkData.getInstance().initGetuiSdk(app);
        assertEquals(0, EsQuoteApi.quoteLogin("demo", "123456"));
        backend.await(MonitorEvent.class, 256);
    }

    @After
    public void tearDown() {
        EsQuoteApi.logoutMonitor("demo");
        backend.stop();
    }

    @Test
    public void warningIsSetAndListedAsWaiting() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsPriceWarningEditActivity.class);
        intent.putExtra("contractNo", "ZCE|F|CF|405");
        EsPriceWarningEditActivity edit = Robolectric.buildActivity(EsPriceWarningEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.es_rise_price_to_one_edit)).setText("99999");
        edit.findViewById(R.id.es_price_warn_confirm_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        backend.await(MonitorEvent.class, 260);
        assertNotNull(EsDataApi.getWaitTriggeredMonitorOrder("ZCE|F|CF|405"));

        EsPriceWarnActivity list = Robolectric.buildActivity(EsPriceWarnActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EsRecyclerView waitList = list.findViewById(R.id.es_activity_price_warn_wait_list);
        RecyclerView rv = (RecyclerView) waitList.getChildAt(1);
        assertEquals(1, rv.getAdapter().getItemCount());

        // 行内预警条件只列出设置过的一条
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        ViewGroup conditions = rv.getChildAt(0).findViewById(R.id.es_item_price_warn_ll_condition);
        int shown = 0;
        for (int i = 0; i < conditions.getChildCount(); i++) {
            shown += conditions.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }
}
