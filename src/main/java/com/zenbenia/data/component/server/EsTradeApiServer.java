/*
 * Declares the trade service: login and logout, order entry, change, suspend, resume and delete,
 * stop-loss and cloud arbitrage orders, and queries for orders, fills, positions, funds, fees and
 * margin. It also covers bank and eDDA transfers, trust devices, bills, trade logs and the gmCert
 * certificate calls. tradeLogin takes the TradeLogin object and the password as separate
 * arguments. Order calls carry their account inside InsertOrder or OrderData, and the verification
 * calls take a TradeLogin. Most request calls return an int; forceChangePassword returns a long,
 * and sendMessageConfirm and writeFailTradeLog return nothing. The get methods return data
 * objects, arrays or lists directly.
 */
package com.zenbenia.data.component.server;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.BankBalanceQry;
import com.zenbenia.data.bean.trade.BankTransferReq;
import com.zenbenia.data.bean.trade.CalOpenCoverParam;
import com.zenbenia.data.bean.trade.CertificationSecondReq;
import com.zenbenia.data.bean.trade.CloudArbitrageInsertOrder;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.bean.trade.CommodityQty;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.EddaAuthBean;
import com.zenbenia.data.bean.trade.EddaBankBean;
import com.zenbenia.data.bean.trade.EddaCashBean;
import com.zenbenia.data.bean.trade.EddaCashLimitBean;
import com.zenbenia.data.bean.trade.FeeParam;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.SASXParam;
import com.zenbenia.data.bean.trade.TradeLog;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TrdContractInfoData;
import com.zenbenia.data.bean.trade.TrdEddaAuthReq;
import com.zenbenia.data.bean.trade.TrdEddaCashInoutReq;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;
import com.zenbenia.data.bean.trade.UserTrustDevice;
import com.zenbenia.data.bean.trade.VerifyIdentityReq;

import java.io.File;
import java.math.BigInteger;
import java.util.List;

/**
 * ARouter provider interface for trade calls. Implementations must also implement
 * IProvider.init(Context). Most account queries take companyNo, userNo and addrNo as explicit
 * arguments on every call, so callers name the logged-in account each time.
 */
public interface EsTradeApiServer extends IProvider {

    /**
     * Interface fields are implicitly public static final, so this char is a compile-time constant
     * that callers read without an instance. The compiler inlines it into the code that uses it,
     * so changing 'T' means recompiling those callers as well.
     */
    char TYPE_TRADE_DISPATCHER = 'T';

    /**
     * 登录交易服务
     */
    int tradeLogin(TradeLogin login, String pwd);

    /**
     * 登出交易服务
     */
    int tradeLogout(String companyNo, String userNo, String addrNo);

    /**
     * 返回版本
     */
    String getTradeVersionStr();

    /**
     * 发送交易验证码请求
     */
    int qrySMSAuthCode(String companyNo, String userNo, String addrNo, char billTransValue, String phone);

    /**
     * 获取交易用户
     */
    TradeLogin getTradeUser(String userKey);

    /**
     * 写入交易日志
     */
    int writeTradeLog(TradeLog tradeLog);

    /**
     * 写入失败的交易日志
     */
    <T> void writeFailTradeLog(T reqObject, int apiReq);

    /**
     * 获取交易地址
     */
    AddrInfo getTradeAddrInfo(String companyNo, String userNo, String addrNo);

    /**
     * 获取交易日志文件
     */
    File getTradeLogFile(String companyNo, String userNo);

    /**
     * Keyed by companyNo and userNo only, like getTradeLogFile, so the signature gives no way to
     * pick an addrNo. The date is a String whose format is not fixed here.
     */
    List<TradeLogInfo> getTradeLogByDate(String companyNo, String userNo, String date);

    /**
     * Takes the same three arguments and returns the same element type as getTradeLogByDate; only
     * the name tells them apart, so check the implementation before swapping one for the other.
     */
    List<TradeLogInfo> getTradeLogLastDate(String companyNo, String userNo, String date);

    /**
     * 获取短信验证方式
     */
    TrdSecondCheckCodeInfo getSMSAuthMethod(String companyNo, String userNo, String addrNo);

    /**
     * Takes a TradeLogin, such as the one getTradeUser returns, plus a request object, instead of
     * the three account strings.
     */
    int verCertificationQry(TradeLogin tradeUser, VerifyIdentityReq req);

    /**
     * Needs only the TradeLogin; there is no request object.
     */
    int resetPwdPermissionsQry(TradeLogin tradeUser);

    /**
     * Same shape as verCertificationQry, with a CertificationSecondReq as the request.
     */
    int secondCertificationQry(TradeLogin tradeUser, CertificationSecondReq req);

    int qryTransBank(String companyNo, String userNo, String addrNo);

    /**
     * There are no separate account strings here, so any account details have to travel inside
     * bankTransferReq.
     */
    int bankTransfer(BankTransferReq bankTransferReq);

    int qryBankTransfer(String companyNo, String userNo, String addrNo);

    /**
     * oldPassword comes before newPassword, and both are String, so swapped arguments still
     * compile. forceChangePassword further down takes newPassword before password, the reverse
     * order.
     */
    int modifyTradePassword(String companyNo, String userNo, String addrNo, String oldPassword, String newPassword);

    /**
     * Like modifyTradePassword but with currencyNo after addrNo, so each call names one currency.
     * All six arguments are String, so a wrong order compiles and only shows at run time.
     */
    int modifyMoneyPassword(String companyNo, String userNo, String addrNo, String currencyNo, String oldPassword, String newPassword);

    /**
     * 挂单请求(开仓)
     */
    int openTradeOrder(InsertOrder insertOrder);

    /**
     * 组合单下单
     */
    int openTradeCombineOrder(InsertOrder insertOrder);

    /**
     * 开仓并附带止损止盈单
     */
    int openWithStopLossOrder(InsertOrder insertOrder, InsertOrder orderProfit, InsertOrder orderLoss, InsertOrder orderFloatStop);

    /**
     * Takes the same InsertOrder type as openTradeOrder, so the argument type does not separate
     * the two calls; which method is called is what differs.
     */
    int coverTradeOrder(InsertOrder insertOrder);

    /**
     * 云套利下单
     */
    int setCloudArbitrageOrder(CloudArbitrageInsertOrder insertOrder);

    /**
     * Returns an int for the account plus contractNo, direct and hedge. direct and hedge are plain
     * chars, so any char compiles and unknown codes are left to the implementation.
     */
    int getContractOrderNum(String companyNo, String userNo, String addrNo, String contractNo, char direct, char hedge);

    /**
     * 获取合约信息
     */
    List<TrdContractInfoData> getContractInfoData(String companyNo, String userNo, String addrNo);

    /**
     * Resume, suspend and delete take an existing OrderData, such as one from getOrderData or
     * getPutOrderData, rather than an order number, so the caller passes the order object itself.
     */
    int resumeTradeOrder(OrderData orderData);

    /**
     * Takes the same OrderData type as resumeTradeOrder above.
     */
    int suspendTradeOrder(OrderData order);

    /**
     * Takes an OrderData, whereas cancelCloudArbitrageOrder takes the account strings and an order
     * number string instead.
     */
    int deleteTradeOrder(OrderData orderData);

    /**
     * 修改止损止盈单
     */
    int modifyStopLossOrder(OrderData oldOrder, double newPrice, BigInteger newQty, InsertOrder orderProfit, InsertOrder orderLoss,
                            InsertOrder orderFloatStop);

    /**
     * 获取订单关联的止损止盈单
     */
    List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrNo, String orderNo, char type);

    /**
     * sOrderNo is the same key that modifyCloudArbitrageOrder, getCloudArbitrageOrderData and the
     * mapping getters take, so one order number ties those calls together.
     */
    int cancelCloudArbitrageOrder(String companyNo, String userNo, String addrNo, String sOrderNo);

    /**
     * 修改订单
     */
    int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty);

    /**
     * 修改云套利订单
     */
    int modifyCloudArbitrageOrder(CloudArbitrageInsertOrder tradeOrder, String sOrderNo);

    /**
     * 锁单
     */
    int lockOrder(InsertOrder order, BigInteger qty);

    /**
     * 获取可锁数量
     */
    BigInteger[] getLockQty(String companyNo, String userNo, String addrNo, String contractNo);

    /**
     * 获取可用数量
     */
    AvailableQty getAvailableQty(Contract contract, char dir,
                                 char hedge, String companyNo, String userNo, String addrNo);

    /**
     * 获取品种数量
     */
    CommodityQty getCommodityQty(String companyNo, String userNo, String addrNo, String commodityNo);

    /**
     * 获取币种汇率
     */
    double getCurrencyRate(String companyNo, String userNo, String addrNo, String currencyNo);

    /**
     * 获取手续费参数
     */
    FeeParam getFeeParam(String companyNo, String userNo, String addrNo,
                         String contractNo, char transDirection);

    /**
     * 获取交易费用参数
     */
    SASXParam getSASXParam(String companyNo, String userNo, String addrNo,
                           String contractNo);

    /**
     * 获取保证金参数
     */
    DepositParam getDepositParam(String companyNo, String userNo,
                                 String addrNo, String contractNo,
                                 char orderDirection, char hedge);

    /**
     * 查询成交回报信息
     */
    List<MatchData> getMatchData(String companyNo, String userNo, String addrNo);

    /**
     * 查询报单回报信息
     */
    List<OrderData> getOrderData(String companyNo, String userNo, String addrNo, boolean immediately, String tradeDate);

    /**
     * 获取挂单数据
     */
    List<OrderData> getPutOrderData(String companyNo, String userNo, String addrNo);


    /**
     * 获取持仓信息
     */
    List<PositionData> getPositionData(String companyNo, String userNo, String addrNo);

    /**
     * Returns a list of PositionData like getPositionData, for the same companyNo, userNo and
     * addrNo.
     */
    List<PositionData> getSumPositionData(String companyNo, String userNo, String addrNo);

    /**
     * Returns the orders whose parent order number is orderNo, that is the orders a strategy order
     * placed when it triggered.
     */
    List<OrderData> getHisStrategyOrder(String companyNo, String userNo, String addrNo, String orderNo, char strategyType);

    /**
     * Returns a list, so one account can yield several MoneyData entries; getCurrencyRate is the
     * call that takes a currencyNo for the same account strings.
     */
    List<MoneyData> getMoneyData(String companyNo, String userNo, String addrNo);

    /**
     * 获取交易日
     */
    String[] getTradeDate(String companyNo, String userNo, String addrNo);

    /**
     * 交易相关接口
     */

    /**
     * 获取云端地址
     */
    AddrInfo getCloudAddrInfo(String companyNo, String userNo, String addrNo);

    /**
     * 获取分析报告状态
     */
    char getAnalysisReportState(String companyNo, String userNo, String addrNo, String date);

    /**
     * 查询用户信任设备
     */
    int qryUserTrustDevice(String companyNo, String userNo, String addrNo);

    /**
     * 添加用户信任设备
     */
    int addUserTrustDevice(String companyNo, String userNo, String addrNo, UserTrustDevice device);

    /**
     * 获取账户支持的后台功能
     */
    boolean backSupportFunction(String companyNo, String userNo, String addrNo, int function);

    /**
     * 移除用户信任设备
     */
    int removeUserTrustDevice(String companyNo, String userNo, String addrNo, UserTrustDevice device);

    /**
     * The parameters arrive in the order account, token, username, then the parameter object. This
     * differs from the companyNo, userNo, addrNo order used elsewhere, so check argument order at
     * call sites.
     */
    int getOpenCoverCount(String account, String token, String username, CalOpenCoverParam paramReq);

    /**
     * Takes the full account with no date. queryBill below drops addrNo and adds a date range and
     * a transDirection char instead.
     */
    int billConfirm(String companyNo, String userNo, String addrNo);

    /**
     * startDate comes before endDate, and both are Strings with no format fixed by this signature.
     */
    int queryBill(String companyNo, String userNo, String startDate, String endDate, char transDirection);

    /**
     * 查询历史策略单
     */
    int qryHisStrategyOrder(String companyNo, String userNo, String startDate, String endDate, String commodityNo);

    /**
     * 查询风控后台总持仓
     */
    int qryRiskTotalPosition(String companyNo, String userNo, String addrNo);

    /**
     * 查询风控后台轧差品种
     */
    int qryRiskSettleCommodity(String companyNo, String userNo, String addrNo);

    /**
     * 查询消息
     */
    int qryMessage(String deviceNo, String password, String messageNo);

    /**
     * 发送消息确认
     */
    void sendMessageConfirm(String user, String token, String srcMessageId, String exchangeNo,String dateStr);

    /**
     * 查询银行余额
     */
    int qryBankBalance(BankBalanceQry bankBalanceQry);

    /**
     * 强制修改密码
     */
    long forceChangePassword(String user, String token, String newPassword, String password);

    /**
     * 查询云套利映射数据
     */
    int qryCloudArbitrageMappingData(String companyNo, String userNo, String addrNo);

    /**
     * 获取云套利订单列表
     */
    List<CloudArbitrageOrderData> getCloudArbitrageOrderDataList(String companyNo, String userNo, String addrNo);

    /**
     * 获取云套利订单
     */
    CloudArbitrageOrderData getCloudArbitrageOrderData(String companyNo, String userNo, String addrNo, String sOrderNo);

    /**
     * 获取云套利映射错误订单
     */
    List<Integer> getCloudArbitrageMappingErrOrderDataList(String companyNo, String userNo, String addrNo, String sOrderNo);

    /**
     * 获取云套利映射订单
     */
    List<OrderData> getCloudArbitrageMappingOrderDataList(String companyNo, String userNo, String addrNo, String sOrderNo);

    /**
     * 查询eDDA银行信息
     */
    int qryEddaBankInfo(String companyNo, String userNo, String addrNo);

    /**
     * eDDA 出入金
     */
    int qryEddaBankTransfer(TrdEddaCashInoutReq req, String addrNo);

    /**
     * 查询签约银行
     */
    int qrySigningBank(String companyNo, String userNo, String addrNo);

    /**
     * 获取eDDA名称列表
     */
    List<String> getEddaNameList(String companyNo, String userNo, String addrNo);

    /**
     * 获取eDDA银行列表
     */
    List<EddaBankBean> getEddaBankList(String companyNo, String userNo, String addrNo);

    /**
     * 获取eDDA银行
     */
    EddaBankBean getEddaBankBean(String companyNo, String userNo, String addrNo, String bankName);

    /**
     * 查询eDDA转账流水
     */
    int qryEddaTransferStatement(String companyNo, String userNo, String addrNo, String startDate, final String endDate);

    /**
     * 获取eDDA出入金记录
     */
    List<EddaCashBean> getEddaCashRecordList(String companyNo, String userNo, String addrNo);

    /**
     * 获取eDDA出入金额度
     */
    EddaCashLimitBean getEddaCashLimitBean(String companyNo, String userNo, String addrNo, String currencyNo);

    /**
     * 获取eDDA授权记录
     */
    List<EddaAuthBean> getEddaReplyRecordList(String companyNo, String userNo, String addrNo);


    /**
     * 发送短信验证码
     */
    int SMSAuthCode(String companyNo, String userNo, String addrNo, String code, char type);

    /**
     * 查询eDDA授权流水
     */
    int qryEddaAuthStatement(String companyNo, String userNo, String addrNo, String startDate, String endDate);

    /**
     * eDDA 授权
     */
    int qryEddaAuth(TrdEddaAuthReq req, String addrNo);

    /**
     * 查询用户eDDA银行
     */
    int qryUserEddaBank(String companyNo, String userNo, String addrNo);

    /**
     * 查询用户分析报告
     */
    int qryUserAnalysisReport(String companyNo, String userNo, String addrNo, String startDate, String endDate);

    /**
     * 获取协议模板内容
     */
    String getEddaAgreementContent(String companyNo, String userNo, String addrNo);

    /**
     * Returns an int, while getEddaAgreementContent above returns the agreement content as a
     * String for the same account strings.
     */
    int getEddaAgreement(String companyNo, String userNo, String addrNo);

    /**
     * 查询监控中心经纪商密钥
     */
    int qryCFMMCBrokerKey(String companyNo, String userNo, String addrNo);


    /**
     * 国密证书查询
     */
    int gmCertQuery(String companyNo, String userNo, String addrNo);

    /**
     * 国密证书延期
     */
    int gmCertDelay(String companyNo, String userNo, String addrNo);

    /**
     * Unlike gmCertQuery and gmCertDelay it takes a certId, so the caller names which certificate
     * the call acts on.
     */
    int gmCertRevoke(String companyNo, String userNo, String addrNo, String certId);


    /**
     * 国密证书重置PIN
     */
    int gmCertResetPin(String companyNo, String userNo, String addrNo, String newPin);
}
