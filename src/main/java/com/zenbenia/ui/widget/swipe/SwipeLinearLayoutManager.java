/*
 * Vertical LinearLayoutManager that reports each vertical scroll step to its
 * SwipeRefreshLoadLayout and asks it to load more when scrolling toward the end (positive dy)
 * shows the last adapter position.
 */
package com.zenbenia.ui.widget.swipe;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表布局：滑到最后一项时通知 SwipeRefreshLoadLayout 加载更多
 */
public class SwipeLinearLayoutManager extends LinearLayoutManager {

    private final SwipeRefreshLoadLayout mSwipeLayout;

    public SwipeLinearLayoutManager(Context context, SwipeRefreshLoadLayout swipeLayout) {
        super(context, RecyclerView.VERTICAL, false);
        mSwipeLayout = swipeLayout;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (mSwipeLayout != null) {
            // dy is the requested distance, not the amount actually scrolled, so direction
            // callbacks fire even at the list's edges.
            mSwipeLayout.onSlide(dy);
            // The last position is the RecycleViewAdapter footer when one is shown; repeated calls
            // are filtered by SwipeRefreshLoadLayout's loading flag.
            if (dy > 0 && getItemCount() > 0 && findLastVisibleItemPosition() == getItemCount() - 1) {
                mSwipeLayout.onScrolledToBottom();
            }
        }
        return scrolled;
    }
}
