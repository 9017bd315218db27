/*
 * Declares the callbacks the search logic drives: showing or hiding the result list along with its
 * contracts, and filling the hot search words in two lists.
 */
package com.zenbenia.ui.search;

import com.zenbenia.data.bean.quote.Contract;

import java.util.List;

/**
 * 合约搜索界面
 */
public interface SearchView {

    void updateShowRecyclerviewUI(boolean isShowSearchList, List<Contract> contractList);

    void updateHotSearchWords(List<String> leftList, List<String> rightList);
}
