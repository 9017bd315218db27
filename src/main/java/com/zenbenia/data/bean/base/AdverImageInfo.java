/*
 * Mutable holder for one launch advertisement image: its URL and its start, end and update dates.
 * All of them are kept as plain strings, with no parsing or validation here.
 */
package com.zenbenia.data.bean.base;

/**
 * 启动广告图片信息
 */
public class AdverImageInfo {

    private String advertImageUrl;
    /**
     * Every field starts null and is set only through its setter; any date comparison is left to
     * callers.
     */
    private String advertImgStartDate;
    private String advertImgEndDate;
    private String advertImgUpdateDate;

    public String getAdvertImageUrl() {
        return advertImageUrl;
    }

    public void setAdvertImageUrl(String advertImageUrl) {
        this.advertImageUrl = advertImageUrl;
    }

    public String getAdvertImgStartDate() {
        return advertImgStartDate;
    }

    public void setAdvertImgStartDate(String advertImgStartDate) {
        this.advertImgStartDate = advertImgStartDate;
    }

    public String getAdvertImgEndDate() {
        return advertImgEndDate;
    }

    public void setAdvertImgEndDate(String advertImgEndDate) {
        this.advertImgEndDate = advertImgEndDate;
    }

    public String getAdvertImgUpdateDate() {
        return advertImgUpdateDate;
    }

    public void setAdvertImgUpdateDate(String advertImgUpdateDate) {
        this.advertImgUpdateDate = advertImgUpdateDate;
    }
}
