/*
 * Turns a list of message records into three kinds of RecyclerView rows, chosen by each record's
 * one-letter type code: "B" gets an image row, "D" a video row, and "C" and "N" a text row with a
 * deadline line. The owner fills the list through setData or addData. getItemViewType maps the
 * code to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. Row taps either open a web page through AppRoutingTable or, for some "N" records, pass the
 * record id to the OnItemDetailClick listener set by the owner.
 */
package com.example.myzce.ui.fragment.personalfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.data.MyMsgRepBean;
import com.example.myzce.utils.AppRoutingTable;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MsgRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<MyMsgRepBean.DataBean> mData = new ArrayList<>();
    /**
     * Maps a record's type code to one of the four view-type constants below; the constructor
     * fills it, and getItemViewType and the click handlers read it.
     */
    private HashMap<String,Integer> typeMap = new HashMap<>();

    private final int Birthday = 1;
    private final int Live = 2;
    private final int Course = 3;
    private final int Article = 4;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private OnItemDetailClick onItemDetailClick;

    /**
     * The context is also cast to Activity when a row is tapped, so an Activity must be passed in.
     */
    public MsgRecyclerViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        typeMap.put("B",Birthday);
        typeMap.put("D",Live);
        typeMap.put("C",Course);
        typeMap.put("N",Article);
    }

    public void setData(ArrayList<MyMsgRepBean.DataBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mData.size();
    }

    /**
     * Appends another page after the current rows, but notifyDataSetChanged still rebinds every
     * row, not only the new ones.
     */
    public void addData(ArrayList<MyMsgRepBean.DataBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Birthday gets the image layout and Live the video layout; Course, Article and any other
     * value get the text layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == Birthday) {
            view = mLayoutInflater.inflate(R.layout.msg_img_item, parent, false);
            return new MyImgHolder(view);
        } else if (viewType == Live) {
            view = mLayoutInflater.inflate(R.layout.msg_video_item, parent, false);
            return new MyVideoHolder(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.msg_text_item, parent, false);
            return new MyTxtHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyMsgRepBean.DataBean msgBean = mData.get(position);
        // Crops the picture to fill the view, then rounds all four corners with an 8 dp radius and
        // no margin.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(ConvertUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
        if (holder instanceof MyImgHolder) {
            MyImgHolder layout = (MyImgHolder) holder;
            layout.title.setText(msgBean.getTitle());
            layout.date.setText(msgBean.getPublishTime());
            if(!TextUtils.isEmpty(msgBean.getImg())){
                Glide.with(mContext).load(msgBean.getImg()).apply(RequestOptions.bitmapTransform(multi)).into(layout.image);
            }else{
                // Holders are recycled, so clearing stops a row without a picture from keeping the
                // previous record's image or receiving its still-running load.
                Glide.with(mContext).clear(layout.image);
            }
            layout.content.setText(msgBean.getSource());

        } else if (holder instanceof MyVideoHolder) {
            MyVideoHolder layout = (MyVideoHolder) holder;
            layout.title.setText(msgBean.getTitle());
            layout.date.setText(msgBean.getPublishTime());
            if(!TextUtils.isEmpty(msgBean.getImg())){
                Glide.with(mContext).load(msgBean.getImg()).apply(RequestOptions.bitmapTransform(multi)).into(layout.image);
            }else{
                Glide.with(mContext).clear(layout.image);
            }
            layout.content.setText(msgBean.getSource());
            // The listener is set again on every bind, replacing the one from the record this
            // holder showed before, so a tap always uses the current msgBean.
            layout.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRoutingTable.startEsWebActivity((Activity) mContext, AppConstant.ArticleUrl + msgBean.getId(), 1);
                }
            });
        } else if (holder instanceof MyTxtHolder) {
            MyTxtHolder layout = (MyTxtHolder) holder;
            layout.title.setText(msgBean.getTitle());
            layout.date.setText(msgBean.getPublishTime());
            // Course rows hide the deadline; the other text rows show the time left until
            // getDealTime.
            if(typeMap.get(msgBean.getType())==Course){
                layout.deadline.setVisibility(View.GONE);
            }else{
                long time =  TimeUtils.string2Millis(msgBean.getDealTime()) - TimeUtils.getNowMills();
                if(time>0){
                    // Whole days, rounded down: with 36 hours left, time is 129,600,000 ms and
                    // dividing by 86,400,000 gives 1; with under a day left it gives 0, shown as
                    // "0".
                    long diff = time/(1000*60*60*24);
                    if(diff>=1){
                        layout.deadline.setText(String.format(mContext.getResources().getString(R.string.deadline_last_text),""+diff));
                    }else{
                        layout.deadline.setText(String.format(mContext.getResources().getString(R.string.deadline_last_text),"0"));
                    }
                    layout.deadline.setTextColor(Color.parseColor("#FFFF3C38"));
                } else{
                    // A deal time that is now or past gets the out-of-date text and the
                    // SearchContentColor colour instead of the fixed colour used for open
                    // deadlines.
                    layout.deadline.setText(mContext.getString(R.string.msg_out_date_text));
                    layout.deadline.setTextColor(mContext.getColor(R.color.SearchContentColor));
                }
                // Set visible explicitly because a recycled holder may have been hidden by an
                // earlier Course record.
                layout.deadline.setVisibility(View.VISIBLE);
            }

            layout.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For Article taps, content type "H" opens ArticleUrl plus the record id in
                    // the web activity. Any other content type asks the listener to fetch the
                    // detail, and nothing happens if no listener is set.
                    if (typeMap.get(msgBean.getType()) == Article) {
                        if(msgBean.getContentType().equals("H")){
                            AppRoutingTable.startEsWebActivity((Activity) mContext, AppConstant.ArticleUrl + msgBean.getId(), 1);
                        }else{
                            if(onItemDetailClick!=null) onItemDetailClick.OnGetDetailClick(""+msgBean.getId());
                        }
                    }
                    // Course taps build the address from getTypeId, not from the record id.
                    if (typeMap.get(msgBean.getType()) == Course) {
                        AppRoutingTable.startEsWebActivity((Activity) mContext, AppConstant.CourseUrl + msgBean.getTypeId(), 1);
                    }
                }
            });
        }
    }


    // 当前对象需要展示的类型
    @Override
    public int getItemViewType(int position) {
        return typeMap.get(mData.get(position).getType());
    }


    @Override
    public int getItemCount() {
        return mData==null ? 0 : mData.size();
    }

    class MyImgHolder extends RecyclerView.ViewHolder {
        TextView title,date,content;
        ImageView image;
        MyImgHolder(View view){
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            content = view.findViewById(R.id.content);
            image = view.findViewById(R.id.image);
        }
    }

    /**
     * The video layout keeps its summary in the view with id description, which is bound to
     * content just like the image holder's content view.
     */
    class MyVideoHolder extends RecyclerView.ViewHolder {
        TextView title,date,content;
        ImageView image;
        MyVideoHolder(View view){
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            image = view.findViewById(R.id.image);
            content = view.findViewById(R.id.description);
        }
    }

    /**
     * Text rows have no image; onBindViewHolder shows or hides the deadline view for each record.
     */
    class MyTxtHolder extends RecyclerView.ViewHolder {
        TextView title,deadline,date;
        MyTxtHolder(View view){
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            deadline = view.findViewById(R.id.deadline);
        }
    }

    /**
     * Receives record ids from Article rows whose content type is not "H".
     */
    public void setOnItemDetailClick(OnItemDetailClick onItemDetailClick) {
        this.onItemDetailClick = onItemDetailClick;
    }
}
