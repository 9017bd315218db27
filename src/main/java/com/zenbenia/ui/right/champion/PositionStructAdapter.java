/*
 * Binds a list of ChampionPositionStruct rows to RecyclerView items that show a contract and its
 * quantity. setData replaces the adapter's own row list and sets the tab index and commodity name
 * that every later bind reads. When the index is 3, two quantity columns are filled from the buy
 * and sell quantities. Any other index fills one column from getQty(index). Row taps reach the
 * OnItemClick listener as the row's current adapter position.
 */
package com.zenbenia.ui.right.champion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓排名列表：合约和数量。选项卡3（双向纯持仓）同时显示多头和空头
 */
public class PositionStructAdapter extends RecyclerView.Adapter<PositionStructAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The adapter's own list: setData clears and refills it, so replacing or changing the caller's
     * list object later does not change what is shown.
     */
    private final List<ChampionPositionStruct> mData = new ArrayList<>();
    /**
     * Tab index read on every bind: 3 selects the two-column buy/sell layout, and any other value
     * is passed to getQty.
     */
    private int mIndex;
    private String mCommodityName = "";
    private OnItemClick mItemClick;

    public PositionStructAdapter(Context context) {
        mContext = context;
    }

    public void setItemClick(OnItemClick itemClick) {
        mItemClick = itemClick;
    }

    /**
     * No notify call is made here, so the caller must notify the adapter afterwards for the new
     * rows and mode to appear. A null list simply leaves the adapter empty.
     */
    public void setData(List<ChampionPositionStruct> data, int index, String commodityName) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mIndex = index;
        // A null name becomes an empty string, so the content description below never begins with
        // the text "null".
        mCommodityName = commodityName == null ? "" : commodityName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.es_item_champion_position_struct, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChampionPositionStruct item = mData.get(position);
        holder.mContractTv.setText(item.getContract());
        // Both branches set the second column's visibility because holders are recycled: a view
        // bound in index 3 could otherwise keep a visible sell column after the mode changes.
        if (mIndex == 3) {
            holder.mQtyTv.setText(String.valueOf(item.getBuyQty()));
            holder.mQtyExTv.setText(String.valueOf(item.getSellQty()));
            holder.mQtyExTv.setVisibility(View.VISIBLE);
        } else {
            holder.mQtyTv.setText(String.valueOf(item.getQty(mIndex)));
            // GONE rather than INVISIBLE, so the single-quantity layout does not keep space for
            // the hidden column.
            holder.mQtyExTv.setVisibility(View.GONE);
        }
        holder.itemView.setContentDescription(mCommodityName + item.getContract());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured at bind time, because
            // rows can move after binding. NO_POSITION, reported while the row is being removed,
            // is ignored.
            int index = holder.getAdapterPosition();
            if (mItemClick != null && index != RecyclerView.NO_POSITION) {
                mItemClick.clickPositionStructItem(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mContractTv;
        TextView mQtyTv;
        TextView mQtyExTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mContractTv = itemView.findViewById(R.id.es_item_champion_struct_contract);
            mQtyTv = itemView.findViewById(R.id.es_item_champion_struct_qty);
            mQtyExTv = itemView.findViewById(R.id.es_item_champion_struct_qty_ex);
        }
    }

    public interface OnItemClick {
        void clickPositionStructItem(int position);
    }
}
