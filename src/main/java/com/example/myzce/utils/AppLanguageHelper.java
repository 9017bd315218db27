/*
 * Maps the app's integer language codes (1 English, 2 simplified Chinese, 3 traditional Chinese, 4
 * follow system) to Locales and display strings and applies them to resources. setDefaultLanguage
 * must run before code 4 resolves as intended: it turns the system locale into code 1, 2 or 3 and
 * stores it for getDefaultLanguage. switchLanguage rewrites the configuration of an existing
 * Resources object, while attachBaseContext on Android 7.0 and later returns a new context built
 * for the chosen locale. saveFavoriteLanguage only forwards to EsSPHelper.
 */
package com.example.myzce.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zenbenia.data.util.EsLog;
import com.example.myzce.R;

import java.util.Locale;

/**
 * Description: 实现语言设置的工具类
 */
public class AppLanguageHelper {

    /** 英文语言 */
    public static final int LOCALE_ENGLISH = 1;
    /** 中文简体语言 */
    public static final int LOCALE_CHINA = 2;
    /** 中文繁体语言 */
    public static final int LOCALE_HONGKONG = 3;

    /** 系统默认语言 */
    public static final int LOCALE_DEFAULT = 4;
    /** 系统默认语言 */
    private static int mDefaultLanguage;
    /** 记录选择的新语言 */
    public static int mNewLanguageType;


    /**
     * 切换语言
     *
     * @param language
     *            当前设置的语言类型
     */
    public static void switchLanguage(Context context, int language) {
        // Codes outside 1 to 4 fall back to Locale.CHINA inside getLocaleByLanguage.
        Locale targetLocale = getLocaleByLanguage(context, language);

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // API 17 added setLocale; older versions only have the public locale field.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(targetLocale);
        } else {
            configuration.locale = targetLocale;
        }
        // Pushes the changed configuration into this Resources instance, so strings loaded from it
        // afterwards use the new locale.
        resources.updateConfiguration(configuration, displayMetrics);

        EsLog.d("language", "switchLanguage Language is " + language);

    }

    /**
     * 保存用户选取的语言
     *
     * @param context
     *            应用上下文对象context
     * @param language
     *            当前选择的语言类型
     */
    public static void saveFavoriteLanguage(Context context, int language) {
        EsSPHelper.saveFavoriteLanguage(context, language);
    }

    /**
     * 获取系统默认的语言类型
     *
     * @return language 系统默认的语言类型
     */
    public static int getDefaultLanguage(Context context) {
        // The context is not used. Before setDefaultLanguage runs the static field is 0, which
        // getLocaleByLanguage maps to Locale.CHINA.
        return mDefaultLanguage;
    }

    /**
     * 获取默认的语言类型系统
     *
     */
    public static void setDefaultLanguage () {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Checks the language code only; a zh locale is then split by country, so zh-HK gives 3
        // and zh-CN gives 2, while any other language such as fr gives 1.
        if (language.endsWith("zh")) {
            String country = locale.getCountry();
            if (country.equals("TW") || country.equals("HK") || country.equals("MO")) {
                // TW, HK, MO
                mDefaultLanguage = LOCALE_HONGKONG;
            } else {
                mDefaultLanguage = LOCALE_CHINA;
            }
        } else{
            // other language, default English
            mDefaultLanguage = LOCALE_ENGLISH;
        }
    }

    /**
     * Android 7.0 及之后更新资源配置，之前直接返回原 context
     *
     */
    public static Context attachBaseContext(Context context, int language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below API 24 the context comes back unchanged, so this call applies no locale there.
            return updateResources(context, language);
        }

        return context;
    }

    /**
     * Android 7.0之后
     *
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, int language) {
        Resources resources = context.getResources();
        Locale locale = getLocaleByLanguage(context, language);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // A one-entry LocaleList makes the chosen locale the only one in this configuration.
        configuration.setLocales(new LocaleList(locale));
        Log.d("language", "updateResources Language is " + language);
        // Only resources reached through the returned context follow the new configuration, so the
        // caller has to use the return value rather than the context it passed in.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    /**
     * 由语言值获取语言
     *
     * @param language
     *            语言的值
     * @return 对应的 Locale
     */
    public static Locale getLocaleByLanguage(Context context, int language) {
        Locale tempTargetLocale = Locale.CHINA;
        switch (language) {
            case LOCALE_CHINA:
                tempTargetLocale = Locale.CHINA;
                break;
            case LOCALE_ENGLISH:
                tempTargetLocale = Locale.ENGLISH;
                break;
            case LOCALE_HONGKONG:
                tempTargetLocale = Locale.TRADITIONAL_CHINESE;
                break;
            case LOCALE_DEFAULT:
                // Resolves code 4 through the stored system default, which is 0, 1, 2 or 3 and
                // never 4, so the recursion stops after one level; for example a stored 3 from
                // zh-TW gives Locale.TRADITIONAL_CHINESE.
                tempTargetLocale = getLocaleByLanguage(context,getDefaultLanguage(context));
                break;
            default:
                tempTargetLocale = Locale.CHINA;
                break;
        }
        return tempTargetLocale;
    }

    /**
     * 由语言值获取语言字符串
     *
     * @param language
     *            语言的值
     * @return 语言对应的String
     */
    public static String getLaguageStrByType(Context context,int language) {
        // Codes outside 1 to 4 leave this empty string as the result.
        String laguageStr = "";
        switch (language) {
            case LOCALE_CHINA:
                laguageStr = context.getString(R.string.es_language_china);
                break;
            case LOCALE_ENGLISH:
                laguageStr = context.getString(R.string.es_language_english);
                break;
            case LOCALE_HONGKONG:
                laguageStr = context.getString(R.string.es_language_hk);
                break;
            case LOCALE_DEFAULT:
                laguageStr = context.getString(R.string.es_language_default);
                break;
            default:
                break;
        }

        return laguageStr;
    }

}
