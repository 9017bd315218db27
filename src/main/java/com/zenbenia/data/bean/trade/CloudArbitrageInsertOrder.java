/*
 * Collects every parameter of a cloud arbitrage spread order request as a plain bean. Fields fall
 * into two kinds: arrays indexed by leg (contract numbers, directions, quantities, offsets, hedge
 * codes, price types, prices, validity codes and chase settings) and single values that apply to
 * the whole order, such as the formula, spread name, trigger settings and wait times.
 * CloudArbitrageOrderData extends it with order-state fields and resolves the leg contracts.
 * Arrays are stored and returned by reference, so caller and bean share the same array object.
 */
package com.zenbenia.data.bean.trade;

/**
 * 云套利下单请求（最多四腿，数组按腿顺序）
 */
public class CloudArbitrageInsertOrder {
    private String CompanyNo;
    private String UserNo;
    private String AddressNo;
    /**
     * getContracts in CloudArbitrageOrderData reads at most the first four entries and treats null
     * or empty strings as unfilled legs, so unused legs can be left null or empty here.
     */
    private String[] ContractNo;
    private String Formula;
    /**
     * ValidQty, DecimalNum, SOrderQty, PerTriggerQty, ChaseWaitTime and PriorityWaitTime are ints
     * that read 0 until set; no setter rejects negative values.
     */
    private int ValidQty;
    private char PriorityLeg;
    /**
     * Direct, Offset, Hedge, OrderPriceType and OrderValidType are per-leg char arrays; nothing in
     * this class checks that their lengths match ContractNo.
     */
    private char[] Direct;
    private int[] OrderQty;
    private int DecimalNum;
    /**
     * SpreadName, SDirect and SOrderQty are single values for the whole order, unlike the per-leg
     * arrays around them.
     */
    private String SpreadName;
    private char SDirect;
    private char[] Offset;
    private char[] Hedge;
    private char[] OrderPriceType;
    private double[] OrderPrice;
    /**
     * ValidType is one char for the whole order, while OrderValidType holds one char per leg.
     */
    private char ValidType;
    private char[] OrderValidType;
    private int SOrderQty;
    private int PerTriggerQty;
    /**
     * TriggerPrice, TriggerMode and TriggerCondition form one trigger for the whole order;
     * TriggerPrice reads 0.0 when unset.
     */
    private double TriggerPrice;
    private char TriggerMode;
    private char TriggerCondition;
    /**
     * BeginTimeCondition and EndTimeCondition are int arrays with no fixed length set here; an
     * unset instance holds null for both.
     */
    private int[] BeginTimeCondition;
    private int[] EndTimeCondition;
    /**
     * Chase settings come as three parallel arrays, ChasePriceType, ChaseTick and ChaseDepth, with
     * ChaseWaitTime as one shared scalar.
     */
    private char[] ChasePriceType;
    private double[] ChaseTick;
    private double[] ChaseDepth;
    private int ChaseWaitTime;
    /**
     * Read through isWaitLastGroupMatch; false by default.
     */
    private boolean WaitLastGroupMatch;
    private int PriorityWaitTime;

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

    public String[] getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String[] contractNo) {
        this.ContractNo = contractNo;
    }

    public String getFormula() {
        return Formula;
    }

    public void setFormula(String formula) {
        this.Formula = formula;
    }

    public int getValidQty() {
        return ValidQty;
    }

    public void setValidQty(int validQty) {
        this.ValidQty = validQty;
    }

    public char getPriorityLeg() {
        return PriorityLeg;
    }

    public void setPriorityLeg(char priorityLeg) {
        this.PriorityLeg = priorityLeg;
    }

    public char[] getDirect() {
        return Direct;
    }

    /**
     * Stores the caller's array itself; later writes to that array change this order as well.
     */
    public void setDirect(char[] direct) {
        this.Direct = direct;
    }

    public int[] getOrderQty() {
        return OrderQty;
    }

    public void setOrderQty(int[] orderQty) {
        this.OrderQty = orderQty;
    }

    public int getDecimalNum() {
        return DecimalNum;
    }

    public void setDecimalNum(int decimalNum) {
        this.DecimalNum = decimalNum;
    }

    public String getSpreadName() {
        return SpreadName;
    }

    public void setSpreadName(String spreadName) {
        this.SpreadName = spreadName;
    }

    public char getSDirect() {
        return SDirect;
    }

    public void setSDirect(char sDirect) {
        this.SDirect = sDirect;
    }

    public char[] getOffset() {
        return Offset;
    }

    public void setOffset(char[] offset) {
        this.Offset = offset;
    }

    public char[] getHedge() {
        return Hedge;
    }

    public void setHedge(char[] hedge) {
        this.Hedge = hedge;
    }

    public char[] getOrderPriceType() {
        return OrderPriceType;
    }

    public void setOrderPriceType(char[] orderPriceType) {
        this.OrderPriceType = orderPriceType;
    }

    public double[] getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(double[] orderPrice) {
        this.OrderPrice = orderPrice;
    }

    public char getValidType() {
        return ValidType;
    }

    public void setValidType(char validType) {
        this.ValidType = validType;
    }

    public char[] getOrderValidType() {
        return OrderValidType;
    }

    public void setOrderValidType(char[] orderValidType) {
        this.OrderValidType = orderValidType;
    }

    public int getSOrderQty() {
        return SOrderQty;
    }

    public void setSOrderQty(int sOrderQty) {
        this.SOrderQty = sOrderQty;
    }

    public int getPerTriggerQty() {
        return PerTriggerQty;
    }

    public void setPerTriggerQty(int perTriggerQty) {
        this.PerTriggerQty = perTriggerQty;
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

    public int[] getBeginTimeCondition() {
        return BeginTimeCondition;
    }

    public void setBeginTimeCondition(int[] beginTimeCondition) {
        this.BeginTimeCondition = beginTimeCondition;
    }

    public int[] getEndTimeCondition() {
        return EndTimeCondition;
    }

    public void setEndTimeCondition(int[] endTimeCondition) {
        this.EndTimeCondition = endTimeCondition;
    }

    public char[] getChasePriceType() {
        return ChasePriceType;
    }

    public void setChasePriceType(char[] chasePriceType) {
        this.ChasePriceType = chasePriceType;
    }

    public double[] getChaseTick() {
        return ChaseTick;
    }

    public void setChaseTick(double[] chaseTick) {
        this.ChaseTick = chaseTick;
    }

    public double[] getChaseDepth() {
        return ChaseDepth;
    }

    public void setChaseDepth(double[] chaseDepth) {
        this.ChaseDepth = chaseDepth;
    }

    public int getChaseWaitTime() {
        return ChaseWaitTime;
    }

    public void setChaseWaitTime(int chaseWaitTime) {
        this.ChaseWaitTime = chaseWaitTime;
    }

    public boolean isWaitLastGroupMatch() {
        return WaitLastGroupMatch;
    }

    public void setWaitLastGroupMatch(boolean waitLastGroupMatch) {
        this.WaitLastGroupMatch = waitLastGroupMatch;
    }

    public int getPriorityWaitTime() {
        return PriorityWaitTime;
    }

    public void setPriorityWaitTime(int priorityWaitTime) {
        this.PriorityWaitTime = priorityWaitTime;
    }
}
