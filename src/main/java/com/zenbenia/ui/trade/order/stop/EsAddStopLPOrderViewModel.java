/*
 * Builds a conditional order that closes an existing position as a stop-loss, trailing stop-loss,
 * take-profit or breakeven order, or replaces such an order when mIsChangeOrder is set. The caller
 * sets the position's direction, hedge and open price and the mode fields; judgeOrderType and
 * getStopPrice turn these into a strategy letter and a trigger price. Submission runs
 * checkOrderStrict, then checkOrderWarn, then insertOrder, and each check returns 0 on success.
 * createOrder takes the quantity, prices and strategy type from the CheckOrder.
 */
package com.zenbenia.ui.trade.order.stop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.utils.EsSPHelper;

import java.math.BigInteger;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 持仓止损、止盈、保本单
 */
public class EsAddStopLPOrderViewModel extends BaseViewModel {
    public static final String TAG = "EsAddStopLPOrderViewModel";

    /**
     * Returned by checkOrderStrict while the stop-order agreement flag is not set to 1.
     */
    public static final int STOP_ERROR_CHECK_AGREEMENT = 1;

    /**
     * Codes from checkOrderWarn; only the first failing check is returned.
     */
    public static final int STOP_WARN_NO_POSITION = 1;
    public static final int STOP_WARN_POSITION_NOT_ENOUGH = 2;
    public static final int STOP_WARN_PRICE_EQUAL_TRIGGER = 3;
    public static final int STOP_WARN_NOT_MINIMUM_PRICE = 4;

    public Contract mContract;
    public Context mContext;

    /**
     * In change mode the position checks are skipped, and mChangeOrderData is deleted before the
     * new order is sent.
     */
    public boolean mIsChangeOrder;
    public OrderData mChangeOrderData;

    // 持仓方向、投保，止损单方向与之相反
    public char mOriginalOrderDirect = 'B';
    public char mOriginalOrderHedge = 'T';
    /**
     * Read only for breakeven orders, as the base of the trigger price.
     */
    public String mOpenPrice;

    // 1止损 2止盈 3保本
    public int mOrderType = 1;
    // 1指定价止损 2动态止损
    public int mStopLossPolicy = 1;
    // 1当日有效 2长期有效
    public int mValidType = 1;

    public long mOrderQty;
    public String mPoint;
    public String mOrderPrice;
    public char mOrderPriceType;
    public double mOrderPriceOver;

    public EsAddStopLPOrderViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
    }

    public void setContract(Contract contract) {
        mContract = contract;
    }

    public void setValidType(int type) {
        mValidType = type;
        // Also saved through EsSPHelper as the default validity for later conditional orders.
        EsSPHelper.setConditionalOrderDefaultValidType(type);
    }

    public void stopModeClick() {
        mStopLossPolicy = mStopLossPolicy % 2 + 1;
    }

    /**
     * 止损'L'，动态止损'F'，止盈'P'，保本'B'
     */
    public char judgeOrderType() {
        if (mOrderType == 1) {
            // Stop-loss splits on mStopLossPolicy; any mOrderType other than 1 or 2 is treated as
            // breakeven.
            return mStopLossPolicy == 1 ? 'L' : 'F';
        } else if (mOrderType == 2) {
            return 'P';
        }
        return 'B';
    }

    /**
     * 触发价：止损、止盈为输入的价格，动态止损为输入的价差，保本为开仓价加减输入的价差
     */
    public double getStopPrice() {
        // 0 stands for no trigger price when the contract or the input is missing.
        if (mContract == null || TextUtils.isEmpty(mPoint)) {
            return 0;
        }
        double point = EsDataApi.formatOrderPrice(mContract, mPoint);
        if (mOrderType == 3) {
            double openPrice = EsDataApi.formatOrderPrice(mContract, mOpenPrice);
            // Breakeven moves the trigger away from the open price in the position's favour: open
            // 100 with point 2 gives 102 for a long 'B' position and 98 for a short one.
            return mOriginalOrderDirect == 'B' ? openPrice + point : openPrice - point;
        }
        return point;
    }

    public int checkOrderStrict(CheckOrder checkOrder) {
        if (EsSPHelper.getStopOrderAgreementChecked() != 1) {
            return STOP_ERROR_CHECK_AGREEMENT;
        }
        return 0;
    }

    public int checkOrderWarn(CheckOrder checkOrder) {
        // The usable position on the side being closed, matched by direction and hedge.
        long position = EsTradeUtil.getValidPosition(mContract, mOriginalOrderDirect, mOriginalOrderHedge);
        if (!mIsChangeOrder && position == 0) {
            return STOP_WARN_NO_POSITION;
        }
        // Closing more than the position holds triggers a warning only for new orders.
        if (!mIsChangeOrder && checkOrder.getOrderQty() > position) {
            return STOP_WARN_POSITION_NOT_ENOUGH;
        }
        // With order price type 'A', a plain stop whose order price equals its stop price triggers
        // a warning; trailing 'F' and breakeven 'B' strategies are exempt. The comparison is exact
        // on doubles.
        if (checkOrder.getOrderPriceType() == 'A' && checkOrder.getStopPriceType() != 'F'
                && checkOrder.getStopPriceType() != 'B'
                && checkOrder.getOrderPrice() == checkOrder.getStopPrice()) {
            return STOP_WARN_PRICE_EQUAL_TRIGGER;
        }
        // Price validity is checked on the mOrderPrice string, and only for price type 'A'.
        if (checkOrder.getOrderPriceType() == 'A'
                && !EsDataApi.isValidPrice(mContract.getCommodity(), mOrderPrice)) {
            return STOP_WARN_NOT_MINIMUM_PRICE;
        }
        return 0;
    }

    private InsertOrder createOrder(CheckOrder checkOrder) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (mContract == null || account == null) {
            return null;
        }
        InsertOrder insertOrder = EsTradeOrderInsertUtil.defaultOrder(mContext, account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo(), mContract.getContractNo());
        // 平仓方向与持仓方向相反
        char direct = mOriginalOrderDirect == 'B' ? 'S' : 'B';
        insertOrder.setDirect(direct);
        insertOrder.setHedge(mOriginalOrderHedge);
        // Foreign contracts get no offset; otherwise the per-commodity setting chooses 'T' over
        // the default 'C'.
        if (mContract.isForeignContract()) {
            insertOrder.setOffset('\0');
        } else if (EsSettingHelper.isCoverTFirst(mContract.getCommodity().getCommodityNo())) {
            insertOrder.setOffset('T');
        } else {
            insertOrder.setOffset('C');
        }
        insertOrder.setOrderQty(BigInteger.valueOf(checkOrder.getOrderQty()));

        char strategyType = checkOrder.getStopPriceType();
        // The CheckOrder's stop price type becomes the strategy type and decides which stop fields
        // are set below.
        insertOrder.setStrategyType(strategyType);
        if (strategyType == 'F') {
            // 动态止损以价差追踪，平仓买单为正、卖单为负
            insertOrder.setStopPriceType('D');
            insertOrder.setStopPrice(checkOrder.getStopPrice());
            // A stop distance of 5 gives a trigger of 5 on a closing buy and -5 on a closing sell.
            insertOrder.setTriggerPrice((direct == 'B' ? 1 : -1) * checkOrder.getStopPrice());
        } else {
            // Every other strategy keeps an absolute stop price, marked with stop price type 'P'.
            insertOrder.setStopPriceType('P');
            insertOrder.setStopPrice(checkOrder.getStopPrice());
        }

        insertOrder.setOrderPriceType(checkOrder.getOrderPriceType());
        // The numeric order price is turned back into a string using the commodity's price
        // formatting.
        insertOrder.setOrderPrice(EsDataApi.formatPrice(mContract.getCommodity(), checkOrder.getOrderPrice(), false));
        insertOrder.setOrderPriceOver(checkOrder.getOrderPriceOver());
        // mValidType 1 maps to '4'; any other value maps to '5'.
        insertOrder.setValidType(mValidType == 1 ? '4' : '5');
        return insertOrder;
    }

    /**
     * 改单时先撤原止损单再报新单，返回值小于0为失败
     */
    public int insertOrder(CheckOrder checkOrder) {
        InsertOrder insertOrder = createOrder(checkOrder);
        if (insertOrder == null) {
            EsLog.e(TAG, "Create Order fail, order is null!");
            return -1;
        }
        // Deletion is requested before the new order is sent, and only the result of
        // coverTradeOrder is returned.
        if (mIsChangeOrder && mChangeOrderData != null) {
            EsDataApi.deleteTradeOrder(mChangeOrderData);
        }
        return EsDataApi.coverTradeOrder(insertOrder);
    }
}
