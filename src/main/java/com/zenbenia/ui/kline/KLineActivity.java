/*
 * Shows one contract's intraday chart, period K-line chart, order-book detail and news behind a
 * bottom tab bar, with a right-side settings panel and a magnifier overlay, and lets the user step
 * through a list of contracts. The chart views read contract, period and tab from the shared
 * EsKLineData singleton, so initPreData seeds that singleton before the layout is built.
 * changeContract is the one path that moves quote and history subscriptions and refreshes the
 * views. Subscriptions are dropped in onPause and restored in onResume, and this screen's period
 * and tab are saved and restored around them because another K-line screen can rewrite EsKLineData
 * in between.
 */
package com.zenbenia.ui.kline;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.kline.view.EsAnalysisLinesView;
import com.zenbenia.ui.kline.view.EsKLineBaseView;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.kline.view.EsKLineDetailView;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.kline.view.EsKlineZceNewsView;
import com.zenbenia.ui.option.EsTabListAdapter;
import com.zenbenia.ui.widget.EsSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * K线界面：标题栏（合约、收藏、画线、快捷交易、F10等），分时/K线/盘口/资讯页，底部导航切换页面，
 * 标题栏左右滑动切换合约
 */
@Route(path = "/quote/klineActivity")
public class KLineActivity extends EsBaseActivity implements EsKlineToolbar.KLineToolbarClickListener,
        EsTabListAdapter.OnTabChange {

    // 底部导航：0资讯、1盘口、2分时、3K线、4交易
    private static final int TAB_NEWS = 0;
    private static final int TAB_PANEL = 1;
    private static final int TAB_MIN = 2;
    private static final int TAB_KLINE = 3;
    private static final int TAB_TRADE = 4;

    private EsKlineToolbar mToolbar;
    private EsKLineMinView mMinView;
    private EsKLineDayView mDayView;
    private EsKLineDetailView mDetailView;
    private EsKlineZceNewsView mNewsView;
    private EsAnalysisLinesView mAnalysisLinesView;
    private RecyclerView mPeriodRecycler;
    private EsKlineBottomView mBottomView;
    private EsTabListAdapter mPeriodAdapter;
    // 右侧面板：画线预警、区间统计、常用指标等K线功能
    private EsSetting mSettingPanel;
    // 拖动画线、预警线或分析线时显示的放大图
    private KLineMagnifierView mMagnifierView;
    /**
     * Copy of the latest ACTION_DOWN, kept because the long-click callback receives no event;
     * obtain copies it because the framework reuses the original event object.
     */
    private MotionEvent mChartDownEvent;

    /**
     * Contracts the title bar swipes through; mIndex points into this list and wraps around in
     * switchContract.
     */
    private final List<Contract> mContractList = new ArrayList<>();
    private int mIndex;
    private String mStartPeriod;
    /**
     * Intraday page unless the intent gives a period or an explicit page.
     */
    private int mStartPage = TAB_MIN;
    // 离开时本页的周期与页签：画线管理→查看K线打开的另一K线页会改掉共用的EsKLineData
    private KLinePeriod mPeriod;
    private int mTab;

    @Override
    protected int getContentView() {
        return R.layout.es_kline_activity;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        Intent intent = getIntent();
        String contractNo = intent.getStringExtra(EsUIApi.KEY_CONTRACT_NO);
        List<String> contractNoList = intent.getStringArrayListExtra(EsUIApi.KEY_CONTRACT_LIST);
        // An explicit contract list takes precedence over the favourites source; numbers that
        // don't resolve to a contract are left out.
        if (contractNoList != null) {
            for (String no : contractNoList) {
                Contract contract = EsDataApi.getQuoteContract(no);
                if (contract != null) {
                    mContractList.add(contract);
                }
            }
        } else if (intent.getIntExtra(EsUIApi.KEY_SOURCE, 0) == 1) {
            // 来源为自选时按自选列表切换合约
            mContractList.addAll(EsFavoriteListData.getInstance().getFavoriteContractArrayList());
        }
        mIndex = intent.getIntExtra(EsUIApi.KEY_INDEX, 0);
        if (!TextUtils.isEmpty(contractNo)) {
            // A given contract number overrides KEY_INDEX. If it isn't in the list it is inserted
            // at position 0: a list of 3 becomes 4 with mIndex 0. If the lookup fails, mIndex 0
            // still points at the first existing entry, or past an empty list, which initData then
            // rejects.
            mIndex = -1;
            for (int i = 0; i < mContractList.size(); i++) {
                if (contractNo.equals(mContractList.get(i).getContractNo())) {
                    mIndex = i;
                    break;
                }
            }
            if (mIndex < 0) {
                Contract contract = EsDataApi.getQuoteContract(contractNo);
                if (contract != null) {
                    mContractList.add(0, contract);
                }
                mIndex = 0;
            }
        }
        mStartPeriod = intent.getStringExtra(EsUIApi.KEY_PERIOD);
        if (!TextUtils.isEmpty(mStartPeriod)) {
            // A period switches the default page to K-line, but an explicit KEY_PAGE read next
            // still wins.
            mStartPage = TAB_KLINE;
        }
        mStartPage = intent.getIntExtra(EsUIApi.KEY_PAGE, mStartPage);

        // 视图构造时按EsKLineData的合约、周期和指标建图，须在加载布局前设置；横屏时标题栏与各图用横屏布局
        EsKLineData.getInstance().init(getApplicationContext());
        EsKLineData.getInstance().setLand(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        EsKLineData.getInstance().initParamData();
        // An out-of-range index leaves the contract unset; initData then closes the screen.
        if (mIndex >= 0 && mIndex < mContractList.size()) {
            EsKLineData.getInstance().setContract(mContractList.get(mIndex));
        }
        List<KLinePeriod> periods = EsKLineData.getInstance().getKLinePeriods();
        KLinePeriod startPeriod = !TextUtils.isEmpty(mStartPeriod) ? KLinePeriod.getPeriodObject(mStartPeriod)
                : (periods.isEmpty() ? new KLinePeriod('D', 1) : periods.get(0));
        EsKLineData.getInstance().setCurrentPeriods(startPeriod);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar = findViewById(R.id.es_kline_activity_toolbar);
        mMinView = findViewById(R.id.es_kline_activity_min_view);
        mDayView = findViewById(R.id.es_kline_activity_day_view);
        mDetailView = findViewById(R.id.es_kline_activity_detail_view);
        mNewsView = findViewById(R.id.es_kline_activity_news_view);
        mAnalysisLinesView = findViewById(R.id.es_kline_activity_analysis_lines_view);
        mPeriodRecycler = findViewById(R.id.es_kline_activity_period_recycler);
        mBottomView = findViewById(R.id.es_kline_activity_bottom_view);

        mToolbar.setToolbarClickListener(this);
        // 分时与K线图的触摸交给图表：十字光标、缩放拖动、画线与区间统计
        View.OnTouchListener chartTouch = (v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mChartDownEvent = MotionEvent.obtain(event);
            }
            ((EsKLineBaseView) v).onViewTouchEvent(event, false);
            // After the chart handles the event, the default onTouchEvent still runs so the view's
            // long-click detection keeps working; returning true consumes the gesture.
            v.onTouchEvent(event);
            return true;
        };
        // 长按图表显示十字光标，不抬手拖动时光标随手指移动
        View.OnLongClickListener chartLongPress = v -> {
            ((EsKLineBaseView) v).setLongPress(true);
            ((EsKLineBaseView) v).onLongPress(mChartDownEvent);
            return true;
        };
        mMinView.setOnTouchListener(chartTouch);
        mDayView.setOnTouchListener(chartTouch);
        mMinView.setOnLongClickListener(chartLongPress);
        mDayView.setOnLongClickListener(chartLongPress);

        mPeriodRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPeriodAdapter = new EsTabListAdapter(this);
        List<KLinePeriod> periods = EsKLineData.getInstance().getKLinePeriods();
        mPeriodAdapter.setList(periods);
        mPeriodAdapter.setStartPeriod(EsKLineData.getInstance().getCurrentPeriods().getPeriodString());
        mPeriodAdapter.setListener(this);
        // 周期标签按列表宽度均分，列表排出宽度后再装入标签
        mPeriodRecycler.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The adapter is attached only once the list has a real width, posted so it runs after
            // the current layout pass; the null check stops later layout changes from resetting
            // it.
            if (right > left) {
                mPeriodRecycler.post(() -> {
                    if (mPeriodRecycler.getAdapter() == null) {
                        mPeriodRecycler.setAdapter(mPeriodAdapter);
                    }
                });
            }
        });

        mSettingPanel = new EsSetting(this) {
            @Override
            protected String getItemString() {
                return mContext.getString(R.string.es_kline_right_plate_configuration);
            }

            @Override
            protected void goSearch() {
                // The "KLineActivity" tag comes back in the search result, and onEvent matches it
                // to switch contracts here.
                EsUIApi.startSearchActivity("KLineActivity");
            }

            @Override
            protected void onTagClick(String key) {
                if (KEY_ITEM_INTERVAL_STATISTICS.equals(key)) {
                    // Turns on the interval-statistics mode before the base class handles the tag.
                    EsKLineData.getInstance().setInAreaCountModel(true);
                }
                super.onTagClick(key);
            }
        };
        mSettingPanel.setAdapterKline(true);
        mSettingPanel.setVisibility(View.GONE);
        FrameLayout content = findViewById(R.id.es_kline_activity_content);
        // Overlaid on the end edge at full height; hidden until onClickMenu toggles it.
        content.addView(mSettingPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        // Tabs 0 to 4 all route through selectTab, including the trade tab.
        for (int i = TAB_NEWS; i <= TAB_TRADE; i++) {
            final int tab = i;
            mBottomView.getTabViewByIndex(i).setOnClickListener(v -> selectTab(tab));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Closes when there is no valid contract, before anything is subscribed or registered.
        if (mContractList.isEmpty() || mIndex < 0 || mIndex >= mContractList.size()) {
            finish();
            return;
        }
        // 跳转交易登录时本页暂停，登录页关闭前发出的回到K线事件也要收到
        EventBus.getDefault().register(this);
        changeContract(mContractList.get(mIndex));
        selectTab(mStartPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EsKLineData data = EsKLineData.getInstance();
        // Reference comparisons: if any of contract, period or tab differs from what this screen
        // left, another screen changed the shared data, and changeContract restores it and
        // resubscribes.
        if (mPeriod != null && (mContractList.get(mIndex) != data.getContract() || mPeriod != data.getCurrentPeriods()
                || mTab != data.getTabCurrentIndex())) {
            // 回到前台时换回本页的合约、周期与页签，重新取K线、行情与该合约的画线
            data.setCurrentPeriods(mPeriod);
            data.setTabCurrentIndex(mTab);
            changeContract(mContractList.get(mIndex));
        } else {
            // 按存储重读画线：画线管理中删除的线不再画
            data.setContract(data.getContract());
            // Restores the subscriptions that onPause dropped.
            subscribe();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unSubscribe();
        // Saved after unSubscribe, which still reads the contract from EsKLineData.
        mPeriod = EsKLineData.getInstance().getCurrentPeriods();
        mTab = EsKLineData.getInstance().getTabCurrentIndex();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also closes any toolbar pop-ups and releases the analysis-lines view so neither outlives
        // the screen.
        EventBus.getDefault().unregister(this);
        mToolbar.dismissAllWindows();
        mAnalysisLinesView.unregister();
    }

    private void subscribe() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract != null) {
            EsDataApi.subQuote(contract.getContractNo());
            EsDataApi.subHisQuote(contract.getContractNo());
        }
    }

    private void unSubscribe() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract != null) {
            EsDataApi.unSubQuote(contract.getContractNo());
            EsDataApi.unSubHisQuote(contract.getContractNo());
        }
    }

    /**
     * 切换当前合约：取消原合约订阅，订阅新合约并刷新各页面
     */
    private void changeContract(Contract contract) {
        // unSubscribe reads the contract still held in EsKLineData, so it must run before
        // setContract; in the other order the old contract would stay subscribed.
        unSubscribe();
        EsKLineData.getInstance().setContract(contract);
        EsKLineData.getInstance().getStrategyOrder();
        subscribe();
        mToolbar.updateContract();
        mToolbar.setRightIcons();
        mDetailView.updateContract();
        // Both charts are cleared so bars of the previous contract aren't drawn while the new
        // history loads.
        mDayView.clearData();
        mMinView.clearData();
        mMinView.setBetData();
        EsKLineData.getInstance().calculateCostPriceInBackground(this);
        refreshCurrentTab();
    }

    private void selectTab(int tab) {
        if (tab == TAB_TRADE) {
            // The trade tab opens quick trade in the toolbar and leaves the current page and tab
            // selection unchanged.
            mToolbar.showQuickTrade();
            return;
        }
        // Written first because setRightIcons and refreshCurrentTab read the tab index from
        // EsKLineData.
        EsKLineData.getInstance().setTabCurrentIndex(tab);
        // 标题栏图标随页面切换
        mToolbar.setRightIcons();
        mNewsView.setVisibility(tab == TAB_NEWS ? View.VISIBLE : View.GONE);
        mDetailView.setVisibility(tab == TAB_PANEL ? View.VISIBLE : View.GONE);
        mMinView.setVisibility(tab == TAB_MIN ? View.VISIBLE : View.GONE);
        mDayView.setVisibility(tab == TAB_KLINE ? View.VISIBLE : View.GONE);
        // The period strip is shown only with the K-line page.
        mPeriodRecycler.setVisibility(tab == TAB_KLINE ? View.VISIBLE : View.GONE);
        for (int i = TAB_NEWS; i <= TAB_TRADE; i++) {
            mBottomView.getTabViewByIndex(i).setSelected(i == tab);
        }
        refreshCurrentTab();
    }

    private void refreshCurrentTab() {
        // Refreshes only the page of the current tab, so hidden pages do no work.
        switch (EsKLineData.getInstance().getTabCurrentIndex()) {
            case TAB_NEWS:
                mNewsView.show();
                break;
            case TAB_PANEL:
                mDetailView.invalidate();
                break;
            case TAB_MIN:
                mMinView.setAdapterData();
                mMinView.invalidate();
                break;
            case TAB_KLINE:
                mDayView.updateAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * 在图表左上角放大显示所选线附近的行情
     */
    private void showMagnifier() {
        // The overlay is inflated on first use and then reused; later calls only refill and show
        // it.
        if (mMagnifierView == null) {
            FrameLayout content = findViewById(R.id.es_kline_activity_content);
            content.addView(getLayoutInflater().inflate(R.layout.es_kline_amplify_view_layout, content, false));
            mMagnifierView = findViewById(R.id.es_kline_amplify_view);
        }
        // Takes intraday data when the intraday view is visible, otherwise the K-line data with
        // its indicator parameters and sub-chart extremes.
        boolean isMin = mMinView.getVisibility() == View.VISIBLE;
        mMagnifierView.setMin(isMin);
        if (isMin) {
            mMagnifierView.setMinDataList(mMinView.getDataList(), mMinView.getPriceScope());
        } else {
            mMagnifierView.setKLineDataAndParam(mDayView.getDataList(), mDayView.getParamData(), mDayView.getPriceScope());
            mMagnifierView.setLowHighData(mDayView.getSubHighPosition(), mDayView.getSubLowPosition());
        }
        mMagnifierView.startCalculateView();
        mMagnifierView.invalidate();
        ((View) mMagnifierView.getParent()).setVisibility(View.VISIBLE);
        mToolbar.setDrawWarnWindowInvisible();
        mDayView.invalidate();
        mMinView.invalidate();
    }

    private void switchContract(int offset) {
        if (mContractList.size() <= 1) {
            return;
        }
        // Wraps around in both directions. With size 5, index 4 and offset 1 give (4+1+5)%5 = 0,
        // and index 0 with offset -1 gives (0-1+5)%5 = 4; adding the size keeps the sum
        // non-negative.
        mIndex = (mIndex + offset + mContractList.size()) % mContractList.size();
        changeContract(mContractList.get(mIndex));
    }

    @Override
    public void exchangeTab(KLinePeriod period) {
        // A period change reloads only the K-line chart; the intraday chart does not depend on the
        // period.
        EsKLineData.getInstance().setCurrentPeriods(period);
        mDayView.clearData();
        mDayView.updateAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        Contract contract = EsKLineData.getInstance().getContract();
        // Only action 32 for the contract now in EsKLineData is handled.
        if (event.getAction() != 32 || contract == null || !contract.getContractNo().equals(event.getContractNo())) {
            return;
        }
        mToolbar.updateBetData();
        mDayView.setBetData();
        if (mMinView.getVisibility() == View.VISIBLE) {
            mMinView.setAdapterData();
        }
        mDetailView.invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hisQuoteEvent(HisQuoteEvent event) {
        Contract contract = EsKLineData.getInstance().getContract();
        // 停在后台时（上面是另一K线页）不取K线：共用的合约是那一页的
        if (event.getAction() != 64 || contract == null
                || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                || (event.getContractNo() != null && !contract.getContractNo().equals(event.getContractNo()))) {
            return;
        }
        // Events of kline type 'T' also redraw the detail page.
        if (event.getKLineType() == 'T') {
            mDetailView.invalidate();
        }
        // Only the visible chart reloads.
        if (mDayView.getVisibility() == View.VISIBLE) {
            mDayView.updateHisData(event.getKLineType());
        } else if (mMinView.getVisibility() == View.VISIBLE) {
            mMinView.setAdapterData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // 委托变化刷新快捷交易的撤单按钮与图上的委托线，持仓变化刷新平仓按钮
        if (event.getAction() == 99) {
            mToolbar.updateTradeOrder();
            // Refetches the orders drawn on the charts, then redraws both charts.
            EsKLineData.getInstance().getStrategyOrder();
            mDayView.invalidate();
            mMinView.invalidate();
        } else if (event.getAction() == 101) {
            mToolbar.updateBetData();
            // Cost price is recomputed off the main thread after a position change.
            EsKLineData.getInstance().calculateCostPriceInBackground(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kLineEvent(KLineEvent event) {
        // 停在后台时不随标题栏滑动换合约：滑动来自上面的另一K线页
        if ((event.getAction() == 1901 || event.getAction() == 1902)
                && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        switch (event.getAction()) {
            case 1901:
                switchContract(1);
                break;
            case 1902:
                switchContract(-1);
                break;
            case 2132:
                // The payload is only checked to be a List; its elements are cast to HisQuoteData
                // when the toolbar reads them.
                if (event.getData() instanceof List) {
                    mToolbar.updateAreaCountInfo((List<HisQuoteData>) event.getData());
                }
                break;
            case 1002:
                // 右侧面板的常用指标
                mDayView.showIndexDialog();
                break;
            case 2116:
            case 2118:
                // Actions 2116 and 2118 show the magnifier, and 2117 hides it and shows the
                // draw-warn window again. Any other action just redraws both charts.
                showMagnifier();
                break;
            case 2117:
                if (mMagnifierView != null) {
                    ((View) mMagnifierView.getParent()).setVisibility(View.GONE);
                }
                mToolbar.setDrawWarnWindowVisible();
                mDayView.invalidate();
                mMinView.invalidate();
                break;
            default:
                mDayView.invalidate();
                mMinView.invalidate();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage msg) {
        // 右侧面板点选后关闭，标题栏图标随所选模式（画线预警、区间统计）刷新
        if (msg.getAction() == 12) {
            mSettingPanel.setVisibility(View.GONE);
            mToolbar.setRightIcons();
            mDayView.invalidate();
            mMinView.invalidate();
        } else if (msg.getSender() == 6 && msg.getAction() == 10 && "KLineActivity".equals(msg.getData())) {
            // 标题栏或右侧面板搜索选中合约后切换到该合约
            Contract contract = EsDataApi.getQuoteContract(msg.getContent());
            if (contract != null) {
                if (!mContractList.contains(contract)) {
                    // A contract not yet in the list is inserted right after the current one: [A,
                    // B, C] at index 0 with D selected becomes [A, D, B, C] at index 1, and
                    // indexOf finds an existing contract otherwise.
                    mContractList.add(mIndex + 1, contract);
                }
                mIndex = mContractList.indexOf(contract);
                changeContract(contract);
            }
        } else if ((msg.getAction() == 2125 || msg.getAction() == 2126) && EsKLineData.getInstance().isNeedJumpToKLine()) {
            // 快捷交易、画线下单跳转交易登录，登录成功后回到K线重新打开对应窗口
            if (msg.getAction() == 2125) {
                mToolbar.showQuickTrade();
            } else {
                mToolbar.showDrawModel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves quick trade and only then closes the screen.
        if (mToolbar.isInQuickTrade()) {
            mToolbar.exitQuickTrade();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onClickMenu() {
        mSettingPanel.setVisibility(mSettingPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickFavorite() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }
        // 标题栏的收藏图标切换自选并刷新图标
        mToolbar.updateFavoriteIcon(contract);
    }

    @Override
    public void onClickDrawLine() {
        // Toggles analysis-line mode together with its view, then redraws both charts so lines
        // appear or disappear.
        if (EsKLineData.getInstance().isAnalysisLine()) {
            EsKLineData.getInstance().setIsAnalysisLine(false);
            mAnalysisLinesView.hide();
        } else {
            EsKLineData.getInstance().setIsAnalysisLine(true);
            mAnalysisLinesView.show();
        }
        mDayView.invalidate();
        mMinView.invalidate();
    }

    @Override
    public void onClickDrawLineOrder() {
        mToolbar.showDrawModel();
    }

    @Override
    public void onClickFastTrade() {
        if (mToolbar.isInQuickTrade()) {
            mToolbar.exitQuickTrade();
        } else {
            mToolbar.showQuickTrade();
        }
    }

    @Override
    public void onClickF10() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract != null) {
            // The contract number is passed under the extra key "contractNo".
            startActivity(new Intent(this, EsF10Activity.class).putExtra("contractNo", contract.getContractNo()));
        }
    }

    @Override
    public void onClickDrawWarn() {
        // 画线预警中再点图标退出预警模式
        if (mToolbar.isInDrawWarn()) {
            mToolbar.exitDrawWarnWindow();
        } else {
            mToolbar.showDrawWarnWindow();
        }
    }

    @Override
    public void onClickLock() {
        // Flips lock mode; there is no other state to update here.
        EsKLineData.getInstance().setInLockMode(!EsKLineData.getInstance().isInLockMode());
    }

    @Override
    public void onClickTitle() {
        EsUIApi.startSearchActivity("KLineActivity");
    }

    @Override
    public void onClickAreaCount() {
        // Leaves interval statistics and redraws only the K-line chart.
        mToolbar.exitAreaCountModel();
        mDayView.invalidate();
    }
}
