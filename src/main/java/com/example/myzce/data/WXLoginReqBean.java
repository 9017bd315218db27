/*
 * Holds the single open ID sent to log in by that ID, null until setOpenId is called.
 */
package com.example.myzce.data;

public class WXLoginReqBean {
    private String OpenId;

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }
}
