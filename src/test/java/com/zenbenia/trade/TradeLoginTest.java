/*
 * Checks the login lifecycle against the test backend: a successful login fills the account's
 * money data and trade date, logout clears both, and a wrong password is refused with the server's
 * code and text. On the refused path, tradeLogin only reports whether the request went out. The
 * outcome arrives later as an event, which backend.await picks up by its number.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.manage.TradeTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeLoginTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TradeTestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginAndLogout() throws Exception {
        backend.login("10001", "111111");
        assertEquals(1, EsDataApi.getMoneyData("ZCE", "10001", "T1").size());
        assertEquals(1000000, EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[33], 0.001);
        // getTradeDate takes the user before the company, unlike getMoneyData. Its first element
        // is compared with today in the yyyy-MM-dd form that LocalDate.toString gives.
        assertEquals(LocalDate.now().toString(), EsDataApi.getTradeDate("10001", "ZCE", "T1")[0]);

        assertEquals(0, EsDataApi.tradeLogout("T1", "ZCE", "10001"));
        assertNull(EsDataApi.getTradeDate("10001", "ZCE", "T1"));
        assertEquals(0, EsDataApi.getMoneyData("ZCE", "10001", "T1").size());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerText() throws Exception {
        assertEquals(0, EsDataApi.tradeLogin(TradeTestBackend.account("10001"), "000000"));
        TradeEvent event = backend.await(97);
        TradeLoginRsp rsp = (TradeLoginRsp) event.getData();
        assertNotNull(rsp);
        assertEquals(10002, rsp.getErrorCode());
        assertEquals("密码错误", rsp.getErrorText());
        // the refused account can log in again with the right password
        TradeTestBackend.waitUntil(() -> EsDataApi.tradeLogin(TradeTestBackend.account("10001"), "111111") == 0);
        backend.await(82);
    }
}
