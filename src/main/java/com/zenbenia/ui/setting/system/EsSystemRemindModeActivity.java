/*
 * Shows the reminder settings screen: one row shows the current reminder mode and opens the
 * interval screen, and six alert rows (order, match, delete, condition, quote warning, network)
 * each have a bell icon and a vibration icon. All state lives in EsSettingApi, where a switch
 * value of 2 means on and the icon is drawn yellow; any other value draws it gray. Tapping a
 * vibration icon flips the stored value, recolours the icon from the re-read value and gives one
 * vibration as a preview when it turns on. Bell icons are only read here and open
 * EsSystemSoundActivity, so onResume re-reads every value to pick up changes made on the screens
 * this one launches.
 */
package com.zenbenia.ui.setting.system;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;

public class EsSystemRemindModeActivity extends EsCommonViewActivity {

    /**
     * Used only by vibrateOnce to preview a vibration switch that was just turned on.
     */
    private Vibrator mVibrator;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_remind_mode;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // Fetched during setup so the vibrator is ready before any vibration icon can be tapped.
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_system_remind_mode_title));
        initExplainText();
        initCheckButton();
        // Colours the icons for the first display; onResume repeats this on every return.
        setIconState();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both refreshes run on each resume, because EsSystemRemindTimeActivity stores the mode
        // and interval that the first row shows.
        setRemindMode();
        setIconState();
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_remind_mode, getString(R.string.es_setting_system_remind_mode));
        setExplainText(R.id.es_item_order_back, getString(R.string.es_setting_system_remind_mode_order_back));
        setExplainText(R.id.es_item_match_back, getString(R.string.es_setting_system_remind_mode_match_back));
        setExplainText(R.id.es_item_delete_back, getString(R.string.es_setting_system_remind_mode_delete_back));
        setExplainText(R.id.es_item_condition_back, getString(R.string.es_setting_system_remind_mode_condition_order));
        setExplainText(R.id.es_item_quote_warn_back, getString(R.string.es_setting_system_remind_mode_quote_warn));
        setExplainText(R.id.es_item_net_back, getString(R.string.es_setting_system_remind_mode_net_break_off));

        // Each row gets its own badge key, and the click handlers below clear a row's badge
        // through removeBafge once that row is used.
        setEsBadgeTextViewKey(R.id.es_item_remind_mode, "R-S-S-A-M");
        setEsBadgeTextViewKey(R.id.es_item_order_back, "R-S-S-A-OB");
        setEsBadgeTextViewKey(R.id.es_item_match_back, "R-S-S-A-MB");
        setEsBadgeTextViewKey(R.id.es_item_delete_back, "R-S-S-A-DB");
        setEsBadgeTextViewKey(R.id.es_item_condition_back, "R-S-S-A-C");
        setEsBadgeTextViewKey(R.id.es_item_quote_warn_back, "R-S-S-A-W");
        setEsBadgeTextViewKey(R.id.es_item_net_back, "R-S-S-A-N");
    }

    private void initCheckButton() {
        // The mode row only opens the interval screen; the mode is changed and stored there, not
        // here.
        findViewById(R.id.es_item_remind_mode).setOnClickListener(view ->
                startActivity(new Intent(mActivity, EsSystemRemindTimeActivity.class)));

        // The string key names the alert type that EsSystemSoundActivity is opened for, for this
        // row's bell icon.
        setFirstIconListener(R.id.es_item_order_back, "ORDER", EsSystemSoundActivity.class);
        // Each of the six vibration handlers follows the same steps and differs only in the
        // EsSettingApi getter and setter pair and the row id.
        getSecondIcon(R.id.es_item_order_back).setOnClickListener(view -> {
            EsSettingApi.setSystemAlertOrderVibrationSwitch(this, switchVibrationValue(EsSettingApi.
                    getSystemAlertOrderVibrationSwitch(this)));
            // The value is read back from storage after the write, so the colour matches what was
            // actually saved rather than a local copy.
            boolean isActive = EsSettingApi.getSystemAlertOrderVibrationSwitch(this) == 2;
            getSecondIcon(R.id.es_item_order_back).setTextColor(getIconColor(isActive));
            // Vibrating only on the switch to 2 gives the user a sample of the alert; turning it
            // off stays silent.
            if (isActive) {
                vibrateOnce();
            }
            // Clears this row's badge after any tap, whether the switch went on or off.
            removeBafge(R.id.es_item_order_back);
        });

        setFirstIconListener(R.id.es_item_match_back, "MATCH", EsSystemSoundActivity.class);
        getSecondIcon(R.id.es_item_match_back).setOnClickListener(view -> {
            EsSettingApi.setSystemAlertDealVibrationSwitch(this, switchVibrationValue(EsSettingApi.
                    getSystemAlertDealVibrationSwitch(this)));
            boolean isActive = EsSettingApi.getSystemAlertDealVibrationSwitch(this) == 2;
            getSecondIcon(R.id.es_item_match_back).setTextColor(getIconColor(isActive));
            if (isActive) {
                vibrateOnce();
            }
            removeBafge(R.id.es_item_match_back);
        });

        setFirstIconListener(R.id.es_item_delete_back, "DELETE", EsSystemSoundActivity.class);
        getSecondIcon(R.id.es_item_delete_back).setOnClickListener(view -> {
            EsSettingApi.setSystemAlertCancelVibrationSwitch(this, switchVibrationValue(EsSettingApi.
                    getSystemAlertCancelVibrationSwitch(this)));
            boolean isActive = EsSettingApi.getSystemAlertCancelVibrationSwitch(this) == 2;
            getSecondIcon(R.id.es_item_delete_back).setTextColor(getIconColor(isActive));
            if (isActive) {
                vibrateOnce();
            }
            removeBafge(R.id.es_item_delete_back);
        });

        setFirstIconListener(R.id.es_item_condition_back, "CONDITION", EsSystemSoundActivity.class);
        getSecondIcon(R.id.es_item_condition_back).setOnClickListener(view -> {
            EsSettingApi.setSystemAlertConditionVibrationSwitch(this, switchVibrationValue(EsSettingApi.
                    getSystemAlertConditionVibrationSwitch(this)));
            boolean isActive = EsSettingApi.getSystemAlertConditionVibrationSwitch(this) == 2;
            getSecondIcon(R.id.es_item_condition_back).setTextColor(getIconColor(isActive));
            if (isActive) {
                vibrateOnce();
            }
            removeBafge(R.id.es_item_condition_back);
        });

        setFirstIconListener(R.id.es_item_quote_warn_back, "QUOTE_WARN", EsSystemSoundActivity.class);
        getSecondIcon(R.id.es_item_quote_warn_back).setOnClickListener(view -> {
            EsSettingApi.setSystemAlertPriceVibrationSwitch(this, switchVibrationValue(EsSettingApi.
                    getSystemAlertPriceVibrationSwitch(this)));
            boolean isActive = EsSettingApi.getSystemAlertPriceVibrationSwitch(this) == 2;
            getSecondIcon(R.id.es_item_quote_warn_back).setTextColor(getIconColor(isActive));
            if (isActive) {
                vibrateOnce();
            }
            removeBafge(R.id.es_item_quote_warn_back);
        });

        setFirstIconListener(R.id.es_item_net_back, "NET", EsSystemSoundActivity.class);
        getSecondIcon(R.id.es_item_net_back).setOnClickListener(view -> {
            EsSettingApi.setSystemAlertNetworkVibrationSwitch(this, switchVibrationValue(EsSettingApi.
                    getSystemAlertNetworkVibrationSwitch(this)));
            boolean isActive = EsSettingApi.getSystemAlertNetworkVibrationSwitch(this) == 2;
            getSecondIcon(R.id.es_item_net_back).setTextColor(getIconColor(isActive));
            if (isActive) {
                vibrateOnce();
            }
            removeBafge(R.id.es_item_net_back);
        });
    }

    private void setRemindMode() {
        // Mode 1 is continuous reminding and shows only its label; every other mode value is shown
        // as interval reminding together with the stored number of seconds.
        if (EsSettingApi.getSystemAlertMode(this) == 1) {
            setArrowText(R.id.es_item_remind_mode, getString(R.string.es_setting_system_remind_mode_continues_remind));
        } else {
            // With an interval of 30 the row reads the interval label, a full-width colon, 30,
            // then the seconds unit text.
            int time = EsSettingApi.getSystemIntervals(this);
            setArrowText(R.id.es_item_remind_mode, getString(R.string.es_setting_system_remind_mode_interval_remind) +
                    "：" + time + getString(R.string.es_period_keyboard_second));
        }
    }

    /**
     * Uses the same rule for all twelve icons: a stored value of 2 gives yellow, anything else
     * gives gray, so an unset or unknown value shows as off.
     */
    private void setIconState() {

        int orderBellSwitch = EsSettingApi.getSystemAlertOrderBellSwitch(this);
        getFirstIcon(R.id.es_item_order_back).setTextColor(getIconColor(orderBellSwitch == 2));
        int dealBellSwitch = EsSettingApi.getSystemAlertDealBellSwitch(this);
        getFirstIcon(R.id.es_item_match_back).setTextColor(getIconColor(dealBellSwitch == 2));
        int cancelBellSwitch = EsSettingApi.getSystemAlertCancelBellSwitch(this);
        getFirstIcon(R.id.es_item_delete_back).setTextColor(getIconColor(cancelBellSwitch == 2));
        int conditionBellSwitch = EsSettingApi.getSystemAlertConditionBellSwitch(this);
        getFirstIcon(R.id.es_item_condition_back).setTextColor(getIconColor(conditionBellSwitch == 2));
        int priceBellSwitch = EsSettingApi.getSystemAlertPriceBellSwitch(this);
        getFirstIcon(R.id.es_item_quote_warn_back).setTextColor(getIconColor(priceBellSwitch == 2));
        int networkBellSwitch = EsSettingApi.getSystemAlertNetworkBellSwitch(this);
        getFirstIcon(R.id.es_item_net_back).setTextColor(getIconColor(networkBellSwitch == 2));

        int orderVibrationSwitch = EsSettingApi.getSystemAlertOrderVibrationSwitch(this);
        getSecondIcon(R.id.es_item_order_back).setTextColor(getIconColor(orderVibrationSwitch == 2));
        int dealVibrationSwitch = EsSettingApi.getSystemAlertDealVibrationSwitch(this);
        getSecondIcon(R.id.es_item_match_back).setTextColor(getIconColor(dealVibrationSwitch == 2));
        int cancelVibrationSwitch = EsSettingApi.getSystemAlertCancelVibrationSwitch(this);
        getSecondIcon(R.id.es_item_delete_back).setTextColor(getIconColor(cancelVibrationSwitch == 2));
        int conditionVibrationSwitch = EsSettingApi.getSystemAlertConditionVibrationSwitch(this);
        getSecondIcon(R.id.es_item_condition_back).setTextColor(getIconColor(conditionVibrationSwitch == 2));
        int priceVibrationSwitch = EsSettingApi.getSystemAlertPriceVibrationSwitch(this);
        getSecondIcon(R.id.es_item_quote_warn_back).setTextColor(getIconColor(priceVibrationSwitch == 2));
        int networkVibrationSwitch = EsSettingApi.getSystemAlertNetworkVibrationSwitch(this);
        getSecondIcon(R.id.es_item_net_back).setTextColor(getIconColor(networkVibrationSwitch == 2));
    }

    /**
     * Resolves the theme colour for the active or inactive state through ContextCompat, so it
     * works on every supported API level.
     */
    private int getIconColor(boolean isActive) {
        if (isActive) {
            return ContextCompat.getColor(this, R.color.es_theme_color_icon_main_yellow);
        } else {
            return ContextCompat.getColor(this, R.color.es_theme_color_icon_main_gray);
        }
    }

    /**
     * The pattern waits 500 ms at zero amplitude and then vibrates 500 ms at full amplitude (255);
     * a repeat index of -1 plays it once.
     */
    private void vibrateOnce() {
        long[] timings = {500, 500};
        int[] amplitudes = {0, 255};
        // VibrationEffect exists only from API 26, so earlier devices fall back to the deprecated
        // pattern call.
        if (Build.VERSION.SDK_INT >= 26) {
            VibrationEffect vibrationEffect;
            vibrationEffect = VibrationEffect.createWaveform(timings, amplitudes, -1);
            mVibrator.vibrate(vibrationEffect);
        } else {
            // In the legacy call the pattern alternates off and on starting with off, so the same
            // timings give the same 500 ms wait and 500 ms pulse.
            mVibrator.vibrate(timings, -1);
        }
    }

    /**
     * Toggles between the two stored states: 1 becomes 2 (on), and 2 or any other value, such as
     * an unset 0, becomes 1 (off).
     */
    private int switchVibrationValue(int item) {
        if (item == 1) {
            return 2;
        } else {
            return 1;
        }
    }
}
