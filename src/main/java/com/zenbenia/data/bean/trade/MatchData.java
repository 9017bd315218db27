/*
 * Decodes one binary match (fill) record into a mutable bean. The public constructor hands the
 * bytes to byteToBean, which reads each field in a fixed sequence through ParseUtil and stores it
 * with the matching setter. Encoding is not supported, since beanToByte writes nothing. Once
 * built, the object is plain state behind getters and setters. It can be copied with clone or
 * printed with toString.
 */
package com.zenbenia.data.bean.trade;

import androidx.annotation.NonNull;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.math.BigInteger;

public class MatchData implements ApiStruct, Cloneable {
    private String CompanyNo;
    private String MatchNo;
    private String UserNo;
    /**
     * byteToBean never reads this field, so after decoding it stays null until setAddressNo is
     * called; toString still prints it.
     */
    private String AddressNo;
    private String ContractNo;
    private char Direct;
    private char Offset;
    private char Hedge;
    private double MatchPrice;
    /**
     * Built in byteToBean by passing the long from getUnsignedInt to BigInteger.valueOf;
     * setMatchQty can store any BigInteger, including null.
     */
    private BigInteger MatchQty;
    private char MatchWay;
    private double CoverPrice;
    private String MatchDateTime;
    private String OrderNo;
    private String FeeCurrencyNo;
    private double MatchFee;
    private double Premium;
    private boolean ManualFee;
    private boolean AddOne;
    private boolean IsDeleted;
    private String SettleDate;
    private double Profit;

    /**
     * Filled from getUnsignedInt as a long, read between AddOne and Profit; toString leaves it
     * out.
     */
    private long StreamId;

    private MatchData() {

    }

    /**
     * All decoding happens in byteToBean; the array goes straight to ParseUtil.wrap with no length
     * check here.
     */
    public MatchData(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // Returns a new zero-length array on every call, so no field of this record is ever
        // written out.
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] data) {
        // No read takes an offset, so only the order of the calls decides which bytes feed which
        // field. Moving, adding or removing one read shifts every field after it. The numbers
        // given to getString (11, 21, 31) are fixed widths and must match the record layout.
        ParseUtil parseUtil = ParseUtil.wrap(data);
        setCompanyNo(parseUtil.getString(11));
        setMatchNo(parseUtil.getString(21));
        setUserNo(parseUtil.getString(21));
        setContractNo(parseUtil.getString(31));
        setDirect(parseUtil.getChar());
        setOffset(parseUtil.getChar());
        setHedge(parseUtil.getChar());
        setMatchPrice(parseUtil.getDouble());
        // Wrapping the long in a BigInteger keeps the decoded magnitude; getMatchQty returns that
        // same instance.
        setMatchQty(BigInteger.valueOf(parseUtil.getUnsignedInt()));
        setMatchWay(parseUtil.getChar());
        setCoverPrice(parseUtil.getDouble());
        setMatchDateTime(parseUtil.getString(21));
        setOrderNo(parseUtil.getString(21));
        setFeeCurrencyNo(parseUtil.getString(11));
        setMatchFee(parseUtil.getDouble());
        setPremium(parseUtil.getDouble());
        setManualFee(parseUtil.getBool());
        setAddOne(parseUtil.getBool());
        setStreamId(parseUtil.getUnsignedInt());
        setProfit(parseUtil.getDouble());
        // SettleDate follows Profit.
        setSettleDate(parseUtil.getString(11));
        // The last read, stored through setIsDeleted; setDeleted writes the same field.
        setIsDeleted(parseUtil.getBool());
    }

    @NonNull
    @Override
    public MatchData clone() {
        try {
            // Object.clone makes a shallow copy, so the copy shares the original's String and
            // BigInteger instances. Both types are immutable, and setters on the copy only swap
            // references.
            return (MatchData) super.clone();
        } catch (Exception e) {
            // If cloning throws, this returns an all-default instance rather than a copy, so the
            // caller gets empty fields and no error.
            return new MatchData();
        }
    }

    public String getAddressNo() {
        return AddressNo;
    }

    public String getCompanyNo() {
        return CompanyNo;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public double getCoverPrice() {
        return CoverPrice;
    }

    public char getDirect() {
        return Direct;
    }

    public String getFeeCurrencyNo() {
        return FeeCurrencyNo;
    }

    public char getHedge() {
        return Hedge;
    }

    public String getMatchDateTime() {
        return MatchDateTime;
    }

    public double getMatchFee() {
        return MatchFee;
    }

    public String getMatchNo() {
        return MatchNo;
    }

    public double getMatchPrice() {
        return MatchPrice;
    }

    public BigInteger getMatchQty() {
        return MatchQty;
    }

    public char getMatchWay() {
        return MatchWay;
    }

    public char getOffset() {
        return Offset;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public double getPremium() {
        return Premium;
    }

    public double getProfit() {
        return Profit;
    }

    public String getSettleDate() {
        return SettleDate;
    }

    public long getStreamId() {
        return StreamId;
    }

    public String getUserNo() {
        return UserNo;
    }

    public boolean isAddOne() {
        return AddOne;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public boolean isManualFee() {
        return ManualFee;
    }

    public void setAddOne(boolean addOne) {
        AddOne = addOne;
    }

    public void setAddressNo(String addressNo) {
        AddressNo = addressNo;
    }

    public void setCompanyNo(String companyNo) {
        CompanyNo = companyNo;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    public void setCoverPrice(double coverPrice) {
        CoverPrice = coverPrice;
    }

    /**
     * Same effect as setIsDeleted; both assign IsDeleted.
     */
    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public void setDirect(char direct) {
        Direct = direct;
    }

    public void setFeeCurrencyNo(String feeCurrencyNo) {
        FeeCurrencyNo = feeCurrencyNo;
    }

    public void setHedge(char hedge) {
        Hedge = hedge;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setManualFee(boolean manualFee) {
        ManualFee = manualFee;
    }

    public void setMatchDateTime(String matchDateTime) {
        MatchDateTime = matchDateTime;
    }

    public void setMatchFee(double matchFee) {
        MatchFee = matchFee;
    }

    public void setMatchNo(String matchNo) {
        MatchNo = matchNo;
    }

    public void setMatchPrice(double matchPrice) {
        MatchPrice = matchPrice;
    }

    public void setMatchQty(BigInteger matchQty) {
        MatchQty = matchQty;
    }

    public void setMatchWay(char matchWay) {
        MatchWay = matchWay;
    }

    public void setOffset(char offset) {
        Offset = offset;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPremium(double premium) {
        Premium = premium;
    }

    public void setProfit(double profit) {
        Profit = profit;
    }

    public void setSettleDate(String settleDate) {
        SettleDate = settleDate;
    }

    public void setStreamId(long streamId) {
        StreamId = streamId;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    @NonNull
    @Override
    public String toString() {
        // StreamId and Profit are not part of this text.
        return "MatchData{" +
                "CompanyNo='" + CompanyNo + '\'' +
                ", MatchNo='" + MatchNo + '\'' +
                ", UserNo='" + UserNo + '\'' +
                ", AddressNo='" + AddressNo + '\'' +
                ", ContractNo='" + ContractNo + '\'' +
                ", Direct=" + Direct +
                ", Offset=" + Offset +
                ", Hedge=" + Hedge +
                ", MatchPrice=" + MatchPrice +
                ", MatchQty=" + MatchQty +
                ", MatchWay=" + MatchWay +
                ", CoverPrice=" + CoverPrice +
                ", MatchDateTime='" + MatchDateTime + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                ", FeeCurrencyNo='" + FeeCurrencyNo + '\'' +
                ", MatchFee=" + MatchFee +
                ", Premium=" + Premium +
                ", ManualFee=" + ManualFee +
                ", AddOne=" + AddOne +
                ", IsDeleted=" + IsDeleted +
                ", SettleDate='" + SettleDate + '\'' +
                '}';
    }
}
