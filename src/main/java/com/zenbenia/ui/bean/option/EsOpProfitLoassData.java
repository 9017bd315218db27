/*
 * Immutable holder for a strategy's maximum profit and loss as formatted text, plus its break-even
 * prices.
 */
package com.zenbenia.ui.bean.option;

import java.util.List;

/**
 * 策略到期盈亏：最大盈利、最大亏损与盈亏平衡点，均为显示用的文字
 */
public class EsOpProfitLoassData {
    private final String mMaxProfit;
    private final String mMaxLoss;
    private final List<String> mBalancesPrices;

    public EsOpProfitLoassData(String maxProfit, String maxLoss, List<String> balancesPrices) {
        mMaxProfit = maxProfit;
        mMaxLoss = maxLoss;
        mBalancesPrices = balancesPrices;
    }

    public String getMaxProfit() {
        return mMaxProfit;
    }

    public String getMaxLoss() {
        return mMaxLoss;
    }

    /**
     * Returns the list passed to the constructor; a change the caller makes to that list shows up
     * here.
     */
    public List<String> getBalancesPrices() {
        return mBalancesPrices;
    }
}
