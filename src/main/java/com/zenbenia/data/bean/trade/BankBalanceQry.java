package com.zenbenia.data.bean.trade;

/**
 * 银行余额查询请求
 */
public class BankBalanceQry {
}
