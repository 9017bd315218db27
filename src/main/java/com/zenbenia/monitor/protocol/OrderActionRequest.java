/*
 * Encodes one action on an alert order as a 77-byte request: the public seqNo, the user passed to
 * setUserNo, then the contract number and action type read from the wrapped MonitorOrderAction.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 预警单操作请求，77 字节：序号(4) 用户(21) 合约(51) 操作类型(1)
 */
public class OrderActionRequest implements ApiStruct {

    public int seqNo;
    private String userNo;
    private final MonitorOrderAction action;

    public OrderActionRequest(MonitorOrderAction action) {
        this.action = action;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    @Override
    public byte[] beanToByte() {
        // The widths 4 + 21 + 51 + 1 add up to exactly 77 bytes, and little-endian order only
        // affects the int sequence number.
        ByteBuffer buffer = ByteBuffer.allocate(77).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(seqNo);
        buffer.put(stringToByte(userNo, 21));
        buffer.put(stringToByte(action.getContractNo(), 51));
        buffer.put(charToByte(action.getOrderActionType()));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }
}
