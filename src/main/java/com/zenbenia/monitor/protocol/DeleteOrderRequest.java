/*
 * Encodes a delete-order request into a fixed 72-byte record; the default empty order number asks
 * for all of the user's orders to be deleted.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;

/**
 * 删除预警单请求，单号为空时删除全部，72 字节：用户(21) 单号(51)
 */
public class DeleteOrderRequest implements ApiStruct {

    public String userNo;
    public String orderNo = "";

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(72);
        buffer.put(stringToByte(userNo, 21));
        buffer.put(stringToByte(orderNo, 51));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }
}
