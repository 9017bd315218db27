/*
 * Fills a RecyclerView with one row per EddaCashBean record. Each row is built in code as eight
 * text columns whose pixel widths come from the caller. setDataList hands over the list and the
 * widths together without notifying, so the caller must trigger a redraw. onBindViewHolder then
 * clears the row's LinearLayout and rebuilds each column through addTextView. Without exactly
 * eight widths, a bound row stays empty.
 */
package com.zenbenia.ui.trade.activity.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.trade.EddaCashBean;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.List;

public class EsEddaCashRecordAdapter extends RecyclerView.Adapter<EsEddaCashRecordAdapter.RecordViewHolder> {

    /**
     * Starts empty so getItemCount gives 0 before setDataList is called. setDataList may still
     * store null here, which getItemCount and onBindViewHolder both treat as no rows.
     */
    private List<EddaCashBean> mDataList = new ArrayList<>();
    /**
     * One pixel width per column, in column order; addLayoutView needs exactly eight.
     */
    private int[] mWidthArr;

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);

            mLayout = itemView.findViewById(R.id.ed_edda_record_item_main_layout);
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.es_edda_record_item_layout, parent, false);

        return new RecordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        if (mDataList == null || mDataList.size() <= position) {
            return;
        }

        addLayoutView(holder.mLayout, mDataList.get(position));
    }

    @SuppressLint("DefaultLocale")
    private void addLayoutView(LinearLayout layout, EddaCashBean data) {
        if (layout == null) {
            return;
        }

        // A recycled row still holds the previous record's views, so they are removed first. This
        // also runs when the width check below fails, which leaves the row blank.
        layout.removeAllViews();
        if (mWidthArr == null || mWidthArr.length != 8) {
            return;
        }

        addTextView(layout, data.getUserNo(), mWidthArr[0]);

        // The bank name is looked up from the first three characters of the account, so the
        // account must have at least three characters.
        addTextView(layout,
                EstarFieldTransformation.getEddaBankName(layout.getContext(),
                        EsLoginAccountData.getInstance().getCurrentAccount(),
                        data.getBankAccount().substring(0, 3)),
                mWidthArr[1]);

        String bankAccount = data.getBankAccount();
        String showBankAccount = bankAccount;
        // Accounts longer than seven characters keep the first three and the last four around four
        // stars, so 123456789012 shows as 123****9012. Shorter accounts show in full.
        if (bankAccount.length() > 7) {
            showBankAccount = bankAccount.substring(0, 3) + "****" +
                    bankAccount.substring(bankAccount.length() - 4);
        }
        addTextView(layout, showBankAccount, mWidthArr[2]);

        addTextView(layout,
                EstarFieldTransformation.getEddaCurrencyStr(layout.getContext(), data.getCurrencyNo()),
                mWidthArr[3]);

        // Two decimals plus a trailing space, formatted in the device's default locale, so 1234.5
        // becomes "1234.50 ".
        addTextView(layout, String.format("%.2f ", data.getCashValue()), mWidthArr[4]);

        addTextView(layout,
                EstarFieldTransformation.getEddaSendState(layout.getContext(), data.getSendState()),
                mWidthArr[5]);

        // An empty or null remark shows as "--".
        String remark = TextUtils.isEmpty(data.getRemark()) ? "--" : data.getRemark();
        addTextView(layout, remark, mWidthArr[6]);

        addTextView(layout, data.getOperateTime(), mWidthArr[7]);
    }

    /**
     * Each column is a new EsFixTextView with 20 px left and 10 px right padding and a text size
     * from dimension x42 read as pixels. It takes the given width and the full row height, and the
     * skin colour is read again on each call.
     */
    private void addTextView(LinearLayout layout, String text, int width) {
        int textColor = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);

        EsFixTextView textView = new EsFixTextView(layout.getContext());
        textView.setPadding(20, 0, 10, 0);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                layout.getContext().getResources().getDimensionPixelSize(R.dimen.x42));
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextColor(textColor);

        layout.addView(textView);
    }

    /**
     * Stores both references as given and calls no notify method.
     */
    public void setDataList(List<EddaCashBean> dataList, int[] widthArr) {
        mDataList = dataList;
        mWidthArr = widthArr;
    }

}
