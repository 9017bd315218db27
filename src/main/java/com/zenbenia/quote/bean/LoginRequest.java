/*
 * Encodes the 124-byte login request that the quote client sends after connecting.
 */
package com.zenbenia.quote.bean;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;

/**
 * 历史行情登录请求，124 字节：终端类型(1) 应用信息(51) 用户名(41) 密码(31)
 */
public class LoginRequest implements ApiStruct {

    public char clientType;
    public String appInfo;
    public String loginName;
    public String loginPassword;

    @Override
    public byte[] beanToByte() {
        // 1 + 51 + 41 + 31 = 124. No byte order is set because only byte fields are written.
        ByteBuffer buffer = ByteBuffer.allocate(124);
        buffer.put(charToByte(clientType));
        buffer.put(stringToByte(appInfo, 51));
        buffer.put(stringToByte(loginName, 41));
        buffer.put(stringToByte(loginPassword, 31));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }
}
