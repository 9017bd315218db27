package com.zenbenia.data.bean.quote;

/**
 * 基金行情
 */
public class FundsBetData {

    private Contract contractData;

    public Contract getContractData() {
        return contractData;
    }

    public void setContractData(Contract contractData) {
        this.contractData = contractData;
    }

}
