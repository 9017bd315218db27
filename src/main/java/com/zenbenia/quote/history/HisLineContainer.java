/*
 * Keeps one contract's history bars for one period type and turns them into chart quotes. Paged
 * loading runs through three calls: recordRequest, then addQuote for each returned bar (newest
 * first), then recordResponse. recordResponse either ends the session or, after an empty page,
 * steps the contract key back one year, and calcRequestSize sizes the next page.
 * updateBarFromSnapshot keeps the newest bar in prependQuotes current from live snapshots.
 * collectQuotes walks prependQuotes and quotes from a timestamp toward older bars and merges them
 * into groups by period. reset parks the loaded bars in a weakly held cache, which
 * mergeCachedQuotes can splice back in or scheduleClear drops after a delay.
 */
package com.zenbenia.quote.history;

import android.os.Handler;
import android.text.TextUtils;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.QuoteData;
import com.zenbenia.quote.model.HisQuoteBar;
import com.zenbenia.quote.model.HisQuoteItem;
import com.zenbenia.quote.model.ContractSnapshot;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HisLineContainer extends HisQuoteContainer<HisQuoteBar> {

    public List<HisQuoteData> cachedQuotes = new ArrayList<>();
    /**
     * Trade date of the first bar stored for the initial request; it is zero until that bar
     * arrives, and recordRequest refuses new requests while it is zero and a request is
     * outstanding.
     */
    protected long startDate;
    /**
     * Session id of the latest initial (dateInt 0) request; only bars from that session may set
     * startDate.
     */
    protected long initSessionId;
    /**
     * Bars parked by reset. The list is held weakly, so every reader recreates an empty list when
     * the collector has taken it.
     */
    protected WeakReference<ArrayList<HisQuoteBar>> cacheRef = new WeakReference<>(new ArrayList<HisQuoteBar>(500));
    /**
     * Contract key to use for the next page after an empty response; when null, getPendingKey
     * falls back to the oldest bar's key or the container's own key.
     */
    private String pendingKey;
    private boolean cacheEnabled = true;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * container.
     */
    private Handler handler = new Handler();
    /**
     * Posted by scheduleClear; it drops the parked bars and the pending count 20 seconds later
     * unless reset or onSessionEnd removes it first.
     */
    private Runnable clearCacheTask = new Runnable() {
        @Override
        public void run() {
            // With pendingCount at zero, recordRequest accepts the next request without the
            // outstanding-request checks.
            pendingCount = 0;
            cacheRef.clear();
        }
    };

    /**
     * Week of year with Monday as first day, memoised in the shared sessionFlagsFirst map; an
     * unparseable date is logged and returned unchanged, without being cached.
     */
    private static int getWeekOfYear(long dateInt) {
        Map<Long, Integer> map = QuoteData.InstanceHolder.getInstance().sessionFlagsFirst;
        if (map.containsKey(dateInt)) {
            return map.get(dateInt);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        try {
            Date date = sdf.parse(String.valueOf(dateInt));
            if(date != null) cal.setTime(date);
            int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);
            map.put(dateInt, weekOfYear);
            return weekOfYear;
        } catch (ParseException e) {
            EsLog.e("EsHisLineContainer", "getWeekIndex " + dateInt, e);
        }
        return (int)dateInt;
    }

    /**
     * Groups a yyyyMMdd date into blocks of k weeks keyed as year*10000 plus block number. A
     * December date counted in week 1 moves to the next year, and a January date in week 51 or
     * later to the previous one. With k = 2, a date in week 7 of 2024 gives 20240000 + (7 - 1) / 2
     * = 20240003.
     */
    private static long alignWeekGroup(int k, long dayIndex) {
        long date = dayIndex / 10000 * 10000;
        int week = getWeekOfYear(dayIndex);
        long month = dayIndex / 100 % 100;
        if (month == 12 && week == 1) date += 10000;
        else if (month == 1 && week > 50) date -= 10000;
        int weekGroup = (week - 1) / k;
        return date + weekGroup;
    }

    /**
     * Maps a bar's trade date (and, for 'M', its bucket index within the day) to a group key;
     * collectQuotes merges bars that share a key. An unknown timeLine uses the date itself as key.
     * For 'M', date 20240105 with index 7 and k = 3 gives 202401050 + 2 = 202401052.
     */
    private static long alignByPeriod(long date, int index, char timeLine, int k) {
        switch (timeLine) {
            case 'M': {
                return index / k + date * 10;
            }
            case 'W': {
                return alignWeekGroup(k, date);
            }
            case 'Y': {
                return alignYear(k, date);
            }
            case 'D':
                return alignDayGroup(k, date);
            case 'O':
                return alignMonth(k, date);
            case 'Q':
                return alignQuarter(k, date);
            case 'y':
                return alignHalfYear(k, date);
        }
        return date;
    }

    /**
     * True for keys with at least four '|' parts whose second part is F and whose fourth part is
     * three or four digits, such as A|F|B|2409; only such keys are stepped back a year in
     * recordResponse.
     */
    private static boolean isPaddedKey(String key) {
        String[] s = key.split("\\|");
        if(s.length <= 3) return false;
        if(s[1].equals("F")) {
            int len = s[3].length();
            for(int i=0; i<len; i++) {
                if(!Character.isDigit(s[3].charAt(i))) return false;
            }
            return len == 3 || len == 4;
        }
        return false;
    }

    public HisLineContainer(String contractNo) {
        this(contractNo, 'D');
    }

    public HisLineContainer(String contractNo, char period) {
        super(contractNo, period);
    }


    /**
     * Day number WEEK_OF_YEAR * 5 + DAY_OF_WEEK - 1 from the default calendar, cached in
     * sessionFlagsSecond. DAY_OF_WEEK counts from Sunday = 1, so Wednesday of week 10 gives 50 + 4
     * - 1 = 53. An unparseable date returns the input unchanged.
     */
    private static int getDayIndex(long dateInt) {
        Map<Long, Integer> map = QuoteData.InstanceHolder.getInstance().sessionFlagsSecond;
        if (map.containsKey(dateInt)) {
            return map.get(dateInt);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        try {
            Date date = sdf.parse(String.valueOf(dateInt));
            if(date != null) cal.setTime(date);
            int dayOfWeek = cal.get(Calendar.WEEK_OF_YEAR) * 5 + cal.get(Calendar.DAY_OF_WEEK) - 1;
            map.put(dateInt, dayOfWeek);
            return dayOfWeek;
        } catch (ParseException e) {
            EsLog.e("EsHisLineContainer", "getWeekIndex " + dateInt, e);
        }
        return (int)dateInt;
    }

    /**
     * The month is zero-based: 20240715 gives 202407 - 202400 - 1 = 6, and with k = 2 the key is
     * 202400 + 3 = 202403.
     */
    private static long alignMonth(int k, long date) {
        long month = date / 100 - (date / 10000 * 100) - 1;
        return (date / 10000 * 100) + month / k;
    }

    /**
     * Uses the same zero-based month, split into blocks of k quarters: month 6 with k = 1 gives
     * 202400 + 2 = 202402.
     */
    private static long alignQuarter(int k, long date) {
        long month = date / 100 - (date / 10000 * 100) - 1;
        return (date / 10000 * 100) + month / (k * 3);
    }

    /**
     * Month 6 with k = 1 falls in half-year 1, giving 202401.
     */
    private static long alignHalfYear(int k, long date) {
        long month = date / 100 - (date / 10000 * 100) - 1;
        return (date / 10000 * 100) + month / (k * 6);
    }

    /**
     * Only the year counts: 20240715 gives 2024 with k = 1 and 1012 with k = 2.
     */
    private static long alignYear(int k, long date) {
        return date / 10000 / k;
    }

    /**
     * The key is year*10000 plus the last day number of the k-day block; with k = 1, a day number
     * of 53 gives 20240053. collectQuotes reaches this only with k = 1.
     */
    private static long alignDayGroup(int k, long dayIndex) {
        long group = (getDayIndex(dayIndex) - 1) / k;
        return (dayIndex / 10000 * 10000) + group * k + (k - 1);
    }


    private void cancelScheduledClear() {
        handler.removeCallbacks(clearCacheTask);
    }

    /**
     * Returns -1 once recordResponse has abandoned the session, and 0 when the outstanding count
     * already exceeds the request plus 10%; otherwise it returns at least 500. The float multiply
     * truncates back to int: 400 becomes 440 and 500 is returned, while 1000 becomes 1100.
     */
    public final int calcRequestSize(int size) {
        if (sessionId == -1)
            return -1;
        size *= 1.1f;
        if (size < pendingCount)
            return 0;

        return Math.max(size, 500);
    }

    /**
     * Fills quotes with merged bars, starting at stamp (0 means the newest bar) and walking toward
     * older ones, with at most count entries. Returns an estimate of raw bars still needed. It
     * returns count unchanged when quotes is empty or stamp is not newer than the oldest loaded
     * bar.
     */
    public final synchronized int collectQuotes(int k, int count, char timeLine,
                                                long minDate, long stamp,
                                                List<HisQuoteTimeBucket> buckets,
                                                List<HisQuoteData> quotes) {
        int preSize = prependQuotes.size();
        int totalSize = preSize + this.quotes.size();
        int startIndex = -1;
        int cmpStamp = Long.compare(stamp, 0);

        if (cmpStamp == 0) {
            startIndex = 0;
        } else {
            preSize = prependQuotes.size();
            int quoteSize = this.quotes.size();
            if(quoteSize > 0){
                int len, low, high, mid;
                HisQuoteItem quote = this.quotes.get(quoteSize - 1);
                // The search runs only when stamp is newer than the oldest loaded bar.
                // prependQuotes is not searched, so a found index is shifted by its size.
                if (quote != null && quote.getDateTimeStamp().longValue() < stamp) {
                    List<HisQuoteBar> list = this.quotes;
                    len = list.size() - 1;
                    low = 0;
                    high = len;
                    // Binary search over bars ordered newest first, where a bar newer than stamp
                    // moves low toward older entries. When mid reaches low or high, high is taken
                    // if the pair brackets stamp, giving the first bar not newer than it.
                    do {
                        mid = (high + low) / 2;
                        quote = list.get(mid);
                        if(quote == null) {
                            startIndex = mid;
                            break;
                        }
                        long s = quote.getDateTimeStamp().longValue();
                        if (Long.compare(s, stamp) == 0) {
                            startIndex = mid;
                            break;
                        } else if (mid == low || mid == high) {
                            quote = list.get(low);
                            HisQuoteBar quote2 = list.get(high);
                            if (quote != null && quote2 != null &&
                                    quote.getDateTimeStamp().longValue() >= stamp &&
                                    quote2.getDateTimeStamp().longValue() <= stamp) {
                                startIndex = high;
                            }
                            break;
                        } else if (s > stamp) {
                            low = mid;
                        } else {
                            high = mid;
                        }
                    } while(true);
                    if (startIndex >= 0) startIndex += preSize;
                }
            }
        }

        if (startIndex < 0)
            return count;

        HisQuoteData lastQuote = null;
        long lastIndex = 0;
        int index = startIndex, newK = 1;
        while (true) {
            HisQuoteBar b;
            // The walk order is prependQuotes reversed (newest snapshot first), followed by
            // quotes.
            if(index < preSize) {
                b = prependQuotes.get(preSize - index - 1);
            } else if(index < totalSize) {
                b = this.quotes.get(index - preSize);
            } else {
                break;
            }

            long newIndex;
            // For 'D', the day key is computed with k = 1 and k is applied by counting trading
            // days. A bar whose trade date is below minDate / 1000000 ends the walk.
            if (timeLine == 'D') {
                if(b.getTradeDate() < minDate / 1000000) break;
                newIndex = alignByPeriod(b.getTradeDate(), b.bucketIndex, timeLine, 1);
                // newK counts bars in the current k-day group: the first bar keeps its own key and
                // the next k - 1 bars reuse it.
                if (k > 1 && lastIndex != 0) {
                    if (newK++ < k)
                        newIndex = lastIndex;
                    else
                        newK = 1;
                }
            } else {
                newIndex = alignByPeriod(b.getTradeDate(), b.bucketIndex, timeLine, k);
            }
            ++index;

            // A bar with the same key as the open group is folded in. Because bars come newest
            // first, the older bar's open price replaces the group's open price.
            if (lastQuote != null && lastIndex == newIndex) {
                if (lastQuote == null) {
                    lastQuote = b.toHisQuoteData();
                } else {
                    lastQuote.setTotalQty(lastQuote.getTotalQty().add(b.getTotalQty()));
                    // The settle price is volume-weighted: 10 at 100 plus 30 at 104 gives 4120 /
                    // 40 = 103.
                    double v = lastQuote.getSettlePrice() * lastQuote.getVolume().doubleValue() +
                            b.volume.longValue() * b.settlePrice;
                    lastQuote.setVolume(lastQuote.getVolume().add(b.volume));
                    // When the total volume is zero, the previous settle price is kept rather than
                    // dividing by zero.
                    if(lastQuote.getVolume().compareTo(BigInteger.ZERO) != 0) {
                        lastQuote.setSettlePrice(v / lastQuote.getVolume().doubleValue());
                    }
                    lastQuote.setOpenPrice(b.openPrice);
                    lastQuote.setHighPrice(Math.max(lastQuote.getHighPrice(), b.highPrice));
                    lastQuote.setLowPrice(Math.min(lastQuote.getLowPrice(), b.lowPrice));
                }
            } else {
                // A new group starts, and the previous group is linked to this older one as its
                // pre-entity.
                HisQuoteData newQuote = b.toHisQuoteData();
                if (lastQuote != null) {
                    lastQuote.setPreKlineEntity(newQuote);
                }
                lastQuote = newQuote;
                lastIndex = newIndex;
                lastQuote.setIndex(newIndex);
                lastQuote.setValidity(true);
                // With k > 1, the stamp moves to the end time of the last bucket in the k-bucket
                // block, clamped to the last bucket; for example, bucket 4 with k = 3 uses bucket
                // 5.
                if (k > 1) {
                    newIndex = b.bucketIndex / k * k + (k - 1);
                    if(newIndex >= buckets.size()) newIndex = buckets.size() - 1;
                    HisQuoteTimeBucket bucket = buckets.get((int)newIndex);

                    String s = lastQuote.getDateTimeStamp();
                    if(!TextUtils.isEmpty(s) && Character.isDigit(s.charAt(0))) {
                        long t = Long.parseLong(s);
                        long d = t / 1000000000;
                        // Stamps are date * 1000000000 plus time. A time later than the block's
                        // end time means the block ends on the following day, so the date moves
                        // forward one calendar day without skipping weekends.
                        if (t % 1000000000 > bucket.getEndTime()) {
                            d = shiftDate(BigInteger.valueOf(d), 1, false);
                        }
                        t = d * 1000000000 + bucket.getEndTime();
                        lastQuote.setDateTimeStamp(BigInteger.valueOf(t));
                    }
                }
                //首次取值，不过滤数据
                if (cmpStamp == 0 || lastQuote.getDateTimeStampBigInteger().longValue() < stamp) {
                    // Entries are added when their group opens, and bars folded in later update
                    // that same object. The walk stops once count would drop below zero.
                    if (--count < 0) break;
                    quotes.add(lastQuote);
                }
            }
        }

        // Scales what is left of count by the raw bars consumed per emitted entry: 30 bars merged
        // into 10 entries with 5 left gives 15. When the walk stopped on count, count is -1 and
        // the result is negative.
        int size = quotes.size();
        if(size == 0) return count;
        return (index - startIndex) * count / size;
    }

    /**
     * Appends the parked bars after the loaded ones when the oldest loaded bar reaches at least
     * the newest parked one. Parked bars at or newer than that oldest stamp are dropped as
     * overlap, so quotes stays newest first without repeats. Afterwards nothing is pending,
     * pendingKey follows the oldest bar's contract, and the weak cache is released.
     */
    public final synchronized void mergeCachedQuotes() {
        ArrayList<HisQuoteBar> cache = cacheRef.get();
        // If the weakly held list was collected, an empty one takes its place and the merge
        // returns.
        if (cache == null) {
            cache = new ArrayList<HisQuoteBar>(500);
            cacheRef = new WeakReference<>(cache);
        }
        if (quotes.isEmpty() || cache.isEmpty()) {
            return;
        }
        HisQuoteItem hisQuoteItem = quotes.get(quotes.size() - 1);
        if (hisQuoteItem.getDateTimeStamp().longValue() > cache.get(0).getDateTimeStamp().longValue()) {
            return;
        }
        for (Iterator<HisQuoteBar> iter = cache.iterator(); iter.hasNext(); ) {
            HisQuoteBar bar = iter.next();
            if (hisQuoteItem.getDateTimeStamp().longValue() > bar.getDateTimeStamp().longValue()) {
                break;
            } else {
                iter.remove();
            }
        }
        EsLog.d("EsHisLineContainer", "combineHisQuote() contractNo = " + contractNo + "/" + pendingKey);
        quotes.addAll(cache);
        pendingCount = 0;
        hisQuoteItem = getLastQuote();
        if(hisQuoteItem != null) pendingKey = hisQuoteItem.contractNo;
        cacheRef.clear();
    }

    /**
     * Option '0' for the current session cancels a pending scheduleClear; other options and other
     * sessions do nothing.
     */
    public final void onSessionEnd(char option, long sessionId) {
        if (this.sessionId != sessionId) {
            return;
        }
        if (option == '0') {
            cancelScheduledClear();
        }
    }

    /**
     * Stores its own copy of the given list.
     */
    public final synchronized void setCachedQuotes(List<HisQuoteData> cached) {
        cachedQuotes = new ArrayList<>(cached);
    }

    /**
     * Returns false and leaves state untouched while a request is outstanding and either no
     * initial bar has arrived or this is a paging request from another session asking for no more
     * than is pending. An accepted request takes over the session and resets the counters; dateInt
     * 0 also empties both lists and the year-step key.
     */
    public final synchronized boolean recordRequest(int id, long dateInt, int count) {
        EsLog.d("EsHisLineContainer", "recordReq contractNo = " + contractNo + "/" + pendingKey
                + ", session id = " + id + "/" + sessionId + ", req count = " + count + ", time = " + dateInt);
        if(pendingCount > 0) {
            if(startDate == 0) {
                return false;
            }
            if(dateInt != 0 && id != sessionId && count <= pendingCount) {
                return false;
            }
        }
        sessionId = id;
        pendingCount = count;
        responseCount = 0;

        if(dateInt == 0) { //初始化请求
            if(prependQuotes.size() > 0) prependQuotes.clear();
            if(quotes.size() > 0) quotes.clear();
            startDate = 0;
            initSessionId = id;
            pendingKey = null;
        }
        return true;
    }

    public synchronized boolean addQuote(HisQuoteBar bar, int reqId) {
        // Bars from another session are ignored. responseCount counts every bar of this session,
        // including one merged into a snapshot bar, so recordResponse can recognise an empty page.
        if (sessionId != reqId) return false;
        ++responseCount;
        long date = bar.getTradeDate();
        HisQuoteBar lastQuote = getLastQuote();
        if (lastQuote != null) {
            long lastDate = lastQuote.getTradeDate();
            // Bars must arrive newest first, so one newer than the oldest held bar is dropped.
            if (date > lastDate) {
                return false;
            }
            // A bar on the same day as a snapshot bar, with no loaded bars yet, overwrites that
            // bar in place and leaves pendingCount unchanged.
            if (date == lastDate && quotes.size() == 0) {
                lastQuote.lastPrice = bar.getLastPrice();
                lastQuote.openPrice = bar.openPrice;
                lastQuote.lowPrice = bar.lowPrice;
                lastQuote.highPrice = bar.highPrice;
                lastQuote.settlePrice = bar.settlePrice;
                lastQuote.volume = bar.volume;
                lastQuote.totalQty = bar.getTotalQty();
                lastQuote.position = bar.getPosition();
                return false;
            }
        }
        // The first bar of the initial session sets startDate.
        if (quotes.size() == 0 && startDate == 0 && initSessionId == reqId) {
            startDate = date;
        }
        quotes.add(bar);
        --pendingCount;
        return true;
    }

    /**
     * Returns true while more bars are expected. After an empty page, the next request uses the
     * key stepped back one year. It gives up when the key cannot be stepped, when the step returns
     * to the container's own key, or when the key differs from the tracked pendingKey; it then
     * sets sessionId to -1, so calcRequestSize returns -1.
     */
    public final synchronized boolean recordResponse(String requestContractNo, int id) {
        EsLog.d("EsHisLineContainer", "recordRsp contractNo = " + requestContractNo + "/" + pendingKey
                + ", session id = " + id + "/" + sessionId + ", rsp count = " + responseCount + ", size = " + getTotalSize());
        if (sessionId != id) {
            return false;
        }

        if (pendingCount > 0) {
            if (responseCount == 0) {  //上次请求无数据
                if (TextUtils.isEmpty(pendingKey) || requestContractNo.equals(pendingKey)) {
                    String nextKey;
                    if (!isPaddedKey(requestContractNo))
                        nextKey = requestContractNo;
                    else {
                        // step the year digit of the contract code back by one
                        String[] s = requestContractNo.split("\\|");
                        int i = requestContractNo.lastIndexOf("|");
                        char[] chars = requestContractNo.toCharArray();
                        int len = s[3].length();
                        // For three digits, the first digit steps down and wraps 0 to 9, so
                        // A|F|B|401 becomes A|F|B|301. For four digits, the second digit steps
                        // down, borrowing from the first: 2401 becomes 2301 and 2001 becomes 1901.
                        if (len == 3) {
                            if (requestContractNo.charAt(i + 1) <= '0') {
                                chars[i + 1] = '9';
                            } else {
                                --chars[i + 1];
                            }
                        } else if (len == 4) {
                            if (requestContractNo.charAt(i + 2) <= '0') {
                                chars[i + 2] = '9';
                                --chars[i + 1];
                            } else {
                                --chars[i + 2];
                            }
                        }
                        nextKey = String.copyValueOf(chars);
                    }
                    if (nextKey.equals(requestContractNo) ||
                            nextKey.equals(contractNo)) {
                        sessionId = -1;
                        EsLog.d("EsHisLineContainer", "recordRsp no data " + contractNo + "/" + pendingKey);
                        return false;
                    }
                    pendingKey = nextKey;

                } else {
                    sessionId = -1;
                    EsLog.d("EsHisLineContainer", "recordRsp no data " + contractNo + "/" + pendingKey);
                    return false;
                }
            } else {
                // A page that returned data clears the response count for the next page.
                responseCount = 0;
            }
        }

        if (pendingCount > 0) return true;
        // Stops the count from staying below zero when more bars arrived than were requested.
        pendingCount = 0;
        return false;
    }

    /**
     * @return true，更新了历史行情；反之，没有更新。
     */
    public synchronized boolean updateBarFromSnapshot(BigInteger dateTime, BigInteger volume,
                                                      ContractSnapshot quote, HisQuoteTimeBucket bucket) {
        long date;
        HisQuoteBar hisQuote;
        long snapshotDate;
        Double hi, lo, e, o, p;

        // A snapshot older than the newest bar is ignored. A newer one adds a bar at the end of
        // prependQuotes with time part zero; a fresh bar is made only when the held bar's date is
        // positive. A snapshot with the same date updates the newest bar in place.
        snapshotDate = getDateFromStamp(dateTime, bucket);
        hisQuote = getFirstQuote();
        if (hisQuote == null) {
            hisQuote = new HisQuoteBar();
        }
        date = hisQuote.getTradeDate();
        if (date > snapshotDate) { //旧行情
            return false;
        }

        if (date < snapshotDate) {
            if(date > 0) hisQuote = new HisQuoteBar();
            hisQuote.tradeDate = snapshotDate;
            hisQuote.contractNo = contractNo;
            hisQuote.periodType = periodType;
            hisQuote.dateTimeStamp = BigInteger.valueOf(snapshotDate).multiply(BigInteger.valueOf(1000000000));
            prependQuotes.add(hisQuote);
        }

        // Volume fields are always overwritten, but prices only when the snapshot has them, so a
        // missing price keeps the earlier value.
        hisQuote.totalQty = volume;
        hisQuote.volume = volume;
        e = quote.getSettlePrice();
        if(e != null) hisQuote.settlePrice = e;
        hi = quote.getHighPrice();
        if(hi != null) hisQuote.highPrice = hi;
        lo = quote.getLowPrice();
        if(lo != null) hisQuote.lowPrice = lo;
        o = quote.getOpenPrice();
        if(o != null) hisQuote.openPrice = o;
        p = quote.getLastPrice();
        if(p != null) hisQuote.lastPrice = p;
        hisQuote.position = quote.getPosition();

        return true;
    }

    /**
     * Falls back to the oldest bar's contract, then to the container's own key.
     */
    public final String getPendingKey() {
        if (!TextUtils.isEmpty(pendingKey)) {
            return pendingKey;
        }
        HisQuoteItem hisQuoteItem = getLastQuote();
        if(hisQuoteItem != null) return hisQuoteItem.contractNo;
        return contractNo;
    }

    @Override
    public final long getPrevTimeStamp() {
        // Returns 0 until the initial bar has arrived, then the oldest loaded bar's stamp, or
        // startDate itself when quotes is empty.
        long preTimeStamp = startDate;
        if (startDate > 0 && quotes.size() > 0) {
            HisQuoteBar hisQuoteItem;
            int i = quotes.size() - 1;
            hisQuoteItem = quotes.get(i);
            if(hisQuoteItem != null) preTimeStamp = hisQuoteItem.getDateTimeStamp().longValue();
        }
        return preTimeStamp;
    }

    /**
     * Returns the stamp of the second parked bar, or 0 when startDate is unset or fewer than two
     * bars are parked.
     */
    public final long getCachedTimeStamp() {
        long preTimeStamp = 0;
        if (startDate > 0) {
            ArrayList<HisQuoteBar> cache = cacheRef.get();
            if (cache == null) {
                cache = new ArrayList<HisQuoteBar>(500);
                cacheRef = new WeakReference<>(cache);
            }
            if (cache.size() > 1) {
                HisQuoteBar hisQuoteItem = cache.get(1);
                if(hisQuoteItem != null) preTimeStamp = hisQuoteItem.getDateTimeStamp().longValue();
            }
            return preTimeStamp;
        }
        return preTimeStamp;
    }

    @Override
    public final void reset() {
        // Besides clearing the pending count, it moves the loaded bars into the weak cache when
        // the shared enabled flag is set, leaving prependQuotes in place. It also cancels any
        // scheduled clear, so an earlier task cannot drop the newly parked bars.
        super.reset();
        pendingKey = null;

        if (QuoteData.InstanceHolder.getInstance().enabled) {
            EsLog.d("EsHisLineContainer", "setHisQuoteCaChe() contractNo = " + contractNo + "/" + pendingKey);
            ArrayList<HisQuoteBar> cache = cacheRef.get();
            if (cache == null) {
                cache = new ArrayList<HisQuoteBar>(500);
                cacheRef = new WeakReference<>(cache);
            }
            cache.clear();
            cache.addAll(quotes);
            quotes.clear();
        }
        cancelScheduledClear();
    }

    /**
     * Runs clearCacheTask on the handler's thread after 20000 ms; each call queues another run.
     */
    public final void scheduleClear() {
        handler.postDelayed(clearCacheTask, 20 * 1000);
    }
}
