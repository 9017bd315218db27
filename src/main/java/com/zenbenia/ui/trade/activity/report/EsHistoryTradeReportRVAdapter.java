/*
 * Shows stored trade reports as a list of titles, where tapping a title expands that row's actions
 * to open, regenerate or delete the report. At most one row is expanded at a time, tracked by
 * mOpenIndex and by mOpenChildRL, the view of the open row. The action clicks are forwarded
 * through Listener, and the host activity performs the Realm work and navigation.
 */
package com.zenbenia.ui.trade.activity.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.db.EsTradeReportBean;
import com.zenbenia.ui.R;

import java.util.List;

public class EsHistoryTradeReportRVAdapter extends RecyclerView.Adapter<EsHistoryTradeReportRVAdapter.ViewHolder>
{
    private Context mContext;
    private List<EsTradeReportBean> mData;
    private Listener mListener;
    private RelativeLayout mOpenChildRL;
    /**
     * A value of -1 means no row is expanded.
     */
    private int mOpenIndex = -1;

    public EsHistoryTradeReportRVAdapter(Context context, List<EsTradeReportBean> data)
    {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_history_trade_report_recyclerview, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position)
    {
        holder.mTitle.setText(getTitle(mData.get(position)));
        // Sets visibility on every bind, because recycled holders may still show the expanded
        // state of another row.
        holder.mChildRL.setVisibility(mOpenIndex == position ? View.VISIBLE : View.GONE);
        if (mOpenIndex == position) {
            mOpenChildRL = holder.mChildRL;
        }
        // Only one item's child actions are expanded at a time
        holder.mTitle.setOnClickListener(v -> {
            // There are three cases. If no row is open, this row opens. If this row is open, it
            // closes. If another row is open, that row's view is hidden and this one opens.
            if (mOpenIndex < 0) {
                holder.mChildRL.setVisibility(View.VISIBLE);
                mOpenChildRL = holder.mChildRL;
                mOpenIndex = position;
            } else {
                if (mOpenIndex == position) {
                    holder.mChildRL.setVisibility(View.GONE);
                    mOpenIndex = -1;
                } else {
                    mOpenChildRL.setVisibility(View.GONE);
                    holder.mChildRL.setVisibility(View.VISIBLE);
                    mOpenChildRL = holder.mChildRL;
                    mOpenIndex = position;
                }
            }
        });
        // The position is captured when the row is bound, so the host acts on the index the row
        // had at that time.
        holder.mDeleteReportTV.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.deleteReport(position);
            }
        });
        holder.mCheckReportTV.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EsTradeReportDetailActivity.class);
            Bundle byBundle = new Bundle();
            // Only the report id is put in the intent here; the host adds the version extra before
            // starting the activity.
            byBundle.putString("TradeReportId", mData.get(position).getId());
            intent.putExtras(byBundle);
            if (null != mListener) {
                mListener.checkReport(intent);
            }
        });
        holder.mReCreateReportTV.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.reCreateReport(mData.get(position).getStartDate(),mData.get(position).getEndDate(), mData.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    public void setListener(Listener listener)
    {
        mListener = listener;
    }

    private String getTitle(EsTradeReportBean bean) {
        // Hyphens in the stored dates become slashes, so the single hyphen in the title separates
        // the start date from the end date.
        return bean.getCreatedDate().toLocaleString() + "(" + bean.getStartDate().replace('-','/') + "-"
                + bean.getEndDate().replace('-','/') + ")";
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView mTitle;
        private final RelativeLayout mChildRL;
        private final TextView mCheckReportTV;
        private final TextView mReCreateReportTV;
        private final TextView mDeleteReportTV;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            mTitle = itemView.findViewById(R.id.es_item_title);
            mCheckReportTV = itemView.findViewById(R.id.es_item_child_item1);
            mReCreateReportTV = itemView.findViewById(R.id.es_item_child_item2);
            mDeleteReportTV = itemView.findViewById(R.id.es_item_child_item3);
            mChildRL = itemView.findViewById(R.id.es_item_child_rl);
        }
    }

    /**
     * Implemented by the history activity. The adapter calls these methods only when a listener
     * has been set.
     */
    public interface Listener
    {
        void deleteReport(int position);
        void checkReport(Intent intent);
        void reCreateReport(String startDate, String endDate, String id);
    }
}
