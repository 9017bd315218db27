/*
 * Operations the favorites edit screen calls: a register and unRegister pair, deleting selected
 * contracts, reordering and replacing contracts, opening search, and applying the theme for a
 * given context.
 */
package com.zenbenia.ui.quote.chosen.edit;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;

import java.util.List;

/**
 * 自选合约编辑的业务处理
 */
public interface EsFavoriteEditPresenter {

    void register();

    void unRegister();

    void deleteSelectedContract(List<Contract> contracts);

    void jumpToSearchActivity();

    void changeUITheme(Context context);

    void switchContractPosition(int fromPosition, int toPosition);

    List<Contract> getFavoriteContract();

    void replaceContract(int position, Contract contract);
}
