/*
 * Holder for one F10 profile record of a commodity: the commodity number, two unit strings and the
 * profile text, all kept as given.
 */
package com.zenbenia.data.bean.quote;

/**
 * F10 资料
 */
public class F10Content {

    private String commodityNo;
    /**
     * Both unit fields are plain strings with no parsing, and neither is validated.
     */
    private String newsUnit;
    private String newsOffUnit;
    /**
     * The content is stored verbatim.
     */
    private String content;

    public String getCommodityNo() {
        return commodityNo;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public String getNewsUnit() {
        return newsUnit;
    }

    public void setNewsUnit(String newsUnit) {
        this.newsUnit = newsUnit;
    }

    public String getNewsOffUnit() {
        return newsOffUnit;
    }

    public void setNewsOffUnit(String newsOffUnit) {
        this.newsOffUnit = newsOffUnit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
