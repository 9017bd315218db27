/*
 * Declares the news and data service that other modules look up through ARouter as an IProvider.
 * It covers news tags, lists and details, the getChampion lookups, search words, daily logs,
 * favorites, settings and config data, F10 data and certificate download. Most calls take plain
 * values or a JSONObject and return an int. The error-code and certificate lookups return nothing
 * and hand their result to a callback instead.
 */
package com.zenbenia.data.component.server;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.util.guomi.EsCertDownload;
import com.zenbenia.manage.NewsErrorCodeManager;
import com.zenbenia.mobile.UnixJNI;

import java.util.List;
import java.util.Map;

public interface EsNewsApiServer extends IProvider {

    int qryNewsTag();

    /**
     * The result comes back through callback, not a return value, and lastTime is a String whose
     * format this signature does not fix.
     */
    void qryErrorCode(String lastTime, NewsErrorCodeManager.Callback callback);

    int qryNews(int count,  String newsTag, int newsId, String date, boolean direction);

    int qryNewsDetail(int newsId);

    int getChampionCompany();

    int getChampionContractOfCommodity(String commodityNo, String date);

    int getChampionStructOfCompany(String commodityNo, String companyName, String date, int type);

    int getChampionContractRank(String contract, String date);

    int getChampionTrend(String startDate, String endDate, String contract, String companyName, int type);

    int getChampionDate(String date, int limit);

    int getSearchHotWords();

    int getSearchContract(String searchWordText, String stockExchange);

    int sendDailyLog(CrashData crashData);

    int getTradeCalendarData(int month);

    int sendFavoriteContract(String onlineUserNo, List<String> favoriteSet);

    /**
     * Takes a list of string lists, while sendFavoriteContract takes a flat List<String>, so the
     * two cannot be swapped without reshaping the data.
     */
    int sendNewFavoriteContract(String onlineUserNo, List<List<String>> contractList);

    int updateBuryingDate(JSONObject buryingDate);

    int sendSetting(String onlineUserNo, JSONObject settingData);

    int qryConfigData(String onlineUserNo, int source, int dataType);

    int clearConfigData(String onlineUserNo);

    /**
     * F10 相关接口
     */
    int qryFTenInfo(String commodityNo);

    /**
     * 根据品种代码查询本地的f10的资料
     */
    F10Content getF10ContentByCommodityNo(String commodityNo);

    /**
     * 国密
     */
    void qryGmCert(String certName, EsCertDownload.Callback callback);

    /**
     * 判断品种是否有数据
     */
    int getCommodityIsExitData(String commodityNo);

    int uploadSearchWord(String searchWordId, String searchWordText);
    int uploadUserBehavior(Map<String, String> userBehaviorMap);

    /**
     * Every implementation inherits this unless it overrides it. The type char goes unchanged to
     * the static UnixJNI call, with no check or caching here, so each call reaches that method
     * again.
     */
    default String getSK(char type){
        return UnixJNI.S_GetSK(type);
    }
    default String getAK(char type){
        return UnixJNI.S_GetAK(type);
    }
}
