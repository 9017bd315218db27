/*
 * Binds the shared period list to rows: the "|" entry renders as a bold title row with no
 * controls, every other entry as a period row with a drag handle, a pin-to-top button and a
 * selection mark. Tapping a selectable row toggles it in the selected list the activity also
 * holds, then calls selectOnClick. Pinning moves the row to the front, marks it shown and hands
 * the reordered list to onTopping, while touching the drag handle asks the listener to start a
 * drag. Both lists are used as passed in, so the activity's edits show after a notify.
 */
package com.zenbenia.ui.setting.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

public class EsCommonPeriodSettingRVAdapter extends RecyclerView.Adapter<EsCommonPeriodSettingRVAdapter.ViewHolder> {
    private static final String K = "K";
    /**
     * Receives selection, drag-start and pin events; set by the activity after the adapter is
     * created.
     */
    private SelectListener mListener;
    private final List<EsMmkvBean> mData; //周期数据：显示的周期、分割标识符“|”、可选周期
    private final Context mContext;
    /**
     * Same list the activity reads when deleting; entries are added and removed by the row click
     * handler and cleared by reset.
     */
    private final List<EsMmkvBean> mSelectedList;

    public EsCommonPeriodSettingRVAdapter(Context context, List<EsMmkvBean> dataList, List<EsMmkvBean> selectedList) {
        this.mData = dataList;
        this.mContext = context;
        this.mSelectedList = selectedList;
    }

    public void setListener(SelectListener listener) {
        mListener = listener;
    }

    //清除选中状态的Item
    public void reset() {
        // Cleared in place, so the activity's reference sees it empty too.
        mSelectedList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_common_perido_setting, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final EsMmkvBean mmkvBean = mData.get(position);

        // 显示可选周期分割标题
        if (mmkvBean.getId().equals("|")) {
            holder.mIvDrag.setVisibility(View.GONE);
            holder.mIvTop.setVisibility(View.GONE);
            holder.mIvSelect.setVisibility(View.GONE);
            holder.mTvTitleSetting.setText(mContext.getResources().getText(R.string.es_period_setting_optional_title));
            holder.mTvTitleSetting.setTypeface(Typeface.DEFAULT_BOLD);
            holder.mTvTitleSetting.setPadding((int) mContext.getResources().getDimension(R.dimen.x20), 0, 0, 0);
            holder.mIvDrag.setOnTouchListener(null);
            holder.mIvTop.setOnClickListener(null);
            EsSkinEngine.getInstance().setBackgroundColor(holder.mPeriodSettingLayout, R.color.es_theme_color_bg_list_title_color);

        } else {
            // This branch resets background, visibility, typeface and padding, since a recycled
            // holder may come from the separator row.
            EsSkinEngine.getInstance().setBackgroundColor(holder.mPeriodSettingLayout, R.color.es_theme_color_bg_main_color);
            holder.mIvDrag.setVisibility(View.VISIBLE);
            holder.mIvSelect.setVisibility(View.VISIBLE);
            holder.mTvTitleSetting.setTypeface(Typeface.DEFAULT);
            holder.mTvTitleSetting.setPadding((int) mContext.getResources().getDimension(R.dimen.x120), 0, 0, 0);

            // Parses the stored id back into a period for its display name and the selectable
            // check.
            KLinePeriod curPeriod = KLinePeriod.getPeriodObject(mmkvBean.getId());

            //是否可选中，周期 W-1、Q-1 不可选中
            boolean isCanSelect = !curPeriod.getPeriodString().equals("W-1")
                    && !curPeriod.getPeriodString().equals("Q-1");


            // The top row has nothing to pin above. When mData has more than two entries and entry
            // 1 is the separator, this row is the only shown period, so its drag handle is hidden
            // as well; with exactly two entries the handle stays visible.
            if (position == 0) {
                //如果处于首行，隐藏置顶按钮
                holder.mIvTop.setVisibility(View.GONE);
                //并且处于标题和时间段之间，隐藏左侧拖动按钮
                if (mData.size() > 2 && mData.get(1).getId().equals("|")) {
                    holder.mIvDrag.setVisibility(View.GONE);
                }
            } else {
                holder.mIvTop.setVisibility(View.VISIBLE);//第二个开始激活置顶
            }

            // Label is the display slice followed by the localized type name, see getPeriodName.
            holder.mTvTitleSetting.setText(getPeriodName(curPeriod));

            // W-1 and Q-1 always get the not-optional icon, and the click handler below ignores
            // taps on them.
            if (isCanSelect) {
                // The mark is read from the shared selection, so selections survive rebinding
                // after scrolling.
                if (mSelectedList.contains(mmkvBean)) {
                    holder.mIvSelect.setText(mContext.getString(R.string.es_icon_keyboard_check));
                    holder.mIvSelect.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_bg_main_red));
                } else {
                    holder.mIvSelect.setText(mContext.getString(R.string.es_icon_keyboard_uncheck));
                    holder.mIvSelect.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_icon_deep_gray));
                }
            } else {
                holder.mIvSelect.setText(mContext.getString(R.string.es_icon_not_optional));
                holder.mIvSelect.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_bg_fund_plate_color));
            }

            // Any touch on the handle starts a drag through the listener; returning false lets the
            // event go on to the view.
            holder.mIvDrag.setOnTouchListener((v, event) -> {
                mListener.onStartDrag(holder);
                return false;
            });

            // position is the one captured at bind time; the notifyDataSetChanged that follows
            // rebinds every row, so each row gets its new position.
            holder.mIvTop.setOnClickListener(view -> {
                //重新设置选中状态，将选中的Item 置顶
                rebuildDataShow(position);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onTopping(mData);
                }
            });

            // Updates the mark directly instead of notifying, then lets the activity switch its
            // buttons from the new selection size.
            holder.mPeriodSettingLayout.setOnClickListener(v -> {
                if (!isCanSelect) {
                    return;
                }

                if (mSelectedList.contains(mmkvBean)) {
                    mSelectedList.remove(mmkvBean);
                    holder.mIvSelect.setText(mContext.getString(R.string.es_icon_keyboard_uncheck));
                    holder.mIvSelect.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_icon_deep_gray));
                } else {
                    mSelectedList.add(mmkvBean);
                    holder.mIvSelect.setText(mContext.getString(R.string.es_icon_keyboard_check));
                    holder.mIvSelect.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_bg_main_red));
                }
                mListener.selectOnClick();
            });
        }
    }

    /*重新排序*/
    private void rebuildDataShow(int position) {
        // Moves the entry at position to index 0 and marks it shown, keeping the rest in order.
        // Example: [a, b, |, c] with position 3 becomes [c, a, b, |], so a pinned optional period
        // joins the shown group; sort indexes are left unchanged.
        List<EsMmkvBean> tenp = new ArrayList<>();
        mData.get(position).setShow(true);
        tenp.add(mData.get(position));
        mData.remove(position);
        tenp.addAll(mData);
        mData.clear();
        mData.addAll(tenp);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row views looked up once per inflated item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final EsIconTextView mIvDrag;
        private final EsIconTextView mIvTop;
        private final EsIconTextView mIvSelect;
        private final TextView mTvTitleSetting;
        private final LinearLayout mPeriodSettingLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvDrag = itemView.findViewById(R.id.es_item_list_common_perido_setting_iv_drag);
            mIvTop = itemView.findViewById(R.id.es_item_list_common_perido_setting_iv_top);
            mIvSelect = itemView.findViewById(R.id.es_item_list_common_perido_select);
            mTvTitleSetting = itemView.findViewById(R.id.es_item_list_common_perido_setting_tv);
            mPeriodSettingLayout = itemView.findViewById(R.id.es_item_list_common_perido_ll_content_main);
        }
    }

    /**
     * 获取 K线周期 字符串表示
     */
    private String getPeriodName(KLinePeriod period) {
        // Result is the display slice followed by the type name that EsUIApi resolves for the
        // display type character.
        char showType = period.getKLineShowType();
        return period.getKLineShowSlice() + EsUIApi.getKLinePeriodType(mContext, showType);
    }

    /**
     * Implemented by the activity: a selection change, a drag-start request, and a pin carrying
     * the reordered list to save.
     */
    interface SelectListener {
        void selectOnClick();

        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onTopping(List<EsMmkvBean> dataList);
    }
}
