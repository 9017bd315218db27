/*
 * Plain data holder for one position row: user, contract, one-character direction, quantity, open
 * price and deposit, each read and written through an unchecked getter/setter pair.
 */
package com.zenbenia.trade.bean;

import java.math.BigInteger;

public class TrdRiskTotalPositionQryData {
    private String UserNo;
    private String ContractNo;
    private char Direct;
    /**
     * BigInteger has no upper bound, unlike long, and this field is null rather than zero until
     * setPositionQty is called, so readers need a null check before arithmetic.
     */
    private BigInteger PositionQty;
    private double OpenPrice;
    private double Deposit;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        this.ContractNo = contractNo;
    }

    public char getDirect() {
        return Direct;
    }

    public void setDirect(char direct) {
        this.Direct = direct;
    }

    public BigInteger getPositionQty() {
        return PositionQty;
    }

    public void setPositionQty(BigInteger positionQty) {
        this.PositionQty = positionQty;
    }

    public double getOpenPrice() {
        return OpenPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.OpenPrice = openPrice;
    }

    public double getDeposit() {
        return Deposit;
    }

    public void setDeposit(double deposit) {
        this.Deposit = deposit;
    }
}
