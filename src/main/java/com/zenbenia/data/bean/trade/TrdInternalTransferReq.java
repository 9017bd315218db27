/*
 * Holds the fields of an internal transfer request and packs them into one fixed 178-byte
 * little-endian block through beanToByte. Callers fill the fields with the setters first, then
 * call beanToByte, which writes seven text slots in a fixed order and width, then the amount, the
 * currency slot and the direction. TrdInternalTransferRsp extends this class to decode a reply
 * that adds broker and error fields around these same ones.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 内部转帐请求参数
 */
public class TrdInternalTransferReq implements ApiStruct {

    /**
     * Sum of every slot beanToByte writes: the text slots 11+21+21+21+31+21+31 make 157, the
     * double adds 8, the currency slot 11 and the char 2, giving 178. It must track those widths,
     * because a ByteBuffer cannot grow and an extra byte would throw BufferOverflowException.
     */
    public static final int STRUCT_LENGTH = 178;

    private String companyNo;//外系统的公司编号
    private String userNo;//外系统的用户名，不超过20个字符
    private String internalTransferRef;//用户转帐参考
    private String loginNo;//登录代码
    private String opPassWord;//操作密码
    private String fuUserNo;//第三方用户帐号，不超过20个字符
    private String fuPassWord;//第三方用户密码
    private double amount;//发生额
    private String currencyID;//币种代码
    private char direction;//方向

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(STRUCT_LENGTH);
        // Little-endian order only affects putDouble and putChar below; the byte arrays from
        // stringToByte are copied as they are.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.put(stringToByte(companyNo, 11));
        byteBuffer.put(stringToByte(userNo, 21));
        byteBuffer.put(stringToByte(internalTransferRef, 21));
        byteBuffer.put(stringToByte(loginNo, 21));
        byteBuffer.put(stringToByte(opPassWord, 31));
        byteBuffer.put(stringToByte(fuUserNo, 21));
        byteBuffer.put(stringToByte(fuPassWord, 31));
        byteBuffer.putDouble(amount);
        byteBuffer.put(stringToByte(currencyID, 11));
        // putChar writes the direction as two bytes, low byte first, so a char such as 'A' (0x41)
        // becomes 41 00.
        byteBuffer.putChar(direction);

        // allocate zero-fills the buffer, so any byte not written stays 0, and array() returns the
        // whole 178-byte backing array.
        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }

    public double getAmount() {
        return amount;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public char getDirection() {
        return direction;
    }

    public String getFuPassWord() {
        return fuPassWord;
    }

    public String getFuUserNo() {
        return fuUserNo;
    }

    public String getInternalTransferRef() {
        return internalTransferRef;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public String getOpPassWord() {
        return opPassWord;
    }

    public String getUserNo() {
        return userNo;
    }


    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }

    public void setDirection(char direction) {
        this.direction = direction;
    }

    public void setFuPassWord(String fuPassWord) {
        this.fuPassWord = fuPassWord;
    }

    public void setFuUserNo(String fuUserNo) {
        this.fuUserNo = fuUserNo;
    }

    public void setInternalTransferRef(String internalTransferRef) {
        this.internalTransferRef = internalTransferRef;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public void setOpPassWord(String opPassWord) {
        this.opPassWord = opPassWord;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
