/*
 * Lets an ItemTouchHelper drag header rows up and down, reordering the list it shares with the
 * adapter and notifying the adapter of each step. Drags never begin on long press; they start only
 * when the adapter's handle calls startDrag. When a drag ends, clearView reports the row's final
 * index to a SaveHeaderSettingListListener so the host can persist the order, then rebinds the
 * whole list.
 */
package com.zenbenia.ui.setting.offer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.bean.EsMmkvBean;

import java.util.Collections;
import java.util.List;

/**
 * Desc ：表头设置适配器拖拽类
 */
public class EsOfferTitleSettingRvDragCallback extends ItemTouchHelper.Callback {

    private final List<EsMmkvBean> mDatas;
    private final EsOfferTitleSettingRvAdapter mAdapter;
    private SaveHeaderSettingListListener mListener;

    public EsOfferTitleSettingRvDragCallback(List<EsMmkvBean> datas, EsOfferTitleSettingRvAdapter adapter) {
        this.mDatas = datas;
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 支持上、下拖拽
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Zero swipe flags mean rows cannot be swiped away, so onSwiped has nothing to do.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // NO_POSITION is returned while a layout is pending. Without a valid position no move is
        // made.
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION){
            return false;
        }

        //上升提示
        if (toPosition == 0 && fromPosition == 1){
            return false;
        }

        // Adjacent swaps shift the rows in between while keeping their order. For example, [a, b,
        // c, d] moved from 1 to 3 becomes [a, c, d, b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }

        mAdapter.notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // 不处理滑动逻辑
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 返回true表示允许长按(这样就不用自己在外边实现拖拽操作)；返回false表示由自己来触发拖拽事件，如点击事件等
        return false;
    }

    //停止拖拽后，保存标题设置顺序
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

        // Read after the drop, so this is the row's final index. The listener is optional and is
        // skipped when unset.
        int pos = viewHolder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION){
            if (mListener != null){

                mListener.saveHeaderSettings(pos);
            }
        }

        // Rebinds every row because the adapter's click listeners hold the positions captured at
        // bind time.
        mAdapter.notifyDataSetChanged();
        super.clearView(recyclerView, viewHolder);
    }

    public void setmListener(SaveHeaderSettingListListener listener) {
        this.mListener = listener;
    }

    //保存拖动后的标题设置列表
    interface SaveHeaderSettingListListener {

        void saveHeaderSettings(int curItemPos);
    }
}
