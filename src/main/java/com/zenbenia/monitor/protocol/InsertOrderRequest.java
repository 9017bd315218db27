/*
 * Pairs a pending alert order with a sequence number and hands both encoding and decoding to
 * WaitOrderRecord, so the layout is shared.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;
import com.zenbenia.data.component.socket.ApiStruct;

/**
 * 新增预警单请求，布局同 WaitOrderRecord
 */
public class InsertOrderRequest implements ApiStruct {

    private final WaitTriggeredMonitorOrderInsert order;
    private final int seq;

    public InsertOrderRequest(WaitTriggeredMonitorOrderInsert order, int seq) {
        this.order = order;
        this.seq = seq;
    }

    @Override
    public byte[] beanToByte() {
        return WaitOrderRecord.toBytes(this, order, seq);
    }

    @Override
    public void byteToBean(byte[] bytes) {
        // The order passed in at construction is handed to the decoder, not a new one.
        WaitOrderRecord.fromBytes(order, bytes);
    }
}
