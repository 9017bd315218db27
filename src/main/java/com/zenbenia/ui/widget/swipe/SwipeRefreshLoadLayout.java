/*
 * Extends SwipeRefreshLayout with a load-more state: the pull gesture calls refresh through the
 * platform refresh listener, while SwipeLinearLayoutManager calls onSlide and onScrolledToBottom
 * as the list scrolls. mIsLoading stays true from loadMore until the caller calls finishLoad,
 * blocking further loads, and finishRefresh ends a refresh. Footer visibility is stored here and
 * read by RecycleViewAdapter to decide whether the list has a footer position.
 */
package com.zenbenia.ui.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新 + 滑到底部加载更多的容器。列表用 {@link SwipeLinearLayoutManager} 时滑到底部自动触发加载，
 * 适配器用 {@link RecycleViewAdapter} 时末尾带一个“没有更多”的底部项（可隐藏）。
 */
public class SwipeRefreshLoadLayout extends SwipeRefreshLayout {

    private Swipe.OnRefreshAndLoadListener mRefreshAndLoadListener;
    private Swipe.OnSlideActionListener mSlideActionListener;
    /**
     * Stored and returned only; nothing here reads it.
     */
    private int mRefreshStyle = 0;
    private int mFootViewVisibility = View.VISIBLE;
    private boolean mIsLoading = false;
    /**
     * Cleared by setFootViewVisibility(GONE) or setCanLoadMore(false).
     */
    private boolean mCanLoadMore = true;

    public SwipeRefreshLoadLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRefreshLoadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            if (mSlideActionListener != null) {
                mSlideActionListener.releaseRefreshAction();
            }
            if (mRefreshAndLoadListener != null) {
                mRefreshAndLoadListener.refresh();
            } else {
                // Without a listener the spinner stops at once instead of spinning on.
                setRefreshing(false);
            }
        });
    }

    public void setOnRefreshAndLoadListener(Swipe.OnRefreshAndLoadListener listener) {
        mRefreshAndLoadListener = listener;
    }

    public void setOnSlideActionListener(Swipe.OnSlideActionListener listener) {
        mSlideActionListener = listener;
    }

    /**
     * 刷新样式（保留给调用方区分页面，当前只影响指示器颜色）
     */
    public void setRefreshStyle(int style) {
        mRefreshStyle = style;
    }

    public int getRefreshStyle() {
        return mRefreshStyle;
    }

    /**
     * 底部“没有更多”项是否显示；GONE 时也不再触发加载更多
     */
    public void setFootViewVisibility(int visibility) {
        mFootViewVisibility = visibility;
        // Also sets load-more; a later setCanLoadMore overrides it, so call that afterwards when
        // both are needed.
        mCanLoadMore = visibility != View.GONE;
    }

    public int getFootViewVisibility() {
        return mFootViewVisibility;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoad() {
        mIsLoading = false;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * 列表滑到底部时由 SwipeLinearLayoutManager 调用
     */
    void onScrolledToBottom() {
        // No load while disabled, already loading, refreshing, or without a listener.
        if (!mCanLoadMore || mIsLoading || isRefreshing() || mRefreshAndLoadListener == null) {
            return;
        }
        // Set before calling out, so scroll events during the load don't start another one.
        mIsLoading = true;
        if (mSlideActionListener != null) {
            mSlideActionListener.releaseLoadAction();
        }
        mRefreshAndLoadListener.loadMore();
    }

    void onSlide(int dy) {
        if (mSlideActionListener == null) {
            return;
        }
        // dy of 0 triggers nothing.
        if (dy > 0) {
            mSlideActionListener.upLoadAction();
        } else if (dy < 0) {
            mSlideActionListener.downRefreshAction();
        }
    }
}
