/*
 * Defines the view and presenter interfaces of the real-time quote screen. The view exposes its
 * context and the calls that fill or refresh the quote list and the commodity chooser. The
 * presenter covers binding to the main activity, starting and stopping subscriptions, and
 * subscribing index ranges or single visible rows. It also covers refreshing one item by contract
 * number, the jumpToKLine call for a list position, and a lookup by commodity. In what order these
 * calls are made is left to the implementations.
 */
package com.example.myzce.ui.fragment.quotetab.realquote;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;
import com.example.myzce.base.BasePresenter;
import com.example.myzce.base.BaseView;
import com.example.myzce.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public interface QuoteContract {
    interface View extends BaseView {

        Context getFragmentContext();
        /**
         * @param dataList:数据类
         */
        void configQuoteRecyclerView(ArrayList<Contract> dataList);

        /**
         * @param position: 行情的位置
         */
        void refreshQuoteItemUI(int position);

        /**
         * @param commodityName:品种
         */
        void configCommodityChooseRecyclerView(List<String> commodityName);

        /**
         * 更新品种选择列表选中
         */
        void scrollToUpdateListUI();


    }


    interface Presenter extends BasePresenter {
        //绑定Activity
        void bindActivity(MainActivity mainQuoteActivity);
        //停止订阅
        @Override
        void unSubscribe();
        //开始订阅
        @Override
        void subscribe();

        //行情跳转
        void jumpToKLine(int position);

        //初始化View
        void initView();

        //刷新行情列表
        void updateQuoteList();

        //根据index获取合约编号
        String getContractNoByIndex(int index);
        /**
         * 订阅列表内的某段行情
         * @param startIndex 起始下标
         * @param endIndex 终止下标
         */
        void subscribeQuoteInList(int startIndex, int endIndex);

        /**
         * 取消订阅列表内的某段行情
         * @param startIndex 起始下标
         * @param endIndex 终止下标
         */
        void unSubscribeQuoteInList(int startIndex, int endIndex);

        /**
         * 订阅单个显示中的行情
         * @param position 下标
         */
        void subscribeSingleShowingQuote(int position);

        /**
         * 取消订阅单个显示中的行情
         * @param position 下标
         */
        void unSubscribeSingleShowingQuote(int position);

        // 更新单个行情item
        void updateQuoteItem(String contractNo);

        int getIndexOfSwitchCommodity(String commodity);
    }


}
