/*
 * Shows a numeric keypad for choosing a chart period made of a count and a time unit. Digit keys,
 * plus, minus and delete edit the text in mEdit, and tapping the unit label steps through five
 * units, each with its own upper bound held in mMaxNumber. On confirm, the typed number is checked
 * against 1..mMaxNumber and, if it passes, turned into a KLinePeriod with the unit's letter and
 * handed to the registered listener; otherwise a toast shows the allowed range. mShouldCover
 * decides whether the next digit replaces the text or is appended to it.
 */
package com.zenbenia.ui.widget.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsTriangleTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EsPeriodKeyboardView extends EsBaseKeyboardView implements View.OnClickListener {

    /**
     * Field that holds the number being typed; isNumberOk, onClick and the plus, minus and delete
     * handlers all read and write it.
     */
    private EditText mEdit;

    private OnPeriodKeyboardClick mListener;

    private EsTriangleTextView mTriangleTextView;
    /**
     * Title line that shows the allowed range for the current unit, refreshed by refreshTimeView.
     */
    private TextView mTimeScope;
    /**
     * Position of the current unit in mTimeTitleList, always kept within 0..size-1 by
     * refreshTimeView.
     */
    private int mTimeIndex;
    /**
     * Upper bound for the current unit; createPeriod also uses it to pick the unit letter, so each
     * unit's bound must differ from every other's.
     */
    private int mMaxNumber;

    /**
     * Maps each unit title to its bound; being a LinkedHashMap, it keeps insertion order.
     */
    private final Map<String, Integer> mTimeUnitList = new LinkedHashMap<>();
    /**
     * Unit titles in cycling order: minute, hour, day, month, year.
     */
    private final List<String> mTimeTitleList = new ArrayList<>();

    /**
     * Appending stops at 12 digits, which still fits in a long for Long.parseLong.
     */
    private final int MAX_STRING_SIZE = 12;

    /**
     * When true, the next digit key replaces the whole text rather than appending. It starts true
     * and is set back to true after a unit change or a failed confirm.
     */
    private boolean mShouldCover = true;

    public EsPeriodKeyboardView(Context context) {
        super(context);
        initView(context);
    }

    public EsPeriodKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EsPeriodKeyboardView(Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EsPeriodKeyboardView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Fills the unit tables before inflating the layout, because refreshTimeView(0), called later
     * here, reads them to set the first unit.
     */
    private void initView(Context context) {
        initUnitData();
        View view = LayoutInflater.from(context).inflate(
                R.layout.es_period_keyboard_main_layout, this);

        mEdit = view.findViewById(R.id.es_secure_keyboard_edit);
        view.findViewById(R.id.es_period_keyboard_one).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_two).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_three).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_four).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_five).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_six).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_seven).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_eight).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_nine).setOnClickListener(this);
        view.findViewById(R.id.es_period_keyboard_zero).setOnClickListener(this);

        // All three key rows get the same height, and the key text size is set by scaled
        // dimensions from EsCareEngine.
        view.findViewById(R.id.es_period_keyboard_top_layout).getLayoutParams().height
                = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x210);
        view.findViewById(R.id.es_period_keyboard_middle_layout).getLayoutParams().height
                = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x210);
        view.findViewById(R.id.es_period_keyboard_bottom_layout).getLayoutParams().height
                = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x210);
        EsCareEngine.getInstance().setGroupText(view, R.dimen.x44);

        EsIconTextView deleteView = view.findViewById(R.id.es_period_keyboard_delete);
        initDeleteClick(deleteView);

        TextView plusView = view.findViewById(R.id.es_period_keyboard_plus);
        initPlusClick(plusView);
        TextView minusView = view.findViewById(R.id.es_period_keyboard_minus);
        initMinusClick(minusView);

        mTriangleTextView = view.findViewById(R.id.es_secure_keyboard_unit_layout);
        mTimeScope = view.findViewById(R.id.es_secure_keyboard_title);
        mTimeScope.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x38));
        EsIconTextView doneView = view.findViewById(R.id.es_secure_keyboard_done);
        doneView.setOnClickListener(v -> getKeyboardListener().onClickFinish());

        refreshTimeView(0);

        // Each tap moves to the next unit and wraps after year back to minute. The next digit then
        // overwrites the old number, since its bound may no longer fit.
        mTriangleTextView.setLayoutOnClick(v -> {
            mEdit.setFocusable(false);
            refreshTimeView(mTimeIndex + 1);
            mShouldCover = true;
        });

        TextView hint = view.findViewById(R.id.es_secure_keyboard_edit_hint);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x36));

        TextView confirm = view.findViewById(R.id.es_secure_keyboard_confirm);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x38));
        confirm.setOnClickListener(v -> {
            mEdit.setFocusable(false);
            // A result of -1 means the text is empty or out of range; valid values are at least 1,
            // so -1 can't clash with one.
            int number = isNumberOk();
            if (number != -1) {
                KLinePeriod kLinePeriod = createPeriod(number);
                if (mListener != null) {
                    mListener.confirmPeriod(kLinePeriod);
                }
            } else {
                ToastHelper.showOnBlueBg(getContext().getResources().getString(
                        R.string.es_period_keyboard_tip_text, mMaxNumber
                ));
                mShouldCover = true;
            }
        });
    }

    public void setPeriodListener(OnPeriodKeyboardClick listener) {
        mListener = listener;
    }

    /**
     * Lets callers choose whether the first digit press replaces the text already shown, for
     * example a preset value.
     */
    public void setNeedCoverText(boolean shouldCover) {
        mShouldCover = shouldCover;
    }

    /**
     * The bounds are 1440 minutes, 24 hours, 1000 days, 100 months and 10 years.
     */
    private void initUnitData() {
        Resources resources = getContext().getResources();

        mTimeTitleList.add(resources.getString(R.string.es_period_keyboard_minute));
        mTimeUnitList.put(resources.getString(R.string.es_period_keyboard_minute), 24 * 60);

        mTimeTitleList.add(resources.getString(R.string.es_period_keyboard_hour));
        mTimeUnitList.put(resources.getString(R.string.es_period_keyboard_hour), 24);

        mTimeTitleList.add(resources.getString(R.string.es_period_keyboard_day));
        mTimeUnitList.put(resources.getString(R.string.es_period_keyboard_day), 1000);

        mTimeTitleList.add(resources.getString(R.string.es_period_keyboard_month));
        mTimeUnitList.put(resources.getString(R.string.es_period_keyboard_month), 100);

        mTimeTitleList.add(resources.getString(R.string.es_period_keyboard_year));
        mTimeUnitList.put(resources.getString(R.string.es_period_keyboard_year), 10);
    }

    /**
     * An index equal to the list size wraps to 0, so with five units, index 5 becomes minute. The
     * method then updates the bound, the range title and the unit label together.
     */
    private void refreshTimeView(int index) {
        if (index < 0 || index > mTimeTitleList.size() + 1) {
            return;
        }

        if (index == mTimeTitleList.size()) {
            index = 0;
        }

        mTimeIndex = index;

        String unit = mTimeTitleList.get(mTimeIndex);
        mMaxNumber = mTimeUnitList.get(unit);

        String title = getContext().getResources().getString(
                R.string.es_period_keyboard_tip_text, mMaxNumber);
        mTimeScope.setText(title);
        mTriangleTextView.setTextView(unit);
    }

    /**
     * Returns the parsed number when it lies in 1..mMaxNumber, else -1. For example, with hours
     * selected (bound 24), "24" gives 24 and "25" gives -1. The text is parsed as a long, so a
     * 12-digit entry does not overflow before the range check.
     */
    private int isNumberOk() {
        String number = mEdit.getText().toString();
        if (number.length() == 0) {
            return -1;
        }

        long num = Long.parseLong(number);
        if (num >= 1 && num <= mMaxNumber) {
            return Integer.parseInt(String.valueOf(num));
        } else {
            return -1;
        }
    }

    /**
     * Recovers the unit from the current bound rather than from the index: 1440 gives 'M', 24 'H',
     * 1000 'D', 100 'O' and 10 'Y'.
     */
    private KLinePeriod createPeriod(int number) {
        char unit = ' ';
        switch (mMaxNumber) {
            case 24 * 60:
                unit = 'M';
                break;
            case 24:
                unit = 'H';
                break;
            case 1000:
                unit = 'D';
                break;
            case 100:
                unit = 'O';
                break;
            case 10:
                unit = 'Y';
                break;
        }

        return new KLinePeriod(unit, number);
    }

    @Override
    public void onClick(View v) {
        if (mEdit == null) {
            return;
        }
        // The text is read before any edit, so content.length() is the append position for insert.
        String content = mEdit.getText().toString();
        Editable edit = mEdit.getText();
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString();
            // In cover mode the pressed digit becomes the whole text; after that, digits are
            // appended until the text reaches 12 characters.
            if (mShouldCover) {
                mEdit.setText(text);
                mShouldCover = false;
            } else {
                if (content.length() >= MAX_STRING_SIZE) {
                    return;
                }
                edit.insert(content.length(), text);
            }
        }
    }

    @Override
    public void plusOneClick() {
        // Empty text becomes "1"; otherwise the value goes up by one, so "9" becomes "10". The
        // cursor is then moved to the end, because setText resets it.
        String number = mEdit.getText().toString();
        Editable edit = mEdit.getText();
        if (number.length() != 0) {
            long num = Long.parseLong(number);
            num = num + 1;
            mEdit.setText(String.valueOf(num));

            Selection.setSelection(mEdit.getText(), mEdit.getText().length());
        } else {
            mEdit.setText(String.valueOf(1));
        }
    }

    @Override
    public void minusOneClick() {
        // Empty text is left as it is, and a value of 0 is not lowered further, so the text never
        // shows a negative number.
        String number = mEdit.getText().toString();
        Editable edit = mEdit.getText();
        if (number.length() != 0) {
            long num = Long.parseLong(number);
            num = num - 1;
            if (num < 0) {
                return;
            }
            mEdit.setText(String.valueOf(num));

            Selection.setSelection(mEdit.getText(), mEdit.getText().length());
        }
    }

    @Override
    public void deleteOneClick() {
        // Removes only the last character, and does nothing when the text is empty.
        String content = mEdit.getText().toString();
        Editable edit = mEdit.getText();
        if (content.length() > 0) {
            edit.delete(content.length() - 1, content.length());
        }
    }

    /**
     * Callback that receives the period only after the confirm button's range check passes.
     */
    interface OnPeriodKeyboardClick {
        /**
         * 确定按钮回调
         *
         * @param period K线序列
         */
        void confirmPeriod(KLinePeriod period);
    }
}
