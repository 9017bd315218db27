/*
 * Shows the quick-login accounts as rows with a check icon and reports each tap to a listener as
 * an add or a remove. The setters take lists by reference and do not notify; the caller redraws
 * with notifyDataSetChanged. A row's icon text serves as its checked state, and a row is drawn
 * checked when its account is in the checked list or the failed list.
 */
package com.zenbenia.ui.trade.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 登录多账户列表
 */

public class EsLoginMultiAccountAdapter extends RecyclerView.Adapter<EsLoginMultiAccountAdapter.MultiAccountViewHolder> {

    private Context mContext;
    /**
     * The rows shown; getItemCount and binding both read it, so it should change only together
     * with a redraw.
     */
    private List<EsLoginAccountData.LoginAccount> mListData = new ArrayList<>();
    private List<EsLoginAccountData.LoginAccount> mFailedData = new ArrayList<>();
    /**
     * setCheckedData hands in the view model's checked list itself, which the listener keeps, so
     * rows are drawn from the real selection.
     */
    private List<EsLoginAccountData.LoginAccount> mCheckedData = new ArrayList<>();

    public EsLoginMultiAccountAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnClickAccountItem listener) {
        mListener = listener;
    }

    /**
     * May stay null; a tap then only flips the icon.
     */
    private OnClickAccountItem mListener;

    public interface OnClickAccountItem {
        void addAccount(EsLoginAccountData.LoginAccount account);
        void removeAccount(EsLoginAccountData.LoginAccount account);
    }


    public class MultiAccountViewHolder extends RecyclerView.ViewHolder {
        public EsIconTextView mIcon;
        public TextView mText;
        public LinearLayout mLayout;

        public MultiAccountViewHolder(@NonNull View itemView) {
            super(itemView);

            mIcon = (EsIconTextView) itemView.findViewById(R.id.es_login_multi_account_item_icon);
            mText = (TextView) itemView.findViewById(R.id.es_login_multi_account_item_text);
            mLayout = (LinearLayout) itemView.findViewById(R.id.es_login_multi_account_item_layout);
        }
    }

    @NonNull
    @Override
    public MultiAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_trade_login_multi_account_item_layout, parent, false);
        return new MultiAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MultiAccountViewHolder holder, int position) {
        // Skips positions past the end of the current list.
        if (position >= mListData.size()) {
            return;
        }

        final EsLoginAccountData.LoginAccount loginData = mListData.get(position);
        holder.mText.setText(loginData.getCompanyInterfaceUserInfo());
        holder.mIcon.setText(mContext.getString(R.string.es_icon_keyboard_uncheck));
        // Rows start unchecked on every bind; checked accounts and accounts that failed in the
        // last round are drawn checked again.
        if (mCheckedData.contains(loginData) || mFailedData.contains(loginData)) {
            holder.mIcon.setText(mContext.getString(R.string.es_icon_keyboard_check));
        }

        // The click listener is set again on every bind and captures this row's account, so a
        // recycled view reports the account it currently shows.
        holder.mLayout.setOnClickListener( view-> {
            // The tap compares the icon text with the uncheck glyph to decide between add and
            // remove, and the listener keeps the view model's checked list in step with the rows.
            if (holder.mIcon.getText().toString().equals(
                    mContext.getString(R.string.es_icon_keyboard_uncheck))) {
                holder.mIcon.setText(mContext.getString(R.string.es_icon_keyboard_check));
                if (mListener != null) {
                    mListener.addAccount(loginData);
                }
            } else {
                holder.mIcon.setText(mContext.getString(R.string.es_icon_keyboard_uncheck));
                if (mListener != null) {
                    mListener.removeAccount(loginData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by its owner show up at the
     * next redraw.
     */
    public void setListData(List<EsLoginAccountData.LoginAccount> dataList) {
        mListData = dataList;
    }

    public void setCheckedData(List<EsLoginAccountData.LoginAccount> data) {
        mCheckedData = data;
    }

    /**
     * Stores the reference, as setCheckedData does; the activity passes the view model's failed
     * list, which the view model clears and refills in place.
     */
    public void setFailedData(List<EsLoginAccountData.LoginAccount> data) {
        mFailedData = data;
    }
}
