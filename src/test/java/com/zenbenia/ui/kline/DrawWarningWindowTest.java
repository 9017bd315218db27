/*
 * Checks the draw-warning flow on the K-line screen while a quote account is logged in to the
 * monitor service. Choosing the draw-warning panel item turns warning mode on and shows a toolbar
 * icon, and clicking that icon opens the warning window. A line moved two ticks above its start
 * and saved must become a waiting monitor order with that upper price. A second click on the icon
 * closes the window and leaves the mode. setUp and tearDown bracket every test with backend start,
 * quote login, monitor logout and clearing the warning flag on the EsKLineData singleton.
 */
package com.zenbenia.ui.kline;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.myzce.utils.ZceSdkData;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 画线预警：K线页右侧面板进入画线预警，预警线拖到现价上方后保存，成为行情账号的价格预警（待触发）
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawWarningWindowTest {

    private static final String CF = "ZCE|F|CF|405";

    /**
     * One backend per test, started in setUp and stopped in tearDown.
     */
    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // UI init comes before the backend starts. The SDK data init and the quote login follow,
        // and the login must return 0.
        EsUIApi.initUI(app);
        backend = DataTestBackend.startUp();
        ZceSdkData.getInstance().initGetuiSdk(app);
        assertEquals(0, EsQuoteApi.quoteLogin("demo", "123456"));
        // Waits on the backend for a MonitorEvent with code 256 before any test body runs.
        backend.await(MonitorEvent.class, 256);
    }

    @After
    public void tearDown() {
        EsKLineData.getInstance().setDrawWarning(false);
        EsQuoteApi.logoutMonitor("demo");
        backend.stop();
    }

    @Test
    public void savedWarnLineBecomesPriceWarning() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, CF);
        intent.putExtra(EsUIApi.KEY_PAGE, 3);
        KLineActivity activity = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        EsKLineDayView dayView = activity.findViewById(R.id.es_kline_activity_day_view);
        // Each poll refreshes the day view's adapter, because the condition needs both valid bet
        // data and at least one item in the view.
        DataTestBackend.waitUntil(() -> {
            dayView.updateAdapter();
            return EsKLineData.getInstance().getBetData().isValid() && dayView.getItemCount() > 0;
        });

        // 右侧面板中的画线预警打开预警模式，标题栏换出画线预警图标，点它
        KLinePanel.choose(activity, R.string.es_setting_draw_line_monitor);
        assertTrue(EsKLineData.getInstance().isDrawWarning());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.es_kline_toolbar_right_seven).getVisibility());
        activity.findViewById(R.id.es_kline_toolbar_right_seven).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DrawWarningWindow window = (DrawWarningWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());

        // 新预警线在现价处，拖到现价上方 2 跳后由K线图标注序号
        DrawWarnLine line = EsKLineData.getInstance().getSelectedWarnLine();
        // For a hypothetical start of 16000 and a tick of 5, this gives 16000 + 2 × 5 = 16010, the
        // value later expected as higherPrice1.
        double price = line.getPrice() + 2 * EsKLineData.getInstance().getTickPrice();
        line.setPrice(price);
        // Measuring, laying out and drawing the decor view at 1080 × 1920 into an off-screen
        // bitmap runs a full draw pass of the chart before the save click.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        window.getContentView().findViewById(R.id.es_kline_draw_warning_operate).performClick();

        // After the backend reports code 260, the waiting monitor order for CF must have state '2'
        // and higherPrice1 equal to the line price within 1e-9.
        backend.await(MonitorEvent.class, 260);
        WaitTriggeredMonitorOrder order = EsDataApi.getWaitTriggeredMonitorOrder(CF);
        assertEquals('2', order.getState());
        assertEquals(price, order.getHigherPrice1(), 1e-9);

        // 再点画线预警图标退出预警模式
        activity.findViewById(R.id.es_kline_toolbar_right_seven).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
        assertFalse(EsKLineData.getInstance().isDrawWarning());
    }
}
