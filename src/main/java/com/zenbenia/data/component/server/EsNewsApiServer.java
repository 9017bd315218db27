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

/**
 * ARouter provider interface. Implementations are registered and looked up through ARouter, and
 * because this extends IProvider they must also implement init(Context).
 */
public interface EsNewsApiServer extends IProvider {

    int qryNewsTag();

    /**
     * Unlike the other query methods, this returns nothing. The result arrives only through the
     * supplied callback.
     */
    void qryErrorCode(String errorCodeName, NewsErrorCodeManager.Callback callback);

    int qryNews(int newsId,  String userId, int type, String exchangeCode, boolean bNews);

    int qryNewsDetail(int newsId);

    int getChampionCompany();

    int getChampionContractOfCommodity(String exchangeNo, String commodityNo);

    int getChampionStructOfCompany(String agencyNo, String exchangeNo, String commodityNo, int beginDate);

    int getChampionContractRank(String exchangeNo, String commodityNo);

    int getChampionTrend(String agencyNo, String exchangeNo, String commodityNo, String productNo, int beginDate);

    int getChampionDate(String exchangeNo, int beginDate);

    int getSearchHotWords();

    int getSearchContract(String code, String agencyCode);

    int sendDailyLog(CrashData crashData);

    int getTradeCalendarData(int Year);

    int sendFavoriteContract(String exchangeNo, List<String> contractNos);

    int sendNewFavoriteContract(String userNo, List<List<String>> contractInfo);

    int updateBuryingDate(JSONObject obj);

    int sendSetting(String installId, JSONObject obj);

    int qryConfigData(String name, int version, int moudleCode);

    int clearConfigData(String uuid);

    /**
     * F10 相关接口
     */
    int qryFTenInfo(String contractNo);

    /**
     * 根据品种代码查询本地的f10的资料
     */
    F10Content getF10ContentByCommodityNo(String commodityNo);

    /**
     * 国密
     */
    void qryGmCert(String certVersion, EsCertDownload.Callback callback);

    /**
     * 判断品种是否有数据
     */
    int getCommodityIsExitData(String commodityNo);

    int uploadSearchWord(String key, String value);
    int uploadUserBehavior(Map<String, String> params);

    /**
     * Passes the type char unchanged to the native UnixJNI.S_GetSK. EsQuoteApiServer has an
     * identical default, so for the same type both interfaces return the same value unless an
     * implementation overrides it.
     */
    default String getSK(char type){
        return UnixJNI.S_GetSK(type);
    }
    /**
     * Same pattern as getSK, passing the type char through to the native UnixJNI.S_GetAK.
     */
    default String getAK(char type){
        return UnixJNI.S_GetAK(type);
    }
}
