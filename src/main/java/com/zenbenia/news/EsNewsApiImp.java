/*
 * Sends requests from the app to a single HTTP back end and turns the replies into EventBus events
 * or callback calls. Most public methods build a JSON or query-string request and enqueue it on a
 * fresh OkHttp client. They take the next id from the shared session counter and return that id at
 * once, before any reply arrives. The OkHttp callback parses the body with fastjson and calls
 * postNewsEvent with an action code, a payload and that id, so a subscriber can match the reply to
 * its request. The commodity-info cache is created in init, which must run before qryFTenInfo or
 * getF10ContentByCommodityNo are used.
 */
package com.zenbenia.news;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.DataEvent;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.data.bean.news.CalendarData;
import com.zenbenia.data.bean.news.CalendarExchangeData;
import com.zenbenia.data.bean.news.EsNewsData;
import com.zenbenia.data.bean.news.EsNewsDetail;
import com.zenbenia.data.bean.news.EsNewsTag;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.component.server.EsNewsApiServer;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsServerAddress;
import com.zenbenia.data.util.guomi.EsCertDownload;
import com.zenbenia.manage.NewsErrorCodeManager;
import com.zenbenia.news.network.CompanyApi;
import com.zenbenia.news.network.bean.EsChampionRspBean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registered as an ARouter service at this path so callers reach it through the EsNewsApiServer
 * interface. Where a method returns an int, negative values report rejected input before any
 * request is sent. Other values are session ids, which start at 0 and grow from there.
 */
@Route(path = "/estarDataNewsApi/api")
public class EsNewsApiImp implements EsNewsApiServer {

    private static final String TAG = "EsNewsApiImp";

    /**
     * Next session id to hand out. It is read and incremented only inside the synchronized
     * nextSessionId, so two threads starting requests at once still get distinct ids.
     */
    private volatile int sessionCounter;
    /**
     * Per-commodity cache of parsed F10Content keyed by commodity number, filled by successful
     * qryFTenInfo replies. It stays null until init runs. ConcurrentHashMap lets OkHttp callback
     * threads write to it while callers read it.
     */
    private ConcurrentHashMap<String, F10Content> f10Cache;

    /**
     * Post-increment returns the current value and then advances it, so the first call yields 0,
     * the next 1, and so on.
     */
    private synchronized int nextSessionId() {
        return sessionCounter++;
    }
    /**
     * Builds a 27-character token: 10 random letters or digits, the local time as yyyyMMddHHmmss,
     * and a 3-digit checksum that ties the two together. The auth, settings, favourites and
     * log-upload requests send it as their "captcha" field.
     */
    private static String generateCaptcha() {
        StringBuilder captcha = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 10; i++) {
            // Picks a letter or a digit with equal odds for each of the 10 positions, so the
            // random part may be all letters, all digits or any mix.
            String type = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(type)) {
                // 获取随机字母
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                // The base of 65 or 97 plus an offset of 0 to 25 gives an upper-case letter A–Z or
                // a lower-case letter a–z.
                char character = (char) (choice + random.nextInt(26));
                captcha.append(character);
            } else if ("num".equalsIgnoreCase(type)) {
                // 获取随机数字 0~9
                captcha.append(random.nextInt(10));
            }
        }
        String captchaStr = captcha.toString();
        // The loop always appends exactly 10 characters, so this check holds on every run and the
        // empty-string branch is not reached in practice.
        if (!TextUtils.isEmpty(captchaStr) && captchaStr.length() == 10) {
            // 获取当前时间并格式化为 "yyyyMMddHHmmss"
            Calendar rightNow = Calendar.getInstance();
            // Locale.US keeps the digits ASCII, which the index step below depends on, since every
            // time character must fall between '0' and '9'.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            String dateTime = sdf.format(rightNow.getTime());

            // 以日期时间的每位数字为下标，累加随机串中对应字符的值
            int digitSum = 0;
            // Each of the 14 time digits is used as an index into the 10-character random string,
            // and the char codes found there are added up. For example, if the time digit is 3 and
            // the character at index 3 is 'x' (code 120), the sum grows by 120. Fourteen codes of
            // at most 122 give at most 1708, so sum % 1000 always fits the 3-digit suffix: a sum
            // of 1234 gives "234", and a sum of 57 gives "057".
            for (int i = 0; i < dateTime.length(); i++) {
                char currentChar = dateTime.charAt(i);
                int currentIndex = (int) currentChar - 48; // Char to Ascii(48~57) to number(0~9)
                char c = captchaStr.charAt(currentIndex);
                digitSum += c; // 字符c的Char值将被用于计算
            }

            // 将累加和对1000取余，格式化为三位数字作为后缀
            String suffix = String.format(Locale.US, "%03d", digitSum % 1000);

            // 构建包含随机串、日期、后缀的完整验证码字符串
            return captchaStr + dateTime + suffix;
        } else {
            // Empty captcha; the request is then sent without a usable token.
            return "";
        }
    }
    /**
     * Wraps action, payload and session id in a NewsEvent and posts it on the default EventBus.
     * When called from an OkHttp callback, the post happens on that network thread. Subscribers
     * tell success from failure by the action code, and in some methods only by whether data is
     * null.
     */
    static void postNewsEvent(int action, Object data, int sessionId) {
        NewsEvent.Builder builder = new NewsEvent.Builder(action);
        builder.setData(data);
        builder.setSessionId(sessionId);
        EventBus.getDefault().post(builder.buildEvent());
    }
    /**
     * Asks the server to clear stored configuration for a user. Returns -1 without sending
     * anything when the user number is null or empty. A network failure or an unparseable body
     * posts 4369 with null data. Any parsed JSON object, whatever it contains, posts 4357 with
     * that object.
     */
    @Override
    public int clearConfigData(String onlineUserNo){
        if (TextUtils.isEmpty(onlineUserNo)) {
            return -1;
        }
        JSONObject jsonObject = new JSONObject();
        // The user number is Base64-encoded with NO_WRAP so no line break ends up inside the JSON
        // string; for example "abc" becomes "YWJj". The userNoEncode flag sent next tells the
        // server the field is encoded.
        final String base64UserNo = Base64.encodeToString(
                onlineUserNo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        jsonObject.put("userNo", base64UserNo);
        jsonObject.put("userNoEncode", true);
        jsonObject.put("captcha", generateCaptcha());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        // The id is taken before enqueueing so the callback can capture it as a final local value.
        final int sessionId = nextSessionId();
        Request req = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/auth/server/clear/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4369, null, sessionId);
                EsLog.d(TAG, "onFailure clearConfigData error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject ret = null;
                try {
                    // Both a body read failure and malformed JSON leave ret null, which routes to
                    // the same 4369 event as a network failure.
                    ret = JSONObject.parseObject(response.body().string());
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse clearConfigData error", e);
                }
                if (ret == null) {
                    postNewsEvent(4369, null, sessionId);
                } else {
                    postNewsEvent(4357,
                            ret, sessionId);
                }
            }
        });
        return sessionId;
    }

    /**
     * Fetches the company list through a Retrofit interface that uses a Gson converter, unlike the
     * fastjson parsing used by the other methods. The Retrofit client logs at BASIC level and uses
     * 15 s connect and write timeouts and a 20 s read timeout.
     */
    @Override
    public int getChampionCompany() {
        final int sessionId = nextSessionId();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(interceptor);
        // baseUrl is the same server root used to build the other URLs; the path itself comes from
        // CompanyApi.getCompanies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EsServerAddress.api())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        CompanyApi companyApi = retrofit.create(CompanyApi.class);
        retrofit2.Call<EsChampionRspBean> call = companyApi.getCompanies();
        call.enqueue(new retrofit2.Callback<EsChampionRspBean>() {
            @Override
            public void onResponse(retrofit2.Call<EsChampionRspBean> call,
                                   retrofit2.Response<EsChampionRspBean> response) {
                EsChampionRspBean bean = response.body();
                // Success code 4609 needs both a body and ErrorCode 0. A body with a non-zero
                // ErrorCode still forwards bean.Data, but under 4610. A missing body sends 4610
                // with null, which a transport failure also sends.
                postNewsEvent(bean != null && bean.ErrorCode == 0 ? 4609 :
                        4610, bean != null ? bean.Data : null, sessionId);
            }

            @Override
            public void onFailure(retrofit2.Call<EsChampionRspBean> call, Throwable t) {
                postNewsEvent(4610, null, sessionId);
            }
        });

        return sessionId;
    }

    /**
     * Fetches the contract list for a commodity on a given date. The reply's Data.Data array is
     * posted under 4613. Every failure posts 4614: the data is the full reply when the server's
     * ErrorCode is non-zero, and null otherwise.
     */
    @Override
    public int getChampionContractOfCommodity(String commodityNo, String date) {
        Request request = new Request.Builder().get()
                .url(String.format(EsServerAddress.api() + "terminal/dt/contract/?date=%s&code=%s", date, commodityNo))
                .build();
        final int sessionId = nextSessionId();
        // The date and code are inserted into the query string as given, without URL-encoding.
        EsLog.d(TAG, "getChampionContractOfCommodity url : " + request.url().toString());
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4614, null, sessionId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The shared reply shape for the dt endpoints starts here: a JSON object whose
                // ErrorCode is 0 on success and whose payload sits in Data. This shape is expected
                // by getChampionContractOfCommodity, getChampionContractRank, getChampionDate,
                // getChampionStructOfCompany, getChampionTrend and getCommodityIsExitData.
                if (response.body() != null) {
                    try {
                        JSONObject aimJsonObj = JSON.parseObject(response.body().string());
                        if (aimJsonObj == null) {
                            postNewsEvent(4614, null, sessionId);
                            return;
                        }
                        // getIntValue yields 0 when the key is absent, so a reply with no
                        // ErrorCode field is treated as success.
                        int errCode = aimJsonObj.getIntValue("ErrorCode");
                        if (errCode != 0) {
                            postNewsEvent(4614, aimJsonObj, sessionId);

                            return;
                        }
                        // The list sits two levels down, under Data then Data. Only the inner
                        // array is posted, not the outer Data object.
                        JSONArray data = aimJsonObj.getJSONObject("Data").getJSONArray("Data");
                        postNewsEvent(4613, data, sessionId);
                        return;
                    } catch (JSONException | IOException e) {
                        EsLog.d(TAG, e.getMessage());
                    }
                }
                // Reached when the body is null or when reading or parsing threw, so all of these
                // post the failure code with null data.
                postNewsEvent(4614, null, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Fetches ranking data for one contract and date. Unlike the list endpoints, the whole Data
     * object is posted under 4611 rather than an inner array. Failures post 4612, carrying the
     * reply object when ErrorCode is non-zero.
     */
    @Override
    public int getChampionContractRank(String contract, String date) {
        String url = String.format(EsServerAddress.api() + "terminal/dt/data/?date=%s&code=%s", date, contract);
        Request request = new Request.Builder().get()
                .url(url)
                .build();
        final int sessionId = nextSessionId();
        EsLog.d(TAG, "getChampionContractRank url : " + url
                + ", session id = " + sessionId);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4612, null, sessionId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    try {
                        JSONObject aimJsonObj = JSON.parseObject(response.body().string());
                        if (aimJsonObj == null) {
                            postNewsEvent(4612, null, sessionId);
                            return;
                        }
                        int errCode = aimJsonObj.getIntValue("ErrorCode");
                        if (errCode != 0) {
                            postNewsEvent(4612, aimJsonObj, sessionId);
                            return;
                        }
                        // The entire Data object is handed on, so subscribers read whatever nested
                        // fields it holds.
                        postNewsEvent(4611,
                                aimJsonObj.getJSONObject("Data"), sessionId);
                        return;
                    } catch (JSONException | IOException e) {
                        EsLog.d(TAG, e.getMessage());
                    }
                }
                postNewsEvent(4612, null, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Fetches a list of dates, with limit passed as the limit query parameter. Data.Data is posted
     * under 4621 and failures under 4622. Locale.US keeps the %d digits ASCII whatever the device
     * locale.
     */
    @Override
    public int getChampionDate(String date, int limit) {
        String url = String.format(Locale.US, EsServerAddress.api() + "terminal/dt/date/?date=%s&limit=%d", date, limit);
        Request request = new Request.Builder().get()
                .url(url)
                .build();
        final int sessionId = nextSessionId();
        EsLog.d(TAG, "getChampionDate url : " + url
                + ", session id = " + sessionId);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4622, null, sessionId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    try {
                        JSONObject aimJsonObj = JSON.parseObject(response.body().string());
                        if (aimJsonObj == null) {
                            postNewsEvent(4622, null, sessionId);
                            return;
                        }
                        int errCode = aimJsonObj.getIntValue("ErrorCode");
                        if (errCode != 0) {
                            postNewsEvent(4622, aimJsonObj, sessionId);
                            return;
                        }
                        JSONArray data = aimJsonObj.getJSONObject("Data").getJSONArray("Data");
                        postNewsEvent(4621,
                                data, sessionId);
                        return;
                    } catch (JSONException | IOException e) {
                        EsLog.d(TAG, e.getMessage());
                    }
                }
                postNewsEvent(4622, null, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Fetches position structure for one company in one commodity on a date. An empty company name
     * returns -1 and an empty commodity number returns -2, both before a session id is used.
     * Success posts Data.Data under 4615 and failure posts 4616.
     */
    @Override
    public int getChampionStructOfCompany(String commodityNo, String companyName,
                                          String date, int type) {
        if (TextUtils.isEmpty(companyName)) {
            return -1;
        }
        if (TextUtils.isEmpty(commodityNo)) {
            return -2;
        }
        // Only the company name goes through Uri.encode, so spaces or non-ASCII characters in it
        // do not break the query string.
        String url = String.format(Locale.US,
                EsServerAddress.api() + "terminal/dt/position/?date=%s&code=%s&company=%s&type=%d", date, commodityNo, Uri.encode(companyName), type);
        Request request = new Request.Builder().get()
                .url(url)
                .build();
        final int sessionId = nextSessionId();
        EsLog.d(TAG, "getChampionStructOfCompany url : " + url + ", session id = " + sessionId);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4616, null, sessionId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    try {
                        JSONObject aimJsonObj = JSON.parseObject(response.body().string());
                        if (aimJsonObj == null) {
                            postNewsEvent(4616, null, sessionId);
                            return;
                        }
                        int errCode = aimJsonObj.getIntValue("ErrorCode");
                        if (errCode != 0) {
                            postNewsEvent(4616, aimJsonObj, sessionId);
                            return;
                        }
                        JSONArray data = aimJsonObj.getJSONObject("Data").getJSONArray("Data");
                        postNewsEvent(4615,
                                data, sessionId);
                        return;
                    } catch (JSONException | IOException e) {
                        EsLog.d(TAG, e.getMessage());
                    }
                }
                postNewsEvent(4616, null, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Fetches a trend series between two dates for a contract and company, with the company name
     * URL-encoded. Data.Data is posted under 4617 and failures under 4618. Unlike
     * getChampionStructOfCompany, empty arguments are not rejected here.
     */
    @Override
    public int getChampionTrend(String startDate, String endDate, String contract,
                                String companyName, int type) {
        String url = String.format(Locale.US,
                EsServerAddress.api() + "terminal/dt/trend/?startDate=%s&endDate=%s&code=%s&company=%s&type=%d", startDate, endDate, contract, Uri.encode(companyName), type);
        Request request = new Request.Builder().get()
                .url(url)
                .build();
        final int sessionId = nextSessionId();
        EsLog.d(TAG, "getChampionTrend url : " + url
                + ", session id = " + sessionId);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4618, null, sessionId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    try {
                        JSONObject aimJsonObj = JSON.parseObject(response.body().string());
                        if (aimJsonObj == null) {
                            postNewsEvent(4618, null, sessionId);
                            return;
                        }
                        int errCode = aimJsonObj.getIntValue("ErrorCode");
                        if (errCode != 0) {
                            postNewsEvent(4618, aimJsonObj, sessionId);
                            return;
                        }
                        JSONArray data = aimJsonObj.getJSONObject("Data").getJSONArray("Data");
                        postNewsEvent(4617, data, sessionId);
                        return;
                    } catch (JSONException | IOException e) {
                        EsLog.d(TAG, e.getMessage());
                    }
                }
                postNewsEvent(4618, null, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Asks whether the server holds data for a commodity. The answer is carried only by the event
     * code: 4619 with null data when ErrorCode is 0, and 4620 otherwise, with the reply attached
     * only when ErrorCode is non-zero.
     */
    @Override
    public int getCommodityIsExitData(String commodityNo) {
        String url = String.format(EsServerAddress.api() + "terminal/" +
                "dt/exist/?code=%s", commodityNo);
        Request request = new Request.Builder().get()
                .url(url)
                .build();
        final int sessionId = nextSessionId();

        EsLog.d(TAG, "getCommodityIsExitData url : " + url + ", sessionId = " + sessionId);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4620, null, sessionId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    try {
                        JSONObject aimJsonObj = JSON.parseObject(response.body().string());
                        if (aimJsonObj == null) {
                            postNewsEvent(4620, null, sessionId);
                            return;
                        }
                        int errCode = aimJsonObj.getIntValue("ErrorCode");
                        if (errCode != 0) {
                            postNewsEvent(4620, aimJsonObj, sessionId);
                            return;
                        }
                        // No payload is posted; the success code alone means the data exists.
                        postNewsEvent(4619, null, sessionId);
                        return;
                    } catch (JSONException | IOException e) {
                        EsLog.d(TAG, e.getMessage());
                    }
                }
                postNewsEvent(4620, null, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Reads the cache filled by qryFTenInfo without any network call. It returns null for a
     * commodity not yet fetched or whose fetch failed.
     */
    @Override
    public F10Content getF10ContentByCommodityNo(String commodityNo) {
        return f10Cache.get(commodityNo);
    }

    /**
     * Sends a search word and posts the parsed reply under action 48. Failures post the same code
     * with null data, so subscribers must check for null to tell the two apart.
     */
    @Override
    public int getSearchContract(String searchWordText, String stockExchange) {
        EsLog.d(TAG, "start search word: " + searchWordText);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("word", searchWordText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        final int sessionId = nextSessionId();
        String url = EsServerAddress.api() + "search/search/";
        // Exchange "ZCE" switches to its own search endpoint; every other value, including null,
        // uses the general one.
        if ("ZCE".equals(stockExchange)) {
            url = EsServerAddress.api() + "search/zce-search/";
        }
        Request req = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(48, null, sessionId);
                EsLog.d(TAG, "onFailure getSearchContract error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSONObject.parseObject(response.body().string());
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse getSearchContract error", e);
                }
                if (jsonObject == null) {
                    postNewsEvent(48, null, sessionId);
                } else {
                    postNewsEvent(48, jsonObject, sessionId);
                    EsLog.d(TAG, "onResponse getSearchContract success");
                }
            }
        });
        return sessionId;
    }

    /**
     * Requests the hot search words with an empty JSON object as the body. A parsed reply posts
     * 6401 with the object. A network failure or an unparseable body posts 6400 with null.
     */
    @Override
    public int getSearchHotWords() {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject().toJSONString());
        final int sessionId = nextSessionId();
        Request req = new Request.Builder()
                .url(EsServerAddress.api() + "search/hot/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(6400, null, sessionId);
                EsLog.d(TAG, "onFailure getSearchHotWords error", e);
            }

            @Override
            public void onResponse(Call call,
                                   Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSONObject.parseObject(response.body().string());
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse getSearchHotWords error", e);
                }
                if (jsonObject == null) {
                    postNewsEvent(6400, null, sessionId);
                } else {
                    postNewsEvent(6401, jsonObject, sessionId);
                    EsLog.d(TAG, "onResponse getSearchHotWords success");
                }
            }
        });

        return sessionId;
    }

    /**
     * Fetches trade-calendar entries for one month and posts them under 4864 as a map from each
     * entry's Date string to its CalendarData. The month is appended to the query as a plain
     * integer.
     */
    @Override
    public int getTradeCalendarData(int month) {
        Request request = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/calendar/month/?month=" + month)
                .get().build();
        final int sessionId = nextSessionId();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = JSONObject.parseObject(response.body().string());
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse getTradeCalendarData error", e);
                }

                if (jsonObject == null) {
                    return;
                }

                // getInteger returns an Integer, so a reply without ErrorCode would fail when
                // unboxed here rather than count as success, unlike the getIntValue calls
                // elsewhere.
                int errCode = jsonObject.getInteger("ErrorCode");
                if (errCode != 0) {
                    return;
                }

                JSONObject Data = jsonObject.getJSONObject("Data");
                if (Data == null) {
                    return;
                }

                JSONArray dataList = Data.getJSONArray("Data");
                if (dataList == null) {
                    return;
                }

                // A HashMap keyed by date means two entries with the same Date keep only the later
                // one.
                Map<String, CalendarData> calenderDataMap = new HashMap<>();
                for (int i = 0; i < dataList.size(); i++) {
                    JSONObject dataItem = dataList.getJSONObject(i);
                    if (dataItem == null) {
                        continue;
                    }
                    CalendarData calendarData = new CalendarData();
                    List<CalendarExchangeData> exchangeDataList = new ArrayList<>();
                    // An entry whose ContentList is missing is skipped entirely, so its date never
                    // appears in the map, even though its flags could be read.
                    JSONArray dataListItem = dataItem.getJSONArray("ContentList");
                    if (dataListItem == null) {
                        continue;
                    }

                    for (int k = 0; k < dataListItem.size(); k++) {
                        CalendarExchangeData calendarExchangeData = new CalendarExchangeData();
                        JSONObject itemData = dataListItem.getJSONObject(k);
                        if (itemData == null) {
                            continue;
                        }
                        calendarExchangeData.setContent(itemData.getString("Content"));
                        calendarExchangeData.setContractNo(itemData.getString("ContractNo"));
                        calendarExchangeData.setType(itemData.getIntValue("Type"));
                        // The reply's Index field is stored as the exchange value of each calendar
                        // item.
                        calendarExchangeData.setExchange(itemData.getIntValue("Index"));

                        exchangeDataList.add(calendarExchangeData);
                    }
                    String date = dataItem.getString("Date");
                    calendarData.setDate(date);
                    calendarData.setHasOnline(dataItem.getBooleanValue("HasOnline"));
                    calendarData.setHasOutline(dataItem.getBooleanValue("HasOutline"));
                    calendarData.setHasTips(dataItem.getBooleanValue("HasTips"));
                    calendarData.setInside(dataItem.getBooleanValue("IsInside"));
                    calendarData.setOutside(dataItem.getBooleanValue("IsOutside"));
                    calendarData.setExchangeDataList(exchangeDataList);
                    // A null Date is allowed as a key by HashMap, so dateless entries collapse
                    // into one null key.
                    calenderDataMap.put(date, calendarData);
                }

                postNewsEvent(4864,
                        calenderDataMap, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Creates the F10 cache; the context argument is not used. This must run before qryFTenInfo or
     * getF10ContentByCommodityNo, since both dereference the cache.
     */
    @Override
    public void init(Context context) {
        f10Cache = new ConcurrentHashMap<>();
    }

    /**
     * Queries stored configuration for a user. The event code depends on source and dataType. With
     * source 1, dataType 1 maps to 4353 on success and 4358 on failure, and dataType 2 maps to
     * 4355 or 4360. Source 2 maps to 4354 or 4359 whatever the dataType. Any other combination
     * posts nothing. Returns -1 without sending when the user number is empty.
     */
    @Override
    public int qryConfigData(final String onlineUserNo, int source, int dataType) {
        if (TextUtils.isEmpty(onlineUserNo)) {
            return -1;
        }
        JSONObject jsonObject = new JSONObject();
        final String base64UserNo = Base64.encodeToString(
                onlineUserNo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        jsonObject.put("userNo", base64UserNo);
        jsonObject.put("userNoEncode", true);
        jsonObject.put("source", source);
        jsonObject.put("dataType", dataType);
        jsonObject.put("captcha", generateCaptcha());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        EsLog.d(TAG, "qryConfigData json : " + jsonObject.toJSONString());
        Request req = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/auth/server/")
                .post(body)
                .build();
        final int sessionId = nextSessionId();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Example: with source 1 and dataType 2 this picks 4360; with source 3 it returns
                // without posting.
                int what = 0;
                EsLog.d(TAG, "onFailure getConfigData error", e);
                if (source == 1 && dataType == 1) {
                    what = 4358;
                } else if (source == 1 && dataType == 2) {
                    what = 4360;
                } else if (source == 2) {
                    what = 4359;
                } else {
                    return;
                }
                postNewsEvent(what, null, sessionId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int what = 0;
                JSONObject ret = null;
                try {
                    ret = JSONObject.parseObject(response.body().string());
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse getConfigData error", e);
                }
                if (ret == null) {
                    // An empty or unparseable reply is routed through onFailure so it gets the
                    // same failure code mapping as a network error.
                    onFailure(call, new IOException("getConfigData empty response"));
                    return;
                }
                EsLog.d(TAG, "onResponse getConfigData " + ret.toString());

                // The same source and dataType mapping as onFailure, but with the success codes.
                if (source == 1 && dataType == 1) {
                    what = 4353;
                } else if (source == 1 && dataType == 2) {
                    what = 4355;
                } else if (source == 2) {
                    what = 4354;
                } else {
                    return;
                }
                postNewsEvent(what,
                        ret, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Downloads error-code text for the current language, passing lastTime as fileTime. Results go
     * to the given callback rather than to EventBus.
     */
    @Override
    public void qryErrorCode(String lastTime, NewsErrorCodeManager.Callback callback) {
        int languageType = EsDataApi.getLanguageType();
        EsLog.d(TAG, "start query error code, languageType: " + languageType);
        // The session id is drawn but not used, so this call only advances the shared counter.
        nextSessionId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("languageType", languageType);
        jsonObject.put("fileTime", lastTime);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());

        Request req = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/errorCode/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
                EsLog.d(TAG, "onFailure qryErrorCode error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                EsLog.d(TAG, "onResponse qryErrorCode success");
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    // A reply that contains an ErrorCode key is passed to the callback as null.
                    // Any other object is passed as it is.
                    if (jsonObject.containsKey("ErrorCode")) {
                        callback.onResponse(null);
                    } else {
                        callback.onResponse(jsonObject);
                    }
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse qryErrorCode error", e);
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Returns commodity F10 information under action 49. A cached value is posted synchronously on
     * the caller's thread before this method returns. Otherwise the value is fetched, cached on
     * success, and posted from the network thread.
     */
    @Override
    public int qryFTenInfo(String commodityNo) {
        EsLog.d(TAG, "start query f10 info, commodityNo: " + commodityNo);
        final int sessionId = nextSessionId();
        // ConcurrentHashMap.get throws on a null key, so commodityNo must not be null.
        F10Content f10Content = f10Cache.get(commodityNo);
        if (f10Content != null) {
            postNewsEvent(49, f10Content, sessionId);
            return sessionId;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Commodity", commodityNo);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        Request req = new Request.Builder()
                .url(EsServerAddress.api() + "news/F10/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EsLog.d(TAG, "onFailure qryFTenInfo error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                EsLog.d(TAG, "onResponse qryFTenInfo success");
                F10Content content = null;
                try {
                    JSONObject result = JSONObject.parseObject(response.body().string());
                    // The payload sits under Data in the reply. If Data is missing or not an
                    // object, a runtime exception is thrown here, and the catch clause does not
                    // handle it.
                    JSONObject data = (JSONObject) result.get("Data");
                    content = JSON.parseObject(data.toJSONString(), F10Content.class);
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse qryFTenInfo error", e);
                }
                if (content == null) {
                    postNewsEvent(49, null, sessionId);
                } else {
                    // Only non-null results are cached, so a failed parse leads to a fresh request
                    // next time.
                    f10Cache.put(commodityNo, content);
                    postNewsEvent(49, content, sessionId);
                }
            }
        });
        return sessionId;
    }

    /**
     * Downloads a certificate file by name. The raw reply text goes to the callback as it is,
     * without being parsed as JSON.
     */
    @Override
    public void qryGmCert(String certName, EsCertDownload.Callback callback) {
        EsLog.d(TAG, "start download gm cert, file name: " + certName);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fileName", certName);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        Request req = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/gm/cert/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
                EsLog.d(TAG, "onFailure download gm cert error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                EsLog.d(TAG, "onResponse download gm cert success");
                try {
                    callback.onResponse(response.body().string());
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse download gm cert error", e);
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Fetches a page of news from the news/index.cgi endpoint, which wraps every request in a
     * JsonReqHead/JsonReqData envelope and answers with a JSON array whose first element holds
     * JsonRspData. The list of EsNewsData is posted under 4096. newsId, count, direction and date
     * set the position, size and direction of the page.
     */
    @Override
    public int qryNews(int count, String newsTag, int newsId, String date, boolean direction) {
        int sessionId;
        // An empty tag asks for the general list with NewsClassID 0. A non-empty tag takes the
        // else branch, which uses a different protocol code and a NewsTag field.
        if (TextUtils.isEmpty(newsTag)) {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonReqHead = new JSONObject();
            JSONObject jsonReqData = new JSONObject();
            jsonReqHead.put("SubSystem", 8);
            jsonReqHead.put("FieldSize", 1);
            jsonReqHead.put("AuthCode", "");
            jsonReqHead.put("ProtocolCode", 20496);

            jsonReqData.put("NewsClassID", 0);
            jsonReqData.put("NewsID", newsId);
            jsonReqData.put("Count", count);
            // The boolean is sent as one of two fixed integer codes, 85 for true and 68 for false.
            // The same codes are used in the tagged branch below.
            jsonReqData.put("Direction", direction ? 85 : 68);
            jsonReqData.put("QryDate", date);
            jsonReqData.put("PackageNo", EsDataApi.getPackageNo());

            jsonObject.put("JsonReqHead", jsonReqHead);
            jsonObject.put("JsonReqData", jsonReqData);

            RequestBody body = RequestBody.create(mediaType, jsonObject.toJSONString());
            Request request = new Request.Builder().url(EsServerAddress.api() + "news/index.cgi")
                    .post(body)
                    .build();
            sessionId = nextSessionId();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.body() == null) return;
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = JSONArray.parseArray(response.body().string());
                    } catch (JSONException jsonException) {
                        EsLog.d(TAG, "JSONArray.parseArray error", jsonException);
                    } catch (IOException e) {
                        EsLog.d(TAG, "getNewsTag IOException", e);
                    }
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<EsNewsData> data = new ArrayList<>();
                        // Only the first element of the reply array is read; any further elements
                        // are ignored.
                        JSONArray jsonRspData = jsonArray.getJSONObject(0).getJSONArray("JsonRspData");
                        if (jsonRspData != null) {
                            for (int i = 0; i < jsonRspData.size(); i++) {
                                JSONObject itemJsonObj = (JSONObject) jsonRspData.get(i);
                                EsNewsData esNewsData = JSON.parseObject(itemJsonObj.toJSONString(), EsNewsData.class);
                                data.add(esNewsData);
                                EsLog.d(TAG, "news title : " + itemJsonObj.getString("NewsTitle")
                                        + "time = " + itemJsonObj.getString("NewsPublishTime"));
                            }
                        }
                        postNewsEvent(4096, data, sessionId);
                    }
                }
            });
        } else {
            // 查询具体标签
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonReqHead = new JSONObject();
            JSONObject jsonReqData = new JSONObject();
            jsonReqHead.put("SubSystem", 8);
            jsonReqHead.put("FieldSize", 1);
            jsonReqHead.put("AuthCode", "");
            jsonReqHead.put("ProtocolCode", 0x5050);
            jsonReqData.put("NewsTag", newsTag);
            jsonReqData.put("NewsID", newsId);
            jsonReqData.put("Count", count);
            jsonReqData.put("Direction", direction ? 85 : 68);
            jsonReqData.put("QryDate", date);
            jsonReqData.put("PackageNo", EsDataApi.getPackageNo());

            jsonObject.put("JsonReqHead", jsonReqHead);
            jsonObject.put("JsonReqData", jsonReqData);

            RequestBody body = RequestBody.create(mediaType, jsonObject.toJSONString());
            Request request = new Request.Builder().url(EsServerAddress.api() + "news/index.cgi")
                    .post(body)
                    .build();
            sessionId = nextSessionId();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.body() == null) return;
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = JSONArray.parseArray(response.body().string());
                    } catch (JSONException jsonException) {
                        EsLog.d(TAG, "JSONArray.parseArray error", jsonException);
                    } catch (IOException e) {
                        EsLog.d(TAG, "getNewsTag IOException", e);
                    }
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<EsNewsData> data = new ArrayList<>();
                        JSONArray jsonRspData = jsonArray.getJSONObject(0).getJSONArray("JsonRspData");
                        if (jsonRspData != null) {
                            for (int i = 0; i < jsonRspData.size(); i++) {
                                JSONObject itemJsonObj = (JSONObject) jsonRspData.get(i);
                                EsNewsData esNewsData = JSON.parseObject(itemJsonObj.toJSONString(), EsNewsData.class);
                                // Items from a tag query are stamped with the tag as their
                                // commodity number, so subscribers can tell which tag a list
                                // belongs to. The untagged branch leaves this field unset.
                                esNewsData.setCommodityNo(newsTag);
                                data.add(esNewsData);
                                EsLog.d(TAG, "news title : " + itemJsonObj.getString("NewsTitle")
                                        + "time = " + itemJsonObj.getString("NewsPublishTime"));
                            }
                        }
                        postNewsEvent(4096, data, sessionId);
                    }
                }
            });
        }
        return sessionId;
    }

    /**
     * Fetches one article by id and posts an EsNewsDetail under 4098. Only the first record of
     * JsonRspData is read, and only its title, content, tag and publish time are copied.
     */
    @Override
    public int qryNewsDetail(int newsId) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonReqHead = new JSONObject();
        JSONObject jsonReqData = new JSONObject();
        jsonReqHead.put("SubSystem", 8);
        jsonReqHead.put("FieldSize", 1);
        jsonReqHead.put("AuthCode", "");
        jsonReqHead.put("ProtocolCode", 0x5020);

        jsonReqData.put("NewsID", newsId);

        jsonObject.put("JsonReqHead", jsonReqHead);
        jsonObject.put("JsonReqData", jsonReqData);

        RequestBody body = RequestBody.create(JSON, jsonObject.toJSONString());
        Request request = new Request.Builder().url(EsServerAddress.api() + "news/index.cgi")
                .post(body)
                .build();
        final int sessionId = nextSessionId();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = JSONArray.parseArray(response.body().string());
                } catch (JSONException jsonException) {
                    EsLog.d(TAG, "JSONArray.parseArray error", jsonException);
                } catch (IOException e) {
                    EsLog.d(TAG, "getNews IOException", e);
                }
                if (jsonArray != null && jsonArray.size() > 0) {
                    JSONArray jsonRspData = jsonArray.getJSONObject(0).getJSONArray("JsonRspData");
                    if (jsonRspData != null) {
                        // An empty JsonRspData array makes getJSONObject(0) throw here.
                        String title = jsonRspData.getJSONObject(0).getString("NewsTitle");
                        String content = jsonRspData.getJSONObject(0).getString("NewsContent");
                        String tag = jsonRspData.getJSONObject(0).getString("NewsTag");
                        String time = jsonRspData.getJSONObject(0).getString("NewsPublishTime");
                        EsNewsDetail esNewsDetail = new EsNewsDetail();
                        esNewsDetail.setContent(content);
                        esNewsDetail.setTitle(title);
                        esNewsDetail.setTag(tag);
                        esNewsDetail.setPublishTime(time);
                        postNewsEvent(4098,
                                esNewsDetail, sessionId);
                    }
                }
            }
        });
        return sessionId;
    }

    /**
     * Fetches the list of news tags and posts a list of EsNewsTag under 4097. Unlike the other
     * requests, this one uses an OkHttpClient with default timeouts.
     */
    @Override
    public int qryNewsTag() {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonReqHead = new JSONObject();
        JSONObject jsonReqData = new JSONObject();
        jsonReqHead.put("SubSystem", 8);
        jsonReqHead.put("FieldSize", 1);
        jsonReqHead.put("AuthCode", "");
        jsonReqHead.put("ProtocolCode", 0x5030);

        jsonReqData.put("Lang", "");

        jsonObject.put("JsonReqHead", jsonReqHead);
        jsonObject.put("JsonReqData", jsonReqData);

        RequestBody body = RequestBody.create(JSON, jsonObject.toJSONString());
        Request request = new Request.Builder().url(EsServerAddress.api() + "news/index.cgi")
                .post(body)
                .build();
        final int sessionId = nextSessionId();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) return;
                JSONArray jsonArray = null;
                try {
                    jsonArray = JSONArray.parseArray(response.body().string());
                } catch (JSONException jsonException) {
                    EsLog.e(TAG, "JSONArray.parseArray error", jsonException);
                } catch (IOException e) {
                    EsLog.e(TAG, "getNewsTag IOException", e);
                }
                if (jsonArray == null || jsonArray.size() == 0) return;
                JSONArray jsonRspData = jsonArray.getJSONObject(0).getJSONArray("JsonRspData");
                if (jsonRspData == null) return;
                List<EsNewsTag> tags = new ArrayList<>();
                for (Object item : jsonRspData) {
                    JSONObject itemJsonObj = (JSONObject) item;
                    if (itemJsonObj == null) continue;
                    // getInteger unboxes into an int, so each tag record is expected to carry
                    // NewsTagID.
                    int id = itemJsonObj.getInteger("NewsTagID");
                    String name = itemJsonObj.getString("NewsTagName");
                    String index = itemJsonObj.getString("NewsTagIndex");
                    String key = itemJsonObj.getString("NewsTagKey");
                    // The key is stored as a list of sub-keys separated by pipes. Removing the
                    // first "|" and then splitting turns "|a|b|c" into [a, b, c]. Because
                    // replaceFirst drops the first pipe wherever it is, "a|b" becomes the single
                    // key "ab".
                    String[] keys = key.replaceFirst("\\|", "").split("\\|");
                    EsNewsTag tag = new EsNewsTag();
                    tag.setId(id);
                    tag.setName(name);
                    tag.setIndex(index);
                    tag.setTags(Arrays.asList(keys));
                    tags.add(tag);
                }

                postNewsEvent(4097, tags, sessionId);
            }
        });
        return sessionId;
    }

    /**
     * Uploads a log file with a captcha as a multipart form. The outcome is reported as a
     * DataEvent with action 8 rather than a NewsEvent. Returns -1 for null input; the session id
     * has already been drawn by then.
     */
    @Override
    public int sendDailyLog(CrashData crashData) {
        final int sessionId = nextSessionId();
        if (crashData == null) {
            return -1;
        }
        // The file path comes from getDir and is read when OkHttp writes the body, not here.
        File file = new File(crashData.getDir());

        RequestBody body = RequestBody.create(
                MediaType.parse("application/form-data; charset=utf-8"), file);
        // FORM type produces multipart/form-data, with the file part named "file" under the upload
        // name and a plain "captcha" field.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", crashData.getUploadTxtName(), body)
                .addFormDataPart("captcha", generateCaptcha())
                .build();
        EsLog.d(TAG, "sendDailyLog data : " + crashData.getUploadTxtName());
        Request request = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/auth/applog/upload/")
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DataEvent.Builder builder = new DataEvent.Builder(8);
                builder.setSrvChain(true);
                builder.setSrvErrorCode(-1);
                EventBus.getDefault().post(builder.buildEvent());
                EsLog.d(TAG, "onFailure sendDailyLog error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                DataEvent.Builder builder = new DataEvent.Builder(8);
                builder.setSrvChain(true);
                // The error code is set to -1 only for a non-2xx status; a successful upload posts
                // the event with the error code left at its default.
                if (!response.isSuccessful()) {
                    builder.setSrvErrorCode(-1);
                }
                // The body is never read, so closing the response here releases its connection.
                response.close();
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }

    /**
     * Wraps a single favourites list as the first of six lists and leaves the other five empty.
     * This matches the six-slot layout sendNewFavoriteContract sends.
     */
    @Override
    public int sendFavoriteContract(String onlineUserNo, List<String> favoriteSet) {
        List<List<String>> contractList = new ArrayList<>();
        contractList.add(favoriteSet);
        contractList.add(new ArrayList<>());
        contractList.add(new ArrayList<>());
        contractList.add(new ArrayList<>());
        contractList.add(new ArrayList<>());
        contractList.add(new ArrayList<>());
        return sendNewFavoriteContract(onlineUserNo, contractList);
    }

    /**
     * Saves a user's favourite contracts on the server. Returns -1 for an empty user number and -2
     * for a null list, both before a session id is used. A parsed reply posts 4352 with the
     * object, and a failure or an unparseable body posts 4361 with null.
     */
    @Override
    public int sendNewFavoriteContract(String onlineUserNo, List<List<String>> contractList) {
        if (TextUtils.isEmpty(onlineUserNo)) {
            return -1;
        }
        if (contractList == null) {
            return -2;
        }
        final int sessionId = nextSessionId();
        // Serializing the lists and parsing them back yields a fastjson JSONArray, which is then
        // nested into the request object as a real array rather than as a string.
        String data = JSON.toJSONString(contractList);
        String fileName = "collectContract/" + onlineUserNo + "_app.json";
        JSONObject jsonObject = new JSONObject();
        final String base64UserNo = Base64.encodeToString(
                onlineUserNo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        jsonObject.put("userNo", base64UserNo);
        jsonObject.put("userNoEncode", true);
        jsonObject.put("source", 1);
        jsonObject.put("contractList", JSON.parseArray(data));
        jsonObject.put("captcha", generateCaptcha());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        EsLog.d(TAG, "sendFavoriteContract data : " + jsonObject.toJSONString());
        Request request = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/auth/server/contract/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4361, null, sessionId);
                EsLog.d(TAG, "onFailure sendFavoriteContract error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject ret = null;
                try {
                    ret = JSONObject.parseObject(response.body().string());
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse sendFavoriteContract error", e);
                }
                if (ret == null) {
                    postNewsEvent(4361, null, sessionId);
                } else {
                    postNewsEvent(4352, ret, sessionId);
                }
            }
        });
        return sessionId;
    }

    /**
     * Saves a user's settings object on the server under settingsConfig, with source fixed at 1.
     * Returns -1 for an empty user number. A parsed reply posts 4356 and a failure posts 4368.
     */
    @Override
    public int sendSetting(String onlineUserNo, JSONObject settingData) {
        if (TextUtils.isEmpty(onlineUserNo)) {
            return -1;
        }
        final int sessionId = nextSessionId();
        JSONObject jsonObject = new JSONObject();
        final String base64UserNo = Base64.encodeToString(
                onlineUserNo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        jsonObject.put("userNo", base64UserNo);
        jsonObject.put("userNoEncode", true);
        jsonObject.put("source", 1);
        // The JSONObject is nested as it is, so its current fields are read when toJSONString runs
        // just below.
        jsonObject.put("settingsConfig", settingData);
        jsonObject.put("captcha", generateCaptcha());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        EsLog.d(TAG, "sendSetting data : " + jsonObject.toJSONString());
        Request request = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/auth/server/setting/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postNewsEvent(4368, null, sessionId);
                EsLog.d(TAG, "onFailure sendSetting error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject ret = null;
                try {
                    ret = JSONObject.parseObject(response.body().string());
                } catch (JSONException | IOException e) {
                    EsLog.d(TAG, "onResponse sendSetting error", e);
                }
                if (ret == null) {
                    postNewsEvent(4368, null, sessionId);
                } else {
                    postNewsEvent(4356, ret, sessionId);
                }
            }
        });
        return sessionId;
    }

    /**
     * Sends usage-tracking counts. Only the Base_Point_Action_Count_Key value is forwarded, tagged
     * with the system info "android". Returns -1 when the input is null or lacks that key. 4624 is
     * posted with null data only when the reply's ErrorCode is 0 or absent.
     */
    @Override
    public int updateBuryingDate(JSONObject buryingDate) {
        if (buryingDate == null || !buryingDate.containsKey("Base_Point_Action_Count_Key")) {
            return -1;
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("Base_Point_System_Info", "android");
        jsonBody.put("Base_Point_Action_Count_Key", buryingDate.get("Base_Point_Action_Count_Key"));
        RequestBody body = RequestBody.create(mediaType, jsonBody.toJSONString());
        String url = String.format(Locale.getDefault(),
                EsServerAddress.api() + "terminal/tracking/");
        Request httpReq = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        final int sessionId = nextSessionId();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(httpReq);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject jsonObject = JSON.parseObject(response.body().string());
                int errCode = jsonObject.getIntValue("ErrorCode");
                if (errCode == 0) {
                    postNewsEvent(4624, null, sessionId);
                }
            }
        });

        return sessionId;
    }

    /**
     * Records a chosen search word by id and name. Returns -1 if either is empty. The returned
     * session id never appears in an event because the reply is only logged.
     */
    @Override
    public int uploadSearchWord(String searchWordId, String searchWordText) {
        if (TextUtils.isEmpty(searchWordId) || TextUtils.isEmpty(searchWordText)) {
            return -1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("wordId", searchWordId);
        jsonObject.put("wordName", searchWordText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        final int sessionId = nextSessionId();
        Request req = new Request.Builder()
                .url(EsServerAddress.api() + "search/record/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EsLog.d(TAG, "onFailure uploadSearchWord error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                EsLog.d(TAG, "onResponse uploadSearchWord success");
                // Closing the unread response frees its connection.
                response.close();
            }
        });
        return sessionId;
    }

    /**
     * Uploads a map of behaviour fields as a flat JSON object. Like uploadSearchWord, the session
     * id is returned but no event is posted for it.
     */
    @Override
    public int uploadUserBehavior(Map<String, String> userBehaviorMap) {
        EsLog.d(TAG, "start upload User Behavior");
        // JSON.toJSON turns the Map into a JSONObject with the same string keys and values, which
        // is why the cast holds for this input type.
        JSONObject jsonObject = (JSONObject) JSON.toJSON(userBehaviorMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        final int sessionId = nextSessionId();
        Request req = new Request.Builder()
                .url(EsServerAddress.api() + "terminal/behavior/add/")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EsLog.d(TAG, "onFailure uploadUserBehavior error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                EsLog.d(TAG, "onResponse uploadUserBehavior success");
                response.close();
            }
        });
        return sessionId;
    }
}
