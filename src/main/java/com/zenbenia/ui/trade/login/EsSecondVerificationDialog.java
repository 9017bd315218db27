/*
 * Shows a login second-verification dialog where the user picks a contact type and account,
 * requests a code, types it and confirms with a trust-device choice. The public wrapper forwards
 * every call to an inner Dialog and skips the call when that dialog is null. setAccountData splits
 * a '#'-separated string into mail, phone and WeChat groups in a map keyed by 'M', 'S' and 'W',
 * chooses the first type and account, and only then attaches the type and account picker handlers,
 * so it must run before those pickers work. updateCodeValidTime clears the code box, shows the
 * serial id in the hint and starts a 60-second resend countdown, which dismiss cancels and resets.
 */
package com.zenbenia.ui.trade.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsTriangleTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds one inner dialog for its whole life; the dialog is created in the constructor and never
 * replaced.
 */
public class EsSecondVerificationDialog {
    private SecondVerificationDialog mDialog;

    public static EsSecondVerificationDialog build(Context context) {
        return new EsSecondVerificationDialog(context);
    }

    public EsSecondVerificationDialog(Context context) {
        mDialog = new SecondVerificationDialog(context);
        // Touches outside the window do not close it, so the cancel button is the on-screen way
        // out, and it also notifies the listener.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (null == mDialog) {
            return;
        }
        // With no window the method returns early and the dialog is not shown at all.
        Window window = mDialog.getWindow();
        if (null == window) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        // Replaces the default window background with a transparent one, so only the layout's own
        // background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }

    public boolean isShowing() {
        if (null == mDialog) {
            return false;
        }
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setListener(OnClickBtn listener) {
        if (mDialog != null) {
            mDialog.setListener(listener);
        }
    }

    // 设置名字
    public void setAccountInfo(String account, String type, String user) {
        // Joins the three parts with single spaces; for example "acc", "T" and "u" give "acc T u",
        // and a null part appears as the text "null".
        String string = account + " " + type + " " + user;
        if (mDialog != null) {
            mDialog.setContent(string);
        }
    }

    // 设置账号数据
    public void setAccountData(String accountData) {
        if (mDialog != null) {
            mDialog.setAccountData(accountData);
        }
    }

    // 更新提示信息
    public void updateCodeValidTime(String serialId, long vaildTime) {
        if (mDialog != null) {
            mDialog.setTimeText(serialId, vaildTime);
        }
    }

    /**
     * Callbacks to the caller; onGetVerifiedCode receives the selected type char ('M', 'S' or 'W'
     * once data is set) and the selected account.
     */
    public interface OnClickBtn {
        // 当点击登录按钮
        void onClickConfirm(String code, boolean trustDevice);

        // 当点击取消按钮
        void onClickCancel();

        // 发送验证码
        void onGetVerifiedCode(char type, String account);
    }


    // 自定义基础dialog
    private class SecondVerificationDialog extends Dialog {
        private OnClickBtn mListener;
        private List<String> mPhoneData;
        private List<String> mMailData;
        private List<String> mWeChatData;
        private List<String> mCurrentData;
        /**
         * Sorted by key, so types iterate and list as 'M', 'S', 'W'; the values are the same list
         * objects as the three per-type fields above.
         */
        private TreeMap<Character, List<String>> mTypeAccountMap;
        /**
         * Holds the char default '\0' until setAccountData picks the first map key.
         */
        private char mCurrentType;              // 当前选择的类型
        private String mCurrentAccount;        // 当前选择的账号
        private String mAccountData;           // 所有账号Str

        public SecondVerificationDialog(@NonNull Context context) {
            super(context);
            mAccountData = "";
            mTypeAccountMap = new TreeMap<>();
            mPhoneData = new ArrayList<>();
            mMailData = new ArrayList<>();
            mWeChatData = new ArrayList<>();
            mCurrentData = new ArrayList<>();
            mCurrentAccount = "";
            this.mContext = context;

            // The layout must be inflated before bindView, because findViewById searches this
            // content view.
            setContentView(R.layout.es_trade_login_second_dialog_vertification_layout);
            bindView();             // 绑定View
            bindClick();            // 绑定Click
        }

        private void bindView() {
            mType = findViewById(R.id.es_login_verify_dialog_type);
            mId = findViewById(R.id.es_login_verify_dialog_type_id);
            mCode = findViewById(R.id.es_login_verify_dialog_sms_code);
            mSendCode = findViewById(R.id.es_login_verify_dialog_send_sms_code);
            mName = findViewById(R.id.es_login_verify_dialog_name);
            mTrustDevice = findViewById(R.id.es_login_trust_device_icon);
            mOnlyOnce = findViewById(R.id.es_login_only_once_icon);
            mCancel = findViewById(R.id.es_login_verify_cancel);
            mConfirm = findViewById(R.id.es_login_verify_confirm);
            mTypeLayout = findViewById(R.id.es_login_verify_dialog_type_linear_layout);
            mAccountLayout = findViewById(R.id.es_login_verify_dialog_account_linear_layout);
            mAccountScroll = findViewById(R.id.es_login_verify_dialog_account_scroll);
            mAccountExpand = findViewById(R.id.es_login_verify_dialog_type_id_expand);
            mAccountExpandSplit = findViewById(R.id.es_trade_login_type_id_split);
            mMainLayout = findViewById(R.id.es_verify_dialog_main_layout);

            // 关怀版修改
            if (EsSettingApi.getSystemElderlyOriented() == 1) {
                EsCareEngine.getInstance().setGroupText(mMainLayout, R.dimen.x42);
                ViewGroup.LayoutParams layoutParams = mMainLayout.getLayoutParams();
                layoutParams.height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x860);
                TextView dialogTitle = findViewById(R.id.es_login_verify_dialog_title);
                dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x44));
                mName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

        }

        /**
         * Resend countdown; it is created in setTimeText and cancelled and cleared in dismiss.
         */
        private CountDownTimer downTimer;

        @SuppressLint("ClickableViewAccessibility")
        private void bindClick() {
            String unCheck = mContext.getResources().getString(R.string.es_icon_keyboard_uncheck);
            String checked = mContext.getResources().getString(R.string.es_icon_keyboard_check);

            // 点击空白区域，关闭下拉列表
            mMainLayout.setOnTouchListener((v, event) -> {
                // Masking the action drops the pointer-index bits, so any first-finger down closes
                // both open dropdowns; returning false lets the touch still reach child views.
                if (((event.getAction()) & MotionEvent.ACTION_MASK)
                        == MotionEvent.ACTION_DOWN) {
                    if (mTypeLayout.getVisibility() == View.VISIBLE) {
                        mTypeLayout.setVisibility(View.GONE);
                    }
                    if (mAccountScroll.getVisibility() == View.VISIBLE) {
                        mAccountScroll.setVisibility(View.GONE);
                    }
                }
                return false;
            });

            // 默认本设备信任
            mTrustDevice.setText(checked);
            // 信任设备按钮
            mTrustDevice.setOnClickListener(v -> {
                // Only an unchecked option reacts; tapping the already checked one leaves both
                // states unchanged.
                String str = mTrustDevice.getText().toString();
                if (str.equals(unCheck)) {
                    mTrustDevice.setText(checked);
                    mOnlyOnce.setText(unCheck);
                }
            });
            // 仅此一次按钮
            mOnlyOnce.setOnClickListener(v -> {
                String str = mOnlyOnce.getText().toString();
                if (str.equals(unCheck)) {
                    mOnlyOnce.setText(checked);
                    mTrustDevice.setText(unCheck);
                }
            });
            // 取消按钮
            mCancel.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onClickCancel();
                }
                // Dismissing here also runs the overridden dismiss, which stops the countdown and
                // resets the send button.
                dismiss();
            });

            // 登录按钮
            mConfirm.setOnClickListener(v -> {
                if (null != mListener) {
                    String code = mCode.getText().toString();
                    // The trust flag is true when the trust icon currently shows the checked
                    // glyph; the dialog stays open, leaving dismissal to the caller.
                    mListener.onClickConfirm(code, mTrustDevice.getText().equals(checked));
                }
            });

            // 发送短信验证码
            mSendCode.setOnClickListener(view -> {
                if (mListener != null) {
                    // Sends the current selection; before setAccountData runs this is the type
                    // '\0' and an empty account.
                    mListener.onGetVerifiedCode(mCurrentType, mCurrentAccount);
                }
            });
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindDataClick() {
            // 设置类型初始化
            String type = EstarFieldTransformation.secondaryConfirmTypeToStr(mContext, mCurrentType);
            // With only one contact type there is nothing to switch to, so the dropdown triangle
            // is hidden.
            if (mTypeAccountMap.size() == 1) {
                mType.setTriangleGone();
            }
            mType.setTextView(type);

            // The expand icon and its divider appear only when the current type has two or more
            // accounts; the touch handler below uses that visibility to decide whether the list
            // may open.
            if (mCurrentData.size() < 2) {
                mAccountExpand.setVisibility(View.GONE);
                mAccountExpandSplit.setVisibility(View.GONE);
            } else {
                mAccountExpand.setVisibility(View.VISIBLE);
                mAccountExpandSplit.setVisibility(View.VISIBLE);
            }

            // 类型下拉框
            mType.setOnClickListener(v -> {
                // A single type never opens the type list, matching the hidden triangle above.
                if (mTypeAccountMap.size() > 1) {
                    setTypeLayout();
                    mTypeLayout.setVisibility(View.VISIBLE);
                }
            });

            // 下拉框失去焦点
            mType.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    mTypeLayout.setVisibility(View.GONE);
                }
            });

            // An empty account leaves the field's existing text in place.
            if (!mCurrentAccount.isEmpty()) {
                mId.setText(mCurrentAccount);
            }

            // 设置账号输入框不可编辑，只能选择
            mId.setShowSoftInputOnFocus(false);
            // Both branches return false so the EditText still takes focus, and losing that focus
            // later closes the list. The list opens only when the expand icon is shown, that is,
            // when the current type has two or more accounts.
            mId.setOnTouchListener((v, event) -> {
                if (((event.getAction()) & MotionEvent.ACTION_MASK)
                        == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm =
                            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm) {
                        imm.hideSoftInputFromWindow(mId.getWindowToken(), 2);
                    }
                    if (mAccountScroll.getVisibility() == View.VISIBLE) {
                        mAccountScroll.setVisibility(View.GONE);
                    } else if (mAccountExpand.getVisibility() == View.VISIBLE) {
                        setAccountLayout();
                        mAccountScroll.setVisibility(View.VISIBLE);
                    } else {
                        return false;
                    }
                }
                return false;
            });

            // 下拉框失去焦点
            mId.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    mAccountScroll.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Rebuilds the type rows from scratch on each open, one centered row per map entry in key
         * order, so stale rows never pile up.
         */
        private void setTypeLayout() {
            if (mTypeAccountMap.size() < 2) {
                return;
            }

            mTypeLayout.removeAllViews();
            for (Map.Entry<Character, List<String>> entry : mTypeAccountMap.entrySet()) {
                char key = entry.getKey();
                String typeStr = EstarFieldTransformation.secondaryConfirmTypeToStr(mContext, key);
                TextView textView = new TextView(mContext);
                textView.setText(typeStr);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.es_theme_color_text_main_color));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(10, 8, 0, 8);
                // Posting defers the state change until the current click has finished being
                // handled.
                textView.setOnClickListener(view -> textView.post(() -> {
                    mType.setTextView(typeStr);
                    mCurrentType = key;
                    // setAccountLayout reads the map with the new type itself, so calling it
                    // before mCurrentData is reassigned still builds the new type's accounts.
                    setAccountLayout();
                    mCurrentData = mTypeAccountMap.get(mCurrentType);
                    // Every list in the map was added only when non-empty, so the first element
                    // exists; switching type always resets the account to that type's first entry.
                    mCurrentAccount = mCurrentData != null ? mCurrentData.get(0) : "";
                    mId.setText(mCurrentAccount);
                    // Recomputes the expand icon for the new type the same way bindDataClick does:
                    // shown only for two or more accounts.
                    int expand = mCurrentData != null && mCurrentData.size() > 1 ? View.VISIBLE : View.GONE;
                    mAccountExpand.setVisibility(expand);
                    mAccountExpandSplit.setVisibility(expand);
                    mTypeLayout.setVisibility(View.GONE);
                }));

                mTypeLayout.addView(textView);
            }
        }

        /**
         * Fills the account dropdown with one row per account of mCurrentType, replacing any rows
         * from an earlier open, and refreshes mCurrentData from the map.
         */
        private void setAccountLayout() {
            mCurrentData = mTypeAccountMap.get(mCurrentType);
            mAccountLayout.removeAllViews();
            for (String account : mCurrentData) {
                TextView textView = new TextView(mContext);
                textView.setText(account);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.es_theme_color_text_main_color));
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                textView.setPadding(20, 8, 0, 8);
                // Picking a row stores that account as the one sent with the next code request and
                // closes the list.
                textView.setOnClickListener(view -> textView.post(() -> {
                    mId.setText(account);
                    mCurrentAccount = account;
                    mAccountScroll.setVisibility(View.GONE);
                }));
                mAccountLayout.addView(textView);
            }
        }

        private Context mContext;

        private TextView mName;
        private EsTriangleTextView mType;
        private LinearLayout mTypeLayout;
        private LinearLayout mAccountLayout;
        private ScrollView mAccountScroll;
        private EditText mId;
        private EditText mCode;
        private TextView mSendCode;
        private EsIconTextView mTrustDevice;
        private EsIconTextView mOnlyOnce;
        private EsIconTextView mAccountExpand;
        private View mAccountExpandSplit;
        private TextView mCancel;
        private TextView mConfirm;
        private LinearLayout mMainLayout;

        /**
         * For example "100#x@y#wechat" gives mail [x@y], phone [100] and WeChat [wechat]; the map
         * becomes M, S, W, so the current type is 'M' and the account "x@y".
         */
        public void setAccountData(String accountData) {
            mAccountData = accountData;
            // 解析账号层级关系（账号信息通过#分割）
            String[] accounts = accountData.split("#");
            for (String account : accounts) {
                // The '@' test runs first, so an entry containing '@' is mail even if it also
                // resembles the WeChat word; the WeChat match ignores case, so "WeChat" counts
                // too.
                if (account.contains("@")) {     // 账号包含@为邮箱
                    mMailData.add(account);
                } else if (account.equalsIgnoreCase("wechat")) {   // wechat为微信
                    mWeChatData.add(account);
                } else {
                    mPhoneData.add(account);       // 剩下的为手机号
                }
            }

            // 整理层级关系
            if (mMailData.size() > 0) {
                mTypeAccountMap.put('M', mMailData);
            }
            if (mPhoneData.size() > 0) {
                mTypeAccountMap.put('S', mPhoneData);
            }
            if (mWeChatData.size() > 0) {
                mTypeAccountMap.put('W', mWeChatData);
            }

            // The TreeMap's first key is the smallest present, so mail wins over phone, and phone
            // over WeChat.
            mCurrentType = mTypeAccountMap.firstKey();
            mCurrentData = mTypeAccountMap.get(mCurrentType);
            if (mCurrentData.size() > 0) {
                mCurrentAccount = mCurrentData.get(0);
            }

            // 添加事件
            bindDataClick();
        }

        // 设置提示信息
        public void setTimeText(String serialId, long vaildTime) {

            // Clears any previously typed code and shows the new serial id after a fixed prefix in
            // the hint.
            mCode.setText("");
            mCode.setHint(mContext.getString(R.string.es_login_sms_dialog_serialid) + serialId);

            // isRunning is set by the ticks and cleared on finish or dismiss, so a repeat call
            // during a countdown keeps the existing timer instead of restarting it.
            if (!isRunning) {
                // Counts down 60 seconds in one-second ticks.
                downTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        isRunning = true;
                        // Integer division truncates, so 59,400 ms remaining shows as 59 followed
                        // by the resend suffix.
                        String text = (millisUntilFinished / 1000) +
                                mContext.getString(R.string.es_login_sms_dialog_can_send_again);
                        mSendCode.setText(text);
                        // The send button stays unclickable while the countdown runs, so no new
                        // code can be requested until it finishes.
                        mSendCode.setClickable(false);
                        mConfirm.setClickable(true);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the send button is enabled again with the
                        // resend text.
                        isRunning = false;
                        mSendCode.setText(mContext.getString(R.string.es_login_sms_dialog_send_again));
                        mSendCode.setClickable(true);
                    }
                };
                downTimer.start();
            }
        }

        /**
         * True while a countdown is active; read only by setTimeText.
         */
        boolean isRunning = false;

        @Override
        public void dismiss() {
            // Cancelling the timer first stops any further tick from rewriting the button after
            // the dialog closes.
            if (downTimer != null) {
                downTimer.cancel();
                downTimer = null;
            }
            isRunning = false;
            // Resets the send button so showing the same dialog again offers an immediate resend.
            mSendCode.setText(mContext.getString(R.string.es_login_sms_dialog_send_again));
            mSendCode.setClickable(true);
            super.dismiss();
        }

        /**
         * 设置验证名字
         *
         * @param content 显示内容
         */
        public void setContent(String content) {
            // Null only if the layout lacks the name view, in which case the text is silently
            // dropped.
            if (null != mName) {
                mName.setText(content);
            }
        }

        public void setListener(OnClickBtn listener) {
            this.mListener = listener;
        }
    }
}
