/*
 * Shows a list of single characters, one row each, and reports the tapped row's index to a
 * registered listener. setListData copies the characters into the adapter's own list.
 * onBindViewHolder writes each character as the row text and applies the care engine's text size.
 */
package com.zenbenia.ui.trade.login.adapter;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;

import java.util.ArrayList;
import java.util.List;

public class EsLoginCompanyLetterAdapter extends RecyclerView.Adapter<EsLoginCompanyLetterAdapter.LetterViewHolder> {
    /**
     * Read only in onBindViewHolder, so it must be set before rows are bound; rows bound while it
     * is null get no click handler.
     */
    private OnItemListener mListener;
    private List<Character> mListData = new ArrayList<>();

    public void setListener(OnItemListener listener) {
        mListener = listener;
    }
    @NonNull
    @Override
    public LetterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_login_company_letter_item_layout,parent,false);
        return new LetterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LetterViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Guards against a bind position past the end of the list; the row is then left as it was.
        if (position >= mListData.size()) {
            return ;
        }

        String text = mListData.get(position).toString();
        holder.mTextView.setText(text);
        if (mListener != null) {
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the bound position, an index into mListData.
                    mListener.onClick(position);
                }
            });
        }
        holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * A null argument is ignored and the previous data stays. Otherwise the contents are replaced,
     * but no notify call is made here, so the caller must refresh the RecyclerView for the change
     * to show.
     */
    public void setListData(List<Character> listData) {
        if (listData == null) {
            return;
        }
        mListData.clear();
        mListData.addAll(listData);
    }

    public interface OnItemListener {
        void onClick(int position);
    }


    class LetterViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        LetterViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.es_login_company_letter_item_text);
        }
    }
}
