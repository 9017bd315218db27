/*
 * Drives a table-style RecyclerView whose rows have a fixed left part and a move area that scrolls
 * sideways with the header, plus an optional summary row after the data. Rows are inflated from
 * the item or bottom layout and wrapped in EsFormCommonViewHolder. Each move area is recorded so
 * scrollMoveViews can shift every created row to the header's offset, and onBindViewHolder
 * reapplies that offset to recycled rows. A row click goes through the shared listener to
 * onItemClick, then toggles openedItem and redraws the old and new rows, so at most one expand
 * area is visible.
 */
package com.zenbenia.ui.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格列表适配器：每行左侧固定列、右侧可横向移动的列区域，点击行展开操作按钮区，可带一行底部汇总。
 */
public abstract class EsFormCommonAdapter<T> extends RecyclerView.Adapter<EsFormCommonViewHolder> {
    /**
     * View types: data rows versus the single summary row placed at index mDataList.size().
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_BOTTOM = 1;

    protected Context mContext;
    private final int mItemLayoutRes;
    protected List<T> mDataList;
    /**
     * Header sort cells handed in by EsRecyclerView.setAdapter; the adapter only stores and
     * exposes them.
     */
    private final List<View> mSortViewList = new ArrayList<>();
    /**
     * Move area of every holder created so far, all scrolled together by scrollMoveViews.
     */
    private final List<View> mMoveViewList = new ArrayList<>();
    protected EsFormCommonViewHolder.onItemCommonClickListener mCommonClickListener;
    /**
     * 当前展开操作区的行，-1表示无
     */
    protected int openedItem = -1;
    /**
     * 列表是否已按某列排序
     */
    protected boolean isSorted = false;
    /**
     * 各列由 fillChildView 动态添加
     */
    protected boolean mIsDynamicLayout = false;
    /**
     * Last header offset, applied at bind time so rows created or recycled after a scroll line up
     * with the header.
     */
    private int mScrollX = 0;

    public EsFormCommonAdapter(Context context, List<T> dataList, int itemLayoutRes) {
        mContext = context;
        // A null list becomes an empty one, so size() and get() in counting and binding never see
        // null.
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        mItemLayoutRes = itemLayoutRes;
        // Builds mCommonClickListener up front; every holder created later is given this same
        // instance.
        initListener();
    }

    public abstract void bindData(EsFormCommonViewHolder holder, T item);

    public abstract void onItemClick(View view, int position);

    /**
     * 点击表头排序
     *
     * @param sortKey  排序列
     * @param isUp     是否升序
     */
    public abstract void onClickSort(String sortKey, boolean isUp);

    /**
     * 行中随表头横向移动的区域
     */
    protected abstract int getMoveLayoutId();

    /**
     * 行中响应点击的区域
     */
    protected abstract int getItemLayoutId();

    /**
     * 点击行后展开的操作区，0表示无
     */
    protected int getExpandLayoutId() {
        return 0;
    }

    protected int[] getChildLayoutId() {
        return new int[0];
    }

    /**
     * 底部汇总行布局，0表示无
     */
    public int getBottomLayout() {
        return 0;
    }

    protected int getBottomChildId() {
        return 0;
    }

    protected int getBottomExpandLayoutId() {
        return 0;
    }

    protected int[] getBottomExpandChildLayoutId() {
        return new int[0];
    }

    /**
     * 行控件创建后补充各列，isBottom 为底部汇总行
     */
    public void fillChildView(EsFormCommonViewHolder holder, boolean isBottom) {
    }

    protected void initListener() {
        mCommonClickListener = new EsFormCommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // RecyclerView.NO_POSITION (-1) arrives when the holder no longer maps to adapter
                // data; such clicks are dropped.
                if (position < 0) {
                    return;
                }
                // onItemClick runs before the toggle, so subclasses see openedItem as it was
                // before this click.
                onItemClick(view, position);
                if (getExpandLayoutId() == 0) {
                    return;
                }
                // Toggle example: with openedItem 2, a click on 5 redraws 2 (collapsing it) and 5
                // (expanding it); a second click on 5 sets -1 and redraws only 5.
                int old = openedItem;
                openedItem = (old == position) ? -1 : position;
                if (old >= 0) {
                    notifyItemChanged(old);
                }
                if (openedItem >= 0) {
                    notifyItemChanged(openedItem);
                }
            }

            // Long presses are consumed by the holder but do nothing here.
            @Override
            public void onItemLongClickListener(int position) {
            }
        };
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Resets the open row because old positions don't match the new list; it does not notify, so
     * the caller refreshes the view.
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        openedItem = -1;
    }

    /**
     * 排序用的拼音串，见 EsPinyinUtil
     */
    protected String getPinyin(String text) {
        return com.zenbenia.ui.utils.EsPinyinUtil.getPinyin(text);
    }

    /**
     * 清空列表数据并刷新
     */
    public void clearData() {
        // Clears the caller's own list in place, since mDataList is the list that was passed in.
        mDataList.clear();
        openedItem = -1;
        notifyDataSetChanged();
    }

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created to affect them.
     */
    public void setIsDynamicLayout(boolean isDynamicLayout) {
        mIsDynamicLayout = isDynamicLayout;
    }

    public boolean isSorted() {
        return isSorted;
    }

    public void setSorted(boolean sorted) {
        isSorted = sorted;
    }

    public int getOpenedItem() {
        return openedItem;
    }

    public void addSortView(View view) {
        mSortViewList.add(view);
    }

    public List<View> getSortViewList() {
        return mSortViewList;
    }

    /**
     * 表头横向滚动时同步各行
     */
    public void scrollMoveViews(int x) {
        mScrollX = x;
        // Only registered row move areas move here; the header strip is scrolled by its own
        // HorizontalScrollView.
        for (View view : mMoveViewList) {
            view.scrollTo(x, 0);
        }
    }

    public void clearOpenItem() {
        // Collapses the open row and redraws only that row; nothing is redrawn when none is open.
        int old = openedItem;
        openedItem = -1;
        if (old >= 0) {
            notifyItemChanged(old);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 data items and a bottom layout, positions 0 to 2 are items and 3 is the summary
        // row; without a bottom layout every position is an item.
        return (getBottomLayout() != 0 && position == mDataList.size()) ? TYPE_BOTTOM : TYPE_ITEM;
    }

    @NonNull
    @Override
    public EsFormCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean isBottom = viewType == TYPE_BOTTOM;
        // Both row kinds use the same item and move ids when the holder looks up its click target
        // and move area.
        View view = LayoutInflater.from(mContext).inflate(isBottom ? getBottomLayout() : mItemLayoutRes, parent, false);
        EsFormCommonViewHolder holder = new EsFormCommonViewHolder(view, getItemLayoutId(), getMoveLayoutId());
        holder.setCommonClickListener(mCommonClickListener);
        // Listed child views get their own handler that calls onItemClick directly, without
        // toggling the expand area.
        int[] childIds = isBottom ? getBottomExpandChildLayoutId() : getChildLayoutId();
        for (int childId : childIds) {
            View child = view.findViewById(childId);
            if (child != null) {
                child.setOnClickListener(v -> onItemClick(v, holder.getAdapterPosition()));
            }
        }
        // 底部汇总行的点击（如全撤）；它是行布局本身时仍先展开操作区
        View bottomChild = isBottom && getBottomChildId() != 0 ? view.findViewById(getBottomChildId()) : null;
        if (bottomChild != null) {
            // When the summary target is the row's item layout, this replaces the holder's own
            // handler with one that goes through the shared listener, so the summary row (position
            // mDataList.size()) can toggle open, which still needs getExpandLayoutId() to be
            // nonzero.
            boolean isItemLayout = getBottomChildId() == getItemLayoutId();
            bottomChild.setOnClickListener(v -> {
                if (isItemLayout) {
                    mCommonClickListener.onItemClickListener(v, holder.getAdapterPosition());
                } else {
                    onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        if (holder.getMoveView() != null) {
            // Registered once per created holder; recycled holders keep their entry.
            mMoveViewList.add(holder.getMoveView());
        }
        if (mIsDynamicLayout) {
            // Columns are added once at creation, not on each bind.
            fillChildView(holder, isBottom);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EsFormCommonViewHolder holder, int position) {
        // Reapplies the header offset so a recycled row shows the same columns as the header.
        if (holder.getMoveView() != null) {
            holder.getMoveView().scrollTo(mScrollX, 0);
        }
        if (getItemViewType(position) == TYPE_BOTTOM) {
            // The summary row uses its own expand id and is open only when openedItem equals its
            // position, mDataList.size().
            if (getBottomExpandLayoutId() != 0) {
                holder.setViewVisibility(getBottomExpandLayoutId(), position == openedItem ? View.VISIBLE : View.GONE);
            }
            // 底部合计行以 null 交给子类
            bindData(holder, null);
            return;
        }
        if (getExpandLayoutId() != 0) {
            holder.setViewVisibility(getExpandLayoutId(), position == openedItem ? View.VISIBLE : View.GONE);
        }
        bindData(holder, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // One extra position for the summary row when a bottom layout is set.
        return mDataList.size() + (getBottomLayout() != 0 ? 1 : 0);
    }
}
