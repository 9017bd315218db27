/*
 * RecyclerView adapter that lists commodities as centered, themed text rows; a tap passes that
 * row's Commodity to the listener. The adapter reads from the list it was given, so callers change
 * that list and then notify the adapter to update the rows.
 */
package com.zenbenia.ui.widget.popup;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

import java.util.List;

/**
 * 屏蔽品种选择：列出可屏蔽的品种，点击后回调所选品种
 */
public class EsSelectShieldCommodityAdapter extends RecyclerView.Adapter<EsSelectShieldCommodityAdapter.Holder> {

    public interface OnSelectListener {
        void onSelect(Commodity commodity);
    }

    private final List<Commodity> mCommodities;
    private OnSelectListener mListener;

    public EsSelectShieldCommodityAdapter(List<Commodity> commodities) {
        mCommodities = commodities;
    }

    public void setListener(OnSelectListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) parent.getResources().getDimension(R.dimen.x20);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_chose_commodity_bg_corners_radius));
        textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Commodity commodity = mCommodities.get(position);
        holder.mTextView.setText(commodity.getCommodityName());
        // The listener is set on every bind because holders are reused. The lambda captures this
        // position's commodity, so a recycled row never reports its old item.
        holder.mTextView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSelect(commodity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; since the field is final, an adapter built with null always
        // shows no rows.
        return mCommodities == null ? 0 : mCommodities.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Keeps the row view typed as a TextView so binding needs no cast.
         */
        final TextView mTextView;

        Holder(@NonNull TextView itemView) {
            super(itemView);
            mTextView = itemView;
        }
    }
}
