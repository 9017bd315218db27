/*
 * Builds the addresses of the app's web pages. Most methods fill a fixed pattern with
 * String.format, taking the language code from EsDataApi and mapping EsSPHelper.getTheme to 1 or
 * 0. The privacy, personal-information, third-party and log-off pages instead pick a light or dark
 * address by EsSettingApi's colour style. Nothing is cached, so each call reflects the current
 * language, theme and login.
 */
package com.zenbenia.ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.util.AndroidSysInfoUtils;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.data.util.EsServerAddress;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.Locale;

public class EsWebUrlData {
    /**
     * Public and not final, but AgreementUrl is concatenated once at class initialization, so
     * reassigning BaseUrl later leaves AgreementUrl unchanged.
     */
    public static String BaseUrl = "https://app.vendor.example";
    public static String AgreementUrl = BaseUrl+"/service";
    /**
     * 用户协议确认页url
     */
    private static final String STATE_CONFIRM_URL = "https://news.vendor.example/disclaimer/index.html?language=%d&theme=%d&packageNo=%s";
    /**
     * 授权页url
     */
    private static final String AUTHORITY_URL = "https://news.vendor.example/authority/index.html?language=%d";
    /**
     * 淘金e站注册页url
     */
    private static final String ESTAR_REGISTER_URL = "https://pay.vendor.example/phone/accountH5/registerH5/%d/%d/";
    /**
     * 淘金e站找回密码页url
     */
    private static final String ESTAR_FIND_PASSWORD_URL = "https://pay.vendor.example/phone/accountH5/phoneFindH5/%d/%d/";
    /**
     * 新闻页url [语言、主题、资讯类别、包号、主机名、设备标识、本机IP、本机端口、产品信息、产品版本]
     */
    private static final String NEWS_URL = "https://news.vendor.example/newsH5/index.html?language=%d&theme=%d&classid=%d&packageNo=%s&hostName=%s&macAddr=%s&localIp=%s&localPort=%s&productInfo=%s&productVersion=%s";
    /**
     * 新闻详情页
     */
    private static final String NEWS_DETAILS_URL = "https://news.vendor.example/newsH5/CHS/detail.html?newsid=%s&theme=%d";
    /**
     * 下载广告页地址
     */
    private static final String ADVERTISEMENT_PAGE_DOWNLOAD_URL = "http://download.vendor.example/android/phoneImg.php?packageNo=%s&height=%d&width=%d";
    /**
     * 期货监管页面 URL
     */
    private static final String MONITOR_CENTER_URL = "https://investorservice.cfmmc.com/";
    /**
     * 投诉反馈页 URL
     */
    private static final String FEEDBACK_URL = "https://news.vendor.example/feedback";
    /**
     * 隐私政策 URL
     */
    private static final String PRIVACY_URL = "https://news.vendor.example/app/privacy_new_white.html";
    private static final String PRIVACY_URL_NIGHT = "https://news.vendor.example/app/privacy_new_black.html";
    private static final String PRIVACY_HOST = "https://news.vendor.example/app/";
    /**
     * 隐私政策概要 URL
     */
    private static final String PRIVACY_ABSTRACT_URL = "https://news.vendor.example/app/privacy_simple_white.html";
    private static final String PRIVACY_ABSTRACT_URL_NIGHT = "https://news.vendor.example/app/privacy_simple_black.html";
    /**
     * 个人信息收集清单 URL
     */
    private static final String PERSONAL_INFORMATION_URL = "https://news.vendor.example/app/personal_information_white.html";
    private static final String PERSONAL_INFORMATION_URL_NIGHT = "https://news.vendor.example/app/personal_information_black.html";
    /**
     * 第三方 SDK
     */
    private static final String THIRD_INFORMATION_URL = "https://news.vendor.example/app/third_Information_white.html";
    private static final String THIRD_INFORMATION_URL_NIGHT = "https://news.vendor.example/app/third_Information_black.html";
    /**
     * 淘金e站账号注销
     */
    private static final String ESTAR_ACCOUNT_LOGOFF_URL = "https://news.vendor.example/app/estar_shop_log_off_white.html";
    private static final String ESTAR_ACCOUNT_LOGOFF_URL_NIGHT = "https://news.vendor.example/app/estar_shop_log_off_black.html";
    /**
     * 修改交易密码页
     */
    private static final String MODIFY_PASSWORD_URL = "https://pay.vendor.example/phone/accountH5/changePwdH5/?userNo=%s&theme=%d&language=%d";
    /**
     * 生物验证风险提示
     */
    private static final String BIOLOGICAL_VALIDATION_RISK_URL = "https://news.vendor.example/risk.html";
    /**
     * 个人中心中积分查询详情页地址
     */
    private static final String ESTAR_PERSONAL_PERFORMANCE_URL = "https://edu.exchange.example/main/cup/myAchievementDetails";
    /**
     * 专业版 账号注销
     */
    private static final String ZCE_ACCOUNT_LOGOFF_URL = "https://news.vendor.example/app_log_off_white.html";

    /**
     * 用户协议确认页url
     *
     * @param context 上下文
     * @return url地址
     */
    @SuppressLint("DefaultLocale")
    public static String getStateConfirmUrl(Context context) {
        String packageNo = EsDataApi.getPackageNo();
        // With getTheme true the theme parameter becomes 1, with false it becomes 0; the package
        // number fills the last, string placeholder.
        return String.format(STATE_CONFIRM_URL, EsDataApi.getLanguageType(), EsSPHelper.getTheme(context)?1:0, packageNo);

    }

    /**
     * 授权页url
     *
     * @param context 上下文
     * @return url地址
     */
    @SuppressLint("DefaultLocale")
    public static String getAuthorityUrl(Context context) {
        // Only the language is filled in; the context argument is not used.
        return String.format(AUTHORITY_URL, EsDataApi.getLanguageType());
    }

    /**
     * 淘金e站注册页url
     *
     * @param context 上下文
     * @return url地址
     */
    @SuppressLint("DefaultLocale")
    public static String getEstarRegisterUrl(Context context) {
        // Theme comes before language here, matching the path segments of the register and
        // find-password patterns, the reverse of the query-string pages.
        return String.format(ESTAR_REGISTER_URL, EsSPHelper.getTheme(context)?1:0, EsDataApi.getLanguageType());
    }

    @SuppressLint("DefaultLocale")
    public static String getEstarFindPasswordUrl(Context context) {
        return String.format(ESTAR_FIND_PASSWORD_URL, EsSPHelper.getTheme(context)?1:0, EsDataApi.getLanguageType());
    }

    /**
     * 新闻列表
     * @param context 上下文
     */
    @SuppressLint("DefaultLocale")
    public static String getNewsUrl(Context context) {

        // The ten arguments line up with the bracketed list above: news class 0, empty host name
        // and port, the device id and IP from the helpers, a fixed product string and the app
        // version.
        return String.format(NEWS_URL, EsDataApi.getLanguageType(), EsSPHelper.getTheme(context)?1:0, 0, EsDataApi.getPackageNo(), "",
                AndroidSysInfoUtils.getDeviceId(context), EsNetHelper.getIpAddress(context), "", "Yi Star Android", EsUIApi.getVersion(context));
    }

    @SuppressLint("DefaultLocale")
    public static String getNewsDetailsUrl(Context context, String newsId) {
        return String.format(NEWS_DETAILS_URL, newsId, EsSPHelper.getTheme(context)?1:0);
    }

    /**
     * 广告页url
     */
    @SuppressLint("DefaultLocale")
    public static String getAdvertisementPageDownloadUrl(Context context, int height, int width) {
        // Height precedes width, matching the pattern's height= then width= order; swapping them
        // would request the wrong image size.
        return String.format(ADVERTISEMENT_PAGE_DOWNLOAD_URL, EsDataApi.getPackageNo(), height, width);
    }

    @SuppressLint("DefaultLocale")
    public static String getMonitorCenter(Context context) {
        return String.format(MONITOR_CENTER_URL, EsDataApi.getLanguageType(), EsSPHelper.getTheme(context)?1:0);
    }

    /**
     * 投诉反馈页 URL
     */
    public static String getFeedbackUrl(Context context){
        // Built by concatenation rather than a pattern; the language code is the only parameter.
        return FEEDBACK_URL + "?"+"language="+EsDataApi.getLanguageType();
    }

    /**
     * 隐私政策 URL
     */
    public static String getPrivacyInfoUrl() {
        int theme =  EsSettingApi.getSystemSelectColorStyle();
        // Style 1 selects the light page and every other style value selects the dark page; the
        // package number is then appended as the only query parameter.
        String url = (theme == 1)? PRIVACY_URL : PRIVACY_URL_NIGHT;
        return url+"?packageNo="+EsDataApi.getPackageNo();
    }

    /**
     * 隐私政策概要 URL
     */
    public static String getPrivacyAbstractUrl() {
        int theme =  EsSettingApi.getSystemSelectColorStyle();
        String url = (theme == 1)? PRIVACY_ABSTRACT_URL : PRIVACY_ABSTRACT_URL_NIGHT;
        return url+"?packageNo="+EsDataApi.getPackageNo();
    }

    /**
     * 用户个人信息清单 URL
     */
    public static String getPersonalInformationUrl() {
        int them =  EsSettingApi.getSystemSelectColorStyle();
        // Same style rule as the privacy pages, but the address is returned with no query
        // parameters.
        return (them == 1)? PERSONAL_INFORMATION_URL : PERSONAL_INFORMATION_URL_NIGHT;
    }

    /**
     * 第三方 SDK
     */
    public static String getThirdInformationUrl() {
        int them =  EsSettingApi.getSystemSelectColorStyle();
        return (them == 1)? THIRD_INFORMATION_URL : THIRD_INFORMATION_URL_NIGHT;
    }

    /**
     * 淘金e站账号注销
     */
    public static String getEstarAccountLogoffUrl() {
        int them =  EsSettingApi.getSystemSelectColorStyle();
        return (them == 1)? ESTAR_ACCOUNT_LOGOFF_URL : ESTAR_ACCOUNT_LOGOFF_URL_NIGHT;
    }

    /**
     * 修改交易密码页
     */
    public static String getModifyPasswordUrl(Context context) {
        QuoteLoginInfo info = EsDataApi.quoteLoginInfo();
        String userNo = info != null ? info.getLoginNo() : "";
        // Without login info the userNo parameter is left empty instead of failing; the explicit
        // default locale gives the %d values the same formatting the other calls get implicitly.
        return String.format(Locale.getDefault(), MODIFY_PASSWORD_URL, userNo, EsSPHelper.getTheme(context)?1:0,EsDataApi.getLanguageType());
    }

    /**
     * 生物验证风险提示
     * @param context 上下文
     */
    public static String getBiologicalRiskUrl(Context context){
        // The context is not used; the same constant comes back on every call.
        return BIOLOGICAL_VALIDATION_RISK_URL;
    }

    /**
     * 个人中心中，积分查询详情页
     */
    public static String getPersonalPerformanceUrl(){
        return ESTAR_PERSONAL_PERFORMANCE_URL;
    }

    /**
     * 专业版 账号注销
     */
    public static String getZceAccountLogoffUrl(){
        // Unlike the other constants, this one is passed through EsServerAddress.url before being
        // returned.
        return EsServerAddress.url(ZCE_ACCOUNT_LOGOFF_URL);
    }

}
