/*
 * Encodes a volatility query for one contract into a 56-byte little-endian buffer: a 51-byte
 * contract field, a one-byte subtype and a four-byte count. Decoding is not implemented.
 */
package com.zenbenia.quote.model;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 波动率查询请求，56 字节：合约(51) 类型(1) 条数(4)
 */
public class HisSigmaRequest implements ApiStruct {

    /**
     * 51 + 1 + 4 = 56 bytes; the buffer is allocated at exactly this size.
     */
    public static final int STRUCT_LENGTH = 56;

    public String contractNo;
    public char subType;
    public int reqCount;

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(STRUCT_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(contractNo, 51));
        buffer.put(charToByte(subType));
        buffer.putInt(reqCount);
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }
}
