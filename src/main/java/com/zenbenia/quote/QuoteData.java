/*
 * Keeps the quote data in memory in one shared instance. It holds commodity and contract lookup
 * tables, caches of history containers keyed by contract, per-key status bit masks, option series
 * built from a base JSON contract list plus an overlay of additions and removals, and arbitrage
 * snapshots for subscribers. getContract creates contracts lazily from the commodity table and the
 * merged contract list, then keeps them in an LRU cache. Each history getter returns a cached
 * container only when addFlagByType has set the matching status bit. Initialization progress
 * builds up as OR-ed bits, and once every required bit is set an EventBus event is posted; for
 * quotes, option commodities are also collected and sorted.
 */
package com.zenbenia.quote;

import android.text.TextUtils;
import android.util.LruCache;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.model.CurrencyInfo;
import com.zenbenia.quote.model.ExchangeInfo;
import com.zenbenia.quote.model.QuoteLoginState;
import com.zenbenia.quote.model.QuoteSnapshot;
import com.zenbenia.quote.model.ContractSnapshot;
import com.zenbenia.quote.model.QuoteStateInfo;
import com.zenbenia.quote.model.SortRequestState;
import com.zenbenia.quote.model.TradeSession;
import com.zenbenia.quote.history.CloudHisSubscription;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.HisMinContainer;
import com.zenbenia.quote.history.MinuteHisContainer;
import com.zenbenia.quote.history.QuoteSeriesBuffer;
import com.zenbenia.quote.history.TickHisContainer;
import com.zenbenia.quote.history.TimeBucketIndex;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Only the instance held by InstanceHolder exists. Most fields are package-private, so other
 * classes in the package fill them directly and these methods read them.
 */
public final class QuoteData {
    public Boolean enabled = Boolean.TRUE;
    /**
     * Maps a commodity key to a JSONArray of contract numbers; getOptionContractNos clones the
     * array before merging, so this object is not changed by the overlay.
     */
    JSONObject baseJson;
    /**
     * Holds, per commodity key, an object with "Add" and "Del" arrays, and also a top-level
     * "Options" array that dealOption reads.
     */
    JSONObject overlayJson;
    /**
     * Memo of merged contract lists per commodity. Once a list is stored, later changes to
     * baseJson or overlayJson are not seen for that commodity.
     */
    private final Map<String, List<String>> contractListCache = new ConcurrentHashMap<>();    // 合约缓存

    private QuoteLoginState dataManager;
    /**
     * Bit mask built up by updateQuoteInitStatus; quote initialization counts as complete when it
     * equals 511.
     */
    volatile int quoteInitStatus;
    /**
     * Bit mask built up by updateHisQuoteStatus; history initialization counts as complete when it
     * equals 7.
     */
    private volatile int hisQuoteStatus;

    final Map<String, List<String>> groupedContractNos = new HashMap<>();
    final Map<String, CurrencyInfo> snapshotMap = new HashMap<>(32);
    final Map<String, ExchangeInfo> marketDataMap = new HashMap<>(64);
    // 商品
    final Map<String, Commodity> commodityMap = new HashMap<>(2048);
    // 合约
    private final LruCache<String, Contract> contractCache = new LruCache<>(8192);
    /**
     * Contract names by contract number; getContract copies the name into each contract it
     * creates, and the name is null when the number has no entry.
     */
    final Map<String, String> contractNameMap = new HashMap<>();
    final Map<String, String> commodityNameMap = new HashMap<>(256);
    final Map<String, Double> priceCache = new HashMap<>(256);
    final Map<String, StringBuilder> pendingBuilderMap = new HashMap<>(32);
    public final Set<String> contractNoSet = new HashSet<>();
    // 期权商品列表
    final List<String> optionContractNos = new ArrayList<>(200);
    // 有期权的交易所列表
    final List<String> commodityNos = new ArrayList<>();
    /**
     * Exchange prefix to its option commodities, filled by dealOption in the order the overlay
     * "Options" array lists them.
     */
    final Map<String, List<Commodity>> optionCommodityMap = new HashMap<>();
    // 期权系列
    private final Map<String, List<OptionSeries>> optionSeriesCache = new ConcurrentHashMap<>();
    // 系列里的全部档位键
    final Map<String, TreeSet<OptionContractPair>> optionPairsMap = new ConcurrentHashMap<>();
    /**
     * Filled on demand by getDetail, which stores an empty index for every new key it is asked
     * for.
     */
    private final Map<String, TimeBucketIndex> detailMap = new HashMap<>();
    private Map<String, QuoteStateInfo> stateMap;
    // 过期日期
    private Map<String, Long> expiryDateMap;
    /**
     * Default contract number per key, used by findContractNo when no trade session is active.
     */
    final Map<String, String> contractNoByKey = new HashMap<>();
    // 主连等别名合约对应的实际合约
    final Map<String, String> realContractNoMap = new ConcurrentHashMap<>();
    /**
     * Trade sessions per symbol; getPriceRules stores an empty list for any symbol it is asked
     * about.
     */
    private final Map<String, List<TradeSession>> priceRuleMap = new HashMap<>();
    /**
     * Each history cache keeps at most 16 entries and evicts the least recently used one. A getter
     * can therefore return null even while its status bit is still set.
     */
    final LruCache<String, HisLineContainer> quoteDataCache = new LruCache<>(16);
    final LruCache<String, MinuteHisContainer> minuteDataCache = new LruCache<>(16);
    private final LruCache<String, TickHisContainer> hisQuoteCache = new LruCache<>(16);
    final LruCache<String, HisMinContainer> depthCache = new LruCache<>(16);
    final LruCache<String, QuoteSeriesBuffer> tradeCache = new LruCache<>(16);
    /**
     * Holds up to 32 entries and is read through getArbitrageBet without any status check.
     */
    final LruCache<String, CloudHisSubscription> arbitrageBetCache = new LruCache<>(32);
    // 合约状态
    final Map<String, Integer> statusBits = new ConcurrentHashMap<>();
    // 时间戳数据
    private final Map<String, ContractSnapshot> snapshotCache = new HashMap<>();
    // 合约分组
    final Map<String, List<Contract>> contractGroupCache = new ConcurrentHashMap<>();
    final Map<String, SortRequestState> spreadMap = new ConcurrentHashMap<>();

    /**
     * 记录套利合约下单的合约信息
     */
    final Map<String, CloudArbitrageContract> cloudArbitrageContractMap = new ConcurrentHashMap<>();

    /**
     * 记录套利合约下单合约的订阅者
     */
    final Map<String, CopyOnWriteArrayList<String>> arbitrageBetSubscribers = new ConcurrentHashMap<>();

    /**
     * 记录历史行情的合约的订阅者
     */
    final Map<String, CopyOnWriteArrayList<String>> hisQuoteSubscribers = new ConcurrentHashMap<>();

    /**
     * 记录套利合约的下单依据
     */
    final Map<String, QuoteSnapshot> arbitrageBetMap = new ConcurrentHashMap<>();
    final Map<String, Contract> contractMap = new HashMap<>();

    public final Map<Long, Integer> sessionFlagsFirst = new HashMap<>();
    public final Map<Long, Integer> sessionFlagsSecond = new HashMap<>();

    /**
     * Private, so the only instance is the one created by InstanceHolder.
     */
    private QuoteData() {
    }

    // 'D' -> 2, 'M' -> 4, 'T' -> 8
    static boolean isStatusFlagSet(int status, int flag) {
        // Only the three status codes map to a mask bit; any other status leaves temp at 0 and
        // gives false. Example: status 77 with flag 6 gives 6 & 4 = 4, so the result is true.
        int temp = 0;
        if (status == 68) {
            temp = flag & 2;
        } else if (status == 77) {
            temp = flag & 4;
        } else if (status == 84) {
            temp = flag & 8;
        }
        return temp != 0;
    }

    /**
     * Orders names by their position in exchanges. Names not in the list sort after listed ones
     * and compare equal to each other, so the stable Collections.sort keeps their input order.
     * Example: with the list [A, B], comparing B with X gives -1.
     */
    private static int compareExchangeOrder(List exchanges, String left, String right) {
        int leftIndex = exchanges.indexOf(left);
        int rightIndex = exchanges.indexOf(right);

        if (leftIndex == -1 && rightIndex == -1) {
            return 0;
        } else if (leftIndex == -1) {
            return 1;
        } else if (rightIndex == -1) {
            return -1;
        } else {
            return Integer.compare(leftIndex, rightIndex);
        }
    }

    private static int compareOptionCodes(List codes, String left, String right) {
        // The key is the text before the first '|', so both codes must contain '|', or
        // substring(0, -1) throws. Example: "EX|O|AB" gives the key "EX", whose position in the
        // list then decides the order.
        String leftKey = left.substring(0, left.indexOf("|"));
        String rightKey = right.substring(0, right.indexOf("|"));

        int leftIndex = codes.indexOf(leftKey);
        int rightIndex = codes.indexOf(rightKey);

        if (leftIndex == -1 && rightIndex == -1) {
            return 0;
        } else if (leftIndex == -1) {
            return 1;
        } else if (rightIndex == -1) {
            return -1;
        } else {
            return Integer.compare(leftIndex, rightIndex);
        }
    }

    /**
     * Both strikes are parsed with the left pair's first contract. If that contract is null, both
     * prices stay 0.0 and the pairs compare equal, so the TreeSet built in buildOptionSeries keeps
     * just one of them.
     */
    private static int compareStrikePrice(OptionContractPair leftContract, OptionContractPair rightContract) {
        String left = leftContract.getStrikePrice();
        String right = rightContract.getStrikePrice();
        Contract contract = leftContract.getContract1();
        double leftPrice = 0.0;
        double rightPrice = 0.0;
        if (contract != null) {
            leftPrice = EsDataApi.formatOrderPrice(contract, left);
            rightPrice = EsDataApi.formatOrderPrice(contract, right);
        }
        // Only the sign of the difference matters. Example: 3500 against 3400 gives 100.0 and
        // returns 1.
        double result = leftPrice - rightPrice;
        if (result > 0) {
            return 1;
        } else if (result < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    public final HisLineContainer getQuoteData(String jsk) {
        // Bit 2 is set by addFlagByType for any type other than 'M' or 'T'. Without that bit this
        // returns null even when a container is cached.
        if ((this.getStatusBits(jsk) & 2) != 2) {
            return null;
        }
        return this.quoteDataCache.get(jsk);
    }

    public final HisLineContainer createQuoteData(String jsk) {
        // Replaces any container already stored for the key. Locking the cache keeps the
        // create-and-put step together against the other creators that lock the same cache.
        synchronized (quoteDataCache) {
            HisLineContainer cache = new HisLineContainer(jsk);
            quoteDataCache.put(jsk, cache);
            return cache;
        }
    }

    /**
     * Unlike the three history getters, this checks no status bit and returns whatever the LRU
     * cache still holds.
     */
    public final CloudHisSubscription getArbitrageBet(String jsk) {
        return arbitrageBetCache.get(jsk);
    }

    public final MinuteHisContainer getMinuteData(String jsk) {
        // Needs bit 4, which addFlagByType sets for type 'M'.
        if ((this.getStatusBits(jsk) & 4) != 4) {
            return null;
        }
        return this.minuteDataCache.get(jsk);
    }

    final MinuteHisContainer createMinuteData(String jsk) {
        synchronized (minuteDataCache) {
            MinuteHisContainer cache = new MinuteHisContainer(jsk);
            minuteDataCache.put(jsk, cache);
            return cache;
        }
    }

    public final TickHisContainer getHisQuote(String jsk) {
        // Needs bit 8, which addFlagByType sets for type 'T'.
        if ((this.getStatusBits(jsk) & 8) != 8) {
            return null;
        }
        return this.hisQuoteCache.get(jsk);
    }

    final TickHisContainer createHisQuote(String jsk) {
        synchronized (hisQuoteCache) {
            TickHisContainer cache = new TickHisContainer(jsk);
            hisQuoteCache.put(jsk, cache);
            return cache;
        }
    }

    final HisMinContainer getDepthCache(String jsk, long session) {
        // The key joins contract and session with '_'. For example, session 5 gives the key jsk_5.
        String key = jsk + "_" + session;
        return depthCache.get(key);
    }

    final TimeBucketIndex getDetailBySession(String jsk, long time) {
        // First maps the key to the contract number for the session active at time. A null or
        // empty result means no index is returned.
        String contractNo = this.findContractNo(jsk, time);
        if (TextUtils.isEmpty(contractNo)) {
            return null;
        }
        return this.getDetail(contractNo);
    }

    final TimeBucketIndex getDetail(String jsk) {
        // Never returns null: an unknown key gets a new empty index, which is stored and returned.
        if (detailMap.containsKey(jsk)) {
            return detailMap.get(jsk);
        }
        TimeBucketIndex dq = new TimeBucketIndex();
        detailMap.put(jsk, dq);
        return dq;
    }

    /**
     * Created on first use, so callers always get a map.
     */
    final Map<String, QuoteStateInfo> getStateMap() {
        if (this.stateMap == null) {
            this.stateMap = new HashMap<>();
        }
        return this.stateMap;
    }

    final void clearStateMap() {
        // Empties the existing map instead of replacing it, so any reference already returned by
        // getStateMap sees the cleared contents.
        Map<String, QuoteStateInfo> map = this.stateMap;
        if (map != null) {
            map.clear();
        }
    }

    final List<TradeSession> getPriceRules(String symbol) {
        // An unknown symbol gets an empty list, which is stored and returned, so this never
        // returns null. The copy-on-write list lets findContractNo iterate while sessions are
        // added.
        List<TradeSession> sessions = this.priceRuleMap.get(symbol);
        if (sessions != null) {
            return sessions;
        }
        List<TradeSession> sr = new CopyOnWriteArrayList<>();
        this.priceRuleMap.put(symbol, sr);
        return sr;
    }

    final List<String> getOptionContractNos(String commodityNo) {
        // Returns null only when both JSON sources are absent. Otherwise it returns the cached
        // list or builds it from the base array, then appends "Add" and removes "Del". Example:
        // base [a, b], Add [c], Del [a] gives [b, c].
        if ((this.baseJson != null) || (overlayJson != null)) {
            List<String> cached = contractListCache.get(commodityNo);
            if (cached != null) {
                return cached;
            }
            // Starts empty when the base has no array for the commodity, so the overlay additions
            // alone can form the list.
            JSONArray optionJson = new JSONArray();
            if (this.baseJson != null) {
                Object optionList = this.baseJson.get(commodityNo);
                if (optionList instanceof JSONArray) {
                    optionJson = (JSONArray) ((JSONArray) optionList).clone();
                }
            }
            if (this.overlayJson != null) {
                Object overlayEntry = this.overlayJson.get(commodityNo);
                if (overlayEntry instanceof JSONObject) {
                    JSONObject overlayChanges = (JSONObject) overlayEntry;
                    JSONArray add = overlayChanges.getJSONArray("Add");
                    if (add != null && add.size() > 0) {
                        // Added numbers are appended at the end with no duplicate check.
                        optionJson.addAll(add);
                    }
                    JSONArray remove = overlayChanges.getJSONArray("Del");
                    if (remove != null && remove.size() > 0) {
                        // Runs after the additions, so a number listed in both "Add" and "Del"
                        // ends up removed. removeAll drops every occurrence of each listed number.
                        optionJson.removeAll(remove);
                    }
                }
            }
            List<String> contractNos = optionJson.toJavaList(String.class);
            // Cached even when empty, so later calls skip the merge for this commodity.
            contractListCache.put(commodityNo, contractNos);
            return contractNos;
        }
        return null;
    }

    final Commodity getCommodity(String key) {
        // Returns null for an absent key.
        if (!this.commodityMap.containsKey(key)) {
            return null;
        }
        return this.commodityMap.get(key);
    }

    final synchronized void resetDataManager() {
        // Creates the manager on demand, then resets it. This shares the instance lock with
        // getDataManager, so both see the same object.
        if (this.dataManager == null) {
            this.dataManager = new QuoteLoginState();
        }
        this.dataManager.reset();
    }

    final synchronized QuoteLoginState getDataManager() {
        if (this.dataManager == null) {
            this.dataManager = new QuoteLoginState();
        }
        return this.dataManager;
    }

    final void updateQuoteInitStatus(int status) {
        EsLog.d("EsQuoteData", "setQuoteInitStatus status = " + Integer.toBinaryString(status) + " , current status = " + Integer.toBinaryString(this.quoteInitStatus));
        // A string literal is interned, so every block that locks "EsQuoteData" uses the same
        // lock, including the flag methods below.
        synchronized ("EsQuoteData") {
            // Bits build up in any order. Example: calls with 255 and then 256 reach 0b111111111 =
            // 511. Any further call that keeps the mask at 511 posts the event and runs dealOption
            // again.
            this.quoteInitStatus |= status;
            if (this.quoteInitStatus == 511) {
                EventBus.getDefault().post(new QuoteEvent.Builder(34).buildEvent());
                // Runs after the completion event is posted and before the init status is set, so
                // option lists are filled before initialization is reported as complete.
                this.dealOption();
                // Quote initialization completed
                EsDataApi.setInitStatus(1, true);
            }
        }
    }

    final synchronized void updateHisQuoteStatus(int status) {
        EsLog.d("EsQuoteData", "setHisQuoteStatus status = " + Integer.toBinaryString(status) + " , current status = " + Integer.toBinaryString(this.hisQuoteStatus));
        synchronized ("EsQuoteData") {
            this.hisQuoteStatus |= status;
            // 7 means the three lowest bits are set; a call that keeps the mask at 7 posts the
            // event again.
            if (this.hisQuoteStatus == 7) {
                EventBus.getDefault().post(new HisQuoteEvent.Builder(66).buildEvent());
                // History Quote Initialize Completed
                EsDataApi.setInitStatus(2, true);
            }
        }
    }

    final List<OptionSeries> buildOptionSeries(String commodityNo) {
        // An empty commodity number gets a new empty list, which is not cached.
        if (TextUtils.isEmpty(commodityNo)) {
            return new ArrayList<>();
        }
        // Returns the stored list itself; it is the same list that was sorted below when it was
        // built.
        if (this.optionSeriesCache.containsKey(commodityNo)) {
            return this.optionSeriesCache.get(commodityNo);
        }
        Commodity commodity = this.getCommodity(commodityNo);
        if (commodity == null) {
            return new ArrayList<>();
        }
        // The underlying asset is either a fixed contract or a commodity whose contract is found
        // for each option month.
        Commodity targetCommodity1 = commodity.getTargetCommodity1();
        Contract targetContract1 = commodity.getTargetContract1();
        if (targetCommodity1 == null && targetContract1 == null) {
            return new ArrayList<>();
        }
        List<OptionSeries> os = new ArrayList<>();
        List<String> optionContractNos = this.getOptionContractNos(commodityNo);
        // Null only when neither JSON source is loaded; an empty result is not cached in
        // optionSeriesCache.
        if (optionContractNos == null) {
            return new ArrayList<>();
        }
        List<String> seriesNoSet = new ArrayList<>();
        Map<String, TreeSet<OptionContractPair>> optionPairsMap = new HashMap<>();
        for (String contractNo : optionContractNos) {
            if (!TextUtils.isEmpty(contractNo)) {
                // A number is split at its last 'C' after its last '|'. Example:
                // "EX|O|AB|2405C3500" gives the series "EX|O|AB|2405", the strike "3500" and the
                // put number "EX|O|AB|2405P3500".
                int lastBarIndex = contractNo.lastIndexOf("|");
                int callIndex = contractNo.lastIndexOf("C");
                // Numbers with no 'C' after the last '|' are skipped, so only call numbers start
                // pairs; puts are reached through the derived put number.
                if (callIndex <= lastBarIndex) {
                    continue;
                }
                String seriesNo = contractNo.substring(0, callIndex);
                String strikePrice = contractNo.substring(callIndex + 1);
                String presult = seriesNo + "P" + strikePrice;
                // The first call of each series creates its OptionSeries and its strike-ordered
                // set; later calls of the same series only add pairs.
                if (!seriesNoSet.contains(seriesNo)) {
                    seriesNoSet.add(seriesNo);
                    Contract targetContract = null;
                    if (targetContract1 == null) {
                        int index = seriesNo.lastIndexOf("|");
                        // The month is the text after the last '|'. A value containing "MS" loses
                        // its last two characters, and a value longer than four characters keeps
                        // only the first four. Example: "2405MS" becomes "2405".
                        String shortMonth = seriesNo.substring(index + 1);
                        if (shortMonth.contains("MS")) {
                            shortMonth = shortMonth.substring(0, shortMonth.length() - 2);
                        } else if (shortMonth.length() > 4) {
                            shortMonth = shortMonth.substring(0, 4);
                        }
                        String targetNo = targetCommodity1.getCommodityNo();
                        String targetJSK = targetNo + "|" + shortMonth;
                        targetContract = this.getContract(targetJSK);
                        if (targetContract == null) {
                            // Used only when no underlying contract has exactly that month. The
                            // list is scanned in its own order, and months that do not parse as
                            // integers are logged and skipped. Example: option month 2405 with
                            // months 2403 and 2406 picks 2406.
                            List<String> targetContractNos = this.getOptionContractNos(targetNo);
                            for (String no : targetContractNos) {
                                String month = no.substring(targetNo.length() + 1);
                                try {
                                    // 取月份不小于期权月份的第一个标的合约
                                    int readMonth = Integer.parseInt(shortMonth);
                                    int comMonth = Integer.parseInt(month);
                                    if (readMonth <= comMonth) {
                                        targetJSK = no;
                                        break;
                                    }
                                } catch (NumberFormatException e) {
                                    EsLog.e("EsQuoteData", "getOptionSeresOfCommodity", e);
                                }
                            }
                            // If no month qualified, targetJSK is still the exact-month key, so
                            // this lookup can give null again.
                            targetContract = this.getContract(targetJSK);
                        }
                    } else {
                        targetContract = targetContract1;
                    }

                    OptionSeries oc = new OptionSeries();
                    oc.setCommodity(commodity);
                    oc.setTargetContract(targetContract);
                    oc.setSeriesNo(seriesNo);
                    // The expiry is looked up by series number, and the days are computed only
                    // after the date is set.
                    Long expire = this.getExpiryDateMap().get(seriesNo);
                    if (expire != null) {
                        oc.setExpiryDate(expire);
                        oc.seExpiryDays();
                    }

                    if (oc.isWeekOption()) {
                        // For a week option, the expiry of the series number without its last two
                        // characters is also attached.
                        String weekSeriesNo = seriesNo.substring(0, seriesNo.length() - 2);
                        Long weekExpire = this.getExpiryDateMap().get(weekSeriesNo);
                        if (weekExpire != null) {
                            oc.setWeekExpiryDateAndDays(weekExpire);
                        }
                    }

                    os.add(oc);
                    // Each series gets its own set ordered by compareStrikePrice, so pairs come
                    // out by numeric strike.
                    optionPairsMap.put(seriesNo, new TreeSet<>(QuoteData::compareStrikePrice));
                }

                OptionContractPair pair = new OptionContractPair();
                double priceMultiple = commodity.getPriceMultiple();
                // When the commodity multiplier differs from 1 by more than 1e-6, the displayed
                // strike is the raw strike times the multiplier. BigDecimal does the
                // multiplication before the float conversion. Example: strike "35" with multiplier
                // 100 formats 3500. A strike that is not numeric makes parseDouble throw.
                if (Math.abs(priceMultiple - 1) > 0.000001f) {
                    BigDecimal trans = BigDecimal.valueOf(Double.parseDouble(strikePrice));
                    BigDecimal multiple = BigDecimal.valueOf(priceMultiple);
                    pair.setStrikePrice(EsDataApi.formatPrice(commodity, trans.multiply(multiple).floatValue()));
                } else {
                    pair.setStrikePrice(strikePrice);
                }

                pair.setContract1(contractNo);
                pair.setContract2(presult);

                Contract contract1 = this.getContract(contractNo);
                Contract contract2 = this.getContract(presult);
                pair.setContract1(contract1);
                pair.setContract2(contract2);

                // A pair with neither side resolvable is dropped before it reaches the set.
                if (contract1 == null && contract2 == null) {
                    continue;
                }

                // A missing side is filled with a bare Contract that has only its number and the
                // other side's commodity, so every stored pair has both sides.
                if (contract1 == null) {
                    Contract contract = new Contract();
                    contract.setContractNo(seriesNo + "C" + strikePrice);
                    contract.setCommodity(contract2.getCommodity());
                    pair.setContract1(contract);
                } else if (contract2 == null) {
                    Contract contract = new Contract();
                    contract.setContractNo(seriesNo + "P" + strikePrice);
                    contract.setCommodity(contract1.getCommodity());
                    pair.setContract2(contract);
                }

                TreeSet<OptionContractPair> set = optionPairsMap.get(seriesNo);
                if (set != null) {
                    set.add(pair);
                }
            }
        }

        // Only the first list stored for a commodity stays cached; this call still returns its own
        // list.
        if (!this.optionSeriesCache.containsKey(commodityNo)) {
            this.optionSeriesCache.put(commodityNo, os);
        }
        // Copies this commodity's series sets into the shared map, replacing any earlier set for
        // the same series number.
        this.optionPairsMap.putAll(optionPairsMap);
        // Series sort by plain string comparison of their numbers, so "…|2405" comes before
        // "…|2406".
        Collections.sort(os, new Comparator<OptionSeries>() {
            @Override
            public int compare(OptionSeries left, OptionSeries right) {
                return left.getSeriesNo().compareTo(right.getSeriesNo());
            }
        });
        return os;
    }

    private int getStatusBits(String key) {
        // An unknown key counts as mask 0.
        Integer flags = this.statusBits.get(key);
        if (flags == null) {
            return 0;
        }
        return flags;
    }

    /**
     * Returns the mask as it was before the change. Example: mask 1 with type 'M' stores 5 and
     * returns 1.
     */
    final int addFlagByType(String key, char type) {
        synchronized ("EsQuoteData") {
            Integer flags = this.statusBits.get(key);
            if (flags == null) {
                flags = 0;
            }
            // The bit mapping 'M' to 4, 'T' to 8 and any other type to 2 must match
            // isStatusFlagSet and the masks in getQuoteData, getMinuteData and getHisQuote.
            int realFlag = 2;
            if (type == 'M') {
                realFlag = 4;
            } else if (type == 'T') {
                realFlag = 8;
            }
            this.statusBits.put(key, flags | realFlag);
            return flags;
        }
    }

    /**
     * Flips the type's bit with XOR and returns the new mask, removing the key when the mask
     * reaches 0. Example: 5 with 'M' gives 1; 4 with 'M' gives 0 and removes the key. An unknown
     * key returns 0.
     */
    final int removeFlagByType(String key, char type) {
        synchronized ("EsQuoteData") {
            Integer flags = this.statusBits.get(key);
            if (flags != null) {
                int realFlag = 2;
                if (type == 'M') {
                    realFlag = 4;
                } else if (type == 'T') {
                    realFlag = 8;
                }
                flags ^= realFlag;
                if (flags == 0) {
                    this.statusBits.remove(key);
                    return 0;
                }
                this.statusBits.put(key, flags);
                return flags;
            }
        }
        return 0;
    }

    /**
     * Bit 1 is separate from the history bits 2, 4 and 8. Returns the previous mask; for a new key
     * it stores 1 and returns 0.
     */
    final int addBaseFlag(String key) {
        synchronized ("EsQuoteData") {
            Integer flags = this.statusBits.get(key);
            if (flags == null) {
                flags = 0;
            }
            this.statusBits.put(key, flags | 1);
            return flags;
        }
    }

    /**
     * Flips bit 1 and returns the remaining mask. Example: 3 becomes 2; 1 becomes 0, which removes
     * the key.
     */
    final int removeBaseFlag(String key) {
        synchronized ("EsQuoteData") {
            Integer flags = this.statusBits.get(key);
            if (flags != null) {
                flags ^= 1;
                if (flags == 0) {
                    this.statusBits.remove(key);
                    return 0;
                }
                this.statusBits.put(key, flags);
                return flags;
            }
        }
        return 0;
    }

    final boolean hasBaseFlag(String key) {
        return (this.getStatusBits(key) & 1) == 1;
    }

    /**
     * Locks the instance, as updateHisQuoteStatus does.
     */
    final synchronized int getHisQuoteStatus() {
        return this.hisQuoteStatus;
    }

    public final ContractSnapshot getSnapshot(String key) {
        // Never returns null: a snapshot is built from whatever getContract returns, possibly
        // null, and stays cached until clearCaches.
        ContractSnapshot snapshot = this.snapshotCache.get(key);
        if (snapshot == null) {
            Contract contract = this.getContract(key);
            snapshot = new ContractSnapshot(contract);
            this.snapshotCache.put(key, snapshot);
        }
        return snapshot;
    }

    /**
     * 查找某个商品下的合约，例如：ZCE|O|AP 下的 ZCE|O|AP|201、ZCE|O|AP|211 等
     */
    final void loadContractGroup(String key) {
        // Goes through the singleton, which is this same instance. Duplicate contracts are skipped
        // by equals, and the result replaces any earlier group for the key.
        List<String> contractNoList = InstanceHolder.getInstance().getOptionContractNos(key);
        List<Contract> resultList = new ArrayList<>();
        for (String contractNo : contractNoList) {
            Contract contract = getContract(contractNo);
            if (contract == null || resultList.contains(contract)) {
                continue;
            }
            resultList.add(contract);
        }
        contractGroupCache.put(key, resultList);
    }

    final Contract getContract(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // A cached contract is returned without checking the contract list again.
        Contract contract1 = this.contractCache.get(key);
        if (contract1 != null) {
            return contract1;
        }

        // The first three '|' parts form the commodity key. Example: "EX|F|AB|2405" looks up the
        // commodity "EX|F|AB".
        String[] strings = key.split("\\|");
        if (strings.length < 3) {
            return null;
        }

        String commodityKey = strings[0] + "|" + strings[1] + "|" + strings[2];
        Commodity commodity = this.getCommodity(commodityKey);
        if (commodity == null) {
            return null;
        }

        boolean found = false;
        List<String> contractNos = this.getOptionContractNos(commodityKey);
        if (contractNos == null || contractNos.size() == 0) {
            return null;
        }
        // A number must appear exactly in the commodity's list, except for option commodities
        // ("|O|"). For those, any listed number that starts with the key is enough, so a series
        // number like "EX|O|AB|2405" matches "EX|O|AB|2405C3500".
        if (!contractNos.contains(key)) {
            if (!commodityKey.contains("|O|")) {
                return null;
            }
            for (String contractNo : contractNos) {
                if (!contractNo.startsWith(key)) {
                    continue;
                }
                found = true;
                break;
            }
            if (!found) {
                return null;
            }
        }

        Contract contract = new Contract();
        contract.setContractNo(key);
        contract.setCommodity(commodity);
        // 合约名称取自码表查询
        contract.setContractName(this.contractNameMap.get(key));

        // The contract cache holds up to 8192 entries; an evicted contract is rebuilt on the next
        // lookup.
        this.contractCache.put(key, contract);
        return contract;
    }

    final void clearCaches() {
        // Only snapshots and arbitrage snapshots are dropped; contracts and history containers
        // stay cached.
        this.snapshotCache.clear();
        this.arbitrageBetMap.clear();
    }

    final Map<String, Long> getExpiryDateMap() {
        // Created on first use, so buildOptionSeries can read it before any expiry is stored.
        if (this.expiryDateMap == null) {
            this.expiryDateMap = new ConcurrentHashMap<>();
        }
        return this.expiryDateMap;
    }

    final QuoteSeriesBuffer getOrderBook(String contractNo) {
        // The lock keeps the check and the put together, so callers that lock the same cache get
        // the same buffer for a contract.
        synchronized (tradeCache) {
            if (tradeCache.get(contractNo) != null) {
                return tradeCache.get(contractNo);
            }
            QuoteSeriesBuffer buffer = new QuoteSeriesBuffer(contractNo);
            this.tradeCache.put(contractNo, buffer);
            return buffer;
        }
    }

    public final CloudArbitrageContract getCloudArbitrageContract(String key) {
        // An empty or null key returns null before the map is read.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.cloudArbitrageContractMap.get(key);
    }

    /**
     * For each subscriber of jsk, evaluates every changed field at timestamp and keeps the
     * smallest result, starting from 1. An event is posted only when that minimum is 0. Example:
     * results 1 and 0 post; results -1 and 0 do not. An empty key set leaves 1, so nothing is
     * posted.
     */
    public final void updateArbitrageBet(String jsk, Set<Character> keys, BigInteger timestamp) {
        List<String> subscribers = arbitrageBetSubscribers.get(jsk);
        if (subscribers == null) {
            return;
        }
        for (String key : subscribers) {
            QuoteSnapshot bet = getOrCreateArbitrageBet(key);
            int result = 1;
            // Subscribers without a stored arbitrage contract get null here and are skipped.
            if (bet != null) {
                for (Character cha : keys) {
                    result = Math.min(result, bet.evaluate(cha, timestamp));
                }
                if (result == 0) {
                    EsLog.v("EsQuoteData", "updateCloudArbitrageBetData contract no = " + key);
                    QuoteEvent.Builder builder = new QuoteEvent.Builder(32);
                    builder.setContractNo(key);
                    EventBus.getDefault().post(builder.buildEvent());
                }
            }
        }
    }

    /**
     * Rebuilds each subscriber's timestamp from its legs A to D, then evaluates every code and
     * keeps the largest result, starting from -1. An event is posted only when that maximum is 0.
     * Example: -1 and 0 post; 0 and 1 do not.
     */
    public final void refreshArbitrageBet(String jsk) {
        List<String> subscribers = arbitrageBetSubscribers.get(jsk);
        if (subscribers == null) {
            return;
        }
        for (String key : subscribers) {
            QuoteSnapshot candidate = getOrCreateArbitrageBet(key);
            if (candidate != null) {
                List<Integer> orders = QuoteSnapshot.getCodes();
                if (candidate.contracts.getContractA() != null) {
                    Contract contract = candidate.contracts.getContractA();
                    ContractSnapshot master = InstanceHolder.getInstance().getSnapshot(contract.getContractNo());
                    if (master != null) {
                        // Leg A sets the timestamp directly, even to null, replacing the value
                        // from any earlier refresh.
                        candidate.lastTimestamp = master.getTimestamp();
                    }
                }
                if (candidate.contracts.getContractB() != null) {
                    //合约B实时行情的时间戳为空的话，不影响合约A
                    Contract contract = candidate.contracts.getContractB();
                    ContractSnapshot master = InstanceHolder.getInstance().getSnapshot(contract.getContractNo());
                    if (master != null) {
                        if (candidate.lastTimestamp != null) {
                            // Legs B to D raise the timestamp only when isNewer accepts the leg's
                            // time; a null current value takes the leg's time directly.
                            if (candidate.isNewer(master.getTimestamp())) {
                                candidate.lastTimestamp = candidate.lastTimestamp.max(master.getTimestamp());
                            }
                        } else {
                            candidate.lastTimestamp = master.getTimestamp();
                        }
                    }
                }
                if (candidate.contracts.getContractC() != null) {
                    Contract contract = candidate.contracts.getContractC();
                    ContractSnapshot master = InstanceHolder.getInstance().getSnapshot(contract.getContractNo());
                    if (candidate.lastTimestamp != null) {
                        if (candidate.isNewer(master.getTimestamp())) {
                            candidate.lastTimestamp = candidate.lastTimestamp.max(master.getTimestamp());
                        }
                    } else {
                        candidate.lastTimestamp = master.getTimestamp();
                    }
                }
                if (candidate.contracts.getContractD() != null) {
                    Contract contract = candidate.contracts.getContractD();
                    ContractSnapshot master = InstanceHolder.getInstance().getSnapshot(contract.getContractNo());
                    if (candidate.lastTimestamp != null) {
                        if (candidate.isNewer(master.getTimestamp())) {
                            candidate.lastTimestamp = candidate.lastTimestamp.max(master.getTimestamp());
                        }
                    } else {
                        candidate.lastTimestamp = master.getTimestamp();
                    }
                }
                int result = -1;
                // With no timestamp from any leg, the result is -4, so no event is posted.
                if (candidate.lastTimestamp == null) {
                    result = -4;
                } else {
                    for (int i = 0; i < orders.size(); i++) {
                        int flags = orders.get(i);
                        result = Math.max(result, candidate.evaluate(flags, candidate.lastTimestamp));
                    }
                }
                if (result == 0) {
                    QuoteEvent.Builder builder = new QuoteEvent.Builder(32);
                    builder.setContractNo(key);
                    EventBus.getDefault().post(builder.buildEvent());
                }
            }
        }
    }

    public final void postHisQuoteEvent(String jsk, long sessionId, char kLineType, int eventType) {
        List<String> subscribers = hisQuoteSubscribers.get(jsk);
        if (subscribers == null) {
            return;
        }
        for (String key : subscribers) {
            // Only subscribers that have a stored arbitrage contract get an event; the session id
            // is sent as text.
            if (cloudArbitrageContractMap.containsKey(key)) {
                HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(eventType);
                builder.setContractNo(key);
                builder.setKLineType(kLineType);
                builder.setSessionId(String.valueOf(sessionId));
                EventBus.getDefault().post(builder.buildEvent());
            }
        }
    }

    public final QuoteSnapshot getOrCreateArbitrageBet(String key) {
        // Returns null for keys with no arbitrage contract. Otherwise it builds the snapshot once
        // and keeps it until clearCaches.
        if (!cloudArbitrageContractMap.containsKey(key)) {
            return null;
        }
        QuoteSnapshot bet = arbitrageBetMap.get(key);
        if (bet == null) {
            CloudArbitrageContract cachedContract = cloudArbitrageContractMap.get(key);
            bet = new QuoteSnapshot(cachedContract);
            arbitrageBetMap.put(key, bet);
        }
        return bet;
    }

    /**
     * 按时间取生效的交易时段对应的合约号，没有则取默认映射
     */
    private String findContractNo(String key, long time) {
        // A time of 0 or less skips the sessions; otherwise the first active session in list order
        // wins.
        if (time > 0) {
            List<TradeSession> priceRules = this.getPriceRules(key);
            for (TradeSession tradeSession : priceRules) {
                if (tradeSession.isActive(time)) {
                    return tradeSession.contractNo;
                }
            }
        }

        if (!this.contractNoByKey.containsKey(key)) {
            return null;
        }
        return this.contractNoByKey.get(key);
    }

    /**
     * 整理期权商品，并按交易所顺序排序
     */
    private void dealOption() {
        // Needs overlayJson to be set before quote initialization completes.
        JSONArray optionList = this.overlayJson.getJSONArray("Options");
        if (optionList == null) {
            return;
        }
        for (String key : (Iterable<String>) (Iterable) optionList) {
            // Keys without "|O|" are skipped. The part before it is the exchange prefix; for
            // example "EX|O|AB" gives "EX".
            String[] strings = key.split("\\|O\\|");
            if (strings.length < 2) {
                continue;
            }
            Commodity commodity = this.getCommodity(key);
            // Skipping keys already collected keeps repeated runs from adding duplicates.
            if (commodity == null || optionContractNos.contains(key)) {
                continue;
            }
            optionContractNos.add(key);
            String nos = strings[0];
            List<Commodity> commodities = optionCommodityMap.get(nos);
            if (!this.commodityNos.contains(nos)) {
                this.commodityNos.add(nos);
            }
            if (commodities == null) {
                commodities = new ArrayList<>();
                optionCommodityMap.put(nos, commodities);
            }
            commodities.add(commodity);
        }
        List<String> exchangeList = Arrays.asList("ZCE", "SHFE", "DCE", "CFFEX", "GFEX", "INE", "SSE", "SZSE",
                "CBOT", "CME", "COMEX", "NYMEX", "ICUS", "ICEU", "HKEX", "LME", "EUREX", "SGX", "OSE", "TAIFEX", "KRX", "BMD");
        // Exchanges sort by their position in the fixed list, and option commodities sort by their
        // exchange prefix. Unlisted exchanges go last in their input order.
        Collections.sort(commodityNos, (left, right) -> QuoteData.compareExchangeOrder(exchangeList, left, right));
        Collections.sort(optionContractNos, (left, right) -> QuoteData.compareOptionCodes(exchangeList, left, right));
        EsLog.v("EsQuoteData", "dealOption option commodity size = " + optionContractNos.size());
        EventBus.getDefault().post(new QuoteEvent.Builder(35).buildEvent());
    }

    /**
     * The instance is created when the holder class is first initialized, which the JVM does once
     * and thread-safely.
     */
    public static final class InstanceHolder {
        private static final QuoteData instance = new QuoteData();

        public static QuoteData getInstance() {
            return instance;
        }
    }
}
