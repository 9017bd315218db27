/*
 * Tests cloud arbitrage orders on a two-leg spread of CF minus SR for account 10001, which setUp
 * logs in. Orders are sent through EsDataApi, and their state is read back from the local order
 * list, which the test polls with waitUntil because updates arrive asynchronously. One order is
 * placed, then modified until its trigger is met and it fills; a second order is placed far from
 * the market and cancelled.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudArbitrageInsertOrder;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeCloudArbitrageTest {

    private static final String SR = TradeTestBackend.SR;
    private static final String CF = TradeTestBackend.CF;

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TradeTestBackend.start();
        backend.login("10001", "111111");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Leg A is CF and leg B is SR, matching the formula A-B, and the third and fourth legs are
     * left empty with a blank contract, a zero character and zero quantity. Each 份 of the spread
     * buys one lot of CF and sells one lot of SR.
     */
    private static CloudArbitrageInsertOrder spread(double trigger) {
        CloudArbitrageInsertOrder order = new CloudArbitrageInsertOrder();
        order.setCompanyNo("ZCE");
        order.setUserNo("10001");
        order.setAddressNo("T1");
        order.setContractNo(new String[]{CF, SR, "", ""});
        order.setFormula("A-B");
        order.setDirect(new char[]{'B', 'S', '\0', '\0'});
        order.setOffset(new char[]{'O', 'O', '\0', '\0'});
        order.setHedge(new char[]{'T', 'T', '\0', '\0'});
        order.setOrderQty(new int[]{1, 1, 0, 0});
        order.setSDirect('B');
        order.setSOrderQty(1);
        order.setValidType('5');
        order.setTriggerMode('L');
        order.setTriggerCondition('L');
        order.setTriggerPrice(trigger);
        return order;
    }

    /**
     * Fetched fresh on every call, so each poll inside waitUntil sees the latest list.
     */
    private static List<CloudArbitrageOrderData> orders() {
        return EsDataApi.getCloudArbitrageOrderDataList("ZCE", "10001", "T1");
    }

    @Test
    public void insertModifyCancelAndTrigger() throws Exception {
        // spread now 13800 - 5900 = 7900: waits for <= 7000
        assertEquals(0, EsDataApi.setCloudArbitrageTradeOrder(spread(7000)));
        // Both the count and the state are checked, because the order can appear in the list
        // before it reaches the state whose fields are read next.
        TradeTestBackend.waitUntil(() -> orders().size() == 1 && orders().get(0).getOrderState() == '2');
        CloudArbitrageOrderData first = orders().get(0);
        assertEquals(CF, first.getContractNo()[0]);
        assertEquals(7000, first.getTriggerPrice(), 0.001);

        // modified to <= 8000 for 2 份 without 分单, it triggers and sends both legs
        CloudArbitrageInsertOrder two = spread(8000);
        two.setSOrderQty(2);
        // The modify refers to the first order's number; with the spread at 7900, the new limit of
        // 8000 is already met.
        assertEquals(0, EsDataApi.modifyCloudArbitrageOrder(two, first.getSOrderNo()));
        TradeTestBackend.waitUntil(() -> orders().get(0).getOrderState() == 'H');
        // One mapped order per leg, so two for this spread.
        TradeTestBackend.waitUntil(() -> EsDataApi.getCloudArbitrageMappingOrderDataList("ZCE", "10001", "T1",
                first.getSOrderNo()).size() == 2);
        // the record counts each leg's sent and filled lots
        TradeTestBackend.waitUntil(() -> orders().get(0).getOrderMatchQty()[1] == 2);
        // Two 份 at one lot per leg gives 2 sent and 2 filled on each of the first two legs and
        // none on the unused legs.
        assertArrayEquals(new int[]{2, 2, 0, 0}, orders().get(0).getOrderSendQty());
        assertArrayEquals(new int[]{2, 2, 0, 0}, orders().get(0).getOrderMatchQty());
        // 触发数量 reads the 份 it triggered
        assertEquals("2", EsCouldArbitrageUtil.getCloudArbitrageAmount(orders().get(0)));

        // a second one is cancelled while waiting
        assertEquals(0, EsDataApi.setCloudArbitrageTradeOrder(spread(100)));
        TradeTestBackend.waitUntil(() -> orders().size() == 2);
        // The test takes the second list entry to be the new order.
        String second = orders().get(1).getSOrderNo();
        assertEquals(0, EsDataApi.cancelCloudArbitrageOrder("ZCE", "10001", "T1", second));
        // Looked up by its order number rather than by its list position.
        TradeTestBackend.waitUntil(() -> EsDataApi.getCloudArbitrageOrderData("ZCE", "10001", "T1", second).getOrderState() == '9');
    }
}
