/*
 * Read and write access to the favorite contract list: fetch it, remove one contract, replace the
 * one at a position, and move one between positions.
 */
package com.zenbenia.ui.quote.chosen.edit;

import com.zenbenia.data.bean.quote.Contract;

import java.util.List;

/**
 * 自选合约数据的读写
 */
public interface EsFavoriteEditModel {

    List<Contract> getFavoriteContractData();

    void removeFavoriteContract(Contract contract, boolean isEndCompatible);

    void updateFavotiteContract(int position, Contract contract);

    void switchContractPosition(int fromPosition, int toPosition);
}
