package com.zenbenia.monitor;

import android.app.Application;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.monitor.protocol.WaitOrderRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorDispatcherTest {

    private static byte[] record(String contractNo, char state) {
        WaitOrderRecord order = new WaitOrderRecord();
        order.setUserNo("demo");
        order.setContractNo(contractNo);
        order.setOrderNo("M-" + contractNo);
        order.setState(state);
        return order.beanToByte();
    }

    @Test
    public void waitOrderBatchKeepsOrdersAfterAFinishedOne() {
        MonitorDispatcher dispatcher = new MonitorDispatcher();
        dispatcher.setUserNo("demo");
        dispatcher.cache.waitOrders.put("ZCE|F|SR|405", new WaitOrderRecord());

        CspSessionHead head = CspSessionHead.getCspSessionHead(13569, '\u0002', WaitOrderRecord.STRUCT_LENGTH, 1);
        head.setFieldCount(2);
        ByteBuffer packet = ByteBuffer.allocate(CspSessionHead.HEAD_LENGTH + 2 * WaitOrderRecord.STRUCT_LENGTH);
        packet.put(head.toBytes()).put(record("ZCE|F|SR|405", 'O')).put(record("ZCE|F|CF|405", '2'));
        dispatcher.dispatch('P', packet.array());

        // 结束的单移出等待列表，同一批里后面的单照常加入
        assertFalse(dispatcher.cache.waitOrders.containsKey("ZCE|F|SR|405"));
        assertTrue(dispatcher.cache.waitOrders.containsKey("ZCE|F|CF|405"));
        assertEquals('2', dispatcher.cache.waitOrders.get("ZCE|F|CF|405").getState());
    }
}
