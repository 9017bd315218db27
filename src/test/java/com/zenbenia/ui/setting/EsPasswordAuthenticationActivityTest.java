/*
 * Checks that the password screen turns biometric login on (setting goes from 1 to 2) only when
 * the typed password matches the current account's stored one. The device is simulated with
 * fingerprint hardware and one enrolled fingerprint. tearDown clears the current account
 * singleton.
 */
package com.zenbenia.ui.setting;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;

/**
 * 生物识别授权：输入当前交易账户的密码，密码正确且设备支持指纹时开启指纹登录
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsPasswordAuthenticationActivityTest {

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().setCurrentAccount(null);
    }

    @Test
    public void rightPasswordEnablesBiometricLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is set up before UI init and before the setting is first written.
        MMKV.initialize(app);
        EsUIApi.initUI(app);
        // 1 is the starting value; the test reads an unchanged 1 as not authorised and 2 as
        // enabled.
        EsSettingApi.setTradeFacialAuthenticationLogin(1);
        // The Robolectric shadow of the fingerprint service reports hardware and one default
        // fingerprint, so the device counts as fingerprint-capable.
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("demo");
        account.setCompanyName("Demo");
        account.setUserNo("u1");
        // "123456" is the stored password the screen compares the typed text against.
        account.setPassword("123456");
        EsLoginAccountData.getInstance().setCurrentAccount(account);

        EsPasswordAuthenticationActivity activity = Robolectric.buildActivity(EsPasswordAuthenticationActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.es_account_password_edit);
        password.setText("654321");
        activity.findViewById(R.id.es_btn_confirm).performClick();
        // 密码错误不授权
        assertEquals(1, EsSettingApi.getTradeFacialAuthenticationLogin());

        password.setText("123456");
        activity.findViewById(R.id.es_btn_confirm).performClick();
        assertEquals(2, EsSettingApi.getTradeFacialAuthenticationLogin());
    }
}
