/*
 * Drives a trade login for account 10002, whose bill is unconfirmed, and then the bill
 * confirmation page. The bill arrives as the backend's event 117. The test caches it the way the
 * login page does, opens the confirmation page with matching extras and presses confirm. Events
 * 118 and 82 must then arrive before the account has money data.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsBillConfirmActivityTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // Started after initUI and stopped in tearDown, so each test gets its own backend.
        backend = TradeTestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void confirmingTheBillCompletesTheLogin() throws Exception {
        // 10002 的结算单未确认：登录后先推送结算单
        assertEquals(0, EsDataApi.tradeLogin(TradeTestBackend.account("10002"), "123456"));
        // A return of 0 from tradeLogin only shows the request went out; the bill itself comes
        // later, as this event's data.
        BillData bill = (BillData) backend.await(117).getData();
        assertTrue(bill.getContent().contains("10002"));
        // 登录页收到结算单后缓存其内容并打开确认页
        EsLoginAccountData.getInstance().setBillContent("ZCE_10002_T1", bill.getContent());

        // The extras name the same company, user and address as the cache key "ZCE_10002_T1"; the
        // next assertion shows the page displays the content cached under that key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsBillConfirmActivity.class)
                .putExtra("Company", "ZCE").putExtra("User", "10002").putExtra("Address", "T1");
        EsBillConfirmActivity activity = Robolectric.buildActivity(EsBillConfirmActivity.class, intent).setup().get();
        assertEquals(bill.getContent(),
                ((TextView) activity.findViewById(R.id.es_login_bill_confirm_info)).getText().toString());

        activity.findViewById(R.id.es_trade_login_bill_confirm).performClick();
        assertTrue(activity.isFinishing());
        // A server error code of 0 on this event means the confirmation was accepted; one money
        // entry is expected only after it and event 82 have arrived.
        assertEquals(0, backend.await(118).getSrvErrorCode());
        backend.await(82);
        assertEquals(1, EsDataApi.getMoneyData("ZCE", "10002", "T1").size());
    }
}
