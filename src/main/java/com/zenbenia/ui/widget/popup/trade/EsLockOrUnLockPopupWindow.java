/*
 * Builds a bottom-anchored panel for locking or unlocking a count of shares of one contract. The
 * count is entered through an integer keyboard or with add and subtract buttons. The outer class
 * is a fluent builder over a private PopupWindow subclass: build creates it, the setters pass
 * through the contract, both quantity limits and the listener, bind fills the views and attaches
 * handlers, and show displays it. bind reads the contract and both quantities, so they must be set
 * before it is called. show should follow bind so the handlers exist. A lock or unlock tap checks
 * the parsed count against its limit, rejects zero, then sends the raw text to the listener and
 * closes the panel.
 */
package com.zenbenia.ui.widget.popup.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.math.BigInteger;

public class EsLockOrUnLockPopupWindow {
    private EsLockOrUnLockPopupWindowInner popupWindow;

    /**
     * Constructing the builder already inflates the layout and dims the host window, so build only
     * when the panel is about to be shown.
     */
    public static EsLockOrUnLockPopupWindow build(Activity activity) {
        return new EsLockOrUnLockPopupWindow(activity);
    }

    private EsLockOrUnLockPopupWindow(Activity activity) {
        this.popupWindow = new EsLockOrUnLockPopupWindowInner(activity);
    }

    public EsLockOrUnLockPopupWindow setCanUnLockQty(BigInteger lockNumberCanUnLock) {
        if (popupWindow != null) {
            popupWindow.setCanUnLockQty(lockNumberCanUnLock);
        }
        return this;
    }

    public EsLockOrUnLockPopupWindow setContract(Contract contract) {
        if (popupWindow != null) {
            popupWindow.setContract(contract);
        }
        return this;
    }

    public EsLockOrUnLockPopupWindow setCanLockQty(BigInteger canLockQty) {
        if (popupWindow != null) {
            popupWindow.setCanLockQty(canLockQty);
        }
        return this;
    }

    public EsLockOrUnLockPopupWindow setListener(EsLockOrUnLockListener listener) {
        if (popupWindow != null) {
            popupWindow.setListener(listener);
        }
        return this;
    }

    /**
     * Unlike the setters, bind and show use popupWindow without a null check. The constructor
     * always assigns it, so it is never null here.
     */
    public EsLockOrUnLockPopupWindow bind() {
        popupWindow.bind();
        return this;
    }

    public void show(View view) {
        popupWindow.showAtDropDownLeft(view);
    }

    private final class EsLockOrUnLockPopupWindowInner extends PopupWindow {
        private final Activity mContext;
        protected EsIntegerKeyboardWindow mQtyKeyboard;
        private View contentView;
        /**
         * Never reassigned, so each bind resets the count field to "0".
         */
        private String mShareNumber = "0";
        private EsLockOrUnLockListener mListener;
        private TextView mTVContractName;
        private Contract mContract;
        private BigInteger mCanLockQty;
        private BigInteger mCanUnLockQty;
        private TextView mTVCanUnLockNumber;
        private EsIconTextView mTVAdd;
        private EsIconTextView mTVSub;
        private EditText mShareNumberEditText;
        private TextView mTVLock;
        private TextView mTVUnLock;
        private TextView mTvCanLockNumber;

        public EsLockOrUnLockPopupWindowInner(@NonNull Activity activity) {
            super(activity);
            this.mContext = activity;
            // initPopupWindow inflates contentView, which bindView then searches for its child
            // views.
            initPopupWindow();
            bindView();
        }

        public void setCanLockQty(BigInteger lockQty) {
            this.mCanLockQty = lockQty;
        }

        public void setCanUnLockQty(BigInteger lockNumberCanUnLock) {
            this.mCanUnLockQty = lockNumberCanUnLock;
        }

        public void setContract(Contract contract) {
            this.mContract = contract;
        }

        public void setListener(EsLockOrUnLockListener listener) {
            this.mListener = listener;
        }

        private void bindView() {
            mTVContractName = contentView.findViewById(R.id.es_lock_unlock_contractname_textview);
            mTvCanLockNumber = contentView.findViewById(R.id.es_lock_unlock_canlock_textview);
            mTVCanUnLockNumber = contentView.findViewById(R.id.es_lock_unlock_canunlock_textview);
            mTVAdd = contentView.findViewById(R.id.es_lock_unlock_add_icon);
            mTVSub = contentView.findViewById(R.id.es_lock_unlock_subtraction_icon);
            mShareNumberEditText = contentView.findViewById(R.id.es_lock_unlock_share_count_textview);
            mTVLock = contentView.findViewById(R.id.es_lock_textview);
            mTVUnLock = contentView.findViewById(R.id.es_unlock_textview);
            // Applies the EsCareEngine text size for x42 to the content view, then gives the
            // dialog title the x48 size.
            EsCareEngine.getInstance().setGroupText(contentView, R.dimen.x42);
            TextView dialogTitle = contentView.findViewById(R.id.es_lock_unlock_dialog_title);
            dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x48));
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind() {
            // Reads mContract, mCanLockQty and mCanUnLockQty directly, so setContract and both
            // quantity setters must run before this.
            mTVContractName.setText(mContract.getContractName());
            mTvCanLockNumber.setText(String.valueOf(mCanLockQty));
            mTVCanUnLockNumber.setText(String.valueOf(mCanUnLockQty));
            mShareNumberEditText.setText(mShareNumber);

            mQtyKeyboard = new EsIntegerKeyboardWindow(mContext, mShareNumberEditText);
            mQtyKeyboard.setGreaterOrEqualText(0);
            // Returning false leaves the touch unconsumed, so the field keeps its normal touch
            // handling while the keyboard opens on the press.
            mShareNumberEditText.setOnTouchListener((view, event) -> {
                int action = event.getAction();
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    mQtyKeyboard.showWindow();
                }
                return false;
            });
            mTVAdd.setOnClickListener(view -> {
                // The add, subtract, lock and unlock handlers all parse the field as a plain int.
                // Empty or non-numeric text is read as 0.
                int number = parseShareNumber();
                mShareNumberEditText.setText(String.valueOf(number + 1));
            });

            // The count never goes below 0 through this button: with "0" or empty text the field
            // is left unchanged.
            mTVSub.setOnClickListener(view -> {
                int number = parseShareNumber();
                if (number != 0) {
                    mShareNumberEditText.setText(String.valueOf(number - 1));
                }
            });

            // Example with a lockable quantity of 5. "7" shows the not-enough toast. "3" passes
            // both checks and "3" is sent. Empty text parses as 0, passes the limit check, then
            // shows the es_option_strategy_input_hand toast.
            mTVLock.setOnClickListener(view -> {
                if (parseShareNumber() > mCanLockQty.intValue()) {
                    ToastHelper.showOnBlueBg(R.string.es_trade_cover_can_lock_qty_not_enough);
                    return;
                }
                // The zero check compares the parsed value, so empty or non-numeric text also matches.
                if (parseShareNumber() == 0) {
                    ToastHelper.showOnBlueBg(R.string.es_option_strategy_input_hand);
                    return;
                }

                // The listener receives the field text as typed, not the parsed number, together
                // with isLock true. It is called without a null check, so setListener must have
                // been given a listener before a tap.
                mListener.lockShare(mContract.getContractName(), true, mShareNumberEditText.getText().toString());
                dismiss();
            });

            // Same two checks as lock, but against the unlockable quantity. unLockShare receives
            // isLock false.
            mTVUnLock.setOnClickListener(view -> {
                if (parseShareNumber() > mCanUnLockQty.intValue()) {
                    ToastHelper.showOnBlueBg(R.string.es_trade_cover_can_unlock_qty_not_enough);
                    return;
                }
                if (parseShareNumber() == 0) {
                    ToastHelper.showOnBlueBg(R.string.es_option_strategy_input_hand);
                    return;
                }
                mListener.unLockShare(mContract.getContractName(), false, mShareNumberEditText.getText().toString());
                dismiss();
            });
        }

        /**
         * Returns the field as an int. Empty text, non-numeric text and values too large for an
         * int all throw NumberFormatException and yield 0.
         */
        private int parseShareNumber() {
            try {
                return Integer.parseInt(mShareNumberEditText.getText().toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private void initPopupWindow() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.es_trade_lock_unlock_dialog, null);
            //设置PopupWindow的View
            setHeight(mContext.getWindowManager().getDefaultDisplay().getHeight() / 3 * 2);
            setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
            setContentView(contentView);
            //设置PopupWindow弹出窗体可点击
            setFocusable(true);
            //设置PopupWindow外部可点击
            setOutsideTouchable(true);
            //设置PopupWindow弹出窗体的背景
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            // 设置popWindow弹出窗体的背景
            WindowManager.LayoutParams attr = mContext.getWindow().getAttributes();
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                attr.alpha = 0.8f;
            } else {
                attr.alpha = 0.4f;
            }
            mContext.getWindow().setAttributes(attr);
            mContext.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));


            setOnDismissListener(new OnDismissListener() {
                // 添加pop窗口关闭事件
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attr =
                            mContext.getWindow().getAttributes();
                    attr.alpha = 1f;
                    mContext.getWindow().setAttributes(attr);
                }
            });
            setAnimationStyle(R.style.es_pop_anim_style);
        }

        public void showAtDropDownLeft(View view) {
            // A second show while the panel is open is ignored.
            if (this.isShowing()) {
                return;
            }
            // A null anchor falls back to the activity's decor view, since showAtLocation needs a
            // view for its window token.
            if (view == null) {
                view = mContext.getWindow().getDecorView();
            }
            // 锚点视图隐藏时不指定对齐方式，否则显示在底部
            if (view.getVisibility() == View.GONE) {
                this.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            } else {
                this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Implemented by the caller. Both methods receive the contract name, the isLock flag (true
     * from lock, false from unlock) and the count text exactly as typed.
     */
    public interface EsLockOrUnLockListener {
        void lockShare(String contract, boolean isLock, String lockCount);

        void unLockShare(String contract, boolean isLock, String lockCount);
    }
}
