/*
 * Holds one account's funds for one currency: identity strings, currency group and currency
 * numbers, an exchange rate and a 64-slot double array of fund items addressed by index. Reading
 * an item means indexing DataEx directly, so callers rely on the index table in the class comment.
 */
package com.zenbenia.data.bean.trade;

/**
 * 资金数据，DataEx 按下标存放各项资金（2 昨权益，6 调整，7 入金，8 出金，9 冻结手续费，10 冻结保证金，11 手续费，17 平仓盈亏，22 浮动盈亏，27 保证金，33 权益，34 可用，35 可提）
 */
public class MoneyData {
    private String CompanyNo;
    private String UserNo;
    private String AddressNo;
    private String CurrencyGroupNo;
    private String CurrencyNo;
    private double ExchangeRate;
    /**
     * Starts as 64 zeros, so unreported slots read 0.0; setDataEx replaces the array wholesale,
     * and a shorter array makes a high index such as 35 throw ArrayIndexOutOfBoundsException.
     */
    private double[] DataEx = new double[64];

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

    public String getCurrencyGroupNo() {
        return CurrencyGroupNo;
    }

    public void setCurrencyGroupNo(String currencyGroupNo) {
        this.CurrencyGroupNo = currencyGroupNo;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.CurrencyNo = currencyNo;
    }

    public double getExchangeRate() {
        return ExchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.ExchangeRate = exchangeRate;
    }

    /**
     * Returns the live array, not a copy; writing into it changes this object.
     */
    public double[] getDataEx() {
        return DataEx;
    }

    public void setDataEx(double[] dataEx) {
        this.DataEx = dataEx;
    }
}
