/*
 * Encodes a contract-sort request into a little-endian buffer: a one-byte sort type, a four-byte
 * count, then one 51-byte field per contract number. Decoding is not implemented.
 */
package com.zenbenia.quote.model;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * 合约排序请求：排序字段(1) 个数(4) 每个合约号 51 字节
 */
public class ContractSortRequest implements ApiStruct {

    public char sortType;
    public int count;
    public List<String> contractNos;

    /**
     * Example: count 2 gives 5 + 102 = 107 bytes.
     */
    public int getDataLength() {
        return 5 + 51 * count;
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(getDataLength()).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(charToByte(sortType));
        buffer.putInt(count);
        // Only the first count entries of contractNos are written, so the list must hold at least
        // count items.
        for (int i = 0; i < count; i++) {
            buffer.put(stringToByte(contractNos.get(i), 51));
        }
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }
}
