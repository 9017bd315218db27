/*
 * Contract for the price-alert service that ARouter resolves at runtime: it logs a user in or out
 * of monitoring, looks up one waiting alert order by contract or lists all waiting and triggered
 * ones, and inserts, acts on or deletes an order. Nothing here defines what the int results mean.
 */
package com.zenbenia.data.component.server;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;

import java.util.List;

/**
 * 价格预警服务，由 ARouter 提供实现
 */
public interface EsMonitorApiServer extends IProvider {

    int loginMonitor(String userNo);

    int logoutMonitor(String userNo);

    boolean isPriceMonitorLogged(String userNo);

    WaitTriggeredMonitorOrder getWaitTriggeredMonitorOrder(String contractNo);

    List<WaitTriggeredMonitorOrder> getAllWaitTriggeredOrder();

    List<TriggeredMonitorOrder> getAllTriggeredOrder();

    int insertMonitorOrder(WaitTriggeredMonitorOrderInsert order);

    int actionMonitorOrder(MonitorOrderAction action);

    int deleteMonitorOrder(String orderNo);
}
