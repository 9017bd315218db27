/*
 * Lets the user turn order splitting on or off and set the maximum quantity for each split order.
 * A two-option switch passes its index to setEditTextClickState, which stores the on/off setting,
 * colours the quantity field and attaches or removes the touch listener that opens the integer
 * keyboard. The quantity lives as text in mEditText. storeMaxNum saves it whenever the keyboard is
 * dismissed, and also on Back while splitting is on. A saved maximum of 0 is shown as the
 * exchange-maximum label, and that label parses back to 0 when saved.
 */
package com.zenbenia.ui.setting.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.util.ArrayList;
import java.util.List;

public class EsTradeSplitOrderActivity extends EsCommonViewActivity {

    /**
     * Built in initKeyboard and bound to mEditText; showKeyboard checks it for null in case a
     * touch arrives before it exists.
     */
    private EsIntegerKeyboardWindow mKeyboard;
    /**
     * Assigned in initCheckButton, which must run before initKeyboard, the touch listener or the
     * Back handler read it.
     */
    private EditText mEditText;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_split_order;
    }

    @Override
    protected void initWidget() {

        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_split_order_title));
        initExplainText();
        initCheckButton();
        // Runs last because the keyboard window is built around mEditText, which initCheckButton
        // assigns.
        initKeyboard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            final boolean isChecked = EsSettingHelper.getTradeSplitOrder();
            // Back saves the quantity only while splitting is on, while the keyboard's dismiss
            // listener saves it regardless of the switch.
            if (isChecked) {

                storeMaxNum();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initExplainText() {

        setExplainText(R.id.es_item_split_switch, getString(R.string.es_setting_trade_split_order));
        setExplainText(R.id.es_item_split_max_num, getString(R.string.es_setting_trade_split_order_num));

        setEsBadgeTextViewKey(R.id.es_item_split_switch, "R-S-T-SP-O");
        setEsBadgeTextViewKey(R.id.es_item_split_max_num, "R-S-T-SP-O");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initCheckButton() {

        final List<EsClickWidgetBean> items = new ArrayList<>();
        items.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close),
                true));
        items.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open),
                true));
        // Index 1 is the "open" item and 0 the "close" item, matching the order in which the items
        // were added.
        final int selected = EsSettingHelper.getTradeSplitOrder() ? 1 : 0;
        setSwitchView(R.id.es_item_split_switch).setData(items,
                selected,
                i -> {

                    // i is the newly chosen index, 0 or 1, so each switch change re-stores the
                    // setting and restyles the field.
                    setEditTextClickState(EsTradeSplitOrderActivity.this, i);

                    removeBafge(R.id.es_item_split_switch);
                });

        mEditText = findViewById(R.id.es_item_content);
        // Keeps the system soft keyboard from appearing on focus, leaving input to the custom
        // integer keyboard.
        mEditText.setShowSoftInputOnFocus(false);

        final int num = EsSettingApi.getTradeSplitOrderMax(this);
        // A stored 0 is displayed as the exchange-maximum label instead of a number; storeMaxNum
        // turns that non-numeric label back into 0.
        if (num == 0) {
            mEditText.setText(getString(R.string.es_setting_trade_split_order_exchange_max_qty));
        } else {
            mEditText.setText(String.valueOf(num));
        }

        // Applies the colours and touch listener for the initial state, and this call also writes
        // the current state back through setTradeSplitOrder.
        setEditTextClickState(this, selected);
    }

    private void initKeyboard() {

        mKeyboard = new EsIntegerKeyboardWindow(mActivity,
                mEditText,
                getString(R.string.es_setting_trade_split_order_exchange_max_qty));
        mKeyboard.setGreaterOrEqualText(1);
        // Every dismissal saves the field, whether or not the value changed.
        mKeyboard.setOnDismissListener(this::storeMaxNum);
    }

    private void showKeyboard() {

        // Also prevents reopening a window that is already showing.
        if (mKeyboard != null && !mKeyboard.isShowing()) {

            mKeyboard.showWindow();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setEditTextClickState(Context context, int checkState) {

        // Shifts the 0/1 switch index to the 1/2 value passed to setTradeSplitOrder: index 0 gives
        // 1 (off) and index 1 gives 2 (on).
        checkState++;

        final boolean isChecked = checkState == 1 + 1;

        EsSettingApi.setTradeSplitOrder(checkState);

        if (isChecked) {

            EsSkinEngine.getInstance().setTextColor(mEditText, R.color.es_theme_color_text_main_color);
            setExplainTextColor(R.id.es_item_split_max_num,
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

            mEditText.setOnTouchListener(editTextTouchListener());

        } else {

            EsSkinEngine.getInstance().setTextColor(mEditText, R.color.es_theme_color_text_edit_hint_color);
            setExplainTextColor(R.id.es_item_split_max_num,
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_edit_hint_color));

            // With the listener removed, touching the field no longer opens the keyboard while
            // splitting is off.
            mEditText.setOnTouchListener(null);
        }
    }

    private View.OnTouchListener editTextTouchListener() {

        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Masking strips the pointer-index bits, so a multi-touch event still compares as
                // its base action.
                final int action = MotionEvent.ACTION_MASK & motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {

                    showKeyboard();
                }

                // Runs on every touch event, not only on ACTION_DOWN.
                removeBafge(R.id.es_item_split_max_num);

                // Returning false lets the EditText go on handling the event itself, so focus and
                // cursor behaviour still happen.
                return false;
            }
        };
    }

    private void storeMaxNum() {

        final String numStr = mEditText.getText().toString();

        // Text that does not parse as an int leaves num at 0. For example, "25" stores 25, while
        // an empty field, the exchange-maximum label or a value beyond int range stores 0.
        int num = 0;

        try {
            num = Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
        }

        EsSettingApi.setTradeSplitOrderMax(mActivity, num);
    }
}
