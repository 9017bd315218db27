/*
 * Request bean holding the account identity, two char type codes and a code string; it has no
 * behaviour beyond getters and setters.
 */
package com.zenbenia.data.bean.trade;

public class CertificationSecondReq {
    private String CompanyNo;
    private String UserNo;
    /**
     * LoginType and PasswordType are raw char codes; no constructor assigns them, so a fresh
     * instance holds the char zero value for both until set.
     */
    private char LoginType;
    private char PasswordType;
    /**
     * Stored exactly as given, with no trimming or length check.
     */
    private String VertificateCode;

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.CompanyNo = companyNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public char getLoginType() {
        return LoginType;
    }

    public void setLoginType(char loginType) {
        this.LoginType = loginType;
    }

    public char getPasswordType() {
        return PasswordType;
    }

    public void setPasswordType(char passwordType) {
        this.PasswordType = passwordType;
    }

    public String getVertificateCode() {
        return VertificateCode;
    }

    public void setVertificateCode(String vertificateCode) {
        this.VertificateCode = vertificateCode;
    }
}
