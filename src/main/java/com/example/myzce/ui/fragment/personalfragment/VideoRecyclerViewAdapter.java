/*
 * Lists video items. Each row shows a title, a description built from the publish time and click
 * count, and a cover image with 8 dp rounded corners. Tapping a row opens that video in the web
 * activity. setData replaces the held list and addData appends to it; both trigger a full refresh
 * and need a non-null list. The constructor's context inflates rows, loads images and, cast to
 * Activity, starts the web page, so it must be an Activity.
 */
package com.example.myzce.ui.fragment.personalfragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.data.MyVideoRepBean;
import com.example.myzce.utils.AppRoutingTable;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.ViewHolder>{

    /**
     * Entries are copied in by setData and addData, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<MyVideoRepBean.DataBean> mData = new ArrayList<>();

    private Context context;
    public VideoRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MyVideoRepBean.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mData.size();
    }

    public void addData(List<MyVideoRepBean.DataBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final MyVideoRepBean.DataBean itemData = mData.get(position);
        // Built on every bind. dp2px(8) converts 8 dp to pixels for the corner radius, and the 0
        // means no margin.
        MultiTransformation multi = new MultiTransformation(
                new RoundedCornersTransformation(ConvertUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
        holder.title.setText(mData.get(position).getTitle());
        // The click count is made into a string first, so the format's two slots are filled with
        // the publish time and that text.
        holder.des.setText(String.format(context.getResources().getString(R.string.video_des_text), itemData.getPublishTime(), itemData.getClickCount()+""));
        // An empty or null cover cancels any pending load and leaves the image view empty.
        if (!TextUtils.isEmpty(itemData.getCoverImg())) {
            Glide.with(context).load(itemData.getCoverImg())
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(holder.image);
        } else {
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        }
        // A new listener on each bind captures this row's item, so a recycled holder opens the
        // item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: an item with id 42 opens AppConstant.VideoUrl followed by
                // 42?from=center.
                AppRoutingTable.startEsWebActivity((Activity) context, AppConstant.VideoUrl + itemData.getId()+"?from=center", 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView des;
        private ImageView image;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            des = view.findViewById(R.id.description);
            image = view.findViewById(R.id.image);
        }
    }
}
