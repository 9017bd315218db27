/*
 * Shows one section's entries for the selected day as rows with a colored side bar, an optional
 * exchange title and a content line. The list is set from outside by refreshCalendarData and read
 * on every bind. Each row's exchange comes from the contract number's prefix. To decide whether
 * its title shows, a row scans the rows before it.
 */
package com.zenbenia.ui.right.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.news.CalendarExchangeData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one section's entries. A row shows an exchange title only when it is the first row in the
 * list for that exchange.
 */
public class EsTradeCalendarAdapter extends RecyclerView.Adapter<EsTradeCalendarAdapter.ViewHolder> {

    private final Context mContext;

    /**
     * Starts empty so getItemCount works before the first refresh.
     */
    private List<CalendarExchangeData> mCalendarDataList = new ArrayList<>();

    public EsTradeCalendarAdapter(Context context) {
        mContext = context;
    }

    private CalendarExchangeData getItem(int position) {
        // Returns null past the end instead of throwing.
        if (position < mCalendarDataList.size()) {
            return mCalendarDataList.get(position);
        }
        return null;
    }

    /**
     * Keeps the given list itself, not a copy, so a notifyDataSetChanged must follow.
     */
    public void refreshCalendarData(List<CalendarExchangeData> data) {
        mCalendarDataList = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.es_activity_trade_calendar_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position >= getItemCount()) {
            return;
        }

        final CalendarExchangeData data = getItem(position);
        if (data == null) {
            return;
        }

        // Side color follows the entry type with the same 1, 2 and 3-5 grouping the activity uses,
        // so all rows in one section share a color.
        holder.side.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(getSideColor(data.getType())));

        // Show the exchange title only on the first item of each exchange
        final String title = getExchange(data.getContractNo());
        if (!isFirstOfExchange(position, title)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(title);
        }
        // Content line is the contract number, a space, then the entry text.
        holder.content.setText(String.format("%s %s", data.getContractNo(), data.getContent()));

    }

    private boolean isFirstOfExchange(int position, String title) {
        // Scans all earlier rows, so binding row n costs n checks; e.g. rows from ZCE, DCE, ZCE
        // show titles on the first two rows only.
        for (int i = 0; i < position; i++) {
            final CalendarExchangeData item = getItem(i);
            if (item != null && title.equals(getExchange(item.getContractNo()))) {
                return false;
            }
        }
        return true;
    }

    private int getSideColor(int type) {
        int color = 0;
        switch (type) {
            case 1:
                color = R.color.es_trade_calendar_green_point;
                break;
            case 2:
                color = R.color.es_mStrikePricePaint;
                break;
            case 3:
            case 4:
            case 5:
                color = R.color.es_priceUpColor;
                break;
            default:
                break;
        }
        return color;
    }


    /**
     * Prefixes are checked in order, and a contract matching none gives an empty title; every such
     * row shares that empty title.
     */
    private String getExchange(String contractNo) {
        String exchange = "";
        if (contractNo.startsWith("ZCE")) {
            exchange = mContext.getString(R.string.es_activity_trade_calendar_exchange_zce);
        } else if (contractNo.startsWith("DCE")) {
            exchange = mContext.getString(R.string.es_activity_trade_calendar_exchange_dce);
        } else if (contractNo.startsWith("SHFE")) {
            exchange = mContext.getString(R.string.es_activity_trade_calendar_exchange_shfe);
        } else if (contractNo.startsWith("INE")) {
            exchange = mContext.getString(R.string.es_activity_trade_calendar_exchange_ine);
        } else if (contractNo.startsWith("CFFE")) {
            exchange = mContext.getString(R.string.es_activity_trade_calendar_exchange_cffex);
        }
        return exchange;
    }

    @Override
    public int getItemCount() {
        return mCalendarDataList.size();
    }

    /**
     * Holds the three text views of one row so onBindViewHolder does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView content;
        public TextView side;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.es_activity_trade_calendar_item_title);
            content = itemView.findViewById(R.id.es_activity_trade_calendar_item_content);
            side = itemView.findViewById(R.id.es_activity_trade_calendar_item_side);
        }
    }
}
