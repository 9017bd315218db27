/*
 * Plays the configured alert sound and vibration for an alert type, optionally repeating.
 * startAlarm picks a repeat count from the alert type and the alert mode setting and calls
 * startAlarmTimes. startAlarmTimes opens the sound chosen by getSoundFile and prepares a
 * MediaPlayer; once prepared, it starts playback and one vibration through startVibrateOnce, but
 * only in normal ringer mode. Each playback completion replays and vibrates again, as configured,
 * while the shared static counter stays positive. After that it releases the player it created and
 * closes the sound descriptor. needSound and needVibration read per-type switches from settings,
 * and stopAlarm ends the repeat loop by resetting the counter.
 */
package com.zenbenia.ui.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIConstant;
import com.zenbenia.ui.setting.EsSettingApi;

import java.io.IOException;

public class EsAlertHelper {

    /**
     * A single-element array lets the anonymous completion listener change the count. Being
     * static, one counter is shared by every call, so a new startAlarmTimes or a stopAlarm
     * overwrites the count of a run still playing.
     */
    private static final int[] TIMES = {-1};  //循环次数

    /**
     * Returns -1 when neither sound nor vibration is switched on, or when the given player is
     * already playing; otherwise it returns 0, even when preparing the sound fails. With times = 5
     * the sound plays once on prepare, then restarts on the completions seen at counter 5, 4, 3, 2
     * and 1, six playbacks in all; the completion at counter 0 ends it. A times of 0 or -1 gives a
     * single playback. A null player makes this method own a new one and release it at the end,
     * while a passed-in player is left to the caller.
     */
    public static int startAlarmTimes(final Context context, MediaPlayer player,
                                      final String alertType, int times) {
        final boolean isNeedSound = needSound(context, alertType);
        // Repeats are timed by playback completions, so without sound the player still runs,
        // muted, when repeats are asked for.
        final boolean isNeedPlay = isNeedSound || times > 0;

        // With only vibration on and times of 0 or less, the player is still prepared, but the
        // prepared listener vibrates once and cleans up without playing.
        if (!isNeedSound && !needVibration(context, alertType)) {
            return -1;
        }

        final boolean ownsPlayer = player == null;
        if (player == null) {
            player = new MediaPlayer();
        }
        if (player.isPlaying()) {
            return -1;
        }

        // The counter is set before the listeners are attached; each completion reads it and then
        // decrements it.
        TIMES[0] = times;
        final MediaPlayer finalPlayer = player;
        // The descriptor is opened on every call. It is closed either by the completion listener
        // once repeats end, or by the prepared listener when nothing will play.
        final AssetFileDescriptor AFD = getSoundFile(context, alertType);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    // The check comes before the decrement, so a counter of 1 still replays, then
                    // drops to 0 so that the next completion finishes the run.
                    if (TIMES[0] > 0) {
                        if (isNeedPlay) {
                            mediaPlayer.start();
                        }
                        startVibrateOnce(context, alertType);
                    } else {
                        if (ownsPlayer) {
                            // Only a player created here is released, so a caller's player stays
                            // usable.
                            mediaPlayer.release();
                        }
                        AFD.close();
                    }
                    // The decrement also runs after the final completion, so the counter goes
                    // below zero; stopAlarm's -1 likewise makes the next completion finish.
                    TIMES[0]--;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            // reset clears any earlier data source, so a reused caller player can take the new
            // one.
            player.reset();
            player.setDataSource(AFD.getFileDescriptor(), AFD.getStartOffset(),
                    AFD.getLength());
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AudioManager audioManager = (AudioManager)
                            context.getSystemService(Context.AUDIO_SERVICE);
                    // In silent or vibrate mode neither sound nor vibration starts.
                    boolean isRingerNormal = audioManager != null && audioManager.getRingerMode()
                            == AudioManager.RINGER_MODE_NORMAL;
                    if (isRingerNormal){
                        if (isNeedPlay) {
                            // Volume is 0 when only repeats were asked for; the muted playback
                            // still paces the repeated vibrations.
                            finalPlayer.setVolume(isNeedSound ? 1 : 0, isNeedSound ? 1 : 0);
                            finalPlayer.start();
                        }
                        startVibrateOnce(context, alertType);
                    }
                    // When nothing starts, no completion will arrive, so the player and descriptor
                    // are cleaned up here instead.
                    if (!isRingerNormal || !isNeedPlay) {
                        if (ownsPlayer) {
                            finalPlayer.release();
                        }
                        try {
                            AFD.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @return -1：不震动 0：只震一次  大于0：震动周期 mileSecond
     */
    public static int startAlarm(Context context, MediaPlayer mediaPlayer, String alertType) {
        // These four types always get a single playback with no repeats, whatever the alert mode;
        // alertType must not be null here.
        if (alertType.equals("ORDER")
                || alertType.equals("MATCH")
                || alertType.equals("DELETE")
                || alertType.equals("CONDITION")) {
            return startAlarmTimes(context, mediaPlayer, alertType, -1);

        }

        // Mode 1 repeats five times and returns the result of startAlarmTimes. Mode 2 plays once
        // and returns the interval setting, or -1 if nothing started. Any other mode starts
        // nothing and returns 0.
        int alertMode = EsSettingApi.getSystemAlertMode(context);
        switch (alertMode) {
            case 1:
                return startAlarmTimes(context, mediaPlayer, alertType, 5);
            case 2:
                int startResult = startAlarmTimes(context, mediaPlayer, alertType, -1);
                if (startResult >= 0) {
                    return EsSettingApi.getSystemIntervals(context);
                } else {
                    return -1;
                }
        }
        return 0;
    }

    /**
     * The current playback is not stopped. The next completion sees a non-positive counter,
     * releases an owned player and closes the descriptor.
     */
    public static void stopAlarm() {
        TIMES[0] = -1;
    }

    public static void startVibrateOnce(Context context, String alertType) {
        if (!needVibration(context, alertType)) {
            return;
        }
        // On O and later the first segment has amplitude 0, so the device waits 500 ms, then
        // vibrates 500 ms. The legacy call waits 500 ms, then vibrates 500 ms. A repeat index of -1
        // means no repeat.
        long[] pattern = new long[]{500, 500};  // 停止 开启
        // Amplitude 255 is the maximum VibrationEffect accepts, applied to the second segment
        // only.
        int[] amplitudes = new int[]{0, 255};
        Vibrator vibrator;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1));
        }else{
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Sound is on only when the type's bell switch setting equals 2, and unknown types use the
     * order switch. A null alertType throws from the string switch.
     */
    public static boolean needSound(Context context, String alertType) {
        int bellSwitch;
        switch (alertType) {
            case "ORDER":
                bellSwitch = EsSettingApi.getSystemAlertOrderBellSwitch(context);
                break;
            case "MATCH":
                bellSwitch = EsSettingApi.getSystemAlertDealBellSwitch(context);
                break;
            case "DELETE":
                bellSwitch = EsSettingApi.getSystemAlertCancelBellSwitch(context);
                break;
            case "QUOTE_WARN":
                bellSwitch = EsSettingApi.getSystemAlertPriceBellSwitch(context);
                break;
            case "NET":
                bellSwitch = EsSettingApi.getSystemAlertNetworkBellSwitch(context);
                break;
            case "CONDITION":
                bellSwitch = EsSettingApi.getSystemAlertConditionBellSwitch(context);
                break;
            default:
                bellSwitch = EsSettingApi.getSystemAlertOrderBellSwitch(context);
                break;
        }
        return bellSwitch == 2;
    }

    /**
     * Uses the same rules as needSound, but reads the vibration switch settings: on only for the
     * value 2, with the order switch as fallback.
     */
    public static boolean needVibration(Context context, String alertType) {
        int bellSwitch;
        switch (alertType) {
            case "ORDER":
                bellSwitch = EsSettingApi.getSystemAlertOrderVibrationSwitch(context);
                break;
            case "MATCH":
                bellSwitch = EsSettingApi.getSystemAlertDealVibrationSwitch(context);
                break;
            case "DELETE":
                bellSwitch = EsSettingApi.getSystemAlertCancelVibrationSwitch(context);
                break;
            case "QUOTE_WARN":
                bellSwitch = EsSettingApi.getSystemAlertPriceVibrationSwitch(context);
                break;
            case "NET":
                bellSwitch = EsSettingApi.getSystemAlertNetworkVibrationSwitch(context);
                break;
            case "CONDITION":
                bellSwitch = EsSettingApi.getSystemAlertConditionVibrationSwitch(context);
                break;
            default:
                bellSwitch = EsSettingApi.getSystemAlertOrderVibrationSwitch(context);
                break;
        }
        return bellSwitch == 2;
    }

    /**
     * The caller owns the returned descriptor and must close it, as startAlarmTimes does.
     */
    public static AssetFileDescriptor getSoundFile(Context context, String alertType) {
        String soundKey;
        switch (alertType) {
            case "ORDER":
                soundKey = EsSettingApi.getSystemAlertOrderBellSelect(context);
                break;
            case "MATCH":
                soundKey = EsSettingApi.getSystemAlertDealBellSelect(context);
                break;
            case "DELETE":
                soundKey = EsSettingApi.getSystemAlertCancelBellSelect(context);
                break;
            case "QUOTE_WARN":
                soundKey = EsSettingApi.getSystemAlertPriceBellSelect(context);
                break;
            case "NET":
                soundKey = EsSettingApi.getSystemAlertNetworkBellSelect(context);
                break;
            case "CONDITION":
                soundKey = EsSettingApi.getSystemAlertConditionBellSelect(context);
                break;
            default:
                soundKey = EsSettingApi.getSystemAlertOrderBellSelect(context);
                break;
        }

        // A key missing from ALERT_NAME_LIST gives -1, which is mapped to 0, so it plays ding.
        // Indexes above 10 fall through to the default ready sound.
        int type = EsUIConstant.ALERT_NAME_LIST.indexOf(soundKey);
        type = type == -1 ? 0 : type;

        switch (type) {
            case 0:
                return context.getResources().openRawResourceFd(R.raw.ding);
            case 1:
                return context.getResources().openRawResourceFd(R.raw.mildlyalarming);
            case 2:
                return context.getResources().openRawResourceFd(R.raw.nassau);
            case 3:
                return context.getResources().openRawResourceFd(R.raw.pixiedust);
            case 4:
                return context.getResources().openRawResourceFd(R.raw.pizzicato);
            case 5:
                return context.getResources().openRawResourceFd(R.raw.ring_classic_02);
            case 6:
                return context.getResources().openRawResourceFd(R.raw.ring_digital_02);
            case 7:
                return context.getResources().openRawResourceFd(R.raw.ring_synth_02);
            case 8:
                return context.getResources().openRawResourceFd(R.raw.ring_synth_04);
            case 9:
                return context.getResources().openRawResourceFd(R.raw.tada);
            case 10:
                return context.getResources().openRawResourceFd(R.raw.tinkerbell);
            default:
                return context.getResources().openRawResourceFd(R.raw.ready);
        }
    }
}
