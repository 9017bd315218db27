/*
 * Covers the version update notice. The first test starts the splash screen with consent already
 * given, follows it to the next activity and waits for a dialog naming the newest version. It
 * confirms that dialog and replays the recorded intent to build the update activity, which must
 * name the same version. The second test builds and destroys one update activity before any reply,
 * then builds another, and requires exactly one shown dialog, owned by the second activity.
 */
package com.example.myzce.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;

import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.guide.GuideActivity;
import com.zenbenia.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * 版本更新：首次启动提示包配置中的最新版本，立即更新后版本更新页提示同一版本；转屏后只有新页面提示
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateActivityTest {

    @Test
    public void newerVersionIsOffered() throws Exception {
        // Consent is set true so no privacy dialog intervenes and the splash screen can move
        // straight on.
        com.zenbenia.ui.utils.EsSPHelper.setPrivacyConfirm(true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().windowFocusChanged(true).get();
        // peekNextStartedActivity leaves the intent in place, so the follow call below can still
        // take it.
        ShellTest.waitFor("main screen", () -> shadowOf(guide).peekNextStartedActivity() != null);
        ShellTest.follow(guide);
        ShellTest.waitFor("update notice", () -> ShellTest.dialogText().contains("最新版本"));
        assertTrue(ShellTest.dialogText(), ShellTest.dialogText().contains("最新版本：1.2.8.0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        ShellTest.idle();

        // The intent is read through the application's shadow, so it is found whichever context
        // started it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(UpdateActivity.class, next).setup();
        ShellTest.waitFor("update dialog", () -> ShellTest.dialogText().contains("发现新版本"));
        assertTrue(ShellTest.dialogText().contains("1.2.8.0"));
    }

    @Test
    public void rotationWhileAskingShowsOneDialog() throws Exception {
        // 回复未到即转屏：原页面销毁，新页面再问一次
        Robolectric.buildActivity(UpdateActivity.class).create().destroy();
        UpdateActivity after = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        ShellTest.waitFor("update dialog", () -> ShellTest.dialogText().contains("发现新版本"));
        // One shown dialog means the destroyed activity showed nothing late. The dialog's base
        // context identifies the activity that owns it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(after, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
