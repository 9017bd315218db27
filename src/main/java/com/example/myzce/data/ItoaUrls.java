/*
 * Holds a portrait URL and a landscape URL as strings.
 */
package com.example.myzce.data;

/**
 * 描    述：底部itoa广告链接
 */
public class ItoaUrls {

    private String urlPortrait;
    private String urlLand;

    /**
     * Starts both URLs as empty strings rather than null, so the getters return non-null text
     * until a setter stores null.
     */
    public ItoaUrls(){
        this.urlPortrait = "";
        this.urlLand = "";
    }

    public String getUrlPortrait() {
        return urlPortrait;
    }

    public void setUrlPortrait(String urlPortrait) {
        this.urlPortrait = urlPortrait;
    }

    public String getUrlLand() {
        return urlLand;
    }

    public void setUrlLand(String urlLand) {
        this.urlLand = urlLand;
    }
}
