/*
 * Bottom sheet for an option position. It shows the contract name, a numeric quantity field
 * prefilled from setOptionCount, and three equal-width buttons for exercise, abandon and cancel
 * auto-exercise. Callers chain create, the setters and setCallback, then call bind before show;
 * bind rebuilds every view from the stored fields. Each button reads and parses the quantity,
 * closes the sheet and calls the matching callback method, and every close also reports a
 * dismissal when a callback is set.
 */
package com.zenbenia.ui.widget.popup.trade;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 期权行权/弃权：输入数量后选择行权、弃权或取消自动行权
 */
public class EsTradeExerciseWaiverPopupWindow extends PopupWindow {

    /**
     * onCancelAutoExercise and onDialogDismiss have empty defaults, so a caller only has to handle
     * exercise and abandon.
     */
    public interface PopupWindowCallback {
        void onExercise(int quantity, boolean isAutoExercise);

        void onWaiver(int quantity);

        default void onCancelAutoExercise(int quantity) {
        }

        default void onDialogDismiss() {
        }
    }

    private final Activity mActivity;
    private final LinearLayout mLayout;
    private Contract mContract;
    private char mDirect;
    /**
     * Text placed in the quantity field at bind time; it is empty by default.
     */
    private String mOptionCount = "";
    /**
     * Each bind creates a new field, and the button handlers read it when clicked.
     */
    private EditText mQtyEdit;
    private PopupWindowCallback mCallback;

    private EsTradeExerciseWaiverPopupWindow(Activity activity) {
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

    public static EsTradeExerciseWaiverPopupWindow create(Activity activity) {
        return new EsTradeExerciseWaiverPopupWindow(activity);
    }

    public EsTradeExerciseWaiverPopupWindow setContract(Contract contract) {
        mContract = contract;
        return this;
    }

    public EsTradeExerciseWaiverPopupWindow setDirect(char direct) {
        mDirect = direct;
        return this;
    }

    public EsTradeExerciseWaiverPopupWindow setOptionCount(String optionCount) {
        mOptionCount = optionCount;
        return this;
    }

    public EsTradeExerciseWaiverPopupWindow bind() {
        mLayout.removeAllViews();
        TextView title = new TextView(mActivity);
        title.setText(mContract == null ? "" : mContract.getContractName());
        title.setGravity(Gravity.CENTER);
        mLayout.addView(title);
        mQtyEdit = new EditText(mActivity);
        // The number input type keeps typing to digits, but an empty field still parses to 0.
        mQtyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mQtyEdit.setText(mOptionCount);
        mLayout.addView(mQtyEdit);
        LinearLayout buttons = new LinearLayout(mActivity);
        addButton(buttons, R.string.es_trade_option_dialog_exercise, 0);
        addButton(buttons, R.string.es_field_order_type_abandon, 1);
        addButton(buttons, R.string.es_trade_option_dialog_cancel_auto_exercise, 2);
        mLayout.addView(buttons);
        return this;
    }

    private void addButton(LinearLayout parent, int textId, int action) {
        TextView button = new TextView(mActivity);
        button.setText(textId);
        button.setGravity(Gravity.CENTER);
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x30);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            // The quantity is parsed before dismiss so the value read is the one on screen. Empty,
            // non-numeric or out-of-int-range text gives 0.
            int quantity = EsTradeSelfHedgingPopupWindow.parse(mQtyEdit.getText().toString());
            dismiss();
            if (mCallback == null) {
                return;
            }
            if (action == 0) {
                // The exercise button always reports isAutoExercise as false.
                mCallback.onExercise(quantity, false);
            } else if (action == 1) {
                mCallback.onWaiver(quantity);
            } else {
                // Any action other than 0 or 1 is treated as cancel auto-exercise.
                mCallback.onCancelAutoExercise(quantity);
            }
        });
        // Zero width with weight 1 splits the row equally among the three buttons.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public EsTradeExerciseWaiverPopupWindow setCallback(PopupWindowCallback callback) {
        mCallback = callback;
        return this;
    }

    public void show(View anchor) {
        // With no anchor, it falls back to the activity's decor view and still sits at the bottom
        // of the screen.
        showAtLocation(anchor != null ? anchor : mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
