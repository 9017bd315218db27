/*
 * Covers strategy orders on SR for the logged-in account 10001. These are a condition order that
 * is suspended, resumed and triggered, a second condition order deleted before it triggers, and a
 * stop-loss sent together with an open order. Prices are moved with backend.server.setLastPrice to
 * cross trigger levels. Results are polled through the order, position and history queries.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.manage.TradeTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeStrategyTest {

    private static final String SR = TradeTestBackend.SR;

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
     * Builds a one-lot SR order with valid type '5' plus the given price type, strategy type and
     * trigger price. The plain open order passes '\0' and 0 for the strategy fields.
     */
    private static InsertOrder order(char direct, char offset, char priceType, String price, char strategy, double trigger) {
        InsertOrder order = TradeTestBackend.order(SR, direct, offset, price, 1);
        order.setValidType('5');
        order.setOrderPriceType(priceType);
        order.setStrategyType(strategy);
        order.setTriggerPrice(trigger);
        return order;
    }

    /**
     * Returns the first order in the list with that strategy type, or null when none has it.
     * Polling callers must allow for null until the order arrives.
     */
    private static OrderData find(char strategy) {
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (order.getStrategyType() == strategy) {
                return order;
            }
        }
        return null;
    }

    /**
     * Counts buy-side quantity for SR through getOrderNum, which the tests use as the open
     * position size.
     */
    private static int positionQty() {
        return EsDataApi.getOrderNum("ZCE", "10001", "T1", contract(), 'B', 'T');
    }

    private static com.zenbenia.data.bean.quote.Contract contract() {
        com.zenbenia.data.bean.quote.Contract contract = new com.zenbenia.data.bean.quote.Contract();
        contract.setContractNo(SR);
        return contract;
    }

    @Test
    public void conditionOrderSuspendResumeTrigger() throws Exception {
        InsertOrder condition = order('B', 'O', 'A', "6000", 'C', 6000);
        condition.setTriggerCondition('G');
        assertEquals(0, EsDataApi.openTradeOrder(condition));
        TradeTestBackend.waitUntil(() -> find('C') != null && find('C').getOrderState() == '2');

        assertEquals(0, EsDataApi.suspendTradeOrder(find('C')));
        TradeTestBackend.waitUntil(() -> find('C').getOrderState() == 'D');
        // a suspended order does not trigger
        backend.server.setLastPrice(SR, 6000);
        // Uses a fixed pause instead of polling, because the check is that the state does not
        // change. 400 ms is the window in which a trigger would have shown.
        Thread.sleep(400);
        assertEquals('D', find('C').getOrderState());

        assertEquals(0, EsDataApi.resumeTradeOrder(find('C')));
        // the triggered order may come after the parent's 'H'
        TradeTestBackend.waitUntil(() -> find('C').getOrderState() == 'H'
                && EsDataApi.getHisStrategyOrder("ZCE", "10001", "T1", find('C').getOrderNo(), 'C').size() == 1);
        TradeTestBackend.waitUntil(() -> positionQty() == 1);

        // a second condition order is deleted before it triggers
        InsertOrder second = order('B', 'O', 'A', "7000", 'C', 7000);
        second.setTriggerCondition('G');
        assertEquals(0, EsDataApi.openTradeOrder(second));
        TradeTestBackend.waitUntil(() -> lastOrder().getTriggerPrice() == 7000 && lastOrder().getOrderState() == '2');
        assertEquals(0, EsDataApi.deleteTradeOrder(lastOrder()));
        TradeTestBackend.waitUntil(() -> lastOrder().getOrderState() == '9');
    }

    private static OrderData lastOrder() {
        List<OrderData> orders = EsDataApi.getOrderData("ZCE", "10001", "T1", true, "");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void stopLossAttachedToOpenOrder() throws Exception {
        InsertOrder open = order('B', 'O', 'A', "5900", '\0', 0);
        InsertOrder loss = order('S', 'C', 'L', "0", 'L', 5800);
        assertEquals(0, EsDataApi.openWithStopLossOrder(open, null, loss, null));
        TradeTestBackend.waitUntil(() -> positionQty() == 1 && find('L') != null);
        // The stop-loss's parent number is the open order's number. It is used to look up the
        // stop-loss orders attached to that order.
        String openNo = find('L').getParentNo();
        assertEquals(1, EsDataApi.getStopLossOrderByOrder("ZCE", "10001", "T1", openNo, 'L').size());

        // 5790 is below the 5800 trigger of the sell stop-loss, so it fires and closes the one
        // lot, bringing positionQty back to 0.
        backend.server.setLastPrice(SR, 5790);
        TradeTestBackend.waitUntil(() -> find('L').getOrderState() == 'H' && positionQty() == 0);
    }
}
