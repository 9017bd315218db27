package com.zenbenia.quote.bean;

public class CommodityTimeBucketRequest {
}
