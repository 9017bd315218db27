/*
 * Row holder for the quote list. It caches child views by id, exposes the horizontally movable
 * sub-view found by moveLayoutId, and forwards taps and long presses on the item layout to one
 * settable listener along with the row's adapter position. The listener is read when the event
 * happens, so it can be set after construction.
 */
package com.zenbenia.ui.quote;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 行情列表的行：左侧固定的合约名与可横向滑动的数据区，点击与长按整行回调
 */
public class EsQuoteViewHolder extends RecyclerView.ViewHolder {
    /**
     * findViewById results keyed by view id, so repeated binds skip the tree search.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mMoveView;
    private onItemCommonClickListener mCommonClickListener;

    public EsQuoteViewHolder(@NonNull View itemView, int itemLayoutId, int moveLayoutId) {
        super(itemView);
        mMoveView = itemView.findViewById(moveLayoutId);
        View itemLayout = itemView.findViewById(itemLayoutId);
        // If itemLayoutId finds nothing, the whole row receives the click handlers.
        if (itemLayout == null) {
            itemLayout = itemView;
        }
        itemLayout.setOnClickListener(v -> {
            if (mCommonClickListener != null) {
                // The position is read at click time, so it reflects moves since binding; while
                // the row is being removed it can be RecyclerView.NO_POSITION.
                mCommonClickListener.onItemClickListener(v, getAdapterPosition());
            }
        });
        itemLayout.setOnLongClickListener(v -> {
            if (mCommonClickListener != null) {
                mCommonClickListener.onItemLongClickListener(v, getAdapterPosition());
                // Returning true consumes the long press so no ordinary click follows; with no
                // listener, false lets the event continue.
                return true;
            }
            return false;
        });
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A null is also stored for ids that are not found, and SparseArray.get returns null for
        // it, so such ids are searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public View getMoveView() {
        return mMoveView;
    }

    public void setViewVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        // Ids that are not in this row are ignored silently.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setCommonClickListener(onItemCommonClickListener listener) {
        mCommonClickListener = listener;
    }

    public interface onItemCommonClickListener {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}
