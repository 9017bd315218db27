/*
 * Shows triggered cloud arbitrage orders in EsFormCommonAdapter rows and keeps them sorted. Sort
 * state is mSortIndex, a position in sortTitles, plus mIsIncrease. The constructor applies the
 * default order at once; onClickSort updates the state, sorts the data list in place, refreshes,
 * and clears every other sort header. sortIconDefaultState pushes the stored state back into the
 * matching header view, and taps on a row's child views open the order detail or the K-line for
 * its contract.
 */
package com.zenbenia.ui.right.arbitrage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.util.EstarTransformation;
import com.zenbenia.trade.db.TradeLogUtil;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.trade.order.EsSortUtil;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 已触发自管套利单列表。排序列按sortTitles中的位置：0状态，1下单时间，2委托号，3更新时间
 */
public class EsTriggeredCloudArbitrageAdapter extends EsFormCommonAdapter<CloudArbitrageOrderData>
        implements EsQuoteSortView.EsQuoteSortViewListener {
    private final Context mContext;
    /**
     * A title's position here selects the comparator in sortData, so this list's order must match
     * its cases 0 to 3.
     */
    private final List<String> mSortTitles;
    // 默认按下单时间降序
    private int mSortIndex = 1;
    /**
     * False means descending; with mSortIndex 1 the default is newest insert time first.
     */
    private boolean mIsIncrease = false;

    public EsTriggeredCloudArbitrageAdapter(Context context, List<CloudArbitrageOrderData> orderList, List<String> sortTitles,
                                            int moveLayoutId) {
        super(context, orderList, moveLayoutId);
        this.mContext = context;
        mSortTitles = sortTitles;
        // Sorts the list returned by getDataList in place before the first bind, using the default
        // insert-time descending state.
        sortDefaultData();
    }

    @Override
    public void onClickSort(String sort, boolean isIncrease) {
        // A title missing from sortTitles is ignored and the sort state is left unchanged.
        if (!mSortTitles.contains(sort)) {
            return;
        }
        // indexOf returns the first match, so a duplicated title always resolves to its earliest
        // position.
        mSortIndex = mSortTitles.indexOf(sort);
        mIsIncrease = isIncrease;
        // Sorting happens before notifyDataSetChanged so the rebind shows the new order.
        sortData(getDataList(), mSortIndex, mIsIncrease);
        notifyDataSetChanged();

        for (View view : getSortViewList()) {
            if (view instanceof EsQuoteSortView) {
                EsQuoteSortView quoteSortView = (EsQuoteSortView) view;
                // Headers are matched by getName here. The clicked header keeps its state and
                // cancelSort is called on every other one.
                if (!sort.equals(quoteSortView.getName())) {
                    quoteSortView.cancelSort();
                }
            }
        }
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
    public void bindData(EsFormCommonViewHolder holder, final CloudArbitrageOrderData item) {
        String name = TradeLogUtil.getCloudArbitrageName(item);
        // Counts time slots where both begin and end are nonzero, e.g. begin {9,0,13} and end
        // {11,0,0} give 1. It indexes the end array with the begin array's length, and the count
        // goes as an extra argument to the effective-date setText.
        int endTimeCount = 0;
        for (int i = 0; i < item.getBeginTimeCondition().length; i++) {
            if (item.getBeginTimeCondition()[i] != 0 && item.getEndTimeCondition()[i] != 0) {
                endTimeCount++;
            }
        }
        // Each setter returns the holder, so the calls chain. The trigger condition shows "<="
        // only when it equals the single char constant tested, and ">=" for any other value.
        // Insert time fills two fields: an hour-minute-second form in the insert_data field and a
        // month-day form in the insert_time field.
        holder.setText(R.id.es_item_cloud_arbitrage_order_tv_contract_no, name)
                .setMinTextSize(R.id.es_item_cloud_arbitrage_order_tv_contract_no, (int) mContext.getResources().getDimension(R.dimen.x17))
                .setText(R.id.es_item_cloud_arbitrage_tv_state, EstarTransformation.OrderState2String(mContext, item.getOrderState(), '\0'))
                .setText(R.id.es_item_cloud_arbitrage_tv_order_amount, String.valueOf(item.getSOrderQty()))
                .setText(R.id.es_item_cloud_arbitrage_tv_trigger_amount, EsCouldArbitrageUtil.getCloudArbitrageAmount(item))
                .setText(R.id.es_item_cloud_arbitrage_tv_order_direct, EsCouldArbitrageUtil.getCloudArbitrageDirect(mContext, item))
                .setText(R.id.es_item_cloud_arbitrage_tv_offset, EsCouldArbitrageUtil.getCloudArbitrageOffset(mContext, item))
                .setText(R.id.es_item_cloud_arbitrage_tv_trigger_mode, EstarTransformation.apiPriceTypeToStr(mContext, item.getTriggerMode()))
                .setText(R.id.es_item_cloud_arbitrage_tv_trigger_condition, (item.getTriggerCondition() == '\114') ? "<=" : ">=")
                .setText(R.id.es_item_cloud_arbitrage_tv_trigger_price, String.valueOf(item.getTriggerPrice()))
                .setText(R.id.es_item_cloud_arbitrage_tv_order_price, EsCouldArbitrageUtil.getCloudArbitrageOrderPrice(mContext, item))
                .setText(R.id.es_item_cloud_arbitrage_tv_order_type, EsCouldArbitrageUtil.getPriorityLegTypeStr(mContext, item.getPriorityLeg()))
                .setText(R.id.es_item_cloud_arbitrage_tv_add_order, EsCouldArbitrageUtil.getCloudArbitrageAddOrderParam(mContext, item))
                .setText(R.id.es_item_cloud_arbitrage_tv_hedge, EsCouldArbitrageUtil.getCloudArbitrageHedge(mContext, item))
                .setText(R.id.es_item_cloud_arbitrage_tv_param, EsCouldArbitrageUtil.getCloudArbitrageParam(mContext, item))
                .setText(R.id.es_item_cloud_arbitrage_tv_insert_data, CalendarUtil.FormatDateHMS(item.getInsertDateTime()))
                .setText(R.id.es_item_cloud_arbitrage_tv_insert_time, CalendarUtil.FormatDateMD(item.getInsertDateTime()))
                .setText(R.id.es_item_cloud_arbitrage_tv_update_time, CalendarUtil.FormatDateHMS(item.getUpdateDateTime()))
                .setText(R.id.es_item_cloud_arbitrage_tv_suborder_qty, EsCouldArbitrageUtil.getCloudArbitrageSubOrderQty(item))
                .setText(R.id.es_item_cloud_arbitrage_tv_suborder_match_qty, EsCouldArbitrageUtil.getCloudArbitrageMatchQty(item))
                .setText(R.id.es_item_cloud_arbitrage_tv_effective_date, EsCouldArbitrageUtil.getCloudArbitrageEffectiveDate(item), endTimeCount)
                .setText(R.id.es_item_cloud_arbitrage_tv_orderNo, item.getSOrderNo())
                .setText(R.id.es_item_cloud_arbitrage_tv_feedback, item.getErrorText());
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null element at the tapped position is skipped without any action.
        final CloudArbitrageOrderData orderData = getDataList().get(position);
        if (orderData == null) {
            return;
        }
        // The tapped view's id tells which child was hit; only the two ids from getChildLayoutId
        // reach here, and any other id does nothing.
        if (view.getId() == R.id.es_item_cloud_arbitrage_order_tv_detail) {
            mContext.startActivity(new Intent(mContext, EsCloudArbitrageDetailActivity.class)
                    .putExtra("OrderId", orderData.getSOrderNo()));
        } else if (view.getId() == R.id.es_item_cloud_arbitrage_order_tv_kline) {
            // Example: for cloud number C, if a star contract S maps to it and C is not among the
            // chosen cloud contracts, the K-line opens for S's number; otherwise it stays on C.
            String contractNo = EsCouldArbitrageUtil.getCloudArbitrageContractNo(orderData);
            Contract contract = EsDataApi.getStarContractByCloudContractNo(contractNo);
            if (contract != null && !EsCouldArbitrageUtil.getChooseCloudContractNo().contains(contractNo)) {
                contractNo = contract.getContractNo();
            }
            // An empty list is passed as the second argument.
            EsUIApi.startEsKLineActivity(contractNo, new ArrayList<>());
        }
    }

    @Override
    protected int getExpandLayoutId() {
        return R.id.es_triggered_child_rl;
    }

    @Override
    protected int[] getChildLayoutId() {
        return new int[]{R.id.es_item_cloud_arbitrage_order_tv_kline, R.id.es_item_cloud_arbitrage_order_tv_detail};
    }

    @Override
    public int getBottomLayout() {
        return 0;
    }

    public void sortData(List<CloudArbitrageOrderData> orderDataList, final int index, final boolean isIncrease) {
        // Collections.sort is stable, so orders that compare equal keep their previous relative
        // order. An index outside 0 to 3 hits the default case, returns 0 and leaves the order
        // unchanged.
        Collections.sort(orderDataList, (t1, t2) -> {
            switch (index) {
                case 0:
                    return EsSortUtil.sortByState(mContext, t1, t2, isIncrease);
                case 1:
                    return EsSortUtil.sortByInsertDateTime(t1, t2, isIncrease);
                case 2:
                    return EsSortUtil.sortByOrderNo(t1, t2, isIncrease);
                case 3:
                    return EsSortUtil.sortByUpdateDateTime(t1, t2, isIncrease);
                default:
                    return 0;
            }
        });
    }

    public void sortDefaultData() {
        sortData(getDataList(), mSortIndex, mIsIncrease);
    }

    public void sortIconDefaultState() {
        // Guards against a title list too short for the stored index; e.g. with only one title,
        // the default index 1 would be out of range.
        if (mSortIndex < 0 || mSortIndex >= mSortTitles.size()) {
            return;
        }
        for (View view : getSortViewList()) {
            if (view instanceof EsQuoteSortView
                    && ((EsQuoteSortView) view).getViewId().equals(mSortTitles.get(mSortIndex))) {
                EsQuoteSortView sortView = (EsQuoteSortView) view;
                // Sets the direction, then simulates a click with a null view so the header shows
                // it; stops at the first header whose view id matches the title.
                sortView.setIsIncrease(mIsIncrease);
                sortView.onClick(null);
                break;
            }
        }
    }
}
