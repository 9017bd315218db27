/*
 * Adds binary encoding and decoding to a triggered alert order, using the inherited getters and
 * setters as the fields. The 654-byte layout is written by beanToByte and read back by byteToBean,
 * with the fields in the same order.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 已触发的预警单：用户(21) 单号(51) 合约(51) 触发类型(1) 触发价(8) 备注(501) 触发时间(21)
 */
public class TriggeredOrderRecord extends TriggeredMonitorOrder implements ApiStruct {

    /**
     * 21 + 51 + 51 + 1 + 8 + 501 + 21 = 654, so the record fills the buffer exactly.
     */
    public static final int STRUCT_LENGTH = 654;

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(STRUCT_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(getUserNo(), 21));
        buffer.put(stringToByte(getOrderNo(), 51));
        buffer.put(stringToByte(getContractNo(), 51));
        buffer.put(charToByte(getTriggerType()));
        // The trigger price is the only multi-byte number, so it is the only field that
        // little-endian order changes.
        buffer.putDouble(getTriggerPrice());
        buffer.put(stringToByte(getMonitorRemark(), 501));
        buffer.put(stringToByte(getUpdateTime(), 21));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
        // Reads the fields in the order beanToByte writes them, so changing the layout means
        // changing both methods together.
        ParseUtil parser = ParseUtil.wrap(bytes);
        setUserNo(parser.getString(21));
        setOrderNo(parser.getString(51));
        setContractNo(parser.getString(51));
        setTriggerType(parser.getChar());
        setTriggerPrice(parser.getDouble());
        setMonitorRemark(parser.getString(501));
        setUpdateTime(parser.getString(21));
    }
}
