/*
 * Fills a RecyclerView with one row per EddaAuthBean record, built in code as ten text columns.
 * The columns run in this order: user number, holder, bank name, masked account, currency,
 * certificate type, certificate number, send status, error text and time. setDataList supplies the
 * list and the ten pixel widths together and does not notify. Each bind clears the row, rebuilds
 * every column, then calls four EsPersonalHelper setters. A width array that is null or not ten
 * long leaves rows blank.
 */
package com.zenbenia.ui.trade.activity.adapter;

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

import com.zenbenia.data.bean.trade.EddaAuthBean;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.EsPersonalHelper;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.List;

public class EsEddaReplyRecordAdapter extends RecyclerView.Adapter<EsEddaReplyRecordAdapter.ReplyViewHolder> {
    /**
     * Null until setDataList is called; until then getItemCount gives 0 and onBindViewHolder
     * returns early.
     */
    private List<EddaAuthBean> mDataList;
    private int[] mWidthArr;

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);

            mLayout = itemView.findViewById(R.id.ed_edda_record_item_main_layout);
        }
    }
    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.es_edda_record_item_layout, parent, false);

        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        // Also guards positions past the end of the current list.
        if (mDataList == null || mDataList.size() <= position) {
            return;
        }

        addLayoutView(holder.mLayout, mDataList.get(position));
    }

    private void addLayoutView(LinearLayout layout, EddaAuthBean data) {
        if (layout == null) {
            return;
        }

        // Removes the views of the record this recycled row showed before. It runs before the
        // width check, so a bad width array leaves the row empty.
        layout.removeAllViews();
        if (mWidthArr == null || mWidthArr.length != 10) {
            return;
        }

        addTextView(layout, data.getUserNo(), mWidthArr[0]);

        addTextView(layout, data.getAccountHolder(), mWidthArr[1]);

        // The bank name comes from the first three characters of the account number, which must
        // therefore have at least three.
        addTextView(layout,
                EstarFieldTransformation.getEddaBankName(layout.getContext(),
                        EsLoginAccountData.getInstance().getCurrentAccount(),
                        data.getBankAccount().substring(0, 3)),
                mWidthArr[2]);

        String bankAccount = data.getBankAccount();
        String showBankAccount = bankAccount;
        // Same masking as the cash record list: more than seven characters keep three in front and
        // four at the end, so 98765432 shows as 987****5432. Seven or fewer characters show
        // unmasked.
        if (bankAccount.length() > 7) {
           showBankAccount = bankAccount.substring(0, 3) + "****" +
                   bankAccount.substring(bankAccount.length() - 4);

        }
        addTextView(layout, showBankAccount, mWidthArr[3]);

        addTextView(layout,
                EstarFieldTransformation.getEddaCurrencyStr(layout.getContext(), data.getCurrencyNo()),
                mWidthArr[4]);

        addTextView(layout,
                EstarFieldTransformation.getEddaCertificateTypeStr(layout.getContext(), data.getEddaCertificateType())
                , mWidthArr[5]);

        // A missing certificate number, like a missing error text below, falls back to "--".
        String certificateNo = TextUtils.isEmpty(data.getCertificateNo()) ? "--":data.getCertificateNo();
        addTextView(layout, certificateNo, mWidthArr[6]);

        addTextView(layout, EstarFieldTransformation.getEddaSendState(layout.getContext(), data.getSendStatus()), mWidthArr[7]);

        String errorText = TextUtils.isEmpty(data.getErrorText()) ? "--" : data.getErrorText();
        addTextView(layout, errorText, mWidthArr[8]);

        addTextView(layout, data.getOperateTime(), mWidthArr[9]);

        // These four calls run on each bind that passes the width check, so scrolling repeats them
        // once per bound row.
        EsPersonalHelper.setName();
        EsPersonalHelper.setIdNumber();
        EsPersonalHelper.setBankAccount();
        EsPersonalHelper.setOpenAccountBank();
    }

    /**
     * Same column view as in the cash adapter: 20 px left and 10 px right padding, x42 text size
     * in pixels, the given width and full height. The colour is the skin's main text colour.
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

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        }

        return mDataList.size();
    }

    /**
     * Keeps both references as given; the caller must notify the adapter afterwards.
     */
    public void setDataList(List<EddaAuthBean> dataList, int[] widthArr) {
        mDataList = dataList;
        mWidthArr = widthArr;
    }
}
