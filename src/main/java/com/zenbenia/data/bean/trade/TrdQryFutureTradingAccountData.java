/*
 * Holds one futures trading account record decoded from bytes. The record carries identity codes,
 * five money amounts, currency, broker and login codes, an error id and message, and front,
 * session and request numbers. The only constructor takes the raw bytes and calls byteToBean at
 * once, which reads each slot in turn through ParseUtil and stores it with the setters. beanToByte
 * gives an empty array, so only the decoding direction carries data.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 期货资金账户详细信息
 */
public class TrdQryFutureTradingAccountData implements ApiStruct {

    private String companyNo; /** 外系统的公司编号 */
    private String userNo; /** 外系统的用户名 */
    private String fuBrokerID; /** 第三方期货公司编码 */
    private String fuUserNo; /** 第三方用户帐号 */
    private double deposit; /** 入金金额 */
    private double withdraw; /** 出金金额 */
    private double available; /** 可用资金 */
    private double withdrawQuota; /** 可取资金 */
    private double reserve; /** 基本准备金 */
    private String currencyNo; /** 币种代码 */
    private String brokerID; /** 期货公司代码 */
    private String loginNo; /** 登录代码 */
    private int errorID; /** 交易返回的错误码 */
    private String errorMsg; /** 交易返回的错误信息 */
    private int frontID; /** 前置编号 */
    private int sessionID; /** 会话编号 */
    private int requestID; /** 请求编号 */
    private String tradingDay; /** 交易日期 */
    private int settlementID; /** 结算编号 */

    /**
     * No other constructor is declared, so every instance starts from a byte array and already
     * holds decoded values when the constructor returns.
     */
    public TrdQryFutureTradingAccountData(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // Returns a zero-length array, not a packed record of these fields.
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] bytes) {

        // The same ParseUtil instance serves every call, and repeated getString(11) calls yield
        // different fields, so each get consumes the next slot. The order of the calls below is
        // therefore the layout of the record.
        ParseUtil parseUtil = ParseUtil.wrap(bytes);

        setCompanyNo(parseUtil.getString(11));
        setUserNo(parseUtil.getString(21));
        setFuBrokerID(parseUtil.getString(11));
        setFuUserNo(parseUtil.getString(21));
        // The five amounts are read back to back as doubles in the order deposit, withdraw,
        // available, withdrawQuota, reserve. Swapping two of these setters would swap the values
        // without any error.
        setDeposit(parseUtil.getDouble());
        setWithdraw(parseUtil.getDouble());
        setAvailable(parseUtil.getDouble());
        setWithdrawQuota(parseUtil.getDouble());
        setReserve(parseUtil.getDouble());
        setCurrencyNo(parseUtil.getString(11));
        setBrokerID(parseUtil.getString(11));
        setLoginNo(parseUtil.getString(21));
        // The error id and its 201-wide message come before the front, session and request
        // numbers. In TrdInternalTransferRsp, by contrast, the error fields end the record.
        setErrorID(parseUtil.getInt());
        setErrorMsg(parseUtil.getString(201));
        setFrontID(parseUtil.getInt());
        setSessionID(parseUtil.getInt());
        // Reading stops after requestID, so tradingDay and settlementID get no value here. After
        // construction they stay null and 0 unless their setters are called.
        setRequestID(parseUtil.getInt());
    }

    public double getAvailable() {
        return available;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getCurrencyNo() {
        return currencyNo;
    }

    public double getDeposit() {
        return deposit;
    }

    public int getErrorID() {
        return errorID;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getFrontID() {
        return frontID;
    }

    public String getFuBrokerID() {
        return fuBrokerID;
    }

    public String getFuUserNo() {
        return fuUserNo;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public int getRequestID() {
        return requestID;
    }

    public double getReserve() {
        return reserve;
    }

    public int getSessionID() {
        return sessionID;
    }

    public int getSettlementID() {
        return settlementID;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public String getUserNo() {
        return userNo;
    }

    public double getWithdraw() {
        return withdraw;
    }

    public double getWithdrawQuota() {
        return withdrawQuota;
    }

    public void setAvailable(double available) {
        this.available = available;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.currencyNo = currencyNo;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setErrorID(int errorID) {
        this.errorID = errorID;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFrontID(int frontID) {
        this.frontID = frontID;
    }

    public void setFuBrokerID(String fuBrokerID) {
        this.fuBrokerID = fuBrokerID;
    }

    public void setFuUserNo(String fuUserNo) {
        this.fuUserNo = fuUserNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public void setReserve(double reserve) {
        this.reserve = reserve;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * This setter is the only way settlementID gets a value, since byteToBean never sets it.
     */
    public void setSettlementID(int settlementID) {
        this.settlementID = settlementID;
    }

    /**
     * Likewise for tradingDay, which byteToBean leaves null.
     */
    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setWithdraw(double withdraw) {
        this.withdraw = withdraw;
    }

    public void setWithdrawQuota(double withdrawQuota) {
        this.withdrawQuota = withdrawQuota;
    }
}
