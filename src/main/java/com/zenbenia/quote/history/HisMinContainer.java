/*
 * Holds one session's minute quotes, where the session value is a trade date in yyyyMMdd form. A
 * load starts with getCacheStatus, which opens a pending list, continues with addPendingQuote for
 * each bar of that date, and ends with commitPending, which swaps the bars in. takeQuotes hands
 * out the quotes only when nothing is pending.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.model.HisQuoteBar;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HisMinContainer {

    public final String contractNo;
    private final List<HisQuoteData> quotes;
    private final long sessionId;
    /**
     * Non-null while a load is in progress, and null after commitPending.
     */
    private List<HisQuoteData> pendingQuotes;

    public HisMinContainer(String contractNo, long session) {
        this.contractNo = contractNo;
        sessionId = session;
        quotes = new ArrayList<>();
        pendingQuotes = new ArrayList<>();
    }
    /**
     * Returns the next weekday after dateInt, stepping one day at a time, so Friday 20240105 gives
     * 20240108. Null gives 0, and an unparseable date is returned unchanged.
     */
    public static long nextTradingDay(BigInteger dateInt) {
        if(dateInt == null) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        try {
            Date date = sdf.parse(dateInt.toString());
            if(date != null) {
                long ts = date.getTime();
                do {
                    ts += 24 * 3600 * 1000;
                    date.setTime(ts);
                    cal.setTime(date);
                } while(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
                return Long.parseLong(sdf.format(date));
            }
        } catch (ParseException | NumberFormatException e) {
            EsLog.e("EsHisMinContainer", "getWeekIndex " + dateInt, e);
        }
        return dateInt.longValue();
    }

    /**
     * Returns 1 when committed quotes exist; otherwise it makes sure a pending list is open and
     * returns 0.
     */
    public final int getCacheStatus() {
        synchronized (this) {
            if(quotes.size() > 0) return 1;
            if(pendingQuotes != null) return 0;
            pendingQuotes = new ArrayList<>();
            return 0;
        }
    }

    public final synchronized List<HisQuoteData> takeQuotes(long session) {
        // Returns the live internal list, not a copy, or a new empty list for another session or
        // while a load is pending.
        return session == sessionId && pendingQuotes == null ? quotes : new ArrayList<HisQuoteData>();
    }

    public final synchronized void addPendingQuote(HisQuoteBar hisQuote, int session) {
        long date = hisQuote.getTradeDate();
        if(date != session) return;
        if(date != sessionId) return;
        if (pendingQuotes == null) {
            pendingQuotes = new ArrayList<>();
        }
        pendingQuotes.add(hisQuote.toHisQuoteData());
    }

    /**
     * An empty load, or one with the same count as the current list, keeps the current quotes.
     * Otherwise the pending bars are reversed and replace them.
     */
    public final synchronized boolean commitPending(int session) {
        if(session != sessionId) return false;
        if(pendingQuotes == null) return false;
        int size = pendingQuotes.size();
        if(size == 0) {
            pendingQuotes = null;
            return true;
        }
        if(quotes.size() == size) {
            pendingQuotes = null;
            return true;
        }
        if(quotes.size() > 0) quotes.clear();
        Collections.reverse(pendingQuotes);
        quotes.addAll(pendingQuotes);
        pendingQuotes = null;
        return true;
    }
}
