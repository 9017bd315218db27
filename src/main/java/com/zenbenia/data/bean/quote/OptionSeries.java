/*
 * Describes an option series: its series number, commodity, target contract, an expiry date stored
 * as a yyyyMMdd number, and the whole days left until that date. expiryDays is not refreshed by
 * setExpiryDate, so call seExpiryDays, or use setWeekExpiryDateAndDays, after the date changes.
 * isWeekOption reads the series number only.
 */
package com.zenbenia.data.bean.quote;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 期权系列，系列号形如 ZCE|O|SR|405
 */
public class OptionSeries {

    private String seriesNo;
    private Commodity commodity;
    private Contract targetContract;
    private Long expiryDate;
    private int expiryDays;

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public Contract getTargetContract() {
        return targetContract;
    }

    public void setTargetContract(Contract targetContract) {
        this.targetContract = targetContract;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public void setExpiryDays(int expiryDays) {
        this.expiryDays = expiryDays;
    }

    /**
     * 周期权的系列号比对应的月期权多两位，例如 ZCE|O|SR|405W1
     */
    public boolean isWeekOption() {
        if (seriesNo == null) {
            return false;
        }
        // Takes the part after the last '|', or the whole string if there is none. For "405W1" the
        // length is 5 and charAt(3) is 'W', so the result is true; for "405", charAt(1) is '0', so
        // it is false.
        String month = seriesNo.substring(seriesNo.lastIndexOf('|') + 1);
        return month.length() > 2 && month.charAt(month.length() - 2) == 'W';
    }

    /**
     * 由到期日 yyyyMMdd 计算剩余天数
     */
    public void seExpiryDays() {
        // A missing or non-positive date gives 0 days rather than an exception.
        if (expiryDate == null || expiryDate <= 0) {
            expiryDays = 0;
            return;
        }
        long date = expiryDate;
        Calendar expiry = Calendar.getInstance();
        expiry.clear();
        // Splits yyyyMMdd arithmetically: date / 10000 is the year, date / 100 % 100 minus 1 is
        // Calendar's zero-based month, and date % 100 is the day. clear() leaves the time at
        // midnight.
        expiry.set((int) (date / 10000), (int) (date / 100 % 100) - 1, (int) (date % 100));
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Both sides are midnight in the default time zone. Rounding absorbs 23- or 25-hour days,
        // so an expiry three calendar days ahead gives 3. A past expiry gives a negative count.
        expiryDays = (int) Math.round((expiry.getTimeInMillis() - start.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Replaces the stored expiry and recomputes expiryDays in one step.
     */
    public void setWeekExpiryDateAndDays(Long weekExpiryDate) {
        this.expiryDate = weekExpiryDate;
        seExpiryDays();
    }
}
