// Stand-in for com.haibin.calendarview.CalendarView (huanghaibin CalendarView, not served by any
// registry): a month grid starting on Sunday with one selected day and dots for each day's marks,
// paged month by month, and a 12-month year grid. Selecting a day, by tap or by paging, is
// reported through OnCalendarSelectListener; a change of year through OnYearChangeListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    /**
     * Weeks here always start on Sunday, while the library can also be set to start them on Monday
     * or Saturday.
     */
    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int[] SCHEME_COLORS = {0xFF9E9E9E, 0xFF2F7CF6, 0xFFFF8A00};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private final float mWeekBarHeight;
    private final float mRowHeight;

    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private boolean mYearMode;
    private int mYearModeYear;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private int mYearViewBackground = Color.TRANSPARENT;
    private int mWeekBackground = Color.TRANSPARENT;
    private int mLineColor = 0xFFE0E0E0;
    private int mWeekTextColor = 0xFF888888;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mSelected = newCalendar(mCurYear, mCurMonth, mCurDay);
        mWeekBarHeight = dp(32);
        mRowHeight = dp(46);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        mWeekBackground = weekBackground;
        mWeekTextColor = weekTextColor;
        invalidate();
    }

    public void setBackground(int yearViewBackground, int weekBackground, int lineBg) {
        mYearViewBackground = yearViewBackground;
        mWeekBackground = weekBackground;
        mLineColor = lineBg;
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<>() : schemes;
        invalidate();
    }

    public void scrollToCalendar(int year, int month, int day) {
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12
                || day < 1 || day > daysInMonth(year, month)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(newCalendar(year, month, day));
            }
            return;
        }
        mYearMode = false;
        select(year, month, day, false);
    }

    public void scrollToPre() {
        if (mYearMode) {
            changeYearModeYear(mYearModeYear - 1);
            return;
        }
        int year = mShowMonth == 1 ? mShowYear - 1 : mShowYear;
        int month = mShowMonth == 1 ? 12 : mShowMonth - 1;
        if (year >= MIN_YEAR) {
            showMonth(year, month);
        }
    }

    public void scrollToNext() {
        if (mYearMode) {
            changeYearModeYear(mYearModeYear + 1);
            return;
        }
        int year = mShowMonth == 12 ? mShowYear + 1 : mShowYear;
        int month = mShowMonth == 12 ? 1 : mShowMonth + 1;
        if (year <= MAX_YEAR) {
            showMonth(year, month);
        }
    }

    public void showYearSelectLayout(int year) {
        mYearMode = true;
        mYearModeYear = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        invalidate();
    }

    public void closeYearSelectLayout() {
        mYearMode = false;
        invalidate();
    }

    /**
     * Paging to another month selects today in the current month and the 1st in any other.
     */
    private void showMonth(int year, int month) {
        int day = year == mCurYear && month == mCurMonth ? mCurDay : 1;
        select(year, month, day, false);
    }

    private void select(int year, int month, int day, boolean isClick) {
        int oldYear = mShowYear;
        mShowYear = year;
        mShowMonth = month;
        mSelected = newCalendar(year, month, day);
        invalidate();
        if (mYearChangeListener != null && oldYear != year) {
            mYearChangeListener.onYearChange(year);
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    private void changeYearModeYear(int year) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        mYearModeYear = year;
        invalidate();
        if (mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mWeekBarHeight + 6 * mRowHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mYearMode) {
            drawYear(canvas);
        } else {
            drawMonth(canvas);
        }
    }

    private void drawMonth(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;

        mFillPaint.setColor(mWeekBackground);
        canvas.drawRect(left, top, getWidth() - getPaddingRight(), top + mWeekBarHeight, mFillPaint);
        mFillPaint.setColor(mLineColor);
        canvas.drawRect(left, top + mWeekBarHeight - 1, getWidth() - getPaddingRight(), top + mWeekBarHeight, mFillPaint);
        mTextPaint.setColor(mWeekTextColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_LABELS[i], left + cellWidth * (i + 0.5f),
                    top + mWeekBarHeight / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
        }

        int offset = firstWeekday(mShowYear, mShowMonth);
        int days = daysInMonth(mShowYear, mShowMonth);
        float radius = Math.min(cellWidth, mRowHeight) * 0.4f;
        float dotRadius = dp(2);
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = left + cellWidth * (index % 7 + 0.5f);
            float cy = top + mWeekBarHeight + mRowHeight * (index / 7 + 0.5f);
            boolean selected = mSelected.getYear() == mShowYear && mSelected.getMonth() == mShowMonth
                    && mSelected.getDay() == day;
            boolean today = mShowYear == mCurYear && mShowMonth == mCurMonth && day == mCurDay;
            if (selected) {
                mFillPaint.setColor(0xFF2F7CF6);
                canvas.drawCircle(cx, cy, radius, mFillPaint);
            }
            mTextPaint.setColor(selected ? Color.WHITE : today ? 0xFF2F7CF6 : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);

            Calendar marked = mSchemes.get(newCalendar(mShowYear, mShowMonth, day).toString());
            if (marked == null || marked.getSchemes().isEmpty()) {
                continue;
            }
            List<Calendar.Scheme> schemes = marked.getSchemes();
            float dotY = cy + radius * 0.75f;
            float startX = cx - (schemes.size() - 1) * dotRadius * 1.5f;
            for (int i = 0; i < schemes.size(); i++) {
                int type = schemes.get(i).type;
                mFillPaint.setColor(selected ? Color.WHITE
                        : SCHEME_COLORS[Math.floorMod(type, SCHEME_COLORS.length)]);
                canvas.drawCircle(startX + i * dotRadius * 3f, dotY, dotRadius, mFillPaint);
            }
        }
    }

    /**
     * The year grid shows only the twelve month names, where the library's year view draws a small
     * month of days in each cell.
     */
    private void drawYear(Canvas canvas) {
        mFillPaint.setColor(mYearViewBackground);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mFillPaint);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 4f;
        for (int month = 1; month <= 12; month++) {
            float cx = getPaddingLeft() + cellWidth * ((month - 1) % 3 + 0.5f);
            float cy = getPaddingTop() + cellHeight * ((month - 1) / 3 + 0.5f);
            boolean current = mYearModeYear == mShowYear && month == mShowMonth;
            mTextPaint.setColor(current ? 0xFF2F7CF6 : 0xFF333333);
            canvas.drawText(month + "月", cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
        }
    }

    /**
     * Only taps are handled. A horizontal swipe does not move to another month here, as it does in
     * the library's month pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float x = event.getX() - getPaddingLeft();
        float y = event.getY() - getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (mYearMode) {
            float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 4f;
            int col = (int) (x / (width / 3f));
            int row = (int) (y / cellHeight);
            if (col >= 0 && col < 3 && row >= 0 && row < 4) {
                mYearMode = false;
                int month = row * 3 + col + 1;
                int day = mYearModeYear == mCurYear && month == mCurMonth ? mCurDay : 1;
                select(mYearModeYear, month, day, true);
            }
            return true;
        }
        if (y < mWeekBarHeight) {
            return true;
        }
        int col = (int) (x / (width / 7f));
        int row = (int) ((y - mWeekBarHeight) / mRowHeight);
        int day = row * 7 + col - firstWeekday(mShowYear, mShowMonth) + 1;
        if (col >= 0 && col < 7 && day >= 1 && day <= daysInMonth(mShowYear, mShowMonth)) {
            select(mShowYear, mShowMonth, day, true);
            performClick();
        }
        return true;
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * 0 for Sunday to 6 for Saturday.
     */
    private static int firstWeekday(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
