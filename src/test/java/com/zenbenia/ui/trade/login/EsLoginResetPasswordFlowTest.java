/*
 * Walks the reset-password flow from the login page through the identity check, the SMS code and
 * the new password, then shows the old password is rejected and the new one accepted. The test
 * subscribes itself to EventBus in setUp so trade events collect in a queue. await drains that
 * queue for a given action, and next waits for each page to start the following one before
 * building it. tearDown unregisters, logs the account out and stops the backend.
 */
package com.zenbenia.ui.trade.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsLoginResetPasswordFlowTest {

    private DataTestBackend backend;
    /**
     * Filled on whatever thread EventBus delivers on and drained by await on the test thread,
     * hence a blocking queue.
     */
    private final BlockingQueue<TradeEvent> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onTradeEvent(TradeEvent event) {
        events.add(event);
    }

    private TradeEvent await(int action) throws InterruptedException {
        // Waits up to 10000 ms in polls of up to 100 ms each. Events with any other action are
        // dropped, so awaiting one action consumes everything queued before it, and awaits must
        // follow the order in which events arrive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            TradeEvent event = events.poll(100, TimeUnit.MILLISECONDS);
            if (event != null && event.getAction() == action) {
                return event;
            }
        }
        throw new AssertionError("no TradeEvent " + action);
    }

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        EsLoginCompanyFragmentTest.registerArouterApi();
        backend = DataTestBackend.startUp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        EsDataApi.tradeLogout("D1", "DPR", "20001");
        backend.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * 等主线程收到回报后打开下一页
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // peek leaves the intent in place until the condition holds, and the get below then
            // consumes it, so each page transition is taken exactly once.
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && type.getName().equals(intent.getComponent().getClassName());
        });
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static TradeLogin dipper() {
        // Identifies the account by company, user and channel only; no trade API is set on this
        // request.
        TradeLogin login = new TradeLogin();
        login.setCompanyNo("DPR");
        login.setUserNo("20001");
        login.setAddrTypeNo("D1");
        return login;
    }

    @Test
    public void identityThenSmsCodeThenANewPassword() throws Exception {
        // 北斗星公司的登录页有“重置密码”，查询重置权限后进入身份验证
        EsTradeLoginActivity login = EsLoginCompanyFragmentTest.openAndPick("DPR");
        View reset = login.findViewById(R.id.es_login_reset_password_button);
        assertEquals(View.VISIBLE, reset.getVisibility());
        type(login, R.id.es_trade_login_account_edit, "20001");
        type(login, R.id.es_trade_login_password_edit, "999999");
        // The reset button is driven by a touch-down event rather than a click.
        reset.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        EsLoginIdentityActivity identity = next(login, EsLoginIdentityActivity.class);
        type(identity, R.id.es_login_identity_number_edit, "110101199404040044");
        type(identity, R.id.es_login_identity_phone_edit, "13600000004");
        identity.findViewById(R.id.es_login_identity_next_button).performClick();

        EsLoginSMSActivity sms = next(identity, EsLoginSMSActivity.class);
        sms.findViewById(R.id.es_login_sms_send_code_text).performClick();
        // The serial ID in the response carried by event 121 is typed back as the verification
        // code.
        String code = ((TrdSecondCheckCodeRsp) await(121).getData()).getSecondSerialID();
        // 离开去看短信，再回到验证码页
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(sms);
        // Pausing and then resuming before the code is entered mimics leaving the app to read the
        // SMS; the code must still be accepted afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(sms);
        type(sms, R.id.es_login_sms_verification_code_edit, code);
        sms.findViewById(R.id.es_login_sms_next_button).performClick();

        EsLoginResetPasswordActivity reset2 = next(sms, EsLoginResetPasswordActivity.class);
        // 通过短信验证不等于登录：登录页仍未登录该账号
        assertFalse(EsLoginAccountData.getInstance().isLogin("DPR", "20001", "D1"));
        type(reset2, R.id.es_trade_login_new_password_edit, "246810");
        type(reset2, R.id.es_trade_login_new_password_confirm_edit, "246810");
        reset2.findViewById(R.id.es_login_password_next_button).performClick();
        // Waits for a dialog that holds the reset content view and is showing, idling the main
        // looper on each check.
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog().findViewById(R.id.es_trade_login_reset_password_content) != null
                    && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals(reset2.getString(R.string.es_activity_password_trade_change_succeed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.es_trade_login_reset_password_content)).getText().toString());
        // Confirming the dialog starts the login page again.
        ShadowDialog.getLatestDialog().findViewById(R.id.es_trade_login_reset_password_confirm).performClick();
        assertEquals(EsTradeLoginActivity.class.getName(),
                shadowOf(reset2).getNextStartedActivity().getComponent().getClassName());

        // 旧密码被拒，新密码可以登录
        assertEquals(0, EsDataApi.tradeLogin(dipper(), "112233"));
        // A return of 0 from tradeLogin only means the request was sent; the answer arrives as
        // event 97, here with error code 10002 for the old password.
        assertEquals(10002, ((TradeLoginRsp) await(97).getData()).getErrorCode());
        // Retried until the call returns 0, and the answer to that request must then carry error
        // code 0.
        TradeTestBackend.waitUntil(() -> EsDataApi.tradeLogin(dipper(), "246810") == 0);
        assertEquals(0, ((TradeLoginRsp) await(97).getData()).getErrorCode());
    }
}
