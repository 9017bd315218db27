/*
 * Runs trade tests against a local trade server. start() brings the server up, publishes the
 * server's port in the package config, sets the last prices of the two contracts, initialises the
 * data layer and registers the new instance on the EventBus. Every TradeEvent posted after that
 * goes into a queue that await() drains, and login() and loginCurrent() build on account() and
 * await(). stop() undoes start() in roughly reverse order, so each start() needs a matching
 * stop().
 */
package com.zenbenia.manage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.stub.trade.StubTradeServer;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test set-up of the trade jobs: starts the stand-in trade server, puts its address in the package
 * config store (CloudArr) as the trade address of company ZCE / address T1, pins two last prices, initialises the data layer and
 * records the TradeEvents it posts.
 */
public final class TradeTestBackend {

    /**
     * Company and address type used by account(), order() and the config key, which with these
     * values is "ZCE_T1".
     */
    public static final String COMPANY = "ZCE";
    public static final String ADDR = "T1";
    /**
     * Contract numbers of the two contracts whose last prices start() pins, SR at 5900 and CF at
     * 13800.
     */
    public static final String SR = "ZCE|F|SR|409";
    public static final String CF = "ZCE|F|CF|405";

    public final StubTradeServer server;
    /**
     * Unbounded queue that onTradeEvent fills on the posting thread and that only await() empties.
     */
    private final BlockingQueue<TradeEvent> events = new LinkedBlockingQueue<>();

    private TradeTestBackend(StubTradeServer server) {
        this.server = server;
    }

    public static TradeTestBackend start() throws Exception {
        StubTradeServer server = new StubTradeServer(0, null);
        int port = server.start();
        JSONObject addr = new JSONObject();
        addr.put("IP", "127.0.0.1");
        addr.put("Port", port);
        JSONArray addrs = new JSONArray();
        addrs.add(addr);
        Map<String, Object> cloudArr = new HashMap<>();
        // The key is company, underscore, address type, and its value is a one-element list
        // holding the port that the running server returned.
        cloudArr.put(COMPANY + "_" + ADDR, addrs);
        // The config store is filled and the prices are set before EsDataApi.init, so both are in
        // place when the data layer starts.
        AppDataStore.InstanceHolder.INSTANCE.extraData = cloudArr;
        server.setLastPrice(SR, 5900);
        server.setLastPrice(CF, 13800);

        EsDataApi.init(RuntimeEnvironment.getApplication(), "0001");

        TradeTestBackend backend = new TradeTestBackend(server);
        // Registered last, so events posted while the data layer initialises are not queued.
        EventBus.getDefault().register(backend);
        return backend;
    }

    public void stop() {
        // Unregistering first stops new events from being queued while the accounts log out.
        EventBus.getDefault().unregister(this);
        // Logs out both user numbers the tests log in with, and ignores the return values, so an
        // account that never logged in does not stop the teardown.
        for (String userNo : new String[]{"10001", "10002"}) {
            EsDataApi.tradeLogout(ADDR, COMPANY, userNo);
        }
        AppDataStore.InstanceHolder.INSTANCE.extraData = null;
        server.stop();
    }

    @Subscribe
    public void onTradeEvent(TradeEvent event) {
        events.add(event);
    }

    public static TradeLogin account(String userNo) {
        TradeLogin login = new TradeLogin();
        login.setCompanyNo(COMPANY);
        login.setUserNo(userNo);
        login.setAddrTypeNo(ADDR);
        return login;
    }

    /**
     * A limit order of account 10001, valid today; callers set what else it needs.
     */
    public static InsertOrder order(String contractNo, char direct, char offset, String price, long qty) {
        InsertOrder order = new InsertOrder();
        order.setCompanyNo(COMPANY);
        order.setUserNo("10001");
        order.setAddressNo(ADDR);
        order.setContractNo(contractNo);
        order.setOrderType('2');
        order.setHedge('T');
        order.setValidType('4');
        order.setDirect(direct);
        order.setOffset(offset);
        order.setOrderPriceType('A');
        order.setOrderPrice(price);
        order.setOrderQty(BigInteger.valueOf(qty));
        return order;
    }

    /**
     * Waits for the next event with the given action.
     */
    public TradeEvent await(int action) throws InterruptedException {
        // Events with other actions polled along the way are dropped, so a later await for one of
        // them will not find it. The ten-second deadline is checked only between polls of up to
        // 100 ms, so the wait can run slightly over.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            TradeEvent event = events.poll(100, TimeUnit.MILLISECONDS);
            if (event != null && event.getAction() == action) {
                return event;
            }
        }
        throw new AssertionError("no TradeEvent " + action);
    }

    /**
     * The condition is checked before the first sleep, so the method returns at once if it already
     * holds. Otherwise it rechecks every 50 ms and fails after about ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            Thread.sleep(50);
        }
    }

    /**
     * Logs the account in and waits for the login to complete.
     */
    public void login(String userNo, String password) throws InterruptedException {
        // Any non-zero result fails the test at once instead of waiting out the timeout.
        if (EsDataApi.tradeLogin(account(userNo), password) != 0) {
            throw new AssertionError("login not sent");
        }
        // Action 82 ends the login, and any events queued before it are discarded by await.
        await(82);
    }

    /**
     * Logs the account in and makes it the app's current trade account, as the login screen does.
     */
    public void loginCurrent(String userNo, String password) throws InterruptedException {
        login(userNo, password);
        // Must run after login(), and the account is added to the account list before it is made
        // current.
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo(COMPANY);
        account.setUserNo(userNo);
        account.setAddrTypeNo(ADDR);
        EsLoginAccountData.getInstance().addNewAccount(account);
        EsLoginAccountData.getInstance().setCurrentAccount(account);
    }
}
