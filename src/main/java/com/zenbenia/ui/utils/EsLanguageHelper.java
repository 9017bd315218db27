/*
 * Applies the app's chosen language to a Context's resources. A stored integer code selects the
 * locale: 1 is simplified Chinese, 2 is traditional Chinese, and any other value is English. The
 * code is read from EsSettingApi. A stored 0 is treated as unset, so a code is derived from the
 * device locale and written back. On Android N and later, attachBaseContext returns a new
 * configuration context; on older versions it updates the given context's resources in place.
 */
package com.zenbenia.ui.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.zenbenia.ui.setting.EsSettingApi;

import java.util.Locale;

/**
 * Describe：简易国际化工具类
 */

public class EsLanguageHelper {

    private static final String TAG = EsLanguageHelper.class.getSimpleName();

    private static final String SP_KEY_LANGUAGE_TYPE = "EsSystemSettingLanguage";


    /**
     * 切换系统语言
     */
    public static void switchLanguage(Context context) {
        // Uses the saved preference; the first call may create and persist it from the device
        // locale.
        switchLanguage(context,getFavoriteLanguage(context));
    }

    /**
     * 传入初始化语言切换系统语言
     */
    public static void switchLanguage(Context context,int favoriteLanguage) {
        // 设置应用语言类型
        Locale locale = getLocaleByLanguage(favoriteLanguage);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // updateConfiguration changes this Resources object in place, so resources loaded after
        // this call resolve against the new locale.
        config.setLocale(locale);
        resources.updateConfiguration(config, displayMetrics);
    }

    /**
     * 获取保存的语言类型
     */
    public static int getFavoriteLanguage(Context context) {
        int languageType = EsSettingApi.getSystemSettingLanguage();
        // 0 means no choice has been stored. The derived default is saved, so later calls keep
        // returning it even if the device locale changes.
        if (languageType == 0) {
            languageType = getDefaultLanguage();
            EsSettingApi.setSystemSettingLanguage(languageType);
            return languageType;
        } else {
            return languageType;
        }
    }

    /**
     * 获取默认的语言类型
     */
    public static int getDefaultLanguage() {
        Locale locale = Locale.getDefault();
        int languageType;
        // Examples: zh_CN gives 1, zh_TW or zh_HK gives 2, zh with any other country such as SG
        // gives 1, and en_US or any non-Chinese language gives 3.
        if (locale.getLanguage().endsWith("zh")) {
            if (locale.getCountry().equals("CN")) {
                languageType = 1;
            } else if (locale.getCountry().equals("HK") || locale.getCountry().equals("TW")) {
                languageType = 2;
            } else {
                languageType = 1;
            }
        } else {
            languageType = 3;
        }
        return languageType;
    }

    /**
     * 适配Android 7.0的语言环境设置
     */
    public static Context attachBaseContext(Context context,int language) {
        // On N and later the caller must use the returned context for the locale to take effect.
        // Below N the original context is returned after its resources are updated directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context,language);
        } else {
            switchLanguage(context,language);
            return context;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, int languageType) {
        Resources resources = context.getResources();
        Locale locale = getLocaleByLanguage(languageType);

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The list is replaced by one holding only the chosen locale, so resource lookup does not
        // fall back to other locales in the device's list.
        configuration.setLocales(new LocaleList(locale));

        return context.createConfigurationContext(configuration);
    }

    /**
     * Any code other than 1 or 2, including 3 or an unknown value, maps to English.
     */
    private static Locale getLocaleByLanguage(int language) {
        Locale locale;
        if (language == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language == 2) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }
        return locale;
    }

}
