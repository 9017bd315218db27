/*
 * Holds the inputs of an order that opens a position and may carry a stop-loss and a take-profit
 * order, and sends them together. The screen flips direction and stop mode through the click
 * methods, fills the string fields, and sets mContract, often with the result of initContract.
 * Before sending, checkOrderStrict and then checkOrderWarn each return 0 on success or their own
 * code. insertOrder then builds the opening order from the current account, mContract and the
 * CheckOrder, adds a stop order for each non-empty point field, and hands everything to EsDataApi.
 */
package com.zenbenia.ui.trade.order.stop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.utils.ToastHelper;

import java.math.BigInteger;
import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 开仓并附带止损止盈单
 */
public class EsAddOrderWithStopViewModel extends BaseViewModel {
    public static final String TAG = "EsAddOrderWithStopViewModel";

    /**
     * Returned by checkOrderStrict; 0 means the check passed.
     */
    public static final int ORDER_ERROR_NO_ACCOUNT = 1;

    /**
     * Codes returned by checkOrderWarn; this one shares the value 1 with ORDER_ERROR_NO_ACCOUNT,
     * so a code only has meaning together with the method that returned it.
     */
    public static final int ORDER_WARN_NOT_MINIMUM_PRICE = 1;
    public static final int ORDER_WARN_NO_STOP_LOSS = 2;

    /**
     * Set by setContract. createOrder returns null while it is null, but checkOrderWarn
     * dereferences it directly, so it must be set before that check runs.
     */
    public Contract mContract;
    /**
     * Holds the Application passed to the constructor, which createOrder hands to
     * EsTradeOrderInsertUtil.defaultOrder.
     */
    public Context mContext;

    // 1买 2卖
    public int mOrderDirect = 1;
    // 1指定价止损 2浮动点数止损
    public int mStopLossPolicy = 1;
    public boolean mPriceLinkOpen;

    /**
     * Raw text from the inputs: mOrderPrice is sent unchanged as the order price, and an empty
     * mLossPoint or mProfitPoint means that stop order is left out.
     */
    public String mOrderPrice;
    public String mOrderQty;
    public String mLossPoint;
    public String mProfitPoint;

    public EsAddOrderWithStopViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
    }

    public void setContract(Contract contract) {
        mContract = contract;
    }

    public void clickOrderDirect() {
        // Toggles between 1 and 2: 1 % 2 + 1 = 2 and 2 % 2 + 1 = 1.
        mOrderDirect = mOrderDirect % 2 + 1;
    }

    public void clickPriceLink() {
        mPriceLinkOpen = !mPriceLinkOpen;
    }

    public void clickStopLossMode() {
        mStopLossPolicy = mStopLossPolicy % 2 + 1;
    }

    /**
     * 依次取当前交易合约、第一个可用的自选合约、主力合约
     */
    public Contract initContract() {
        // Only the current contract is checked with isCurrent true, so a toast explains why it was
        // skipped; the fallbacks below are tried silently.
        Contract contract = EsTradeInstance.getInstance().getContract();
        if (contract != null && contractCheck(contract, true)) {
            return contract;
        }
        ArrayList<Contract> list = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
        if (list != null) {
            for (Contract favorite : list) {
                if (contractCheck(favorite, false)) {
                    return favorite;
                }
            }
        }
        // Queries the contracts of the plate numbered "MAIN" and takes the first one that passes
        // contractCheck.
        Plate plate = new Plate();
        plate.setPlateNo("MAIN");
        for (Contract main : EsDataApi.getContractOfPlate(plate)) {
            if (contractCheck(main, false)) {
                return main;
            }
        }
        // Null when no candidate passes, so callers must handle having no contract.
        return null;
    }

    /**
     * 股票和套利合约不能下带止损的开仓单
     */
    public boolean contractCheck(Contract contract, boolean isCurrent) {
        if (contract == null) {
            return false;
        }
        // Toasts are shown only for the current contract, so scanning a list of fallbacks does not
        // show one toast per rejected entry.
        if (contract.isStock()) {
            if (isCurrent) {
                ToastHelper.showOnBlueBg(R.string.es_trade_condition_cannot_is_stockContract);
            }
            return false;
        }
        if (contract.isArbitrageContract()) {
            if (isCurrent) {
                ToastHelper.showOnBlueBg(R.string.es_activity_strategy_not_support_spd_contract);
            }
            return false;
        }
        return true;
    }

    public int checkOrderStrict(CheckOrder checkOrder) {
        // Only a logged-in account is required here.
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            return ORDER_ERROR_NO_ACCOUNT;
        }
        return 0;
    }

    public int checkOrderWarn(CheckOrder checkOrder) {
        // Checks run in order and only the first failure is returned, so a missing stop loss is
        // reported only after the price passes; an empty take-profit never produces a warning.
        if (!EsDataApi.isValidPrice(mContract.getCommodity(), mOrderPrice)) {
            return ORDER_WARN_NOT_MINIMUM_PRICE;
        }
        if (TextUtils.isEmpty(mLossPoint)) {
            return ORDER_WARN_NO_STOP_LOSS;
        }
        return 0;
    }

    private InsertOrder createOrder(CheckOrder checkOrder) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (mContract == null || account == null) {
            return null;
        }
        // defaultOrder fills the account and contract fields; the lines below override direction,
        // offset, hedge, quantity and price.
        InsertOrder insertOrder = EsTradeOrderInsertUtil.defaultOrder(mContext, account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo(), mContract.getContractNo());
        insertOrder.setDirect(mOrderDirect == 1 ? 'B' : 'S');
        // Foreign contracts get no offset ('\0'); all other contracts open with 'O'.
        insertOrder.setOffset(mContract.isForeignContract() ? '\0' : 'O');
        insertOrder.setHedge(EsTradeUtil.getHedge(mContract));
        // Quantity and price type come from the CheckOrder, while the price string comes from
        // mOrderPrice.
        insertOrder.setOrderQty(BigInteger.valueOf(checkOrder.getOrderQty()));
        insertOrder.setOrderPriceType(checkOrder.getOrderPriceType());
        insertOrder.setOrderPrice(mOrderPrice);
        return insertOrder;
    }

    /**
     * 开仓单和止损、止盈单一起报单，返回值小于0为失败
     */
    public int insertOrder(CheckOrder checkOrder) {
        InsertOrder insertOrder = createOrder(checkOrder);
        if (insertOrder == null) {
            EsLog.e(TAG, "Create Order fail, order is null!");
            // -1 means no order could be built because the contract or the account is missing.
            return -1;
        }
        // 1指定价止损，3浮动点数止损
        InsertOrder stopLossOrder = TextUtils.isEmpty(mLossPoint) ? null
                : EsConditionalUtil.createOpenStopLossOrder(insertOrder, mLossPoint, mStopLossPolicy == 1 ? 1 : 3);
        // The take-profit order always uses mode 1, whatever mStopLossPolicy is.
        InsertOrder stopProfitOrder = TextUtils.isEmpty(mProfitPoint) ? null
                : EsConditionalUtil.createOpenStopProfitOrder(insertOrder, mProfitPoint, 1);
        // With neither stop order present, the opening order is sent alone. Otherwise all three
        // are sent in one call, with null for any absent stop order, and the EsDataApi result is
        // returned unchanged.
        if (stopLossOrder == null && stopProfitOrder == null) {
            return EsDataApi.openTradeOrder(insertOrder);
        }
        return EsDataApi.openWithStopLossOrder(insertOrder, stopLossOrder, stopProfitOrder, null);
    }
}
