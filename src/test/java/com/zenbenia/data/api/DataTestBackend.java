/*
 * Starts EsStubBackend and the EsDataApi data layer for a test, and collects each QuoteEvent,
 * HisQuoteEvent, MonitorEvent and NewsEvent posted on the default EventBus into a queue that tests
 * read back. startUp must run before any other call, and because it registers the instance on
 * EventBus, stop must follow each test. While the test thread waits, await and waitUntil advance
 * the Robolectric main looper in 100 ms steps. That lets main-thread posts and callbacks reach the
 * subscribers.
 */
package com.zenbenia.data.api;

import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.event.EsEvent;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.stub.server.EsStubBackend;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动替身后端并按 LibApplication、GuideActivity 的顺序初始化数据层，等到行情与历史行情初始化完成
 */
public final class DataTestBackend {

    /**
     * Set by EventBus subscriber calls and read by the startUp wait loop on the test thread, hence
     * volatile.
     */
    public volatile boolean quoteReady;
    public volatile boolean hisQuoteReady;
    /**
     * Unbounded and shared by all four subscribers. await removes events as it scans and drops the
     * ones that don't match, so an event skipped by one await is gone for the next.
     */
    public final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    private DataTestBackend() {
    }

    public static DataTestBackend startUp() throws Exception {
        EsStubBackend.start();
        // Robolectric 在两个测试之间清空主线程消息队列；清掉的若是 EventBus 主线程投递的消息，
        // 其 handlerActive 留为 true，此后主线程事件不再投递：复位之
        Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        synchronized (poster) {
            active.setBoolean(poster, false);
        }
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DataTestBackend backend = new DataTestBackend();
        // Registered before init and startUp so that the readiness events raised during start-up
        // reach this instance.
        EventBus.getDefault().register(backend);
        EsDataApi.setLogLevel(4);
        int ret = EsDataApi.init(RuntimeEnvironment.getApplication(), "000834");
        // Either 0 or 1 from init counts as success; any other code fails the test and shows the
        // code in the message.
        assertTrue("init " + ret, ret == 0 || ret == 1);
        // If an earlier test in the same JVM already initialized the system, code-table setup and
        // startUp are skipped without waiting. In that case quoteReady and hisQuoteReady stay
        // false on the returned instance.
        if (!EsDataApi.isInitSystem()) {
            EsDataApi.setCodeTableModel('S');
            EsDataApi.startUp();
            // Waits, up to the 20 s default, until QuoteEvent action 34 and HisQuoteEvent action
            // 66 have both been seen and isInitSystem reports true.
            waitUntil(() -> backend.quoteReady && backend.hisQuoteReady && EsDataApi.isInitSystem());
        }
        return backend;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onQuoteEvent(QuoteEvent event) {
        // Action 34 flags quote readiness for startUp; the event is queued either way.
        if (event.getAction() == 34) {
            quoteReady = true;
        }
        events.add(event);
    }

    @Subscribe
    public void onHisQuoteEvent(HisQuoteEvent event) {
        // Action 66 flags history readiness for startUp; the event is queued either way.
        if (event.getAction() == 66) {
            hisQuoteReady = true;
        }
        events.add(event);
    }

    @Subscribe
    public void onMonitorEvent(MonitorEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onNewsEvent(NewsEvent event) {
        events.add(event);
    }

    /**
     * 等待某类事件中第一个满足条件的，最多 20 秒
     */
    @SuppressWarnings("unchecked")
    public <T extends EsEvent> T await(Class<T> type, Predicate<T> condition) throws InterruptedException {
        // The deadline is 20000 ms of wall-clock time. Each round idles the looper 100 ms, then
        // waits up to 20 ms for an event. When the queue is empty, poll gives null, which
        // isInstance rejects.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Object event = events.poll(20, TimeUnit.MILLISECONDS);
            if (type.isInstance(event) && condition.test((T) event)) {
                return (T) event;
            }
        }
        // Reached only when 20 s pass with no queued event of this type passing the condition.
        throw new AssertionError("no " + type.getSimpleName());
    }

    public <T extends EsEvent> T await(Class<T> type, int action) throws InterruptedException {
        // Matches the first event of this type whose action equals the given code.
        return await(type, event -> event.getAction() == action);
    }

    /**
     * 运行主线程消息直到条件成立，最多 20 秒
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(condition, 20000);
    }

    public static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before the timeout, so one that already holds returns at once
        // even with millis 0. Each failed check idles the looper 100 ms and then sleeps 20 ms so
        // background threads can progress.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Logs the trade account ZCE/userNo/T1 in on the stand-in trade server, waits for its trade date and makes it the
     * app's current trade account.
     */
    public static void loginTrade(String userNo, String password) throws InterruptedException {
        // tradeLogin must return 0 for the account built by TradeTestBackend.account.
        assertTrue(EsDataApi.tradeLogin(TradeTestBackend.account(userNo), password) == 0);
        waitUntil(() -> {
            String[] date = EsDataApi.getTradeDate(userNo, "ZCE", "T1");
            // A null or empty array, or an empty first date, keeps the loop waiting.
            return date != null && date.length > 0 && !date[0].isEmpty();
        });
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("ZCE");
        account.setUserNo(userNo);
        account.setAddrTypeNo("T1");
        // Company "ZCE" and address type "T1" match the getTradeDate query above, so the current
        // account refers to the login just confirmed.
        EsLoginAccountData.getInstance().setCurrentAccount(account);
    }
}
