package com.example.myzce.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 版本更新：发现新版本时提示
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateActivityTest {

    @Test
    public void newerVersionIsOffered() throws Exception {
        MainActivity main = ShellTest.startMain();
        ARouter.getInstance().build("/estar/updateActivity").navigation(main);
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof UpdateActivity);
        ShellTest.waitFor("update dialog", () -> ShellTest.dialogText().contains("发现新版本"));
        assertTrue(ShellTest.dialogText().contains("1.2.8.0"));
    }
}
