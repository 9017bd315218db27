package com.zenbenia.data.bean.trade;

/**
 * 保证金参数
 */
public class DepositParam {
    private String ContractNo;
    private char Direct;
    private char Hedge;
    private char CalculateMode;
    private double Deposit;
    private double DepositValue;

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

    public char getHedge() {
        return Hedge;
    }

    public void setHedge(char hedge) {
        this.Hedge = hedge;
    }

    public char getCalculateMode() {
        return CalculateMode;
    }

    public void setCalculateMode(char calculateMode) {
        this.CalculateMode = calculateMode;
    }

    public double getDeposit() {
        return Deposit;
    }

    public void setDeposit(double deposit) {
        this.Deposit = deposit;
    }

    public double getDepositValue() {
        return DepositValue;
    }

    public void setDepositValue(double depositValue) {
        this.DepositValue = depositValue;
    }
}
