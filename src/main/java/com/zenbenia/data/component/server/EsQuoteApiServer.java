/*
 * Declares the quote service as an ARouter IProvider. It covers quote login and logout, the code
 * table of exchanges, currencies, commodities, contracts and option series, real-time
 * subscriptions, historical, minute and K-line data, cloud arbitrage contracts and F10 content.
 * Lookups are keyed by string codes such as contractNo, commodityNo, exchangeNo or seriesNo.
 * Subscriptions come in sub and unSub pairs that take the same key. Start-up, login and query
 * calls return an int, which cannot carry the data itself; getters such as getMinData,
 * getKLineData or getBetData return the data objects directly.
 */
package com.zenbenia.data.component.server;

import android.util.SparseArray;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.Currency;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.mobile.UnixJNI;

import java.util.List;

/**
 * Callers obtain implementations through ARouter, and IProvider requires them to supply
 * init(Context). The interface holds no fields, so any login state or subscription list behind
 * these calls lives in the implementation.
 */
public interface EsQuoteApiServer extends IProvider {

    /**
     * This method and getContractName and getContractDot each map one contractNo to a single
     * value, while getContract returns the whole Contract. A caller that needs only one field can
     * use these without holding a Contract object.
     */
    String getContractCode(String contractNo);

    /**
     * Uses the same contractNo key as getContractCode, so code and name for one contract come from
     * two calls with the same argument.
     */
    String getContractName(String contractNo);

    /**
     * Returns a primitive double, so unlike the object-returning getters it cannot signal an
     * unknown contractNo with null. How that case is reported is up to the implementation.
     */
    double getContractDot(String contractNo);

    /**
     * 获取合约
     */
    Contract getContract(String contractNo);

    /**
     * 登录行情服务器
     */
    int quoteLogin(String loginNo, String password);

    /**
     * 获取行情登录信息
     */
    QuoteLoginInfo quoteLoginInfo();

    /**
     * 登出行情服务
     */
    int quoteLogout();

    /**
     * 查询F10(合约或标的)
     */
    int queryF10(String commodityNo, int languageType);

    /**
     * 获取合约所属品种
     */
    Commodity getCommodity(String commodityNo);

    /**
     * 根据代码表品种或者合约显示名称查找品种或者合约
     */
    int searchContract(String query, int returnNum);

    /**
     * 获取币种
     */
    Currency getCurrency(String currencyNo);

    /**
     * 获取交易所
     */
    Exchange getExchange(String exchangeNo);

    /**
     * 当前登录用户是否拥有该交易所的行情权限
     */
    boolean hasExchangePermission(String exchangeNo);

    /**
     * 判断合约的行情权限
     */
    boolean checkChargeCommodity(Contract contract);

    /**
     * 获取品种下所有合约
     */
    List<Contract> getContractByCommodity(String commodityNo);

    /**
     * 获取真实合约代码
     */
    String getRealContractNo(String contractNo);

    /**
     * 获取交易所下的所有品种
     */
    List<String> getCommodityByExchange(String exchangeCode);

    /**
     * 获取期权品种
     */
    List<String> getOptionCommodity();

    /**
     * 获取期权品种
     */
    Commodity getOptionCommodityByCommodityNo(String commodityNo);

    /**
     * 判断合约是不是期权标的合约
     */
    boolean isOptionTargetContract(String contractNo);

    /**
     * 获取带有期权合约的交易所
     */
    List<Exchange> getOptionExchange();

    /**
     * 获取期权品种
     */
    List<Commodity> getOptionCommodityByExchange(String exchange);

    /**
     * 获取品种下的期权系列
     */
    List<OptionSeries> getOptionSeriesOfCommodity(String commodityNo);

    /**
     * 获取期权系列信息
     */
    OptionSeries getOptionSeriesBySeriesNo(String seriesNo);

    /**
     * 获取期权到期日
     */
    long getOptionExpiry(String contractNo);

    /**
     * 获取期权合约对
     */
    List<OptionContractPair> getOptionContractPair(OptionSeries series);

    /**
     * 实时行情相关接口
     */

    /**
     * 获取行情地址
     */
    AddrInfo getQuoteAddrInfo();

    /**
     * 切换行情地址
     */
    int exchangeQuote(AddrInfo addrInfo, char lastTableModel);

    /**
     * 启动行情服务
     */
    int startUpQuote(char lastTableModel);

    /**
     * 行情服务是否登录
     */
    boolean isQuoteLogin();

    /**
     * 订阅行情
     */
    int subQuote(String contractNo);

    /**
     * 获取某品种下所有合约静态数据
     */
    QuoteField[] getQuoteField(String contractNo, char direct, int depth);

    /**
     * 订阅云套利合约实时行情
     */
    int subCloudQuote(String ownContractNo);

    /**
     * 退订实时行情
     */
    int unSubQuote(String contractNo);

    /**
     * 退订云套利行情
     */
    int unSubCloudQuote(String ownContractNo);

    /**
     * 退订全部合约
     */
    int unSubAllQuote();

    /**
     * 查询合约排序
     */
    int qryContractSort(char type, List<String> contractNoList);

    /**
     * 历史行情相关接口
     */

    /**
     * 获取历史行情地址
     */
    AddrInfo getHisQuoteAddrInfo();

    /**
     * 启动历史行情服务
     */
    int startUpHisQuote();

    /**
     * 请求历史Sigma值
     */
    int qryHisSigma(String contractNo, int reqCount, char subType);

    /**
     * 订阅历史行情数据
     */
    int subHisQuote(String contractNo, char type);

    /**
     * 退订历史行情
     */
    int unSubHisQuote(String contractNo, char type);

    /**
     * 订阅分钟线
     */
    int subMinQuote(String contractNo, long time);

    /**
     * 获取分钟线数据
     */
    SparseArray<List<HisQuoteData>> getMinData(String contractNo, int days);

    /**
     * 获取年线数据
     */
    List<HisQuoteData> getMinYearData(String contractNo, int years);

    /**
     * 获取日内分时线
     */
    List<HisQuoteData> getHisMinData(String contractNo, long startDate);

    /**
     * 获取分笔数据
     */
    List<HisDetailData> getDetailData(String contractNo, int limit, long time);

    /**
     * 获取基础计算周期数据
     */
    List<HisQuoteTimeBucket> getBaseTimeBucketData(String commodityNo, long date);

    /**
     * 多周期下的基础计算周期数据
     */
    List<HisQuoteTimeBucket> getCalTimeBucketData(String commodityNo, long date);

    /**
     * 获取代码表模式
     */
    char getCodeTableModel();

    /**
     * 判断代码表是否需要更新
     */
    boolean isNeedUpdateCodeTable();

    /**
     * 重置代码表hash
     */
    void resetCodeTableHash();

    /**
     * 获取K线数据
     */
    List<HisQuoteData> getKLineData(String contractNo, int slice, char unit, int bars, long date, long reqTime);

    /**
     * 是否还有更多K线数据
     */
    boolean hasMoreKLineData(String contractNo, char type);

    /**
     * 获取Bet数据快照
     */
    QuoteBetDataSnap getBetData(String contractNo);

    /**
     * 历史行情交换
     */
    int exchangeHisQuote(AddrInfo addrInfo);

    /**
     * 云套利相关接口
     */

    /**
     * 根据云套利代码获取云套利对象
     */
    CloudArbitrageContract getCloudArbitrageContract(String cloudContractNo);

    /**
     * 根据云套利合约代码获取合约
     */
    Contract getStarContractByCloudContractNo(String cloudContractNo);

    /**
     * 增加云套利合约
     */
    int addCloudArbitrageContract(List<CloudArbitrageContract> arbitrageList);

    /**
     * 删除云套利合约
     */
    int deleteCloudArbitrageContract(String contractNo);


    /**
     * 获取云套利K线数据
     */
    List<HisQuoteData> getCloudArbitrageKLineData(String contractNo, int slice, char unit, int bars, long date);


    /**
     * 获取云套利年线数据
     */
    List<HisQuoteData> getCloudArbitrageMinYearData(String contractNo, int years);

    /**
     * 获取云套利分钟线数据
     */
    SparseArray<List<HisQuoteData>> getCloudArbitrageMinData(String contractNo, int days);


    /**
     * 订阅云套利分时数据
     */
    int subCloudArbitrageMinQuote(String ownContractNo, long date);


    /**
     * 获取云套利历史分时线数据
     */
    List<HisQuoteData> getCloudArbitrageHisMinData(String contractNo, long date);

    /**
     * 获取云套利分笔数据
     */
    List<HisDetailData> getCloudArbitrageDetailData(String ownContractNo, int limit, long time);

    /**
     * 获取云套利合约的基础计算周期数据
     */
    List<HisQuoteTimeBucket> getCloudBaseTimeBucketData(String contractNo);

    /**
     * 获取多周期下云套利合约的基础计算周期数据
     */
    List<HisQuoteTimeBucket> getCloudArbitrageCalTimeBucketData(String contractNo);


    /**
     * 订阅云套利合约历史行情数据
     */
    int subCloudHisQuote(String ownContractNo, char period);


    /**
     * 退订历史云套利行情
     */
    int unSubCloudHisQuote(String ownContractNo, char period);

    /**
     * 判断云套利合约是否存在
     */
    boolean isCloudArbitrageExist(String ownContractNo);

    /**
     * 核实云套利公式是否正确
     */
    boolean isCloudArbitrageFormulaRight(String ownFormula);

    /**
     * 计算云套利合约最新价
     */
    double calculateCloudArbitrageFormula(String ownFormula, double[] prices);

    /**
     * F10 相关接口
     */

    /**
     * 根据品种代码获取F10对象数据
     */
    F10Content getF10ByCommodityNo(String commodityNo);

    /**
     * Identical to the getSK default in EsNewsApiServer. By the Java rules for conflicting
     * defaults, a class implementing both interfaces must override getSK and getAK itself, or it
     * will not compile. Otherwise the type char is passed unchanged to the static UnixJNI call on
     * each invocation.
     */
    default String getSK(char type) {
        return UnixJNI.S_GetSK(type);
    }

    /**
     * Same pattern as getSK above: no caching and no check of type, and the same override rule
     * applies when a class also implements EsNewsApiServer.
     */
    default String getAK(char type) {
        return UnixJNI.S_GetAK(type);
    }

}
