/*
 * Groups the two callback interfaces used by SwipeRefreshLoadLayout; the private constructor keeps
 * the class from being instantiated.
 */
package com.zenbenia.ui.widget.swipe;

/**
 * 下拉刷新、上拉加载的回调接口
 */
public final class Swipe {

    private Swipe() {
    }

    public interface OnRefreshAndLoadListener {
        /**
         * 下拉刷新，处理完后调用 SwipeRefreshLoadLayout.finishRefresh
         */
        void refresh();

        /**
         * 上拉加载更多，处理完后调用 SwipeRefreshLoadLayout.finishLoad
         */
        void loadMore();
    }

    /**
     * upLoadAction and downRefreshAction come from onSlide on each scroll step; releaseLoadAction
     * fires just before loadMore and releaseRefreshAction just before refresh.
     */
    public interface OnSlideActionListener {
        /** 上拉中 */
        void upLoadAction();

        /** 下拉中 */
        void downRefreshAction();

        /** 松手开始加载 */
        void releaseLoadAction();

        /** 松手开始刷新 */
        void releaseRefreshAction();
    }
}
