/*
 * Packs a message confirmation into one fixed 284-byte block through beanToByte. The block holds
 * four text slots in order: company number, user number, message number and remark.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 消息确认请求参数
 */
public class TrdMessageConfirm implements ApiStruct {

    /**
     * 284 is 11+21+51+201, the four text slots in the order beanToByte writes them; a ByteBuffer
     * cannot grow, so this total must track those widths.
     */
    public final static short STRUCT_LENGTH = 284;

    private String companyNo; /** 外系统的公司编号 */
    private String userNo; /** 外系统的用户名，不超过20个字符 */
    private String msgNo;
    private String remark;

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(STRUCT_LENGTH);
        // Only byte arrays are put here, so the byte order setting has no effect on this output.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.put(stringToByte(companyNo, 11));
        byteBuffer.put(stringToByte(userNo, 21));
        byteBuffer.put(stringToByte(msgNo, 51));
        byteBuffer.put(stringToByte(remark, 201));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {

    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
