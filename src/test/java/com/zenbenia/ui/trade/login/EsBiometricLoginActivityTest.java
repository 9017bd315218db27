/*
 * Exercises the biometric login page with Robolectric's biometric shadows in place of device
 * hardware. One account, ZCE/10001/T1, is saved, the device is set to support or lack biometrics,
 * the account's row is checked and login is pressed. With support, a prompt appears and the
 * account logs in only after the prompt succeeds; without support, no prompt is opened. Saved and
 * logged-in state live in the EsLoginAccountData singleton, so tearDown clears both.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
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
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsBiometricLoginActivityTest {

    @After
    public void tearDown() {
        // Removing the saved account and logging out keeps one test's state out of the next, since
        // the account data is reached through a single shared instance.
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    @Test
    public void aRecognisedFingerLogsTheCheckedAccountIn() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        // Robolectric 的生物识别影子类代替指纹/人脸硬件
        checkTheSavedAccountAndLogIn(true);
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertFalse(EsLoginAccountData.getInstance().isLogin("ZCE", "10001", "T1"));

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Each check idles the main looper, so callbacks posted after the successful prompt run
        // before isLogin is read.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return EsLoginAccountData.getInstance().isLogin("ZCE", "10001", "T1");
        });
        assertEquals(1, EsDataApi.getMoneyData("ZCE", "10001", "T1").size());
        backend.stop();
    }

    @Test
    public void withoutFingerOrFaceNoPromptIsOpened() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        // 设备既无指纹也无人脸：只提示，不发起识别
        checkTheSavedAccountAndLogIn(false);
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        backend.stop();
    }

    /**
     * 保存账号 ZCE/10001/T1，按设备能否识别打开生物识别登录页，勾选该账号并点登录
     */
    private static void checkTheSavedAccountAndLogIn(boolean canAuthenticate) {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // Password and pin are stored with the account so the page can log in without typing; the
        // pin is passed as it stands.
        EsLoginAccountData.LoginAccount saved = new EsLoginAccountData.LoginAccount();
        saved.setCompanyNo("ZCE");
        saved.setUserNo("10001");
        saved.setAddrTypeNo("T1");
        saved.setPassword("111111");
        saved.setPin("&");
        EsLoginAccountData.getInstance().addNewSavedAccount(saved);
        // The capability flag is set before the activity is built and before login is pressed; the
        // two tests differ only in this flag.
        BiometricManager biometric = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometric)).setCanAuthenticate(canAuthenticate);

        EsBiometricLoginActivity activity = Robolectric.buildActivity(EsBiometricLoginActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.es_trade_login_multi_account_recycler);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its rows; without it
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is taken to be the saved account, and clicking its layout checks it for login.
        list.getChildAt(0).findViewById(R.id.es_login_multi_account_item_layout).performClick();
        activity.findViewById(R.id.es_multi_account_login_button).performClick();
    }
}
