/*
 * Describes one bank by its code, names in three language variants and a currency number, all
 * strings that start null.
 */
package com.zenbenia.data.bean.trade;

public class EddaBankBean {
    private String BankCode;
    /**
     * Three separate name fields are kept; choosing which one to show is left to the caller, since
     * no getter here picks by locale.
     */
    private String BankNameCN;
    private String BankNameTC;
    private String BankNameEN;
    private String CurrencyNo;

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        this.BankCode = bankCode;
    }

    public String getBankNameCN() {
        return BankNameCN;
    }

    public void setBankNameCN(String bankNameCN) {
        this.BankNameCN = bankNameCN;
    }

    public String getBankNameTC() {
        return BankNameTC;
    }

    public void setBankNameTC(String bankNameTC) {
        this.BankNameTC = bankNameTC;
    }

    public String getBankNameEN() {
        return BankNameEN;
    }

    public void setBankNameEN(String bankNameEN) {
        this.BankNameEN = bankNameEN;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.CurrencyNo = currencyNo;
    }
}
