/*
 * Binds triggered conditional orders to list rows and lets the user re-submit a row as a new
 * waiting order. The constructors fix stop-loss/profit mode and the list of sort titles.
 * `bindData` formats one `OrderData` through the conditional and field helpers, and `onItemClick`
 * rebuilds an order and picks which `EsDataApi` submit call to make. `onClickSort` reorders the
 * shared data list in place, resets the other sort headers and, outside stop-loss/profit mode,
 * saves the chosen column and direction in preferences. `setHistory` must be called before binding
 * or sorting, because it changes how stop prices are formatted and which preference keys are
 * written.
 */
package com.zenbenia.ui.trade.order.condition.adapter;

import android.content.Context;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.trade.order.EsSortUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EsTriggeredConditionalAdapter extends EsBaseConditionalAdapter<OrderData>
        implements EsQuoteSortView.EsQuoteSortViewListener {
    /**
     * Set once at construction and never changed; it decides which cells are bound, which column
     * order `onClickSort` uses, and whether sort choices are saved.
     */
    private final boolean mIsStopLP;
    private final Context mContext;
    /**
     * Sort header titles; a title's position in this list is the switch index in `onClickSort`.
     * The shorter constructors leave it null.
     */
    private final List<String> mSortTitles;
    /**
     * False by default; read when formatting stop prices and when choosing which sort preference
     * keys to write.
     */
    private boolean isHistory;

    public EsTriggeredConditionalAdapter(Context context, List<OrderData> data, int type) {
        this(context, data, type, false);
    }

    public EsTriggeredConditionalAdapter(Context context, List<OrderData> data, int type, boolean isStopLP) {
        this(context, data, null, type, isStopLP);
    }

    public EsTriggeredConditionalAdapter(Context context, List<OrderData> data, List<String> sortTitles, int type) {
        this(context, data, sortTitles, type, false);
    }

    /**
     * Every other constructor delegates here, defaulting `sortTitles` to null and `isStopLP` to
     * false.
     */
    public EsTriggeredConditionalAdapter(Context context, List<OrderData> data, List<String> sortTitles, int type, boolean isStopLP) {
        super(context, data, type);
        mContext = context;
        mIsStopLP = isStopLP;
        mSortTitles = sortTitles;
    }

    public void setHistory(boolean history) {
        isHistory = history;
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
        return R.id.es_condition_order_triggered_child_rl;
    }

    @Override
    protected int[] getChildLayoutId() {
        return new int[]{R.id.es_item_tv_add_to_wait};
    }

    /**
     * Builds every display string up front, then fills only the cells that the current mode shows.
     */
    @Override
    public void bindData(EsFormCommonViewHolder holder, OrderData data) {
        if (data == null) {
            return;
        }

        String contractNo = data.getContractNo();
        // The quote contract is looked up separately from the display name because the condition,
        // bonus, price and hedge formatters need it.
        Contract contract = EsDataApi.getQuoteContract(data.getContractNo());
        char strategyType = data.getStrategyType();

        String contractName = EsConditionalUtil.getContractName(contractNo);
        String status = EstarFieldTransformation.OrderState2String(mContext, data.getOrderState(), data.getOrderType());
        String updateDateTime = data.getUpdateDateTime();
        String type = EsConditionalUtil.getType(mContext, strategyType, data);
        String condition = EsConditionalUtil.getCondition(mContext, strategyType, data, contract);
        String bonusCondition = EsConditionalUtil.getBonusCondition(mContext, strategyType, data, contract);
        String direct = EstarFieldTransformation.Direct2BuySellString(mContext, data.getDirect())
                + EstarFieldTransformation.Offset2String(mContext, data.getOffset());
        String directLongShort = EstarFieldTransformation.Direct2LongShortString(mContext, data.getDirect())
                + EstarFieldTransformation.Offset2String(mContext, data.getOffset());
        String qty = data.getOrderQty().toString();
        String orderPrice = EsConditionalUtil.getOrderPrice(mContext, data, contract);
        String hedge = EstarFieldTransformation.Hedge2String(mContext, data.getHedge(), contract);
        // Looks up this order's number in the parent map kept by the base class; the result may be
        // null when the order has no entry there.
        Integer stpTaskNo = mStParentMap.get(data.getOrderNo());
        String stopLossType = EsConditionalUtil.getStopLossType(mContext, strategyType, stpTaskNo);
        String stopLossPrice = EsConditionalUtil.getStopLossPrice(mContext, data, isHistory);
        String stopProfitPrice = EsConditionalUtil.getStopProfitPrice(mContext, data, isHistory);
        String exceedBenchMarkPrice = EsConditionalUtil.getExceedBenchMarkPrice(mContext, data);
        String insertDateTime = data.getInsertDateTime();
        String validType = EstarFieldTransformation.conditionValidType2Str(mContext, data.getValidType());
        String orderWay = EstarFieldTransformation.delegateWayToStr(mContext, data.getOrderWay());
        String errorText = data.getErrorText();

        int directColor = getBuyAndSellColor(data.getDirect());
        // State 'H' shows in red, '9' in green, and every other state in the default text colour.
        int statusColor = data.getOrderState() == 'H' ? R.color.es_theme_color_text_main_red
                : data.getOrderState() == '9' ? R.color.es_theme_color_text_quote_green
                : R.color.es_theme_color_text_main_color;
        // Strategy types L, F, O and U are coloured green, P and S red, and any other type the
        // default colour.
        int typeColor = strategyType == 'L' || strategyType == 'F'
                || strategyType == 'O' || strategyType == 'U'
                ? R.color.es_theme_color_text_quote_green
                : strategyType == 'P' || strategyType == 'S'
                ? R.color.es_theme_color_text_main_red
                : R.color.es_theme_color_text_main_color;

        // In stop-loss/profit mode the bonus cell and the expandable detail block are hidden and
        // their fields are left unset.
        if (!mIsStopLP) {
            holder.setText(R.id.es_item_cloud_triggered_conditional_order_tv_bonus, bonusCondition)
                    .setText(R.id.es_item_cloud_conditional_order_tv_stop_loss_mode, stopLossType)
                    .setText(R.id.es_item_cloud_conditional_order_tv_stop_loss_price, stopLossPrice)
                    .setText(R.id.es_item_cloud_conditional_order_tv_stop_profit_price, stopProfitPrice)
                    .setText(R.id.es_item_cloud_conditional_order_tv_hedge, hedge)
                    .setText(R.id.es_item_cloud_conditional_order_tv_over_price_benchmark, exceedBenchMarkPrice);
        } else {
            // Only visibility is changed here, so a recycled row keeps whatever visibility it had
            // before when the mode is off.
            holder.setViewVisibility(R.id.es_condition_order_triggered_child_rl, View.GONE)
                    .setViewVisibility(R.id.es_item_cloud_triggered_conditional_order_tv_bonus, View.GONE);
        }

        // These cells are common to both modes and are rebound for every row, so recycled views
        // never keep stale text.
        holder.setText(R.id.es_item_cloud_triggered_conditional_order_tv_contract_no, contractName)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_status, status)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_triggerTime, updateDateTime)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_type, type)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_condition, condition)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_direct, direct)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_qty, qty)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_orderPrice, orderPrice)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_validType, validType)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_insertTime, insertDateTime)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_order_way, orderWay)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_error_text, errorText)
                .setTextColor(R.id.es_item_cloud_triggered_conditional_order_tv_direct, directColor)
                .setTextColor(R.id.es_item_cloud_triggered_conditional_order_tv_status, statusColor)
                .setTextColor(R.id.es_item_cloud_triggered_conditional_order_tv_type, typeColor);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes straight into the adapter's data list, so it must match the list as
        // last notified.
        OrderData data = getDataList().get(position);
        if (data == null) {
            return;
        }
        // Only the add-to-wait child view acts; clicks on any other view id fall through with no
        // effect.
        if (view.getId() == R.id.es_item_tv_add_to_wait) {
            InsertOrder waitTriggeredOrder = EsConditionalUtil.copyOrderToWait(mContext, data);

            // A null copy means the order could not be rebuilt, so the user is told and nothing is
            // submitted.
            if (waitTriggeredOrder == null) {
                ToastHelper.showOnBlueBg("添加到待触发失败");
                return;
            }

            // Without a logged-in account the linked stop orders cannot be queried, so the click
            // is dropped silently.
            EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
            if (account == null) {
                return;
            }

            // Fetches the stop-loss orders attached to the original order, keyed by account, order
            // number and strategy type.
            List<OrderData> list = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo(),
                    data.getOrderNo(), data.getStrategyType());

            // The offset of the rebuilt order decides the route: a closing order is never paired
            // with stop orders.
            char offSet = waitTriggeredOrder.getOffset();

            // Any offset other than 'O' or the unset '\0' is sent as a cover order and the fetched
            // list is ignored.
            if (offSet != 'O' && offSet != '\0') {
                EsDataApi.coverTradeOrder(waitTriggeredOrder);
            } else if (list.size() > 0) {
                InsertOrder priceLimitOrder = null;
                InsertOrder priceStopOrder = null;
                // If several stop orders share a strategy type, the last one in the list wins.
                // Types other than L, F or P are skipped.
                for (OrderData stopOrder : list) {
                    if (stopOrder.getStrategyType() == 'L'
                            || stopOrder.getStrategyType() == 'F') {
                        priceLimitOrder = EsConditionalUtil.copyStopOrderToWait(mContext, waitTriggeredOrder, stopOrder);
                    }

                    if (stopOrder.getStrategyType() == 'P') {
                        priceStopOrder = EsConditionalUtil.copyStopOrderToWait(mContext, waitTriggeredOrder, stopOrder);
                    }
                }
                // The limit and stop arguments stay null when no matching type was found; the
                // fourth argument is always passed as null.
                EsDataApi.openWithStopLossOrder(waitTriggeredOrder, priceLimitOrder, priceStopOrder, null);
            } else {
                // An opening order with no linked stop orders is sent on its own.
                EsDataApi.openTradeOrder(waitTriggeredOrder);
            }
        }
    }

    /**
     * Sorts in place, newest trigger time first; null or single-element lists are left alone.
     */
    public void sortListByTriggeredTime(List<OrderData> list) {
        if (list == null || list.size() <= 1) {
            return;
        }
        Collections.sort(list, (o1, o2) -> {
            String time1 = o1.getUpdateDateTime();
            String time2 = o2.getUpdateDateTime();
            // A pair with a missing time compares as equal, so such rows keep no defined position.
            if (time1 == null || time2 == null) {
                return 0;
            }
            // Strips date and time separators so a "YYYY-MM-DD hh:mm:ss" stamp becomes one
            // 14-digit number. Any other non-digit character would make the `BigInteger`
            // constructor throw.
            time1 = time1.replace(":", "")
                    .replace(" ", "")
                    .replace("-", "");
            time2 = time2.replace(":", "")
                    .replace(" ", "")
                    .replace("-", "");
            BigInteger ret1 = new BigInteger(time1);
            BigInteger ret2 = new BigInteger(time2);
            // Arguments are reversed, giving descending order: a larger, later stamp sorts before
            // an earlier one.
            return ret2.compareTo(ret1);
        });
    }

    /**
     * Called by a sort header. The title's position in `mSortTitles` picks the comparator, and the
     * two modes map the same positions to different columns.
     */
    @Override
    public void onClickSort(String name, boolean isIncrease) {
        List<OrderData> list = getDataList();
        // Titles not in the list are ignored, so an unknown header changes neither the order nor
        // the saved preferences.
        if (!mSortTitles.contains(name)) {
            return;
        }

        // Captured as final so the anonymous comparators below can switch on it.
        final int index = mSortTitles.indexOf(name);
        // Stop-loss/profit column order: contract, direction, type, status, trigger time, insert
        // time.
        if (mIsStopLP) {
            Collections.sort(list, new Comparator<OrderData>() {
                @Override
                public int compare(OrderData o1, OrderData o2) {
                    switch (index) {
                        case 0:
                            //根据合约代码排序
                            return EsSortUtil.sortByContractName(o1, o2, isIncrease);
                        case 1:
                            //根据买卖方向排序
                            return EsSortUtil.sortByDirect(mContext, o1, o2, isIncrease);
                        case 2:
                            //根据类型排序
                            return EsSortUtil.sortByType(mContext, o1, o2, isIncrease);
                        case 3:
                            //根据报单状态排序
                            return EsSortUtil.sortByStatus(mContext, o1, o2, isIncrease);
                        case 4:
                            //根据触发时间排序
                            return EsSortUtil.sortByUpdateDateTime(o1, o2, isIncrease);
                        case 5:
                            //根据报单时间排序
                            return EsSortUtil.sortByInsertDateTime(o1, o2, isIncrease);
                        default:

                    }
                    return 0;
                }
            });
        } else {
            // Normal column order: contract, status, trigger time, type, insert time, valid time.
            // An index outside 0 to 5 compares every pair as equal.
            Collections.sort(list, new Comparator<OrderData>() {
                @Override
                public int compare(OrderData o1, OrderData o2) {
                    switch (index) {
                        case 0:
                            //根据合约代码排序
                            return EsSortUtil.sortByContractName(o1, o2, isIncrease);
                        case 1:
                            //根据报单状态排序
                            return EsSortUtil.sortByStatus(mContext, o1, o2, isIncrease);
                        case 2:
                            //根据触发时间排序
                            return EsSortUtil.sortByUpdateDateTime(o1, o2, isIncrease);
                        case 3:
                            //根据条件单类型排序
                            return EsSortUtil.sortByType(mContext, o1, o2, isIncrease);
                        case 4:
                            //根据报单时间排序
                            return EsSortUtil.sortByInsertDateTime(o1, o2, isIncrease);
                        case 5:
                            //根据有效时间排序
                            return EsSortUtil.sortByValidTime(mContext, o1, o2, isIncrease);
                        default:
                    }
                    return 0;
                }
            });
        }
        // Marks the list as user-sorted in the base class, then redraws every row after the
        // in-place sort.
        isSorted = true;
        notifyDataSetChanged();

        // Clears the sort indicator on every other header so that only the clicked column shows a
        // direction.
        List<View> sortList = getSortViewList();
        for (View view : sortList) {
            if (view instanceof EsQuoteSortView) {
                EsQuoteSortView eqs = (EsQuoteSortView) view;
                String text = eqs.getName();
                if (!name.equals(text)) {
                    eqs.cancelSort();
                }
            }
        }

        // Only the normal mode saves its choice; history and live triggered lists use separate
        // keys so each keeps its own sort.
        if (!mIsStopLP) {
            if (isHistory) {
                EsSPHelper.setConditionalOrderHistoryTrigger(index);
                // Direction is stored as 1 for ascending and 2 for descending.
                EsSPHelper.setConditionalOrderHistoryTriggerSort(!isIncrease ? 2 : 1);
            } else {
                EsSPHelper.setConditionalOrderTriggered(index);
                EsSPHelper.setConditionalOrderTriggeredSort(!isIncrease ? 2 : 1);
            }
        }
    }
}
