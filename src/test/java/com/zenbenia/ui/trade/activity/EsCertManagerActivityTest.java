package com.zenbenia.ui.trade.activity;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.gm.GuoMiInfo;
import com.zenbenia.data.util.guomi.GuoMiManager;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsCertManagerActivityTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = TradeTestBackend.start();
        GuoMiInfo info = new GuoMiInfo();
        info.setFactoryId(1);
        info.setBrokerid("ZCE");
        info.setUserid("10001");
        info.setPwd("111111");
        info.setPin("1234");
        info.setCertip("127.0.0.1");
        info.setCertport(1);
        TradeLogin login = TradeTestBackend.account("10001");
        login.setGuoMiInfo(info);
        assertEquals(0, EsDataApi.tradeLogin(login, info.getPwd()));
        backend.await(82);
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("ZCE");
        account.setUserNo("10001");
        account.setAddrTypeNo("T1");
        account.setFactoryId(1);
        EsLoginAccountData.getInstance().setCurrentAccount(account);
    }

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        backend.stop();
    }

    @Test
    public void certificateIsListedAndDeleted() throws Exception {
        EsGuoMiAboutActivity about = Robolectric.buildActivity(EsGuoMiAboutActivity.class).setup().get();
        about.findViewById(R.id.es_item_cert_manager).performClick();
        EsCertManagerActivity activity = Robolectric.buildActivity(EsCertManagerActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        EsRecyclerView list = activity.findViewById(R.id.es_activity_guomi_cert_manager_rv);
        RecyclerView rv = (RecyclerView) list.getChildAt(1);
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rv.getChildCount() == 1;
        });
        assertEquals("CERT-0001",
                ((TextView) rv.getChildAt(0).findViewById(R.id.es_item_guomi_tv_cert_id)).getText().toString());

        // 删除证书需确认，成功后从列表移除
        rv.getChildAt(0).findViewById(R.id.es_item_guomi_tv_delete_cert).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rv.getChildCount() == 0;
        });
        GuoMiManager.getInstance().gmCertQuery("ZCE", "10001", "T1");
        assertEquals(0, ((List<?>) backend.await(5121).getData()).size());
    }
}
