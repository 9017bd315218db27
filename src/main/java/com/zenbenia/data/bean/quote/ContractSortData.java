/*
 * Pairs a contract number with the numeric value it was ranked by; ContractSortInfo holds a list
 * of these.
 */
package com.zenbenia.data.bean.quote;

/**
 * 排序结果中的一个合约
 */
public class ContractSortData {

    private String contractNo;
    /**
     * The value stays 0.0 until set.
     */
    private double value;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

}
