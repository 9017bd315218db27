/*
 * Holds one selectable futures company and derives the letter it is grouped under from the first
 * character of its name. getKey maps ASCII letters directly and maps other characters through
 * their two-byte GBK code against a table of range starts. equals and hashCode identify a company
 * by its number and its two flags, ignoring the name.
 */
package com.zenbenia.ui.trade.login.bean;

import java.nio.charset.Charset;
import java.util.Objects;

/**
 * 登录界面可选的期货公司，按名称首字母分组显示
 */
public class EsTradeCompany {

    // GB2312 一级汉字按拼音排列，各首字母的起始区位码
    private static final int[] LETTER_CODE = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Holds 23 letters against the 24 bounds in LETTER_CODE, so letter i owns the half-open code
     * range from LETTER_CODE[i] up to LETTER_CODE[i + 1]; the last bound only closes the final
     * range.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private String CompanyNo;
    private String CompanyName;
    private boolean IsFor;
    private boolean IsFirm;

    public EsTradeCompany(String companyNo, String companyName, boolean isFor, boolean isFirm) {
        CompanyNo = companyNo;
        CompanyName = companyName;
        IsFor = isFor;
        IsFirm = isFirm;
    }

    public String getCompanyNo() {
        return CompanyNo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    /**
     * 是否外盘公司
     */
    public boolean isFor() {
        return IsFor;
    }

    /**
     * 是否实盘公司
     */
    public boolean isFirm() {
        return IsFirm;
    }

    /**
     * 名称首字母，非字母及无法判断的汉字归入 '#'
     */
    public char getKey() {
        if (CompanyName == null || CompanyName.isEmpty()) {
            return '#';
        }
        char first = CompanyName.charAt(0);
        // ASCII characters never go through the GBK lookup; a digit or symbol here yields '#'.
        if (first < 0x80) {
            char upper = Character.toUpperCase(first);
            return (upper >= 'A' && upper <= 'Z') ? upper : '#';
        }
        byte[] bytes = String.valueOf(first).getBytes(Charset.forName("GBK"));
        // A character that encodes to a single byte, such as the replacement for an unmappable
        // one, has no two-byte code to look up.
        if (bytes.length < 2) {
            return '#';
        }
        // Joins the two bytes big-endian. For example a code of exactly 0xB0C5 fails the first
        // range and matches i = 1, giving 'B', while any code at or above the final bound falls
        // through to '#'.
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= LETTER_CODE[i] && code < LETTER_CODE[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return '#';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EsTradeCompany)) {
            return false;
        }
        EsTradeCompany that = (EsTradeCompany) o;
        // The name is left out of equality, so two entries with the same number and flags but
        // different names are equal; hashCode uses the same three fields to stay consistent with
        // this.
        return IsFor == that.IsFor && IsFirm == that.IsFirm
                && Objects.equals(CompanyNo, that.CompanyNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(CompanyNo, IsFor, IsFirm);
    }
}
