/*
 * A static front door to the news and data service: every method fetches the news API server from
 * the EsBaseApi singleton on each call and hands its arguments to that server. Int methods return
 * -100 when no server is available and otherwise pass the server's result through unchanged.
 * getF10ContentByCommodityNo returns null instead, and the two void query methods simply return.
 * The four config and favourite methods also need the current quote login: they return -1 when
 * there is none, and otherwise send its login number along with the other arguments.
 */
package com.zenbenia.manage;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.component.server.EsNewsApiServer;
import com.zenbenia.data.util.guomi.EsCertDownload;

import java.util.List;
import java.util.Map;

/**
 * 资讯Api封装类
 */
public class EsNewsApi {

    /**
     * The server is looked up on every call rather than kept in a field, so a server that becomes
     * available after start-up is used by the next call without any re-initialisation here.
     */
    public static int qryNewsDetail(int newsId) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            return newsApiServer.qryNewsDetail(newsId);
        } else {
            return -100;
        }
    }

    /**
     * count, newsTag, newsId, date and direction are forwarded unchanged and in the same order, so
     * their meaning and valid ranges are whatever the server defines.
     */
    public static int qryNews(int count, String newsTag, int newsId, String date, boolean direction) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            return newsApiServer.qryNews(count, newsTag, newsId, date, direction);
        } else {
            return -100;
        }
    }

    public static int qryNewsTag() {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            return newsApiServer.qryNewsTag();
        } else {
            return -100;
        }
    }

    /**
     * 数据服务端查询F10信息
     * @param commodityNo 品种号
     * @return 调用是否成功
     */
    public static int qryFTenInfo(String commodityNo) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        // Same contract as the other int methods: -100 is produced locally when there is no
        // server, and any other value comes from the server.
        if (newsApiServer == null) {
            return -100;
        }
        return newsApiServer.qryFTenInfo(commodityNo);
    }

    /**
     * 通过品种号，获取本地该品种的F10信息
     * @param commodityNo 品种号
     * @return F10信息
     */
    public static F10Content getF10ContentByCommodityNo(String commodityNo){
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        // Unlike the int methods there is no error code here, so callers must treat null as "no
        // server" and null-check before use.
        if (newsApiServer == null) {
            return null;
        }

        return newsApiServer.getF10ContentByCommodityNo(commodityNo);
    }

    public static int getTradeCalendarData(int month) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            return newsApiServer.getTradeCalendarData(month);
        } else {
            return -100;
        }
    }

    /**
     * The commodity number is passed on as given; no blank or null check is done at this level.
     */
    public static int getCommodityIsExitData(String commodityNo){
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            return newsApiServer.getCommodityIsExitData(commodityNo);
        } else {
            return -100;
        }
    }

    public static int getChampionDate(String date, int limit){
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            return newsApiServer.getChampionDate(date, limit);
        } else {
            return -100;
        }
    }

    /**
     * All five filter arguments, including the int type, reach the server in the same order they
     * are received.
     */
    public static int getChampionTrend(String startDate, String endDate, String contractNo, String companyName,
                                         int type){
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            return newsApiServer.getChampionTrend(startDate, endDate, contractNo, companyName, type);
        } else {
            return -100;
        }

    }

    public static int getChampionCompany() {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            return newsApiServer.getChampionCompany();
        } else {
            return -100;
        }
    }

    public static int getChampionContractOfCommodity(String date, String commodityNo) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            // The arguments are passed as (commodityNo, date), the reverse of this method's own
            // (date, commodityNo) order, so the two strings must not be swapped again when editing
            // either side.
            return newsApiServer.getChampionContractOfCommodity(commodityNo, date);
        } else {
            return -100;
        }
    }

    public static int getChampionStructOfCompany(String date, String companyName, String commodityNo,
                                                   int type) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            // Forwarded as (commodityNo, companyName, date, type), while this method takes (date,
            // companyName, commodityNo, type); only date and commodityNo change places.
            return newsApiServer.getChampionStructOfCompany(commodityNo, companyName, date, type);
        } else {
            return -100;
        }
    }

    public static int getChampionContractRank(String date, String contractNo) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ){
            // Again reordered: the server receives (contractNo, date), while this method takes
            // (date, contractNo).
            return newsApiServer.getChampionContractRank(contractNo, date);
        } else {
            return -100;
        }
    }

    public static int getSearchHotWords() {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ) {
            return -100;
        }
        return newsApiServer.getSearchHotWords();
    }

    public static int uploadSearchWord(String searchWordId, String searchWordText) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ) {
            return -100;
        }
        return newsApiServer.uploadSearchWord(searchWordId, searchWordText);
    }

    public static int getSearchContract(String searchWordText, String stockExchange) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ) {
            return -100;
        }
        return newsApiServer.getSearchContract(searchWordText, stockExchange);
    }

    /**
     * 上报用户行为数据
     * @param userBehaviorData 用户行为数据
     * @return 本地处理请求是否成功
     */
    public static int uploadUserBehavior(Map<String, String> userBehaviorData) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer == null) {
            return -100;
        }

        // The map is handed over as is; this layer neither copies nor validates its entries.
        return newsApiServer.uploadUserBehavior(userBehaviorData);
    }

    /**
     * 更新埋点参数
     * @param data 埋点用数据
     * @return 本地处理请求是否成功
     */
    public static int updateBuryingData(JSONObject data) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer != null ) {
            return newsApiServer.updateBuryingDate(data);
        } else {
            return -100;
        }
    }


    /**
     * With no server the callback is never invoked, neither onResponse nor onFailure, so a caller
     * that waits on the callback gets no signal at all in that case.
     */
    public static void qryGmCert(String certName, EsCertDownload.Callback callback) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ){
            return;
        }
        newsApiServer.qryGmCert(certName, callback);
    }

    /**
     * Same silent return as qryGmCert; NewsErrorCodeManager's callbacks therefore never run when
     * the server is missing.
     */
    public static void qryErrorCode(String date, NewsErrorCodeManager.Callback callback) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ){
            return;
        }
        newsApiServer.qryErrorCode(date, callback);
    }

    public static int sendDailyLog(CrashData crashData) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ){
            return -100;
        }
        return newsApiServer.sendDailyLog(crashData);
    }

    public static int qryConfigData(int contractFavoriteId, int newContractFavoriteId) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ){
            return -100;
        }
        // The server is checked before the login, so with neither available the result is -100,
        // not -1.
        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if ( quoteLoginInfo == null ){
            return -1;
        }
        // The login number comes from the current quote login, so the stored configuration belongs
        // to whichever quote account is logged in at the time of the call.
        return newsApiServer.qryConfigData(quoteLoginInfo.getLoginNo(), contractFavoriteId,
            newContractFavoriteId);
    }

    public static int sendFavoriteContract(List<String> contractList) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ){
            return -100;
        }
        // Favourites are sent under the current quote login number; without a quote login this
        // returns -1 and the server is not called.
        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if ( quoteLoginInfo == null ){
            return -1;
        }
        return newsApiServer.sendFavoriteContract(quoteLoginInfo.getLoginNo(), contractList);
    }

    public static int sendNewFavoriteContract(List<List<String>> contractList) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ){
            return -100;
        }
        // Same login rule as sendFavoriteContract, but each inner list is passed through as one
        // group, without any flattening.
        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if ( quoteLoginInfo == null ){
            return -1;
        }
        return newsApiServer.sendNewFavoriteContract(quoteLoginInfo.getLoginNo(), contractList);
    }

    public static int clearConfigData() {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ){
            return  -100;
        }
        // Clearing is scoped to the logged-in quote account's number, and -1 means nothing was
        // sent.
        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if ( quoteLoginInfo == null ){
            return -1;
        }
        return newsApiServer.clearConfigData(quoteLoginInfo.getLoginNo());
    }

    public static int sendSetting(JSONObject setting) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if ( newsApiServer == null ){
            return -100;
        }
        // The setting JSON goes out unchanged, together with the current quote login number.
        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if ( quoteLoginInfo == null ){
            return -1;
        }
        return newsApiServer.sendSetting(quoteLoginInfo.getLoginNo(), setting);
    }
}
