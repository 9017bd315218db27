/*
 * Lets the user turn an alert bell on or off and pick one of its tones, for the alert type given
 * by the intent's "type" extra. All reads and writes of the two stored settings go through four
 * switch helpers keyed on that type, so mType must be set before any of them run. Picking a tone
 * first saves it. It then stops the shared MediaPlayer, reloads it with the matching raw resource
 * and plays it. The player is stopped on pause and released on destroy. While the stored switch
 * value is 1 (off), the tone rows are greyed out and their clicks are ignored.
 */
package com.zenbenia.ui.setting.system;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIConstant;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.dm.trade.EsTradeNotification;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EsSystemSoundActivity extends EsCommonViewActivity {
    /**
     * Alert type key from the intent. ORDER, MATCH, DELETE, QUOTE_WARN, NET and CONDITION each map
     * to their own stored switch and tone.
     */
    private String mType;
    /**
     * Shared by the tone clicks, initMediaPlayer and startAlarm. It becomes null after onDestroy
     * or a failed prepare, which is why each use checks it first.
     */
    private MediaPlayer mPlayer;
    // 循环播放次数
    final int[] times = {2};
    // 铃声列表
    private List<String> mVoiceList;
    // 铃声View的Id
    private List<Integer> mViewIdList;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_sound;
    }

    @Override
    protected void initPreData() {
        super.initPreData();

        // 初始化铃声列表
        mVoiceList = EsUIConstant.ALERT_NAME_LIST;
        mViewIdList = new ArrayList<>();
        // Eleven row ids, matched to mVoiceList by position. The loops index this list up to
        // mVoiceList.size(), so that list must not hold more than eleven names.
        mViewIdList = Arrays.asList(R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5,
                R.id.item_6, R.id.item_7, R.id.item_8, R.id.item_9, R.id.item_10, R.id.item_11);

        mPlayer = new MediaPlayer();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Read before the helpers below, since getSoundSwitch and getSoundSelect switch on it.
        mType = getIntent().getStringExtra("type");

        initToolbar(getString(R.string.es_setting_system_remind_mode_sound));

        initExplainText();

        initCheckButton();

        // 显示上次选中的铃声
        String select = getSoundSelect();
        // A stored name that is not in the list gives -1, which falls back to the first row, so a
        // row is checked either way.
        int originSelect = mVoiceList.indexOf(select);
        if (originSelect == -1) originSelect = 0;
        setIconChecked(mViewIdList.get(originSelect));

        // 若开关关闭, 铃声不支持选择
        if (getSoundSwitch() == 1)
            setVoiceSelectSupport(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped on pause so a tone does not keep playing after the user leaves; the player
        // itself is kept for reuse.
        if (mPlayer != null) mPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            // Nulling after release makes the click handler and startAlarm skip the released
            // player.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 说明文本初始化
     */
    private void initExplainText() {
        setExplainText(R.id.es_item_sound, getString(R.string.es_setting_system_remind_mode_sound));

        for (int i = 0; i < mVoiceList.size(); i++) {
            // Labels each row with its tone name by position.
            setExplainText(mViewIdList.get(i), mVoiceList.get(i));
        }
    }

    /**
     * CheckBox 选择性按钮初始化
     */
    private void initCheckButton() {
        // [开关][CheckBox列表内容 ]
        ArrayList<EsClickWidgetBean> dataType = new ArrayList<>();
        dataType.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        dataType.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));
        // 初始化铃声开关
        setSwitchView(R.id.es_item_sound).setData(dataType, getSoundSwitch() - 1, select -> {
            // 开关选择事件
            setSoundSwitch(select);
            // 若开关关闭, 停止播放铃声
            if (select == 0) {
                // Turning the bell off stops any tone still playing and greys the rows; the rows'
                // own check on the switch is what blocks new choices.
                if (mPlayer != null) mPlayer.stop();
                setVoiceSelectSupport(false);
            } else {
                setVoiceSelectSupport(true);
            }
        });

        for (int i = 0; i < mVoiceList.size(); i++) {
            final int index = i;
            setIconListener(mViewIdList.get(i)).setOnClickListener(v -> {
                // Greying the rows does not disable them, so clicks are dropped here while the
                // stored switch is 1 (off).
                if (getSoundSwitch() == 1) return;
                // 铃声选择事件
                setIconChecked(v.getId());
                // Must be saved before initMediaPlayer, which reads the tone back from the stored
                // setting rather than taking the index.
                setSoundSelect(mVoiceList.get(index));
                // 允许播放多次
                if (mPlayer == null) return;
                // Stopping halts a tone still playing from an earlier click. initMediaPlayer then
                // resets and prepares the player with the tone just saved, and startAlarm plays
                // it.
                mPlayer.stop();
                initMediaPlayer(mActivity);
                startAlarm(mActivity);
            });
        }
    }

    /**
     * Changes only the text and check-icon colours of each tone row: the main text colour and
     * price-up colour when on, the not-supported colour for both when off.
     */
    private void setVoiceSelectSupport(boolean support) {
        if (support) {
            for (int i = 0; i < mVoiceList.size(); i++) {
                ((TextView) findViewById(mViewIdList.get(i))
                        .findViewById(R.id.es_item_text))
                        .setTextColor(ContextCompat.getColor(mActivity, R.color.es_theme_color_text_main_color));

                ((EsIconTextView) findViewById(mViewIdList.get(i))
                        .findViewById(R.id.es_item_choose))
                        .setTextColor(ContextCompat.getColor(mActivity, R.color.es_priceUpColor));
            }
        } else {
            for (int i = 0; i < mVoiceList.size(); i++) {
                ((TextView) findViewById(mViewIdList.get(i))
                        .findViewById(R.id.es_item_text))
                        .setTextColor(ContextCompat.getColor(mActivity, R.color.es_item_icon_not_support_select));

                ((EsIconTextView) findViewById(mViewIdList.get(i))
                        .findViewById(R.id.es_item_choose))
                        .setTextColor(ContextCompat.getColor(mActivity, R.color.es_item_icon_not_support_select));
            }
        }
    }

    /**
     * 获取铃声开关选择的值
     */
    private int getSoundSwitch() {
        int result;
        // Unknown types fall back to the ORDER switch when reading. setSoundSwitch has no default
        // case, so a change made for such a type is not stored.
        switch (mType) {
            case "ORDER":
                result = EsSettingApi.getSystemAlertOrderBellSwitch(this);
                break;
            case "MATCH":
                result = EsSettingApi.getSystemAlertDealBellSwitch(this);
                break;
            case "DELETE":
                result = EsSettingApi.getSystemAlertCancelBellSwitch(this);
                break;
            case "QUOTE_WARN":
                result = EsSettingApi.getSystemAlertPriceBellSwitch(this);
                break;
            case "NET":
                result = EsSettingApi.getSystemAlertNetworkBellSwitch(this);
                break;
            case "CONDITION":
                result = EsSettingApi.getSystemAlertConditionBellSwitch(this);
                break;
            default:
                result = EsSettingApi.getSystemAlertOrderBellSwitch(this);
                break;
        }
        return result;
    }

    /**
     * 设置铃声的开关
     */
    private void setSoundSwitch(int select) {
        switch (mType) {
            case "ORDER":
                EsSettingApi.setSystemAlertOrderBellSwitch(this, select + 1);
                break;
            case "MATCH":
                EsSettingApi.setSystemAlertDealBellSwitch(this, select + 1);
                break;
            case "DELETE":
                EsSettingApi.setSystemAlertCancelBellSwitch(this, select + 1);
                break;
            case "QUOTE_WARN":
                EsSettingApi.setSystemAlertPriceBellSwitch(this, select + 1);
                // The price, network and condition types also call removeAlarm with their own key
                // when the switch changes; the order, match and delete types do not.
                EsTradeNotification.getInstance(this).removeAlarm("QUOTE_WARN");
                break;
            case "NET":
                EsSettingApi.setSystemAlertNetworkBellSwitch(this, select + 1);
                EsTradeNotification.getInstance(this).removeAlarm("NET");
                break;
            case "CONDITION":
                EsSettingApi.setSystemAlertConditionBellSwitch(this, select + 1);
                EsTradeNotification.getInstance(this).removeAlarm("CONDITION");
                break;
        }
    }

    /**
     * 获取当前系统选择哪个铃声
     */
    private String getSoundSelect() {
        String result;
        // Returns the stored tone name, which callers match against mVoiceList by name. An unknown
        // type reads the ORDER tone.
        switch (mType) {
            case "ORDER":
                result = EsSettingApi.getSystemAlertOrderBellSelect(this);
                break;
            case "MATCH":
                result = EsSettingApi.getSystemAlertDealBellSelect(this);
                break;
            case "DELETE":
                result = EsSettingApi.getSystemAlertCancelBellSelect(this);
                break;
            case "QUOTE_WARN":
                result = EsSettingApi.getSystemAlertPriceBellSelect(this);
                break;
            case "NET":
                result = EsSettingApi.getSystemAlertNetworkBellSelect(this);
                break;
            case "CONDITION":
                result = EsSettingApi.getSystemAlertConditionBellSelect(this);
                break;
            default:
                result = EsSettingApi.getSystemAlertOrderBellSelect(this);
                break;
        }
        return result;
    }

    /**
     * 设置铃声选择
     */
    private void setSoundSelect(String select) {
        // No default case, so an unknown type saves nothing.
        switch (mType) {
            case "ORDER":
                EsSettingApi.setSystemAlertOrderBellSelect(this, select);
                break;
            case "MATCH":
                EsSettingApi.setSystemAlertDealBellSelect(this, select);
                break;
            case "DELETE":
                EsSettingApi.setSystemAlertCancelBellSelect(this, select);
                break;
            case "QUOTE_WARN":
                EsSettingApi.setSystemAlertPriceBellSelect(this, select);
                break;
            case "NET":
                EsSettingApi.setSystemAlertNetworkBellSelect(this, select);
                break;
            case "CONDITION":
                EsSettingApi.setSystemAlertConditionBellSelect(this, select);
                break;
        }
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer(final Context context) {
        // Tones play on the music stream, so the media volume applies rather than the ringer
        // volume.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final AssetFileDescriptor file;

        // 获取铃声选择
        String select = getSoundSelect();
        // Same lookup as in initWidget: a name that is not in the list plays the first tone.
        int originSelect = mVoiceList.indexOf(select);
        if (originSelect == -1) originSelect = 0;

        // The tone's position in mVoiceList picks the raw resource, so the order of names there
        // must match these cases. Positions above ten play the default resource.
        switch (originSelect) {
            case 0:
                file = context.getResources().openRawResourceFd(R.raw.ding);
                break;
            case 1:
                file = context.getResources().openRawResourceFd(R.raw.mildlyalarming);
                break;
            case 2:
                file = context.getResources().openRawResourceFd(R.raw.nassau);
                break;
            case 3:
                file = context.getResources().openRawResourceFd(R.raw.pixiedust);
                break;
            case 4:
                file = context.getResources().openRawResourceFd(R.raw.pizzicato);
                break;
            case 5:
                file = context.getResources().openRawResourceFd(R.raw.ring_classic_02);
                break;
            case 6:
                file = context.getResources().openRawResourceFd(R.raw.ring_digital_02);
                break;
            case 7:
                file = context.getResources().openRawResourceFd(R.raw.ring_synth_02);
                break;
            case 8:
                file = context.getResources().openRawResourceFd(R.raw.ring_synth_04);
                break;
            case 9:
                file = context.getResources().openRawResourceFd(R.raw.tada);
                break;
            case 10:
                file = context.getResources().openRawResourceFd(R.raw.tinkerbell);
                break;
            default:
                file = context.getResources().openRawResourceFd(R.raw.ready);
                break;
        }

        // Replaces the previous listener on each call. With times[0] set to 1 by startAlarm, the
        // first completion sees 1, restarts and drops it to 0. The second sees 0, closes the
        // descriptor and drops it to -1, so each tone plays twice.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    if (times[0] > 0) {
                        mediaPlayer.start();
                    } else {
                        file.close();
                    }
                    times[0]--;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // reset returns the player to the idle state that setDataSource requires after an
            // earlier stop or play. prepare then loads synchronously, so startAlarm can call start
            // right away.
            mPlayer.reset();
            mPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mPlayer.prepare();
        } catch (IOException ex) {
            // A failed load releases and nulls the player, so later clicks and startAlarm skip
            // playback for the rest of this screen.
            mPlayer.release();
            mPlayer = null;
        } finally {
            try {
                // Runs whether or not loading succeeded.
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始播放铃声
     */
    public void startAlarm(Context context) {
        // 1. 决定是否允许播放、
        //    ① 获取系统是否有效, 即用户是否选择"响铃"
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Plays only in normal ringer mode. In silent or vibrate mode, or without an AudioManager,
        // the click still saves the tone but plays nothing.
        boolean isRingerNormal = false;
        if ((audioManager != null)) {
            isRingerNormal = (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
        }
        if (isRingerNormal) {
            // 2. 播放铃声
            if (mPlayer != null) {
                // Sets the repeat count that the completion listener set in initMediaPlayer reads.
                times[0] = 1;
                mPlayer.start();
            }
        }
    }
}
