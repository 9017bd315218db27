/*
 * Carries the buyable and sellable lot counts and the per-lot margin, all fixed at construction.
 */
package com.zenbenia.ui.bean.option;

import com.zenbenia.data.bean.quote.Contract;

/**
 * 可开手数：按可用资金计算的可买、可卖手数，以及每手所需保证金
 */
public class EsOpenCount {
    private final long mBuyCount;
    private final long mSellCount;
    private final double mDeposit;

    public EsOpenCount(long buyCount, long sellCount, double deposit) {
        mBuyCount = buyCount;
        mSellCount = sellCount;
        mDeposit = deposit;
    }

    public long getBuyCount() {
        return mBuyCount;
    }

    public long getSellCount() {
        return mSellCount;
    }

    /**
     * 每手保证金，合约为空时为0
     */
    public double getDeposit(Contract contract) {
        // Only a null check is made on the contract: any non-null contract gets the stored
        // deposit, whichever contract it is.
        return contract == null ? 0 : mDeposit;
    }
}
