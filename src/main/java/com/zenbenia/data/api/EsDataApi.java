/*
 * Static facade over the data layer. Most methods pass their arguments unchanged to EsQuoteApi for
 * market data, contracts and monitor orders, to EsTradeApi for accounts, orders, positions and
 * transfers, to EsNewsApi for F10, search, calendar and uploads, or to the EsBaseApi singleton for
 * start-up, settings, push info and logs. The result comes back as is. A few methods add their own
 * logic: error text lookup, price parsing and tick checks, precision formatting, and init, which
 * registers ARouter route roots by reflection before the base API starts.
 */
package com.zenbenia.data.api;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$zenbeniadata;
import com.alibaba.android.arouter.routes.ARouter$$Root$$zenbeniatrade;

import com.example.myzce.ui.fragment.quotetab.realquote.EsQuoteUtil;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.AdverImageInfo;
import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.EsMinDataParams;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.CertificationSecondReq;
import com.zenbenia.data.bean.trade.CloudArbitrageInsertOrder;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.EddaAuthBean;
import com.zenbenia.data.bean.trade.EddaBankBean;
import com.zenbenia.data.bean.trade.EddaCashBean;
import com.zenbenia.data.bean.trade.EddaCashLimitBean;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.TradeLog;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TrdEddaAuthReq;
import com.zenbenia.data.bean.trade.TrdEddaCashInoutReq;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;
import com.zenbenia.data.bean.trade.UserTrustDevice;
import com.zenbenia.data.bean.trade.VerifyIdentityReq;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.error.GuoMiErrorCode;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.manage.EsTradeApi;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * 数据层对外的统一入口，行情、资讯、基础功能与交易的静态调用都经由这里转到各自的实现
 */
public final class EsDataApi {

    /**
     * Generated ARouter root classes for the data and trade modules; registerRouteRoots passes
     * each name to LogisticsCenter.
     */
    private static final String[] ROUTE_ROOTS = {
            ARouter$$Root$$zenbeniadata.class.getName(),
            ARouter$$Root$$zenbeniatrade.class.getName()};

    /**
     * Private constructor: the class is used only through static members.
     */
    private EsDataApi() {
    }

    /**
     * The level goes straight to EsLog.
     */
    public static void setLogLevel(int level) {
        EsLog.setLevel(level);
    }

    /**
     * The answer comes from the EsBaseApi singleton.
     */
    public static boolean isInitSystem() {
        return EsBaseApi.getInstance().isInit();
    }

    public static String getLocalPackageInfo() {
        return EsBaseApi.getInstance().getLocalPackagePath();
    }

    /**
     * The GuoMi address uses GuoMiErrorCode's own table. Any other address looks the code up in
     * EsBaseApi's map and falls back to the server's errorText when the map gives null or empty,
     * e.g. code 5 with no entry returns errorText.
     */
    public static String getErrorMessage(String addrNo, int errorCode, String errorText) {
        if ("GuoMi".equals(addrNo)) {
            return GuoMiErrorCode.getErrorMessage(errorCode);
        }
        // The code is turned into text because the map is keyed by strings.
        String message = EsBaseApi.getInstance().getErrorCodeMap(String.valueOf(errorCode));
        return TextUtils.isEmpty(message) ? errorText : message;
    }

    /**
     * Plates come from the quote layer; the two methods below list the contracts and commodities
     * of one plate.
     */
    public static List<Plate> getPlate() {
        return EsQuoteApi.getPlates();
    }

    public static List<Contract> getContractOfPlate(Plate plate) {
        return EsQuoteApi.getContractByPlate(plate);
    }

    public static List<Commodity> getCommodityOfPlate(Plate plate) {
        return EsQuoteApi.getCommodityByPlate(plate);
    }

    /**
     * commodityNo selects the commodity whose contracts are listed.
     */
    public static List<Contract> getContractOfCommodity(String commodityNo) {
        return EsQuoteApi.getContractByCommodity(commodityNo);
    }

    /**
     * Returns F10 content the news layer already holds; queryF10ByCommodity below asks for it and
     * returns an int.
     */
    public static F10Content getF10ByCommodityNo(String commodityNo) {
        return EsNewsApi.getF10ContentByCommodityNo(commodityNo);
    }

    public static int queryF10ByCommodity(String commodityNo) {
        return EsNewsApi.qryFTenInfo(commodityNo);
    }

    /**
     * Search text and exchange are passed to the news layer unchanged.
     */
    public static int getSearchData(String searchWordText, String stockExchange) {
        return EsNewsApi.getSearchContract(searchWordText, stockExchange);
    }

    /**
     * Sends one crash or daily log record through the news layer.
     */
    public static int uploadDailyLog(CrashData crashData) {
        return EsNewsApi.sendDailyLog(crashData);
    }

    /**
     * Turns price text that may hold a fraction into decimal text using the denominator;
     * formatOrderPrice and isValidPrice both depend on it.
     */
    public static String getDoubleStrFromFractionStr(String fractionStr, int denominator) {
        return EsQuoteUtil.getDoubleStrFromFractionStr(fractionStr, denominator);
    }

    /**
     * 把下单价格文本（小数或 整数+分子/分母）转为数值，无法解析时为 0
     */
    public static double formatOrderPrice(Contract contract, String price) {
        // Null or empty text gives 0 before the contract is touched.
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        String value = price;
        // Without a contract or commodity, the text is parsed as a plain decimal, so fraction text
        // then fails and gives 0.
        if (contract != null && contract.getCommodity() != null) {
            value = getDoubleStrFromFractionStr(price, contract.getCommodity().getPriceDeno());
        }
        try {
            // Unparsable text logs a warning and gives 0, so callers cannot tell a zero price from
            // bad input.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            EsLog.w("EsDataApi", "formatOrderPrice " + price);
            return 0;
        }
    }

    public static String formatPriceWithPricePrec(Commodity commodity, double price, int pricePrec) {
        // Falls back to quote-layer formatting for no commodity, fractional pricing (denominator
        // above 1) or negative precision; otherwise rounds half up, e.g. 3.14159 at 2 gives 3.14
        // and 2.005 gives 2.01.
        if (commodity == null || commodity.getPriceDeno() > 1 || pricePrec < 0) {
            return EsQuoteApi.formatPrice(commodity, price);
        }
        // toPlainString avoids exponent notation, and the scale pads zeros, e.g. 5.0 at precision
        // 3 gives 5.000.
        return BigDecimal.valueOf(price).setScale(pricePrec, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 价格须为最小变动价位的整数倍
     */
    public static boolean isValidPrice(Commodity commodity, String price) {
        // A missing commodity or empty text is invalid, before any conversion.
        if (commodity == null || TextUtils.isEmpty(price)) {
            return false;
        }
        String value = getDoubleStrFromFractionStr(price, commodity.getPriceDeno());
        try {
            // valueOf goes through the double's shortest decimal string, so a tick of 0.2 stays
            // exactly 0.2 and not its binary approximation.
            BigDecimal tick = BigDecimal.valueOf(commodity.getPriceTick());
            // A zero or negative tick cannot be checked, so the price is accepted without being
            // parsed.
            if (tick.signum() <= 0) {
                return true;
            }
            // Exact decimal remainder, e.g. 10.6 with tick 0.2 leaves 0 and passes, while 10.5
            // leaves 0.1 and fails; text that is not a decimal throws NumberFormatException and
            // returns false.
            return new BigDecimal(value).remainder(tick).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 不限起始时间的分时数据
     */
    public static List<HisQuoteData> getMinData(Contract contract, int size, boolean isFillUpData) {
        // Same as the four-argument overload further down with civilTime fixed at 0.
        return EsQuoteApi.getMinData(contract, size, 0, isFillUpData);
    }

    /**
     * direct and hedge are single-char codes passed through untouched.
     */
    public static int getOrderNum(String companyNo, String userNo, String addrNo, Contract contract, char direct, char hedge) {
        return EsTradeApi.getOrderNum(companyNo, userNo, addrNo, contract, direct, hedge);
    }

    /**
     * Looks up one contract's position for the account triple, direction and hedge.
     */
    public static PositionData getContractPositionData(String companyNo, String userNo, String addrNo, Contract contract, char direct, char hedge) {
        return EsTradeApi.getContractPositionData(companyNo, userNo, addrNo, contract, direct, hedge);
    }

    /**
     * The whole cloud arbitrage order goes to the trade layer, which returns an int.
     */
    public static int setCloudArbitrageTradeOrder(CloudArbitrageInsertOrder order) {
        return EsTradeApi.setCloudArbitrageTradeOrder(order);
    }

    /**
     * Whether the version is supported is decided by EsTradeApi for the given account triple.
     */
    public static boolean checkProtocolVersionSupport(String companyNo, String userNo, String addrNo, int version) {
        return EsTradeApi.checkProtocolVersionSupport(companyNo, userNo, addrNo, version);
    }

    /**
     * This form leaves the fraction display to the quote layer's default; the next overload sets
     * it with showDeno.
     */
    public static String formatPrice(Commodity commodity, double price) {
        return EsQuoteApi.formatPrice(commodity, price);
    }

    public static String formatPrice(Commodity commodity, double price, boolean showDeno) {
        return EsQuoteApi.formatPrice(commodity, price, showDeno);
    }

    public static String getContractName(String contractNo) {
        return EsQuoteApi.getContractName(contractNo);
    }

    /**
     * Three contract lookups by number: this general one and the trade-side and quote-side
     * variants just below, each resolved by EsQuoteApi.
     */
    public static Contract getContract(String contractNo) {
        return EsQuoteApi.getContract(contractNo);
    }

    public static Contract getTradeContract(String contractNo) {
        return EsQuoteApi.getTradeContract(contractNo);
    }

    public static Contract getQuoteContract(String contractNo) {
        return EsQuoteApi.getQuoteContract(contractNo);
    }

    /**
     * Subscribes one contract; unSubQuote undoes it, and unSubAllQuote further down takes no
     * contract.
     */
    public static int subQuote(String contractNo) {
        return EsQuoteApi.subQuote(contractNo);
    }

    public static int unSubQuote(String contractNo) {
        return EsQuoteApi.unSubQuote(contractNo);
    }

    /**
     * Time text and seconds go to the quote layer for formatting.
     */
    public static String formatTime(String time, int seconds) {
        return EsQuoteApi.formatTime(time, seconds);
    }

    /**
     * coverTradeOrder and openTradeOrder further down take the same InsertOrder type but go to
     * separate EsTradeApi methods.
     */
    public static int coverTradeOrder(InsertOrder insertOrder) {
        return EsTradeApi.coverTradeOrder(insertOrder);
    }

    /**
     * Unlike most trade calls, the contract and direction come first and the account triple last.
     */
    public static AvailableQty getAvailableQty(Contract contract, char dir, char hedge, String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getAvailableQty(contract, dir, hedge, companyNo, userNo, addrNo);
    }

    /**
     * Maps an alias contract number to the contract the quote layer resolves it to.
     */
    public static Contract getRealContract(String aliasContractNo) {
        return EsQuoteApi.getRealContract(aliasContractNo);
    }

    public static boolean isQuoteLogin() {
        return EsQuoteApi.isQuoteLogin();
    }

    public static int getLanguageType() {
        return EsBaseApi.getInstance().getLanguageType();
    }

    public static int unSubAllQuote() {
        return EsQuoteApi.unSubAllQuote();
    }

    public static boolean isContainTrade() {
        return EsBaseApi.getInstance().isContainTrade();
    }

    /**
     * The four-argument overload near the end omits the type char.
     */
    public static List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrNo, String orderNo, char type) {
        return EsTradeApi.getStopLossOrderByOrder(companyNo, userNo, addrNo, orderNo, type);
    }

    public static int writeTradeLog(TradeLog tradeLog) {
        return EsTradeApi.writeTradeLog(tradeLog);
    }

    public static int openTradeOrder(InsertOrder insertOrder) {
        return EsTradeApi.openTradeOrder(insertOrder);
    }

    public static String getPackageNo() {
        return EsBaseApi.getInstance().getPackageNo();
    }

    public static Commodity getCommodity(String commodityNo) {
        return EsQuoteApi.getCommodity(commodityNo);
    }

    /**
     * Argument order here is address, company, user, unlike most trade calls, which take company,
     * user, address.
     */
    public static int tradeLogout(String addrNo, String companyNo, String userNo) {
        return EsTradeApi.tradeLogout(addrNo, companyNo, userNo);
    }

    public static QuoteLoginInfo quoteLoginInfo() {
        return EsQuoteApi.quoteLoginInfo();
    }

    /**
     * Existence is checked by cloud contract number in the quote layer.
     */
    public static boolean isCloudArbitrageExist(String cloudContractNo) {
        return EsQuoteApi.isCloudArbitrageExist(cloudContractNo);
    }

    public static List<Commodity> getOptionCommodity() {
        return EsQuoteApi.getOptionCommodity();
    }

    /**
     * Deletes the order described by an existing OrderData, not by an order number.
     */
    public static int deleteTradeOrder(OrderData orderData) {
        return EsTradeApi.deleteTradeOrder(orderData);
    }

    /**
     * History subscription is separate from live subscription; unSubHisQuote further down undoes
     * it.
     */
    public static int subHisQuote(String contractNo) {
        return EsQuoteApi.subHisQuote(contractNo);
    }

    /**
     * Contract permission comes from the quote layer; hasExchangePermission further down checks at
     * exchange level.
     */
    public static boolean hasContractPermission(Contract contract) {
        return EsQuoteApi.hasContractPermission(contract);
    }

    public static List<MoneyData> getMoneyData(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getMoneyData(companyNo, userNo, addrNo);
    }

    /**
     * The password is a separate argument, not part of the login record.
     */
    public static int tradeLogin(TradeLogin login, String pwd) {
        return EsTradeApi.tradeLogin(login, pwd);
    }

    public static int qryUserAnalysisReport(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        return EsTradeApi.qryUserAnalysisReport(companyNo, userNo, addrNo, startDate, endDate);
    }

    /**
     * Summed positions; getPositionData further down returns the positions without summing.
     */
    public static List<PositionData> getSumPositionData(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getSumPositionData(companyNo, userNo, addrNo);
    }

    public static Contract getStarContractByCloudContractNo(String contractNo) {
        return EsQuoteApi.getStarContractByCloudContractNo(contractNo);
    }

    /**
     * immediately and tradeDate are passed through, and EsTradeApi decides their effect.
     */
    public static List<OrderData> getOrderData(String companyNo, String userNo, String addrNo, boolean immediately, String tradeDate) {
        return EsTradeApi.getOrderData(companyNo, userNo, addrNo, immediately, tradeDate);
    }

    public static List<OptionSeries> getOptionSeriesOfCommodity(String commodityNo) {
        return EsQuoteApi.getOptionSeriesOfCommodity(commodityNo);
    }

    /**
     * getMinData has five overloads here; this one fills two caller-supplied lists and returns an
     * int, and the other four return a list.
     */
    public static int getMinData(Contract contract, int size, long civilTime, boolean isFillUpData, List<String> dataList, List<HisQuoteData> quoteDataList) {
        return EsQuoteApi.getMinData(contract, size, civilTime, isFillUpData, dataList, quoteDataList);
    }

    public static List<HisQuoteData> getMinData(Contract contract, int size, long civilTime, boolean isFillUpData) {
        return EsQuoteApi.getMinData(contract, size, civilTime, isFillUpData);
    }

    public static List<HisQuoteData> getMinData(Contract contract, int size, long civilTime, boolean isFillUpData, int priceType) {
        return EsQuoteApi.getMinData(contract, size, civilTime, isFillUpData, priceType);
    }

    public static List<HisQuoteData> getMinData(EsMinDataParams params) {
        return EsQuoteApi.getMinData(params);
    }

    /**
     * period is a char code and policy an int, both handed to EsQuoteApi unchanged.
     */
    public static List<HisQuoteData> getKLineData(Contract contract, int size, char period, int policy, long civilTime) {
        return EsQuoteApi.getKLineData(contract, size, period, policy, civilTime);
    }

    /**
     * The behaviour map is uploaded through the news layer as given.
     */
    public static int uploadUserBehavior(Map<String, String> userBehaviorData) {
        return EsNewsApi.uploadUserBehavior(userBehaviorData);
    }

    public static int unSubHisQuote(String contractNo) {
        return EsQuoteApi.unSubHisQuote(contractNo);
    }

    public static int qryUserTrustDevice(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.qryUserTrustDevice(companyNo, userNo, addrNo);
    }

    /**
     * Places the main order and its profit, loss and floating-stop orders in one call.
     */
    public static int openWithStopLossOrder(InsertOrder insertOrder, InsertOrder orderProfit, InsertOrder orderLoss, InsertOrder orderFloatStop) {
        return EsTradeApi.openWithStopLossOrder(insertOrder, orderProfit, orderLoss, orderFloatStop);
    }

    /**
     * Changes the main order's price and quantity together with its attached profit, loss and
     * floating-stop orders.
     */
    public static int modifyStopLossOrder(OrderData oldOrder, double newPrice, BigInteger newQty, InsertOrder orderProfit, InsertOrder orderLoss, InsertOrder orderFloatStop) {
        return EsTradeApi.modifyStopLossOrder(oldOrder, newPrice, newQty, orderProfit, orderLoss, orderFloatStop);
    }

    /**
     * Monitor orders are inserted, acted on and deleted through the quote layer, not the trade
     * layer.
     */
    public static int insertMonitorOrder(WaitTriggeredMonitorOrderInsert insert) {
        return EsQuoteApi.insertMonitorOrder(insert);
    }

    /**
     * Base time buckets here; getCalTimeBucketData further down takes the same arguments.
     */
    public static List<HisQuoteTimeBucket> getBaseTimeBucketData(String commodityNo, long tradeDate) {
        return EsQuoteApi.getBaseTimeBucketData(commodityNo, tradeDate);
    }

    public static String[] getArbitrageContractNos(Contract contract) {
        return EsQuoteApi.getArbitrageContractNos(contract);
    }

    public static int addCloudArbitrageContract(List<CloudArbitrageContract> cloudArbitrageContractList) {
        return EsQuoteApi.addCloudArbitrageContract(cloudArbitrageContractList);
    }

    public static int actionMonitorOrder(MonitorOrderAction action) {
        return EsQuoteApi.actionMonitorOrder(action);
    }

    /**
     * apiType selects whose flag is set; the meaning of its values is defined in EsBaseApi.
     */
    public static void setInitStatus(int apiType, boolean status) {
        EsBaseApi.getInstance().setInitStatus(apiType, status);
    }

    /**
     * Second certification and identity verification further down both pair a TradeLogin with a
     * request object.
     */
    public static int secondCertificationQry(TradeLogin tradeUser, CertificationSecondReq certificationSecondReq) {
        return EsTradeApi.secondCertificationQry(tradeUser, certificationSecondReq);
    }

    public static int qryHisSigma(String contractNo, int reqCount, char period) {
        return EsQuoteApi.qryHisSigma(contractNo, reqCount, period);
    }

    /**
     * sortField is a char code applied to the given contract numbers.
     */
    public static int qryContractSort(char sortField, List<String> contractNoList) {
        return EsQuoteApi.qryContractSort(sortField, contractNoList);
    }

    /**
     * Old and new passwords pass through as given.
     */
    public static int modifyTradePassword(String companyNo, String userNo, String addrNo, String oldPassword, String newPassword) {
        return EsTradeApi.modifyTradePassword(companyNo, userNo, addrNo, oldPassword, newPassword);
    }

    /**
     * The overload near the end adds maxSubQty as a fourth argument.
     */
    public static int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty) {
        return EsTradeApi.modifyTradeOrder(oldOrder, newPrice, newQty);
    }

    public static WaitTriggeredMonitorOrder getWaitTriggeredMonitorOrder(String contractNo) {
        return EsQuoteApi.getWaitTriggeredMonitorOrder(contractNo);
    }

    /**
     * Returns the put orders for the account triple from the trade layer.
     */
    public static List<OrderData> getPutOrderData(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getPutOrderData(companyNo, userNo, addrNo);
    }

    public static PushClientInfo getPushInfo() {
        return EsBaseApi.getInstance().getPushInfo();
    }

    /**
     * ZceSdkData calls this after push SDK start-up; both this and getPushInfo go to the EsBaseApi
     * singleton.
     */
    public static void regPushInfo(PushClientInfo pushClientInfo) {
        EsBaseApi.getInstance().regPushInfo(pushClientInfo);
    }

    /**
     * Lists the option contract pairs of one option series.
     */
    public static List<OptionContractPair> getOptionContractPair(OptionSeries optionSeries) {
        return EsQuoteApi.getOptionContractPair(optionSeries);
    }

    public static List<Commodity> getOptionCommodityByExchange(String exchangeNo) {
        return EsQuoteApi.getOptionCommodityByExchange(exchangeNo);
    }

    /**
     * Returns an array of quantities whose length and order EsTradeApi sets.
     */
    public static BigInteger[] getLockQty(String companyNo, String userNo, String addrNo, String contractNo) {
        return EsTradeApi.getLockQty(companyNo, userNo, addrNo, contractNo);
    }

    public static List<OrderData> getHisStrategyOrder(String companyNo, String userNo, String addrNo, String orderNo, char strategyType) {
        return EsTradeApi.getHisStrategyOrder(companyNo, userNo, addrNo, orderNo, strategyType);
    }

    /**
     * Detail data for one contract, with size and start time passed through.
     */
    public static List<HisDetailData> getDetailData(Contract contract, int size, long civilTime) {
        return EsQuoteApi.getDetailData(contract, size, civilTime);
    }

    /**
     * Deposit parameters are looked up by contract number, direction and hedge for the account
     * triple.
     */
    public static DepositParam getDepositParam(String companyNo, String userNo, String addrNo, String contractNo, char orderDirection, char hedge) {
        return EsTradeApi.getDepositParam(companyNo, userNo, addrNo, contractNo, orderDirection, hedge);
    }

    /**
     * sOrderNo picks the cloud arbitrage order whose mapped orders are listed.
     */
    public static List<OrderData> getCloudArbitrageMappingOrderDataList(String companyNo, String userNo, String addrNo, String sOrderNo) {
        return EsTradeApi.getCloudArbitrageMappingOrderDataList(companyNo, userNo, addrNo, sOrderNo);
    }

    public static List<HisQuoteTimeBucket> getCalTimeBucketData(String commodityNo, long tradeDate) {
        return EsQuoteApi.getCalTimeBucketData(commodityNo, tradeDate);
    }

    public static int deleteMonitorOrder(String orderNo) {
        return EsQuoteApi.deleteMonitorOrder(orderNo);
    }

    /**
     * Cancels a cloud arbitrage order by its sOrderNo for the account triple.
     */
    public static int cancelCloudArbitrageOrder(String companyNo, String userNo, String addrNo, String sOrderNo) {
        return EsTradeApi.cancelCloudArbitrageOrder(companyNo, userNo, addrNo, sOrderNo);
    }

    public static int verCertificationQry(TradeLogin tradeUser, VerifyIdentityReq verifyIdentityReq) {
        return EsTradeApi.verCertificationQry(tradeUser, verifyIdentityReq);
    }

    public static int uploadSearchWord(String searchWordId, String searchWordText) {
        return EsNewsApi.uploadSearchWord(searchWordId, searchWordText);
    }

    /**
     * Suspend and resumeTradeOrder further down act on an existing OrderData.
     */
    public static int suspendTradeOrder(OrderData order) {
        return EsTradeApi.suspendTradeOrder(order);
    }

    /**
     * Returns the quote layer's int, while startUp just below returns nothing.
     */
    public static int startUpHisQuote() {
        return EsQuoteApi.startUpHisQuote();
    }

    public static void startUp() {
        EsBaseApi.getInstance().startUp();
    }

    /**
     * The char mode goes to the EsBaseApi singleton.
     */
    public static void setCodeTableModel(char codeTableModel) {
        EsBaseApi.getInstance().setCodeTableModel(codeTableModel);
    }

    public static int resumeTradeOrder(OrderData orderData) {
        return EsTradeApi.resumeTradeOrder(orderData);
    }

    /**
     * Trust devices are removed here and added by addUserTrustDevice near the end, both with the
     * account triple.
     */
    public static int removeUserTrustDevice(String companyNo, String userNo, String addrNo, UserTrustDevice device) {
        return EsTradeApi.removeUserTrustDevice(companyNo, userNo, addrNo, device);
    }

    /**
     * The Edda calls from here take either the account triple, optionally with dates, or a request
     * object plus the address number.
     */
    public static int qryUserEddaBank(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.qryUserEddaBank(companyNo, userNo, addrNo);
    }

    /**
     * billTransValue and phone go to EsTradeApi with the account triple.
     */
    public static int qrySMSAuthCode(String companyNo, String userNo, String addrNo, char billTransValue, String phone) {
        return EsTradeApi.qrySMSAuthCode(companyNo, userNo, addrNo, billTransValue, phone);
    }

    public static int qryRiskTotalPosition(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.qryRiskTotalPosition(companyNo, userNo, addrNo);
    }

    public static int qryRiskSettleCommodity(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.qryRiskSettleCommodity(companyNo, userNo, addrNo);
    }

    public static int qryEddaTransferStatement(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        return EsTradeApi.qryEddaTransferStatement(companyNo, userNo, addrNo, startDate, endDate);
    }

    /**
     * The request object carries the account, so only the address is passed beside it.
     */
    public static int qryEddaBankTransfer(TrdEddaCashInoutReq req, String addrNo) {
        return EsTradeApi.qryEddaBankTransfer(req, addrNo);
    }

    public static int qryEddaAuthStatement(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        return EsTradeApi.qryEddaAuthStatement(companyNo, userNo, addrNo, startDate, endDate);
    }

    public static int qryEddaAuth(TrdEddaAuthReq req, String addrNo) {
        return EsTradeApi.qryEddaAuth(req, addrNo);
    }

    public static int qryCloudArbitrageMappingData(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.qryCloudArbitrageMappingData(companyNo, userNo, addrNo);
    }

    /**
     * Queries the CFMMC broker key for the account triple through the trade layer.
     */
    public static int qryCFMMCBrokerKey(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.qryCFMMCBrokerKey(companyNo, userNo, addrNo);
    }

    /**
     * currencyNo is passed with both passwords.
     */
    public static int modifyMoneyPassword(String companyNo, String userNo, String addrNo, String currencyNo, String oldPassword, String newPassword) {
        return EsTradeApi.modifyMoneyPassword(companyNo, userNo, addrNo, currencyNo, oldPassword, newPassword);
    }

    /**
     * The new order contents and the existing sOrderNo travel together.
     */
    public static int modifyCloudArbitrageOrder(CloudArbitrageInsertOrder tradeOrder, String sOrderNo) {
        return EsTradeApi.modifyCloudArbitrageOrder(tradeOrder, sOrderNo);
    }

    /**
     * Locks the given quantity using the order's details.
     */
    public static int lockOrder(InsertOrder order, BigInteger qty) {
        return EsTradeApi.lockOrder(order, qty);
    }

    /**
     * The formula text is validated by the quote layer.
     */
    public static boolean isCloudArbitrageFormulaRight(String formula) {
        return EsQuoteApi.isCloudArbitrageFormulaRight(formula);
    }

    /**
     * Route roots are registered first, so they are in place before EsBaseApi.init runs; a failed
     * registration is only logged, and init still proceeds.
     */
    public static int init(Application application, String authorizedData) {
        registerRouteRoots();
        return EsBaseApi.getInstance().init(application, authorizedData);
    }

    /**
     * 注册数据模块的路由表，同 arouter-register 插件在 LogisticsCenter.loadRouterMap 中生成的注册代码
     */
    private static void registerRouteRoots() {
        for (String root : ROUTE_ROOTS) {
            try {
                // getDeclaredMethod with setAccessible lets a non-public register method be
                // called; the lookup repeats for each root.
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                // A null receiver works only for a static method; an exception thrown inside
                // register arrives wrapped, and the catch logs it and moves to the next root.
                register.invoke(null, root);
            } catch (Exception e) {
                EsLog.e("EsDataApi", "register route root failed: " + root, e);
            }
        }
    }

    /**
     * dayM is a char code handed to the quote layer.
     */
    public static boolean hasMoreKLineData(Contract contract, char dayM) {
        return EsQuoteApi.hasMoreKLineData(contract, dayM);
    }

    public static boolean hasExchangePermission(String exchangeNo) {
        return EsQuoteApi.hasExchangePermission(exchangeNo);
    }

    /**
     * Version update info comes from the EsBaseApi singleton.
     */
    public static VersionInfo getVersionUpdateInfo() {
        return EsBaseApi.getInstance().getVersionUpdateInfo();
    }

    /**
     * Trade logs are looked up by company, user and date text, without an address.
     */
    public static List<TradeLogInfo> getTradeLogLastDate(String companyNo, String userNo, String date) {
        return EsTradeApi.getTradeLogLastDate(companyNo, userNo, date);
    }

    public static List<TradeLogInfo> getTradeLogByDate(String companyNo, String userNo, String date) {
        return EsTradeApi.getTradeLogByDate(companyNo, userNo, date);
    }

    /**
     * Takes user before company, unlike the other trade calls.
     */
    public static String[] getTradeDate(String userNo, String companyNo, String addrNo) {
        return EsTradeApi.getTradeDate(userNo, companyNo, addrNo);
    }

    /**
     * month is an int handed to the news layer.
     */
    public static int getTradeCalendarData(int month) {
        return EsNewsApi.getTradeCalendarData(month);
    }

    public static TrdSecondCheckCodeInfo getSMSAuthMethod(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getSMSAuthMethod(companyNo, userNo, addrNo);
    }

    /**
     * Real-time quote address; getHisQuoteAddrInfo further down gives the history one.
     */
    public static AddrInfo getQuoteAddrInfo() {
        return EsQuoteApi.getQuoteAddrInfo();
    }

    public static List<PositionData> getPositionData(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getPositionData(companyNo, userNo, addrNo);
    }

    /**
     * Looks up one option series by its series number.
     */
    public static OptionSeries getOptionSeriesBySeriesNo(String seriesNo) {
        return EsQuoteApi.getOptionSeriesBySeriesNo(seriesNo);
    }

    public static List<Exchange> getOptionExchange() {
        return EsQuoteApi.getOptionExchange();
    }

    public static List<MatchData> getMatchData(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getMatchData(companyNo, userNo, addrNo);
    }

    public static AddrInfo getHisQuoteAddrInfo() {
        return EsQuoteApi.getHisQuoteAddrInfo();
    }

    /**
     * GM logs here and daily logs further down both come from the EsBaseApi singleton.
     */
    public static List<CrashData> getGmLogList() {
        return EsBaseApi.getInstance().getGmLogList();
    }

    public static List<EddaAuthBean> getEddaReplyRecordList(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getEddaReplyRecordList(companyNo, userNo, addrNo);
    }

    /**
     * Edda names come back as plain strings; the bank list and single bank lookup below return
     * EddaBankBean.
     */
    public static List<String> getEddaNameList(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getEddaNameList(companyNo, userNo, addrNo);
    }

    public static List<EddaCashBean> getEddaCashRecordList(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getEddaCashRecordList(companyNo, userNo, addrNo);
    }

    /**
     * currencyNo selects which cash limit is returned.
     */
    public static EddaCashLimitBean getEddaCashLimitBean(String companyNo, String userNo, String addrNo, String currencyNo) {
        return EsTradeApi.getEddaCashLimitBean(companyNo, userNo, addrNo, currencyNo);
    }

    public static List<EddaBankBean> getEddaBankList(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getEddaBankList(companyNo, userNo, addrNo);
    }

    public static EddaBankBean getEddaBankBean(String companyNo, String userNo, String addrNo, String bankName) {
        return EsTradeApi.getEddaBankBean(companyNo, userNo, addrNo, bankName);
    }

    /**
     * Returns the agreement text, while getEddaAgreement just below returns an int.
     */
    public static String getEddaAgreementContent(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getEddaAgreementContent(companyNo, userNo, addrNo);
    }

    public static int getEddaAgreement(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getEddaAgreement(companyNo, userNo, addrNo);
    }

    public static List<CrashData> getDailyLogList() {
        return EsBaseApi.getInstance().getDailyLogList();
    }

    /**
     * Contract code by contract number, from the quote layer.
     */
    public static String getContractCode(String contractNo) {
        return EsQuoteApi.getContractCode(contractNo);
    }

    /**
     * All cloud arbitrage orders; the next method returns one by sOrderNo.
     */
    public static List<CloudArbitrageOrderData> getCloudArbitrageOrderDataList(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getCloudArbitrageOrderDataList(companyNo, userNo, addrNo);
    }

    public static CloudArbitrageOrderData getCloudArbitrageOrderData(String companyNo, String userNo, String addrNo, String sOrderNo) {
        return EsTradeApi.getCloudArbitrageOrderData(companyNo, userNo, addrNo, sOrderNo);
    }

    /**
     * Time buckets keyed by the cloud arbitrage contract number instead of commodity and date.
     */
    public static List<HisQuoteTimeBucket> getCloudArbitrageBaseTimeBucketData(String contractNo) {
        return EsQuoteApi.getCloudArbitrageBaseTimeBucketData(contractNo);
    }

    public static AdverImageInfo getAdverImageInfo() {
        return EsBaseApi.getInstance().getAdverImageInfo();
    }

    /**
     * Bill confirmation for the account triple goes to the trade layer.
     */
    public static int billConfirm(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.billConfirm(companyNo, userNo, addrNo);
    }

    public static int addUserTrustDevice(String companyNo, String userNo, String addrNo, UserTrustDevice device) {
        return EsTradeApi.addUserTrustDevice(companyNo, userNo, addrNo, device);
    }

    /**
     * The code text and type char go to EsTradeApi with the account triple.
     */
    public static int SMSAuthCode(String companyNo, String userNo, String addrNo, String code, char type) {
        return EsTradeApi.SMSAuthCode(companyNo, userNo, addrNo, code, type);
    }

    /**
     * The company list needs no account arguments.
     */
    public static List<CloudTradeCompany> getCloudTradeCompanyList() {
        return EsTradeApi.getCloudTradeCompanyList();
    }

    /**
     * Same lookup as the five-argument overload without the type char.
     */
    public static List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrNo, String orderNo) {
        return EsTradeApi.getStopLossOrderByOrder(companyNo, userNo, addrNo, orderNo);
    }

    /**
     * Adds maxSubQty to the three-argument modify call.
     */
    public static int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty, BigInteger maxSubQty) {
        return EsTradeApi.modifyTradeOrder(oldOrder, newPrice, newQty, maxSubQty);
    }

    /**
     * Takes only the login record, with no separate account triple.
     */
    public static int resetPwdPermissionsQry(TradeLogin tradeUser) {
        return EsTradeApi.resetPwdPermissionsQry(tradeUser);
    }
}
