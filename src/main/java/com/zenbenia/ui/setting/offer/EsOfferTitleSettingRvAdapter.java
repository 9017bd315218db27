/*
 * Backs a reorderable RecyclerView of quote-header entries in which one divider row, with id "|",
 * separates the visible headers above it from the addable ones below. Binding styles the divider
 * as a bold section title with no drag handle or top button, and gives every other row both. The
 * drag handle forwards touches to a StartDragListener supplied by the hosting screen. The top
 * button reorders the shared list itself and persists it through EsQuoteHeaderSettings, picking
 * the save method by the header kind passed to the constructor.
 */
package com.zenbenia.ui.setting.offer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:报价表头设置Adapter
 */
public class EsOfferTitleSettingRvAdapter extends RecyclerView.Adapter<EsOfferTitleSettingRvAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Shared with the hosting activity and the drag callback, which both reorder it in place. This
     * adapter reads and edits it directly rather than keeping a copy.
     */
    private List<EsMmkvBean> mList;
    private final EsQuoteHeaderSettings mHeaderSettings = EsQuoteHeaderSettings.getInstance();
    /**
     * Removed from the saved copy by equals, so the divider entry is dropped from the persisted
     * list.
     */
    private final EsMmkvBean mInsertHeader; //插入表头使用，不应该被修改
    private StartDragListener mStartDragListener;
    /**
     * Id that marks the divider row. Any entry with this id is drawn as the section title instead
     * of a header.
     */
    private static final String DECOLLATOR = "|";

    private final String mHeaderKind; //表头种类

    public EsOfferTitleSettingRvAdapter(Context context, List<EsMmkvBean> list, EsMmkvBean insertHeader, String kind) {
        this.mContext = context;
        this.mList = list;
        this.mInsertHeader = insertHeader;
        this.mHeaderKind = kind;
    }

    public void setmStartDragListener(StartDragListener startDragListener) {
        this.mStartDragListener = startDragListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_list_title_setting, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The divider is recognized by id rather than by position, because dragging can move it
        // anywhere in the list.
        if (mList.get(position).getId().equals(DECOLLATOR)) {
            //已经在可添加层
            holder.mIvDrag.setVisibility(View.GONE);
            holder.mIvTop.setVisibility(View.GONE);
            holder.mTvTitleSetting.setText(mContext.getResources().getText(R.string.es_activity_title_can_be_added));
            holder.mTvTitleSetting.setTypeface(Typeface.DEFAULT_BOLD);
            holder.mTvTitleSetting.setPadding((int) mContext.getResources().getDimension(R.dimen.x20), 0, 0, 0);

            EsSkinEngine.getInstance().setBackgroundColor(holder.mPeriodSettingLayout,R.color.es_theme_color_bg_list_title_color);
        } else {

            holder.mTvTitleSetting.setText(mHeaderSettings.getHeaderName(mContext, mList.get(position).getId()));
            holder.mIvDrag.setVisibility(View.VISIBLE);
            holder.mIvTop.setVisibility(View.VISIBLE);
            holder.mTvTitleSetting.setTypeface(Typeface.DEFAULT);
            holder.mTvTitleSetting.setPadding((int) mContext.getResources().getDimension(R.dimen.x40), 0, 0, 0);

            EsSkinEngine.getInstance().setBackgroundColor(holder.mPeriodSettingLayout,R.color.es_theme_color_bg_main_color);

            //item拖拽
            holder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Called on every touch event on the handle, and the listener has no null
                    // check, so setmStartDragListener must be called before the list is touched.
                    // Returning false lets the event continue to the view.
                    mStartDragListener.onStartDrag(holder);
                    return false;
                }
            });

            //表头点击上升
            holder.mIvTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this row was bound, which is why rows are
                    // rebound after each reorder.
                    EsMmkvBean bean = mList.get(position);

                    if (bean.getId().equals(DECOLLATOR)) {
                        return;
                    }

                    // Moves the entry to index 1, not 0, and marks it shown. For example, a tap on
                    // C in [A, B, |, C] removes index 3 and inserts at 1, giving [A, C, B, |].
                    notifyItemMoved(position, 1);
                    mList.remove(position);
                    bean.setShow(true);
                    mList.add(1, bean);

                    //保存标题设置列表
                    saveHeaderSettingList(mHeaderKind);

                    // Rebinds rows from index 1 through the old position so their captured
                    // positions and icon visibility match the new order.
                    notifyItemRangeChanged(1, position + 1);
                }
            });
        }

        // Row 0 gets neither a handle nor a top button. Row 1 gets no top button, since moving it
        // to index 1 would change nothing.
        if (position == 0) {

            holder.mIvTop.setVisibility(View.GONE);
            holder.mIvDrag.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.mIvTop.setVisibility(View.GONE);
        }
    }

    private void saveHeaderSettingList(String kind) {

        // Works on a copy so that removing the divider leaves the displayed list untouched. Sort
        // indexes then run 0..n-1 over the remaining entries, so [A, C, |, B] saves A=0, C=1, B=2.
        List<EsMmkvBean> list = new ArrayList<>(mList);
        list.remove(mInsertHeader);
        for (int i = 0, size = list.size(); i < size; i++) {

            list.get(i).setSortIndex(i);
        }

        // An unrecognized kind saves nothing, although the sort indexes on the shared entries have
        // already been rewritten.
        switch (kind) {
            case "future_header_setting":
                mHeaderSettings.saveFutureHeader(list);
                break;
            case "stock_header_setting":
                mHeaderSettings.saveStockHeader(list);
                break;
            case "cloud_arbitrage_header_setting":
                mHeaderSettings.saveCloudArbitrageHeader(list);
                break;
            case "option_header_setting":
                mHeaderSettings.saveOptionHeader(list);
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvTitleSetting;
        private final LinearLayout mPeriodSettingLayout;
        private final EsIconTextView mIvDrag;
        private final EsIconTextView mIvTop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvDrag = itemView.findViewById(R.id.es_item_list_title_setting_iv_drag);
            mIvTop = itemView.findViewById(R.id.es_item_list_title_setting_iv_top);
            mTvTitleSetting = itemView.findViewById(R.id.es_item_list_title_setting_tv);
            mPeriodSettingLayout = itemView.findViewById(R.id.es_item_list_optional_period_ll_main);
        }
    }

    /**
     * The options screen implements this by handing the holder to ItemTouchHelper.startDrag.
     */
    public interface StartDragListener {

        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
