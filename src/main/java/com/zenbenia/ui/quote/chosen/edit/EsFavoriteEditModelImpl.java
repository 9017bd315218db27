/*
 * Model for the favorites edit screen that mostly forwards to the shared EsFavoriteListData store.
 * It keeps the list from the last getFavoriteContractData call so that updateFavotiteContract can
 * replace an entry in it by position. Removals and moves go straight to the store.
 */
package com.zenbenia.ui.quote.chosen.edit;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选合约编辑模块
 */
public class EsFavoriteEditModelImpl implements EsFavoriteEditModel {

    /**
     * Holds the list last returned by getFavoriteContractData; it stays empty until that method is
     * called.
     */
    private List<Contract> mFavoriteContractList = new ArrayList<>();


    /**
     * 获取自选合约，在onResume时调用
     */
    @Override
    public List<Contract> getFavoriteContractData() {
        mFavoriteContractList = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
        return mFavoriteContractList;
    }

    /**
     * 移除自选合约
     */
    @Override
    public void removeFavoriteContract(Contract mContract,boolean isEndCompatible) {
        EsFavoriteListData.getInstance().removeFavoriteContract(mContract,isEndCompatible);
    }

    /**
     * 更新自选中的合约
     */
    @Override
    public void updateFavotiteContract(int position, Contract contract) {
        // Writes into the list from the last fetch; the position must be below that list's size,
        // or List.set throws.
        mFavoriteContractList.set(position, contract);
    }

    /**
     * 移动自选合约的位置
     *
     * @param fromPosition 从哪个位置
     * @param toPosition   到哪个位置
     */
    @Override
    public void switchContractPosition(int fromPosition, int toPosition) {
        EsFavoriteListData.getInstance().moveFavoriteContract(fromPosition, toPosition);
    }

}
