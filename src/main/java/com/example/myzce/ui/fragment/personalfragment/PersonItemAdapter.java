/*
 * Shows a horizontal set of function entries, each an icon with a bold title, taken from a map
 * keyed by position. onCreateViewHolder splits the parent's width evenly when there are five or
 * fewer entries. onBindViewHolder fills in the text and image, then calls setItemData, which
 * stores the URL and numeric type that the holder's click handler reads. A tap is routed first by
 * what the URL contains, then by type, to a calendar, web or dual-URL screen.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.data.ItoaUrls;
import com.example.myzce.data.UserData;
import com.example.myzce.utils.AppRoutingTable;

import java.util.HashMap;

public class PersonItemAdapter extends RecyclerView.Adapter<PersonItemAdapter.ItemHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private final Activity mActivity;
    /**
     * Positions are used as map keys, so the keys must run from 0 to size - 1; a missing key makes
     * get return null and binding fails.
     */
    private HashMap<Integer, UserData.AccountInfo> mData;

    public PersonItemAdapter(Context context, Activity activity, HashMap<Integer, UserData.AccountInfo> hashMap) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = hashMap;
        mActivity = activity;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemHolder holder = new ItemHolder(mActivity, mLayoutInflater.inflate(R.layout.item_personal_list_item, viewGroup, false));

        int width = viewGroup.getWidth();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // With five or fewer entries, each item takes an equal share of the width; for example, a
        // 1000px parent with 4 entries gives 250px each. With more than five, the item keeps its
        // layout width.
        if (mData.size() <= 5) {
            layoutParams.width = width / mData.size();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        holder.mTextView.setText(mData.get(position).getFunName());
        holder.mTextView.getPaint().setFakeBoldText(true);
        Glide.with(mContext).load(mData.get(position).getImgUrl()).into(holder.mImageView);
        holder.setItemData(position);
    }

    @Override
    public int getItemCount() {
        // A null map counts as empty.
        return mData == null ? 0 : mData.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View mRootView;
        ImageView mImageView;
        TextView mTextView;
        Activity mActivity;
        ItoaUrls itoaUrls;
        /**
         * Starts at 1, meaning the web page route; setItemData resets it on each binding because
         * holders are reused.
         */
        int type = 1;
        String mClickUrl;
        ItemHolder(Activity activity, View itemView) {
            super(itemView);
            mActivity = activity;
            mRootView = itemView;
            mImageView = mRootView.findViewById(R.id.image);
            mTextView = mRootView.findViewById(R.id.text);

            mRootView.setOnClickListener(this);
        }

        /**
         * A non-empty type must be numeric, or parseInt throws NumberFormatException. An empty
         * type leaves type at 1.
         */
        public void setItemData(int position) {
            mClickUrl = mData.get(position).getFunUrl();
            // Reset so that a reused holder does not keep the previous item's type when this item
            // has none.
            type = 1;
            if(!TextUtils.isEmpty(mData.get(position).getType())) {
                type = Integer.parseInt(mData.get(position).getType());
                // Type 3 packs funUrl as the portrait URL and secUrl as the landscape URL; for
                // other types, itoaUrls keeps whatever an earlier binding left in it.
                if(type == 3) {
                    itoaUrls = new ItoaUrls();
                    itoaUrls.setUrlPortrait(mData.get(position).getFunUrl());
                    itoaUrls.setUrlLand(mData.get(position).getSecUrl());
                }
            }
        }

        @Override
        public void onClick(View view) {
            // A null URL makes the tap do nothing.
            if(mClickUrl != null) {
                // Any URL containing "courseCalendar" opens the calendar, whatever the type.
                if (mClickUrl.indexOf("courseCalendar") >= 0) {
                    AppRoutingTable.startEsCalendarActivity(mActivity, AppConstant.BaseUrl + mClickUrl);
                }else {
                    // Types other than 1, 2 and 3 do nothing.
                    switch (type){
                        case 1:
                            AppRoutingTable.startEsWebActivity(mActivity, AppConstant.BaseUrl + mClickUrl, 1);
                            break;
                        case 2:
                            AppRoutingTable.startEsCalendarActivity(mActivity, AppConstant.BaseUrl + mClickUrl);
                            break;
                        case 3:
                            // Type 3 passes both URLs as JSON, without the BaseUrl prefix.
                            AppRoutingTable.startEsItoaScreenActivity(mActivity, JSON.toJSONString(itoaUrls));
                            break;
                    }
                }
            }
        }
    }
}
