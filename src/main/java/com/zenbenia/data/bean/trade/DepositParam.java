/*
 * Holds one contract's two deposit rates as doubles. Example with the formula above: Deposit 0.1,
 * price 4000, multiplier 10 and DepositValue 5 give 0.1 × 4000 × 10 + 5 = 4005 per lot.
 */
package com.zenbenia.data.bean.trade;

/**
 * 保证金参数：每手保证金 = Deposit × 价格 × 每手乘数 + DepositValue
 */
public class DepositParam {
    private String ContractNo;
    private double Deposit;
    private double DepositValue;

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        this.ContractNo = contractNo;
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
