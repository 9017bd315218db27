/*
 * Logs in to the company numbered "SMG" through EsTradeLoginViewModel against the test backend.
 * After downloading its root certificate, the test walks from the trade menu to the certificate
 * manager and checks the listed certificate. It then posts a two-certificate list, deletes the
 * first through the confirm dialog, and refreshes to see an empty server list. The test object
 * subscribes itself to the default EventBus in setUp and queues each TradeEvent with action 5121;
 * tearDown unsubscribes, removes and logs out the account, and stops the backend.
 */
package com.zenbenia.ui.trade.activity;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.gm.SmsCertInfo;
import com.zenbenia.data.util.guomi.GuoMiManager;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.login.EsTradeLoginViewModel;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsCertManagerActivityTest {

    private DataTestBackend backend;
    /**
     * A blocking queue lets the test thread wait, with a timeout, for events delivered by the
     * backend on another thread.
     */
    private final BlockingQueue<TradeEvent> certLists = new LinkedBlockingQueue<>();

    @Subscribe
    public void onTradeEvent(TradeEvent event) {
        // Only action 5121 is queued; the test's own post with that action lands here too.
        if (event.getAction() == 5121) {
            certLists.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unsubscribing first keeps events raised during logout out of the queue.
        EventBus.getDefault().unregister(this);
        EsLoginAccountData.getInstance().removeLoginAccount("SMG", "30001", "G1");
        EsDataApi.tradeLogout("G1", "SMG", "30001");
        backend.stop();
    }

    @Test
    public void certificateIsListedAndDeleted() throws Exception {
        // 登录页选国密公司：先下载根证书，再以PIN码登录
        EsTradeLoginViewModel<BaseModel> login = new EsTradeLoginViewModel<>(RuntimeEnvironment.getApplication());
        // If no company numbered "SMG" is listed, none is set and the isGMLogin assertion fails.
        for (CloudTradeCompany company : EsDataApi.getCloudTradeCompanyList()) {
            if (company.getCompanyNo().equals("SMG")) {
                login.setCurrentCloudTradeCompany(company);
            }
        }
        assertTrue(login.isGMLogin.get());
        // The root certificate download finishes asynchronously, so the test polls until the file
        // exists for "SMG".
        login.checkRootCertFile();
        DataTestBackend.waitUntil(() -> GuoMiManager.getInstance().isRootCertFileExists(RuntimeEnvironment.getApplication(), 1, "SMG"));
        assertEquals(0, login.submitLogin("30001", "224466", "1234"));
        // A trade date for the account is used as the sign that the backend login has completed.
        DataTestBackend.waitUntil(() -> EsDataApi.getTradeDate("30001", "SMG", "G1") != null);
        // Records the logged-in account so that the trade menu built next shows the certificate
        // entry.
        login.loginSuccess("30001", "SMG", "G1", "224466", "1234", false, false, false);

        // 交易菜单显示国密证书，进入证书管理
        EsTradeAboutActivity menu = Robolectric.buildActivity(EsTradeAboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.es_trade_about_guomi).getVisibility());
        menu.findViewById(R.id.es_trade_about_guomi).performClick();
        EsGuoMiAboutActivity about = Robolectric.buildActivity(EsGuoMiAboutActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.es_item_cert_manager).performClick();
        EsCertManagerActivity activity = Robolectric.buildActivity(EsCertManagerActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        EsRecyclerView list = activity.findViewById(R.id.es_activity_guomi_cert_manager_rv);
        // The inner RecyclerView is child 1 of EsRecyclerView.
        RecyclerView rv = (RecyclerView) list.getChildAt(1);
        // The certificate query reply is handled on the main thread, so each poll idles the looper
        // until one row is shown.
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rv.getChildCount() == 1;
        });
        assertEquals("CERT-0001",
                ((TextView) rv.getChildAt(0).findViewById(R.id.es_item_guomi_tv_cert_id)).getText().toString());

        // 查询结果列出两张证书时，删掉第一张后列表只剩第二张
        SmsCertInfo first = (SmsCertInfo) ((List<?>) certLists.poll(10, TimeUnit.SECONDS).getData()).get(0);
        SmsCertInfo second = new SmsCertInfo();
        second.setCertID("CERT-0002");
        second.setCertInfo(first.getCertInfo());
        // The posted list goes to the screen and to this test's own queue, which is why the queue
        // is cleared before the refresh.
        EventBus.getDefault().post(new TradeEvent.Builder(5121).setData(new ArrayList<>(Arrays.asList(first, second))).buildEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rv.getChildCount());

        // 删除证书需确认，成功后从列表移除，刷新后服务端也已没有
        rv.getChildAt(0).findViewById(R.id.es_item_guomi_tv_delete_cert).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        // The row is removed only when the delete reply arrives, so the test polls until one row
        // is left.
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rv.getChildCount() == 1;
        });
        assertEquals("CERT-0002",
                ((TextView) rv.getChildAt(0).findViewById(R.id.es_item_guomi_tv_cert_id)).getText().toString());
        // Clearing the queue drops earlier replies and the self-posted list, so the next poll
        // returns only the refresh reply.
        certLists.clear();
        activity.findViewById(R.id.toolbar_right_first).performClick();
        TradeEvent refreshed = certLists.poll(10, TimeUnit.SECONDS);
        assertNotNull(refreshed);
        // An empty refreshed list shows that the server no longer holds the deleted certificate.
        assertEquals(0, ((List<?>) refreshed.getData()).size());
    }
}
