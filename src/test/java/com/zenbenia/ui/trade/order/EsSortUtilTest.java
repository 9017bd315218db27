/*
 * Checks the column comparators in EsSortUtil on three working orders. The test sorts one list
 * again and again with Collections.sort and joins the order numbers into a string. The boolean
 * picks the direction, and every key here is distinct, so each expected string follows from the
 * values alone.
 */
package com.zenbenia.ui.trade.order;

import android.app.Application;

import com.zenbenia.data.bean.trade.OrderData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSortUtilTest {

    /**
     * Match quantity starts at zero, so remaining quantity equals order quantity until a test
     * changes it.
     */
    private static OrderData order(String no, long qty, double price, String insertTime) {
        OrderData order = new OrderData();
        order.setOrderNo(no);
        order.setOrderQty(BigInteger.valueOf(qty));
        order.setMatchQty(BigInteger.ZERO);
        order.setOrderPrice(price);
        order.setInsertDateTime(insertTime);
        return order;
    }

    private static String orderNos(List<OrderData> list) {
        StringBuilder builder = new StringBuilder();
        for (OrderData order : list) {
            builder.append(order.getOrderNo());
        }
        return builder.toString();
    }

    @Test
    public void workingOrdersSortUpAndDownByColumn() {
        List<OrderData> list = new ArrayList<>(Arrays.asList(
                order("a", 5, 5900, "2026-12-17 10:00:00"),
                order("b", 1, 6100, "2026-12-17 09:00:00"),
                order("c", 3, 5800, "2026-12-17 11:00:00")));

        // true is ascending: quantities 1, 3, 5 give b, c, a.
        Collections.sort(list, (o1, o2) -> EsSortUtil.sortByOrderQty(o1, o2, true));
        assertEquals("bca", orderNos(list));
        Collections.sort(list, (o1, o2) -> EsSortUtil.sortByOrderQty(o1, o2, false));
        assertEquals("acb", orderNos(list));
        // Prices 5800, 5900, 6100 give c, a, b.
        Collections.sort(list, (o1, o2) -> EsSortUtil.sortByOrderPrice(o1, o2, true));
        assertEquals("cab", orderNos(list));
        // false puts the latest insert time first: 11:00 c, 10:00 a, 09:00 b.
        Collections.sort(list, (o1, o2) -> EsSortUtil.sortByInsertDateTime(o1, o2, false));
        assertEquals("cab", orderNos(list));
        // 剩余委托 = 委托量 - 成交量
        list.get(0).setMatchQty(BigInteger.valueOf(3));
        Collections.sort(list, (o1, o2) -> EsSortUtil.sortByParOrderQty(o1, o2, true));
        assertEquals("cba", orderNos(list));
    }
}
