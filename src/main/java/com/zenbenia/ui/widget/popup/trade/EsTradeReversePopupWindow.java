/*
 * Bottom sheet for reversing a position. It shows a title made of the reverse label and the
 * contract name, an empty numeric field with a hint, and cancel and confirm buttons. Callers chain
 * create, the setters and setCallback, then bind, then one of the show overloads. Confirm parses
 * the field and passes the count to onConfirm, while cancel calls onCancel. Both close the sheet
 * first, and every close also reports a dismissal when a callback is set.
 */
package com.zenbenia.ui.widget.popup.trade;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 反手：输入反手数量后确认
 */
public class EsTradeReversePopupWindow extends PopupWindow {

    /**
     * onCancel and onDialogDismiss do nothing by default, so only onConfirm must be written.
     */
    public interface PopupWindowCallback {
        void onConfirm(int count);

        default void onCancel() {
        }

        default void onDialogDismiss() {
        }
    }

    private final Activity mActivity;
    private final LinearLayout mLayout;
    private Contract mContract;
    private char mDirect;
    private char mHedge;
    /**
     * Each bind rebuilds this field, and confirm reads it at click time.
     */
    private EditText mQtyEdit;
    private PopupWindowCallback mCallback;

    private EsTradeReversePopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mLayout = new LinearLayout(activity);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        setContentView(mLayout);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (mCallback != null) {
                mCallback.onDialogDismiss();
            }
        });
    }

    public static EsTradeReversePopupWindow create(Activity activity) {
        return new EsTradeReversePopupWindow(activity);
    }

    public EsTradeReversePopupWindow setContract(Contract contract) {
        mContract = contract;
        return this;
    }

    public EsTradeReversePopupWindow setDirect(char direct) {
        mDirect = direct;
        return this;
    }

    public EsTradeReversePopupWindow setHedge(char hedge) {
        mHedge = hedge;
        return this;
    }

    public EsTradeReversePopupWindow bind() {
        mLayout.removeAllViews();
        TextView title = new TextView(mActivity);
        // With no contract, the title is only the label followed by a space.
        title.setText(mActivity.getString(R.string.es_trade_reverse) + " " + (mContract == null ? "" : mContract.getContractName()));
        title.setGravity(Gravity.CENTER);
        mLayout.addView(title);
        mQtyEdit = new EditText(mActivity);
        mQtyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only a hint is set, not text, so confirming an untouched field passes 0.
        mQtyEdit.setHint(R.string.es_option_strategy_input_hand);
        mLayout.addView(mQtyEdit);
        LinearLayout buttons = new LinearLayout(mActivity);
        TextView cancel = new TextView(mActivity);
        cancel.setText(R.string.es_cancel_ui);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            // The sheet closes before onCancel, so a cancel click also triggers the dismiss
            // callback.
            dismiss();
            if (mCallback != null) {
                mCallback.onCancel();
            }
        });
        TextView confirm = new TextView(mActivity);
        confirm.setText(R.string.es_confirm_ui);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                // Uses the shared parser, so empty, non-numeric or out-of-range input becomes 0.
                mCallback.onConfirm(EsTradeSelfHedgingPopupWindow.parse(mQtyEdit.getText().toString()));
            }
        });
        // Zero width with weight 1 gives cancel and confirm equal halves, with cancel on the left.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mLayout.addView(buttons);
        return this;
    }

    public EsTradeReversePopupWindow setCallback(PopupWindowCallback callback) {
        mCallback = callback;
        return this;
    }

    public void show() {
        // A null anchor makes the overload below use the activity's decor view.
        show(null);
    }

    /**
     * @param anchor 依附的控件，为 null 时依附页面
     */
    public void show(android.view.View anchor) {
        showAtLocation(anchor != null ? anchor : mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
