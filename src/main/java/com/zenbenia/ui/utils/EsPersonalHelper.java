/*
 * Logs the dates on which personal-information items were accessed and counts how many of those
 * dates fall inside a week, 30-day or 365-day window. All lists live in one MMKV store opened in
 * multi-process mode. Each stored value is a string of date entries, each followed by "#". The set
 * methods read the current string, append the date from CalendarUtil.getSomeDayDate(0) and write
 * it back. Every get method delegates to dealData, which drops expired entries from the front of
 * its list and returns a count as a String. getPersonalInfoEvent routes six numeric event IDs to
 * six of the setters.
 */
package com.zenbenia.ui.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class EsPersonalHelper {

    /**
     * Store ID passed to MMKV.mmkvWithID in every method, so every key in this class is read from
     * and written to the same store, which is shared across the app's processes in
     * MULTI_PROCESS_MODE.
     */
    private static final String ESMMKV_MMAPIP = "EsMmkv";
    public static final String TAG = "EsPersonalHelper";

    /**
     * Keys come in sets of three per category: week, month and year. Each key holds its own
     * "#"-terminated date list. A setter appends to each list it writes, and a list is trimmed
     * only when its own getter runs, so the three lists of one category can differ in length.
     */
    public static final String ES_PERSONAL_INFO_WEEK_DEVICE_ID = "EsPersonalInfoWeekDeviceId";
    public static final String ES_PERSONAL_INFO_MONTH_DEVICE_ID = "EsPersonalInfoMonthDeviceId";
    public static final String ES_PERSONAL_INFO_YEAR_DEVICE_ID = "EsPersonalInfoYearDeviceId";
    public static final String ES_PERSONAL_INFO_WEEK_ANDROID_ID = "EsPersonalInfoWeekAndroidId";
    public static final String ES_PERSONAL_INFO_MONTH_ANDROID_ID = "EsPersonalInfoMonthAndroidId";
    public static final String ES_PERSONAL_INFO_YEAR_ANDROID_ID = "EsPersonalInfoYearAndroidId";
    public static final String ES_PERSONAL_INFO_WEEK_MAC = "EsPersonalInfoWeekMac";
    public static final String ES_PERSONAL_INFO_MONTH_MAC = "EsPersonalInfoMonthMac";
    public static final String ES_PERSONAL_INFO_YEAR_MAC = "EsPersonalInfoYearMac";
    public static final String ES_PERSONAL_INFO_WEEK_DEVICE_MODEL = "EsPersonalInfoWeekDeviceModel";
    public static final String ES_PERSONAL_INFO_MONTH_DEVICE_MODEL = "EsPersonalInfoMonthDeviceModel";
    public static final String ES_PERSONAL_INFO_YEAR_DEVICE_MODEL = "EsPersonalInfoYearDeviceModel";
    public static final String ES_PERSONAL_INFO_WEEK_BRAND = "EsPersonalInfoWeekBrand";
    public static final String ES_PERSONAL_INFO_MONTH_BRAND = "EsPersonalInfoMonthBrand";
    public static final String ES_PERSONAL_INFO_YEAR_BRAND = "EsPersonalInfoYearBrand";
    public static final String ES_PERSONAL_INFO_WEEK_SYSTEM_VERSION = "EsPersonalInfoWeekSystemVersion";
    public static final String ES_PERSONAL_INFO_MONTH_SYSTEM_VERSION = "EsPersonalInfoMonthSystemVersion";
    public static final String ES_PERSONAL_INFO_YEAR_SYSTEM_VERSION = "EsPersonalInfoYearSystemVersion";
    public static final String ES_PERSONAL_INFO_WEEK_NAME = "EsPersonalInfoWeekName";
    public static final String ES_PERSONAL_INFO_MONTH_NAME = "EsPersonalInfoMonthName";
    public static final String ES_PERSONAL_INFO_YEAR_NAME = "EsPersonalInfoYearName";
    public static final String ES_PERSONAL_INFO_WEEK_ID_NUMBER = "EsPersonalInfoWeekIdNumber";
    public static final String ES_PERSONAL_INFO_MONTH_ID_NUMBER = "EsPersonalInfoMonthIdNumber";
    public static final String ES_PERSONAL_INFO_YEAR_ID_NUMBER = "EsPersonalInfoYearIdNumber";
    public static final String ES_PERSONAL_INFO_WEEK_NICK_NAME = "EsPersonalInfoWeekNickName";
    public static final String ES_PERSONAL_INFO_MONTH_NICK_NAME = "EsPersonalInfoMonthNickName";
    public static final String ES_PERSONAL_INFO_YEAR_NICK_NAME = "EsPersonalInfoYearNickName";
    public static final String ES_PERSONAL_INFO_WEEK_PHONE = "EsPersonalInfoWeekPhone";
    public static final String ES_PERSONAL_INFO_MONTH_PHONE = "EsPersonalInfoMonthPhone";
    public static final String ES_PERSONAL_INFO_YEAR_PHONE = "EsPersonalInfoYearPhone";
    public static final String ES_PERSONAL_INFO_WEEK_ADDRESS = "EsPersonalInfoWeekAddress";
    public static final String ES_PERSONAL_INFO_MONTH_ADDRESS = "EsPersonalInfoMonthAddress";
    public static final String ES_PERSONAL_INFO_YEAR_ADDRESS = "EsPersonalInfoYearAddress";
    public static final String ES_PERSONAL_INFO_WEEK_EMAIL = "EsPersonalInfoWeekEmail";
    public static final String ES_PERSONAL_INFO_MONTH_EMAIL = "EsPersonalInfoMonthEmail";
    public static final String ES_PERSONAL_INFO_YEAR_EMAIL = "EsPersonalInfoYearEmail";
    public static final String ES_PERSONAL_INFO_WEEK_COMPANY_NAME = "EsPersonalInfoWeekCompanyName";
    public static final String ES_PERSONAL_INFO_MONTH_COMPANY_NAME = "EsPersonalInfoMonthCompanyName";
    public static final String ES_PERSONAL_INFO_YEAR_COMPANY_NAME = "EsPersonalInfoYearCompanyName";
    public static final String ES_PERSONAL_INFO_WEEK_ITIN = "EsPersonalInfoWeekItin";
    public static final String ES_PERSONAL_INFO_MONTH_ITIN = "EsPersonalInfoMonthItin";
    public static final String ES_PERSONAL_INFO_YEAR_ITIN = "EsPersonalInfoYearItin";
    public static final String ES_PERSONAL_INFO_WEEK_REGISTERED_ADDRESS = "EsPersonalInfoWeekRegisteredAddress";
    public static final String ES_PERSONAL_INFO_MONTH_REGISTERED_ADDRESS = "EsPersonalInfoMonthRegisteredAddress";
    public static final String ES_PERSONAL_INFO_YEAR_REGISTERED_ADDRESS = "EsPersonalInfoYearRegisteredAddress";
    public static final String ES_PERSONAL_INFO_WEEK_OPEN_ACCOUNT_BANK = "EsPersonalInfoWeekOpenAccountBank";
    public static final String ES_PERSONAL_INFO_MONTH_OPEN_ACCOUNT_BANK = "EsPersonalInfoMonthOpenAccountBank";
    public static final String ES_PERSONAL_INFO_YEAR_OPEN_ACCOUNT_BANK = "EsPersonalInfoYearOpenAccountBank";
    public static final String ES_PERSONAL_INFO_WEEK_BANK_ACCOUNT = "EsPersonalInfoWeekBankAccount";
    public static final String ES_PERSONAL_INFO_MONTH_BANK_ACCOUNT = "EsPersonalInfoMonthBankAccount";
    public static final String ES_PERSONAL_INFO_YEAR_BANK_ACCOUNT = "EsPersonalInfoYearBankAccount";
    public static final String ES_PERSONAL_INFO_WEEK_QUOTE_ACCOUNT = "EsPersonalInfoWeekQuoteAccount";
    public static final String ES_PERSONAL_INFO_MONTH_QUOTE_ACCOUNT = "EsPersonalInfoMonthQuoteAccount";
    public static final String ES_PERSONAL_INFO_YEAR_QUOTE_ACCOUNT = "EsPersonalInfoYearQuoteAccount";
    public static final String ES_PERSONAL_INFO_WEEK_TRADE_ACCOUNT = "EsPersonalInfoWeekTradeAccount";
    public static final String ES_PERSONAL_INFO_MONTH_TRADE_ACCOUNT = "EsPersonalInfoMonthTradeAccount";
    public static final String ES_PERSONAL_INFO_YEAR_TRADE_ACCOUNT = "EsPersonalInfoYearTradeAccount";
    public static final String ES_PERSONAL_INFO_WEEK_TRADE_LOG = "EsPersonalInfoWeekTradeLog";
    public static final String ES_PERSONAL_INFO_MONTH_TRADE_LOG = "EsPersonalInfoMonthTradeLog";
    public static final String ES_PERSONAL_INFO_YEAR_TRADE_LOG = "EsPersonalInfoYearTradeLog";
    public static final String ES_PERSONAL_INFO_WEEK_RUNNING_LOG = "EsPersonalInfoWeekRunningLog";
    public static final String ES_PERSONAL_INFO_MONTH_RUNNING_LOG = "EsPersonalInfoMonthRunningLog";
    public static final String ES_PERSONAL_INFO_YEAR_RUNNING_LOG = "EsPersonalInfoYearRunningLog";
    public static final String ES_PERSONAL_INFO_WEEK_APP_LOGIN = "EsPersonalInfoWeekAppLogin";
    public static final String ES_PERSONAL_INFO_MONTH_APP_LOGIN = "EsPersonalInfoMonthAppLogin";
    public static final String ES_PERSONAL_INFO_YEAR_APP_LOGIN = "EsPersonalInfoYearAppLogin";

    /**
     * Records one access event by its numeric ID. IDs 8193 through 8198 each call exactly one
     * setter, which appends today's date to that category's lists. The setters for the remaining
     * categories have no case here.
     */
    public static void getPersonalInfoEvent(int dataID) {
        switch (dataID) {
            //设备号
            case 8193:
                setDeviceId();
                break;
            //AndroidId
            case 8194:
                setAndroidId();
                break;
            //Mac
            case 8195:
                setMAC();
                break;
            //设备型号
            case 8196:
                setDeviceModel();
                break;
            //品牌
            case 8197:
                setBrand();
                break;
            //系统版本
            case 8198:
                setSystemVersion();
                break;
            // Unknown IDs fall through without storing anything, so a new event type needs its own
            // case here before any date is recorded for it.
            default:
                break;
        }
    }

    /**
     * Counts and prunes one date list. It reads the string under key, splits it on "#", measures
     * each entry's age against today's date, rewrites the list without its leading expired
     * entries, and returns a count. isYear takes precedence when both flags are true, and passing
     * both false selects the 30-day window.
     */
    public static String dealData(String key, boolean isWeek, boolean isYear) {
        // The handle is fetched on every call rather than cached in a field; each call gets the
        // same shared store.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // An absent key decodes to the default "", so nothing is written for a key that has never
        // been set.
        String name = mmkv.decodeString(key, "");
        // TextUtils.isEmpty treats null and "" alike, so both a missing key and a list left empty
        // by earlier trimming return "0" here, before any date parsing.
        if (TextUtils.isEmpty(name)) {
            return "0";
        }
        // String.split drops trailing empty strings, so the final "#" does not add an empty
        // element: "A#B#" yields the two entries A and B.
        String[] split = name.split("#");
        //获取当前的时间
        String someDayDate = CalendarUtil.getSomeDayDate(0);
        int periodDays = 0;
        //根据统计周期确定天数
        if (isYear) {
            periodDays = 365;
        } else if (isWeek) {
            periodDays = 7;
        } else {
            periodDays = 30;
        }
        //循环遍历比较
        int k = 0;
        // The loop assumes entries are in ascending date order, which is how the setters append
        // them. It counts expired entries from the front and stops at the first one still inside
        // the window, so entries after that are never checked. With a week period and ages of 10,
        // 8, 2 and 0 days, k becomes 1, then 2, and the loop breaks at the third entry.
        for (int i = 0; i < split.length; i++) {
            //超过规定天数
            int days = CalendarUtil.daysBetween(split[i], someDayDate);
            // A record exactly periodDays days old counts as expired. With a week period, a
            // record 7 days old is dropped and one 6 days old is kept.
            if (days >= periodDays) {
                // k is the count of leading expired entries, i + 1 because i is zero-based. It
                // stays 0 when the first entry is already inside the window.
                k = i + 1;
            } else {
                break;
            }
        }
        //循环结束,需要往后推
        if (k > 0) {
            //移除数据,并且重新存入 (每条记录为日期加"#",共11个字符)
            int size = k * 11;
            // The front of the raw stored string is cut instead of rejoining split, so the
            // remaining entries keep their order and their trailing "#". With k = 2, the first 22
            // characters are skipped.
            String substring = name.substring(size);
            // The trimmed list is written back under the same key, so the next call starts from
            // the shorter string. When k is 0, the stored value is left untouched.
            mmkv.encode(key, substring);
        }
        // The count goes back as decimal text, matching the "0" returned for an empty key, so
        // callers always receive a String.
        return String.valueOf(split.length);
    }

    /**
     * Week count for device-ID events, using a 7-day window. This getter also writes to storage
     * whenever dealData drops old entries, so it is not a read-only call.
     */
    public static String getWeekDeviceId() {
        return dealData(ES_PERSONAL_INFO_WEEK_DEVICE_ID, true, false);
    }

    /**
     * Both flags are false, so dealData applies its 30-day default to the month device-ID list.
     */
    public static String getMonthDeviceId() {
        return dealData(ES_PERSONAL_INFO_MONTH_DEVICE_ID, false, false);
    }

    /**
     * Reached from getPersonalInfoEvent for ID 8193. Appends today's date plus "#" to the week,
     * month and year device-ID lists, each with its own read, append and encode.
     */
    public static void setDeviceId() {
        // mmkvWithID is called again before each list with the same ID, so all three handles refer
        // to the same store.
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_DEVICE_ID, "");
        // Appending at the end keeps the list oldest first, which the front trimming in dealData
        // depends on. An absent key starts from "", so the first stored entry is the date followed
        // by "#".
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_DEVICE_ID, weekInfo);

        // The week entry is already encoded before the month list is read, so each list is updated
        // on its own.
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_DEVICE_ID, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_DEVICE_ID, monthInfo);

        // The year list gets the same append, so getYearDeviceId counts this event as well.
        MMKV yearMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String yearInfo = yearMmkv.decodeString(ES_PERSONAL_INFO_YEAR_DEVICE_ID, "");
        yearInfo = yearInfo + CalendarUtil.getSomeDayDate(0) + "#";
        yearMmkv.encode(ES_PERSONAL_INFO_YEAR_DEVICE_ID, yearInfo);

    }

    /**
     * Week count for Android ID events. Leading entries aged 7 days or more are removed from the
     * stored week list first.
     */
    public static String getWeekAndroidId() {
        return dealData(ES_PERSONAL_INFO_WEEK_ANDROID_ID, true, false);
    }

    /**
     * Month count for Android ID events, pruned with the 30-day default window.
     */
    public static String getMonthAndroidId() {
        return dealData(ES_PERSONAL_INFO_MONTH_ANDROID_ID, false, false);
    }

    /**
     * Reached from getPersonalInfoEvent for ID 8194. Appends today's date and "#" to the week and
     * month Android ID lists.
     */
    public static void setAndroidId() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_ANDROID_ID, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_ANDROID_ID, weekInfo);

        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_ANDROID_ID, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_ANDROID_ID, monthInfo);
    }

    /**
     * Week count of MAC events, trimmed with the 7-day window before counting.
     */
    public static String getWeekMac() {
        return dealData(ES_PERSONAL_INFO_WEEK_MAC, true, false);
    }

    /**
     * Month count of MAC events. An entry 29 days old stays, and one 30 days old is cut.
     */
    public static String getMonthMac() {
        return dealData(ES_PERSONAL_INFO_MONTH_MAC, false, false);
    }

    /**
     * Same append as the other setters, for the MAC lists.
     */
    public static void setMAC() {
        // Reached from getPersonalInfoEvent for ID 8195. The week and month MAC lists are each
        // read, extended and written separately.
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_MAC, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_MAC, weekInfo);

        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_MAC, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_MAC, monthInfo);
    }

    /**
     * Seven-day count for device-model events. Because the getter trims the stored list, calling
     * it also shortens what the next call sees.
     */
    public static String getWeekDeviceModel() {
        return dealData(ES_PERSONAL_INFO_WEEK_DEVICE_MODEL, true, false);
    }

    /**
     * Thirty-day count for device-model events.
     */
    public static String getMonthDeviceModel() {
        return dealData(ES_PERSONAL_INFO_MONTH_DEVICE_MODEL, false, false);
    }

    /**
     * Reached from getPersonalInfoEvent for ID 8196. The two device-model lists are updated one
     * after the other, and no other key is touched.
     */
    public static void setDeviceModel() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_DEVICE_MODEL, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_DEVICE_MODEL, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_DEVICE_MODEL, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_DEVICE_MODEL, monthInfo);
    }

    /**
     * Week count for brand events. An empty or missing list returns "0" without any write.
     */
    public static String getWeekBrand() {
        return dealData(ES_PERSONAL_INFO_WEEK_BRAND, true, false);
    }

    /**
     * Month count for brand events, using the 30-day window.
     */
    public static String getMonthBrand() {
        return dealData(ES_PERSONAL_INFO_MONTH_BRAND, false, false);
    }

    /**
     * Reached from getPersonalInfoEvent for ID 8197. Appends the current date to both brand lists.
     */
    public static void setBrand() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_BRAND, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_BRAND, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_BRAND, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_BRAND, monthInfo);
    }

    /**
     * Week count for system-version events, with the same 7-day trimming as the other week
     * getters.
     */
    public static String getWeekSystemVersion() {
        return dealData(ES_PERSONAL_INFO_WEEK_SYSTEM_VERSION, true, false);
    }

    /**
     * Month count for system-version events.
     */
    public static String getMonthSystemVersion() {
        return dealData(ES_PERSONAL_INFO_MONTH_SYSTEM_VERSION, false, false);
    }

    /**
     * Reached from getPersonalInfoEvent for ID 8198, the highest ID handled there.
     */
    public static void setSystemVersion() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_SYSTEM_VERSION, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_SYSTEM_VERSION, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_SYSTEM_VERSION, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_SYSTEM_VERSION, monthInfo);
    }

    /**
     * Week count for name events.
     */
    public static String getWeekName() {
        return dealData(ES_PERSONAL_INFO_WEEK_NAME, true, false);
    }

    /**
     * Month count for name events, pruned with the 30-day default.
     */
    public static String getMonthName() {
        return dealData(ES_PERSONAL_INFO_MONTH_NAME, false, false);
    }

    /**
     * Has no case in getPersonalInfoEvent. Dates reach the name lists only when this method is
     * called directly.
     */
    public static void setName() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_NAME, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_NAME, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_NAME, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_NAME, monthInfo);
    }

    /**
     * Week count for ID-number events.
     */
    public static String getWeekIdNumber() {
        return dealData(ES_PERSONAL_INFO_WEEK_ID_NUMBER, true, false);
    }

    /**
     * Month count for ID-number events.
     */
    public static String getMonthIdNumber() {
        return dealData(ES_PERSONAL_INFO_MONTH_ID_NUMBER, false, false);
    }

    /**
     * Appends the date to the week and month ID-number lists. It is not reachable through
     * getPersonalInfoEvent.
     */
    public static void setIdNumber() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_ID_NUMBER, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_ID_NUMBER, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_ID_NUMBER, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_ID_NUMBER, monthInfo);
    }

    /**
     * Week count for nickname events.
     */
    public static String getWeekNickName() {
        return dealData(ES_PERSONAL_INFO_WEEK_NICK_NAME, true, false);
    }

    /**
     * Month count for nickname events.
     */
    public static String getMonthNickName() {
        return dealData(ES_PERSONAL_INFO_MONTH_NICK_NAME, false, false);
    }

    /**
     * Same read, append and encode sequence, applied to the two nickname keys.
     */
    public static void setNickName() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_NICK_NAME, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_NICK_NAME, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_NICK_NAME, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_NICK_NAME, monthInfo);
    }

    /**
     * Week count for phone events. For entries aged 9 and 3 days, the first is removed from the
     * stored list and the second stays.
     */
    public static String getWeekPhone() {
        return dealData(ES_PERSONAL_INFO_WEEK_PHONE, true, false);
    }

    /**
     * Month count for phone events.
     */
    public static String getMonthPhone() {
        return dealData(ES_PERSONAL_INFO_MONTH_PHONE, false, false);
    }

    /**
     * Appends the current date to the week and month phone lists.
     */
    public static void setPhone() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_PHONE, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_PHONE, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_PHONE, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_PHONE, monthInfo);
    }

    /**
     * Week count for address events. This key is separate from the registered-address keys further
     * down.
     */
    public static String getWeekAddress() {
        return dealData(ES_PERSONAL_INFO_WEEK_ADDRESS, true, false);
    }

    /**
     * Month count for address events.
     */
    public static String getMonthAddress() {
        return dealData(ES_PERSONAL_INFO_MONTH_ADDRESS, false, false);
    }

    /**
     * Writes only the two ADDRESS keys and leaves the REGISTERED_ADDRESS lists unchanged.
     */
    public static void setAddress() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_ADDRESS, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_ADDRESS, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_ADDRESS, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_ADDRESS, monthInfo);
    }

    /**
     * Week count for email events.
     */
    public static String getWeekEmail() {
        return dealData(ES_PERSONAL_INFO_WEEK_EMAIL, true, false);
    }

    /**
     * Month count for email events.
     */
    public static String getMonthEmail() {
        return dealData(ES_PERSONAL_INFO_MONTH_EMAIL, false, false);
    }

    /**
     * Appends today's date to both email lists.
     */
    public static void setEmail() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_EMAIL, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_EMAIL, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_EMAIL, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_EMAIL, monthInfo);
    }

    /**
     * Week count for company-name events.
     */
    public static String getWeekCompanyName() {
        return dealData(ES_PERSONAL_INFO_WEEK_COMPANY_NAME, true, false);
    }

    /**
     * Month count for company-name events.
     */
    public static String getMonthCompanyName() {
        return dealData(ES_PERSONAL_INFO_MONTH_COMPANY_NAME, false, false);
    }

    /**
     * Appends today's date to both company-name lists.
     */
    public static void setCompanyName() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_COMPANY_NAME, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_COMPANY_NAME, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_COMPANY_NAME, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_COMPANY_NAME, monthInfo);
    }

    /**
     * Week count for Itin events.
     */
    public static String getWeekItin() {
        return dealData(ES_PERSONAL_INFO_WEEK_ITIN, true, false);
    }

    /**
     * Month count for Itin events.
     */
    public static String getMonthItin() {
        return dealData(ES_PERSONAL_INFO_MONTH_ITIN, false, false);
    }

    /**
     * Appends today's date to both Itin lists.
     */
    public static void setItin() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_ITIN, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_ITIN, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_ITIN, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_ITIN, monthInfo);
    }

    /**
     * Week count for registered-address events.
     */
    public static String getWeekRegisteredAddress() {
        return dealData(ES_PERSONAL_INFO_WEEK_REGISTERED_ADDRESS, true, false);
    }

    /**
     * Month count for registered-address events.
     */
    public static String getMonthRegisteredAddress() {
        return dealData(ES_PERSONAL_INFO_MONTH_REGISTERED_ADDRESS, false, false);
    }

    /**
     * Updates only the REGISTERED_ADDRESS week and month keys.
     */
    public static void setRegisteredAddress() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_REGISTERED_ADDRESS, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_REGISTERED_ADDRESS, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_REGISTERED_ADDRESS, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_REGISTERED_ADDRESS, monthInfo);
    }

    /**
     * Week count for open-account-bank events.
     */
    public static String getWeekOpenAccountBank() {
        return dealData(ES_PERSONAL_INFO_WEEK_OPEN_ACCOUNT_BANK, true, false);
    }

    /**
     * Month count for open-account-bank events.
     */
    public static String getMonthOpenAccountBank() {
        return dealData(ES_PERSONAL_INFO_MONTH_OPEN_ACCOUNT_BANK, false, false);
    }

    /**
     * Appends the date to both open-account-bank lists.
     */
    public static void setOpenAccountBank() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_OPEN_ACCOUNT_BANK, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_OPEN_ACCOUNT_BANK, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_OPEN_ACCOUNT_BANK, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_OPEN_ACCOUNT_BANK, monthInfo);
    }

    /**
     * Week count for bank-account events. This list is kept apart from the quote-account and
     * trade-account lists.
     */
    public static String getWeekBankAccount() {
        return dealData(ES_PERSONAL_INFO_WEEK_BANK_ACCOUNT, true, false);
    }

    /**
     * Month count for bank-account events.
     */
    public static String getMonthBankAccount() {
        return dealData(ES_PERSONAL_INFO_MONTH_BANK_ACCOUNT, false, false);
    }

    /**
     * Appends today's date to both bank-account lists.
     */
    public static void setBankAccount() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_BANK_ACCOUNT, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_BANK_ACCOUNT, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_BANK_ACCOUNT, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_BANK_ACCOUNT, monthInfo);
    }

    /**
     * Week count for quote-account events.
     */
    public static String getWeekQuoteAccount() {
        return dealData(ES_PERSONAL_INFO_WEEK_QUOTE_ACCOUNT, true, false);
    }

    /**
     * Month count for quote-account events.
     */
    public static String getMonthQuoteAccount() {
        return dealData(ES_PERSONAL_INFO_MONTH_QUOTE_ACCOUNT, false, false);
    }

    /**
     * Appends today's date to both quote-account lists.
     */
    public static void setQuoteAccount() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_QUOTE_ACCOUNT, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_QUOTE_ACCOUNT, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_QUOTE_ACCOUNT, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_QUOTE_ACCOUNT, monthInfo);
    }

    /**
     * Week count for trade-account events.
     */
    public static String getWeekTradeAccount() {
        return dealData(ES_PERSONAL_INFO_WEEK_TRADE_ACCOUNT, true, false);
    }

    /**
     * Month count for trade-account events.
     */
    public static String getMonthTradeAccount() {
        return dealData(ES_PERSONAL_INFO_MONTH_TRADE_ACCOUNT, false, false);
    }

    /**
     * Appends the date to the week and month trade-account lists only; the trade-log keys are
     * untouched.
     */
    public static void setTradeAccount() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_TRADE_ACCOUNT, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_TRADE_ACCOUNT, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_TRADE_ACCOUNT, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_TRADE_ACCOUNT, monthInfo);
    }

    /**
     * Week count for trade-log events.
     */
    public static String getWeekTradeLog() {
        return dealData(ES_PERSONAL_INFO_WEEK_TRADE_LOG, true, false);
    }

    /**
     * Month count for trade-log events.
     */
    public static String getMonthTradeLog() {
        return dealData(ES_PERSONAL_INFO_MONTH_TRADE_LOG, false, false);
    }

    /**
     * Appends today's date to both trade-log lists.
     */
    public static void setTradeLog() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_TRADE_LOG, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_TRADE_LOG, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_TRADE_LOG, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_TRADE_LOG, monthInfo);
    }

    /**
     * Week count for running-log events.
     */
    public static String getWeekRunningLog() {
        return dealData(ES_PERSONAL_INFO_WEEK_RUNNING_LOG, true, false);
    }

    /**
     * Month count for running-log events.
     */
    public static String getMonthRunningLog() {
        return dealData(ES_PERSONAL_INFO_MONTH_RUNNING_LOG, false, false);
    }

    /**
     * Appends today's date to both running-log lists.
     */
    public static void setRunningLog() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_RUNNING_LOG, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_RUNNING_LOG, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_RUNNING_LOG, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_RUNNING_LOG, monthInfo);
    }

    /**
     * Week count for app-login events.
     */
    public static String getWeekAppLogin() {
        return dealData(ES_PERSONAL_INFO_WEEK_APP_LOGIN, true, false);
    }

    /**
     * Month count for app-login events.
     */
    public static String getMonthAppLogin() {
        return dealData(ES_PERSONAL_INFO_MONTH_APP_LOGIN, false, false);
    }

    /**
     * Appends today's date to the week and month app-login lists, following the same pattern as
     * the other setters.
     */
    public static void setAppLogin() {
        MMKV weekMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String weekInfo = weekMmkv.decodeString(ES_PERSONAL_INFO_WEEK_APP_LOGIN, "");
        weekInfo = weekInfo + CalendarUtil.getSomeDayDate(0) + "#";
        weekMmkv.encode(ES_PERSONAL_INFO_WEEK_APP_LOGIN, weekInfo);
        MMKV monthMmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        String monthInfo = monthMmkv.decodeString(ES_PERSONAL_INFO_MONTH_APP_LOGIN, "");
        monthInfo = monthInfo + CalendarUtil.getSomeDayDate(0) + "#";
        monthMmkv.encode(ES_PERSONAL_INFO_MONTH_APP_LOGIN, monthInfo);
    }

    /**
     * Year count for device-ID events. With isYear set, dealData uses 365 days, so an entry 364
     * days old stays and one 365 days old is removed.
     */
    public static String getYearDeviceId() {
        return dealData(ES_PERSONAL_INFO_YEAR_DEVICE_ID, false, true);
    }

    /**
     * Year count for Android ID events, using the 365-day window.
     */
    public static String getYearAndroidId() {
        return dealData(ES_PERSONAL_INFO_YEAR_ANDROID_ID, false, true);
    }

    /**
     * Year count for MAC events.
     */
    public static String getYearMac() {
        return dealData(ES_PERSONAL_INFO_YEAR_MAC, false, true);
    }

    /**
     * Year count for device-model events.
     */
    public static String getYearDeviceModel() {
        return dealData(ES_PERSONAL_INFO_YEAR_DEVICE_MODEL, false, true);
    }

    /**
     * Year count for brand events.
     */
    public static String getYearBrand() {
        return dealData(ES_PERSONAL_INFO_YEAR_BRAND, false, true);
    }

    /**
     * Year count for system-version events.
     */
    public static String getYearSystemVersion() {
        return dealData(ES_PERSONAL_INFO_YEAR_SYSTEM_VERSION, false, true);
    }

    /**
     * Year count for name events. Like every year getter, this one passes isWeek false, although
     * isYear alone would already decide the window.
     */
    public static String getYearName() {
        return dealData(ES_PERSONAL_INFO_YEAR_NAME, false, true);
    }

    /**
     * Year count for ID-number events.
     */
    public static String getYearIdNumber() {
        return dealData(ES_PERSONAL_INFO_YEAR_ID_NUMBER, false, true);
    }

    /**
     * Year count for nickname events.
     */
    public static String getYearNickName() {
        return dealData(ES_PERSONAL_INFO_YEAR_NICK_NAME, false, true);
    }

    /**
     * Year count for phone events.
     */
    public static String getYearPhone() {
        return dealData(ES_PERSONAL_INFO_YEAR_PHONE, false, true);
    }

    /**
     * Year count for address events.
     */
    public static String getYearAddress() {
        return dealData(ES_PERSONAL_INFO_YEAR_ADDRESS, false, true);
    }

    /**
     * Year count for email events.
     */
    public static String getYearEmail() {
        return dealData(ES_PERSONAL_INFO_YEAR_EMAIL, false, true);
    }

    /**
     * Year count for company-name events.
     */
    public static String getYearCompanyName() {
        return dealData(ES_PERSONAL_INFO_YEAR_COMPANY_NAME, false, true);
    }

    /**
     * Year count for Itin events.
     */
    public static String getYearItin() {
        return dealData(ES_PERSONAL_INFO_YEAR_ITIN, false, true);
    }

    /**
     * Year count for registered-address events.
     */
    public static String getYearRegisteredAddress() {
        return dealData(ES_PERSONAL_INFO_YEAR_REGISTERED_ADDRESS, false, true);
    }

    /**
     * Year count for open-account-bank events.
     */
    public static String getYearOpenAccountBank() {
        return dealData(ES_PERSONAL_INFO_YEAR_OPEN_ACCOUNT_BANK, false, true);
    }

    /**
     * Year count for bank-account events.
     */
    public static String getYearBankAccount() {
        return dealData(ES_PERSONAL_INFO_YEAR_BANK_ACCOUNT, false, true);
    }

    /**
     * Year count for quote-account events.
     */
    public static String getYearQuoteAccount() {
        return dealData(ES_PERSONAL_INFO_YEAR_QUOTE_ACCOUNT, false, true);
    }

    /**
     * Year count for trade-account events.
     */
    public static String getYearTradeAccount() {
        return dealData(ES_PERSONAL_INFO_YEAR_TRADE_ACCOUNT, false, true);
    }

    /**
     * Year count for trade-log events.
     */
    public static String getYearTradeLog() {
        return dealData(ES_PERSONAL_INFO_YEAR_TRADE_LOG, false, true);
    }

    /**
     * Year count for running-log events.
     */
    public static String getYearRunningLog() {
        return dealData(ES_PERSONAL_INFO_YEAR_RUNNING_LOG, false, true);
    }

    /**
     * Year count for app-login events. Like the other getters, it may rewrite its stored list when
     * leading entries have expired.
     */
    public static String getYearAppLogin() {
        return dealData(ES_PERSONAL_INFO_YEAR_APP_LOGIN, false, true);
    }
}
