/*
 * Runs a trading page that keeps two order-entry views, a three-key view and a traditional view,
 * with only the one picked by the order-style setting shown and acted on, above a panel list of
 * positions, working orders and fills and a money info bar. Settings are cached in the view model
 * and compared on each resume, so only the parts whose setting changed are rebuilt. EventBus
 * messages drive contract selection, account switches, badge updates and the trade-guide mask.
 * Trade events are batched through delayed runnables, and quote subscriptions are dropped on pause
 * and made again on resume.
 */
package com.zenbenia.ui.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseMvvmFragment;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.databinding.EsFragmentTradeBinding;
import com.zenbenia.ui.dm.EsBadgeDataManger;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsMessageData;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.dm.quote.EsQuoteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListView;
import com.zenbenia.ui.trade.view.EsBaseTradeView;
import com.zenbenia.ui.utils.EsCalculateUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.popup.EsCareModeAccountPopupWindow;
import com.zenbenia.ui.widget.popup.EsTradeChooseAccountPopupWindow;
import com.zenbenia.ui.widget.popup.EsTradeGuideMaskPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/trade/tradeFragment")
public class EsTradeFragment extends EsBaseMvvmFragment<EsFragmentTradeBinding, EsTradeViewModel> implements EsTradeChooseAccountPopupWindow.PopupWindowCallback{
    private static final String TAG = "EsTradeFragment";
    /**
     * Picks which order view is active; getContract, setContract, refreshAccount, refreshContract
     * and refreshTradeView branch on it. It is set in initData and recomputed in onResume only
     * after refreshOrderStyle has used the old value.
     */
    private boolean mIsThreeKeyStyle = false;
    /**
     * Tab index handed to the panel list whenever it is rebuilt; event 102 replaces it with the
     * event's integer data.
     */
    private int mCurrentTab = EsTradePanelListView.TAB_POSITION;
    /**
     * Created in initData with the calling thread's looper; the batched list refreshes and the
     * toolbar color reset are posted through it.
     */
    private Handler mHandler;
    private Runnable mOrderRunnable;
    private Runnable mMatchRunnable;
    private Runnable mPositionRunnable;
    /**
     * Each of these three flags is set when its runnable is posted and cleared at the end of that
     * runnable. Any further trade events in the 200 ms between are therefore dropped instead of
     * queuing more refreshes.
     */
    private boolean mIsOrderRefreshing;
    private boolean mIsMatchRefreshing;
    private boolean mIsPositionRefreshing;

    /**
     * Set when event 3 opens a contract by number and cleared when the page is hidden; while it is
     * set, event 35 keeps that contract instead of calling initContract.
     */
    private boolean mIsJumpFromQuote = false;
    /**
     * Turns false only once the guide has been requested, so while the guide is already completed
     * the cheap check in onResume repeats on every resume.
     */
    private boolean mIsFirstEnter = true;
    /**
     * Built in handleGuideStep5, set to null when step 5 is clicked, and dismissed in onDestroy.
     */
    private EsTradeGuideMaskPopupWindow mGuidePopup;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.es_fragment_trade;
    }

    @Override
    public void initData() {
        super.initData();

        mIsThreeKeyStyle = viewModel.mTradeOrderStyles == EsTradeViewModel.THREE_KEY_ORDER_STYLE_KEY;
        mHandler = new Handler();

        // initWidget must run before initContract, because initContract reads the first position
        // from the panel list that initWidget has just built.
        initRunnable();
        initWidget();
        initContract();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws if a subscriber registers twice, hence the check. Registration lasts
        // from onCreate to onDestroy, so events still arrive while the page is paused or hidden.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        
        // 清理引导弹窗实例
        if (mGuidePopup != null) {
            EsLog.d(TAG, "onDestroy: 开始清理引导弹窗实例");
            // Dismissed before the reference is dropped, so the popup window does not stay
            // attached after the fragment is gone.
            mGuidePopup.dismiss();
            mGuidePopup = null;
            EsLog.d(TAG, "onDestroy: 引导弹窗实例已清理");
        }
        
        // 清理单例实例
        EsTradeGuideMaskPopupWindow.clearInstance();
        EsLog.d(TAG, "onDestroy: 引导弹窗单例已清理");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a logged-in account the page asks to go back and skips every step below,
        // including the quote subscription.
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            backToQuote();
            return;
        }

        updateBadgeView();

        // Another page may have changed the shared trade contract. When its number differs from
        // the one the active view shows, deposit data is requested for it and it is shown. If
        // either side is null, nothing changes.
        Contract contract = EsTradeInstance.getInstance().getContract();
        if (contract != null && getContract() != null) {
            if (!contract.getContractNo().equals(getContract().getContractNo())) {
                initDepositByContract(contract);
                setContract(contract);
            }
        }

        // onPause dropped every quote subscription: the order contract and the positions subscribe
        // again whenever the page comes back to the front.
        EsDataApi.subQuote(getContract().getContractNo());
        binding.esTradePanelListView.registerQuote();

        // Caches are updated before the panel list is rebuilt, so the next resume compares against
        // the new settings.
        if (needRefresh()) {
            viewModel.mMatchListDetails = EsSettingApi.getTradeOrderDetails();
            viewModel.mAddFavoriteAuto = EsSettingApi.getTradeAddFavoriteAuto();
            binding.esTradePanelListView.initWidget(getContext(), mCurrentTab);
        }

        if (viewModel.mTradeHedge != EsSettingApi.getTradeHedgeType()) {
            refreshHedge();
            viewModel.mTradeHedge = EsSettingApi.getTradeHedgeType();
        }

        // refreshOrderStyle must see the old mIsThreeKeyStyle. For example, if it was true
        // (three-key shown), refreshOrderStyle converts and shows the traditional view, and only
        // then does the flag become false.
        if (viewModel.mTradeOrderStyles != EsSettingApi.getTradeOrderStyles()) {
            refreshOrderStyle();
            viewModel.mTradeOrderStyles = EsSettingApi.getTradeOrderStyles();
            mIsThreeKeyStyle = viewModel.mTradeOrderStyles == EsTradeViewModel.THREE_KEY_ORDER_STYLE_KEY;
        }

        if(binding.esTradeMoneyInfoBar.isPageStyleChanged()) {
            binding.esTradeMoneyInfoBar.updateOnPageStyleChange();
        }

        // Runs on every resume, but refreshBasePriceType only touches a view whose base price type
        // no longer matches the contract's price calculation method.
        refreshBasePriceType();

        if (viewModel.mExceedPrice != EsSettingApi.getTradeExceedBenchmarkPrice()) {
            viewModel.mExceedPrice = EsSettingApi.getTradeExceedBenchmarkPrice();
            binding.esTradeThreeKeyView.resetExceedPriceId();
        }

        if (viewModel.mMarketPrice != EsSettingApi.getTradeMarketPrice()) {
            // mExceedPrice and mMarketPrice each cache their own setting, so each reset runs once
            // per change of that setting rather than on every resume.
            viewModel.mMarketPrice = EsSettingApi.getTradeMarketPrice();
            binding.esTradeThreeKeyView.reSetMarketPrice();
        }

        //判断币种设置是否发生变化
        if (binding.esTradeMoneyInfoBar.hasChangedCurrency()) {

            //重新为币种列表赋值
            binding.esTradeMoneyInfoBar.refreshCurrency();

            binding.esTradeMoneyInfoBar.refreshMoneyData();

        }
        
        // Check if price color style changed
        if (viewModel.mUpAndDownStyle != EsSettingApi.getSystemChangeColorStyle()) {
            // The cache is updated before refreshPriceColor runs, so a repeated resume with the
            // same setting does no work.
            viewModel.mUpAndDownStyle = EsSettingApi.getSystemChangeColorStyle();
            refreshPriceColor();
        }
        
        // Show guide mask on first enter if not completed
        if (mIsFirstEnter && shouldShowGuide()) {
            showGuideMask();
            // Set only after the guide event is posted, so the guide is requested at most once per
            // fragment instance.
            mIsFirstEnter = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // All quote subscriptions are dropped while paused. onResume subscribes the contract and
        // the positions again.
        EsDataApi.unSubAllQuote();
        // 两种下单区的输入框同 id：只由显示的一种保存所填价格与手数，回到本页时各自不串
        binding.esTradeThreeKeyView.setSaveFromParentEnabled(mIsThreeKeyStyle);
        binding.esTradeTraditionView.setSaveFromParentEnabled(!mIsThreeKeyStyle);
        // 价格类型名不是所填价格，不保存：回到本页时价格框显示键与下单所用的类型
        EditText threeKeyPrice = binding.esTradeThreeKeyView.findViewById(R.id.es_trade_price_edittext);
        threeKeyPrice.setSaveEnabled(EsBaseTradeView.isNumeric(threeKeyPrice.getText().toString()));
    }

    private void initWidget() {
        initToolbar();
        // 每次新建页面视图（如切回交易页）时，面板列表按当前页签建好
        binding.esTradePanelListView.initWidget(getContext(), mCurrentTab);
    }

    private void initToolbar() {
        // The title and the expand arrow both open the account chooser.
        binding.toolbar.toolbarLlTitle.setOnClickListener(v -> showAccountPopupWindow());
        binding.toolbar.toolbarExpend.setOnClickListener(v -> showAccountPopupWindow());

        // Goes back through the same 2404 event that backToQuote posts.
        viewModel.leftFirstIconOnClick = v -> backToQuote();

        viewModel.leftSecondIconOnClick = v -> {
            Contract contract = getContract();
            // An empty string is passed when there is no contract. Both views' lock states are
            // reset after the activity is started.
            EsUIApi.startPointPriceOrderActivity(contract != null ? contract.getContractNo() : "");
            reSetLockState();
        };

        viewModel.setRedDot(binding.toolbar.toolbarRightFirst, getContext());

        viewModel.rightSecondIconOnClick = v -> {
            // Gives press feedback: the icon turns to the hint color and returns to the main white
            // 500 ms later through mHandler.
            EsSkinEngine.getInstance().setTextColor(binding.toolbar.toolbarRightSecond, R.color.es_theme_color_text_edit_hint_color);

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    EsSkinEngine.getInstance().setTextColor(binding.toolbar.toolbarRightSecond, R.color.es_theme_color_text_main_white);
                }
            };
            mHandler.postDelayed(runnable, 500);
        };
    }

    private void backToQuote() {

        // Posts action 2404 on the default EventBus. This fragment's own onEvent has no case for
        // 2404, so only other subscribers act on it.
        EsEventMessage.Builder builder = new EsEventMessage.Builder(2404);
        EventBus.getDefault().post(builder.buildEvent());
    }

    private void initContract() {
        // Both order views get the same default from the first position, so switching the order
        // style later still finds a contract in the newly shown view.
        PositionData positionData = binding.esTradePanelListView.getFirstPositionData();

        binding.esTradeThreeKeyView.setDefaultContract(positionData);
        binding.esTradeTraditionView.setDefaultContract(positionData);

        // The number is read back from the active view after the defaults above, then looked up
        // again in the data layer for the deposit request.
        String contractNo = getContract().getContractNo();

        Contract contract = EsDataApi.getContract(contractNo);

        initDepositByContract(contract);

        // The shared trade contract is replaced only when the number is non-empty, so an empty
        // number never overwrites it.
        if (!TextUtils.isEmpty(contractNo)) {
            EsTradeInstance.getInstance().setContract(contract);
        }
    }

    private boolean needRefresh() {
        // Returns true when any of the four list-header settings or either cached list setting
        // differs from the current setting.
        return EsTradeHeaderSettings.getInstance().isHeaderSettingChanged("position_header_setting")
                || EsTradeHeaderSettings.getInstance().isHeaderSettingChanged("put_header_setting")
                || EsTradeHeaderSettings.getInstance().isHeaderSettingChanged("order_header_setting")
                || EsTradeHeaderSettings.getInstance().isHeaderSettingChanged("match_header_setting")
                || viewModel.mMatchListDetails != EsSettingApi.getTradeOrderDetails()
                || viewModel.mAddFavoriteAuto != EsSettingApi.getTradeAddFavoriteAuto();
    }

    private void showAccountPopupWindow() {
        // In care mode (value 1) the simplified popup is shown without a callback; otherwise this
        // fragment is the callback, so picking an account runs changeAccount.
        if (viewModel.isCareMode == 1) {
            EsCareModeAccountPopupWindow careAccountPopupWindow = EsCareModeAccountPopupWindow.create(getActivity()).bind();
            careAccountPopupWindow.show(getView());
            return;
        }

        EsTradeChooseAccountPopupWindow chooseAccountPopupWindow =
                EsTradeChooseAccountPopupWindow.create(getActivity()).bind();

        chooseAccountPopupWindow.setCallback(this);
        chooseAccountPopupWindow.show(getView());
    }

    private void refreshOrderStyle() {
        // Read while the old view is still active, so the contract carries over to the view that
        // becomes visible.
        Contract contract = getContract();

        if (mIsThreeKeyStyle) {
            binding.esTradeTraditionView.changeStyleToTraditional(contract);
        } else {
            binding.esTradeThreeKeyView.changeStyleToThreeKey(contract);
        }


        // Any expanded item in the panel list is closed before the views swap.
        binding.esTradePanelListView.clearOpenItem();

        binding.esTradeTraditionView.setVisibility(mIsThreeKeyStyle ? View.VISIBLE : View.GONE);

        binding.esTradeThreeKeyView.setVisibility(mIsThreeKeyStyle ? View.GONE : View.VISIBLE);
    }

    private void refreshBasePriceType() {
        // Each view is compared on its own, so only a view whose base price type differs from the
        // current contract's calculation method is refreshed.
        if (binding.esTradeThreeKeyView.getBasePriceType() != EsQuoteUtil
                .getPriceCalculateMethod(getContext(), getContract())) {
            binding.esTradeThreeKeyView.refreshBasePriceType();
        }

        if (binding.esTradeTraditionView.getBasePriceType() != EsQuoteUtil
                .getPriceCalculateMethod(getContext(), getContract())) {
            binding.esTradeTraditionView.refreshBasePriceType();
        }
    }

    private void updateBadgeView() {
        int badgeVisibility = View.VISIBLE;
        int unReadMessageCount = EsMessageData.getInstance().getUnReadMessageCount(getContext());

        // The badge shows when there is an unread message, when the version flag from EsSPHelper
        // is set, or when the main-right badge is on; otherwise it is hidden.
        if (unReadMessageCount > 0 ||
                EsSPHelper.getIsVersionLower(getContext()) ||
                EsBadgeDataManger.getInstance().isMainRightShow()) {
            badgeVisibility = View.VISIBLE;
        } else {
            badgeVisibility = View.GONE;
        }

        viewModel.setMessageBadgeView(badgeVisibility);
        // Strategy count 0 is passed with the same visibility, so the toolbar's right icon follows
        // this result.
        viewModel.updateBadgeViewStrategyNum(0,badgeVisibility,
                binding.toolbar.toolbarRightFirst, getContext());
    }

    private void initDepositByContract(Contract contract) {

        // A null contract or no logged-in account ends the method before any request is made.
        if (contract == null) {
            return;
        }

        // The last quoted price is used as both prices in the open-quantity calculation below.
        double price = new QuoteBetData(contract).getLastPrice();

        char hedge = EsTradeUtil.getHedge(contract);

        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return;
        }

        // The deposit request is made for the current account's company, user and address type,
        // with the contract's hedge flag.
        EsDataApi.getDepositParam(loginAccount.getCompanyNo(), loginAccount.getUserNo(),
                loginAccount.getAddrTypeNo(), contract.getContractNo(), 'O', hedge);

        EsCalculateUtil.getOpenQty(contract, price, price, EsTradeUtil.getHedge(contract), '2');
    }

    @Override
    public void changeAccount() {

        // Unsubscribing first lets the contract subscription made inside refreshAccount survive.
        EsDataApi.unSubAllQuote();

        refreshAccount();

        // The panel list is rebuilt for the new account on the current tab.
        binding.esTradePanelListView.initWidget(getContext(), mCurrentTab);

        EsEventMessage.Builder builder = new EsEventMessage.Builder(2404);
        EventBus.getDefault().post(builder.buildEvent());
    }

    private void refreshAccount() {
        viewModel.refreshTitle();

        binding.esTradeMoneyInfoBar.updateOnAccountChange();

        binding.esTradePanelListView.clearOpenItem();

        // Only the active view's contract is subscribed here; the panel list subscribes its
        // positions through registerQuote.
        EsDataApi.subQuote(getContract().getContractNo());

        if (mIsThreeKeyStyle) {
            binding.esTradeThreeKeyView.refreshAccount();
        } else {
            binding.esTradeTraditionView.refreshAccount();
        }
    }

    private void refreshHedge() {
        // Both views are refreshed regardless of style, so the hidden one is already correct when
        // the style switches.
        binding.esTradeThreeKeyView.refreshHedge();
        binding.esTradeTraditionView.refreshHedge();
    }
    
    /**
     * Refresh price colors of the order views and the lists
     */
    private void refreshPriceColor() {
        binding.esTradeThreeKeyView.refreshPriceColor();
        binding.esTradeTraditionView.refreshPriceColor();
        // Also refresh lists to update colors
        binding.esTradePanelListView.refreshMatchData();
        binding.esTradePanelListView.refreshPutData();
        binding.esTradePanelListView.refreshOrderData();
        binding.esTradePanelListView.refreshPositionData();
    }

    /**
     * Receives event 100's data. Position, order and fill data each set the active view's contract
     * by their own setter, and the contract is looked up by its number for the deposit request.
     * Any other type leaves the contract null, which initDepositByContract ignores.
     */
    private <T> void refreshContract(T data) {
        Contract contract = null;
        if (mIsThreeKeyStyle) {
            if (data instanceof PositionData) {
                PositionData positionData = (PositionData) data;
                contract = EsDataApi.getContract(positionData.getContractNo());
                binding.esTradeThreeKeyView.setContractByPosition((PositionData) data);

            } else if (data instanceof OrderData) {
                OrderData orderData = (OrderData) data;
                contract = EsDataApi.getContract(orderData.getContractNo());
                binding.esTradeThreeKeyView.setContractByOrder((OrderData) data);
            } else if (data instanceof MatchData) {
                MatchData matchData = (MatchData) data;
                contract = EsDataApi.getContract(matchData.getContractNo());
                binding.esTradeThreeKeyView.setContractByMatch((MatchData) data);
            }

        } else {
            if (data instanceof PositionData) {
                PositionData positionData = (PositionData) data;
                contract = EsDataApi.getContract(positionData.getContractNo());
                binding.esTradeTraditionView.setContractByPosition((PositionData) data);
            } else if (data instanceof OrderData) {
                OrderData orderData = (OrderData) data;
                contract = EsDataApi.getContract(orderData.getContractNo());
                binding.esTradeTraditionView.setContractByOrder((OrderData) data);
            } else if (data instanceof MatchData) {
                MatchData matchData = (MatchData) data;
                contract = EsDataApi.getContract(matchData.getContractNo());
                binding.esTradeTraditionView.setContractByMatch((MatchData) data);
            }
        }

        initDepositByContract(contract);
    }

    private void updatePositionList() {
        // Events arrive for the whole span from onCreate to onDestroy, so the binding is checked
        // before use.
        if (binding == null) {
            return;
        }

        binding.esTradePanelListView.registerQuote();
    }

    /**
     * Returns the active view's contract; if it has none, initContract supplies defaults and the
     * view is read again. It can still return null.
     */
    public Contract getContract() {
        Contract contract = null;
        if (mIsThreeKeyStyle) {
            contract = binding.esTradeThreeKeyView.getContract();

            if (contract == null) {
                initContract();
                contract = binding.esTradeThreeKeyView.getContract();
            }

        } else {
            contract = binding.esTradeTraditionView.getContract();

            if (contract == null) {
                initContract();
                contract = binding.esTradeTraditionView.getContract();
            }
        }

        return contract;
    }

    public void reSetLockState() {

        // Both views are reset, not just the active one.
        binding.esTradeThreeKeyView.reSetLockState();
        binding.esTradeTraditionView.reSetLockState();

    }

    /**
     * 按合约号查找合约（交易合约、实际合约、普通合约依次查找）并显示在交易页面
     */
    private void setContract(String contractNo) {

        Contract contract = EsDataApi.getTradeContract(contractNo);

        if (contract == null) {
            contract = EsDataApi.getRealContract(contractNo);

            if (contract == null) {
                contract = EsDataApi.getContract(contractNo);
            }
        }

        // Deposit data is requested before the contract is shown; a contract that is null after
        // all three lookups does nothing in initDepositByContract.
        initDepositByContract(contract);

        setContract(contract);
    }

    /**
     * Runs when the page is hidden: it closes the open panel item and sets the active view's
     * current contract again. Without an account it does nothing.
     */
    private void resetTradePositionState() {
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return;
        }

        binding.esTradePanelListView.clearOpenItem();

        setContract(getContract());
    }

    private void setContract(Contract contract) {
        // Without an account the contract is not shown; only the active view receives it.
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return;
        }

        if (mIsThreeKeyStyle) {
            binding.esTradeThreeKeyView.setContract(contract);
        } else {
            binding.esTradeTraditionView.setContract(contract);
        }
    }

    private void refreshTradeView() {
        // Called for events 102 and 106; it resets only the active view.
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return;
        }

        if (mIsThreeKeyStyle) {
            binding.esTradeThreeKeyView.resetUi();
        } else {
            binding.esTradeTraditionView.resetUi();
        }
    }

    private void initRunnable() {

        mPositionRunnable = new Runnable() {
            @Override
            public void run() {

                // The three-key view's UI is reset after the positions refresh, but only while
                // that style is active.
                binding.esTradePanelListView.refreshPositionData();

                if (mIsThreeKeyStyle) {
                    binding.esTradeThreeKeyView.resetUi();
                }

                // Clearing the flag last lets the next position event post a new refresh.
                mIsPositionRefreshing = false;
            }
        };

        mMatchRunnable = new Runnable() {
            @Override
            public void run() {
                binding.esTradePanelListView.refreshMatchData();
                mIsMatchRefreshing = false;
            }
        };

        mOrderRunnable = new Runnable() {
            @Override
            public void run() {

                // Working-order (put) and order lists are refreshed together, because event 99
                // batches both.
                binding.esTradePanelListView.refreshPutData();
                binding.esTradePanelListView.refreshOrderData();
                mIsOrderRefreshing = false;
            }
        };
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When shown again, the active view's lock state is refreshed and its contract is
        // subscribed again. Hiding keeps the subscriptions and clears mIsJumpFromQuote.
        if (!hidden) {
            // 重新显示时，刷新合约锁定按钮状态
            if (mIsThreeKeyStyle) {
                binding.esTradeThreeKeyView.refreshLockState();
            } else {
                binding.esTradeTraditionView.refreshLockState();
            }
            EsDataApi.subQuote(getContract().getContractNo());
        } else {
            resetTradePositionState();
            mIsJumpFromQuote = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        int msg = event.getAction();
        Object data = event.getData();
        // For event 3 the content carries the contract number to open.
        String contractNo = event.getContent();

        switch (msg) {
            case 8000:
                viewModel.notifyStatusChanged(getActivity());
                return;
            case 3:
                // A null or empty number is ignored and mIsJumpFromQuote stays as it was.
                if (contractNo != null && !contractNo.isEmpty()) {
                    setContract(contractNo);
                    mIsJumpFromQuote = true;
                }
                return;
            case 100:
                refreshContract(data);
                return;
            case 101:
                updatePositionList();
                return;
            case 102:
                // Data must be an Integer here; it becomes the tab for later panel-list rebuilds.
                mCurrentTab = (int) data;
                refreshTradeView();
                return;
            case 103:
                binding.esTradePanelListView.clearOpenItem();
                return;
            case 104:
                // Acts only when EsKLineData asks for a K-line jump and the data is 1. The K-line
                // opens for the quote contract matching the shared trade contract's number, with
                // the current plate's contracts as the list.
                if (!EsKLineData.getInstance().isNeedJumpToKLine()) {
                    return;
                }
                if (((int) data) == 1) {
                    Contract contract = EsTradeInstance.getInstance().getContract();
                    if (contract != null) {
                        List<Contract> contractList = EsDataApi
                                .getContractOfPlate(EsQuoteListData.getInstance().getCurrentPlate());
                        Contract kContract = EsDataApi.getQuoteContract(contract.getContractNo());
                        if (kContract != null) {
                            EsUIApi.startEsKLineActivity(kContract.getContractNo(), contractList);
                        }
                    }
                }
                return;
            // Events 48 and 9000 switch accounts the same way as the account chooser.
            case 48:
            case 9000:
                changeAccount();
                return;
            // Event 105 falls into the shared case, so updateBadgeView runs twice for it.
            case 105:
                changeAccount();
                updateBadgeView();
                // fall through
            case 25:
            case 27:
            case 33:
                updateBadgeView();
                return;
            case 106:
                binding.esTradePanelListView.clearOpenItem();

                refreshTradeView();
                return;
            case 34:
                // After login the account parts refresh and the panel list is cleared; rebuilding
                // it is left to event 35.
                refreshAccount();
                binding.esTradePanelListView.clearPanelList();
                EsLog.i(TAG, "receive login success msg!");
                return;
            case 35:
                // Unsubscribing comes before refreshAccount, so the contract it subscribes is kept.
                EsDataApi.unSubAllQuote();

                refreshAccount();
                binding.esTradePanelListView.initWidget(getContext(), mCurrentTab);

                // If the contract came from a quote jump (event 3), it is kept; otherwise the
                // default from the first position is loaded.
                if (!mIsJumpFromQuote) {
                    initContract();
                }
                EsLog.i(TAG, "receive login data completed msg!");
                return;
            case 58:
                viewModel.setTitleText(getString(R.string.es_trade_connect_fail));
                return;
            case 9008:
                handleGuideStep5();
                return;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeEvent event) {

        int tradeMsg = event.getAction();
        Object data = event.getData();

        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String addressNo = event.getAddressNo();

        // Events for any account other than the current one are ignored.
        if (!viewModel.isCurrentAccount(companyNo, userNo, addressNo)) {
            return;
        }

        switch (tradeMsg) {
            case 113:
                // The event data is passed on as a String for the profit refresh.
                binding.esTradePanelListView.refreshPositionProfit((String) data);
                break;

            case 101:
                if (!mIsPositionRefreshing) {
                    mIsPositionRefreshing = true;
                    mHandler.postDelayed(mPositionRunnable, 200);
                }
                break;

            // Event 99 schedules both the order and position refreshes. For example, three 99
            // events within 200 ms post each runnable once, and one order and one position refresh
            // follow.
            case 99:
                if (!mIsOrderRefreshing) {
                    mIsOrderRefreshing = true;
                    mHandler.postDelayed(mOrderRunnable, 200);
                }

                if (!mIsPositionRefreshing) {
                    mIsPositionRefreshing = true;
                    mHandler.postDelayed(mPositionRunnable, 200);
                }
                break;
            case 100:
                if (!mIsMatchRefreshing) {
                    mIsMatchRefreshing = true;
                    mHandler.postDelayed(mMatchRunnable, 200);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {

        int quoteMsg = event.getAction();
        Object data = event.getData();
        String contractNo = event.getContractNo();

        switch (quoteMsg) {
            // Quote event 32 refreshes position profit for the event's contract number only.
            case 32:
                binding.esTradePanelListView.refreshPositionProfit(contractNo);
                break;

            case 33:
                // Same binding check as updatePositionList, because quote events can arrive
                // whenever the fragment is registered.
                if (binding != null) {
                    binding.esTradePanelListView.refreshPositionData();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Whether the guide mask should be shown (guide not completed yet)
     */
    private boolean shouldShowGuide() {
        // The completion flag is written by the step 5 click handler in handleGuideStep5.
        boolean completed = EsSPHelper.getIsGuideCompleted(getContext());
        EsLog.d(TAG, "shouldShowGuide: completed=" + completed);
        return !completed;
    }
    
    /**
     * Post an event asking to start the guide mask
     */
    private void showGuideMask() {
        // Posts action 9004; this fragment's onEvent has no case for it, and the step it handles
        // arrives as event 9008.
        EsEventMessage.Builder builder = new EsEventMessage.Builder(9004);
        EventBus.getDefault().post(builder.buildEvent());
    }
    
    /**
     * Handle guide step 5 - highlight Buy and Sell button areas
     */
    private void handleGuideStep5() {
        // 安全检查：确保ThreeKeyView已初始化
        if (binding.esTradeThreeKeyView == null) {
            return;
        }
        
        // Wait for view to be laid out before calculating positions
        binding.esTradeThreeKeyView.post(new Runnable() {
            @Override
            public void run() {
                // Get buy and sell button position
                View buyButton = binding.esTradeThreeKeyView.findViewById(R.id.es_trade_button_buy);
                View sellButton = binding.esTradeThreeKeyView.findViewById(R.id.es_trade_button_sell);
                
                int[] buyLocation = new int[2];
                int[] sellLocation = new int[2];
                
                // Both rectangles are in screen coordinates; the highlight is the smallest box
                // that covers both buttons.
                buyButton.getLocationOnScreen(buyLocation);
                sellButton.getLocationOnScreen(sellLocation);
                
                // Highlight area covers both buttons
                float left = Math.min(buyLocation[0], sellLocation[0]);
                // Top and bottom are moved up by the status bar height, so the box starts below
                // the status bar.
                float top = Math.min(buyLocation[1], sellLocation[1]) - getStatusBarHeight();
                float right = Math.max(buyLocation[0] + buyButton.getWidth(), sellLocation[0] + sellButton.getWidth());
                float bottom = Math.max(buyLocation[1] + buyButton.getHeight(), sellLocation[1] + sellButton.getHeight()) - getStatusBarHeight();
                
                // Show guide starting from STEP_5
                mGuidePopup = EsTradeGuideMaskPopupWindow.create(getActivity())
                        .setCallback(new EsTradeGuideMaskPopupWindow.GuideCallback() {
                            @Override
                            public boolean onHighlightAreaClicked(EsTradeGuideMaskPopupWindow.GuideStep step) {
                                // Complete guide on STEP_5
                                if (step == EsTradeGuideMaskPopupWindow.GuideStep.STEP_5) {
                                    // 清理引导弹窗实例
                                    EsTradeGuideMaskPopupWindow.clearInstance();
                                    mGuidePopup = null;
                                    EsSPHelper.setIsGuideCompleted(getContext(), true);
                                    return false;
                                }
                                return false;
                            }
                            
                            @Override
                            public void onGuideCompleted() {
                            }
                            
                            @Override
                            public void onGuideStepChanged(EsTradeGuideMaskPopupWindow.GuideStep step) {
                                // Not used for single step guide
                            }
                        })
                        .setStartStep(EsTradeGuideMaskPopupWindow.GuideStep.STEP_5);
                
                // Add padding to highlight area
                mGuidePopup.setHighlightArea(left - 8, top - 8, right + 8, bottom + 8);
                mGuidePopup.show();
            }
        });
    }
    
    /**
     * Get status bar height
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension. If the resource is not found, the
        // height is 0 and the highlight is not shifted.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
