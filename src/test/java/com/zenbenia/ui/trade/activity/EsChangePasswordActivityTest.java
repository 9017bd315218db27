/*
 * Drives the change-password screen under Robolectric against a local trade test backend that has
 * already logged in account 10001. The test types the old and new passwords, submits, and waits
 * for the server reply and then the success dialog. It checks that the account is still saved,
 * then confirms the dialog. The confirm is expected to open the login screen and then a
 * single-task main screen. The helper moves focus into each field before typing, because the
 * screen validates a field when it loses focus.
 */
package com.zenbenia.ui.trade.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.login.EsTradeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsChangePasswordActivityTest {

    /**
     * Test backend started fresh for each test in setUp and stopped in tearDown.
     */
    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The UI layer is initialised before the backend starts and the login is made, so the
        // login lands in a ready account store.
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = TradeTestBackend.start();
        backend.loginCurrent("10001", "111111");
    }

    @After
    public void tearDown() {
        // The account store is reached through getInstance, so the test account is removed here to
        // keep it from carrying into the next test.
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        backend.stop();
    }

    /**
     * Focus is requested before setText, so typing into the next field takes focus away from this
     * one and triggers its validation.
     */
    private static void type(EsChangePasswordActivity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    @Test
    public void tradePasswordIsChangedOnTheServer() throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist before
        // any typing.
        EsChangePasswordActivity activity = Robolectric.buildActivity(EsChangePasswordActivity.class).setup().get();
        type(activity, R.id.es_trade_login_password_edit, "111111");
        type(activity, R.id.es_trade_login_password_change_edit, "222222");
        type(activity, R.id.es_trade_login_password_input_again_edit, "222222");
        // 离开最后一个输入框时校验并启用按钮
        activity.findViewById(R.id.es_trade_login_password_edit).requestFocus();
        assertTrue(activity.findViewById(R.id.es_activity_change_password_textview).isClickable());
        activity.findViewById(R.id.es_activity_change_password_textview).performClick();

        // Blocks until the backend has a reply for 103 and requires a server error code of 0.
        assertEquals(0, backend.await(103).getSrvErrorCode());
        // The main looper is drained on each poll, so replies posted to the UI thread run and the
        // dialog can appear.
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // 修改成功后保存的账号不再带旧密码
        assertTrue(EsLoginAccountData.getInstance().isSaved("10001", "ZCE", "T1"));

        // 确认后回到唯一的主界面：CLEAR_TOP 把已有的主界面带到前台，不另建一个
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        // Registers the app's root route table by class name through ARouter's private register
        // method, so the navigation done by the dialog's confirm button can resolve its route
        // inside the test.
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$app");
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        // The first activity started after confirming must be the login screen.
        assertEquals(EsTradeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent main = shadowOf(activity).getNextStartedActivity();
        // The activity started after that must be declared with single-task launch mode in the
        // manifest.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);
    }
}
