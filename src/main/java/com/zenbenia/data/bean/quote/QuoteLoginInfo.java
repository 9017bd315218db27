/*
 * Carries a login number and a password for the quote login, and an integer error code that the
 * code stores alongside them. It is a plain mutable bean with no checks.
 */
package com.zenbenia.data.bean.quote;

/**
 * 行情登录信息
 */
public class QuoteLoginInfo {

    private String loginNo;
    private String passWord;
    private int errorCode;

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
