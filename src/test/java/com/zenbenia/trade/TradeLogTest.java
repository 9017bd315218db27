/*
 * Logs in account 10001 on the test backend, writes one client trade log, and reads the account's
 * logs for today back by date. The write lands asynchronously, so the test polls until the written
 * text appears. Only then does it check the server's own login entry, the date field, and that
 * another user gets an empty result. Each test gets a fresh backend from setUp, which is stopped
 * in tearDown.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLog;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.manage.TradeTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeLogTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TradeTestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Scans the list for any entry whose context contains the text. Entries with a null context
     * are skipped, and an empty list yields false.
     */
    private static boolean contains(List<TradeLogInfo> logs, String text) {
        for (TradeLogInfo info : logs) {
            if (info.getContext() != null && info.getContext().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginAndOwnEntriesReadBackByDate() throws Exception {
        backend.login("10001", "111111");
        TradeLog log = new TradeLog();
        log.setCompanyNo("ZCE");
        log.setUserNo("10001");
        log.setSourceWay(105);
        log.setContent("测试日志");
        assertEquals(0, EsDataApi.writeTradeLog(log));

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The write is accepted with 0 before the entry is visible, so the query is repeated until
        // the text shows instead of being read once.
        TradeTestBackend.waitUntil(() -> contains(EsDataApi.getTradeLogByDate("ZCE", "10001", today), "测试日志"));
        List<TradeLogInfo> logs = EsDataApi.getTradeLogByDate("ZCE", "10001", today);
        assertTrue(contains(logs, "账户10001登录成功"));
        assertEquals(today, logs.get(0).getDate());
        assertEquals(0, EsDataApi.getTradeLogByDate("ZCE", "10009", today).size());
    }
}
