/*
 * Shows a full-width, non-cancelable dialog for arbitrage trade settings: four on/off flags, a
 * cancel-order time, a split-order number and up to four valid-time ranges. Callers construct it,
 * pass stored values through setData and register a listener; Confirm checks the ranges and hands
 * a newly built settings bean to that listener. Flags live in boolean fields toggled by icon taps.
 * The two numbers are written back into package-visible fields by the keyboard's dismiss
 * listeners. The ranges sit in eight time views and are rebuilt into a '#'-joined string whenever
 * a picker changes one, and the bean is built from these fields rather than from the views.
 */
package com.zenbenia.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.right.arbitrage.EsCloudArbitrageTradeSettingBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.picker.time.EsTimePicker;
import com.zenbenia.ui.widget.dialog.picker.time.EsTimePickerDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EsCloudArbitrageTradeSettingDialog extends Dialog {

    /**
     * Marks an unset time view; setValidTimeList drops any row with this value on either side, so
     * a range that really starts or ends at midnight is not stored.
     */
    private static final String DEFAULT_TIME_STRING = "00:00:00";

    private EsIconTextView mIsCancelOrderIcon;
    private EsIconTextView mIsSplitOrderIcon;
    private EsIconTextView mIsLongValidIcon;
    private EsIconTextView mIsValidTimeSetIcon;
    private EsIconTextView mCloseIcon;
    /**
     * Package-visible so the keyboard dismiss listeners in this package can read and rewrite the
     * typed value.
     */
    EditText mCancelOrderTimeEdit;
    EditText mSplitOrderTimeEdit;
    private TextView mValidTimeStartTv1;
    private TextView mValidTimeEndTv1;
    private TextView mValidTimeStartTv2;
    private TextView mValidTimeEndTv2;
    private TextView mValidTimeStartTv3;
    private TextView mValidTimeEndTv3;
    private TextView mValidTimeStartTv4;
    private TextView mValidTimeEndTv4;
    private TextView mCancelTv;
    private TextView mConfirmTv;
    private View mView;

    /**
     * Shown in the edit until setData replaces it; CancelOrderTimeDismissListener turns an empty
     * or zero entry into 1.
     */
    long mCancelOrderTime = 5;
    /**
     * Written back by SplitOrderTimeDismissListener on keyboard dismiss, with an empty edit
     * becoming 0.
     */
    long mSplitOrderNum = 0;
    /**
     * Ranges as "HH:mm:ss-HH:mm:ss" joined by '#', or empty when there are none; set by setData
     * and rebuilt by setValidTimeList.
     */
    private String mValidTime = "";
    private CloudArbitrageContract mContract;

    private boolean mIsCancelOrder;
    private boolean mIsSplitOrder;
    private boolean mIsLongValid;
    private boolean mIsValidTimeSet;

    private EsDialogClickListener mListener;
    private final Context mContext;
    private EsIntegerKeyboardWindow mQtyKeyboard;

    /**
     * The layout must be set before bindView, because findViewById resolves against it. bindView
     * must come before initView, which wires listeners onto the bound views.
     */
    public EsCloudArbitrageTradeSettingDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.es_cloud_arbitrage_tarde_setting_dialog);
        initDialogLayoutParams();

        bindView();
        initView();
    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            // Color style 1 gets a lighter backdrop dim (0.2) than every other style (0.6).
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                params.dimAmount = 0.2f;
            } else {
                params.dimAmount = 0.6f;
            }

            // Full screen width in pixels; the transparent background set below lets the layout's
            // own drawing show instead of the default dialog frame.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);

            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // With back and outside taps disabled, the dialog closes only through Cancel, the close
        // icon or a Confirm that passes the range check.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void bindView() {
        mIsCancelOrderIcon = findViewById(R.id.es_cloud_arbitrage_trade_setting_cancel_choose_icon);
        mIsSplitOrderIcon = findViewById(R.id.es_cloud_arbitrage_trade_setting_spilt_choose_icon);
        mIsLongValidIcon = findViewById(R.id.es_cloud_arbitrage_trade_setting_long_choose_icon);
        mIsValidTimeSetIcon = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_choose_icon);
        mCloseIcon = findViewById(R.id.es_cloud_arbitrage_trade_setting_close_icon);
        mCancelOrderTimeEdit = findViewById(R.id.es_cloud_arbitrage_trade_setting_cancel_edit);
        mSplitOrderTimeEdit = findViewById(R.id.es_cloud_arbitrage_trade_setting_spilt_edit);
        mValidTimeStartTv1 = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_start1);
        mValidTimeEndTv1 = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_end1);
        mValidTimeStartTv2 = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_start2);
        mValidTimeEndTv2 = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_end2);
        mValidTimeStartTv3 = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_start3);
        mValidTimeEndTv3 = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_end3);
        mValidTimeStartTv4 = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_start4);
        mValidTimeEndTv4 = findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_end4);
        mCancelTv = findViewById(R.id.es_cloud_arbitrage_trade_setting_cancel);
        mConfirmTv = findViewById(R.id.es_cloud_arbitrage_trade_setting_confirm);
        mView = findViewById(R.id.es_cloud_arbitrage_trade_setting_bottom);
    }

    /**
     * Call after construction. getValidTime must not return null, since refreshView calls isEmpty
     * on it. Any flags or numbers the user already edited are replaced.
     */
    public void setData(EsCloudArbitrageTradeSettingBean settingBean) {
        this.mIsCancelOrder = settingBean.isCancelOrder();
        this.mIsSplitOrder = settingBean.isSplitOrder();
        this.mIsLongValid = settingBean.isLongValid();
        this.mIsValidTimeSet = settingBean.isValidTimeSet();
        this.mCancelOrderTime = settingBean.getCancelOrderTime();
        this.mSplitOrderNum = settingBean.getSplitOrderNum();
        this.mValidTime = settingBean.getValidTime();
        this.mContract = settingBean.getContract();
        refreshView();
    }

    /**
     * Pushes the field values into the views. An empty range string returns early and leaves the
     * eight time views as they are.
     */
    private void refreshView() {
        mIsCancelOrderIcon.setText(mIsCancelOrder ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        mIsSplitOrderIcon.setText(mIsSplitOrder ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        mIsLongValidIcon.setText(mIsLongValid ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        mIsValidTimeSetIcon.setText(mIsValidTimeSet ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        mCancelOrderTimeEdit.setText(String.valueOf(mCancelOrderTime));
        mSplitOrderTimeEdit.setText(String.valueOf(mSplitOrderNum));
        if (mValidTime.isEmpty()) {
            return;
        }
        // Expects up to four "HH:mm:ss-HH:mm:ss" segments joined by '#'. Segments past the fourth
        // are ignored. A segment without '-' makes range[1] throw.
        String[] segments = mValidTime.split("#");
        for (int i = 0; i < segments.length; i++) {
            // For example "09:00:00-11:30:00" gives range[0] "09:00:00" and range[1] "11:30:00".
            String[] range = segments[i].split("-");
            switch (i) {
                case 0:
                    mValidTimeStartTv1.setText(range[0]);
                    mValidTimeEndTv1.setText(range[1]);
                    break;
                case 1:
                    mValidTimeStartTv2.setText(range[0]);
                    mValidTimeEndTv2.setText(range[1]);
                    break;
                case 2:
                    mValidTimeStartTv3.setText(range[0]);
                    mValidTimeEndTv3.setText(range[1]);
                    break;
                case 3:
                    mValidTimeStartTv4.setText(range[0]);
                    mValidTimeEndTv4.setText(range[1]);
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Each tap flips the flag and redraws its icon; the bean receives the flag, not the icon
        // text.
        mIsCancelOrderIcon.setOnClickListener(v -> {
            mIsCancelOrder = !mIsCancelOrder;
            mIsCancelOrderIcon.setText(mIsCancelOrder ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        });
        mIsSplitOrderIcon.setOnClickListener(v -> {
            mIsSplitOrder = !mIsSplitOrder;
            mIsSplitOrderIcon.setText(mIsSplitOrder ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        });
        mIsLongValidIcon.setOnClickListener(v -> {
            mIsLongValid = !mIsLongValid;
            mIsLongValidIcon.setText(mIsLongValid ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        });
        mIsValidTimeSetIcon.setOnClickListener(v -> {
            mIsValidTimeSet = !mIsValidTimeSet;
            mIsValidTimeSetIcon.setText(mIsValidTimeSet ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        });

        // A single keyboard window serves both edits; each touch handler retargets it with
        // exchangeEdit before showing it.
        mQtyKeyboard = new EsIntegerKeyboardWindow(mContext, mCancelOrderTimeEdit);
        mQtyKeyboard.setViewLandScape(true);
        mQtyKeyboard.setDeleteDefaultNumber(0);
        mQtyKeyboard.setLowerLimitNumber(0);

        // The dismiss listener is replaced on every touch, so the edit touched last decides which
        // field is written back when the keyboard closes. Returning false leaves the touch to the
        // EditText's normal handling.
        mCancelOrderTimeEdit.setOnTouchListener((v, event) -> {
            mQtyKeyboard.exchangeEdit(mCancelOrderTimeEdit);

            mQtyKeyboard.setOnDismissListener(new CancelOrderTimeDismissListener(this));
            if (!mQtyKeyboard.isShowing()) {
                mQtyKeyboard.setShouldCover(true);
                mQtyKeyboard.showWindowOnDialog(mView);
            }
            return false;
        });

        // Same flow as the cancel-order edit, but here the dismiss listener is set after the show
        // call rather than before it.
        mSplitOrderTimeEdit.setOnTouchListener((v, event) -> {
            mQtyKeyboard.exchangeEdit(mSplitOrderTimeEdit);
            if (!mQtyKeyboard.isShowing()) {
                mQtyKeyboard.setShouldCover(true);
                mQtyKeyboard.showWindowOnDialog(mView);
            }

            mQtyKeyboard.setOnDismissListener(new SplitOrderTimeDismissListener(this));
            return false;
        });

        // Every range starts unset; refreshView overwrites these only when setData supplies a
        // non-empty range string.
        mValidTimeStartTv1.setText(DEFAULT_TIME_STRING);
        mValidTimeEndTv1.setText(DEFAULT_TIME_STRING);
        mValidTimeStartTv2.setText(DEFAULT_TIME_STRING);
        mValidTimeEndTv2.setText(DEFAULT_TIME_STRING);
        mValidTimeStartTv3.setText(DEFAULT_TIME_STRING);
        mValidTimeEndTv3.setText(DEFAULT_TIME_STRING);
        mValidTimeStartTv4.setText(DEFAULT_TIME_STRING);
        mValidTimeEndTv4.setText(DEFAULT_TIME_STRING);

        // Each view opens its own picker bound to that view, so a choice updates only that side of
        // that row.
        mValidTimeStartTv1.setOnClickListener(v -> showTimeSelect(mValidTimeStartTv1));
        mValidTimeEndTv1.setOnClickListener(v -> showTimeSelect(mValidTimeEndTv1));
        mValidTimeStartTv2.setOnClickListener(v -> showTimeSelect(mValidTimeStartTv2));
        mValidTimeEndTv2.setOnClickListener(v -> showTimeSelect(mValidTimeEndTv2));
        mValidTimeStartTv3.setOnClickListener(v -> showTimeSelect(mValidTimeStartTv3));
        mValidTimeEndTv3.setOnClickListener(v -> showTimeSelect(mValidTimeEndTv3));
        mValidTimeStartTv4.setOnClickListener(v -> showTimeSelect(mValidTimeStartTv4));
        mValidTimeEndTv4.setOnClickListener(v -> showTimeSelect(mValidTimeEndTv4));

        // Closes without calling the listener.
        mCancelTv.setOnClickListener(v -> dismiss());

        mConfirmTv.setOnClickListener(v -> {
            // Reject any range whose end (as HHmmss) is earlier than its start
            String validTimeDigits = mValidTime.replaceAll(":", "");
            String[] segments = validTimeDigits.split("#");
            for (String s : segments) {
                // Empty segments are skipped, so an empty mValidTime always passes.
                if (!TextUtils.isEmpty(s)) {
                    String[] range = s.split("-");
                    // Segments that do not split into exactly two parts are not checked.
                    if (range.length == 2 && parseTime(range[1]) < parseTime(range[0])) {
                        ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_contract_trade_setting_time_invalid);
                        return;
                    }
                }
            }
            // The listener is optional; without one, Confirm still closes the dialog.
            if (null != mListener) {
                mListener.onClickConfirm(createTradeSettingBean());
            }
            dismiss();
        });

        mCloseIcon.setOnClickListener(v -> dismiss());
        // Shows the field defaults (5 and 0) until setData replaces them.
        mCancelOrderTimeEdit.setText(String.valueOf(mCancelOrderTime));
        mSplitOrderTimeEdit.setText(String.valueOf(mSplitOrderNum));
    }

    /**
     * Formats through Calendar and SimpleDateFormat to get zero-padded text, e.g. 9, 5, 0 becomes
     * "09:05:00", the same form that DEFAULT_TIME_STRING and the range string use.
     */
    private void setTimeText(int hour, int minute, int second, TextView textView) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);

        Date time = cal.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        textView.setText(simpleDateFormat.format(time));
    }

    /**
     * mContext must be an AppCompatActivity, since the picker is shown through its support
     * fragment manager; any other context makes the cast throw. Each change in the picker updates
     * the view and rebuilds mValidTime at once.
     */
    private void showTimeSelect(TextView textView) {
        EsTimePickerDialog picker = new EsTimePickerDialog();

        picker.setOnTimeChooseListener(new EsTimePickerDialog.OnTimeChooseListener() {
            @Override
            public void onTimeChoose(int hour, int minute, int second) {
                setTimeText(hour, minute, second, textView);
                setValidTimeList();
            }

            @Override
            public void onOpenTrigger() {
                // The open trigger resets the view to 00:00:00, so the rebuild that follows drops
                // this row from mValidTime.
                setTimeText(0, 0, 0, textView);
                picker.setSelectedTime("00:00:00");
                setValidTimeList();
            }
        });
        picker.setOnTimeSelectedListener(new EsTimePicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute, int second) {
                setTimeText(hour, minute, second, textView);
                setValidTimeList();
            }
        });
        picker.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "EsTimePickerDialog");
        picker.setTipsText(mContext.getString(R.string.es_trade_not_valid_time_may_fail));
        picker.setOpenTriggerText(mContext.getString(R.string.es_could_arbitrage_trade_setting_clear_time));
    }

    // Builds "start-end" pairs joined by '#', skipping rows where either side is unset
    private void setValidTimeList() {
        // Rows are appended in order 1 to 4 and a skipped row leaves no gap, so a pair set only in
        // row 3 becomes the whole string and refreshView would later show it in row 1.
        StringBuilder sb = new StringBuilder();
        if (!mValidTimeStartTv1.getText().toString().equals(DEFAULT_TIME_STRING) && !mValidTimeEndTv1.getText().toString().equals(DEFAULT_TIME_STRING)) {
            sb.append(mValidTimeStartTv1.getText().toString() + "-" + mValidTimeEndTv1.getText().toString());
            sb.append("#");
        }
        if (!mValidTimeStartTv2.getText().toString().equals(DEFAULT_TIME_STRING) && !mValidTimeEndTv2.getText().toString().equals(DEFAULT_TIME_STRING)) {
            sb.append(mValidTimeStartTv2.getText().toString() + "-" + mValidTimeEndTv2.getText().toString());
            sb.append("#");
        }
        if (!mValidTimeStartTv3.getText().toString().equals(DEFAULT_TIME_STRING) && !mValidTimeEndTv3.getText().toString().equals(DEFAULT_TIME_STRING)) {
            sb.append(mValidTimeStartTv3.getText().toString() + "-" + mValidTimeEndTv3.getText().toString());
            sb.append("#");
        }
        if (!mValidTimeStartTv4.getText().toString().equals(DEFAULT_TIME_STRING) && !mValidTimeEndTv4.getText().toString().equals(DEFAULT_TIME_STRING)) {
            sb.append(mValidTimeStartTv4.getText().toString() + "-" + mValidTimeEndTv4.getText().toString());
            sb.append("#");
        }
        // No complete row gives an empty string, which refreshView and the Confirm check both
        // treat as no ranges.
        if (sb.length() == 0) {
            mValidTime = "";
            return;
        }

        // Every appended pair ends with '#', so the last one is trimmed: "A#B#" becomes "A#B".
        if (sb.charAt(sb.length() - 1) == '#') {
            sb.deleteCharAt(sb.length() - 1);
        }
        mValidTime = sb.toString();
    }

    /**
     * Replaces any earlier listener; null is allowed because Confirm checks for it.
     */
    public void setListener(EsDialogClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Built from the fields, not the views, so the two numbers are those committed by the last
     * keyboard dismiss.
     */
    private EsCloudArbitrageTradeSettingBean createTradeSettingBean() {
        EsCloudArbitrageTradeSettingBean settingBean = new EsCloudArbitrageTradeSettingBean();
        settingBean.setCancelOrderTime(mCancelOrderTime);
        settingBean.setIsValidTimeSet(mIsValidTimeSet);
        settingBean.setValidTime(mValidTime);
        settingBean.setSplitOrderNum(mSplitOrderNum);
        settingBean.setIsCancelOrder(mIsCancelOrder);
        settingBean.setIsLongValid(mIsLongValid);
        settingBean.setIsSplitOrder(mIsSplitOrder);
        return settingBean;
    }


    /**
     * Returns 0 for null or non-numeric text, e.g. "12a" gives 0, so a malformed side compares as
     * midnight.
     */
    public int parseTime(String s) {
        int rst = 0;
        try {
            rst = Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return rst;
    }

    /**
     * Called only after the range check passes, just before the dialog dismisses itself.
     */
    public interface EsDialogClickListener {
        void onClickConfirm(EsCloudArbitrageTradeSettingBean settingBean);
    }
}
