/*
 * Shows the certificates of the logged-in account in a table with a fixed five-column header, and
 * lets the user refresh it. Each resume, and each tap on the toolbar refresh icon, asks
 * GuoMiManager to query certificates for the current account. The result comes back as a
 * TradeEvent over EventBus, which the activity listens to only between onStart and onStop, and the
 * adapter's whole list is replaced with it. mTitleArray must be filled before initAdapter reads it
 * to build the header.
 */
package com.zenbenia.ui.trade.activity;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.util.guomi.GuoMiManager;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.activity.adapter.EsGuoMiCertManagerAdapter;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;
import com.zenbenia.ui.widget.recyclerview.ListTitle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsCertManagerActivity extends EsBaseActivity{
    private EsRecyclerView mRecyclerView;
    private EsGuoMiCertManagerAdapter mAdapter;
    private String[] mTitleArray;
    /**
     * Dimension resource ids, one per header column in the same order as mTitleArray;
     * getMoveTitleWidths turns them into pixels, so both arrays must keep five entries in matching
     * order.
     */
    private final int[] TITLE_WIDTH = new int[]{
            R.dimen.x660, R.dimen.x260, R.dimen.x560, R.dimen.x560, R.dimen.x560
    };
    @Override
    protected int getContentView() {
        return R.layout.es_activity_guomi_cert_manager;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // The order here fixes the column order and must match TITLE_WIDTH index by index.
        mTitleArray = new String[]{
                getString(R.string.es_guomi_about_cert_manager_title_cert_id),
                getString(R.string.es_guomi_about_cert_manager_title_local_cert),
                getString(R.string.es_guomi_about_cert_manager_title_apply_date),
                getString(R.string.es_guomi_about_cert_manager_title_valid_date),
                getString(R.string.es_guomi_about_cert_manager_title_cert_mechanism)
        };
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar();
        initRecyclerView();
        initAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once stopped, results posted while the activity is hidden are not received; onResume
        // queries again when it returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onStart, so the subscriber is already registered when this query is
        // sent.
        queryCert();
    }

    private void queryCert() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // With no logged-in account no query is sent and the list keeps whatever it already shows.
        if (null != account) {
            GuoMiManager.getInstance().gmCertQuery(account.getCompanyNo(), account.getUserNo(),
                    account.getAddrTypeNo());
        }
    }

    private void initToolbar() {
        EsBaseToolBar toolBar = findViewById(R.id.es_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_guomi_about_cert_manager));
        toolBar.setRightIcons(new int[]{R.string.es_icon_refresh});

        // Only the first right-hand icon triggers a refresh; any other id is ignored.
        toolBar.setToolbarClickListener(resId -> {
            if (resId == R.id.toolbar_right_first) {
                queryCert();
                ToastHelper.showOnBlueBg("正在刷新证书信息");
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.es_activity_guomi_cert_manager_rv);
    }

    private void initAdapter() {
        final List<ListTitle> rightTitleList = getTitleList();

        int viewHeight = (int) getResources().getDimension(R.dimen.x80);
        mRecyclerView.setViewHeight(viewHeight);
        // A left width of zero means no pinned left column: all five titles go to the scrolling
        // right part, with an empty left header.
        mRecyclerView.setLeftViewWidth(0);
        mRecyclerView.setRightItemWidth(getMoveTitleWidths());
        mRecyclerView.setHeaderListData("", rightTitleList);

        // The adapter starts with no data; rows appear only after the query result event sets the
        // list.
        mAdapter = new EsGuoMiCertManagerAdapter(this, null, R.layout.es_guomi_cert_manager_item_layout);
        mRecyclerView.setAdapter(mAdapter);
    }

    private List<ListTitle> getTitleList() {
        List<ListTitle> titles = new ArrayList<>();
        for (String titleName : mTitleArray) {
            ListTitle title = new ListTitle();
            title.setTitle(titleName);
            titles.add(title);
        }
        return titles;
    }

    private int[] getMoveTitleWidths() {
        final int[] widthAry = new int[TITLE_WIDTH.length];
        for (int i = 0; i < TITLE_WIDTH.length; i++) {
            // getDimension returns pixels as a float and the cast truncates, so 660.7 becomes 660.
            widthAry[i] = (int) getResources().getDimension(TITLE_WIDTH[i]);
        }
        return widthAry;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TradeEvent event) {
        int action = event.getAction();

        event.getSrvErrorCode();
        Object data = event.getData();
        // certificate query result
        if (action == 5121) {
            // Raw cast: a payload that is not a List would throw ClassCastException here.
            List list = (List) data;
            mAdapter.setDataList(list);
            // The whole list is replaced, so the full data set is redrawn.
            mAdapter.notifyDataSetChanged();
        }
    }
}
