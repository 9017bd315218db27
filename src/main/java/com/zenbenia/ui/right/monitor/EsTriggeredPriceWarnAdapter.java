/*
 * Shows the list of price alerts that have already fired, with each row binding the contract name,
 * the fire time and date, the condition text and the remark. Tapping a row's expanded buttons
 * either deletes that alert after a confirmation dialog or opens a chart screen for its contract.
 * deleteMonitorOrder clears every alert after confirmation, but only when a quote login is active.
 * Rows are reordered in place either from a sort header click (by name or by update time) or by
 * sortListBySettingTime (newest update time first). The row list, the shared click listener and
 * the sort header views come from EsFormCommonAdapter.
 */
package com.zenbenia.ui.right.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.trade.order.EsSortUtil;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.utils.pricewarn.EsPriceWarnUtil;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 已触发预警的Adapter
 */

public class EsTriggeredPriceWarnAdapter extends EsFormCommonAdapter<TriggeredMonitorOrder>
                                         implements EsQuoteSortView.EsQuoteSortViewListener {

    private final Context mContext;
    /**
     * A title's index in this list selects the comparator in onClickSort, so index 0 must be the
     * contract name column and index 1 the update time column.
     */
    private final List<String> mSortTitles;

    public EsTriggeredPriceWarnAdapter(Context context, List<TriggeredMonitorOrder> dataList,
                                       List<String> sortTitles, int itemLayout) {
        super(context, dataList, itemLayout);
        mContext = context;
        mSortTitles = sortTitles;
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
        // These are the button ids of the expanded area, and onItemClick tells the buttons apart
        // by the same ids.
        int[] arr = {R.id.es_item_cloud_conditional_order_tv_revoke, R.id.es_item_cloud_conditional_order_tv_min, R.id.es_item_cloud_conditional_order_tv_kline};
        return arr;
    }

    @Override
    public void onBindViewHolder(EsFormCommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindData(EsFormCommonViewHolder holder, final TriggeredMonitorOrder data) {
        if (data == null) {
            return;
        }

        // When the contract lookup returns null, the raw contract number is shown as the name.
        final Contract contract = EsDataApi.getContract(data.getContractNo());

        String contractName = (contract == null) ? data.getContractNo() : contract.getContractName();
        String condition = EsPriceWarnUtil.getTriggeredString(mContext, data);

        // The time and date columns both come from the one update time string, formatted once as
        // hours-minutes-seconds and once as month-day.
        holder.setText(R.id.es_item_price_warn_tv_contract_no, contractName)
              .setText(R.id.es_item_price_warn_tv_triggered_time, CalendarUtil.FormatDateHMS(data.getUpdateTime()))
              .setText(R.id.es_item_price_warn_tv_triggered_data, CalendarUtil.FormatDateMD(data.getUpdateTime()))
              .setText(R.id.es_item_price_warn_tv_condition, condition)
              .setText(R.id.es_item_price_warn_tv_remark, data.getMonitorRemark());

        // The base adapter's shared listener is attached to each bound holder, so button clicks on
        // any row reach the same handler.
        holder.setCommonClickListener(mCommonClickListener);
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The position indexes straight into mDataList, so it must be a current adapter position.
        final TriggeredMonitorOrder order = mDataList.get(position);
        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_revoke) {
            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
            dialog.addContent(mContext.getString(R.string.es_activity_price_warn_triggered_delete_chosen_confirm));
            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    // The delete is sent by this row's order number on confirm only, and mDataList
                    // and the display are left unchanged here.
                    EsDataApi.deleteMonitorOrder(order.getOrderNo());
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        } else if (view.getId() == R.id.es_item_cloud_conditional_order_tv_kline) {
            Contract contract = EsDataApi.getQuoteContract(order.getContractNo());
            if (contract != null) {
                // The contract is put into favorites before the list and index are read, so the
                // favorite list handed to the chart screen holds it.
                EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
                ArrayList<Contract> contracts = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
                // The k-line and minute buttons make the same call and differ only in the third
                // argument: 3 here and 2 below.
                EsUIApi.startEsKLineActivity(EsFavoriteListData.getInstance().getFavoriteIndex(contract.getContractNo()),
                                             1, 3, contracts);
            } else {
                ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            }
        } else if (view.getId() == R.id.es_item_cloud_conditional_order_tv_min) {
            Contract contract = EsDataApi.getQuoteContract(order.getContractNo());
            if (contract != null) {
                EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
                ArrayList<Contract> contracts = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
                EsUIApi.startEsKLineActivity(EsFavoriteListData.getInstance().getFavoriteIndex(contract.getContractNo()),
                                             1, 2, contracts);
            } else {
                ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            }
        }
    }

    public void deleteMonitorOrder() {
        QuoteLoginInfo quoteLoginInfo = EsDataApi.quoteLoginInfo();
        // Deleting needs a quote login: non-null login info, error code 0 and a non-empty login
        // number. Otherwise the method returns without showing anything.
        if (quoteLoginInfo == null || quoteLoginInfo.getErrorCode() != 0 || TextUtils.isEmpty(quoteLoginInfo.getLoginNo())) {
            return;
        }
        // When there are no rows there is nothing to delete, so no dialog appears.
        if (mDataList.isEmpty()) {
            return;
        }

        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.es_base_view_tips));
        dialog.addContent(mContext.getString(R.string.es_activity_price_warn_triggered_delete_all_confirm));
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                // Null is passed instead of an order number, and the local list is then emptied
                // and redrawn at once without waiting for any reply.
                EsDataApi.deleteMonitorOrder(null);
                mDataList.clear();
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * 根据设置时间来将这个list排序
     */
    public void sortListBySettingTime(List<TriggeredMonitorOrder> list) {
        // A null, empty or single-item list is already in order.
        if (list == null || list.size() <= 1) {
            return;
        }
        Collections.sort(list, (symbolOne, symbolTwo) -> {
            String time1 = symbolOne.getUpdateTime();
            String time2 = symbolTwo.getUpdateTime();
            // A null time makes the pair compare as equal, so items without a time keep no defined
            // place relative to the others.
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
            // After stripping, only digits may remain, or BigInteger throws NumberFormatException
            // and the sort stops. For example, "10:15:30" becomes 101530.
            BigInteger timeNumber1 = new BigInteger(time1);
            BigInteger timeNumber2 = new BigInteger(time2);

            // The arguments are reversed so that larger numbers sort first. Comparing 101530 with
            // 93005 puts the 101530 item ahead, giving newest first.
            return timeNumber2.compareTo(timeNumber1);
        });
    }

    @Override
    public void onClickSort(String sortTitle, boolean isUp) {
        List<TriggeredMonitorOrder> quotes = getDataList();
        // A title not in mSortTitles leaves the list and every header's state untouched.
        if (!mSortTitles.contains(sortTitle))
            return;
        final int type = mSortTitles.indexOf(sortTitle);
        Collections.sort(quotes, new Comparator<TriggeredMonitorOrder>() {
            @Override
            public int compare(TriggeredMonitorOrder o1, TriggeredMonitorOrder o2) {
                // Any index other than 0 or 1 returns 0 for every pair, and because
                // Collections.sort is stable, the list keeps its current order.
                switch (type) {
                    case 0:
                        return EsSortUtil.sortByContractName(o1, o2, isUp);
                    case 1:
                        return EsSortUtil.sortByUpdateDateTime(o1, o2, isUp);
                }
                return 0;
            }
        });
        // The list from getDataList is sorted in place, so a redraw is all that is needed to show
        // the new order.
        notifyDataSetChanged();

        // 将其他view的排序状态全部清空
        List<View> list = getSortViewList();
        // Only the clicked header keeps its sort state. Every EsQuoteSortView whose name differs
        // from sortTitle is reset.
        for (View view : list) {
            if (view instanceof EsQuoteSortView) {
                EsQuoteSortView sortView = (EsQuoteSortView) view;
                if (!sortTitle.equals(sortView.getName())) {
                    sortView.cancelSort();
                }
            }
        }
    }
}
