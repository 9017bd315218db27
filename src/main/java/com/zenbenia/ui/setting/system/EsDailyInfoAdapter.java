/*
 * Backs a RecyclerView list of CrashData rows, showing each row's name and letting the user pick
 * one row by tapping it. setData and clear replace the contents and drop the selection. A tap
 * stores the row's position in mSelectPosition and redraws every row. onBindViewHolder then colors
 * the chosen row with the red main-text color through EsSkinEngine and gives every other row the
 * normal main-text color. getSelectItem lets the owning screen read back the chosen entry.
 */
package com.zenbenia.ui.setting.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EsDailyInfoAdapter extends RecyclerView.Adapter<EsDailyInfoAdapter.ViewHolder> {
    private final Context mContext;
    private final List<CrashData> mDailyList;
    /**
     * Position of the tapped row, or -1 when no row is chosen; getSelectItem and onBindViewHolder
     * both compare against it.
     */
    private int mSelectPosition = -1;

    EsDailyInfoAdapter(Context context) {
        mContext = context;
        mDailyList = new ArrayList<>();
    }

    /**
     * Resets the selection before copying the new rows in, so an old position never refers into
     * the new list.
     */
    public void setData(List<CrashData> data) {
        mSelectPosition = -1;
        mDailyList.clear();
        mDailyList.addAll(data);
    }

    /**
     * Returns null instead of throwing when pos is past the end.
     */
    private CrashData getItem(int pos) {
        if (pos < mDailyList.size()) {
            return mDailyList.get(pos);
        }

        return null;
    }

    CrashData getSelectItem() {
        if (mSelectPosition == -1) {
            return null;
        } else {
            return mDailyList.get(mSelectPosition);
        }
    }

    public void clear() {
        mSelectPosition = -1;
        mDailyList.clear();
        notifyDataSetChanged();
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_daily_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull final ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        if (position < getItemCount()) {
            final CrashData item = getItem(position);
            if (item == null) {
                return;
            }

            holder.tv_content.setText(item.getName());
            holder.tv_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured bind position becomes the selection. Refreshing all rows lets
                    // the previously chosen row lose its red color and the new one gain it.
                    mSelectPosition = position;
                    notifyDataSetChanged();
                }
            });

            // For example, after a tap on the third row mSelectPosition is 2, so only position 2
            // is drawn red.
            if (position == mSelectPosition) {
                EsSkinEngine.getInstance().setTextColor(holder.tv_content,
                        R.color.es_theme_color_text_main_red);
            } else {
                EsSkinEngine.getInstance().setTextColor(holder.tv_content,
                        R.color.es_theme_color_text_main_color);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDailyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tv_ll;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ll = itemView.findViewById(R.id.es_item_daily_info_ll_main);
            tv_content = itemView.findViewById(R.id.es_item_daily_info_tv_content);
        }
    }
}
