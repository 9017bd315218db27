/*
 * Shows a fund breakdown as a list of title/value rows, either for one login account or summed
 * over several accounts passed in from the collect screen. The Source intent extra picks the mode
 * and the toolbar. initValues sizes a value array, and the init*Data methods fill it in place
 * before EsMoneyDetailRVAdapter, which holds that same array, is attached. While resumed the
 * activity listens on EventBus, and trade and quote events are throttled through a Handler, so the
 * array is refilled and the adapter notified at most once per pending 100 ms window.
 */
package com.zenbenia.ui.trade.activity.money;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.EsMoneyDetailUtil;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资金详情
 */

public class EsMoneyDetailActivity extends EsBaseActivity {

    private EsBaseToolBar mTitleBar;
    private RecyclerView mRecyclerView;

    /**
     * Shared by reference with the adapter and sized once in initValues. Refreshes overwrite its
     * slots instead of replacing it, so notifyDataSetChanged shows the new strings; calling
     * initValues again after the adapter exists would break that link.
     */
    private String[] mValues;
    /**
     * The toString forms of the accounts chosen on the collect screen. They are used to match
     * login accounts and are also handed to the adapter for the currency chooser.
     */
    private String[] mAccountString;
    /**
     * Written only by onResume, which keeps it equal to the current account's currency.
     */
    private String mCurrencyNo = "";
    private final List<EsLoginAccountData.LoginAccount> mCurrentAccountList = new ArrayList<>();

    /**
     * Number of VALUES_TYPE rows filled for every account, and the whole array length for dipper
     * accounts.
     */
    private static final int DIPPER_ITEM_NUM = 27;
    /**
     * 27 common rows, plus 1 separator at position 27, plus 6 BASE_OIL_VALUES_TYPE rows at 28..33,
     * gives 34.
     */
    private static final int INNER_ITEM_NUM = 34;
    private static final int THIRD_BLANK_ITEM_POSITION = 27;
    private static final String BLANK_CHARS = "|";
    /**
     * The single account in detail mode, or the first matched account in collect mode. When it is
     * null, initValues picks the 34-slot array and no slots are filled.
     */
    EsLoginAccountData.LoginAccount mAccount;
    private String mSource = "";
    private MoneyData mCurrentMoneyData = null;
    private static final String CUT_CHARS = " | ";
    private static final int MSG_UPDATE_UI = 0;
    private static final int DELAY_UPDATE_UI_TIME = 100;

    private Handler mHandle;
    private EsMoneyDetailRVAdapter mEsMoneyDetailRVAdapter;

    /**
     * dataEx keys read only for non-dipper accounts; entry i lands at array position 28 + i.
     */
    private static final String[] BASE_OIL_VALUES_TYPE = {
            "preFundPledgedIn",
            "preFundPledgedOut",
            "fundPledgedIn",
            "fundPledgedOut",
            "fundCashPledged",
            "PledgedAbleFund"
    };

    /**
     * Order here is row order for positions 0..26. Position 1 (currencyNo) is the row the adapter
     * makes clickable, and positions 14 and 15 are the rows it retitles for dipper accounts.
     */
    private static final String[] VALUES_TYPE = {
            "timeOrAccount",
            "currencyNo",
            "preEquity",
            "equity",
            "market",
            "optionMarket",
            "available",
            "canCashOut",
            "blank",
            "usedPercentage",
            "riskRate",
            "netProFit",
            "profitTate",
            "UnExpProfit",
            "CoverProfit",
            "floatProfit",
            "blank",
            "deposit",
            "keepDeposit",
            "frozenDeposit",
            "frozenMoney",
            "royalty",
            "fee",
            "frozenFee",
            "cashOut",
            "cashIn",
            "adjust",
    };

    @Override
    protected void initWidget() {
        super.initWidget();
        // 从上一个界面获取传递的数据
        mSource = getIntent().getStringExtra("Source");

        bindView();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_money_detail;
    }

    private void bindView() {
        mTitleBar = findViewById(R.id.activity_es_money_detail_toolbar);
        mRecyclerView = findViewById(R.id.activity_es_money_detail_toolbar_recyclerview);
    }

    private void initView() {
        // Keeps no view-type-0 (common row) holders in the shared recycled pool.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        if (mSource.equals("EsTradeMoneyCollectActivity")) {

            mAccountString = getIntent().getStringArrayExtra("AccountData");

            mTitleBar.setSimpleBack(getString(R.string.es_trade_activity_money_collect_title));

            List<String> listData = new ArrayList<>();

            // A login account is matched when its toString appears in the passed array, so the
            // labels follow the login list's order, not the array's order.
            List<String> list = Arrays.asList(mAccountString);
            for (EsLoginAccountData.LoginAccount loginAccount : EsLoginAccountData.getInstance().getListLoginData()) {
                if (list.contains(loginAccount.toString())) {
                    // Label shown in the expandable account row, e.g. company name + address type
                    // name + " | " + user number.
                    listData.add(loginAccount.getCompanyName() + loginAccount.getAddrTypeName() + CUT_CHARS
                            + loginAccount.getUserNo());
                    mCurrentAccountList.add(loginAccount);
                }
            }

            if (!mCurrentAccountList.isEmpty()) {
                // The first match decides the array size and the userNo that tradeFund reacts to.
                mAccount = mCurrentAccountList.get(0);
            }

            initValues();
            // The data is filled before the adapter is built; false puts the adapter in collect
            // mode, with an account row at position 0.
            initMoneyDetailData(false);
            mEsMoneyDetailRVAdapter = new EsMoneyDetailRVAdapter(this, false, mValues, getNameIdList());
            mEsMoneyDetailRVAdapter.setAccountDataList(listData);
            mEsMoneyDetailRVAdapter.setAccountNo(mAccountString);
        } else {
            // Every source other than the collect screen shows the current login account, even a
            // source with no case in the switch below.
            mAccount = EsLoginAccountData.getInstance().getCurrentAccount();

            switch (mSource) {
                case "EsTradeAboutActivity":
                    mTitleBar.setSimpleBack(getString(R.string.es_trade_activity_money_detail_title));
                    mTitleBar.setRightIcons(new int[]{R.string.es_icon_refresh, R.string.es_icon_multiple_accounts_new});
                    mTitleBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
                        @Override
                        public void onClick(int viewId) {
                            // The first right icon reloads the fund data; the second opens the
                            // collect screen.
                            if (viewId == R.id.toolbar_right_first) {
                                refreshFundInfo();
                            } else if (viewId == R.id.toolbar_right_second) {
                                turnEsMoneyCollectActivity();
                            }
                        }
                    });
                    break;

                case "EsTradeMoneyInfoBar":
                    if (mAccount != null) {
                        mTitleBar.setSimpleBack(mAccount.getUserNo());
                    }
                    break;
                default:
                    break;
            }

            initValues();
            initMoneyDetailData(true);
            mEsMoneyDetailRVAdapter = new EsMoneyDetailRVAdapter(this, true, mValues, getNameIdList());
        }

        mRecyclerView.setAdapter(mEsMoneyDetailRVAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void turnEsMoneyCollectActivity() {
        startActivity(new Intent(this, EsMoneyCollectActivity.class));
    }

    private void initValues() {
        // With no account the non-dipper size of 34 is used.
        if (mAccount != null && (mAccount.isDipperTrade())) {
            this.mValues = new String[DIPPER_ITEM_NUM];
        } else {
            this.mValues = new String[INNER_ITEM_NUM];
        }
    }

    private void initMoneyDetailData(boolean isOneAccount) {
        if (isOneAccount) {
            initOneAccountMoneyDetailData();
        } else {
            initMulAccountMoneyCollectData();
        }
    }

    private void initOneAccountMoneyDetailData() {
        if (mAccount == null) {
            return;
        }
        List<MoneyData> moneyData = EsDataApi.getMoneyData(mAccount.getCompanyNo(),
                mAccount.getUserNo(),
                mAccount.getAddrTypeNo());

        // Takes the first non-null entry whose currency number and currency group both match the
        // account's.
        for (int i = 0; i < moneyData.size(); i++) {
            if (moneyData.get(i) != null
                    && moneyData.get(i).getCurrencyNo().equals(mAccount.getCurrencyNo())
                    && moneyData.get(i).getCurrencyGroupNo().equals(mAccount.getCurrencyGroupNo())) {
                mCurrentMoneyData = moneyData.get(i);
                break;
            }
        }

        // With no match the slots keep their earlier contents; on the first load they stay null.
        if (mCurrentMoneyData == null) {
            return;
        }

        // Rows 0..26 are filled the same way for dipper and non-dipper accounts.
        for (int i = 0; i < DIPPER_ITEM_NUM; i++) {
            mValues[i] = EsMoneyDetailUtil.getValue(VALUES_TYPE[i], mAccount, mCurrentMoneyData);
        }

        // A dipper array has only 27 slots, so writing positions 27 and beyond would overflow it.
        if (mAccount != null && mAccount.isDipperTrade()) {
            return;
        }

        mValues[THIRD_BLANK_ITEM_POSITION] = BLANK_CHARS;
        // j starts after the separator, and both bounds stop at 6 entries; 28 + 6 = 34 fills the
        // array exactly. A dataEx value of 1234.5 shows as "1234.50" using the default locale's
        // decimal mark, and 0 shows as "--".
        for (int i = 0, j = 28; j < mValues.length && i < BASE_OIL_VALUES_TYPE.length; j++, i++) {
            if (mCurrentMoneyData.getDataEx()[EsMoneyDetailUtil.getMoneyDetailValueIndex(BASE_OIL_VALUES_TYPE[i])] != 0) {
                mValues[j] = String.format(Locale.getDefault(),
                        "%.2f",
                        mCurrentMoneyData.getDataEx()[EsMoneyDetailUtil.getMoneyDetailValueIndex(BASE_OIL_VALUES_TYPE[i])]);
            } else {
                mValues[j] = "--";
            }
        }
    }

    private void initMulAccountMoneyCollectData() {
        // Collect mode with no matched accounts leaves the array unfilled.
        if (mCurrentAccountList.isEmpty()) {
            return;
        }

        List<MoneyData> moneyDataList = new ArrayList<>();
        List<MoneyData> moneyData;

        // Each account contributes at most its first MoneyData in its own currency and group;
        // accounts without one are skipped.
        for (EsLoginAccountData.LoginAccount account : mCurrentAccountList) {
            moneyData = EsDataApi.getMoneyData(account.getCompanyNo(),
                    account.getUserNo(),
                    account.getAddrTypeNo());

            for (int i = 0; i < moneyData.size(); i++) {
                if (moneyData.get(i) != null
                        && moneyData.get(i).getCurrencyNo().equals(account.getCurrencyNo())
                        && moneyData.get(i).getCurrencyGroupNo().equals(account.getCurrencyGroupNo())) {
                    moneyDataList.add(moneyData.get(i));
                    break;
                }
            }
        }

        if (moneyDataList.size() <= 0) {
            return;
        }

        for (int i = 0; i < DIPPER_ITEM_NUM; i++) {
            // The list overload gets every matched account and money entry, so any cross-account
            // combining happens in EsMoneyDetailUtil.
            mValues[i] = EsMoneyDetailUtil.getValue(VALUES_TYPE[i], mCurrentAccountList, moneyDataList);
        }

        // The first account alone decides whether the non-dipper rows are filled; this matches the
        // array size chosen in initValues.
        if (!mCurrentAccountList.isEmpty() && mCurrentAccountList.get(0).isDipperTrade()) {
            return;
        }

        mValues[THIRD_BLANK_ITEM_POSITION] = BLANK_CHARS;

        // Each base row is the sum over all money entries. Values of 100 and -100 sum to 0 and
        // show "--", the same as having no data.
        for (int i = 0, j = 28; j < mValues.length && i < BASE_OIL_VALUES_TYPE.length; ++j, ++i) {
            double value = 0;
            for (MoneyData data : moneyDataList) {
                value += data.getDataEx()[EsMoneyDetailUtil.getMoneyDetailValueIndex(BASE_OIL_VALUES_TYPE[i])];
            }

            if (value != 0.0) {
                mValues[j] = String.format(Locale.getDefault(), "%.2f", value);
            } else {
                mValues[j] = "--";
            }
        }
    }

    /**
     * Builds 34 title ids aligned to array positions: 27 from VALUES_TYPE, the "blank" id at 27,
     * then the 6 base ids at 28..33.
     */
    private List<Integer> getNameIdList() {
        List<Integer> namesId = new ArrayList<>();

        for (String valuesType : VALUES_TYPE) {
            namesId.add(EsMoneyDetailUtil.getMoneyDetailNameId(valuesType));
        }

        namesId.add(EsMoneyDetailUtil.getMoneyDetailNameId("blank"));

        for (String baseOilValuesType : BASE_OIL_VALUES_TYPE) {
            namesId.add(EsMoneyDetailUtil.getMoneyDetailNameId(baseOilValuesType));
        }

        return namesId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // resumes from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mAccount == null) {
            return;
        }

        if (mCurrencyNo == null) {
            mCurrencyNo = mAccount.getCurrencyNo();
        } else {
            if (!mCurrencyNo.equals(mAccount.getCurrencyNo())) {
                mCurrencyNo = mAccount.getCurrencyNo();
            }
        }

        // Refreshes on every resume, since events are not received while paused.
        refreshFundInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with registration in onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed refresh so it cannot run after the activity is destroyed.
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();

        // 处理行情响应事件时，为了避免发生响应时更新界面数据及刷新界面
        // 采用了handler处理延时的方式
        mHandle = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only MSG_UPDATE_UI does work. Returning false also lets the Handler's own
                // handleMessage run, which does nothing for a plain Handler.
                switch (msg.what) {
                    case MSG_UPDATE_UI:
                        refreshFundInfo();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // Only action 102 is handled; every other action is ignored.
        int action = event.getAction();
        String userNo = event.getUserNo();

        switch (action) {
            case 102:
                tradeFund(userNo);
                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        int action = quoteEvent.getAction();
        // Only action 32 triggers a refresh request.
        switch (action) {
            case 32:
                dealTradeBoardQuoteData();
                break;
            default:
                break;
        }
    }

    // 资金信息修改处理
    private void tradeFund(final String userNo) {
        if (mAccount == null) {
            return;
        }

        // Reacts only to events for mAccount's user number; in collect mode that is the first
        // matched account alone.
        if (userNo != null && userNo.equals(mAccount.getUserNo())) {
            // Throttle: while a refresh is pending, further events are dropped. Five events within
            // 100 ms therefore produce a single refresh.
            if (mHandle.hasMessages(MSG_UPDATE_UI)) {
                return;
            }

            mHandle.sendMessageDelayed(Message.obtain(mHandle, MSG_UPDATE_UI), DELAY_UPDATE_UI_TIME);
        }
    }

    // 处理盈亏行情变动数据
    private void dealTradeBoardQuoteData() {
        if (mAccount == null) {
            return;
        }

        // Same throttle as tradeFund, but applied to every quote event for any account.
        if (mHandle.hasMessages(MSG_UPDATE_UI)) {
            return;
        }

        mHandle.sendMessageDelayed(Message.obtain(mHandle, MSG_UPDATE_UI), DELAY_UPDATE_UI_TIME);
    }

    private void refreshFundInfo() {
        // These two sources refill a single account; any other source, including the collect
        // screen, refills the summed multi-account values.
        if (mSource.equals("EsTradeAboutActivity") || mSource.equals("EsTradeMoneyInfoBar")) {
            initMoneyDetailData(true);
            mEsMoneyDetailRVAdapter.notifyDataSetChanged();
        } else {
            initMoneyDetailData(false);
            mEsMoneyDetailRVAdapter.notifyDataSetChanged();
        }
    }
}
