/*
 * Drives the splash screen through the privacy prompt under a paused main looper, where posted
 * work runs only when the test idles the looper. showPrivacy clears the stored consent flag before
 * building the activity, so the prompt is expected. click presses a dialog button and then drains
 * the looper, so the button's handlers have run before any assertion. One test refuses and checks
 * that the activity finishes without starting anything. The other agrees, waits for the next
 * activity, and then inspects the main screen's tabs and plate grid.
 */
package com.example.myzce.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.example.myzce.R;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * 启动：闪屏、隐私政策(同意/不同意)、行情启动、主页面的标签和板块抽屉
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuideActivityTest {

    /**
     * Consent is cleared before setup, which is why the test can expect the privacy dialog.
     * Reporting window focus and then idling the looper lets work posted during start and focus
     * run before the caller looks for the dialog.
     */
    private ActivityController<GuideActivity> showPrivacy() {
        com.zenbenia.ui.utils.EsSPHelper.setPrivacyConfirm(false);
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * In paused looper mode, work posted by the click handler would still be queued when the test
     * asserts, unless the looper is idled here.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        ActivityController<GuideActivity> controller = showPrivacy();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);

        click(dialog, R.id.es_custom_toast_dialog_tv_cancel);

        // Refusal must finish the activity, leave consent false and start no activity, so the app
        // closes instead of moving on.
        assertTrue(controller.get().isFinishing());
        assertFalse(com.zenbenia.ui.utils.EsSPHelper.getPrivacyConfirm());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void agreeingStartsQuotesThenMainActivity() throws Exception {
        ActivityController<GuideActivity> controller = showPrivacy();
        click(ShadowDialog.getLatestDialog(), R.id.es_custom_toast_dialog_tv_confirm);
        assertTrue(com.zenbenia.ui.utils.EsSPHelper.getPrivacyConfirm());

        // The next activity is started by background work. Each round advances the looper clock by
        // 100 ms and sleeps 50 ms of real time so other threads can deliver, for at most 30
        // seconds, which is under 600 rounds. On timeout next stays null, and the assertion below
        // reports the login_info text.
        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertNotNull("MainActivity not started: " + ((TextView) controller.get().findViewById(R.id.login_info)).getText(), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records started intents, so the captured intent is replayed to build
        // the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.ctl_table);
        // Five tabs are expected, and each label is read from the tab_text view inside the tab's
        // custom view, in the order of titles.
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"首页", "产品", "投教", "行情", "郑商所杯"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            assertEquals(titles[i], title.getText().toString());
        }
        GridLayout plates = main.findViewById(R.id.Gl_quote_plate_first);
        assertEquals(7, plates.getChildCount());
        // Child 2 of the seven grid children must carry the exchange name string resource.
        View zce = plates.getChildAt(2).findViewById(R.id.es_plate_group_name);
        assertEquals(main.getString(R.string.quote_type_zce), ((TextView) zce).getText().toString());
    }
}
