/*
 * Shows each shielded commodity's name in a RecyclerView row with a delete icon. Tapping the icon
 * passes the row's current adapter position to an OnDeleteListener. The adapter never changes the
 * list itself, so removing the item and notifying the adapter is left to the listener.
 */
package com.zenbenia.ui.setting.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

/**
 * 已屏蔽商品列表，点击删除图标移除该商品
 */
public class EsShieldCommodityAdapter extends RecyclerView.Adapter<EsShieldCommodityAdapter.ViewHolder> {

    /**
     * The list is held by reference, so changes the caller makes to it appear only after the
     * adapter is notified.
     */
    private final List<Commodity> mCommodityList;
    private OnDeleteListener mListener;

    public EsShieldCommodityAdapter(List<Commodity> commodityList) {
        mCommodityList = commodityList;
    }

    public void setListener(OnDeleteListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_shield_commodity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mNameTv.setText(mCommodityList.get(position).getCommodityName());
        holder.mDeleteIcon.setOnClickListener(v -> {
            // The position is read at click time rather than captured from the bind, so a row
            // moved by an earlier deletion reports its current index. NO_POSITION is skipped, so a
            // row that is being removed sends nothing.
            int index = holder.getAdapterPosition();
            if (mListener != null && index != RecyclerView.NO_POSITION) {
                mListener.onDelete(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return mCommodityList == null ? 0 : mCommodityList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        EsIconTextView mDeleteIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.es_item_shield_commodity_name);
            mDeleteIcon = itemView.findViewById(R.id.es_item_shield_commodity_delete);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
