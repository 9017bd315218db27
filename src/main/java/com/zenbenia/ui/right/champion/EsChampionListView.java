/*
 * Callbacks through which EsChampionListPresenterImpl drives the screen: chart and list updates,
 * selector indexes, loading state and failures. Lists passed in are built fresh by the presenter.
 */
package com.zenbenia.ui.right.champion;

import java.util.List;

/**
 * 龙虎榜界面，由EsChampionListPresenterImpl回调刷新
 */
public interface EsChampionListView {

    void updateChart(List<CakeValue> cakeValueList);

    void clearChart();

    /**
     * The boolean is the current direction flag, where true means largest first.
     */
    void updateMatchPositionRecyclerview(List<ChampionPosition> data, boolean sort);

    void updateExchange(int index);

    void updateCommodity(int index);

    void updateContract(int index);

    void updateCompany(String companyStr);

    void updateDate(int index);

    void updatePositionStruct(int index, List<ChampionPositionStruct> data);

    void showLoading();

    void cancelLoading();

    void getDataFail(String info);

    /**
     * isBuy tells which column the pure-position tab is sorted on.
     */
    void updatePositionStructIcon(int positionIndex, boolean isDown, boolean isBuy);

    void getTradeDateSuccessfully();

    void getTradeDateFail();

    void connectNetwork();
}
