/*
 * Drives two alert paths under Robolectric. In the first, a monitor event carrying one triggered
 * price order must start the price-warning message activity, whose notice dialog lists that order.
 * In the second, alert mode 1 with vibration only for price warnings must keep the vibrator on a
 * fixed cadence across six plays. Both tests share the application's stored settings and its main
 * looper, so the second writes its two alert settings back in a finally block.
 */
package com.zenbenia.ui.dm.trade;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.EsPriceWarningMessageActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsAlertHelper;
import com.zenbenia.ui.widget.dialog.EsPriceWarningNoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 预警触发（监控服务推送）后弹出提醒页，提示框列出触发的预警。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeNotificationTest {

    @Test
    public void triggeredWarningShowsNoticeDialog() {
        // Initialisation runs in a fixed order: UI first, then data with a user code, then
        // startNotify. The monitor event is posted only after all three.
        Application application = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(application);
        EsDataApi.init(application, "0001");
        // 主页面启动时开始接收预警
        EsTradeNotification.getInstance(application).startNotify();

        // The order carries a contract, a trigger price and an update time. The time string is
        // what the single dialog row is later searched for.
        TriggeredMonitorOrder order = new TriggeredMonitorOrder();
        order.setContractNo("ZCE|F|SR|601");
        order.setTriggerPrice(5600);
        order.setUpdateTime("10:15:00");
        // The event is posted with user number u1 and the order as data. Idling the main looper
        // runs whatever was queued on it before the started activity is read.
        MonitorEvent.build(261).setUserNo("u1").setData(order).post();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity only returns the intent the shadow application recorded. The
        // activity is then built from that intent by hand so that it creates its dialog.
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(EsPriceWarningMessageActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(EsPriceWarningMessageActivity.class, started).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EsPriceWarningNoticeDialog && dialog.isShowing());
        LinearLayout content = dialog.findViewById(R.id.es_price_warning_notice_dialog_content);
        // One triggered order must produce exactly one child row in the dialog's content layout.
        assertEquals(1, content.getChildCount());
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("10:15:00"));
    }

    @Test
    public void vibrationOnlyWarningVibratesSixTimes() {
        Application application = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(application);
        // 提醒方式1（响六遍），价格预警只开震动：铃声 2 秒一遍，每遍震一次（等 0.5 秒、震 0.5 秒）
        EsSettingApi.setSystemAlertMode(application, 1);
        EsSettingApi.setSystemAlertPriceVibrationSwitch(application, 2);
        // Every media source reports a 2000 ms duration, so play n starts at (n - 1) × 2000 ms.
        // The sixth play starts at 10 000 ms, its 0.5 s wait ends at 10 500 ms and its buzz ends
        // at 11 000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        try {
            // startAlarm must return 0 for the QUOTE_WARN key with these settings and a fresh
            // MediaPlayer.
            assertEquals(0, EsAlertHelper.startAlarm(application, new MediaPlayer(), "QUOTE_WARN"));
            Vibrator vibrator = application.getSystemService(Vibrator.class);
            // 第六次在 10 秒时开始（第六遍播完时才关铃声文件，本机关不了，不等到那时）
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10700));
            // At 10 700 ms the clock falls inside the sixth buzz, which runs from 10 500 to 11 000
            // ms.
            assertTrue(shadowOf(vibrator).isVibrating());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            // One more second reaches 11 700 ms, past the end of the sixth buzz, and the vibrator
            // must be idle.
            assertFalse(shadowOf(vibrator).isVibrating());
        } finally {
            // The settings are stored outside the test, so mode 1 and switch value 1 are written
            // back even when an assertion above fails.
            EsSettingApi.setSystemAlertMode(application, 1);
            EsSettingApi.setSystemAlertPriceVibrationSwitch(application, 1);
        }
    }
}
