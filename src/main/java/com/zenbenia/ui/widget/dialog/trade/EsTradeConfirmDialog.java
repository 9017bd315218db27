/*
 * Shows a full-width confirmation dialog that the user cannot cancel, for an order about to be
 * sent. It lists the contract, the direction and offset text, the price, the lots, and an optional
 * stop-loss or stop-profit strategy row. A caller constructs it, may call setIsStopLossProfit and
 * setListener, and then fills the views with setInsertOrder, setOptionOrder or
 * setInsertOrderCoverWithOpen. Each of those three also wires the two buttons: both write a trade
 * log (1001 for order, 1002 for cancel) and dismiss, and the order button also calls onClickOrder
 * on the listener. The fields mOrderType and mHandQty are shared state: setInsertOrder and
 * setTContractText build them, and setOffset appends to mOrderType afterwards.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;

/**
 * 交易确认Dialog
 */

public class EsTradeConfirmDialog extends Dialog {

    /**
     * Copied from order.isReverse() in setInsertOrder and used there to choose between the
     * reverse-order layout and the normal one.
     */
    private boolean mIsReverse; // 反手单

    /**
     * Read only inside setInsertOrder, so it must be set before that call for the strategy row to
     * appear.
     */
    private boolean mIsStopLossProfit = false;

    /**
     * Lots text, normally the quantity plus the lots label; setTContractText replaces it with a
     * today/yesterday or today/future split for T+ closing orders.
     */
    private String mHandQty = "";
    private String mContractName = "";
    private String mReverse = "";
    /**
     * Built by setInsertOrder or setTContractText; setOffset appends to it, so every setOffset
     * call adds another offset label to the text already there.
     */
    private String mOrderType = ""; // 买入开仓
    /**
     * Kept from the last non-reverse setInsertOrder so that setOffset can choose covered labels
     * ('C') or futures labels; it stays 0 until then.
     */
    private char mHedge = 0;
    private LinearLayout mMainLayout;
    private LinearLayout mOrderTypeLL;
    private LinearLayout mPriceLL;
    private LinearLayout mHandLL;
    private LinearLayout mReverseLL;
    private LinearLayout mStrategyLL;
    private TextView mContractTV;
    private TextView mOrderTypeTV;
    private TextView mPriceTV;
    private TextView mTitleTv;
    private TextView mHandQtyTV;
    private TextView mStrategyTV;
    private TextView mReverseTV;
    private TextView mBottomTipTV;
    private TextView mCancelTV;
    private TextView mOrderTV;
    private EsDialogClickListener mListener;
    protected final Context mContext;

    /**
     * The window feature is requested before setContentView, as Android requires. The views are
     * bound here, so every setter can use the fields right after construction.
     */
    public EsTradeConfirmDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_dialog_trade_confirm_dialog);
        initDialogLayoutParams();
        bindView();
    }

    /**
     * Reapplies skin colours and backgrounds. The four row-title TextViews are not kept as fields,
     * so they are looked up on each call and skipped if missing from the layout.
     */
    public void setThemeView(){
        mMainLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                .es_bg_corners_radius_dialog));
        mTitleTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        mContractTV.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        TextView tvContract = findViewById(R.id.es_dialog_confirm_contract_title);
        if (tvContract != null) tvContract.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        mOrderTypeTV.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        TextView tvOrder = findViewById(R.id.es_dialog_confirm_order_title);
        if (tvOrder != null) tvOrder.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        mPriceTV.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        TextView tvPrice = findViewById(R.id.es_dialog_confirm_price_title);
        if (tvPrice != null) tvPrice.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        mHandQtyTV.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        TextView tvHand = findViewById(R.id.es_dialog_confirm_hand_qty_title);
        if (tvHand != null) tvHand.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_color));
        mCancelTV.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                .es_dialog_cancel_button_style));
        mCancelTV.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_white));
        mOrderTV.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                .es_bg_button_style_1));
        mOrderTV.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color
                .es_theme_color_text_main_white));

    }

    /**
     * dialog显示宽度
     */
    private void initDialogLayoutParams() {
        // Colour style 1 dims the screen behind the dialog at 0.2 and any other style at 0.6. The
        // width is set to the full screen width in pixels, and the transparent window background
        // lets the layout's own rounded background show.
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                lp.dimAmount = 0.2f;
            } else {
                lp.dimAmount = 0.6f;
            }
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            dialogWindow.setAttributes(lp);
            getWindow().setBackgroundDrawable(new ColorDrawable(
                            android.graphics.Color.TRANSPARENT));
        }
        // With both flags false, neither a touch outside nor the back key closes the dialog, so
        // only the two buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void bindView() {
        mContractTV = findViewById(R.id.es_dialog_confirm_contract);
        mOrderTypeTV = findViewById(R.id.es_dialog_confirm_order_type);
        mReverseTV = findViewById(R.id.es_dialog_confirm_reverse);
        mPriceTV = findViewById(R.id.es_dialog_confirm_price);
        mHandQtyTV = findViewById(R.id.es_dialog_confirm_hand_qty);
        mCancelTV = findViewById(R.id.es_dialog_confirm_cancel);
        mOrderTV = findViewById(R.id.es_dialog_confirm_order);
        mBottomTipTV = findViewById(R.id.es_dialog_confirm_reverse_bottom_tip);
        mOrderTypeLL = findViewById(R.id.es_dialog_confirm_order_type_ll);
        mPriceLL = findViewById(R.id.es_dialog_confirm_price_ll);
        mReverseLL = findViewById(R.id.es_dialog_confirm_reverse_ll);
        mHandLL = findViewById(R.id.es_dialog_confirm_hand_qty_ll);
        mStrategyTV = findViewById(R.id.es_dialog_confirm_strategy);
        mStrategyLL = findViewById(R.id.es_dialog_confirm_strategy_ll);
        mMainLayout = findViewById(R.id.es_dialog_confirm_layout);
        // The group text size is applied to the whole layout first; the title and the bottom tip
        // then get their own sizes (x42 and x40), set after the group call.
        EsCareEngine.getInstance().setGroupText(mMainLayout, R.dimen.x42);
        mTitleTv = findViewById(R.id.es_dialog_confirm_title);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R
                .dimen.x42));
        mBottomTipTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R
                .dimen.x40));
    }

    /**
     * 设置T+型合约详情
     * @param order
     */
    private void setTContractText(InsertOrder order) {

        // 非T合约
        if (!order.getContract().isCoverTContract()) {
            // Contracts that are not T+ return here, leaving the lots text already set by the
            // caller untouched.
            return;
        }

        // 如果是T+合约,平仓交易,手数实时计算
        if (order.getOffset() == 'C') {

            // 可平仓
            long canClosePosition = EsTradeUtil.getValidPosition(order.getContract(),
                    order.getDirect() == 'B' ? 'S' : 'B', order.getHedge());

            // 今可平
            long canCloseTodayPosition = EsTradeUtil.getValidPositionT(order.getContract(),
                    order.getDirect() == 'B' ? 'S' : 'B', order.getHedge());

            //下单量
            long orderQty = order.getOrderQty().longValue();

            // A per-contract setting decides whether today's positions or yesterday's positions
            // are consumed first.
            boolean isCoverTodayFirst = EsTradeUtil.getIsCoverTodayFirst(order.getContractNo());

            long todayPosition = canCloseTodayPosition; //今
            // Yesterday's closable amount is the total closable minus today's closable, e.g. 8 - 3
            // = 5.
            long lastPosition = canClosePosition - canCloseTodayPosition; //昨
            long futurePosition = 0; // 期

            if (isCoverTodayFirst) {

                // Today-first example: total 8, today 3. With orderQty 5, today becomes 3 and
                // future 2; with orderQty 2, today becomes 2 and future 0. Yesterday's count is
                // always reported as 0 on this path.
                if (orderQty > canCloseTodayPosition) {
                    futurePosition = orderQty - canCloseTodayPosition;
                    todayPosition = canCloseTodayPosition;
                    lastPosition = 0;
                } else {
                    futurePosition = 0;
                    todayPosition = orderQty;
                    lastPosition = 0;
                }
                mHandQty = mContext.getString(R.string.es_trade_cover_t_dialog_hand_text_today,
                        todayPosition, futurePosition);

                //全部是平仓, 需要加上"平仓"两个字
                if (futurePosition == 0) {
                    if (order.getDirect() == 'B') {
                        mOrderType = mContext.getString(R.string.es_lots_keyboard_canopen_buy);
                    } else {
                        mOrderType = mContext.getString(R.string.es_lots_keyboard_canopen_ask);
                    }
                    mOrderType += mContext.getString(R.string.es_trade_methods_offset_covert);
                }
            } else {

                // Yesterday-first example: yesterday 5. With orderQty 7, yesterday stays 5, future
                // becomes 2 and today 0; with orderQty 5, yesterday is 5 and future 0. mOrderType
                // is not changed on this path.
                if (orderQty > lastPosition) {
                    futurePosition = orderQty - lastPosition;
                    todayPosition = 0;
                } else {
                    futurePosition = 0;
                    todayPosition = 0;
                    lastPosition = orderQty;
                }

                mHandQty = mContext.getString(R.string.es_trade_cover_t_dialog_hand_text_last,
                        lastPosition, futurePosition);
            }

        }

        // Set View Text
        mHandQtyTV.setText(mHandQty);

    }

    /**
     * Fills the dialog for an option order using the order-type text supplied by the caller. The
     * price row is always hidden, and isNeedHide makes the lots row INVISIBLE, which keeps its
     * space, rather than GONE. mOrderType is not touched.
     */
    public void setOptionOrder(InsertOrder order, String orderType, boolean isNeedHide) {
        LinearLayout lay = findViewById(R.id.es_dialog_confirm_price_ll);
        lay.setVisibility(View.GONE);
        mContractTV.setText(order.getContract().getContractName());
        mOrderTypeTV.setText(orderType);
        mHandQty = order.getOrderQty().toString()+mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots);
        mHandQtyTV.setText(mHandQty);
        mHandLL.setVisibility(isNeedHide?View.INVISIBLE:View.VISIBLE);

        mCancelTV.setOnClickListener(v -> {
            EsTradeLogUtil.writeTradeLog(mContext, order, 1002);
            dismiss();
        });

        mOrderTV.setOnClickListener(v -> {
            EsTradeLogUtil.writeTradeLog(mContext, order, 1001);
            if (mListener != null) {
                mListener.onClickOrder();
            }
            dismiss();
        });

    }
    /**
     * Main filler for standard and reverse orders. A normal order shows the order-type and price
     * rows; a reverse order shows the reverse row and the bottom tip instead, unless the contract
     * is T+.
     */
    public void setInsertOrder(InsertOrder order) {

        mContractName = order.getContract().getContractName();
        mHandQty = order.getOrderQty().toString()+mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots);

        mContractTV.setText(mContractName);
        mHandQtyTV.setText(mHandQty);

        mIsReverse = order.isReverse();
        if (!mIsReverse) {
            mOrderTypeLL.setVisibility(View.VISIBLE);
            mPriceLL.setVisibility(View.VISIBLE);
            mReverseLL.setVisibility(View.GONE);
            mBottomTipTV.setVisibility(View.GONE);

            mHedge = order.getHedge();

            // 备兑
            if (mHedge == 'C') {
                mOrderType = getContext().getString(R.string.es_trade_tab_covered);
                if (order.getOffset() == 'O') {
                    mOrderType += mContext.getString(R.string.es_activity_tatic_order_open_position);
                } else {
                    mOrderType += mContext.getString(R.string.es_activity_tatic_order_close_position);
                }
            } else {

                // 期货 期权
                if (!order.getContract().isForeignContract() && !order.getContract().isStock()) {
                    mOrderType = EstarFieldTransformation.Direct2BuySellString(mContext,
                            order.getDirect());
                    if (order.getOffset() == 'O') {
                        mOrderType += mContext.getString(R.string.es_trade_methods_offset_open);
                    } else {
                        mOrderType += mContext.getString(R.string.es_trade_methods_offset_cover);
                    }
                } else {// 港股 美股
                    if (order.getDirect() == 'B') {
                        mOrderType = mContext.getString(R.string.es_activity_account_detail_buy_into);
                    } else {
                        mOrderType = mContext.getString(R.string.es_activity_account_detail_sell_out);
                    }
                }
            }

            // Called before mOrderTypeTV is set because it may replace mOrderType for a T+ order
            // that closes entirely against today's positions.
            setTContractText(order);
            mOrderTypeTV.setText(mOrderType);

            // 标准合约和T+合约显示界面
            if (order.getOrderType() == '1' && order
                    .getContract().isMarketPriceAvailable()) {

                mPriceTV.setText(getContext().getString(R.string.es_setting_trade_order_price_market));
            } else {
                mPriceTV.setText(order.getOrderPrice());
            }
            // 止损
            if (EsTradeUtil.isStopLossOpenTradeOrder(mContext, order) && mIsStopLossProfit) {
                String orderStrategyStr = "";
                mStrategyLL.setVisibility(View.VISIBLE);
                Commodity commodity = order.getContract().getCommodity();
                int tradeDefaultPolicy = EsSettingHelper.getTradeDefaultPolicy();
                long lossPoints = EsSettingApi.getStopLossPoint(order.getContract()
                        .getCommodity().getCommodityNo());
                long profitPoints = EsSettingApi.getStopProfitPoint(order
                        .getContract().getCommodity().getCommodityNo());
                double tickPoints = commodity.getPriceTick();

                // Policy 1 shows both loss and profit, 2 the float-chase loss, 3 loss only and 4
                // profit only. A zero or negative point count, or any other policy, leaves that
                // part empty.
                switch (tradeDefaultPolicy) {
                    case 1:
                        if (lossPoints > 0) {
                            orderStrategyStr = getContext().getString(R.string.es_setting_trade_stop_loss_loss) + "(" + getContext().getString(R.string.es_activity_strategy_price_difference) + EsDataApi.formatPrice(commodity, lossPoints * tickPoints) + ") ";
                        }
                        if (profitPoints > 0) {
                            orderStrategyStr += getContext().getString(R.string.es_setting_trade_stop_loss_profit) + "(" + getContext().getString(R.string.es_activity_strategy_price_difference) + EsDataApi.formatPrice(commodity, profitPoints * tickPoints) + ")";
                        }
                        break;

                    case 2:
                        if (lossPoints > 0) {
                            orderStrategyStr = getContext().getString(R.string.es_position_stop_loss_float_chace) + "(" + getContext().getString(R.string.es_activity_strategy_price_difference) + EsDataApi.formatPrice(commodity, lossPoints * tickPoints) + ")";
                        }
                        break;

                    case 3:
                        if (lossPoints > 0) {
                            orderStrategyStr = getContext().getString(R.string.es_setting_trade_stop_loss_loss) + "(" + getContext().getString(R.string.es_activity_strategy_price_difference) + EsDataApi.formatPrice(commodity, lossPoints * tickPoints) + ")";
                        }
                        break;

                    case 4:
                        if (profitPoints > 0) {
                            orderStrategyStr = getContext().getString(R.string.es_setting_trade_stop_loss_profit) + "(" + getContext().getString(R.string.es_activity_strategy_price_difference) + EsDataApi.formatPrice(commodity, profitPoints * tickPoints) + ")";
                        }
                        break;

                    default:
                        break;
                }

                // If no part was produced, the row is hidden again instead of showing an empty
                // label.
                if (orderStrategyStr.isEmpty()) {
                    mStrategyLL.setVisibility(View.GONE);
                } else {
                    mStrategyTV.setText(orderStrategyStr);
                }

            } else {
                mStrategyLL.setVisibility(View.GONE);
            }

        } else {
            mOrderTypeLL.setVisibility(View.GONE);
            mPriceLL.setVisibility(View.GONE);
            mReverseLL.setVisibility(View.VISIBLE);
            mBottomTipTV.setVisibility(View.VISIBLE);

            // 处理反手单价格
            mReverse = EsDataApi.formatPrice(order.getContract().getCommodity(), EsSettingHelper.
                    transReversePriceDouble(order.getContract(), order.getDirect()));

            // 自定义点数超出提示
            int reversePriceType = EsSettingApi.getTradeReverseOrderDefaultPrice();
            // Setting 4 shows the market label when the contract allows market orders. Otherwise
            // the computed price stays in mReverse and a toast tells the user what the market
            // order is converted to.
            if (reversePriceType == 4) { // 市价单
                if (order.getContract().isMarketPriceAvailable()) { // 允许市价单
                    mReverse = mContext.getString(R.string.es_setting_trade_order_price_market);
                } else {
                    ToastHelper.showOnBlueBg(mContext.getString(R.string.es_trade_mmarket_price_convert_to) +
                            EsSettingHelper.transMarketPriceStr(mContext, order.getContract()));
                }

            } else if (reversePriceType == 5) {
                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_trade_right_now_exceed_point) +
                        EsSettingApi.getCommodityPoint(order.getContract().getCommodity()
                                .getCommodityNo()) + mContext.getString(R.string.es_trade_benchmark_price_exceeded) + EsSettingHelper.getExceedPriceStr(mContext));

            }

            // T+合约
            if (order.getContract().isCoverTContract()) {
                setTContractText(order);
                mReverseLL.setVisibility(View.GONE);
                mPriceLL.setVisibility(View.VISIBLE);
                mPriceTV.setText(mReverse);
                mOrderTypeLL.setVisibility(View.VISIBLE);
                if (order.getDirect() == 'B') {
                    mOrderType = mContext.getString(R.string.es_position_stop_loss_buy);

                } else {
                    mOrderType = mContext.getString(R.string.es_position_stop_loss_sell);
                }
                mOrderType += mContext.getString(R.string.es_trade_reverse);
                mOrderTypeTV.setText(mOrderType);

            } else {    // 标准合约
                mReverseTV.setText(mReverse);

            }
        }

        // Listeners are assigned anew on each fill call, so only the latest order is logged. The
        // listener is read at click time, so setListener may also come after this call.
        mCancelTV.setOnClickListener(v -> {
            EsTradeLogUtil.writeTradeLog(mContext, order, 1002);
            dismiss();
        });

        mOrderTV.setOnClickListener(v -> {
            EsTradeLogUtil.writeTradeLog(mContext, order, 1001);
            if (mListener != null) {
                mListener.onClickOrder();
            }
            dismiss();
        });

    }

    public void setListener(EsDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Appends an open or close label to the current mOrderType instead of replacing it, using the
     * hedge stored by the last setInsertOrder; when mHedge is 0, the futures labels are used.
     */
    public void setOffset(char offset) {
        if (mHedge == 'C') {
            if (offset == 'O') {
                mOrderType += mContext.getString(R.string.es_activity_tatic_order_open_position);
            } else {
                mOrderType += mContext.getString(R.string.es_activity_tatic_order_close_position);
            }
        } else {
            if (offset == 'O') {
                mOrderType += mContext.getString(R.string.es_trade_methods_offset_open);
            } else {
                mOrderType += mContext.getString(R.string.es_trade_methods_offset_cover);
            }
        }
        mOrderTypeTV.setText(mOrderType);
    }

    public void setIsStopLossProfit(boolean stopLossProfit) {
        this.mIsStopLossProfit = stopLossProfit;
    }

    public interface EsDialogClickListener {

        void onClickOrder();
    }

    /**
     * Shows an order that first closes `cover` lots and then opens `open` lots as one order-type
     * line, e.g. cover "2" and open "3" give direction + cover label + 2 + lots, then a comma,
     * then direction + open label + 3 + lots. The lots row is hidden because the counts are
     * already in that text, and mOrderType is not updated.
     */
    public void setInsertOrderCoverWithOpen(InsertOrder order, String cover, String open) {

        // 平仓数+平仓直接显示
        String orderTxt = EstarFieldTransformation.Direct2BuySellString(mContext, order.getDirect());
        String coverTxt = mContext.getString(R.string.es_trade_methods_offset_cover) + cover + mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots);
        String openTxt = EstarFieldTransformation.Direct2BuySellString(mContext, order.getDirect());
        String openCountTxt = mContext.getString(R.string.es_trade_methods_offset_open) + open + mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots);
        orderTxt = orderTxt + coverTxt  + ","+ openTxt + openCountTxt;
        mOrderTypeTV.setText(orderTxt);

        mContractName = order.getContract().getContractName();
        mContractTV.setText(mContractName);
        mOrderTypeLL.setVisibility(View.VISIBLE);
        mPriceLL.setVisibility(View.VISIBLE);
        mReverseLL.setVisibility(View.GONE);
        mBottomTipTV.setVisibility(View.GONE);
        mHandLL.setVisibility(View.GONE);

        // 标准合约和T+合约显示界面
        if (order.getOrderType() == '1' && order
                .getContract().isMarketPriceAvailable()) {
            mPriceTV.setText(getContext().getString(R.string.es_setting_trade_order_price_market));
        } else {
            mPriceTV.setText(order.getOrderPrice());
        }

        // 设置监听
        mCancelTV.setOnClickListener(v -> {
            dismiss();
            EsTradeLogUtil.writeTradeLog(mContext, order, 1002);
            EsLog.i("[EsTradeConfirmDialog Click onCancel !]", order.toString());

        });

        mOrderTV.setOnClickListener(v -> {
            EsTradeLogUtil.writeTradeLog(mContext, order, 1001);
            if (mListener != null) {
                mListener.onClickOrder();
            }
            dismiss();
        });

    }

}
