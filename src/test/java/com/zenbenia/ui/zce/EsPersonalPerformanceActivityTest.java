/*
 * Checks that EsPersonalPerformanceActivity reports the logged-in account only while its web view
 * stays on the start page's site. A current account is set in the EsLoginAccountData singleton,
 * and the activity is built from the Intent that EsUIApi.startPersonalPerformance sends.
 * getCurrentUser is then read at three points: at start, after loading the start URL with a query,
 * and after loading a page on another host.
 */
package com.zenbenia.ui.zce;

import android.app.Application;
import android.content.Intent;

import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人成绩页：本站页面取得登录账号；页面里点到别的站点后，那里的页面取不到
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsPersonalPerformanceActivityTest {

    @After
    public void tearDown() {
        // Resets the shared singleton's account after each test so this login does not leak into
        // other tests.
        EsLoginAccountData.getInstance().setCurrentAccount(null);
    }

    @Test
    public void onlyTheOwnSiteGetsTheLogin() {
        Application application = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(application);
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("ZCE");
        account.setUserNo("10001");
        account.setAddrTypeNo("T1");
        account.setPassword("pw1");
        EsLoginAccountData.getInstance().setCurrentAccount(account);

        EsUIApi.startPersonalPerformance(application);
        // Robolectric records the started Intent instead of launching anything, so the test builds
        // the activity from it.
        Intent intent = shadowOf(application).getNextStartedActivity();
        EsPersonalPerformanceActivity activity = Robolectric.buildActivity(EsPersonalPerformanceActivity.class, intent).setup().get();
        // The user string is the user number and password of the account set above, joined by '#'.
        assertEquals("10001#pw1", activity.getCurrentUser());

        activity.mWebView.loadUrl(intent.getStringExtra("url") + "?page=2");
        // The start URL with a query added still counts as the own site.
        assertEquals("10001#pw1", activity.getCurrentUser());
        activity.mWebView.loadUrl("https://other.example/main/cup/myAchievementDetails");
        // A page on another host gives the empty string, not null.
        assertEquals("", activity.getCurrentUser());
    }
}
