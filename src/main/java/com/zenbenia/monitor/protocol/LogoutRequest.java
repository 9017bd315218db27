/*
 * Encodes a price-alert login or logout as a fixed 193-byte record: a type byte, then an auth
 * code, the user and push credentials.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 价格预警登录/登出请求，193 字节：
 * 类型(1) 认证码(21) 用户(21) 推送 appId(21) appKey(31) masterSecret(51) cid(47)
 */
public class LogoutRequest implements ApiStruct {

    public char logoutType;
    public String authCode;
    public String userNo;
    public String appId;
    public String appKey;
    public String appMasterSecret;
    public String cid;

    @Override
    public byte[] beanToByte() {
        // The widths 1+21+21+21+31+51+47 sum to 193, so the buffer is filled exactly; the
        // little-endian setting does not change these byte-array puts.
        ByteBuffer buffer = ByteBuffer.allocate(193).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(charToByte(logoutType));
        buffer.put(stringToByte(authCode, 21));
        buffer.put(stringToByte(userNo, 21));
        buffer.put(stringToByte(appId, 21));
        buffer.put(stringToByte(appKey, 31));
        buffer.put(stringToByte(appMasterSecret, 51));
        buffer.put(stringToByte(cid, 47));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }
}
