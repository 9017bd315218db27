/*
 * Logs in through the API, opens the system settings page from the main screen and taps exit. It
 * then checks, with no wait, that the login flag is false, the stored token is empty and the page
 * is finishing.
 */
package com.example.myzce.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 系统设置：退出登录
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemSettingActivityTest {

    @Test
    public void exitLogsOut() throws Exception {
        MainActivity main = ShellTest.startMain();
        ShellTest.apiLogin("zcetrader", "trade123");
        AppRoutingTable.startSystemnActivity(main);
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof SystemSettingActivity);

        ShellTest.tap(page, R.id.exit);

        // The asserts follow the tap directly, so the exit handler must clear this state
        // synchronously.
        assertFalse(AppConfig.getLogin());
        assertEquals("", EsSPHelper.getToken());
        assertTrue(page.isFinishing());
    }
}
