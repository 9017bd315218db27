/*
 * Builds the pieces of a signed request to a search service and turns its JSON reply into a list
 * of contract numbers published on EventBus. Two credential strings are read once from native
 * UnixJNI calls when the class loads. buildAuthorization combines one of them with a signature
 * from hmacSha1Sign to form the Authorization header value, and the remaining static helpers
 * format timestamps, random ids and URL parameters. ContractSearchCallback posts exactly one
 * QuoteEvent of type 48 for each outcome. The event carries the requested contract number and
 * either a negative code with null data or the item count with the list.
 */
package com.zenbenia.quote.history;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.mobile.UnixJNI;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;

/**
 * @brief OpenSearch 搜索服务的工具类
 */
public final class OpenSearchUtil {

    /**
     * Read once during class initialization from UnixJNI with the argument 'r'.
     */
    private static final String accessKey = UnixJNI.S_GetAK('r');
    public static final String secretKey = UnixJNI.S_GetSK('r');

    /**
     * @brief 构造Authorization请求头
     * @param sign 签名串
     * @return Authorization请求头的值
     */
    public static String buildAuthorization(String sign) {
        // For example, sign "abc" gives "OPENSEARCH " + accessKey + ":abc".
        return "OPENSEARCH " + accessKey + ":" + sign;
    }

    /**
     * @brief HMAC-SHA1签名
     * @param VERB 请求方法
     * @param CONTENT_MD5 内容MD5
     * @param CONTENT_TYPE 内容类型
     * @param DATE 日期
     * @param canonicalOpenSearchHeaders X-Opensearch请求头
     * @param canonicalizedResource 规范化资源路径
     * @param secret API Secret
     * @return Base64编码的签名串
     */
    public static String hmacSha1Sign(String VERB, String CONTENT_MD5, String CONTENT_TYPE, String DATE,
                                      String canonicalOpenSearchHeaders, String canonicalizedResource, String secret) {
        // Joins six fields with "\n" and adds no trailing newline. Empty fields keep their
        // separators, e.g. VERB "GET" with empty CONTENT_MD5 and CONTENT_TYPE starts the string
        // with "GET\n\n\n" followed by DATE.
        String signString = String.format("%s\n%s\n%s\n%s\n%s\n%s", VERB,
                CONTENT_MD5, CONTENT_TYPE, DATE, canonicalOpenSearchHeaders,
                canonicalizedResource);
        byte[] keyBytes;
        try {
            keyBytes = secret.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 and HmacSHA1 are required on every Java platform, so these checked exceptions
            // are rethrown unchecked instead of being declared.
            throw new RuntimeException("JVM NOT SUPPORT UTF-8?");
        }
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA1");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("JVM NOT SUPPORT Algorithm: HmacSHA1?");
        }
        try {
            mac.init(signingKey);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }

        byte[] rawHmac;
        try {
            rawHmac = mac.doFinal(signString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("JVM NOT SUPPORT UTF-8?");
        }

        // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
        // would break the header.
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
    }

    /**
     * @brief 格式化UTC时间戳
     * @param date 日期对象
     * @return 格式化后的UTC时间字符串
     */
    public static String formatUtcTimestamp(Date date) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Locale.US fixes the digit characters. The literal 'Z' is accurate only because the UTC
        // zone is set on the next line.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        df.setTimeZone(tz);
        return df.format(date);
    }

    /**
     * @brief 拼接前缀+一个随机6位数字
     * @param prefix 前缀
     * @return 非绝对保证的唯一字符串
     */
    public static String makeUniqueId(String prefix) {
        // Math.random() is in [0,1), so the value lies in [100000, 999999.99…) and the cast
        // truncates it to a six-digit int. For example, 0.5 gives 549999.5, which becomes 549999.
        double random = Math.random() * 899999 + 100000;
        int rand = (int)random;
        return prefix + rand;
    }

    /**
     * @brief 时间转Unix时间戳字符串
     * @param date 日期对象
     * @return Unix时间戳字符串
     */
    public static String toUnixTime(Date date) {
        // Integer division drops fractions of a second, e.g. 1500 ms gives "1".
        Long unix = date.getTime() / 1000;
        return String.valueOf(unix);
    }

    /**
     * @brief URL编码
     * @param value 需要编码的字符串
     * @return URL编码后的字符串
     */
    public static String urlEncode(String value) {
        String result = "";
        try {
            result = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            EsLog.e("OpenSearchUtil", "urlEncode " + value, e);
        }
        // Converts URLEncoder's form encoding to percent-encoding: a space becomes %20 instead of
        // +, * becomes %2A, and ~ is left unescaped. For example, "a b*~" encodes to "a+b*%7E",
        // which becomes "a%20b%2A~".
        return result.replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    /**
     * @brief 拆分合约代码
     * @param contCode 合约代码
     * @return 拆分后的合约代码字符串数组
     */
    public static String[] splitContractCode(String contCode) {
        // The suffixes 3M and CASH are checked first, on the upper-cased code, and the pieces
        // returned are upper case, e.g. "abc3m" gives ["ABC","3M"].
        String upperCode = contCode.toUpperCase();
        String[] specs = new String[]{"3M", "CASH"};
        for (String spec : specs) {
            if (upperCode.endsWith(spec)) {
                String code = upperCode.replace(spec, "");
                return new String[]{code, spec};
            }
        }
        // With find(), \d+$ matches the whole run of digits at the end of the original-case code,
        // e.g. "ab12" gives ["ab","12"]. A code without trailing digits returns null.
        Pattern pattern = Pattern.compile("\\d+$");
        Matcher matcher = pattern.matcher(contCode);
        boolean part = matcher.find();
        if (part) {
            String date = matcher.group();
            String code = contCode.replace(date, "");
            return new String[]{code, date};
        } else {
            return null;
        }
    }

    public static final class ContractSearchCallback implements okhttp3.Callback {
        final String contractNo;
        final OpenSearchUtil util;

        public ContractSearchCallback(OpenSearchUtil util, String contractNo) {
            this.util = util;
            this.contractNo = contractNo;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException exception) {
            EsLog.w("OpenSearchUtil", "onFailure", exception);

            // A transport failure is reported as code -10 with null data.
            QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
            quoteEventBuilder.setData(null);
            quoteEventBuilder.setContractNo(this.contractNo);
            quoteEventBuilder.setSrvErrorCode(-10);
            EventBus.getDefault().post(quoteEventBuilder.buildEvent());
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            okhttp3.ResponseBody body = response.body();
            // Error codes with null data: -1 no body, -2 body is not valid JSON or parses to null,
            // -3 no "result" object,
            // -4 no "items" array.
            if (body == null) {
                QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
                quoteEventBuilder.setData(null);
                quoteEventBuilder.setContractNo(this.contractNo);
                quoteEventBuilder.setSrvErrorCode(-1);
                EventBus.getDefault().post(quoteEventBuilder.buildEvent());
                return;
            }
            // string() reads the whole body into memory, and an okhttp body can be read only once.
            String bodyText = body.string();
            com.zenbenia.data.util.EsLog.d("OpenSearchUtil", "query " + bodyText);
            com.alibaba.fastjson.JSONObject jsonObject;
            try {
                // fastjson throws JSONException for malformed text. It is caught here so that it
                // maps to -2, the same as a null parse result.
                jsonObject = com.alibaba.fastjson.JSON.parseObject(bodyText);
            } catch (com.alibaba.fastjson.JSONException e) {
                EsLog.w("OpenSearchUtil", "parse failed", e);
                jsonObject = null;
            }
            if (jsonObject == null) {
                QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
                quoteEventBuilder.setData(null);
                quoteEventBuilder.setContractNo(this.contractNo);
                quoteEventBuilder.setSrvErrorCode(-2);
                EventBus.getDefault().post(quoteEventBuilder.buildEvent());
                return;
            }
            // jsonObject is reused: from here on it holds the "result" object, not the whole
            // reply.
            jsonObject = jsonObject.getJSONObject("result");
            if (jsonObject == null) {
                QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
                quoteEventBuilder.setData(null);
                quoteEventBuilder.setContractNo(this.contractNo);
                quoteEventBuilder.setSrvErrorCode(-3);
                EventBus.getDefault().post(quoteEventBuilder.buildEvent());
                return;
            }
            com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("items");
            if (jsonArray == null) {
                QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
                quoteEventBuilder.setData(null);
                quoteEventBuilder.setContractNo(this.contractNo);
                quoteEventBuilder.setSrvErrorCode(-4);
                EventBus.getDefault().post(quoteEventBuilder.buildEvent());
                return;
            }
            java.util.List list = new ArrayList();
            Iterator<Object> iterator = jsonArray.iterator();
            while (iterator.hasNext()) {
                // Null elements and elements without "fields" are skipped. If "contract_no" is
                // absent, getString yields null and null is added to the list.
                JSONObject item = (JSONObject) iterator.next();
                if (item == null) continue;
                item = item.getJSONObject("fields");
                if (item == null) continue;
                list.add(item.getString("contract_no"));
            }
            // On success the error-code slot carries the item count, e.g. three items post 3 and
            // no matches post 0. Values of 0 or more come only from this path.
            int listSize = list.size();
            QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
            quoteEventBuilder.setData(list);
            quoteEventBuilder.setContractNo(this.contractNo);
            quoteEventBuilder.setSrvErrorCode(listSize);
            EventBus.getDefault().post(quoteEventBuilder.buildEvent());
        }
    }
}
