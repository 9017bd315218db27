/*
 * Shows pending price alerts. Each row lists only the conditions whose value text is non-empty,
 * plus a state label for state '2' or the suspended state 'D'. The expanded row buttons open a
 * k-line chart, send a suspend or resume action, send a cancel action after confirmation, or open
 * the edit screen, all keyed by contract number. In delete mode each row shows a check icon, and
 * checked orders collect in mChosenDeleteOrderList. deleteWaitTriggeredOrder then confirms, sends
 * a cancel for each checked order, removes those orders from the rows, leaves delete mode and
 * notifies DeleteListener. initListener installs a click handler that keeps at most one row
 * expanded and expands none while delete mode is on.
 */
package com.zenbenia.ui.right.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.utils.pricewarn.EsPriceWarnUtil;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 待触发预警的Adapter
 */

public class EsWaitTriggerPriceWarnAdapter extends EsFormCommonAdapter<WaitTriggeredMonitorOrder> {

    /**
     * While true, every row shows its check icon, and a tap closes the expanded row instead of
     * opening one (see initListener).
     */
    private boolean mIsDeletePattern;       // 是否是删除模式
    private final Context mContext;
    /**
     * Membership is tested with contains and remove, so it depends on the order's equals.
     * setIsDeletePattern empties this list on every mode change.
     */
    private List<WaitTriggeredMonitorOrder> mChosenDeleteOrderList = new ArrayList<>();     // 所删除的orderList

    public EsWaitTriggerPriceWarnAdapter(Context context, List<WaitTriggeredMonitorOrder> dataList, int itemLayout) {
        super(context, dataList, itemLayout);
        mContext = context;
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
        // These are the button ids of the expanded area, and onItemClick matches clicks against
        // the same ids.
        int[] arr = {R.id.es_item_cloud_conditional_order_tv_kline, R.id.es_item_cloud_conditional_order_tv_suspend, R.id.es_item_cloud_conditional_order_tv_revoke, R.id.es_item_cloud_conditional_order_tv_amend};
        return arr;
    }

    @Override
    public int getBottomLayout() {
        return 0;
    }

    @Override
    public void bindData(EsFormCommonViewHolder holder, final WaitTriggeredMonitorOrder order) {
        if (order == null) {
            return;
        }

        // The contract may be null. The name then falls back to the contract number, and the null
        // contract is still passed on to the value formatting below.
        final Contract contract = EsDataApi.getContract(order.getContractNo());

        // 根据状态是否挂起来决定显示的文字
        String suspendBtnText = "";
        String orderState = "";
        boolean isShowStateTip = false;
        // Only states '2' and 'D' get a state label and a visible suspend button, with '2'
        // offering suspend and 'D' offering resume. Any other state leaves both texts empty and
        // hides the button.
        if (order.getState() == '2') {
            isShowStateTip = true;
            orderState = mContext.getString(R.string.es_wait_trigger_tip_text);
            suspendBtnText = mContext.getString(R.string.es_strategy_condition_list_suspend);
        } else if (order.getState() == 'D') {
            isShowStateTip = true;
            orderState = mContext.getString(R.string.es_trade_methods_orderstate_suspended);
            suspendBtnText = mContext.getString(R.string.es_strategy_condition_list_resume);
        }

        String contractName = (contract == null) ? order.getContractNo() : contract.getContractName();

        final EsIconTextView iconTextView = (EsIconTextView) holder.getView(R.id.es_item_price_warn_left_icon);
        // The icon is set on every bind because a recycled view may still show a previous row's
        // check mark.
        refreshChosenIcons(iconTextView, order);
        // A tap toggles this order in or out of the chosen list and then redraws only this icon.
        iconTextView.setOnClickListener(v -> {
            if (mChosenDeleteOrderList.contains(order)) {
                mChosenDeleteOrderList.remove(order);
            } else {
                mChosenDeleteOrderList.add(order);
            }
            refreshChosenIcons(iconTextView, order);
        });

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.id_head_view);
        // A new params object replaces the head view's params on each bind: width wraps content
        // and height fills the parent.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        // Each condition column gets its text from EsPriceWarnUtil, chosen by a numeric index from
        // 0 to 15 or by a letter for the four indicator columns. The index-to-column pairing is
        // fixed in this chain, and the hiding loop below reads the resulting texts.
        holder.setText(R.id.es_item_cloud_conditional_order_tv_contract_no, contractName)
              .setText(R.id.es_item_price_warn_tv_state, orderState)
              .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_suspend, isShowStateTip ? View.VISIBLE : View.GONE)
              .setViewVisibility(R.id.es_item_price_warn_left_icon, mIsDeletePattern ? View.VISIBLE : View.GONE)
              .setText(R.id.es_item_cloud_conditional_order_tv_suspend, suspendBtnText)

              .setText(R.id.es_item_price_warn_tv_higher_price1,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 0))
              .setText(R.id.es_item_price_warn_tv_higher_price2,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 1))
              .setText(R.id.es_item_price_warn_tv_lower_price1,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 2))
              .setText(R.id.es_item_price_warn_tv_lower_price2,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 3))
              .setText(R.id.es_item_price_warn_tv_positional_up,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 10))
              .setText(R.id.es_item_price_warn_tv_positional_down,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 11))
              .setText(R.id.es_item_price_warn_tv_increase_range,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 4))
              .setText(R.id.es_item_price_warn_tv_drop_range,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 5))
              .setText(R.id.es_item_price_warn_tv_increase_rate,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 6))
              .setText(R.id.es_item_price_warn_tv_drop_rate,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 7))
              .setText(R.id.es_item_price_warn_tv_match_vol,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 9))
              .setText(R.id.es_item_price_warn_tv_new_vol,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 8))
              .setText(R.id.es_item_price_warn_tv_limit_up,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 12))
              .setText(R.id.es_item_price_warn_tv_limit_down,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 13))
              .setText(R.id.es_item_price_warn_tv_break_average,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 14))
              .setText(R.id.es_item_price_warn_tv_fall_average,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, contract, order, 15))
              .setText(R.id.es_item_price_warn_tv_macd,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, order, 'M'))
              .setText(R.id.es_item_price_warn_tv_kdj,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, order, 'K'))
              .setText(R.id.es_item_price_warn_tv_boll,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, order, 'B'))
              .setText(R.id.es_item_price_warn_tv_rsi,
                       EsPriceWarnUtil.getWaitTriggeredValueString(mContext, order, 'R'))
              .setText(R.id.es_item_price_warn_tv_remark, order.getMonitorRemark())
              .setText(R.id.es_item_price_warn_tv_triggered_data, CalendarUtil.FormatDateMD(order.getUpdateTime()))
              .setText(R.id.es_item_price_warn_tv_triggered_time, CalendarUtil.FormatDateHMS(order.getUpdateTime().trim()));

        // 预警条件列只显示已设置的条件（每行为条件名和值）
        LinearLayout conditions = (LinearLayout) holder.getView(R.id.es_item_price_warn_ll_condition);
        // Each child of the condition container must be a ViewGroup whose second child is a
        // TextView, or the casts throw. A row is hidden when the text set above is empty.
        for (int i = 0; i < conditions.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) conditions.getChildAt(i);
            row.setVisibility(TextUtils.isEmpty(((TextView) row.getChildAt(1)).getText()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // A null row is ignored, so no button acts on it.
        final WaitTriggeredMonitorOrder order = getDataList().get(position);
        if (order == null) {
            return;
        }

        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_kline) {
            Contract contract = EsDataApi.getQuoteContract(order.getContractNo());
            if (contract != null) {
                EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
                ArrayList<Contract> contracts = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
                // The favorite index is looked up by the order's contract number after the
                // contract is added. The arguments 1 and 3 match the k-line call in the
                // triggered-alert adapter.
                EsUIApi.startEsKLineActivity(EsFavoriteListData.getInstance().getFavoriteIndex(order.getContractNo()),
                                             1, 3, contracts);
            } else {
                ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            }
        } else if (view.getId() == R.id.es_item_cloud_conditional_order_tv_suspend) {
            // The action carries only the contract number and a type: 'S' for state '2' and 'R'
            // for state 'D'. bindData shows this button only for those two states.
            MonitorOrderAction action = new MonitorOrderAction();
            action.setContractNo(order.getContractNo());
            if (order.getState() == '2') {
                action.setOrderActionType('S');
            } else if (order.getState() == 'D') {
                action.setOrderActionType('R');
            }
            // Neither the row's state nor the list is changed locally after sending.
            EsDataApi.actionMonitorOrder(action);

        } else if (view.getId() == R.id.es_item_cloud_conditional_order_tv_revoke) {
            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
            dialog.addContent(mContext.getString(R.string.es_activity_price_warn_triggered_delete_chosen_confirm));
            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    // The cancel action, of type 'C', is built and sent only when the dialog is
                    // confirmed.
                    MonitorOrderAction action = new MonitorOrderAction();
                    action.setContractNo(order.getContractNo());
                    action.setOrderActionType('C');
                    EsDataApi.actionMonitorOrder(action);
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        } else if (view.getId() == R.id.es_item_cloud_conditional_order_tv_amend) {
            // The edit screen receives only the contract number.
            EsUIApi.startEsPriceWarningEditActivity(order.getContractNo());
        }
    }

    /**
     * 根据设置时间来将这个list排序
     */
    public void sortListBySettingTime(List<WaitTriggeredMonitorOrder> list) {
        // A null list or a list of zero or one items needs no sorting.
        if (list == null || list.size() <= 1) {
            return;
        }
        Collections.sort(list, (symbolOne, symbolTwo) -> {
            String time1 = symbolOne.getUpdateTime();
            String time2 = symbolTwo.getUpdateTime();
            // A null time on either side makes the pair compare as equal.
            if (time1 == null || time2 == null) {
                return 0;
            }
            // replace()将非数字字符:" "去掉
            time1 = time1.replace(":", "")
                         .replace(" ", "")
                         .replace("-", "");
            time2 = time2.replace(":", "")
                         .replace(" ", "")
                         .replace("-", "");
            // The stripped string must hold only digits, or BigInteger throws and the sort stops.
            // For example, "09:30:05" gives 93005.
            BigInteger timeNumber1 = new BigInteger(time1);
            BigInteger timeNumber2 = new BigInteger(time2);

            // Reversed arguments put the larger number first. Between 101530 and 93005, the 101530
            // order comes first.
            return timeNumber2.compareTo(timeNumber1);
        });
    }

    /**
     * Switching mode either way drops all checks and redraws every row, so the icons appear or
     * disappear together.
     */
    public void setIsDeletePattern(boolean isDeletePattern) {
        mIsDeletePattern = isDeletePattern;
        mChosenDeleteOrderList.clear();
        notifyDataSetChanged();
    }

    private void refreshChosenIcons(EsIconTextView iconTextView, WaitTriggeredMonitorOrder order) {
        // The check glyph depends only on whether the order is in the chosen list.
        iconTextView.setText(mChosenDeleteOrderList.contains(order) ? R.string.es_icon_trade_bet_checked : R.string.es_icon_trade_bet_uncheck);
    }

    /**
     * 删除所有的被选择的条件预警的order
     */
    public void deleteWaitTriggeredOrder() {
        // With nothing checked, a toast is shown before the login is even examined.
        if (mChosenDeleteOrderList.isEmpty()) {
            ToastHelper.showOnBlueBg(R.string.es_activity_price_warn_delete_toast_tip);
            return;
        }
        // Deleting needs a quote login: non-null login info, error code 0 and a non-empty login
        // number. Otherwise the method returns with no message.
        QuoteLoginInfo quoteLoginInfo = EsDataApi.quoteLoginInfo();
        if (quoteLoginInfo == null || quoteLoginInfo.getErrorCode() != 0 || TextUtils.isEmpty(quoteLoginInfo.getLoginNo())) {
            return;
        }

        final EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.es_base_view_tips));
        dialog.addContent(mContext.getString(R.string.es_activity_price_warn_triggered_delete_chosen_confirm));
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                // Each chosen order gets its own cancel action by contract number and is removed
                // from mDataList. The loop walks the chosen list, so removing from mDataList does
                // not disturb it.
                for (WaitTriggeredMonitorOrder order : mChosenDeleteOrderList) {
                    MonitorOrderAction action = new MonitorOrderAction();
                    action.setContractNo(order.getContractNo());
                    action.setOrderActionType('C');
                    EsDataApi.actionMonitorOrder(action);
                    // 从list中移除掉这个order
                    mDataList.remove(order);
                }
                // This must run after the loop because it clears mChosenDeleteOrderList. It also
                // redraws the shortened list.
                setIsDeletePattern(false);
                // 回调删除操作的监听器
                if (mDeleteListener != null) {
                    mDeleteListener.delete();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Checking "all" copies every current row into the chosen list, and unchecking clears it. The
     * redraw updates every icon.
     */
    public void setAllDeleteOrder(boolean isChecked) {
        mChosenDeleteOrderList.clear();
        if (isChecked) {
            mChosenDeleteOrderList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClickSort(String sortTitle, boolean isUp) {
    }

    /**
     * This listener is called after a confirmed batch delete and may be null.
     */
    private DeleteListener mDeleteListener;

    interface DeleteListener {
        void delete();
    }

    public void setDeleteListener(DeleteListener listener) {
        mDeleteListener = listener;
    }

    @Override
    protected void initListener() {
        // This handler is replaced so that expansion follows delete mode. The base adapter's
        // handler is not used for this adapter.
        mCommonClickListener = new EsFormCommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // A position of -1 means the holder has no adapter position, so the tap is
                // dropped.
                if (position == -1) {
                    return;
                }
                // open click
                if (openedItem != position && !mIsDeletePattern) {
                    int oldItem = openedItem;
                    openedItem = position;
                    notifyItemChanged(oldItem);
                } else {
                    openedItem = -1;
                }
                notifyItemChanged(position);
                // onItemClick runs for every accepted tap, after the expansion state has been
                // updated.
                onItemClick(view, position);
            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        };
    }
}
