/*
 * Bottom sheet for option self-hedging. It shows a title with the contract name, a labeled numeric
 * quantity field prefilled from setOptionCount, and buy and sell buttons. Callers chain create,
 * the setters and setCallback, then call bind before show. Either button parses the quantity,
 * closes the sheet and reports its direction character with the count, and every close also
 * reports a dismissal when a callback is set. The package-private parse helper is also used by the
 * reverse and exercise sheets in this package.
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
 * 期权自对冲：选择对冲方向并输入数量
 */
public class EsTradeSelfHedgingPopupWindow extends PopupWindow {

    /**
     * onClickItem receives 'B' for buy or 'S' for sell, plus the parsed quantity; onDialogDismiss
     * does nothing by default.
     */
    public interface PopupWindowCallback {
        void onClickItem(char direct, int quantity);

        default void onDialogDismiss() {
        }
    }

    private final Activity mActivity;
    private final LinearLayout mLayout;
    private Contract mContract;
    private char mDirect;
    /**
     * Text that prefills the quantity field at bind time; it is empty by default.
     */
    private String mOptionCount = "";
    private EditText mQtyEdit;
    private PopupWindowCallback mCallback;

    private EsTradeSelfHedgingPopupWindow(Activity activity) {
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

    public static EsTradeSelfHedgingPopupWindow create(Activity activity) {
        return new EsTradeSelfHedgingPopupWindow(activity);
    }

    public EsTradeSelfHedgingPopupWindow setContract(Contract contract) {
        mContract = contract;
        return this;
    }

    public EsTradeSelfHedgingPopupWindow setDirect(char direct) {
        mDirect = direct;
        return this;
    }

    public EsTradeSelfHedgingPopupWindow setOptionCount(String optionCount) {
        mOptionCount = optionCount;
        return this;
    }

    public EsTradeSelfHedgingPopupWindow bind() {
        mLayout.removeAllViews();
        // One padding value spaces the title on all sides and the quantity label on its left and
        // right.
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x40);
        TextView title = new TextView(mActivity);
        title.setText(mActivity.getString(R.string.es_trade_item_trade_position_button_self_hedging) + " "
                + (mContract == null ? "" : mContract.getContractName()));
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        mLayout.addView(title);
        LinearLayout qtyRow = new LinearLayout(mActivity);
        qtyRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView qtyLabel = new TextView(mActivity);
        qtyLabel.setText(R.string.es_confirm_dialog_qty);
        qtyLabel.setPadding(padding, 0, padding, 0);
        qtyRow.addView(qtyLabel);
        mQtyEdit = new EditText(mActivity);
        mQtyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mQtyEdit.setText(mOptionCount);
        // Zero width with weight 1 lets the field take all of the row's width left over after the
        // label.
        qtyRow.addView(mQtyEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mLayout.addView(qtyRow);
        LinearLayout buttons = new LinearLayout(mActivity);
        // Each button carries its own direction character into its click handler.
        buttons.addView(button(R.string.es_trade_buy, 'B'), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(R.string.es_trade_sell, 'S'), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mLayout.addView(buttons);
        return this;
    }

    private TextView button(int textId, char direct) {
        TextView button = new TextView(mActivity);
        button.setText(textId);
        button.setGravity(Gravity.CENTER);
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x30);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            // The quantity is read before dismiss so the value on screen is used.
            int quantity = parse(mQtyEdit.getText().toString());
            dismiss();
            if (mCallback != null) {
                mCallback.onClickItem(direct, quantity);
            }
        });
        return button;
    }

    /**
     * Trims surrounding spaces and parses a base-10 int, with any failure becoming 0. For example,
     * " 12 " gives 12, an empty string gives 0, "-3" gives -3, and "2147483648" overflows int and
     * gives 0.
     */
    static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public EsTradeSelfHedgingPopupWindow setCallback(PopupWindowCallback callback) {
        mCallback = callback;
        return this;
    }

    public void show(View anchor) {
        // With no anchor, it falls back to the activity's decor view and still sits at the bottom
        // of the screen.
        showAtLocation(anchor != null ? anchor : mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
