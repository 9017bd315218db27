/*
 * Adapter for the trade panel's position list. Each row has a contract-name view, a horizontally
 * movable strip of columns taken from the position header settings, and an expandable set of
 * action buttons; a bottom row shows totals over all positions. fillChildView creates the column
 * TextViews once per holder, and bindValue and bindTotalValue later fill them by repeating the
 * same header walk, so the two walks must skip and count headers the same way. Clicks open
 * self-hedge, exercise/waiver or reverse popups, start the stop-loss panel, or close all positions
 * from the total row. onClickSort reorders the shared data list in place and saves the chosen
 * sort.
 */
package com.zenbenia.ui.trade.fragment.panel;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.order.EsSortUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCancelOrderDialog;
import com.zenbenia.ui.widget.layout.FlingLinearLayout;
import com.zenbenia.ui.widget.popup.trade.EsTradeExerciseWaiverPopupWindow;
import com.zenbenia.ui.widget.popup.trade.EsTradeReversePopupWindow;
import com.zenbenia.ui.widget.popup.trade.EsTradeSelfHedgingPopupWindow;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EsTradePositionAdapter extends EsFormCommonAdapter<PositionData> implements EsQuoteSortView.EsQuoteSortViewListener{

    public static final String TAG = "EsTradePositionAdapter";

    /**
     * Column widths in the order of shown headers after the first, set through setItemViewWidth;
     * fillChildView indexes it without checks, so it must be set first and hold at least one entry
     * per shown column.
     */
    private int[] mItemViewWidth;

    /**
     * Optional listener; every use checks for null, so leaving it unset only drops the selection
     * and total-row notifications.
     */
    private Callback mCallback;

    public EsTradePositionAdapter(Context context, List<PositionData> list, int layoutPosId) {
        super(context, list, layoutPosId);
        // Flags the base adapter for dynamic layout; the move layout's column views are added in
        // code in fillChildView, not inflated from XML.
        setIsDynamicLayout(true);
    }

    public EsTradePositionAdapter(Context context, int layoutPosId) {
        // Starts from an empty mutable list, which onClickSort can later sort in place with
        // Collections.sort.
        this(context, new ArrayList<>(), layoutPosId);
    }

    @Override
    protected int getMoveLayoutId() {
        return R.id.id_move_layout;
    }

    @Override
    protected int getItemLayoutId() {
        return R.id.id_item_layout;
    }

    /**
     * Container for the four action buttons; bindItemVisible hides the whole container for
     * contracts that get no actions.
     */
    @Override
    protected int getExpandLayoutId() {
        return R.id.es_trade_position_child_rl;
    }

    @Override
    protected int[] getChildLayoutId() {
        // Order matters: item1 to item4 are labelled self-hedge, exercise/waiver, stop-loss and
        // reverse in fillChildView and matched to the same actions in onItemClick, and isChildView
        // uses this array to treat any button click as a row selection too.
        return new int[]{
                R.id.es_item_trade_position_item1,
                R.id.es_item_trade_position_item2,
                R.id.es_item_trade_position_item3,
                R.id.es_item_trade_position_item4,
        };
    }

    @Override
    public int getBottomLayout() {
        return R.layout.es_trade_position_bottom_item_layout;
    }

    /**
     * 当前账户不是股票交易或 Dipper 交易时返回数据 item
     */
    @Override
    protected int getBottomChildId() {
        // With no logged-in account it returns 0, the same result as for stock or Dipper accounts.
        EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (currentAccount == null) {
            return 0;
        }

        return currentAccount.isStockTrade() || currentAccount.isDipperTrade() ? 0 : R.id.id_item_layout;
    }

    @Override
    protected int getBottomExpandLayoutId() {
        return R.id.es_trade_position_bottom_child_rl;
    }

    @Override
    protected int[] getBottomExpandChildLayoutId() {
        return new int[]{
                R.id.es_item_trade_position_bottom_item1,
        };
    }

    @Override
    public void fillChildView(EsFormCommonViewHolder holder, boolean isBottom) {
        // The base class fills its views first; this override then adds the dynamic columns and
        // sets the button labels.
        super.fillChildView(holder, isBottom);

        FlingLinearLayout moveLayout = (FlingLinearLayout) holder.getView(getMoveLayoutId());
        List<EsMmkvBean> list = EsTradeHeaderSettings.getInstance().getPositionHeader(mContext);
        int count = list.size();
        int index = 0;
        // Starts at 1, so header entry 0 never gets a column here; the contract name is written to
        // its own view in bindValue. index counts only shown headers, for example headers [A, B
        // hidden, C, D] give columns for C at index 0 and D at index 1.
        for (int i = 1; i < count; i++) {
            if (list.get(i).isShow()) {
                EsFixTextView textView = new EsFixTextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding((int) mContext.getResources().getDimension(R.dimen.x10) ,
                        0,
                        (int) mContext.getResources().getDimension(R.dimen.x10) ,
                        0);
                textView.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x45));
                textView.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x30));
                textView.setMaxLines(2);
                // Width comes from mItemViewWidth at the shown-column index, not the header index,
                // so the width array lines up with the visible columns.
                LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(mItemViewWidth[index], ViewGroup.LayoutParams.MATCH_PARENT);
                // Children are appended in shown-header order; bindValue and bindTotalValue find
                // them again by getChildAt with the same counter, so a header visibility change
                // needs fresh views.
                moveLayout.addView(textView, linearLp);
                index++;
            }
        }

        // Data rows get the four action labels, while the bottom row has a single clearance
        // button; all text sizes are in pixels from the care-mode dimension.
        if (!isBottom) {
            ((TextView) holder.getView(R.id.es_item_trade_position_item1)).setText(mContext.getString(R.string.es_trade_item_trade_position_button_self_hedging));
            ((TextView) holder.getView(R.id.es_item_trade_position_item1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
            ((TextView) holder.getView(R.id.es_item_trade_position_item2)).setText(mContext.getString(R.string.es_trade_item_trade_position_button_exercise_or_waiver));
            ((TextView) holder.getView(R.id.es_item_trade_position_item2)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
            ((TextView) holder.getView(R.id.es_item_trade_position_item3)).setText(mContext.getString(R.string.es_setting_stop_trade));
            ((TextView) holder.getView(R.id.es_item_trade_position_item3)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
            ((TextView) holder.getView(R.id.es_item_trade_position_item4)).setText(mContext.getString(R.string.es_reverse_postion_order_name));
            ((TextView) holder.getView(R.id.es_item_trade_position_item4)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
        } else {
            ((TextView) holder.getView(R.id.es_item_trade_position_bottom_item1)).setText(mContext.getString(R.string.es_account_clearance));
            ((TextView) holder.getView(R.id.es_item_trade_position_bottom_item1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
        }

    }

    @Override
    public void bindData(EsFormCommonViewHolder holder, PositionData data) {
        // A null item is handled as the total row, which draws on the whole data list instead of
        // one position.
        if (data == null) {
            bindTotalValue(holder);
        } else {
            bindValue(holder, data);
            bindItemVisible(holder, data);
        }
    }

    /**
     * Decides which action buttons a position gets. The contract is looked up in quote data first
     * and then in trade data; with neither found, or for an LME month or stock contract, the whole
     * container is hidden.
     */
    private void bindItemVisible(EsFormCommonViewHolder holder, PositionData data) {
        String contractNo = data.getContractNo();
        Contract contract = EsDataApi.getQuoteContract(contractNo);
        if (contract == null) {
            contract = EsDataApi.getTradeContract(contractNo);
        }
        if (contract == null || contract.isLMEMonth() || contract.isStock()) {
            // Returns early without touching the single buttons, so their visibility from an
            // earlier bind stays, hidden under the gone container.
            holder.setViewVisibility(R.id.es_trade_position_child_rl, View.GONE);
            return;
        }

        boolean isSelfHedgeVisible = contract.supportAutoHedge();

        // Exercise/waiver shows only for a non-foreign option contract held on the 'B' side whose
        // getVirtualActual value is 2; any other value keeps it hidden.
        boolean isWaiverVisibility = false;
        if (!contract.isForeignContract() &&
                'B' == data.getDirect() &&
                contract.isOptionContract()) {
            int virtualActual = EsQuoteUtil.getVirtualActual(contract);
            isWaiverVisibility = virtualActual == 2;
        }

        // Reverse shows for any non-foreign contract unless the position's hedge flag is 'C'.
        boolean isReverseVisibility = !contract.isForeignContract() && data.getHedge() != 'C';

        holder.setViewVisibility(R.id.es_item_trade_position_item1, isSelfHedgeVisible ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.es_item_trade_position_item2, isWaiverVisibility ? View.VISIBLE : View.GONE);
        // The stop-loss button shows for every contract that passed the checks above.
        holder.setViewVisibility(R.id.es_item_trade_position_item3, View.VISIBLE);
        holder.setViewVisibility(R.id.es_item_trade_position_item4, isReverseVisibility ? View.VISIBLE : View.GONE);
    }

    private void bindValue(EsFormCommonViewHolder holder, PositionData data) {
        String contractNo = data.getContractNo();
        // Same quote-then-trade lookup as bindItemVisible; if both fail, the null contract is
        // passed on to getPositionHeaderValue unchanged.
        Contract contract = EsDataApi.getQuoteContract(contractNo);
        if (contract == null) {
            contract = EsDataApi.getTradeContract(contractNo);
        }

        EsFixTextView goodsNameTv = (EsFixTextView) holder.getView(R.id.es_item_position_tv_contract_no);
        goodsNameTv.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x45));
        goodsNameTv.setText(EsTradePanelListUtil.getContractName(contractNo));

        FlingLinearLayout moveLayout = (FlingLinearLayout) holder.getView(getMoveLayoutId());
        List<EsMmkvBean> list = EsTradeHeaderSettings.getInstance().getPositionHeader(mContext);
        int count = list.size();
        int index = 0;
        // Repeats the header walk from fillChildView. index moves on even when a child is missing,
        // so later columns still match their headers.
        for (int i = 1; i < count; i++) {
            EsMmkvBean header = list.get(i);
            if (header.isShow()) {
                EsFixTextView textView = (EsFixTextView) moveLayout.getChildAt(index);
                index++;
                if (textView != null) {
                    String value = EsTradeHeaderSettings.getInstance().getPositionHeaderValue(mContext, contract, data, header.getId());
                    textView.setText(value);
                    // The colour depends on both the header id and the text just shown, so each
                    // value gets its colour from its own content.
                    int color = EsTradeHeaderSettings.getInstance().getHeaderTextColor(mContext, header.getId(), value);
                    EsSkinEngine.getInstance().setTextColor(textView, color);
                }
            }
        }
    }

    /**
     * Fills the total row: the label is formatted with the number of positions, and each shown
     * column gets an aggregate over the whole list from getPositionTotalValue.
     */
    private void bindTotalValue(EsFormCommonViewHolder holder) {
        List<PositionData> positionDataList = getDataList();

        TextView goodsNameTv = (TextView) holder.getView(R.id.es_item_position_tv_contract_no);
        goodsNameTv.setText(mContext.getString(R.string.es_trade_item_trade_total, positionDataList.size()));
        EsCareEngine.getInstance().setTextSize(goodsNameTv,R.dimen.x40);

        FlingLinearLayout moveLayout = (FlingLinearLayout) holder.getView(getMoveLayoutId());
        List<EsMmkvBean> list = EsTradeHeaderSettings.getInstance().getPositionHeader(mContext);
        int count = list.size();
        int index = 0;
        for (int i = 1; i < count; i++) {
            EsMmkvBean header = list.get(i);
            if (header.isShow()) {
                EsFixTextView textView = (EsFixTextView) moveLayout.getChildAt(index);
                index++;
                if (textView != null) {
                    String value = EsTradeHeaderSettings.getInstance().getPositionTotalValue(mContext, positionDataList, header.getId());
                    textView.setText(value);
                    int color = EsTradeHeaderSettings.getInstance().getHeaderTextColor(mContext, header.getId(), value);
                    EsSkinEngine.getInstance().setTextColor(textView, color);
                }
            }
        }
    }

    /**
     * Handles clicks on rows and their buttons. The position equal to the list size is the total
     * row just past the last item. Clicks on a data row go through a contract check first.
     */
    @Override
    public void onItemClick(View view, int position) {
        List<PositionData> data = getDataList();

        // On the total row only two view ids do anything: the row itself notifies
        // onTotalItemClick, and the clearance button logs action 109 and closes all positions in
        // the current list. Both paths return afterwards.
        if (position == data.size()) {
            if (view.getId() == R.id.id_item_layout) {
                if (mCallback != null) {
                    mCallback.onTotalItemClick();
                }
            }

            if (view.getId() == R.id.es_item_trade_position_bottom_item1) {
                //清仓
                //持仓界面->清仓按钮
                EsTradeLogUtil.writeTradeLog(mContext, 109);
                EsTradeOrderInsertUtil.coverAllPosition(mContext, data);
            }
            return;
        }

        // Positions past the total row are ignored.
        if (position > data.size()) {
            return;
        }

        // 点击的数据
        PositionData clickedPosition = data.get(position);
        if (clickedPosition == null) {
            return;
        }

        // Uses getContract here, unlike the quote-then-trade lookup used during binding; if no
        // contract is found the click does nothing, not even a selection.
        Contract contract = EsDataApi.getContract(clickedPosition.getContractNo());
        if (contract == null) {
            return;
        }

        // A click on the row or on any action button first reports the position as selected, and
        // then the button's own branch below still runs.
        if (view.getId() == R.id.id_item_layout || isChildView(view.getId())) {
            if (mCallback != null) {
                mCallback.onItemSelected(clickedPosition);
            }

        }

        // Self-hedge popup, seeded with the contract, the position's direction and its available
        // quantity; the order is sent only from the popup callback.
        if (view.getId() == R.id.es_item_trade_position_item1) {
            // 自对冲
            EsTradeSelfHedgingPopupWindow.create((Activity)mContext)
                    .setContract(contract)
                    .setDirect(clickedPosition.getDirect())
                    .setOptionCount(EsTradePanelListUtil.getAvailableQty(contract, clickedPosition))
                    .bind()
                    .setCallback(new EsTradeSelfHedgingPopupWindow.PopupWindowCallback() {
                        @Override
                        public void onClickItem(char direct, int quantity) {
                            // The position object from the adapter's list is tagged with source
                            // way 155 before the log and order calls, so both get the tagged
                            // object; the tag stays on that list item afterwards.
                            clickedPosition.setSourceWay(155);
                            EsTradeLogUtil.writeTradeLog(mContext, clickedPosition);

                            EsTradeOrderInsertUtil.selfHedging(mContext, clickedPosition,  direct, quantity);
                        }

                        @Override
                        public void onDialogDismiss() {

                        }
                    })
                    .show(null);

        } else if (view.getId() == R.id.es_item_trade_position_item2) {
            // 行权放弃
            EsTradeExerciseWaiverPopupWindow.create((Activity)mContext)
                    .setContract(contract)
                    .setDirect(clickedPosition.getDirect())
                    .setOptionCount(EsTradePanelListUtil.getAvailableQty(contract, clickedPosition))
                    .bind()
                    .setCallback(new EsTradeExerciseWaiverPopupWindow.PopupWindowCallback() {
                        @Override
                        public void onExercise(int quantity, boolean isAutoExercise) {
                            // 行权
                            clickedPosition.setSourceWay(1500);
                            // The extra log argument is "1" for automatic exercise and "2"
                            // otherwise.
                            EsTradeLogUtil.writeTradeLog(mContext, clickedPosition, isAutoExercise ? "1" : "2");
                            EsTradeOrderInsertUtil.exercise(mContext, clickedPosition, quantity, isAutoExercise);
                        }

                        @Override
                        public void onWaiver(int quantity) {
                            // 弃权
                            clickedPosition.setSourceWay(1501);
                            EsTradeLogUtil.writeTradeLog(mContext, clickedPosition);
                            // Waiver and cancel-auto-exercise both go through waiver; the last
                            // flag is false for a plain waiver and true for cancelling
                            // auto-exercise, each with its own source way.
                            EsTradeOrderInsertUtil.waiver(mContext, clickedPosition, quantity, false);
                        }

                        @Override
                        public void onCancelAutoExercise(int quantity) {
                           // 取消自动执行
                            clickedPosition.setSourceWay(1502);
                            EsTradeLogUtil.writeTradeLog(mContext, clickedPosition);
                            EsTradeOrderInsertUtil.waiver(mContext, clickedPosition, quantity, true);
                        }

                        @Override
                        public void onDialogDismiss() {

                        }
                    })
                    .show(null);

        } else if (view.getId() == R.id.es_item_trade_position_item3) {
            // 平仓止损
            clickedPosition.setSourceWay(1200);
            // Tagged and logged before the stop-loss panel opens, whatever the user does there.
            EsTradeLogUtil.writeTradeLog(mContext, clickedPosition);
            // Passes contract, hedge, direction, the average price formatted for the commodity and
            // the available quantity. Long.parseLong needs getAvailableQty to return a plain
            // integer string and throws NumberFormatException otherwise.
            EsUIApi.startPositionStopLossPanelActivity(
                    clickedPosition.getContractNo(),
                    clickedPosition.getHedge(),
                    clickedPosition.getDirect(),
                    EsDataApi.formatPrice(contract.getCommodity(),clickedPosition.getPositionPrice()),
                    Long.parseLong(EsTradePanelListUtil.getAvailableQty(contract, clickedPosition))
            );

        } else if (view.getId() == R.id.es_item_trade_position_item4) {
            // 反手
            clickedPosition.setSourceWay(105);
            // The reverse action is tagged with 105 and logged when the popup opens, so it is
            // logged even if the user then dismisses it.
            EsTradeLogUtil.writeTradeLog(mContext, clickedPosition);
            EsTradeReversePopupWindow.create((Activity)mContext)
                    .setContract(contract)
                    .setDirect(clickedPosition.getDirect())
                    .setHedge(clickedPosition.getHedge())
                    .bind()
                    .setCallback(new EsTradeReversePopupWindow.PopupWindowCallback() {
                        @Override
                        public void onConfirm(int count) {
                            // The account is read again at confirm time; with no current account
                            // nothing is sent.
                            EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
                            if (account == null) {
                                return;
                            }

                            AvailableQty availableQty;
                            // Available quantity is queried for this contract, direction and hedge
                            // under the current account's company, user and address type; a null
                            // result sends nothing.
                            availableQty = EsDataApi.getAvailableQty(contract, clickedPosition.getDirect(), clickedPosition.getHedge(),
                                    account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
                            if (availableQty == null) {
                                return;
                            }
                            long enableCount = availableQty.getAvailable().longValue();
                            // If fewer lots are available than requested, a warning dialog shows
                            // the available amount. Confirming still reverses the full requested
                            // count, for example 5 requested with 3 available still sends 5;
                            // cancelling only logs.
                            if (enableCount < count) {
                                EsCancelOrderDialog dialog = new EsCancelOrderDialog(mContext);
                                dialog.setTitle(mContext.getString(R.string.es_trade_reverse_position_is_not_enough));
                                dialog.addContent(mContext.getString(R.string.es_trade_reverse_position_is_greater_if_continue, enableCount));
                                dialog.setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        //可平仓位不足
                                        //持仓界面-》反手
                                        EsTradeOrderInsertUtil.reversePosition(mContext, clickedPosition, count);
                                        EsLog.i("[EsCancelOrderDialog reversePosition onConfirm !]", " no enough available");
                                    }

                                    @Override
                                    public void onCancel() {
                                        EsLog.i("[EsCancelOrderDialog reversePosition onCancel !]", "");
                                    }
                                });
                                dialog.show();

                            } else {
                                // 可平仓位足够
                                // 持仓界面-》反手
                                EsTradeOrderInsertUtil.reversePosition(mContext, clickedPosition, count);
                            }
                        }

                        @Override
                        public void onDialogDismiss() {

                        }
                    })
                    .show(null);
        }

    }

    /**
     * 设置每个item的宽度
     */
    public void setItemViewWidth(int[] itemViewWidth) {
        // Keeps the caller's array itself; it must be set before holders are filled, because
        // fillChildView reads it right away.
        mItemViewWidth = itemViewWidth;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * 是否为展开布局里的子按钮
     */
    private boolean isChildView(int viewId) {
        // Linear scan over the four button ids from getChildLayoutId.
        int[] ids = getChildLayoutId();
        for (int id : ids) {
            if (viewId == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Host listener; onItemSelected receives the clicked PositionData, and onTotalItemClick fires
     * for a click on the total row body.
     */
    public interface Callback {
        <T> void onItemSelected(T data);
        void onTotalItemClick();
    }

    /**
     * Sorts positions by a header id. Ids not in POSITION_SUPPORT_SORT_HEADER are logged and
     * ignored. The list is sorted in place, so the adapter's own list is reordered.
     */
    @Override
    public void onClickSort(String id, boolean isUp) {
        EsTradePositionAdapter that = this;
        // Fixed-size list view over the supported ids, used only for the membership check.
        List<String> positionHeader = Arrays.asList(EsTradeHeaderSettings.POSITION_SUPPORT_SORT_HEADER);
        if(!positionHeader.contains(id)) {
            EsLog.i(TAG, id + " is not support sort! ");
            return;
        }
        List<PositionData> list = getDataList();

        if (list != null) {
            // Each case passes isUp on to EsSortUtil. A supported id with no case here returns 0
            // for every pair, and since Collections.sort is stable the order stays unchanged.
            Collections.sort(list, (o1, o2) -> {
                int value = 0;
                switch (id) {
                    case "name":
                        value = EsSortUtil.sortByContractName(o1, o2, isUp);
                        break;
                    case "longShort":
                        value = EsSortUtil.sortByDirect(that.mContext, o1, o2, isUp);
                        break;
                    case "hedge":
                        value = EsSortUtil.sortByHedge(that.mContext, o1, o2, isUp);
                        break;
                    case "virtualActual":
                        value = EsSortUtil.sortByVirtualActual(that.mContext, o1, o2, isUp);
                        break;
                    case "exchange":
                        value = EsSortUtil.sortByExchange(that.mContext, o1, o2, isUp);
                        break;
                    case "positionQty":
                        value = EsSortUtil.sortByPositionQty(that.mContext, o1, o2, isUp);
                        break;
                    case "availableQty":
                        value = EsSortUtil.sortByAvailableQty(that.mContext, o1, o2, isUp);
                        break;
                    case "positionRatio":
                        value = EsSortUtil.sortByPositionRatio(o1, o2, isUp);
                        break;
                    case "cashDeposit":
                        value = EsSortUtil.sortByCashDeposit(o1, o2, isUp);
                        break;
                    case "positionAveragePrice":
                        value = EsSortUtil.sortByPositionAveragePrice(o1, o2, isUp);
                        break;
                    case "marketValue":
                        value = EsSortUtil.sortByMarketValue(o1, o2, isUp);
                        break;
                    case "profitSpread":
                        value = EsSortUtil.sortByProfitSpread(o1, o2, isUp);
                        break;
                    case "floatingProfitRatio":
                        value = EsSortUtil.sortByFloatingProfitRatio(o1, o2, isUp);
                        break;
                    case "gains":
                        value = EsSortUtil.sortByGains(o1, o2, isUp);
                        break;
                    case "totalGains":
                        value = EsSortUtil.sortByTotalGains(o1, o2, isUp);
                        break;
                    case "contractType":
                        value = EsSortUtil.sortByContractType(that.mContext, o1, o2, isUp);
                        break;
                    case "todayQty":
                        value = EsSortUtil.sortByTodayQty(o1, o2, isUp);
                        break;
                    case "optionAvailableQty":
                        value = EsSortUtil.sortByOptionAvailableQty(o1, o2, isUp);
                        break;
                    case "numberOfShares":
                        value = EsSortUtil.sortByNumberOfShares(o1, o2, isUp);
                        break;
                    case "numberOfLocks":
                        value = EsSortUtil.sortByNumberOfLocks(o1, o2, isUp);
                        break;
                    default:
                        break;

                }

                return value;
            });
        }

        // isSorted is the base adapter's flag, set before the refresh so the base class sees the
        // list as sorted when it rebinds.
        isSorted = true;
        notifyDataSetChanged();

        // header 处理
        for (View view : getSortViewList()) {
            if (view instanceof EsQuoteSortView) {
                EsQuoteSortView quoteSort = (EsQuoteSortView) view;
                if (!id.equals(quoteSort.getViewId())) {
                    quoteSort.cancelSort();
                }
            }
        }

        // Posts event 101 on the default EventBus so subscribers elsewhere learn the positions
        // were re-sorted.
        EsEventMessage esEventMessage = new EsEventMessage.Builder(101)
                .buildEvent();
        EventBus.getDefault().post(esEventMessage);

        // Saves the sort column as its index in the supported-header array and the direction as 1
        // for ascending and 2 for descending.
        EsSPHelper.setTradePanelPosition(Arrays.asList(EsTradeHeaderSettings.POSITION_SUPPORT_SORT_HEADER).indexOf(id));
        EsSPHelper.setTradePanelPositionSort(!isUp ? 2 : 1);
    }
}
