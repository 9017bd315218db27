/*
 * Shows the trade page's bottom list, one tab at a time, for positions, pending orders, orders and
 * fills. Each tab has its own data list that stays a field across tab switches; initWidget marks
 * the chosen tab, builds the header from EsTradeHeaderSettings, creates a new adapter over that
 * tab's list and calls the tab's refresh method. The refresh methods reload a list for the current
 * login account and notify the adapter only when its tab is showing. Loading positions also
 * subscribes quotes, so refreshPositionProfit can later redraw the rows of the contract whose
 * quote changed. Tapping a row posts the item on EventBus.
 */
package com.zenbenia.ui.trade.fragment.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;
import com.zenbenia.ui.widget.recyclerview.ListTitle;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 交易页面底部列表：持仓(1)、挂单(2)、委托(3)、成交(4)
 */
public class EsTradePanelListView extends LinearLayout {

    /**
     * The tab constants run 1 to 4 in the same order as mTabViews, so the array index i maps to
     * tab i + 1 throughout the class.
     */
    public static final int TAB_POSITION = 1;
    public static final int TAB_PUT = 2;
    public static final int TAB_ORDER = 3;
    public static final int TAB_MATCH = 4;

    /**
     * Kept so tab clicks can rebuild the list with the context from the last initWidget call.
     */
    private Context mContext;
    private int mCurrentTab = TAB_POSITION;
    private TextView[] mTabViews;
    private EsRecyclerView mRecyclerView;

    /**
     * The four lists are final and reused: adapters are built over these exact instances, so
     * refreshing clears and refills them rather than replacing them.
     */
    private final List<PositionData> mPositionList = new ArrayList<>();
    private final List<OrderData> mPutList = new ArrayList<>();
    private final List<OrderData> mOrderList = new ArrayList<>();
    private final List<MatchData> mMatchList = new ArrayList<>();

    /**
     * An adapter stays null until its tab has been opened once, and each later visit to that tab
     * replaces it.
     */
    private EsTradePositionAdapter mPositionAdapter;
    private EsTradePutAdapter mPutAdapter;
    private EsTradeOrderAdapter mOrderAdapter;
    private EsTradeMatchAdapter mMatchAdapter;

    public EsTradePanelListView(Context context) {
        this(context, null);
    }

    public EsTradePanelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.es_trade_panel_list_view, this, true);
        mRecyclerView = findViewById(R.id.es_trade_panel_list_rv);
        mTabViews = new TextView[]{
                findViewById(R.id.es_trade_panel_list_tab_position),
                findViewById(R.id.es_trade_panel_list_tab_put),
                findViewById(R.id.es_trade_panel_list_tab_order),
                findViewById(R.id.es_trade_panel_list_tab_match)};
        for (int i = 0; i < mTabViews.length; i++) {
            // Array index 0 to 3 becomes tab 1 to 4, and a tap on the tab already shown does
            // nothing.
            final int tab = i + 1;
            mTabViews[i].setOnClickListener(v -> {
                if (tab != mCurrentTab) {
                    initWidget(mContext, tab);
                }
            });
        }
    }

    /**
     * 切换到指定列表并重新加载数据
     */
    public void initWidget(Context context, int currentTab) {
        mContext = context;
        // Any value outside 1 to 4 falls back to the position tab, so initWidget(ctx, 0) or
        // initWidget(ctx, 5) both show positions.
        mCurrentTab = (currentTab < TAB_POSITION || currentTab > TAB_MATCH) ? TAB_POSITION : currentTab;
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i + 1 == mCurrentTab);
            mTabViews[i].setTextColor(EsSkinEngine.getInstance().getColor(i + 1 == mCurrentTab
                    ? R.color.es_theme_color_text_main_red : R.color.es_theme_color_text_main_color));
        }

        String headerType;
        List<EsMmkvBean> headers;
        EsTradeHeaderSettings settings = EsTradeHeaderSettings.getInstance();
        // headerType is the key that isSupportSortHeader uses, and headers is the saved column
        // order for that tab.
        switch (mCurrentTab) {
            case TAB_PUT:
                headerType = "put_header_setting";
                headers = settings.getPutHeader(mContext);
                break;
            case TAB_ORDER:
                headerType = "order_header_setting";
                headers = settings.getOrderHeader(mContext);
                break;
            case TAB_MATCH:
                headerType = "match_header_setting";
                headers = settings.getMatchHeader(mContext);
                break;
            default:
                headerType = "position_header_setting";
                headers = settings.getPositionHeader(mContext);
                break;
        }

        // 第一列为合约名称，固定在左侧
        String contractTitle = headers.isEmpty() ? "" : settings.getHeaderName(mContext, headers.get(0).getId());
        // Entry 0 is always the fixed left column, even when hidden, so the loop starts at 1.
        // titles and widthList gain one entry each per shown column, so they stay the same length
        // and order. For example, with five headers and entry 3 hidden, there are three titles and
        // three widths.
        List<ListTitle> titles = new ArrayList<>();
        List<Integer> widthList = new ArrayList<>();
        for (int i = 1; i < headers.size(); i++) {
            EsMmkvBean bean = headers.get(i);
            if (!bean.isShow()) {
                continue;
            }
            ListTitle title = new ListTitle();
            title.setTitleId(bean.getId());
            title.setTitle(settings.getHeaderName(mContext, bean.getId()));
            title.setSort(settings.isSupportSortHeader(headerType, bean.getId()));
            titles.add(title);
            widthList.add((int) mContext.getResources().getDimension(settings.getHeaderWidth(bean.getId())));
        }
        // The recycler view and adapter take a primitive int[], so the boxed list is copied out.
        int[] widths = new int[widthList.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = widthList.get(i);
        }

        // Row height, the left column width and the right column widths must be set before the
        // header and adapter, so that header cells and item cells line up.
        mRecyclerView.setViewHeight((int) mContext.getResources().getDimension(R.dimen.x80));
        mRecyclerView.setLeftViewWidth(mContext.getResources().getDimensionPixelSize(R.dimen.x260));
        mRecyclerView.setRightItemWidth(widths);
        mRecyclerView.setHeaderListData(contractTitle, titles);

        switch (mCurrentTab) {
            case TAB_PUT:
                // Each tab switch builds a fresh adapter over the shared list. The refresh call
                // after setAdapter then reloads the data and notifies it, because mCurrentTab
                // already points at this tab.
                mPutAdapter = new EsTradePutAdapter(mContext, mPutList, R.layout.es_trade_put_item_layout);
                mPutAdapter.setItemViewWidth(widths);
                mPutAdapter.setCallback(new EsTradePutAdapter.Callback() {
                    @Override
                    public <T> void onItemSelected(T item) {
                        selectItem(item);
                    }

                    @Override
                    public void onTotalItemClick() {
                    }
                });
                mRecyclerView.setAdapter(mPutAdapter);
                refreshPutData();
                break;
            case TAB_ORDER:
                mOrderAdapter = new EsTradeOrderAdapter(mContext, mOrderList, R.layout.es_trade_position_item_layout);
                mOrderAdapter.setItemViewWidth(widths);
                mOrderAdapter.setCallback(new EsTradeOrderAdapter.Callback() {
                    @Override
                    public <T> void onItemSelected(T item) {
                        selectItem(item);
                    }

                    @Override
                    public void onTotalItemClick() {
                    }
                });
                mRecyclerView.setAdapter(mOrderAdapter);
                refreshOrderData();
                break;
            case TAB_MATCH:
                mMatchAdapter = new EsTradeMatchAdapter(mContext, mMatchList, R.layout.es_trade_position_item_layout);
                mMatchAdapter.setItemViewWidth(widths);
                mMatchAdapter.setCallback(new EsTradeMatchAdapter.Callback() {
                    @Override
                    public <T> void onItemSelected(T item) {
                        selectItem(item);
                    }

                    @Override
                    public void onTotalItemClick() {
                    }
                });
                mRecyclerView.setAdapter(mMatchAdapter);
                refreshMatchData();
                break;
            default:
                mPositionAdapter = new EsTradePositionAdapter(mContext, mPositionList, R.layout.es_trade_position_item_layout);
                mPositionAdapter.setItemViewWidth(widths);
                mPositionAdapter.setCallback(new EsTradePositionAdapter.Callback() {
                    @Override
                    public <T> void onItemSelected(T data) {
                        selectItem(data);
                    }

                    @Override
                    public void onTotalItemClick() {
                    }
                });
                mRecyclerView.setAdapter(mPositionAdapter);
                refreshPositionData();
                break;
        }
    }

    // 选中的持仓、委托或成交交给交易页面填入下单合约
    private <T> void selectItem(T data) {
        // Posts an event with code 100 that carries the tapped row's own object, which is a
        // PositionData, OrderData or MatchData depending on the tab.
        EsEventMessage.Builder builder = new EsEventMessage.Builder(100);
        builder.setData(data);
        EventBus.getDefault().post(builder.buildEvent());
    }

    /**
     * Queries the data layer directly and leaves mPositionList untouched. It returns null when no
     * account is current or the account has no positions.
     */
    public PositionData getFirstPositionData() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return null;
        }
        List<PositionData> list = EsDataApi.getSumPositionData(account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo());
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public void refreshPositionData() {
        // The list is cleared first, so with no current account or a null result the tab shows
        // empty instead of old data.
        mPositionList.clear();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            List<PositionData> list = EsDataApi.getSumPositionData(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo());
            if (list != null) {
                mPositionList.addAll(list);
            }
        }
        // When another tab is showing, the list is still refilled, and the next initWidget for
        // positions shows it without a notify.
        if (mPositionAdapter != null && mCurrentTab == TAB_POSITION) {
            mPositionAdapter.clearOpenItem();
            mPositionAdapter.notifyDataSetChanged();
        }
        // Quotes are subscribed on every position reload, whichever tab is showing.
        registerQuote();
    }

    public void refreshPutData() {
        mPutList.clear();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            List<OrderData> list = EsDataApi.getPutOrderData(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo());
            if (list != null) {
                mPutList.addAll(list);
            }
        }
        if (mPutAdapter != null && mCurrentTab == TAB_PUT) {
            // Open action rows are closed before the redraw, as in refreshPositionData, so an
            // expanded row doesn't stay attached to a different item.
            mPutAdapter.clearOpenItem();
            mPutAdapter.notifyDataSetChanged();
        }
    }

    public void refreshOrderData() {
        mOrderList.clear();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            List<OrderData> list = EsDataApi.getOrderData(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo(), true, "");
            if (list != null) {
                mOrderList.addAll(list);
            }
        }
        if (mOrderAdapter != null && mCurrentTab == TAB_ORDER) {
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    public void refreshMatchData() {
        mMatchList.clear();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            List<MatchData> list = EsTradeUtil.getMatchData(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo());
            if (list != null) {
                mMatchList.addAll(list);
            }
        }
        if (mMatchAdapter != null && mCurrentTab == TAB_MATCH) {
            mMatchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 订阅持仓合约行情，用于刷新浮动盈亏
     */
    public void registerQuote() {
        // The set removes duplicate contracts, so two positions in the same contract lead to one
        // subQuote call.
        Set<String> contractNos = new HashSet<>();
        for (PositionData data : mPositionList) {
            contractNos.add(data.getContractNo());
        }
        for (String contractNo : contractNos) {
            EsDataApi.subQuote(contractNo);
        }
    }

    /**
     * 行情变化时刷新该合约的持仓行及合计行
     */
    public void refreshPositionProfit(String contractNo) {
        // Returns early unless the position adapter exists and is showing, so quotes that arrive
        // on other tabs cost nothing.
        if (mPositionAdapter == null || mCurrentTab != TAB_POSITION || contractNo == null) {
            return;
        }
        // Every row with a matching contract is redrawn, which covers several positions in one
        // contract.
        for (int i = 0; i < mPositionList.size(); i++) {
            if (contractNo.equals(mPositionList.get(i).getContractNo())) {
                mPositionAdapter.notifyItemChanged(i);
            }
        }
        // The total row sits just after the data rows, so with three positions at rows 0 to 2 this
        // redraws row 3.
        mPositionAdapter.notifyItemChanged(mPositionList.size());
    }

    /**
     * 收起展开的操作行
     */
    public void clearOpenItem() {
        // Each adapter that has been created is handled, whether or not its tab is showing.
        if (mPositionAdapter != null) {
            mPositionAdapter.clearOpenItem();
        }
        if (mPutAdapter != null) {
            mPutAdapter.clearOpenItem();
        }
        if (mOrderAdapter != null) {
            mOrderAdapter.clearOpenItem();
        }
        if (mMatchAdapter != null) {
            mMatchAdapter.clearOpenItem();
        }
    }

    /**
     * 账号登录或切换时清空列表
     */
    public void clearPanelList() {
        // All four lists are emptied, and every adapter built so far is notified, so no tab shows
        // the old account's rows.
        mPositionList.clear();
        mPutList.clear();
        mOrderList.clear();
        mMatchList.clear();
        if (mPositionAdapter != null) {
            mPositionAdapter.notifyDataSetChanged();
        }
        if (mPutAdapter != null) {
            mPutAdapter.notifyDataSetChanged();
        }
        if (mOrderAdapter != null) {
            mOrderAdapter.notifyDataSetChanged();
        }
        if (mMatchAdapter != null) {
            mMatchAdapter.notifyDataSetChanged();
        }
    }
}
