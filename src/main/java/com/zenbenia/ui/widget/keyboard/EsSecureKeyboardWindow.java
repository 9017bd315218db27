/*
 * Shows an in-app keyboard popup at the bottom of the host Activity and writes each key press
 * straight into one target EditText. Each call to showWindow, and each Shift press, rebuilds every
 * key row and reshuffles the digit row with SecureRandom. exchangeEdit swaps the target field, and
 * the confirm key only closes the popup.
 */
package com.zenbenia.ui.widget.keyboard;

import android.app.Activity;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安全键盘：用于密码输入，数字键每次弹出时随机排列，不经过系统输入法。
 */
public class EsSecureKeyboardWindow extends PopupWindow {
    /**
     * Letter rows in display order; the row starting with "z" also gets the Shift and Delete keys.
     */
    private static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String KEY_DELETE = "⌫";
    private static final String KEY_SHIFT = "⇧";

    private final Activity mActivity;
    private final LinearLayout mKeyboardLayout;
    private EditText mEditText;
    /**
     * Shift state; it is kept across shows, so letters keep their case when the keyboard reopens.
     */
    private boolean mUpperCase = false;

    /**
     * @param context 所在页面（Activity 或包着 Activity 的 Context）
     */
    public EsSecureKeyboardWindow(android.content.Context context, EditText editText) {
        this(findActivity(context), editText);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, for example a ContextThemeWrapper
     * around an Activity; any other context throws IllegalArgumentException.
     */
    private static Activity findActivity(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("EsSecureKeyboardWindow needs an Activity context");
    }

    public EsSecureKeyboardWindow(Activity activity, EditText editText) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        // The popup owns this single root, and buildKeys replaces its children.
        mKeyboardLayout = new LinearLayout(activity);
        mKeyboardLayout.setOrientation(LinearLayout.VERTICAL);
        mKeyboardLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
        setContentView(mKeyboardLayout);
        setOutsideTouchable(true);
        exchangeEdit(editText);
    }

    /**
     * 切换输入框
     */
    public void exchangeEdit(EditText editText) {
        mEditText = editText;
        if (editText != null) {
            // Stops the system soft keyboard from opening when this field gains focus, so only
            // this popup types into it.
            editText.setShowSoftInputOnFocus(false);
        }
    }

    public void showWindow() {
        // Keys are rebuilt even when the popup is already showing, so every call reorders the
        // digits; the popup itself is shown only once until it is dismissed.
        buildKeys();
        if (!isShowing()) {
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void buildKeys() {
        // Rows are always added, never updated, so the layout is cleared first. The finished
        // layout has 10 shuffled digits, then 10, 9, and Shift + 7 letters + Delete, then a single
        // confirm key.
        mKeyboardLayout.removeAllViews();
        List<String> digits = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        Collections.shuffle(digits, new SecureRandom());
        addRow(digits);
        for (String row : LETTER_ROWS) {
            List<String> keys = new ArrayList<>();
            for (char c : row.toCharArray()) {
                keys.add(String.valueOf(mUpperCase ? Character.toUpperCase(c) : c));
            }
            if (row.startsWith("z")) {
                keys.add(0, KEY_SHIFT);
                keys.add(KEY_DELETE);
            }
            addRow(keys);
        }
        List<String> last = new ArrayList<>();
        last.add(mActivity.getString(R.string.es_confirm_ui));
        addRow(last);
    }

    private void addRow(List<String> keys) {
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Margin in pixels around each key; each key has zero width and weight 1, so the keys in a
        // row split its width equally, e.g. 10 keys take a tenth each.
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x10);
        for (final String key : keys) {
            TextView keyView = new TextView(mActivity);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            keyView.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
            // The lambda captures the key's label, and onKey decides what to do from that label
            // text.
            keyView.setOnClickListener(v -> onKey(key));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    (int) mActivity.getResources().getDimension(R.dimen.x120), 1);
            params.setMargins(padding, padding, padding, padding);
            row.addView(keyView, params);
        }
        mKeyboardLayout.addView(row);
    }

    private void onKey(String key) {
        // Toggling Shift redraws all rows, which also reshuffles the digits.
        if (KEY_SHIFT.equals(key)) {
            mUpperCase = !mUpperCase;
            buildKeys();
            return;
        }
        // The confirm key is recognised by comparing against the same localized label that was
        // used to build it.
        if (mActivity.getString(R.string.es_confirm_ui).equals(key)) {
            dismiss();
            return;
        }
        // Shift and confirm are handled above, so they still work when no target field is set.
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        // A selection index is -1 when the field has none; clamping it to 0 sends such edits to
        // the start of the text.
        int start = Math.max(0, mEditText.getSelectionStart());
        int end = Math.max(0, mEditText.getSelectionEnd());
        if (KEY_DELETE.equals(key)) {
            // A range selection is deleted whole in either direction, e.g. start 5 and end 2
            // remove 2..5. A caret at 3 removes the character at index 2, and a caret at 0 does
            // nothing.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Typing replaces any selected range with the key text, or inserts at the caret when
            // start equals end.
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }
}
