/*
 * Tests account tools of the trade back end, which setUp starts and tearDown stops for each test.
 * Each step sends a request, checks that the call returns 0, then awaits the event with the
 * expected action and checks its error code or data. Because await drops events with other
 * actions, the steps must run strictly one after another. The tests cover password and
 * money-password changes, trusted devices, SMS checks, risk queries and the analysis report; a
 * password reset gated by identity and SMS checks; and a login that completes only after a bill is
 * confirmed.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.data.bean.trade.CertificationSecondReq;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.data.bean.trade.UserTrustDevice;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.trade.bean.TrdAnalysisReportQryRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeAccountToolsTest {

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
    @SuppressWarnings("unchecked")
    public void passwordsDevicesSmsRiskAndReport() throws Exception {
        backend.login("10001", "111111");

        // A wrong old password is still sent, and the refusal comes back as server error 10002 on
        // the action-103 event.
        assertEquals(0, EsDataApi.modifyTradePassword("ZCE", "10001", "T1", "000000", "888888"));
        assertEquals(10002, backend.await(103).getSrvErrorCode());
        assertEquals(0, EsDataApi.modifyTradePassword("ZCE", "10001", "T1", "111111", "888888"));
        assertEquals(0, backend.await(103).getSrvErrorCode());
        assertEquals(0, EsDataApi.modifyMoneyPassword("ZCE", "10001", "T1", "CNY", "222222", "999999"));
        assertEquals(0, backend.await(104).getSrvErrorCode());

        UserTrustDevice device = new UserTrustDevice();
        device.setDeviceId("device-0002");
        device.setDeviceName("Robolectric");
        assertEquals(0, EsDataApi.addUserTrustDevice("ZCE", "10001", "T1", device));
        assertEquals(0, backend.await(273).getSrvErrorCode());
        assertEquals(0, EsDataApi.qryUserTrustDevice("ZCE", "10001", "T1"));
        // The list holds two entries after one device is added, so the account starts with one
        // trusted device on this server.
        assertEquals(2, ((List<UserTrustDevice>) backend.await(272).getData()).size());
        assertEquals(0, EsDataApi.removeUserTrustDevice("ZCE", "10001", "T1", device));
        assertEquals(0, backend.await(274).getSrvErrorCode());

        assertEquals(0, EsDataApi.qrySMSAuthCode("ZCE", "10001", "T1", 'S', "86-13800000001"));
        TrdSecondCheckCodeRsp sms = (TrdSecondCheckCodeRsp) backend.await(121).getData();
        CertificationSecondReq wrong = new CertificationSecondReq();
        wrong.setVertificateCode("x");
        // A code of "x" must be refused with a non-zero server error; the right code is the
        // SecondSerialID from the SMS reply.
        assertEquals(0, EsDataApi.secondCertificationQry(TradeTestBackend.account("10001"), wrong));
        assertTrue(backend.await(89).getSrvErrorCode() != 0);
        CertificationSecondReq right = new CertificationSecondReq();
        right.setVertificateCode(sms.getSecondSerialID());
        assertEquals(0, EsDataApi.secondCertificationQry(TradeTestBackend.account("10001"), right));
        assertEquals(0, backend.await(89).getSrvErrorCode());

        assertEquals(0, EsDataApi.qryRiskSettleCommodity("ZCE", "10001", "T1"));
        assertEquals(2, ((List<String>) backend.await(5633).getData()).size());
        assertEquals(0, EsDataApi.qryRiskTotalPosition("ZCE", "10001", "T1"));
        assertEquals(0, ((List<?>) backend.await(5634).getData()).size());

        // one fill on the trade date (today): counted in a report that includes that day only
        InsertOrder order = TradeTestBackend.order(TradeTestBackend.SR, 'B', 'O', "5900", 1);
        assertEquals(0, EsDataApi.openTradeOrder(order));
        backend.await(100);
        // The report range starts 16 days back. The first query ends today and so covers the fill,
        // giving matchCount 1, while the second ends yesterday and gives 0.
        String start = LocalDate.now().minusDays(16).toString();
        assertEquals(0, EsDataApi.qryUserAnalysisReport("ZCE", "10001", "T1", start, LocalDate.now().toString()));
        TrdAnalysisReportQryRsp report = (TrdAnalysisReportQryRsp) backend.await(275).getData();
        assertEquals('E', report.getReportState());
        assertEquals(start, report.getBeginDate());
        assertTrue(report.getReportData().contains("\"equity\""));
        assertTrue(report.getReportData().contains("\"matchCount\":1"));
        assertEquals(0, EsDataApi.qryUserAnalysisReport("ZCE", "10001", "T1", start, LocalDate.now().minusDays(1).toString()));
        assertTrue(((TrdAnalysisReportQryRsp) backend.await(275).getData()).getReportData().contains("\"matchCount\":0"));
    }

    @Test
    public void passwordResetAfterIdentityAndSmsCheck() throws Exception {
        // Before any identity check, the reset-permission query answers with server error 10065.
        assertEquals(0, EsDataApi.resetPwdPermissionsQry(TradeTestBackend.account("10001")));
        assertEquals(10065, backend.await(87).getSrvErrorCode());
        com.zenbenia.data.bean.trade.VerifyIdentityReq identity = new com.zenbenia.data.bean.trade.VerifyIdentityReq();
        identity.setCertificateNo("110101199001010011");
        assertEquals(0, EsDataApi.verCertificationQry(TradeTestBackend.account("10001"), identity));
        assertEquals("138****0001", ((com.zenbenia.data.bean.trade.TrdVerifyIdentityRsp) backend.await(88).getData()).getPhoneNo());
        // without the SMS check the old password is still required
        assertEquals(0, EsDataApi.modifyTradePassword("ZCE", "10001", "T1", "", "777777"));
        assertTrue(backend.await(103).getSrvErrorCode() != 0);
        assertEquals(0, EsDataApi.qrySMSAuthCode("ZCE", "10001", "T1", 'S', "86-13800000001"));
        String code = ((TrdSecondCheckCodeRsp) backend.await(121).getData()).getSecondSerialID();
        assertEquals(0, EsDataApi.SMSAuthCode("ZCE", "10001", "T1", code, 'S'));
        assertEquals(0, backend.await(116).getSrvErrorCode());
        assertEquals(0, EsDataApi.modifyTradePassword("ZCE", "10001", "T1", "", "777777"));
        assertEquals(0, backend.await(103).getSrvErrorCode());
        // Logging out and back in with 777777 shows that the new password took effect.
        assertEquals(0, EsDataApi.tradeLogout("T1", "ZCE", "10001"));
        backend.login("10001", "777777");
    }

    @Test
    public void billConfirmCompletesLogin() throws Exception {
        // Calls tradeLogin directly rather than login(), because account 10002 first gets a bill
        // event and completes its login only after billConfirm; login() would wait for 82 and drop
        // the bill event.
        assertEquals(0, EsDataApi.tradeLogin(TradeTestBackend.account("10002"), "123456"));
        TradeEvent bill = backend.await(117);
        assertTrue(((BillData) bill.getData()).getContent().contains("10002"));
        assertEquals(0, EsDataApi.billConfirm("ZCE", "10002", "T1"));
        assertEquals(0, backend.await(118).getSrvErrorCode());
        backend.await(82);
        // Once the login completes, the account holds one money record.
        assertEquals(1, EsDataApi.getMoneyData("ZCE", "10002", "T1").size());
    }
}
