package com.zenbenia.data.bean.trade;

/**
 * 交易合约信息
 */
public class TrdContractInfoData {
}
