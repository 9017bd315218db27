/*
 * Mutable holder for one entry in a news list. It is filled field by field through setters and
 * read back through getters, with no checks or conversions.
 */
package com.zenbenia.data.bean.news;

/**
 * 资讯列表项，字段名与服务器 JSON 的 NewsID、NewsTitle 等对应
 */
public class EsNewsData {

    /**
     * The numeric id stays 0 until it is set.
     */
    private int newsId;
    private String newsTitle;
    private String newsSummary;
    private String newsTag;
    /**
     * The publish time is kept as the raw text it was given, with no parsing or format check.
     */
    private String newsPublishTime;
    /**
     * The commodity number is plain text, and nothing here resolves it to a Commodity object.
     */
    private String commodityNo;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsSummary() {
        return newsSummary;
    }

    public void setNewsSummary(String newsSummary) {
        this.newsSummary = newsSummary;
    }

    public String getNewsTag() {
        return newsTag;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }

    public String getNewsPublishTime() {
        return newsPublishTime;
    }

    public void setNewsPublishTime(String newsPublishTime) {
        this.newsPublishTime = newsPublishTime;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

}
