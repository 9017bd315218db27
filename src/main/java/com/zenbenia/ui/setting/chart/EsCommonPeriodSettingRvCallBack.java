/*
 * Drives drag-reordering of the shared period list. While a row is dragged, onMove shifts the
 * entry one step at a time and recomputes which entries are shown from their place relative to the
 * "|" separator. When the drag ends, clearView saves the list and redraws it. Drags are vertical
 * only and start only when the adapter requests one; swiping is off.
 */
package com.zenbenia.ui.setting.chart;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.Collections;
import java.util.List;

public class EsCommonPeriodSettingRvCallBack extends ItemTouchHelper.Callback {

    private EsCommonPeriodSettingRVAdapter mAdapter;
    private List<EsMmkvBean> mData;

    public EsCommonPeriodSettingRvCallBack(EsCommonPeriodSettingRVAdapter adapter,
                                          List<EsMmkvBean> data) {
        mAdapter = adapter;
        mData = data;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Example: moving from 1 to 3 swaps 1 with 2, then 2 with 3, so the dragged entry lands at
        // 3 and the two between move up by one.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }

        // Runs on every move because the dragged entry, or the separator itself, may have crossed
        // the separator.
        rebuildDataShow();

        // Only the moved row is animated here; the full rebind waits for clearView.
        mAdapter.notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * 分割标识符之前的元素isShow为true，之后的为false，并重新生成排序
     */
    private void rebuildDataShow() {
        // Example: [a, |, b, c] leaves a shown with index 0, and b and c hidden with indexes 1 and
        // 2; the separator gets no index.
        boolean isShow = true;
        int sortIndex = 0;

        for (int i = 0; i < mData.size(); i++) {
            EsMmkvBean item = mData.get(i);

            //分割标识符|不参与内容显示
            if (!item.getId().equals("|")) {
                item.setShow(isShow);
                item.setSortIndex(sortIndex);
                sortIndex++;
            } else {
                isShow = false;
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag finished: the list is saved once here rather than on each move.
        EsSettingApi.setKLinePeriod(mData);

        // Posted so the full rebind runs only after clearView and the touch helper's own cleanup
        // have returned.
        viewHolder.itemView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });

        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only through startDrag, called from the row's drag handle.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Zero disables swiping, so onSwiped is left empty.
        int slideFlag = 0;
        return makeMovementFlags(dragFlag, slideFlag);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
