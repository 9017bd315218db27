/*
 * Tests trade logins that carry GuoMi settings, using GuoMiManager and a back end that setUp
 * starts but each test logs in itself. The first test posts an SSL-connection failure for the
 * account and checks that server messages are held back until the login completes again. The
 * second test queries, extends, re-pins and revokes the account's certificate, reading each query
 * answer from the action-5121 event.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.gm.GuoMiInfo;
import com.zenbenia.data.bean.trade.gm.SmsCertInfo;
import com.zenbenia.data.util.error.GuoMiErrorCode;
import com.zenbenia.data.util.guomi.GuoMiManager;
import com.zenbenia.manage.TradeTestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeGuoMiTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TradeTestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Settings for account 10001; the tests pass the same password to tradeLogin through getPwd().
     */
    private static GuoMiInfo guoMiInfo() {
        GuoMiInfo info = new GuoMiInfo();
        info.setFactoryId(1);
        info.setBrokerid("ZCE");
        info.setUserid("10001");
        info.setPwd("111111");
        info.setPin("1234");
        info.setCertip("127.0.0.1");
        info.setCertport(1);
        return info;
    }

    @Test
    public void loginAfterSslFailureShowsServerMessagesAgain() throws Exception {
        GuoMiInfo info = guoMiInfo();
        TradeLogin login = TradeTestBackend.account("10001");
        login.setGuoMiInfo(info);
        assertEquals(0, EsDataApi.tradeLogin(login, info.getPwd()));
        // The GuoMi layer reports a failed SSL connection, as the trade dispatcher posts it.
        EventBus.getDefault().post(new TradeEvent.Builder(3).setCompanyNo("ZCE").setUserNo("10001")
                .setAddressNo("T1").setSrvErrorCode(GuoMiErrorCode.S_SM_SSL_CONNECT_FAIL).buildEvent());
        GuoMiManager manager = GuoMiManager.getInstance();
        // While the failure is pending, showMessage answers false for this account.
        assertFalse(manager.showMessage("ZCE", "10001", "T1"));

        backend.await(82);
        // Runs the tasks queued on the main looper, so work posted there after the login finishes
        // before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue("logged in again, so no longer reconnecting", manager.showMessage("ZCE", "10001", "T1"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void certificateQueryDelayRevokeResetPin() throws Exception {
        GuoMiInfo info = guoMiInfo();
        TradeLogin login = TradeTestBackend.account("10001");
        login.setGuoMiInfo(info);
        assertEquals(0, EsDataApi.tradeLogin(login, info.getPwd()));
        backend.await(82);

        GuoMiManager manager = GuoMiManager.getInstance();
        assertEquals(0, manager.gmCertQuery("ZCE", "10001", "T1"));
        // The answer is a list of plain objects, and each one is cast to SmsCertInfo.
        List<Object> certs = (List<Object>) backend.await(5121).getData();
        assertEquals(1, certs.size());
        SmsCertInfo cert = (SmsCertInfo) certs.get(0);
        assertEquals("CERT-0001", cert.getCertID());
        assertEquals(1, cert.getIsCurrent());

        // The delay returns 0, and its effect shows only in the next query, as a later CertAfter.
        assertEquals(0, manager.gmCertDelay("ZCE", "10001", "T1"));
        assertEquals(0, manager.gmCertQuery("ZCE", "10001", "T1"));
        assertEquals("2028-12-31T23:59:59", ((SmsCertInfo) ((List<Object>) backend.await(5121).getData()).get(0)).getCertAfter());

        // Neither the PIN reset nor the revoke is awaited; the next query shows the revoked
        // certificate gone, leaving an empty list.
        assertEquals(0, manager.gmCertResetPin("ZCE", "10001", "T1", "5678"));
        assertEquals(0, manager.gmCertRevoke("ZCE", "10001", "T1", "CERT-0001"));
        assertEquals(0, manager.gmCertQuery("ZCE", "10001", "T1"));
        assertEquals(0, ((List<Object>) backend.await(5121).getData()).size());
    }
}
