/*
 * Encodes a trading-session query as a single 21-byte commodity-number field.
 */
package com.zenbenia.quote.bean;

import com.zenbenia.data.component.socket.ApiStruct;

/**
 * 交易时段查询请求，21 字节的商品号，为空表示全部
 */
public class CommodityTimeBucketRequest implements ApiStruct {

    /**
     * Starts as the empty string; the class comment says an empty value means all commodities.
     */
    public String commodityNo = "";

    @Override
    public byte[] beanToByte() {
        return stringToByte(commodityNo, 21);
    }

    @Override
    public void byteToBean(byte[] bytes) {
    }
}
