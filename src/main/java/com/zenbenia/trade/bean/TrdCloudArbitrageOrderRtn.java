/*
 * Decodes a binary return record for a four-leg cloud arbitrage order into a bean. The bean reuses
 * the insert-request fields of its parent and adds order-state, error, update and per-leg quantity
 * fields. The constructor passes the raw bytes to byteToBean, which reads every value through one
 * ParseUtil cursor in a fixed order with no offsets, so the field layout is defined purely by the
 * sequence of reads. Values the bean does not keep are still read and thrown away so that later
 * fields stay aligned. The rest of the class is plain accessors over the parsed state.
 */
package com.zenbenia.trade.bean;

import com.zenbenia.data.util.ParseUtil;

/**
 * 云统一下单委托回报信息-主要用最新的批量返回信息更新Cube界面上云统一相应委托的信息，并且后续如果进行云统一撤单，回报中表格里的信息存储，便于后续信息更新与传递
 */

public class TrdCloudArbitrageOrderRtn extends TrdCloudArbitrageInsertReq{
    private String sOrderNo; // 云统一本地接入序号，用于标识同一个云统一，工作中无需使用
    private String insertDateTime; // 插入日期时间
    /**
     * The state is kept as the raw character read from the record; nothing here maps it to a name.
     */
    private char orderState; // 订单状态(a.c--已撤出.e--已执行.通常在一开始的时候返回id的时候，都是这个状态)
    private String errorText; // 错误文本
    private int errorCode; // 错误代码
    private String updateDateTime; // 更新日期时间
    private String updateNo; // 更新序号（服务端代码）
    private boolean deleted; // 是否删除
    private String updateInnerTradeDate; // 更新本地交易日期
    private String updateForeignTradeDate; // 更新外部交易日期
    private char orderWay; // 委托方式 ( 0—撤单;1—手工报单;4—资检减量 )
    /**
     * Holds four entries, one per leg, in the same order as the contract array; each is a 16-bit
     * value widened to int.
     */
    private int[] orderSendQty; // 实际下单手数
    private int[] orderMatchQty; // 订单已成交数

    /**
     * Parsing happens during construction, so the object is only fully populated when a complete
     * record is passed in; the parameter holds the record bytes despite its name.
     */
    public TrdCloudArbitrageOrderRtn(byte[] date) {
        byteToBean(date);
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parseUtil = ParseUtil.wrap(data);
        setCompanyNo(parseUtil.getString(11));
        setUserNo(parseUtil.getString(21));
        setAddressNo(parseUtil.getString(21));
        // The four leg contracts are read back to back, so the array index is the leg number used
        // by every other four-element array below.
        setContractNo(new String[]{
                parseUtil.getString(51),
                parseUtil.getString(51),
                parseUtil.getString(51),
                parseUtil.getString(51)
        });
        setFormula(parseUtil.getString(51));
        // Quantities are read as shorts, so their sign and range come from that 16-bit read before
        // they are stored as int.
        setValidQty(parseUtil.getShort());
        setPriorityLeg(parseUtil.getChar());
        setDirect(new char[]{
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar()
        });
        setOrderQty(new int[]{
                parseUtil.getShort(),
                parseUtil.getShort(),
                parseUtil.getShort(),
                parseUtil.getShort()
        });
        setDecimalNum(parseUtil.getShort());
        setSpreadName(parseUtil.getString(51));
        setSDirect(parseUtil.getChar());
        setOffset(new char[]{
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar()
        });
        setHedge(new char[]{
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar()
        });
        setOrderPriceType(new char[]{
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar()
        });
        setOrderPrice(new double[]{
                parseUtil.getDouble(),
                parseUtil.getDouble(),
                parseUtil.getDouble(),
                parseUtil.getDouble()
        });
        // setOrderWay is declared in this class, so this value lands in this class's own orderWay
        // field.
        setOrderWay(parseUtil.getChar());
        setValidType(parseUtil.getChar());
        setOrderValidType(new char[]{
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar()
        });
        setSOrderQty(parseUtil.getShort());
        setPerTriggerQty(parseUtil.getShort());
        setTriggerPrice(parseUtil.getDouble());
        setTriggerMode(parseUtil.getChar());
        setTriggerCondition(parseUtil.getChar());
        // These values, through the alignment byte, are read only to move the cursor past them;
        // dropping any of them would misplace the order request id and everything after it.
        parseUtil.getChar(); //模式(0--默认模式，1--一腿失败全撤模式)
        parseUtil.getChar(); //追价方式(0--不追价，1--指数差追价，2-价格差追价)
        parseUtil.getChar(); //有效期类型（1—当日有效，2—盘中有效，4—指定日期前有效，5—撤前有效，6—立即完全成交否则撤单）
        parseUtil.getChar(); //成交量类型（0—任何数量，1—最小数量，2—全部数量）
        parseUtil.getChar(); //委托类型(非BU、云BU单都为'0',可不填，BU、云BU单指定'1':BU,'2':云BU,对应TrdBUCondition)
        parseUtil.getDouble(); //最小成交量(VolumeCondition为'1'时有效)
        parseUtil.getChar(); //是否手数相等（同期权的BU（价差，ETF，算法）相同，取值同期权'0'--否，'1'--是）
        parseUtil.getChar(); //保留(为对齐)
        setOrderReqId(parseUtil.getInt());
        setBeginTimeCondition(new int[]{
                parseUtil.getInt(),
                parseUtil.getInt(),
                parseUtil.getInt(),
                parseUtil.getInt()
        });
        setEndTimeCondition(new int[]{
                parseUtil.getInt(),
                parseUtil.getInt(),
                parseUtil.getInt(),
                parseUtil.getInt()
        });
        setChasePriceType(new char[]{
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar(),
                parseUtil.getChar()
        });
        setChaseTick(new double[]{
                parseUtil.getDouble(),
                parseUtil.getDouble(),
                parseUtil.getDouble(),
                parseUtil.getDouble()
        });
        setChaseDepth(new double[]{
                parseUtil.getDouble(),
                parseUtil.getDouble(),
                parseUtil.getDouble(),
                parseUtil.getDouble()
        });
        setChaseWaitTime(parseUtil.getShort());
        // The flag is true only when the byte equals character code 1; any other value, including
        // the digit character '1', gives false.
        setWaitLastGroupMatch(parseUtil.getChar() == '\1');
        setPriorityWaitTime(parseUtil.getShort());
        // These padding reads exist only to keep the following values at the positions the sender
        // uses.
        parseUtil.getShort();  //保留参数(为对齐)
        parseUtil.getChar();  //无实际意义(为对齐)
        // 跳过四个未使用的字段
        parseUtil.getDouble();
        parseUtil.getDouble();
        parseUtil.getDouble();
        parseUtil.getDouble();
        // From here on come the reply-only fields that this class adds on top of the request
        // layout.
        setSOrderNo(parseUtil.getString(21));
        setInsertDateTime(parseUtil.getString(21));
        setOrderState(parseUtil.getChar());
        setErrorText(parseUtil.getString(51));
        setErrorCode(parseUtil.getInt());
        setUpdateDateTime(parseUtil.getString(21));
        setUpdateNo(parseUtil.getString(21));
        // Unlike the wait flag above, deletion is true only for the character '1' (0x31); a raw
        // byte value of 1 reads as not deleted.
        setDeleted(parseUtil.getChar() == 0x31);
        setUpdateInnerTradeDate(parseUtil.getString(11));
        setUpdateForeignTradeDate(parseUtil.getString(11));
        // Sent and matched quantities follow as two blocks of four shorts in contract order, so
        // for example orderSendQty[2] and orderMatchQty[2] both refer to the third contract.
        setOrderSendQty(new int[]{
                parseUtil.getShort(),
                parseUtil.getShort(),
                parseUtil.getShort(),
                parseUtil.getShort()
        });
        setOrderMatchQty(new int[]{
                parseUtil.getShort(),
                parseUtil.getShort(),
                parseUtil.getShort(),
                parseUtil.getShort()
        });
    }

    public String getSOrderNo() {
        return sOrderNo;
    }

    public void setSOrderNo(String sOrderNo) {
        this.sOrderNo = sOrderNo;
    }

    public String getInsertDateTime() {
        return insertDateTime;
    }

    public void setInsertDateTime(String insertDateTime) {
        this.insertDateTime = insertDateTime;
    }

    public char getOrderState() {
        return orderState;
    }

    public void setOrderState(char orderState) {
        this.orderState = orderState;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public String getUpdateNo() {
        return updateNo;
    }

    public void setUpdateNo(String updateNo) {
        this.updateNo = updateNo;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getUpdateInnerTradeDate() {
        return updateInnerTradeDate;
    }

    public void setUpdateInnerTradeDate(String updateInnerTradeDate) {
        this.updateInnerTradeDate = updateInnerTradeDate;
    }

    public String getUpdateForeignTradeDate() {
        return updateForeignTradeDate;
    }

    public void setUpdateForeignTradeDate(String updateForeignTradeDate) {
        this.updateForeignTradeDate = updateForeignTradeDate;
    }

    /**
     * Returns the stored array itself, so callers share it with this bean.
     */
    public int[] getOrderSendQty() {
        return orderSendQty;
    }

    public void setOrderSendQty(int[] orderSendQty) {
        this.orderSendQty = orderSendQty;
    }

    public int[] getOrderMatchQty() {
        return orderMatchQty;
    }

    public void setOrderMatchQty(int[] orderMatchQty) {
        this.orderMatchQty = orderMatchQty;
    }

    public char getOrderWay() {
        return orderWay;
    }

    public void setOrderWay(char orderWay) {
        this.orderWay = orderWay;
    }
}
