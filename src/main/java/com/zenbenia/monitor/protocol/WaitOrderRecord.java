/*
 * Converts a waiting alert order to and from a 986-byte record. The static helpers toBytes and
 * fromBytes do the work and take the base insert type, so they also accept orders that are not a
 * WaitTriggeredMonitorOrder. beanToByte and byteToBean delegate to the helpers with this object.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 等待触发的预警单，986 字节：
 * 用户(21) 合约(51) 单号(51) 状态(1) 备注(501) 更新时间(21) 14 个 double 条件值 6 个布尔 序号(4) 保留
 */
public class WaitOrderRecord extends WaitTriggeredMonitorOrder implements ApiStruct {

    /**
     * The written fields take 768 bytes (646 of text and flags, 112 for the 14 doubles, 6 flag
     * bytes and a 4-byte int), so the last 218 bytes stay zero.
     */
    public static final int STRUCT_LENGTH = 986;

    /**
     * The struct argument is used only for its stringToByte and charToByte helpers. Fields are
     * written in the fixed order that fromBytes reads them, ending with seq.
     */
    static byte[] toBytes(ApiStruct struct, WaitTriggeredMonitorOrderInsert order, int seq) {
        ByteBuffer buffer = ByteBuffer.allocate(STRUCT_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(struct.stringToByte(order.getUserNo(), 21));
        buffer.put(struct.stringToByte(order.getContractNo(), 51));
        // Order number and update time exist only on the subclass. For a plain insert order, a
        // newly created object supplies them, so both slots are still written and every later
        // offset stays the same.
        WaitTriggeredMonitorOrder wait = order instanceof WaitTriggeredMonitorOrder
                ? (WaitTriggeredMonitorOrder) order : new WaitTriggeredMonitorOrder();
        buffer.put(struct.stringToByte(wait.getOrderNo(), 51));
        buffer.put(struct.charToByte(order.getState()));
        buffer.put(struct.stringToByte(order.getMonitorRemark(), 501));
        buffer.put(struct.stringToByte(wait.getUpdateTime(), 21));
        buffer.putDouble(order.getHigherPrice1()).putDouble(order.getHigherPrice2());
        buffer.putDouble(order.getLowerPrice1()).putDouble(order.getLowerPrice2());
        buffer.putDouble(order.getHigherGrowthRate()).putDouble(order.getLowerGrowthRate());
        buffer.putDouble(order.getHigherGrowthSpeed()).putDouble(order.getLowerGrowthSpeed());
        buffer.putDouble(order.getHigherLastVolume()).putDouble(order.getHigherTotalVolume());
        buffer.putDouble(order.getHigherPosition()).putDouble(order.getLowerPosition());
        buffer.putDouble(order.getBreakMovingAverage()).putDouble(order.getFallBelowMovingAverage());
        // Each flag becomes one byte, 1 for true and 0 for false.
        buffer.put((byte) (order.isHigherGrowthRateHasData() ? 1 : 0));
        buffer.put((byte) (order.isLowerGrowthRateHasData() ? 1 : 0));
        buffer.put((byte) (order.isHigherGrowthSpeedHasData() ? 1 : 0));
        buffer.put((byte) (order.isLowerGrowthSpeedHasData() ? 1 : 0));
        buffer.put((byte) (order.isLimitUp() ? 1 : 0));
        buffer.put((byte) (order.isLimitDown() ? 1 : 0));
        buffer.putInt(seq);
        return buffer.array();
    }

    /**
     * Reads fields in the same order toBytes writes them. The trailing sequence number and the
     * zero padding are not read back.
     */
    static void fromBytes(WaitTriggeredMonitorOrderInsert order, byte[] bytes) {
        ParseUtil parser = ParseUtil.wrap(bytes);
        order.setUserNo(parser.getString(21));
        order.setContractNo(parser.getString(51));
        // The order number and update time are read even when they cannot be stored, which keeps
        // the parser at the right offset for the doubles that follow.
        String orderNo = parser.getString(51);
        order.setState(parser.getChar());
        order.setMonitorRemark(parser.getString(501));
        String updateTime = parser.getString(21);
        if (order instanceof WaitTriggeredMonitorOrder) {
            ((WaitTriggeredMonitorOrder) order).setOrderNo(orderNo);
            ((WaitTriggeredMonitorOrder) order).setUpdateTime(updateTime);
        }
        order.setHigherPrice1(parser.getDouble());
        order.setHigherPrice2(parser.getDouble());
        order.setLowerPrice1(parser.getDouble());
        order.setLowerPrice2(parser.getDouble());
        order.setHigherGrowthRate(parser.getDouble());
        order.setLowerGrowthRate(parser.getDouble());
        order.setHigherGrowthSpeed(parser.getDouble());
        order.setLowerGrowthSpeed(parser.getDouble());
        order.setHigherLastVolume(parser.getDouble());
        order.setHigherTotalVolume(parser.getDouble());
        order.setHigherPosition(parser.getDouble());
        order.setLowerPosition(parser.getDouble());
        order.setBreakMovingAverage(parser.getDouble());
        order.setFallBelowMovingAverage(parser.getDouble());
        order.setHigherGrowthRateHasData(parser.getBool());
        order.setLowerGrowthRateHasData(parser.getBool());
        order.setHigherGrowthSpeedHasData(parser.getBool());
        order.setLowerGrowthSpeedHasData(parser.getBool());
        order.setLimitUp(parser.getBool());
        order.setLimitDown(parser.getBool());
    }

    @Override
    public byte[] beanToByte() {
        // This path always writes 0 as the sequence number.
        return toBytes(this, this, 0);
    }

    @Override
    public void byteToBean(byte[] bytes) {
        fromBytes(this, bytes);
    }
}
