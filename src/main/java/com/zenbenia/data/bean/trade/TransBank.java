/*
 * Describes one bank available for transfers by its number, display name and currency, as plain
 * get/set fields.
 */
package com.zenbenia.data.bean.trade;

public class TransBank {
    private String BankNo;
    private String BankName;
    /**
     * The same bank can appear in more than one entry with different currencies.
     */
    private String CurrencyNo;

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        this.BankNo = bankNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.CurrencyNo = currencyNo;
    }
}
