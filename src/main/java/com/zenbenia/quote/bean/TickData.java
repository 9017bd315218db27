/*
 * Holds one historical tick on top of HisDetailData. The byte constructor decodes the layout
 * described below into inherited and local fields. The getters expose the quantities, and
 * accumulateTurnover keeps a running sum of lastQty.
 */
package com.zenbenia.quote.bean;

import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.util.ParseUtil;

import java.math.BigInteger;

/**
 * 历史逐笔数据。包体布局：交易日(4) 时间戳(8) 序号(4) 最新价(8) 买价(8) 买量(8) 卖价(8) 卖量(8)
 * 总量(8) 持仓量(8)
 */
public class TickData extends HisDetailData {

    public static final int STRUCT_LENGTH = 76;

    public int index;
    public BigInteger buyQty = BigInteger.ZERO;
    public BigInteger sellQty = BigInteger.ZERO;
    public BigInteger totalQty = BigInteger.ZERO;
    public BigInteger positionQty = BigInteger.ZERO;
    /**
     * 累计主动卖出量与主动买入量
     */
    public BigInteger accumulatedVolume = BigInteger.ZERO;
    public BigInteger accumulatedTurnover = BigInteger.ZERO;

    public TickData() {
    }

    /**
     * Quantities arrive as doubles and are truncated toward zero by the long cast, so 12.9 becomes
     * 12. The timestamp is built from a low and a high unsigned half, low first.
     */
    public TickData(byte[] bytes) {
        ParseUtil parser = ParseUtil.wrap(bytes);
        tradeDate = parser.getUnsignedInt();
        long low = parser.getUnsignedInt();
        long high = parser.getUnsignedInt();
        dateTimeStamp = BigInteger.valueOf((high << 32) | low);
        index = parser.getInt();
        lastPrice = parser.getDouble();
        buyPrice = parser.getDouble();
        buyQty = BigInteger.valueOf((long) parser.getDouble());
        sellPrice = parser.getDouble();
        sellQty = BigInteger.valueOf((long) parser.getDouble());
        totalQty = BigInteger.valueOf((long) parser.getDouble());
        positionQty = BigInteger.valueOf((long) parser.getDouble());
    }

    public BigInteger getBuyQty() {
        return buyQty;
    }

    public BigInteger getSellQty() {
        return sellQty;
    }

    /**
     * Returns the cumulative total quantity decoded from the tick.
     */
    public BigInteger getTotalVolume() {
        return totalQty;
    }

    public BigInteger getPositionVolume() {
        return positionQty;
    }

    /**
     * Adds the inherited lastQty to the running total. The field starts at zero, and the sum is
     * skipped only if the field has been set to null.
     */
    public void accumulateTurnover() {
        if (accumulatedTurnover != null) {
            accumulatedTurnover = accumulatedTurnover.add(BigInteger.valueOf(lastQty));
        }
    }
}
