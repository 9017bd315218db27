/*
 * Checks that the trade address comes from the config loaded at start-up rather than from the
 * test. The test starts the back end, initialises MMKV and the data layer, runs startUp, then
 * polls for the address of company ZCE and address type T1 before logging in account 10001. The
 * login counts as done once an event with action 82 arrives.
 */
package com.zenbenia.trade;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.manage.EsTradeApi;
import com.zenbenia.stub.server.EsStubBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The trade address is the one the package config (CloudArr) gives for the company and address
 * type, loaded by the start-up download from the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeConfigTest {

    /**
     * Filled by the subscriber method, which is registered only after the address is found.
     */
    private final BlockingQueue<TradeEvent> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onTradeEvent(TradeEvent event) {
        events.add(event);
    }

    @Test
    public void loginUsesTradeAddressOfPackageConfig() throws Exception {
        EsStubBackend.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        EsDataApi.init(RuntimeEnvironment.getApplication(), "0001");
        EsDataApi.startUp();
        long end = System.currentTimeMillis() + 20000;
        AddrInfo addr = null;
        // Gives the start-up download up to 20 seconds, idling the main looper on each round so
        // work posted to it runs, then sleeping 100 ms.
        while (addr == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            addr = EsTradeApi.getTradeAddress("ZCE", "T1");
        }
        assertNotNull(addr);

        // Registered only now, so events from start-up never reach the queue.
        EventBus.getDefault().register(this);
        TradeLogin login = new TradeLogin();
        login.setCompanyNo("ZCE");
        login.setUserNo("10001");
        login.setAddrTypeNo("T1");
        assertEquals(0, EsDataApi.tradeLogin(login, "111111"));
        TradeEvent event;
        // Skips events with other actions; a 10-second gap with no event ends the loop with null,
        // which the next assertion then fails on.
        do {
            event = events.poll(10, TimeUnit.SECONDS);
        } while (event != null && event.getAction() != 82);
        assertNotNull(event);
        assertEquals(0, EsDataApi.tradeLogout("T1", "ZCE", "10001"));
        EventBus.getDefault().unregister(this);
    }
}
