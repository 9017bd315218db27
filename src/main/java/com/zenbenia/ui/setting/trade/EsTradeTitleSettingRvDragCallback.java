/*
 * ItemTouchHelper callback that only allows vertical dragging. During a drag it reorders the
 * shared entry list by swapping neighbours and tells the adapter about each move. Long-press
 * dragging is turned off, so drags start only from the adapter's handle. When a drag ends, it
 * passes the final position to an optional listener and rebinds every row.
 */
package com.zenbenia.ui.setting.trade;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.bean.EsMmkvBean;

import java.util.Collections;
import java.util.List;

public class EsTradeTitleSettingRvDragCallback extends ItemTouchHelper.Callback
{
    private List<EsMmkvBean> mDates;
    private EsTradeTitleSettingRVAdapter mAdapter;
    private SaveHeaderSettingListListener mListener;

    public EsTradeTitleSettingRvDragCallback(List<EsMmkvBean> dates, EsTradeTitleSettingRVAdapter adapter)
    {
        mDates = dates;
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder)
    {
        // No swipe directions are given, so onSwiped is never triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target)
    {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // A drag from row 1 onto row 0 is refused.
        if (toPosition == 0 && fromPosition == 1){
            return false;
        }
        // Example: a drag from 1 to 4 swaps (1,2), then (2,3), then (3,4). The dragged entry lands
        // at 4 and the entries that were at 2 to 4 move up one place.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDates, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDates, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i)
    {

    }

    public void setListener(SaveHeaderSettingListListener listener)
    {
        mListener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        // 长按行拖动
        // 默认是true
        return false;
    }

    /**
     * Runs only for a holder that still has a valid position. The full refresh updates backgrounds
     * and the positions captured by the adapter's click handlers.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder)
    {
        //滑动触碰结束调用此方法
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (mListener != null) {
                mListener.saveHeaderSettings(viewHolder.getAdapterPosition());
            }
            mAdapter.notifyDataSetChanged();//更新背景
            super.clearView(recyclerView, viewHolder);
        }
    }

    /**
     * Package-private hook through which the host saves the order after a drag ends.
     */
    interface SaveHeaderSettingListListener
    {
        /**
         * 保存header设置排序列表
         */
        void saveHeaderSettings(int position);
    }
}
