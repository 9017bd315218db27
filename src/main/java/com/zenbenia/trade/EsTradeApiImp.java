/*
 * Implements the trade service through one TradeDispatcher connection per account, held in a
 * concurrent map. tradeLogin creates and registers the dispatcher before connecting, and the
 * dispatcher's close callback removes it again. Commands look the dispatcher up, often requiring a
 * completed login, and send a JSON or binary body; results arrive later through the dispatcher.
 * Queries read the orders, positions, money, matches and init data the dispatcher has stored and
 * return copies, so callers can iterate them without holding locks. Several methods simply return
 * -4, null or empty results without contacting the server.
 */
package com.zenbenia.trade;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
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
import com.zenbenia.data.component.server.EsTradeApiServer;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.guomi.GuoMiManager;
import com.zenbenia.manage.EsTradeApi;
import com.zenbenia.trade.bean.TrdCloudArbitrageInsertReq;
import com.zenbenia.trade.db.TradeLogDataHelper;
import com.zenbenia.trade.protocol.TradeBuffer;
import com.zenbenia.trade.protocol.TradeProtocol;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 交易服务实现：每个登录账户一条连接（TradeDispatcher），查询从连接保存的推送数据中取。
 * 账户参数依次为 companyNo, userNo, addrNo（EsTradeApi 已按调用方的顺序换好）
 */
@Route(path = "/estarDataTradeApi/api")
public class EsTradeApiImp implements EsTradeApiServer {

    private static final String TAG = "EsTradeApiImp";
    /**
     * Fixed string returned by getTradeVersionStr.
     */
    private static final String VERSION = "EsTradeApi 1.0";

    /**
     * Concurrent because logins, logouts and connection-close callbacks may run on different
     * threads.
     */
    private final Map<String, TradeDispatcher> dispatchers = new ConcurrentHashMap<>();
    /**
     * Set by init; the GuoMi login path needs it, so init must run before tradeLogin.
     */
    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context;
        TradeLogDataHelper.getInstance().init(context);
    }

    /**
     * Key format for lookups, for example "C1#U1#A1"; it must match TradeLogin.getUserKey, which
     * tradeLogin uses when storing.
     */
    private static String key(String companyNo, String userNo, String addrNo) {
        return companyNo + "#" + userNo + "#" + addrNo;
    }

    private TradeDispatcher get(String companyNo, String userNo, String addrNo) {
        return dispatchers.get(key(companyNo, userNo, addrNo));
    }

    /**
     * Returns null both for an unknown account and for a dispatcher whose login has not completed;
     * callers report either case as -1.
     */
    private TradeDispatcher loggedIn(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        return dispatcher != null && dispatcher.loggedIn ? dispatcher : null;
    }

    /**
     * Takes alternating keys and values; a trailing key without a value is ignored, and each key
     * must be a String or the cast fails.
     */
    private static JSONObject json(Object... keyValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    @Override
    public int tradeLogin(TradeLogin login, String pwd) {
        if (login == null) {
            return -1;
        }
        String key = login.getUserKey();
        // Blocks a second session for the same account, including one still connecting.
        if (dispatchers.containsKey(key)) {
            return -8;
        }
        AddrInfo addrInfo = EsTradeApi.getTradeAddress(login.getCompanyNo(), login.getAddrTypeNo());
        if (addrInfo == null) {
            return -4;
        }
        // The callback removes only this exact dispatcher, so a newer session registered under the
        // same key is not removed when an old one closes.
        TradeDispatcher dispatcher = new TradeDispatcher(login, pwd, closed -> dispatchers.remove(closed.getUserKey(), closed));
        // Registered before connecting so messages arriving during the handshake can be routed to
        // it.
        dispatchers.put(key, dispatcher);
        TradeLogDataHelper.getInstance().writeTradeEvent(login.getCompanyNo(), login.getUserNo(), 1);

        int client;
        // Accounts with GuoMi info connect through GuoMiManager, which must be initialized first;
        // all others use a plain socket connect.
        if (login.getGuoMiInfo() != null) {
            GuoMiManager.getInstance().init(appContext, login);
            client = GuoMiManager.getInstance().connectGM(dispatcher, login, addrInfo);
        } else {
            client = dispatcher.connect(addrInfo.getIp(), addrInfo.getPort());
        }
        EsLog.d(TAG, "tradeLogin " + key + " -> " + addrInfo.getIp() + ":" + addrInfo.getPort() + ", client = " + client);
        // A non-positive client id means failure; the two-argument remove takes out only this
        // dispatcher.
        if (client <= 0) {
            dispatchers.remove(key, dispatcher);
            return -5;
        }
        return 0;
    }

    @Override
    public int tradeLogout(String companyNo, String userNo, String addrNo) {
        // Removed first so that no other call finds the session while it is being shut down.
        TradeDispatcher dispatcher = dispatchers.remove(key(companyNo, userNo, addrNo));
        if (dispatcher == null) {
            return -1;
        }
        // The logout message is sent before disconnecting, and loggedIn is cleared so senders
        // holding a reference stop treating the session as usable.
        dispatcher.send(TradeProtocol.LOGOUT, json());
        dispatcher.loggedIn = false;
        dispatcher.disconnect();
        GuoMiManager.getInstance().logout(companyNo, userNo, addrNo);
        TradeLogDataHelper.getInstance().writeTradeEvent(companyNo, userNo, 6);
        return 0;
    }

    @Override
    public String getTradeVersionStr() {
        return VERSION;
    }

    @Override
    public int qrySMSAuthCode(String companyNo, String userNo, String addrNo, char billTransValue, String phone) {
        // Uses get instead of loggedIn, so a code can be requested on a session that has not
        // finished logging in.
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return -1;
        }
        return dispatcher.send(TradeProtocol.SMS_AUTH_CODE, json("type", String.valueOf(billTransValue), "phone", phone));
    }

    /**
     * key 为 companyNo#userNo#addrNo
     */
    @Override
    public TradeLogin getTradeUser(String userKey) {
        // Unlike the other lookups, the caller supplies the full key itself.
        TradeDispatcher dispatcher = dispatchers.get(userKey);
        return dispatcher == null ? null : dispatcher.login;
    }

    @Override
    public int writeTradeLog(TradeLog tradeLog) {
        if (tradeLog == null) {
            return -1;
        }
        TradeLogDataHelper.getInstance().writeTradeLog(tradeLog);
        return 0;
    }

    @Override
    public <T> void writeFailTradeLog(T reqObject, int apiReq) {
        TradeLogDataHelper.getInstance().writeTradeSendFailLog(reqObject, apiReq);
    }

    @Override
    public AddrInfo getTradeAddrInfo(String companyNo, String userNo, String addrNo) {
        // The address depends only on company and addrNo; userNo plays no part.
        return EsTradeApi.getTradeAddress(companyNo, addrNo);
    }

    @Override
    public File getTradeLogFile(String companyNo, String userNo) {
        return TradeLogDataHelper.getInstance().getTradeFiles(companyNo, userNo);
    }

    @Override
    public List<TradeLogInfo> getTradeLogByDate(String companyNo, String userNo, String date) {
        return TradeLogDataHelper.getInstance().getTradeLogByDate(companyNo, userNo, date);
    }

    @Override
    public List<TradeLogInfo> getTradeLogLastDate(String companyNo, String userNo, String date) {
        return TradeLogDataHelper.getInstance().getTradeLogLastDate(companyNo, userNo, date);
    }

    @Override
    public TrdSecondCheckCodeInfo getSMSAuthMethod(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        // Reads the value from the dispatcher's init data; null when there is no session.
        return dispatcher == null ? null : dispatcher.initData.getSmsAuthMethod();
    }

    @Override
    public int verCertificationQry(TradeLogin tradeUser, VerifyIdentityReq req) {
        // Works on any registered session, logged in or not.
        TradeDispatcher dispatcher = tradeUser == null ? null : dispatchers.get(tradeUser.getUserKey());
        if (dispatcher == null || req == null) {
            return -1;
        }
        return dispatcher.send(TradeProtocol.VERIFY_IDENTITY, json("certificateType", String.valueOf(req.getCertificateType()),
                "certificateNo", req.getCertificateNo(), "phone", req.getPhoneNumber(), "email", req.getEmail()));
    }

    @Override
    public int resetPwdPermissionsQry(TradeLogin tradeUser) {
        if (tradeUser == null) {
            return -1;
        }
        TradeDispatcher dispatcher = dispatchers.get(tradeUser.getUserKey());
        if (dispatcher != null) {
            return dispatcher.send(TradeProtocol.RESET_PWD_QRY, json());
        }
        AddrInfo addrInfo = EsTradeApi.getTradeAddress(tradeUser.getCompanyNo(), tradeUser.getAddrTypeNo());
        if (addrInfo == null) {
            return -4;
        }
        // The same close callback as in tradeLogin, so this temporary session is also removed when
        // it closes.
        dispatcher = new TradeDispatcher(tradeUser, "", closed -> dispatchers.remove(closed.getUserKey(), closed));
        dispatcher.authOnly = true;
        dispatchers.put(tradeUser.getUserKey(), dispatcher);
        if (dispatcher.connect(addrInfo.getIp(), addrInfo.getPort()) <= 0) {
            dispatchers.remove(tradeUser.getUserKey(), dispatcher);
            return -5;
        }
        return 0;
    }

    @Override
    public int secondCertificationQry(TradeLogin tradeUser, CertificationSecondReq req) {
        TradeDispatcher dispatcher = tradeUser == null ? null : dispatchers.get(tradeUser.getUserKey());
        if (dispatcher == null || req == null) {
            return -1;
        }
        // Marks this session as being in a second-certification reset; SMSAuthCode clears the
        // flag.
        dispatcher.resetCheck = true;
        return dispatcher.send(TradeProtocol.SECOND_CERT, json("code", req.getVertificateCode(),
                "loginType", String.valueOf(req.getLoginType()), "passwordType", String.valueOf(req.getPasswordType())));
    }

    @Override
    public int qryTransBank(String companyNo, String userNo, String addrNo) {
        return -4;
    }

    @Override
    public int bankTransfer(BankTransferReq bankTransferReq) {
        return -4;
    }

    @Override
    public int qryBankTransfer(String companyNo, String userNo, String addrNo) {
        return -4;
    }

    @Override
    public int modifyTradePassword(String companyNo, String userNo, String addrNo, String oldPassword, String newPassword) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return -1;
        }
        return dispatcher.send(TradeProtocol.PASSWORD_MODIFY, json("type", "T", "oldPassword", oldPassword, "newPassword", newPassword));
    }

    @Override
    public int modifyMoneyPassword(String companyNo, String userNo, String addrNo, String currencyNo, String oldPassword, String newPassword) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return -1;
        }
        return dispatcher.send(TradeProtocol.PASSWORD_MODIFY, json("type", "M", "currencyNo", currencyNo,
                "oldPassword", oldPassword, "newPassword", newPassword));
    }

    /**
     * Shared by all plain order inserts: null attachments are dropped so optional stop orders may
     * be passed as null. The send log is written whatever the send returns.
     */
    private int insert(InsertOrder order, InsertOrder... attached) {
        if (order == null) {
            return -1;
        }
        // Looks the dispatcher up by the order's own user key instead of building one with key().
        TradeDispatcher dispatcher = dispatchers.get(order.getUserKey());
        if (dispatcher == null || !dispatcher.loggedIn) {
            return -1;
        }
        List<InsertOrder> attachList = new ArrayList<>();
        for (InsertOrder attach : attached) {
            if (attach != null) {
                attachList.add(attach);
            }
        }
        int ret = dispatcher.send(TradeProtocol.ORDER_INSERT, json("order", order, "attach", attachList));
        TradeLogDataHelper.getInstance().writeTradeSendLog(order);
        return ret;
    }

    @Override
    public int openTradeOrder(InsertOrder insertOrder) {
        return insert(insertOrder);
    }

    @Override
    public int openTradeCombineOrder(InsertOrder insertOrder) {
        return insert(insertOrder);
    }

    @Override
    public int openWithStopLossOrder(InsertOrder insertOrder, InsertOrder orderProfit, InsertOrder orderLoss, InsertOrder orderFloatStop) {
        return insert(insertOrder, orderProfit, orderLoss, orderFloatStop);
    }

    @Override
    public int coverTradeOrder(InsertOrder insertOrder) {
        return insert(insertOrder);
    }

    @Override
    public int setCloudArbitrageOrder(CloudArbitrageInsertOrder insertOrder) {
        if (insertOrder == null) {
            return -1;
        }
        TradeDispatcher dispatcher = loggedIn(insertOrder.getCompanyNo(), insertOrder.getUserNo(), insertOrder.getAddressNo());
        if (dispatcher == null) {
            return -1;
        }
        TrdCloudArbitrageInsertReq req = toCloudReq(insertOrder);
        byte[] body = req.beanToByte();
        TradeLogDataHelper.getInstance().writeCloudArbitrageInsertSendLog(req);
        return dispatcher.send(TradeProtocol.CLOUD_INSERT, body, 1, body.length);
    }

    @Override
    public int getContractOrderNum(String companyNo, String userNo, String addrNo, String contractNo, char direct, char hedge) {
        long qty = 0;
        for (PositionData position : getSumPositionData(companyNo, userNo, addrNo)) {
            if (position.getContractNo().equals(contractNo) && position.getDirect() == direct
                    && (hedge == '\0' || position.getHedge() == hedge) && position.getPositionQty() != null) {
                qty += position.getPositionQty().longValue();
            }
        }
        return (int) qty;
    }

    @Override
    public List<TrdContractInfoData> getContractInfoData(String companyNo, String userNo, String addrNo) {
        return new ArrayList<>();
    }

    /**
     * Shared by order commands: the order number is added to the caller's body, and the session
     * must be logged in.
     */
    private int orderAction(int protocolCode, OrderData order, JSONObject body) {
        if (order == null) {
            return -1;
        }
        TradeDispatcher dispatcher = loggedIn(order.getCompanyNo(), order.getUserNo(), order.getAddressNo());
        if (dispatcher == null) {
            return -1;
        }
        body.put("orderNo", order.getOrderNo());
        return dispatcher.send(protocolCode, body);
    }

    @Override
    public int resumeTradeOrder(OrderData orderData) {
        return orderAction(TradeProtocol.ORDER_RESUME, orderData, json());
    }

    @Override
    public int suspendTradeOrder(OrderData order) {
        return orderAction(TradeProtocol.ORDER_SUSPEND, order, json());
    }

    @Override
    public int deleteTradeOrder(OrderData orderData) {
        // The cancel log is written only when the send returned 0.
        int ret = orderAction(TradeProtocol.ORDER_CANCEL, orderData, json());
        if (ret == 0) {
            TradeLogDataHelper.getInstance().writeTradeSendCancelLog(orderData);
        }
        return ret;
    }

    @Override
    public int modifyStopLossOrder(OrderData oldOrder, double newPrice, BigInteger newQty, InsertOrder orderProfit,
                                   InsertOrder orderLoss, InsertOrder orderFloatStop) {
        // Null stop orders are left out, so only those supplied are attached.
        List<InsertOrder> attach = new ArrayList<>();
        for (InsertOrder order : new InsertOrder[]{orderProfit, orderLoss, orderFloatStop}) {
            if (order != null) {
                attach.add(order);
            }
        }
        return orderAction(TradeProtocol.ORDER_MODIFY, oldOrder, json("price", newPrice, "qty", newQty, "attach", attach));
    }

    /**
     * 委托附带的止损止盈单（父单号为该委托号）
     */
    @Override
    public List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrNo, String orderNo, char type) {
        List<OrderData> result = new ArrayList<>();
        for (OrderData order : getOrderData(companyNo, userNo, addrNo, true, "")) {
            if (orderNo != null && orderNo.equals(order.getParentNo()) && order.getStrategyType() != '\0') {
                result.add(order);
            }
        }
        return result;
    }

    @Override
    public int cancelCloudArbitrageOrder(String companyNo, String userNo, String addrNo, String sOrderNo) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return -1;
        }
        CloudArbitrageOrderData order = dispatcher.cloudOrders.get(sOrderNo);
        if (order != null) {
            TradeLogDataHelper.getInstance().writeCloudArbitrageCancelLog(order);
        }
        return dispatcher.send(TradeProtocol.CLOUD_CANCEL, json("sOrderNo", sOrderNo));
    }

    @Override
    public int modifyTradeOrder(OrderData oldOrder, double newPrice, BigInteger newQty) {
        return orderAction(TradeProtocol.ORDER_MODIFY, oldOrder, json("price", newPrice, "qty", newQty));
    }

    @Override
    public int modifyCloudArbitrageOrder(CloudArbitrageInsertOrder tradeOrder, String sOrderNo) {
        if (tradeOrder == null) {
            return -1;
        }
        TradeDispatcher dispatcher = loggedIn(tradeOrder.getCompanyNo(), tradeOrder.getUserNo(), tradeOrder.getAddressNo());
        if (dispatcher == null) {
            return -1;
        }
        byte[] req = toCloudReq(tradeOrder).beanToByte();
        byte[] body = new TradeBuffer().putString(sOrderNo, 21).toBytes();
        byte[] all = new byte[body.length + req.length];
        System.arraycopy(body, 0, all, 0, body.length);
        System.arraycopy(req, 0, all, body.length, req.length);
        return dispatcher.send(TradeProtocol.CLOUD_MODIFY, all, 1, all.length);
    }

    @Override
    public int lockOrder(InsertOrder order, BigInteger qty) {
        if (order == null) {
            return -1;
        }
        TradeDispatcher dispatcher = loggedIn(order.getCompanyNo(), order.getUserNo(), order.getAddressNo());
        if (dispatcher == null) {
            return -1;
        }
        order.setOrderQty(qty);
        return dispatcher.send(TradeProtocol.ORDER_LOCK, json("order", order));
    }

    /**
     * ETF 标的的锁定数量 [已锁定, 今日锁定, 备兑占用, 可锁定]，服务端未推送时为 null
     */
    @Override
    public BigInteger[] getLockQty(String companyNo, String userNo, String addrNo, String contractNo) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        if (dispatcher == null || contractNo == null) {
            return null;
        }
        BigInteger[] qty = dispatcher.lockQty.get(contractNo);
        // Copied so callers cannot change the cached array.
        return qty == null ? null : qty.clone();
    }

    /**
     * 可平数量：dir 方向持仓减去反方向未成交平仓委托；AvailableT 为其中的今仓部分
     */
    @Override
    public AvailableQty getAvailableQty(Contract contract, char dir, char hedge, String companyNo, String userNo, String addrNo) {
        if (contract == null) {
            return null;
        }
        String contractNo = contract.getContractNo();
        char positionDirect = dir;
        long position = 0;
        long today = 0;
        for (PositionData data : getSumPositionData(companyNo, userNo, addrNo)) {
            if (contractNo.equals(data.getContractNo()) && data.getDirect() == positionDirect
                    && (hedge == '\0' || data.getHedge() == hedge)) {
                long qty = data.getPositionQty() == null ? 0 : data.getPositionQty().longValue();
                long pre = data.getPrePositionQty() == null ? 0 : data.getPrePositionQty().longValue();
                position += qty;
                // Today's part is the rise over the previous position; a fall counts as zero.
                today += Math.max(qty - pre, 0);
            }
        }
        long frozen = 0;
        for (OrderData order : getPutOrderData(companyNo, userNo, addrNo)) {
            // Orders in the opposite direction that are not opening orders are the ones that close
            // this side; what remains of them is frozen.
            if (contractNo.equals(order.getContractNo()) && order.getDirect() != dir && order.getOffset() != 'O'
                    && order.getOrderQty() != null) {
                long matched = order.getMatchQty() == null ? 0 : order.getMatchQty().longValue();
                frozen += order.getOrderQty().longValue() - matched;
            }
        }
        AvailableQty qty = new AvailableQty();
        qty.setAvailable(BigInteger.valueOf(Math.max(position - frozen, 0)));
        qty.setAvailableT(BigInteger.valueOf(Math.max(Math.min(today, position - frozen), 0)));
        return qty;
    }

    @Override
    public CommodityQty getCommodityQty(String companyNo, String userNo, String addrNo, String commodityNo) {
        CommodityQty qty = new CommodityQty();
        qty.setCommodityNo(commodityNo);
        long buy = 0;
        long sell = 0;
        for (PositionData data : getSumPositionData(companyNo, userNo, addrNo)) {
            if (commodityNo != null && data.getContractNo().startsWith(commodityNo + "|") && data.getPositionQty() != null) {
                if (data.getDirect() == 'B') {
                    buy += data.getPositionQty().longValue();
                } else {
                    sell += data.getPositionQty().longValue();
                }
            }
        }
        qty.setBuyQty(BigInteger.valueOf(buy));
        qty.setSellQty(BigInteger.valueOf(sell));
        return qty;
    }

    @Override
    public double getCurrencyRate(String companyNo, String userNo, String addrNo, String currencyNo) {
        for (MoneyData money : getMoneyData(companyNo, userNo, addrNo)) {
            if (money.getCurrencyNo() != null && money.getCurrencyNo().equals(currencyNo)) {
                return money.getExchangeRate();
            }
        }
        return 0;
    }

    @Override
    public FeeParam getFeeParam(String companyNo, String userNo, String addrNo, String contractNo, char transDirection) {
        return null;
    }

    @Override
    public SASXParam getSASXParam(String companyNo, String userNo, String addrNo, String contractNo) {
        return null;
    }

    /**
     * 保证金参数：先按合约，再按其品种（合约号去掉最后一段）查
     */
    @Override
    public DepositParam getDepositParam(String companyNo, String userNo, String addrNo, String contractNo,
                                        char orderDirection, char hedge) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null || dispatcher.initData.getDepositParams() == null || contractNo == null) {
            return null;
        }
        int index = contractNo.lastIndexOf('|');
        String commodityNo = index > 0 ? contractNo.substring(0, index) : contractNo;
        DepositParam commodityParam = null;
        for (DepositParam param : dispatcher.initData.getDepositParams()) {
            if (contractNo.equals(param.getContractNo())) {
                return param;
            }
            if (commodityNo.equals(param.getContractNo())) {
                commodityParam = param;
            }
        }
        return commodityParam;
    }

    @Override
    public List<MatchData> getMatchData(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return new ArrayList<>();
        }
        // The copy is made under the list's lock so that concurrent updates cannot break it.
        synchronized (dispatcher.matches) {
            return new ArrayList<>(dispatcher.matches);
        }
    }

    @Override
    public List<OrderData> getOrderData(String companyNo, String userNo, String addrNo, boolean immediately, String tradeDate) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return new ArrayList<>();
        }
        synchronized (dispatcher.orders) {
            return new ArrayList<>(dispatcher.orders.values());
        }
    }

    /**
     * 挂单：未触发条件、未完结的普通委托
     */
    @Override
    public List<OrderData> getPutOrderData(String companyNo, String userNo, String addrNo) {
        List<OrderData> result = new ArrayList<>();
        for (OrderData order : getOrderData(companyNo, userNo, addrNo, true, "")) {
            char state = order.getOrderState();
            if (order.getStrategyType() == '\0' && (state == '0' || state == '1' || state == '4' || state == '5')) {
                result.add(order);
            }
        }
        return result;
    }

    @Override
    public List<PositionData> getPositionData(String companyNo, String userNo, String addrNo) {
        return getSumPositionData(companyNo, userNo, addrNo);
    }

    @Override
    public List<PositionData> getSumPositionData(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        return dispatcher == null ? new ArrayList<>() : new ArrayList<>(dispatcher.positions);
    }

    /**
     * 条件单触发后生成的委托（父单号为条件单号）
     */
    @Override
    public List<OrderData> getHisStrategyOrder(String companyNo, String userNo, String addrNo, String orderNo, char strategyType) {
        List<OrderData> result = new ArrayList<>();
        for (OrderData order : getOrderData(companyNo, userNo, addrNo, true, "")) {
            if (orderNo != null && orderNo.equals(order.getParentNo()) && order.getStrategyType() == '\0') {
                result.add(order);
            }
        }
        return result;
    }

    @Override
    public List<MoneyData> getMoneyData(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        return dispatcher == null ? new ArrayList<>() : new ArrayList<>(dispatcher.moneys);
    }

    @Override
    public String[] getTradeDate(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null || dispatcher.initData.getTradeDate() == null) {
            return null;
        }
        return new String[]{dispatcher.initData.getTradeDate()};
    }

    @Override
    public AddrInfo getCloudAddrInfo(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.getTradeAddress(companyNo, addrNo);
    }

    @Override
    public char getAnalysisReportState(String companyNo, String userNo, String addrNo, String date) {
        return '\0';
    }

    @Override
    public int qryUserTrustDevice(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(TradeProtocol.TRUST_DEVICE_QRY, json());
    }

    @Override
    public int addUserTrustDevice(String companyNo, String userNo, String addrNo, UserTrustDevice device) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        if (dispatcher == null || device == null) {
            return -1;
        }
        return dispatcher.send(TradeProtocol.TRUST_DEVICE_ADD, json("deviceId", device.getDeviceId(), "deviceName", device.getDeviceName()));
    }

    @Override
    public boolean backSupportFunction(String companyNo, String userNo, String addrNo, int function) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        return dispatcher != null && function <= dispatcher.initData.getProtocolVersion();
    }

    @Override
    public int removeUserTrustDevice(String companyNo, String userNo, String addrNo, UserTrustDevice device) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        if (dispatcher == null || device == null) {
            return -1;
        }
        return dispatcher.send(TradeProtocol.TRUST_DEVICE_DEL, json("deviceId", device.getDeviceId()));
    }

    @Override
    public int getOpenCoverCount(String account, String token, String username, CalOpenCoverParam paramReq) {
        return -4;
    }

    @Override
    public int billConfirm(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(TradeProtocol.BILL_CONFIRM, json());
    }

    @Override
    public int queryBill(String companyNo, String userNo, String startDate, String endDate, char transDirection) {
        return -4;
    }

    @Override
    public int qryHisStrategyOrder(String companyNo, String userNo, String startDate, String endDate, String commodityNo) {
        return -4;
    }

    @Override
    public int qryRiskTotalPosition(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(TradeProtocol.RISK_POSITION_QRY, json());
    }

    @Override
    public int qryRiskSettleCommodity(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(TradeProtocol.RISK_COMMODITY_QRY, json());
    }

    @Override
    public int qryMessage(String deviceNo, String password, String messageNo) {
        return -4;
    }

    @Override
    public void sendMessageConfirm(String user, String token, String srcMessageId, String exchangeNo, String dateStr) {
    }

    @Override
    public int qryBankBalance(BankBalanceQry bankBalanceQry) {
        return -4;
    }

    @Override
    public long forceChangePassword(String user, String token, String newPassword, String password) {
        return -4;
    }

    @Override
    public int qryCloudArbitrageMappingData(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return -1;
        }
        dispatcher.sendEvent(new com.zenbenia.data.api.event.TradeEvent.Builder(6146)
                .setCompanyNo(companyNo).setUserNo(userNo).setAddressNo(addrNo).buildEvent());
        return 0;
    }

    @Override
    public List<CloudArbitrageOrderData> getCloudArbitrageOrderDataList(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return new ArrayList<>();
        }
        synchronized (dispatcher.cloudOrders) {
            return new ArrayList<>(dispatcher.cloudOrders.values());
        }
    }

    @Override
    public CloudArbitrageOrderData getCloudArbitrageOrderData(String companyNo, String userNo, String addrNo, String sOrderNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        // Returns the cached cloud order or null; nothing is sent to the server.
        return dispatcher == null ? null : dispatcher.cloudOrders.get(sOrderNo);
    }

    @Override
    public List<Integer> getCloudArbitrageMappingErrOrderDataList(String companyNo, String userNo, String addrNo, String sOrderNo) {
        List<Integer> result = new ArrayList<>();
        for (OrderData order : getCloudArbitrageMappingOrderDataList(companyNo, userNo, addrNo, sOrderNo)) {
            if (order.getErrorCode() != 0) {
                result.add(order.getErrorCode());
            }
        }
        return result;
    }

    /**
     * 云套利单触发后各腿的委托（父单号为云套利单号）
     */
    @Override
    public List<OrderData> getCloudArbitrageMappingOrderDataList(String companyNo, String userNo, String addrNo, String sOrderNo) {
        List<OrderData> result = new ArrayList<>();
        for (OrderData order : getOrderData(companyNo, userNo, addrNo, true, "")) {
            if (sOrderNo != null && sOrderNo.equals(order.getParentNo())) {
                result.add(order);
            }
        }
        return result;
    }

    @Override
    public int qryEddaBankInfo(String companyNo, String userNo, String addrNo) {
        return qryUserEddaBank(companyNo, userNo, addrNo);
    }

    @Override
    public int qryEddaBankTransfer(TrdEddaCashInoutReq req, String addrNo) {
        if (req == null) {
            return -1;
        }
        TradeDispatcher dispatcher = loggedIn(req.getCompanyNo(), req.getUserNo(), addrNo);
        if (dispatcher == null) {
            return -1;
        }
        return dispatcher.send(TradeProtocol.EDDA_CASH_INOUT, json("bankAccount", req.getBankAccount(),
                "currencyNo", req.getCurrencyNo(), "cashType", String.valueOf(req.getCashType()), "cashValue", req.getCashValue()));
    }

    @Override
    public int qrySigningBank(String companyNo, String userNo, String addrNo) {
        return qryUserEddaBank(companyNo, userNo, addrNo);
    }

    @Override
    public List<String> getEddaNameList(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null || dispatcher.initData.getEddaNames() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(dispatcher.initData.getEddaNames());
    }

    @Override
    public List<EddaBankBean> getEddaBankList(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null || dispatcher.initData.getEddaBanks() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(dispatcher.initData.getEddaBanks());
    }

    /**
     * 按银行代码或任一语言的银行名称查找
     */
    @Override
    public EddaBankBean getEddaBankBean(String companyNo, String userNo, String addrNo, String bankName) {
        for (EddaBankBean bank : getEddaBankList(companyNo, userNo, addrNo)) {
            if (bankName != null && (bankName.equals(bank.getBankCode()) || bankName.equals(bank.getBankNameCN())
                    || bankName.equals(bank.getBankNameTC()) || bankName.equals(bank.getBankNameEN()))) {
                return bank;
            }
        }
        return null;
    }

    @Override
    public int qryEddaTransferStatement(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(TradeProtocol.EDDA_CASH_STATEMENT,
                json("startDate", startDate, "endDate", endDate));
    }

    @Override
    public List<EddaCashBean> getEddaCashRecordList(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        // Copy of the stored records, or an empty list without a session.
        return dispatcher == null ? new ArrayList<>() : new ArrayList<>(dispatcher.cashRecords);
    }

    /**
     * 该币种的 eDDA 最低入金金额，登录时服务端未下发则为 null
     */
    @Override
    public EddaCashLimitBean getEddaCashLimitBean(String companyNo, String userNo, String addrNo, String currencyNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null || dispatcher.initData.getEddaCashLimits() == null) {
            return null;
        }
        for (EddaCashLimitBean limit : dispatcher.initData.getEddaCashLimits()) {
            if (currencyNo != null && currencyNo.equals(limit.getCurrencyNo())) {
                return limit;
            }
        }
        return null;
    }

    @Override
    public List<EddaAuthBean> getEddaReplyRecordList(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        return dispatcher == null ? new ArrayList<>() : new ArrayList<>(dispatcher.authRecords);
    }

    @Override
    public int SMSAuthCode(String companyNo, String userNo, String addrNo, String code, char type) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        if (dispatcher == null) {
            return -1;
        }
        dispatcher.resetCheck = false;
        return dispatcher.send(TradeProtocol.SECOND_CERT, json("code", code, "loginType", String.valueOf(type)));
    }

    @Override
    public int qryEddaAuthStatement(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(TradeProtocol.EDDA_AUTH_STATEMENT,
                json("startDate", startDate, "endDate", endDate));
    }

    @Override
    public int qryEddaAuth(TrdEddaAuthReq req, String addrNo) {
        if (req == null) {
            return -1;
        }
        TradeDispatcher dispatcher = loggedIn(req.getCompanyNo(), req.getUserNo(), addrNo);
        if (dispatcher == null) {
            return -1;
        }
        return dispatcher.send(TradeProtocol.EDDA_AUTH, json("bankCode", req.getBankCode(), "bankAccount", req.getBankAccount(),
                "accountHolder", req.getAccountHolder(), "certificateNo", req.getCertificateNo(),
                "certificateType", String.valueOf(req.getEddaCertificateType()), "currencyNo", req.getCurrencyNo(),
                "limitValue", req.getEddaLimitValue()));
    }

    @Override
    public int qryUserEddaBank(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(TradeProtocol.EDDA_BANK_QRY, json());
    }

    @Override
    public int qryUserAnalysisReport(String companyNo, String userNo, String addrNo, String startDate, String endDate) {
        TradeDispatcher dispatcher = loggedIn(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(TradeProtocol.ANALYSIS_REPORT_QRY,
                json("startDate", startDate, "endDate", endDate));
    }

    @Override
    public String getEddaAgreementContent(String companyNo, String userNo, String addrNo) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        return dispatcher == null ? null : dispatcher.initData.getEddaAgreement();
    }

    @Override
    public int getEddaAgreement(String companyNo, String userNo, String addrNo) {
        return getEddaAgreementContent(companyNo, userNo, addrNo) == null ? -1 : 0;
    }

    @Override
    public int qryCFMMCBrokerKey(String companyNo, String userNo, String addrNo) {
        return -4;
    }

    /**
     * The GuoMi certificate commands need only a registered session, not a completed login.
     */
    private int gmCert(int protocolCode, String companyNo, String userNo, String addrNo, JSONObject body) {
        TradeDispatcher dispatcher = get(companyNo, userNo, addrNo);
        return dispatcher == null ? -1 : dispatcher.send(protocolCode, body);
    }

    @Override
    public int gmCertQuery(String companyNo, String userNo, String addrNo) {
        return gmCert(TradeProtocol.GM_CERT_QRY, companyNo, userNo, addrNo, json());
    }

    @Override
    public int gmCertDelay(String companyNo, String userNo, String addrNo) {
        return gmCert(TradeProtocol.GM_CERT_DELAY, companyNo, userNo, addrNo, json());
    }

    @Override
    public int gmCertRevoke(String companyNo, String userNo, String addrNo, String certId) {
        return gmCert(TradeProtocol.GM_CERT_REVOKE, companyNo, userNo, addrNo, json("certId", certId));
    }

    @Override
    public int gmCertResetPin(String companyNo, String userNo, String addrNo, String newPin) {
        return gmCert(TradeProtocol.GM_CERT_RESET_PIN, companyNo, userNo, addrNo, json("pin", newPin));
    }

    /**
     * Copies field by field into the request type used for both insert and modify; order must not
     * be null.
     */
    private static TrdCloudArbitrageInsertReq toCloudReq(CloudArbitrageInsertOrder order) {
        TrdCloudArbitrageInsertReq req = new TrdCloudArbitrageInsertReq();
        req.setCompanyNo(order.getCompanyNo());
        req.setUserNo(order.getUserNo());
        req.setAddressNo(order.getAddressNo());
        req.setContractNo(order.getContractNo());
        req.setFormula(order.getFormula());
        req.setValidQty(order.getValidQty());
        req.setPriorityLeg(order.getPriorityLeg());
        req.setDirect(order.getDirect());
        req.setOrderQty(order.getOrderQty());
        req.setDecimalNum(order.getDecimalNum());
        req.setSpreadName(order.getSpreadName());
        req.setSDirect(order.getSDirect());
        req.setOffset(order.getOffset());
        req.setHedge(order.getHedge());
        req.setOrderPriceType(order.getOrderPriceType());
        req.setOrderPrice(order.getOrderPrice());
        req.setValidType(order.getValidType());
        req.setOrderValidType(order.getOrderValidType());
        req.setSOrderQty(order.getSOrderQty());
        req.setPerTriggerQty(order.getPerTriggerQty());
        req.setTriggerPrice(order.getTriggerPrice());
        req.setTriggerMode(order.getTriggerMode());
        req.setTriggerCondition(order.getTriggerCondition());
        req.setBeginTimeCondition(order.getBeginTimeCondition());
        req.setEndTimeCondition(order.getEndTimeCondition());
        req.setChasePriceType(order.getChasePriceType());
        req.setChaseTick(order.getChaseTick());
        req.setChaseDepth(order.getChaseDepth());
        req.setChaseWaitTime(order.getChaseWaitTime());
        req.setWaitLastGroupMatch(order.isWaitLastGroupMatch());
        req.setPriorityWaitTime(order.getPriorityWaitTime());
        return req;
    }
}
