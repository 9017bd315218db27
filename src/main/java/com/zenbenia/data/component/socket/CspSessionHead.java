/*
 * Wraps a 56-byte little-endian session header in a ByteBuffer and reads or writes each field by
 * absolute offset, so calls can come in any order and never move the buffer position.
 * getCspSessionHead builds a request header, and toBytes hands out a copy of the bytes for
 * sending.
 */
package com.zenbenia.data.component.socket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 56 字节的 CSP 会话包头：
 * 0 版本(1) 1 链标志(1) 2 字段长度(2) 4 字段个数(2) 6 保留(2) 8 协议号(4) 12 错误码(4)
 * 16 会话号(4) 20 认证码(21) 41 保留(15)
 */
public class CspSessionHead {

    public static final int HEAD_LENGTH = 56;

    private final ByteBuffer buffer;

    public CspSessionHead(byte[] head) {
        byte[] bytes = new byte[HEAD_LENGTH];
        // Shorter input is zero-padded to 56 bytes and longer input is cut at 56, so the fixed
        // offsets below always stay inside the header.
        System.arraycopy(head, 0, bytes, 0, Math.min(head.length, HEAD_LENGTH));
        // The byte order is set before any getShort or getInt, because the multi-byte fields are
        // little-endian.
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * 单条记录的请求包头，链标志为 '0'
     */
    public static CspSessionHead getCspSessionHead(int protocolCode, char version, int fieldSize, int sessionId) {
        // Error code and auth code stay zero from the empty array; only version, chain, field
        // size, a field count of 1, protocol code and session id are filled.
        CspSessionHead head = new CspSessionHead(new byte[HEAD_LENGTH]);
        head.buffer.put(0, (byte) version);
        head.setChain('0');
        head.setFieldSize(fieldSize);
        head.setFieldCount(1);
        head.setProtocolCode(protocolCode);
        head.buffer.putInt(16, sessionId);
        return head;
    }

    public byte[] toBytes() {
        return buffer.array().clone();
    }

    public char getVersion() {
        return (char) (buffer.get(0) & 0xff);
    }

    public char getChain() {
        return (char) (buffer.get(1) & 0xff);
    }

    public void setChain(char chain) {
        buffer.put(1, (byte) chain);
    }

    public int getFieldSize() {
        return buffer.getShort(2) & 0xffff;
    }

    public void setFieldSize(int fieldSize) {
        buffer.putShort(2, (short) fieldSize);
    }

    public int getFieldCount() {
        return buffer.getShort(4) & 0xffff;
    }

    public void setFieldCount(int fieldCount) {
        buffer.putShort(4, (short) fieldCount);
    }

    public int getProtocolCode() {
        return buffer.getInt(8);
    }

    public void setProtocolCode(int protocolCode) {
        buffer.putInt(8, protocolCode);
    }

    /**
     * Read as a signed int widened to long, so a negative code stays negative, while getSessionId
     * masks its value to unsigned.
     */
    public long getErrorCode() {
        return buffer.getInt(12);
    }

    public void setErrorCode(int errorCode) {
        buffer.putInt(12, errorCode);
    }

    public long getSessionId() {
        return buffer.getInt(16) & 0xffffffffL;
    }

    public String getAuthCode() {
        byte[] bytes = new byte[21];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get(20 + i);
        }
        int len = 0;
        while (len < bytes.length && bytes[len] != 0) {
            len++;
        }
        return new String(bytes, 0, len, ApiStruct.CHARSET);
    }

    public void setAuthCode(String authCode) {
        byte[] src = authCode == null ? new byte[0] : authCode.getBytes(ApiStruct.CHARSET);
        for (int i = 0; i < 21; i++) {
            // At most 20 bytes are copied and the 21st is always written as 0, so a 25-byte code
            // keeps its first 20 bytes and getAuthCode stops at that terminator.
            buffer.put(20 + i, i < Math.min(src.length, 20) ? src[i] : 0);
        }
    }
}
