/*
 * Feeds K-line period tabs to a RecyclerView. Each tab is one fifth of the parent's width and is
 * labelled with a slice count and a unit word. The chosen tab is tracked by its period string in
 * mChosenPeriod, which setStartPeriod seeds and each tap updates. The adapter also remembers the
 * holder drawn as chosen, so a tap can clear it. Taps report the new period through OnTabChange,
 * and setList ignores null or empty lists and otherwise redraws every item.
 */
package com.zenbenia.ui.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

public class EsTabListAdapter extends RecyclerView.Adapter<EsTabListAdapter.EsTabItemViewHolder> {
    private final Context mContext;
    private List<KLinePeriod> mList;

    /**
     * The holder drawn as chosen. It is null when no bound tab matches mChosenPeriod.
     */
    private EsTabItemViewHolder mViewHolder = null;
    private String mChosenPeriod;
    private OnTabChange mListener;

    public EsTabListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the value. Call it before setList so the first bind highlights the right tab.
     */
    public void setStartPeriod(String period) {
        mChosenPeriod = period;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<KLinePeriod> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mList = list;
        notifyDataSetChanged();
    }

    public void setListener(OnTabChange listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public EsTabItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (getItemCount() <= 0) {
            return null;
        }

        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.es_tab_list_item_layout, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer division by 5: a 1080 px parent gives 216 px tabs, so five tabs fill the width.
        params.width = parent.getWidth() / 5;
        return new EsTabItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EsTabItemViewHolder holder, final int position) {
        if (mList == null || mList.size() == 0) {
            return;
        }

        holder.mText.setText(getPeriodName(mList.get(position)));
        holder.indexNum = holder.getAdapterPosition();

        // A tap only acts on a tab other than the chosen one. The new tab is coloured and
        // reported, then the old one is cleared and replaced.
        holder.mItem.setOnClickListener(v -> {
            // Compares the index found from the chosen period string with the position captured
            // when this row was bound.
            if (getIndex() != position) {
                setColor(holder, true);
                if (mListener != null) {
                    mListener.exchangeTab(mList.get(position));
                }
                if (mViewHolder != null) {
                    setColor(mViewHolder, false);
                }
                mViewHolder = holder;
                // Updating the string after the switch keeps getIndex and later binds in step with
                // the tap.
                mChosenPeriod = mList.get(position).getPeriodString();
            }

        });

        KLinePeriod period = mList.get(position);
        // The highlight follows mChosenPeriod, which starts at the start period and is updated
        // by each tab switch.
        boolean chosen = period.getPeriodString().equals(mChosenPeriod);
        setColor(holder, chosen);
        if (chosen) {
            mViewHolder = holder;
        } else if (mViewHolder == holder) {
            mViewHolder = null;
        }
        // Text size is set on every bind from EsCareEngine's size for the x40 dimension.
        holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance()
                .getDimenSize(R.dimen.x40));
    }

    /**
     * A chosen tab gets the red colour and a visible icon. Any other tab gets gray and the icon
     * removed.
     */
    private void setColor(EsTabItemViewHolder holder, boolean isCheck) {
        int mainColor = isCheck ?
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_main_red)
                : EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_main_gray);
        holder.mText.setTextColor(mainColor);
        holder.mIcon.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    /**
     * Linear search by period string. Returns -1 when there is no list or no match.
     */
    public int getIndex() {
        if (mList == null) {
            return -1;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPeriodString().equals(mChosenPeriod)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class EsTabItemViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mItem;
        private TextView mText;
        private EsIconTextView mIcon;
        private int indexNum;

        public EsTabItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.es_tab_list_item_view);
            mText = itemView.findViewById(R.id.multi_tab_item_text);
            mIcon = itemView.findViewById(R.id.multi_tab_item_icon);
        }
    }

    /**
     * The label comes from the show type. Type 'M' with slice 5 gives "5" followed by the minute
     * string. 'T' gives a fixed string with no slice, and an unlisted type gives an empty label.
     */
    private String getPeriodName(KLinePeriod period) {
        if (period == null) {
            return "";
        }
        String time = "";
        switch (period.getKLineShowType()) {
            case 'M':
                time = period.getKLineSlice() + mContext.getString(R.string.es_strategy_time_keyboard_minute);
                break;
            case 'H':
                time = period.getKLineSlice() + mContext.getString(R.string.es_period_keyboard_hour);
                break;
            case 'D':
                time = period.getKLineSlice() + mContext.getString(R.string.es_pickerview_day);
                break;
            case 'W':
                time = period.getKLineSlice()
                        + mContext.getString(R.string.es_bill_benefit_query_week);
                break;
            case 'O':
                time = period.getKLineSlice() + mContext.getString(R.string.es_pickerview_month);
                break;
            case 'Q':
                time = period.getKLineSlice() + mContext.getString(R.string.es_pickerview_quarter);
                break;
            case 'Y':
                time = period.getKLineSlice() + mContext.getString(R.string.es_pickerview_year);
                break;
            // Lowercase 'y' is a separate case from 'Y' and uses the half-year string.
            case 'y':
                time = period.getKLineSlice() + mContext.getString(R.string.es_half_year);
                break;
            case 'T':
                time = mContext.getString(R.string.es_main_tab_name_min);
                break;
            default:
                break;
        }
        return time;
    }

    public interface OnTabChange {
        void exchangeTab(KLinePeriod period);
    }
}
