package com.zenbenia.data.bean.trade;

/**
 * 交易费用参数
 */
public class SASXParam {
}
