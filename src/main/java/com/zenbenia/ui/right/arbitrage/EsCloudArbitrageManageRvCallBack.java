/*
 * Lets the user reorder the chosen cloud arbitrage contracts by dragging rows up or down, with
 * swiping and long-press dragging turned off. Each move reorders the shared list in place and
 * notifies only that move. When the drag ends, the whole order is saved once through
 * EsCouldArbitrageUtil.setChooseCloudContract and the adapter is fully refreshed. The list passed
 * in must be the one the adapter displays, since only the adapter's positions are used to reorder
 * it.
 */
package com.zenbenia.ui.right.arbitrage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;

import java.util.Collections;
import java.util.List;

public class EsCloudArbitrageManageRvCallBack extends ItemTouchHelper.Callback {

    private EsCloudArbitrageManageAdapter mAdapter;
    private List<Contract> mData;

    public EsCloudArbitrageManageRvCallBack(EsCloudArbitrageManageAdapter adapter, List<Contract> data) {
        mAdapter = adapter;
        mData = data;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press off, a drag begins only when other code calls ItemTouchHelper.startDrag
        // for a holder.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // Adjacent swaps slide every row in between by one. For example, from 1 to 3 runs
        // swap(1,2) then swap(2,3), so item 1 lands at 3 and items 2 and 3 shift up.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The order is saved once on release rather than on every intermediate move.
        EsCouldArbitrageUtil.setChooseCloudContract(mData);
        // The full refresh is posted so it runs after ItemTouchHelper finishes resetting the
        // dragged view.
        viewHolder.itemView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
        super.clearView(recyclerView, viewHolder);
    }
}
