/*
 * Drives EsTradeLoginViewModel against the in-process TradeTestBackend. Each test submits a login,
 * uses backend.await to wait for the reply tagged with a given number, and then calls loginSuccess
 * as the login page would. The cases cover an account that needs an SMS second check, a wrong
 * password followed by the right one with the account saved, and a guoMi-channel login whose PIN
 * must not be stored when only the account is kept. Login state lives in the EsLoginAccountData
 * singleton and the data-module caches, so the SMS and guoMi tests clear both in finally blocks.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import me.goldze.mvvmhabit.base.BaseModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeLoginViewModelTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = TradeTestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Sets the backend's company and address numbers on the view model before any submit, so
     * submitLogin has a channel to send to; the name fields only feed display text.
     */
    private static EsTradeLoginViewModel<BaseModel> viewModel() {
        EsTradeLoginViewModel<BaseModel> viewModel = new EsTradeLoginViewModel<>(RuntimeEnvironment.getApplication());
        CloudTradeCompany company = new CloudTradeCompany();
        company.setCompanyNo(TradeTestBackend.COMPANY);
        company.setCompanyName("郑商所期货");
        company.setAddrTypeNo(TradeTestBackend.ADDR);
        company.setAddrTypeName("实盘");
        company.setTradeApi("DaystarTradeApi");
        viewModel.setCurrentCloudTradeCompany(company);
        return viewModel;
    }

    @Test
    public void smsSecondCheckOpensTheLoginOnlyWithTheSentCode() throws Exception {
        EsTradeLoginViewModel<BaseModel> viewModel = viewModel();
        try {
            // 10003 每次登录都需短信二次验证：登录页据此弹出验证码框，手机号取自 getSMSAuthMethod
            assertEquals(0, viewModel.submitLogin("10003", "135790", ""));
            assertEquals(10003, ((TradeLoginRsp) backend.await(97).getData()).getErrorCode());
            assertEquals("137****0003", EsDataApi.getSMSAuthMethod("ZCE", "10003", "T1").getSendAccount());

            // The 'S' method and the masked number from getSMSAuthMethod are passed unchanged; the
            // reply tagged 121 carries the serial id used below as the code.
            assertEquals(0, viewModel.qrySmsAuthCode("ZCE", "10003", "T1", 'S', "137****0003"));
            String sms = ((TrdSecondCheckCodeRsp) backend.await(121).getData()).getSecondSerialID();
            // A wrong code must come back with server error 10004 and must leave money data empty,
            // so the account has not logged in.
            assertEquals(0, viewModel.sendSmsAuthCode("ZCE", "10003", "T1", "wrong", 'T'));
            assertEquals(10004, backend.await(116).getSrvErrorCode());
            assertTrue(EsDataApi.getMoneyData("ZCE", "10003", "T1").isEmpty());

            // Sending the serial id succeeds with 0; the test waits for tag 82 before
            // loginSuccess, which makes 10003 current with one money entry.
            assertEquals(0, viewModel.sendSmsAuthCode("ZCE", "10003", "T1", sms, 'T'));
            assertEquals(0, backend.await(116).getSrvErrorCode());
            backend.await(82);
            viewModel.loginSuccess("10003", TradeTestBackend.COMPANY, TradeTestBackend.ADDR, "135790", "",
                    false, false, false);
            assertEquals("10003", EsLoginAccountData.getInstance().getCurrentAccount().getUserNo());
            assertEquals(1, EsDataApi.getMoneyData("ZCE", "10003", "T1").size());
        } finally {
            // Cleanup in finally keeps the singleton and data caches clean even when an assert
            // fails.
            EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10003", "T1");
            EsDataApi.tradeLogout("T1", "ZCE", "10003");
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        EsTradeLoginViewModel<BaseModel> viewModel = new EsTradeLoginViewModel<>(RuntimeEnvironment.getApplication());
        CloudTradeCompany company = new CloudTradeCompany();
        company.setCompanyNo(TradeTestBackend.COMPANY);
        company.setCompanyName("郑商所期货");
        company.setAddrTypeNo(TradeTestBackend.ADDR);
        company.setAddrTypeName("实盘");
        company.setTradeApi("DaystarTradeApi");
        viewModel.setCurrentCloudTradeCompany(company);
        // addressName ends with the address type name after a slash, so it is filled as a side
        // effect of setCurrentCloudTradeCompany.
        assertEquals("交易通道/实盘", viewModel.addressName.get());

        assertEquals(0, viewModel.submitLogin("10001", "000000", ""));
        TradeLoginRsp rsp = (TradeLoginRsp) backend.await(97).getData();
        // The wrong password is still sent (0) but the reply's error code is 10002.
        assertEquals(10002, rsp.getErrorCode());
        // cancelLogin drops the pending attempt, so the account is not recorded as logged in.
        viewModel.cancelLogin("10001");
        assertFalse(EsLoginAccountData.getInstance().isLogin(TradeTestBackend.COMPANY, "10001", TradeTestBackend.ADDR));

        // The submit is retried until it returns 0, so a non-zero return just after the cancel
        // does not fail the test.
        TradeTestBackend.waitUntil(() -> viewModel.submitLogin("10001", "111111", "") == 0);
        backend.await(82);
        // Read before loginSuccess; the last assert only requires that loginSuccess flips the
        // flag, whichever value it started with.
        boolean jump = viewModel.needDealJumpPage.get();
        // The first flag keeps the account; the saved entry's password is then the '&' marker, not
        // the text typed.
        viewModel.loginSuccess("10001", TradeTestBackend.COMPANY, TradeTestBackend.ADDR, "111111", "",
                true, false, false);
        assertTrue(EsLoginAccountData.getInstance().isLogin(TradeTestBackend.COMPANY, "10001", TradeTestBackend.ADDR));
        assertEquals("10001", EsLoginAccountData.getInstance().getCurrentAccount().getUserNo());
        // The first trade date is compared with LocalDate.now() in yyyy-MM-dd form.
        assertEquals(LocalDate.now().toString(), EsLoginAccountData.getInstance().getCurrentAccount().getTradeDate()[0]);
        assertTrue(EsLoginAccountData.getInstance().isSaved("10001", TradeTestBackend.COMPANY, TradeTestBackend.ADDR));
        assertEquals("&", viewModel.getAllStoredAccount().get(0).getPassword());
        assertTrue(jump != viewModel.needDealJumpPage.get());
    }

    @Test
    public void guoMiPinIsNotSavedWhenOnlyTheAccountIsKept() throws Exception {
        EsTradeLoginViewModel<BaseModel> viewModel = viewModel();
        // 国密通道：PIN 随登录信息一起发出
        CloudTradeCompany company = viewModel.getCurrentCloudTradeCompany();
        // These settings put the company the view model holds on the guoMi channel before
        // submitLogin is called.
        company.setSupportGm(true);
        company.setFactoryId(1);
        company.setBrokerId(TradeTestBackend.COMPANY);
        company.setCertIp("127.0.0.1");
        company.setCertPort(1);
        try {
            assertEquals(0, viewModel.submitLogin("10002", "123456", "1357"));
            // 只记住账号，不记住密码和 PIN
            viewModel.loginSuccess("10002", TradeTestBackend.COMPANY, TradeTestBackend.ADDR, "123456", "1357",
                    true, false, false);
            EsLoginAccountData.LoginAccount saved = viewModel.getAllStoredAccount().get(0);
            assertEquals("10002", saved.getUserNo());
            // With only the account kept, the stored PIN is the '&' marker and the guoMi info's
            // PIN is empty.
            assertEquals("&", saved.getPin());
            assertEquals("", saved.getGuoMiInfo().getPin());
        } finally {
            EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10002", "T1");
        }
    }
}
