/*
 * Models one order report: identity, contract, price and quantity, trigger and stop settings,
 * flags, timestamps and error result. Beyond accessors it adds a lazily looked-up Contract from
 * EsDataApi, a composite account key, conversion to InsertOrder and a shallow clone. Quantities
 * are BigInteger and stay null when unset, while prices are doubles that default to 0.0. The
 * Contract cache is transient and its getter is excluded from fastjson output, so neither Java
 * serialization nor JSON carries it.
 */
package com.zenbenia.data.bean.trade;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;

import java.math.BigInteger;

/**
 * 委托数据（委托回报）
 */
public class OrderData implements Cloneable, java.io.Serializable {
    /**
     * CompanyNo, UserNo and AddressNo together form the account key returned by getUserKey.
     */
    private String CompanyNo;
    private String UserNo;
    private String AddressNo;
    /**
     * Lookup key for getContract; changing it after getContract has run does not refresh the
     * cached Contract.
     */
    private String ContractNo;
    private String OrderNo;
    private String LocalNo;
    private String ParentNo;
    private char OrderType;
    private char OrderWay;
    private char Hedge;
    private char ValidType;
    private char Direct;
    private char Offset;
    private char OrderPriceType;
    /**
     * OrderPrice and OrderPriceOver are doubles reading 0.0 when unset, so a zero price cannot be
     * told from a missing one here.
     */
    private double OrderPrice;
    private double OrderPriceOver;
    /**
     * OrderQty and MatchQty are BigInteger and null until set; compare them with compareTo or
     * equals, not ==, since equal values can be distinct objects.
     */
    private BigInteger OrderQty;
    private char OrderState;
    private double MatchPrice;
    private BigInteger MatchQty;
    private char StrategyType;
    /**
     * First trigger set; TriggerPrice2, TriggerMode2 and TriggerCondition2 form a second set, and
     * transferToInsertOrder copies both sets explicitly.
     */
    private double TriggerPrice;
    private char TriggerMode;
    private char TriggerCondition;
    private double TriggerPrice2;
    private char TriggerMode2;
    private char TriggerCondition2;
    /**
     * Passed to InsertOrder unchanged as a string by transferToInsertOrder.
     */
    private String TimeCondition;
    private boolean AutoCloseFlag;
    /**
     * SellOffset, SellOrderPrice, StopPriceType and StopPrice are not among the fields
     * transferToInsertOrder sets explicitly, so they reach InsertOrder only through copyOrderInfo
     * if it handles them.
     */
    private char SellOffset;
    private double SellOrderPrice;
    private char StopPriceType;
    private double StopPrice;
    /**
     * Copied to InsertOrder only when non-null.
     */
    private BigInteger MaxOrderQty;
    private int SourceWay;
    private boolean AddOne;
    private boolean RiskOrder;
    /**
     * Read through isDeleted() and written through setDeleted(), so JavaBean-style tools see the
     * property as deleted rather than isDeleted.
     */
    private boolean IsDeleted;
    private boolean Separate;
    private String InsertDateTime;
    private String UpdateDateTime;
    private String ValidTime;
    private int ErrorCode;
    private String ErrorText;

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.CompanyNo = companyNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getAddressNo() {
        return AddressNo;
    }

    public void setAddressNo(String addressNo) {
        this.AddressNo = addressNo;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        this.ContractNo = contractNo;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.OrderNo = orderNo;
    }

    public String getLocalNo() {
        return LocalNo;
    }

    public void setLocalNo(String localNo) {
        this.LocalNo = localNo;
    }

    public String getParentNo() {
        return ParentNo;
    }

    public void setParentNo(String parentNo) {
        this.ParentNo = parentNo;
    }

    public char getOrderType() {
        return OrderType;
    }

    public void setOrderType(char orderType) {
        this.OrderType = orderType;
    }

    public char getOrderWay() {
        return OrderWay;
    }

    public void setOrderWay(char orderWay) {
        this.OrderWay = orderWay;
    }

    public char getHedge() {
        return Hedge;
    }

    public void setHedge(char hedge) {
        this.Hedge = hedge;
    }

    public char getValidType() {
        return ValidType;
    }

    public void setValidType(char validType) {
        this.ValidType = validType;
    }

    public char getDirect() {
        return Direct;
    }

    public void setDirect(char direct) {
        this.Direct = direct;
    }

    public char getOffset() {
        return Offset;
    }

    public void setOffset(char offset) {
        this.Offset = offset;
    }

    public char getOrderPriceType() {
        return OrderPriceType;
    }

    public void setOrderPriceType(char orderPriceType) {
        this.OrderPriceType = orderPriceType;
    }

    public double getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.OrderPrice = orderPrice;
    }

    public double getOrderPriceOver() {
        return OrderPriceOver;
    }

    public void setOrderPriceOver(double orderPriceOver) {
        this.OrderPriceOver = orderPriceOver;
    }

    public BigInteger getOrderQty() {
        return OrderQty;
    }

    public void setOrderQty(BigInteger orderQty) {
        this.OrderQty = orderQty;
    }

    public char getOrderState() {
        return OrderState;
    }

    public void setOrderState(char orderState) {
        this.OrderState = orderState;
    }

    public double getMatchPrice() {
        return MatchPrice;
    }

    public void setMatchPrice(double matchPrice) {
        this.MatchPrice = matchPrice;
    }

    public BigInteger getMatchQty() {
        return MatchQty;
    }

    public void setMatchQty(BigInteger matchQty) {
        this.MatchQty = matchQty;
    }

    public char getStrategyType() {
        return StrategyType;
    }

    public void setStrategyType(char strategyType) {
        this.StrategyType = strategyType;
    }

    public double getTriggerPrice() {
        return TriggerPrice;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.TriggerPrice = triggerPrice;
    }

    public char getTriggerMode() {
        return TriggerMode;
    }

    public void setTriggerMode(char triggerMode) {
        this.TriggerMode = triggerMode;
    }

    public char getTriggerCondition() {
        return TriggerCondition;
    }

    public void setTriggerCondition(char triggerCondition) {
        this.TriggerCondition = triggerCondition;
    }

    public double getTriggerPrice2() {
        return TriggerPrice2;
    }

    public void setTriggerPrice2(double triggerPrice2) {
        this.TriggerPrice2 = triggerPrice2;
    }

    public char getTriggerMode2() {
        return TriggerMode2;
    }

    public void setTriggerMode2(char triggerMode2) {
        this.TriggerMode2 = triggerMode2;
    }

    public char getTriggerCondition2() {
        return TriggerCondition2;
    }

    public void setTriggerCondition2(char triggerCondition2) {
        this.TriggerCondition2 = triggerCondition2;
    }

    public String getTimeCondition() {
        return TimeCondition;
    }

    public void setTimeCondition(String timeCondition) {
        this.TimeCondition = timeCondition;
    }

    public boolean isAutoCloseFlag() {
        return AutoCloseFlag;
    }

    public void setAutoCloseFlag(boolean autoCloseFlag) {
        this.AutoCloseFlag = autoCloseFlag;
    }

    public char getSellOffset() {
        return SellOffset;
    }

    public void setSellOffset(char sellOffset) {
        this.SellOffset = sellOffset;
    }

    public double getSellOrderPrice() {
        return SellOrderPrice;
    }

    public void setSellOrderPrice(double sellOrderPrice) {
        this.SellOrderPrice = sellOrderPrice;
    }

    public char getStopPriceType() {
        return StopPriceType;
    }

    public void setStopPriceType(char stopPriceType) {
        this.StopPriceType = stopPriceType;
    }

    public double getStopPrice() {
        return StopPrice;
    }

    public void setStopPrice(double stopPrice) {
        this.StopPrice = stopPrice;
    }

    public BigInteger getMaxOrderQty() {
        return MaxOrderQty;
    }

    public void setMaxOrderQty(BigInteger maxOrderQty) {
        this.MaxOrderQty = maxOrderQty;
    }

    public int getSourceWay() {
        return SourceWay;
    }

    public void setSourceWay(int sourceWay) {
        this.SourceWay = sourceWay;
    }

    public boolean isAddOne() {
        return AddOne;
    }

    public void setAddOne(boolean addOne) {
        this.AddOne = addOne;
    }

    public boolean isRiskOrder() {
        return RiskOrder;
    }

    public void setRiskOrder(boolean riskOrder) {
        this.RiskOrder = riskOrder;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public boolean isSeparate() {
        return Separate;
    }

    public void setSeparate(boolean separate) {
        this.Separate = separate;
    }

    public String getInsertDateTime() {
        return InsertDateTime;
    }

    public void setInsertDateTime(String insertDateTime) {
        this.InsertDateTime = insertDateTime;
    }

    public String getUpdateDateTime() {
        return UpdateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.UpdateDateTime = updateDateTime;
    }

    public String getValidTime() {
        return ValidTime;
    }

    public void setValidTime(String validTime) {
        this.ValidTime = validTime;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getErrorText() {
        return ErrorText;
    }

    public void setErrorText(String errorText) {
        this.ErrorText = errorText;
    }

    /**
     * Cache for getContract; transient keeps it out of Java serialization, and clone copies this
     * reference, so a clone shares the cached Contract.
     */
    private transient Contract Contract;

    /**
     * Keeps the looked-up contract out of fastjson output.
     */
    @JSONField(serialize = false)
    public Contract getContract() {
        // Looks up only while the cache is null; if the lookup returns null, the next call tries
        // again.
        if (Contract == null) {
            Contract = EsDataApi.getTradeContract(ContractNo);
        }
        return Contract;
    }

    /**
     * Excluded from fastjson output so the derived key is not written as a userKey field.
     */
    @JSONField(serialize = false)
    public String getUserKey() {
        // Joins the three account fields with '#': company "C1", user "U9" and address "A2" give
        // "C1#U9#A2"; a null field appears as the text null through string concatenation.
        return CompanyNo + "#" + UserNo + "#" + AddressNo;
    }

    /**
     * 转换成下单结构（改单、复制下单用）
     */
    public InsertOrder transferToInsertOrder() {
        InsertOrder order = new InsertOrder();
        // copyOrderInfo runs first so the explicit setters below override whatever it set for the
        // same fields.
        order.copyOrderInfo(this);
        order.setTriggerPrice(TriggerPrice);
        order.setTriggerMode(TriggerMode);
        order.setTriggerCondition(TriggerCondition);
        order.setTriggerPrice2(TriggerPrice2);
        order.setTriggerMode2(TriggerMode2);
        order.setTriggerCondition2(TriggerCondition2);
        order.setTimeCondition(TimeCondition);
        order.setAutoCloseFlag(AutoCloseFlag);
        order.setAddOne(AddOne);
        order.setSourceWay(SourceWay);
        // Skipping null leaves InsertOrder's own MaxOrderQty in place instead of overwriting it
        // with null.
        if (MaxOrderQty != null) {
            order.setMaxOrderQty(MaxOrderQty);
        }
        return order;
    }

    @NonNull
    @Override
    public OrderData clone() {
        try {
            // super.clone is a shallow field copy: String and BigInteger fields are shared, which
            // does not affect values since both types are immutable, and the cached Contract
            // reference is shared too.
            return (OrderData) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that do not implement Cloneable; the
            // fallback returns a new OrderData with default field values.
            return new OrderData();
        }
    }

}
