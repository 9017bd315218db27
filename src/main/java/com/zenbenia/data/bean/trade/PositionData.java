/*
 * Holds one position record (account, contract, direction, quantities, prices, margin and profit
 * figures) as plain get/set pairs that fastjson fills and writes. Two getters add derived values
 * that are kept out of JSON output. getContract resolves the contract through EsDataApi on first
 * use and caches the result in a transient field. getUserKey joins the three account identifiers
 * into one lookup key. clone returns a shallow copy, so the copy shares the cached Contract
 * reference and the quantity objects with the source.
 */
package com.zenbenia.data.bean.trade;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;

import java.math.BigInteger;

/**
 * 持仓数据（合计持仓与明细持仓共用）
 */
public class PositionData implements Cloneable {
    /**
     * CompanyNo, UserNo and AddressNo together identify the owning account; getUserKey joins them
     * in that order.
     */
    private String CompanyNo;
    private String UserNo;
    private String AddressNo;
    private String ContractNo;
    private String PositionNo;
    private String MatchNo;
    private char Direct;
    private char Hedge;
    private char MatchWay;
    private String MatchDateTime;
    private double PositionPrice;
    private double TPositionPrice;
    /**
     * Quantities are BigInteger references, so they are null until set, and callers must
     * null-check before doing arithmetic; BigInteger is immutable, so sharing one between clones
     * is harmless.
     */
    private BigInteger PositionQty;
    private BigInteger PrePositionQty;
    private BigInteger FrozenQty;
    private double Deposit;
    private double KeepDeposit;
    private double DepositCalcPrice;
    private double ProfitCalcPrice;
    /**
     * FloatProfit and FloatProfitTBT are stored values only; nothing in this class computes them
     * from the prices or quantities.
     */
    private double FloatProfit;
    private double FloatProfitTBT;
    private double CoverPrice;
    private double MarketValue;
    private double Profit;
    private int SourceWay;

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

    public String getPositionNo() {
        return PositionNo;
    }

    public void setPositionNo(String positionNo) {
        this.PositionNo = positionNo;
    }

    public String getMatchNo() {
        return MatchNo;
    }

    public void setMatchNo(String matchNo) {
        this.MatchNo = matchNo;
    }

    public char getDirect() {
        return Direct;
    }

    public void setDirect(char direct) {
        this.Direct = direct;
    }

    public char getHedge() {
        return Hedge;
    }

    public void setHedge(char hedge) {
        this.Hedge = hedge;
    }

    public char getMatchWay() {
        return MatchWay;
    }

    public void setMatchWay(char matchWay) {
        this.MatchWay = matchWay;
    }

    public String getMatchDateTime() {
        return MatchDateTime;
    }

    public void setMatchDateTime(String matchDateTime) {
        this.MatchDateTime = matchDateTime;
    }

    public double getPositionPrice() {
        return PositionPrice;
    }

    public void setPositionPrice(double positionPrice) {
        this.PositionPrice = positionPrice;
    }

    public double getTPositionPrice() {
        return TPositionPrice;
    }

    public void setTPositionPrice(double tPositionPrice) {
        this.TPositionPrice = tPositionPrice;
    }

    public BigInteger getPositionQty() {
        return PositionQty;
    }

    public void setPositionQty(BigInteger positionQty) {
        this.PositionQty = positionQty;
    }

    public BigInteger getPrePositionQty() {
        return PrePositionQty;
    }

    public void setPrePositionQty(BigInteger prePositionQty) {
        this.PrePositionQty = prePositionQty;
    }

    public BigInteger getFrozenQty() {
        return FrozenQty;
    }

    public void setFrozenQty(BigInteger frozenQty) {
        this.FrozenQty = frozenQty;
    }

    public double getDeposit() {
        return Deposit;
    }

    public void setDeposit(double deposit) {
        this.Deposit = deposit;
    }

    public double getKeepDeposit() {
        return KeepDeposit;
    }

    public void setKeepDeposit(double keepDeposit) {
        this.KeepDeposit = keepDeposit;
    }

    public double getDepositCalcPrice() {
        return DepositCalcPrice;
    }

    public void setDepositCalcPrice(double depositCalcPrice) {
        this.DepositCalcPrice = depositCalcPrice;
    }

    public double getProfitCalcPrice() {
        return ProfitCalcPrice;
    }

    public void setProfitCalcPrice(double profitCalcPrice) {
        this.ProfitCalcPrice = profitCalcPrice;
    }

    public double getFloatProfit() {
        return FloatProfit;
    }

    public void setFloatProfit(double floatProfit) {
        this.FloatProfit = floatProfit;
    }

    public double getFloatProfitTBT() {
        return FloatProfitTBT;
    }

    public void setFloatProfitTBT(double floatProfitTBT) {
        this.FloatProfitTBT = floatProfitTBT;
    }

    public double getCoverPrice() {
        return CoverPrice;
    }

    public void setCoverPrice(double coverPrice) {
        this.CoverPrice = coverPrice;
    }

    public double getMarketValue() {
        return MarketValue;
    }

    public void setMarketValue(double marketValue) {
        this.MarketValue = marketValue;
    }

    public double getProfit() {
        return Profit;
    }

    public void setProfit(double profit) {
        this.Profit = profit;
    }

    public int getSourceWay() {
        return SourceWay;
    }

    public void setSourceWay(int sourceWay) {
        this.SourceWay = sourceWay;
    }

    /**
     * Cache for getContract; transient keeps it out of Java serialization. setContractNo does not
     * clear it, so once filled it stays tied to the contract number seen at the first lookup.
     */
    private transient Contract Contract;

    /**
     * serialize = false stops fastjson from emitting a "contract" property and from triggering the
     * EsDataApi lookup while serializing.
     */
    @JSONField(serialize = false)
    public Contract getContract() {
        // Only a null cache triggers the lookup, so if EsDataApi returns null the lookup is
        // repeated on every call until a non-null contract comes back.
        if (Contract == null) {
            Contract = EsDataApi.getTradeContract(ContractNo);
        }
        return Contract;
    }

    @JSONField(serialize = false)
    public String getUserKey() {
        // Example: CompanyNo "C1", UserNo "U1", AddressNo "A1" gives "C1#U1#A1"; a null part
        // appears as the text "null".
        return CompanyNo + "#" + UserNo + "#" + AddressNo;
    }

    @NonNull
    @Override
    public PositionData clone() {
        try {
            // Object.clone copies every field as-is, including the cached Contract, without
            // calling any constructor.
            return (PositionData) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; if it did, this
            // would return an empty record rather than a copy.
            return new PositionData();
        }
    }

}
