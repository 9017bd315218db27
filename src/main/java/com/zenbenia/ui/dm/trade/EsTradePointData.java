/*
 * Holds the shared state behind price-ladder ordering: the selected contract, an optional account
 * override, and a flag for keeping the last price centred. registerCallback and unRegisterCallback
 * bracket the time the page is visible. While registered, the instance listens on the default
 * EventBus and keeps a quote subscription on the current contract, and setContract moves that
 * subscription when the contract changes. Each per-price query (queue size, working order
 * quantity, position quantity, limit price) reads a fresh quote, order list or position list and
 * matches prices to within half a tick; order and position queries return empty results unless
 * registered.
 */
package com.zenbenia.ui.dm.trade;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.api.event.EsEventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 点价下单数据：当前合约与账户的行情、挂单、持仓按价位查询，以及价格居中状态。
 */
public class EsTradePointData {
    private Contract mContract;
    private EsLoginAccountData.LoginAccount mAccount;
    /**
     * Starts true, and only changeLastPriceCentered flips it; there is no setter.
     */
    private boolean mLastPriceCentered = true;
    /**
     * Guards against double registration, since the default EventBus rejects registering the same
     * subscriber twice, and tells setContract whether a quote subscription is currently held.
     */
    private boolean mIsRegistered = false;

    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance touches this class, once
     * and thread-safely.
     */
    private static class EsTradePointDataHolder {
        private final static EsTradePointData INSTANCE = new EsTradePointData();
    }

    public static EsTradePointData getInstance() {
        return EsTradePointDataHolder.INSTANCE;
    }

    public Contract getContract() {
        return mContract;
    }

    public void setContract(Contract contract) {
        // The old contract is unsubscribed before mContract is replaced; otherwise it would keep
        // its quote subscription. When not registered nothing is subscribed here, and
        // registerCallback subscribes the contract later.
        if (mIsRegistered && mContract != null) {
            EsDataApi.unSubQuote(mContract.getContractNo());
        }
        mContract = contract;
        if (mIsRegistered && mContract != null) {
            EsDataApi.subQuote(mContract.getContractNo());
        }
    }

    public EsLoginAccountData.LoginAccount getAccount() {
        // An explicit account takes precedence; passing null to setAccount restores the fallback
        // to EsLoginAccountData's current account.
        return mAccount == null ? EsLoginAccountData.getInstance().getCurrentAccount() : mAccount;
    }

    public void setAccount(EsLoginAccountData.LoginAccount account) {
        mAccount = account;
    }

    /**
     * 页面可见期间查询实时数据
     */
    public void registerCallback() {
        if (mIsRegistered) {
            return;
        }
        // The flag is set before registering so a repeated call returns at the check above.
        mIsRegistered = true;
        EventBus.getDefault().register(this);
        if (mContract != null) {
            EsDataApi.subQuote(mContract.getContractNo());
        }
    }

    public void unRegisterCallback() {
        if (!mIsRegistered) {
            return;
        }
        mIsRegistered = false;
        EventBus.getDefault().unregister(this);
        if (mContract != null) {
            EsDataApi.unSubQuote(mContract.getContractNo());
        }
    }

    /**
     * 当前账户的委托(99)、成交(100)、持仓(101)变化时通知点价页刷新
     */
    @Subscribe
    public void onTradeEvent(TradeEvent event) {
        int action = event.getAction();
        EsLoginAccountData.LoginAccount account = getAccount();
        // All three of company, user and address type must match the account from getAccount, so
        // an account override also filters events; events for other accounts post nothing.
        if ((action == 99 || action == 100 || action == 101) && account != null
                && account.getCompanyNo().equals(event.getCompanyNo()) && account.getUserNo().equals(event.getUserNo())
                && account.getAddrTypeNo().equals(event.getAddressNo())) {
            EventBus.getDefault().post(new EsEventMessage.Builder(1001).setSender(4).buildEvent());
        }
    }

    public boolean isLastPriceCentered() {
        return mLastPriceCentered;
    }

    public void changeLastPriceCentered() {
        mLastPriceCentered = !mLastPriceCentered;
    }

    /**
     * 期权等可为负价的合约显示负价位
     */
    public boolean isShowNegative() {
        return mContract != null && mContract.isPriceBelowZero();
    }

    private QuoteBetData quote() {
        // A new QuoteBetData per call, so two getters called back to back may read different quote
        // snapshots.
        return new QuoteBetData(mContract);
    }

    public double getTickPrice() {
        // Returns 0 with no contract, which formatPrice and samePrice treat as having no tick.
        return mContract == null ? 0 : mContract.getCommodity().getTickPrice();
    }

    public double getLastPrice() {
        return mContract == null ? 0 : quote().getLastPrice();
    }

    public double getBuyPrice() {
        return mContract == null ? 0 : quote().getBuyPrice();
    }

    public double getSellPrice() {
        return mContract == null ? 0 : quote().getSellPrice();
    }

    /**
     * 按最小变动价对齐价格
     */
    public double formatPrice(double price) {
        double tick = getTickPrice();
        if (tick <= 0) {
            return price;
        }
        // Rounds to the nearest multiple of the tick: tick 0.5 and price 100.3 give 100.3 / 0.5 =
        // 200.6, which rounds to 201, so the result is 100.5.
        return Math.round(price / tick) * tick;
    }

    private boolean samePrice(double a, double b) {
        double tick = getTickPrice();
        // Prices within half a tick count as equal. With tick 0.5, 100.4 matches 100.5 (difference
        // 0.1 < 0.25) but 100.2 does not (0.3). With no tick, a 1e-8 tolerance is used.
        return Math.abs(a - b) < (tick > 0 ? tick / 2 : 1e-8);
    }

    /**
     * 买一/卖一价位的挂单量
     */
    public String getQuoteQty(double price, char direct) {
        if (mContract == null) {
            return "";
        }
        QuoteBetData data = quote();
        // A zero quote price counts as absent, so a ladder row at price 0 never shows a queue. Any
        // direct other than 'B' or 'S' yields "".
        if (direct == 'B' && data.getBuyPrice() != 0 && samePrice(price, data.getBuyPrice())) {
            return data.getBuyQtyStr();
        }
        if (direct == 'S' && data.getSellPrice() != 0 && samePrice(price, data.getSellPrice())) {
            return data.getSellQtyStr();
        }
        return "";
    }

    /**
     * 当前账户该合约未成交的挂单
     */
    public ArrayList<OrderData> getAllParOrderData(char direct) {
        ArrayList<OrderData> result = new ArrayList<>();
        EsLoginAccountData.LoginAccount account = getAccount();
        // Returns an empty list rather than null when not registered, when there is no account or
        // when there is no contract, so callers can iterate without checks.
        if (!mIsRegistered || account == null || mContract == null) {
            return result;
        }
        List<OrderData> orders = EsDataApi.getOrderData(account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), true, "");
        if (orders == null) {
            return result;
        }
        for (OrderData order : orders) {
            // 4已排队 5部分成交
            boolean working = order.getOrderState() == '4' || order.getOrderState() == '5';
            // Keeps only working orders on the requested side of the current contract; orders from
            // other contracts in the account are dropped.
            if (working && order.getDirect() == direct && mContract.getContractNo().equals(order.getContractNo())) {
                result.add(order);
            }
        }
        return result;
    }

    public ArrayList<OrderData> getParOrderData(double price, char direct) {
        ArrayList<OrderData> result = new ArrayList<>();
        // Refetches the account's orders on every call and keeps only those whose order price
        // falls within half a tick of price.
        for (OrderData order : getAllParOrderData(direct)) {
            if (samePrice(order.getOrderPrice(), price)) {
                result.add(order);
            }
        }
        return result;
    }

    /**
     * 该价位挂单的未成交数量，无挂单为空
     */
    public String getParOrderQty(double price, char direct) {
        BigInteger total = BigInteger.ZERO;
        for (OrderData order : getParOrderData(price, direct)) {
            BigInteger match = order.getMatchQty() == null ? BigInteger.ZERO : order.getMatchQty();
            // Remaining quantity is order quantity minus matched quantity, with a null match
            // counted as zero. For example, orders of 5 (2 matched) and 3 (none matched) sum to 3
            // + 3 = "6"; a total of zero or less returns "".
            total = total.add(order.getOrderQty().subtract(match));
        }
        return total.signum() > 0 ? total.toString() : "";
    }

    /**
     * 开仓均价落在该价位的持仓数量
     */
    public BigInteger getPositionByPrice(double price, char direct) {
        BigInteger total = BigInteger.ZERO;
        EsLoginAccountData.LoginAccount account = getAccount();
        if (!mIsRegistered || account == null || mContract == null) {
            return total;
        }
        List<PositionData> positions = EsDataApi.getPositionData(account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo());
        if (positions == null) {
            return total;
        }
        for (PositionData position : positions) {
            if (position.getDirect() == direct && mContract.getContractNo().equals(position.getContractNo())
                    && samePrice(formatPrice(position.getPositionPrice()), price)) {
                total = total.add(position.getPositionQty());
            }
        }
        return total;
    }

    /**
     * 是否为重要价位：涨跌停价
     */
    public boolean getIsImpPrice(double price) {
        if (mContract == null) {
            return false;
        }
        QuoteBetData data = quote();
        // A zero limit price counts as unset, so row 0 is not marked when the quote has no limits.
        return (data.getLimitUpPrice() != 0 && samePrice(price, data.getLimitUpPrice()))
                || (data.getLimitDownPrice() != 0 && samePrice(price, data.getLimitDownPrice()));
    }
}
