/*
 * Shows a list of conditional or stop/LP orders that have not yet triggered, and handles the row
 * buttons for chart, modify, suspend/resume and cancel, plus a cancel-all button. bindData turns
 * each OrderData into display strings and colours, using the quote contract and the per-order
 * stop-loss mode held in mStParentMap. onItemClick sends trading actions to EsDataApi or
 * EsTradeOrderInsertUtil, after writing a trade log entry tagged with a source-way code. The
 * mIsStopLP flag set at construction picks the visible columns, the sort columns, the source-way
 * codes and the edit screen. onClickSort reorders the shared data list in place and saves the
 * chosen column and direction through EsSPHelper.
 */
package com.zenbenia.ui.trade.order.condition.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.trade.order.EsSortUtil;
import com.zenbenia.ui.trade.order.condition.EsAddConditionActivity;
import com.zenbenia.ui.trade.order.stop.EsAddStopLPOrderActivity;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

public class EsWaitTriggerConditionalAdapter extends EsBaseConditionalAdapter<OrderData> implements EsQuoteSortView.EsQuoteSortViewListener {

    /**
     * Chosen once at construction: true for stop/LP orders, false for conditional orders; it
     * changes binding, sorting, source-way codes and the edit screen.
     */
    private final boolean mIsStopLP;
    /**
     * A title's position in this list is the column index onClickSort switches on, so the order
     * must match the comparator cases.
     */
    private final List<String> mSortTitles;

    /**
     * Overloads that leave out sortTitles pass null, and those that leave out isStopLP use
     * conditional mode.
     */
    public EsWaitTriggerConditionalAdapter(Context context, List<OrderData> list, int itemViewId) {
        this(context, list, null, itemViewId, false);
    }

    public EsWaitTriggerConditionalAdapter(Context context, List<OrderData> list, int itemViewId, boolean isStopLP) {
        this(context, list, null, itemViewId, isStopLP);
    }

    public EsWaitTriggerConditionalAdapter(Context context, List<OrderData> list, List<String> sortTitles, int itemViewId) {
        this(context, list, sortTitles, itemViewId, false);
    }

    public EsWaitTriggerConditionalAdapter(Context context, List<OrderData> list, List<String> sortTitles, int itemViewId, boolean isStopLP) {
        super(context, list, itemViewId);
        this.mIsStopLP = isStopLP;
        this.mSortTitles = sortTitles;
    }

    @Override
    protected int getMoveLayoutId() {
        return R.id.id_move_layout;
    }

    @Override
    protected int getItemLayoutId() {
        return R.id.id_item_layout;
    }

    @Override
    protected int getExpandLayoutId() {
        return R.id.es_condition_order_wait_trigger_child_rl;
    }

    @Override
    protected int[] getChildLayoutId() {
        //查看K线  修改条件单  暂停  撤单
        return new int[]{R.id.es_item_cloud_conditional_order_tv_kline,
                R.id.es_item_cloud_conditional_order_tv_modify,
                R.id.es_item_cloud_conditional_order_tv_suspend,
                R.id.es_item_cloud_conditional_order_tv_revoke};
    }

    @Override
    protected int getBottomChildId() {
        // onItemClick checks this id before anything else, because this button has no row of its
        // own.
        return R.id.es_item_cloud_conditional_order_tv_all_revoke;
    }

    @Override
    public int getBottomLayout() {
        return R.layout.es_conditional_order_wait_trigger_bottom_layout;
    }

    @Override
    public void bindData(EsFormCommonViewHolder holder, OrderData data) {

        if (data == null)
            return;

        String contractNo = data.getContractNo();
        // May be null for an unknown contract; it is passed as is to the condition, bonus, price
        // and hedge formatters.
        Contract contract = EsDataApi.getQuoteContract(data.getContractNo());

        char stParent = data.getStrategyType();        //TA_StartegyTypeCode
        String contractName = EsConditionalUtil.getContractName(contractNo);
        String orderState = EstarFieldTransformation.OrderState2String(mContext, data.getOrderState(), data.getOrderType());
        String type = EsConditionalUtil.getType(mContext, stParent, data);
        String condition = EsConditionalUtil.getCondition(mContext, stParent, data, contract);
        String bonus = EsConditionalUtil.getBonusCondition(mContext, stParent, data, contract);
        String direct = EstarFieldTransformation.Direct2BuySellString(mContext, data.getDirect()) +
                EstarFieldTransformation.Offset2String(mContext, data.getOffset());
        String initiativelyDirect = EstarFieldTransformation.Direct2LongShortString(mContext, data.getDirect()) +
                EstarFieldTransformation.Offset2String(mContext, data.getOffset());
        String qty = data.getOrderQty().toString();
        String orderPrice = EsConditionalUtil.getOrderPrice(mContext, data, contract);
        String hedge = EstarFieldTransformation.Hedge2String(mContext, data.getHedge(), contract);

        // The map is keyed by order number; an order with no entry gives null, which
        // getStopLossType receives unchanged.
        Integer stopLossMode = mStParentMap.get(data.getOrderNo());
        String surplusGaP = EsConditionalUtil.getStopLossType(mContext, stParent, stopLossMode);
        String lossPrice = EsConditionalUtil.getStopLossPrice(mContext, data, false);
        String profitPrice = EsConditionalUtil.getStopProfitPrice(mContext, data, false);
        String exceedingGaP = EsConditionalUtil.getExceedBenchMarkPrice(mContext, data);

        String insertTime = data.getInsertDateTime();
        String validType = EstarFieldTransformation.conditionValidType2Str(mContext, data.getValidType());
        String delegateType = EstarFieldTransformation.delegateWayToStr(mContext, data.getOrderWay());
        String feedback = data.getErrorText();

        //OrderState_Suspend = '2'  暂停 未触发
        //OrderState_Halt = 'D'     暂停 已触发的止损止盈或止损限价单
        String suspend = "";
        // The suspend/resume button shows "suspend" for states '2' and 'G', "resume" for 'D', and
        // is hidden for every other state.
        boolean displaySuspend = true;
        if (data.getOrderState() == '2' || data.getOrderState() == 'G') {
            suspend = mContext.getString(R.string.es_strategy_condition_list_suspend);
        } else if (data.getOrderState() == 'D') {
            suspend = mContext.getString(R.string.es_strategy_condition_list_resume);
        } else {
            displaySuspend = false;
        }

        String modify = mContext.getString(R.string.es_trade_item_trade_parorder_button_change);
        int directColor = getBuyAndSellColor(data.getDirect());
        // Only state '2' is shown in the blue quote colour; every other state, including 'G' and
        // 'D', uses the main text colour.
        int orderStateColor = (data.getOrderState() == '2') ? R.color.es_theme_color_text_quote_blue : R.color.es_theme_color_text_main_color;
        int typeColor;

        // Strategy types 'L', 'F', 'O' and 'U' are shown green, 'P' and 'S' red, and any other
        // type in the main text colour.
        switch (stParent) {
            case 'L':
            case 'F':
            case 'O':
            case 'U':
                typeColor = R.color.es_theme_color_text_quote_green;
                break;
            case 'P':
            case 'S':
                typeColor = R.color.es_theme_color_text_main_red;
                break;
            default:
                typeColor = R.color.es_theme_color_text_main_color;
        }

        // The bonus, stop-loss, take-profit and benchmark views are written only in conditional
        // mode. In stop/LP mode they are hidden, as the stop list has no titles for them.
        if (!mIsStopLP) {
            holder.setText(R.id.es_item_cloud_conditional_order_tv_bonus, bonus)
                    .setText(R.id.es_item_cloud_conditional_order_tv_stop_loss_mode, surplusGaP)
                    .setText(R.id.es_item_cloud_conditional_order_tv_stop_loss_price, lossPrice)
                    .setText(R.id.es_item_cloud_conditional_order_tv_stop_profit_price, profitPrice)
                    .setText(R.id.es_item_cloud_conditional_order_tv_over_price_benchmark, exceedingGaP);
        } else {
            holder.setViewVisibility(R.id.es_item_cloud_conditional_order_tv_bonus, View.GONE)
                    .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_stop_loss_mode, View.GONE)
                    .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_stop_loss_price, View.GONE)
                    .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_stop_profit_price, View.GONE)
                    .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_over_price_benchmark, View.GONE);
        }

        // The suspend text is set even when empty; the visibility call at the end of the chain
        // then hides the button when no action applies.
        holder.setText(R.id.es_item_cloud_conditional_order_tv_contract_no, contractName)
                .setText(R.id.es_item_cloud_conditional_order_tv_status, orderState)
                .setText(R.id.es_item_cloud_conditional_order_tv_type, type)
                .setText(R.id.es_item_cloud_conditional_order_tv_condition, condition)
                .setText(R.id.es_item_cloud_conditional_order_tv_direct, direct)
                .setText(R.id.es_item_cloud_conditional_order_tv_qty, qty)
                .setText(R.id.es_item_cloud_conditional_order_tv_orderPrice, orderPrice)
                .setText(R.id.es_item_cloud_conditional_order_tv_hedge, hedge)
                .setText(R.id.es_item_cloud_conditional_order_tv_insertTime, insertTime)
                .setText(R.id.es_item_cloud_conditional_order_tv_validType, validType)
                .setText(R.id.es_item_cloud_conditional_order_tv_delegate_type, delegateType)
                .setText(R.id.es_item_cloud_conditional_order_tv_feedback, feedback)
                .setText(R.id.es_item_cloud_conditional_order_tv_suspend, suspend)
                .setText(R.id.es_item_cloud_conditional_order_tv_modify, modify)
                .setTextColor(R.id.es_item_cloud_conditional_order_tv_direct, directColor)
                .setTextColor(R.id.es_item_cloud_conditional_order_tv_status, orderStateColor)
                .setTextColor(R.id.es_item_cloud_conditional_order_tv_type, typeColor)
                .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_suspend, displaySuspend ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View item, int position) {

        // All later branches use the list fetched here, including the cancel-all confirm callback,
        // which runs later.
        final List<OrderData> dataList = getDataList();

        if (item.getId() == R.id.es_item_cloud_conditional_order_tv_all_revoke) {
            EsTwoButtonTipDialog cancelAllOrderDialog = new EsTwoButtonTipDialog(mContext);
            cancelAllOrderDialog.setTitle(mContext.getString(R.string.es_trade_option_dialog_cancel_all));
            cancelAllOrderDialog.addContent(mContext.getString(R.string.es_trade_option_dialog_cancel_all_message));
            cancelAllOrderDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Sends one delete request per order in the list held when the button was
                    // clicked, logging each one; nothing is cancelled if the user dismisses the
                    // dialog.
                    for (OrderData orderData : dataList) {
                        EsDataApi.deleteTradeOrder(orderData);
                        EsLog.i("[EsTwoButtonTipDialog onItemClick onConfirm !]", orderData.toString());
                    }
                }

                @Override
                public void onCancel() {
                    EsLog.i("[EsTwoButtonTipDialog onItemClick onCancel !]", "");
                }
            });
            cancelAllOrderDialog.show();
            // Returns here so that the position index below is never used for the bottom button.
            return;
        }

        // Position indexes the same list that was bound, so a row's buttons act on that row's
        // order.
        OrderData data = dataList.get(position);
        if (data == null)
            return;
        String contractNo = data.getContractNo();
        if (item.getId() == R.id.es_item_cloud_conditional_order_tv_kline) {

            // The chart branch needs only a quote contract and does not call checkCanTrade, unlike
            // modify and suspend.
            Contract contract = EsDataApi.getQuoteContract(contractNo);
            if (contract != null) {
                //将要查看修改的合约加入自选
                EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
                //查看对应合约的K线详情页面
                EsUIApi.startEsKLineActivity(1, EsFavoriteListData.getInstance().getFavoriteIndex(contractNo), 1);
            } else {
                // Shown when no quote contract exists, so no chart screen is opened.
                ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            }
        }

        //修改
        if (item.getId() == R.id.es_item_cloud_conditional_order_tv_modify) {
            // Modify and suspend both check checkCanTrade first; if it fails, nothing happens
            // here.
            if (EsTradeOrderInsertUtil.checkCanTrade(mContext)) {
                jumpToChangeOrder(data);
            }

        }

        //暂停或者恢复
        if (item.getId() == R.id.es_item_cloud_conditional_order_tv_suspend) {
            if (EsTradeOrderInsertUtil.checkCanTrade(mContext)) {
                //运行中的单暂停，已暂停的单恢复执行
                if (data.getOrderState() == '2' || data.getOrderState() == 'G') {
                    // The source way depends on mode and action (1201/1401 to suspend, 1202/1402
                    // to resume) and is set before the log entry so the log records it.
                    data.setSourceWay(mIsStopLP ? 1201 : 1401);
                    EsTradeLogUtil.writeTradeLog(mContext, data);
                    // Which call is made depends on the current state; an order in any state other
                    // than '2', 'G' or 'D' gets neither call, which matches the button being
                    // hidden for such states.
                    EsDataApi.suspendTradeOrder(data);    //未触发

                } else if (data.getOrderState() == 'D') {
                    data.setSourceWay(mIsStopLP ? 1202 : 1402);
                    EsTradeLogUtil.writeTradeLog(mContext, data);
                    EsDataApi.resumeTradeOrder(data);     //已触发的止损止盈或止损限价单
                }
            }
        }

        //撤单
        if (item.getId() == R.id.es_item_cloud_conditional_order_tv_revoke) {
            // Cancel does not call checkCanTrade, and it logs source way 107 as soon as the dialog
            // opens, whether or not the user confirms.
            data.setSourceWay(107);
            EsTradeLogUtil.writeTradeLog(mContext, data);

            EsTwoButtonTipDialog esCancelOrderDialog = new EsTwoButtonTipDialog(mContext);
            esCancelOrderDialog.addContent("确认是否撤单");
            esCancelOrderDialog.setConfirm(mContext.getString(R.string.es_activity_condition_cancel_order));
            esCancelOrderDialog.setTitle(mContext.getString(R.string.es_activity_condition_cancel_order));

            esCancelOrderDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {

                    // On confirm a second log entry is written with code 1001, and then the cancel
                    // request is sent for the same order object.
                    EsTradeLogUtil.writeTradeLog(mContext, data, 1001);

                    EsTradeOrderInsertUtil.cancelOrder(mContext, data);
                    EsLog.i("[EsCancelOrderDialog onItemClick onConfirm !]", data.toString());
                }

                @Override
                public void onCancel() {
                    EsLog.i("[EsCancelOrderDialog onItemClick onCancel !]", data.toString());
                }
            });
            esCancelOrderDialog.show();
        }
    }

    /**
     * Opens the edit screen for an order, after checking that its contract and commodity data
     * exist.
     */
    private void jumpToChangeOrder(OrderData orderData) {
        //先判断合约是否存在，商品信息是不是有
        Contract contract = EsDataApi.getContract(orderData.getContractNo());
        if (contract == null) {
            ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            return;
        }
        if (contract.getCommodity() == null) {
            ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            return;
        }

        Intent intent;
        // Both screens get the same extras, "modifyCondition" true and the order, so only the
        // target activity depends on the mode.
        if (mIsStopLP) {
            intent = new Intent(mContext, EsAddStopLPOrderActivity.class);
            intent.putExtra("modifyCondition", true);
            intent.putExtra("orderData", orderData);
        } else {
            intent = new Intent(mContext, EsAddConditionActivity.class);
            intent.putExtra("modifyCondition", true);
            intent.putExtra("orderData", orderData);
        }

        // Source way 106 is set and logged on the order just before the edit screen starts.
        orderData.setSourceWay(106);
        EsTradeLogUtil.writeTradeLog(mContext, orderData);
        mContext.startActivity(intent);
    }


    /**
     * 判断, 根据时间降序排列
     */
    public void sortListByCreateTime(List<OrderData> dataList) {
        // Null, empty or single-item lists are left as they are.
        if (dataList == null || dataList.size() <= 1)
            return;
        Collections.sort(dataList, (OrderData o1, OrderData o2) -> {
            String date1 = o1.getInsertDateTime();
            String date2 = o2.getInsertDateTime();

            //若没有日期时间,视为相等
            if (date1 == null || date2 == null)
                return 0;
            // Colons, spaces and dashes are removed so the remaining digits can be read as one
            // integer; for example "1-2 3:04" becomes 12304.
            date1 = date1.replace(":", "").replace(" ", "").replace("-", "");
            date2 = date2.replace(":", "").replace(" ", "").replace("-", "");

            //最后利用java模块自身函数转成大整数来比较大小
            BigInteger bi1 = new BigInteger(date1);
            BigInteger bi2 = new BigInteger(date2);
            // Arguments are reversed to sort newest first: 12305 against 12304 returns positive
            // for o1=12304, so the 12305 order goes ahead of it.
            return bi2.compareTo(bi1);
        });
    }

    /**
     * 升序或降序
     */
    @Override
    public void onClickSort(String title, boolean isAscending) {
        List<OrderData> dataList = getDataList();

        // A title not in mSortTitles leaves the list unchanged and saves nothing.
        if (!mSortTitles.contains(title)) return;
        int index = mSortTitles.indexOf(title);
        if (mIsStopLP) {
            // Stop/LP columns by index: contract name, direction, type, status, insert time.
            Collections.sort(dataList, (o1, o2) -> {
                switch (index) {
                    case 0:
                        return EsSortUtil.sortByContractName(o1, o2, isAscending);
                    case 1:
                        return EsSortUtil.sortByDirect(mContext, o1, o2, isAscending);
                    case 2:
                        return EsSortUtil.sortByType(mContext, o1, o2, isAscending);
                    case 3:
                        return EsSortUtil.sortByStatus(mContext, o1, o2, isAscending);
                    case 4:
                        return EsSortUtil.sortByInsertDateTime(o1, o2, isAscending);
                }
                // An index of five or more returns 0 for every pair, and Collections.sort is
                // stable, so the current order is kept.
                return 0;
            });
        } else {
            // Conditional columns by index: contract name, status, type, insert time, valid time.
            Collections.sort(dataList, (o1, o2) -> {
                switch (index) {
                    case 0:
                        return EsSortUtil.sortByContractName(o1, o2, isAscending);
                    case 1:
                        return EsSortUtil.sortByStatus(mContext, o1, o2, isAscending);
                    case 2:
                        return EsSortUtil.sortByType(mContext, o1, o2, isAscending);
                    case 3:
                        return EsSortUtil.sortByInsertDateTime(o1, o2, isAscending);
                    case 4:
                        return EsSortUtil.sortByValidTime(mContext, o1, o2, isAscending);
                }
                return 0;
            });
        }

        // isSorted is inherited from the base adapter and is set only after the list has been
        // reordered.
        isSorted = true;
        notifyDataSetChanged();

        //取消其他排序栏的排序状态
        for (View view : getSortViewList()) {
            if (view instanceof EsQuoteSortView) {
                EsQuoteSortView sortView = (EsQuoteSortView) view;
                if (!title.equals(sortView.getName())) {
                    sortView.cancelSort();
                }
            }
        }

        //保存筛选位置
        EsSPHelper.setConditionalOrderWaitTrigger(index);
        //保存排序状态
        EsSPHelper.setConditionalOrderWaitTriggerSort(isAscending ? 1 : 2);
    }
}
