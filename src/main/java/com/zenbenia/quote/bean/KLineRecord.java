/*
 * Decodes a volatility K-line record field by field; beanToByte produces no bytes.
 */
package com.zenbenia.quote.bean;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.math.BigInteger;

/**
 * 波动率 K 线记录：合约序号(4) 交易日(4) 周期(1) 序号(4) 理论价(8) 时间戳(8) sigma(8)
 */
public class KLineRecord implements ApiStruct {

    public int contractId;
    public long tradeDate;
    public char kLineType;
    public int kLineIndex;
    public int index;
    public double theoryPrice;
    public BigInteger dateTimeStamp = BigInteger.ZERO;
    public BigInteger timeStamp = BigInteger.ZERO;
    public double sigma;

    @Override
    public byte[] beanToByte() {
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] bytes) {
        ParseUtil parser = ParseUtil.wrap(bytes);
        contractId = parser.getInt();
        tradeDate = parser.getUnsignedInt();
        kLineType = parser.getChar();
        kLineIndex = parser.getInt();
        // index mirrors kLineIndex, so both fields hold the same value after decoding.
        index = kLineIndex;
        theoryPrice = parser.getDouble();
        long low = parser.getUnsignedInt();
        long high = parser.getUnsignedInt();
        // The timestamp comes as two unsigned 32-bit halves, low half first. For example, low 5
        // and high 1 give 4294967301.
        dateTimeStamp = BigInteger.valueOf((high << 32) | low);
        // Both timestamp fields refer to the same BigInteger.
        timeStamp = dateTimeStamp;
        sigma = parser.getDouble();
    }
}
