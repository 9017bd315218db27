package com.zenbenia.data.bean.trade;

public class TrdContractInfoData {
    private String ContractNo;
    private String ContractName;
    private double TickPrice;
    private double ContractSize;

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        this.ContractNo = contractNo;
    }

    public String getContractName() {
        return ContractName;
    }

    public void setContractName(String contractName) {
        this.ContractName = contractName;
    }

    public double getTickPrice() {
        return TickPrice;
    }

    public void setTickPrice(double tickPrice) {
        this.TickPrice = tickPrice;
    }

    public double getContractSize() {
        return ContractSize;
    }

    public void setContractSize(double contractSize) {
        this.ContractSize = contractSize;
    }
}
