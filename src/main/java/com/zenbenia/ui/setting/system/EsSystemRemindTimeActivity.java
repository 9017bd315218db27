/*
 * Edits the reminder mode (continuous or interval) and the interval in seconds, both kept in
 * EsSettingApi, where mode 1 is continuous and mode 2 is interval. The mode switch stores the new
 * mode, greys out or restores the interval row, and clears three named alarms in
 * EsTradeNotification. The interval field opens a custom integer keyboard instead of the system
 * one, and only in interval mode. When the keyboard is dismissed the value is clamped to 10 to 180
 * seconds and saved; onPause also saves whatever text the field holds. initCheckButton must run
 * before initKeyboard, because the keyboard is bound to the field that initCheckButton assigns.
 */
package com.zenbenia.ui.setting.system;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.dm.trade.EsTradeNotification;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.util.ArrayList;
import java.util.List;

public class EsSystemRemindTimeActivity extends EsCommonViewActivity {

    private EditText mEditText;
    /**
     * Inclusive range for the interval in seconds; the upper bound also goes to the keyboard as
     * its default text.
     */
    private final int LOW_TIME = 10;
    private final int HIGH_TIME = 180;
    private EsIntegerKeyboardWindow mKeyboard;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_remind_time;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_system_remind_mode_title));
        initExplainText();
        initCheckButton();
        initKeyboard();

        // Only continuous mode needs explicit greying here; otherwise the interval row keeps its
        // layout colours.
        if (EsSettingApi.getSystemAlertMode(this) == 1) {
            setRemindTimeSupport(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the field text on leaving the screen, so the value is stored even if the keyboard
        // was never dismissed.
        if (mEditText != null && !TextUtils.isEmpty(mEditText.getText().toString())) {
            EsSettingApi.setSystemIntervals(mActivity, Integer.parseInt(mEditText.getText().toString()));
        }
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_remind_mode, getString(R.string.es_setting_system_remind_mode));
        setExplainText(R.id.es_item_remind_time, getString(R.string.es_setting_system_remind_mode_interval_remind_time));

        setEsBadgeTextViewKey(R.id.es_item_remind_mode, "R-S-S-A-M-W");
        setEsBadgeTextViewKey(R.id.es_item_remind_time, "R-S-S-A-M-I");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initCheckButton() {
        List<EsClickWidgetBean> list = new ArrayList<>();
        // List order must match the stored mode values: position 0 is continuous (mode 1) and
        // position 1 is interval (mode 2).
        list.add(new EsClickWidgetBean(getString(R.string.es_setting_system_remind_mode_continues_remind), true));
        list.add(new EsClickWidgetBean(getString(R.string.es_setting_system_remind_mode_interval_remind), true));
        int index = EsSettingApi.getSystemAlertMode(this);
        // The stored mode starts at 1, so index - 1 gives the list position; the callback adds 1
        // back before storing it.
        setLongSwitchView(R.id.es_item_remind_mode).setData(list, index - 1, pos -> {
            EsSettingApi.setSystemAlertMode(this, pos + 1);
            setRemindTimeSupport(pos != 0);
            removeBafge(R.id.es_item_remind_mode);

            // Any mode change drops the alarms under these three keys, which are the same keys the
            // mode screen uses for the condition, network and quote-warning rows.
            EsTradeNotification.getInstance(this).removeAlarm("CONDITION");
            EsTradeNotification.getInstance(this).removeAlarm("NET");
            EsTradeNotification.getInstance(this).removeAlarm("QUOTE_WARN");
        });
        mEditText = findViewById(R.id.es_item_edit_text);
        // Stops the system keyboard from appearing, so input comes only from
        // EsIntegerKeyboardWindow.
        mEditText.setShowSoftInputOnFocus(false);
        mEditText.setText(String.valueOf(EsSettingApi.getSystemIntervals(this)));
        mEditText.setOnTouchListener((v, event) -> {
            // Masking the action ignores pointer-index bits, so the keyboard opens once per
            // touch-down and only in interval mode (2).
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (EsSettingApi.getSystemAlertMode(mActivity) == 2) {
                    showKeyboard();
                }
            }
            removeBafge(R.id.es_item_remind_time);
            // Returning false lets the EditText still handle the touch itself, for example to take
            // focus and place the cursor.
            return false;
        });

    }

    private void initKeyboard() {
        // Binds the keyboard to mEditText, which must already be assigned by initCheckButton.
        mKeyboard = new EsIntegerKeyboardWindow(mActivity, mEditText, String.valueOf(HIGH_TIME));
        mKeyboard.setNumberRangeText(LOW_TIME, HIGH_TIME);
        mKeyboard.setOnDismissListener(() -> {
            String text = mEditText.getText().toString();
            int number;
            // An empty field falls back to the maximum: no input gives 180.
            if (TextUtils.isEmpty(text)) {
                number = HIGH_TIME;
            } else {
                number = Integer.parseInt(text);
            }

            // Clamps to the allowed range, for example 5 becomes 10 and 300 becomes 180, and
            // writes the result back to both the field and storage.
            if (number < LOW_TIME) {
                number = LOW_TIME;
            } else if (number > HIGH_TIME) {
                number = HIGH_TIME;
            }

            mEditText.setText(String.valueOf(number));
            EsSettingApi.setSystemIntervals(mActivity, number);
        });
    }

    private void showKeyboard() {
        // Guards against a touch that arrives before initKeyboard has created the window.
        if (mKeyboard == null) return;
        mKeyboard.showWindow();
    }

    /**
     * Only recolours the label, unit and field and swaps the field background; whether the
     * keyboard opens is decided separately by the stored mode in the touch listener.
     */
    private void setRemindTimeSupport(boolean isSupport) {
        if (isSupport) {
            ((TextView) getView(R.id.es_item_remind_time, R.id.es_item_text)).setTextColor(ContextCompat.getColor(mActivity, R.color.es_theme_color_text_main_color));
            ((TextView) getView(R.id.es_item_remind_time, R.id.es_item_unit)).setTextColor(ContextCompat.getColor(mActivity, R.color.es_theme_color_text_main_color));

            EditText editText = getView(R.id.es_item_remind_time, R.id.es_item_edit_text);
            editText.setTextColor(ContextCompat.getColor(mActivity, R.color.es_subTextColor));
            editText.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.es_item_edit_bg));

        } else {
            ((TextView) getView(R.id.es_item_remind_time, R.id.es_item_text)).setTextColor(ContextCompat.getColor(mActivity, R.color.es_item_icon_not_support_select));
            ((TextView) getView(R.id.es_item_remind_time, R.id.es_item_unit)).setTextColor(ContextCompat.getColor(mActivity, R.color.es_item_icon_not_support_select));

            EditText editText = getView(R.id.es_item_remind_time, R.id.es_item_edit_text);
            editText.setTextColor(ContextCompat.getColor(mActivity, R.color.es_item_icon_not_support_select));
            editText.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.es_item_not_edit_bg));
        }
    }
}
