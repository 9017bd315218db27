/*
 * Collects what is sent to bind an account to a phone number: an open ID, the phone, an auth code,
 * and the nickname and avatar URL that come with the open ID. All fields are Strings that stay
 * null until set. The class can be passed around through Java serialization.
 */
package com.example.myzce.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it and breaks reading data written by the older shape.
 */
public class WXBindReqBean implements Serializable {
    private String OpenId;
    private String Phone;

    private String AuthCode;
    private String NickName;
    private String HeadUrl;

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    /**
     * Writes all five fields in single quotes, including Phone and AuthCode. An unset field shows
     * as 'null'.
     */
    @Override
    public String toString() {
        return "WXBindReqBean{" +
                "OpenId='" + OpenId + '\'' +
                ", Phone='" + Phone + '\'' +
                ", AuthCode='" + AuthCode + '\'' +
                ", NickName='" + NickName + '\'' +
                ", HeadUrl='" + HeadUrl + '\'' +
                '}';
    }
}
