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
 * IProvider.init(Context). Most account queries take the user or account, the password or token,
 * and exchangeNo as explicit arguments on every call, so callers supply the credentials each time.
 */
public interface EsTradeApiServer extends IProvider {

    /**
     * Interface fields are implicitly public static final. This char is therefore a compile-time
     * constant that callers inline, and changing it requires recompiling every class that uses it.
     */
    char TYPE_TRADE_DISPATCHER = 'T';

    /**
     * 登录交易服务
     */
    int tradeLogin(TradeLogin login, String pwd);

    /**
     * 登出交易服务
     */
    int tradeLogout(String user, String password, String exchangeNo);

    /**
     * 返回版本
     */
    String getTradeVersionStr();

    /**
     * 发送交易验证码请求
     */
    int qrySMSAuthCode(String exchangeNo, String account, String token, char billTransValue, String bankName);

    /**
     * 获取交易用户
     */
    TradeLogin getTradeUser(String exchangeNo);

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
    AddrInfo getTradeAddrInfo(String userNo, String encryptPassWord, String exchangeNo);

    /**
     * 获取交易日志文件
     */
    File getTradeLogFile(String fileName, String exchangeNo);

    /**
     * The date is passed as a String, and its format is whatever the implementation parses.
     */
    List<TradeLogInfo> getTradeLogByDate(String user, String exchangeNo, String date);

    /**
     * Takes the same arguments as getTradeLogByDate but has its own method, so callers choose
     * which lookup they want by name.
     */
    List<TradeLogInfo> getTradeLogLastDate(String user, String exchangeNo, String date);

    /**
     * 获取短信验证方式
     */
    TrdSecondCheckCodeInfo getSMSAuthMethod(String userNo, String encryptPassWord, String exchangeNo);

    int verCertificationQry(TradeLogin tradeUser, VerifyIdentityReq verifyIdentityReq);

    int resetPwdPermissionsQry(TradeLogin tradeUser);

    int secondCertificationQry(TradeLogin tradeUser, CertificationSecondReq certificationSecondReq);

    int qryTransBank(String user, String password, String exchangeNo);

    int bankTransfer(BankTransferReq bankTransferReq);

    int qryBankTransfer(String accountNo, String password, String exchangeNo);

    int modifyTradePassword(String password, String encryptPassWord, String confirmInput, String oldPassword, String newPassword);

    int modifyMoneyPassword(String password, String encryptPassword, String confirmInput, String oldPassword, String newPassword, String type);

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

    int coverTradeOrder(InsertOrder insertOrder);

    /**
     * 云套利下单
     */
    int setCloudArbitrageOrder(CloudArbitrageInsertOrder insertOrder);

    /**
     * Direction and open flag are single chars passed through as given. The result is an int
     * count, not a status object.
     */
    int getContractOrderNum(String password, String encryptPassWord, String exchangeNo, String contactNo, char tradeDirection, char openFlag);

    /**
     * 获取合约信息
     */
    List<TrdContractInfoData> getContractInfoData(String user, String password, String exchangeNo);

    int resumeTradeOrder(OrderData orderData);

    int suspendTradeOrder(OrderData order);

    /**
     * Resume, suspend and delete all take an existing OrderData rather than an InsertOrder. They
     * act on orders already known to the implementation.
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
    List<OrderData> getStopLossOrderByOrder(String user, String password, String exchangeNo, String orderNo, char type);

    int cancelCloudArbitrageOrder(String user, String password, String exchangeNo, String cloudCommodityNo);

    /**
     * 修改订单
     */
    int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty);

    /**
     * 修改云套利订单
     */
    int modifyCloudArbitrageOrder(CloudArbitrageInsertOrder tradeOrder, String cloudCommodityNoFormula);

    /**
     * 锁单
     */
    int lockOrder(InsertOrder order, BigInteger qty);

    /**
     * 获取可锁数量
     */
    BigInteger[] getLockQty(String user, String password, String exchangeNo, String searchCommodityNo);

    /**
     * 获取可用数量
     */
    AvailableQty getAvailableQty(Contract commodity, char dir,
                                 char orderFlag, String exchangeNo, String accountNo, String orderPrice);

    /**
     * 获取品种数量
     */
    CommodityQty getCommodityQty(String user, String password, String exchangeNo, String commodityNo);

    /**
     * 获取币种汇率
     */
    double getCurrencyRate(String user, String password, String exchangeNo, String currencyNo);

    /**
     * 获取手续费参数
     */
    FeeParam getFeeParam(String accountNo, String token, String exchangeNo,
                         String contractNo, char transDirection);

    /**
     * 获取交易费用参数
     */
    SASXParam getSASXParam(String accountNo, String token, String exchangeNo,
                           String contractNo);

    /**
     * 获取保证金参数
     */
    DepositParam getDepositParam(String accountNo, String token,
                                 String exchangeNo, String contractNo,
                                 char orderDirection, char openCoverFlag);

    /**
     * 查询成交回报信息
     */
    List<MatchData> getMatchData(String dateStr, String exchangeNo, String password);

    /**
     * 查询报单回报信息
     */
    List<OrderData> getOrderData(String user, String encryptPassWord, String date, boolean immediately, String tradeData);

    /**
     * 获取挂单数据
     */
    List<OrderData> getPutOrderData(String dateStr, String exchangeNo, String password);


    /**
     * 获取持仓信息
     */
    List<PositionData> getPositionData(String dateStr, String exchangeNo, String password);

    /**
     * Returns a list of PositionData like getPositionData, but it is keyed by user and encrypted
     * password instead of by a date string.
     */
    List<PositionData> getSumPositionData(String user, String encryptPassWord, String exchangeNo);

    /**
     * The date range is given as two strings, and qryFlag is a single char passed through
     * unchanged.
     */
    List<OrderData> getHisStrategyOrder(String user, String encryptPassWord, String startDate, String endDate, char qryFlag);

    List<MoneyData> getMoneyData(String user, String password, String date);

    /**
     * 获取交易日
     */
    String[] getTradeDate(String user, String password, String exchangeNo);

    /**
     * 交易相关接口
     */

    /**
     * 获取云端地址
     */
    AddrInfo getCloudAddrInfo(String user, String encryptPassWord, String exchangeNo);

    /**
     * 获取分析报告状态
     */
    char getAnalysisReportState(String dateStr, String exchangeNo, String user, String password);

    /**
     * 查询用户信任设备
     */
    int qryUserTrustDevice(String user, String password, String exchangeNo);

    /**
     * 添加用户信任设备
     */
    int addUserTrustDevice(String user, String password, String exchangeNo, UserTrustDevice userTrustDevice);

    /**
     * 获取账户支持的后台功能
     */
    boolean backSupportFunction(String user, String password, String exchangeNo, int function);

    /**
     * 移除用户信任设备
     */
    int removeUserTrustDevice(String user, String password, String exchangeNo, UserTrustDevice userTrustDevice);

    /**
     * The parameters arrive in the order account, token, username, then the parameter object. This
     * differs from the user, password, exchangeNo order used elsewhere, so check argument order at
     * call sites.
     */
    int getOpenCoverCount(String account, String token, String username, CalOpenCoverParam paramReq);

    int billConfirm(String accountNo, String password, String exchangeNo);

    int queryBill(String accountNo, String password, String startDateStr, String endDateStr, char transDirection);

    /**
     * 查询历史策略单
     */
    int qryHisStrategyOrder(String user, String password, String startDateStr, String endDateStr, String commodityNo);

    /**
     * 查询风控后台总持仓
     */
    int qryRiskTotalPosition(String user, String password, String exchangeNo);

    /**
     * 查询风控后台轧差品种
     */
    int qryRiskSettleCommodity(String accountNo, String password, String exchangeNo);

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
    int qryCloudArbitrageMappingData(String accountNo, String password, String exchangeNo);

    /**
     * 获取云套利订单列表
     */
    List<CloudArbitrageOrderData> getCloudArbitrageOrderDataList(String accountNo, String password, String exchangeNo);

    /**
     * 获取云套利订单
     */
    CloudArbitrageOrderData getCloudArbitrageOrderData(String accountNo, String password, String exchangeNo, String no);

    /**
     * 获取云套利映射错误订单
     */
    List<Integer> getCloudArbitrageMappingErrOrderDataList(String accountNo, String password, String exchangeNo, String date);

    /**
     * 获取云套利映射订单
     */
    List<OrderData> getCloudArbitrageMappingOrderDataList(String accountNo, String password, String exchangeNo, String date);

    /**
     * 查询eDDA银行信息
     */
    int qryEddaBankInfo(String accountNo, String password, String exchangeNo);

    /**
     * eDDA 出入金
     */
    int qryEddaBankTransfer(TrdEddaCashInoutReq req, String password);

    /**
     * 查询签约银行
     */
    int qrySigningBank(String accountNo, String password, String exchangeNo);

    /**
     * 获取eDDA名称列表
     */
    List<String> getEddaNameList(String accountNo, String password, String exchangeNo);

    /**
     * 获取eDDA银行列表
     */
    List<EddaBankBean> getEddaBankList(String accountNo, String password, String exchangeNo);

    /**
     * 获取eDDA银行
     */
    EddaBankBean getEddaBankBean(String accountNo, String password, String bankCod, String exchangeNo);

    /**
     * 查询eDDA转账流水
     */
    int qryEddaTransferStatement(String accountNo, String password, String bankCod, String exchangeNo, final String cash);

    /**
     * 获取eDDA出入金记录
     */
    List<EddaCashBean> getEddaCashRecordList(String accountNo, String token, String bankCod);

    /**
     * 获取eDDA出入金额度
     */
    EddaCashLimitBean getEddaCashLimitBean(String accountNo, String password, String bankCod, String userNo);

    /**
     * 获取eDDA授权记录
     */
    List<EddaAuthBean> getEddaReplyRecordList(String accountNo, String password, String userNo);


    /**
     * 发送短信验证码
     */
    int SMSAuthCode(String accountNo, String password, String bankCod, String userNo, char result);

    /**
     * 查询eDDA授权流水
     */
    int qryEddaAuthStatement(String accountNo, String password, String bankCod, String exchangeNo, String cAvailable);

    /**
     * eDDA 授权
     */
    int qryEddaAuth(TrdEddaAuthReq req, String token);

    /**
     * 查询用户eDDA银行
     */
    int qryUserEddaBank(String accountNo, String password, String exchangeNo);

    /**
     * 查询用户分析报告
     */
    int qryUserAnalysisReport(String accountNo, String password, String exchangeNo, String bankCode, String cAvailable);

    /**
     * 获取协议模板内容
     */
    String getEddaAgreementContent(String userNo, String token, String bankCode);

    /**
     * Returns an int, while getEddaAgreementContent with the same arguments returns the content as
     * a String.
     */
    int getEddaAgreement(String userNo, String token, String bankCode);

    /**
     * 查询监控中心经纪商密钥
     */
    int qryCFMMCBrokerKey(String userNo, String token, String token1);


    /**
     * 国密证书查询
     */
    int gmCertQuery(String userNo, String token, String bankCode);

    /**
     * 国密证书延期
     */
    int gmCertDelay(String userNo, String token, String bankCode);

    /**
     * Unlike the other certificate calls, this one takes a certCode and a reasonCode in place of a
     * bankCode.
     */
    int gmCertRevoke(String userNo, String token, String certCode, String reasonCode);


    /**
     * 国密证书重置PIN
     */
    int gmCertResetPin(String certCode, String password, String token, String bankCode);
}
