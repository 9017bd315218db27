package com.zenbenia.data.bean.trade;

public class CalOpenCoverParam {
    private String ContractNo;
    private char Direct;
    private char Hedge;
    private double OrderPrice;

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

    public double getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.OrderPrice = orderPrice;
    }
}
