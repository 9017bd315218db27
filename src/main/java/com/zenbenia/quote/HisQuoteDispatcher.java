package com.zenbenia.quote;

import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.SigmaData;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.AddressHelper;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.quote.bean.CommodityTimeBucketRequest;
import com.zenbenia.quote.model.HisQuoteBar;
import com.zenbenia.quote.bean.HisQuoteRequest;
import com.zenbenia.quote.bean.KLineRecord;
import com.zenbenia.quote.bean.LoginRequest;
import com.zenbenia.quote.model.QuoteLoginState;
import com.zenbenia.quote.bean.TickData;
import com.zenbenia.quote.bean.TimeBucketRequest;
import com.zenbenia.quote.model.TradeSession;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.HisMinContainer;
import com.zenbenia.quote.history.QuoteSeriesBuffer;
import com.zenbenia.quote.history.TickHisContainer;
import com.zenbenia.quote.history.TimeBucketIndex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Function: 历史行情连接的请求发送与回包分发
 */

public final class HisQuoteDispatcher extends SocketDispatcher {

    /**
     * 当前行情连接的地址
     */
    AddrInfo addrInfo;

    /**
     * 行情查询监听器
     */
    QuoteQueryListener listener;

    private volatile int sessionId;

    /**
     * 合约别名映射
     */
    private Map<String, String> contractAliases;

    /**
     * 比较两个K线数据的序号大小
     *
     * @param a 左侧比较对象
     * @param b 右侧比较对象
     * @return 比较结果，负数表示左侧小于右侧，正数表示左侧大于右侧
     */
    private static int compareKLines(KLineRecord a, KLineRecord b) {
        if (a != null && b != null) {
            return a.kLineIndex - b.kLineIndex;
        }

        return 0;
    }

    /**
     * 请求历史行情K线
     *
     * @param contractNo  合约编号
     * @param sessionId   会话Id
     * @param begin       开始时间
     * @param end         结束时间
     * @param count       请求行数
     * @param periodType  K线类型（天、分钟、Tick）
     * @return sendTcpMsg的返回值
     */
    private int sendHisQuery(String contractNo, int sessionId, long begin, long end, int count, char periodType) {
        CspSessionHead sessionHead = CspSessionHead.getCspSessionHead(
                2832, '\u0002',
                72, sessionId);

        HisQuoteRequest request = new HisQuoteRequest();
        request.count = count;
        request.contractNo = contractNo;
        request.kLineType = periodType;
        request.beginTime = begin;
        request.endTime = end;

        return sendTcpMsg('1', sessionHead, request.beanToByte());
    }

    /**
     * 按包体长度限定可读取的记录数
     *
     * @param available 记录区可用字节数
     * @param itemSize  每条记录的长度
     * @param readSize  每条记录实际读取的字节数
     * @param count     包头中的记录数
     * @return 包体内能完整读取的记录数
     */
    private static int fitCount(int available, int itemSize, int readSize, int count) {
        if (count <= 0 || itemSize <= 0 || available < readSize) {
            return 0;
        }
        return Math.min(count, (available - readSize) / itemSize + 1);
    }

    private void sendStruct(int protocol, Class<? extends ApiStruct> containerClazz, int structSize) {
        ApiStruct struct = null;
        try {
            struct = containerClazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        if (struct == null) {
            return;
        }

        CspSessionHead sessionHead = CspSessionHead.getCspSessionHead(
                protocol, '\u0002',
                structSize, nextSessionId());

        sendTcpMsg('1', sessionHead, struct.beanToByte());
    }

    private void putAlias(String originalNo, String aliasNo) {
        if (contractAliases == null) {
            contractAliases = new ConcurrentHashMap<>();
        }

        if (TextUtils.isEmpty(contractAliases.get(originalNo))) {
            contractAliases.put(originalNo, aliasNo);
        }
    }

    private void resetAddress() {
        List<AddrInfo> addrInfos = getHisQuoteAddress();
        if (addrInfos.size() < 2) {
            return;
        }

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            EsLog.e("EsHisQuoteDispatcher", "sleep exception: " + e);
            return;
        }

        new AddressHelper().selectAddress(addrInfos, new AddressHelper.SocketCallback() {
            @Override
            public void onSelectAddr(AddrInfo addr) {
                int ret = HisQuoteDispatcher.this.resetAddress(addr.getIp(), addr.getPort());
                if (ret == 0) {
                    addrInfo = null;
                }
                EsLog.d("EsHisQuoteDispatcher", "change address to " + addr + " , ret = " + ret);
            }

            @Override
            public void onSelectFail(int errorCode) {}
        });
    }

    /**
     * 处理Sigma回包，转换为SigmaData后发送事件
     *
     * @param body  回包数据
     */
    private void handleSigmaData(byte[] body) {
        ParseUtil parseUtil = ParseUtil.wrap(body);
        parseUtil.getInt();
        String contractNo = parseUtil.getString(51);
        char kLineType = parseUtil.getChar();
        QuoteSeriesBuffer dataBuffer = QuoteData.InstanceHolder.getInstance().getOrderBook(contractNo);
        if (dataBuffer == null) {
            return;
        }
        List<KLineRecord> records = new ArrayList<>();

        if (kLineType == 'T') {
            records = dataBuffer.buildSortedBars();
        } else if (kLineType == 'D') {
            records = dataBuffer.getBars();
        }

        List<SigmaData> sigmaDatas = new ArrayList<>();

        for (KLineRecord data : records) {
            SigmaData sigmaData = new SigmaData();

            sigmaData.setContractId(data.contractId);
            sigmaData.setTradeDate(data.tradeDate);
            sigmaData.setkLineType(data.kLineType);
            sigmaData.setkLineIndex(data.kLineIndex);
            sigmaData.setTheoryPrice(data.theoryPrice);
            sigmaData.setDateTimeStamp(data.dateTimeStamp);
            sigmaData.setSigma(data.sigma);
            sigmaDatas.add(sigmaData);
        }

        HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(5889);
        builder.setContractNo(contractNo);
        builder.setKLineType(kLineType);
        builder.setData(sigmaDatas);
        sendEvent(builder.buildEvent());
        QuoteData.InstanceHolder.getInstance().postHisQuoteEvent(
                contractNo, 0L, kLineType, 5889);
    }

    private static void handleTimeBuckets(byte[] body, CspSessionHead header) {
        int itemSize = header.getFieldSize();
        int count = fitCount(body.length, itemSize, 17, header.getFieldCount());

        ParseUtil parseUtil = ParseUtil.wrap(body);

        for (int i = 0; i < count; i++) {
            parseUtil.moveTo(i * itemSize);

            String contractNo = parseUtil.getString(11);
            TimeBucketIndex detail = QuoteData.InstanceHolder.getInstance().getDetail(contractNo);

            long bucketBegin = parseUtil.getUnsignedInt();
            char tradeState = parseUtil.getChar();
            char dateFlag = parseUtil.getChar();

            HisQuoteTimeBucket bucket = new HisQuoteTimeBucket();
            bucket.setBeginTime(bucketBegin);
            bucket.setTradeState(tradeState);
            bucket.setDateFlag(dateFlag);

            detail.addBucket(bucket);
        }
    }

    private String resolveAlias(String aliasNo) {
        if (contractAliases == null) {
            return aliasNo;
        }

        String orgNo = contractAliases.get(aliasNo);

        if (TextUtils.isEmpty(orgNo)) {
            return aliasNo;
        }

        return orgNo;
    }

    private static void handleContractNames(byte[] body, CspSessionHead header) {
        int itemSize = header.getFieldSize();
        int count = fitCount(body.length, itemSize, 32, header.getFieldCount());

        ParseUtil parseUtil = ParseUtil.wrap(body);

        Map<String, String> contractNoByKey =
                QuoteData.InstanceHolder.getInstance().contractNoByKey;

        for (int i = 0; i < count; i++) {
            parseUtil.moveTo(i * itemSize);

            String key = parseUtil.getString(21);
            String contractNo = parseUtil.getString(11);

            if (!contractNoByKey.containsKey(key)) {
                contractNoByKey.put(key, contractNo);
            }
        }
    }

    private static void handleTradeRecords(byte[] body, CspSessionHead header) {
        int itemSize = header.getFieldSize();
        int count = fitCount(body.length, itemSize, 40, header.getFieldCount());

        ParseUtil parseUtil = ParseUtil.wrap(body);

        for (int i = 0; i < count; i++) {
            parseUtil.moveTo(i * itemSize);

            String contractNo = parseUtil.getString(21);
            List<TradeSession> priceRules =
                    QuoteData.InstanceHolder.getInstance().getPriceRules(contractNo);

            if (priceRules == null) {
                continue;
            }

            String begin = parseUtil.getString(11);
            long date = parseUtil.getUnsignedInt();
            long time = parseUtil.getUnsignedInt();

            TradeSession tradeSession = new TradeSession();

            tradeSession.date = date;
            tradeSession.time = time;
            tradeSession.begin = begin;
            priceRules.add(tradeSession);
        }
    }

    private static void handleKLineRecords(byte[] body, CspSessionHead header) {
        if (body.length < 52) {
            return;
        }
        int itemSize = header.getFieldSize();
        int size = fitCount(body.length - 52, itemSize, itemSize, header.getFieldCount());
        ParseUtil parseUtil = ParseUtil.wrap(body);
        String contractNo = parseUtil.getString(51);
        char kLineType = parseUtil.getChar();
        QuoteSeriesBuffer orderBook = QuoteData.InstanceHolder.getInstance()
                .getOrderBook(contractNo);

        if (orderBook == null) {
            return;
        }

        List<KLineRecord> hisQuoteBars = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            byte[] subBody = parseUtil.getBytes(itemSize);
            KLineRecord record = new KLineRecord();
            record.byteToBean(subBody);

            if (kLineType == 'T') {
                orderBook.addBar(record);
            } else {
                hisQuoteBars.add(record);
            }
        }

        // 没有需要排序的数据，直接返回
        if (hisQuoteBars.size() == 0) {
            return;
        }

        Collections.sort(hisQuoteBars, HisQuoteDispatcher::compareKLines);

        if (kLineType == 'D') {
            orderBook.addBars(hisQuoteBars);
        }
    }

    private void handleQuoteUpdate(byte[] body, CspSessionHead header) {
        if (body.length < 52) {
            return;
        }
        int itemSize = header.getFieldSize();
        int count = fitCount(body.length - 52, itemSize, itemSize, header.getFieldCount());
        ParseUtil parseUtil = ParseUtil.wrap(body);

        String orgNo = parseUtil.getString(51);
        char kLineType = parseUtil.getChar();
        String contractNo = resolveAlias(orgNo);

        if (kLineType == 'T') {
            TickHisContainer container = QuoteData.InstanceHolder
                    .getInstance().getHisQuote(contractNo);
            if (container == null) {
                return;
            }

            List<TickData> ticks = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                byte[] itemBody = parseUtil.getBytes(itemSize);
                TickData tick = new TickData(itemBody);
                ticks.add(tick);
            }

            if (container.addAllTicks(ticks) && listener != null) {
                EsLog.v("EsHisQuoteDispatcher", "tick re query quote for " + contractNo);
                listener.qryQuote(contractNo);
            }
        } else if (kLineType == 'M') {
            long sessionId = header.getSessionId();
            HisMinContainer container = QuoteData.InstanceHolder.getInstance()
                    .getDepthCache(orgNo, sessionId);
            if (container != null) {
                for (int i = 0; i < count; i++) {
                    byte[] itemBody = parseUtil.getBytes(itemSize);
                    HisQuoteBar bar = new HisQuoteBar(itemBody);
                    bar.contractNo = orgNo;
                    bar.kLineType = kLineType;
                    container.addPendingQuote(bar, (int) sessionId);
                }
                return;
            }

            HisLineContainer minuteContainer = QuoteData.InstanceHolder
                    .getInstance().getMinuteData(contractNo);
            if (minuteContainer == null) {
                return;
            }

            for (int i = 0; i < count; i++) {
                byte[] itemBody = parseUtil.getBytes(itemSize);
                HisQuoteBar bar = new HisQuoteBar(itemBody);
                bar.contractNo = orgNo;
                bar.kLineType = kLineType;

                if (minuteContainer.addQuote(bar, (int) sessionId) && listener != null) {
                    EsLog.v("EsHisQuoteDispatcher", "min re query quote for " + contractNo);
                    listener.qryQuote(contractNo);
                }
            }
            minuteContainer.mergeCachedQuotes();
            minuteContainer.onSessionEnd(header.getChain(), header.getSessionId());
        } else {
            HisLineContainer container = QuoteData.InstanceHolder
                    .getInstance().getQuoteData(contractNo);
            if (container == null) {
                return;
            }

            long sessionId = header.getSessionId();
            for (int i = 0; i < count; i++) {
                byte[] itemBody = parseUtil.getBytes(itemSize);
                HisQuoteBar bar = new HisQuoteBar(itemBody);
                bar.contractNo = orgNo;
                bar.kLineType = kLineType;

                container.addQuote(bar, (int) sessionId);
            }
            container.mergeCachedQuotes();
            container.onSessionEnd(header.getChain(), header.getSessionId());
        }
    }

    /**
     * 获取下一个会话序号，首次以当天日期初始化
     *
     * @return 当前会话序号
     */
    synchronized int nextSessionId() {
        if (sessionId == 0) {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
                    Locale.getDefault());
            try {
                sessionId = Integer.parseInt(dateFormat.format(now));
            } catch (NumberFormatException e) {
                EsLog.e("EsHisQuoteDispatcher", "getSessionId ", e);
            }
        }

        return sessionId ++;
    }

    /**
     * 历史行情分片查询
     *
     * @return sendTcpMsg的返回值
     */
    int sendQuery(String contractNo, int sessionId, long end, int count, char type) {
        return sendHisQuery(contractNo, sessionId,
                0, end, count, type);
    }

    /**********************************************************************************************/
    /** public methods **/
    /**********************************************************************************************/
    public void requestKLines(HisLineContainer line, long start, long end,
                              int sessionId, int count, boolean resume) {
        if (line == null) {
            return;
        }
        if (sessionId == 0) {
            sessionId = nextSessionId();
        }

        if (resume && !line.recordRequest(sessionId, end, count)) {
            return;
        }

        String contractNo = line.getPendingKey();
        if (sendHisQuery(contractNo,
                sessionId, start, end, count, line.periodType) > 0) {
            line.scheduleClear();
            putAlias(contractNo, line.getContractNo());
        }
    }

    public void requestTicks(TickHisContainer tick, long end, int session, int count) {
        if (tick == null) {
            return;
        }
        if (session == 0) {
            session = nextSessionId();
        }
        if (!tick.setCursor(session, end, count)) {
            return;
        }

        String contractNo = tick.getContractNo();
        String alias = contractNo;
        if (sendQuery(alias, session, end, count, 'T') > 0) {
            putAlias(alias, tick.getContractNo());
        }
    }

    public void resetAlias(String contractNo) {
        if (contractAliases == null) {
            return;
        }

        for (String key : contractAliases.keySet()) {
            if (contractNo.equals(contractAliases.get(key))) {
                contractAliases.put(key, "");
            }
        }
    }

    @Override
    public void connectFail(int errCode) {
        HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(3);
        builder.setSrvErrorCode(errCode);
        sendEvent(builder.buildEvent());

        EsLog.e("EsHisQuoteDispatcher", "历史行情地址连接失败，返回错误码：3");
    }

    @Override
    public int dispatch(char chainType, byte[] contentBuffer) {
        if (chainType == 'C') {
            EsLog.v("EsHisQuoteDispatcher", "dispatch connect");

            sendEvent(new HisQuoteEvent.Builder(1).buildEvent());

            LoginRequest loginRequest = new LoginRequest();
            loginRequest.clientType = 'A';
            loginRequest.appInfo = "epolestar v9.3";

            QuoteLoginState dataManager = QuoteData.InstanceHolder.getInstance().getDataManager();
            String loginName = "";
            String loginPassword = "";
            if (dataManager != null) {
                loginName = dataManager.loginName;
                loginPassword = dataManager.loginPassword;
            }
            loginRequest.loginName = loginName;
            loginRequest.loginPassword = loginPassword;

            CspSessionHead sessionHead = CspSessionHead.getCspSessionHead(
                    4, '\u0002',
                    124, nextSessionId());

            sendTcpMsg('1', sessionHead, loginRequest.beanToByte());
            return 0;
        }

        if (chainType == 'D') {
            EsLog.v("EsHisQuoteDispatcher", "dispatch disconnect");
            sendEvent(new HisQuoteEvent.Builder(2).buildEvent());

            // 当前链接断开后重新启动连接
            EsDataApi.startUpHisQuote();
            return 0;
        }

        if (chainType == 'S') {
            EsLog.v("EsHisQuoteDispatcher", "dispatch reset");
            sendEvent(new HisQuoteEvent.Builder(2).buildEvent());

            resetAddress();
            return 0;
        }

        if (chainType == 'F') {
            EsLog.v("EsHisQuoteDispatcher", "dispatch connect fail");
            connectFail(1);
            return 0;
        }

        if (contentBuffer == null || contentBuffer.length < CspSessionHead.HEAD_LENGTH) {
            return 0;
        }

        byte[] header = new byte[CspSessionHead.HEAD_LENGTH];
        System.arraycopy(contentBuffer, 0, header, 0, CspSessionHead.HEAD_LENGTH);
        byte[] bodyBuffer = new byte[contentBuffer.length - CspSessionHead.HEAD_LENGTH];
        System.arraycopy(contentBuffer, CspSessionHead.HEAD_LENGTH,
                bodyBuffer, 0, bodyBuffer.length);
        CspSessionHead sessionHead = new CspSessionHead(header);

        int dataType = sessionHead.getProtocolCode();
        EsLog.v("EsHisQuoteDispatcher", "dispatch data code = "
                + Integer.toHexString(dataType) + ", error code = " + sessionHead.getErrorCode());

        switch (dataType) {
            case 5:
                HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(65);
                builder.setSrvErrorCode((int) sessionHead.getErrorCode());
                sendEvent(builder.buildEvent());

                int status = QuoteData.InstanceHolder.getInstance().getHisQuoteStatus();
                // 重连的时候全部执行了，就直接返回
                if (status == (1 | 2 | 4)) {
                    QuoteData.InstanceHolder.getInstance().updateHisQuoteStatus(7);
                    EsLog.v("EsHisQuoteDispatcher", "reconnect qry nothing");
                    return 0;
                }

                if ((status & 1) != 1) {
                    EsLog.v("EsHisQuoteDispatcher", "qry time bucket");
                    sendStruct(2816,
                            TimeBucketRequest.class, 11);
                }

                if ((status & 2) != 2) {
                    EsLog.v("EsHisQuoteDispatcher", "qry commodity time bucket");
                    sendStruct(2822,
                            CommodityTimeBucketRequest.class, 21);
                }

                if ((status & 4) != 4) {
                    EsLog.v("EsHisQuoteDispatcher", "qry his commodity time bucket");
                    sendStruct(2896,
                            CommodityTimeBucketRequest.class, 21);
                }

                return 0;

            case 2817:
                if (sessionHead.getChain() == '0') {
                    QuoteData.InstanceHolder.getInstance().updateHisQuoteStatus(1);
                    return 0;
                }

                sessionHead.setProtocolCode(2816);
                break;

            case 2823:
                if (sessionHead.getChain() == '0') {
                    QuoteData.InstanceHolder.getInstance().updateHisQuoteStatus(2);
                    return 0;
                }

                sessionHead.setProtocolCode(2822);
                break;

            case 2818:
                handleTimeBuckets(bodyBuffer, sessionHead);
                return 0;

            case 2849:
                handleSigmaData(bodyBuffer);
                return 0;

            case 2833:
                if (sessionHead.getChain() == '1') {
                    sessionHead.setProtocolCode(2832);
                    break;
                }

                sessionHead.getFieldCount();

                ParseUtil parseUtil = ParseUtil.wrap(bodyBuffer);
                parseUtil.getInt();

                String orgNo = parseUtil.getString(51);
                char sessionKLineType = parseUtil.getChar();

                String contractNo = resolveAlias(orgNo);

                int sessionId = (int) sessionHead.getSessionId();
                boolean needFollow = false;

                if (sessionKLineType == 'T') {
                    TickHisContainer container = QuoteData.InstanceHolder
                            .getInstance().getHisQuote(contractNo);
                    if (container == null) {
                        return 0;
                    }
                    needFollow = container.getResponseCount() > 0;
                    if (container.rollbackTick(orgNo, sessionId)) {
                        requestTicks(container, container.getPrevTimeStamp(),
                                sessionId, container.getPendingCount());
                    }
                } else if (sessionKLineType == 'M') {
                    HisMinContainer container = QuoteData.InstanceHolder
                            .getInstance().getDepthCache(orgNo, sessionId);
                    if (container != null) {
                        if (container.commitPending(sessionId)) {
                            builder = new HisQuoteEvent.Builder(67);
                            builder.setContractNo(orgNo);
                            builder.setKLineType(sessionKLineType);
                            builder.setSessionId(String.valueOf(sessionHead.getSessionId()));
                            sendEvent(builder.buildEvent());

                            QuoteData.InstanceHolder.getInstance().postHisQuoteEvent(contractNo,
                                    sessionId, sessionKLineType, 67);
                            return 0;
                        } else {
                            return 0;
                        }
                    }

                    HisLineContainer minuteContainer = QuoteData.InstanceHolder
                            .getInstance().getMinuteData(contractNo);
                    if (minuteContainer == null) {
                        return 0;
                    }
                    needFollow = minuteContainer.getResponseCount() > 0;
                    if (minuteContainer.recordResponse(orgNo, sessionId)) {
                        requestKLines(minuteContainer, 0, minuteContainer.getPrevTimeStamp(),
                                sessionId, minuteContainer.getPendingCount(), false);
                    }
                } else {
                    HisLineContainer container = QuoteData.InstanceHolder
                            .getInstance().getQuoteData(contractNo);
                    if (container == null) {
                        return 0;
                    }
                    needFollow = container.getResponseCount() > 0;
                    if (container.recordResponse(orgNo, sessionId)) {
                        requestKLines(container, 0, container.getPrevTimeStamp(),
                                sessionId, container.getPendingCount(), false);
                    }
                    sessionKLineType = 'D';
                }

                if (!needFollow) {
                    return 0;
                }

                builder = new HisQuoteEvent.Builder(64);
                builder.setContractNo(contractNo);
                builder.setKLineType(sessionKLineType);
                builder.setSessionId(String.valueOf(sessionHead.getSessionId()));
                sendEvent(builder.buildEvent());

                QuoteData.InstanceHolder.getInstance().postHisQuoteEvent(contractNo,
                        sessionId, sessionKLineType, 64);
                return 0;

            case 2834:
                handleQuoteUpdate(bodyBuffer, sessionHead);
                return 0;

            case 2850:
            case 2851:
                handleKLineRecords(bodyBuffer, sessionHead);
                return 0;

            case 2898:
                handleTradeRecords(bodyBuffer, sessionHead);
                return 0;

            case 2824:
                handleContractNames(bodyBuffer, sessionHead);
                return 0;

            case 2897:
                if (sessionHead.getChain() == '1') {
                    sessionHead.setProtocolCode(2896);
                } else {
                    QuoteData.InstanceHolder.getInstance().updateHisQuoteStatus(4);
                    return 0;
                }
                break;

            default:
                return 0;
        }

        sendTcpMsg('1', sessionHead, bodyBuffer);
        return 0;
    }

    /**
     * 历史行情查询的接口
     */
    public interface QuoteQueryListener {
        /**
         * 对某一个合约进行查询执行
         *
         * @param note 合约编号
         */
        void qryQuote(String note);
    }

}
