package com.zenbenia.data.bean.quote;

import com.zenbenia.quote.model.HisQuoteItem;

/**
 * 一笔逐笔成交
 */
public class HisDetailData extends HisQuoteItem {

    public double lastPrice;
    public double buyPrice;
    public double sellPrice;
    public long lastQty;
    public int positionChange;

    public double getLastPrice() {
        return lastPrice;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public long getLastQty() {
        return lastQty;
    }

    public int getPositionChg() {
        return positionChange;
    }
}
