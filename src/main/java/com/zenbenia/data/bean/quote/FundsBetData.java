/*
 * Wraps a single contract and accepts it only when its number marks it as a fund contract.
 */
package com.zenbenia.data.bean.quote;

/**
 * 基金行情
 */
public class FundsBetData {

    private Contract contractData;

    public Contract getContractData() {
        return contractData;
    }

    /**
     * 只接受基金合约
     */
    public boolean setContractData(Contract contract) {
        // The contract is rejected and the stored value left unchanged when it is null, its number
        // is null, or its number lacks the ESFI|F|FUNDS prefix.
        if (contract == null || contract.getContractNo() == null
                || !contract.getContractNo().startsWith("ESFI|F|FUNDS")) {
            return false;
        }
        this.contractData = contract;
        return true;
    }
}
