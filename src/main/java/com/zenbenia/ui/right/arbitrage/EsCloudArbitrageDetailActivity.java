/*
 * Lists the orders mapped to one cloud arbitrage order, picked by the "OrderId" intent extra and
 * the current login account's company, user and address type. initPreData loads them through
 * EsDataApi, and initWidget binds the toolbar and recycler, builds a fixed contract column plus
 * scrollable order columns from the order header settings, and attaches an EsTradeOrderAdapter.
 * Titles and widths walk the same header list with the same skip and isShow filter, so the n-th
 * title matches the n-th width. Last, the "orderTime" sort view is clicked to apply a default
 * sort.
 */
package com.zenbenia.ui.right.arbitrage;

import android.text.TextUtils;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.trade.fragment.panel.EsTradeOrderAdapter;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;
import com.zenbenia.ui.widget.recyclerview.ListTitle;

import java.util.ArrayList;
import java.util.List;

public class EsCloudArbitrageDetailActivity extends EsBaseActivity {

    private EsBaseToolBar mToolBar;
    private EsRecyclerView mRecyclerView;
    private EsTradeOrderAdapter mOrderAdapter;
    /**
     * Starts empty so the adapter still gets a non-null list when there is no order id or no
     * account.
     */
    private List<OrderData> mData = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_cloud_arbitrage_detail_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        bindView();

        initView();

        sortIconDefaultState();
    }

    @Override
    protected void initPreData() {
        super.initPreData();

        String orderId = getIntent().getStringExtra("OrderId");
        EsLoginAccountData.LoginAccount account
                = EsLoginAccountData.getInstance().getCurrentAccount();
        // Missing id or no login leaves the list empty rather than querying.
        if (TextUtils.isEmpty(orderId) || account == null) {
            return;
        }
        mData = EsDataApi.getCloudArbitrageMappingOrderDataList(
                account.getCompanyNo(),
                account.getUserNo(),
                account.getAddrTypeNo(),
                orderId);
    }

    private void bindView() {
        mToolBar = findViewById(R.id.es_activity_cloud_arbitrage_detail_toolbar);
        mRecyclerView = findViewById(R.id.es_activity_cloud_arbitrage_detail_rv);
    }

    private void initView() {
        // One width array is shared by the recycler's right columns and the adapter rows so
        // headers and cells align.
        int[] moveTitleWidths = getMoveTitleWidths();

        mToolBar.setSimpleBack(getString(R.string.es_could_arbitrage_detail_activity_title));
        // Row height and left column width are dimension resources resolved through EsCareEngine.
        mRecyclerView.setViewHeight((int) EsCareEngine.getInstance().getDimenSize(R.dimen.x80));
        mRecyclerView.setLeftViewWidth((int) EsCareEngine.getInstance().getDimenSize(R.dimen.x260));
        mRecyclerView.setRightItemWidth(moveTitleWidths);
        mRecyclerView.setHeaderListData(getContractTitle(), getOrderTitleList());
        mOrderAdapter = new EsTradeOrderAdapter(this, mData, R.layout.es_trade_position_item_layout);
        mOrderAdapter.setItemViewWidth(moveTitleWidths);
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    private List<ListTitle> getOrderTitleList() {
        List<ListTitle> headerList = new ArrayList<>();

        List<EsMmkvBean> headerBeanList =
                EsTradeHeaderSettings
                        .getInstance()
                        .getOrderHeader(this);

        // 跳过第一个字段
        int start = 1;
        // Example: headers [a, b shown, c hidden, d shown] yield titles b and d; a is skipped by
        // index, c by isShow.
        for (int i = start, size = headerBeanList.size(); i < size; i++) {
            EsMmkvBean bean = headerBeanList.get(i);
            if (bean.isShow()) {
                ListTitle title = new ListTitle();
                title.setTitleId(bean.getId());
                title.setTitle(
                        EsTradeHeaderSettings.getInstance()
                                .getHeaderName(this, bean.getId()));
                // Sortability is looked up per header id under the "order_header_setting" key.
                title.setSort(
                        EsTradeHeaderSettings.getInstance()
                                .isSupportSortHeader(
                                        "order_header_setting",
                                        bean.getId()));
                headerList.add(title);
            }
        }

        return headerList;
    }

    private ListTitle getContractTitle() {
        // Fixed left column with id "name", always sortable.
        ListTitle title = new ListTitle();
        title.setTitle(getResources().getString(R.string.es_trade_item_contract_name));
        title.setTitleId("name");
        title.setSort(true);
        return title;
    }

    private int[] getMoveTitleWidths() {
        List<Integer> widths = new ArrayList<>();

        List<EsMmkvBean> headerBeanList =
                EsTradeHeaderSettings.getInstance()
                        .getOrderHeader(this);

        // 跳过第一个字段
        int start = 1;
        for (int i = start, size = headerBeanList.size(); i < size; i++) {
            EsMmkvBean bean = headerBeanList.get(i);
            if (bean.isShow()) {
                // getHeaderWidth returns a dimension resource id, which getDimenSize turns into
                // pixels.
                int width = EsTradeHeaderSettings.getInstance()
                        .getHeaderWidth(bean.getId());
                widths.add((int) EsCareEngine.getInstance().getDimenSize(width));
            }
        }

        // The recycler and adapter setters take int[], so the list is copied into a primitive
        // array of the same length.
        int[] result = new int[widths.size()];
        for (int i = 0; i < widths.size(); i++) {
            result[i] = widths.get(i);
        }
        return result;
    }

    /**
     * 默认按照委托时间排序
     */
    public void sortIconDefaultState(){
        // Stays null when no sort view has id "orderTime", and then no default sort is applied.
        EsQuoteSortView sortView = null;
        for (View view : mOrderAdapter.getSortViewList()){
            // Every sort view is assumed to be an EsQuoteSortView; any other type would throw
            // ClassCastException here.
            EsQuoteSortView sort = (EsQuoteSortView)view;
            if (sort.getViewId().equals("orderTime")){
                sortView = sort;
                break;
            }
        }
        if (sortView != null){
            // The increase flag is set before the simulated click, which passes a null view, so
            // the click starts from that state.
            sortView.setIsIncrease(true);
            sortView.onClick(null);
        }
    }
}
