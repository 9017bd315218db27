/*
 * Lets the user attach stop-loss and stop-profit values to an existing order and reports the
 * entered text back through EsDialogClickListener. The constructor only inflates and styles the
 * views and registers for quote events; setOrderData does the real setup: it loads the contract,
 * wires the price keyboards and buttons, pre-fills any stop orders already tied to the order, then
 * attaches text watchers that recompute the range, rate and amount labels. The mode flags
 * (absolute price, price difference, float spread) are set while pre-filling and are read
 * afterwards by the confirm checks, the range helpers and the strategy label. Quote events refresh
 * the last price until dismiss unregisters the dialog.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsStopLossPrepareOrderDialog extends Dialog {

    /**
     * Kept to build the keyboards and the confirm tip dialog and to load strings in setOrderData
     * and the confirm handler.
     */
    private final Context mContext;

    /**
     * Package-private and may stay null; every call site checks it before use.
     */
    EsDialogClickListener mListener;

    /**
     * Created once in setOrderData from mContract; refreshData reads the last price from it again
     * for each matching quote event.
     */
    private QuoteBetData mQuoteData;

    /**
     * Set in setOrderData; until then it is null, which quoteEvent uses to ignore early events.
     */
    private Contract mContract;

    /**
     * Both keyboards are rebuilt on each setOrderData call, each bound to its own EditText and to
     * mContract.
     */
    private EsDotKeyboardWindow mLossPriceKeyboard;
    private EsDotKeyboardWindow mProfitPriceKeyboard;

    private TextView mContractNameTV;
    private TextView mLastPriceTV;
    private TextView mOrderMessageTV;
    private TextView mStrategyTV;
    private TextView mConfirmTV;
    private TextView mCancelTV;

    private TextView mStopLossTitleTV;
    private TextView mStopProfitTitleTV;

    private TextView mStopLossDifferenceRateTV;
    private TextView mStopLossDifferenceTV;

    private EditText mStopLossPriceEditText;
    private TextView mStopProfitDifferenceRateTV;
    private TextView mStopProfitDifferenceTV;
    private EditText mStopProfitPriceEditText;

    /**
     * True means the field holds an absolute price: confirm checks it against the order price and
     * the order direction, and the range is the price minus the order price. Pre-filling an
     * existing difference or float order clears it.
     */
    private boolean mHasStopLoss = true;
    private boolean mHasStopProfit = true;

    /**
     * When set, the stop-profit field holds a difference rather than a price, and confirm only
     * requires it to be above zero. Both difference flags and the float flag start false, so a
     * dialog with no existing stop orders uses absolute mode for both fields.
     */
    private boolean mHasStopLossPriceDif = false;
    private boolean mHasStopProfitPriceDif = false;
    /**
     * Set for float-spread stop orders (types F and U). Confirm applies the same positive-value
     * check as the difference mode, and since mHasStopLoss is then false the loss range is the
     * negated entered value.
     */
    private boolean mHasFloatStopLossDif = false;

    /**
     * Taken from the order in setOrderData. Confirm treats any value other than 'B' as the sell
     * case, while the range helpers negate only for 'S'.
     */
    private char mTradeDirect = 'B';

    /**
     * After construction the buttons have no click handlers and mContract is null, so setOrderData
     * has to run before the dialog is useful.
     */
    public EsStopLossPrepareOrderDialog(@NonNull Context context) {
        super(context);

        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_dialog_trade_stop_loss_prepare);

        bindView();
        initDialogLayoutParams();

        // The registered check keeps a second register call away, since EventBus rejects
        // registering the same subscriber twice; dismiss undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Looks up every view used later and applies care-mode text sizes: one size for the whole main
     * group, a smaller one for the four difference labels, and a larger one for the title.
     */
    private void bindView() {
        mContractNameTV = findViewById(R.id.es_trade_stop_loss_prepare_order_contract_name);
        mLastPriceTV = findViewById(R.id.es_trade_stop_loss_prepare_order_last_price);
        mOrderMessageTV = findViewById(R.id.es_trade_stop_loss_prepare_order_message);
        mStrategyTV = findViewById(R.id.es_trade_stop_loss_prepare_order_strategy);

        mConfirmTV = findViewById(R.id.es_dialog_confirm);
        mCancelTV = findViewById(R.id.es_dialog_cancel);

        mStopLossDifferenceRateTV = findViewById(R.id.es_stop_loss_price_different_rate);
        mStopLossDifferenceTV = findViewById(R.id.es_stop_loss_price_different);
        mStopProfitDifferenceRateTV = findViewById(R.id.es_stop_profit_price_different_rate);
        mStopProfitDifferenceTV = findViewById(R.id.es_stop_profit_price_different);

        mStopLossPriceEditText = findViewById(R.id.es_stop_loss_price_et);
        mStopProfitPriceEditText = findViewById(R.id.es_stop_profit_price_et);

        mStopLossTitleTV = findViewById(R.id.es_stop_loss_price_title);
        mStopProfitTitleTV = findViewById(R.id.es_stop_profit_price_title);


        RelativeLayout mainRL = findViewById(R.id.es_dialog_trade_stop_loss_main);
        EsCareEngine.getInstance().setGroupText(mainRL, R.dimen.x42);
        mStopLossDifferenceRateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        mStopLossDifferenceTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        mStopProfitDifferenceRateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        mStopProfitDifferenceTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        TextView titleTv = findViewById(R.id.es_dialog_title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x45));
        // When the elderly-oriented setting is 1, the cancel button gets the care background and
        // text colour; otherwise it keeps the layout's styling.
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            mCancelTV.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_care_bg_button_style_5));
            mCancelTV.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_button_color_text_care));
        }
    }

    /**
     * Configures the window: dim level by colour style (0.4 for style 1, otherwise 0.6), full
     * screen width in pixels, and a transparent window background. Touches outside and the back
     * key do not close it, so it closes only through the cancel or confirm paths, which notify the
     * listener.
     */
    private void initDialogLayoutParams() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                lp.dimAmount = 0.4f;
            } else {
                lp.dimAmount = 0.6f;
            }

            int windowsWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
            lp.width = windowsWidth;
            dialogWindow.setAttributes(lp);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
            // at full width.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setListener(EsDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Compares the last price with the previous settlement price: above picks the up colour, below
     * the down colour, and equal the blue quote colour. Example: last 101 against pre-settle 100
     * gives the up colour.
     */
    public void setLastPriceColors(QuoteBetData quoteBetData) {
        double lastPrice = quoteBetData.getLastPrice();
        double preSettlePrice = quoteBetData.getPreSettlePrice();
        if (lastPrice > preSettlePrice) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mLastPriceTV, true);
        } else if (lastPrice < preSettlePrice) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mLastPriceTV, false);
        } else {
            mLastPriceTV.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_quote_blue));
        }
    }

    /**
     * Order of steps matters: the stop values already tied to the order are written into the
     * EditTexts before the text watchers are attached, so pre-filling triggers no watcher. The
     * loop therefore calls the range helpers itself, and the strategy label is built last, after
     * the loop has settled the mode flags.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOrderData(OrderData orderData) {
        // The contract drives price formatting, the keyboards, the quote match in quoteEvent and
        // the trade-dot multiplier for amounts.
        mContract = EsDataApi.getContract(orderData.getContractNo());
        //  买卖方向
        mTradeDirect = orderData.getDirect();

        // The current account's company, user and address type numbers, together with the order
        // number, select the existing stop orders fetched below.
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();

        mLossPriceKeyboard = new EsDotKeyboardWindow(mContext, mStopLossPriceEditText, 'N');
        mLossPriceKeyboard.setContract(mContract);
        mLossPriceKeyboard.setNumberOnlyPositive(true);

        mProfitPriceKeyboard = new EsDotKeyboardWindow(mContext, mStopProfitPriceEditText, 'N');
        mProfitPriceKeyboard.setContract(mContract);
        mProfitPriceKeyboard.setNumberOnlyPositive(true);

        // Acts only on ACTION_DOWN (the mask drops pointer-index bits) and only if the keyboard is
        // not already open. Positive-only input is on when the title contains the price-difference
        // text, which the pre-fill loop sets for difference orders. Returning false lets the
        // EditText still take focus and place its cursor.
        mStopLossPriceEditText.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (!mLossPriceKeyboard.isShowing()) {
                    String text = mStopLossTitleTV.getText().toString();
                    if (text != null && text.contains(
                            getContext().getString(R.string.es_activity_strategy_price_difference))) {
                        mLossPriceKeyboard.setNumberOnlyPositive(true);
                    } else {
                        mLossPriceKeyboard.setNumberOnlyPositive(false);
                    }
                    mLossPriceKeyboard.showWindowOnDialog();
                }
            }
            return false;
        });

        // Same rule as the stop-loss field, keyed on the stop-profit title and keyboard.
        mStopProfitPriceEditText.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (!mProfitPriceKeyboard.isShowing()) {
                    String text = mStopProfitTitleTV.getText().toString();
                    if (text != null && text.contains(
                            getContext().getString(R.string.es_activity_strategy_price_difference))) {
                        mProfitPriceKeyboard.setNumberOnlyPositive(true);
                    } else {
                        mProfitPriceKeyboard.setNumberOnlyPositive(false);
                    }
                    mProfitPriceKeyboard.showWindowOnDialog();
                }
            }
            return false;
        });

        mContractNameTV.setText(mContract.getContractName());

        // Formatted order price, a full-width comma, the open/cover text, then quantity followed
        // by the lots suffix; for price 3500 and quantity 2 the text reads "3500，" + open/cover
        // text + "2" + lots suffix.
        String orderMessage = EsDataApi.formatPrice(mContract.getCommodity(),
                orderData.getOrderPrice())
                + "，" + EsTradePanelListUtil.getOpenCover(mContext, mContract, orderData)
                + orderData.getOrderQty() + getContext().getString(R.string.es_position_stop_loss_lots);
        mOrderMessageTV.setText(orderMessage);

        // The last price is shown and coloured at once instead of waiting for the first quote
        // event.
        mQuoteData = new QuoteBetData(mContract);
        mLastPriceTV.setText(mQuoteData.getLastPriceString());
        setLastPriceColors(mQuoteData);

        // Notifies onCancel before dismiss, and dismiss also unregisters from EventBus.
        mCancelTV.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
            dismiss();
        });

        mConfirmTV.setOnClickListener(v -> {

            String stopProfitPrice = mStopProfitPriceEditText.getText().toString();
            String stopLossPrice = mStopLossPriceEditText.getText().toString();

            // With both fields empty, a tip dialog asks whether to continue. Its confirm passes
            // two empty strings to onConfirm and closes this dialog; its cancel also closes this
            // dialog but calls neither listener method.
            if (TextUtils.isEmpty(stopProfitPrice) && TextUtils.isEmpty(stopLossPrice)) {
                EsTwoButtonTipDialog twoButtonTipDialog = new EsTwoButtonTipDialog(mContext);
                twoButtonTipDialog.addContent(getContext().getString(R.string.es_no_set_condition_if_need_store));
                twoButtonTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        if (mListener != null) {
                            mListener.onConfirm(stopLossPrice, stopProfitPrice);
                        }
                        EsLog.i("[EsTwoButtonTipDialog showOpenOrderDialog onConfirm !]"
                                , " don't set stopLossPrice and stopProfitPrice");
                        EsStopLossPrepareOrderDialog.this.dismiss();
                    }

                    @Override
                    public void onCancel() {

                        EsLog.i("[EsTwoButtonTipDialog showOpenOrderDialog onConfirm !]"
                                , " don't set stopLossPrice and stopProfitPrice");
                        EsStopLossPrepareOrderDialog.this.dismiss();
                    }
                });
                twoButtonTipDialog.show();
            } else {
                // Each failed check shows a toast and returns, leaving the dialog open with the
                // user's input intact.
                double orderPrice = orderData.getOrderPrice();

                // 判断止损价格是否合理
                if (!TextUtils.isEmpty(stopLossPrice) && mHasStopLoss) {

                    double currentStopLossPrice = EsDataApi.formatOrderPrice(
                            mContract, stopLossPrice);

                    if (mTradeDirect == 'B') {
                        if (currentStopLossPrice >= orderPrice) {
                            ToastHelper.showOnBlueBg(
                                    mContext.getString(R.string.es_trade_unreasonable_stop_loss_price));
                            return;
                        }
                    } else {
                        if (currentStopLossPrice <= orderPrice) {
                            ToastHelper.showOnBlueBg(
                                    mContext.getString(R.string.es_trade_unreasonable_stop_loss_price));
                            return;
                        }
                    }
                }

                // 判断止盈价格是否合理
                if (!TextUtils.isEmpty(stopProfitPrice) && mHasStopProfit) {

                    double currentStopProfitPrice = EsDataApi.formatOrderPrice(
                            mContract, stopProfitPrice);

                    if (mTradeDirect == 'B') {
                        if (currentStopProfitPrice <= orderPrice) {
                            ToastHelper.showOnBlueBg(
                                    mContext.getString(R.string.es_trade_unreasonable_stop_profit_price));
                            return;
                        }
                    } else {
                        if (currentStopProfitPrice >= orderPrice) {
                            ToastHelper.showOnBlueBg(
                                    mContext.getString(R.string.es_trade_unreasonable_stop_profit_price));
                            return;
                        }
                    }
                }

                // In difference mode the entered value must parse to more than zero; 0 or a
                // negative result is rejected.
                if (!TextUtils.isEmpty(stopProfitPrice)) {
                    if (mHasStopProfitPriceDif) {
                        double currentStopProfitPrice = EsDataApi.formatOrderPrice(
                                mContract, stopProfitPrice);
                        if (currentStopProfitPrice <= 0) {
                            ToastHelper.showOnBlueBg(
                                    mContext.getString(R.string.es_price_diff_must_bigger_than_zero));
                            return;
                        }
                    }
                }

                // The float-spread mode goes through the same positive-value check as the
                // stop-loss difference mode.
                if (!TextUtils.isEmpty(stopLossPrice)) {
                    if (mHasStopLossPriceDif || mHasFloatStopLossDif) {
                        double currentStopLossPrice = EsDataApi.formatOrderPrice(
                                mContract, stopLossPrice);

                        if (currentStopLossPrice <= 0) {
                            ToastHelper.showOnBlueBg(
                                    mContext.getString(R.string.es_price_diff_must_bigger_than_zero));
                            return;
                        }
                    }
                }

                // Passes the raw field text, not the parsed values; either string may be empty,
                // and the mode each one was entered in is not passed along.
                if (mListener != null) {
                    mListener.onConfirm(stopLossPrice, stopProfitPrice);
                }
                dismiss();
            }
        });

        // 显示已有的止损委托数据
        List<OrderData> stopLossOrderDataList = EsDataApi.getStopLossOrderByOrder(
                loginAccount.getCompanyNo(),
                loginAccount.getUserNo(),
                loginAccount.getAddrTypeNo(),
                orderData.getOrderNo());

        // Each existing stop order overwrites its field and the mode flags, so if several orders
        // of the same kind exist, the last one in the list wins.
        for (OrderData data: stopLossOrderDataList) {
            switch (data.getStrategyType()) {
                // Stop-loss types L and O: a stop price type of 'D' switches the field to
                // difference mode and renames its title; any other type keeps absolute mode.
                case 'L':
                case 'O':
                    mStopLossPriceEditText.setText(EsDataApi.formatPrice(mContract.getCommodity(),
                            data.getStopPrice()));

                    if (data.getStopPriceType() == 'D') {
                        mStopLossTitleTV.setText(
                                getContext().getString(R.string.es_strategy_input_stopLoss_priceDiff));
                        mHasStopLossPriceDif = true;
                        mHasStopLoss = false;
                        mHasFloatStopLossDif = false;
                    } else {
                        mHasStopLoss = true;
                        mHasStopLossPriceDif = false;
                        mHasFloatStopLossDif = false;
                    }

                    // Called directly because the text watchers are not attached yet, so the
                    // setText above did not refresh the range labels.
                    refreshStopLossDifference(data.getStopPrice(), orderData.getOrderPrice(),
                            mContract.getCommodity().getTradeDot(),
                            orderData.getOrderQty().longValue());
                    break;

                // Float-spread stop loss: the float flag is set and both other stop-loss flags are
                // cleared, so the range is computed from the negated value.
                case 'F':
                case 'U':
                    mHasFloatStopLossDif = true;
                    mHasStopLoss = false;
                    mHasStopLossPriceDif = false;
                    mStopLossPriceEditText.setText(EsDataApi.formatPrice(mContract.getCommodity(),
                            data.getStopPrice()));
                    mStopLossTitleTV.setText(
                            getContext().getString(R.string.es_position_stop_loss_float_spread_title));

                    refreshStopLossDifference(data.getStopPrice(), orderData.getOrderPrice(),
                            mContract.getCommodity().getTradeDot(),
                            orderData.getOrderQty().longValue());
                    break;

                // Stop-profit types S and P follow the same 'D' rule as the stop-loss case, but
                // there is no float mode on the profit side.
                case 'S':
                case 'P':
                    mStopProfitPriceEditText.setText(
                            EsDataApi.formatPrice(mContract.getCommodity(), data.getStopPrice()));

                    if (data.getStopPriceType() == 'D') {
                        mStopProfitTitleTV.setText(
                                getContext().getString(R.string.es_strategy_input_stopProfit_priceDiff));
                        mHasStopProfitPriceDif = true;
                        mHasStopProfit = false;
                    } else {
                        mHasStopProfit = true;
                        mHasStopProfitPriceDif = false;
                    }

                    refreshStopProfitDifference(data.getStopPrice(), orderData.getOrderPrice(),
                            mContract.getCommodity().getTradeDot(),
                            orderData.getOrderQty().longValue());
                    break;

                default:
                    break;
            }
        }

        // Recomputes the range on each edit using whatever mode flags the pre-fill left. An empty
        // field clears both labels instead of computing from zero.
        mStopLossPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    double stopLossPrice = EsDataApi.formatOrderPrice(
                            mContract, s.toString());

                    refreshStopLossDifference(stopLossPrice, orderData.getOrderPrice(),
                            mContract.getCommodity().getTradeDot(),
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

        // Same behaviour as the stop-loss watcher, for the stop-profit field and labels.
        mStopProfitPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    double stopProfitPrice = EsDataApi.formatOrderPrice(
                            mContract, s.toString());

                    refreshStopProfitDifference(stopProfitPrice, orderData.getOrderPrice(),
                            mContract.getCommodity().getTradeDot(),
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

        // Computed once from the flags settled above; later edits do not change it.
        mStrategyTV.setText(getStrategyStr());
    }

    /**
     * In absolute mode the range is stop minus order. In difference mode it is the entered
     * difference. Only the absolute range is negated for a sell. Example: sell at 200, stop profit 190, qty 2,
     * tradeDot 10 gives range 10, rate 5.00%, amount 200.00. The rate divides by orderPrice, so an
     * order price of 0 yields Infinity or NaN text.
     */
    private void refreshStopProfitDifference(double stopProfitPrice, double orderPrice,
                                             double mTradeDot,
                                             long orderQty) {
        double priceRange;
        if (mHasStopProfit) {
            priceRange = stopProfitPrice - orderPrice;
        } else {
            priceRange = stopProfitPrice;
        }

        if (mTradeDirect == 'S' && mHasStopProfit) {
            priceRange = -priceRange;
        }

        // The rate divides by orderPrice, so an order price of 0 yields Infinity or NaN text.
        double priceRangeRate = priceRange / orderPrice;

        // 设置盈亏范围, 百分比：
        String stopProfitDifferenceRate = String.format(Locale.getDefault(),
                "%.2f%%", priceRangeRate * 100);
        mStopProfitDifferenceRateTV.setText(stopProfitDifferenceRate);

        // 设置盈亏范围, 金额：
        String stopProfitDifference = String.format(Locale.getDefault(), "%.2f",
                orderQty * priceRange * mTradeDot);
        mStopProfitDifferenceTV.setText(stopProfitDifference);


        // 盈亏颜色范围
        if (priceRange > 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopProfitDifferenceRateTV, true);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopProfitDifferenceTV, true);
        } else if (priceRange < 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopProfitDifferenceRateTV, false);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopProfitDifferenceTV, false);
        } else {
            mStopProfitDifferenceRateTV.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_quote_blue));
            mStopProfitDifferenceTV.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_quote_blue));
        }
    }

    /**
     * In absolute mode the range is the stop price minus the order price, negated for a sell. In
     * difference and float modes it is the negated entered value, with no direction flip, so a
     * loss shows as negative. Example: buy at 100, stop 95, quantity 3, trade dot 10 gives range
     * -5, rate -5.00%, amount -150.00 in the down colour.
     */
    private void refreshStopLossDifference(double stopLossPrice, double orderPrice,
                                           double mTradeDot,
                                           long orderQty) {
        double priceRange;
        if (mHasStopLoss) {
            priceRange = stopLossPrice - orderPrice;
        } else {
            priceRange = -stopLossPrice;
        }

        if (mTradeDirect == 'S' && mHasStopLoss) {
            priceRange = -priceRange;
        }

        double priceRangeRate = priceRange / orderPrice;

        // Both the rate and the amount are formatted with the device's default locale, so the
        // decimal separator follows the device language.
        String stopLossDifferenceRate = String.format(Locale.getDefault(),
                "%.2f%%", priceRangeRate * 100);
        mStopLossDifferenceRateTV.setText(stopLossDifferenceRate);

        // 设置盈亏范围, 金额：
        String stopLossDifference = String.format(Locale.getDefault(), "%.2f",
                orderQty * priceRange * mTradeDot);
        mStopLossDifferenceTV.setText(stopLossDifference);

        // 盈亏颜色范围
        if (priceRange > 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopLossDifferenceRateTV, true);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopLossDifferenceTV, true);
        } else if (priceRange < 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopLossDifferenceRateTV, false);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mStopLossDifferenceTV, false);
        } else {
            mStopLossDifferenceRateTV.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_quote_blue));
            mStopLossDifferenceTV.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_quote_blue));
        }
    }

    /**
     * Builds the strategy label from the mode flags. The profit part is the price label in
     * absolute mode, the difference label in difference mode, and empty otherwise. For the loss
     * part, the float label is set first and then replaced if the absolute or difference
     * combination holds. Two non-empty parts are joined with a comma; with the default flags the
     * result is loss-price label, comma, profit-price label.
     */
    private String getStrategyStr() {
        String stopLossStr = "";
        String stopProfitStr = "";

        if (mHasStopProfit && !mHasStopProfitPriceDif) {
            stopProfitStr = getContext().getString(R.string.es_position_stop_loss_stop_profit_price);
        } else if (!mHasStopProfit && mHasStopProfitPriceDif) {
            stopProfitStr = getContext().getString(R.string.es_strategy_input_stopProfit_priceDiff);
        }

        // The float case clears both other stop-loss flags, so neither branch below replaces this
        // label.
        if (mHasFloatStopLossDif) {
            stopLossStr = getContext().getString(R.string.es_position_stop_loss_float_spread_title);
        }

        if (mHasStopLoss && !mHasStopLossPriceDif) {
            stopLossStr = getContext().getString(R.string.es_position_stop_loss_stop_loss_price);
        } else if (!mHasStopLoss && mHasStopLossPriceDif) {
            stopLossStr = getContext().getString(R.string.es_strategy_input_stopLoss_priceDiff);
        }

        String strategyStr;
        if (!stopLossStr.isEmpty() && !stopProfitStr.isEmpty()) {
            strategyStr = stopLossStr + "," + stopProfitStr;
        } else if (stopLossStr.isEmpty() && !stopProfitStr.isEmpty()) {
            strategyStr = stopProfitStr;
        } else {
            // Also reached when both parts are empty, returning an empty string.
            strategyStr = stopLossStr;
        }

        return strategyStr;
    }

    /**
     * Re-reads the QuoteBetData created once in setOrderData; it is not rebuilt for each event.
     */
    private void refreshData() {
        mLastPriceTV.setText(mQuoteData.getLastPriceString());
        setLastPriceColors(mQuoteData);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first; the registered check means that dismissing again, as the tip
        // dialog's handlers may do, does not attempt a second unregister.
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Events that arrive before
     * setOrderData are ignored because mContract is still null. Only events for this order's
     * contract refresh the price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        int action = quoteEvent.getAction();
        String contractNo = quoteEvent.getContractNo();

        // Only action 32 is handled; every other action is ignored.
        switch (action) {
            // quote bet data update
            case 32:
                if (mContract != null && contractNo.equals(mContract.getContractNo())) {
                    refreshData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * onConfirm gets the raw text of both fields, and either may be empty. onCancel fires only
     * from this dialog's cancel button, not from the tip dialog's cancel.
     */
    public interface EsDialogClickListener {
        void onConfirm(String stopLossPrice, String stopProfitPrice);

        void onCancel();
    }
}
