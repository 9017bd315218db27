/*
 * Packs an offset setting request into one fixed 167-byte little-endian block through beanToByte.
 * The block holds five text slots (company, user, contract, underlying contract and commodity),
 * then a setting type, a quantity, an on/off switch and a request number. The setters fill the
 * fields first; setIsOffset turns a boolean into a char code before it is stored.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 平仓设置请求参数
 */
public class TrdOffsetSettingReq  implements ApiStruct {

    /**
     * The text slots add up to 11+21+51+51+21 = 155 and the two ints add 8, making 163. That
     * leaves 4 of the 167 bytes for the two charToByte outputs.
     */
    public static final int STRUCT_LENGTH = 167;

    // 外系统的公司编号
    private String CompanyNo;
    // 外系统的用户名，不超过20个字符
    private String UserNo;
    // 平仓设置对应的合约代码
    private String ContractNo;
    // 平仓设置对应的标的合约代码
    private String UnderlyingContractNo;
    // 品种代码
    private String CommodityNo;
    // 平仓设置类型
    private char OffsetSetType;
    // 平仓数量
    private int OffsetQty;
    // 平仓设置开关
    private char IsOffset;
    // 请求号
    private int RequestID;

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(STRUCT_LENGTH);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.put(stringToByte(CompanyNo, 11));
        byteBuffer.put(stringToByte(UserNo, 21));
        byteBuffer.put(stringToByte(ContractNo, 51));
        byteBuffer.put(stringToByte(UnderlyingContractNo, 51));
        byteBuffer.put(stringToByte(CommodityNo, 21));
        // The char fields go through charToByte rather than putChar, so their bytes are whatever
        // that helper returns, not the buffer's 2-byte little-endian char.
        byteBuffer.put(charToByte(OffsetSetType));
        // putInt writes the low byte first, so an OffsetQty of 5 becomes 05 00 00 00.
        byteBuffer.putInt(OffsetQty);
        byteBuffer.put(charToByte(IsOffset));
        byteBuffer.putInt(RequestID);

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }

    public String getCommodityNo() {
        return CommodityNo;
    }

    public String getCompanyNo() {
        return CompanyNo;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public char getIsOffset() {
        return IsOffset;
    }

    public int getOffsetQty() {
        return OffsetQty;
    }

    public char getOffsetSetType() {
        return OffsetSetType;
    }

    public int getRequestID() {
        return RequestID;
    }

    public String getUnderlyingContractNo() {
        return UnderlyingContractNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setCommodityNo(String commodityNo) {
        CommodityNo = commodityNo;
    }

    public void setCompanyNo(String companyNo) {
        CompanyNo = companyNo;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    /**
     * Stores the code points 1 or 0, not the digits '1' or '0', so setIsOffset(true) makes
     * getIsOffset return (char) 1.
     */
    public void setIsOffset(boolean isOffset) {
        IsOffset = (char) (isOffset ? 1:0);
    }

    public void setOffsetQty(int offsetQty) {
        OffsetQty = offsetQty;
    }

    public void setOffsetSetType(char offsetSetType) {
        OffsetSetType = offsetSetType;
    }

    public void setRequestID(int requestID) {
        RequestID = requestID;
    }

    public void setUnderlyingContractNo(String underlyingContractNo) {
        UnderlyingContractNo = underlyingContractNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }
}
