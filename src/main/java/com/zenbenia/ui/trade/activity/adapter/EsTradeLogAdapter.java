/*
 * Shows trade log entries in a swipe-refresh list with a footer that says there is no more
 * content. The caller supplies entries through setTradeLogInfos or prepends them with
 * addTradeLogFront. getCounts reports the data size to the RecycleViewAdapter base. Each row shows
 * a time and text. An entry with sub-content gets a title click that expands or collapses it, and
 * the state is stored on the TradeLogInfo so that rebinding restores it.
 */
package com.zenbenia.ui.trade.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.swipe.RecycleViewAdapter;
import com.zenbenia.ui.widget.swipe.SwipeRefreshLoadLayout;

import java.util.List;

public class EsTradeLogAdapter extends RecycleViewAdapter {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private Context mContext;
    /**
     * This is null until setTradeLogInfos is called, and getCounts reports zero while it is null.
     */
    private List<TradeLogInfo> mTradeLogInfos;

    public EsTradeLogAdapter(Context context, SwipeRefreshLoadLayout layout) {
        super(context, layout);
        mContext = context;
    }

    /**
     * The reference is kept as given. Neither this method nor addTradeLogFront calls a notify
     * method.
     */
    public void setTradeLogInfos(List<TradeLogInfo> tradeLogInfos) {
        mTradeLogInfos = tradeLogInfos;
    }

    /**
     * Prepends by appending the current entries onto the given list and then adopting that list,
     * so the caller's list is modified and becomes the adapter's list. For example, holding [c]
     * and calling with [a, b] leaves [a, b, c]. The current list must be non-null, because
     * addAll(null) throws NullPointerException.
     */
    public void addTradeLogFront(List<TradeLogInfo> tradeLogInfos) {
        tradeLogInfos.addAll(mTradeLogInfos);
        mTradeLogInfos = tradeLogInfos;
    }

    @Override
    public int getCounts() {
        if (mTradeLogInfos != null) {
            return mTradeLogInfos.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onNewViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // 65535 is the footer view type
        if (viewType == RecycleViewAdapter.TYPE_FOOTER) {
            // The footer is a TextView built in code, x72 high with a top margin of x90;
            // ViewHolder skips its child lookups for it.
            TextView textView = new TextView(mContext);
            textView.setText(mContext.getString(R.string.es_no_more_content));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x10));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.es_theme_color_text_main_gray));
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            mContext.getResources().getDimensionPixelSize(R.dimen.x72));
            layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.x90);
            textView.setLayoutParams(layoutParams);
            viewHolder = new ViewHolder(textView);
        }
        else {
            // Every other view type, including the 0 returned by getItemType, inflates the log row
            // layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.es_item_list_trade_log,
                    parent, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    private boolean isFooterView(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public void onSetViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only data positions are bound; the footer returns without touching the holder.
        if (mTradeLogInfos == null || position >= mTradeLogInfos.size()) {
            return;
        }

        TradeLogInfo data = mTradeLogInfos.get(position);
        ViewHolder newHolder = (ViewHolder) holder;
        newHolder.timeTv.setText(data.getDateTime());
        newHolder.textTv.setText(data.getContext());

        final String subText = data.getSubContext();
        newHolder.subTextTv.setText(subText);
        // Without sub-content, the icon and sub-text are hidden and the listener is cleared, so a
        // recycled holder does not keep the previous entry's toggle.
        if (TextUtils.isEmpty(subText)) {
            newHolder.subItv.setVisibility(View.GONE);
            newHolder.subTextTv.setVisibility(View.GONE);
            newHolder.titleLl.setOnClickListener(null);
        } else {
            newHolder.subItv.setVisibility(View.VISIBLE);
            // The click flips the sub-text visibility and the arrow, and stores the new state on
            // the entry for the next bind.
            newHolder.titleLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((ViewHolder) holder).subTextTv.getVisibility() == View.GONE) {
                        ((ViewHolder) holder).subTextTv.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).subItv.setText(R.string.es_icon_arrow_up);
                        data.setShowSubContext(true);
                    }
                    else {
                        ((ViewHolder) holder).subTextTv.setVisibility(View.GONE);
                        ((ViewHolder) holder).subItv.setText(R.string.es_icon_arrow_down);
                        data.setShowSubContext(false);
                    }
                }
            });
        }

        // This runs on every bind because holders are recycled. Without it, a row could show the
        // expanded state of the entry it showed before.
        if (data.isShowSubContext()) {
            newHolder.subTextTv.setVisibility(View.VISIBLE);
            newHolder.subItv.setText(R.string.es_icon_arrow_up);
        } else {
            newHolder.subTextTv.setVisibility(View.GONE);
            newHolder.subItv.setText(R.string.es_icon_arrow_down);
        }

        /**
         *  loading text size.
         */
        newHolder.subTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        newHolder.subItv.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
        newHolder.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x35));
    }

    /**
     * Every data row reports the same type 0.
     */
    @Override
    public int getItemType(int position) {

        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout titleLl;
        TextView timeTv;
        EsIconTextView subItv;
        TextView textTv;
        TextView subTextTv;

        /**
         * The footer TextView has none of these ids, so construction stops here and all fields
         * stay null. The size check in onSetViewHolder keeps the footer from using them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof TextView) {
                return;
            }
            titleLl = itemView.findViewById(R.id.es_trade_log_item_title);
            timeTv = itemView.findViewById(R.id.es_trade_log_item_time);
            subItv = itemView.findViewById(R.id.es_trade_log_item_icon_sub);
            textTv = itemView.findViewById(R.id.es_trade_log_item_text);
            subTextTv = itemView.findViewById(R.id.es_trade_log_item_sub_text);

        }
    }

}
