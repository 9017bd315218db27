/*
 * Formats, parses and shifts dates held as yyyy-MM-dd or yyyyMMdd strings, converts certificate
 * time strings to yyyy-MM-dd HH:mm:ss, and does calendar arithmetic for month lengths, quarters,
 * weekdays and seconds of the day. Parsing goes through parseDate, which returns null instead of
 * throwing, and its callers then fall back to their input or to 0.
 */
package com.zenbenia.ui.utils;

import android.content.Context;

import com.zenbenia.ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 日期工具，日期字符串格式为 yyyy-MM-dd
 */
public class CalendarUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Creates a new formatter on each call because SimpleDateFormat is not thread-safe and these
     * static methods may run from any thread.
     */
    private static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
    }

    /**
     * @param daysAgo 往前的天数，0为今天
     */
    public static String getSomeDayDate(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // A negative daysAgo gives a future date.
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return dateFormat().format(calendar.getTime());
    }

    /**
     * 日历所在日期加 offset 天，日历本身不变
     */
    public static String getSomeDayDate(Calendar calendar, int offset) {
        // Cloning leaves the caller's calendar unchanged.
        Calendar day = (Calendar) calendar.clone();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return dateFormat().format(day.getTime());
    }

    /**
     * 指定日期（yyyy-MM-dd 或 yyyyMMdd）加 offset 天
     */
    public static String getDayDateString(String date, int offset) {
        Date day = parseDate(date);
        if (day == null) {
            // Unparseable input is returned as given. Otherwise the result is always yyyy-MM-dd,
            // so a yyyyMMdd input with offset 0 only gains dashes.
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return dateFormat().format(calendar.getTime());
    }

    /**
     * @return end 与 start 相差的天数
     */
    public static int daysBetween(String start, String end) {
        Date startDate = parseDate(start);
        Date endDate = parseDate(end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Rounding absorbs the hour that a daylight-saving change adds or removes, which
        // truncation would turn into a lost day. Unparseable input yields 0, the same as two equal
        // dates.
        return (int) Math.round((endDate.getTime() - startDate.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * @param month 1～12
     */
    public static String formatDate(int year, int month, int day) {
        // The month is printed as given, not as a Calendar index, and every part is zero-padded.
        return String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
    }

    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        // Exactly 8 characters selects yyyyMMdd; any other length is parsed as yyyy-MM-dd.
        String pattern = date.length() == 8 ? "yyyyMMdd" : DATE_FORMAT;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 证书时间，如 "Mon Jan 01 08:00:00 CST 2024"
     */
    public static String formatCSTTime(String time) {
        try {
            // Locale.US lets English day and month names parse on any device. The zone comes from
            // the string, and the output uses the device's zone. Null or unparseable input is
            // returned as it is.
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(time);
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * 证书时间，如 "2024-01-01T00:00:00Z"
     */
    public static String formatISOTime(String time) {
        try {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            // The Z is matched as a literal, so the zone is fixed to UTC here before parsing.
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(iso.parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * 从一月起 monthCount 个月每月的天数
     */
    public static int[] getDaysOfYear(int year, int monthCount) {
        // monthCount is clamped to 0–12. Setting day 1 makes getActualMaximum read the length of
        // month i, including February in leap years.
        int count = Math.max(0, Math.min(12, monthCount));
        int[] days = new int[count];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < count; i++) {
            calendar.set(year, i, 1);
            days[i] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return days;
    }

    /**
     * @param tradeDate yyyyMMdd
     */
    public static String getDayOfWeekString(Context context, long tradeDate) {
        Calendar calendar = Calendar.getInstance();
        // Splits the number by digits: /10000 gives the year, /100 % 100 the month (made 0-based),
        // and % 100 the day.
        calendar.set((int) (tradeDate / 10000), (int) (tradeDate / 100 % 100) - 1, (int) (tradeDate % 100));
        String[] weekDays = context.getResources().getStringArray(R.array.es_week_days);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the array must start with Sunday and hold
        // seven entries.
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * @return 当前时分秒
     */
    public static int[] getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    /**
     * @return 今天该时刻与当前时间相差的秒数，已过去为负
     */
    public static long getDiffCurrentTime(int hour, int minute, int second) {
        int[] now = getCurrentTime();
        // Compares seconds since midnight: a target of 09:00:00 at 08:30:00 gives 32400 - 30600 =
        // 1800.
        return (hour * 3600L + minute * 60L + second) - (now[0] * 3600L + now[1] * 60L + now[2]);
    }

    /**
     * 期权到期日，时间串以 yyyyMMdd 开头
     */
    public static String dealOptionDateForTrade(Context context, String dateTime) {
        if (dateTime == null || dateTime.length() < 8) {
            return "--";
        }
        // A date that cannot be parsed comes back as its first eight characters.
        return getDayDateString(dateTime.substring(0, 8), 0);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 取月日
     */
    public static String FormatDateMD(String dateTime) {
        if (dateTime == null || dateTime.length() < 10) {
            return dateTime;
        }
        // Indexes 5–9 hold MM-dd; shorter or null input is returned unchanged.
        return dateTime.substring(5, 10);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 取时分秒
     */
    public static String FormatDateHMS(String dateTime) {
        if (dateTime == null || dateTime.length() < 19) {
            return dateTime;
        }
        // Indexes 11–18 hold HH:mm:ss.
        return dateTime.substring(11, 19);
    }

    /**
     * 从 year 年1月1日到第 season 季度（0-3）第一天的天数
     */
    public static int getDaysOfSeason(int year, int season) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, Calendar.JANUARY, 1);
        Calendar seasonStart = Calendar.getInstance();
        seasonStart.clear();
        // The season is clamped to 0–3, and times three gives the first month of the quarter;
        // season 1 in a non-leap year gives 31 + 28 + 31 = 90.
        seasonStart.set(year, Math.max(0, Math.min(3, season)) * 3, 1);
        return (int) Math.round((seasonStart.getTimeInMillis() - start.getTimeInMillis()) / 86400000d);
    }

    /**
     * year 年上半年（1-6月）的天数
     */
    public static int getDaysOfHalfYear(int year) {
        // The first day of season 2 is July 1, so this counts January through June: 181 days, or
        // 182 in a leap year.
        return getDaysOfSeason(year, 2);
    }

    /**
     * 17位时间戳 yyyyMMddHHmmssSSS（毫秒为0），month 为 1-12
     */
    public static long getTimeStamp(int year, int month, int day, int hour, int minute, int second) {
        // Each multiplication by 100 appends two digits. The minute term is scaled by a further
        // 100 × 1000, so the seconds take two digits and the milliseconds three zeros.
        return ((((year * 100L + month) * 100L + day) * 100L + hour) * 100L + minute) * 100L * 1000L
                + second * 1000L;
    }
}
