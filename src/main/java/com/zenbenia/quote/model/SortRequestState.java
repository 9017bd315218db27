/*
 * The sort field and count of one contract-sort request.
 */
package com.zenbenia.quote.model;

/**
 * 合约排序请求的状态
 */
public class SortRequestState {

    public char sortField;
    public int count;
}
