/*
 * Shows the current account's conditional orders, or its stop-loss and take-profit orders when the
 * isStopLP extra is set, in two tabs: waiting and triggered. Order data is split into two lists
 * that the activity owns and hands to its two adapters at creation, so later reloads refill those
 * same lists in place and only need a notify. A tab click flips mIsWaitTrigger and swaps which
 * list is visible. A trade event with action 99 reloads both lists, re-sorts them, recomputes the
 * attached stop-loss modes and refreshes both adapters.
 */
package com.zenbenia.ui.trade.order.condition;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.order.condition.adapter.EsTriggeredConditionalAdapter;
import com.zenbenia.ui.trade.order.condition.adapter.EsWaitTriggerConditionalAdapter;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;
import com.zenbenia.ui.widget.recyclerview.ListTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 条件单列表：未触发、已触发；isStopLP 为 true 时作止损止盈单列表
 */
@Route(path = "/strategy/conditionalOrderActivity")
public class EsConditionalOrderActivity extends EsBaseActivity {

    private EsBaseToolBar mToolBar;
    private TextView mWaitTab;
    private TextView mTriggeredTab;
    private EsRecyclerView mWaitRecyclerView;
    private EsRecyclerView mTriggeredRecyclerView;
    private EsWaitTriggerConditionalAdapter mWaitAdapter;
    private EsTriggeredConditionalAdapter mTriggeredAdapter;

    /**
     * These list instances are never replaced. The adapters keep references to them, so
     * getOrderData must clear and refill them rather than assign new lists.
     */
    private final List<OrderData> mWaitTriggerList = new ArrayList<>();
    private final List<OrderData> mTriggeredList = new ArrayList<>();
    private final List<String> mWaitSortTitles = new ArrayList<>();
    private final List<String> mTriggeredSortTitles = new ArrayList<>();

    /**
     * The waiting tab is shown first.
     */
    private boolean mIsWaitTrigger = true;
    private boolean mIsStopLP;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_conditional_order;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // The flag must be read before getOrderData, since it decides which strategy types are
        // kept.
        mIsStopLP = getIntent().getBooleanExtra("isStopLP", false);
        getOrderData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar = findViewById(R.id.es_activity_conditional_order_toolbar);
        mWaitTab = findViewById(R.id.es_activity_conditional_order_tab_wait);
        mTriggeredTab = findViewById(R.id.es_activity_conditional_order_tab_triggered);
        mWaitRecyclerView = findViewById(R.id.es_activity_conditional_order_wait_rv);
        mTriggeredRecyclerView = findViewById(R.id.es_activity_conditional_order_triggered_rv);

        mToolBar.setSimpleBack(getString(mIsStopLP ? R.string.es_trade_gain_loss_doc : R.string.es_activity_conditional_order_title));
        mWaitTab.setOnClickListener(v -> {
            mIsWaitTrigger = true;
            setTriggerView();
        });
        mTriggeredTab.setOnClickListener(v -> {
            mIsWaitTrigger = false;
            setTriggerView();
        });
        initAdapter();
        setTriggerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is checked because onResume runs on each return to the screen. The
        // subscription is only removed in onDestroy, so events still arrive while the activity is
        // paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initAdapter() {
        // These titles mark which columns are sortable; getTitleList tests membership by exact
        // title text.
        mWaitSortTitles.addAll(Arrays.asList(getResources().getStringArray(mIsStopLP
                ? R.array.es_stop_lp_order_wait_sort_title_name : R.array.es_conditional_order_wait_sort_title_name)));
        mTriggeredSortTitles.addAll(Arrays.asList(getResources().getStringArray(mIsStopLP
                ? R.array.es_stop_lp_order_triggered_sort_title_name : R.array.es_conditional_order_triggered_sort_title_name)));

        String contractTitle = getString(R.string.es_activity_conditional_order_contract);
        // The cast truncates getDimension while getDimensionPixelSize rounds, so the height and
        // the left width may be converted differently.
        int height = (int) getResources().getDimension(R.dimen.x80);
        int leftWidth = getResources().getDimensionPixelSize(R.dimen.x260);

        String[] waitTitles = getResources().getStringArray(mIsStopLP
                ? R.array.es_stop_lp_order_wait_right_title_name : R.array.es_conditional_order_wait_right_title_name);
        mWaitRecyclerView.setViewHeight(height);
        mWaitRecyclerView.setLeftViewWidth(leftWidth);
        mWaitRecyclerView.setRightItemWidth(getTitleWidths(waitTitles.length));
        mWaitRecyclerView.setHeaderListData(contractTitle, getTitleList(waitTitles, mWaitSortTitles));
        // The adapter is given the shared list, so it sees the data loaded in initPreData and any
        // later reload.
        mWaitAdapter = new EsWaitTriggerConditionalAdapter(this, mWaitTriggerList, mWaitSortTitles,
                R.layout.es_conditional_order_wait_trigger_item, mIsStopLP);
        // Stop-loss modes are computed here for the initial data; after this they are refreshed
        // only in tradeEvent.
        mWaitAdapter.updateStopLossMode(mWaitTriggerList);
        mWaitRecyclerView.setAdapter(mWaitAdapter);

        String[] triggeredTitles = getResources().getStringArray(mIsStopLP
                ? R.array.es_stop_lp_order_triggered_right_title_name : R.array.es_conditional_order_triggered_right_title_name);
        mTriggeredRecyclerView.setViewHeight(height);
        mTriggeredRecyclerView.setLeftViewWidth(leftWidth);
        mTriggeredRecyclerView.setRightItemWidth(getTitleWidths(triggeredTitles.length));
        mTriggeredRecyclerView.setHeaderListData(contractTitle, getTitleList(triggeredTitles, mTriggeredSortTitles));
        mTriggeredAdapter = new EsTriggeredConditionalAdapter(this, mTriggeredList, mTriggeredSortTitles,
                R.layout.es_conditional_order_triggered_item, mIsStopLP);
        mTriggeredAdapter.updateStopLossMode(mTriggeredList);
        mTriggeredRecyclerView.setAdapter(mTriggeredAdapter);
    }

    private List<ListTitle> getTitleList(String[] titleNames, List<String> sortTitles) {
        List<ListTitle> titleList = new ArrayList<>();
        for (String title : titleNames) {
            ListTitle bean = new ListTitle();
            // 排序回调按标题区分列
            bean.setTitleId(title);
            bean.setTitle(title);
            // A column is sortable only if its exact title also appears in the sort-title array; a
            // title missing from that array gets a header without sorting.
            bean.setSort(sortTitles.contains(title));
            titleList.add(bean);
        }
        return titleList;
    }

    private int[] getTitleWidths(int count) {
        int[] widths = new int[count];
        // Every right-hand column gets the same width, one entry per title.
        Arrays.fill(widths, (int) getResources().getDimension(R.dimen.x300));
        return widths;
    }

    /**
     * 条件单(A/C/D/E)或止损止盈单(止损L/O、动态止损F/U、止盈P/S、保本B)中，已完成、已撤、失败等状态归入已触发，其余为未触发
     */
    private void getOrderData() {
        mWaitTriggerList.clear();
        mTriggeredList.clear();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // Without a current account both lists stay empty after the clears above.
        if (account == null) {
            return;
        }
        List<OrderData> orderDataList = EsDataApi.getOrderData(account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo(), true, "");
        for (OrderData data : orderDataList) {
            if (data == null) {
                continue;
            }
            char strategyType = data.getStrategyType();
            boolean isCondition = strategyType == 'A' || strategyType == 'C' || strategyType == 'D' || strategyType == 'E';
            // In stop mode a row is kept only if its strategy type is one of the seven letters in
            // the string; otherwise only the four conditional types are kept. A '\0' type is
            // dropped in both modes.
            if (mIsStopLP ? "LOFUPSB".indexOf(strategyType) < 0 : !isCondition) {
                continue;
            }
            if (isTriggeredState(data.getOrderState())) {
                mTriggeredList.add(data);
            } else {
                mWaitTriggerList.add(data);
            }
        }
    }

    private static boolean isTriggeredState(char orderState) {
        // A state of 0, the unset char, also counts as triggered, so orders with no state land in
        // the triggered list.
        return orderState == 'H' || orderState == 'M' || orderState == 'B'
                || orderState == '9' || orderState == 'F' || orderState == 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setTriggerView() {
        mWaitRecyclerView.setVisibility(mIsWaitTrigger ? View.VISIBLE : View.GONE);
        mTriggeredRecyclerView.setVisibility(mIsWaitTrigger ? View.GONE : View.VISIBLE);
        EsSkinEngine.getInstance().setTextColor(mWaitTab, mIsWaitTrigger
                ? R.color.es_theme_color_text_main_red : R.color.es_theme_color_text_main_gray);
        EsSkinEngine.getInstance().setTextColor(mTriggeredTab, mIsWaitTrigger
                ? R.color.es_theme_color_text_main_gray : R.color.es_theme_color_text_main_red);
        // Only the visible adapter is notified; the hidden one is notified when its tab is chosen,
        // because each click calls this method again.
        if (mIsWaitTrigger) {
            mWaitAdapter.notifyDataSetChanged();
        } else {
            mTriggeredAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 委托变化(99)时重新加载两个列表
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // Other trade actions are ignored. Both lists are rebuilt whichever tab is visible, and
        // sorting and stop-loss modes run after getOrderData refills the lists but before notify,
        // so the rows redraw with both applied.
        if (event.getAction() == 99) {
            getOrderData();
            mWaitAdapter.sortListByCreateTime(mWaitTriggerList);
            mWaitAdapter.updateStopLossMode(mWaitTriggerList);
            mWaitAdapter.notifyDataSetChanged();
            mTriggeredAdapter.sortListByTriggeredTime(mTriggeredList);
            mTriggeredAdapter.updateStopLossMode(mTriggeredList);
            mTriggeredAdapter.notifyDataSetChanged();
        }
    }
}
