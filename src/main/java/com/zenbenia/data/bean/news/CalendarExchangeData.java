/*
 * Plain holder for one exchange item in a trading calendar: a contract number, a text, and two
 * integer codes for kind and exchange. Values are set and read only through getters and setters.
 */
package com.zenbenia.data.bean.news;

/**
 * 交易日历中某交易所的事项
 */
public class CalendarExchangeData {

    private String contractNo;
    private String content;
    /**
     * Kind and exchange stay bare ints, and no mapping to names happens here.
     */
    private int type;
    private int exchange;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

}
