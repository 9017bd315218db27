/*
 * Shows search-history strings as tappable items in a RecyclerView. Each bound text view carries
 * its position as a tag. The click handler, set once per holder, reads that tag and reports the
 * index to the listener. Item height and text size come from EsCareEngine, and elderly mode swaps
 * in its own background.
 */
package com.zenbenia.ui.search.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.List;

/**
 * 1. 搜索历史记录列表适配器
 */
public class EsSearchHistoryAdapter extends RecyclerView.Adapter<EsSearchHistoryAdapter.EsSearchHistoryViewHolder> {

    private List<String> mList;
    private LayoutInflater mInflater;
    private ISearchHistoryListItemListener mISearchHistoryListItemListener;

    /**
     * Must be set before any item is clicked, since the click handler calls the listener without a
     * null check.
     */
    public void setmISearchHistoryListItemListener(ISearchHistoryListItemListener mISearchHistoryListItemListener) {
        this.mISearchHistoryListItemListener = mISearchHistoryListItemListener;
    }

    public EsSearchHistoryAdapter(Context context, List<String> mList) {
        this.mInflater = LayoutInflater.from(context);
        // The list is held as given, so the caller's later changes show up once the adapter is
        // notified.
        this.mList = mList;
    }

    @NonNull
    @Override
    public EsSearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = mInflater.inflate(R.layout.es_flow_title_item, viewGroup, false);
        return new EsSearchHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EsSearchHistoryViewHolder esViewHolder, int position) {
        esViewHolder.mTextView.setText(mList.get(position));
        // The click listener is created once per holder and reused across binds, so the tag is how
        // it learns the current position.
        esViewHolder.mTextView.setTag(position);
        esViewHolder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x32));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class EsSearchHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private LinearLayout mListLayout;

        public EsSearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            mTextView = itemView.findViewById(R.id.es_rv_flow_title_textview);
            mListLayout = itemView.findViewById(R.id.es_rv_flow_ll);
            ViewGroup.LayoutParams layoutParams = mListLayout.getLayoutParams();
            // Row height is overridden here from the x100 dimension, once per holder rather than
            // on each bind.
            layoutParams.height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x100);

            // 适老化模式下使用专用背景
            if (EsSettingApi.getSystemElderlyOriented() == 1) {
                EsSkinEngine.getInstance().setBackgroundDrawable(mTextView, R.drawable.es_care_search_history_item_bg);
            }

            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mISearchHistoryListItemListener.onSearchHistoryClick(v, (int)v.getTag());
                }
            });
        }
    }

    public interface ISearchHistoryListItemListener {

        void onSearchHistoryClick(View view, int index);
    }
}
