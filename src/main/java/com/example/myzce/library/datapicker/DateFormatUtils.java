/*
 * Converts between epoch milliseconds and date strings, using either a date-only or a
 * date-with-minutes pattern. A new formatter is created on every call and no instance is shared.
 */
package com.example.myzce.library.datapicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳转字符串，showTime 为 true 时带时分
     */
    public static String long2Str(long timestamp, boolean showTime) {
        // Formatting uses the default time zone, so the same timestamp can print as a different
        // day on devices in other zones.
        return new SimpleDateFormat(showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD,
                Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳，格式错误返回 0
     */
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            // parse reads from the start of the string and may ignore trailing text, so extra
            // characters after a valid date still parse.
            return new SimpleDateFormat(showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD,
                    Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
