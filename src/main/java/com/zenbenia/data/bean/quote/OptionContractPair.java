/*
 * Groups two contracts under one strike-price string. Each contract can be set either as a full
 * Contract object or from a bare contract number.
 */
package com.zenbenia.data.bean.quote;

/**
 * 同一行权价的看涨、看跌合约对
 */
public class OptionContractPair {

    private String strikePrice;
    private Contract contract1;
    private Contract contract2;

    public String getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public Contract getContract1() {
        return contract1;
    }

    public void setContract1(Contract contract1) {
        this.contract1 = contract1;
    }

    public Contract getContract2() {
        return contract2;
    }

    public void setContract2(Contract contract2) {
        this.contract2 = contract2;
    }

    /**
     * Builds a fresh Contract that holds only the contract number and replaces any earlier one;
     * its other fields keep Contract's defaults. A literal null argument will not compile against
     * this name, because it matches both the Contract and the String overload.
     */
    public void setContract1(String contractNo) {
        Contract contract = new Contract();
        contract.setContractNo(contractNo);
        this.contract1 = contract;
    }

    public void setContract2(String contractNo) {
        Contract contract = new Contract();
        contract.setContractNo(contractNo);
        this.contract2 = contract;
    }
}
