/*
 * Most calls here look up the trade service from EsBaseApi at call time and forward their
 * arguments to it, so no service reference is kept between calls. A few methods do their own work
 * instead. getTradeAddress and getCloudTradeCompanyList read package data that
 * TencentPackageManager stores in AppDataStore, and getContractPositionData filters the summed
 * position list. Two overloads fill in or drop an argument before delegating, and a few methods
 * take the account triple in a different order and reorder it before forwarding.
 */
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
        // extraData is the CloudArr object that TencentPackageManager stores unchanged. It stays
        // null until a package file has been parsed, and until then this method returns null.
        Map<String, Object> cloudArr = AppDataStore.InstanceHolder.INSTANCE.extraData;
        // The key joins the two numbers with an underscore, so companyNo "C1" and addrNo "A2" look
        // up "C1_A2". A missing key or a value that is not an array gives null.
        if (cloudArr == null || !(cloudArr.get(companyNo + "_" + addrNo) instanceof JSONArray)) {
            return null;
        }
        JSONArray addresses = (JSONArray) cloudArr.get(companyNo + "_" + addrNo);
        if (addresses.isEmpty()) {
            return null;
        }
        // Only the first entry is used, even when the array lists several addresses.
        JSONObject json = addresses.getJSONObject(0);
        AddrInfo info = new AddrInfo(json.getString("IP"), json.getIntValue("Port"));
        info.setCompanyNo(companyNo);
        info.setAddrNo(addrNo);
        // The name always comes from AddrCHS, whatever language the package data was loaded with.
        info.setName(json.getString("AddrCHS"));
        return info;
    }

    public static TradeLogin getTradeLoginInfo(String companyNo, String userNo, String addrNo) {
        // The service is fetched fresh on each call, so a server that becomes available later is
        // used by the next call.
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        // The service finds users by one key that joins the three numbers with '#', so C1, U1, A2
        // becomes "C1#U1#A2".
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
        // The arguments are put back in companyNo, userNo, addrNo order for the service, so
        // callers must pass addrNo first here.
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
        // The arguments are reordered the same way as in getCloudAddrInfo before forwarding.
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
        // userNo and companyNo swap places here. The service receives companyNo, userNo, addrNo.
        return service.getTradeDate(companyNo, userNo, addrNo);
    }

    /**
     * 合约某方向（及投保）的持仓手数
     */
    public static int getOrderNum(String companyNo, String userNo, String addrNo, Contract contract, char direct, char hedge) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        // This returns 0 rather than -100 when the server or the contract is missing, so the
        // result looks the same as a zero count.
        if (service == null || contract == null) {
            return 0;
        }
        // Only the contract number is sent, not the Contract object.
        return service.getContractOrderNum(companyNo, userNo, addrNo, contract.getContractNo(), direct, hedge);
    }

    /**
     * 合约某方向的合计持仓，hedge 为 '\0' 时不区分投保
     */
    public static PositionData getContractPositionData(String companyNo, String userNo, String addrNo, Contract contract, char direct, char hedge) {
        if (contract == null) {
            return null;
        }
        // Scans the summed positions in list order and returns the first entry whose contract
        // number and direction match. When no server is present the list is empty, so the result
        // is null.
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
        // Only the order object is passed. No account numbers are given as separate arguments.
        return service.setCloudArbitrageOrder(order);
    }

    public static boolean checkProtocolVersionSupport(String companyNo, String userNo, String addrNo, int version) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return false;
        }
        // Returns false both when no server is present and when the server reports the version as
        // unsupported.
        return service.backSupportFunction(companyNo, userNo, addrNo, version);
    }

    public static List<Integer> getCloudArbitrageMappingErrOrderDataList(String companyNo, String userNo, String addrNo, String orderNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // A missing server gives a new empty list. Otherwise the service's list is returned
        // directly, without copying here.
        return service.getCloudArbitrageMappingErrOrderDataList(companyNo, userNo, addrNo, orderNo);
    }

    /**
     * The four gm certificate calls each forward the account triple, plus certId or newPin where
     * the method takes one.
     */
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
        // The whole InsertOrder is the only argument. No account triple is passed separately.
        return service.coverTradeOrder(insertOrder);
    }

    public static AvailableQty getAvailableQty(Contract contract, char dir, char hedge, String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        // Takes the contract before the account numbers and forwards the Contract object whole,
        // unlike getOrderNum, which sends only its number.
        return service.getAvailableQty(contract, dir, hedge, companyNo, userNo, addrNo);
    }

    public static List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrNo, String orderNo, char type) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // type is forwarded as given. The four-argument overload further down passes '\0'.
        return service.getStopLossOrderByOrder(companyNo, userNo, addrNo, orderNo, type);
    }

    public static int writeTradeLog(TradeLog tradeLog) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Takes a TradeLog object only. The log readers, getTradeLogLastDate and
        // getTradeLogByDate, are keyed by company, user and date.
        return service.writeTradeLog(tradeLog);
    }

    public static int openTradeOrder(InsertOrder insertOrder) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // As with coverTradeOrder, the whole InsertOrder is the only argument.
        return service.openTradeOrder(insertOrder);
    }

    public static int deleteTradeOrder(OrderData orderData) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Takes the existing OrderData object, as do modifyTradeOrder, suspendTradeOrder and
        // resumeTradeOrder.
        return service.deleteTradeOrder(orderData);
    }

    public static List<MoneyData> getMoneyData(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // An empty list here can mean either no server or no money data, and the two cases look
        // alike to the caller.
        return service.getMoneyData(companyNo, userNo, addrNo);
    }

    public static int tradeLogin(TradeLogin login, String pwd) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // pwd is passed beside the TradeLogin object rather than set on it, and is forwarded
        // unchanged.
        return service.tradeLogin(login, pwd);
    }

    public static int qryUserAnalysisReport(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // startDate and endDate are forwarded as strings, with no format check here.
        return service.qryUserAnalysisReport(companyNo, userNo, addrNo, startDate, endDate);
    }

    public static List<PositionData> getSumPositionData(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // getContractPositionData filters this list, so its element order decides which match that
        // method returns.
        return service.getSumPositionData(companyNo, userNo, addrNo);
    }

    public static List<OrderData> getOrderData(String companyNo, String userNo, String addrNo, boolean immediately, String tradeDate) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // immediately and tradeDate are passed straight through, and their effect is decided by
        // the service.
        return service.getOrderData(companyNo, userNo, addrNo, immediately, tradeDate);
    }

    public static int qryUserTrustDevice(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Takes only the account triple. addUserTrustDevice and removeUserTrustDevice also take a
        // device object.
        return service.qryUserTrustDevice(companyNo, userNo, addrNo);
    }

    public static int openWithStopLossOrder(InsertOrder insertOrder, InsertOrder orderProfit, InsertOrder orderLoss, InsertOrder orderFloatStop) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // All four orders are forwarded in the same positions, and nothing here checks whether any
        // of them is null.
        return service.openWithStopLossOrder(insertOrder, orderProfit, orderLoss, orderFloatStop);
    }

    public static int modifyStopLossOrder(OrderData oldOrder, double newPrice, BigInteger newQty, InsertOrder orderProfit, InsertOrder orderLoss, InsertOrder orderFloatStop) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Takes the same price and quantity arguments as the three-argument modifyTradeOrder, plus
        // the three attached orders in the same order as openWithStopLossOrder.
        return service.modifyStopLossOrder(oldOrder, newPrice, newQty, orderProfit, orderLoss, orderFloatStop);
    }

    public static int secondCertificationQry(TradeLogin tradeUser, CertificationSecondReq certificationSecondReq) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Takes a TradeLogin object instead of the account triple, as do verCertificationQry and
        // resetPwdPermissionsQry.
        return service.secondCertificationQry(tradeUser, certificationSecondReq);
    }

    public static int modifyTradePassword(String companyNo, String userNo, String addrNo, String oldPassword, String newPassword) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Both passwords are forwarded as plain strings.
        return service.modifyTradePassword(companyNo, userNo, addrNo, oldPassword, newPassword);
    }

    public static int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // newQty is a BigInteger. The four-argument overload further down routes here and drops
        // its extra argument.
        return service.modifyTradeOrder(oldOrder, newPrice, newQty);
    }

    public static List<OrderData> getPutOrderData(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getPutOrderData(companyNo, userNo, addrNo);
    }

    public static BigInteger[] getLockQty(String companyNo, String userNo, String addrNo, String contractNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            // Returns null rather than an empty array when no server is present, so callers must
            // check before indexing.
            return null;
        }
        return service.getLockQty(companyNo, userNo, addrNo, contractNo);
    }

    public static List<OrderData> getHisStrategyOrder(String companyNo, String userNo, String addrNo, String orderNo, char strategyType) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // strategyType is forwarded as a char together with orderNo.
        return service.getHisStrategyOrder(companyNo, userNo, addrNo, orderNo, strategyType);
    }

    public static DepositParam getDepositParam(String companyNo, String userNo, String addrNo, String contractNo, char orderDirection, char hedge) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        // Takes a contract number string, unlike getAvailableQty, which takes a Contract.
        return service.getDepositParam(companyNo, userNo, addrNo, contractNo, orderDirection, hedge);
    }

    public static List<OrderData> getCloudArbitrageMappingOrderDataList(String companyNo, String userNo, String addrNo, String sOrderNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // Looks up by sOrderNo. The same argument names the order in cancelCloudArbitrageOrder,
        // modifyCloudArbitrageOrder and getCloudArbitrageOrderData.
        return service.getCloudArbitrageMappingOrderDataList(companyNo, userNo, addrNo, sOrderNo);
    }

    public static int cancelCloudArbitrageOrder(String companyNo, String userNo, String addrNo, String sOrderNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.cancelCloudArbitrageOrder(companyNo, userNo, addrNo, sOrderNo);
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

    public static int removeUserTrustDevice(String companyNo, String userNo, String addrNo, UserTrustDevice device) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // The device object is forwarded together with the account triple. addUserTrustDevice
        // takes the same arguments.
        return service.removeUserTrustDevice(companyNo, userNo, addrNo, device);
    }

    public static int qryUserEddaBank(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Returns only a status int. The EDDA lookups further down, such as getEddaBankList and
        // getEddaBankBean, return data objects instead.
        return service.qryUserEddaBank(companyNo, userNo, addrNo);
    }

    public static int qrySMSAuthCode(String companyNo, String userNo, String addrNo, char billTransValue, String phone) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // billTransValue is a char and phone a string, and both are forwarded without checks.
        return service.qrySMSAuthCode(companyNo, userNo, addrNo, billTransValue, phone);
    }

    public static int qryRiskTotalPosition(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // qryRiskTotalPosition and qryRiskSettleCommodity take only the account triple.
        return service.qryRiskTotalPosition(companyNo, userNo, addrNo);
    }

    public static int qryRiskSettleCommodity(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryRiskSettleCommodity(companyNo, userNo, addrNo);
    }

    public static int qryEddaTransferStatement(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Takes the same date-range arguments as qryUserAnalysisReport and qryEddaAuthStatement.
        return service.qryEddaTransferStatement(companyNo, userNo, addrNo, startDate, endDate);
    }

    public static int qryEddaBankTransfer(TrdEddaCashInoutReq req, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Only addrNo is passed beside the request object. Company and user numbers are not
        // separate arguments here.
        return service.qryEddaBankTransfer(req, addrNo);
    }

    public static int qryEddaAuthStatement(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryEddaAuthStatement(companyNo, userNo, addrNo, startDate, endDate);
    }

    public static int qryEddaAuth(TrdEddaAuthReq req, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // Takes the same arguments as qryEddaBankTransfer: a request object plus addrNo.
        return service.qryEddaAuth(req, addrNo);
    }

    public static int qryCloudArbitrageMappingData(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryCloudArbitrageMappingData(companyNo, userNo, addrNo);
    }

    public static int qryCFMMCBrokerKey(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryCFMMCBrokerKey(companyNo, userNo, addrNo);
    }

    public static int modifyMoneyPassword(String companyNo, String userNo, String addrNo, String currencyNo, String oldPassword, String newPassword) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // currencyNo comes between the account triple and the passwords.
        return service.modifyMoneyPassword(companyNo, userNo, addrNo, currencyNo, oldPassword, newPassword);
    }

    public static int modifyCloudArbitrageOrder(CloudArbitrageInsertOrder tradeOrder, String sOrderNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // The existing order is named by sOrderNo, which is passed after the new order object.
        return service.modifyCloudArbitrageOrder(tradeOrder, sOrderNo);
    }

    public static int lockOrder(InsertOrder order, BigInteger qty) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // qty is passed apart from the order. getLockQty takes a contract number instead.
        return service.lockOrder(order, qty);
    }

    public static List<TradeLogInfo> getTradeLogLastDate(String companyNo, String userNo, String date) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // There is no addrNo here. The log calls are keyed by company, user and date only.
        return service.getTradeLogLastDate(companyNo, userNo, date);
    }

    public static List<TradeLogInfo> getTradeLogByDate(String companyNo, String userNo, String date) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getTradeLogByDate(companyNo, userNo, date);
    }

    public static TrdSecondCheckCodeInfo getSMSAuthMethod(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        // Returns null when no server is present.
        return service.getSMSAuthMethod(companyNo, userNo, addrNo);
    }

    public static List<PositionData> getPositionData(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // Unlike getSumPositionData, this list is not read by getContractPositionData.
        return service.getPositionData(companyNo, userNo, addrNo);
    }

    public static List<MatchData> getMatchData(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getMatchData(companyNo, userNo, addrNo);
    }

    public static List<EddaAuthBean> getEddaReplyRecordList(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getEddaReplyRecordList(companyNo, userNo, addrNo);
    }

    public static List<String> getEddaNameList(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getEddaNameList(companyNo, userNo, addrNo);
    }

    public static List<EddaCashBean> getEddaCashRecordList(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getEddaCashRecordList(companyNo, userNo, addrNo);
    }

    public static EddaCashLimitBean getEddaCashLimitBean(String companyNo, String userNo, String addrNo, String currencyNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        // currencyNo is forwarded as the fourth argument. The result is null when no server is
        // present.
        return service.getEddaCashLimitBean(companyNo, userNo, addrNo, currencyNo);
    }

    public static List<EddaBankBean> getEddaBankList(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getEddaBankList(companyNo, userNo, addrNo);
    }

    public static EddaBankBean getEddaBankBean(String companyNo, String userNo, String addrNo, String bankName) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        // The bank is selected by bankName, and the result is null when no server is present.
        return service.getEddaBankBean(companyNo, userNo, addrNo, bankName);
    }

    public static String getEddaAgreementContent(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        // Returns text, or null without a server, while getEddaAgreement just below returns an int
        // status.
        return service.getEddaAgreementContent(companyNo, userNo, addrNo);
    }

    public static int getEddaAgreement(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.getEddaAgreement(companyNo, userNo, addrNo);
    }

    public static List<CloudArbitrageOrderData> getCloudArbitrageOrderDataList(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        return service.getCloudArbitrageOrderDataList(companyNo, userNo, addrNo);
    }

    public static CloudArbitrageOrderData getCloudArbitrageOrderData(String companyNo, String userNo, String addrNo, String sOrderNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return null;
        }
        // A single-order lookup by sOrderNo. It is null when no server is present.
        return service.getCloudArbitrageOrderData(companyNo, userNo, addrNo, sOrderNo);
    }

    public static int billConfirm(String companyNo, String userNo, String addrNo) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.billConfirm(companyNo, userNo, addrNo);
    }

    public static int addUserTrustDevice(String companyNo, String userNo, String addrNo, UserTrustDevice device) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        return service.addUserTrustDevice(companyNo, userNo, addrNo, device);
    }

    /**
     * 包配置中的交易公司及地址类型
     */
    public static List<CloudTradeCompany> getCloudTradeCompanyList() {
        List<CloudTradeCompany> companies = AppDataStore.InstanceHolder.INSTANCE.cloudTradeCompanies;
        // Returns a new ArrayList copy, so callers may change the list without touching the stored
        // one. Stored null, before any package file is parsed, gives an empty list.
        return companies == null ? new ArrayList<>() : new ArrayList<>(companies);
    }

    public static List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrNo, String orderNo) {
        // Passes '\0' as the type argument.
        return getStopLossOrderByOrder(companyNo, userNo, addrNo, orderNo, '\0');
    }

    /**
     * maxSubQty 为拆单的每笔上限，替身交易服务不拆单
     */
    public static int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty, BigInteger maxSubQty) {
        // maxSubQty is dropped, so this call is identical to the three-argument modifyTradeOrder.
        return modifyTradeOrder(oldOrder, newPrice, newQty);
    }

    public static int SMSAuthCode(String companyNo, String userNo, String addrNo, String code, char type) {
        EsTradeApiServer service = EsBaseApi.getInstance().getTradeApiServer();
        if (service == null) {
            return -100;
        }
        // code and type are forwarded as given. The phone number is taken by qrySMSAuthCode, not
        // by this method.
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
