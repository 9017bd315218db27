/*
 * Declares the search page's presenter contract. It covers registering and unregistering, reading
 * the search source from an Intent, refreshing results for a search key, and passing a chosen
 * contract on to the option, chart or condition screens.
 */
package com.zenbenia.ui.search;

import android.content.Context;
import android.content.Intent;

import com.zenbenia.data.bean.quote.Contract;

/**
 * 合约搜索的业务处理
 */
public interface SearchPresenter {

    void register();

    void unRegister();

    String getSearchSourceInfo(Intent intent);

    void updateRecyclerviewData(String searchKey);

    void selectOptionFromSearch(String market, String contractNo);

    void jumpToKlineFromSearch(Context context, Contract contract, String source);

    void jumpToConditionFromSearch(Contract contract);
}
