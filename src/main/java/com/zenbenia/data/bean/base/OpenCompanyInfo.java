/*
 * Mutable holder for an account-opening company: a code, a display name and a flag marking it
 * inner. The flag defaults to false and the strings to null until set.
 */
package com.zenbenia.data.bean.base;

/**
 * 开户公司信息
 */
public class OpenCompanyInfo {

    private String openCode;
    private String openCompanyName;
    private boolean inner;

    public String getOpenCode() {
        return openCode;
    }

    public void setOpenCode(String openCode) {
        this.openCode = openCode;
    }

    public String getOpenCompanyName() {
        return openCompanyName;
    }

    public void setOpenCompanyName(String openCompanyName) {
        this.openCompanyName = openCompanyName;
    }

    public boolean isInner() {
        return inner;
    }

    public void setInner(boolean inner) {
        this.inner = inner;
    }
}
