/*
 * Shows the current account's risk data in two switchable tabs: a scrolling list of positions and
 * a grid of commodity names. Each time the activity resumes, it registers with EventBus and sends
 * two queries for the account. Results come back as trade events on the main thread. An event with
 * action 5633 rebuilds the commodity grid, and one with action 5634 refreshes the position
 * adapter. Clicking a tab title swaps which of the two views is visible and restyles both titles.
 */
package com.zenbenia.ui.trade.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.trade.bean.TrdRiskTotalPositionQryData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.activity.adapter.EsRiskPositionAdapter;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;
import com.zenbenia.ui.widget.recyclerview.ListTitle;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsRiskCommodityActivity extends EsBaseActivity {

    private EsBaseToolBar mBaseToolBar;
    private View mRiskPositionView;
    private View mRiskCommodityView;
    private EsRecyclerView mPositionRecyclerView;
    private RelativeLayout mCommodityLayout;
    private GridLayout mCommodityGridLayout;
    private EsRiskPositionAdapter mPositionAdapter;

    /**
     * Dimension resource ids, one per scrollable column of the position list; getMoveTitleWidths
     * turns them into pixel widths in this order.
     */
    private final int[] WAIT_MOVE_TITLE_WIDTH = {R.dimen.x120, R.dimen.x200,
            R.dimen.x200, R.dimen.x200};

    private int COLUMN_NUM = 3;

    /**
     * Both lists are replaced whole by the lists carried in trade events, never edited in place.
     */
    private List<String> mRiskCommodityNoList = new ArrayList<>();
    private List<TrdRiskTotalPositionQryData> mRiskPositionList = new ArrayList<>();
    private int mCheckPosition = 1;    // 1：持仓， 2：品种

    @Override
    protected int getContentView() {
        return R.layout.es_activity_es_risk_commodity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mBaseToolBar = findViewById(R.id.es_activity_risk_commodity_toolbar);
        mRiskPositionView = findViewById(R.id.es_title_left);
        mRiskCommodityView = findViewById(R.id.es_title_right);
        mPositionRecyclerView = findViewById(R.id.es_activity_risk_position_rv);
        mCommodityLayout = findViewById(R.id.es_activity_risk_commodity_ll);
        mCommodityGridLayout = findViewById(R.id.es_activity_risk_commodity_gridlayout);

        initViewValue();
    }

    @Override
    protected void initData() {
        super.initData();

        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        // Together with the unregister in onPause, this means events are received only while the
        // activity is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Queries are sent on every resume, so data missed while paused is fetched again; the
        // answers arrive later through tradeEvent.
        askRiskData();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 给View设置值数据
     */
    private void initViewValue() {
        mBaseToolBar.setSimpleBack(getString(R.string.es_activity_risk_commodity));
        if (mPositionRecyclerView != null) {
            ((TextView) mRiskPositionView.findViewById(R.id.es_title_text)).setText(R.string.es_activity_risk_position);
            ((TextView) mRiskCommodityView.findViewById(R.id.es_title_text)).setText(R.string.es_activity_risk_commodity);

            // Both tab titles share changeItem, which tells them apart by view id.
            mRiskPositionView.setOnClickListener(view -> changeItem(view));
            mRiskCommodityView.setOnClickListener(view -> changeItem(view));

            // The screen starts on the position tab, matching the initial mCheckPosition of 1.
            setArcTitleSelect(mRiskPositionView);
            setArcTitleUnSelect(mRiskCommodityView);
        }
    }

    private void changeItem(View view) {
        View mNewView;
        View mOldView;

        // Any view other than es_title_left counts as the commodity tab. The chosen tab's content
        // is shown and the other's is hidden (GONE), then the titles are restyled.
        if (view.getId() == R.id.es_title_left) {
            mCheckPosition = 1;

            mNewView = mRiskPositionView;
            mOldView = mRiskCommodityView;

            mPositionRecyclerView.setVisibility(View.VISIBLE);
            mCommodityLayout.setVisibility(View.GONE);
        } else {
            mCheckPosition = 2;

            mNewView = mRiskCommodityView;
            mOldView = mRiskPositionView;

            mPositionRecyclerView.setVisibility(View.GONE);
            mCommodityLayout.setVisibility(View.VISIBLE);
        }
        setArcTitleSelect(mNewView);
        setArcTitleUnSelect(mOldView);
    }

    /**
     * 标题栏字体颜色和显示和隐藏
     */
    private void setArcTitleSelect(View view) {
        // A selected title gets red text and a visible red arc icon. setArcTitleUnSelect turns the
        // text gray and makes the icon INVISIBLE, which keeps its space, so the title does not
        // shift when tabs change.
        TextView titleText = view.findViewById(R.id.es_title_text);
        EsIconTextView arcIcon = view.findViewById(R.id.es_title_icon_arc);

        EsSkinEngine.getInstance().setTextColor(titleText, R.color.es_theme_color_text_main_red);
        EsSkinEngine.getInstance().setTextColor(arcIcon, R.color.es_theme_color_icon_main_red);
        arcIcon.setVisibility(View.VISIBLE);
    }

    private void setArcTitleUnSelect(View view) {
        TextView titleText = view.findViewById(R.id.es_title_text);
        EsIconTextView arcIcon = view.findViewById(R.id.es_title_icon_arc);

        EsSkinEngine.getInstance().setTextColor(titleText, R.color.es_theme_color_text_main_gray);
        arcIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化持仓列表
     */
    private void initAdapter() {
        // Uses mPositionRecyclerView, so initWidget must have run first. The header combines a
        // fixed left column titled with the contract string and right columns titled from
        // es_risk_position_right_title_name. The adapter starts with the empty mRiskPositionList
        // until tradeEvent supplies data.
        mPositionRecyclerView.setViewHeight((int) getResources().getDimension(R.dimen.x80));
        mPositionRecyclerView.setLeftViewWidth((int) getResources().getDimension(R.dimen.x260));
        mPositionRecyclerView.setRightItemWidth(getMoveTitleWidths());
        mPositionRecyclerView.setHeaderListData(getResources().getString(R.string.es_activity_conditional_order_contract),
                getTitleList());

        mPositionAdapter = new EsRiskPositionAdapter(this, mRiskPositionList, R.layout.es_risk_position_item_layout);
        mPositionRecyclerView.setAdapter(mPositionAdapter);
    }

    private List<ListTitle> getTitleList() {
        List<ListTitle> list = new ArrayList<>();
        String[] arrays = getResources().getStringArray(R.array.es_risk_position_right_title_name);
        for (String a : arrays) {
            ListTitle title = new ListTitle();
            title.setTitle(a);
            list.add(title);
        }
        return list;
    }

    private int[] getMoveTitleWidths() {
        // getDimension returns float pixels and the cast truncates, so 200.7 becomes 200.
        int[] moveTitleWidths = new int[WAIT_MOVE_TITLE_WIDTH.length];
        for (int i = 0; i < WAIT_MOVE_TITLE_WIDTH.length; i++) {
            moveTitleWidths[i] = (int) getResources().getDimension(WAIT_MOVE_TITLE_WIDTH[i]);
        }
        return moveTitleWidths;
    }

    private void refreshCommodityGridLayout() {
        // The grid is rebuilt from scratch on each call, so cells from an earlier list do not
        // remain.
        mCommodityGridLayout.removeAllViews();
        mCommodityGridLayout.setColumnCount(COLUMN_NUM);
        int cellNum = 0;

        for (String commodityNo : mRiskCommodityNoList) {
            View view = LayoutInflater.from(mCommodityGridLayout.getContext())
                    .inflate(R.layout.es_offer_plate_setting_item, mCommodityGridLayout, false);
            EsSkinEngine.getInstance().setBackgroundColor(view, R.color.es_theme_color_bg_main_color);

            EsFixTextView plate = view.findViewById(R.id.es_offer_setting_item_plate);
            // The cell is inflated before this lookup, but a number with no Commodity is skipped
            // without being added. cellNum therefore counts only the cells actually placed.
            Commodity commodity = EsDataApi.getCommodity(commodityNo);
            if (commodity == null) {
                continue;
            }
            plate.setText(commodity.getCommodityName());
            EsSkinEngine.getInstance().setBackgroundDrawable(plate, R.drawable.es_bg_offer_plate_setting_item);
            EsSkinEngine.getInstance().setTextColor(plate, R.color.es_offer_plate_text_color);

            mCommodityGridLayout.addView(view);
            cellNum++;
        }

        // One row more than the full rows, e.g. 7 cells with 3 columns gives 7 / 3 + 1 = 3 rows.
        mCommodityGridLayout.setRowCount((cellNum / COLUMN_NUM) + 1);

        // For example, 7 cells give 7 % 3 = 1, so residueNum is 2 and two invisible cells fill the
        // last row out to three.
        int dataNum = cellNum % COLUMN_NUM;
        int residueNum = COLUMN_NUM - dataNum;

        // residueNum equals COLUMN_NUM only when the cell count divides evenly (including no
        // cells), and then no padding is added.
        if (residueNum < COLUMN_NUM) {
            for (int i = 0; i < residueNum; i++) {
                View view = LayoutInflater.from(mCommodityGridLayout.getContext())
                        .inflate(R.layout.es_offer_plate_setting_item, mCommodityGridLayout, false);
                view.setVisibility(View.INVISIBLE);
                mCommodityGridLayout.addView(view);
            }
        }
    }

    private void askRiskData() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // With no current account, no query is sent and both views keep what they already show.
        if (account == null) {
            return;
        }
        EsDataApi.qryRiskTotalPosition(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        EsDataApi.qryRiskSettleCommodity(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // ThreadMode.MAIN delivers events on the main thread, so views are updated directly. Other
        // actions, and data that is not a List, are ignored.
        int action = event.getAction();
        Object data = event.getData();
        if (action == 5633) {
            if (data instanceof List) {
                mRiskCommodityNoList = (List<String>) data;
                refreshCommodityGridLayout();
            }
        } else if (action == 5634) {
            if (data instanceof List) {
                mRiskPositionList = (List<TrdRiskTotalPositionQryData>) data;
                // The adapter is given the new list itself, and the whole list is redrawn because
                // its size may have changed.
                mPositionAdapter.setDataList(mRiskPositionList);
                mPositionAdapter.notifyDataSetChanged();
            }
        }
    }
}
