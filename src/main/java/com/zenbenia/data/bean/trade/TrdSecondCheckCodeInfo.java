package com.zenbenia.data.bean.trade;

/**
 * 二次认证方式
 */
public class TrdSecondCheckCodeInfo {
    private String UserNo;
    private char SecondCheckType;
    private String PhoneNo;
    private String Email;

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

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }
}
