/*
 * One trade-by-trade record on top of HisQuoteItem, adding last, bid and ask prices, quantity and
 * position change. It turns the inherited yyyyMMdd trade date into epoch milliseconds.
 */
package com.zenbenia.data.bean.quote;

import com.zenbenia.quote.model.HisQuoteItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 一笔逐笔成交
 */
public class HisDetailData extends HisQuoteItem {

    /**
     * These fields are public, so they can be set directly without setters.
     */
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

    /**
     * 交易日，与 QuoteBetData.getTradeDate() 同为当日零点的毫秒数，供成交明细按交易日过滤
     */
    @Override
    public long getTradeDate() {
        // The inherited tradeDate is parsed as yyyyMMdd in the default locale and time zone,
        // giving that day's midnight in milliseconds. A new formatter is built each call, and text
        // that fails to parse yields 0.
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(tradeDate)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
