/*
 * Shows commodity names as a RecyclerView list, one text row per name, and passes each row click
 * to a single listener. Each row's item view carries its adapter position as its tag. That tag is
 * how the listener, which receives only the clicked View, can tell which name was chosen.
 */
package com.example.myzce.ui.fragment.quotetab.realquote;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myzce.R;
import com.example.myzce.utils.AppConfig;

import java.util.List;

public class EsCommodityListAdapter extends RecyclerView.Adapter<EsCommodityListAdapter.ViewHolder> {



    public interface OnCommodityItemClickListener {
        void onCommodityItemClick(View v);
    }

    private OnCommodityItemClickListener mCommodityClickListener;

    public void setOnCommodityItemClickListener(OnCommodityItemClickListener listener) {
        this.mCommodityClickListener = listener;
    }

    private List<String> mCommodityNameList;

    /**
     * Keeps the caller's list itself, not a copy. Changes to that list show only after a refresh
     * such as updateCommodityName.
     */
    public void setCommodityNameList(List<String> commodityNameList) {
        this.mCommodityNameList = commodityNameList;
    }

    public void updateCommodityName(){
        notifyDataSetChanged();
    }

    @Override
    public EsCommodityListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_quote_commodity, parent, false);
        return new EsCommodityListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EsCommodityListAdapter.ViewHolder holder, int position) {
        holder.mCommodityName.setText(mCommodityNameList.get(position));
        // The tag is reset on every bind because holders are recycled across positions. A stale
        // tag would report the wrong row on click.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setCommodityNameList, shows as an empty list.
        return mCommodityNameList == null ? 0 : mCommodityNameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCommodityName;

        public ViewHolder(View view) {
            super(view);

            // 品种选择界面的品种文字的字体大小设置
            mCommodityName = view.findViewById(R.id.tv_commodity_name);
                // The size is given in raw pixels from a dimension resource, so it overrides any
                // size set in the row layout.
                mCommodityName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        AppConfig.getAppContext().getResources().getDimension(R.dimen.x42));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set are ignored.
            if (mCommodityClickListener != null) {
                mCommodityClickListener.onCommodityItemClick(v);
            }
        }
    }
}
