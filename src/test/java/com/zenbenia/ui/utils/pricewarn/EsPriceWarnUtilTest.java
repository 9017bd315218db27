/*
 * Checks that monitor-order conditions written with EsInsertMonitorUtil.addMonitorOrderIndicator
 * land on a WaitTriggeredMonitorOrder and are formatted back by
 * EsPriceWarnUtil.getWaitTriggeredValueString. It runs under Robolectric so the formatter gets an
 * Application context.
 */
package com.zenbenia.ui.utils.pricewarn;

import android.app.Application;

import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsPriceWarnUtilTest {

    @Test
    public void conditionsAreStoredAndShownBack() {
        WaitTriggeredMonitorOrder order = new WaitTriggeredMonitorOrder();
        EsInsertMonitorUtil.addMonitorOrderIndicator(order, 5, 0.015);
        order.setLowerGrowthRateHasData(true);
        EsInsertMonitorUtil.addMonitorOrderIndicator(order, 10, 2000);
        EsInsertMonitorUtil.addMonitorOrderIndicator(order, 13, true);

        // Condition 5 was given 0.015 but reads back negated as the lower growth rate. The
        // formatter below shows it as the percentage 1.50%.
        assertEquals(-0.015, order.getLowerGrowthRate(), 1e-9);
        assertEquals(2000, order.getHigherPosition(), 1e-9);
        assertTrue(order.isLimitDown());

        Application app = RuntimeEnvironment.getApplication();
        assertEquals("1.50%", EsPriceWarnUtil.getWaitTriggeredValueString(app, null, order, 5));
        assertEquals("2000", EsPriceWarnUtil.getWaitTriggeredValueString(app, null, order, 10));
        // 未填写的条件显示为空
        assertEquals("", EsPriceWarnUtil.getWaitTriggeredValueString(app, null, order, 4));
    }
}
