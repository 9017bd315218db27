/*
 * Drives one account through open, cover, modify, cancel and a refused cover on the SR contract,
 * checking positions, fills, money and order states after each step. setUp logs in account 10001
 * before every test, so orders run against a live session on a fresh backend. Each request returns
 * 0 on submission, and its results are then polled through the query APIs with waitUntil. The
 * steps share state: the position opened first is what the later cover reduces, and the cancelled
 * and refused orders are read as the last order in the list.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.manage.TradeTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeOrderTest {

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
     * Fixes the contract to SR, so the tests pass only direction, offset, limit price and
     * quantity.
     */
    private static InsertOrder order(char direct, char offset, String price, int qty) {
        InsertOrder order = TradeTestBackend.order(SR, direct, offset, price, qty);
        return order;
    }

    private static List<PositionData> positions() {
        return EsDataApi.getSumPositionData("ZCE", "10001", "T1");
    }

    /**
     * Takes the final entry of the full order list, which the test treats as the most recently
     * sent order. It throws if the list is empty.
     */
    private static OrderData lastOrder() {
        List<OrderData> orders = EsDataApi.getOrderData("ZCE", "10001", "T1", true, "");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void openCoverModifyCancel() throws Exception {
        Contract contract = new Contract();
        contract.setContractNo(SR);

        // a buy limit above the last price (5900) fills at its limit price
        assertEquals(0, EsDataApi.openTradeOrder(order('B', 'O', "6000", 2)));
        TradeTestBackend.waitUntil(() -> positions().size() == 1 && EsDataApi.getMatchData("ZCE", "10001", "T1").size() == 1);
        PositionData position = positions().get(0);
        assertEquals(2, position.getPositionQty().intValue());
        assertEquals(6000, position.getPositionPrice(), 0.001);
        assertEquals('6', lastOrder().getOrderState());
        assertEquals(6000, EsDataApi.getMatchData("ZCE", "10001", "T1").get(0).getMatchPrice(), 0.001);
        assertEquals(2, EsDataApi.getOrderNum("ZCE", "10001", "T1", contract, 'B', 'T'));
        assertEquals(2, EsDataApi.getAvailableQty(contract, 'B', 'T', "ZCE", "10001", "T1").getAvailable().intValue());
        // Waits for the money entry to update before reading it, so the figures checked below come
        // from after this fill.
        TradeTestBackend.waitUntil(() -> EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[11] == 6);
        MoneyData money = EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0);
        // equity = 1000000 - fee 6 + float profit (5900 - 6000) * 2 * 10
        assertEquals(1000000 - 6 - 2000, money.getDataEx()[33], 0.001);
        // 5900 * 2 * 10 * 0.07 = 8260: the last price, times the two lots, times the multiplier
        // 10, times the 0.07 rate.
        assertEquals(5900 * 2 * 10 * 0.07, money.getDataEx()[27], 0.001);

        // a sell cover above the last price waits, and freezes the position it covers
        assertEquals(0, EsDataApi.coverTradeOrder(order('S', 'C', "6100", 1)));
        TradeTestBackend.waitUntil(() -> EsDataApi.getPutOrderData("ZCE", "10001", "T1").size() == 1);
        // Available drops from 2 to 1 because the resting cover order holds one lot.
        assertEquals(1, EsDataApi.getAvailableQty(contract, 'B', 'T', "ZCE", "10001", "T1").getAvailable().intValue());

        // moving its price under the last price fills it at the new limit
        OrderData cover = EsDataApi.getPutOrderData("ZCE", "10001", "T1").get(0);
        assertEquals(0, EsDataApi.modifyTradeOrder(cover, 5800, BigInteger.ONE));
        TradeTestBackend.waitUntil(() -> positions().get(0).getPositionQty().intValue() == 1
                && EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[17] != 0
                && EsDataApi.getMatchData("ZCE", "10001", "T1").size() == 2);
        // Closing one lot bought at 6000 at the new limit of 5800 gives (5800 - 6000) * 1 * 10 =
        // -2000.
        assertEquals(-2000, EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[17], 0.001);
        // the cover's fill carries its close profit and the trade date it settles on
        MatchData coverMatch = EsDataApi.getMatchData("ZCE", "10001", "T1").get(1);
        assertEquals(-2000, coverMatch.getProfit(), 0.001);
        // getTradeDate takes the user number before the company code, the reverse of the other
        // queries here.
        assertEquals(EsDataApi.getTradeDate("10001", "ZCE", "T1")[0], coverMatch.getSettleDate());
        assertEquals(0, EsDataApi.getPutOrderData("ZCE", "10001", "T1").size());

        // a buy under the last price waits until cancelled
        assertEquals(0, EsDataApi.openTradeOrder(order('B', 'O', "5000", 1)));
        TradeTestBackend.waitUntil(() -> EsDataApi.getPutOrderData("ZCE", "10001", "T1").size() == 1);
        assertEquals(0, EsDataApi.deleteTradeOrder(EsDataApi.getPutOrderData("ZCE", "10001", "T1").get(0)));
        // Polls the last order rather than only the put list, so the state of the cancelled order
        // itself is checked.
        TradeTestBackend.waitUntil(() -> lastOrder().getOrderState() == '9');
        assertEquals(0, EsDataApi.getPutOrderData("ZCE", "10001", "T1").size());

        // covering more than the position is refused
        assertEquals(0, EsDataApi.coverTradeOrder(order('S', 'C', "5900", 5)));
        TradeTestBackend.waitUntil(() -> lastOrder().getOrderState() == 'B');
        assertEquals("可平数量不足", lastOrder().getErrorText());
    }
}
