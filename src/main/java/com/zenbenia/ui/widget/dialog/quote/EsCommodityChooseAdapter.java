/*
 * Adapts a list of commodity names to grid rows of EsFixTextView and reports a tapped name through
 * ICommodityChooseListener. setData only swaps the list reference, so the owner must call
 * notifyDataSetChanged afterwards, as EsCommoditySelectDialog does. The list must be set before
 * RecyclerView asks for the item count, since getItemCount reads mData directly.
 */
package com.zenbenia.ui.widget.dialog.quote;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.List;

public class EsCommodityChooseAdapter
        extends RecyclerView.Adapter<EsCommodityChooseAdapter.ViewHolder> {

        private List<String> mData;
        private ICommodityChooseListener mListener;

        /**
         * Keeps the caller's list itself, so later changes to that list show after the next
         * notify.
         */
        public void setData(List<String> data) {
            mData = data;

        }

        public void setListener(ICommodityChooseListener listener) {
            mListener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_item_commodity_choose_list, parent, false);

            // Always passes true, so tvCommodity is bound for every row this adapter creates.
            return new ViewHolder(view, true);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Skips a position outside the current list and leaves the recycled row as it was.
            if (position < 0 || position >= mData.size()) {
                return;
            }

            String commodity = mData.get(position);
            // Empty names are shown as a blank row with no click handler.
            if (TextUtils.isEmpty(commodity)) {
                holder.tvCommodity.setText("", -1);
                holder.tvCommodity.setOnClickListener(null);
                return;
            }

            // The size limit and wrap size are set on every bind because rows are recycled; the
            // limit comes from EsCareEngine.
            holder.tvCommodity.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
            holder.tvCommodity.setText(commodity, -1);
            holder.tvCommodity.setChangeLineTextSize(30.0f);

            // The listener captures this row's name. mListener has to be set before the first tap,
            // because it is called without a null check.
            holder.tvCommodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickCommodity(commodity);
                }
            });
        }



        @Override
        public int getItemCount() {
            return mData.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            EsFixTextView tvCommodity;

            /**
             * tvCommodity stays null when bindCommodityView is false.
             */
            public ViewHolder(View itemView, boolean bindCommodityView) {
                super(itemView);
                if (bindCommodityView) {
                    tvCommodity = itemView.findViewById(R.id.es_item_commodity_choose_value);
                }
            }
        }

        public interface ICommodityChooseListener {
            void clickCommodity(String commodity);
        }
    }
