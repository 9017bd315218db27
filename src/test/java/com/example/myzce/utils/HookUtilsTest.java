/*
 * Checks HookUtils.isSafe under Robolectric: the running app's own package name must pass, while a
 * different package name or null must fail.
 */
package com.example.myzce.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 启动安全检测：本应用在本机通过，被改包名的应用不通过
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HookUtilsTest {

    @Test
    public void appOnThisMachinePasses() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected name comes from the same Context, so this check passes whatever package
        // name the test build uses.
        assertTrue(HookUtils.isSafe(context, context.getPackageName()));
    }

    @Test
    public void repackagedAppFails() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(HookUtils.isSafe(context, "com.example.repack"));
        assertFalse(HookUtils.isSafe(context, null));
    }
}
