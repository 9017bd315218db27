/*
 * Lists K-line period entries for the period settings page, one row per string in the list. An
 * entry equal to "|" after trimming becomes a bold title row with no drag handle. Every other
 * entry, written as a number, "|" and a unit letter, becomes a readable period name. Touching a
 * row's drag handle hands that holder to a StartDragListener. Each ViewHolder records its row's
 * default typeface, padding and background, so a recycled title row can be turned back into a
 * normal row.
 */
package com.zenbenia.ui.quote.chosen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

/**
 * K线周期设置页面的列表适配器
 */
public class EsPeriodSettingRecyclerViewAdapter extends RecyclerView.Adapter<EsPeriodSettingRecyclerViewAdapter.ViewHolder> {

    /**
     * Pixel padding for the title row; it replaces all four original paddings, leaving top, right
     * and bottom at 0.
     */
    public static final int OPTIONAL_SETTING_TITLE_PADDING_LEFT = 30;
    public static final int OPTIONAL_SETTING_TITLE_TEXT_SIZE = 14;
    private List<String> mList;
    private Context mContext;
    /**
     * Must be set before any handle is touched, because the touch listener calls it without a null
     * check.
     */
    private StartDragListener mStartDragListener;

    public EsPeriodSettingRecyclerViewAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void setmStartDragListener(StartDragListener dragListener) {
        this.mStartDragListener = dragListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_list_period_setting, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (mList != null) {
            // Trimming means an entry such as " | " is also shown as the title row.
            if (mList.get(position).trim().equals("|")) {
                viewHolder.mIvDrag.setVisibility(View.GONE);
                viewHolder.mTvPeriod.setText(mContext.getResources().getText(R.string.es_period_setting_optional_title));
                viewHolder.mTvPeriod.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        EsCareEngine.getInstance().getDimenSize(R.dimen.x52));
                viewHolder.mTvPeriod.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.mTvPeriod.setPadding(OPTIONAL_SETTING_TITLE_PADDING_LEFT, 0, 0, 0);

                viewHolder.mPeriodSettingLayout.setBackgroundColor(
                        EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_list_title_color));

            } else {
                // Defaults captured in the ViewHolder are restored here, because a recycled holder
                // may last have shown the title row.
                viewHolder.mIvDrag.setVisibility(View.VISIBLE);
                viewHolder.mTvPeriod.setTypeface(viewHolder.mDefaultTypeface);
                viewHolder.mTvPeriod.setPadding(viewHolder.mDefaultPaddingLeft, viewHolder.mDefaultPaddingTop,
                        viewHolder.mDefaultPaddingRight, viewHolder.mDefaultPaddingBottom);
                viewHolder.mPeriodSettingLayout.setBackground(viewHolder.mDefaultBackground);
                viewHolder.mTvPeriod.setText(getPeriodName(mList.get(position)));
                viewHolder.mTvPeriod.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        EsCareEngine.getInstance().getDimenSize(R.dimen.x52));

                // Every touch event on the handle, not only the first press, calls onStartDrag,
                // and each one is consumed.
                viewHolder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mStartDragListener.onStartDrag(viewHolder);
                        return true;
                    }
                });

            }
        }
    }


    /**
     * 获得 K 线周期字符串的对应名字
     */
    private String getPeriodName(String periodStr) {
        // For example "5|M" gives 5 followed by the minute text, and "1|D" gives 1 followed by the
        // day text.
        String name = "";
        String[] s = periodStr.trim().split("\\|");
        int num = 0;
        char a = 'M';
        // An entry without "|" keeps num 0 and unit 'M', giving 0 followed by the minute text; a
        // non-numeric first part makes Integer.parseInt throw NumberFormatException.
        if (s.length > 1) {
            num = Integer.parseInt(s[0]);
            a = s[1].charAt(0);
        }

        // Unit letters are case-sensitive ('y' and 'Y' map to different names), and a letter that
        // matches no case returns an empty string.
        switch (a) {
            case 'T':
                // The 'T' unit ignores the number and uses a fixed label.
                name = mContext.getString(R.string.es_main_tab_name_min);
                break;
            case 'M':
                name = num + mContext.getString(R.string.es_strategy_time_keyboard_minute);
                break;
            case 'H':
                name = num + mContext.getString(R.string.es_period_keyboard_hour);
                break;
            case 'D':
                name = num + mContext.getString(R.string.es_pickerview_day);
                break;
            case 'W':
                name = num + mContext.getString(R.string.es_bill_benefit_query_week);
                break;
            case 'O':
                name = num + mContext.getString(R.string.es_pickerview_month);
                break;
            case 'Q':
                name = num + mContext.getString(R.string.es_pickerview_quarter);
                break;
            case 'y':
                name = num + mContext.getString(R.string.es_half_year);
                break;
            case 'Y':
                name = num + mContext.getString(R.string.es_pickerview_year);
                break;
        }
        return name;
    }


    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this does not check for null, so the list must not be null.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private EsIconTextView mIvDrag;
        private TextView mTvPeriod;
        private LinearLayout mPeriodSettingLayout;
        private Typeface mDefaultTypeface;
        private int mDefaultPaddingLeft;
        private int mDefaultPaddingTop;
        private int mDefaultPaddingRight;
        private int mDefaultPaddingBottom;
        private Drawable mDefaultBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvDrag = itemView.findViewById(R.id.es_item_list_period_setting_iv_drag);
            mTvPeriod = itemView.findViewById(R.id.es_item_list_period_setting_tv_period);
            mPeriodSettingLayout = itemView.findViewById(R.id.es_item_list_optional_period_ll_main);
            // Defaults are read once, when the holder is created from the freshly inflated layout.
            mDefaultTypeface = mTvPeriod.getTypeface();
            mDefaultPaddingLeft = mTvPeriod.getPaddingLeft();
            mDefaultPaddingTop = mTvPeriod.getPaddingTop();
            mDefaultPaddingRight = mTvPeriod.getPaddingRight();
            mDefaultPaddingBottom = mTvPeriod.getPaddingBottom();
            mDefaultBackground = mPeriodSettingLayout.getBackground();
        }
    }

    /**
     * Receives the holder whose drag handle was touched.
     */
    public interface StartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
