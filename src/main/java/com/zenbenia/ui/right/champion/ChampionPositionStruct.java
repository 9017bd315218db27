/*
 * Holds one contract's match, buy and sell quantities from a structure reply. getQty picks one of
 * them by tab code, so one comparator can sort by any tab.
 */
package com.zenbenia.ui.right.champion;

/**
 * 持仓排名的一个合约：成交量、多头持仓、空头持仓
 */
public class ChampionPositionStruct {
    private String mContract;
    private long mMatchQty;
    private long mBuyQty;
    private long mSellQty;

    public ChampionPositionStruct(String contract, long matchQty, long buyQty, long sellQty) {
        mContract = contract;
        mMatchQty = matchQty;
        mBuyQty = buyQty;
        mSellQty = sellQty;
    }

    public String getContract() {
        return mContract;
    }

    public long getMatchQty() {
        return mMatchQty;
    }

    public long getBuyQty() {
        return mBuyQty;
    }

    public long getSellQty() {
        return mSellQty;
    }

    /**
     * @param type 0成交，1多头，2空头
     */
    public long getQty(int type) {
        // Any type other than 1 or 2 returns the match quantity, including 3 and negative values.
        // The sort maps tab 3 to 1 or 2 before calling this.
        if (type == 1) {
            return mBuyQty;
        } else if (type == 2) {
            return mSellQty;
        }
        return mMatchQty;
    }
}
