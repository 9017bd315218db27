package com.zenbenia.quote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.DataEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.Currency;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.component.server.EsQuoteApiServer;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.AddressHelper;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsRomUtil;
import com.zenbenia.data.util.EsServerAddress;
import com.zenbenia.quote.model.ContractSortRequest;
import com.zenbenia.quote.model.CurrencyInfo;
import com.zenbenia.quote.model.ExchangeInfo;
import com.zenbenia.quote.model.HisSigmaRequest;
import com.zenbenia.quote.model.PacketFactory;
import com.zenbenia.quote.model.QuoteLoginState;
import com.zenbenia.quote.model.QuoteSnapshot;
import com.zenbenia.quote.model.SortRequestState;
import com.zenbenia.quote.history.CloudHisSubscription;
import com.zenbenia.quote.history.F10Cache;
import com.zenbenia.quote.history.FormulaCalculator;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.HisMinContainer;
import com.zenbenia.quote.history.HisQuoteContainer;
import com.zenbenia.quote.history.HttpCodeTableUtil;
import com.zenbenia.quote.history.MinuteHisContainer;
import com.zenbenia.quote.history.OpenSearchUtil;
import com.zenbenia.quote.history.TickHisContainer;
import com.zenbenia.quote.history.TimeBucketIndex;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/estarDataQuoteApi/api")
public class EsQuoteApiImp implements EsQuoteApiServer {

    private QuoteClient quoteClient;
    private HisQuoteDispatcher hisQuoteClient;
    private Context appContext;
    private char codeTableModel;
    private Date startTime;
    private HttpCodeTableUtil codeTableLoader;
    private OpenSearchUtil searchHelper;
    private F10Cache f10Store;

    @Override
    public void init(Context appContext) {
        this.appContext = appContext;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean isNeedUpdateCodeTable() {
        return false;
    }

    @Override
    public void resetCodeTableHash() {
        if (codeTableLoader == null) {
            EsLog.w(EsQuoteApiImp.class.getSimpleName(), "码表实例不存在");
            return;
        }

        EsLog.i(EsQuoteApiImp.class.getSimpleName(), "码表本地hash已重置");
    }

    // 所有初始化状态位（低9位）均已置位
    public static boolean isDataInitComplete() {
        return (QuoteData.InstanceHolder.getInstance().quoteInitStatus & 0x1ff) == 511;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public int startUpQuote(char lastTableModel) {
        this.quoteClient = new QuoteClient();
        List<AddrInfo> addrInfoList = quoteClient.getQuoteAddress();
        if (addrInfoList.size() == 0) {
            return -1;
        }

        QuoteClient client = this.quoteClient;
        AddressHelper helper = new AddressHelper();
        helper.selectQuoteAddress(addrInfoList, new AddressHelper.SocketCallback() {
            @Override
            public void onSelectAddr(AddrInfo rspAddr) {
                if (rspAddr != null) {
                    int connectRet = client.connect(rspAddr.getIp(), rspAddr.getPort());
                    if (connectRet < 0) {
                        client.connectFail(connectRet);
                    }
                    // 5分钟后数据仍未初始化完成则断开并重新检查地址
                    new Handler().postDelayed(() -> {
                        if (!isDataInitComplete()) {
                            client.disconnect();
                            helper.checkDataFinish(addrInfoList);
                        }
                    }, 300000L);
                    return;
                }
                if (!isDataInitComplete()) {
                    client.disconnect();
                    helper.checkDataFinish(addrInfoList);
                }
            }

            @Override
            public void onSelectFail(int errorCode) {
                client.connectFail(errorCode);
            }
        });

        codeTableLoader = new HttpCodeTableUtil(appContext, new HttpCodeTableUtil.CodeTableListener() {
            @Override
            public void onLoaded(JSONObject baseJson, JSONObject overlayJson, char model) {
                QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
                if (baseJson != null && overlayJson != null) {
                    quoteData.baseJson = baseJson;
                    quoteData.overlayJson = overlayJson;
                    quoteData.updateQuoteInitStatus(8);
                    quoteData.loadContractGroup("SZSE|T|TRBONDS");
                    quoteData.loadContractGroup("SSE|T|BONDS");
                } else {
                    EsLog.w("EsQuoteData", "setJsonContract is null");
                }
                EsQuoteApiImp.this.codeTableModel = model;
                EsLog.i(EsQuoteApiImp.class.getSimpleName(), "code table util load success, model = " + model);
            }

            @Override
            public void onError(int errorCode) {
                DataEvent.Builder builder = new DataEvent.Builder(5);
                builder.setSrvChain(true);
                builder.setSrvErrorCode(errorCode);
                EsLog.d(EsQuoteApiImp.class.getSimpleName(), "code table start up fail");
                EventBus.getDefault().post(builder.buildEvent());

                EsLog.e(EsQuoteApiImp.class.getSimpleName(), "码表流程加载失败，返回错误码：5");
            }
        });

        codeTableLoader.checkCodeTableVersion(lastTableModel);
        startTime = Calendar.getInstance().getTime();
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        quoteData.enabled = EsRomUtil.canOpenKlineMemory(appContext);

        return 0;
    }

    @Override
    public int unSubAllQuote() {
        if (this.quoteClient == null) {
            return -1;
        }
        Map<String, Integer> bitsIndex = QuoteData.InstanceHolder.getInstance().statusBits;
        if (null == bitsIndex) {
            return -2;
        }
        for (String contract : bitsIndex.keySet()) {
            this.quoteClient.updateSubscription(contract, false);
        }
        bitsIndex.clear();
        return 0;
    }

    @Override
    public int exchangeQuote(AddrInfo addrInfo, char lastTableModel) {
        if (this.quoteClient != null) {
            this.quoteClient.disconnect();
        }
        this.quoteClient = new QuoteClient();
        List<AddrInfo> addrInfoList = new ArrayList<>();
        if (null == addrInfo) {
            return -1;
        }
        addrInfoList.add(addrInfo);
        this.codeTableModel = lastTableModel;
        QuoteClient client = this.quoteClient;
        selectAndConnect(addrInfoList, client);
        return 0;
    }

    @Override
    public int quoteLogin(String loginNo, String password) {
        QuoteLoginState manager = QuoteData.InstanceHolder.getInstance().getDataManager();

        if (manager.getState() == 1) {
            return -5;
        }

        manager.loginNo = loginNo;
        manager.password = password;

        QuoteClient client = this.quoteClient;
        if (client == null) {
            return -6;
        }
        client.login();
        return 0;
    }

    @Override
    public int quoteLogout() {
        QuoteClient client = this.quoteClient;
        if (client == null) {
            return -1;
        }
        client.logout();
        return 0;
    }

    private static void selectAndConnect(List<AddrInfo> addrInfoList, SocketDispatcher dispatcher) {
        AddressHelper helper = new AddressHelper();
        helper.selectAddress(addrInfoList, new AddressHelper.SocketCallback() {
            @Override
            public void onSelectAddr(AddrInfo rspAddr) {
                int connectRet = dispatcher.connect(rspAddr.getIp(), rspAddr.getPort());
                if (connectRet < 0) {
                    dispatcher.connectFail(connectRet);
                }
            }

            @Override
            public void onSelectFail(int errorCode) {
                dispatcher.connectFail(errorCode);
            }
        });
    }

    @Override
    public QuoteLoginInfo quoteLoginInfo() {
        QuoteLoginState manager = QuoteData.InstanceHolder.getInstance().getDataManager();
        QuoteLoginInfo info = new QuoteLoginInfo();
        if (!TextUtils.isEmpty(manager.loginNo)) {
            info.setPassWord(manager.password);
            info.setErrorCode(manager.errorCode);
            info.setLoginNo(manager.isLoggedIn() ? manager.serverLoginNo : manager.loginNo);
        }
        return info;
    }

    @Override
    public boolean isQuoteLogin() {
        QuoteLoginState manager = QuoteData.InstanceHolder.getInstance().getDataManager();
        return !TextUtils.isEmpty(manager.loginNo) && manager.isLoggedIn();
    }

    @Override
    public char getCodeTableModel() {
        return codeTableModel;
    }

    @Override
    public Contract getContract(String contractNo) {
        Contract result = QuoteData.InstanceHolder.getInstance().getContract(contractNo);
        if (result != null) {
            return result;
        }
        return QuoteData.InstanceHolder.getInstance().getCloudArbitrageContract(contractNo);
    }

    @Override
    public Commodity getOptionCommodityByCommodityNo(String commodityNo) {
        for (String contractNo : QuoteData.InstanceHolder.getInstance().optionContractNos) {
            if (contractNo.equals(commodityNo)) {
                return getCommodity(contractNo);
            }
        }
        return null;
    }

    @Override
    public List<Commodity> getOptionCommodityByExchange(String exchange) {
        return QuoteData.InstanceHolder.getInstance().optionCommodityMap.get(exchange);
    }

    @Override
    public Exchange getExchange(String exchangeNo) {
        QuoteData quoteDataMgr = QuoteData.InstanceHolder.getInstance();
        if (!quoteDataMgr.marketDataMap.containsKey(exchangeNo)) {
            return null;
        }
        ExchangeInfo info = quoteDataMgr.marketDataMap.get(exchangeNo);
        Exchange exchange = new Exchange();
        exchange.setExchangeNo(info.exchangeNo);
        exchange.setExchangeName(info.exchangeName);
        return exchange;
    }

    @Override
    public Currency getCurrency(String currencyNo) {
        QuoteData quoteDataMgr = QuoteData.InstanceHolder.getInstance();
        if (!quoteDataMgr.snapshotMap.containsKey(currencyNo)) {
            return null;
        }
        CurrencyInfo info = quoteDataMgr.snapshotMap.get(currencyNo);
        Currency currency = new Currency();
        currency.setCurrencyNo(info.currencyNo);
        currency.setExchangeRate(info.exchangeRate);
        currency.setInterestRate(info.interestRate);
        return currency;
    }

    @Override
    public Commodity getCommodity(String commodityNo) {
        return QuoteData.InstanceHolder.getInstance().getCommodity(commodityNo);
    }

    @Override
    public AddrInfo getQuoteAddrInfo() {
        QuoteClient client = this.quoteClient;
        if (client.addrInfo == null) {
            client.addrInfo = client.getAddress(client.getQuoteAddress());
        }
        return client.addrInfo;
    }

    @Override
    public int subQuote(String contractNo) {
        if (this.quoteClient == null) {
            return -1;
        }
        int result = QuoteData.InstanceHolder.getInstance().addBaseFlag(contractNo);
        if (result == 0) {
            EsLog.d(EsQuoteApiImp.class.getSimpleName(), "subQuote contractNo = " + contractNo);
            this.quoteClient.updateSubscription(contractNo, true);
        }
        return result;
    }

    @Override
    public int subHisQuote(String contractNo, char type) {
        int retNo = QuoteData.InstanceHolder.getInstance().addFlagByType(contractNo, type);
        int result = 1;
        if (retNo == 0) {
            if (this.quoteClient == null) {
                return -1;
            }

            this.quoteClient.updateSubscription(contractNo, true);
        }

        if (type == 'D') {
            HisLineContainer container = QuoteData.InstanceHolder.getInstance().getQuoteData(contractNo);
            if (container == null) {
                container = QuoteData.InstanceHolder.getInstance().createQuoteData(contractNo);
            }

            if (!QuoteData.isStatusFlagSet(type, retNo)) {
                long reqTime = container.getCachedTimeStamp();
                this.hisQuoteClient.requestKLines(container, reqTime, 0, 0, 2000, true);
                result = 0;
            }
        } else if (type == 'M') {
            HisLineContainer container = QuoteData.InstanceHolder.getInstance().getMinuteData(contractNo);
            if (container == null) {
                container = QuoteData.InstanceHolder.getInstance().createMinuteData(contractNo);
            }

            if (!QuoteData.isStatusFlagSet(type, retNo)) {
                long reqTime = container.getCachedTimeStamp();
                this.hisQuoteClient.requestKLines(container, reqTime, 0, 0, 2000, true);
                result = 0;
            }
        } else if (type == 'T') {
            TickHisContainer container = QuoteData.InstanceHolder.getInstance().getHisQuote(contractNo);
            if (container == null) {
                container = QuoteData.InstanceHolder.getInstance().createHisQuote(contractNo);
            }

            if (!QuoteData.isStatusFlagSet(type, retNo)) {
                hisQuoteClient.requestTicks(container, 0, 0, 30);
                result = 0;
            }
        } else {
            result = retNo;
        }
        return result;
    }

    @Override
    public int unSubQuote(String contractNo) {
        if (this.quoteClient == null) {
            return -1;
        }
        int result = QuoteData.InstanceHolder.getInstance().removeBaseFlag(contractNo);
        if (result == 0) {
            EsLog.d(EsQuoteApiImp.class.getSimpleName(), "unSubQuote contractNo = " + contractNo);
            this.quoteClient.updateSubscription(contractNo, false);
        }
        return result;
    }

    @Override
    public int unSubHisQuote(String contractNo, char type) {
        HisQuoteContainer container = null;

        if (type == 'D') {
            container = QuoteData.InstanceHolder.getInstance().getQuoteData(contractNo);
        } else if (type == 'M') {
            container = QuoteData.InstanceHolder.getInstance().getMinuteData(contractNo);
        } else if (type == 'T') {
            container = QuoteData.InstanceHolder.getInstance().getHisQuote(contractNo);
        }

        int result = QuoteData.InstanceHolder.getInstance().removeFlagByType(contractNo, type);
        if (result == 0) {
            if (this.quoteClient == null) {
                return -1;
            }

            this.quoteClient.updateSubscription(contractNo, false);
        }

        if (container != null) {
            container.reset();
        }

        if (type == 'M') {
            clearMinHisQuoteData();
        }

        hisQuoteClient.resetAlias(contractNo);
        return result;
    }

    // 分钟线缓存超出80MB时，按最久未使用的顺序清理，直到可用空间不少于40MB
    private void clearMinHisQuoteData() {

        int availSize = 80 * 1024 * 1024;
        Map<String, Integer> garbage = new LinkedHashMap<>();
        QuoteData quoteDataMgr = QuoteData.InstanceHolder.getInstance();

        for (String contractNo : quoteDataMgr.minuteDataCache.snapshot().keySet()) {
            int size = quoteDataMgr.minuteDataCache.get(contractNo).cancelScheduledClear() * 255;
            availSize -= size;
            garbage.put(contractNo, size);
        }

        if (availSize < 0) {
            for (Map.Entry<String, Integer> entry : garbage.entrySet()) {
                EsLog.d("EsQuoteData",
                        "clearMinHisQuoteData() contractNo = " + entry.getKey());
                quoteDataMgr.minuteDataCache.remove(entry.getKey());
                quoteDataMgr.quoteDataCache.remove(entry.getKey());
                availSize += entry.getValue();

                if (availSize >= 40 * 1024 * 1024) {
                    break;
                }
            }
        }
    }

    @Override
    public int searchContract(String query, int returnNum) {
        if (searchHelper == null) {
            searchHelper = new OpenSearchUtil();
        }
        if (TextUtils.isEmpty(query)) {
            return -1;
        }

        String queryString;
        if (TextUtils.isDigitsOnly(query)) {
            queryString = String.format("month:'%s'", query);
        } else {
            // 拆分出关键字与月份
            String[] keywordAndMonth = OpenSearchUtil.splitContractCode(query);
            String keyword;
            String monthFilter;
            if (keywordAndMonth != null) {
                keyword = keywordAndMonth[0];
                monthFilter = String.format("month:'%s' AND ", keywordAndMonth[1]);
            } else {
                monthFilter = "";
                keyword = query;
            }
            String nameFilter;
            if (QuoteData.InstanceHolder.getInstance().contractNoSet.contains(keyword)) {
                nameFilter = String.format("(code_name:\"%s\")", keyword);
            } else if (EsDataApi.getLanguageType() == 2) {
                nameFilter = String.format("(eng_name:\"%s\" OR code_name:\"%s\")", keyword, keyword);
            } else {
                nameFilter = String.format("(chs_name:\"%s\" OR cht_name:\"%s\" OR code_name:\"%s\")",
                        keyword, keyword, keyword);
            }
            queryString = monthFilter + nameFilter;
            EsLog.d("OpenSearchUtil", "getQueryString = " + queryString);
        }

        String path = "/v3/openapi/apps/your_app_name/search?query="
                + OpenSearchUtil.urlEncode("query=" + queryString + "&&config=start:0,hit:" + returnNum
                + ",format:fulljson")
                + "&raw_query=" + OpenSearchUtil.urlEncode(query);
        Date date = new Date();
        String timestamp = OpenSearchUtil.formatUtcTimestamp(date);
        String gmtDate = OpenSearchUtil.toUnixTime(date);
        String nonce = OpenSearchUtil.makeUniqueId(timestamp);
        String authorization = OpenSearchUtil.buildAuthorization(OpenSearchUtil.hmacSha1Sign("GET", "", "application/json",
                gmtDate, "x-opensearch-nonce:" + nonce, path, OpenSearchUtil.secretKey));
        String url = EsServerAddress.url("https://opensearch-cn-shenzhen.aliyuncs.com") + path;
        Request request = new Request.Builder().get()
                .addHeader("Content-Type", "application/json")
                .addHeader("Content-MD5", "")
                .addHeader("Date", gmtDate)
                .addHeader("X-Opensearch-Nonce", nonce)
                .addHeader("Authorization", authorization)
                .url(url)
                .build();
        new OkHttpClient().newCall(request).enqueue(new OpenSearchUtil.ContractSearchCallback(searchHelper, query));
        return 0;
    }

    @Override
    public int startUpHisQuote() {
        this.hisQuoteClient = new HisQuoteDispatcher();
        hisQuoteClient.listener = new HisQuoteDispatcher.QuoteQueryListener() {
            @Override
            public void qryQuote(String contractNo) {
                EsQuoteApiImp.this.resubscribeQuote(contractNo);
            }
        };

        HisQuoteDispatcher client = this.hisQuoteClient;
        List<AddrInfo> addrInfoList = client.getHisQuoteAddress();
        if (addrInfoList.size() == 0) {
            return -1;
        }

        selectAndConnect(addrInfoList, hisQuoteClient);
        return 0;
    }

    private void resubscribeQuote(String contractNo) {
        if (this.quoteClient != null) {
            this.quoteClient.updateSubscription(contractNo, true);
        }
    }

    @Override
    public int exchangeHisQuote(AddrInfo addrInfo) {
        if (this.hisQuoteClient != null) {
            this.hisQuoteClient.disconnect();
        }

        this.hisQuoteClient = new HisQuoteDispatcher();
        hisQuoteClient.listener = new HisQuoteDispatcher.QuoteQueryListener() {
            @Override
            public void qryQuote(String contractNo) {
                EsQuoteApiImp.this.resubscribeHisQuote(contractNo);
            }
        };

        List<AddrInfo> addrInfoList = new ArrayList<>();
        if (null == addrInfo) {
            return -1;
        }

        addrInfoList.add(addrInfo);
        selectAndConnect(addrInfoList, hisQuoteClient);
        return 0;
    }

    private void resubscribeHisQuote(String contractNo) {
        if (this.quoteClient != null) {
            this.quoteClient.updateSubscription(contractNo, true);
        }
    }

    @Override
    public AddrInfo getHisQuoteAddrInfo() {
        HisQuoteDispatcher client = this.hisQuoteClient;
        if (client.addrInfo == null) {
            client.addrInfo = client.getAddress(client.getHisQuoteAddress());
        }
        return client.addrInfo;
    }

    @Override
    public List<HisQuoteData> getKLineData(String contractNo, int slice, char unit,
                                           int bars, long date, long reqTime) {
        if (contractNo == null || bars <= 0) {
            return null;
        }

        HisLineContainer container = null;
        List<HisQuoteData> resultSet = null;

        if (unit == 'H') {
            slice *= 60;
            unit = 'M';
        }

        if (unit == 'D' || unit == 'W'
                || unit == 'O' || unit == 'Q'
                || unit == 'y' || unit == 'Y') {
            container = QuoteData.InstanceHolder.getInstance().getQuoteData(contractNo);
        } else if (unit == 'M') {
            container = QuoteData.InstanceHolder.getInstance().getMinuteData(contractNo);
        }

        if (container == null) {
            return null;
        }

        String key = null;
        if (contractNo != null) {
            String[] slices = contractNo.split("\\|");
            if (slices.length >= 3) {
                key = slices[0] + "|" + slices[1] + "|" + slices[2];
            }
        }
        List<HisQuoteTimeBucket> bucketList = getCalTimeBucketData(key, 0);
        if (slice > 1 && bucketList.isEmpty()) {
            EsLog.w(EsQuoteApiImp.class.getSimpleName(),
                    "getKLineData ask slice = " + slice + " but bucket not found");
            return null;
        }
        resultSet = new ArrayList<>(bars);
        int cacheIndex = container.collectQuotes(slice, bars, unit, date, reqTime,
                bucketList, resultSet);
        if (cacheIndex > 0) {
            cacheIndex = container.calcRequestSize(cacheIndex);
            EsLog.d(EsQuoteApiImp.class.getSimpleName(), "getKLineData cache len = " + cacheIndex);
            if (cacheIndex > 0) {
                long timeStamp = container.getPrevTimeStamp();
                hisQuoteClient.requestKLines(container, 0, timeStamp, 0, cacheIndex, true);
            }
        }

        Collections.reverse(resultSet);
        return resultSet;
    }

    @Override
    public boolean hasMoreKLineData(String contractNo, char type) {
        if (contractNo == null) {
            return false;
        }

        HisLineContainer container = null;

        if (type == 'H') {
            type = 'M';
        }

        if (type == 'D' || type == 'W'
                || type == 'O' || type == 'Q'
                || type == 'y' || type == 'Y') {
            container = QuoteData.InstanceHolder.getInstance().getQuoteData(contractNo);
        } else if (type == 'M') {
            container = QuoteData.InstanceHolder.getInstance().getMinuteData(contractNo);
        }

        if (container == null) {
            return false;
        }

        return container.getSessionId() != -1L;
    }

    @Override
    public double getContractDot(String contractNo) {
        Double dot = QuoteData.InstanceHolder.getInstance().priceCache.get(contractNo);
        if (dot == null) {
            return 0;
        }
        return dot;
    }

    @Override
    public List<HisQuoteTimeBucket> getBaseTimeBucketData(String commodityNo, long date) {
        TimeBucketIndex bucketIndex;
        long currentDate = date == 0 ? getCurrentDate() : date;
        bucketIndex = QuoteData.InstanceHolder.getInstance().getDetailBySession(commodityNo, currentDate);
        if (bucketIndex == null) {
            return new ArrayList<>();
        }

        List<HisQuoteTimeBucket> bucketList = bucketIndex.getBuckets();
        if (bucketList == null) {
            bucketList = new ArrayList<>();
        }
        return bucketList;
    }

    @Override
    public List<HisQuoteTimeBucket> getCalTimeBucketData(String commodityNo, long date) {
        TimeBucketIndex bucketIndex;
        long currentDate = date == 0 ? getCurrentDate() : date;
        bucketIndex = QuoteData.InstanceHolder.getInstance().getDetailBySession(commodityNo, currentDate);
        if (bucketIndex == null) {
            return new ArrayList<>();
        }

        List<HisQuoteTimeBucket> bucketList = bucketIndex.getTradingBuckets();
        if (bucketList == null) {
            bucketList = new ArrayList<>();
        }
        return bucketList;
    }

    @Override
    public List<HisQuoteTimeBucket> getCloudBaseTimeBucketData(String contractNo) {
        TimeBucketIndex bucketIndex;
        bucketIndex = QuoteData.InstanceHolder.getInstance().getDetail(contractNo);
        if (bucketIndex == null) {
            return new ArrayList<>();
        }

        List<HisQuoteTimeBucket> bucketList = bucketIndex.getBuckets();

        if (bucketList == null) {
            bucketList = FormulaCalculator.loadTimeBuckets(contractNo);
            bucketIndex.buckets = bucketList;
        }

        return bucketList;
    }

    @Override
    public List<HisQuoteTimeBucket> getCloudArbitrageCalTimeBucketData(String contractNo) {
        TimeBucketIndex bucketIndex = QuoteData.InstanceHolder.getInstance().getDetail(contractNo);
        if (bucketIndex == null) {
            return new ArrayList<>();
        }

        List<HisQuoteTimeBucket> bucketList = bucketIndex.getTradingBuckets();
        if (bucketList == null) {
            bucketList = new ArrayList<>();
        }
        return bucketList;
    }

    @Override
    public SparseArray<List<HisQuoteData>> getMinData(String contractNo, int days) {
        MinuteHisContainer container = QuoteData.InstanceHolder.getInstance().getMinuteData(contractNo);
        if (container == null) {
            return null;
        }

        SparseArray<List<HisQuoteData>> resultSet = new SparseArray<>();
        int cacheIndex = container.groupByTradeDate(days, resultSet);
        if (cacheIndex > 0) {
            cacheIndex = container.calcRequestSize(cacheIndex);
            EsLog.d(EsQuoteApiImp.class.getSimpleName(), "getMinData cache len = " + cacheIndex);
            if (cacheIndex > 0) {
                long timeStamp = container.getPrevTimeStamp();
                hisQuoteClient.requestKLines(container, 0, timeStamp, 0, cacheIndex, true);
            }
        }

        return resultSet;
    }

    @Override
    public long getOptionExpiry(String contractNo) {
        int lastBarIndex = contractNo.lastIndexOf("|");
        int idxC = contractNo.lastIndexOf("C");
        int idxP = contractNo.lastIndexOf("P");
        int optPos = (idxC > lastBarIndex) ? idxC : ((idxP > lastBarIndex) ? idxP : 0);
        if (optPos == 0) {
            return 0;
        }

        String seriesNo = contractNo.substring(0, optPos);
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        Long expiry = quoteData.getExpiryDateMap().get(seriesNo);
        if (expiry != null) {
            return expiry;
        }

        return 0;
    }

    @Override
    public OptionSeries getOptionSeriesBySeriesNo(String seriesNo) {
        OptionSeries series = new OptionSeries();
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        Map<String, Long> expiryDateMapToSeriesNo = quoteData.getExpiryDateMap();
        Long expiryDate = expiryDateMapToSeriesNo.get(seriesNo);
        series.setSeriesNo(seriesNo);
        if (expiryDate != null) {
            series.setExpiryDate(expiryDate);
            series.seExpiryDays();
        }
        if (series.isWeekOption()) {
            seriesNo = seriesNo.substring(0, seriesNo.length() - 2);
            Long expiryDate2 = expiryDateMapToSeriesNo.get(seriesNo);
            if (expiryDate2 != null) {
                series.setWeekExpiryDateAndDays(expiryDate2);
            }
        }
        return series;
    }

    @Override
    public int qryContractSort(char type, List<String> contractNoList) {
        if (contractNoList == null || contractNoList.size() <= 0) {
            return -1;
        }

        switch (type) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
                break;
            default:
                return -2;
        }

        QuoteClient client = quoteClient;
        boolean sendRet;
        ContractSortRequest request = new ContractSortRequest();
        request.sortType = type;
        request.count = contractNoList.size();
        request.contractNos = contractNoList;
        int sessionId = client.nextSessionId();

        if (request.count > 500) {
            Map<String, SortRequestState> sortRequestInfoMap = QuoteData.InstanceHolder.getInstance().spreadMap;
            SortRequestState sortRequestInfo = new SortRequestState();
            sortRequestInfo.count = request.count;
            sortRequestInfoMap.put(String.valueOf(sessionId), sortRequestInfo);
        }
        CspSessionHead head = CspSessionHead.getCspSessionHead(QuoteClient.SORT,
                '\u0002', request.getDataLength(), sessionId);
        sendRet = client.sendTcpMsg('1', head, request.beanToByte()) > 0;
        if (sendRet) {
            return sessionId;
        }
        return -3;
    }

    @SuppressLint("SimpleDateFormat")
    private static long getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String str = sdf.format(date);
        return Long.parseLong(str);
    }

    @Override
    public List<Contract> getContractByCommodity(String commodityNo) {
        List<Contract> cached = QuoteData.InstanceHolder.getInstance().contractGroupCache.get(commodityNo);
        if (cached != null) {
            return cached;
        }

        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        List<String> result = quoteData.getOptionContractNos(commodityNo);
        List<Contract> contracts = new ArrayList<>();
        if (result == null) {
            return contracts;
        }
        for (String contractNo : result) {
            Contract contract = getContract(contractNo);
            if (contract != null && !contracts.contains(contract)) {
                contracts.add(contract);
            }
        }
        return contracts;
    }

    @Override
    public boolean checkChargeCommodity(Contract contract) {
        String commodityNo = contract.getCommodity().getCommodityNo();
        Map<String, StringBuilder> builderMap = QuoteData.InstanceHolder.getInstance().pendingBuilderMap;
        Set<String> whiteList = QuoteData.InstanceHolder.getInstance().getStateMap().keySet();
        for (Map.Entry<String, StringBuilder> entry : builderMap.entrySet()) {
            String key = entry.getKey();
            StringBuilder builder = entry.getValue();
            if (builder.indexOf(commodityNo) != -1) {
                if (whiteList.contains(key)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasExchangePermission(String exchangeNo) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        Map<String, StringBuilder> builderMap = quoteData.pendingBuilderMap;
        Set<String> whiteList = quoteData.getStateMap().keySet();
        if (builderMap.containsKey(exchangeNo)) {
            return whiteList.contains(exchangeNo);
        } else {
            return true;
        }
    }

    @Override
    public String getContractCode(String contractNo) {
        if (TextUtils.isEmpty(contractNo)) {
            return "";
        }
        int idx1 = contractNo.indexOf("|");
        if (idx1 < 0) {
            return "";
        }
        int idx2 = contractNo.indexOf("|", idx1 + 1);
        if (idx2 < 0) {
            return "";
        }
        int idx3 = contractNo.indexOf("|", idx2 + 1);
        if (idx3 < 0) {
            return "";
        }

        String commodityType = contractNo.substring(idx1 + 1, idx2);
        String commodityCode = contractNo.substring(idx2 + 1, idx3);
        String monthPart = contractNo.substring(idx3 + 1);

        if (TextUtils.isEmpty(monthPart)) {
            return commodityCode;
        }
        if ("T".equals(commodityType)) {
            return monthPart;
        }
        if ("s".equalsIgnoreCase(commodityType) || "m".equalsIgnoreCase(commodityType)
                || "y".equals(commodityType)) {
            if (commodityCode.contains("/")) {
                String[] arr = commodityCode.split("/");
                String first = arr[0];
                String second = arr[1];
                if (monthPart.contains("|")) {
                    arr = monthPart.split("\\|");
                    if (arr.length == 2) {
                        return first + arr[0] + "/" + second + arr[1];
                    }
                    return first + arr[0] + "/" + second;
                }
                return first + monthPart + "/" + second + monthPart;
            }
            if (commodityCode.contains("+")) {
                String[] arr = commodityCode.split("\\+");
                String first = arr[0];
                String second = arr[1];
                if (monthPart.contains("|")) {
                    arr = monthPart.split("\\|");
                    if (arr.length == 2) {
                        return first + arr[0] + "+" + second + arr[1];
                    }
                    return first + arr[0] + "+" + second;
                }
                return first + monthPart + "+" + second + monthPart;
            }
            String first = commodityCode;
            String second = commodityCode;
            if (commodityCode.contains("-")) {
                String[] arr = commodityCode.split("-");
                first = arr[0];
                second = arr[1];
            } else if (commodityCode.contains("&")) {
                String[] arr = commodityCode.split("&");
                first = arr[0];
                second = arr[1];
            }
            if (monthPart.contains("|")) {
                String[] arr = monthPart.split("\\|");
                if (arr.length == 2) {
                    return first + arr[0] + "-" + second + arr[1];
                }
                return first + arr[0] + "-" + second;
            }
            return first + monthPart + "-" + second + monthPart;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(commodityCode);
            char num = monthPart.charAt(0);
            if (num < '0' || num > '9') {
                builder.append("_");
            }
            builder.append(monthPart);
            return builder.toString();
        }
    }

    @Override
    public String getContractName(String contractNo) {
        if (TextUtils.isEmpty(contractNo)) {
            return "";
        }
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        String name;
        if (!quoteData.contractNameMap.containsKey(contractNo)) {
            name = null;
        } else {
            name = quoteData.contractNameMap.get(contractNo);
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        Contract contract = getContract(contractNo);
        if (contract == null) {
            return contractNo;
        }
        Commodity commodity = contract.getCommodity();
        if (commodity == null) {
            return contractNo;
        }
        String suffix = contractNo.substring(commodity.getCommodityNo().length() + 1);
        int languageType = EsDataApi.getLanguageType();
        // 简体(0)、繁体(1)下将特殊月份代码替换为中文名称
        if ("MAIN".equals(suffix)) {
            if (languageType == 0 || languageType == 1) {
                suffix = "主力";
            }
        } else if ("INDEX".equals(suffix)) {
            if (languageType == 0) {
                suffix = "指数";
            } else if (languageType == 1) {
                suffix = "指數";
            }
        } else if ("NEARBY".equals(suffix)) {
            if (languageType == 0 || languageType == 1) {
                suffix = "近月";
            }
        } else if ("SUMO".equals(suffix)) {
            if (languageType == 0) {
                suffix = "期权指数";
            } else if (languageType == 1) {
                suffix = "期權指數";
            }
        } else if (suffix.contains("SUM")) {
            if (languageType == 0) {
                suffix = "总量";
            } else if (languageType == 1) {
                suffix = "總量";
            }
        }
        String commodityName = commodity.getCommodityName();
        if (commodityName.contains(suffix)) {
            return commodityName;
        }
        return commodityName + suffix;
    }

    @Override
    public String getRealContractNo(String contractNo) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        String realContractNo;
        if (!quoteData.realContractNoMap.containsKey(contractNo)) {
            realContractNo = null;
        } else {
            realContractNo = quoteData.realContractNoMap.get(contractNo);
        }
        if (TextUtils.isEmpty(realContractNo)) {
            return null;
        }
        return realContractNo;
    }

    @Override
    public List<OptionSeries> getOptionSeriesOfCommodity(String commodityNo) {
        QuoteData quoteDataMgr = QuoteData.InstanceHolder.getInstance();
        List<OptionSeries> series = quoteDataMgr.buildOptionSeries(commodityNo);
        return series;
    }

    @Override
    public List<String> getOptionCommodity() {
        return QuoteData.InstanceHolder.getInstance().optionContractNos;
    }

    @Override
    public List<Exchange> getOptionExchange() {
        List<Exchange> resultList = new ArrayList<>();
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        for (String exchangeNo : quoteData.commodityNos) {
            Exchange exchange = getExchange(exchangeNo);
            if (exchange != null) {
                resultList.add(exchange);
            }
        }
        return resultList;
    }

    @Override
    public int qryHisSigma(String contractNo, int reqCount, char subType) {
        HisQuoteDispatcher client = hisQuoteClient;
        int sessionId = client.nextSessionId();
        CspSessionHead head = PacketFactory.createHeader(2848, sessionId);
        HisSigmaRequest request = new HisSigmaRequest();
        request.contractNo = contractNo;
        request.reqCount = reqCount;
        request.subType = subType;
        if (subType == 'T') {
            QuoteData quoteDataMgr = QuoteData.InstanceHolder.getInstance();
            synchronized (quoteDataMgr.tradeCache) {
                if (quoteDataMgr.tradeCache.get(contractNo) != null) {
                    quoteDataMgr.tradeCache.get(contractNo).clearSorted();
                }
            }
        } else if (subType == 'D') {
            QuoteData quoteDataMgr = QuoteData.InstanceHolder.getInstance();
            synchronized (quoteDataMgr.tradeCache) {
                if (quoteDataMgr.tradeCache.get(contractNo) != null) {
                    quoteDataMgr.tradeCache.get(contractNo).clearAll();
                }
            }
        }
        client.sendTcpMsg('1', head, request.beanToByte());
        return 0;
    }

    @Override
    public QuoteBetDataSnap getBetData(String contractNo) {
        if (QuoteData.InstanceHolder.getInstance().getOrCreateArbitrageBet(contractNo) != null) {
            return QuoteData.InstanceHolder.getInstance().getOrCreateArbitrageBet(contractNo);
        } else {
            return QuoteData.InstanceHolder.getInstance().getSnapshot(contractNo);
        }
    }

    @Override
    public List<OptionContractPair> getOptionContractPair(OptionSeries series) {
        if (series == null) {
            return null;
        }
        List<OptionContractPair> list = null;
        QuoteData quoteDataMgr = QuoteData.InstanceHolder.getInstance();
        String seriesNo = series.getSeriesNo();
        Map<String, TreeSet<OptionContractPair>> optionPairsMap = quoteDataMgr.optionPairsMap;
        if (optionPairsMap.containsKey(seriesNo)) {
            TreeSet<OptionContractPair> seriesList = optionPairsMap.get(seriesNo);
            if (seriesList == null) {
                return null;
            }
            list = new ArrayList<>(seriesList);
            return list;
        }
        return null;
    }

    @Override
    public boolean isOptionTargetContract(String contractNo) {
        QuoteData quoteDataMgr = QuoteData.InstanceHolder.getInstance();
        if (!TextUtils.isEmpty(contractNo)) {
            String[] arr = contractNo.split("\\|");
            if (arr.length >= 3) {
                StringBuilder builder = new StringBuilder();
                builder.append(arr[0]).append("|O").append("|").append(arr[2]);

                String commodityKey = builder.toString();
                String optionContractNo = contractNo.replace("|" + arr[1] + "|", "|O|");

                if (quoteDataMgr.getCommodity(commodityKey) != null) {
                    List<String> optionContracts = quoteDataMgr.getOptionContractNos(commodityKey);
                    if (optionContracts == null || optionContracts.isEmpty()) {
                        return false;
                    }

                    if (!optionContracts.contains(optionContractNo)) {
                        for (String key : optionContracts) {
                            if (key.startsWith(optionContractNo)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public List<HisQuoteData> getMinYearData(String contractNo, int years) {
        List<HisQuoteData> resultSet = new ArrayList<>();
        if (contractNo == null || years <= 0) {
            return null;
        }
        HisLineContainer container = QuoteData.InstanceHolder.getInstance().getQuoteData(contractNo);
        List<HisQuoteData> tradeDates = getKLineData(contractNo, 1, 'D',
                1, 0, 0);

        if (tradeDates == null || tradeDates.size() == 0) {
            return resultSet;
        }
        HisQuoteData newestTradeDate = tradeDates.get(0);
        if (newestTradeDate == null) {
            return resultSet;
        }
        long newestDate = newestTradeDate.getTradeDate();
        long startTradeDate = (newestDate / 10000 - years + 1) * 10000 + 100 + 1;
        int requestSize = (years - 1) * 300 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        List<HisQuoteData> historyDailyLine = getKLineData(contractNo, 1, 'D',
                requestSize, startTradeDate * 1000000, 0);

        if (historyDailyLine == null || historyDailyLine.size() == 0) {
            return resultSet;
        }
        int i = 0;
        for (HisQuoteData hisQuoteData : historyDailyLine) {
            if (hisQuoteData == null) {
                break;
            }
            if (hisQuoteData.getTradeDate() / 10000 < newestDate / 10000 - years + 1) {
                i++;
            } else {
                break;
            }
        }
        historyDailyLine = historyDailyLine.subList(i, historyDailyLine.size());
        if (historyDailyLine.get(0) == null) {
            return resultSet;
        }
        // 获取已缓存序列
        List<HisQuoteData> cachedHisQuoteData = new ArrayList<>(container.cachedQuotes);
        // 当前最早缓存日期
        HisQuoteData changedHeadTradeDate;
        if (cachedHisQuoteData.size() > 0) {
            changedHeadTradeDate = cachedHisQuoteData.get(0);
        } else {
            changedHeadTradeDate = null;
        }
        HisQuoteData lastHisQuoteData = null;
        double prevTotalPrice = 0;
        double prevTotalVolume = 0;

        for (HisQuoteData hisQuoteData : historyDailyLine) {
            if (hisQuoteData == null) {
                continue;
            }
            // 已缓存数据已与历史数据合并，完成计算结束
            if (changedHeadTradeDate != null && lastHisQuoteData != null && changedHeadTradeDate.getTradeDate() <= lastHisQuoteData.getTradeDate()) {
                // 遍历合并已缓存数据，完成加权均价计算
                for (HisQuoteData quoteData : cachedHisQuoteData) {
                    if (quoteData.getTradeDate() / 10000 != lastHisQuoteData.getTradeDate() / 10000) {
                        break;
                    }
                    prevTotalPrice += quoteData.getClosePrice() * quoteData.getVolume().doubleValue();
                    prevTotalVolume += quoteData.getVolume().doubleValue();
                    quoteData.setAvgPrice(prevTotalPrice / prevTotalVolume);
                }

                resultSet.addAll(cachedHisQuoteData.subList(binarySearchTradeDate(cachedHisQuoteData, lastHisQuoteData.getTradeDate(), 0, cachedHisQuoteData.size()) + 1, cachedHisQuoteData.size()));
                lastHisQuoteData = resultSet.get(resultSet.size() - 1);
                lastHisQuoteData.setClosePrice(newestTradeDate.getClosePrice());
                lastHisQuoteData.setPosition(newestTradeDate.getPosition());
                lastHisQuoteData.setVolume(newestTradeDate.getVolume());

                break;
            }
            if (lastHisQuoteData == null) {
                prevTotalPrice = hisQuoteData.getClosePrice() * hisQuoteData.getVolume().doubleValue();
                prevTotalVolume = hisQuoteData.getVolume().doubleValue();
                hisQuoteData.setValidity(true);
                hisQuoteData.setAvgPrice(prevTotalPrice / prevTotalVolume);
                resultSet.add(hisQuoteData);
                lastHisQuoteData = hisQuoteData.clone();
                lastHisQuoteData.setIsClone(true);
                continue;
            }

            //存在跨年的情况
            long nextTradeDate = hisQuoteData.getTradeDate();
            long previousTradeDate;
            while (true) {
                previousTradeDate = nextWeekdayDate(lastHisQuoteData.getTradeDate());
                if (lastHisQuoteData.getTradeDate() / 10000 != previousTradeDate / 10000) {
                    prevTotalPrice = 0;
                    prevTotalVolume = 0;
                }
                if (nextTradeDate <= previousTradeDate) {
                    break;
                }
                // 拷贝新的日期补充节假日
                BigInteger BigTradeTime = new BigInteger(previousTradeDate + String.format(Locale.getDefault(), "%09d", 0));
                lastHisQuoteData.setDateTimeStamp(BigTradeTime);
                lastHisQuoteData.setTradeDate(previousTradeDate);

                HisQuoteData hisQuoteDataTemp = new HisQuoteData();
                hisQuoteDataTemp.setContractId(lastHisQuoteData.getContractId());
                hisQuoteDataTemp.setClosePrice(lastHisQuoteData.getClosePrice());
                hisQuoteDataTemp.setOpenPrice(hisQuoteData.getOpenPrice());
                hisQuoteDataTemp.setHighPrice(lastHisQuoteData.getHighPrice());
                hisQuoteDataTemp.setLowPrice(lastHisQuoteData.getLowPrice());
                hisQuoteDataTemp.setPosition(lastHisQuoteData.getPosition());
                hisQuoteDataTemp.setAvgPrice(lastHisQuoteData.getAvgPrice());
                hisQuoteDataTemp.setDateTimeStamp(BigTradeTime);
                hisQuoteDataTemp.setTradeDate(previousTradeDate);
                hisQuoteDataTemp.setValidity(true);
                resultSet.add(hisQuoteDataTemp);
            }

            prevTotalPrice += hisQuoteData.getClosePrice() * hisQuoteData.getVolume().doubleValue();
            prevTotalVolume += hisQuoteData.getVolume().doubleValue();
            hisQuoteData.setAvgPrice(prevTotalPrice / prevTotalVolume);
            hisQuoteData.setValidity(true);
            resultSet.add(hisQuoteData);
            lastHisQuoteData = hisQuoteData.clone();
            lastHisQuoteData.setIsClone(true);
        }

        // 本次计算过程更新了已缓存数据
        if (resultSet.size() > cachedHisQuoteData.size()) {
            container.setCachedQuotes(resultSet);
        }

        if (resultSet.size() > 0) {
            int indexBegin = countWeekdays(startTradeDate, resultSet.get(0).getTradeDate());
            if (indexBegin > 0) {
                HisQuoteData[] dailyExtraLine = new HisQuoteData[indexBegin];
                resultSet.addAll(0, Arrays.asList(dailyExtraLine));
            }
        }

        return resultSet;
    }

    @Override
    public List<String> getCommodityByExchange(String exchangeCode) {
        Map<String, List<String>> commodityNosMap = QuoteData.InstanceHolder.getInstance().groupedContractNos;
        if (!commodityNosMap.containsKey(exchangeCode)) {
            return null;
        }

        return commodityNosMap.get(exchangeCode);
    }

    @Override
    public List<HisDetailData> getDetailData(String contractNo, int limit, long time) {
        if (contractNo == null) {
            return null;
        }

        TickHisContainer hisQuote = QuoteData.InstanceHolder.getInstance().getHisQuote(contractNo);
        if (hisQuote == null) {
            return null;
        }

        ArrayList<HisDetailData> dataSet = new ArrayList<>();
        hisQuote.collectTicks(limit, time, dataSet);
        return dataSet;
    }

    @Override
    public List<HisQuoteData> getHisMinData(String contractNo, long startDate) {
        EsLog.d(EsQuoteApiImp.class.getSimpleName(), "getHisMinData " + startDate);
        List<HisQuoteData> dataList;
        if (startDate == 0) {
            SparseArray<List<HisQuoteData>> dataSet = getMinData(contractNo, 1);
            if (dataSet != null && dataSet.size() > 0) {
                dataList = dataSet.valueAt(0);
            } else {
                dataList = new ArrayList<>();
            }
        } else {
            HisMinContainer container =
                    QuoteData.InstanceHolder.getInstance().getDepthCache(contractNo, startDate);
            if (container == null) {
                return null;
            }
            dataList = container.takeQuotes(startDate);
        }

        return dataList;
    }

    @Override
    public int subMinQuote(String contractNo, long time) {
        if (this.quoteClient == null) {
            return -1;
        }
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        String key = contractNo + "_" + time;
        LruCache<String, HisMinContainer> depthCache = quoteData.depthCache;
        HisMinContainer container = depthCache.get(key);
        if (container == null) {
            container = new HisMinContainer(contractNo, time);
            depthCache.put(key, container);
        }

        int cacheStatus = container.getCacheStatus();
        if (cacheStatus == 0) {
            HisQuoteDispatcher client = this.hisQuoteClient;
            container = QuoteData.InstanceHolder.getInstance().getDepthCache(contractNo, time);
            if (container == null) {
                return cacheStatus;
            }
            String contractNoTemp = container.contractNo;
            String prefix = null;
            if (contractNoTemp != null) {
                String[] slices = container.contractNo.split("\\|");
                if (slices.length >= 3) {
                    prefix = slices[0] + "|"
                            + slices[1] + "|"
                            + slices[2];
                }
            }
            if (prefix == null) {
                return cacheStatus;
            }
            TimeBucketIndex bucketIndex = QuoteData.InstanceHolder.getInstance().getDetailBySession(prefix, time);
            if (bucketIndex == null) {
                return cacheStatus;
            }
            List<HisQuoteTimeBucket> bucketList = bucketIndex.getTradingBuckets();
            if (bucketList == null || bucketList.size() == 0) {
                return cacheStatus;
            }
            HisQuoteTimeBucket lastBucket = bucketList.get(bucketList.size() - 1);
            long requestTime;
            long requestDate;
            if (time == 0) {
                requestTime = -1;
            } else {
                requestTime = time * 1000000000;
                if (lastBucket != null) {
                    if (lastBucket.getDateFlag() == '2') {
                        requestTime =
                                HisMinContainer.nextTradingDay(BigInteger.valueOf(time)) * 1000000000;
                    }
                    requestTime += lastBucket.getEndTime() + 1;
                }
            }

            if (requestTime < 0) {
                return cacheStatus;
            }
            requestDate = client.sendQuery(contractNo, (int) time, requestTime,
                    bucketList.size(), 'M');
            EsLog.d("EsHisQuoteDispatcher", "klineHisMinReq req contractNo = "
                    + contractNo + ", time = " + time + ", ret = " + requestDate);
        }
        return cacheStatus;
    }

    @Override
    public List<HisQuoteData> getCloudArbitrageKLineData(String contractNo, int slice,
                                                         char unit, int bars, long date) {
        List<HisQuoteData> resultSet = new ArrayList<>();
        if (TextUtils.isEmpty(contractNo) || bars <= 0) {
            return resultSet;
        }

        CloudHisSubscription cloudHisSubscription = QuoteData.InstanceHolder.getInstance().getArbitrageBet(contractNo);
        if (cloudHisSubscription == null) {
            return resultSet;
        }

        return cloudHisSubscription.getKLineData(slice, bars, unit, date);
    }

    @Override
    public List<HisQuoteData> getCloudArbitrageHisMinData(String contractNo, long date) {
        EsLog.d(EsQuoteApiImp.class.getSimpleName(), "getCloudArbitrageHisMinData " + date);
        List<HisQuoteData> resultSet = new ArrayList<>();
        if (TextUtils.isEmpty(contractNo)) {
            return resultSet;
        }

        if (date < 0) {
            return resultSet;
        }

        CloudHisSubscription cloudHisSubscription = QuoteData.InstanceHolder.getInstance().getArbitrageBet(contractNo);
        if (cloudHisSubscription == null) {
            return resultSet;
        }

        CloudArbitrageContract cloudArbitrageContract = getCloudArbitrageContract(contractNo);
        if (cloudArbitrageContract == null) {
            return resultSet;
        }

        List<List<HisQuoteData>> dataSet = new ArrayList<>();

        for (Contract contract : cloudArbitrageContract.getContractList()) {
            List<HisQuoteData> hisMinData = getHisMinData(contract.getContractNo(), date);
            if (hisMinData == null || hisMinData.isEmpty()) {
                return new ArrayList<>();
            }
            List<HisQuoteData> hisMinDataList = new ArrayList<>(hisMinData);
            Collections.reverse(hisMinDataList);
            dataSet.add(hisMinDataList);
        }
        return cloudHisSubscription.mergeSeries(dataSet);
    }

    @Override
    public List<HisQuoteData> getCloudArbitrageMinYearData(String contractNo, int years) {
        List<HisQuoteData> arbitrageMinYearData = new ArrayList<>();
        if (TextUtils.isEmpty(contractNo)) {
            return arbitrageMinYearData;
        }

        CloudArbitrageContract cloudArbitrageContract = getCloudArbitrageContract(contractNo);
        if (cloudArbitrageContract == null) {
            return arbitrageMinYearData;
        }

        CloudHisSubscription cloudHisSubscription = QuoteData.InstanceHolder.getInstance().getArbitrageBet(contractNo);
        if (cloudHisSubscription == null) {
            return arbitrageMinYearData;
        }

        List<List<HisQuoteData>> dataSet = new ArrayList<>();

        for (int i = 0; i < cloudArbitrageContract.getContractList().size(); i++) {
            List<HisQuoteData> minData = getMinYearData(cloudArbitrageContract.getContractList().get(i).getContractNo(), years);
            if (minData == null) {
                return new ArrayList<>();
            } else {
                Collections.reverse(minData);
                dataSet.add(minData);
            }
        }

        List<HisQuoteData> dailyLineList = getCloudArbitrageKLineData(contractNo, 1, 'D', 1, 0);
        if (dailyLineList == null || dailyLineList.size() == 0) {
            return arbitrageMinYearData;
        }
        HisQuoteData hisQuoteData = dailyLineList.get(0);
        if (hisQuoteData == null) {
            return arbitrageMinYearData;
        }
        int latestYear = (int) (hisQuoteData.getTradeDate() / 10000);
        arbitrageMinYearData = cloudHisSubscription.mergeSeriesWithGaps(dataSet);

        long startTradeDate = (latestYear - years + 1) * 10000L + 100 + 1;
        if (arbitrageMinYearData.size() > 0) {
            int indexBegin = countWeekdays(startTradeDate, arbitrageMinYearData.get(0).getTradeDate());
            if (indexBegin > 0) {
                HisQuoteData[] dailyExtraLine = new HisQuoteData[indexBegin];
                arbitrageMinYearData.addAll(0, Arrays.asList(dailyExtraLine));
            }
        }

        return arbitrageMinYearData;
    }

    @Override
    public int queryF10(String commodityNo, int languageType) {
        if (f10Store == null) {
            getAK('w');
            getSK('w');
            f10Store = new F10Cache();
        }
        int result = 0;
        F10Content content = f10Store.f10Contents.get(commodityNo);
        if (content != null) {
            result = 1;
            QuoteEvent.Builder builder = new QuoteEvent.Builder(49);
            builder.setData(content);
            EventBus.getDefault().post(builder.buildEvent());
        }
        return result;
    }

    @Override
    public F10Content getF10ByCommodityNo(String commodityNo) {
        if (f10Store == null) {
            getAK('w');
            getSK('w');
            f10Store = new F10Cache();
        }
        return f10Store.f10Contents.get(commodityNo);
    }

    @Override
    public int addCloudArbitrageContract(List<CloudArbitrageContract> arbitrageList) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        if (arbitrageList == null || arbitrageList.isEmpty()) {
            return -1;
        }
        for (CloudArbitrageContract arbitrage : arbitrageList) {
            if (arbitrage.isValidContract() && !quoteData.cloudArbitrageContractMap.containsKey(arbitrage.getContractNo())) {
                EsLog.d("EsQuoteData", "addCloudArbitrageContract contract no = " + arbitrage.getContractNo());
                quoteData.cloudArbitrageContractMap.put(arbitrage.getContractNo(), arbitrage);
                EsDataApi.getCloudArbitrageBaseTimeBucketData(arbitrage.getContractNo());
            }
        }

        return 0;
    }

    @Override
    public boolean isCloudArbitrageFormulaRight(String ownFormula) {
        String formulaStandard = FormulaCalculator.normalizeFormula(ownFormula);

        if (TextUtils.isEmpty(formulaStandard)) {
            return false;
        }
        double[] testValues = new double[]{1, 1, 1, 1};

        return FormulaCalculator.evaluateFormula(formulaStandard, testValues) != Double.MAX_VALUE;
    }

    @Override
    public int deleteCloudArbitrageContract(String contractNo) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        if (TextUtils.isEmpty(contractNo)) {
            return -1;
        }
        EsLog.d("EsQuoteData", "deleteCloudArbitrageContract contract no = " + contractNo);
        quoteData.cloudArbitrageContractMap.remove(contractNo);
        quoteData.arbitrageBetMap.remove(contractNo);
        EsDataApi.unSubQuote(contractNo);
        return 0;
    }

    @Override
    public boolean isCloudArbitrageExist(String ownContractNo) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        return quoteData.cloudArbitrageContractMap.containsKey(ownContractNo);
    }

    @Override
    public int subCloudQuote(String ownContractNo) {
        CloudArbitrageContract cloudArbitrageContract = getCloudArbitrageContract(ownContractNo);
        if (cloudArbitrageContract == null) {
            return -1;
        }
        CopyOnWriteArrayList<String> quoteListeners;
        QuoteData quoteData;
        String cloudArbitrageContractNo;
        for (Contract contract : cloudArbitrageContract.getContractList()) {
            quoteData = QuoteData.InstanceHolder.getInstance();
            cloudArbitrageContractNo = contract.getContractNo();
            quoteListeners = quoteData.arbitrageBetSubscribers.get(cloudArbitrageContractNo);
            if (quoteListeners == null) {
                quoteListeners = new CopyOnWriteArrayList<>();
                quoteData.arbitrageBetSubscribers.put(cloudArbitrageContractNo, quoteListeners);
            }

            if (!quoteListeners.contains(ownContractNo)) {
                quoteListeners.add(ownContractNo);
            }

            if (subQuote(contract.getContractNo()) > 0) {
                QuoteData.InstanceHolder.getInstance().refreshArbitrageBet(contract.getContractNo());
            }

            EsLog.v(EsQuoteApiImp.class.getSimpleName(), "订阅即时行情 自设套利子合约：" + contract.getContractNo());
        }
        return 0;
    }

    @Override
    public int unSubCloudQuote(String ownContractNo) {
        CloudArbitrageContract cloudArbitrageContract = getCloudArbitrageContract(ownContractNo);
        if (cloudArbitrageContract == null) {
            return -1;
        }
        List<String> quoteListeners;
        QuoteData quoteData;
        String cloudArbitrageContractNo;
        for (Contract contract : cloudArbitrageContract.getContractList()) {
            unSubQuote(contract.getContractNo());
            quoteData = QuoteData.InstanceHolder.getInstance();
            cloudArbitrageContractNo = contract.getContractNo();
            quoteListeners = quoteData.arbitrageBetSubscribers.get(cloudArbitrageContractNo);
            if (quoteListeners != null) {
                quoteListeners.remove(ownContractNo);
            }

            EsLog.v(EsQuoteApiImp.class.getSimpleName(), "取消订阅即时行情 自设套利子合约：" + contract.getContractNo());
        }
        return 0;
    }

    @Override
    public int subCloudHisQuote(String ownContractNo, char period) {
        CloudArbitrageContract cloudArbitrageContract = getCloudArbitrageContract(ownContractNo);
        if (cloudArbitrageContract == null) {
            return -1;
        }
        String cloudArbitrageContractNo;
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        CopyOnWriteArrayList<String> quoteListeners;
        synchronized (quoteData.arbitrageBetCache) {
            CloudHisSubscription cloudHisSubscription = new CloudHisSubscription(ownContractNo);
            if (quoteData.arbitrageBetCache.get(ownContractNo) == null) {
                quoteData.arbitrageBetCache.put(ownContractNo, cloudHisSubscription);
            }
        }

        for (Contract contract : cloudArbitrageContract.getContractList()) {
            subHisQuote(contract.getContractNo(), period);
            quoteData = QuoteData.InstanceHolder.getInstance();
            cloudArbitrageContractNo = contract.getContractNo();
            quoteListeners = quoteData.hisQuoteSubscribers.get(cloudArbitrageContractNo);
            if (quoteListeners == null) {
                quoteListeners = new CopyOnWriteArrayList<>();
                quoteData.hisQuoteSubscribers.put(cloudArbitrageContractNo, quoteListeners);
            }

            if (!quoteListeners.contains(ownContractNo)) {
                quoteListeners.add(ownContractNo);
            }

            EsLog.v(EsQuoteApiImp.class.getSimpleName(), "订阅历史行情 自设套利子合约：" + contract.getContractNo());
        }
        return 0;
    }

    @Override
    public int unSubCloudHisQuote(String ownContractNo, char period) {
        CloudArbitrageContract cloudArbitrageContract = getCloudArbitrageContract(ownContractNo);
        if (cloudArbitrageContract == null) {
            return -1;
        }
        String cloudArbitrageContractNo;
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        List<String> quoteListeners;
        synchronized (quoteData.arbitrageBetCache) {
            quoteData.arbitrageBetCache.remove(ownContractNo);
        }

        for (Contract contract : cloudArbitrageContract.getContractList()) {
            unSubHisQuote(contract.getContractNo(), period);
            quoteData = QuoteData.InstanceHolder.getInstance();
            cloudArbitrageContractNo = contract.getContractNo();
            quoteListeners = quoteData.hisQuoteSubscribers.get(cloudArbitrageContractNo);
            if (quoteListeners != null) {
                quoteListeners.remove(ownContractNo);
            }

            EsLog.v(EsQuoteApiImp.class.getSimpleName(), "反订阅历史行情 自设套利子合约：" + contract.getContractNo());
        }
        return 0;
    }

    @Override
    public int subCloudArbitrageMinQuote(String ownContractNo, long date) {
        CloudArbitrageContract cloudArbitrageContract = getCloudArbitrageContract(ownContractNo);
        if (cloudArbitrageContract == null) {
            return -1;
        }
        int result = 0;
        for (int i = 0; i < cloudArbitrageContract.getContractList().size(); i++) {
            Contract contract = cloudArbitrageContract.getContractList().get(i);
            int ret = subMinQuote(contract.getContractNo(), date);
            if (i == 0) {
                result = ret;
            } else {
                result = Math.min(result, ret);
            }
        }
        return result;
    }

    @Override
    public SparseArray<List<HisQuoteData>> getCloudArbitrageMinData(String contractNo, int days) {
        SparseArray<List<HisQuoteData>> resultSet = new SparseArray<>();

        if (TextUtils.isEmpty(contractNo) || days <= 0) {
            return resultSet;
        }

        CloudHisSubscription cloudHisSubscription = QuoteData.InstanceHolder.getInstance().getArbitrageBet(contractNo);
        if (cloudHisSubscription == null) {
            return resultSet;
        }

        CloudArbitrageContract cloudArbitrageContract = getCloudArbitrageContract(contractNo);
        if (cloudArbitrageContract == null) {
            return resultSet;
        }

        Map<Integer, List<HisQuoteData>[]> separateData = new TreeMap<>();

        int maxTradingDays = Math.min(days, 5);

        // 按天分组 计算交易品种对应交易价格
        for (int i = 0; i < cloudArbitrageContract.getContractList().size(); i++) {
            SparseArray<List<HisQuoteData>> minData = getMinData(cloudArbitrageContract.getContractList().get(i).getContractNo(), maxTradingDays);
            if (minData == null) {
                return resultSet;
            }

            for (int j = 0; j < minData.size(); j++) {
                if (minData.valueAt(j) != null && !minData.valueAt(j).isEmpty()) {
                    int day = minData.keyAt(j);

                    List<HisQuoteData>[] hisQuoteStream = separateData.get(day);
                    if (hisQuoteStream == null) {
                        hisQuoteStream = new List[4];
                        separateData.put(day, hisQuoteStream);
                    }
                    hisQuoteStream[i] = minData.valueAt(j);
                }
            }
        }

        // 行情放在SparseArray一天一条
        for (int day : separateData.keySet()) {
            List<HisQuoteData>[] hisQuoteStream = separateData.get(day);
            // 确认可计算
            List<List<HisQuoteData>> canCombineData = new ArrayList<>();
            for (int j = 0; j < cloudArbitrageContract.getContractList().size(); j++) {
                // 交易品种遍历完无此时间行情
                if (hisQuoteStream[j] == null) {
                    canCombineData.clear();
                    break;
                } else { // 交易品种中有此时间行情
                    canCombineData.add(hisQuoteStream[j]);
                }
            }
            List<HisQuoteData> mergedSeries;
            if (canCombineData.isEmpty()) {
                mergedSeries = new ArrayList<>();
            } else {
                mergedSeries = cloudHisSubscription.mergeSeries(canCombineData);
                Collections.reverse(mergedSeries);
            }

            resultSet.put(day, mergedSeries);
        }

        return resultSet;
    }

    @Override
    public Contract getStarContractByCloudContractNo(String cloudContractNo) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        if (quoteData.contractMap.isEmpty()) {
            quoteData.contractMap.clear();
            List<Contract> contractsOfPlate;
            Plate plate = new Plate();
            plate.setPlateNo("ZenbeniaSpread");
            List<Contract> contractsOfPlateDaily = EsDataApi.getContractOfPlate(plate);
            plate.setPlateNo("SPREAD");
            List<Contract> contractsOfPlateTrading = EsDataApi.getContractOfPlate(plate);
            contractsOfPlate = contractsOfPlateTrading;
            contractsOfPlate.addAll(contractsOfPlateDaily);
            for (Contract contract : contractsOfPlate) {
                StringBuilder cloudArbitrageCN = new StringBuilder();
                List<String> arbitrageContractNoList = contract.getArbitrageContractList();
                Commodity arbitrageCommodity = contract.getCommodity();
                if (arbitrageContractNoList.size() >= 2) {
                    List<Character> operators = new ArrayList<>();
                    operators.add(arbitrageCommodity.getOperator1() == 0 ? '-' : arbitrageCommodity.getOperator1());
                    operators.add(arbitrageCommodity.getOperator2());
                    operators.add(arbitrageCommodity.getOperator3());
                    List<Integer> qtyProps = new ArrayList<>();
                    qtyProps.add(arbitrageCommodity.getQtyProp1());
                    qtyProps.add(arbitrageCommodity.getQtyProp2());
                    qtyProps.add(arbitrageCommodity.getQtyProp3());
                    qtyProps.add(arbitrageCommodity.getQtyProp4());

                    for (int i = 0; i < arbitrageContractNoList.size(); i++) {
                        int qtyProp = qtyProps.get(i);
                        Character operator = null;
                        String contractNo = arbitrageContractNoList.get(i);
                        String qtyPropStr = qtyProp >= 2 ? String.valueOf(qtyProp) : "";
                        if (i < operators.size() && operators.get(i) != '\0') {
                            operator = operators.get(i);
                        }
                        String operatorStr = operator != null ? String.valueOf(operator) : "";

                        cloudArbitrageCN.append(qtyPropStr).append(contractNo).append(operatorStr);
                    }

                    quoteData.contractMap.put(cloudArbitrageCN.toString(), contract);
                }
            }
        }

        return quoteData.contractMap.get(cloudContractNo);
    }

    @Override
    public CloudArbitrageContract getCloudArbitrageContract(String cloudContractNo) {
        QuoteData quoteData = QuoteData.InstanceHolder.getInstance();
        return quoteData.getCloudArbitrageContract(cloudContractNo);
    }

    @Override
    public QuoteField[] getQuoteField(String contractNo, char direct, int depth) {
        QuoteSnapshot quoteDataSnapshot = QuoteData.InstanceHolder.getInstance().getOrCreateArbitrageBet(contractNo);
        if (quoteDataSnapshot != null) {
            QuoteField[] quoteFields = new QuoteField[depth];
            for (int i = 0; i < depth; i++) {
                quoteFields[i] = new QuoteField();
                if (i == 0) {
                    double buyPrice = quoteDataSnapshot.getBuyPrice() == null
                            ? 0.0 : quoteDataSnapshot.getBuyPrice();
                    double sellPrice = quoteDataSnapshot.getSellPrice() == null
                            ? 0.0 : quoteDataSnapshot.getSellPrice();
                    BigInteger buyQty = quoteDataSnapshot.getBuyQty() == null
                            ? BigInteger.ZERO : quoteDataSnapshot.getBuyQty();
                    BigInteger sellQty = quoteDataSnapshot.getSellQty() == null
                            ? BigInteger.ZERO : quoteDataSnapshot.getSellQty();

                    quoteFields[i].setPrice(direct == 'B' ? buyPrice : sellPrice);
                    quoteFields[i].setQty(direct == 'B' ? buyQty : sellQty);
                }
            }

            return quoteFields;
        }

        return QuoteData.InstanceHolder.getInstance()
                .getSnapshot(contractNo)
                .toQuoteFields(direct, depth);
    }

    @Override
    public List<HisDetailData> getCloudArbitrageDetailData(String ownContractNo, int limit,
                                                           long time) {
        List<HisDetailData> detailList = new ArrayList<>();

        if (!TextUtils.isEmpty(ownContractNo) && limit > 0) {
            CloudHisSubscription cloudHisSubscription;
            cloudHisSubscription = QuoteData.InstanceHolder.getInstance().getArbitrageBet(ownContractNo);
            if (cloudHisSubscription == null) {
                return detailList;
            }
            detailList = cloudHisSubscription.getDetailData(limit, time);
        }
        return detailList;
    }

    @Override
    public double calculateCloudArbitrageFormula(String ownFormula, double[] prices) {
        return FormulaCalculator.calculate(ownFormula, prices);
    }

    /**
     * 计算两个日期之间的工作日数
     * 注意：此方法不处理节假日，仅过滤周末
     *
     * @param date1 起始日期（YYYYMMDD格式），计入
     * @param date2 结束日期（YYYYMMDD格式），不计入
     * @return date1到date2之间的工作日数，date2不晚于date1时为0
     */
    private static int countWeekdays(long date1, long date2) {
        // 创建两个日期对象
        Calendar startDate = Calendar.getInstance();
        startDate.set(
                (int) (date1 / 10000),
                (int) (date1 % 10000 / 100 - 1),
                (int) (date1 % 100)
        );

        Calendar endDate = (Calendar) startDate.clone();
        endDate.set(
                (int) (date2 / 10000),
                (int) (date2 % 10000 / 100 - 1),
                (int) (date2 % 100)
        );

        // 计算从startDate到endDate的工作日数
        int weekdayDiff = 0;
        Calendar start = (Calendar) startDate.clone();
        while (start.before(endDate)) {
            // 只计算周一到周五
            if (start.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
                    && start.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                weekdayDiff++;
            }
            start.add(Calendar.DATE, 1);
        }

        return weekdayDiff;
    }


    private static int binarySearchTradeDate(List<HisQuoteData> list, long target, int start, int end) {
        while (end > start) {
            int len = end - start;
            // 区间只剩一个元素时返回start
            if (len == 1) {
                return start;
            }

            // 计算中间位置（防溢出）
            int mid = start + len / 2;
            HisQuoteData midData = list.get(mid);

            if (midData.getTradeDate() > target) {
                end = mid;
            } else if (midData.getTradeDate() < target) {
                start = mid;
            } else {
                // 找到目标立即返回
                return mid;
            }
        }

        // 未找到时返回start
        return start;
    }

    private static long nextWeekdayDate(long date) {
        if (date == 0) return 0;

        // 定义日期格式化工具
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMdd", Locale.getDefault()
        );
        Calendar calendar = Calendar.getInstance();

        try {
            // 1. 将long类型转为Date对象（自动解析yyyyMMdd格式）
            Date parsedDate = sdf.parse(String.valueOf(date));
            if (parsedDate == null) {
                return date; // 解析失败处理
            }

            // 2. 遍历日期直到找到周一到周五
            long days = parsedDate.getTime();
            while (true) {
                // 逐步递增日期
                days += 86400000L;
                parsedDate.setTime(days);
                calendar.setTime(parsedDate);

                // 判断是否为周一到周五
                if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY &&
                        calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    break;
                }
            }

            // 3. 格式化输出并转回long类型
            return Long.parseLong(sdf.format(parsedDate));

        } catch (ParseException | NumberFormatException e) {
            // 处理解析异常或格式错误
            EsLog.e(EsQuoteApiImp.class.getSimpleName(), "getWeekIndex " + date, e);
            return date;
        }
    }
}
