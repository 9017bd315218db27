/*
 * Shows a bottom-anchored dialog fragment holding an EsTimePicker, a tips label, an open-trigger
 * button and a close icon. The configuration setters only store values in fields. onCreateView
 * reads those fields while it inflates and binds the views, so the setters must be called before
 * the dialog is shown. onCreateDialog separately builds the window with its style, dim and
 * optional animation. The close icon reports the picker's current hour, minute and second through
 * OnTimeChooseListener.onTimeChoose, the button reports onOpenTrigger, and each then dismisses the
 * dialog.
 */
package com.zenbenia.ui.widget.dialog.picker.time;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.icon.EsIconTextView;

public class EsTimePickerDialog extends DialogFragment {

    protected TextView mTipsTv;
    protected EsTimePicker mTimePicker;
    protected Button mOpenTriggerButton;
    protected EsIconTextView mCloseIcon;

    private OnTimeChooseListener mOnTimeChooseListener;
    private EsTimePicker.OnTimeSelectedListener mOnTimeSelectedListener;
    /**
     * -1 in all three fields means no preset time; onCreateView only pushes a time into the picker
     * when mSelectedHour is 0 or more.
     */
    private int mSelectedHour = -1;
    private int mSelectedMinute = -1;
    private int mSelectedSecond = -1;
    private String mTipsText;
    private boolean mIsShowAnimation = true;
    private boolean mIsShowButton = true;
    private String mOpenTriggerText;

    public void setOnTimeChooseListener(OnTimeChooseListener onTimeChooseListener) {
        mOnTimeChooseListener = onTimeChooseListener;
    }

    /**
     * The listener is handed to the picker only inside onCreateView, so one set after the view
     * exists never reaches the picker.
     */
    public void setOnTimeSelectedListener(EsTimePicker.OnTimeSelectedListener onTimeSelectedListener) {
        mOnTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * Read in onCreateDialog, so it has to be set before the dialog is shown to have any effect.
     */
    public void showAnimation(boolean showTimeAnimation) {
        mIsShowAnimation = showTimeAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.es_dialog_pick_time, container);
        mTimePicker = view.findViewById(R.id.timePicker_dialog);
        mTipsTv = view.findViewById(R.id.es_dialog_tips);
        if (!TextUtils.isEmpty(mTipsText)) {
            mTipsTv.setText(mTipsText);
        }

        mOpenTriggerButton = view.findViewById(R.id.es_dialog_btn_open_trigger);
        // Tells the listener to open the trigger, then closes the dialog; the dialog is dismissed
        // even when no listener is set.
        mOpenTriggerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTimeChooseListener != null) {
                    mOnTimeChooseListener.onOpenTrigger();
                }

                dismiss();
            }
        });
        if (mIsShowButton) {
            mOpenTriggerButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so hiding it does not shift the
            // other views.
            mOpenTriggerButton.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mOpenTriggerText)) {
            mOpenTriggerButton.setText(mOpenTriggerText);
        }

        mCloseIcon = view.findViewById(R.id.es_dialog_close);
        // The close icon does not discard the choice. It reads the time the picker currently
        // shows, for example 9, 5 and 0, passes it to onTimeChoose, then dismisses.
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTimeChooseListener != null) {
                    mOnTimeChooseListener.onTimeChoose(mTimePicker.getHour(),
                                                        mTimePicker.getMinute(),
                                                        mTimePicker.getSecond());
                }

                dismiss();
            }
        });

        mTimePicker.setOnTimeSelectedListener(mOnTimeSelectedListener);

        // Applies a time given through setSelectedTime before the view existed; that earlier call
        // did nothing because mTimePicker was still null.
        if (mSelectedHour >= 0){
            setSelectedTime();
        }
        initChild();
        return view;
    }

    /**
     * Empty hook called as the last step of onCreateView, after all views are bound and any preset
     * time is applied; subclasses override it to adjust the views.
     */
    protected void initChild() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain styled Dialog anchored to the bottom of the screen at full width, with a
        // 0.4 dim behind it.
        final  Dialog dialog = new Dialog(getActivity(), R.style.EsDatePickerBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.es_dialog_pick_date);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            if (mIsShowAnimation) {
                // The animation is written into the same attributes object that lp then reads
                // back, so the later setAttributes call applies it together with gravity, width
                // and dim.
                window.getAttributes().windowAnimations = R.style.EsDatePickerDialogAnim;
            }

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.4f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores the time and pushes it to the picker at once if the view exists; otherwise
     * onCreateView applies it later.
     */
    public void setSelectedTime(int hour, int minute, int second) {
        mSelectedHour = hour;
        mSelectedMinute = minute;
        mSelectedSecond = second;
        setSelectedTime();
    }

    /**
     * @param time 时间格式为 HH:mm:ss.
     * */
    public void setSelectedTime(String time) {
        // Null or empty input leaves any earlier preset unchanged.
        if (TextUtils.isEmpty(time)) {
            return;
        }

        // Splits on colons, so "08:30:15" yields hour 8, minute 30 and second 15. A non-numeric
        // part makes Integer.parseInt throw NumberFormatException, and fewer than three parts
        // throws ArrayIndexOutOfBoundsException.
        mSelectedHour = Integer.parseInt(time.split(":")[0]);
        mSelectedMinute = Integer.parseInt(time.split(":")[1]);
        mSelectedSecond = Integer.parseInt(time.split(":")[2]);
        setSelectedTime();
    }

    /**
     * Does nothing until onCreateView has found the picker, which is why the preset values are
     * kept in fields.
     */
    private void setSelectedTime() {
        if (mTimePicker != null) {
            mTimePicker.setDate(mSelectedHour, mSelectedMinute, mSelectedSecond, false);
        }
    }

    /**
     * Writes straight to the label, so it works only after onCreateView has bound mTipsTv; before
     * that, use setTipsText, which onCreateView applies.
     */
    public void setTips(String tips) {
        mTipsTv.setText(tips);
    }

    public void setTipsText(String text) {
        mTipsText = text;
    }

    /**
     * 显示或隐藏开启触发按钮
     * */
    public void setOpenTriggerShow(boolean isShow) {
        mIsShowButton = isShow;
    }

    /**
     * Applied in onCreateView only when the text is not empty; otherwise the button keeps the text
     * from its layout.
     */
    public void setOpenTriggerText(String text) {
        mOpenTriggerText = text;
    }

    /**
     * Each callback fires just before the dialog dismisses itself.
     */
    public interface OnTimeChooseListener {
        void onTimeChoose(int hour, int minute, int second);
        void onOpenTrigger();
    }
}
