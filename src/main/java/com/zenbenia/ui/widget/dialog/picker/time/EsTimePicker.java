/*
 * Lays out three NumberPicker wheels side by side for hour (0–23), minute and second (0–59) and
 * reports the time through OnTimeSelectedListener. Any wheel change calls notifySelected, which
 * reads all three wheels at once, so the callback always carries the full current time, not just
 * the changed field; setDate sets all three wheels and reports only when asked.
 */
package com.zenbenia.ui.widget.dialog.picker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * 时分秒选择器，滚动选中后回调
 */
public class EsTimePicker extends LinearLayout {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute, int second);
    }

    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private final NumberPicker mSecondPicker;
    private OnTimeSelectedListener mListener;

    public EsTimePicker(Context context) {
        this(context, null);
    }

    public EsTimePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mHourPicker = createPicker(context, 23);
        mMinutePicker = createPicker(context, 59);
        mSecondPicker = createPicker(context, 59);
    }

    /**
     * Each wheel gets an equal share of the row width (zero width, weight 1) and a two-digit
     * formatter, so 7 shows as "07". Wheels are added in call order, which fixes the hour, minute,
     * second order on screen.
     */
    private NumberPicker createPicker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> notifySelected());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Does nothing until a listener has been set.
     */
    private void notifySelected() {
        if (mListener != null) {
            mListener.onTimeSelected(getHour(), getMinute(), getSecond());
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        mListener = listener;
    }

    /**
     * @param notify 是否回调选中
     */
    public void setDate(int hour, int minute, int second, boolean notify) {
        mHourPicker.setValue(hour);
        mMinutePicker.setValue(minute);
        mSecondPicker.setValue(second);
        if (notify) {
            notifySelected();
        }
    }

    public int getHour() {
        return mHourPicker.getValue();
    }

    public int getMinute() {
        return mMinutePicker.getValue();
    }

    public int getSecond() {
        return mSecondPicker.getValue();
    }
}
