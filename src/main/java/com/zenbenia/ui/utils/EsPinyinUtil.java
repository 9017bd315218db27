/*
 * Builds sort keys for Chinese text: each character that encodes into the listed GB2312 range gets
 * its uppercase initial in front, and other characters are uppercased. getPinyin walks the string
 * and asks getFirstLetter for each character, which encodes it with the charset looked up once at
 * class load.
 */
package com.zenbenia.ui.utils;

import java.nio.charset.Charset;

/**
 * 汉字按拼音排序用：把常用汉字（GB2312 一级字库）换成拼音首字母，其他字符原样保留。
 * 结果只用于比较大小，不用于显示。
 */
public final class EsPinyinUtil {

    /** GB2312 一级汉字按拼音首字母分区的起始区位码 */
    private static final int[] AREA_CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'};
    /**
     * Null when the platform lacks GB2312; then getFirstLetter returns 0 for everything and
     * getPinyin only uppercases.
     */
    private static final Charset GB2312 = findGb2312();

    private EsPinyinUtil() {
    }

    private static Charset findGb2312() {
        try {
            return Charset.forName("GB2312");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 每个汉字换成“首字母+汉字”，其余字符（字母转大写）原样
     */
    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char letter = getFirstLetter(c);
            if (letter != 0) {
                builder.append(letter).append(c);
            } else {
                builder.append(Character.toUpperCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * 汉字的拼音首字母，不是一级汉字时返回 0
     */
    public static char getFirstLetter(char c) {
        if (c < 0x4E00 || c > 0x9FA5 || GB2312 == null) {
            return 0;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length < 2) {
            return 0;
        }
        // The two encoded bytes form one big-endian code; masking with 0xFF keeps each byte
        // unsigned.
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < AREA_CODES[0] || code >= AREA_CODES[AREA_CODES.length - 1]) {
            return 0;
        }
        // AREA_CODES has one more entry than LETTERS, and its last entry serves only as the upper
        // bound checked above. Scanning down finds the last start not above the code, e.g. a code
        // equal to AREA_CODES[1] gives LETTERS[1].
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= AREA_CODES[i]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
