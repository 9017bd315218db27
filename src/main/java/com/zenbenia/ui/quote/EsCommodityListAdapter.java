/*
 * Shows a list of name strings, one text row each, sized by the quote text-size setting. Callers
 * set the list with setCommodityNameList and then call updateCommodityName to redraw. A row click
 * passes the row's view, whose tag holds its position, to the registered listener.
 */
package com.zenbenia.ui.quote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.List;

/**
 * EsCommodityListAdapter 品种名adapter
 */
public class EsCommodityListAdapter extends RecyclerView.Adapter<EsCommodityListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Stored by reference, not copied. Null is allowed and shows as an empty list.
     */
    private List<String> mCommodityNameList;
    private OnCommodityItemClickListener mCommodityClickListener;


    public interface OnCommodityItemClickListener {
        /**
         * The view passed in is the clicked row, and its tag is the Integer adapter position it
         * was last bound at.
         */
        void onCommodityItemClick(View v);
    }

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public EsCommodityListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置品种点击事件监听器
     *
     * @param listener 监听器
     */
    public void setOnCommodityItemClickListener(OnCommodityItemClickListener listener) {
        mCommodityClickListener = listener;
    }

    /**
     * 设置品种列表
     *
     * @param commodityNameList 品种列表
     */
    public void setCommodityNameList(List<String> commodityNameList) {
        // Only swaps the reference; nothing redraws until updateCommodityName or another notify
        // call.
        mCommodityNameList = commodityNameList;
    }

    /**
     * 更新品种列表
     */
    public void updateCommodityName() {
        notifyDataSetChanged();
    }

    @Override
    public EsCommodityListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.es_quote_item_list_quote_commodity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mCommodityName.setText(mCommodityNameList.get(position));
        // The size from getTextSize is set first, and the EsCareEngine call below runs after it on
        // the same view, so any size that call applies replaces this one.
        holder.mCommodityName.setTextSize(getTextSize());
        // Click listeners read this tag to learn which row was clicked.
        holder.itemView.setTag(position);
        EsCareEngine.getInstance().setTextSize(holder.mCommodityName, R.dimen.x38);
    }

    @Override
    public int getItemCount() {

        return mCommodityNameList == null ? 0 : mCommodityNameList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView mCommodityName;

        public ViewHolder(View itemView) {
            super(itemView);
            mCommodityName = itemView.findViewById(R.id.tv_commodity_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive before a listener is registered are dropped.
            if (null != mCommodityClickListener) {
                mCommodityClickListener.onCommodityItemClick(view);
            }
        }
    }

    /**
     * 获取当前品名字体大小
     *
     * @return size
     */
    private float getTextSize() {
        float size;
        // Setting values 1, 2, 3 and 4 select dimensions x12, x15, x18 and x21; 2 and any other
        // value, such as 0, share the x15 default.
        switch (EsSettingApi.getQuoteTextSize()) {
            case 1:
                size = mContext.getResources().getDimension(R.dimen.x12);
                break;
            case 2:
            default:
                size = mContext.getResources().getDimension(R.dimen.x15);
                break;
            case 3:
                size = mContext.getResources().getDimension(R.dimen.x18);
                break;
            case 4:
                size = mContext.getResources().getDimension(R.dimen.x21);
                break;
        }
        return size;
    }
}
