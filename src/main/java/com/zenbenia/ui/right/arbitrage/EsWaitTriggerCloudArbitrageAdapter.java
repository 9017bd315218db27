/*
 * Binds pending cloud-arbitrage orders into form rows, sorts them by a chosen column, and handles
 * each row's k-line, cancel and amend buttons. The constructor sorts the list using the column and
 * direction read from preferences. onClickSort re-sorts the list in place, saves the new choice
 * and clears the other column headers, and sortIconDefaultState later marks the saved column's
 * header. bindData fills a row from the order through formatter helpers, while onItemClick
 * dispatches on the clicked view id, one of the ids returned by getChildLayoutId. Cancel may go
 * through a confirmation dialog depending on a setting, and k-line may first register an unknown
 * arbitrage contract and offer to add it to the chosen list.
 */
package com.zenbenia.ui.right.arbitrage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EstarTransformation;
import com.zenbenia.trade.db.TradeLogUtil;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.order.EsSortUtil;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EsWaitTriggerCloudArbitrageAdapter extends EsFormCommonAdapter<CloudArbitrageOrderData>
        implements EsQuoteSortView.EsQuoteSortViewListener {
    private static final String TAG = "EsWaitTriggerCloudArbitrageAdapter";
    private final Context mContext;
    /**
     * A title's position in this list is the sort id that sortData switches on (0 state, 1 insert
     * time, 2 order number) and that is saved to preferences, so its order must match those cases.
     */
    private final List<String> mSortTitles;
    /**
     * Loaded by sortDefaultData and reused by sortIconDefaultState to find the header that should
     * show the saved sort.
     */
    private int mDefaultIndex;
    private boolean mDefaultIsIncrease;

    public EsWaitTriggerCloudArbitrageAdapter(Context context, List<CloudArbitrageOrderData> orderList, List<String> sortTitles,
                                              int moveLayoutId) {
        super(context, orderList, moveLayoutId);
        this.mContext = context;
        mSortTitles = sortTitles;
        // Sorts the data list with the saved column and direction before any row is bound, so the
        // first display already uses the saved order.
        sortDefaultData();
    }

    @Override
    public void onClickSort(String sort, boolean isIncrease) {
        // 获取所有条目数据
        List<CloudArbitrageOrderData> orderDataList = getDataList();
        // An unknown title causes no sort and no save; without this check indexOf would give -1,
        // which sortData treats as no ordering but which would still be saved.
        if (!mSortTitles.contains(sort)) {
            return;
        }

        // 获取要排序的类型
        int sortId = mSortTitles.indexOf(sort);
        sortData(orderDataList, sortId, isIncrease);

        //存下排序类型
        EsSPHelper.setTradeCloudArbitrageWaitTriggerListSortIncrease(isIncrease ? 2 : 1);
        EsSPHelper.setTradeCloudArbitrageWaitTriggerListSort(sortId);

        // A full refresh is used because any row may have moved after the sort.
        notifyDataSetChanged();

        // 取消掉其他列的排序图标
        List<View> sortViewList = getSortViewList();
        for (View view : sortViewList) {
            if (view instanceof EsQuoteSortView) {
                EsQuoteSortView quoteSortView = (EsQuoteSortView) view;
                // Headers are matched here by getName, while sortIconDefaultState matches them by
                // getViewId.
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

        //有效期可能多个日期
        int endTimeCount = 0;
        // Counts the validity periods where both begin and end are nonzero, e.g. begin {5, 7, 0}
        // with end {9, 0, 0} gives 1; end is indexed with begin's length, so it must be at least
        // as long.
        for (int i = 0; i < item.getBeginTimeCondition().length; i++) {
            if (item.getBeginTimeCondition()[i] != 0 && item.getEndTimeCondition()[i] != 0) {
                endTimeCount++;
            }
        }
        // Orders in this one state get a details label on the amend button, and onItemClick opens
        // the detail screen for them instead of the amend screen.
        boolean needEventTag = item.getOrderState() == '\107';
        // The trigger-condition column shows "<=" for one condition code and ">=" for any other
        // value; the effective-date text is set together with the period count computed above.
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
                .setText(R.id.es_item_cloud_arbitrage_tv_suborder_qty, EsCouldArbitrageUtil.getCloudArbitrageSubOrderQty(item))
                .setText(R.id.es_item_cloud_arbitrage_tv_suborder_match_qty, EsCouldArbitrageUtil.getCloudArbitrageMatchQty(item))
        .setText(R.id.es_item_cloud_arbitrage_tv_effective_date, EsCouldArbitrageUtil.getCloudArbitrageEffectiveDate(item), endTimeCount)
                .setText(R.id.es_item_cloud_arbitrage_tv_orderNo, item.getSOrderNo())
                .setText(R.id.es_item_cloud_arbitrage_tv_feedback, item.getErrorText())
                .setText(R.id.es_item_cloud_arbitrage_order_tv_amend,
                        needEventTag ? mContext.getString(R.string.es_could_arbitrage_list_detail)
                                : mContext.getString(R.string.es_trade_item_trade_parorder_button_change));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current list, which sorting may have reordered since
        // the row was laid out.
        final CloudArbitrageOrderData orderData = getDataList().get(position);
        // The account is read once per click and captured by the dialog callbacks, so the cancel
        // request uses the account that was current when the row was tapped.
        final EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (view.getId() == R.id.es_item_cloud_arbitrage_order_tv_revoke) {
            // Without an account, cancel returns silently and writes no log entry.
            if (currentAccount == null) {
                return;
            }
            // The click is logged before any confirmation, and every log entry in this method uses
            // the same code, 1602.
            EsTradeLogUtil.writeTradeLog(currentAccount.getCompanyNo(), currentAccount.getUserNo(), 1602,
                    "\u5957\u5229\u5217\u8868\uff0c\u70b9\u51fb\u3010\u64a4\u5355\u3011\uff0c"
                            + EsTradeLogUtil.getCloudArbitrageLogString(mContext, orderData));
            //显示撤单询单弹框
            if (EsSettingApi.getTradeCancellationConfirmation() == 2) {
                // A setting value of 2 asks for confirmation first; any other value sends the
                // cancel request at once in the else branch.
                EsTwoButtonTipDialog tipDialog = new EsTwoButtonTipDialog(mContext);
                tipDialog.addContent(mContext.getString(R.string.es_could_arbitrage_contract_cancel_tip));
                tipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {

                    @Override
                    public void onConfirm() {
                        // This callback runs later, when the user confirms, so both values are
                        // checked again before the request is built.
                        if (orderData == null ||  currentAccount == null) {
                            return;
                        }
                        // A negative return is only written to the debug log; no message is shown
                        // and the row is left unchanged here.
                        int iRet = EsDataApi.cancelCloudArbitrageOrder(currentAccount.getCompanyNo(),
                                currentAccount.getUserNo(), currentAccount.getAddrTypeNo(), orderData.getSOrderNo());

                        EsTradeLogUtil.writeTradeLog(currentAccount.getCompanyNo(), currentAccount.getUserNo(), 1602,
                                "\u63d0\u793a\uff1a\u64a4\u5355\uff0c" + EsTradeLogUtil.getCloudArbitrageLogString(mContext, orderData)
                                        + "\u70b9\u51fb\u3010\u786e\u5b9a\u3011");
                        if (iRet < 0) {
                            EsLog.d(TAG, "cancelCloudArbitrageOrder fail ret : " + iRet);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Choosing cancel only records the choice; no request is sent.
                        EsTradeLogUtil.writeTradeLog(currentAccount.getCompanyNo(), currentAccount.getUserNo(), 1602,
                                "\u63d0\u793a\uff1a\u64a4\u5355\uff0c" + EsTradeLogUtil.getCloudArbitrageLogString(mContext, orderData)
                                        + "\u70b9\u51fb\u3010\u53d6\u6d88\u3011");
                    }
                });
                tipDialog.show();
            } else {
                if (orderData == null ||  currentAccount == null) {
                    return;
                }
                // This direct path logs only the earlier click and writes no confirm entry.
                int iRet = EsDataApi.cancelCloudArbitrageOrder(currentAccount.getCompanyNo(),
                        currentAccount.getUserNo(), currentAccount.getAddrTypeNo(), orderData.getSOrderNo());
                if (iRet < 0) {
                    EsLog.d(TAG, "cancelCloudArbitrageOrder fail ret : " + iRet);
                }
            }

        } else if (view.getId() == R.id.es_item_cloud_arbitrage_order_tv_amend) {
            if (orderData == null) {
                return;
            }
            // The order's state picks the screen: the detail screen for the same state code as in
            // bindData, the amend screen otherwise; both get the order number as "OrderId".
            if (orderData.getOrderState() == '\107') {
                mContext.startActivity(new Intent(mContext, EsCloudArbitrageDetailActivity.class)
                        .putExtra("OrderId", orderData.getSOrderNo()));
            } else {
                // The "Source" extra is sent only to the amend screen, and the amend click is
                // logged after the screen starts, and only when an account exists.
                mContext.startActivity(new Intent(mContext, EsCloudArbitrageTradeActivity.class)
                        .putExtra("Source", "EsCloudArbitrageListActivity")
                        .putExtra("OrderId", orderData.getSOrderNo()));
                if (currentAccount != null) {
                    EsTradeLogUtil.writeTradeLog(currentAccount.getCompanyNo(), currentAccount.getUserNo(), 1602,
                            "\u70b9\u51fb\u3010\u6539\u5355\u3011\uff0c" + EsTradeLogUtil.getCloudArbitrageLogString(mContext, orderData));
                }
            }

        } else if (view.getId() == R.id.es_item_cloud_arbitrage_order_tv_kline) {
            if (orderData != null) {
                // There are three cases: a number already in the chosen cloud list opens the chart
                // directly; otherwise a mapped contract opens the chart under its own number;
                // otherwise a contract is built from the order and registered, and the user is
                // asked whether to add it.
                String contractNo = EsCouldArbitrageUtil.getCloudArbitrageContractNo(orderData);
                Contract contract = EsDataApi.getStarContractByCloudContractNo(contractNo);
                if (EsCouldArbitrageUtil.getChooseCloudContractNo().contains(contractNo)) {
                    EsUIApi.startEsKLineActivity(contractNo, new ArrayList<>());
                } else {
                    if (contract != null) {
                        EsUIApi.startEsKLineActivity(contract.getContractNo(), new ArrayList<>());
                    } else {
                        // The contract is built from the order, and the one-element list is reused
                        // by the confirm callback when saving, so the snapshot and the saved data
                        // get the same contract.
                        final CloudArbitrageContract contractItem = EsCouldArbitrageUtil.createContractByOrder(orderData);
                        final List<CloudArbitrageContract> contractList = new ArrayList<>();
                        contractList.add(contractItem);

                        //添加到行情快照
                        EsDataApi.addCloudArbitrageContract(contractList);

                        // Both buttons open the chart for the cloud contract number; only confirm
                        // first adds the contract to the chosen list and saves it locally.
                        EsTwoButtonTipDialog tipDialog = new EsTwoButtonTipDialog(mContext);
                        tipDialog.setConfirm(mContext.getString(R.string.es_add_to));
                        tipDialog.addContent(mContext.getString(R.string.es_could_arbitrage_contract_add_tip));
                        tipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                //添加到自选
                                List<CloudArbitrageContract> chooseCloudContractList = EsCouldArbitrageUtil.getChooseCloudContract();
                                //存下合约
                                if (!chooseCloudContractList.contains(contractItem)) {
                                    // The contains check keeps a repeated confirm from adding the
                                    // same contract twice; it depends on CloudArbitrageContract's
                                    // equality.
                                    chooseCloudContractList.add(contractItem);
                                }
                                // The updated list is stored back before it is saved, so later
                                // k-line clicks find this number in getChooseCloudContractNo and
                                // skip the dialog.
                                EsCouldArbitrageUtil.setChooseCloudContract(chooseCloudContractList);

                                //保存到本地
                                EsCouldArbitrageUtil.addCloudArbitrageContractMMKV(contractList);

                                //跳转到k线
                                EsUIApi.startEsKLineActivity(contractNo, new ArrayList<>());
                            }

                            @Override
                            public void onCancel() {
                                EsUIApi.startEsKLineActivity(contractNo, new ArrayList<>());
                            }
                        });
                        tipDialog.show();
                    }
                }
            }
        }
    }

    @Override
    protected int getExpandLayoutId() {
        return R.id.es_wait_trigger_child_rl;
    }

    @Override
    protected int[] getChildLayoutId() {
        // These are the three child views that onItemClick branches on; any other id falls through
        // every branch and does nothing.
        return new int[]{R.id.es_item_cloud_arbitrage_order_tv_kline, R.id.es_item_cloud_arbitrage_order_tv_revoke,
                R.id.es_item_cloud_arbitrage_order_tv_amend};
    }

    @Override
    public int getBottomLayout() {
        return 0;
    }

    /**
     * 按指定列排序委托列表
     */
    public void sortData(List<CloudArbitrageOrderData> orderDataList, final int index, final boolean isIncrease) {
        // Sorts the given list in place; an index outside 0 to 2 makes every pair compare equal,
        // and because Collections.sort is stable, a saved index of 5 leaves the list as it was.
        Collections.sort(orderDataList, new Comparator<CloudArbitrageOrderData>() {
            @Override
            public int compare(CloudArbitrageOrderData t1, CloudArbitrageOrderData t2) {
                switch (index) {
                    case 0: {
                        return EsSortUtil.sortByState(mContext, t1, t2, isIncrease);
                    }
                    case 1: {
                        return EsSortUtil.sortByInsertDateTime(t1, t2, isIncrease);
                    }
                    case 2: {
                        return EsSortUtil.sortByOrderNo(t1, t2, isIncrease);
                    }
                    default:
                        break;
                }
                return 0;
            }
        });
    }

    /**
     * 排序默认数据
     */
    public void sortDefaultData() {
        // This is the adapter's own list, so sorting it reorders the rows directly.
        List<CloudArbitrageOrderData> orderData = getDataList();

        mDefaultIndex = EsSPHelper.getTradeCloudArbitrageWaitTriggerListSort();
        mDefaultIsIncrease = (EsSPHelper.getTradeCloudArbitrageWaitTriggerListSortIncrease() == 2);
        sortData(orderData, mDefaultIndex, mDefaultIsIncrease);
    }

    /**
     * 默认图标状态
     */
    public void sortIconDefaultState() {
        // Looks for the header whose view id equals the saved column's title; mDefaultIndex must
        // be a valid position in mSortTitles.
        List<View> sortViewList = getSortViewList();
        EsQuoteSortView sortView = null;
        for (View view : sortViewList) {
            EsQuoteSortView candidate = (EsQuoteSortView) view;
            if (candidate.getViewId().equals(mSortTitles.get(mDefaultIndex))) {
                sortView = candidate;
                break;
            }
        }

        if (sortView != null) {
            // The saved direction is set on the header before its click handler is called with no
            // view, and the same direction is used to sort the data.
            sortView.setIsIncrease(mDefaultIsIncrease);
            sortView.onClick(null);
        }
    }
}
