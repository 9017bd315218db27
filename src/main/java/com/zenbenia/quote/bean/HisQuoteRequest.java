/*
 * Encodes a history query as 72 bytes: contract, period type, bar count, and begin and end times.
 */
package com.zenbenia.quote.bean;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 历史行情查询请求，72 字节：合约(51) 周期(1) 条数(4) 开始(8) 结束(8)
 */
public class HisQuoteRequest implements ApiStruct {

    public String contractNo;
    public char kLineType;
    public int count;
    public long beginTime;
    public long endTime;

    @Override
    public byte[] beanToByte() {
        // 51 + 1 + 4 + 8 + 8 = 72. Little-endian order applies to the int count and the two long
        // times.
        ByteBuffer buffer = ByteBuffer.allocate(72).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(contractNo, 51));
        buffer.put(charToByte(kLineType));
        buffer.putInt(count);
        buffer.putLong(beginTime);
        buffer.putLong(endTime);
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }
}
