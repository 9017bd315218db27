/*
 * Request data for verifying a user's identity by certificate type and number, phone number and
 * email. It is a plain get/set carrier with no checks.
 */
package com.zenbenia.data.bean.trade;

public class VerifyIdentityReq {
    private String UserNo;
    private char CertificateType;
    private String CertificateNo;
    private String PhoneNumber;
    private String Email;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public char getCertificateType() {
        return CertificateType;
    }

    public void setCertificateType(char certificateType) {
        this.CertificateType = certificateType;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.CertificateNo = certificateNo;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }
}
