/*
 * Binds an ordered list of EsMmkvBean header entries for one trade table. An entry whose id is "|"
 * is drawn as a bold "can be added" separator with no controls. Every other entry shows its header
 * name, a drag handle and a move-to-top button. Touching the handle asks StartDragListener to
 * start a drag. The move-to-top button moves the entry to index 1 and saves straight away. Saving
 * leaves out mInsertHeader, renumbers sortIndex and writes the list through EsTradeHeaderSettings
 * under the key in mHeaderKind.
 */
package com.zenbenia.ui.setting.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

public class EsTradeTitleSettingRVAdapter
        extends RecyclerView.Adapter<EsTradeTitleSettingRVAdapter.ViewHolder> {
    /**
     * Id that marks the separator entry.
     */
    private static final String DECOLLATOR = "|";
    private List<EsMmkvBean> mList;
    private Context mContext;
    private EsTradeHeaderSettings mHeaderSettings = EsTradeHeaderSettings.getInstance();
    private StartDragListener mStartDragListener;
    /**
     * This entry is removed from the copy before saving, so it is never written with the others.
     */
    private EsMmkvBean mInsertHeader;
    private String mHeaderKind;

    /**
     * The list is stored by reference and reordered in place, so the caller's list shows every
     * move.
     */
    public EsTradeTitleSettingRVAdapter(Context mContext, List<EsMmkvBean> mList, EsMmkvBean insertHeader, String headerKind) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInsertHeader = insertHeader;
        this.mHeaderKind = headerKind;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_list_title_setting, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Separator row: it gets a bold label, a smaller left padding and a different background
        // than header rows, and no drag or top controls.
        if (mList.get(position).getId().equals(DECOLLATOR)) {
            holder.mIvDrag.setVisibility(View.GONE);
            holder.mIvTop.setVisibility(View.GONE);
            holder.mTvTitleSetting.setText(mContext.getResources().getText(R.string.es_activity_title_can_be_added));
            holder.mTvTitleSetting.setTypeface(Typeface.DEFAULT_BOLD);
            holder.mTvTitleSetting.setPadding((int) mContext.getResources().getDimension(R.dimen.x20), 0, 0, 0);
            EsCareEngine.getInstance().setTextSize(holder.mTvTitleSetting, R.dimen.x42);
            holder.mTvTitleSetting.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
            EsSkinEngine.getInstance().setBackgroundColor(holder.mPeriodSettingLayout, R.color.es_theme_color_bg_list_title_color);
        } else {
            // A header row looks up its display name by the entry id and switches the row back to
            // normal typeface, padding and background, because recycled holders may have shown the
            // separator before.
            holder.mTvTitleSetting.setText(mHeaderSettings.getHeaderName(mContext,mList.get(position).getId()));
            holder.mIvDrag.setVisibility(View.VISIBLE);
            holder.mIvTop.setVisibility(View.VISIBLE);
            holder.mTvTitleSetting.setTypeface(Typeface.DEFAULT);
            holder.mTvTitleSetting.setTextSize(TypedValue.COMPLEX_UNIT_PX,EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
            holder.mTvTitleSetting.setPadding((int) mContext.getResources().getDimension(R.dimen.x40), 0, 0, 0);
            EsSkinEngine.getInstance().setBackgroundColor(holder.mPeriodSettingLayout, R.color.es_theme_color_bg_main_color);

            // Any touch on the handle starts a drag, so setStartDragListener must be called before
            // rows are shown. Returning false lets the touch event carry on to other handlers.
            holder.mIvDrag.setOnTouchListener((view, event) -> {
                mStartDragListener.onStartDrag(holder);
                return false;
            });

            // Example: tapping the top button at position 4 removes that entry, marks it shown and
            // inserts it at index 1. The entries that were at 1 to 3 move to 2 to 4, and the new
            // order is saved.
            holder.mIvTop.setOnClickListener(view -> {
                EsMmkvBean headerBean = mList.get(position);
                // The tapped position may point at the separator by now, so the click is checked
                // again.
                if (headerBean.getId().equals(DECOLLATOR)) {
                    return;
                }
                // The move is announced before the list changes so RecyclerView can animate it.
                notifyItemMoved(position, 1);
                mList.remove(position);
                headerBean.setShow(true);
                mList.add(1, headerBean);
                saveHeaderSettingList(mHeaderKind);
                // This rebinds the rows from index 1 onward, so each row's click handler, which
                // captured its old position, gets its new one.
                notifyItemRangeChanged(1, position + 1);
            });


        }
        // Runs after either branch and overrides it: row 0 has no controls, and row 1 has no top
        // button because it is already at the top.
        if (position == 0) {
            holder.mIvTop.setVisibility(View.GONE);
            holder.mIvDrag.setVisibility(View.GONE);
        }
        else if(position == 1){
            holder.mIvTop.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 保存header设置排序列表
     */
    private void saveHeaderSettingList(String headerKind)
    {
        // Works on a shallow copy so removing mInsertHeader does not change the list on screen.
        // The sortIndex values, 0 to n-1 in copy order, are still set on the shared beans.
        // remove(Object) removes the first equal entry, or nothing if there is none.
        List<EsMmkvBean> copyList = new ArrayList<>(mList);
        copyList.remove(mInsertHeader);
        int size = copyList.size();
        for (int i = 0; i < size; i++) {
            copyList.get(i).setSortIndex(i);
        }
        // headerKind must not be null, because a switch on a null String throws. Unknown kinds are
        // saved as position headers.
        switch (headerKind)
        {
            case EsTradeTitleSettingActivity.TURN_TO_ORDER_TITLE_SETTING_KEY:
                mHeaderSettings.saveOrderHeader(copyList);
                break;
            case EsTradeTitleSettingActivity.TURN_TO_POSITIONS_TITLE_SETTING_KEY:
                mHeaderSettings.savePositionHeader(copyList);
                break;
            case EsTradeTitleSettingActivity.TURN_TO_PUT_TITLE_SETTING_KEY:
                mHeaderSettings.savePutHeader(copyList);
                break;
            case EsTradeTitleSettingActivity.TURN_TO_MATCH_TITLE_SETTING_KEY:
                mHeaderSettings.saveMatchHeader(copyList);
                break;
            default:
                mHeaderSettings.savePositionHeader(copyList);
                break;
        }
    }

    public void setStartDragListener(StartDragListener startDragListener) {
        mStartDragListener = startDragListener;
    }

    /**
     * Lets the host start a drag, for example with ItemTouchHelper.startDrag, when a handle is
     * pressed.
     */
    public interface StartDragListener {
        /**
         * 在Adapter中当某个Item被按下时,执行此函数.
         */
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Caches the four views of a row so binding does not search for them again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final EsIconTextView mIvDrag;
        private final EsIconTextView mIvTop;
        private final TextView mTvTitleSetting;
        private final LinearLayout mPeriodSettingLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvDrag = itemView.findViewById(R.id.es_item_list_title_setting_iv_drag);
            mIvTop = itemView.findViewById(R.id.es_item_list_title_setting_iv_top);
            mTvTitleSetting = itemView.findViewById(R.id.es_item_list_title_setting_tv);
            mPeriodSettingLayout = itemView.findViewById(R.id.es_item_list_optional_period_ll_main);
        }
    }
}
