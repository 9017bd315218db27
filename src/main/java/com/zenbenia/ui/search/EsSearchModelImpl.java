/*
 * Passes the search words to EsDataApi.getSearchData with a fixed "ZCE" argument, returning
 * nothing.
 */
package com.zenbenia.ui.search;

import com.zenbenia.data.api.EsDataApi;

public class EsSearchModelImpl implements EsSearchModel {

    @Override
    public void getMatchContractData(String searchWords) {

        EsDataApi.getSearchData(searchWords, "ZCE");

    }

}
