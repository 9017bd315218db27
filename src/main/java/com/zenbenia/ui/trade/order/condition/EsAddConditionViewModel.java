/*
 * Builds and submits a conditional order for one contract. The order fires on a price condition or
 * a time condition, and it can carry attached stop-loss and stop-profit orders. UI click handlers
 * cycle small integer mode fields, and createOrder turns those fields plus a CheckOrder into an
 * InsertOrder that insertOrder or insertOrderWithStopLoss sends through EsDataApi.
 * checkOrderStrict returns blocking error codes and checkOrderWarn returns warning codes, so they
 * read the same fields and must run after the fields are set. hasStopLossOrder prefills stop
 * points and policy from orders attached to mChangeOrderData, and resetPolicy restores the stored
 * defaults.
 */
package com.zenbenia.ui.trade.order.condition;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsAddConditionViewModel extends BaseViewModel {
    public static final String TAG = "EsAddConditionViewModel";

    /**
     * Codes returned by checkOrderStrict; it returns 0 when every check passes.
     */
    public static final int CONDITION_ERROR_PRICES_CANNOT_SATISFIED = 1;
    public static final int CONDITION_ERROR_CHECK_AGREEMENT = 2;
    public static final int CONDITION_ERROR_CHECK_TIME = 3;
    public static final int CONDITION_ERROR_OPEN_TRIGGER_ONLY_LIMIT = 4;

    /**
     * Codes returned by checkOrderWarn. The values 3 and 4 also appear among the error codes, so a
     * caller must know which check produced a code.
     */
    public static final int CONDITION_WARN_NO_POSITION_DATA = 3;
    public static final int CONDITION_WARN_POSITION_VALID_NOT_ENOUGH = 4;
    public static final int CONDITION_WARN_NOT_DURING_TRADE_TIME = 5;
    public static final int CONDITION_WARN_CONDITION_TRIGGER_RIGHT_NOW = 6;
    public static final int CONDITION_WARN_CONDITION_VALID_PRICE = 7;

    //界面属性
    public ObservableBoolean mIsPriceCondition = new ObservableBoolean(true);
    /**
     * For arbitrage contracts, 1 maps to trigger mode 'B' and any other value to 'A'.
     */
    public int mSpreadPriceType = 1;
    /**
     * 1 sends trigger condition 'G' and 2 sends 'L'.
     */
    public int mPriceCompare1 = 1;
    /**
     * 1 means no second price condition, 2 sends 'G' and 3 sends 'L'.
     */
    public int mPriceCompare2 = 1;
    /**
     * For time conditions, 1 means no additional price condition, 2 sends 'G' and 3 sends 'L'.
     */
    public int mTimeCompare2 = 1;

    /**
     * When true, both insert methods delete mChangeOrderData before sending the replacement.
     */
    public boolean mIsChangeOrder;
    public boolean mIsOpenStopLoss;
    public Contract mContract;

    /**
     * Set to 1 through 5 by hasStopLossOrder, or to the stored default by resetPolicy, and passed
     * to EsConditionalUtil when building the stop orders.
     */
    public int mStopLossPolicy;
    /**
     * 1 sends validity '4' and also enables the past-time check in checkOrderStrict; any other
     * value sends '5' unless mOpenTrigger is set.
     */
    public int mValidType;
    /**
     * For a time condition this switches the strategy to 'A', skips the additional condition and
     * forces validity '4'; checkOrderStrict then accepts only price type 'A'.
     */
    public boolean mOpenTrigger;
    public OrderData mChangeOrderData;
    public Context mContext;

    public String mPriceCondition1;
    public String mPriceCondition2;
    public String mTimeCondition1;
    /**
     * 1 is buy ('B') and 2 is sell ('S').
     */
    public int mOrderDirect = 1;
    /**
     * 1 opens, 2 closes, and 3 reverses, which closes with strategy 'E' and the reverse flag.
     */
    public int mOrderOffset = 1;
    public String mOrderQty;
    /**
     * 'A' sends mOrderPrice as given, 'm' is the market-price path, and any other type sends the
     * price-over level from CheckOrder.
     */
    public char mOrderPriceType;
    public double mOrderPriceOver;
    public String mOrderPrice;
    public String mProfitPoint;//止盈点价差
    public String mLossPoint;//止损点 价差

    /**
     * The three trigger-time components, passed in this order to CalendarUtil and
     * EsConditionalUtil.
     */
    public int[] mTime = new int[3];


    public EsAddConditionViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setContract(Contract contract) {
        mContract = contract;
    }

    public void clickSpreadPriceType() {
        // Toggles between 1 and 2: 1%2+1 = 2 and 2%2+1 = 1.
        mSpreadPriceType = mSpreadPriceType % 2 + 1;

    }

    public void clickPriceCompare1() {
        mPriceCompare1 = mPriceCompare1 % 2 + 1;

    }

    public void clickPriceCompare2() {
        // Cycles 1 → 2 → 3 → 1, because 3%3+1 = 1; the same pattern drives clickTimeCompare2 and
        // clickOffsetDirect.
        mPriceCompare2 = mPriceCompare2 % 3 + 1;

    }

    public void clickTimeCompare2() {
        mTimeCompare2 = mTimeCompare2 % 3 + 1;

    }

    public void clickOrderDirect() {
        mOrderDirect = mOrderDirect % 2 + 1;

    }

    public void clickOffsetDirect() {
        mOrderOffset = mOrderOffset % 3 + 1;

    }


    public void setValidType(int type) {
        mValidType = type;
        // Persists the choice so it becomes the default for later conditional orders.
        EsSPHelper.setConditionalOrderDefaultValidType(type);
    }

    public void setOpenTrigger(boolean openTrigger) {
        mOpenTrigger = openTrigger;
    }

    /**
     * Picks the first usable contract in this order: the trade contract for contractNo, the
     * current trade contract, the first favourite that passes contractCheck, then the first
     * contract of the "MAIN" plate. It returns null if none qualify.
     */
    public Contract initContract(String contractNo) {
        if (!TextUtils.isEmpty(contractNo)) {
            Contract contract = EsDataApi.getTradeContract(contractNo);
            if (contract != null) {
                return contract;
            }
        }

        Contract contract = EsTradeInstance.getInstance().getContract();

        // Only the current contract is checked with isCurrent true, so a toast explains its
        // rejection while favourites and plate contracts are skipped silently.
        if (contract != null && contractCheck(contract, true)) {
            return contract;
        }
        ArrayList<Contract> list = EsFavoriteListData.getInstance().getFavoriteContractArrayList();

        if (list != null && list.size() > 0) {
            for (Contract contract1 : list) {
                if (contractCheck(contract1, false)) {
                    return contract1;
                }
            }
        }

        Plate plate = new Plate();
        plate.setPlateNo("MAIN");
        for (Contract contract1 : EsDataApi.getContractOfPlate(plate)) {

            if (contractCheck(contract1, false)) {
                return contract1;
            }
        }

        return null;
    }
    /**
     * Requires mContract to be set. An arbitrage contract also subscribes its quote contract,
     * which getPrice reads bid and ask from.
     */
    public void subContract(){
        EsDataApi.subQuote(mContract.getContractNo());

        if(mContract.isArbitrageContract()){
            Contract quoteContract = EsDataApi.getQuoteContract(mContract.getContractNo());
            if (quoteContract != null) {
                EsDataApi.subQuote(quoteContract.getContractNo());

            }
        }
    }

    /**
     * Returns null when there is no contract or no logged-in account; otherwise it overrides the
     * defaults from EsTradeOrderInsertUtil field by field.
     */
    private InsertOrder createOrder(CheckOrder checkOrder) {
        if (mContract == null) {

            return null;
        }
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return null;
        }
        InsertOrder insertOrder = EsTradeOrderInsertUtil.defaultOrder(
                mContext, loginAccount.getCompanyNo(), loginAccount.getUserNo(), loginAccount.getAddrTypeNo(),
                mContract.getContractNo());
        // Later steps can overwrite 'C': an open trigger sets 'A', and reverse then sets 'E', so
        // with both active the order goes out as 'E'.
        insertOrder.setStrategyType('C');
        insertOrder.setDirect(mOrderDirect == 1 ? 'B' : 'S');
        if (mIsPriceCondition.get()) {
            insertOrder.setTriggerPrice(checkOrder.getTriggerPrice());
            if (mContract.isArbitrageContract()) {
                insertOrder.setTriggerMode(mSpreadPriceType == 1 ? 'B' : 'A');
            } else {
                insertOrder.setTriggerMode('L');
            }
            insertOrder.setTriggerCondition(mPriceCompare1 == 1 ? 'G' : 'L');
        } else {
            if (mOpenTrigger) {
                insertOrder.setStrategyType('A');
            } else {
                insertOrder.setTimeCondition(checkOrder.getTimeCondition());
            }
        }
        // An open-trigger order never carries an additional condition, whether it is price or time
        // based.
        if (!mOpenTrigger) {       //附加条件
            if (mIsPriceCondition.get() && mPriceCompare2 != 1) {
                insertOrder.setTriggerPrice2(checkOrder.getTriggerPrice2());
                if (mContract.isArbitrageContract()) {
                    insertOrder.setTriggerMode2(mSpreadPriceType == 1 ? 'B' : 'A');
                } else {
                    insertOrder.setTriggerMode2('L');
                }
                insertOrder.setTriggerCondition2(mPriceCompare2 == 2 ? 'G' : 'L');
            }
            // A time condition can carry a second price condition; it uses the same mode mapping
            // as the price branch.
            if (!mIsPriceCondition.get() && mTimeCompare2 != 1) {
                insertOrder.setTriggerPrice2(checkOrder.getTriggerPrice2());
                if (mContract.isArbitrageContract()) {
                    insertOrder.setTriggerMode2(mSpreadPriceType == 1 ? 'B' : 'A');
                } else {
                    insertOrder.setTriggerMode2('L');
                }
                insertOrder.setTriggerCondition2(mTimeCompare2 == 2 ? 'G' : 'L');
            }
        }

        insertOrder.setOrderQty(BigInteger.valueOf(checkOrder.getOrderQty()));


        // Foreign contracts send no offset, so the open/close/reverse choice affects only the
        // strategy type and the submit call.
        if (mContract.isForeignContract()) {
            insertOrder.setOffset('\0');
        } else {
            if (mOrderOffset == 1) {
                insertOrder.setOffset('O');
            } else {
                // Closing uses 'T' only when the contract supports it and the commodity's setting
                // prefers it; otherwise it uses 'C'.
                if (mContract.isCoverTContract() && EsSettingHelper.isCoverTFirst(mContract.getCommodity().getCommodityNo())) {
                    insertOrder.setOffset('T');
                } else {
                    insertOrder.setOffset('C');
                }

                if (mOrderOffset == 3) {
                    insertOrder.setStrategyType('E');
                }
            }
        }

        //有效性
        if (mValidType == 1 || mOpenTrigger) {
            insertOrder.setValidType('4');
        } else {
            insertOrder.setValidType('5');
        }
        //价格
        if (mOrderPriceType == 'A') {
            insertOrder.setOrderPrice(mOrderPrice);
            insertOrder.setOrderPriceType(mOrderPriceType);
        } else if (mOrderPriceType == 'm') {
            // If market orders are unavailable, the setting maps market to another price type. The
            // price is computed from the current quote for the order's side, and the three listed
            // types also take the price-over level.
            if (mContract.isMarketPriceAvailable()) {
                insertOrder.setOrderPriceType(mOrderPriceType);
            } else {
                char priceType = EsSettingHelper.transMarketPrice(mContract);
                insertOrder.setOrderPriceType(EsTradeUtil.transUIPriceType(priceType));

                //对盘转对价或最优需要设置价格档位
                if (priceType == '\u0010'
                        || priceType == '\u0011'
                        || priceType == '\u0012') {
                    insertOrder.setOrderPriceOver(checkOrder.getOrderPriceOver());
                }

                QuoteBetData bet = new QuoteBetData(mContract);
                insertOrder.setOrderPrice(String.valueOf(EsSettingHelper.transMarketPriceDouble(mContract, mOrderDirect == 1 ? 'B' : 'S', bet)));
            }

        } else {
            insertOrder.setOrderPriceType(mOrderPriceType);
            insertOrder.setOrderPriceOver(checkOrder.getOrderPriceOver());
        }
        return insertOrder;
    }

    /**
     * 插入条件单，返回-1是报单有误
     */
    public int insertOrder(CheckOrder checkOrder) {
        InsertOrder insertOrder = createOrder(checkOrder);
        if (insertOrder == null) {
            EsLog.e(TAG, "Create Order fail, order is null!");
            return -1;
        }

        insertOrder.setSourceWay(1400);

        // The trade log is written only when the modify-confirmation setting equals 2.
        if (EsSettingApi.getTradeModifyConfirmation() == 2) {
            EsTradeLogUtil.writeConditionTradeLog(mContext, insertOrder, 0, "", "", mIsChangeOrder, 1001);
        }

        // Deleting the original order is requested before the replacement is sent, and it does not
        // depend on the send result.
        if (mIsChangeOrder) {
            EsDataApi.deleteTradeOrder(mChangeOrderData);
        }


        int req;
        if (mOrderOffset == 1) {                                                        //开仓
            req = EsDataApi.openTradeOrder(insertOrder);
        } else if (mOrderOffset == 2) {                                                 //平仓
            req = EsDataApi.coverTradeOrder(insertOrder);
        } else {                                                                        //反手
            // Reverse reuses the cover path and sets only the reverse flag on top of the 'E'
            // strategy from createOrder.
            insertOrder.setReverse(true);
            req = EsDataApi.coverTradeOrder(insertOrder);
        }

        return req;
    }

    /**
     * Builds the stop-loss and stop-profit orders from the base order using mLossPoint,
     * mProfitPoint and mStopLossPolicy. It always submits through openWithStopLossOrder, whatever
     * mOrderOffset is, and returns -1 when createOrder fails.
     */
    public int insertOrderWithStopLoss(CheckOrder checkOrder) {
        InsertOrder insertOrder = createOrder(checkOrder);
        if (insertOrder == null) {
            EsLog.e(TAG, "Create Order fail, order is null!");
            return -1;
        }


        // 创建止损单
        InsertOrder stopLossOrder = EsConditionalUtil.createStopLossOrder(insertOrder, mLossPoint, mStopLossPolicy);

        // 创建止盈单
        InsertOrder stopProfitOrder = EsConditionalUtil.createStopProfitOrder(insertOrder, mProfitPoint, mStopLossPolicy);

        insertOrder.setSourceWay(141);

        if (EsSettingApi.getTradeModifyConfirmation() == 2) {
            EsTradeLogUtil.writeConditionTradeLog(mContext, insertOrder, mStopLossPolicy, mLossPoint, mProfitPoint, mIsChangeOrder, 1001);
        }
        if (mIsChangeOrder) {
            EsDataApi.deleteTradeOrder(mChangeOrderData);
        }
        //带止损单条件单报单
        int req = EsDataApi.openWithStopLossOrder(insertOrder, stopLossOrder, stopProfitOrder, null);
        return req;
    }

    /**
     * 是否为正常合约
     */
    public boolean contractCheck(Contract contract, boolean isCurrent) {
        if (contract.isStock()) {
            if (isCurrent) {
                ToastHelper.showOnBlueBg(R.string.es_trade_condition_cannot_is_stockContract);
            }
            return false;
        }

        if (contract.isArbitrageContract()) {
            Contract tradeContract = EsDataApi.getTradeContract(contract.getContractNo());
            if (tradeContract == null) {
                if (isCurrent) {
                    ToastHelper.showOnBlueBg(R.string.es_activity_strategy_not_support_spd_contract);
                }
               return false;
            }

        }
        return true;
    }

    /**
     * Returns false when no account is logged in.
     */
    public boolean isVenus() {
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return false;
        }

        return loginAccount.isVenusTrade();
    }


    /**
     * 检查条件单合法性的接口
     */
    public int checkOrderStrict(CheckOrder checkOrder) {
        if (mIsPriceCondition.get() && mPriceCompare2 != 1) {
            if ((checkOrder.getTriggerPrice() >= checkOrder.getTriggerPrice2())
                    && ((mPriceCompare1 == 1) || (mPriceCompare2 == 3))) {
                return CONDITION_ERROR_PRICES_CANNOT_SATISFIED;
            } else if ((checkOrder.getTriggerPrice() <= checkOrder.getTriggerPrice2())
                    && ((mPriceCompare1 == 2) || (mPriceCompare2 == 2))) {
                return CONDITION_ERROR_PRICES_CANNOT_SATISFIED;
            }
        }

        // A stored agreement state of 2 blocks submission.
        if (EsSPHelper.getConditionalOrderAgreementChecked() == 2) {
            return CONDITION_ERROR_CHECK_AGREEMENT;
        }

        if (!mIsPriceCondition.get()                                                            //时间条件单
                && mValidType == 1                                                              //日内有效时判断触发时间是否合理
                && !mOpenTrigger) {                                                             //开盘触发条件单不需要判断触发时间是否超过当前时间
            // A negative difference means the trigger time has already passed today.
            if (CalendarUtil.getDiffCurrentTime(mTime[0], mTime[1], mTime[2]) < 0) {
                return CONDITION_ERROR_CHECK_TIME;
            }
        }

        if (mOpenTrigger && mOrderPriceType != 'A') {
            return CONDITION_ERROR_OPEN_TRIGGER_ONLY_LIMIT;
        }
        return 0;

    }

    /**
     * 检查条件单合法性，弹窗提醒用户的接口
     */
    public int checkOrderWarn(CheckOrder checkOrder) {
        //价差合约没有持仓，判断不需要检查合约持仓
        if (!mContract.isArbitrageContract()) {
            BigInteger positionData = EsTradeUtil.getContractPositionData(mContract,
                    (mOrderDirect == 1 ? 'S' : 'B'),
                    EsTradeUtil.getHedge(mContract));
            if ((mOrderOffset != 1) && positionData.equals(BigInteger.ZERO)) {
                return CONDITION_WARN_NO_POSITION_DATA;
            }

            if ((mOrderOffset != 1) && EsTradeUtil.getValidPosition(mContract, mOrderDirect == 1 ? 'S' : 'B', EsTradeUtil.getHedge(mContract)) < checkOrder.getOrderQty()) {
                return CONDITION_WARN_POSITION_VALID_NOT_ENOUGH;
            }
        }

        boolean isTradableTime = EsConditionalUtil.checkDuringTradeTime(mContract, mTime[0], mTime[1], mTime[2]);
        // Price conditions skip this warning even when the result is computed.
        if (!mIsPriceCondition.get() && !isTradableTime && !mOpenTrigger) {
            return CONDITION_WARN_NOT_DURING_TRADE_TIME;
        }

        if (mIsPriceCondition.get()) {
            // Warns when the current price would already satisfy the conditions. For example,
            // compare1 = 1, trigger 100, latest 101 and no second condition returns 6.
            double priceNew = getPrice();
            if (mPriceCompare1 == 1 && priceNew >= checkOrder.getTriggerPrice()) {
                if (mPriceCompare2 == 1) {
                    return CONDITION_WARN_CONDITION_TRIGGER_RIGHT_NOW;
                } else {
                    if (mPriceCompare2 == 2 && priceNew >= checkOrder.getTriggerPrice2()) {
                        return CONDITION_WARN_CONDITION_TRIGGER_RIGHT_NOW;
                    } else if (mPriceCompare2 == 3 && priceNew <= checkOrder.getTriggerPrice2()) {
                        return CONDITION_WARN_CONDITION_TRIGGER_RIGHT_NOW;
                    }
                }
            }

            if (mPriceCompare1 == 2 && priceNew <= checkOrder.getTriggerPrice()) {
                if (mPriceCompare2 == 1) {
                    return CONDITION_WARN_CONDITION_TRIGGER_RIGHT_NOW;
                } else {
                    if (mPriceCompare2 == 2 && priceNew >= checkOrder.getTriggerPrice2()) {
                        return CONDITION_WARN_CONDITION_TRIGGER_RIGHT_NOW;
                    } else if (mPriceCompare2 == 3 && priceNew <= checkOrder.getTriggerPrice2()) {
                        return CONDITION_WARN_CONDITION_TRIGGER_RIGHT_NOW;
                    }
                }
            }
        }

        // Runs for every price type, including market orders where mOrderPrice may not be used.
        if (!EsDataApi.isValidPrice(mContract.getCommodity(), mOrderPrice)) {
            return CONDITION_WARN_CONDITION_VALID_PRICE;
        }
        return 0;

    }


    /**
     * 获取最新价
     */

    private double getPrice() {
        QuoteBetData quoteData = new QuoteBetData(mContract);
        if (mContract.isArbitrageContract()) {
            if (mOrderDirect == 1) {
                return quoteData.getSellPrice();
            } else if (mOrderDirect == 2) {
                return quoteData.getBuyPrice();
            }
        }
            double price = quoteData.getLastPrice();
            if (price == 0) {
                price = quoteData.getPreSettlePrice();
            }
        return price;
    }

    /**
     * 判断改单是否存止盈止损
     */
    public boolean hasStopLossOrder() {
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return false;
        }

        List<OrderData> orderData = EsDataApi.getStopLossOrderByOrder(loginAccount.getCompanyNo(), loginAccount.getUserNo(), loginAccount.getAddrTypeNo(), mChangeOrderData.getOrderNo(), mChangeOrderData.getStrategyType());
        if (orderData != null && orderData.size() > 0) {
            mIsOpenStopLoss = true;
            boolean isDiff = false;
            for (OrderData order : orderData) {
                if (order.getStrategyType() == 'L') {
                    mLossPoint = String.valueOf(order.getStopPrice());
                } else if (order.getStrategyType() == 'P') {
                    mProfitPoint = String.valueOf(order.getStopPrice());
                } else if (order.getStrategyType() == 'F') {
                    mLossPoint = String.valueOf(order.getStopPrice());
                }
                if(order.getStopPriceType()== 'D'){
                    isDiff=true;
                }
            }
            boolean isSupportPriceDiff=EsConditionalUtil.isSupportPriceDiff();

            if (orderData.size() == 2) {
                // With price-difference support, two orders give policy 1 if any stop price type
                // is 'D' and 5 otherwise; without support they always give 1.
                mStopLossPolicy=isSupportPriceDiff?(isDiff?1:5):1;
            }

            if (orderData.size() == 1) {
                OrderData orderData0 = orderData.get(0);
                if (orderData0.getStrategyType() == 'F') {
                    mStopLossPolicy = (2);
                } else if (orderData0.getStrategyType() == 'L') {
                    mStopLossPolicy = (3);
                } else {
                    mStopLossPolicy = (4);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Clears both points so a new order does not inherit values loaded by hasStopLossOrder.
     */
    public void resetPolicy() {
        mStopLossPolicy = EsSPHelper.getConditionalOrderStopLossPolicy();
        mLossPoint = "";
        mProfitPoint = "";
    }

}
