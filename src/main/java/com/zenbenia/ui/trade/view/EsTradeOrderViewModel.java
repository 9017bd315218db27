/*
 * Holds the state of an order-entry panel: the selected contract, its quote snapshot, price and
 * quantity display strings with their colours, the hedge value, the default lot count and a
 * direction derived from existing positions. A contract enters through setDefaultFirstPosition,
 * setContract, or the position, order and match setters. Each of these swaps the quote
 * subscription, rebuilds QuoteBetData through initValue or initContract, and publishes the
 * contract to EsTradeInstance. refreshPannelData then copies prices from QuoteBetData into the
 * LiveData fields and colours them against a base price. Several getters fill their LiveData
 * lazily on first read, and LiveData.setValue is used throughout, so these methods must run on the
 * main thread.
 */
package com.zenbenia.ui.trade.view;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.ToastHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsTradeOrderViewModel extends BaseViewModel {

    private static final String TAG = "EsTradeOrderViewModel";

    /**
     * Direction value for no side; dealTradeDataDirect ends with it whenever neither the buy count
     * nor the sell count is above 0.
     */
    public static final char S_DIRECT_NULL = 'N';
    /**
     * Plate searched first in initContract when no favourite resolves to a trade contract.
     */
    public static final String MAIN_PLATE_NO = "MAIN";
    /**
     * This and the next three plate numbers form the ignore list that the fallback scan in
     * initContract skips.
     */
    private static final String OPTION_PLATE_NO = "OPTION";
    private static final String SPD_PLATE_NO = "ZenbeniaSpread";
    private static final String FUNDS_PLATE_NO = "FUNDS";
    private static final String ESCI4_NO = "ESCI4";

    public Context mContext;
    public char mOrderType = '0';
    /**
     * Set to true by setContractByPosition and cleared by the other contract setters, initContract
     * and resetData; isSamePositionData requires it to be true.
     */
    public boolean mIsContractFromPosition = false;
    /**
     * Contract used for the quote subscription and for building QuoteBetData; it is looked up from
     * the trade contract number and falls back to the trade contract itself when getQuoteContract
     * returns null.
     */
    public Contract mQuoteContract;
    /**
     * Quote snapshot read by refreshPannelData; it is rebuilt on every contract change.
     */
    public QuoteBetData mQuoteBetData;
    public Commodity mCommodity;
    // 昨收 结算 开盘
    public double mBasePrice;
    /**
     * Prices are cached here by refreshPannelData so that the colour setters can compare them with
     * mBasePrice without reading the quote again.
     */
    public double mLastPrice;
    public double mBuyPrice;
    public double mSellPrice;
    public double mDownPrice;
    public double mUpPrice;

    /**
     * Starts as the side of the last clicked position, then dealTradeDataDirect overwrites it with
     * 'B', 'S', 'A' or S_DIRECT_NULL.
     */
    public char mTradeDirect = S_DIRECT_NULL;

    /**
     * Price keyboard choice; initData loads it from settings and turns a stored 1 into 4.
     */
    public int mDefaultPrice = 4;
    /**
     * Chooses the base price in getBasePrice: 1 means previous close, 2 means previous settlement,
     * and any other value means the open price.
     */
    public int mBasePriceType = 1;
    /**
     * Hedge of the position chosen in setContractByPosition, compared by isSamePositionData; it
     * stays '\0' until a position is chosen.
     */
    public char mPositionHedge = '\0';

    public MutableLiveData<EsLoginAccountData.LoginAccount> mAccount = new MutableLiveData<>();
    public MutableLiveData<Character> mHedge = new MutableLiveData<>();
    public MutableLiveData<Contract> mContract = new MutableLiveData<>();
    public MutableLiveData<String> mLastPriceStr = new MutableLiveData<>("--");
    public MutableLiveData<String> mBuyPriceStr = new MutableLiveData<>("--");
    public MutableLiveData<String> mSellPriceStr = new MutableLiveData<>("--");
    public MutableLiveData<String> mLastQtyStr = new MutableLiveData<>("--");
    public MutableLiveData<String> mBuyQtyStr = new MutableLiveData<>("--");
    public MutableLiveData<String> mSellQtyStr = new MutableLiveData<>("--");
    public MutableLiveData<Boolean> mIsAddOne = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsLock = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsETFOption = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsCoverPattern = new MutableLiveData<>();
    public MutableLiveData<Integer> mLastPriceColor =
            new MutableLiveData<>(R.color.es_theme_color_text_quote_blue);
    public MutableLiveData<Integer> mBuyPriceColor =
            new MutableLiveData<>(R.color.es_theme_color_text_quote_blue);
    public MutableLiveData<Integer> mSellPriceColor =
            new MutableLiveData<>(R.color.es_theme_color_text_quote_blue);

    /**
     * Default order quantity; setContractByPosition derives it from the clicked position, and the
     * other setters take the commodity default from settings.
     */
    public MutableLiveData<Long> mHandNumber = new MutableLiveData<>();

    public EsTradeOrderViewModel(@NonNull Application application) {
        super(application);
        // The Application is stored as mContext, so settings reads and string lookups use the
        // application context rather than a screen.
        mContext = application;
    }

    /**
     * Picks the initial contract: the trade contract of the given position if it resolves,
     * otherwise whatever initContract finds. On the position path mCommodity and mQuoteBetData are
     * not set here; initData fills them through initValue.
     */
    public void setDefaultFirstPosition(PositionData positionData) {
        if (positionData != null) {
            Contract tradeContract = EsDataApi.getTradeContract(positionData.getContractNo());
            if (tradeContract == null) {
                initContract();
            } else {
                mContract.setValue(tradeContract);
            }
            EsTradeInstance.getInstance().setContract(mContract.getValue());
            // The quote contract can differ from the trade contract; when getQuoteContract returns
            // null, the trade contract is subscribed instead.
            mQuoteContract = EsDataApi.getQuoteContract(positionData.getContractNo());
            if (mQuoteContract == null) {
                mQuoteContract = mContract.getValue();
            }
            EsDataApi.subQuote(mQuoteContract.getContractNo());
        } else {
            initContract();
        }
        // initData reads the commodity number, so it only runs once a contract exists; otherwise
        // the panel keeps its initial defaults.
        if (mContract.getValue() != null) {
            initData();
        }
    }

    /**
     * Order matters: initHedge and initValue both reach getContract, and mHandNumber is set last,
     * so it replaces anything getHandNumber stored inside initValue.
     */
    private void initData() {
        initHedge();

        // Orient to the default price type in the settings
        mDefaultPrice = EsSettingApi.getTradePriceKeyboardSpecialId(mContext);

        // A stored 1 is written back to settings as 4 and used as 4, so the stored setting is
        // changed on the first load.
        if(mDefaultPrice == 1) {
            EsSettingApi.setTradePriceKeyboardSpecialId(mContext, 4);
            mDefaultPrice = 4;
        }
        // The lock starts off, so the position, order and match setters are not ignored.
        mIsLock.setValue(false);
        initValue(getContract());
        mHandNumber.setValue(EsSettingApi.getCommodityNumByNo(getContract()
                .getCommodity().getCommodityNo()));
    }

    /**
     * Acts only when no contract is set yet. It searches in this order: the first favourite that
     * resolves to a trade contract, then the first contract of the MAIN plate, then the first
     * contract of the first non-empty plate not on the ignore list, in the order getPlate returns
     * them.
     */
    private void initContract() {
        if(mContract.getValue() == null) {
            List<Contract> tradeContractList = getFavoriteContractList();
            Contract targetContract = initContractFromFavorite(tradeContractList);

            if (targetContract == null) {
                Plate plate = new Plate();
                plate.setPlateNo(MAIN_PLATE_NO);
                List<Contract> contractList = EsDataApi.getContractOfPlate(plate);
                // Example: MAIN is empty and the plates are OPTION, X and Y, with OPTION and X
                // non-empty; OPTION is skipped and the first contract of X is chosen.
                if (contractList.isEmpty()) {
                    List<Plate> plateList = EsDataApi.getPlate();
                    List<String> ignorePlateList = Arrays.asList(
                            OPTION_PLATE_NO, SPD_PLATE_NO, FUNDS_PLATE_NO, ESCI4_NO);
                    for (Plate tempPlate : plateList) {
                        contractList = EsDataApi.getContractOfPlate(tempPlate);
                        if (!contractList.isEmpty() &&
                                !ignorePlateList.contains(tempPlate.getPlateNo())) {
                            targetContract = contractList.get(0);
                            break;
                        }
                    }
                } else {
                    targetContract = contractList.get(0);
                }
            }
            // If every source is empty, mContract stays null, and callers of getContract then
            // receive null.
            if (targetContract != null) {
                mContract.setValue(targetContract);
                mQuoteContract = EsDataApi.getQuoteContract(mContract.getValue().getContractNo());
                if (mQuoteContract == null) {
                    mQuoteContract = mContract.getValue();
                }
                EsDataApi.subQuote(mQuoteContract.getContractNo());
                mCommodity = mContract.getValue().getCommodity();
                // This path does not call initValue, so mIsAddOne, mIsETFOption and mBasePriceType
                // keep their current values unless a caller such as initData runs it afterwards.
                mQuoteBetData = new QuoteBetData(mQuoteContract);
                mIsContractFromPosition = false;
                EsTradeInstance.getInstance().setContract(mContract.getValue());
            }
        }
    }


    private List<Contract> getFavoriteContractList() {
        return EsFavoriteListData.getInstance().getFavoriteNotCloudContractArrayList();
    }

    /**
     * Returns the first favourite whose number maps to a trade contract, or null for a null, empty
     * or wholly unresolved list; the object returned is the trade contract, not the favourite
     * entry.
     */
    private Contract initContractFromFavorite(List<Contract> favoriteContractList) {
        if (favoriteContractList == null || favoriteContractList.isEmpty()) {
            return null;
        } else {
            for (Contract favoriteContract : favoriteContractList) {
                Contract contract = EsDataApi.getTradeContract(favoriteContract.getContractNo());
                if (contract != null) {
                    return contract;
                }
            }
            return null;
        }
    }

    /**
     * Does nothing only when both mQuoteBetData and mQuoteContract are null. Otherwise it
     * recomputes the base price, copies the prices from QuoteBetData, formats them with the
     * commodity, puts the implied-value prefix before implied buy or sell prices and quantities,
     * and recolours all three prices.
     */
    public void refreshPannelData() {
        if(mQuoteBetData == null) {
            if(mQuoteContract == null) {
                return;
            }
            mQuoteBetData = new QuoteBetData(mQuoteContract);
        }
        if(mCommodity == null) {
            // getContract may run initContract here when no contract is set.
            mCommodity = getContract().getCommodity();
        }

        // The base price must be computed before the colour setters at the end, because all three
        // compare against it.
        mBasePrice = getBasePrice();
        mLastPrice = mQuoteBetData.getLastPrice();
        mBuyPrice = mQuoteBetData.getBuyPrice();
        mSellPrice = mQuoteBetData.getSellPrice();
        mDownPrice = mQuoteBetData.getLimitDownPrice();
        mUpPrice = mQuoteBetData.getLimitUpPrice();

        mBuyPriceStr.setValue(mQuoteBetData.isBuyPriceImplied() ?
                mContext.getString(R.string.es_trade_simple_panel_implement_prefix) +
                        EsDataApi.formatPrice(mCommodity, mBuyPrice)
                : EsDataApi.formatPrice(mCommodity, mBuyPrice));

        mSellPriceStr.setValue(mQuoteBetData.isSellPriceImplied() ?
                mContext.getString(R.string.es_trade_simple_panel_implement_prefix) +
                        EsDataApi.formatPrice(mCommodity, mSellPrice)
                : EsDataApi.formatPrice(mCommodity, mSellPrice));

        mLastPriceStr.setValue(EsDataApi.formatPrice(mCommodity, mLastPrice));

        // Quantities go through dealLargeQty for display; the prefix is added only when
        // QuoteBetData marks that side's quantity as implied.
        mBuyQtyStr.setValue(mQuoteBetData.isBuyQtyImplied() ?
                mContext.getString(R.string.es_trade_simple_panel_implement_prefix) +
                        EsQuoteUtil.dealLargeQty(mContext, mQuoteBetData.getBuyQty())
                : EsQuoteUtil.dealLargeQty(mContext, mQuoteBetData.getBuyQty()));

        mSellQtyStr.setValue(mQuoteBetData.isSellQtyImplied() ?
                mContext.getString(R.string.es_trade_simple_panel_implement_prefix) +
                        EsQuoteUtil.dealLargeQty(mContext, mQuoteBetData.getSellQty())
                : EsQuoteUtil.dealLargeQty(mContext, mQuoteBetData.getSellQty()));

        mLastQtyStr.setValue(EsQuoteUtil.dealLargeQty(mContext, mQuoteBetData.getLastQty()));

        setLastPriceColors();
        setSellPriceColors();
        setBuyPriceColors();
    }

    public void setDefaultPrice(int price) {
        mDefaultPrice = price;
    }

    /**
     * Example: with base 100, a last price of 101 uses getQuoteTextColorId(true), 99 uses
     * getQuoteTextColorId(false), and exactly 100 uses the blue theme colour.
     */
    public void setLastPriceColors() {
        if (mLastPrice > mBasePrice) {
            mLastPriceColor.setValue(EsUpAndDownColorManager.getInstance()
                    .getQuoteTextColorId(true));
        } else if (mLastPrice < mBasePrice) {
            mLastPriceColor.setValue(EsUpAndDownColorManager.getInstance()
                    .getQuoteTextColorId(false));
        } else {
            mLastPriceColor.setValue(R.color.es_theme_color_text_quote_blue);
        }
    }

    /**
     * Same three-way comparison as setLastPriceColors, applied to the buy price.
     */
    public void setBuyPriceColors() {
        if (mBuyPrice > mBasePrice) {
            mBuyPriceColor.setValue(EsUpAndDownColorManager.getInstance()
                    .getQuoteTextColorId(true));
        } else if (mBuyPrice < mBasePrice) {
            mBuyPriceColor.setValue(EsUpAndDownColorManager.getInstance()
                    .getQuoteTextColorId(false));
        } else {
            mBuyPriceColor.setValue(R.color.es_theme_color_text_quote_blue);
        }
    }

    /**
     * Same three-way comparison as setLastPriceColors, applied to the sell price.
     */
    public void setSellPriceColors() {
        if (mSellPrice > mBasePrice) {
            mSellPriceColor.setValue(EsUpAndDownColorManager.getInstance()
                    .getQuoteTextColorId(true));
        } else if (mSellPrice < mBasePrice) {
            mSellPriceColor.setValue(EsUpAndDownColorManager.getInstance()
                    .getQuoteTextColorId(false));
        } else {
            mSellPriceColor.setValue(R.color.es_theme_color_text_quote_blue);
        }
    }

    /**
     * Uses the prices cached by the last refreshPannelData and does not read QuoteBetData again.
     */
    public void refreshPriceColors() {
        setLastPriceColors();
        setBuyPriceColors();
        setSellPriceColors();
    }

    /**
     * An unset lock counts as false, so the first call turns the lock on.
     */
    public void changeLockState() {
        if(mIsLock.getValue() == null) {
            mIsLock.setValue(false);
        }
        mIsLock.setValue(!mIsLock.getValue());
    }

    /**
     * Defaults the value to true before returning the LiveData, so the returned object already
     * holds a value.
     */
    public MutableLiveData<Boolean> IsAddOne() {
        if(mIsAddOne.getValue() == null) {
            mIsAddOne.setValue(true);
        }
        return mIsAddOne;
    }

    /**
     * An unset value counts as true, so the first toggle makes it false.
     */
    public void changeIsAddOne() {
        if(mIsAddOne.getValue() == null) {
            mIsAddOne.setValue(true);
        }
        mIsAddOne.setValue(!mIsAddOne.getValue());
    }

    /**
     * Ignores null. The old quote contract is unsubscribed before mQuoteContract is replaced, and
     * only when the current account holds no position in it. mQuoteContract must be set before
     * initValue, because QuoteBetData is built from it, and initValue must set mCommodity before
     * the hand number is read.
     */
    public void setContract(Contract quoteContract) {
        if (quoteContract == null) {
            return;
        }

        if(mQuoteContract != null && !isContractInPosition(mQuoteContract.getContractNo())) {
            EsDataApi.unSubQuote(mQuoteContract.getContractNo());
        }

        mIsContractFromPosition = false;
        mContract.setValue(quoteContract);
        mQuoteContract = EsDataApi.getQuoteContract(quoteContract.getContractNo());
        if (mQuoteContract == null) {
            mQuoteContract = quoteContract;
        }
        EsDataApi.subQuote(mQuoteContract.getContractNo());
        initValue(quoteContract);
        mHandNumber.setValue(EsSettingApi.getCommodityNumByNo(mCommodity.getCommodityNo()));
        // initHedge runs after initValue has reset mIsCoverPattern and mIsETFOption, so the hedge
        // matches the new contract.
        initHedge();
        EsTradeInstance.getInstance().setContract(quoteContract);
        refreshPannelData();
    }

    /**
     * Clears the position link and restores the commodity's default quantity; it reads mCommodity,
     * so a contract must already be set.
     */
    public void resetData() {
        mIsContractFromPosition = false;
        mHandNumber.setValue(EsSettingApi.getCommodityNumByNo(mCommodity.getCommodityNo()));
    }

    /**
     * Resolves a contract through initContract on first use; it can still return null when no
     * source yields a contract.
     */
    public Contract getContract() {
        if(mContract.getValue() == null) {
            initContract();
        }
        return mContract.getValue();
    }

    /**
     * Does nothing while the lock is on. Unlike setContract, it keeps the position's side and
     * hedge and derives the quantity from the position.
     */
    public void setContractByPosition(PositionData positionData) {
        if (mIsLock.getValue() == null) {
            mIsLock.setValue(false);
        }

        if (mIsLock.getValue()) {
            return;
        }

        mIsContractFromPosition = true;
        Contract tradeContract = EsDataApi.getTradeContract(positionData.getContractNo());
        if (tradeContract == null) {
            ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            return;
        }

        // The held-position check keeps quote subscriptions for contracts that the account still
        // holds.
        if(mQuoteContract != null && !isContractInPosition(mQuoteContract.getContractNo())) {
            EsDataApi.unSubQuote(mQuoteContract.getContractNo());
        }
        mContract.setValue(tradeContract);
        mQuoteContract = EsDataApi.getQuoteContract(mContract.getValue().getContractNo());
        if (mQuoteContract == null) {
            mQuoteContract = mContract.getValue();
        }
        EsTradeInstance.getInstance().setContract(tradeContract);
        EsDataApi.subQuote(mQuoteContract.getContractNo());
        initValue(tradeContract);
        mTradeDirect = positionData.getDirect();
        mPositionHedge = positionData.getHedge();

        // ZCE contracts always use 'T' here, whatever hedge the position has.
        mHedge.setValue(tradeContract.isZCEContract() ? 'T' : positionData.getHedge());
        // Quantity rules: setting 2 uses the commodity default. Stocks use the valid position
        // divided by 100 with truncation, so 350 gives 3. Foreign contracts use the full position
        // quantity. All others use the valid position for this side and hedge.
        if (EsSettingApi.getTradeLotsWhenCLickPosition() == 2) {
            mHandNumber.setValue(
                    EsSettingApi.getCommodityNumByNo(mContract.getValue().getCommodity().getCommodityNo()));
        } else if(getContract().isStock()) {
            mHandNumber.setValue(EsTradeUtil.getValidPosition(tradeContract,
                    positionData.getDirect(), positionData.getHedge()) / 100L);
        } else if (getContract().isForeignContract()) {
            mHandNumber.setValue(positionData.getPositionQty().longValue());
        } else {
            mHandNumber.setValue(EsTradeUtil.getValidPosition(tradeContract,
                    positionData.getDirect(), positionData.getHedge()));
        }
        refreshPannelData();
    }


    /**
     * Checks the lock, resolves the order's contract number and hands off to setContract, which
     * clears mIsContractFromPosition and uses the commodity default quantity.
     */
    public void setContractByOrder(OrderData orderData) {
        if (mIsLock.getValue() == null) {
            mIsLock.setValue(false);
        }

        if (mIsLock.getValue()) {
            return;
        }

        Contract tradeContract = EsDataApi.getTradeContract(orderData.getContractNo());
        if (tradeContract == null) {
            ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            return;
        }
        setContract(tradeContract);
    }

    /**
     * Same flow as setContractByOrder, keyed on the match's contract number.
     */
    public void setContractByMatch(MatchData matchData) {
        if (mIsLock.getValue() == null) {
            mIsLock.setValue(false);
        }

        if (mIsLock.getValue()) {
            return;
        }

        Contract tradeContract = EsDataApi.getTradeContract(matchData.getContractNo());
        if (tradeContract == null) {
            ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            return;
        }
        setContract(tradeContract);
    }

    /**
     * True when the summed positions of the current account include this contract number; false
     * when there is no account or the number is empty.
     */
    private boolean isContractInPosition(String contractNo) {
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if(loginAccount == null) return false;
        if(TextUtils.isEmpty(contractNo)) return false;

        List<PositionData> positionDataList = EsDataApi.getSumPositionData(loginAccount.getCompanyNo(),
                loginAccount.getUserNo(), loginAccount.getAddrTypeNo());

        for(PositionData data : positionDataList) {
            if(contractNo.equals(data.getContractNo())) return true;
        }
        return false;
    }


    /**
     * Builds QuoteBetData from mQuoteContract, not from the argument, so callers must set
     * mQuoteContract first. Resets the add-one flag to true and the cover flag to false;
     * getHandNumber only fills mHandNumber if it is still null.
     */
    private void initValue(Contract quoteContract) {
        mCommodity = quoteContract.getCommodity();
        mQuoteBetData = new QuoteBetData(mQuoteContract);
        mIsAddOne.setValue(true);
        mIsCoverPattern.setValue(false);
        mIsETFOption.setValue(quoteContract.isETFContract());

        getHandNumber();

        mBasePriceType = EsQuoteUtil.getPriceCalculateMethod(mContext, quoteContract);
    }

    /**
     * Refreshes the account, then counts buy and sell quantities for the current contract and
     * hedge, and stores a direction in mTradeDirect. Returns early, leaving mTradeDirect
     * unchanged, when there is no account.
     */
    public void dealTradeDataDirect() {
        refreshAccount();

        if(mAccount.getValue() == null) return;

        int buyPosition = 0;
        int sellPosition = 0;
        String userNo = getAccount().getUserNo();
        String companyNo = getAccount().getCompanyNo();
        String addrTypeNo = getAccount().getAddrTypeNo();
        Contract contract = getContract();

        // getHedge may run initHedge if no hedge is set yet.
        buyPosition = EsDataApi.getOrderNum(companyNo, userNo, addrTypeNo, contract,
                'B', getHedge());

        sellPosition = EsDataApi.getOrderNum(companyNo, userNo, addrTypeNo, contract,
                'S', getHedge());
        // When it's zce contract, consider speculate and extend hedge position
        if(contract.isZCEContract()) {
            // For ZCE these sums over hedges 'B' and 'T' replace the counts above rather than
            // adding to them.
            buyPosition = EsDataApi.getOrderNum(companyNo, userNo, addrTypeNo, contract,
                    'B', 'B') +
                    EsDataApi.getOrderNum(companyNo, userNo, addrTypeNo, contract,
                            'B', 'T');

            sellPosition = EsDataApi.getOrderNum(companyNo, userNo, addrTypeNo, contract,
                    'S', 'B') +
                    EsDataApi.getOrderNum(companyNo, userNo, addrTypeNo, contract,
                            'S', 'T');
        }

        // Arbitrage counts come from EsTradeUtil and override any earlier count, including the ZCE
        // sums.
        if(contract.isArbitrageContract()) {
            buyPosition = EsTradeUtil.getArbitrageLongPosition(contract);
            sellPosition = EsTradeUtil.getArbitrageShortPosition(contract);
        }

        // In every branch the result depends only on which counts are above 0. For example, buy 2
        // and sell 0 give 'B', buy 0 and sell 3 give 'S', both above 0 give 'A', and both 0 give
        // S_DIRECT_NULL.
        char direct = S_DIRECT_NULL;

        if(mTradeDirect == 'B') {
            if(buyPosition > 0) {
                if(sellPosition > 0) {
                    direct = 'A';
                } else {
                    direct = mTradeDirect;
                }
            } else {
                if(sellPosition > 0) {
                    direct = 'S';
                }
            }
        } else if(mTradeDirect == 'S') {
            if(sellPosition > 0) {
                if(buyPosition > 0) {
                    direct = 'A';
                } else {
                    direct = mTradeDirect;
                }
            } else {
                if(buyPosition > 0) {
                    direct = 'B';
                }
            }
        } else {
            if(buyPosition > 0 && sellPosition > 0) {
                direct = 'A';
            } else if(buyPosition > 0) {
                direct = 'B';
            } else if(sellPosition > 0) {
                direct = 'S';
            }
        }
        mTradeDirect = direct;
    }

    /**
     * False when there is no account.
     */
    public boolean isDipperTrade() {
        return getAccount() != null && getAccount().isDipperTrade();
    }

    /**
     * Reads mCommodity, so a contract must have been set first.
     */
    public boolean isCoverT() {
        return EsSettingHelper.isCoverTFirst(mCommodity.getCommodityNo());
    }

    /**
     * Compares by reference and skips setValue when the account is unchanged, since
     * LiveData.setValue notifies observers even when given the same value.
     */
    public void refreshAccount() {
        EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == mAccount.getValue()) return;
        mAccount.setValue(account);
    }

    /**
     * The direction counts depend on the hedge, so they are recomputed right after the hedge
     * changes.
     */
    public void refreshHedge() {
        initHedge();
        dealTradeDataDirect();
    }

    /**
     * Reads the open price first as the fallback. Example: type 2 returns the previous settlement,
     * while type 0 or 3 keeps the open price.
     */
    private double getBasePrice() {
        double basePrice = mQuoteBetData.getOpenPrice();
        if(mBasePriceType == 1){
            basePrice = mQuoteBetData.getPreClosingPrice();
        }else if( mBasePriceType == 2) {
            basePrice = mQuoteBetData.getPreSettlePrice();
        }
        return basePrice;
    }

    /**
     * The base price type depends on the contract and settings; refreshing the panel applies the
     * new base to the colours.
     */
    public void refreshBasePriceType() {
        mBasePriceType = EsQuoteUtil.getPriceCalculateMethod(mContext, getContract());
        refreshPannelData();
    }

    /**
     * Fills the hedge on first read through initHedge, which may in turn resolve the contract.
     */
    public Character getHedge() {
        if(mHedge.getValue() == null) {
            initHedge();
        }
        return mHedge.getValue();
    }

    /**
     * Fills mHandNumber on first read from the commodity default; getContract may run initContract
     * here.
     */
    public Long getHandNumber(){
        if(mHandNumber.getValue() == null) {
            mHandNumber.setValue(EsSettingApi.getCommodityNumByNo(
                    getContract().getCommodity().getCommodityNo()));
        }
        return mHandNumber.getValue();
    }

    /**
     * Treats an unset cover flag as false and stores it, so initHedge sees a value.
     */
    public Boolean isCoverPattern(){
        if(mIsCoverPattern.getValue() == null) {
            mIsCoverPattern.setValue(false);
        }
        return mIsCoverPattern.getValue();
    }

    /**
     * Fills the flag on first read from the current contract.
     */
    public Boolean isETFOption() {
        if(mIsETFOption.getValue() == null) {
            mIsETFOption.setValue(getContract().isETFContract());
        }
        return mIsETFOption.getValue();
    }

    /**
     * ETF contracts use 'C' in cover pattern and 'T' otherwise; every other contract takes its
     * hedge from EsTradeUtil.getHedge.
     */
    public void initHedge() {
        if(isETFOption()) {
            mHedge.setValue(isCoverPattern() ? 'C' : 'T');
        } else {
            mHedge.setValue(EsTradeUtil.getHedge(getContract()));
        }
    }

    /**
     * True only when the contract came from a position and the side, hedge and contract number all
     * match; mTradeDirect may have been changed by dealTradeDataDirect since the position was
     * chosen.
     */
    public boolean isSamePositionData(PositionData positionData) {
        return mIsContractFromPosition &&
                mTradeDirect == positionData.getDirect() &&
                mPositionHedge == positionData.getHedge() &&
                getContract().getContractNo().equals(positionData.getContractNo());
    }

    /**
     * Unlike refreshAccount, this only fills an empty value, and it keeps the stored account even
     * if the current account changes later.
     */
    public EsLoginAccountData.LoginAccount getAccount(){
        if(mAccount.getValue() == null) {
            mAccount.setValue(EsLoginAccountData.getInstance().getCurrentAccount());
        }
        return mAccount.getValue();
    }
}
