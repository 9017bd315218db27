/*
 * Carries a user name and a user code as two strings with plain accessors; the setters overwrite
 * without checks, and unset fields read as null.
 */
package com.example.myzce.data;

public class AuthReqBean {
    private String UserName;
    private String UserCode;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }

}
