/*
 * Shows a date picker with cancel and confirm buttons in a rounded vertical layout built entirely
 * in the constructor. The initial date comes from a string, or from a TextView's text, when it
 * starts with yyyy-MM-dd; otherwise it is today. Confirm dismisses and reports the year, 1-based
 * month and day through onItemSelected; cancel dismisses and calls cancel. A non-null listener is
 * expected, because both buttons call it directly.
 */
package com.zenbenia.ui.widget.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择弹窗，确定后回调年月日（月份从1开始）
 */
public class EsDateSelectKeyboardDialog extends Dialog {

    protected final Context mContext;
    protected final LinearLayout mLayout;

    /**
     * Builds a themed TextView with x30 padding on the left and right and half of that above and
     * below; both buttons use it.
     */
    protected TextView text(CharSequence content) {
        TextView textView = new TextView(mContext);
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        textView.setText(content);
        return textView;
    }

    /**
     * Must run after mLayout exists and before any other content is set, because
     * requestWindowFeature has to precede setContentView and Android rejects it afterwards.
     */
    protected void prepareWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface onItemSelected {
        void timeSelect(int year, int month, int day);

        void cancel();
    }

    private final DatePicker mDatePicker;
    private final onItemSelected mListener;
    private char mDateType = 'D';

    public EsDateSelectKeyboardDialog(@NonNull Context context, String date, onItemSelected listener) {
        super(context);
        mContext = context;
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) context.getResources().getDimension(R.dimen.x40);
        mLayout.setPadding(padding, padding, padding, padding);
        mLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        // Called here, after mLayout is built, so the layout becomes the dialog content.
        prepareWindow();
        mListener = listener;
        mDatePicker = new DatePicker(context);
        Calendar calendar = Calendar.getInstance();
        // Only a string starting with four digits, a dash, two digits, a dash and two digits is
        // parsed, and any trailing text such as a time is ignored. Null or any other form keeps
        // today's date.
        if (date != null && date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            // The month is converted to 0-based for Calendar. Calendar is lenient by default, so
            // an out-of-range month or day rolls over into the next period instead of failing.
            calendar.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1,
                    Integer.parseInt(date.substring(8, 10)));
        }
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mLayout.addView(mDatePicker);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(context.getString(R.string.es_cancel_ui));
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            dismiss();
            mListener.cancel();
        });
        TextView confirm = text(context.getString(R.string.es_confirm_ui));
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(v -> {
            dismiss();
            // DatePicker months are 0-based, so one is added to report 1–12.
            mListener.timeSelect(mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
        });
        // Equal weights split the button row into two halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mLayout.addView(buttons);
    }

    public EsDateSelectKeyboardDialog(@NonNull Context context, TextView dateView, onItemSelected listener) {
        // Reads the view's text once, so later edits to the view don't reach the dialog.
        this(context, dateView.getText().toString(), listener);
    }

    /**
     * D按日选择
     */
    public void setDateType(char dateType) {
        mDateType = dateType;
    }
}
