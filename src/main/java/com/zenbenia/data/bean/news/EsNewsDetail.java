/*
 * Holder for one news article's detail: title, tag, publish time and body text, all kept as
 * strings exactly as set.
 */
package com.zenbenia.data.bean.news;

/**
 * 资讯详情
 */
public class EsNewsDetail {

    private String title;
    private String tag;
    /**
     * The publish time is stored unparsed.
     */
    private String publishTime;
    /**
     * The body is kept verbatim, and no formatting or escaping is applied here.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
