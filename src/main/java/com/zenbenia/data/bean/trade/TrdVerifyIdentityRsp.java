/*
 * Reply to an identity check, pairing a user number with a phone number.
 */
package com.zenbenia.data.bean.trade;

public class TrdVerifyIdentityRsp {
    private String UserNo;
    private String PhoneNo;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }
}
