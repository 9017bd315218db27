/*
 * Drives drag-to-reorder for the period settings list: it rearranges the shared string list in
 * place and tells the adapter about every move. Index 4 is treated as the boundary between the
 * selected entries and the optional entries, and when the "|" separator sits there, a drag across
 * it trades one entry the other way so the separator stays at index 4. Long-press dragging is off,
 * so drags start only from outside this callback.
 */
package com.zenbenia.ui.quote.chosen.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 实现拖拽效果
 */
public class RecyclerViewDragCallBack extends ItemTouchHelper.Callback {

    private List<String> mDatas;
    private EsPeriodSettingRecyclerViewAdapter mAdapter;

    public RecyclerViewDragCallBack(List<String> list, EsPeriodSettingRecyclerViewAdapter adapter) {
        this.mDatas = list;
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only vertical drags are allowed; the swipe flags are 0, so onSwiped is never triggered
        // by a swipe.
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // 已选列表和待选项列表之间不能拖动
        if (toPosition != 4) {
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            // 已选列表和待选项列表是否需要交换位置
            boolean needSwap = false;
            boolean needSwapDown = false;
            if (mDatas.get(4).trim().equals("|")) {

                // （toPosition < 4 && fromPosition > 4）的情况是从待选项列表向上拖入已选列表
                if (toPosition < 4 && fromPosition > 4) {
                    needSwap = true;
                } else if (toPosition > 4 && fromPosition < 4) {
                    needSwapDown = true;
                }
            }
            // Adjacent swaps rotate the entry from fromPosition to toPosition, matching what
            // notifyItemMoved shows.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mDatas, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mDatas, i, i - 1);
                }
            }

            // Continuing the trace, swapping 5 and 4 gives [a0,a1,b6,a2,|,a3,b5], so a3 drops
            // below the separator and four entries stay above it; the downward case swaps 3 and 4
            // to lift one optional entry up.
            if (needSwap) {
                mAdapter.notifyItemMoved(5, 4);
                Collections.swap(mDatas, 5, 4);
            }
            if (needSwapDown) {
                mAdapter.notifyItemMoved(3, 4);
                Collections.swap(mDatas, 3, 4);
            }

        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 设置长按拖动事件不响应，需要在adapter中添加事件触发
        return false;
    }
}
