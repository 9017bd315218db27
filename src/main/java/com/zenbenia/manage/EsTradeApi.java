package com.zenbenia.manage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.quote.Contract;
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
import com.zenbenia.data.component.server.EsTradeApiServer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static facade over the trade server, fetched from EsBaseApi on every call. Account arguments
 * are companyNo, userNo, addrNo in that order unless a method says otherwise. When the server is
 * absent, int calls return -100 and lookups return null, an empty list or false.
 */
public class EsTradeApi {

    /**
     * 交易地址：包配置 CloudArr 中键为 公司号_地址号 的地址列表（与 AppDataStore.getExtraArray 同一键）的第一项
     */
    public static AddrInfo getTradeAddress(String companyNo, String addrNo) {
        Map<String, Object> cloudArr = AppDataStore.InstanceHolder.INSTANCE.extraData;
        if (cloudArr == null || !(cloudArr.get(companyNo + "_" + addrNo) instanceof JSONArray)) {
            return null;
        }
        JSONArray addresses = (JSONArray) cloudArr.get(companyNo + "_" + addrNo);
        if (addresses.isEmpty()) {
            return null;
        }
        JSONObject json = addresses.getJSONObject(0);
        AddrInfo info = new AddrInfo(json.getString("IP"), json.getIntValue("Port"));
        info.setCompanyNo(companyNo);
        info.setAddrNo(addrNo);
        info.setName(json.getString("AddrCHS"));
        return info;
    }

    public static TradeLogin getTradeLoginInfo(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getTradeUser(companyNo + "#" + userNo + "#" + addrNo);
    }

    /**
     * 参数顺序为 addrNo, companyNo, userNo
     */
    public static AddrInfo getCloudAddrInfo(String addrNo, String companyNo, String userNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getCloudAddrInfo(companyNo, userNo, addrNo);
    }

    /**
     * 参数顺序为 addrNo, companyNo, userNo
     */
    public static int tradeLogout(String addrNo, String companyNo, String userNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.tradeLogout(companyNo, userNo, addrNo);
    }

    /**
     * 参数顺序为 userNo, companyNo, addrNo
     */
    public static String[] getTradeDate(String userNo, String companyNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getTradeDate(companyNo, userNo, addrNo);
    }

    /**
     * 合约某方向（及投保）的持仓手数
     */
    public static int getOrderNum(String companyNo, String userNo, String addrNo, Contract contract, char direct, char hedge) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null || contract == null) {
            return 0;
        }
        return service.getContractOrderNum(companyNo, userNo, addrNo, contract.getContractNo(), direct, hedge);
    }

    /**
     * 合约某方向的合计持仓，hedge 为 '\0' 时不区分投保
     */
    public static PositionData getContractPositionData(String companyNo, String userNo, String addrNo, Contract contract, char direct, char hedge) {
        if (contract == null) {
            return null;
        }
        for (PositionData data : getSumPositionData(companyNo, userNo, addrNo)) {
            if (contract.getContractNo().equals(data.getContractNo()) && data.getDirect() == direct
                    && (hedge == '\0' || data.getHedge() == hedge)) {
                return data;
            }
        }
        return null;
    }

    public static int setCloudArbitrageTradeOrder(CloudArbitrageInsertOrder order) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.setCloudArbitrageOrder(order);
    }

    public static boolean checkProtocolVersionSupport(String companyNo, String userNo, String addrNo, int version) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return false;
        }
        return service.backSupportFunction(companyNo, userNo, addrNo, version);
    }

    public static List<Integer> getCloudArbitrageMappingErrOrderDataList(String companyNo, String userNo, String addrNo, String orderNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getCloudArbitrageMappingErrOrderDataList(companyNo, userNo, addrNo, orderNo);
    }

    public static int gmCertQuery(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.gmCertQuery(companyNo, userNo, addrNo);
    }

    public static int gmCertDelay(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.gmCertDelay(companyNo, userNo, addrNo);
    }

    public static int gmCertRevoke(String companyNo, String userNo, String addrNo, String certId) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.gmCertRevoke(companyNo, userNo, addrNo, certId);
    }

    public static int gmCertResetPin(String companyNo, String userNo, String addrNo, String newPin) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.gmCertResetPin(companyNo, userNo, addrNo, newPin);
    }

    public static int coverTradeOrder(InsertOrder insertOrder) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.coverTradeOrder(insertOrder);
    }

    public static AvailableQty getAvailableQty(Contract commodity, char dir, char orderFlag, String exchangeNo, String accountNo, String orderPrice) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getAvailableQty(commodity, dir, orderFlag, exchangeNo, accountNo, orderPrice);
    }

    public static List<OrderData> getStopLossOrderByOrder(String user, String password, String exchangeNo, String orderNo, char type) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getStopLossOrderByOrder(user, password, exchangeNo, orderNo, type);
    }

    public static int writeTradeLog(TradeLog tradeLog) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.writeTradeLog(tradeLog);
    }

    public static int openTradeOrder(InsertOrder insertOrder) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.openTradeOrder(insertOrder);
    }

    public static int deleteTradeOrder(OrderData orderData) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.deleteTradeOrder(orderData);
    }

    public static List<MoneyData> getMoneyData(String user, String password, String date) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getMoneyData(user, password, date);
    }

    public static int tradeLogin(TradeLogin login, String pwd) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.tradeLogin(login, pwd);
    }

    public static int qryUserAnalysisReport(String accountNo, String password, String exchangeNo, String bankCode, String cAvailable) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryUserAnalysisReport(accountNo, password, exchangeNo, bankCode, cAvailable);
    }

    public static List<PositionData> getSumPositionData(String user, String encryptPassWord, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getSumPositionData(user, encryptPassWord, exchangeNo);
    }

    public static List<OrderData> getOrderData(String user, String encryptPassWord, String date, boolean immediately, String tradeData) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getOrderData(user, encryptPassWord, date, immediately, tradeData);
    }

    public static int qryUserTrustDevice(String user, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryUserTrustDevice(user, password, exchangeNo);
    }

    public static int openWithStopLossOrder(InsertOrder insertOrder, InsertOrder orderProfit, InsertOrder orderLoss, InsertOrder orderFloatStop) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.openWithStopLossOrder(insertOrder, orderProfit, orderLoss, orderFloatStop);
    }

    public static int modifyStopLossOrder(OrderData oldOrder, double newPrice, BigInteger newQty, InsertOrder orderProfit, InsertOrder orderLoss, InsertOrder orderFloatStop) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.modifyStopLossOrder(oldOrder, newPrice, newQty, orderProfit, orderLoss, orderFloatStop);
    }

    public static int secondCertificationQry(TradeLogin tradeUser, CertificationSecondReq certificationSecondReq) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.secondCertificationQry(tradeUser, certificationSecondReq);
    }

    public static int modifyTradePassword(String password, String encryptPassWord, String confirmInput, String oldPassword, String newPassword) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.modifyTradePassword(password, encryptPassWord, confirmInput, oldPassword, newPassword);
    }

    public static int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.modifyTradeOrder(oldOrder, newPrice, newQty);
    }

    public static List<OrderData> getPutOrderData(String dateStr, String exchangeNo, String password) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getPutOrderData(dateStr, exchangeNo, password);
    }

    public static BigInteger[] getLockQty(String user, String password, String exchangeNo, String searchCommodityNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getLockQty(user, password, exchangeNo, searchCommodityNo);
    }

    public static List<OrderData> getHisStrategyOrder(String user, String encryptPassWord, String startDate, String endDate, char qryFlag) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getHisStrategyOrder(user, encryptPassWord, startDate, endDate, qryFlag);
    }

    public static DepositParam getDepositParam(String accountNo, String token, String exchangeNo, String contractNo, char orderDirection, char openCoverFlag) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getDepositParam(accountNo, token, exchangeNo, contractNo, orderDirection, openCoverFlag);
    }

    public static List<OrderData> getCloudArbitrageMappingOrderDataList(String accountNo, String password, String exchangeNo, String date) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getCloudArbitrageMappingOrderDataList(accountNo, password, exchangeNo, date);
    }

    public static int cancelCloudArbitrageOrder(String user, String password, String exchangeNo, String cloudCommodityNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.cancelCloudArbitrageOrder(user, password, exchangeNo, cloudCommodityNo);
    }

    public static int verCertificationQry(TradeLogin tradeUser, VerifyIdentityReq verifyIdentityReq) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.verCertificationQry(tradeUser, verifyIdentityReq);
    }

    public static int suspendTradeOrder(OrderData order) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.suspendTradeOrder(order);
    }

    public static int resumeTradeOrder(OrderData orderData) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.resumeTradeOrder(orderData);
    }

    public static int removeUserTrustDevice(String user, String password, String exchangeNo, UserTrustDevice userTrustDevice) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.removeUserTrustDevice(user, password, exchangeNo, userTrustDevice);
    }

    public static int qryUserEddaBank(String accountNo, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryUserEddaBank(accountNo, password, exchangeNo);
    }

    public static int qrySMSAuthCode(String exchangeNo, String account, String token, char billTransValue, String bankName) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qrySMSAuthCode(exchangeNo, account, token, billTransValue, bankName);
    }

    public static int qryRiskTotalPosition(String user, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryRiskTotalPosition(user, password, exchangeNo);
    }

    public static int qryRiskSettleCommodity(String accountNo, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryRiskSettleCommodity(accountNo, password, exchangeNo);
    }

    public static int qryEddaTransferStatement(String accountNo, String password, String bankCod, String exchangeNo, String cash) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryEddaTransferStatement(accountNo, password, bankCod, exchangeNo, cash);
    }

    public static int qryEddaBankTransfer(TrdEddaCashInoutReq req, String password) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryEddaBankTransfer(req, password);
    }

    public static int qryEddaAuthStatement(String accountNo, String password, String bankCod, String exchangeNo, String cAvailable) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryEddaAuthStatement(accountNo, password, bankCod, exchangeNo, cAvailable);
    }

    public static int qryEddaAuth(TrdEddaAuthReq req, String token) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryEddaAuth(req, token);
    }

    public static int qryCloudArbitrageMappingData(String accountNo, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryCloudArbitrageMappingData(accountNo, password, exchangeNo);
    }

    public static int qryCFMMCBrokerKey(String userNo, String token, String token1) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryCFMMCBrokerKey(userNo, token, token1);
    }

    public static int modifyMoneyPassword(String password, String encryptPassword, String confirmInput, String oldPassword, String newPassword, String type) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.modifyMoneyPassword(password, encryptPassword, confirmInput, oldPassword, newPassword, type);
    }

    public static int modifyCloudArbitrageOrder(CloudArbitrageInsertOrder tradeOrder, String cloudCommodityNoFormula) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.modifyCloudArbitrageOrder(tradeOrder, cloudCommodityNoFormula);
    }

    public static int lockOrder(InsertOrder order, BigInteger qty) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.lockOrder(order, qty);
    }

    public static List<TradeLogInfo> getTradeLogLastDate(String user, String exchangeNo, String date) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getTradeLogLastDate(user, exchangeNo, date);
    }

    public static List<TradeLogInfo> getTradeLogByDate(String user, String exchangeNo, String date) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getTradeLogByDate(user, exchangeNo, date);
    }

    public static TrdSecondCheckCodeInfo getSMSAuthMethod(String userNo, String encryptPassWord, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getSMSAuthMethod(userNo, encryptPassWord, exchangeNo);
    }

    public static List<PositionData> getPositionData(String dateStr, String exchangeNo, String password) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getPositionData(dateStr, exchangeNo, password);
    }

    public static List<MatchData> getMatchData(String dateStr, String exchangeNo, String password) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getMatchData(dateStr, exchangeNo, password);
    }

    public static List<EddaAuthBean> getEddaReplyRecordList(String accountNo, String password, String userNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getEddaReplyRecordList(accountNo, password, userNo);
    }

    public static List<String> getEddaNameList(String accountNo, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getEddaNameList(accountNo, password, exchangeNo);
    }

    public static List<EddaCashBean> getEddaCashRecordList(String accountNo, String token, String bankCod) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getEddaCashRecordList(accountNo, token, bankCod);
    }

    public static EddaCashLimitBean getEddaCashLimitBean(String accountNo, String password, String bankCod, String userNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getEddaCashLimitBean(accountNo, password, bankCod, userNo);
    }

    public static List<EddaBankBean> getEddaBankList(String accountNo, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getEddaBankList(accountNo, password, exchangeNo);
    }

    public static EddaBankBean getEddaBankBean(String accountNo, String password, String bankCod, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getEddaBankBean(accountNo, password, bankCod, exchangeNo);
    }

    public static String getEddaAgreementContent(String userNo, String token, String bankCode) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getEddaAgreementContent(userNo, token, bankCode);
    }

    public static int getEddaAgreement(String userNo, String token, String bankCode) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.getEddaAgreement(userNo, token, bankCode);
    }

    public static List<CloudArbitrageOrderData> getCloudArbitrageOrderDataList(String accountNo, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getCloudArbitrageOrderDataList(accountNo, password, exchangeNo);
    }

    public static CloudArbitrageOrderData getCloudArbitrageOrderData(String accountNo, String password, String exchangeNo, String no) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        return service.getCloudArbitrageOrderData(accountNo, password, exchangeNo, no);
    }

    public static int billConfirm(String accountNo, String password, String exchangeNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.billConfirm(accountNo, password, exchangeNo);
    }

    public static int addUserTrustDevice(String user, String password, String exchangeNo, UserTrustDevice userTrustDevice) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.addUserTrustDevice(user, password, exchangeNo, userTrustDevice);
    }

    /**
     * 包配置中的交易公司及地址类型
     */
    public static List<CloudTradeCompany> getCloudTradeCompanyList() {
        List<CloudTradeCompany> companies = AppDataStore.InstanceHolder.INSTANCE.cloudTradeCompanies;
        return companies == null ? new ArrayList<>() : new ArrayList<>(companies);
    }

    public static List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrNo, String orderNo) {
        return getStopLossOrderByOrder(companyNo, userNo, addrNo, orderNo, '\0');
    }

    /**
     * maxSubQty 为拆单的每笔上限，替身交易服务不拆单
     */
    public static int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty, BigInteger maxSubQty) {
        return modifyTradeOrder(oldOrder, newPrice, newQty);
    }

    public static int SMSAuthCode(String companyNo, String userNo, String addrNo, String code, char type) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.SMSAuthCode(companyNo, userNo, addrNo, code, type);
    }

    public static int resetPwdPermissionsQry(TradeLogin tradeUser) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.resetPwdPermissionsQry(tradeUser);
    }
}
