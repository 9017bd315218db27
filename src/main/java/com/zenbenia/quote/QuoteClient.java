package com.zenbenia.quote;

import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.ContractSortData;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.quote.bean.LoginRequest;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.MinuteHisContainer;
import com.zenbenia.quote.history.TickHisContainer;
import com.zenbenia.quote.history.TimeBucketIndex;
import com.zenbenia.quote.model.CurrencyInfo;
import com.zenbenia.quote.model.ExchangeInfo;
import com.zenbenia.quote.model.QuoteLoginState;
import com.zenbenia.quote.model.ContractSnapshot;
import com.zenbenia.quote.model.QuoteStateInfo;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Function: 实时行情连接：登录、码表资料查询、订阅与快照分发、合约排序
 */
final class QuoteClient extends SocketDispatcher {

    static final int LOGIN = 1;
    static final int LOGIN_RSP = 2;
    static final int LOGOUT = 3;
    static final int QRY_EXCHANGE = 256;
    static final int QRY_CURRENCY = 258;
    static final int QRY_COMMODITY = 260;
    static final int QRY_CONTRACT = 262;
    static final int QRY_EXPIRY = 264;
    static final int QRY_CHARGE = 266;
    static final int QRY_RIGHT = 268;
    static final int QRY_MAIN = 270;
    static final int SUBSCRIBE = 512;
    static final int SNAPSHOT = 513;
    static final int SORT = 2880;
    static final int SORT_RSP = 2881;

    /**
     * 查询协议号与完成后置位的初始化状态位（8 为 HTTP 码表）
     */
    private static final int[][] QUERIES = {
            {QRY_EXCHANGE, 1}, {QRY_CURRENCY, 2}, {QRY_COMMODITY, 4}, {QRY_CONTRACT, 16},
            {QRY_EXPIRY, 32}, {QRY_CHARGE, 64}, {QRY_RIGHT, 128}, {QRY_MAIN, 256}};

    /**
     * 当前行情连接的地址
     */
    AddrInfo addrInfo;

    private volatile int sessionId;

    synchronized int nextSessionId() {
        if (sessionId == 0) {
            sessionId = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        }
        return sessionId++;
    }

    void login() {
        QuoteLoginState state = QuoteData.InstanceHolder.getInstance().getDataManager();
        LoginRequest request = new LoginRequest();
        request.clientType = 'A';
        request.appInfo = "epolestar v9.3";
        request.loginName = state.loginNo == null ? "" : state.loginNo;
        request.loginPassword = state.password == null ? "" : state.password;
        state.setState(1);
        sendTcpMsg('1', CspSessionHead.getCspSessionHead(LOGIN, '\u0002', 124, nextSessionId()),
                request.beanToByte());
    }

    void logout() {
        QuoteLoginState state = QuoteData.InstanceHolder.getInstance().getDataManager();
        CspSessionHead head = CspSessionHead.getCspSessionHead(LOGOUT, '\u0002', 21, nextSessionId());
        head.setAuthCode(state.serverLoginNo);
        sendTcpMsg('1', head, text(state.serverLoginNo, 21));
        state.reset();
        QuoteEvent.Builder builder = new QuoteEvent.Builder(2);
        builder.setUserNo(state.loginNo);
        sendEvent(builder.buildEvent());
    }

    /**
     * 订阅（sub 为 true）或退订一个合约的实时行情
     */
    void updateSubscription(String contractNo, boolean sub) {
        ByteBuffer buffer = ByteBuffer.allocate(52);
        buffer.put(text(contractNo, 51));
        buffer.put((byte) (sub ? 'S' : 'U'));
        sendTcpMsg('1', CspSessionHead.getCspSessionHead(SUBSCRIBE, '\u0002', 52, nextSessionId()),
                buffer.array());
    }

    /**
     * 定长字符串字段，末尾补 0
     */
    private static byte[] text(String s, int len) {
        byte[] result = new byte[len];
        if (s != null) {
            byte[] src = s.getBytes(ApiStruct.CHARSET);
            System.arraycopy(src, 0, result, 0, Math.min(src.length, len - 1));
        }
        return result;
    }

    @Override
    public void connectFail(int errCode) {
        QuoteEvent.Builder builder = new QuoteEvent.Builder(3);
        builder.setSrvErrorCode(errCode);
        sendEvent(builder.buildEvent());
        EsLog.e("EsQuoteClient", "行情地址连接失败，返回错误码：" + errCode);
    }

    @Override
    public int dispatch(char type, byte[] buf) {
        if (type == 'C') {
            EsLog.v("EsQuoteClient", "dispatch connect");
            sendEvent(new QuoteEvent.Builder(1).buildEvent());
            login();
            return 0;
        }
        if (type == 'D' || type == 'S') {
            EsLog.v("EsQuoteClient", "dispatch disconnect");
            QuoteData.InstanceHolder.getInstance().getDataManager().reset();
            sendEvent(new QuoteEvent.Builder(2).buildEvent());
            return 0;
        }
        if (type == 'F') {
            connectFail(1);
            return 0;
        }
        if (buf == null || buf.length < CspSessionHead.HEAD_LENGTH) {
            return 0;
        }
        byte[] headBytes = new byte[CspSessionHead.HEAD_LENGTH];
        System.arraycopy(buf, 0, headBytes, 0, headBytes.length);
        byte[] body = new byte[buf.length - headBytes.length];
        System.arraycopy(buf, headBytes.length, body, 0, body.length);
        CspSessionHead head = new CspSessionHead(headBytes);

        int protocol = head.getProtocolCode();
        switch (protocol) {
            case LOGIN_RSP:
                onLogin(head, body);
                break;
            case SNAPSHOT:
                onSnapshot(head, body);
                break;
            case SORT_RSP:
                onSort(head, body);
                break;
            default:
                onQueryData(protocol - 1, head, body);
                break;
        }
        return 0;
    }

    private void onLogin(CspSessionHead head, byte[] body) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        QuoteLoginState state = quoteData.getDataManager();
        int errorCode = (int) head.getErrorCode();
        String userNo = ParseUtil.wrap(body).getString(21);
        state.errorCode = errorCode;
        if (errorCode != 0) {
            state.setState(0);
        } else {
            state.serverLoginNo = userNo;
            state.setState(2);
        }

        boolean account = state.loginNo != null && !state.loginNo.isEmpty();
        if (account) {
            QuoteEvent.Builder loginBuilder = new QuoteEvent.Builder(122);
            loginBuilder.setSrvErrorCode(errorCode);
            loginBuilder.setUserNo(userNo);
            sendEvent(loginBuilder.buildEvent());
        }
        if (errorCode != 0) {
            // 匿名登录失败即初始化失败，行情账号登录失败只通知结果
            if (!account) {
                QuoteEvent.Builder builder = new QuoteEvent.Builder(4);
                builder.setSrvErrorCode(errorCode);
                sendEvent(builder.buildEvent());
            }
            return;
        }

        for (int[] query : QUERIES) {
            if ((quoteData.quoteInitStatus & query[1]) == 0) {
                sendTcpMsg('1', CspSessionHead.getCspSessionHead(query[0], '\u0002', 0, nextSessionId()),
                        new byte[0]);
            }
        }
        // 重连后恢复已有的订阅
        for (String contractNo : new ArrayList<>(quoteData.statusBits.keySet())) {
            updateSubscription(contractNo, true);
        }
        QuoteEvent.Builder builder = new QuoteEvent.Builder(33);
        builder.setUserNo(userNo);
        sendEvent(builder.buildEvent());
    }

    private static int fieldCount(CspSessionHead head, byte[] body) {
        int size = head.getFieldSize();
        if (size <= 0) {
            return 0;
        }
        return Math.min(head.getFieldCount(), body.length / size);
    }

    private void onQueryData(int query, CspSessionHead head, byte[] body) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        int size = head.getFieldSize();
        int count = fieldCount(head, body);
        ParseUtil parser = ParseUtil.wrap(body);
        int bit = 0;
        for (int[] item : QUERIES) {
            if (item[0] == query) {
                bit = item[1];
            }
        }
        if (bit == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            parser.moveTo(i * size);
            switch (query) {
                case QRY_EXCHANGE: {
                    ExchangeInfo info = new ExchangeInfo();
                    info.exchangeNo = parser.getString(11);
                    info.exchangeName = parser.getString(51);
                    quoteData.marketDataMap.put(info.exchangeNo, info);
                    break;
                }
                case QRY_CURRENCY: {
                    CurrencyInfo info = new CurrencyInfo();
                    info.currencyNo = parser.getString(11);
                    info.exchangeRate = parser.getDouble();
                    info.interestRate = parser.getDouble();
                    quoteData.snapshotMap.put(info.currencyNo, info);
                    break;
                }
                case QRY_COMMODITY:
                    readCommodity(quoteData, parser);
                    break;
                case QRY_CONTRACT: {
                    String contractNo = parser.getString(51);
                    quoteData.contractNameMap.put(contractNo, parser.getString(51));
                    quoteData.priceCache.put(contractNo, parser.getDouble());
                    break;
                }
                case QRY_EXPIRY: {
                    String seriesNo = parser.getString(51);
                    quoteData.getExpiryDateMap().put(seriesNo, parser.getUnsignedInt());
                    break;
                }
                case QRY_CHARGE: {
                    String exchangeNo = parser.getString(11);
                    quoteData.pendingBuilderMap.put(exchangeNo, new StringBuilder(parser.getString(201)));
                    break;
                }
                case QRY_RIGHT: {
                    QuoteStateInfo info = new QuoteStateInfo();
                    info.contractNo = parser.getString(11);
                    info.tradeState = parser.getChar();
                    quoteData.getStateMap().put(info.contractNo, info);
                    break;
                }
                case QRY_MAIN: {
                    String alias = parser.getString(51);
                    quoteData.realContractNoMap.put(alias, parser.getString(51));
                    break;
                }
                default:
                    break;
            }
        }
        if (head.getChain() == '0') {
            if (query == QRY_COMMODITY) {
                linkTargets(quoteData);
            }
            quoteData.updateQuoteInitStatus(bit);
        }
    }

    private static void readCommodity(QuoteData quoteData, ParseUtil parser) {
        Commodity commodity = new Commodity();
        String commodityNo = parser.getString(21);
        commodity.setCommodityNo(commodityNo);
        commodity.setCommodityName(parser.getString(51));
        String exchangeNo = parser.getString(11);
        commodity.setExchange(exchangeNo);
        commodity.setCurrency(parser.getString(11));
        commodity.setPriceNume(parser.getDouble());
        commodity.setPriceDeno(parser.getInt());
        commodity.setPriceTick(parser.getDouble());
        commodity.setPricePrec(parser.getShort());
        commodity.setPriceMultiple((float) parser.getDouble());
        commodity.setTradeDot(parser.getDouble());
        commodity.setCoverMode(parser.getChar());
        String target = parser.getString(21);
        if (!target.isEmpty()) {
            Commodity placeholder = new Commodity();
            placeholder.setCommodityNo(target);
            commodity.setTargetCommodity1(placeholder);
        }
        commodity.setOperators(parser.getChar(), parser.getChar(), parser.getChar());
        commodity.setQtyProps(parser.getInt(), parser.getInt(), parser.getInt(), parser.getInt());

        quoteData.commodityMap.put(commodityNo, commodity);
        quoteData.commodityNameMap.put(commodityNo, commodity.getCommodityName());
        List<String> commodities = quoteData.groupedContractNos.get(exchangeNo);
        if (commodities == null) {
            commodities = new ArrayList<>();
            quoteData.groupedContractNos.put(exchangeNo, commodities);
        }
        if (!commodities.contains(commodityNo)) {
            commodities.add(commodityNo);
        }
        String[] parts = commodityNo.split("\\|");
        if (parts.length >= 3) {
            quoteData.contractNoSet.add(parts[2]);
        }
    }

    /**
     * 期权商品的标的商品在全部商品收齐后再关联
     */
    private static void linkTargets(QuoteData quoteData) {
        for (Commodity commodity : quoteData.commodityMap.values()) {
            Commodity target = commodity.getTargetCommodity1();
            if (target != null) {
                Commodity real = quoteData.commodityMap.get(target.getCommodityNo());
                if (real != null) {
                    commodity.setTargetCommodity1(real);
                }
            }
        }
    }

    private void onSnapshot(CspSessionHead head, byte[] body) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        int size = head.getFieldSize();
        int count = fieldCount(head, body);
        ParseUtil parser = ParseUtil.wrap(body);
        for (int i = 0; i < count; i++) {
            parser.moveTo(i * size);
            String contractNo = parser.getString(51);
            ContractSnapshot snap = quoteData.getSnapshot(contractNo);
            BigInteger timestamp;
            synchronized (snap) {
                long low = parser.getUnsignedInt();
                long high = parser.getUnsignedInt();
                timestamp = BigInteger.valueOf((high << 32) | low);
                snap.tradeDate = parser.getUnsignedInt();
                snap.lastPrice = parser.getDouble();
                snap.preSettlePrice = parser.getDouble();
                snap.preClosingPrice = parser.getDouble();
                snap.openPrice = parser.getDouble();
                snap.highPrice = parser.getDouble();
                snap.lowPrice = parser.getDouble();
                snap.settlePrice = parser.getDouble();
                snap.limitUpPrice = parser.getDouble();
                snap.limitDownPrice = parser.getDouble();
                snap.turnover = parser.getDouble();
                snap.lastQty = BigInteger.valueOf((long) parser.getDouble());
                snap.setTotalQty(BigInteger.valueOf((long) parser.getDouble()));
                snap.position = BigInteger.valueOf((long) parser.getDouble());
                snap.prePosition = BigInteger.valueOf((long) parser.getDouble());
                for (int level = 0; level < ContractSnapshot.DEPTH; level++) {
                    snap.buyPrices[level] = parser.getDouble();
                    snap.buyQtys[level] = BigInteger.valueOf((long) parser.getDouble());
                    snap.sellPrices[level] = parser.getDouble();
                    snap.sellQtys[level] = BigInteger.valueOf((long) parser.getDouble());
                }
                snap.impliedVolatility = parser.getDouble();
                snap.setTimestamp(timestamp);
            }
            updateHistory(quoteData, contractNo, snap, timestamp);
            QuoteEvent.Builder builder = new QuoteEvent.Builder(32);
            builder.setContractNo(contractNo);
            sendEvent(builder.buildEvent());
            quoteData.updateArbitrageBet(contractNo, new HashSet<>(Arrays.asList('B', 'S', 'N')), timestamp);
        }
    }

    /**
     * 订阅了历史行情的合约，用快照更新最新一根 K 线、分钟线与分笔；K 线与分钟线以 '\0' 通知就地刷新（带类型的 64 表示历史数据到达）
     */
    private void updateHistory(QuoteData quoteData, String contractNo, ContractSnapshot snap, BigInteger timestamp) {
        Integer bits = quoteData.statusBits.get(contractNo);
        if (bits == null || (bits & 14) == 0 || snap.contract == null || snap.contract.getCommodity() == null) {
            return;
        }
        TimeBucketIndex index = quoteData.getDetailBySession(snap.contract.getCommodity().getCommodityNo(),
                timestamp.longValue());
        if (index == null) {
            return;
        }
        HisQuoteTimeBucket bucket = index.getBucketAt(TimeBucketIndex.toMinuteOfDay(timestamp.longValue() % 1000000000L));
        if (bucket == null) {
            return;
        }
        BigInteger volume = snap.getTotalQty();
        HisLineContainer day = quoteData.getQuoteData(contractNo);
        if (day != null && day.updateBarFromSnapshot(timestamp, volume, snap, bucket)) {
            postHisUpdate(contractNo, '\0');
        }
        MinuteHisContainer minute = quoteData.getMinuteData(contractNo);
        if (minute != null && minute.updateBarFromSnapshot(timestamp, volume, snap, bucket)) {
            postHisUpdate(contractNo, '\0');
        }
        TickHisContainer tick = quoteData.getHisQuote(contractNo);
        if (tick != null && tick.calHisQuote(timestamp, volume, snap, bucket)) {
            postHisUpdate(contractNo, 'T');
        }
    }

    private void postHisUpdate(String contractNo, char kLineType) {
        HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(64);
        builder.setContractNo(contractNo);
        builder.setKLineType(kLineType);
        sendEvent(builder.buildEvent());
    }

    private void onSort(CspSessionHead head, byte[] body) {
        ParseUtil parser = ParseUtil.wrap(body);
        ContractSortInfo info = new ContractSortInfo();
        info.setSortField(parser.getChar());
        int count = parser.getInt();
        List<ContractSortData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ContractSortData data = new ContractSortData();
            data.setContractNo(parser.getString(51));
            data.setValue(parser.getDouble());
            list.add(data);
        }
        info.setCount(count);
        info.setSortData(list);
        QuoteEvent.Builder builder = new QuoteEvent.Builder(37);
        builder.setData(info);
        builder.setSessionId(String.valueOf(head.getSessionId()));
        sendEvent(builder.buildEvent());
    }
}
