/*
 * Declares a single request for contracts that match the search words. It returns nothing
 * directly.
 */
package com.zenbenia.ui.search;

/**
 * 合约搜索的数据请求
 */
public interface EsSearchModel {

    void getMatchContractData(String searchWords);
}
