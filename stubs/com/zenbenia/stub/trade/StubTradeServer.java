/*
 * Stand-in for the broker's trade server (the counter behind the app's trade login, orders and
 * account tools). It serves the app's trade protocol (com.zenbenia.trade.protocol.TradeProtocol,
 * framed by the UnixJNI stand-in as 4-byte little-endian length + 56-byte CSP head + body) on
 * 127.0.0.1. Accounts, contracts and banks come from TradeDataSet; orders, fills, positions, money,
 * condition and cloud-arbitrage orders, trusted devices and eDDA records are kept in memory. A
 * working limit order fills at its limit price once the last price of its contract reaches it
 * (buy: last <= limit, sell: last >= limit); the last price comes from the PriceSource given by the
 * back end (StubDataSet's snapshots for the shared server, else the data set) and is checked every
 * 200 ms, and an account's position profits (POSITION_PROFIT_RTN) and money are sent again whenever
 * a held contract's last price moves. A cover sent with the reverse flag (反手) opens the same quantity
 * in its direction once it fills. The back end hooks it in through addPackageConfig.
 */
package com.zenbenia.stub.trade;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.EddaAuthBean;
import com.zenbenia.data.bean.trade.EddaBankBean;
import com.zenbenia.data.bean.trade.EddaCashBean;
import com.zenbenia.data.bean.trade.EddaCashLimitBean;
import com.zenbenia.data.bean.trade.EddaUserBankBean;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.data.bean.trade.TrdVerifyIdentityRsp;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.data.bean.trade.UserTrustDevice;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.stub.server.StubDataSet;
import com.zenbenia.trade.bean.TrdAnalysisReportQryRsp;
import com.zenbenia.trade.bean.TrdCloudArbitrageInsertReq;
import com.zenbenia.trade.bean.TrdEddaAuthRsp;
import com.zenbenia.trade.bean.TrdEddaCashInoutRsp;
import com.zenbenia.trade.bean.TrdRiskTotalPositionQryData;
import com.zenbenia.trade.protocol.TradeBuffer;
import com.zenbenia.trade.protocol.TradeInitData;
import com.zenbenia.trade.protocol.TradeProtocol;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubTradeServer {

    /**
     * Last price of a contract; NaN or 0 when the back end has none.
     */
    public interface PriceSource {
        double lastPrice(String contractNo);
    }

    private static final int ERR_PASSWORD = 10002;
    private static final int ERR_NO_ACCOUNT = 10001;
    private static final int ERR_MONEY = 60001;
    private static final int ERR_COVER = 60002;
    private static final int ERR_CONTRACT = 60003;
    private static final int ERR_STATE = 60004;
    private static final int ERR_QTY = 60005;
    private static final int ERR_CODE = 10004;
    private static final int ERR_SECOND_CHECK = 10003;

    private final int requestedPort;
    private final PriceSource priceSource;
    private final JSONObject dataSet = JSON.parseObject(TradeDataSet.JSON);
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, JSONObject> contracts = new HashMap<>();
    private final Map<String, Double> lastPrices = new HashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private volatile boolean running;
    private int nextOrderNo = 1;
    private int nextMatchNo = 1;

    private static StubTradeServer shared;
    private static int sharedPort;

    /**
     * Hook of the stand-in back end: starts the shared trade server once (last prices from
     * StubDataSet's snapshots) and puts its companies into TradeCompany (a GuoMi company's CertPort is
     * this server's port) and its address into CloudArr ("CompanyNo_TradeAddrNo" -> [{IP, Port}]) of the
     * package config.
     */
    public static synchronized void addPackageConfig(JSONObject config) {
        if (shared == null) {
            StubTradeServer server = new StubTradeServer(0, contractNo -> {
                StubDataSet.Contract contract = StubDataSet.CONTRACTS.get(contractNo);
                return contract == null ? Double.NaN : StubDataSet.snapshot(contract, System.currentTimeMillis()).last;
            });
            try {
                sharedPort = server.start();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            shared = server;
        }
        JSONArray companies = new JSONArray();
        JSONObject cloudArr = new JSONObject();
        for (Object o : shared.dataSet.getJSONArray("companies")) {
            JSONObject company = (JSONObject) o;
            if ("1".equals(company.getString("SupportGm"))) {
                company.put("CertPort", String.valueOf(sharedPort));
            }
            companies.add(company);
            JSONObject addr = new JSONObject();
            addr.put("IP", "127.0.0.1");
            addr.put("Port", sharedPort);
            addr.put("AddrCHS", company.getString("TradeAddrCHS"));
            JSONArray addrs = new JSONArray();
            addrs.add(addr);
            cloudArr.put(company.getString("CompanyNo") + "_" + company.getString("TradeAddrNo"), addrs);
        }
        config.put("TradeCompany", companies);
        config.put("CloudArr", cloudArr);
    }

    public StubTradeServer(int port, PriceSource priceSource) {
        this.requestedPort = port;
        this.priceSource = priceSource;
        dataSet.put("tradeDate", now().substring(0, 10));
        for (Object o : dataSet.getJSONArray("contracts")) {
            JSONObject contract = (JSONObject) o;
            contracts.put(contract.getString("contractNo"), contract);
        }
        for (Object o : dataSet.getJSONArray("accounts")) {
            Account account = new Account((JSONObject) o);
            accounts.put(account.key, account);
        }
    }

    /**
     * Starts listening on 127.0.0.1 and returns the bound port.
     */
    public synchronized int start() throws IOException {
        serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        running = true;
        Thread acceptor = new Thread(this::acceptLoop, "StubTradeServer-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        Thread matcher = new Thread(this::matchLoop, "StubTradeServer-match");
        matcher.setDaemon(true);
        matcher.start();
        return serverSocket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        for (Session session : sessions) {
            session.close();
        }
    }

    /**
     * Sets the last price the server matches against (overrides the PriceSource for the contract).
     */
    public synchronized void setLastPrice(String contractNo, double price) {
        lastPrices.put(contractNo, price);
        checkOrders();
    }

    synchronized double lastPrice(String contractNo) {
        Double price = lastPrices.get(contractNo);
        if (price != null) {
            return price;
        }
        if (priceSource != null) {
            double p = priceSource.lastPrice(contractNo);
            if (!Double.isNaN(p) && p > 0) {
                return p;
            }
        }
        JSONObject contract = contracts.get(contractNo);
        return contract == null ? 0 : contract.getDoubleValue("lastPrice");
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(socket);
                sessions.add(session);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void matchLoop() {
        while (running) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (this) {
                checkOrders();
                pushProfits();
            }
        }
    }

    /**
     * Sends an account's position profits and money again when the last price of a held contract moved,
     * so their profit calculation price, float profit and equity follow the market; the position list
     * itself is sent only when positions change.
     */
    private void pushProfits() {
        for (Account account : accounts.values()) {
            StringBuilder prices = new StringBuilder();
            for (Position p : account.positions.values()) {
                prices.append(lastPrice(p.contractNo)).append(',');
            }
            if (!prices.toString().equals(account.pushedPrices)) {
                account.pushedPrices = prices.toString();
                if (account.session != null) {
                    account.session.send(TradeProtocol.POSITION_PROFIT_RTN, 0, TradeProtocol.toBody(positions(account)));
                }
                pushMoney(account);
            }
        }
    }

    // ------------------------------------------------------------------ accounts and orders

    private final class Account {
        final String key;
        final String companyNo;
        final String userNo;
        final String addrNo;
        String password;
        String moneyPassword;
        final String phone;
        final String certificateNo;
        final String currencyNo;
        final double preEquity;
        boolean billConfirmed;
        /**
         * Every login waits for an SMS code (second check) before it opens.
         */
        final boolean secondCheck;
        double fee;
        double closeProfit;
        double cashIn;
        /**
         * Last prices of the held contracts at the latest profit push.
         */
        String pushedPrices = "";
        final List<UserTrustDevice> trustDevices = new ArrayList<>();
        final List<String> riskCommodities = new ArrayList<>();
        final Map<String, OrderData> orders = new LinkedHashMap<>();
        final Map<String, Position> positions = new LinkedHashMap<>();
        final List<byte[]> matches = new ArrayList<>();
        final List<double[]> matchSummary = new ArrayList<>();
        final Map<String, CloudOrder> cloudOrders = new LinkedHashMap<>();
        /**
         * Reverse orders by order number: once such a cover fills, the same quantity opens in its direction
         */
        final Map<String, InsertOrder> reverses = new HashMap<>();
        final List<EddaAuthBean> eddaAuths = new ArrayList<>();
        final List<EddaCashBean> eddaCash = new ArrayList<>();
        final List<JSONObject> gmCerts = new ArrayList<>();
        /**
         * ETF fund held -> shares; fund -> {locked, locked today}
         */
        final Map<String, Long> etfShares = new LinkedHashMap<>();
        final Map<String, long[]> locks = new HashMap<>();
        String smsCode;
        Session session;

        Account(JSONObject json) {
            companyNo = json.getString("companyNo");
            userNo = json.getString("userNo");
            addrNo = json.getString("addrNo");
            key = companyNo + "#" + userNo + "#" + addrNo;
            password = json.getString("password");
            moneyPassword = json.getString("moneyPassword");
            phone = json.getString("phone");
            certificateNo = json.getString("certificateNo");
            currencyNo = json.getString("currencyNo");
            preEquity = json.getDoubleValue("preEquity");
            billConfirmed = json.getBooleanValue("billConfirmed");
            secondCheck = json.getBooleanValue("secondCheck");
            trustDevices.addAll(json.getJSONArray("trustDevices").toJavaList(UserTrustDevice.class));
            riskCommodities.addAll(json.getJSONArray("riskCommodities").toJavaList(String.class));
            JSONObject shares = json.getJSONObject("etfShares");
            if (shares != null) {
                for (String fund : shares.keySet()) {
                    etfShares.put(fund, shares.getLongValue(fund));
                }
            }
            JSONObject locked = json.getJSONObject("etfLocked");
            if (locked != null) {
                for (String fund : locked.keySet()) {
                    locks.put(fund, new long[]{locked.getLongValue(fund), 0});
                }
            }
            JSONArray held = json.getJSONArray("positions");
            for (int i = 0; held != null && i < held.size(); i++) {
                JSONObject h = held.getJSONObject(i);
                Position p = new Position();
                p.contractNo = h.getString("contractNo");
                p.direct = h.getString("direct").charAt(0);
                p.hedge = h.getString("hedge").charAt(0);
                p.qty = h.getLongValue("qty");
                p.avgPrice = h.getDoubleValue("avgPrice");
                positions.put(positionKey(p.contractNo, p.direct, p.hedge), p);
            }
            for (Object cert : dataSet.getJSONArray("gmCerts")) {
                gmCerts.add((JSONObject) ((JSONObject) cert).clone());
            }
        }
    }

    private static final class Position {
        String contractNo;
        char direct;
        char hedge;
        long qty;
        double avgPrice;
    }

    private static final class CloudOrder {
        TrdCloudArbitrageInsertReq req;
        String sOrderNo;
        String insertTime;
        String updateTime;
        char state;
        int errorCode;
        String errorText = "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private String newOrderNo() {
        return String.format(Locale.ROOT, "T%08d", nextOrderNo++);
    }

    private static boolean working(OrderData order) {
        char s = order.getOrderState();
        return s == '4' || s == '5';
    }

    private static long remaining(OrderData order) {
        return order.getOrderQty().longValue() - (order.getMatchQty() == null ? 0 : order.getMatchQty().longValue());
    }

    private double depositOf(String contractNo, double price, long qty) {
        JSONObject c = contracts.get(contractNo);
        return price * qty * c.getDoubleValue("size") * c.getDoubleValue("depositRatio");
    }

    private double floatProfit(Account account) {
        double sum = 0;
        for (Position p : account.positions.values()) {
            double size = contracts.get(p.contractNo).getDoubleValue("size");
            double diff = lastPrice(p.contractNo) - p.avgPrice;
            sum += (p.direct == 'B' ? diff : -diff) * p.qty * size;
        }
        return sum;
    }

    private double deposit(Account account) {
        double sum = 0;
        for (Position p : account.positions.values()) {
            sum += depositOf(p.contractNo, lastPrice(p.contractNo), p.qty);
        }
        return sum;
    }

    private double frozenDeposit(Account account) {
        double sum = 0;
        for (OrderData order : account.orders.values()) {
            if (working(order) && order.getOffset() != 'C' && order.getOffset() != 'T') {
                sum += depositOf(order.getContractNo(), order.getOrderPrice(), remaining(order));
            }
        }
        return sum;
    }

    private MoneyData money(Account account) {
        MoneyData money = new MoneyData();
        money.setCompanyNo(account.companyNo);
        money.setUserNo(account.userNo);
        money.setCurrencyGroupNo(account.currencyNo);
        money.setCurrencyNo(account.currencyNo);
        money.setExchangeRate(1);
        double[] ex = new double[64];
        double floatProfit = floatProfit(account);
        double deposit = deposit(account);
        double frozen = frozenDeposit(account);
        double equity = account.preEquity + account.cashIn + account.closeProfit + floatProfit - account.fee;
        ex[2] = account.preEquity;
        ex[7] = account.cashIn;
        ex[10] = frozen;
        ex[11] = account.fee;
        ex[17] = account.closeProfit;
        ex[18] = account.closeProfit;
        ex[22] = floatProfit;
        ex[24] = floatProfit;
        ex[27] = deposit;
        ex[28] = deposit;
        ex[33] = equity;
        ex[34] = equity - deposit - frozen;
        ex[35] = Math.max(equity - deposit - frozen - floatProfit, 0);
        ex[51] = equity == 0 ? 0 : deposit / equity;
        ex[53] = account.closeProfit + floatProfit - account.fee;
        money.setDataEx(ex);
        return money;
    }

    private List<PositionData> positions(Account account) {
        List<PositionData> list = new ArrayList<>();
        for (Position p : account.positions.values()) {
            double size = contracts.get(p.contractNo).getDoubleValue("size");
            double last = lastPrice(p.contractNo);
            PositionData data = new PositionData();
            data.setCompanyNo(account.companyNo);
            data.setUserNo(account.userNo);
            data.setContractNo(p.contractNo);
            data.setDirect(p.direct);
            data.setHedge(p.hedge);
            data.setPositionQty(BigInteger.valueOf(p.qty));
            data.setPrePositionQty(BigInteger.ZERO);
            data.setPositionPrice(p.avgPrice);
            data.setTPositionPrice(p.avgPrice);
            data.setProfitCalcPrice(last);
            data.setDepositCalcPrice(last);
            data.setDeposit(depositOf(p.contractNo, last, p.qty));
            double diff = last - p.avgPrice;
            data.setFloatProfit((p.direct == 'B' ? diff : -diff) * p.qty * size);
            data.setFloatProfitTBT(data.getFloatProfit());
            data.setMarketValue(last * p.qty * size);
            list.add(data);
        }
        return list;
    }

    private String positionKey(String contractNo, char direct, char hedge) {
        return contractNo + "#" + direct + "#" + hedge;
    }

    /**
     * Checks an ordinary order; returns 0 or an error code, with the text in errorText[0].
     */
    private int check(Account account, InsertOrder order, double price, String[] errorText) {
        JSONObject contract = contracts.get(order.getContractNo());
        if (contract == null) {
            errorText[0] = "合约不存在";
            return ERR_CONTRACT;
        }
        long qty = order.getOrderQty() == null ? 0 : order.getOrderQty().longValue();
        if (qty <= 0) {
            errorText[0] = "委托数量错误";
            return ERR_QTY;
        }
        if (order.getOffset() == 'C' || order.getOffset() == 'T') {
            char positionDirect = order.getDirect() == 'B' ? 'S' : 'B';
            long available = 0;
            for (Position p : account.positions.values()) {
                if (p.contractNo.equals(order.getContractNo()) && p.direct == positionDirect) {
                    available += p.qty;
                }
            }
            for (OrderData working : account.orders.values()) {
                if (working(working) && working.getContractNo().equals(order.getContractNo())
                        && working.getDirect() == order.getDirect()
                        && (working.getOffset() == 'C' || working.getOffset() == 'T')) {
                    available -= remaining(working);
                }
            }
            if (qty > available) {
                errorText[0] = "可平数量不足";
                return ERR_COVER;
            }
        } else {
            double need = depositOf(order.getContractNo(), price, qty) + contract.getDoubleValue("fee") * qty;
            if (need > money(account).getDataEx()[34]) {
                errorText[0] = "资金不足";
                return ERR_MONEY;
            }
        }
        return 0;
    }

    private OrderData newOrder(Account account, InsertOrder insert) {
        OrderData order = new OrderData();
        order.setCompanyNo(account.companyNo);
        order.setUserNo(account.userNo);
        order.setAddressNo(account.addrNo);
        order.setContractNo(insert.getContractNo());
        order.setOrderNo(newOrderNo());
        order.setOrderType(insert.getOrderType());
        order.setOrderWay(insert.getOrderWay());
        order.setHedge(insert.getHedge() == '\0' ? 'T' : insert.getHedge());
        order.setValidType(insert.getValidType());
        order.setDirect(insert.getDirect());
        order.setOffset(insert.getOffset());
        order.setOrderPriceType(insert.getOrderPriceType());
        order.setOrderPriceOver(insert.getOrderPriceOver());
        order.setOrderQty(insert.getOrderQty());
        order.setMatchQty(BigInteger.ZERO);
        order.setStrategyType(insert.getStrategyType());
        order.setTriggerPrice(insert.getTriggerPrice());
        order.setTriggerMode(insert.getTriggerMode());
        order.setTriggerCondition(insert.getTriggerCondition());
        order.setTriggerPrice2(insert.getTriggerPrice2());
        order.setTriggerMode2(insert.getTriggerMode2());
        order.setTriggerCondition2(insert.getTriggerCondition2());
        order.setTimeCondition(insert.getTimeCondition() == null ? "" : insert.getTimeCondition());
        order.setAutoCloseFlag(insert.isAutoCloseFlag());
        order.setSellOffset(insert.getSellOffset());
        order.setSellOrderPrice(insert.getSellOrderPrice());
        order.setStopPriceType(insert.getStopPriceType());
        order.setStopPrice(insert.getStopPrice());
        order.setSourceWay(insert.getSourceWay());
        order.setAddOne(insert.isAddOne());
        order.setParentNo(insert.getParentNo());
        order.setInsertDateTime(now());
        order.setUpdateDateTime(order.getInsertDateTime());
        order.setErrorText("");
        double price = parsePrice(insert.getOrderPrice());
        order.setOrderPrice(price);
        return order;
    }

    private static double parsePrice(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Ordinary order price: an absolute price as given; other price types take the last price.
     */
    private double effectivePrice(OrderData order) {
        if ((order.getOrderPriceType() == 'A' || order.getOrderPriceType() == '\0') && order.getOrderPrice() > 0) {
            return order.getOrderPrice();
        }
        return lastPrice(order.getContractNo());
    }

    private void insertOrder(Account account, InsertOrder insert, List<InsertOrder> attach) {
        OrderData order = newOrder(account, insert);
        List<OrderData> changed = new ArrayList<>();
        changed.add(order);
        account.orders.put(order.getOrderNo(), order);
        if (insert.isReverse()) {
            account.reverses.put(order.getOrderNo(), insert);
        }
        if (order.getStrategyType() != '\0') {
            if (!contracts.containsKey(order.getContractNo())) {
                reject(order, ERR_CONTRACT, "合约不存在");
            } else {
                order.setOrderState('2');
            }
        } else if (order.getDirect() == 'A') {
            // 自对冲 is an application: recorded as applied, never matched
            order.setOrderState('E');
        } else {
            order.setOrderPrice(effectivePrice(order));
            String[] text = new String[1];
            int error = check(account, insert, order.getOrderPrice(), text);
            if (error != 0) {
                reject(order, error, text[0]);
            } else {
                order.setOrderState('4');
                for (InsertOrder stop : attach) {
                    OrderData child = newOrder(account, stop);
                    child.setParentNo(order.getOrderNo());
                    child.setOrderState('2');
                    account.orders.put(child.getOrderNo(), child);
                    changed.add(child);
                }
            }
        }
        pushOrders(account, changed);
        pushMoney(account);
        checkOrders();
    }

    private static void reject(OrderData order, int error, String text) {
        order.setOrderState('B');
        order.setErrorCode(error);
        order.setErrorText(text);
    }

    private void pushOrders(Account account, List<OrderData> orders) {
        if (account.session != null) {
            account.session.send(TradeProtocol.ORDER_RTN, 0, TradeProtocol.toBody(orders));
        }
    }

    private void pushMoney(Account account) {
        if (account.session != null) {
            List<MoneyData> list = new ArrayList<>();
            list.add(money(account));
            account.session.send(TradeProtocol.MONEY_RTN, 0, TradeProtocol.toBody(list));
        }
    }

    private void pushPositions(Account account) {
        if (account.session != null) {
            account.session.send(TradeProtocol.POSITION_RTN, 0, TradeProtocol.toBody(positions(account)));
            pushLocks(account);
        }
    }

    /**
     * Lock quantities of an ETF fund: {locked, locked today, taken by covered short calls (option qty x size),
     * lockable = held - locked}; null when the account holds none of it.
     */
    private long[] lockQty(Account account, String fund) {
        Long shares = account.etfShares.get(fund);
        if (shares == null) {
            return null;
        }
        long[] lock = account.locks.getOrDefault(fund, new long[2]);
        long covered = 0;
        for (Position p : account.positions.values()) {
            JSONObject c = contracts.get(p.contractNo);
            if (p.direct == 'S' && p.hedge == 'C' && fund.equals(c.getString("underlying"))) {
                covered += p.qty * c.getLongValue("size");
            }
        }
        return new long[]{lock[0], lock[1], covered, shares - lock[0]};
    }

    private void pushLocks(Account account) {
        if (account.session == null || account.etfShares.isEmpty()) {
            return;
        }
        JSONArray list = new JSONArray();
        for (String fund : account.etfShares.keySet()) {
            JSONObject item = new JSONObject();
            item.put("contractNo", fund);
            item.put("lockQty", lockQty(account, fund));
            list.add(item);
        }
        account.session.send(TradeProtocol.LOCK_QTY_RTN, 0, TradeProtocol.toBody(list));
    }

    /**
     * Covered-call lock ('L') takes held shares not yet locked; unlock ('U') gives back locked shares not
     * taken by covered short calls. Recorded as a filled or rejected order.
     */
    private void lock(Account account, InsertOrder insert) {
        OrderData order = newOrder(account, insert);
        account.orders.put(order.getOrderNo(), order);
        long qty = insert.getOrderQty() == null ? 0 : insert.getOrderQty().longValue();
        long[] lockQty = lockQty(account, insert.getContractNo());
        boolean isLock = insert.getOrderType() == 'L';
        if (lockQty == null) {
            reject(order, ERR_CONTRACT, "无此标的持仓");
        } else if (qty <= 0) {
            reject(order, ERR_QTY, "委托数量错误");
        } else if (isLock ? qty > lockQty[3] : qty > lockQty[0] - lockQty[2]) {
            reject(order, ERR_QTY, isLock ? "可锁定数量不足" : "可解锁数量不足");
        } else {
            long[] lock = account.locks.computeIfAbsent(insert.getContractNo(), k -> new long[2]);
            lock[0] += isLock ? qty : -qty;
            lock[1] += isLock ? qty : -qty;
            order.setMatchQty(BigInteger.valueOf(qty));
            order.setOrderState('6');
        }
        List<OrderData> changed = new ArrayList<>();
        changed.add(order);
        pushOrders(account, changed);
        pushLocks(account);
    }

    private byte[] matchRecord(Account account, OrderData order, String matchNo, double price, long qty, double fee, double profit) {
        return new TradeBuffer()
                .putString(account.companyNo, 11).putString(matchNo, 21).putString(account.userNo, 21)
                .putString(order.getContractNo(), 31).putChar(order.getDirect()).putChar(order.getOffset())
                .putChar(order.getHedge()).putDouble(price).putInt((int) qty).putChar('N').putDouble(profit)
                .putString(now(), 21).putString(order.getOrderNo(), 21).putString(account.currencyNo, 11)
                .putDouble(fee).putDouble(0).putBool(false).putBool(order.isAddOne()).putInt(nextMatchNo)
                .putDouble(profit).putString(dataSet.getString("tradeDate"), 11).putBool(false).toBytes();
    }

    private void fill(Account account, OrderData order, double price) {
        long qty = remaining(order);
        JSONObject contract = contracts.get(order.getContractNo());
        double size = contract.getDoubleValue("size");
        double fee = contract.getDoubleValue("fee") * qty;
        double profit = 0;
        if (order.getOffset() == 'C' || order.getOffset() == 'T') {
            char positionDirect = order.getDirect() == 'B' ? 'S' : 'B';
            Position p = account.positions.get(positionKey(order.getContractNo(), positionDirect, order.getHedge()));
            if (p == null) {
                for (Position any : account.positions.values()) {
                    if (any.contractNo.equals(order.getContractNo()) && any.direct == positionDirect) {
                        p = any;
                        break;
                    }
                }
            }
            if (p != null) {
                long closed = Math.min(p.qty, qty);
                double diff = price - p.avgPrice;
                profit = (positionDirect == 'B' ? diff : -diff) * closed * size;
                p.qty -= closed;
                if (p.qty == 0) {
                    account.positions.remove(positionKey(p.contractNo, p.direct, p.hedge));
                }
            }
        } else {
            String key = positionKey(order.getContractNo(), order.getDirect(), order.getHedge());
            Position p = account.positions.get(key);
            if (p == null) {
                p = new Position();
                p.contractNo = order.getContractNo();
                p.direct = order.getDirect();
                p.hedge = order.getHedge();
                account.positions.put(key, p);
            }
            p.avgPrice = (p.avgPrice * p.qty + price * qty) / (p.qty + qty);
            p.qty += qty;
        }
        account.fee += fee;
        account.closeProfit += profit;
        order.setMatchQty(order.getOrderQty());
        order.setMatchPrice(price);
        order.setOrderState('6');
        order.setUpdateDateTime(now());
        String matchNo = String.format(Locale.ROOT, "M%08d", nextMatchNo);
        byte[] record = matchRecord(account, order, matchNo, price, qty, fee, profit);
        nextMatchNo++;
        account.matches.add(record);
        account.matchSummary.add(new double[]{qty, price, fee, profit});

        List<OrderData> changed = new ArrayList<>();
        changed.add(order);
        pushOrders(account, changed);
        if (account.session != null) {
            account.session.send(TradeProtocol.MATCH_RTN, 0, record, 1, record.length);
        }
        pushPositions(account);
        pushMoney(account);
        CloudOrder cloud = account.cloudOrders.get(order.getParentNo());
        if (cloud != null) {
            pushCloud(account, cloud);
        }
        InsertOrder reverse = account.reverses.remove(order.getOrderNo());
        if (reverse != null && (order.getOffset() == 'C' || order.getOffset() == 'T')) {
            reverse.setOffset('O');
            reverse.setCoverT(false);
            reverse.setReverse(false);
            insertOrder(account, reverse, new ArrayList<>());
        }
    }

    private boolean triggered(OrderData order, double last) {
        double trigger = order.getTriggerPrice() != 0 ? order.getTriggerPrice() : order.getStopPrice();
        if (trigger == 0 || last <= 0) {
            return false;
        }
        char condition = order.getTriggerCondition();
        if (condition != 'G' && condition != 'g' && condition != 'L' && condition != 'l') {
            boolean lossSide = order.getStrategyType() == 'L' || order.getStrategyType() == 'F';
            boolean sell = order.getDirect() == 'S';
            condition = (lossSide == sell) ? 'L' : 'G';
        }
        return condition == 'G' || condition == 'g' ? last >= trigger : last <= trigger;
    }

    /**
     * Triggers waiting condition/stop orders, fills working orders and triggers cloud-arbitrage
     * orders against the current last prices.
     */
    private void checkOrders() {
        for (Account account : accounts.values()) {
            for (OrderData order : new ArrayList<>(account.orders.values())) {
                if (order.getStrategyType() != '\0' && order.getOrderState() == '2') {
                    OrderData parent = order.getParentNo() == null ? null : account.orders.get(order.getParentNo());
                    if (parent != null && parent.getOrderState() != '6') {
                        continue;
                    }
                    if (triggered(order, lastPrice(order.getContractNo()))) {
                        trigger(account, order);
                    }
                } else if (order.getStrategyType() == '\0' && working(order)) {
                    double last = lastPrice(order.getContractNo());
                    double limit = order.getOrderPrice();
                    if (last > 0 && (order.getDirect() == 'B' ? last <= limit : last >= limit)) {
                        fill(account, order, limit);
                    }
                }
            }
            for (CloudOrder cloud : new ArrayList<>(account.cloudOrders.values())) {
                if (cloud.state == '2') {
                    checkCloud(account, cloud);
                }
            }
        }
    }

    private void trigger(Account account, OrderData strategy) {
        strategy.setOrderState('H');
        strategy.setUpdateDateTime(now());
        InsertOrder insert = new InsertOrder();
        insert.setContractNo(strategy.getContractNo());
        insert.setDirect(strategy.getDirect());
        insert.setOffset(strategy.getOffset());
        insert.setHedge(strategy.getHedge());
        insert.setOrderType(strategy.getOrderType());
        insert.setValidType(strategy.getValidType());
        insert.setOrderQty(strategy.getOrderQty());
        insert.setOrderPriceType(strategy.getOrderPriceType());
        insert.setOrderPrice(String.valueOf(strategy.getOrderPrice()));
        insert.setParentNo(strategy.getOrderNo());
        insert.setReverse(account.reverses.remove(strategy.getOrderNo()) != null);
        List<OrderData> changed = new ArrayList<>();
        changed.add(strategy);
        pushOrders(account, changed);
        insertOrder(account, insert, new ArrayList<>());
    }

    // ------------------------------------------------------------------ cloud arbitrage

    private double formulaValue(TrdCloudArbitrageInsertReq req) {
        String formula = req.getFormula() == null || req.getFormula().isEmpty() ? "A-B" : req.getFormula();
        double[] legs = new double[4];
        for (int i = 0; i < 4; i++) {
            String no = req.getContractNo()[i];
            legs[i] = no == null || no.isEmpty() ? 0 : lastPrice(no);
        }
        return evaluate(formula.replace(" ", ""), legs);
    }

    /**
     * Evaluates a +, -, *, / expression over the leg letters A-D and numbers (left to right with
     * * and / binding tighter).
     */
    static double evaluate(String formula, double[] legs) {
        double sum = 0;
        double term = 0;
        char termOp = '*';
        char sign = '+';
        boolean started = false;
        int i = 0;
        while (i <= formula.length()) {
            char c = i < formula.length() ? formula.charAt(i) : '+';
            if (c == '+' || c == '-') {
                if (started) {
                    sum += sign == '+' ? term : -term;
                }
                sign = c;
                started = false;
                i++;
                continue;
            }
            if (c == '*' || c == '/') {
                termOp = c;
                i++;
                continue;
            }
            double value;
            if (c >= 'A' && c <= 'D') {
                value = legs[c - 'A'];
                i++;
            } else {
                int j = i;
                while (j < formula.length() && (Character.isDigit(formula.charAt(j)) || formula.charAt(j) == '.')) {
                    j++;
                }
                value = j > i ? Double.parseDouble(formula.substring(i, j)) : 0;
                i = Math.max(j, i + 1);
            }
            if (!started) {
                term = value;
                started = true;
            } else {
                term = termOp == '*' ? term * value : term / value;
            }
            termOp = '*';
        }
        return sum;
    }

    private void checkCloud(Account account, CloudOrder cloud) {
        TrdCloudArbitrageInsertReq req = cloud.req;
        double value = formulaValue(req);
        char condition = req.getTriggerCondition();
        boolean hit = condition == 'L' || condition == 'l' ? value <= req.getTriggerPrice() : value >= req.getTriggerPrice();
        if (!hit) {
            return;
        }
        cloud.state = 'H';
        cloud.updateTime = now();
        pushCloud(account, cloud);
        int lots = Math.max(req.getSOrderQty(), 1);
        for (int i = 0; i < 4; i++) {
            String no = req.getContractNo()[i];
            if (no == null || no.isEmpty()) {
                continue;
            }
            char direct = req.getDirect()[i];
            if (req.getSDirect() == 'S') {
                direct = direct == 'B' ? 'S' : 'B';
            }
            InsertOrder insert = new InsertOrder();
            insert.setContractNo(no);
            insert.setDirect(direct);
            insert.setOffset(req.getOffset()[i] == '\0' ? 'O' : req.getOffset()[i]);
            insert.setHedge(req.getHedge()[i] == '\0' ? 'T' : req.getHedge()[i]);
            insert.setOrderPriceType('L');
            insert.setOrderQty(BigInteger.valueOf((long) Math.max(req.getOrderQty()[i], 1) * lots));
            insert.setParentNo(cloud.sOrderNo);
            insertOrder(account, insert, new ArrayList<>());
        }
        pushCloud(account, cloud);
    }

    private byte[] cloudRecord(Account account, CloudOrder cloud) {
        TradeBuffer buf = new TradeBuffer();
        cloud.req.writeTo(buf, '1');
        int[] send = new int[4];
        int[] match = new int[4];
        List<String> legs = Arrays.asList(cloud.req.getContractNo());
        for (OrderData order : account.orders.values()) {
            if (cloud.sOrderNo.equals(order.getParentNo())) {
                int leg = legs.indexOf(order.getContractNo());
                send[leg] += order.getOrderQty().intValue();
                match[leg] += order.getMatchQty().intValue();
            }
        }
        return buf.putString(cloud.sOrderNo, 21).putString(cloud.insertTime, 21).putChar(cloud.state)
                .putString(cloud.errorText, 51).putInt(cloud.errorCode).putString(cloud.updateTime, 21)
                .putString(cloud.sOrderNo, 21).putChar(cloud.state == '9' ? '1' : '0')
                .putString(dataSet.getString("tradeDate"), 11).putString(dataSet.getString("tradeDate"), 11)
                .putShort(send[0]).putShort(send[1]).putShort(send[2]).putShort(send[3])
                .putShort(match[0]).putShort(match[1]).putShort(match[2]).putShort(match[3]).toBytes();
    }

    private void pushCloud(Account account, CloudOrder cloud) {
        if (account.session != null) {
            byte[] record = cloudRecord(account, cloud);
            account.session.send(TradeProtocol.CLOUD_RTN, 0, record, 1, record.length);
        }
    }

    private static TrdCloudArbitrageInsertReq cloudReq(byte[] body, int offset) {
        byte[] data = new byte[body.length - offset];
        System.arraycopy(body, offset, data, 0, data.length);
        TrdCloudArbitrageInsertReq req = new TrdCloudArbitrageInsertReq();
        req.byteToBean(data);
        return req;
    }

    // ------------------------------------------------------------------ requests

    private synchronized void onRequest(Session session, int code, byte[] body) {
        if (code == TradeProtocol.LOGIN) {
            login(session, TradeProtocol.fromBody(body, JSONObject.class));
            return;
        }
        if (code == TradeProtocol.RESET_PWD_QRY) {
            resetPasswordQuery(session, TradeProtocol.fromBody(body, JSONObject.class));
            return;
        }
        Account account = session.account;
        if (account == null) {
            return;
        }
        if (session.authOnly && code != TradeProtocol.VERIFY_IDENTITY && code != TradeProtocol.SMS_AUTH_CODE
                && code != TradeProtocol.SECOND_CERT && code != TradeProtocol.PASSWORD_MODIFY && code != TradeProtocol.LOGOUT) {
            return;
        }
        if (code == TradeProtocol.CLOUD_INSERT || code == TradeProtocol.CLOUD_MODIFY) {
            cloudRequest(account, code, body);
            return;
        }
        JSONObject req = TradeProtocol.fromBody(body, JSONObject.class);
        if (req == null) {
            req = new JSONObject();
        }
        switch (code) {
            case TradeProtocol.LOGOUT:
                if (account.session == session) {
                    account.session = null;
                }
                session.account = null;
                break;
            case TradeProtocol.ORDER_INSERT: {
                // beans with char fields are parsed from their text (fastjson cannot cast a map value to char)
                InsertOrder order = JSON.parseObject(req.getString("order"), InsertOrder.class);
                String attach = req.getString("attach");
                insertOrder(account, order, attach == null ? new ArrayList<>() : JSON.parseArray(attach, InsertOrder.class));
                break;
            }
            case TradeProtocol.ORDER_LOCK:
                lock(account, JSON.parseObject(req.getString("order"), InsertOrder.class));
                break;
            case TradeProtocol.ORDER_CANCEL:
                cancel(account, req.getString("orderNo"));
                break;
            case TradeProtocol.ORDER_MODIFY:
                modify(account, req);
                break;
            case TradeProtocol.ORDER_SUSPEND:
            case TradeProtocol.ORDER_RESUME:
                suspendResume(account, req.getString("orderNo"), code == TradeProtocol.ORDER_SUSPEND);
                break;
            case TradeProtocol.CLOUD_CANCEL: {
                CloudOrder cloud = account.cloudOrders.get(req.getString("sOrderNo"));
                if (cloud != null && (cloud.state == '2' || cloud.state == 'D')) {
                    cloud.state = '9';
                    cloud.updateTime = now();
                    pushCloud(account, cloud);
                }
                break;
            }
            default:
                accountRequest(session, account, code, req);
                break;
        }
    }

    /**
     * Password reset without login: the session may then verify the identity, take an SMS code
     * and, once the code is verified, set a new trade password without the old one.
     */
    private void resetPasswordQuery(Session session, JSONObject req) {
        String key = req.getString("companyNo") + "#" + req.getString("userNo") + "#" + req.getString("addrNo");
        Account account = accounts.get(key);
        if (account == null) {
            reply(session, TradeProtocol.RESET_PWD_QRY, ERR_NO_ACCOUNT, "资金账号不存在", null);
            return;
        }
        if (session.account == null) {
            session.account = account;
            session.authOnly = true;
        }
        reply(session, TradeProtocol.RESET_PWD_QRY, 10065, "请验证身份后重置密码", null);
    }

    private void login(Session session, JSONObject req) {
        TradeLoginRsp rsp = new TradeLoginRsp();
        String key = req.getString("companyNo") + "#" + req.getString("userNo") + "#" + req.getString("addrNo");
        Account account = accounts.get(key);
        if (account == null) {
            rsp.setErrorCode(ERR_NO_ACCOUNT);
            rsp.setErrorText("资金账号不存在");
        } else if (!account.password.equals(req.getString("password"))) {
            rsp.setErrorCode(ERR_PASSWORD);
            rsp.setErrorText("密码错误");
        } else if (account.secondCheck && !session.verified) {
            rsp.setErrorCode(ERR_SECOND_CHECK);
            rsp.setErrorText("请进行短信二次验证");
            // the session may then take an SMS code; a verified code opens the login (SECOND_CERT)
            session.account = account;
            session.authOnly = true;
            session.pendingLogin = true;
            session.send(TradeProtocol.SMS_AUTH_METHOD_RTN, 0, TradeProtocol.toBody(smsAuthMethod(account)));
        } else {
            rsp.setTradeDate(dataSet.getString("tradeDate"));
        }
        session.send(TradeProtocol.LOGIN + TradeProtocol.RSP, rsp.getErrorCode(), TradeProtocol.toBody(rsp));
        if (rsp.getErrorCode() != 0) {
            return;
        }
        openLogin(session, account);
    }

    private TrdSecondCheckCodeInfo smsAuthMethod(Account account) {
        TrdSecondCheckCodeInfo sms = new TrdSecondCheckCodeInfo();
        sms.setUserNo(account.userNo);
        sms.setSecondCheckType('S');
        sms.setSendAccount(account.phone);
        return sms;
    }

    private void openLogin(Session session, Account account) {
        if (account.session != null && account.session != session) {
            account.session.account = null;
        }
        account.session = session;
        session.account = account;
        session.authOnly = false;
        if (!account.billConfirmed) {
            BillData bill = new BillData();
            bill.setCompanyNo(account.companyNo);
            bill.setUserNo(account.userNo);
            bill.setBillDate(dataSet.getString("tradeDate"));
            bill.setContent(billText(account));
            session.send(TradeProtocol.BILL_RTN, 0, TradeProtocol.toBody(bill));
        } else {
            sendInitialData(account);
        }
    }

    private String billText(Account account) {
        MoneyData money = money(account);
        return String.format(Locale.CHINA, "交易结算单\n资金账号：%s\n交易日：%s\n上日结存：%.2f\n客户权益：%.2f\n可用资金：%.2f",
                account.userNo, dataSet.getString("tradeDate"), money.getDataEx()[2], money.getDataEx()[33], money.getDataEx()[34]);
    }

    private void sendInitialData(Account account) {
        Session session = account.session;
        pushOrders(account, new ArrayList<>(account.orders.values()));
        if (!account.matches.isEmpty()) {
            int size = account.matches.get(0).length;
            byte[] all = new byte[size * account.matches.size()];
            for (int i = 0; i < account.matches.size(); i++) {
                System.arraycopy(account.matches.get(i), 0, all, i * size, size);
            }
            session.send(TradeProtocol.MATCH_RTN, 0, all, account.matches.size(), size);
        }
        for (CloudOrder cloud : account.cloudOrders.values()) {
            pushCloud(account, cloud);
        }
        pushPositions(account);
        pushMoney(account);

        TradeInitData init = new TradeInitData();
        init.setTradeDate(dataSet.getString("tradeDate"));
        init.setProtocolVersion(dataSet.getIntValue("protocolVersion"));
        List<DepositParam> deposits = new ArrayList<>();
        for (JSONObject contract : contracts.values()) {
            DepositParam param = new DepositParam();
            param.setContractNo(contract.getString("contractNo"));
            param.setDeposit(contract.getDoubleValue("depositRatio"));
            param.setDepositValue(0);
            deposits.add(param);
        }
        init.setDepositParams(deposits);
        init.setEddaBanks(dataSet.getJSONArray("eddaBanks").toJavaList(EddaBankBean.class));
        List<String> names = new ArrayList<>();
        names.add("ACCOUNT " + account.userNo);
        init.setEddaNames(names);
        init.setEddaAgreement(dataSet.getString("eddaAgreement"));
        List<EddaCashLimitBean> limits = dataSet.getJSONArray("eddaCashLimits").toJavaList(EddaCashLimitBean.class);
        for (EddaCashLimitBean limit : limits) {
            limit.setUserNo(account.userNo);
        }
        init.setEddaCashLimits(limits);
        init.setSmsAuthMethod(smsAuthMethod(account));
        session.send(TradeProtocol.DATA_READY, 0, TradeProtocol.toBody(init));
    }

    private void cancel(Account account, String orderNo) {
        OrderData order = account.orders.get(orderNo);
        if (order == null) {
            return;
        }
        List<OrderData> changed = new ArrayList<>();
        changed.add(order);
        char state = order.getOrderState();
        if (working(order) || state == '2' || state == 'D') {
            order.setOrderState(order.getMatchQty() != null && order.getMatchQty().signum() > 0 ? 'A' : '9');
            order.setErrorCode(0);
            order.setErrorText("");
            order.setUpdateDateTime(now());
            for (OrderData child : account.orders.values()) {
                if (orderNo.equals(child.getParentNo()) && child.getStrategyType() != '\0'
                        && (child.getOrderState() == '2' || child.getOrderState() == 'D')) {
                    child.setOrderState('9');
                    changed.add(child);
                }
            }
        } else {
            order.setErrorCode(ERR_STATE);
            order.setErrorText("委托状态不允许撤单");
        }
        pushOrders(account, changed);
        pushMoney(account);
    }

    private void modify(Account account, JSONObject req) {
        OrderData order = account.orders.get(req.getString("orderNo"));
        if (order == null) {
            return;
        }
        List<OrderData> changed = new ArrayList<>();
        changed.add(order);
        char state = order.getOrderState();
        if (!working(order) && state != '2' && state != 'D') {
            order.setErrorCode(ERR_STATE);
            order.setErrorText("委托状态不允许改单");
            pushOrders(account, changed);
            return;
        }
        double price = req.getDoubleValue("price");
        BigInteger qty = req.getBigInteger("qty");
        if (order.getStrategyType() != '\0' && order.getTriggerPrice() != 0 && state != '4') {
            order.setTriggerPrice(price);
        } else if (price > 0) {
            order.setOrderPrice(price);
        }
        if (qty != null && qty.signum() > 0) {
            order.setOrderQty(qty);
        }
        order.setErrorCode(0);
        order.setErrorText("");
        order.setUpdateDateTime(now());
        JSONArray attach = req.getJSONArray("attach");
        if (attach != null && !attach.isEmpty()) {
            for (OrderData child : account.orders.values()) {
                if (order.getOrderNo().equals(child.getParentNo()) && child.getStrategyType() != '\0'
                        && child.getOrderState() == '2') {
                    child.setOrderState('9');
                    changed.add(child);
                }
            }
            for (InsertOrder stop : JSON.parseArray(attach.toJSONString(), InsertOrder.class)) {
                OrderData child = newOrder(account, stop);
                child.setParentNo(order.getOrderNo());
                child.setOrderState('2');
                account.orders.put(child.getOrderNo(), child);
                changed.add(child);
            }
        }
        pushOrders(account, changed);
        pushMoney(account);
        checkOrders();
    }

    private void suspendResume(Account account, String orderNo, boolean suspend) {
        OrderData order = account.orders.get(orderNo);
        if (order == null) {
            return;
        }
        if (suspend && order.getOrderState() == '2') {
            order.setOrderState('D');
            order.setErrorCode(0);
        } else if (!suspend && order.getOrderState() == 'D') {
            order.setOrderState('2');
            order.setErrorCode(0);
        } else {
            order.setErrorCode(ERR_STATE);
            order.setErrorText(suspend ? "委托状态不允许暂停" : "委托状态不允许启用");
        }
        order.setUpdateDateTime(now());
        List<OrderData> changed = new ArrayList<>();
        changed.add(order);
        pushOrders(account, changed);
        checkOrders();
    }

    private void cloudRequest(Account account, int code, byte[] body) {
        CloudOrder cloud;
        if (code == TradeProtocol.CLOUD_MODIFY) {
            String sOrderNo = com.zenbenia.data.util.ParseUtil.wrap(body).getString(21);
            cloud = account.cloudOrders.get(sOrderNo);
            if (cloud == null) {
                return;
            }
            if (cloud.state == '2' || cloud.state == 'D') {
                cloud.req = cloudReq(body, 21);
                cloud.errorCode = 0;
                cloud.errorText = "";
            } else {
                cloud.errorCode = ERR_STATE;
                cloud.errorText = "委托状态不允许改单";
            }
        } else {
            cloud = new CloudOrder();
            cloud.req = cloudReq(body, 0);
            cloud.sOrderNo = String.format(Locale.ROOT, "C%08d", nextOrderNo++);
            cloud.insertTime = now();
            boolean valid = false;
            for (String no : cloud.req.getContractNo()) {
                if (no != null && !no.isEmpty()) {
                    valid = contracts.containsKey(no);
                    if (!valid) {
                        break;
                    }
                }
            }
            if (valid) {
                cloud.state = '2';
            } else {
                cloud.state = 'B';
                cloud.errorCode = ERR_CONTRACT;
                cloud.errorText = "合约不存在";
            }
            account.cloudOrders.put(cloud.sOrderNo, cloud);
        }
        cloud.updateTime = now();
        pushCloud(account, cloud);
        checkOrders();
    }

    private void reply(Session session, int code, int error, String errorText, Object body) {
        JSONObject rsp = body == null ? new JSONObject() : null;
        if (rsp != null) {
            rsp.put("errorText", errorText);
        }
        session.send(code + TradeProtocol.RSP, error, TradeProtocol.toBody(rsp != null ? rsp : body));
    }

    private void accountRequest(Session session, Account account, int code, JSONObject req) {
        switch (code) {
            case TradeProtocol.BILL_CONFIRM:
                account.billConfirmed = true;
                reply(session, code, 0, "", null);
                sendInitialData(account);
                break;
            case TradeProtocol.PASSWORD_MODIFY: {
                boolean money = "M".equals(req.getString("type"));
                String old = money ? account.moneyPassword : account.password;
                JSONObject rsp = new JSONObject();
                rsp.put("type", money ? "M" : "T");
                int error = 0;
                boolean reset = !money && session.verified && "".equals(req.getString("oldPassword"));
                if (!reset && !old.equals(req.getString("oldPassword"))) {
                    error = ERR_PASSWORD;
                    rsp.put("errorText", "原密码错误");
                } else if (req.getString("newPassword") == null || req.getString("newPassword").length() < 6) {
                    error = ERR_PASSWORD + 1;
                    rsp.put("errorText", "新密码至少6位");
                } else if (money) {
                    account.moneyPassword = req.getString("newPassword");
                } else {
                    account.password = req.getString("newPassword");
                }
                session.send(code + TradeProtocol.RSP, error, TradeProtocol.toBody(rsp));
                break;
            }
            case TradeProtocol.TRUST_DEVICE_QRY:
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(account.trustDevices));
                break;
            case TradeProtocol.TRUST_DEVICE_ADD: {
                String deviceId = req.getString("deviceId");
                boolean exists = false;
                for (UserTrustDevice device : account.trustDevices) {
                    exists |= device.getDeviceId().equals(deviceId);
                }
                if (!exists) {
                    UserTrustDevice device = new UserTrustDevice();
                    device.setUserNo(account.userNo);
                    device.setDeviceId(deviceId);
                    device.setDeviceName(req.getString("deviceName"));
                    account.trustDevices.add(device);
                }
                reply(session, code, exists ? ERR_STATE : 0, exists ? "设备已信任" : "", null);
                break;
            }
            case TradeProtocol.TRUST_DEVICE_DEL: {
                String deviceId = req.getString("deviceId");
                boolean removed = account.trustDevices.removeIf(d -> d.getDeviceId().equals(deviceId));
                reply(session, code, removed ? 0 : ERR_STATE, removed ? "" : "设备不存在", null);
                break;
            }
            case TradeProtocol.SMS_AUTH_CODE: {
                account.smsCode = String.format(Locale.ROOT, "%06d", (System.nanoTime() / 1000) % 1000000);
                TrdSecondCheckCodeRsp rsp = new TrdSecondCheckCodeRsp();
                rsp.setUserNo(account.userNo);
                rsp.setSecondSerialID(account.smsCode);
                rsp.setEffectiveTime(300);
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(rsp));
                break;
            }
            case TradeProtocol.SECOND_CERT: {
                boolean ok = account.smsCode != null && account.smsCode.equals(req.getString("code"));
                session.verified |= ok;
                reply(session, code, ok ? 0 : ERR_CODE, ok ? "" : "验证码错误", null);
                if (ok && session.pendingLogin) {
                    session.pendingLogin = false;
                    openLogin(session, account);
                }
                break;
            }
            case TradeProtocol.VERIFY_IDENTITY: {
                if (account.certificateNo.equals(req.getString("certificateNo"))) {
                    TrdVerifyIdentityRsp rsp = new TrdVerifyIdentityRsp();
                    rsp.setUserNo(account.userNo);
                    rsp.setPhoneNo(account.phone);
                    session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(rsp));
                } else {
                    reply(session, code, ERR_CODE, "证件信息不符", null);
                }
                break;
            }
            case TradeProtocol.RISK_COMMODITY_QRY:
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(account.riskCommodities));
                break;
            case TradeProtocol.RISK_POSITION_QRY: {
                List<TrdRiskTotalPositionQryData> list = new ArrayList<>();
                for (Position p : account.positions.values()) {
                    TrdRiskTotalPositionQryData data = new TrdRiskTotalPositionQryData();
                    data.setUserNo(account.userNo);
                    data.setContractNo(p.contractNo);
                    data.setDirect(p.direct);
                    data.setPositionQty(BigInteger.valueOf(p.qty));
                    data.setOpenPrice(p.avgPrice);
                    data.setDeposit(depositOf(p.contractNo, lastPrice(p.contractNo), p.qty));
                    list.add(data);
                }
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(list));
                break;
            }
            case TradeProtocol.ANALYSIS_REPORT_QRY: {
                double qty = 0;
                double turnover = 0;
                double fee = 0;
                double profit = 0;
                // every fill is booked on the server's trade date (the day it runs): the fills count when that date is in the range asked
                String tradeDate = dataSet.getString("tradeDate");
                List<double[]> matches = tradeDate.compareTo(req.getString("startDate")) >= 0
                        && tradeDate.compareTo(req.getString("endDate")) <= 0 ? account.matchSummary : new ArrayList<>();
                for (double[] m : matches) {
                    qty += m[0];
                    turnover += m[0] * m[1];
                    fee += m[2];
                    profit += m[3];
                }
                JSONObject report = new JSONObject(true);
                report.put("userNo", account.userNo);
                report.put("matchCount", matches.size());
                report.put("matchQty", qty);
                report.put("turnover", turnover);
                report.put("fee", fee);
                report.put("closeProfit", profit);
                report.put("equity", money(account).getDataEx()[33]);
                TrdAnalysisReportQryRsp rsp = new TrdAnalysisReportQryRsp();
                rsp.setCompanyNo(account.companyNo);
                rsp.setUserNo(account.userNo);
                rsp.setReportNo(account.userNo + "_" + req.getString("startDate") + "_" + req.getString("endDate"));
                rsp.setBeginDate(req.getString("startDate"));
                rsp.setEndDate(req.getString("endDate"));
                rsp.setReportState('E');
                rsp.setReportData(report.toJSONString());
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(rsp));
                break;
            }
            case TradeProtocol.EDDA_BANK_QRY: {
                List<EddaUserBankBean> banks = new ArrayList<>();
                for (EddaAuthBean auth : account.eddaAuths) {
                    EddaUserBankBean bank = new EddaUserBankBean();
                    bank.setUserNo(account.userNo);
                    bank.setBankCode(auth.getBankCode());
                    bank.setBankAccount(auth.getBankAccount());
                    bank.setCurrencyNo(auth.getCurrencyNo());
                    for (Object o : dataSet.getJSONArray("eddaBanks")) {
                        if (((JSONObject) o).getString("bankCode").equals(auth.getBankCode())) {
                            bank.setBankName(((JSONObject) o).getString("bankNameCN"));
                        }
                    }
                    banks.add(bank);
                }
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(banks));
                break;
            }
            case TradeProtocol.EDDA_AUTH: {
                if (req.getString("bankAccount") == null || req.getString("bankAccount").isEmpty()) {
                    reply(session, code, ERR_CODE, "银行账号不能为空", null);
                    break;
                }
                EddaAuthBean auth = new EddaAuthBean();
                auth.setUserNo(account.userNo);
                auth.setBankCode(req.getString("bankCode"));
                auth.setBankAccount(req.getString("bankAccount"));
                auth.setAccountHolder(req.getString("accountHolder"));
                auth.setCertificateNo(req.getString("certificateNo"));
                String type = req.getString("certificateType");
                auth.setEddaCertificateType(type == null || type.isEmpty() ? '\0' : type.charAt(0));
                auth.setCurrencyNo(req.getString("currencyNo"));
                auth.setEddaLimitValue(req.getDoubleValue("limitValue"));
                auth.setOperateTime(now());
                auth.setSendStatus('2');
                auth.setErrorText("");
                account.eddaAuths.add(auth);
                TrdEddaAuthRsp rsp = new TrdEddaAuthRsp();
                rsp.setUserNo(account.userNo);
                rsp.setBankCode(auth.getBankCode());
                rsp.setSendStatus(auth.getSendStatus());
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(rsp));
                break;
            }
            case TradeProtocol.EDDA_CASH_INOUT: {
                double value = req.getDoubleValue("cashValue");
                String cashType = req.getString("cashType");
                EddaAuthBean auth = null;
                for (EddaAuthBean a : account.eddaAuths) {
                    if (a.getBankAccount().equals(req.getString("bankAccount"))) {
                        auth = a;
                    }
                }
                TrdEddaCashInoutRsp rsp = new TrdEddaCashInoutRsp();
                rsp.setUserNo(account.userNo);
                rsp.setBankAccount(req.getString("bankAccount"));
                rsp.setCashValue(value);
                int error = 0;
                String text = "";
                if (auth == null) {
                    error = ERR_CODE;
                    text = "银行账户未授权";
                } else if (value <= 0 || value > auth.getEddaLimitValue()) {
                    error = ERR_MONEY;
                    text = "金额超出授权额度";
                }
                rsp.setSendState(error == 0 ? '2' : '4');
                if (error == 0) {
                    boolean out = "O".equals(cashType);
                    account.cashIn += out ? -value : value;
                    EddaCashBean cash = new EddaCashBean();
                    cash.setUserNo(account.userNo);
                    cash.setBankAccount(rsp.getBankAccount());
                    cash.setCurrencyNo(req.getString("currencyNo"));
                    cash.setCashType(out ? 'O' : 'I');
                    cash.setCashValue(value);
                    cash.setOperateTime(now());
                    cash.setSendState('2');
                    cash.setRemark("");
                    account.eddaCash.add(cash);
                }
                JSONObject body = (JSONObject) JSON.toJSON(rsp);
                body.put("errorText", text);
                session.send(code + TradeProtocol.RSP, error, TradeProtocol.toBody(body));
                if (error == 0) {
                    pushMoney(account);
                }
                break;
            }
            case TradeProtocol.EDDA_AUTH_STATEMENT:
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(account.eddaAuths));
                break;
            case TradeProtocol.EDDA_CASH_STATEMENT:
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(account.eddaCash));
                break;
            case TradeProtocol.GM_CERT_QRY:
                session.send(code + TradeProtocol.RSP, 0, TradeProtocol.toBody(account.gmCerts));
                break;
            case TradeProtocol.GM_CERT_DELAY:
                for (JSONObject cert : account.gmCerts) {
                    cert.put("certAfter", "2028-12-31T23:59:59");
                }
                reply(session, code, 0, "", null);
                break;
            case TradeProtocol.GM_CERT_REVOKE:
                account.gmCerts.removeIf(cert -> cert.getString("certID").equals(req.getString("certId")));
                reply(session, code, 0, "", null);
                break;
            case TradeProtocol.GM_CERT_RESET_PIN:
                reply(session, code, 0, "", null);
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ connection

    private final class Session extends Thread {
        private final Socket socket;
        private OutputStream out;
        Account account;
        boolean authOnly;
        boolean verified;
        boolean pendingLogin;
        private int seq = 1;

        Session(Socket socket) {
            super("StubTradeServer-session");
            setDaemon(true);
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] lenBytes = new byte[4];
                while (true) {
                    in.readFully(lenBytes);
                    int len = ByteBuffer.wrap(lenBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    byte[] packet = new byte[len];
                    in.readFully(packet);
                    if (len < CspSessionHead.HEAD_LENGTH) {
                        continue;
                    }
                    CspSessionHead head = new CspSessionHead(packet);
                    byte[] body = new byte[len - CspSessionHead.HEAD_LENGTH];
                    System.arraycopy(packet, CspSessionHead.HEAD_LENGTH, body, 0, body.length);
                    onRequest(this, head.getProtocolCode(), body);
                }
            } catch (IOException e) {
                close();
            } catch (RuntimeException e) {
                e.printStackTrace();
                close();
            }
        }

        void send(int code, int errorCode, byte[] body) {
            send(code, errorCode, body, 1, body.length);
        }

        synchronized void send(int code, int errorCode, byte[] body, int fieldCount, int fieldSize) {
            if (out == null) {
                return;
            }
            CspSessionHead head = CspSessionHead.getCspSessionHead(code, '\u0002', fieldSize, seq++);
            head.setFieldCount(fieldCount);
            head.setErrorCode(errorCode);
            byte[] headBytes = head.toBytes();
            ByteBuffer frame = ByteBuffer.allocate(4 + headBytes.length + body.length).order(ByteOrder.LITTLE_ENDIAN);
            frame.putInt(headBytes.length + body.length).put(headBytes).put(body);
            try {
                out.write(frame.array());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            sessions.remove(this);
            synchronized (StubTradeServer.this) {
                if (account != null && account.session == this) {
                    account.session = null;
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
