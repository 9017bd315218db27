/*
 * Once startNotify registers it on EventBus, reacts to monitor events with action 261 that carry a
 * TriggeredMonitorOrder. It queues the order, opens the price warning activity and starts an alarm
 * through EsAlertHelper. When the helper returns a repeat interval, the alarm reposts itself on a
 * main-thread handler, tagged with the alert type, until removeAlarm cancels it. Triggered orders
 * accumulate until clearPriceWarningData is called.
 */
package com.zenbenia.ui.dm.trade;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.ui.base.EsPriceWarningMessageActivity;
import com.zenbenia.ui.utils.EsAlertHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒通知：预警触发时弹出提醒页并按设置响铃、震动，间隔提醒直到被移除。
 */
public class EsTradeNotification {
    private static final int ACTION_MONITOR_TRIGGERED = 261;
    private static final String ALERT_QUOTE_WARN = "QUOTE_WARN";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile EsTradeNotification sInstance;

    private final Context mContext;
    /**
     * Bound to the main looper, so repeated alarms run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Grows with each trigger and is returned live by getPriceWarningData.
     */
    private final List<TriggeredMonitorOrder> mPriceWarningData = new ArrayList<>();
    private MediaPlayer mMediaPlayer;

    public static EsTradeNotification getInstance(Context context) {
        if (sInstance == null) {
            synchronized (EsTradeNotification.class) {
                if (sInstance == null) {
                    sInstance = new EsTradeNotification(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private EsTradeNotification(Context context) {
        mContext = context;
    }

    public void startNotify() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonitorEvent(MonitorEvent event) {
        // Other actions and other payload types are ignored.
        if (event.getAction() != ACTION_MONITOR_TRIGGERED || !(event.getData() instanceof TriggeredMonitorOrder)) {
            return;
        }
        mPriceWarningData.add((TriggeredMonitorOrder) event.getData());
        Intent intent = new Intent(mContext, EsPriceWarningMessageActivity.class);
        // NEW_TASK is required to start an activity from the application context. SINGLE_TOP
        // reuses the warning page when it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
        startAlarm(ALERT_QUOTE_WARN);
    }

    public List<TriggeredMonitorOrder> getPriceWarningData() {
        return mPriceWarningData;
    }

    public void clearPriceWarningData() {
        mPriceWarningData.clear();
    }

    /**
     * 间隔提醒模式下返回间隔秒数，到时再次提醒
     */
    private void startAlarm(final String alertType) {
        if (mMediaPlayer == null) {
            // Created lazily once and then reused for every alarm.
            mMediaPlayer = new MediaPlayer();
        }
        // The returned value is the repeat interval in seconds. Zero or less means the alarm is
        // not rescheduled.
        int interval = EsAlertHelper.startAlarm(mContext, mMediaPlayer, alertType);
        if (interval > 0) {
            // Cancels any pending repeat for this type first, so at most one repeat is queued per
            // type. An interval of 5 schedules the next run 5000 ms ahead.
            mHandler.removeCallbacksAndMessages(alertType);
            // 以提醒类型为标记，便于按类型移除
            mHandler.postAtTime(new AlarmRunnable(alertType), alertType, SystemClock.uptimeMillis() + interval * 1000L);
        }
    }

    public void removeAlarm(String alertType) {
        // The handler compares the token by reference, so callers must pass the same string object
        // used when posting, such as the QUOTE_WARN constant.
        mHandler.removeCallbacksAndMessages(alertType);
        EsAlertHelper.stopAlarm();
    }

    private class AlarmRunnable implements Runnable {
        private final String mAlertType;

        AlarmRunnable(String alertType) {
            mAlertType = alertType;
        }

        @Override
        public void run() {
            // Calls startAlarm again, which reschedules as long as the helper keeps returning a
            // positive interval.
            startAlarm(mAlertType);
        }
    }
}
