/*
 * Sequential little-endian reader over a byte array. Each getter consumes its field width from the
 * current position, and moveTo and moveStep skip padding or jump to an offset. Reads past the end
 * yield zero instead of throwing.
 */
package com.zenbenia.data.util;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 顺序读取小端序定长结构体的工具
 */
public final class ParseUtil {

    private final ByteBuffer buffer;

    private ParseUtil(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static ParseUtil wrap(byte[] bytes) {
        // null is read as an empty array, so every read then returns zero.
        return new ParseUtil(bytes == null ? new byte[0] : bytes);
    }

    /**
     * 读取定长字符串，到第一个 0 为止
     */
    public String getString(int len) {
        byte[] bytes = getBytes(len);
        int end = 0;
        // The full len is consumed even when the text stops early: bytes "AB\0\0" with len 4 give
        // "AB" and advance the position by 4.
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, ApiStruct.CHARSET);
    }

    public byte[] getBytes(int len) {
        byte[] bytes = new byte[len];
        // With fewer bytes left than len, the rest of the array stays zero and the position ends
        // at the limit.
        int available = Math.min(len, buffer.remaining());
        buffer.get(bytes, 0, Math.max(available, 0));
        return bytes;
    }

    public char getChar() {
        return buffer.remaining() > 0 ? (char) (buffer.get() & 0xff) : '\0';
    }

    public boolean getBool() {
        return getChar() != 0;
    }

    public short getShort() {
        // A short read returns 0 without moving the position, so the leftover bytes stay unread.
        return buffer.remaining() >= 2 ? buffer.getShort() : 0;
    }

    public int getUnsignedShort() {
        return getShort() & 0xffff;
    }

    public int getInt() {
        return buffer.remaining() >= 4 ? buffer.getInt() : 0;
    }

    public long getUnsignedInt() {
        return getInt() & 0xffffffffL;
    }

    public double getDouble() {
        return buffer.remaining() >= 8 ? buffer.getDouble() : 0;
    }

    public void moveTo(int position) {
        // A position beyond the limit is clamped to the limit.
        buffer.position(Math.min(position, buffer.limit()));
    }

    public void moveStep(int step) {
        moveTo(buffer.position() + step);
    }
}
