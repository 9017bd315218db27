/*
 * DialogFragment date picker anchored to the bottom of the screen. The setters for the initial
 * date, the no-future limit and K-line mode store fields that onCreateView reads when it builds
 * the header and pickers, so they must be called before show. Confirm runs notifyChosen, which
 * reports either the year, 1-based month and day or, in K-line mode, a 17-digit yyyyMMddHHmm
 * string padded with zero seconds and milliseconds; the fragment then dismisses. onStart pins the
 * window to the bottom at full width.
 */
package com.zenbenia.ui.widget.dialog.picker.date;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期选择框。普通模式回调年、月（1-12）、日；
 * K线模式（setIsKlineTimePicker(true)）同时选时分，回调17位时间戳字符串 yyyyMMddHHmmssSSS。
 * 设置项需在 show 之前调用。
 */
public class EsDatePickerDialog extends DialogFragment {

    /**
     * Both methods default to doing nothing, so a listener overrides only the one for the mode in
     * use.
     */
    public interface OnDateChooseListener {
        /**
         * @param month 1-12
         */
        default void onDateChoose(int year, int month, int day) {
        }

        /**
         * K线模式：yyyyMMddHHmmssSSS
         */
        default void onDateChoose(String time) {
        }
    }

    private OnDateChooseListener mListener;
    /**
     * -1 means the field is unset, and onCreateView then uses today's value for that field.
     */
    private int mYear = -1;
    private int mMonth = -1;
    private int mDay = -1;
    private boolean mIsNoMoreThanToday = false;
    private boolean mIsKlineTimePicker = false;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    public void setOnDateChooseListener(OnDateChooseListener listener) {
        mListener = listener;
    }

    /**
     * @param date yyyy-MM-dd 或 yyyyMMdd
     */
    public void setSelectedDate(String date) {
        if (date == null) {
            return;
        }
        // Strips '-' and '/' so that yyyy-MM-dd, yyyy/MM/dd and yyyyMMdd all start with eight
        // digits; anything after the eighth character is ignored.
        String digits = date.replace("-", "").replace("/", "").trim();
        // Shorter input returns early and keeps any earlier values.
        if (digits.length() < 8) {
            return;
        }
        try {
            mYear = Integer.parseInt(digits.substring(0, 4));
            mMonth = Integer.parseInt(digits.substring(4, 6));
            mDay = Integer.parseInt(digits.substring(6, 8));
        } catch (NumberFormatException e) {
            // A non-numeric part resets all three fields, so a partly parsed date is never kept.
            mYear = mMonth = mDay = -1;
        }
    }

    /**
     * 不能选今天以后的日期
     */
    public void setIsShowNoMoreThanToday(boolean noMoreThanToday) {
        mIsNoMoreThanToday = noMoreThanToday;
    }

    public void setIsKlineTimePicker(boolean isKlineTimePicker) {
        mIsKlineTimePicker = isKlineTimePicker;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar. This is done here because window features must be requested
        // before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int padding = (int) context.getResources().getDimension(R.dimen.x30);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        root.setPadding(padding, padding / 2, padding, padding / 2);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.es_dialog_button_cancel);
        cancel.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        // The title also depends on mIsKlineTimePicker, another reason that setter must come
        // before show.
        title.setText(mIsKlineTimePicker ? R.string.es_date_picker_time_title : R.string.es_date_picker_title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        TextView confirm = new TextView(context);
        confirm.setText(R.string.es_dialog_button_confirm);
        confirm.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue));
        confirm.setOnClickListener(v -> {
            // Reports before dismissing, while the pickers still hold the chosen values.
            notifyChosen();
            dismiss();
        });
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirm);
        root.addView(header);

        Calendar now = Calendar.getInstance();
        // Each field falls back to today on its own, and the month is converted to 0-based; for
        // example, a stored 12 becomes 11.
        int year = mYear > 0 ? mYear : now.get(Calendar.YEAR);
        int month = mMonth > 0 ? mMonth - 1 : now.get(Calendar.MONTH);
        int day = mDay > 0 ? mDay : now.get(Calendar.DAY_OF_MONTH);
        mDatePicker = new DatePicker(context);
        // When enabled, this limits choices to the current moment; it is set before init.
        if (mIsNoMoreThanToday) {
            mDatePicker.setMaxDate(now.getTimeInMillis());
        }
        // A null listener means no callbacks on change; the values are read only on confirm.
        mDatePicker.init(year, month, day, null);
        root.addView(mDatePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mIsKlineTimePicker) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(true);
            // The time starts at the current hour and minute, not from the selected date.
            mTimePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setMinute(now.get(Calendar.MINUTE));
            root.addView(mTimePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity and full width are reapplied on each start.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private void notifyChosen() {
        // Nothing is reported if there is no listener or the view has not been created yet.
        if (mListener == null || mDatePicker == null) {
            return;
        }
        int year = mDatePicker.getYear();
        int month = mDatePicker.getMonth() + 1;
        int day = mDatePicker.getDayOfMonth();
        if (mIsKlineTimePicker) {
            // Falls back to 00:00 if the time picker is missing.
            int hour = mTimePicker != null ? mTimePicker.getHour() : 0;
            int minute = mTimePicker != null ? mTimePicker.getMinute() : 0;
            // Four digits of year, then two digits each for month, day, hour and minute, then five
            // zeros for seconds and milliseconds. Hour 9 and minute 5 end the string with
            // 090500000, giving 17 characters in all.
            mListener.onDateChoose(String.format(Locale.US, "%04d%02d%02d%02d%02d00000", year, month, day, hour, minute));
        } else {
            mListener.onDateChoose(year, month, day);
        }
    }
}
