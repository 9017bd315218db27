/*
 * Defines the fixed-width binary layout of a cloud order request with up to four legs. beanToByte
 * hands a fresh TradeBuffer to writeTo, which writes every field in a fixed order and pads each
 * per-leg array to four slots. byteToBean reads the same order back through ParseUtil. Neither
 * side carries field tags or lengths, so the two must change together: a field added or moved on
 * one side shifts every later value on the other.
 */
package com.zenbenia.trade.bean;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.trade.protocol.TradeBuffer;

/**
 * 云统一下单请求，最多四腿，数组按腿顺序。TrdCloudArbitrageOrderRtn 的前半部分与本结构相同
 */
public class TrdCloudArbitrageInsertReq implements ApiStruct {
    private String companyNo;
    private String userNo;
    private String addressNo;
    /**
     * Per-leg arrays start with four slots, but the setters accept any length or null; writeTo
     * pads missing slots through leg, and the getters return the array itself, so edits through a
     * returned array change this request.
     */
    private String[] contractNo = new String[4];
    private String formula;
    /**
     * Declared as int but written with putShort and read with getShort, as are orderQty,
     * decimalNum, sOrderQty, perTriggerQty, chaseWaitTime and priorityWaitTime.
     */
    private int validQty;
    private char priorityLeg;
    private char[] direct = new char[4];
    private int[] orderQty = new int[4];
    private int decimalNum;
    private String spreadName;
    private char sDirect;
    private char[] offset = new char[4];
    private char[] hedge = new char[4];
    private char[] orderPriceType = new char[4];
    private double[] orderPrice = new double[4];
    private char validType;
    private char[] orderValidType = new char[4];
    private int sOrderQty;
    private int perTriggerQty;
    private double triggerPrice;
    private char triggerMode;
    private char triggerCondition;
    private int orderReqId;
    private int[] beginTimeCondition = new int[4];
    private int[] endTimeCondition = new int[4];
    private char[] chasePriceType = new char[4];
    private double[] chaseTick = new double[4];
    private double[] chaseDepth = new double[4];
    private int chaseWaitTime;
    /**
     * Goes on the wire as a single char, '\1' for true and '\0' for false.
     */
    private boolean waitLastGroupMatch;
    private int priorityWaitTime;

    @Override
    public byte[] beanToByte() {
        // A new TradeBuffer per call means nothing from an earlier encoding is carried into this
        // one.
        TradeBuffer buf = new TradeBuffer();
        writeTo(buf, '\0');
        return buf.toBytes();
    }

    /**
     * 写出请求部分，orderWay 位于各腿价格与有效类型之间（请求时为 0）
     */
    public final void writeTo(TradeBuffer buf, char orderWay) {
        // Each string is given a fixed width (11, 21 and 21 here, then 51 for every contract, the
        // formula and the spread name), the same widths byteToBean passes to getString.
        buf.putString(companyNo, 11).putString(userNo, 21).putString(addressNo, 21);
        // Always four contract slots: after setContractNo(new String[]{"A", "B"}), indexes 0 and 1
        // write A and B, while leg returns null for indexes 2 and 3 because 2 < 2 is false.
        for (int i = 0; i < 4; i++) {
            buf.putString(leg(contractNo, i), 51);
        }
        buf.putString(formula, 51).putShort(validQty).putChar(priorityLeg);
        for (int i = 0; i < 4; i++) {
            buf.putChar(leg(direct, i));
        }
        for (int i = 0; i < 4; i++) {
            buf.putShort(leg(orderQty, i));
        }
        buf.putShort(decimalNum).putString(spreadName, 51).putChar(sDirect);
        for (int i = 0; i < 4; i++) {
            buf.putChar(leg(offset, i));
        }
        for (int i = 0; i < 4; i++) {
            buf.putChar(leg(hedge, i));
        }
        for (int i = 0; i < 4; i++) {
            buf.putChar(leg(orderPriceType, i));
        }
        for (int i = 0; i < 4; i++) {
            buf.putDouble(leg(orderPrice, i));
        }
        // The order-way char sits between the last leg price and validType; byteToBean reads this
        // slot and discards it, because the request has no field to hold it.
        buf.putChar(orderWay).putChar(validType);
        for (int i = 0; i < 4; i++) {
            buf.putChar(leg(orderValidType, i));
        }
        buf.putShort(sOrderQty).putShort(perTriggerQty).putDouble(triggerPrice)
                .putChar(triggerMode).putChar(triggerCondition);
        // Reserved block of five chars, one double and two chars, all zero; byteToBean skips it
        // with moveStep(5 + 8 + 2), so this block and that step count have to stay in step.
        buf.putChar('\0').putChar('\0').putChar('\0').putChar('\0').putChar('\0')
                .putDouble(0).putChar('\0').putChar('\0');
        // orderReqId follows the reserved block and comes before the eight time-condition ints,
        // four begin values and then four end values.
        buf.putInt(orderReqId);
        for (int i = 0; i < 4; i++) {
            buf.putInt(leg(beginTimeCondition, i));
        }
        for (int i = 0; i < 4; i++) {
            buf.putInt(leg(endTimeCondition, i));
        }
        for (int i = 0; i < 4; i++) {
            buf.putChar(leg(chasePriceType, i));
        }
        for (int i = 0; i < 4; i++) {
            buf.putDouble(leg(chaseTick, i));
        }
        for (int i = 0; i < 4; i++) {
            buf.putDouble(leg(chaseDepth, i));
        }
        // After priorityWaitTime, a zero short, a zero char and four zero doubles complete the
        // record; byteToBean stops before them and never reads them.
        buf.putShort(chaseWaitTime).putChar(waitLastGroupMatch ? '\1' : '\0').putShort(priorityWaitTime)
                .putShort(0).putChar('\0').putDouble(0).putDouble(0).putDouble(0).putDouble(0);
    }

    @Override
    public void byteToBean(byte[] data) {
        // Reads in exactly the order writeTo writes; Java evaluates each array initializer left to
        // right, so the four parser calls fill the elements in leg order.
        ParseUtil p = ParseUtil.wrap(data);
        setCompanyNo(p.getString(11));
        setUserNo(p.getString(21));
        setAddressNo(p.getString(21));
        // Every array setter here receives a new four-element array, so an array taken from a
        // getter before decoding keeps its old values.
        setContractNo(new String[]{p.getString(51), p.getString(51), p.getString(51), p.getString(51)});
        setFormula(p.getString(51));
        setValidQty(p.getShort());
        setPriorityLeg(p.getChar());
        setDirect(new char[]{p.getChar(), p.getChar(), p.getChar(), p.getChar()});
        setOrderQty(new int[]{p.getShort(), p.getShort(), p.getShort(), p.getShort()});
        setDecimalNum(p.getShort());
        setSpreadName(p.getString(51));
        setSDirect(p.getChar());
        setOffset(new char[]{p.getChar(), p.getChar(), p.getChar(), p.getChar()});
        setHedge(new char[]{p.getChar(), p.getChar(), p.getChar(), p.getChar()});
        setOrderPriceType(new char[]{p.getChar(), p.getChar(), p.getChar(), p.getChar()});
        setOrderPrice(new double[]{p.getDouble(), p.getDouble(), p.getDouble(), p.getDouble()});
        // Consumes the order-way char so that validType is read from the right offset.
        p.getChar();
        setValidType(p.getChar());
        setOrderValidType(new char[]{p.getChar(), p.getChar(), p.getChar(), p.getChar()});
        setSOrderQty(p.getShort());
        setPerTriggerQty(p.getShort());
        setTriggerPrice(p.getDouble());
        setTriggerMode(p.getChar());
        setTriggerCondition(p.getChar());
        // Skips the zero-filled reserved chars and double that writeTo puts before orderReqId.
        p.moveStep(5 + 8 + 2);
        setOrderReqId(p.getInt());
        setBeginTimeCondition(new int[]{p.getInt(), p.getInt(), p.getInt(), p.getInt()});
        setEndTimeCondition(new int[]{p.getInt(), p.getInt(), p.getInt(), p.getInt()});
        setChasePriceType(new char[]{p.getChar(), p.getChar(), p.getChar(), p.getChar()});
        setChaseTick(new double[]{p.getDouble(), p.getDouble(), p.getDouble(), p.getDouble()});
        setChaseDepth(new double[]{p.getDouble(), p.getDouble(), p.getDouble(), p.getDouble()});
        setChaseWaitTime(p.getShort());
        // Only '\1' decodes as true; any other char, not just '\0', gives false.
        setWaitLastGroupMatch(p.getChar() == '\1');
        setPriorityWaitTime(p.getShort());
    }

    /**
     * The leg helpers return a[i], or null, '\0' or 0 when the array is null or has no element at
     * i; for example, orderPrice = {3.5} writes 3.5 and then 0 for the other three slots. i must
     * not be negative, and the 0 to 3 loops in writeTo never pass a negative index.
     */
    private static String leg(String[] a, int i) {
        return a != null && i < a.length ? a[i] : null;
    }

    private static char leg(char[] a, int i) {
        return a != null && i < a.length ? a[i] : '\0';
    }

    private static int leg(int[] a, int i) {
        return a != null && i < a.length ? a[i] : 0;
    }

    private static double leg(double[] a, int i) {
        return a != null && i < a.length ? a[i] : 0;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getAddressNo() {
        return addressNo;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public String[] getContractNo() {
        return contractNo;
    }

    public void setContractNo(String[] contractNo) {
        this.contractNo = contractNo;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public int getValidQty() {
        return validQty;
    }

    public void setValidQty(int validQty) {
        this.validQty = validQty;
    }

    public char getPriorityLeg() {
        return priorityLeg;
    }

    public void setPriorityLeg(char priorityLeg) {
        this.priorityLeg = priorityLeg;
    }

    public char[] getDirect() {
        return direct;
    }

    public void setDirect(char[] direct) {
        this.direct = direct;
    }

    public int[] getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(int[] orderQty) {
        this.orderQty = orderQty;
    }

    public int getDecimalNum() {
        return decimalNum;
    }

    public void setDecimalNum(int decimalNum) {
        this.decimalNum = decimalNum;
    }

    public String getSpreadName() {
        return spreadName;
    }

    public void setSpreadName(String spreadName) {
        this.spreadName = spreadName;
    }

    public char getSDirect() {
        return sDirect;
    }

    public void setSDirect(char sDirect) {
        this.sDirect = sDirect;
    }

    public char[] getOffset() {
        return offset;
    }

    public void setOffset(char[] offset) {
        this.offset = offset;
    }

    public char[] getHedge() {
        return hedge;
    }

    public void setHedge(char[] hedge) {
        this.hedge = hedge;
    }

    public char[] getOrderPriceType() {
        return orderPriceType;
    }

    public void setOrderPriceType(char[] orderPriceType) {
        this.orderPriceType = orderPriceType;
    }

    public double[] getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double[] orderPrice) {
        this.orderPrice = orderPrice;
    }

    public char getValidType() {
        return validType;
    }

    public void setValidType(char validType) {
        this.validType = validType;
    }

    public char[] getOrderValidType() {
        return orderValidType;
    }

    public void setOrderValidType(char[] orderValidType) {
        this.orderValidType = orderValidType;
    }

    public int getSOrderQty() {
        return sOrderQty;
    }

    public void setSOrderQty(int sOrderQty) {
        this.sOrderQty = sOrderQty;
    }

    public int getPerTriggerQty() {
        return perTriggerQty;
    }

    public void setPerTriggerQty(int perTriggerQty) {
        this.perTriggerQty = perTriggerQty;
    }

    public double getTriggerPrice() {
        return triggerPrice;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public char getTriggerMode() {
        return triggerMode;
    }

    public void setTriggerMode(char triggerMode) {
        this.triggerMode = triggerMode;
    }

    public char getTriggerCondition() {
        return triggerCondition;
    }

    public void setTriggerCondition(char triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public int getOrderReqId() {
        return orderReqId;
    }

    public void setOrderReqId(int orderReqId) {
        this.orderReqId = orderReqId;
    }

    public int[] getBeginTimeCondition() {
        return beginTimeCondition;
    }

    public void setBeginTimeCondition(int[] beginTimeCondition) {
        this.beginTimeCondition = beginTimeCondition;
    }

    public int[] getEndTimeCondition() {
        return endTimeCondition;
    }

    public void setEndTimeCondition(int[] endTimeCondition) {
        this.endTimeCondition = endTimeCondition;
    }

    public char[] getChasePriceType() {
        return chasePriceType;
    }

    public void setChasePriceType(char[] chasePriceType) {
        this.chasePriceType = chasePriceType;
    }

    public double[] getChaseTick() {
        return chaseTick;
    }

    public void setChaseTick(double[] chaseTick) {
        this.chaseTick = chaseTick;
    }

    public double[] getChaseDepth() {
        return chaseDepth;
    }

    public void setChaseDepth(double[] chaseDepth) {
        this.chaseDepth = chaseDepth;
    }

    public int getChaseWaitTime() {
        return chaseWaitTime;
    }

    public void setChaseWaitTime(int chaseWaitTime) {
        this.chaseWaitTime = chaseWaitTime;
    }

    public boolean isWaitLastGroupMatch() {
        return waitLastGroupMatch;
    }

    public void setWaitLastGroupMatch(boolean waitLastGroupMatch) {
        this.waitLastGroupMatch = waitLastGroupMatch;
    }

    public int getPriorityWaitTime() {
        return priorityWaitTime;
    }

    public void setPriorityWaitTime(int priorityWaitTime) {
        this.priorityWaitTime = priorityWaitTime;
    }
}
