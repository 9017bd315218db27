package com.zenbenia.ui.trade.login.bean;

import java.text.Collator;
import java.util.Locale;
import java.util.Objects;

/**
 * 登录界面可选的期货公司，按名称首字母分组显示
 */
public class EsTradeCompany {

    // 各拼音首字母对应的第一个汉字，按中文排序规则比较得到首字母
    private static final String LETTER_BOUNDARY = "阿八嚓哒妸发旮哈讥讥咔垃妈拏噢妑七呥仨他屲屲屲夕丫帀";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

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
        if (first < 0x80) {
            char upper = Character.toUpperCase(first);
            return (upper >= 'A' && upper <= 'Z') ? upper : '#';
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        String str = String.valueOf(first);
        if (collator.compare(str, String.valueOf(LETTER_BOUNDARY.charAt(0))) < 0) {
            return '#';
        }
        for (int i = LETTERS.length() - 1; i >= 0; i--) {
            if (collator.compare(str, String.valueOf(LETTER_BOUNDARY.charAt(i))) >= 0) {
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
        return IsFor == that.IsFor && IsFirm == that.IsFirm
                && Objects.equals(CompanyNo, that.CompanyNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(CompanyNo, IsFor, IsFirm);
    }
}
