/*
 * Drives the price-warning flow end to end under Robolectric against the in-process test backend.
 * Tapping the price-warning row in the settings drawer first opens the quote login screen, and
 * only after logging in is the warning list started. The test then adds a warning from the K-line
 * panel for one contract and checks that the backend holds a waiting monitor order. It also checks
 * that the list shows one row with one visible condition, and that deleting every row empties the
 * list. The test relies on setUp having started the backend and logged nothing in, and on tearDown
 * logging the "demo" account out again.
 */
package com.zenbenia.ui.right.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myzce.utils.ZceSdkData;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.kline.KLineActivity;
import com.zenbenia.ui.kline.KLinePanel;
import com.zenbenia.ui.setting.quote.EstarLoginActivity;
import com.zenbenia.ui.trade.login.EsLoginCompanyFragmentTest;
import com.zenbenia.ui.widget.EsSetting;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Started fresh in setUp and stopped in tearDown; the awaits below wait on events it delivers.
     */
    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // UI setup, router registration (through the helper of EsLoginCompanyFragmentTest),
        // backend start and SDK init all run before any screen is built, because the clicks below
        // route and send requests through them.
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        EsLoginCompanyFragmentTest.registerArouterApi();
        backend = DataTestBackend.startUp();
        ZceSdkData.getInstance().initGetuiSdk(app);
    }

    @After
    public void tearDown() {
        // The test logs in as "demo" and leaves that login behind, so it is logged out before the
        // backend stops.
        EsQuoteApi.logoutMonitor("demo");
        backend.stop();
    }

    @Test
    public void warningIsSetAndListedAsWaiting() throws Exception {
        // 未登录行情账号时，右侧栏点价格预警先打开行情登录，登录后进入价格预警页
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The drawer is hosted in a plain Activity and given an exact 1080x1920 measure and
        // layout; without layout its RecyclerView has no child rows and the search loop below
        // finds nothing.
        EsSetting drawer = new EsSetting(host);
        host.setContentView(drawer);
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 1080, 1920);
        RecyclerView items = drawer.findViewById(R.id.es_setting_rv);
        // Each row's second child is its title; every row whose text equals the price-warning
        // string is clicked, and the loop does not stop at the first match.
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) items.getChildAt(i);
            if (host.getString(R.string.es_setting_fragment_price_warn).equals(((TextView) item.getChildAt(1)).getText().toString())) {
                item.performClick();
            }
        }
        // With no quote account logged in, the click started the login screen rather than the
        // warning list, so that intent builds the login activity.
        EstarLoginActivity login = Robolectric.buildActivity(EstarLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.es_activity_estar_login_account)).setText("demo");
        ((EditText) login.findViewById(R.id.es_activity_estar_login_password)).setText("123456");
        login.findViewById(R.id.es_activity_estar_login_button).performClick();
        // Login completes through the backend, so the test polls until the login screen finishes
        // itself.
        DataTestBackend.waitUntil(login::isFinishing);
        // The next started intent is the warning list; it is kept and used later to build that
        // screen.
        Intent warnings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EsPriceWarnActivity.class.getName(), warnings.getComponent().getClassName());
        // Waits for the backend's MonitorEvent with action 256 before the warning is added.
        backend.await(MonitorEvent.class, 256);

        // K线右侧面板点“添加价格预警”，为K线的合约设置预警
        Intent kline = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class).putExtra(EsUIApi.KEY_CONTRACT_NO, "ZCE|F|CF|405");
        // The K-line screen is opened for "ZCE|F|CF|405", and the panel entry is picked by its
        // string resource; that pick starts the edit screen.
        KLinePanel.choose(Robolectric.buildActivity(KLineActivity.class, kline).setup().get(), R.string.es_kline_activity_add_price_warn_monitor);
        EsPriceWarningEditActivity edit = Robolectric.buildActivity(EsPriceWarningEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.es_rise_price_to_one_edit)).setText("99999");
        edit.findViewById(R.id.es_price_warn_confirm_all).performClick();
        // Idling the main looper runs the work posted by the confirm click, after which the edit
        // screen must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        // After MonitorEvent 260 arrives, the data layer must hold a waiting monitor order for the
        // same contract.
        backend.await(MonitorEvent.class, 260);
        assertNotNull(EsDataApi.getWaitTriggeredMonitorOrder("ZCE|F|CF|405"));

        EsPriceWarnActivity list = Robolectric.buildActivity(EsPriceWarnActivity.class, warnings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EsRecyclerView waitList = list.findViewById(R.id.es_activity_price_warn_wait_list);
        // EsRecyclerView wraps the real RecyclerView as its child at index 1.
        RecyclerView rv = (RecyclerView) waitList.getChildAt(1);
        assertEquals(1, rv.getAdapter().getItemCount());

        // 行内预警条件只列出设置过的一条
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The row views exist only after a layout, and findViewById on the first row needs them.
        rv.layout(0, 0, 1080, 1920);
        ViewGroup conditions = rv.getChildAt(0).findViewById(R.id.es_item_price_warn_ll_condition);
        // Counts the visible children of the row's condition container; with one price set, the
        // expected count is 1.
        int shown = 0;
        for (int i = 0; i < conditions.getChildCount(); i++) {
            shown += conditions.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);

        // 删除 → 全选 → 删除 → 确定：删除回报到达后该行从列表消失
        list.findViewById(R.id.es_activity_price_warn_delete).performClick();
        list.findViewById(R.id.es_activity_price_warn_choose_all).performClick();
        list.findViewById(R.id.es_activity_price_warn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        // The row goes only when the delete reply arrives, so the test polls until the adapter
        // count is 0.
        DataTestBackend.waitUntil(() -> rv.getAdapter().getItemCount() == 0);
    }
}
