/*
 * RecyclerView adapter over its own copy of a ChampionPosition list. It binds es_item_champion
 * rows with a rank taken from the position plus member and quantity, and reports row clicks as
 * adapter positions. setData does not notify, so the caller must call a notify method afterwards.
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
 * 冠军排名列表：名次、会员、数量（按当前选项卡）
 */
public class ChampionAdapter extends RecyclerView.Adapter<ChampionAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Owned copy; setData clears it and, given null, leaves it empty.
     */
    private final List<ChampionPosition> mData = new ArrayList<>();
    private OnItemClick mItemClick;

    public ChampionAdapter(Context context) {
        mContext = context;
    }

    public void setItemClick(OnItemClick itemClick) {
        mItemClick = itemClick;
    }

    public void setData(List<ChampionPosition> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.es_item_champion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChampionPosition item = mData.get(position);
        // The rank is the row position plus one, not a field of the item, so the list must already
        // be in rank order.
        holder.mRankTv.setText(String.valueOf(position + 1));
        holder.mNameTv.setText(item.getMember());
        holder.mQtyTv.setText(String.valueOf(item.getQty()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time to reflect moves since binding; NO_POSITION, as
            // during removal, is skipped.
            int index = holder.getAdapterPosition();
            if (mItemClick != null && index != RecyclerView.NO_POSITION) {
                mItemClick.clickChampionItem(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mRankTv;
        TextView mNameTv;
        TextView mQtyTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRankTv = itemView.findViewById(R.id.es_item_champion_rank);
            mNameTv = itemView.findViewById(R.id.es_item_champion_name);
            mQtyTv = itemView.findViewById(R.id.es_item_champion_qty);
        }
    }

    public interface OnItemClick {
        void clickChampionItem(int position);
    }
}
