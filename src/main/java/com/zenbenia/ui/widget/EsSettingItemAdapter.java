/*
 * Displays a list of feature keys, each as a cell with an icon above a name and an optional badge;
 * every text, visibility check, badge key and click action comes from OnItemCallback, looked up by
 * key at bind time. setData keeps only the keys the callback allows, so setCallback has to run
 * before setData or every key is kept unfiltered. setIsKLine picks the dark or normal colors used
 * on the following binds.
 */
package com.zenbenia.ui.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多功能面板的功能项：图标、名称、红点，内容均由回调按功能键名给出
 */
public class EsSettingItemAdapter extends RecyclerView.Adapter<EsSettingItemAdapter.ItemHolder> {
    /**
     * Every position returns this one type, so all holders are interchangeable when recycled.
     */
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Each method receives one key taken from the adapter's list; the adapter stores no per-key
     * content of its own.
     */
    public interface OnItemCallback {
        String getIcon(String key);

        String getName(String key);

        int getBadgeNum(String key);

        boolean isShowRedDots(String key);

        boolean isShow(String key);

        void onClick(String key);

        String getBadgeDataKey(String key);
    }

    /**
     * Keys in display order after filtering; an adapter position is an index into this list.
     */
    private final List<String> mData = new ArrayList<>();
    private OnItemCallback mCallback;
    private boolean mIsKLine = false;

    public void setCallback(OnItemCallback callback) {
        mCallback = callback;
    }

    /**
     * The list is cleared first, so each call replaces the data rather than appending. Example:
     * data [a, b, c] with isShow(b) false gives mData [a, c] and an item count of 2.
     */
    public void setData(List<String> data) {
        mData.clear();
        if (mCallback == null) {
            mData.addAll(data);
            return;
        }
        for (String key : data) {
            if (mCallback.isShow(key)) {
                mData.add(key);
            }
        }
    }

    /**
     * K线页面中使用，功能项为深色背景、白色文字
     */
    public void setIsKLine(boolean isKLine) {
        mIsKLine = isKLine;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The same x20 dimension is used as padding on all four sides of the cell.
        int padding = (int) parent.getResources().getDimension(R.dimen.x20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        EsIconTextView icon = new EsIconTextView(parent.getContext());
        icon.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels, so the icon is 24 sp.
        icon.setTextSize(24);
        EsBadgeTextView name = new EsBadgeTextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        layout.addView(icon);
        layout.addView(name);
        return new ItemHolder(layout, icon, name);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final String key = mData.get(position);
        holder.mIcon.setText(mCallback.getIcon(key));
        holder.mName.setText(mCallback.getName(key));
        // One color resource serves both icon and name, so they always switch between the K-line
        // white and the normal text color together.
        int textColor = mIsKLine ? R.color.es_theme_color_text_main_white : R.color.es_theme_color_text_main_color;
        EsSkinEngine.getInstance().setTextColor(holder.mIcon, textColor);
        EsSkinEngine.getInstance().setTextColor(holder.mName, textColor);
        // Color 0 is fully transparent, so normal cells show the parent background; it is set on
        // every bind because a reused holder may have carried the dark K-line background.
        holder.itemView.setBackgroundColor(mIsKLine ? holder.itemView.getResources().getColor(R.color.es_kline_tool_bar_background_dark) : 0);
        // With no red dot and a zero badge count, the key is set to null so that a recycled holder
        // drops the badge key of the item it showed before.
        if (mCallback.isShowRedDots(key) || mCallback.getBadgeNum(key) > 0) {
            holder.mName.setKey(mCallback.getBadgeDataKey(key));
        } else {
            holder.mName.setKey(null);
        }
        // The badge is removed before the callback runs, so tapping a feature clears its marker
        // even if onClick opens another screen.
        holder.itemView.setOnClickListener(v -> {
            holder.mName.removeBadge();
            mCallback.onClick(key);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps direct references to the two child views built in onCreateViewHolder, so binding needs
     * no view lookups.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final EsIconTextView mIcon;
        final EsBadgeTextView mName;

        ItemHolder(@NonNull LinearLayout itemView, EsIconTextView icon, EsBadgeTextView name) {
            super(itemView);
            mIcon = icon;
            mName = name;
        }
    }
}
