/*
 * Holds one user's limit amount for one currency, the same three values EddaAuthBean keeps in
 * UserNo, CurrencyNo and EddaLimitValue; the limit reads 0.0 until set.
 */
package com.zenbenia.data.bean.trade;

public class EddaCashLimitBean {
    private String UserNo;
    private String CurrencyNo;
    private double EddaLimitValue;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.CurrencyNo = currencyNo;
    }

    public double getEddaLimitValue() {
        return EddaLimitValue;
    }

    public void setEddaLimitValue(double eddaLimitValue) {
        this.EddaLimitValue = eddaLimitValue;
    }
}
