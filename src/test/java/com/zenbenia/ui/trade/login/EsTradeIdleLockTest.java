/*
 * Checks the idle lock end to end: with a 10-minute lock time, a logged-in account is logged out
 * only after 10 minutes pass with no touch, and the home page then opens the relogin prompt. The
 * test subscribes to the default EventBus to collect action-58 messages. It advances the main
 * looper's virtual clock instead of waiting in real time, and it reads login state from the
 * EsLoginAccountData singleton. Teardown resets the lock time to 0 and removes the account so the
 * shared singletons do not carry state into other tests.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.myzce.ui.main.MainActivity;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsTradeLogoutActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsLockAccountActivity;
import com.zenbenia.ui.utils.EsLoginTime;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeIdleLockTest {

    private TradeTestBackend backend;
    /**
     * Only action 58 is kept, so other events posted during the test cannot change the single
     * expected count.
     */
    private final List<EsEventMessage> logoutMessages = new ArrayList<>();

    @Subscribe
    public void onEvent(EsEventMessage msg) {
        if (msg.getAction() == 58) {
            logoutMessages.add(msg);
        }
    }

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = TradeTestBackend.start();
        // EventBus.getDefault() is process-wide, so this registration is undone in tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        EsSettingApi.setSystemLockAccountTime(0);
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        backend.stop();
    }

    @Test
    public void idleAccountIsLoggedOutAfterTheLockTime() throws Exception {
        backend.loginCurrent("10001", "111111");
        // 锁定设置中选“10分钟”后返回
        ActivityController<EsLockAccountActivity> setting = Robolectric.buildActivity(EsLockAccountActivity.class).setup();
        setting.get().findViewById(R.id.es_item_10_min).performClick();
        setting.get().finish();
        // Ends the settings activity's lifecycle the way leaving the page would, before the login
        // timer is started.
        setting.pause().stop().destroy();
        // The result is not used; the test relies on this call having armed the idle timer before
        // the clock is advanced.
        EsLoginTime.getInstance().isLoginSuccess();

        // 400 s is under the 600 s limit, so nothing fires yet; the touch below restarts the
        // count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(400));
        // 触摸后重新计时
        EsLoginTime.getInstance().userTouch();
        // 590 s after the touch is 10 s short of the limit; without the reset, 400 + 590 = 990 s
        // would already be past 600 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(590));
        assertTrue(EsLoginAccountData.getInstance().isLogin("ZCE", "10001", "T1"));
        assertTrue(logoutMessages.isEmpty());

        // 20 s more makes 610 s since the touch, past 600 s, so exactly one logout message is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(EsLoginAccountData.getInstance().isLogin("ZCE", "10001", "T1"));
        assertEquals(null, EsLoginAccountData.getInstance().getCurrentAccount());
        assertEquals(1, logoutMessages.size());

        // 主页收到58后打开重新登录提示
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // The captured message is fed straight to onEvent; the activity is built but not set up,
        // so only its event handling is exercised.
        main.onEvent(logoutMessages.get(0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EsTradeLogoutActivity.class.getName(), intent.getComponent().getClassName());
        // Setting up the logout page with the started intent must show a dialog at once.
        Robolectric.buildActivity(EsTradeLogoutActivity.class, intent).setup();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
