/*
 * Shows the current account's cloud arbitrage orders in two scrolling tables: one for orders still
 * waiting to trigger and one for triggered orders, switched by two title tabs. initPreData reads
 * the account, sends the mapping query and fills both lists. initAdapter builds each table's
 * header, column widths and adapter over those same list objects. Because the adapters keep the
 * list references, every reload clears and refills the lists in place. Trade events on the main
 * thread cause a reload and a redraw of both tables, and mIsWaitTrigger decides which table is
 * visible.
 */
package com.zenbenia.ui.right.arbitrage;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;
import com.zenbenia.ui.widget.recyclerview.ListTitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 自管套利列表界面
 **/
public class EsCloudArbitrageListActivity extends EsBaseActivity {
    private EsBaseToolBar mToolBar;
    private EsRecyclerView mWaitRecyclerView;
    private EsRecyclerView mTriggeredRecyclerView;
    /**
     * Each adapter is built once in initAdapter and reads the matching final order list declared
     * below, never a copy.
     */
    private EsWaitTriggerCloudArbitrageAdapter mWaitAdapter;
    private EsTriggeredCloudArbitrageAdapter mTriggeredAdapter;

    /**
     * 未触发单view
     */
    protected View mWaitTriggerView;

    /**
     * 已触发页view
     */
    protected View mAlreadyTriggerView;

    /**
     * x单位适配
     */
    private final int[] WAIT_MOVE_TITLE_WIDTH = {
            R.dimen.x300, R.dimen.x300, R.dimen.x300,
            R.dimen.x300, R.dimen.x300, R.dimen.x300,
            R.dimen.x300, R.dimen.x300, R.dimen.x300,
            R.dimen.x300, R.dimen.x300, R.dimen.x300,
            R.dimen.x300, R.dimen.x500, R.dimen.x300,
            R.dimen.x300, R.dimen.x500, R.dimen.x300,
            R.dimen.x500
    };

    /**
     * x单位适配
     */
    private final int[] TRIGGERED_MOVE_TITLE_WIDTH = {
            R.dimen.x300, R.dimen.x300, R.dimen.x300,
            R.dimen.x300, R.dimen.x500, R.dimen.x300,
            R.dimen.x300, R.dimen.x300, R.dimen.x300,
            R.dimen.x300, R.dimen.x300, R.dimen.x300,
            R.dimen.x300, R.dimen.x300, R.dimen.x300,
            R.dimen.x500, R.dimen.x300, R.dimen.x300,
            R.dimen.x500, R.dimen.x300, R.dimen.x500
    };

    /**
     * Titles of the sortable columns, filled from string arrays in initAdapter. getTitleList
     * compares header titles against them by exact string equality, so they must be loaded before
     * the headers are built.
     */
    private final List<String> mWaitSortTitles = new ArrayList<>();
    private final List<String> mTriggeredSortTitles = new ArrayList<>();
    /**
     * Set once in initPreData and reused by every later reload. While it is null, no mapping query
     * is sent and getOrderData leaves both lists empty.
     */
    private EsLoginAccountData.LoginAccount mAccount;

    /**
     * 未触发单数据
     */
    protected final List<CloudArbitrageOrderData> mWaitTriggerList = new ArrayList<>();
    /**
     * 已触发单数据
     */
    protected final List<CloudArbitrageOrderData> mAlreadyTriggerList = new ArrayList<>();

    /**
     * 未触发、已触发切换开关
     */
    protected boolean mIsWaitTrigger = true;

    @Override
    protected int getContentView() {
        return R.layout.es_cloud_arbitrage_list_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // bindView must run first because initView and initAdapter both use the views it looks up.
        bindView();
        initView();
        initAdapter();
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // Later reloads from trade events reuse this cached account instead of reading the current
        // account again.
        mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (mAccount != null) {
            EsDataApi.qryCloudArbitrageMappingData(mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo());
        }
        // Runs even without an account, so both lists still start out cleared.
        getOrderData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus throws if the same subscriber is registered
        // twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first resume until destruction, so trade events are still
        // handled while the activity is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Loads the sort titles before calling getTitleList, because a header column is marked
     * sortable only when its title appears in these lists.
     */
    protected void initAdapter() {
        // 添加排序列表信息
        mWaitSortTitles.addAll(Arrays.asList(getResources().getStringArray
                (R.array.es_cloud_arbitrage_wait_trigger_sort_title_name)));
        mTriggeredSortTitles.addAll(Arrays.asList(getResources().getStringArray
                (R.array.es_cloud_arbitrage_triggered_sort_title_name)));

        // 未触发单
        List<ListTitle> titleList = getTitleList(false);

        // Both tables use the same row height and fixed left column width. Only the scrolling
        // column widths, the titles and the adapters differ.
        mWaitRecyclerView.setViewHeight((int) (getResources().getDimension(R.dimen.x80)));
        mWaitRecyclerView.setLeftViewWidth((int) (getResources().getDimension(R.dimen.x380)));
        // true picks the 19 entries of WAIT_MOVE_TITLE_WIDTH, resolved to pixels in order, one
        // width per scrolling column.
        mWaitRecyclerView.setRightItemWidth(getMoveTitleWidths(true));
        mWaitRecyclerView.setHeaderListData(getResources().getString(R.string.es_activity_conditional_order_contract)
                , titleList);

        // The adapter gets the same list object that getOrderData refills, so a reload only needs
        // a notify, not a new adapter.
        mWaitAdapter = new EsWaitTriggerCloudArbitrageAdapter(this, mWaitTriggerList, mWaitSortTitles,
                R.layout.es_cloud_arbitrage_list_wait_triggered_item);
        mWaitRecyclerView.setAdapter(mWaitAdapter);
        mWaitAdapter.sortIconDefaultState();

        // 已触发单
        List<ListTitle> triggeredTitleList = getTitleList(true);
        mTriggeredRecyclerView.setViewHeight((int) (getResources().getDimension(R.dimen.x80)));
        mTriggeredRecyclerView.setLeftViewWidth((int) (getResources().getDimension(R.dimen.x380)));
        // false picks the 21 entries of TRIGGERED_MOVE_TITLE_WIDTH.
        mTriggeredRecyclerView.setRightItemWidth(getMoveTitleWidths(false));

        mTriggeredRecyclerView.setHeaderListData(getResources().getString(R.string.es_activity_conditional_order_contract)
                , triggeredTitleList);

        mTriggeredAdapter = new EsTriggeredCloudArbitrageAdapter(this, mAlreadyTriggerList,
                mTriggeredSortTitles, R.layout.es_cloud_arbitrage_list_triggered_item);
        mTriggeredRecyclerView.setAdapter(mTriggeredAdapter);
        mTriggeredAdapter.sortIconDefaultState();
    }

    /**
     * 获取已触发单，未触发单列表数据
     */
    protected void getOrderData() {
        // Clearing first means that a missing account leaves both tables empty rather than showing
        // stale rows.
        mWaitTriggerList.clear();
        mAlreadyTriggerList.clear();

        if (mAccount == null) {
            return;
        }

        List<CloudArbitrageOrderData> orderDataList = EsDataApi.getCloudArbitrageOrderDataList(
                mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo());

        // The two tests below are exact complements over the same eight state codes, including the
        // null character. Each order therefore lands in exactly one list, keeping its source
        // order: a code outside the set goes to the waiting list and a code inside it goes to the
        // triggered list. For example, 'F' fails the first test and passes the second, so it is
        // listed as triggered.
        for (CloudArbitrageOrderData orderData : orderDataList) {
            char orderState = orderData.getOrderState();
            if (orderState != 'H'
                    && orderState != 'M'
                    && orderState != 'B'
                    && orderState != '9'
                    && orderState != 'F'
                    && orderState != 'A'
                    && orderState != 'I'
                    && orderState != '\0') {
                mWaitTriggerList.add(orderData);
            }

            if (orderState == 'H'
                    || orderState == 'M'
                    || orderState == 'B'
                    || orderState == '9'
                    || orderState == 'F'
                    || orderState == 'A'
                    || orderState == 'I'
                    || orderState == '\0') {
                mAlreadyTriggerList.add(orderData);
            }
        }
    }

    /**
     * Builds one header entry per title in the chosen string array, in array order, and flags an
     * entry sortable when identical text appears in the matching sort-title list. A title present
     * in both arrays becomes sortable, and any other title stays unsortable, so case and spacing
     * must match exactly.
     */
    private List<ListTitle> getTitleList(boolean isTriggered) {
        List<ListTitle> titleList = new ArrayList<>();
        String[] titleNames;
        List<String> sortTitles;

        if (isTriggered) {
            titleNames = getResources().getStringArray(R.array.es_cloud_arbitrage_triggered_order_right_title_name);
            sortTitles = mTriggeredSortTitles;
        } else {
            titleNames = getResources().getStringArray(R.array.es_cloud_arbitrage_wait_trigger_order_right_title_name);
            sortTitles = mWaitSortTitles;
        }

        for (String title : titleNames) {
            ListTitle bean = new ListTitle();
            bean.setTitle(title);
            // 设置排序信息
            for (String sortTitle : sortTitles) {
                if (title.equals(sortTitle)) {
                    bean.setSort(true);
                    break;
                }
            }
            titleList.add(bean);
        }

        return titleList;
    }

    /**
     * Resolves each dimension resource to pixels. getDimension returns a float that the int cast
     * truncates, so a width of 300.7 px becomes 300.
     */
    private int[] getMoveTitleWidths(boolean isWaitTrigger) {
        if (isWaitTrigger) {
            int[] moveTitleWidths = new int[WAIT_MOVE_TITLE_WIDTH.length];
            for (int i = 0; i < WAIT_MOVE_TITLE_WIDTH.length; i++) {
                moveTitleWidths[i] = (int) getResources().getDimension(WAIT_MOVE_TITLE_WIDTH[i]);
            }
            return moveTitleWidths;
        } else {
            int[] moveTitleWidths = new int[TRIGGERED_MOVE_TITLE_WIDTH.length];
            for (int i = 0; i < TRIGGERED_MOVE_TITLE_WIDTH.length; i++) {
                moveTitleWidths[i] = (int) getResources().getDimension(TRIGGERED_MOVE_TITLE_WIDTH[i]);
            }
            return moveTitleWidths;
        }
    }

    private void bindView() {
        mWaitRecyclerView = findViewById(R.id.es_activity_cloud_arbitrage_list_wait);
        mTriggeredRecyclerView = findViewById(R.id.es_activity_cloud_arbitrage_list_triggered);
        mToolBar = findViewById(R.id.es_activity_cloud_arbitrage_list_toolbar);
        // The two title views are tab containers, each holding its own text and arc icon under
        // shared child ids. That is why initView and the select helpers look up children on the
        // container rather than on the activity.
        mWaitTriggerView = findViewById(R.id.es_title_left);
        mAlreadyTriggerView = findViewById(R.id.es_title_right);
    }

    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_could_arbitrage_list_title));

        ((TextView) mWaitTriggerView.findViewById(R.id.es_title_text)).setText(R.string.es_wait_trigger_tip_text);
        ((TextView) mAlreadyTriggerView.findViewById(R.id.es_title_text)).setText(R.string.es_already_trigger_tip_text);

        // Both tabs share one handler, which tells them apart by view id.
        mWaitTriggerView.setOnClickListener(this::changeTrigger);
        mAlreadyTriggerView.setOnClickListener(this::changeTrigger);

        // Starts with the waiting tab highlighted, matching the initial mIsWaitTrigger value of
        // true.
        setArcTitleSelect(mWaitTriggerView);
        setArcTitleUnSelect(mAlreadyTriggerView);
    }

    private void setArcTitleSelect(View view) {
        TextView textView = view.findViewById(R.id.es_title_text);
        EsIconTextView iconTextView = view.findViewById(R.id.es_title_icon_arc);

        // Selected look: red title text plus a red arc icon made visible.
        EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_red);
        EsSkinEngine.getInstance().setTextColor(iconTextView, R.color.es_theme_color_icon_main_red);
        iconTextView.setVisibility(View.VISIBLE);
    }

    private void setArcTitleUnSelect(View view) {
        TextView textView = view.findViewById(R.id.es_title_text);
        EsIconTextView iconTextView = view.findViewById(R.id.es_title_icon_arc);

        EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_gray);
        // INVISIBLE rather than GONE keeps the icon's space, so the tab title does not shift when
        // the selection changes.
        iconTextView.setVisibility(View.INVISIBLE);
    }

    public void changeTrigger(View view) {
        // Any view other than the left tab selects the triggered side.
        if (view.getId() == R.id.es_title_left) {
            mIsWaitTrigger = true;
        } else {
            mIsWaitTrigger = false;
        }
        setTriggerView();
    }

    /**
     * Shows one table, hides the other with GONE, refreshes the table that becomes visible, and
     * then restyles both tabs to match.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setTriggerView() {
        View selected;
        View unselected;
        if (mIsWaitTrigger) {
            selected = mWaitTriggerView;
            unselected = mAlreadyTriggerView;
            mWaitRecyclerView.setVisibility(View.VISIBLE);
            mTriggeredRecyclerView.setVisibility(View.GONE);
            mWaitAdapter.notifyDataSetChanged();
        } else {
            selected = mAlreadyTriggerView;
            unselected = mWaitTriggerView;
            mWaitRecyclerView.setVisibility(View.GONE);
            mTriggeredRecyclerView.setVisibility(View.VISIBLE);
            mTriggeredAdapter.notifyDataSetChanged();
        }

        setArcTitleSelect(selected);
        setArcTitleUnSelect(unselected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent tradeEvent) {
        // Only these three action codes cause a reload, and any other action is ignored. Both
        // tables are reset to their default sort and redrawn even when hidden, since getOrderData
        // rebuilt both lists.
        switch (tradeEvent.getAction()) {
            case 6145:
            case 6146:
            case 6148:
                getOrderData();
                mWaitAdapter.sortDefaultData();
                mWaitAdapter.notifyDataSetChanged();
                mTriggeredAdapter.sortDefaultData();
                mTriggeredAdapter.notifyDataSetChanged();
                break;
        }
    }
}
