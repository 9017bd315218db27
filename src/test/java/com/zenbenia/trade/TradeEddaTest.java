/*
 * Tests the EDDA deposit flow for account 10001, which setUp logs in. Data delivered at login is
 * read first, then a deposit is tried before and after the bank account is authorised. Each
 * request returns 0 at once, its answer arrives as an event awaited by action, and statements are
 * then read back from the local lists.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.EddaUserBankBean;
import com.zenbenia.data.bean.trade.TrdEddaAuthReq;
import com.zenbenia.data.bean.trade.TrdEddaCashInoutReq;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.trade.bean.TrdEddaAuthRsp;
import com.zenbenia.trade.bean.TrdEddaCashInoutRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeEddaTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TradeTestBackend.start();
        backend.login("10001", "111111");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds a cash request in HKD from the same bank account that the authorisation below uses;
     * only the amount varies.
     */
    private static TrdEddaCashInoutReq deposit(double value) {
        TrdEddaCashInoutReq req = new TrdEddaCashInoutReq();
        req.setCompanyNo("ZCE");
        req.setUserNo("10001");
        req.setBankAccount("012-345678-9");
        req.setCurrencyNo("HKD");
        req.setCashType('I');
        req.setCashValue(value);
        return req;
    }

    @Test
    public void authoriseThenDeposit() throws Exception {
        // These lists are read straight after login with no query sent, so the login must already
        // have filled them.
        assertEquals(2, EsDataApi.getEddaBankList("ZCE", "10001", "T1").size());
        assertEquals(1, EsDataApi.getEddaNameList("ZCE", "10001", "T1").size());
        assertNotNull(EsDataApi.getEddaAgreementContent("ZCE", "10001", "T1"));
        // Looked up by bank name, giving code 004, the same code the authorisation request sends.
        assertEquals("004", EsDataApi.getEddaBankBean("ZCE", "10001", "T1", "汇丰银行").getBankCode());

        // a deposit from an account that is not authorised is refused
        assertEquals(0, EsDataApi.qryEddaBankTransfer(deposit(1000), "T1"));
        // Before authorisation the reply's send state is '4'; after it, the same request gives
        // '2'.
        assertEquals('4', ((TrdEddaCashInoutRsp) backend.await(4870).getData()).getSendState());

        TrdEddaAuthReq auth = new TrdEddaAuthReq();
        auth.setCompanyNo("ZCE");
        auth.setUserNo("10001");
        auth.setBankCode("004");
        auth.setBankAccount("012-345678-9");
        auth.setAccountHolder("ACCOUNT 10001");
        auth.setCurrencyNo("HKD");
        auth.setEddaLimitValue(50000);
        assertEquals(0, EsDataApi.qryEddaAuth(auth, "T1"));
        assertNotNull((TrdEddaAuthRsp) backend.await(4866).getData());

        assertEquals(0, EsDataApi.qryUserEddaBank("ZCE", "10001", "T1"));
        assertEquals("汇丰银行", ((EddaUserBankBean) backend.await(4869).getData()).getBankName());
        // The statement reply fills the local record list read just after; the test checks the
        // list length, not the event data.
        assertEquals(0, EsDataApi.qryEddaAuthStatement("ZCE", "10001", "T1", "2026-12-01", "2026-12-17"));
        backend.await(4867);
        assertEquals(1, EsDataApi.getEddaReplyRecordList("ZCE", "10001", "T1").size());
        // 最低入金金额由服务端登录时按币种下发，与授权额度无关
        assertEquals(100, EsDataApi.getEddaCashLimitBean("ZCE", "10001", "T1", "HKD").getEddaLimitValue(), 0.001);
        // No minimum is sent for CNY, so the lookup returns null.
        assertNull(EsDataApi.getEddaCashLimitBean("ZCE", "10001", "T1", "CNY"));

        assertEquals(0, EsDataApi.qryEddaBankTransfer(deposit(1000), "T1"));
        assertEquals('2', ((TrdEddaCashInoutRsp) backend.await(4870).getData()).getSendState());
        // Waits until element 7 of the first money record equals the 1000 deposited.
        TradeTestBackend.waitUntil(() -> EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[7] == 1000);
        // The transfer statement follows the same pattern and leaves one cash record.
        assertEquals(0, EsDataApi.qryEddaTransferStatement("ZCE", "10001", "T1", "2026-12-01", "2026-12-17"));
        backend.await(4871);
        assertEquals(1, EsDataApi.getEddaCashRecordList("ZCE", "10001", "T1").size());
    }
}
