/*
 * Shows a modal dialog for changing a working order's quantity and price, and also shows any
 * stop-loss and stop-profit orders attached to it. The constructor builds the views and registers
 * for quote events, then setOrderData fills the fields, attaches keyboards and wires the buttons;
 * it must run before the dialog is shown. Confirm checks the entered values, and for attached stop
 * orders checks their prices against the order's direction, before passing quantity and price to
 * the listener. Each edit to a stop price recomputes its percentage and money difference from the
 * order price. Live quotes for the same contract refresh the last price until dismiss unregisters
 * the dialog.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.editview.EsHintEditView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds its state in fields filled by setOrderData: the contract, the order direction, whether
 * stop orders exist, and whether each stop field holds a price difference rather than an absolute
 * price.
 */
public class EsChangeOrderDialog extends Dialog {

    private TextView mContractNameTV, mLastPriceTV, mOperationTV;
    private EsHintEditView mHandQtyEdit;
    private EsIntegerKeyboardWindow mQtyKeyboard;
    /**
     * Package-visible and read only when not null, so with no listener set the buttons still
     * validate and dismiss but report nothing.
     */
    EsDialogClickListener mListener;
    private QuoteBetData mQuoteData;
    private TextView mConfirmTV, mCancelTV;
    private final Context mContext;
    private EditText mPriceEditText;
    private EsDotKeyboardWindow mPriceKeyboard;
    private Contract mContract;
    private boolean mHasStopLossOrder;
    private TextView mStopLossDifferenceRateTV;
    private TextView mStopLossDifferenceTV;
    private TextView mStopProfitDifferenceRateTV;
    private TextView mStopProfitDifferenceTV;
    private EditText mStopLossPriceEditText;
    private EditText mStopProfitPriceEditText;
    private EsDotKeyboardWindow mLossPriceKeyboard;
    private EsDotKeyboardWindow mProfitPriceKeyboard;
    private RelativeLayout mStopLossRL;
    private RelativeLayout mStopProfitRL;
    /**
     * Cache for getStopLossPriceStr; it stays empty until that getter first reads a non-empty
     * field.
     */
    private String mStopLossPriceStr = "";
    private String mStopProfitPriceStr = "";
    private TextView mStopLossTitleTV;
    private TextView mStopProfitTitleTV;
    /**
     * Defaults to buy; setOrderData overwrites it before any difference is computed, because both
     * refresh methods flip the sign for 'S'.
     */
    private char mTradeDirect = 'B';
    /**
     * True when the stop-loss field holds a distance from the order price (price-difference or
     * floating types) rather than an absolute price; this changes both validation and the
     * difference math.
     */
    private boolean mIsStopLossPriceDif = false;
    private boolean mIsStopProfitPriceDif = false;

    public EsChangeOrderDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_view_trade_change_order_dialog_content);
        bindView();

        initDialogLayoutParams();

        // Registration is what delivers quoteEvent; dismiss undoes it so a closed dialog stops
        // reacting to quotes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void bindView() {
        mContractNameTV = findViewById(R.id.es_trade_change_order_contract_name);
        mLastPriceTV = findViewById(R.id.es_trade_change_order_last_price);
        mOperationTV = findViewById(R.id.es_trade_change_order_operate);
        mHandQtyEdit = findViewById(R.id.es_trade_change_order_hand_qty_edit);
        mPriceEditText = findViewById(R.id.es_trade_change_order_price);
        mConfirmTV = findViewById(R.id.es_dialog_confirm);
        mCancelTV = findViewById(R.id.es_dialog_cancel);
        mStopLossDifferenceRateTV = findViewById(R.id.es_stop_loss_price_different_rate);
        mStopLossDifferenceTV = findViewById(R.id.es_stop_loss_price_different);
        mStopProfitDifferenceRateTV = findViewById(R.id.es_stop_profit_price_different_rate);
        mStopProfitDifferenceTV = findViewById(R.id.es_stop_profit_price_different);
        mStopLossPriceEditText = findViewById(R.id.es_stop_loss_price_et);
        mStopProfitPriceEditText = findViewById(R.id.es_stop_profit_price_et);
        mStopLossRL = findViewById(R.id.es_stop_loss_price_rl);
        mStopProfitRL = findViewById(R.id.es_stop_profit_price_rl);
        mStopLossTitleTV = findViewById(R.id.es_stop_loss_title_textview);
        mStopProfitTitleTV = findViewById(R.id.es_stop_profit_title_textview);

        LinearLayout mainLayout = findViewById(R.id.es_dialog_trade_change_order_main_layout);
        // Applies the common text size to the whole layout first; the four difference views are
        // sized afterwards so they keep the smaller size even if the group pass reached them.
        EsCareEngine.getInstance().setGroupText(mainLayout, R.dimen.x42);

        mStopLossDifferenceRateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        mStopLossDifferenceTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        mStopProfitDifferenceRateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        mStopProfitDifferenceTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x35));

        // Care mode (setting value 1) swaps the cancel button to its care-theme background and
        // text color.
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            mCancelTV.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_care_dialog_cancel_button_style));
            mCancelTV.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_button_color_text_care));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOrderData(OrderData orderData) {
        // Everything below depends on this contract: the keyboards, formatting, the name label,
        // the quote and the stop-order lookup.
        mContract = EsDataApi.getContract(orderData.getContractNo());
        // Set before any refresh call, since the difference methods read it.
        mTradeDirect = orderData.getDirect();
        // The quantity keyboard is created here, so its touch handler below can assume it exists.
        mQtyKeyboard = mHandQtyEdit.setKeyboard(mContext, EsIntegerKeyboardWindow.class);
        mHandQtyEdit.setEditTouch((view, event) -> {
            // Masking the action keeps only the action type, so a down event is still caught when
            // pointer bits are set.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (!mQtyKeyboard.isShowing()) {
                    // The price is read at touch time, so the keyboard's contract tip reflects any
                    // price the user has already edited.
                    String tradePrice = mPriceEditText.getText().toString();
                    mQtyKeyboard.setContractTip(mContract,
                            orderData.getHedge(),
                            orderData.getOrderType(), orderData.getOffset(),
                            orderData.getDirect(), tradePrice, true);
                    mQtyKeyboard.showWindowOnDialog(mHandQtyEdit);
                }
            }
            // Returning false lets the edit view still handle the touch normally, for example
            // focus and cursor placement.
            return false;
        });

        mPriceKeyboard = new EsDotKeyboardWindow(mContext, mPriceEditText, 'N');
        mPriceKeyboard.setContract(mContract);

        mPriceEditText.setOnTouchListener((view, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (!mPriceKeyboard.isShowing()) {
                    mPriceKeyboard.showWindowOnDialog();
                }
            }
            return false;
        });

        mContractNameTV.setText(mContract.getContractName());
        // The quote object is kept in a field so refreshData can re-read the last price when a
        // quote event arrives.
        mQuoteData = new QuoteBetData(mContract);
        mLastPriceTV.setText(mQuoteData.getLastPriceString());

        String openCover = getOpenCover(mContext, mContract, orderData);
        mOperationTV.setText(openCover);
        EsUpAndDownColorManager.getInstance().setButtonBackgroundDrawable(mOperationTV,
                orderData.getDirect() == 'B');

        mHandQtyEdit.setHintText(mContext.getString(R.string.es_strategy_input_qty));
        String priceStr = EsDataApi.formatPrice(mContract.getCommodity(), orderData.getOrderPrice());
        mHandQtyEdit.setEditText(orderData.getOrderQty().toString());
        mPriceEditText.setText(priceStr);

        setLastPriceColors(mQuoteData);

        // Cancel still reports the current quantity and price text to the listener before closing.
        mCancelTV.setOnClickListener(v -> {
            if (mListener != null) {
                String handQty = mHandQtyEdit.getEditText();
                String price = mPriceEditText.getText().toString();
                mListener.onCancel(handQty, price);
            }
            dismiss();
        });

        mConfirmTV.setOnClickListener(v -> {
            String handQty = mHandQtyEdit.getEditText();
            String price = mPriceEditText.getText().toString();

            // Quantity and price must both be non-empty; otherwise a toast is shown and the dialog
            // stays open.
            if (TextUtils.isEmpty(handQty) || TextUtils.isEmpty(price)) {
                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_please_enter_qty_and_price));
                return;
            }

            String stopProfitStr = mStopProfitPriceEditText.getText().toString();
            String stopLossStr = mStopLossPriceEditText.getText().toString();

            // The stop-order checks run only when setOrderData found attached stop orders;
            // otherwise confirm reports at once.
            if (hasStopLossOrder()) {
                // With both stop fields cleared, the user is asked to confirm; only the tip's
                // confirm forwards the values, yet both buttons close this dialog.
                if (TextUtils.isEmpty(stopProfitStr) && TextUtils.isEmpty(stopLossStr)) {
                    final EsTwoButtonTipDialog openOrderDialog = new EsTwoButtonTipDialog(mContext);
                    openOrderDialog.addContent(mContext.getString(R.string.es_no_set_condition_if_need_store));
                    openOrderDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            if (mListener != null) {
                                mListener.onConfirm(handQty, price);
                            }

                            EsLog.i("[EsTwoButtonTipDialog showOpenOrderDialog onConfirm !]"
                                    , " don't set stopLossPrice and stopProfitPrice");

                            EsChangeOrderDialog.this.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            EsLog.i("[EsTwoButtonTipDialog showOpenOrderDialog onConfirm !]"
                                    , " don't set stopLossPrice and stopProfitPrice");
                            EsChangeOrderDialog.this.dismiss();
                        }
                    });
                    openOrderDialog.show();
                } else {
                    // Stop prices are compared with the order's original price from orderData, not
                    // with the edited price field.
                    double orderPrice = orderData.getOrderPrice();

                    // Absolute stop loss must be on the losing side: below the order price for a
                    // buy, above it for a sell. Example: a buy at 100 rejects a stop loss of 100
                    // or 101 and accepts 99.
                    if (!TextUtils.isEmpty(stopLossStr) && !mIsStopLossPriceDif) {
                        double stopLossPrice = EsDataApi.formatOrderPrice(mContract, stopLossStr);
                        if (mTradeDirect == 'B') {
                            if (stopLossPrice >= orderPrice) {
                                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_trade_unreasonable_stop_loss_price));
                                return;
                            }
                        } else {
                            if (stopLossPrice <= orderPrice) {
                                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_trade_unreasonable_stop_loss_price));
                                return;
                            }
                        }
                    }

                    // Absolute stop profit must be on the winning side: above the order price for
                    // a buy, below it for a sell. Example: a sell at 100 accepts 95 and rejects
                    // 100.
                    if (!TextUtils.isEmpty(stopProfitStr) && !mIsStopProfitPriceDif) {
                        double stopProfitPrice = EsDataApi.formatOrderPrice(mContract, stopProfitStr);
                        if (mTradeDirect == 'B') {
                            if (stopProfitPrice <= orderPrice) {
                                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_trade_unreasonable_stop_profit_price));
                                return;
                            }
                        } else {
                            if (stopProfitPrice >= orderPrice) {
                                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_trade_unreasonable_stop_profit_price));
                                return;
                            }
                        }
                    }

                    // In price-difference mode the value is a distance, so direction does not
                    // matter; it only has to be greater than zero.
                    if (!TextUtils.isEmpty(stopProfitStr) && mIsStopProfitPriceDif) {
                        double stopProfitPrice = EsDataApi.formatOrderPrice(mContract, stopProfitStr);
                        if (stopProfitPrice <= 0) {
                            ToastHelper.showOnBlueBg(mContext.getString(R.string.es_price_diff_must_bigger_than_zero));
                            return;
                        }
                    }

                    if (!TextUtils.isEmpty(stopLossStr) && mIsStopLossPriceDif) {
                        double stopLossPrice = EsDataApi.formatOrderPrice(mContract, stopLossStr);
                        if (stopLossPrice <= 0) {
                            ToastHelper.showOnBlueBg(mContext.getString(R.string.es_price_diff_must_bigger_than_zero));
                            return;
                        }
                    }

                    // Reached only after every filled stop field has passed its check.
                    if (mListener != null) {
                        mListener.onConfirm(handQty, price);
                    }
                    dismiss();
                }
            } else {
                if (mListener != null) {
                    mListener.onConfirm(handQty, price);
                }
                dismiss();
            }
        });

        // Looks up stop orders linked to this order for the current login account; a null or empty
        // result hides both stop rows.
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        List<OrderData> stopLossOrder = EsDataApi.getStopLossOrderByOrder(loginAccount.getCompanyNo()
                , loginAccount.getUserNo(), loginAccount.getAddrTypeNo(), orderData.getOrderNo());
        if (stopLossOrder == null || stopLossOrder.isEmpty()) {
            mHasStopLossOrder = false;
            mStopLossRL.setVisibility(View.GONE);
            mStopProfitRL.setVisibility(View.GONE);
        } else {
            mHasStopLossOrder = true;
            mStopLossRL.setVisibility(View.VISIBLE);
            mStopProfitRL.setVisibility(View.VISIBLE);

            mLossPriceKeyboard = new EsDotKeyboardWindow(mContext, mStopLossPriceEditText, 'N');
            // Stop keyboards only accept positive numbers, which matches the greater-than-zero
            // rule for differences on confirm.
            mLossPriceKeyboard.setNumberOnlyPositive(true);
            mLossPriceKeyboard.setContract(mContract);

            mProfitPriceKeyboard = new EsDotKeyboardWindow(mContext, mStopProfitPriceEditText, 'N');
            mProfitPriceKeyboard.setContract(mContract);
            mProfitPriceKeyboard.setNumberOnlyPositive(true);

            mStopLossPriceEditText.setOnTouchListener((view, event) -> {
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    if (!mLossPriceKeyboard.isShowing()) {
                        mLossPriceKeyboard.showWindowOnDialog();
                    }
                }
                return false;
            });

            mStopProfitPriceEditText.setOnTouchListener((view, event) -> {
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    if (!mProfitPriceKeyboard.isShowing()) {
                        mProfitPriceKeyboard.showWindowOnDialog();
                    }
                }
                return false;
            });

            // Strategy types: 'O'/'L' stop loss, 'S'/'P' stop profit, 'U'/'F' floating stop loss
            for (OrderData order : stopLossOrder) {
                // Sets the field text, then the mode flag, then refreshes; the flag must be set
                // before the refresh, since it decides how the difference is computed.
                if (order.getStrategyType() == 'O'
                        || order.getStrategyType() == 'L') {
                    mStopLossPriceEditText.setText(EsDataApi.formatPrice(mContract.getCommodity(), order.getStopPrice()));
                    if (order.getStopPriceType() == 'D') {
                        mStopLossTitleTV.setText(getContext().getString(R.string.es_strategy_input_stopLoss_priceDiff));
                        mIsStopLossPriceDif = true;
                    }
                    refreshStopLossDifference(order.getStopPrice(), orderData.getOrderPrice(),
                            mContract.getCommodity().getTradeDot(), orderData.getOrderQty().longValue());
                } else if (order.getStrategyType() == 'S'
                        || order.getStrategyType() == 'P') {
                    mStopProfitPriceEditText.setText(EsDataApi.formatPrice(mContract.getCommodity(), order.getStopPrice()));
                    if (order.getStopPriceType() == 'D') {
                        mStopProfitTitleTV.setText(getContext().getString(R.string.es_strategy_input_stopProfit_priceDiff));
                        mIsStopProfitPriceDif = true;
                    }
                    refreshStopProfitDifference(order.getStopPrice(), orderData.getOrderPrice(),
                            mContract.getCommodity().getTradeDot(), orderData.getOrderQty().longValue());
                } else if (order.getStrategyType() == 'U'
                        || order.getStrategyType() == 'F') {
                    // Floating stops are always treated as a difference, and the raw stop value is
                    // shown unformatted with String.valueOf.
                    mStopLossTitleTV.setText(mContext.getString(R.string.es_position_stop_loss_float_spread_title));
                    mIsStopLossPriceDif = true;
                    mStopLossPriceEditText.setText(String.valueOf(order.getStopPrice()));
                    refreshStopLossDifference(order.getStopPrice(), orderData.getOrderPrice(),
                            mContract.getCommodity().getTradeDot(), orderData.getOrderQty().longValue());
                }
            }
        }

        // Text watchers are added only after the loop above fills the fields, so those initial
        // setText calls do not fire them; that is why the loop calls the refresh methods itself.
        mStopLossPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field clears both difference labels, leaving no stale numbers behind.
                if (!TextUtils.isEmpty(s)) {
                    refreshStopLossDifference(EsDataApi.formatOrderPrice(mContract, s.toString()),
                            orderData.getOrderPrice(), mContract.getCommodity().getTradeDot(),
                            orderData.getOrderQty().longValue());
                } else {
                    mStopLossDifferenceRateTV.setText("");
                    mStopLossDifferenceTV.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mStopProfitPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    refreshStopProfitDifference(EsDataApi.formatOrderPrice(mContract, s.toString()),
                            orderData.getOrderPrice(), mContract.getCommodity().getTradeDot(),
                            orderData.getOrderQty().longValue());
                } else {
                    mStopProfitDifferenceRateTV.setText("");
                    mStopProfitDifferenceTV.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the buy or sell label; for a contract that is not a stock, the open or close wording
     * is appended. A null contract gets the direction label alone.
     */
    public static String getOpenCover(Context context, Contract contract, OrderData orderData) {
        String direct = EstarFieldTransformation.Direct2BuySellString(context, orderData.getDirect());
        if (contract != null && !contract.isStock()) {
            return direct + EstarFieldTransformation.Offset2String(context
                    , orderData.getOffset());
        } else {
            return direct;
        }
    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Color style 1 uses a lighter dim behind the dialog (0.4) than any other style (0.6).
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                layoutParams.dimAmount = 0.4f;
            } else {
                layoutParams.dimAmount = 0.6f;
            }


            // Stretches the window to the full screen width, and the transparent background lets
            // the layout's own drawables show.
            layoutParams.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(layoutParams);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // The dialog cannot be closed by the back key or an outside touch, so only confirm and
        // cancel close it and unregister from events.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setListener(EsDialogClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Both callbacks receive the raw text of the quantity and price fields, not parsed numbers.
     */
    public interface EsDialogClickListener {
        void onConfirm(String handQty, String price);

        void onCancel(String handQty, String price);
    }


    /**
     * Colors the last price against the previous settlement price: rising color above, falling
     * color below, and the theme blue when equal.
     */
    public void setLastPriceColors(QuoteBetData quoteData) {
        double preSetPrice = quoteData.getPreSettlePrice();
        double lastPrice = quoteData.getLastPrice();

        if (lastPrice > preSetPrice) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mLastPriceTV, true);
        } else if (lastPrice < preSetPrice) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mLastPriceTV, false);
        } else {
            mLastPriceTV.setTextColor(EsSkinEngine.getInstance().getColor(
                    R.color.es_theme_color_text_quote_blue));
        }
    }

    public boolean hasStopLossOrder() {
        return mHasStopLossOrder;
    }

    /**
     * Returns the first non-empty value read from the stop-loss field; once cached, later edits in
     * that field are not returned.
     */
    public String getStopLossPriceStr() {
        if (mStopLossPriceStr.isEmpty()) {
            mStopLossPriceStr = mStopLossPriceEditText.getText().toString();
        }

        return mStopLossPriceStr;
    }

    /**
     * Same caching rule as getStopLossPriceStr, applied to the stop-profit field.
     */
    public String getStopProfitPriceStr() {
        if (mStopProfitPriceStr.isEmpty()) {
            mStopProfitPriceStr = mStopProfitPriceEditText.getText().toString();
        }

        return mStopProfitPriceStr;
    }

    /**
     * In absolute mode the difference is stop minus order price, negated for a sell; in difference
     * mode the entered distance is used as is. Example: buy at 100, stop profit 110, trade dot 10,
     * quantity 2 gives 10, so 10.00% and 200.00, drawn in the rising color.
     */
    private void refreshStopProfitDifference(double stopProfitPrice, double orderPrice, double tradeDot, long orderQty) {
        double differencePrice = stopProfitPrice;

        if (!mIsStopProfitPriceDif) {
            differencePrice = differencePrice - orderPrice;
        }

        if (mTradeDirect == 'S' && !mIsStopProfitPriceDif) {
            differencePrice = -differencePrice;
        }

        // An order price of 0 makes this double division produce Infinity or NaN, which
        // String.format prints as text.
        double differenceRate = differencePrice / orderPrice;
        String differenceRateStr = String.format(Locale.getDefault(),
                "%.2f%%", differenceRate * 100);
        mStopProfitDifferenceRateTV.setText(differenceRateStr);

        // Money value is price difference times quantity times the commodity's trade dot.
        double differenceValue = differencePrice * orderQty * tradeDot;
        String differenceValueStr = String.format(Locale.getDefault(), "%.2f",
                differenceValue);
        mStopProfitDifferenceTV.setText(differenceValueStr);

        // Sign picks the color: positive rising, negative falling, zero theme blue.
        if (differencePrice > 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopProfitDifferenceRateTV, true);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopProfitDifferenceTV, true);
        } else if (differencePrice < 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopProfitDifferenceRateTV, false);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopProfitDifferenceTV, false);
        } else {
            mStopProfitDifferenceRateTV.setTextColor(EsSkinEngine.getInstance().getColor(
                    R.color.es_theme_color_text_quote_blue));
            mStopProfitDifferenceTV.setTextColor(EsSkinEngine.getInstance().getColor(
                    R.color.es_theme_color_text_quote_blue));
        }
    }

    /**
     * In absolute mode the difference is stop minus order price, negated for a sell; in difference
     * mode the entered distance is negated, since a stop loss is a loss. Example: buy at 100, stop
     * 95, trade dot 10, quantity 2 gives -5, so -5.00% and -100.00; a difference of 3 gives -3.
     */
    private void refreshStopLossDifference(double stopLossPrice, double orderPrice, double tradeDot, long orderQty) {
        double differencePrice;

        if (!mIsStopLossPriceDif) {
            differencePrice = stopLossPrice - orderPrice;
        } else {
            differencePrice = -stopLossPrice;
        }

        // The sell flip applies only in absolute mode; a difference-mode value is already negated
        // above regardless of direction.
        if (mTradeDirect == 'S' && !mIsStopLossPriceDif) {
            differencePrice = -differencePrice;
        }

        double differenceRate = differencePrice / orderPrice;
        String differenceRateStr = String.format(Locale.getDefault(),
                "%.2f%%", differenceRate * 100);
        mStopLossDifferenceRateTV.setText(differenceRateStr);

        double differenceValue = differencePrice * orderQty * tradeDot;
        String differenceValueStr = String.format(Locale.getDefault(), "%.2f",
                differenceValue);
        mStopLossDifferenceTV.setText(differenceValueStr);

        if (differencePrice > 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopLossDifferenceRateTV, true);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopLossDifferenceTV, true);
        } else if (differencePrice < 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopLossDifferenceRateTV, false);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopLossDifferenceTV, false);
        } else {
            mStopLossDifferenceRateTV.setTextColor(EsSkinEngine.getInstance().getColor(
                    R.color.es_theme_color_text_quote_blue));
            mStopLossDifferenceTV.setTextColor(EsSkinEngine.getInstance().getColor(
                    R.color.es_theme_color_text_quote_blue));
        }
    }

    /**
     * Re-reads the quote object held since setOrderData; it is called only from quoteEvent.
     */
    private void refreshData() {
        mLastPriceTV.setText(mQuoteData.getLastPriceString());
        setLastPriceColors(mQuoteData);
    }

    @Override
    public void dismiss() {
        // Unregistering after dismiss keeps quote events from reaching a closed dialog.
        super.dismiss();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        int action = event.getAction();
        String contractNo = event.getContractNo();

        // Only action code 32 for this dialog's contract refreshes the price; the null check
        // covers events that arrive before setOrderData.
        if (action == 32) {
            if (mContract != null && contractNo.equals(this.mContract.getContractNo())) {
                refreshData();
            }
        }
    }
}
