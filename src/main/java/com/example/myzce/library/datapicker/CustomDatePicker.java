/*
 * Wraps the platform DatePickerDialog. Set the optional flags, then call show, and call onDestroy
 * to dismiss any open dialog. show clamps the initial date into the range and limits the picker to
 * it. The selected day comes back as a midnight timestamp through Callback.
 */
package com.example.myzce.library.datapicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * 日期选择：在[开始, 结束]时间内选择日期，选中后回调所选日期的时间戳
 */
public class CustomDatePicker {
    private final Context mContext;
    private final Callback mCallback;
    /**
     * Both range ends are epoch milliseconds and are fixed at construction. They also act as the
     * picker's min and max dates.
     */
    private final long mBeginTime;
    private final long mEndTime;
    /**
     * The flags default to true and take effect only on the next show call, because each call
     * builds a new dialog.
     */
    private boolean mCancelable = true;
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim = true;
    private DatePickerDialog mDialog;

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mBeginTime = beginTimestamp;
        mEndTime = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * 以 dateStr(yyyy-MM-dd) 为初始日期显示，超出范围时取范围端点
     */
    public void show(String dateStr) {
        long time = DateFormatUtils.str2Long(dateStr, false);
        // Unparseable or null input gives 0 and falls back to the end of the range. A date after
        // the end becomes the end, and a date before the beginning becomes the beginning.
        if (time <= 0 || time > mEndTime) {
            time = mEndTime;
        } else if (time < mBeginTime) {
            time = mBeginTime;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Each show call builds a new dialog and overwrites mDialog. onDestroy therefore dismisses
        // only the most recent one.
        mDialog = new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            // clear() zeroes the hour, minute, second and millisecond, so the reported value is
            // midnight of the chosen day in the default time zone. month is 0-based, as delivered
            // by DatePicker.
            selected.clear();
            selected.set(year, month, dayOfMonth);
            if (mCallback != null) {
                mCallback.onTimeSelected(selected.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mDialog.getDatePicker().setMinDate(mBeginTime);
        mDialog.getDatePicker().setMaxDate(mEndTime);
        mDialog.setCancelable(mCancelable);
        // Passing 0 as the window animation style turns off the open and close animation.
        if (!mCanShowAnim && mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(0);
        }
        mDialog.show();
    }

    /**
     * Call from the host's teardown so the dialog does not outlive its window.
     */
    public void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
