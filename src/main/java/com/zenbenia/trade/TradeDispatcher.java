package com.zenbenia.trade;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.bean.trade.EddaAuthBean;
import com.zenbenia.data.bean.trade.EddaCashBean;
import com.zenbenia.data.bean.trade.EddaUserBankBean;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.data.bean.trade.TrdVerifyIdentityRsp;
import com.zenbenia.data.bean.trade.UserTrustDevice;
import com.zenbenia.data.bean.trade.gm.SmfCertInfo;
import com.zenbenia.data.bean.trade.gm.SmiCertInfo;
import com.zenbenia.data.bean.trade.gm.SmsCertInfo;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.trade.bean.TrdAnalysisReportQryRsp;
import com.zenbenia.trade.bean.TrdCloudArbitrageOrderRtn;
import com.zenbenia.trade.bean.TrdEddaAuthRsp;
import com.zenbenia.trade.bean.TrdEddaCashInoutRsp;
import com.zenbenia.trade.bean.TrdRiskTotalPositionQryData;
import com.zenbenia.trade.db.TradeLogDataHelper;
import com.zenbenia.trade.protocol.TradeInitData;
import com.zenbenia.trade.protocol.TradeProtocol;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一个交易账户的连接：登录、发送请求，保存服务端推送的委托、成交、持仓、资金等数据并发出 TradeEvent
 */
public final class TradeDispatcher extends SocketDispatcher {

    private static final String TAG = "TradeDispatcher";

    interface OnClosedListener {
        void onClosed(TradeDispatcher dispatcher);
    }

    final TradeLogin login;
    private final String password;
    private final OnClosedListener closedListener;
    private final AtomicInteger seq = new AtomicInteger(1);
    volatile boolean loggedIn;
    /**
     * 仅用于重置密码的连接：连上后查询重置权限而不登录
     */
    volatile boolean authOnly;
    /**
     * 最近一次二次验证是重置密码的验证（secondCertificationQry），而非登录的短信验证
     */
    volatile boolean resetCheck;

    final Map<String, OrderData> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    final List<MatchData> matches = Collections.synchronizedList(new ArrayList<>());
    volatile List<PositionData> positions = new ArrayList<>();
    volatile List<MoneyData> moneys = new ArrayList<>();
    final Map<String, CloudArbitrageOrderData> cloudOrders = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * ETF 标的合约 -> 锁定数量 [已锁定, 今日锁定, 备兑占用, 可锁定]
     */
    final Map<String, BigInteger[]> lockQty = new ConcurrentHashMap<>();
    volatile List<UserTrustDevice> trustDevices = new ArrayList<>();
    final List<EddaUserBankBean> userBanks = Collections.synchronizedList(new ArrayList<>());
    volatile List<EddaAuthBean> authRecords = new ArrayList<>();
    volatile List<EddaCashBean> cashRecords = new ArrayList<>();
    volatile TradeInitData initData = new TradeInitData();

    TradeDispatcher(TradeLogin login, String password, OnClosedListener closedListener) {
        this.login = login;
        this.password = password;
        this.closedListener = closedListener;
    }

    String getUserKey() {
        return login.getUserKey();
    }

    String getPassword() {
        return password;
    }

    /**
     * 发送一个请求，成功返回 0
     */
    int send(int protocolCode, byte[] body) {
        return send(protocolCode, body, 1, body.length);
    }

    int send(int protocolCode, byte[] body, int fieldCount, int fieldSize) {
        CspSessionHead head = CspSessionHead.getCspSessionHead(protocolCode, '\u0002', fieldSize,
                seq.getAndIncrement());
        head.setFieldCount(fieldCount);
        head.setAuthCode(login.getUserNo());
        return sendTcpMsg('1', head, body) >= 0 ? 0 : -1;
    }

    int send(int protocolCode, JSONObject body) {
        body.put("companyNo", login.getCompanyNo());
        body.put("userNo", login.getUserNo());
        body.put("addrNo", login.getAddrTypeNo());
        return send(protocolCode, TradeProtocol.toBody(body));
    }

    private void post(int action, int errorCode, String errorText, Object data) {
        sendEvent(new TradeEvent.Builder(action)
                .setCompanyNo(login.getCompanyNo())
                .setUserNo(login.getUserNo())
                .setAddressNo(login.getAddrTypeNo())
                .setSrvErrorCode(errorCode)
                .setSrvErrorText(errorText)
                .setData(data)
                .buildEvent());
    }

    private void writeTradeEvent(int sourceWay) {
        writeLog(() -> TradeLogDataHelper.getInstance().writeTradeEvent(login.getCompanyNo(), login.getUserNo(), sourceWay));
    }

    /**
     * 交易日志写入失败不影响回报处理
     */
    private static void writeLog(Runnable writer) {
        try {
            writer.run();
        } catch (RuntimeException e) {
            EsLog.w(TAG, "write trade log", e);
        }
    }

    @Override
    public void connectFail(int errorCode) {
        post(3, errorCode, "", null);
        writeTradeEvent(5);
        closedListener.onClosed(this);
    }

    @Override
    public int dispatch(char type, byte[] buf) {
        if (type == 'C') {
            // 连接号在 connect 返回后才设置，连接回调可能先到
            for (int i = 0; i < 100 && getClient() <= 0; i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
            post(1, 0, "", null);
            if (authOnly) {
                return send(TradeProtocol.RESET_PWD_QRY, new JSONObject());
            }
            JSONObject body = new JSONObject();
            body.put("password", password);
            body.put("loginNo", login.getLoginNo());
            return send(TradeProtocol.LOGIN, body);
        }
        if (type == 'F') {
            connectFail(-1);
            return 0;
        }
        if (type == 'D' || type == 'S') {
            boolean wasLoggedIn = loggedIn;
            loggedIn = false;
            post(2, 0, "", null);
            if (wasLoggedIn) {
                writeTradeEvent(11);
            }
            closedListener.onClosed(this);
            return 0;
        }
        if (buf == null || buf.length < CspSessionHead.HEAD_LENGTH) {
            return 0;
        }

        byte[] headBytes = new byte[CspSessionHead.HEAD_LENGTH];
        System.arraycopy(buf, 0, headBytes, 0, headBytes.length);
        byte[] body = new byte[buf.length - headBytes.length];
        System.arraycopy(buf, headBytes.length, body, 0, body.length);
        CspSessionHead head = new CspSessionHead(headBytes);
        int errorCode = (int) head.getErrorCode();
        int code = head.getProtocolCode();
        EsLog.v(TAG, "dispatch code = " + Integer.toHexString(code) + ", error code = " + errorCode);

        try {
            onPacket(code, errorCode, head, body);
        } catch (RuntimeException e) {
            EsLog.e(TAG, "dispatch " + Integer.toHexString(code), e);
        }
        return 0;
    }

    private void onPacket(int code, int errorCode, CspSessionHead head, byte[] body) {
        switch (code) {
            case TradeProtocol.LOGIN + TradeProtocol.RSP: {
                TradeLoginRsp rsp = TradeProtocol.fromBody(body, TradeLoginRsp.class);
                if (rsp == null) {
                    rsp = new TradeLoginRsp();
                    rsp.setErrorCode(errorCode);
                }
                rsp.setCompanyNo(login.getCompanyNo());
                rsp.setUserNo(login.getUserNo());
                rsp.setAddrTypeNo(login.getAddrTypeNo());
                post(97, rsp.getErrorCode(), rsp.getErrorText(), rsp);
                // 10003 需短信二次验证：保持连接，验证通过后服务端继续推送登录数据
                if (rsp.getErrorCode() != 0 && rsp.getErrorCode() != 10003) {
                    writeTradeEvent(5);
                    closedListener.onClosed(this);
                    disconnect();
                }
                break;
            }
            case TradeProtocol.SMS_AUTH_METHOD_RTN: {
                TrdSecondCheckCodeInfo info = TradeProtocol.fromBody(body, TrdSecondCheckCodeInfo.class);
                if (info != null) {
                    initData.setSmsAuthMethod(info);
                }
                break;
            }
            case TradeProtocol.RESET_PWD_QRY + TradeProtocol.RSP:
                post(87, errorCode, errorText(body), null);
                break;
            case TradeProtocol.DATA_READY: {
                TradeInitData data = TradeProtocol.fromBody(body, TradeInitData.class);
                if (data != null) {
                    initData = data;
                }
                loggedIn = true;
                writeTradeEvent(2);
                post(82, 0, "", null);
                break;
            }
            case TradeProtocol.ORDER_RTN: {
                List<OrderData> list = TradeProtocol.listFromBody(body, OrderData.class);
                for (OrderData order : list) {
                    order.setAddressNo(login.getAddrTypeNo());
                    orders.put(order.getOrderNo(), order);
                    writeLog(() -> TradeLogDataHelper.getInstance().writeTradeLog(order));
                }
                OrderData last = list.isEmpty() ? null : list.get(list.size() - 1);
                post(99, last == null ? 0 : last.getErrorCode(), last == null ? "" : last.getErrorText(), last);
                break;
            }
            case TradeProtocol.MATCH_RTN: {
                int size = head.getFieldSize();
                int count = head.getFieldCount();
                for (int i = 0; i < count && size > 0 && (i + 1) * size <= body.length; i++) {
                    byte[] record = new byte[size];
                    System.arraycopy(body, i * size, record, 0, size);
                    MatchData match = new MatchData(record);
                    match.setAddressNo(login.getAddrTypeNo());
                    matches.add(match);
                    writeLog(() -> TradeLogDataHelper.getInstance().writeTradeMatchLog(match));
                }
                post(100, 0, "", null);
                break;
            }
            case TradeProtocol.POSITION_RTN: {
                List<PositionData> list = TradeProtocol.listFromBody(body, PositionData.class);
                for (PositionData position : list) {
                    position.setAddressNo(login.getAddrTypeNo());
                }
                positions = list;
                post(101, 0, "", null);
                break;
            }
            case TradeProtocol.POSITION_PROFIT_RTN: {
                // 只改已有持仓（界面持有的即是这些对象），按合约发 113，不重建持仓列表
                for (PositionData rtn : TradeProtocol.listFromBody(body, PositionData.class)) {
                    for (PositionData position : positions) {
                        if (position.getContractNo().equals(rtn.getContractNo()) && position.getDirect() == rtn.getDirect()
                                && position.getHedge() == rtn.getHedge()) {
                            position.setProfitCalcPrice(rtn.getProfitCalcPrice());
                            position.setDepositCalcPrice(rtn.getDepositCalcPrice());
                            position.setDeposit(rtn.getDeposit());
                            position.setFloatProfit(rtn.getFloatProfit());
                            position.setFloatProfitTBT(rtn.getFloatProfitTBT());
                            position.setMarketValue(rtn.getMarketValue());
                            post(113, 0, "", position.getContractNo());
                        }
                    }
                }
                break;
            }
            case TradeProtocol.MONEY_RTN: {
                List<MoneyData> list = TradeProtocol.listFromBody(body, MoneyData.class);
                for (MoneyData money : list) {
                    money.setAddressNo(login.getAddrTypeNo());
                }
                moneys = list;
                post(102, 0, "", null);
                break;
            }
            case TradeProtocol.LOCK_QTY_RTN: {
                for (JSONObject item : TradeProtocol.listFromBody(body, JSONObject.class)) {
                    lockQty.put(item.getString("contractNo"),
                            item.getJSONArray("lockQty").toJavaList(BigInteger.class).toArray(new BigInteger[0]));
                }
                post(119, errorCode, "", null);
                break;
            }
            case TradeProtocol.CLOUD_RTN: {
                int size = head.getFieldSize();
                int count = head.getFieldCount();
                CloudArbitrageOrderData last = null;
                for (int i = 0; i < count && size > 0 && (i + 1) * size <= body.length; i++) {
                    byte[] record = new byte[size];
                    System.arraycopy(body, i * size, record, 0, size);
                    last = toCloudOrder(new TrdCloudArbitrageOrderRtn(record));
                    cloudOrders.put(last.getSOrderNo(), last);
                    CloudArbitrageOrderData logged = last;
                    writeLog(() -> TradeLogDataHelper.getInstance().writeCloudArbitrageTradeLog(logged));
                }
                post(6145, last == null ? errorCode : last.getErrorCode(), last == null ? "" : last.getErrorText(), last);
                break;
            }
            case TradeProtocol.PASSWORD_MODIFY + TradeProtocol.RSP: {
                JSONObject rsp = TradeProtocol.fromBody(body, JSONObject.class);
                boolean money = rsp != null && "M".equals(rsp.getString("type"));
                post(money ? 104 : 103, errorCode, rsp == null || rsp.getString("errorText") == null ? "" : rsp.getString("errorText"), null);
                break;
            }
            case TradeProtocol.TRUST_DEVICE_QRY + TradeProtocol.RSP:
                trustDevices = TradeProtocol.listFromBody(body, UserTrustDevice.class);
                post(272, errorCode, "", trustDevices);
                break;
            case TradeProtocol.TRUST_DEVICE_ADD + TradeProtocol.RSP:
                post(273, errorCode, errorText(body), null);
                break;
            case TradeProtocol.TRUST_DEVICE_DEL + TradeProtocol.RSP:
                post(274, errorCode, errorText(body), null);
                break;
            case TradeProtocol.BILL_RTN:
                post(117, 0, "", TradeProtocol.fromBody(body, BillData.class));
                break;
            case TradeProtocol.BILL_CONFIRM + TradeProtocol.RSP:
                post(118, errorCode, errorText(body), null);
                break;
            case TradeProtocol.SMS_AUTH_CODE + TradeProtocol.RSP:
                post(121, errorCode, "", errorCode == 0 ? TradeProtocol.fromBody(body, TrdSecondCheckCodeRsp.class) : null);
                break;
            case TradeProtocol.SECOND_CERT + TradeProtocol.RSP:
                // 重置密码的验证结果为 89，登录的短信验证结果为 116（登录页据此完成登录）
                post(resetCheck ? 89 : 116, errorCode, errorText(body), null);
                break;
            case TradeProtocol.VERIFY_IDENTITY + TradeProtocol.RSP: {
                TrdVerifyIdentityRsp rsp = TradeProtocol.fromBody(body, TrdVerifyIdentityRsp.class);
                post(88, errorCode, rsp == null ? errorText(body) : "", rsp == null ? new TrdVerifyIdentityRsp() : rsp);
                break;
            }
            case TradeProtocol.RISK_COMMODITY_QRY + TradeProtocol.RSP:
                post(5633, errorCode, "", TradeProtocol.listFromBody(body, String.class));
                break;
            case TradeProtocol.RISK_POSITION_QRY + TradeProtocol.RSP:
                post(5634, errorCode, "", TradeProtocol.listFromBody(body, TrdRiskTotalPositionQryData.class));
                break;
            case TradeProtocol.ANALYSIS_REPORT_QRY + TradeProtocol.RSP: {
                TrdAnalysisReportQryRsp rsp = TradeProtocol.fromBody(body, TrdAnalysisReportQryRsp.class);
                if (rsp != null) {
                    post(276, errorCode, "", rsp.getBeginDate() + "_" + rsp.getEndDate() + "_" + rsp.getReportNo()
                            + "_" + rsp.getEndDate());
                }
                post(275, errorCode, "", rsp);
                break;
            }
            case TradeProtocol.EDDA_BANK_QRY + TradeProtocol.RSP: {
                List<EddaUserBankBean> list = TradeProtocol.listFromBody(body, EddaUserBankBean.class);
                userBanks.clear();
                userBanks.addAll(list);
                for (EddaUserBankBean bank : list) {
                    post(4869, errorCode, "", bank);
                }
                break;
            }
            case TradeProtocol.EDDA_AUTH + TradeProtocol.RSP:
                post(4866, errorCode, errorText(body), errorCode == 0 ? TradeProtocol.fromBody(body, TrdEddaAuthRsp.class) : null);
                break;
            case TradeProtocol.EDDA_CASH_INOUT + TradeProtocol.RSP:
                post(4870, errorCode, errorText(body), TradeProtocol.fromBody(body, TrdEddaCashInoutRsp.class));
                break;
            case TradeProtocol.EDDA_AUTH_STATEMENT + TradeProtocol.RSP:
                authRecords = TradeProtocol.listFromBody(body, EddaAuthBean.class);
                post(4867, errorCode, "", null);
                break;
            case TradeProtocol.EDDA_CASH_STATEMENT + TradeProtocol.RSP:
                cashRecords = TradeProtocol.listFromBody(body, EddaCashBean.class);
                post(4871, errorCode, "", null);
                break;
            case TradeProtocol.GM_CERT_QRY + TradeProtocol.RSP:
                post(5121, errorCode, "", toCertList(body));
                break;
            default:
                break;
        }
    }

    private static String errorText(byte[] body) {
        JSONObject rsp = TradeProtocol.fromBody(body, JSONObject.class);
        return rsp == null ? "" : rsp.getString("errorText");
    }

    /**
     * 证书列表按国密厂商转成对应的类型：1 信雅达，2 格尔，3 信安
     */
    private List<Object> toCertList(byte[] body) {
        int factoryId = login.getGuoMiInfo() == null ? 0 : login.getGuoMiInfo().getFactoryId();
        Class<?> clazz = factoryId == 2 ? SmfCertInfo.class : factoryId == 3 ? SmiCertInfo.class : SmsCertInfo.class;
        return new ArrayList<>(TradeProtocol.listFromBody(body, clazz));
    }

    private CloudArbitrageOrderData toCloudOrder(TrdCloudArbitrageOrderRtn rtn) {
        CloudArbitrageOrderData data = new CloudArbitrageOrderData();
        data.setCompanyNo(rtn.getCompanyNo());
        data.setUserNo(rtn.getUserNo());
        data.setAddressNo(login.getAddrTypeNo());
        data.setContractNo(rtn.getContractNo());
        data.setFormula(rtn.getFormula());
        data.setValidQty(rtn.getValidQty());
        data.setPriorityLeg(rtn.getPriorityLeg());
        data.setDirect(rtn.getDirect());
        data.setOrderQty(rtn.getOrderQty());
        data.setDecimalNum(rtn.getDecimalNum());
        data.setSpreadName(rtn.getSpreadName());
        data.setSDirect(rtn.getSDirect());
        data.setOffset(rtn.getOffset());
        data.setHedge(rtn.getHedge());
        data.setOrderPriceType(rtn.getOrderPriceType());
        data.setOrderPrice(rtn.getOrderPrice());
        data.setValidType(rtn.getValidType());
        data.setOrderValidType(rtn.getOrderValidType());
        data.setSOrderQty(rtn.getSOrderQty());
        data.setPerTriggerQty(rtn.getPerTriggerQty());
        data.setTriggerPrice(rtn.getTriggerPrice());
        data.setTriggerMode(rtn.getTriggerMode());
        data.setTriggerCondition(rtn.getTriggerCondition());
        data.setBeginTimeCondition(rtn.getBeginTimeCondition());
        data.setEndTimeCondition(rtn.getEndTimeCondition());
        data.setChasePriceType(rtn.getChasePriceType());
        data.setChaseTick(rtn.getChaseTick());
        data.setChaseDepth(rtn.getChaseDepth());
        data.setChaseWaitTime(rtn.getChaseWaitTime());
        data.setWaitLastGroupMatch(rtn.isWaitLastGroupMatch());
        data.setPriorityWaitTime(rtn.getPriorityWaitTime());
        data.setSOrderNo(rtn.getSOrderNo());
        data.setInsertDateTime(rtn.getInsertDateTime());
        data.setOrderState(rtn.getOrderState());
        data.setOrderWay(rtn.getOrderWay());
        data.setErrorCode(rtn.getErrorCode());
        data.setErrorText(rtn.getErrorText());
        data.setUpdateDateTime(rtn.getUpdateDateTime());
        data.setDeleted(rtn.isDeleted());
        data.setOrderSendQty(rtn.getOrderSendQty());
        data.setOrderMatchQty(rtn.getOrderMatchQty());
        return data;
    }
}
