/*
 * Shows a trade report as a list of groups. The element count of each group's List sets how many
 * contract detail rows are stacked in that item's LinearLayout. Only the first row of a group
 * shows its time view.
 */
package com.zenbenia.ui.trade.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.List;

public class EsTradeReportDetailsRVAdapter
        extends RecyclerView.Adapter<EsTradeReportDetailsRVAdapter.ViewHolder> {
    /**
     * This outer list of groups must not be null, because getItemCount calls size on it.
     */
    private List<List> mData;
    private Context mContext;
    
    public EsTradeReportDetailsRVAdapter(List<List> datas, Context context) {
        mData = datas;
        mContext = context;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_trade_report_detail,
                        parent, false
                );
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        List list = mData.get(position);
        // Recycled holders still contain the rows of their previous binding
        holder.mLinearLayout.removeAllViews();
        // Only the count of a group's elements is used here, not the elements themselves. A group
        // of 3 gives 3 rows, with the time shown on the first row only.
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.es_item_trade_report_contract_detail,
                            null, false);
            TextView tv_time = view.findViewById(R.id.es_item_title_time);
            if (i == 0) {
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
            }
            holder.mLinearLayout.addView(view);
        }
    }
    
    @Override
    public int getItemCount() {
        return mData.size();
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearLayout;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLinearLayout = itemView.findViewById(R.id.es_item_trade_report_contract_detail_ll);
        }
    }
}
