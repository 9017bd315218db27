/*
 * Decodes the reply to a delete-order request into user, order number and error code, which are
 * then read through getters; encoding returns an empty array.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 删除预警单应答：用户(21) 单号(51) 错误码(4)
 */
public class DeleteOrderResponse implements ApiStruct {

    private String userNo;
    private String orderNo;
    private int errorCode;

    public String getUserNo() {
        return userNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public byte[] beanToByte() {
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] bytes) {
        // Reads must stay in this order: a 21-byte user, a 51-byte order number, then a 4-byte
        // error code.
        ParseUtil parser = ParseUtil.wrap(bytes);
        userNo = parser.getString(21);
        orderNo = parser.getString(51);
        errorCode = parser.getInt();
    }
}
