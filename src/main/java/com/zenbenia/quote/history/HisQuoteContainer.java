/*
 * Base store for one contract's history bars of a period type, extended by HisLineContainer.
 * quotes holds loaded bars from newest to oldest, and prependQuotes holds newer bars with the
 * newest at its end. So getFirstQuote returns the newest bar across both lists and getLastQuote
 * the oldest. Stamps are a yyyyMMdd date times 1000000000 plus a time, and shiftDate and
 * getDateFromStamp derive weekday dates from them.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.model.HisQuoteItem;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HisQuoteContainer<T extends HisQuoteItem> {
    protected final List<T> quotes = new ArrayList<>(50);
    protected final List<T> prependQuotes = new ArrayList<>();
    protected String contractNo;
    /**
     * Bars still expected for the current request; the subclass sets and decrements it.
     */
    protected int pendingCount;
    public char periodType;
    protected int responseCount;
    /**
     * Id of the currently accepted request; HisLineContainer ignores responses that carry another
     * id.
     */
    protected long sessionId;

    public HisQuoteContainer(String contractNo, char period) {
        this.contractNo = contractNo;
        this.periodType = period;
    }

    /**
     * Moves a yyyyMMdd date by direction days; when weekends is set, it keeps stepping one day in
     * the same direction (forward for 0) past Saturday and Sunday. Friday 20240105 with direction
     * 1 lands on Saturday and ends on 20240108. Null gives 0, and an unparseable date comes back
     * unchanged.
     */
    protected static long shiftDate(BigInteger dateInt, int direction, boolean weekends) {
        if(dateInt == null) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        try {
            Date date = sdf.parse(dateInt.toString());
            if (date != null) {
                long ts = date.getTime();
                // when weekends is set, Saturdays and Sundays are stepped over one day at a time
                do {
                    ts += (long) (direction * 24 * 3600 * 1000);
                    date.setTime(ts);
                    cal.setTime(date);
                    direction = direction < 0 ? -1 : 1;
                } while (weekends && (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY));
                return Long.parseLong(sdf.format(date));
            }
        } catch (ParseException | NumberFormatException e) {
            EsLog.e("EsHisQuoteContainer", "getWeekIndex " + dateInt, e);
        }
        return dateInt.longValue();
    }

    /**
     * Flag '0' selects the next weekday after the stamp's date and flag '2' the previous one.
     */
    protected static long getDateFromStamp(BigInteger ts, HisQuoteTimeBucket b) {
        BigInteger dateInt = ts.divide(new BigInteger("1000000000"));
        switch (b.getDateFlag()) {
            case '0':
                return shiftDate(dateInt, 1, true);
            case '2':
                return shiftDate(dateInt, -1, true);
        }
        // other flags keep the date, only moving a weekend date to the next weekday
        return shiftDate(dateInt, 0, true);
    }

    /**
     * Returns the stamp of the second-last entry of quotes, or 0 when there are fewer than two;
     * HisLineContainer overrides it.
     */
    public long getPrevTimeStamp() {
        if (quotes.size() > 1) {
            return quotes.get(quotes.size() - 2).getDateTimeStamp().longValue();
        }
        return 0;
    }

    public void reset() {
        pendingCount = 0;
    }
    public final String getContractNo() {
        return contractNo;
    }

    public final int getPendingCount() {
        return pendingCount;
    }

    public final int getResponseCount() {
        return responseCount;
    }

    public final long getSessionId() {
        return sessionId;
    }
    public final int getTotalSize() {
        return quotes.size() + prependQuotes.size();
    }

    /**
     * Returns the oldest bar: the last of quotes or, when quotes is empty, the front of
     * prependQuotes.
     */
    protected final T getLastQuote() {
        if (quotes.size() > 0) return quotes.get(quotes.size() - 1);
        if (prependQuotes.size() > 0) return prependQuotes.get(0);
        return null;
    }

    /**
     * Returns the newest bar: the end of prependQuotes, otherwise the front of quotes, or null
     * when both lists are empty.
     */
    protected final T getFirstQuote() {
        if (prependQuotes.size() > 0) return prependQuotes.get(prependQuotes.size() - 1);
        if (quotes.size() == 0) return null;
        return quotes.get(0);
    }
}
