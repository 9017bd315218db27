/*
 * Runs a price-warning flow through EsDataApi and EsQuoteApi against EsStubBackend. Push info is
 * registered and user demo logs in to quotes. A warning that waits is then suspended, and a second
 * one triggers at once and is deleted. Before checking state, each step waits for a MonitorEvent
 * with a given action code. tearDown logs demo out of the monitor so later tests start without
 * that login.
 */
package com.zenbenia.data.api;

import android.app.Application;

import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;
import com.zenbenia.manage.EsQuoteApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsDataApiPriceWarningTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        EsQuoteApi.logoutMonitor("demo");
        backend.stop();
    }

    /**
     * Only the first higher price is set, so the condition is a rise to that price; the remark is
     * fixed to "test".
     */
    private static WaitTriggeredMonitorOrderInsert order(String contractNo, double higherPrice) {
        WaitTriggeredMonitorOrderInsert insert = new WaitTriggeredMonitorOrderInsert();
        insert.setContractNo(contractNo);
        insert.setHigherPrice1(higherPrice);
        insert.setMonitorRemark("test");
        return insert;
    }

    @Test
    public void loginInsertSuspendAndTrigger() throws Exception {
        // 推送注册后，行情账号登录成功即登录价格预警
        EsDataApi.regPushInfo(new PushClientInfo("app", "key", "secret", "cid"));
        assertEquals(0, EsQuoteApi.quoteLogin("demo", "123456"));
        // Login must produce two events in turn: action 1 for user demo, then action 256.
        backend.await(MonitorEvent.class, event -> event.getAction() == 1 && "demo".equals(event.getUserNo()));
        backend.await(MonitorEvent.class, 256);
        assertTrue(EsQuoteApi.isPriceMonitorLogged("demo"));

        // 远高于现价的预警等待触发，可暂停
        assertTrue(EsDataApi.insertMonitorOrder(order("ZCE|F|CF|405", 99999)) >= 0);
        backend.await(MonitorEvent.class, 260);
        WaitTriggeredMonitorOrder waiting = EsDataApi.getWaitTriggeredMonitorOrder("ZCE|F|CF|405");
        assertEquals('2', waiting.getState());
        MonitorOrderAction action = new MonitorOrderAction();
        action.setContractNo("ZCE|F|CF|405");
        action.setOrderActionType('S');
        // Action type 'S' is sent for the waiting warning, whose state is then polled until it
        // becomes 'D'.
        assertTrue(EsDataApi.actionMonitorOrder(action) >= 0);
        DataTestBackend.waitUntil(() -> EsDataApi.getWaitTriggeredMonitorOrder("ZCE|F|CF|405").getState() == 'D');

        // 低于现价的预警立即触发，移出等待列表
        assertTrue(EsDataApi.insertMonitorOrder(order("ZCE|F|SR|405", 1)) >= 0);
        // Higher price 1 is already reached, so the warning fires at once and arrives as action
        // 261 carrying a TriggeredMonitorOrder.
        MonitorEvent triggered = backend.await(MonitorEvent.class, 261);
        TriggeredMonitorOrder done = (TriggeredMonitorOrder) triggered.getData();
        assertEquals("ZCE|F|SR|405", done.getContractNo());
        // 触发类型为条件序号：0 上涨到价格1
        assertEquals('0', done.getTriggerType());
        DataTestBackend.waitUntil(() -> EsDataApi.getWaitTriggeredMonitorOrder("ZCE|F|SR|405") == null);
        // A triggered warning leaves the waiting list, and the triggered list then holds exactly
        // this one.
        assertEquals(1, EsQuoteApi.getAllTriggeredOrder().size());

        assertTrue(EsDataApi.deleteMonitorOrder(done.getOrderNo()) >= 0);
        // The deletion is confirmed by action 258, and the triggered list is then polled until it
        // is empty.
        backend.await(MonitorEvent.class, 258);
        DataTestBackend.waitUntil(() -> EsQuoteApi.getAllTriggeredOrder().isEmpty());
    }
}
