/*
 * Holds the app's web addresses and a user-agent suffix that describes the device screen. Every
 * page address is built once, at class load, by appending a path to BaseUrl, so assigning BaseUrl
 * later does not change them. The UA string is made by one of the setUA overloads, which take
 * measured bar heights, or lazily by getUA with both heights as zero. getUA only builds it when UA
 * is empty, so a setUA call made first wins. getRandomFileName gives a five-digit random number
 * followed by today's date.
 */
package com.example.myzce.app;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenbenia.data.util.EsServerAddress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class AppConstant {
    //网址地址
    public static String BaseUrl = EsServerAddress.url("https://app.example");
    public static String HwBaseUrl = EsServerAddress.url("https://apphv.example");
    //首页
    public static String HomeUrl = BaseUrl + "/home?isShowNotice=1";
    //产品列表网址
    public static String ProductUrl = BaseUrl + "/commodities";
    //教育播放
    public static String EducationUrl = BaseUrl + "/educationIndex";
    //日k行情
    public static String DailyQuoteUrl = BaseUrl + "/dailyQuote";
    //周k行情
    public static String WeekQuoteUrl = BaseUrl + "/weekQuote";
    public static String MonthQuoteUrl = BaseUrl + "/monthQuote";
    //客户端的请求
    public static String ApiUrl = BaseUrl + "/api/";
    //用户协议地址
    public static String AgreementUrl = BaseUrl + "/zceService";
    //图形验证码地址
    public static String VerifyImageUrl = BaseUrl + "/api/generate_verify_image/";
    //圈子地址
    public static String FriendUrl = BaseUrl + "/totalCircle?titleCount=2";
    //隐私协议地址
    public static String PrivacyUrl = BaseUrl + "/zcePolicy";
    public static String ArticleUrl = BaseUrl + "/articleInfo/centernot/";
    public static String VideoUrl = BaseUrl + "/videoPlay/";
    /**
     * The address ends with "id=", so callers append the course id directly.
     */
    public static String CourseUrl = BaseUrl + "/coursedetails?id=";
    //ua
    public static String UA;
    public static String ELearningBase = "https://elearning.example/m/api/training";
    public static String ELearningBaseDES = "https://sso.example/m/api/sso?";

    /**
     * Screen sizes are converted from px to dp. In this overload the status bar height is always
     * written as 0 dp.
     */
    public static void setUA(int naviHeight) {
        StringBuffer ua = new StringBuffer("");
        ua.append("ScreenWidth/" + ConvertUtils.px2dp(ScreenUtils.getScreenWidth()));//dp
        ua.append(" ScreenHeight/" + ConvertUtils.px2dp(ScreenUtils.getScreenHeight()));//dp
        ua.append(" NavigationBarHeight/" + ConvertUtils.px2dp(naviHeight));//dp
        ua.append(" StatusBarHeight/" + ConvertUtils.px2dp(0));//dp
        ua.append(" AppVersion/" + AppUtils.getAppVersionName());
        // The built text is kept in the static field, and later getUA calls return it unchanged.
        UA = new String(ua);
        Log.d("AppConstant", "UA " + ua.toString());
    }

    public static void setUA(int naviHeight, int statusBarHeight) {
        StringBuffer ua = new StringBuffer("");
        ua.append("ScreenWidth/" + ConvertUtils.px2dp(ScreenUtils.getScreenWidth()));
        ua.append(" ScreenHeight/" + ConvertUtils.px2dp(ScreenUtils.getScreenHeight()));
        ua.append(" NavigationBarHeight/" + ConvertUtils.px2dp(naviHeight));
        ua.append(" StatusBarHeight/" + ConvertUtils.px2dp(statusBarHeight));
        ua.append(" AppVersion/" + AppUtils.getAppVersionName());
        UA = new String(ua);
        Log.d("AppConstant", "UA " + ua.toString());
    }

    public static String getUA() {
        // TextUtils.isEmpty covers both null and "". When the string is built here, both bar
        // heights are 0.
        if (TextUtils.isEmpty(UA)) {
            StringBuffer ua = new StringBuffer("");
            ua.append("ScreenWidth/" + ConvertUtils.px2dp(ScreenUtils.getScreenWidth()))//dp
                    .append(" ScreenHeight/" + ConvertUtils.px2dp(ScreenUtils.getScreenHeight()))//dp
                    .append(" NavigationBarHeight/" + ConvertUtils.px2dp(0))//dp
                    .append(" StatusBarHeight/" + ConvertUtils.px2dp(0))//dp
                    .append(" AppVersion/" + AppUtils.getAppVersionName());
            UA = new String(ua);
        }
        return UA;
    }

    public static String getRandomFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String str = simpleDateFormat.format(date);

        Random random = new Random();
        // nextDouble is in [0,1). Multiplied by 90000 and cast, it gives 0..89999, and adding
        // 10000 gives 10000..99999. For example, 0.5 gives 45000 + 10000 = 55000.
        int rannum = (int) (random.nextDouble() * (99999 - 10000 + 1)) + 10000;
        // The number comes first. For example, "55000" followed by an eight-digit yyyyMMdd date
        // gives a thirteen-character name.
        return rannum + str;
    }

}
