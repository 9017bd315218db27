/*
 * Appends fixed-width little-endian fields to one growing stream; each put method returns the same
 * buffer so calls chain, and toBytes returns everything written so far.
 */
package com.zenbenia.trade.protocol;

import com.zenbenia.data.component.socket.ApiStruct;

import java.io.ByteArrayOutputStream;

/**
 * 按小端序顺序写定长结构体，与 ParseUtil 的读取对应
 */
public final class TradeBuffer {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public TradeBuffer putString(String s, int len) {
        byte[] result = new byte[len];
        if (s != null) {
            byte[] src = s.getBytes(ApiStruct.CHARSET);
            // Copies at most len - 1 bytes so the last byte stays zero; a null string writes len
            // zero bytes, and len must be at least 1 when s is non-null.
            System.arraycopy(src, 0, result, 0, Math.min(src.length, len - 1));
        }
        out.write(result, 0, len);
        return this;
    }

    public TradeBuffer putChar(char c) {
        out.write((byte) c);
        return this;
    }

    public TradeBuffer putBool(boolean b) {
        out.write(b ? 1 : 0);
        return this;
    }

    public TradeBuffer putShort(int v) {
        // Low byte first: 0x1234 writes 0x34 and then 0x12.
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
        return this;
    }

    public TradeBuffer putInt(int v) {
        putShort(v & 0xffff);
        putShort((v >> 16) & 0xffff);
        return this;
    }

    public TradeBuffer putDouble(double d) {
        long v = Double.doubleToLongBits(d);
        putInt((int) v);
        putInt((int) (v >>> 32));
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
