package com.zenbenia.quote.model;

/**
 * 按时间生效的合约映射，begin 为合约号
 */
public class TradeSession {

    public String begin;
    public String contractNo;
    public long date;
    public long time;

    /**
     * date 为生效日期 yyyyMMdd，time 为生效时刻 HHmmssSSS；时间戳 yyyyMMddHHmmssSSS 不早于它即生效
     */
    public boolean isActive(long timestamp) {
        if (contractNo == null) {
            contractNo = begin;
        }
        return timestamp >= date * 1000000000L + time;
    }
}
