/*
 * Hosts a web page and hands this activity to the page's JavaScript as the object collectionTimes.
 * The page can call log to write text to EsLog, and getCollectionTimes to get one JSON object.
 * That object holds a value from EsPersonalHelper for each kind of data (device identifiers,
 * personal details, company and bank details, accounts and logs) over each of three periods: week,
 * month and year.
 */
package com.zenbenia.ui.base;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.utils.EsPersonalHelper;

import java.util.HashMap;
import java.util.Map;

public class EsPersonalInfoWebActivity extends EsCommonWebActivity {
    public static final String TAG = "EsPersonalInfoWebActivity";

    @Override
    public void initWebView() {
        // An object added with addJavascriptInterface becomes visible to JavaScript only after the
        // next page load, so this registration must happen during setup, before the page is
        // loaded.
        super.initWebView();
        // The page reaches this activity as window.collectionTimes, for example
        // collectionTimes.getCollectionTimes(), so renaming this string breaks every call the page
        // makes.
        mWebView.addJavascriptInterface(this, "collectionTimes");
    }

    /**
     * Only methods carrying this annotation can be called from JavaScript, and the WebView runs
     * them on one of its own background threads, not on the UI thread.
     */
    @JavascriptInterface
    public void log(String log) {
        EsLog.d(EsPersonalInfoWebActivity.TAG, log);
    }

    @JavascriptInterface
    public String getCollectionTimes() {
        // Each of the three periods gets 22 keys: 6 device, 6 personal, 5 company and 5 account or
        // log, for 66 entries in all. The page reads values by key name, and a HashMap fixes no
        // order.
        Map<String, Object> map = new HashMap<>();

        map.put("weekImei", EsPersonalHelper.getWeekDeviceId());
        map.put("weekAndroidId", EsPersonalHelper.getWeekAndroidId());
        map.put("weekMac", EsPersonalHelper.getWeekMac());
        map.put("weekDeviceModel", EsPersonalHelper.getWeekDeviceModel());
        map.put("weekBrand", EsPersonalHelper.getWeekBrand());
        map.put("weekSystemVersion", EsPersonalHelper.getWeekSystemVersion());

        map.put("weekName", EsPersonalHelper.getWeekName());
        // The key spells IDNumber, but the getter is getWeekIdNumber; the page depends on the key,
        // so keep the key as it is.
        map.put("weekIDNumber", EsPersonalHelper.getWeekIdNumber());
        map.put("weekNickName", EsPersonalHelper.getWeekNickName());
        map.put("weekPhone", EsPersonalHelper.getWeekPhone());
        map.put("weekAddress", EsPersonalHelper.getWeekAddress());
        map.put("weekEmail", EsPersonalHelper.getWeekEmail());

        map.put("weekCompanyName", EsPersonalHelper.getWeekCompanyName());
        map.put("weekItin", EsPersonalHelper.getWeekItin());
        map.put("weekRegisteredAddress", EsPersonalHelper.getWeekRegisteredAddress());
        map.put("weekOpenAccountBank", EsPersonalHelper.getWeekOpenAccountBank());
        map.put("weekBankAccount", EsPersonalHelper.getWeekBankAccount());

        map.put("weekQuoteAccount", EsPersonalHelper.getWeekQuoteAccount());
        map.put("weekTradeAccount", EsPersonalHelper.getWeekTradeAccount());
        map.put("weekTradeLog", EsPersonalHelper.getWeekTradeLog());
        map.put("weekRunningLog", EsPersonalHelper.getWeekRunningLog());
        // The key ends in LoginAccount while the getter is getWeekAppLogin; the same pairing
        // repeats for the month and year periods.
        map.put("weekLoginAccount", EsPersonalHelper.getWeekAppLogin());

        // The month block uses the same key suffixes and getters as the week block, with only the
        // prefix changed.
        map.put("monthImei", EsPersonalHelper.getMonthDeviceId());
        map.put("monthAndroidId", EsPersonalHelper.getMonthAndroidId());
        map.put("monthMac", EsPersonalHelper.getMonthMac());
        map.put("monthDeviceModel", EsPersonalHelper.getMonthDeviceModel());
        map.put("monthBrand", EsPersonalHelper.getMonthBrand());
        map.put("monthSystemVersion", EsPersonalHelper.getMonthSystemVersion());

        map.put("monthName", EsPersonalHelper.getMonthName());
        map.put("monthIDNumber", EsPersonalHelper.getMonthIdNumber());
        map.put("monthNickName", EsPersonalHelper.getMonthNickName());
        map.put("monthPhone", EsPersonalHelper.getMonthPhone());
        map.put("monthAddress", EsPersonalHelper.getMonthAddress());
        map.put("monthEmail", EsPersonalHelper.getMonthEmail());

        map.put("monthCompanyName", EsPersonalHelper.getMonthCompanyName());
        map.put("monthItin", EsPersonalHelper.getMonthItin());
        map.put("monthRegisteredAddress", EsPersonalHelper.getMonthRegisteredAddress());
        map.put("monthOpenAccountBank", EsPersonalHelper.getMonthOpenAccountBank());
        map.put("monthBankAccount", EsPersonalHelper.getMonthBankAccount());

        map.put("monthQuoteAccount", EsPersonalHelper.getMonthQuoteAccount());
        map.put("monthTradeAccount", EsPersonalHelper.getMonthTradeAccount());
        map.put("monthTradeLog", EsPersonalHelper.getMonthTradeLog());
        map.put("monthRunningLog", EsPersonalHelper.getMonthRunningLog());
        map.put("monthLoginAccount", EsPersonalHelper.getMonthAppLogin());

        // The year block mirrors the week and month blocks, so all three periods expose the same
        // 22 suffixes.
        map.put("yearImei", EsPersonalHelper.getYearDeviceId());
        map.put("yearAndroidId", EsPersonalHelper.getYearAndroidId());
        map.put("yearMac", EsPersonalHelper.getYearMac());
        map.put("yearDeviceModel", EsPersonalHelper.getYearDeviceModel());
        map.put("yearBrand", EsPersonalHelper.getYearBrand());
        map.put("yearSystemVersion", EsPersonalHelper.getYearSystemVersion());

        map.put("yearName", EsPersonalHelper.getYearName());
        map.put("yearIDNumber", EsPersonalHelper.getYearIdNumber());
        map.put("yearNickName", EsPersonalHelper.getYearNickName());
        map.put("yearPhone", EsPersonalHelper.getYearPhone());
        map.put("yearAddress", EsPersonalHelper.getYearAddress());
        map.put("yearEmail", EsPersonalHelper.getYearEmail());

        map.put("yearCompanyName", EsPersonalHelper.getYearCompanyName());
        map.put("yearItin", EsPersonalHelper.getYearItin());
        map.put("yearRegisteredAddress", EsPersonalHelper.getYearRegisteredAddress());
        map.put("yearOpenAccountBank", EsPersonalHelper.getYearOpenAccountBank());
        map.put("yearBankAccount", EsPersonalHelper.getYearBankAccount());

        map.put("yearQuoteAccount", EsPersonalHelper.getYearQuoteAccount());
        map.put("yearTradeAccount", EsPersonalHelper.getYearTradeAccount());
        map.put("yearTradeLog", EsPersonalHelper.getYearTradeLog());
        map.put("yearRunningLog", EsPersonalHelper.getYearRunningLog());
        map.put("yearLoginAccount", EsPersonalHelper.getYearAppLogin());

        // Logs the whole map under TAG before serializing, so every value sent to the page also
        // appears in the debug log.
        EsLog.d(EsPersonalInfoWebActivity.TAG, map.toString());

        // fastjson turns the map into one JSON object string, such as
        // {"weekImei":…,"yearLoginAccount":…}. By default it leaves out entries whose value is
        // null, so the page should treat a missing key as having no value.
        return JSON.toJSONString(map);
    }
}
