/*
 * Shows six hot search words in two three-row lists. An adapter built with isLeft true shows ranks
 * 1–3 from indexes 0–2, and one built with false shows ranks 4–6 from indexes 3–5. Both read the
 * same pair of parallel lists set through setList. Rows without a word are made INVISIBLE, so the
 * layout keeps their space, and tapping a row passes its word name to the callback.
 */
package com.zenbenia.ui.search.adapter;

import android.annotation.SuppressLint;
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
 * 1. 热搜界面adapter
 */
public class EsTopSearchAdapter extends RecyclerView.Adapter<EsTopSearchAdapter.EsTopSearchViewHolder> {

    private List<String> mNoList;
    private List<String> mNameList;
    private Context mContext;
    private LayoutInflater mInflater;
    private EsTopSearchInterface mCallback;
    /**
     * Chooses which half of the ranking this adapter shows.
     */
    private Boolean mIsLeft;

    public EsTopSearchAdapter(Context mContext, Boolean isLeft) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        mIsLeft = isLeft;
        mNoList = new ArrayList<>();
        mNameList = new ArrayList<>();
    }

    public void setCallback(EsTopSearchInterface mCallback) {
        this.mCallback = mCallback;
    }

    public void setList(List<String> noList, List<String> nameList) {
        // The lists are held as given and read at the same index, so they are expected to have
        // equal length. The caller must notify the adapter after setting them.
        this.mNoList = noList;
        this.mNameList = nameList;
    }

    @NonNull
    @Override
    public EsTopSearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = mInflater.inflate(R.layout.es_top_search_item, viewGroup, false);
        return new EsTopSearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EsTopSearchViewHolder esViewHolder,
                                 @SuppressLint("RecyclerView") int position) {
        if (mIsLeft) {
            // 左侧显示前三名
            esViewHolder.mNumberTextView.setTextSize(15);
            if (position == 0) {
                esViewHolder.mNumberTextView.setText("NO.1");
                esViewHolder.mNumberTextView.setTextColor(mContext.getResources().getColor(R.color.es_top_search_no1_text_color));
            } else if (position == 1) {
                esViewHolder.mNumberTextView.setText("NO.2");
                esViewHolder.mNumberTextView.setTextColor(mContext.getResources().getColor(R.color.es_top_search_no2_text_color));
            } else if (position == 2) {
                esViewHolder.mNumberTextView.setText("NO.3");
                esViewHolder.mNumberTextView.setTextColor(mContext.getResources().getColor(R.color.es_top_search_no3_text_color));
            }

            // With only 2 words, position 2 fails this check and its text stays unset, and the
            // next line hides it because 2 < 3.
            if (position < mNoList.size()) {
                esViewHolder.mCommodityNoTv.setText(mNoList.get(position));
                esViewHolder.mCommodityNameTv.setText(mNameList.get(position));
            }
            esViewHolder.mLayout.setVisibility(mNoList.size() < position + 1 ? View.INVISIBLE : View.VISIBLE);
            // A new listener is set on each bind, so the captured position matches the row shown.
            esViewHolder.mLayout.setOnClickListener(view -> {
                if (mCallback != null && position < mNameList.size()) {
                    mCallback.onClickHotWord(mNameList.get(position));
                }
            });
        } else {
            // 右侧显示第四到第六名
            esViewHolder.mNumberTextView.setText(String.valueOf(position + 4));
            esViewHolder.mNumberTextView.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_text_right_title_color));
            esViewHolder.mNumberTextView.setTextSize(12);
            // TextView.setWidth takes pixels, so this width does not scale with screen density.
            esViewHolder.mNumberTextView.setWidth(65);
            esViewHolder.mNumberTextView.setBackground(mContext.getResources().getDrawable(R.drawable.es_right_top_search_no_bg));

            // position + 4 <= size means index position + 3 exists. With 5 words, slot 2 (rank 6) is
            // left empty and hidden below.
            if (position + 4 <= mNoList.size()) {
                esViewHolder.mCommodityNoTv.setText(mNoList.get(position + 3));
                esViewHolder.mCommodityNameTv.setText(mNameList.get(position + 3));
            }
            esViewHolder.mLayout.setVisibility(mNoList.size() < position + 4 ? View.INVISIBLE : View.VISIBLE);
            esViewHolder.mLayout.setOnClickListener(view -> {
                if (mCallback != null && position + 3 < mNameList.size()) {
                    mCallback.onClickHotWord(mNameList.get(position + 3));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Each half always has three rows; missing words are handled by hiding rows, not by
        // shrinking the count.
        return 3;
    }

    public static class EsTopSearchViewHolder extends RecyclerView.ViewHolder {

        private TextView mNumberTextView;
        private View mLayout;
        private TextView mCommodityNoTv;
        private TextView mCommodityNameTv;

        public EsTopSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.es_search_ll);
            mNumberTextView = itemView.findViewById(R.id.es_top_search_no);
            mCommodityNameTv = itemView.findViewById(R.id.es_search_commodity_name);
            mCommodityNoTv = itemView.findViewById(R.id.es_search_commodity_no);
        }
    }

    public interface EsTopSearchInterface {

        /**
         * Receives the hot word's name from the name list, not the entry from the number list.
         */
        void onClickHotWord(String no);
    }
}
