/*
 * Keeps the texts of a trade money bar in LiveData: a first value, an available value and a last
 * value, with titles for the first and last. The current login account is read, a money entry in
 * the account's currency is chosen, and its figures are formatted to two decimals.
 * refreshMoneyData caches a usage rate and a float profit. refreshLastStr then shows one of them
 * by page style, so a style change swaps the last field without fetching data again. When the
 * point-price flag is set, refreshFloatProfitStr fills the first field from contract positions
 * instead. The stored currency fields record the last seen currency for later comparison.
 */
package com.zenbenia.ui.trade.view;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsCalculateUtil;

import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsTradeMoneyInfoBarViewModel extends BaseViewModel {
    private static final String TAG = "EsTradeMoneyInfoBarViewModel";

    public MutableLiveData<Integer> mPageStyleType = new MutableLiveData<>();
    public MutableLiveData<String> mFirstStr = new MutableLiveData<>();
    public MutableLiveData<String> mFirstTitleStr = new MutableLiveData<>();

    public MutableLiveData<String> mAvailableStr = new MutableLiveData<>();

    public MutableLiveData<String> mLastTitleStr = new MutableLiveData<>();
    public MutableLiveData<String> mLastStr = new MutableLiveData<>();

    /**
     * When true, refreshMoneyData leaves mFirstStr alone and refreshTitle labels the first field
     * as float profit. The constructor's title pass runs while this is still false, so setting it
     * afterwards needs another refreshTitle call.
     */
    public boolean mIsPointPriceOrderBar = false;

    /**
     * Formatted texts kept between refreshMoneyData and refreshLastStr, so the last field can
     * switch source without reading money data again.
     */
    private String mUsageRate;
    private String mFloatProfit;

    private final Context mContext;
    private EsLoginAccountData.LoginAccount mLoginAccount;

    /**
     * Currency recorded by initData or refreshCurrency; hasChangedCurrency compares it with the
     * account's current values.
     */
    public String mCurrencyGroupNo;
    public String mCurrencyNo;

    public EsTradeMoneyInfoBarViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
        initData();
    }

    public EsTradeMoneyInfoBarViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        mContext = application;
        initData();
    }

    /**
     * Order matters: the page style is set before refreshTitle reads it, and updateOnAccountChange
     * loads mLoginAccount before its currency is copied.
     */
    private void initData() {
        mPageStyleType.setValue(EsSettingApi.getEsTradePageStyle());
        refreshTitle();
        updateOnAccountChange();
        if (mLoginAccount == null) {
            EsLog.w(TAG, "initData() :  mLoginAccount  is null, return");
            return;
        }
        mCurrencyNo = mLoginAccount.getCurrencyNo();
        mCurrencyGroupNo = mLoginAccount.getCurrencyGroupNo();
    }

    /**
     * With no current account the three value fields are cleared, while the cached rate and profit
     * texts keep their old values.
     */
    public void updateOnAccountChange() {
        mLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (mLoginAccount == null) {
            mFirstStr.setValue("");
            mAvailableStr.setValue("");
            mLastStr.setValue("");
            return;
        }

        refreshMoneyData();
    }

    /**
     * Needs mLoginAccount to be non-null; updateOnAccountChange checks this before calling.
     */
    public void refreshMoneyData() {
        List<MoneyData> moneyDataList = EsDataApi.getMoneyData(mLoginAccount.getCompanyNo(),
                mLoginAccount.getUserNo(), mLoginAccount.getAddrTypeNo());

        boolean isNoMoneyData = false;
        MoneyData moneyData = null;
        // The first entry matching both currency number and currency group wins; null entries are
        // skipped.
        for (MoneyData data : moneyDataList) {
            if (data != null &&
                    data.getCurrencyNo().equals(mLoginAccount.getCurrencyNo()) &&
                    data.getCurrencyGroupNo().equals(mLoginAccount.getCurrencyGroupNo())) {
                moneyData = data;
                break;
            }
        }

        // Fall back to the first entry when no entry matches the account's currency
        if (moneyData == null) {
            if (moneyDataList.size() == 0 || moneyDataList.get(0) == null) {
                isNoMoneyData = true;
            } else {
                moneyData = moneyDataList.get(0);
            }
        }

        // These "0.00" defaults stay when there is no entry.
        String available = "0.00";
        String first = "0.00";
        if (!isNoMoneyData) {
            available = String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[34]);
            first = String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[33]);
            // Float profit has two formulas by account kind: dipper-trade accounts sum five
            // entries of the data array, other accounts sum two.
            if (mLoginAccount.isDipperTrade()) {
                double floatProfitTB = moneyData.getDataEx()[20] + moneyData.getDataEx()[18]
                        + moneyData.getDataEx()[24] + moneyData.getDataEx()[23]
                        + moneyData.getDataEx()[19];
                mFloatProfit = String.format(Locale.getDefault(), "%.2f", floatProfitTB);
            } else {
                double v = moneyData.getDataEx()[17] + moneyData.getDataEx()[22];
                mFloatProfit = String.format(Locale.getDefault(), "%.2f", v);
            }
            // Usage rate is (entry 33 − entry 34) / entry 33 as a percentage. For example, 1000
            // and 750 give 0.25, shown as "25.00%". A zero entry 33 gives "0.00%" instead of a
            // division by zero.
            if (moneyData.getDataEx()[33] == 0) {
                mUsageRate = "0.00%";
            } else {
                double v = (moneyData.getDataEx()[33] - moneyData.getDataEx()[34])
                        / moneyData.getDataEx()[33];
                mUsageRate = String.format(Locale.getDefault(), "%.2f%%", 100 * v);
            }
        } else {
            mFloatProfit = "0.00";
            mUsageRate = "0.00%";
        }
        // On the point-price bar the first field belongs to refreshFloatProfitStr, so this value
        // is not written there.
        if (!mIsPointPriceOrderBar) {
            mFirstStr.setValue(first);
        }
        mAvailableStr.setValue(available);
        refreshLastStr();
    }

    /**
     * Style 2 titles the last field as fund rate and any other style as net profit. This matches
     * refreshLastStr, which shows the usage rate for style 2 and the float profit otherwise.
     */
    public void refreshTitle() {
        // Filling a null style here keeps the intValue() call below from failing.
        if (mPageStyleType.getValue() == null) {
            mPageStyleType.setValue(EsSettingApi.getEsTradePageStyle());
        }
        if (mPageStyleType.getValue().intValue() == 2) {
            mLastTitleStr.setValue(mContext.getString(
                    R.string.es_activity_trade_setting_trade_position_fund_rate));
        } else {
            mLastTitleStr.setValue(mContext.getString(
                    R.string.es_trade_activity_money_detail_net_pnl));
        }
        mFirstTitleStr.setValue(
                mIsPointPriceOrderBar ? mContext.getString(
                        R.string.es_activity_account_detail_float_profit) :
                        mContext.getString(R.string.es_trade_fund_value));
    }

    /**
     * Adds the buy and sell sides; a missing side counts as 0, so no positions, or no current
     * contract, gives "0.00". Only the point-price bar shows float profit in the first field.
     */
    public void refreshFloatProfitStr() {
        if (mLoginAccount == null || !mIsPointPriceOrderBar) {
            return;
        }
        double floatProfitTB = 0;
        String companyNo = mLoginAccount.getCompanyNo();
        String userNo = mLoginAccount.getUserNo();
        String addrTypeNo = mLoginAccount.getAddrTypeNo();
        Contract contract = EsTradeInstance.getInstance().getContract();
        // Hedge flag: 'B' or 'T' by setting, none for foreign contracts
        char hedgeCode = EsSettingApi.getTradeHedgeType() == 1 ? 'B' : 'T';
        // A null contract keeps the setting's flag and is still passed to both position lookups.
        if (contract != null && contract.isForeignContract()) {
            hedgeCode = '\0';
        }

        PositionData buyPosData = EsDataApi.getContractPositionData(companyNo, userNo, addrTypeNo,
                contract, 'B', hedgeCode);
        PositionData sellPosData = EsDataApi.getContractPositionData(companyNo, userNo, addrTypeNo,
                contract, 'S', hedgeCode);
        if (buyPosData != null) {
            floatProfitTB = EsCalculateUtil.calculateFloatTB(buyPosData, mLoginAccount);
        }
        if (sellPosData != null) {
            // The sell side is added to the buy side. For example, 12.5 and -4.0 give "8.50".
            floatProfitTB += EsCalculateUtil.calculateFloatTB(sellPosData, mLoginAccount);
        }
        mFirstStr.setValue(String.format(Locale.getDefault(), "%.2f", floatProfitTB));
    }

    /**
     * Uses the same style-2 rule as refreshTitle, so the title and the value shown stay paired.
     */
    private void refreshLastStr() {
        if (mPageStyleType.getValue() == null) {
            mPageStyleType.setValue(EsSettingApi.getEsTradePageStyle());
        }
        if (mPageStyleType.getValue().intValue() == 2) {
            mLastStr.setValue(mUsageRate);
        } else {
            mLastStr.setValue(mFloatProfit);
        }
    }

    /**
     * Fetches the current account only if none is held. Otherwise it returns the held account,
     * even if the current account has since changed.
     */
    public EsLoginAccountData.LoginAccount getLoginAccount() {
        if (mLoginAccount == null) {
            mLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        }
        return mLoginAccount;
    }

    /**
     * Re-reads the style setting, then redraws the titles and the last value from the cached texts
     * without fetching money data.
     */
    public void updateOnPageStyleChange() {
        mPageStyleType.setValue(EsSettingApi.getEsTradePageStyle());
        refreshTitle();
        refreshLastStr();
    }

    /**
     * An empty stored currency counts as changed. If initData found no account, the first check
     * after an account appears reports true.
     */
    public boolean hasChangedCurrency() {
        if (mLoginAccount == null) {
            return false;
        }

        if (TextUtils.isEmpty(mCurrencyGroupNo) || TextUtils.isEmpty(mCurrencyNo)) {
            return true;
        }
        return !mCurrencyGroupNo.equals(mLoginAccount.getCurrencyGroupNo())
                || !mCurrencyNo.equals(mLoginAccount.getCurrencyNo());
    }

    /**
     * Copies the account's currency so hasChangedCurrency returns false until the account's
     * currency differs again.
     */
    public void refreshCurrency() {
        if (mLoginAccount == null) {
            return;
        }

        mCurrencyGroupNo = mLoginAccount.getCurrencyGroupNo();
        mCurrencyNo = mLoginAccount.getCurrencyNo();
    }
}
