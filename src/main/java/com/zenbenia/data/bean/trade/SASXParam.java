package com.zenbenia.data.bean.trade;

public class SASXParam {
    private String ContractNo;
    private double Fee;
    private double Deposit;

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        this.ContractNo = contractNo;
    }

    public double getFee() {
        return Fee;
    }

    public void setFee(double fee) {
        this.Fee = fee;
    }

    public double getDeposit() {
        return Deposit;
    }

    public void setDeposit(double deposit) {
        this.Deposit = deposit;
    }
}
