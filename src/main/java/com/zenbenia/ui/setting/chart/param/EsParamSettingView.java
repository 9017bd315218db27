/*
 * Provides a composite view for parameter editing: an optional row of column titles over a
 * divider, a RecyclerView of parameter rows and a bottom area for buttons. Row rendering is
 * delegated to an EsParamSettingViewAdapter chosen by a content-type constant. setData builds a
 * new adapter whenever the type changes and hands it the listener stored by setItemListener, so
 * the two can be called in either order. While data is loaded, each parameter key that resolves to
 * a commodity triggers a query for that commodity's F10 data. getData and getViewType assume
 * setData has already been called, while getValue returns an empty list before then.
 */
package com.zenbenia.ui.setting.chart.param;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.List;

public class EsParamSettingView extends LinearLayout {

    /**
     * The content-type values passed to setData and compared against the adapter's type to decide
     * whether the adapter must be rebuilt.
     */
    public static final int CONTENT_VIEW_ONE_EDIT = 1;
    public static final int CONTENT_VIEW_ONE_EDIT_DEFAULT = 3;
    public static final int CONTENT_VIEW_ONE_EDIT_OTHER = 2;
    public static final int CONTENT_VIEW_TWO_EDIT = 4;
    public static final int CONTENT_VIEW_TWO_EDIT_OTHER = 5;

    private EsParamSettingViewAdapter mAdapter;
    private LinearLayout mTitleLl;
    private View  mDivideView;
    private RecyclerView mContentRv;
    private LinearLayout mBottomLl;
    private OnParamItemCallback mCallback;
    private Context mContext;
    private float mTextSize;
    private float mButtonHeight;

    public EsParamSettingView(Context context) {
        super(context);
        init(context);
    }

    public EsParamSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EsParamSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EsParamSettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Inflating with this view as the root attaches the title, content and bottom sections
        // directly to it, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.es_view_param_setting , this);
        mTitleLl = findViewById(R.id.es_view_param_setting_title);
        mDivideView = findViewById(R.id.es_view_param_setting_title_divide_line);
        mContentRv = findViewById(R.id.es_view_param_setting_content);
        mBottomLl = findViewById(R.id.es_view_param_setting_bottom);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mContentRv.setLayoutManager(layoutManager);

        // Label text size and button height come from EsCareEngine, while button margins and text
        // size are read straight from resources.
        mTextSize = EsCareEngine.getInstance().getDimenSize(R.dimen.x40);
        mButtonHeight = EsCareEngine.getInstance().getDimenSize(R.dimen.x115);
    }

    public void setTitleName(List<String> titleName){
        // A null list hides the titles and the divider. An empty list still shows them, just
        // without labels.
        if(titleName == null){
            mTitleLl.setVisibility(View.GONE);
            mDivideView.setVisibility(View.GONE);

            return;
        }

        int size = titleName.size();
        // Two titles get weights 1 and 2, so the first column takes one third of the width and the
        // second takes two thirds.
        if(size == 2){
            for(int i = 0 ; i < size ; i ++){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0 ,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = i + 1;
                EsFixTextView nameTv = new EsFixTextView(mContext);
                nameTv.setGravity(Gravity.CENTER);
                nameTv.setText(titleName.get(i));
                nameTv.setTextSize(mTextSize);
                EsSkinEngine.getInstance().setTextColor(nameTv, R.color.es_theme_color_text_main_color);
                mTitleLl.addView(nameTv , i , layoutParams);
            }
        }else{
            // In every other case one LayoutParams with weight 1 is shared by all labels, so the
            // columns are equal. Three titles get a third each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0 ,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            for(int i = 0 ; i < size ; i ++){
                EsFixTextView nameTv = new EsFixTextView(mContext);
                nameTv.setGravity(Gravity.CENTER);
                nameTv.setText(titleName.get(i));
                nameTv.setTextSize(mTextSize);
                EsSkinEngine.getInstance().setTextColor(nameTv, R.color.es_theme_color_text_main_color);
                mTitleLl.addView(nameTv , i , layoutParams);
            }
        }

        mTitleLl.setVisibility(View.VISIBLE);
        mDivideView.setVisibility(View.VISIBLE);
    }

    public void updateItem(int position){
        // This does nothing before setData has created an adapter.
        if(mAdapter == null){
            return;
        }
        mAdapter.notifyItemChanged(position);
    }

    public void setItemListener(OnParamItemCallback callback){
        if(mAdapter != null){
            mAdapter.setListener(callback);
        }
        // The callback is stored so that adapters created later by setData receive it too.
        mCallback = callback;
    }

    public void setData(List<EsParamSettingBean> data , int contentType){
        // The adapter is reused only when the content type matches. A new type gets a fresh
        // adapter, which replaces the one on the RecyclerView.
        if(mAdapter == null || mAdapter.getType() != contentType){
            mAdapter = new EsParamSettingViewAdapter(contentType);
            mAdapter.setListener(mCallback);
            mContentRv.setAdapter(mAdapter);
        }

        // 为能对应到品种的参数项查询F10数据
        for (EsParamSettingBean esParamSettingBean : data) {
            // The bean key is used as the commodity lookup key, and a query is issued once for
            // every matching bean, even when keys repeat.
            Commodity commodity = EsDataApi.getCommodity(esParamSettingBean.getKey());
            if (commodity != null) {
                EsDataApi.queryF10ByCommodity(commodity.getCommodityNo());
            }
        }

        // The F10 queries are issued before the adapter receives the rows.
        mAdapter.setData(data);
    }

    public List<EsParamSettingBean> getData() {
        return mAdapter.getData();
    }

    public void addBottomButton(String name , OnClickListener listener){
        // The bottom area is revealed by the first button added. Later buttons stack below it, in
        // call order.
        if(mBottomLl.getVisibility() == GONE){
            mBottomLl.setVisibility(View.VISIBLE);
        }

        View button = createButton(name);
        button.setOnClickListener(listener);
        mBottomLl.addView(button);
    }

    public List<String> getValue(){
        if(mAdapter == null){
            return new ArrayList<>();
        }

        return mAdapter.getValue();
    }

    private View createButton(String name){
        TextView buttonTv = new TextView(mContext);
        buttonTv.setText(name);
        buttonTv.setTextSize(mContext.getResources().getDimension(R.dimen.x16));
        buttonTv.setTextColor(ContextCompat.getColor(mContext ,
                R.color.es_theme_color_text_main_white));
        buttonTv.setBackgroundResource(R.drawable.es_bg_button_style_5);
        buttonTv.setGravity(Gravity.CENTER);

        // Buttons fill the width minus side margins, and each has a bottom margin that spaces the
        // stacked buttons apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT ,
                (int)mButtonHeight);
        layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.x47);
        layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.x47);
        layoutParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.x42);

        buttonTv.setLayoutParams(layoutParams);

        return buttonTv;
    }

    public int getViewType(){
        // Like getData, this reads mAdapter directly, so it relies on setData having been called
        // first.
        return mAdapter.getType();
    }
}
