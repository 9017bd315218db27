/*
 * Caches the current user's alert orders in two concurrent maps: pending orders keyed by contract,
 * triggered orders by order number.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当前用户的预警单缓存：等待触发的按合约，已触发的按单号
 */
public class MonitorCache {

    public String userNo = "";
    public final Map<String, WaitTriggeredMonitorOrder> waitOrders = new ConcurrentHashMap<>();
    public final Map<String, TriggeredMonitorOrder> triggeredOrders = new ConcurrentHashMap<>();

    /**
     * userNo is kept, and the two maps are emptied one after the other, not together.
     */
    public void clear() {
        waitOrders.clear();
        triggeredOrders.clear();
    }
}
