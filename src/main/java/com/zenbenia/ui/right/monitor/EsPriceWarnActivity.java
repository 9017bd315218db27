/*
 * Shows price alerts on two switchable pages, waiting and already triggered, with an add button
 * and a multi-select delete mode on the waiting page. Both pages are filled from EsQuoteApi into
 * two lists owned by the activity, and the adapters are built on those same list objects.
 * refreshData refills the lists, re-sorts them and notifies each adapter. A refresh runs on every
 * resume and on matching MonitorEvent posts delivered through EventBus. Three flags (current page,
 * delete mode and select-all) decide which buttons and labels show; setDeletePattern and
 * setTriggerView keep the views and the waiting adapter in step with them.
 */
package com.zenbenia.ui.right.monitor;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;
import com.zenbenia.ui.widget.recyclerview.ListTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 价格预警列表：待触发和已触发两页，可新增、批量删除
 */
@Route(path = "/strategy/priceWarnActivity")
public class EsPriceWarnActivity extends EsBaseActivity {

    private EsBaseToolBar mToolBar;
    private View mWaitTriggerView;
    private View mAlreadyTriggerView;
    private EsRecyclerView mWaitRecyclerView;
    private EsRecyclerView mTriggeredRecyclerView;
    private TextView mAddTv;
    private TextView mDeleteTv;
    private TextView mChooseAllTv;
    private View mDeleteLayout;

    private EsWaitTriggerPriceWarnAdapter mWaitAdapter;
    private EsTriggeredPriceWarnAdapter mTriggeredAdapter;

    /**
     * These exact list objects are handed to the adapters in initAdapter. getOrderData therefore
     * clears and refills them in place; assigning new lists would leave the adapters showing old
     * rows.
     */
    protected final List<WaitTriggeredMonitorOrder> mWaitTriggerList = new ArrayList<>();
    protected final List<TriggeredMonitorOrder> mAlreadyTriggerList = new ArrayList<>();
    /**
     * Sortable column names. getTitleList marks a triggered-page header sortable when its title
     * appears here, and the same list is passed to the triggered adapter.
     */
    private final List<String> mTriggeredSortTitles = new ArrayList<>();

    /**
     * True shows the waiting page; the page tabs set it and then call setTriggerView.
     */
    protected boolean mIsWaitTrigger = true;
    private boolean mIsDeletePattern = false;
    private boolean mIsChooseAll = false;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_price_warn;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // Loads both lists once at start-up; onResume loads them again through refreshData.
        getOrderData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
        initAdapter();
        // setTriggerView needs the views bound, the labels set and the adapters built, so it runs
        // last.
        setTriggerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the page returns, and EventBus rejects a second register of the
        // same subscriber, hence the check. Unregistering happens only in onDestroy, so events
        // that arrive while the page is paused still cause refreshes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloads on every resume so changes made while another screen was in front appear when
        // the user returns.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void bindView() {
        mToolBar = findViewById(R.id.es_activity_price_warn_toolbar);
        mWaitTriggerView = findViewById(R.id.es_title_left);
        mAlreadyTriggerView = findViewById(R.id.es_title_right);
        mWaitRecyclerView = findViewById(R.id.es_activity_price_warn_wait_list);
        mTriggeredRecyclerView = findViewById(R.id.es_activity_price_warn_triggered_list);
        mAddTv = findViewById(R.id.es_activity_price_warn_add);
        mDeleteTv = findViewById(R.id.es_activity_price_warn_delete);
        mChooseAllTv = findViewById(R.id.es_activity_price_warn_choose_all);
        mDeleteLayout = findViewById(R.id.es_activity_price_warn_delete_layout);
    }

    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_price_warn_title));
        ((TextView) mWaitTriggerView.findViewById(R.id.es_title_text)).setText(R.string.es_wait_trigger_tip_text);
        ((TextView) mAlreadyTriggerView.findViewById(R.id.es_title_text)).setText(R.string.es_already_trigger_tip_text);
        mWaitTriggerView.setOnClickListener(v -> {
            mIsWaitTrigger = true;
            setTriggerView();
        });
        mAlreadyTriggerView.setOnClickListener(v -> {
            mIsWaitTrigger = false;
            setTriggerView();
        });
        mAddTv.setOnClickListener(v -> {
            // In delete mode this button reads cancel (see setDeletePattern), so a tap leaves
            // delete mode instead of opening the edit screen with an empty argument.
            if (mIsDeletePattern) {
                setDeletePattern(false);
            } else {
                EsUIApi.startEsPriceWarningEditActivity("");
            }
        });
        mDeleteTv.setOnClickListener(v -> {
            // On the waiting page the first tap enters delete mode and a second tap deletes the
            // chosen rows. On the triggered page there is no selection step, and the adapter's
            // delete runs at once.
            if (mIsWaitTrigger) {
                if (mIsDeletePattern) {
                    mWaitAdapter.deleteWaitTriggeredOrder();
                } else {
                    setDeletePattern(true);
                }
            } else {
                mTriggeredAdapter.deleteMonitorOrder();
            }
        });
        mChooseAllTv.setOnClickListener(v -> {
            // Each tap flips select-all. The label then offers the opposite action, and the
            // waiting adapter marks either every row or none.
            mIsChooseAll = !mIsChooseAll;
            mChooseAllTv.setText(mIsChooseAll ? R.string.es_activity_price_warn_cancel_choose_all
                    : R.string.es_activity_price_warn_choose_all);
            mWaitAdapter.setAllDeleteOrder(mIsChooseAll);
        });
    }

    private void initAdapter() {
        // Must be filled before the triggered header is built below, because getTitleList checks
        // titles against this list.
        mTriggeredSortTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.es_price_warn_triggered_sort_title_name)));

        // Both pages share a row height, a fixed left contract column and equal-width right
        // columns. A title array of n entries yields n columns.
        mWaitRecyclerView.setViewHeight((int) getResources().getDimension(R.dimen.x80));
        mWaitRecyclerView.setLeftViewWidth((int) getResources().getDimension(R.dimen.x380));
        mWaitRecyclerView.setRightItemWidth(getTitleWidths(R.array.es_price_warn_wait_trigger_title_name));
        mWaitRecyclerView.setHeaderListData(getString(R.string.es_activity_conditional_order_contract),
                getTitleList(R.array.es_price_warn_wait_trigger_title_name, new ArrayList<>()));
        mWaitAdapter = new EsWaitTriggerPriceWarnAdapter(this, mWaitTriggerList, R.layout.es_price_warn_wait_triggered_item);
        // Runs after the adapter deletes: the page leaves delete mode and reloads so the removed
        // alerts disappear.
        mWaitAdapter.setDeleteListener(() -> {
            setDeletePattern(false);
            refreshData();
        });
        mWaitRecyclerView.setAdapter(mWaitAdapter);

        mTriggeredRecyclerView.setViewHeight((int) getResources().getDimension(R.dimen.x80));
        mTriggeredRecyclerView.setLeftViewWidth((int) getResources().getDimension(R.dimen.x380));
        mTriggeredRecyclerView.setRightItemWidth(getTitleWidths(R.array.es_price_warn_triggered_title_name));
        mTriggeredRecyclerView.setHeaderListData(getString(R.string.es_activity_conditional_order_contract),
                getTitleList(R.array.es_price_warn_triggered_title_name, mTriggeredSortTitles));
        mTriggeredAdapter = new EsTriggeredPriceWarnAdapter(this, mAlreadyTriggerList, mTriggeredSortTitles,
                R.layout.es_price_warn_triggered_item);
        mTriggeredRecyclerView.setAdapter(mTriggeredAdapter);
    }

    /**
     * Titles are matched to sort names by exact string equality. For example, with sort names [A,
     * C] and titles [A, B, C], the first and third headers are sortable.
     */
    private List<ListTitle> getTitleList(int arrayId, List<String> sortTitles) {
        List<ListTitle> titleList = new ArrayList<>();
        for (String title : getResources().getStringArray(arrayId)) {
            ListTitle bean = new ListTitle();
            bean.setTitle(title);
            bean.setSort(sortTitles.contains(title));
            titleList.add(bean);
        }
        return titleList;
    }

    /**
     * Every column gets the same x300 width, so only the array length matters. A four-title array
     * gives four equal widths.
     */
    private int[] getTitleWidths(int arrayId) {
        int count = getResources().getStringArray(arrayId).length;
        int[] widths = new int[count];
        for (int i = 0; i < count; i++) {
            widths[i] = (int) getResources().getDimension(R.dimen.x300);
        }
        return widths;
    }

    /**
     * 取待触发和已触发预警，未登录行情时两页都为空
     */
    protected void getOrderData() {
        // Cleared first, so when the quote login info is null both pages end up empty instead of
        // keeping rows from an earlier load.
        mWaitTriggerList.clear();
        mAlreadyTriggerList.clear();
        QuoteLoginInfo info = EsDataApi.quoteLoginInfo();
        if (info == null) {
            return;
        }
        List<WaitTriggeredMonitorOrder> waitList = EsQuoteApi.getAllWaitTriggeredOrder();
        // A null result from the quote API leaves that page empty without affecting the other
        // page.
        if (waitList != null) {
            mWaitTriggerList.addAll(waitList);
        }
        List<TriggeredMonitorOrder> triggeredList = EsQuoteApi.getAllTriggeredOrder();
        if (triggeredList != null) {
            mAlreadyTriggerList.addAll(triggeredList);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshData() {
        getOrderData();
        // The adapters are null until initAdapter has run. Before then a refresh only reloads the
        // lists.
        if (mWaitAdapter != null) {
            // Sorting is applied to the shared list itself, so it must happen before the notify
            // that redraws from it.
            mWaitAdapter.sortListBySettingTime(mWaitTriggerList);
            mWaitAdapter.notifyDataSetChanged();
        }
        if (mTriggeredAdapter != null) {
            mTriggeredAdapter.sortListBySettingTime(mAlreadyTriggerList);
            mTriggeredAdapter.notifyDataSetChanged();
        }
    }

    private void setDeletePattern(boolean isDeletePattern) {
        mIsDeletePattern = isDeletePattern;
        // Any mode change resets select-all and its label, so the next choose-all tap always
        // selects every row.
        mIsChooseAll = false;
        mChooseAllTv.setText(R.string.es_activity_price_warn_choose_all);
        mChooseAllTv.setVisibility(isDeletePattern ? View.VISIBLE : View.GONE);
        mAddTv.setText(isDeletePattern ? R.string.es_activity_price_warn_cancel : R.string.es_activity_price_warn_add);
        // Only the waiting adapter has a delete mode; the triggered page deletes directly.
        mWaitAdapter.setIsDeletePattern(isDeletePattern);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setTriggerView() {
        View selected = mIsWaitTrigger ? mWaitTriggerView : mAlreadyTriggerView;
        View unselected = mIsWaitTrigger ? mAlreadyTriggerView : mWaitTriggerView;
        // Switching to the triggered page leaves delete mode, so the waiting page starts in normal
        // mode when the user comes back.
        if (!mIsWaitTrigger && mIsDeletePattern) {
            setDeletePattern(false);
        }
        mWaitRecyclerView.setVisibility(mIsWaitTrigger ? View.VISIBLE : View.GONE);
        mTriggeredRecyclerView.setVisibility(mIsWaitTrigger ? View.GONE : View.VISIBLE);
        mAddTv.setVisibility(mIsWaitTrigger ? View.VISIBLE : View.GONE);
        mChooseAllTv.setVisibility(mIsWaitTrigger && mIsDeletePattern ? View.VISIBLE : View.GONE);
        // The bottom bar is shown on both pages. The add and choose-all buttons inside it are
        // toggled above.
        mDeleteLayout.setVisibility(View.VISIBLE);

        TextView selectedTv = selected.findViewById(R.id.es_title_text);
        EsIconTextView selectedIcon = selected.findViewById(R.id.es_title_icon_arc);
        // Colors go through the skin engine rather than being set directly, so the selected tab
        // follows the current theme. The arc icon marks the selected tab; the other tab's icon
        // turns INVISIBLE so the layout keeps its space.
        EsSkinEngine.getInstance().setTextColor(selectedTv, R.color.es_theme_color_text_main_red);
        EsSkinEngine.getInstance().setTextColor(selectedIcon, R.color.es_theme_color_icon_main_red);
        selectedIcon.setVisibility(View.VISIBLE);
        TextView unselectedTv = unselected.findViewById(R.id.es_title_text);
        EsSkinEngine.getInstance().setTextColor(unselectedTv, R.color.es_theme_color_text_main_gray);
        unselected.findViewById(R.id.es_title_icon_arc).setVisibility(View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonitorEvent(MonitorEvent event) {
        switch (event.getAction()) {
            // Only these six action codes reload the lists; every other MonitorEvent action is
            // ignored.
            case 256:
            case 257:
            case 258:
            case 259:
            case 260:
            case 261:
                refreshData();
                break;
            default:
                break;
        }
    }
}
