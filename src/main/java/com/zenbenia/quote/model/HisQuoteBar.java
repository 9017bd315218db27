/*
 * Holds one K-line or minute bar, decoded from a fixed 92-byte server record or filled field by
 * field, and converts it into the HisQuoteData form the history code uses. The decoder reads the
 * fields in layout order, so any change to the layout must keep that order.
 */
package com.zenbenia.quote.model;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.ParseUtil;
import java.math.BigInteger;

/**
 * 一根 K 线或分钟线
 */
public class HisQuoteBar extends HisQuoteItem {

    /**
     * The period and K-line kinds are not set by the byte constructor.
     */
    public char periodType;
    public char kLineType;
    /**
     * Set equal to bucketIndex by the byte constructor.
     */
    public int index;
    public int bucketIndex;
    public double lastPrice;
    public double openPrice;
    public double highPrice;
    public double lowPrice;
    public double settlePrice;
    public BigInteger totalQty = BigInteger.ZERO;
    public BigInteger volume = BigInteger.ZERO;
    public BigInteger qty = BigInteger.ZERO;
    public BigInteger position = BigInteger.ZERO;
    public BigInteger positionQty = BigInteger.ZERO;

    /**
     * 4+8+2+5*8+4*8+6 = 92; the last 6 bytes are reserved and never read.
     */
    public static final int STRUCT_LENGTH = 92;

    public HisQuoteBar() {
    }

    /**
     * 布局：交易日(4) 时间戳(8) 时段序号(2) 最新/开/高/低/结算价(5*8) 总量(8) 成交量(8) 持仓量(8) 持仓变化(8) 保留(6)
     */
    public HisQuoteBar(byte[] bytes) {
        ParseUtil parser = ParseUtil.wrap(bytes);
        tradeDate = parser.getUnsignedInt();
        // The 64-bit timestamp arrives as two 32-bit halves, low half first. The mask keeps a
        // negative low half from sign-extending: a low int of -1 becomes 0xffffffffL before the
        // high half is shifted in above it.
        long stamp = parser.getInt() & 0xffffffffL;
        stamp |= ((long) parser.getInt()) << 32;
        dateTimeStamp = BigInteger.valueOf(stamp);
        bucketIndex = parser.getUnsignedShort();
        index = bucketIndex;
        lastPrice = parser.getDouble();
        openPrice = parser.getDouble();
        highPrice = parser.getDouble();
        lowPrice = parser.getDouble();
        settlePrice = parser.getDouble();
        // Quantities arrive as doubles and are truncated to whole numbers: 12.9 becomes 12.
        totalQty = BigInteger.valueOf((long) parser.getDouble());
        volume = BigInteger.valueOf((long) parser.getDouble());
        position = BigInteger.valueOf((long) parser.getDouble());
        // positionQty refers to the same value as position.
        positionQty = position;
        // The last 8-byte field, which the layout comment calls the position change, is stored in
        // qty.
        qty = BigInteger.valueOf((long) parser.getDouble());
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public BigInteger getTotalQty() {
        return totalQty;
    }

    /**
     * Returns totalQty, same as getTotalQty.
     */
    public BigInteger getTotalVolume() {
        return totalQty;
    }

    public BigInteger getPosition() {
        return position;
    }

    public BigInteger getPositionVolume() {
        return positionQty;
    }

    /**
     * The closing price is lastPrice, and the average price is the settlement price; bar-level qty
     * and positionQty are not carried over.
     */
    public HisQuoteData toHisQuoteData() {
        HisQuoteData data = new HisQuoteData();
        data.setTradeDate(tradeDate);
        data.setDateTimeStamp(dateTimeStamp);
        data.setOpenPrice(openPrice);
        data.setHighPrice(highPrice);
        data.setLowPrice(lowPrice);
        data.setClosePrice(lastPrice);
        data.setSettlePrice(settlePrice);
        data.setAvgPrice(settlePrice);
        data.setVolume(volume);
        data.setTotalQty(totalQty);
        data.setPosition(position);
        data.setValidity(true);
        return data;
    }
}
