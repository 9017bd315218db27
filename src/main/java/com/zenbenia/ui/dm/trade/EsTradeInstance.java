/*
 * Holds the contract currently chosen for ordering on the trade page in a process-wide singleton;
 * it is null until setContract is called, and access is not synchronized.
 */
package com.zenbenia.ui.dm.trade;

import com.zenbenia.data.bean.quote.Contract;

/**
 * 交易页当前下单合约
 */
public class EsTradeInstance {
    private Contract mContract;

    private static class EsTradeInstanceHolder {
        private final static EsTradeInstance INSTANCE = new EsTradeInstance();
    }

    public static EsTradeInstance getInstance() {
        return EsTradeInstanceHolder.INSTANCE;
    }

    public Contract getContract() {
        return mContract;
    }

    public void setContract(Contract contract) {
        mContract = contract;
    }
}
