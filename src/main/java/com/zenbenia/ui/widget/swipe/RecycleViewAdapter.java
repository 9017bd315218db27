/*
 * Adds a trailing footer position after a subclass's items: getItemCount and getItemViewType check
 * the SwipeRefreshLoadLayout's footer visibility on each call, the footer gets TYPE_FOOTER, and
 * binding skips it.
 */
package com.zenbenia.ui.widget.swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 配合 SwipeRefreshLoadLayout 的列表适配器：数据项之后追加一个底部项（类型 {@link #TYPE_FOOTER}），
 * 底部项在 SwipeRefreshLoadLayout.setFootViewVisibility(GONE) 时不显示。
 * 子类实现 getCounts / onNewViewHolder / onSetViewHolder / getItemType，底部项的视图也由 onNewViewHolder 按类型创建。
 */
public abstract class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclass view types must use other values, since onNewViewHolder can tell the footer apart
     * only by this type.
     */
    public static final int TYPE_FOOTER = 65535;

    protected final Context mAdapterContext;
    protected final SwipeRefreshLoadLayout mSwipeLayout;

    public RecycleViewAdapter(Context context, SwipeRefreshLoadLayout layout) {
        mAdapterContext = context;
        mSwipeLayout = layout;
    }

    /**
     * 数据项个数（不含底部项）
     */
    public abstract int getCounts();

    public abstract RecyclerView.ViewHolder onNewViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onSetViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    public abstract int getItemType(int position);

    private boolean hasFooter() {
        // With no layout the footer is always present; otherwise only GONE removes it, so
        // INVISIBLE still counts.
        return mSwipeLayout == null || mSwipeLayout.getFootViewVisibility() != View.GONE;
    }

    public boolean isFooter(int position) {
        // The footer sits right after the data: with 5 items it is position 5.
        return hasFooter() && position == getCounts();
    }

    @Override
    public int getItemCount() {
        return getCounts() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : getItemType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onNewViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            // The footer is never bound; its holder keeps whatever onNewViewHolder set up.
            return;
        }
        onSetViewHolder(holder, position);
    }
}
