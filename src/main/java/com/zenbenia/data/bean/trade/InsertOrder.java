/*
 * Builds the parameters of one order to be placed. These are the account (company, user and
 * address), the contract, a text price, a BigInteger quantity and the direction, offset, hedge and
 * validity codes, plus trigger, stop and auto-close fields for conditional orders. getContract
 * resolves the contract number through EsDataApi.getTradeContract and caches the result;
 * setContractNo clears that cache. clone makes a full field copy, copyOrderBasicInfo makes a
 * narrower copy, and copyOrderInfo refills this order from an OrderData. getUserKey joins the
 * three account fields into one key.
 */
package com.zenbenia.data.bean.trade;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;

import java.math.BigInteger;

/**
 * Implements Cloneable so that super.clone in clone can copy the object. That copy is shallow:
 * both orders share the same String, BigInteger and cached Contract references.
 */
public class InsertOrder implements Cloneable {
    /**
     * Cache filled lazily by getContract from ContractNo. setContractNo clears it, and neither
     * copy helper sets it.
     */
    private Contract Contract;
    /**
     * 经纪公司代码（Mc）
     */
    private String CompanyNo;
    /**
     * 资金账户（Fc）
     */
    private String UserNo;
    /**
     * 用于同时接3个TBY投顾系统的发单标志，若不是请输空串（不含）
     */
    private String AddressNo;
    /**
     * 交易合约代码（Mc）
     */
    private String ContractNo;
    /**
     * 报单类型（Ac）
     */
    private char OrderType;
    /**
     * 报单来源（Ac）
     */
    private char OrderWay;
    /**
     * 下单价格
     */
    private String OrderPrice = "";
    /**
     * 下单数量
     */
    private BigInteger OrderQty;
    /**
     * 投保标志（Ac）
     */
    private char Hedge;
    /**
     * 报单有效类型（Ac）
     */
    private char ValidType;
    /**
     * 买卖方向（Ac）
     */
    private char Direct;
    /**
     * 是否加一报单
     */
    private boolean AddOne;
    /**
     * 开平标志（Ac)
     */
    private char Offset;
    /**
     *  报单时所选择的界面价格类型,不是最终委托柜台的价格（Ac）
     */
    private char OrderPriceType;
    /**
     * 超价
     */
    private double OrderPriceOver;
    /**
     * 装订单=true, app不需要设置这个参数
     */
    private boolean IsSeparate;
    /**
     * 所属父订单编号
     */
    private String ParentNo;
    /**
     * 父单请求ID
     */
    private long ParentReqId;

    //----------- 组合与高级单 ----------//

    /**
     * 触发价
     */
    private double TriggerPrice;
    /**
     * 触发方式（Ac）
     */
    private char TriggerMode;
    /**
     * 触发条件（Ac）
     */
    private char TriggerCondition;
    /**
     * 触发价2(条件单用不到)
     */
    private double TriggerPrice2;
    /**
     * 触发方式2(条件单用不到)
     */
    private char TriggerMode2;
    /**
     * 触发条件2(条件单用不到)
     */
    private char TriggerCondition2;
    /**
     * 策略类型（Ac）
     */
    private char StrategyType;
    /**
     * 时间条件
     */
    private String TimeCondition;
    /**
     * 是否自动平仓
     */
    private boolean AutoCloseFlag;
    /**
     * 自动平仓开平标志（Ac）
     */
    private char SellOffset;
    /**
     * 自动平仓委托价
     */
    private double SellOrderPrice;
    /**
     * 止损报单价格类型, 当触发方式为止损单后，止损委托价格类型
     */
    private char StopPriceType;
    /**
     * 止损超价
     */
    private double StopPrice;
    /**
     * 最大下单手数
     */
    private BigInteger MaxOrderQty = BigInteger.ZERO;
    /**
     * 是否是清仓T+1单子,默认false
     */
    private boolean IsCoverT;
    /**
     * 是否是反手单
     */
    private boolean IsReverse;
    /**
     * 来源方式
     */
    private int SourceWay;

    /**
     * Tries Object.clone first, which copies every field. Only if that throws does it fall back to
     * copyOrderBasicInfo.
     */
    @Override
    @NonNull
    public InsertOrder clone() {
        try {
            // This path also copies the cached Contract, so the clone can return it without a new
            // lookup.
            return (InsertOrder) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // This copy has fewer fields than clone. It leaves out the trigger, time, auto-close,
        // flag, parent and source fields. MaxOrderQty goes back to BigInteger.ZERO and the
        // Contract cache starts empty.
        return copyOrderBasicInfo();
    }

    public InsertOrder copyOrderBasicInfo() {
        InsertOrder order = new InsertOrder();
        order.setCompanyNo(CompanyNo);
        order.setUserNo(UserNo);
        order.setAddressNo(AddressNo);
        order.setContractNo(ContractNo);
        order.setHedge(Hedge);
        order.setOrderType(OrderType);
        order.setOrderWay(OrderWay);
        order.setValidType(ValidType);
        order.setStrategyType(StrategyType);
        order.setOffset(Offset);
        order.setOrderPriceType(OrderPriceType);
        order.setOrderPriceOver(OrderPriceOver);
        order.setOrderType(OrderType);
        // Copies the raw price text rather than going through getOrderPrice, so an empty or null
        // price stays as it is instead of becoming "0".
        order.setOrderPrice(OrderPrice);
        order.setStopPrice(StopPrice);
        order.setStopPriceType(StopPriceType);
        order.setDirect(Direct);
        // Both orders then hold the same BigInteger instance. BigInteger cannot change, so
        // changing the quantity on either order means calling setOrderQty with a new value.
        order.setOrderQty(OrderQty);

        return order;
    }

    /**
     * Overwrites this order's fields from an existing order, and a null argument leaves it
     * unchanged. Trigger fields, flags and ParentReqId are not touched; the cached Contract is
     * cleared with the contract number.
     */
    public void copyOrderInfo(OrderData orderData) {
        if (orderData == null) {
            return;
        }
        setCompanyNo(orderData.getCompanyNo());
        setUserNo(orderData.getUserNo());
        setAddressNo(orderData.getAddressNo());
        // Going through setContractNo also clears the cached Contract, so the next getContract
        // call resolves the new number.
        setContractNo(orderData.getContractNo());
        setHedge(orderData.getHedge());
        setOrderType(orderData.getOrderType());
        setOrderWay(orderData.getOrderWay());
        setValidType(orderData.getValidType());
        setStrategyType(orderData.getStrategyType());
        setOffset(orderData.getOffset());
        setOrderPriceType(orderData.getOrderPriceType());
        setOrderPriceOver(orderData.getOrderPriceOver());
        // The OrderData price becomes text through String.valueOf. For a double, 3500 is stored as
        // "3500.0", in the form Java prints for a double.
        setOrderPrice(String.valueOf(orderData.getOrderPrice()));
        setStopPrice(orderData.getStopPrice());
        setStopPriceType(orderData.getStopPriceType());
        setDirect(orderData.getDirect());
        setOrderQty(orderData.getOrderQty());
        setSellOffset(orderData.getSellOffset());
        setSellOrderPrice(orderData.getSellOrderPrice());
        setParentNo(orderData.getParentNo());
    }

    public String getAddressNo() {
        return AddressNo;
    }

    public String getCompanyNo() {
        return CompanyNo;
    }

    public Contract getContract() {
        // While the field is null, each call repeats the lookup. setContractNo clears it, so the
        // lookup follows the current ContractNo.
        if (Contract == null) {
            Contract = EsDataApi.getTradeContract(ContractNo);
        }

        return Contract;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public char getDirect() {
        return Direct;
    }

    public char getHedge() {
        return Hedge;
    }

    public BigInteger getMaxOrderQty() {
        return MaxOrderQty;
    }

    public char getOffset() {
        return Offset;
    }

    /**
     * Maps a null or empty price, including the initial "", to "0" without changing the field.
     * toString and copyOrderBasicInfo still see the raw text.
     */
    public String getOrderPrice() {
        if (TextUtils.isEmpty(OrderPrice)) {
            return "0";
        }
        return OrderPrice;
    }

    public double getOrderPriceOver() {
        return OrderPriceOver;
    }

    public char getOrderPriceType() {
        return OrderPriceType;
    }

    public BigInteger getOrderQty() {
        return OrderQty;
    }

    public char getOrderType() {
        return OrderType;
    }

    public char getOrderWay() {
        return OrderWay;
    }

    public String getParentNo() {
        return ParentNo;
    }

    public long getParentReqId() {
        return ParentReqId;
    }

    public char getSellOffset() {
        return SellOffset;
    }

    public double getSellOrderPrice() {
        return SellOrderPrice;
    }

    public int getSourceWay() {
        return SourceWay;
    }

    public double getStopPrice() {
        return StopPrice;
    }

    public char getStopPriceType() {
        return StopPriceType;
    }

    public char getStrategyType() {
        return StrategyType;
    }

    public String getTimeCondition() {
        return TimeCondition;
    }

    public char getTriggerCondition() {
        return TriggerCondition;
    }

    public char getTriggerCondition2() {
        return TriggerCondition2;
    }

    public char getTriggerMode() {
        return TriggerMode;
    }

    public char getTriggerMode2() {
        return TriggerMode2;
    }

    public double getTriggerPrice() {
        return TriggerPrice;
    }

    public double getTriggerPrice2() {
        return TriggerPrice2;
    }

    /**
     * 获取用户信息Key
     *
     * @return UserKey
     */
    public String getUserKey() {
        // Joins the three account fields with '#'. A null part becomes the text "null": company
        // "A", user "U" and no address give "A#U#null".
        return CompanyNo + "#" + UserNo + "#" + AddressNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public char getValidType() {
        return ValidType;
    }

    public boolean isAddOne() {
        return AddOne;
    }

    public boolean isAutoCloseFlag() {
        return AutoCloseFlag;
    }

    public boolean isCoverT() {
        return IsCoverT;
    }

    public boolean isReverse() {
        return IsReverse;
    }

    public boolean isSeparate() {
        return IsSeparate;
    }

    public void setAddOne(boolean addOne) {
        AddOne = addOne;
    }

    public void setAddressNo(String addressNo) {
        AddressNo = addressNo;
    }

    public void setAutoCloseFlag(boolean autoCloseFlag) {
        AutoCloseFlag = autoCloseFlag;
    }

    public void setCompanyNo(String companyNo) {
        CompanyNo = companyNo;
    }

    /**
     * Clearing the cache keeps it tied to the current number. Without this, getContract would keep
     * returning the contract for the old number.
     */
    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
        Contract = null;
    }

    public void setCoverT(boolean coverT) {
        IsCoverT = coverT;
    }

    public void setDirect(char direct) {
        Direct = direct;
    }

    public void setHedge(char hedge) {
        Hedge = hedge;
    }

    /**
     * MaxOrderQty starts at BigInteger.ZERO. OrderQty has no initial value and stays null until
     * setOrderQty is called.
     */
    public void setMaxOrderQty(BigInteger maxOrderQty) {
        MaxOrderQty = maxOrderQty;
    }

    public void setOffset(char offset) {
        Offset = offset;
    }

    /**
     * Stores the text as given, including null or "". getOrderPrice then reports either of these
     * as "0".
     */
    public void setOrderPrice(String orderPrice) {
        OrderPrice = orderPrice;
    }

    public void setOrderPriceOver(double orderPriceOver) {
        OrderPriceOver = orderPriceOver;
    }

    public void setOrderPriceType(char orderPriceType) {
        OrderPriceType = orderPriceType;
    }

    public void setOrderQty(BigInteger orderQty) {
        OrderQty = orderQty;
    }

    public void setOrderType(char orderType) {
        OrderType = orderType;
    }

    public void setOrderWay(char orderWay) {
        OrderWay = orderWay;
    }

    public void setParentNo(String parentNo) {
        ParentNo = parentNo;
    }

    public void setParentReqId(long parentReqId) {
        ParentReqId = parentReqId;
    }

    public void setReverse(boolean reverse) {
        IsReverse = reverse;
    }

    public void setSellOffset(char sellOffset) {
        SellOffset = sellOffset;
    }

    public void setSellOrderPrice(double sellOrderPrice) {
        SellOrderPrice = sellOrderPrice;
    }

    public void setSeparate(boolean separate) {
        IsSeparate = separate;
    }

    public void setSourceWay(int sourceWay) {
        SourceWay = sourceWay;
    }

    public void setStopPrice(double stopPrice) {
        StopPrice = stopPrice;
    }

    public void setStopPriceType(char stopPriceType) {
        StopPriceType = stopPriceType;
    }

    public void setStrategyType(char strategyType) {
        StrategyType = strategyType;
    }

    public void setTimeCondition(String timeCondition) {
        TimeCondition = timeCondition;
    }

    public void setTriggerCondition(char triggerCondition) {
        TriggerCondition = triggerCondition;
    }

    public void setTriggerCondition2(char triggerCondition2) {
        TriggerCondition2 = triggerCondition2;
    }

    public void setTriggerMode(char triggerMode) {
        TriggerMode = triggerMode;
    }

    public void setTriggerMode2(char triggerMode2) {
        TriggerMode2 = triggerMode2;
    }

    public void setTriggerPrice(double triggerPrice) {
        TriggerPrice = triggerPrice;
    }

    public void setTriggerPrice2(double triggerPrice2) {
        TriggerPrice2 = triggerPrice2;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public void setValidType(char validType) {
        ValidType = validType;
    }

    @Override
    public String toString() {
        // Prints the raw fields. Contract shows the cache as it stands, null if never looked up,
        // and printing does not trigger a lookup. OrderPrice appears as stored, so an empty price
        // prints as '' rather than "0".
        return "InsertOrder{" +
                "Contract=" + Contract +
                ", CompanyNo='" + CompanyNo + '\'' +
                ", UserNo='" + UserNo + '\'' +
                ", AddressNo='" + AddressNo + '\'' +
                ", ContractNo='" + ContractNo + '\'' +
                ", OrderType=" + OrderType +
                ", OrderWay=" + OrderWay +
                ", OrderPrice='" + OrderPrice + '\'' +
                ", OrderQty=" + OrderQty +
                ", Hedge=" + Hedge +
                ", ValidType=" + ValidType +
                ", Direct=" + Direct +
                ", AddOne=" + AddOne +
                ", Offset=" + Offset +
                ", OrderPriceType=" + OrderPriceType +
                ", OrderPriceOver=" + OrderPriceOver +
                ", ParentNo='" + ParentNo + '\'' +
                ", ParentReqId=" + ParentReqId +
                ", TriggerPrice=" + TriggerPrice +
                ", TriggerMode=" + TriggerMode +
                ", TriggerCondition=" + TriggerCondition +
                ", StrategyType=" + StrategyType +
                ", TimeCondition='" + TimeCondition + '\'' +
                ", TriggerPrice2=" + TriggerPrice2 +
                ", TriggerMode2=" + TriggerMode2 +
                ", TriggerCondition2=" + TriggerCondition2 +
                ", MaxOrderQty=" + MaxOrderQty +
                ", SellOffset=" + SellOffset +
                ", SellOrderPrice=" + SellOrderPrice +
                ", StopPriceType=" + StopPriceType +
                ", StopPrice=" + StopPrice +
                ", AutoCloseFlag=" + AutoCloseFlag +
                ", IsCoverT=" + IsCoverT +
                ", IsReverse=" + IsReverse +
                ", IsSeparate=" + IsSeparate +
                '}';
    }
}
