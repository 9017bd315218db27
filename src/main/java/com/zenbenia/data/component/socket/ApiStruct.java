/*
 * Contract for fixed-length structs that convert themselves to and from byte arrays, with default
 * helpers that pack strings and chars into those layouts.
 */
package com.zenbenia.data.component.socket;

import java.nio.charset.Charset;

/**
 * 定长结构体与字节数组的互转，字符串按定长补零，整数为小端序
 */
public interface ApiStruct {

    Charset CHARSET = Charset.forName("GBK");

    byte[] beanToByte();

    void byteToBean(byte[] bytes);

    default byte[] stringToByte(String s, int len) {
        // The array starts zero-filled, so a null string yields len zero bytes; "AB" with len 4
        // gives 41 42 00 00, and "ABCDE" with len 4 keeps only ABC.
        byte[] result = new byte[len];
        if (s == null) {
            return result;
        }
        byte[] src = s.getBytes(CHARSET);
        // 末尾至少保留一个 0 作为结束符
        System.arraycopy(src, 0, result, 0, Math.min(src.length, len - 1));
        return result;
    }

    default byte charToByte(char c) {
        return (byte) c;
    }
}
