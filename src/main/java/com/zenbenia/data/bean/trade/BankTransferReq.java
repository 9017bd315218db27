package com.zenbenia.data.bean.trade;

/**
 * 银期转账请求
 */
public class BankTransferReq {
}
