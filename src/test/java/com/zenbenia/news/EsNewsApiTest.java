/*
 * Tests news queries against the data test back end. setUp starts the back end and registers the
 * class on the EventBus, each NewsEvent is appended to a list, and waitFor polls that list until
 * an event with the wanted action appears. The first test covers the trade calendar and the F10
 * data of a commodity, including a second query answered from the cache. The second walks the
 * champion ranking from dates to contracts to rows, with each step fed by the previous answer.
 */
package com.zenbenia.news;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.news.CalendarData;
import com.zenbenia.data.bean.news.CalendarExchangeData;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.manage.EsNewsApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsNewsApiTest {

    private DataTestBackend backend;
    /**
     * Copy-on-write so the test thread can scan the list while the subscriber appends to it;
     * nothing is removed during a test.
     */
    private final List<NewsEvent> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onNewsEvent(NewsEvent event) {
        events.add(event);
    }

    /**
     * Returns the first matching event in the list, so a repeated query with the same action would
     * get the older event back.
     */
    private NewsEvent waitFor(int action) throws InterruptedException {
        DataTestBackend.waitUntil(() -> events.stream().anyMatch(e -> e.getAction() == action));
        return events.stream().filter(e -> e.getAction() == action).findFirst().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tradeCalendarAndF10ComeFromNewsServer() throws Exception {
        // 交易日历：劳动节休市，郑商所 5 月合约在交割月第 10 个交易日最后交易
        EsDataApi.getTradeCalendarData(202405);
        // One entry per day of the queried month, 31 here, keyed by the date string.
        Map<String, CalendarData> days = (Map<String, CalendarData>) waitFor(4864).getData();
        assertEquals(31, days.size());
        assertFalse(days.get("2024-05-01").isInside());
        assertTrue(days.get("2024-05-01").isHasTips());
        CalendarData lastDay = days.get("2024-05-17");
        assertTrue(lastDay.isInside());
        assertTrue(lastDay.isHasOutline());
        CalendarExchangeData item = lastDay.getExchangeDataList().get(0);
        assertEquals("ZCE|F|SR|405", item.getContractNo());
        assertEquals(2, item.getType());

        // F10：交易单位与报价单位
        EsDataApi.queryF10ByCommodity("ZCE|F|SR");
        F10Content f10 = (F10Content) waitFor(49).getData();
        assertEquals("10吨/手", f10.getNewsUnit());
        assertEquals("1元(人民币)/吨", f10.getNewsOffUnit());
        // 设置界面按品种号取回查询到的 F10
        assertEquals("10吨/手", EsDataApi.getF10ByCommodityNo("ZCE|F|SR").getNewsUnit());
        // 再查已缓存的品种：返回的会话号与其事件的会话号相同
        int sessionId = EsDataApi.queryF10ByCommodity("ZCE|F|SR");
        assertEquals(String.valueOf(sessionId), events.get(events.size() - 1).getSessionId());
    }

    @Test
    public void championRankingFollowsDateThenContract() throws Exception {
        // Passes today's date as yyyyMMdd with a count of 3 and expects exactly 3 dates back.
        EsNewsApi.getChampionDate(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()), 3);
        JSONArray dates = (JSONArray) waitFor(4621).getData();
        assertEquals(3, dates.size());
        // The first returned date drives both of the later queries.
        String day = dates.getString(0);
        assertTrue(day.matches("\\d{8}"));

        EsNewsApi.getChampionContractOfCommodity(day, "ZCE|F|SR");
        assertEquals(Arrays.asList("SR405", "SR409"), waitFor(4613).getData());

        EsNewsApi.getChampionContractRank(day, "SR405");
        // The rank rows sit under the Data key of the returned object.
        JSONArray rows = ((JSONObject) waitFor(4611).getData()).getJSONArray("Data");
        assertEquals(6, rows.size());
        assertTrue(rows.getJSONObject(0).getLongValue("BuyQty") > 0);
    }
}
