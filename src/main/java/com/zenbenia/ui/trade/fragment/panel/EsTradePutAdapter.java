package com.zenbenia.ui.trade.fragment.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.trade.order.EsSortUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCancelOrderDialog;
import com.zenbenia.ui.widget.dialog.trade.EsChangeOrderDialog;
import com.zenbenia.ui.widget.dialog.trade.EsStopLossPrepareOrderDialog;
import com.zenbenia.ui.widget.icon.EsShieldIconView;
import com.zenbenia.ui.widget.layout.FlingLinearLayout;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EsTradePutAdapter extends EsFormCommonAdapter<OrderData> implements
        EsQuoteSortView.EsQuoteSortViewListener
{
    public static final String TAG = "EsTradePutAdapter";

    private int[] mItemViewWidth;
    private Callback mCallback;

    public interface Callback
    {
        <T> void onItemSelected(T item);
        void onTotalItemClick();
    }

    public EsTradePutAdapter(Context context, List<OrderData> orderDataList, int dataType)
    {
        super(context, orderDataList, dataType);
        setIsDynamicLayout(true);
    }

    public EsTradePutAdapter(Context context, int dataType)
    {
        this(context, new ArrayList<>(), dataType);
    }

    @Override
    protected int getMoveLayoutId()
    {
        return R.id.id_move_layout;
    }

    @Override
    protected int getItemLayoutId()
    {
        return R.id.id_item_layout;
    }

    @Override
    protected int getExpandLayoutId()
    {
        return R.id.es_trade_position_child_rl;
    }

    @Override
    protected int[] getChildLayoutId()
    {
        return new int[]{R.id.es_item_trade_position_item1,
                        R.id.es_item_trade_position_item2,
                        R.id.es_item_trade_position_item3,
                        R.id.es_item_trade_position_item4
                        };
    }

    @Override
    public int getBottomLayout()
    {
        return R.layout.es_trade_position_bottom_item_layout;
    }

    @Override
    protected int getBottomChildId()
    {
        return R.id.id_item_layout;
    }

    @Override
    protected int getBottomExpandLayoutId()
    {
        return R.id.es_trade_position_bottom_child_rl;
    }

    @Override
    protected int[] getBottomExpandChildLayoutId()
    {
        return new int[]{R.id.es_item_trade_position_bottom_item1};
    }

    @Override
    public void fillChildView(EsFormCommonViewHolder helper,
                              boolean isBottomLayout)
    {
        super.fillChildView(helper, isBottomLayout);
        FlingLinearLayout moveLayout = (FlingLinearLayout) helper.getView(R.id.id_move_layout);
        List<EsMmkvBean> putHeader = EsTradeHeaderSettings.getInstance().getPutHeader(mContext);

        int size = putHeader.size();
        for (int i = 1, index = 0; i < size; i++)
        {
            EsMmkvBean bean = putHeader.get(i);
            if(bean.isShow())
            {
                EsFixTextView child = new EsFixTextView(mContext);
                child.setGravity(Gravity.CENTER);
                child.setPadding((int) mContext.getResources().getDimension(R.dimen.x10),0,
                        (int) mContext.getResources().getDimension(R.dimen.x10), 0);
                child.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x45));
                child.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x30));
                child.setMaxLines(2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemViewWidth[index],
                        ViewGroup.LayoutParams.MATCH_PARENT);
                moveLayout.addView(child, params);
                index ++;
            }
        }
        if(!isBottomLayout)
        {
            ((TextView)helper.getView(R.id.es_item_trade_position_item1)).setText(mContext.getString(R.string.es_trade_stop_loss_prepare_order));
            ((TextView)helper.getView(R.id.es_item_trade_position_item1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));

            ((TextView)helper.getView(R.id.es_item_trade_position_item2)).setText(mContext.getString(R.string.es_consideration_follow_up));
            ((TextView)helper.getView(R.id.es_item_trade_position_item2)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));

            ((TextView)helper.getView(R.id.es_item_trade_position_item3)).setText(mContext.getString(R.string.es_strategy_change_order));
            ((TextView)helper.getView(R.id.es_item_trade_position_item3)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));

            ((TextView)helper.getView(R.id.es_item_trade_position_item4)).setText(mContext.getString(R.string.es_trade_item_trade_parorder_button_cancel));
            ((TextView)helper.getView(R.id.es_item_trade_position_item4)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
        }else
        {
            ((TextView)helper.getView(R.id.es_item_trade_position_bottom_item1)).setText(mContext.getString(R.string.es_withdraw_of_all_forms));
            ((TextView)helper.getView(R.id.es_item_trade_position_bottom_item1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
        }

    }

    @Override
    public void bindData(EsFormCommonViewHolder helper, OrderData orderData)
    {
        if(orderData == null)
        {
            bindTotalValue(helper);
        }else
        {
            bindValue(helper, orderData);
            bindItemVisible(helper, orderData);
        }
    }

    private void bindItemVisible(EsFormCommonViewHolder helper, OrderData orderData)
    {
        Contract contract = EsDataApi.getQuoteContract(orderData.getContractNo());
        if (contract == null)
            contract = EsDataApi.getTradeContract(orderData.getContractNo());

        if(contract == null)
        {
            helper.setViewVisibility(R.id.es_trade_position_child_rl, View.GONE);
            return;
        }

        boolean showItem1 = showShield(orderData);
        boolean showItem2 = orderData.getOrderType() != '5'
                && orderData.getOrderType() !=  '6'
                && orderData.getOrderType() !=  'a';
        boolean showItem3 = orderData.getOrderType() != '5'
                && orderData.getOrderType() != '6'
                && orderData.getOrderType() != 'a';

        helper.setViewVisibility(R.id.es_item_trade_position_item1, showItem1 ? View.VISIBLE : View.GONE);
        helper.setViewVisibility(R.id.es_item_trade_position_item2, showItem2 ? View.VISIBLE : View.GONE);
        helper.setViewVisibility(R.id.es_item_trade_position_item3, showItem3 ? View.VISIBLE : View.GONE);
        helper.setViewVisibility(R.id.es_item_trade_position_item4, View.VISIBLE);

    }

    private void bindValue(EsFormCommonViewHolder helper, OrderData orderData)
    {
        String contractNo = orderData.getContractNo();
        Contract contract = EsDataApi.getQuoteContract(contractNo);
        if(contract == null)
            contract = EsDataApi.getTradeContract(contractNo);

        EsShieldIconView shieldIconView = (EsShieldIconView) helper.getView(R.id.es_item_position_tv_contract_no);
        helper.setText(R.id.es_item_position_tv_contract_no, EsTradePanelListUtil.getContractName(contractNo), 1)
                .setMinTextSize(R.id.es_item_position_tv_contract_no, (int) mContext.getResources().getDimension(R.dimen.x30));
        shieldIconView.setHasIcon(showShield(orderData));
        EsSkinEngine.getInstance().putViewInCache(shieldIconView);


        FlingLinearLayout moveLayout = (FlingLinearLayout) helper.getView(R.id.id_move_layout);
        List<EsMmkvBean> putHeader = EsTradeHeaderSettings.getInstance().getPutHeader(mContext);

        int size = putHeader.size();
        for (int i = 1, index = 0; i < size; i++)
        {
            EsMmkvBean bean = putHeader.get(i);
            if(bean.isShow())
            {
                EsFixTextView childAt = (EsFixTextView) moveLayout.getChildAt(index++);
                if(childAt != null)
                {
                    String value = EsTradeHeaderSettings.getInstance().getPutHeaderValue(mContext, contract, orderData, bean.getId());
                    childAt.setText(value);
                    int textColor = EsTradeHeaderSettings.getInstance().getHeaderTextColor(mContext, bean.getId(), value);
                    EsSkinEngine.getInstance().setTextColor(childAt, textColor);
                }
            }
        }
    }
    private void bindTotalValue(EsFormCommonViewHolder helper)
    {
        List<OrderData> allData = getDataList();
        TextView totalTv = (TextView) helper.getView(R.id.es_item_position_tv_contract_no);
        totalTv.setText(mContext.getString(R.string.es_trade_item_trade_total, allData.size()));
        EsCareEngine.getInstance().setTextSize(totalTv, R.dimen.x40);

        FlingLinearLayout moveLayout = (FlingLinearLayout) helper.getView(R.id.id_move_layout);
        List<EsMmkvBean> putHeader = EsTradeHeaderSettings.getInstance().getPutHeader(mContext);

        int size = putHeader.size();
        for (int i = 1, index = 0; i < size; i++)
        {
            EsMmkvBean bean = putHeader.get(i);
            if(bean.isShow())
            {
                EsFixTextView childAt = (EsFixTextView) moveLayout.getChildAt(index++);
                if(childAt != null)
                {
                    String value = EsTradeHeaderSettings.getInstance().getPutTotalValue(mContext, allData, bean.getId());
                    childAt.setText(value);
                    int textColor = EsTradeHeaderSettings.getInstance().getHeaderTextColor(mContext, bean.getId(), value);
                    EsSkinEngine.getInstance().setTextColor(childAt, textColor);
                }
            }
        }

    }

    private boolean showShield(OrderData order)
    {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null)
        {
            return false;
        }

        List<OrderData> orderDataList = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(),
                account.getUserNo(),
                account.getAddrTypeNo(),
                order.getOrderNo());

        return orderDataList.size() > 0;
    }


    @Override
    public void onItemClick(View view, int position)
    {
        List<OrderData> allData = getDataList();
        if(position == allData.size())
        {
            if (view.getId() == R.id.id_item_layout) {
                if (mCallback != null)
                    mCallback.onTotalItemClick();
            }
            if(view.getId() == R.id.es_item_trade_position_bottom_item1)
            {
                EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
                if (account == null)
                {
                    return;
                }
                EsTradeLogUtil.writeTradeLog(mContext, 108);
                List<OrderData> allOrderData = EsDataApi.getPutOrderData(account.getCompanyNo(),
                        account.getUserNo(),
                        account.getAddrTypeNo());
                EsTradeOrderInsertUtil.cancelAllOrder(mContext, allOrderData);
            }

            return;
        }

        if (position > allData.size())
            return;

        final OrderData order = allData.get(position);
        if (order == null)
            return;

        Contract contract = EsDataApi.getContract(order.getContractNo());
        if(contract == null)
            return;

        if (view.getId() == R.id.id_item_layout) {
            if (mCallback != null)
                mCallback.onItemSelected(order);
        }
        if (view.getId() == R.id.es_item_trade_position_item1) //止损预备单
        {
            EsTradeLogUtil.writeTradeLog(order.getCompanyNo(),
                    order.getUserNo(),
                    132,
                    "点击【止损预备单】");

            EsStopLossPrepareOrderDialog dialog = new EsStopLossPrepareOrderDialog(mContext);
            dialog.setOrderData(order);
            dialog.setListener(new EsStopLossPrepareOrderDialog.EsDialogClickListener()
            {
                @Override
                public void onConfirm(String stopLossPriceStr, String stopProfitPriceStr)
                {
                    InsertOrder newStopLossOrder = null;
                    InsertOrder newStopProfitOrder = null;
                    EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
                    if (account == null)
                    {
                        return;
                    }
                    List<OrderData> stopLossOrderList = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(),
                            account.getUserNo(),
                            account.getAddrTypeNo(),
                            order.getOrderNo());
                    String oldStopLossOrderNo = null;
                    String oldStopProfitOrderNo = null;
                    String conditionType = null;

                    for (OrderData orderData : stopLossOrderList)
                    {
                        if (orderData.getStrategyType() == 'O' || orderData.getStrategyType() == 'U') {
                            if (TextUtils.isEmpty(stopLossPriceStr)) {
                                continue;
                            }
                            oldStopLossOrderNo = orderData.getOrderNo();
                            newStopLossOrder = new InsertOrder();
                            newStopLossOrder.copyOrderInfo(orderData);
                            double stopPrice = EsTradeOrderInsertUtil.turnPriceStrToDouble(newStopLossOrder.getContract(),
                                    stopLossPriceStr);
                            newStopLossOrder.setStopPrice(stopPrice);
                            if (orderData.getStrategyType() == 'O') {
                                conditionType = "1";
                            } else {
                                conditionType = "2";
                            }
                        }

                        if (orderData.getStrategyType() == 'S' && !TextUtils.isEmpty(stopProfitPriceStr)) {
                            oldStopProfitOrderNo = orderData.getOrderNo();
                            newStopProfitOrder = new InsertOrder();
                            newStopProfitOrder.copyOrderInfo(orderData);
                            double stopPrice = EsTradeOrderInsertUtil.turnPriceStrToDouble(newStopProfitOrder.getContract(),
                                    stopProfitPriceStr);
                            newStopProfitOrder.setStopPrice(stopPrice);
                        }
                    }
                    InsertOrder insertOrder = order.transferToInsertOrder();
                    if (newStopLossOrder == null && !TextUtils.isEmpty(stopLossPriceStr)) {
                        newStopLossOrder = EsConditionalUtil.createOpenStopLossOrder(insertOrder,
                                stopLossPriceStr,
                                3);
                    }

                    if (newStopProfitOrder == null && !TextUtils.isEmpty(stopProfitPriceStr)) {
                        newStopProfitOrder = EsConditionalUtil.createOpenStopProfitOrder(insertOrder,
                                stopProfitPriceStr,
                                4);
                    }
                    order.setSourceWay(132);

                    char condition_bs = '0';
                    if (newStopLossOrder != null) {
                        condition_bs = newStopLossOrder.getSellOffset();
                    } else if (newStopProfitOrder != null) {
                        condition_bs = newStopProfitOrder.getOffset();
                    }

                    EsTradeLogUtil.writeModifyPrepareTradeLog(mContext,
                            order,
                            1001,
                            conditionType,
                            stopLossPriceStr,
                            stopProfitPriceStr,
                            newStopLossOrder != null ? String.valueOf(newStopLossOrder.getOrderPriceType()) : null,
                            newStopProfitOrder != null ? String.valueOf(newStopProfitOrder.getOrderPriceType()) : null,
                            newStopLossOrder != null ? String.valueOf(newStopLossOrder.getOrderPriceOver()) : null,
                            newStopProfitOrder != null ? String.valueOf(newStopProfitOrder.getOrderPriceOver()) : null,
                            String.valueOf(condition_bs),
                            oldStopLossOrderNo,
                            oldStopProfitOrderNo);

                    EsDataApi.modifyStopLossOrder(order,
                            order.getOrderPrice(),
                            order.getOrderQty(),
                            newStopLossOrder,
                            newStopProfitOrder,
                            null);
                    EsLog.i("[EsStopLossPrepareOrderDialog onItemClick onConfirm !]",
                            order.toString() + "/n"
                                    + (newStopLossOrder != null ? newStopLossOrder.toString() : "") + "/n"
                                    + (newStopProfitOrder != null ? newStopProfitOrder.toString() : ""));
                }

                @Override
                public void onCancel() {
                    EsLog.i("[EsStopLossPrepareOrderDialog onItemClick onCancel !]", order.toString() + "/n");
                }
            });
            dialog.show();
        }
        else if (view.getId() == R.id.es_item_trade_position_item2) //考虑跟价
        {
            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
            dialog.setTitle(mContext.getString(R.string.es_consideration_follow_up));
            dialog.addContent(mContext.getString(R.string.es_if_confirm_consider_follow_up));
            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener()
            {
                @Override
                public void onConfirm()
                {
                    EsTradeOrderInsertUtil.followMatchPriceOrder(mContext, order);
                    EsLog.i("[EsTwoButtonTipDialog Match Price Order onConfirm !]", " beyond limit move");
                }

                @Override
                public void onCancel() {
                    EsLog.i("[EsTwoButtonTipDialog Match Price Order onCancel !]", "");
                }
            });
            dialog.show();
        }
        else if (view.getId() == R.id.es_item_trade_position_item3) //改单
        {
            order.setSourceWay(106);
            EsTradeLogUtil.writeTradeLog(mContext, order);
            if(order.isRiskOrder() && order.getStrategyType() == '\u0000')
            {
                ToastHelper.showOnBlueBg(R.string.es_trade_risk_order_cannot_delete);
                return;
            }

            final EsChangeOrderDialog dialog = new EsChangeOrderDialog(mContext);
            dialog.setOrderData(order);

            dialog.setListener(new EsChangeOrderDialog.EsDialogClickListener()
            {
                @Override
                public void onConfirm(String handNum, String orderPrice)
                {
                    if (dialog.hasStopLossOrder())
                    {
                        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
                        if (account == null)
                        {
                            return;
                        }
                        List<OrderData> stopPLossOrderList = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(),
                                account.getUserNo(),
                                account.getAddrTypeNo(),
                                order.getOrderNo());
                        String stopLossPriceStr = dialog.getStopLossPriceStr();
                        String stopProfitPriceStr = dialog.getStopProfitPriceStr();
                        InsertOrder oldStopLossOrder = null;
                        InsertOrder oldStopProfitOrder = null;
                        for (OrderData stopLossOrder : stopPLossOrderList)
                        {
                            if (stopLossOrder.getStrategyType() == 'O' || stopLossOrder.getStrategyType() == 'U') {
                                if (TextUtils.isEmpty(stopLossPriceStr)) {
                                    continue;
                                }
                                oldStopLossOrder = new InsertOrder();
                                oldStopLossOrder.copyOrderInfo(stopLossOrder);
                                double stopPrice = EsTradeOrderInsertUtil.turnPriceStrToDouble(oldStopLossOrder.getContract(),
                                        stopLossPriceStr);
                                oldStopLossOrder.setStopPrice(stopPrice);
                                oldStopLossOrder.setOrderQty(BigInteger.valueOf(Long.parseLong(handNum)));
                            }

                            if (stopLossOrder.getStrategyType() == 'S') {
                                if (TextUtils.isEmpty(stopProfitPriceStr)) {
                                    continue;
                                }
                                oldStopProfitOrder = new InsertOrder();
                                oldStopProfitOrder.copyOrderInfo(stopLossOrder);
                                double stopPrice = EsTradeOrderInsertUtil.turnPriceStrToDouble(oldStopProfitOrder.getContract(),
                                        stopProfitPriceStr);
                                oldStopProfitOrder.setStopPrice(stopPrice);
                                oldStopProfitOrder.setOrderQty(BigInteger.valueOf(Long.parseLong(handNum)));
                            }
                        }

                        InsertOrder insertOrder = order.transferToInsertOrder();
                        if (oldStopLossOrder == null && !TextUtils.isEmpty(stopLossPriceStr)) {
                            oldStopLossOrder = EsConditionalUtil.createOpenStopLossOrder(insertOrder,
                                    stopLossPriceStr,
                                    3);
                        }

                        if (oldStopProfitOrder == null && !TextUtils.isEmpty(stopProfitPriceStr)) {
                            oldStopProfitOrder = EsConditionalUtil.createOpenStopProfitOrder(insertOrder,
                                    stopProfitPriceStr,
                                    4);
                        }

                        EsTradeLogUtil.writeTradeLog(mContext, order, 1001, orderPrice, handNum);
                        EsDataApi.modifyStopLossOrder(order,
                                EsDataApi.formatOrderPrice(insertOrder.getContract(), orderPrice),
                                new BigInteger(handNum),
                                oldStopLossOrder,
                                oldStopProfitOrder,
                                null);
                        EsLog.i("[EsChangeOrderDialog onItemClick onConfirm !]",
                                "price: " + orderPrice + " handQty: " + handNum + " " + order.toString() + "/n"
                                        + (oldStopLossOrder != null ? oldStopLossOrder.toString() : "") + "/n"
                                        + (oldStopProfitOrder != null ? oldStopProfitOrder.toString() : ""));
                    }
                    else
                    {
                        if (!isPositionEnough(order, handNum))
                        {
                            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
                            dialog.setTitle(mContext.getString(R.string.es_nethelper_tips));
                            dialog.addContent(mContext.getString(R.string.es_strategy_position_num_insufficient));
                            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    EsTradeLogUtil.writeTradeLog(mContext, order, 1001,
                                            orderPrice, handNum);
                                    EsTradeOrderInsertUtil.modifyOrder(mContext, order, orderPrice, handNum);
                                    EsLog.i("[EsChangeOrderDialog onItemClick onConfirm !]",
                                            "price: " + orderPrice + " handQty: " + handNum + " " + order.toString());
                                }

                                @Override
                                public void onCancel() {
                                    EsLog.i("[EsTwoButtonTipDialog showAvailableTipDialog onCancel !]","");
                                }
                            });
                            dialog.show();
                        }
                        else {
                            EsTradeLogUtil.writeTradeLog(mContext, order, 1001, orderPrice, handNum);
                            EsTradeOrderInsertUtil.modifyOrder(mContext, order, orderPrice, handNum);
                            EsLog.i("[EsChangeOrderDialog onItemClick onConfirm !]",
                                    "price: " + orderPrice + " handQty: " + handNum + " " + order.toString());
                        }
                    }
                }

                @Override
                public void onCancel(String handNum, String orderPrice)
                {
                    EsTradeLogUtil.writeTradeLog(mContext, order,
                            1002,
                            orderPrice, handNum);
                    EsLog.i("[EsChangeOrderDialog onItemClick onCancel !]", order.toString());
                }
            });
            dialog.show();
        }
        else if (view.getId() == R.id.es_item_trade_position_item4) //撤单
        {
            order.setSourceWay(107);
            EsTradeLogUtil.writeTradeLog(mContext, order);

            if (EsSettingApi.getTradeCancellationConfirmation() == 1) {
                EsTradeLogUtil.writeTradeLog(mContext, order, 1001);
                EsTradeOrderInsertUtil.cancelOrder(mContext, order);
                return;
            }

            final EsCancelOrderDialog dialog = new EsCancelOrderDialog(mContext);
            dialog.setInsertOrder(order);
            dialog.setConfirm(mContext.getString(R.string.es_pickerview_submit))
                    .setTitle(mContext.getString(R.string.es_setting_trade_cancellation_confirmation))
                    .setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            EsTradeLogUtil.writeTradeLog(mContext, order, 1001);
                            EsTradeOrderInsertUtil.cancelOrder(mContext, order);
                            EsLog.i("[EsCancelOrderDialog onItemClick onConfirm !]",
                                    order.toString());
                        }

                        @Override
                        public void onCancel() {
                            EsTradeLogUtil.writeTradeLog(mContext, order, 1002);
                            EsLog.i("[EsCancelOrderDialog onItemClick onCancel !]", order.toString());
                        }
                    });
            dialog.show();
        }
    }

    @Override
    public void onClickSort(String sortKey, boolean isAsc)
    {
        List<String> sortList = Arrays.asList(EsTradeHeaderSettings.PUT_SUPPORT_SORT_HEADER);
        if(!sortList.contains(sortKey))
        {
            EsLog.i(TAG, sortKey + " is not support sort! ");
            return;
        }

        List<OrderData> dataList = getDataList();
        if (dataList != null) {
            Collections.sort(dataList, (o1, o2) -> {
                int ret = 0;
                switch (sortKey) {
                    case "openCover":
                        ret = EsSortUtil.sortByOpenCover(mContext, o1, o2, isAsc);
                        break;
                    case "forceCover":
                        ret = EsSortUtil.sortByForceCover(mContext, o1, o2, isAsc);
                        break;
                    case "orderSource":
                        ret = EsSortUtil.sortByOrderSource(mContext, o1, o2, isAsc);
                        break;
                    case "taddOne":
                        ret = EsSortUtil.sortByTaddOne(mContext, o1, o2, isAsc);
                        break;
                    case "hedge":
                        ret = EsSortUtil.sortBySpeculateHedge(mContext, o1, o2, isAsc);
                        break;
                    case "orderType":
                        ret = EsSortUtil.sortByOrderType(mContext, o1, o2, isAsc);
                        break;
                    case "validType":
                        ret = EsSortUtil.sortByValidType(mContext, o1, o2, isAsc);
                        break;
                    case "exchange":
                        ret = EsSortUtil.sortByExchange(mContext, o1, o2, isAsc);
                        break;
                    case "contractType":
                        ret = EsSortUtil.sortByContractType(mContext, o1, o2, isAsc);
                        break;
                    case "updateTime":
                        ret = EsSortUtil.sortByUpdateTime(o1, o2, isAsc);
                        break;
                    case "updateDate":
                        ret = EsSortUtil.sortByUpdateDate(o1, o2, isAsc);
                        break;
                    case "orderTime":
                        ret = EsSortUtil.sortByOrderTime(o1, o2, isAsc);
                        break;
                    case "matchAveragePrice":
                        ret = EsSortUtil.sortByMatchAveragePrice(o1, o2, isAsc);
                        break;
                    case "turnoverQty":
                        ret = EsSortUtil.sortByTurnoverQty(o1, o2, isAsc);
                        break;
                    case "parOrderQty":
                        ret = EsSortUtil.sortByParOrderQty(o1, o2, isAsc);
                        break;
                    case "orderPrice":
                        ret = EsSortUtil.sortByOrderPrice(o1, o2, isAsc);
                        break;
                    case "orderQty":
                        ret = EsSortUtil.sortByOrderQty(o1, o2, isAsc);
                        break;
                    case "orderNo":
                        ret = EsSortUtil.sortByOrderNo(o1, o2, isAsc);
                        break;
                    case "name":
                        ret = EsSortUtil.sortByContractName(o1, o2, isAsc);
                        break;
                }
                return ret;
            });
        }

        isSorted = true;
        notifyDataSetChanged();

        List<View> views = getSortViewList();
        for(View view : views)
        {
            if(view instanceof EsQuoteSortView)
            {
                EsQuoteSortView sortView = ((EsQuoteSortView) view);
                String viewId = sortView.getViewId();
                if(!sortKey.equals(viewId))
                {
                    sortView.cancelSort();
                }
            }
        }

        EsSPHelper.setTradePanelPut(sortList.indexOf(sortKey));
        EsSPHelper.setTradePanelPutSort(isAsc ? 1 : 2);
    }

    public void setItemViewWidth(int[] widthList) {
        this.mItemViewWidth = widthList;
    }


    public void setCallback(Callback callback)
    {
        this.mCallback = callback;
    }

    private boolean isPositionEnough(OrderData orderData, String handNum){
        if (orderData == null){
            return true;
        }

        if(orderData.getOffset() != 'C' && orderData.getOffset() != 'T'){
            return true;
        }

        Contract contract = EsDataApi.getTradeContract(orderData.getContractNo());
        if (contract == null) {
            return true;
        }

        long number = Long.parseLong(handNum);
        // a buy order closes short positions, a sell order closes long positions
        char longShort = orderData.getDirect() == 'B' ? 'S' : 'B';
        if (orderData.getOffset() == 'C') {//平仓
            if (contract.isZCEContract()) {
                long speculatePos = EsTradeUtil.getValidPosition(contract, longShort, 'T');
                long hedgePos = EsTradeUtil.getValidPosition(contract, longShort, 'B');
                long shouldPos = speculatePos + hedgePos + orderData.getOrderQty().longValue();
                return number <= shouldPos;
            } else {
                long holdPos = EsTradeUtil.getValidPosition(contract, longShort,
                        orderData.getHedge());
                long shouldPos = holdPos + orderData.getOrderQty().longValue();
                return number <= shouldPos;
            }
        } else {
            long tHoldPos = EsTradeUtil.getValidPositionT(contract, longShort,
                    orderData.getHedge());
            long shouldTPos = tHoldPos + orderData.getOrderQty().longValue();
            return number <= shouldTPos;
        }

    }

}
