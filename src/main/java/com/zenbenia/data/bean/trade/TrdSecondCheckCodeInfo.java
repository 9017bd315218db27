/*
 * Plain get/set carrier pairing a user number with a second-check type code and the account the
 * code is sent to.
 */
package com.zenbenia.data.bean.trade;

/**
 * 二次认证方式及接收验证码的账号（手机号）
 */
public class TrdSecondCheckCodeInfo {
    private String UserNo;
    private char SecondCheckType;
    private String SendAccount;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public char getSecondCheckType() {
        return SecondCheckType;
    }

    public void setSecondCheckType(char secondCheckType) {
        this.SecondCheckType = secondCheckType;
    }

    public String getSendAccount() {
        return SendAccount;
    }

    public void setSendAccount(String sendAccount) {
        this.SendAccount = sendAccount;
    }
}
