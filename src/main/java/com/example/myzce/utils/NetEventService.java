/*
 * Android Service that subscribes to quote and history-quote events on the default EventBus and
 * turns selected event actions into empty messages on a Handler bound to the main looper. On API
 * 26 and later it also runs in the foreground under its own notification channel. onCreate creates
 * the handler and registers with the bus, and onDestroy reverses both and leaves the foreground
 * state. The subscribers only post message codes, so any work tied to those codes runs on the main
 * thread.
 */
package com.example.myzce.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.util.EsLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** @noinspection deprecation*/
public class NetEventService extends Service{
    private static final String TAG = "NetEventService";
    /**
     * Used for both the channel and the notification builder, so the notification is posted under
     * the channel created here.
     */
    public static final String CHANNEL_ID_STRING = "zenbenia001";

    /**
     * Values for message.what. Quote events map to 0 and 1 and history events to 10 and 11, which
     * keeps the two sources distinct on one handler.
     */
    private static final int MSG_QUOTE_CONNECT = 0;
    private static final int MSG_QUOTE_DISCONNECT = 1;
    private static final int MSG_HIS_QUOTE_CONNECT = 10;
    private static final int MSG_HIS_QUOTE_DISCONNECT = 11;

    private Handler mHandle;

    @Override
    public void onDestroy() {
        EsLog.d(TAG, "stop NetEventService");
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (mHandle != null){
            // Passing null clears every pending message and callback, so none is delivered after
            // the service is destroyed.
            mHandle.removeCallbacksAndMessages(null);
        }
        // true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, "Zenbenia",
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            // Notification id for startForeground, which requires a non-zero id.
            int id = 1;
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            startForeground(id, notification);
        }
        mHandle = new Handler(getMainLooper(),
                new Handler.Callback() {
                    public boolean handleMessage (@NonNull Message message) {
                        switch (message.what){
                            case MSG_QUOTE_CONNECT:
                                break;
                            case MSG_QUOTE_DISCONNECT:
                                break;
                            case MSG_HIS_QUOTE_CONNECT:

                                break;
                            case MSG_HIS_QUOTE_DISCONNECT:

                                break;
                        }

                        return false;
                    }
                });
        // The check avoids a second register call on the same instance, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EsLog.d(TAG,"onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        // Returning null means binding to this service yields no interface.
        return null;
    }

    /**
     * BACKGROUND delivers on the posting thread if that is not the main thread, and otherwise on
     * EventBus's background thread. Any action value other than the two handled is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void quoteEvent(QuoteEvent event) {
        switch (event.getAction()) {
            case 33: // 行情登录成功
                if (mHandle !=null){
                    mHandle.sendEmptyMessage(MSG_QUOTE_CONNECT);
                }
                break;
            case 2: // 行情断开
                if (mHandle !=null){
                    mHandle.sendEmptyMessage(MSG_QUOTE_DISCONNECT);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void hisQuoteEvent(HisQuoteEvent event) {
        switch (event.getAction()) {
            case 65: // 历史行情登录成功
                if (mHandle != null){
                    mHandle.sendEmptyMessage(MSG_HIS_QUOTE_CONNECT);
                }
                break;
            case 2: // 历史行情断开
                if (mHandle !=null){
                    mHandle.sendEmptyMessage(MSG_HIS_QUOTE_DISCONNECT);
                }
                break;
            default:
                break;
        }
    }
}
