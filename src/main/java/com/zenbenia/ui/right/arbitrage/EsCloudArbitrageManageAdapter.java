/*
 * Binds each chosen contract to a row with a check icon, a move-to-top icon, a drag handle, a name
 * and a code. mData is the caller's list, read directly and never copied, so the owner's edits
 * appear on the next notify. The selection lives in mChooseContracts and is matched through
 * contains and remove, which use equals. Every bind redraws the row's check icon from that
 * selection. Row actions are forwarded to the SelectListener, which handles moving, dragging and
 * the select-all state.
 */
package com.zenbenia.ui.right.arbitrage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.icon.EsMainIconView;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.List;

public class EsCloudArbitrageManageAdapter extends RecyclerView.Adapter<EsCloudArbitrageManageAdapter.ViewHolder> {
    private List<Contract> mData = new ArrayList<>();
    private List<Contract> mChooseContracts = new ArrayList<>();
    private SelectListener mListener;
    private Context mContext;

    public EsCloudArbitrageManageAdapter(List<Contract> data, Context context) {
        mData = data;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_cloud_arbitrage_manage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The first row is already on top, so its move-to-top icon is hidden.
        if (position == 0) {
            holder.mTopIcon.setVisibility(View.GONE);
        } else {
            holder.mTopIcon.setVisibility(View.VISIBLE);
        }

        Contract contract = mData.get(position);
        refreshChooseIcon(contract, holder.mChooseIcon);

        holder.mTopIcon.setOnClickListener((v) -> {
            if (mListener != null) {
                // Passes the position captured at bind time, and the listener moves that index to
                // the front.
                mListener.onTopping(position);
            }
        });

        holder.mDragIcon.setOnTouchListener((v, event) -> {
            if (mListener != null) {
                // Any touch on the handle starts a drag. Returning false leaves the event
                // unconsumed.
                mListener.onStartDrag(holder);
            }
            return false;
        });

        holder.mChooseIcon.setOnClickListener((v) -> {
            // Toggles this contract's membership, redraws its icon, lets the listener update
            // select-all, and then redraws every row.
            if (mChooseContracts.contains(contract)) {
                mChooseContracts.remove(contract);
            } else {
                mChooseContracts.add(contract);
            }
            refreshChooseIcon(contract, holder.mChooseIcon);

            if (mListener != null) {
                mListener.selectOnClick();
            }
            notifyDataSetChanged();
        });

        holder.mTextViewName.setText(contract.getContractName());
        holder.mTextViewCode.setText(contract.getCode());
        holder.mTextViewCode.setHasIcon(contract.isMain());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live list, so callers see and can change the adapter's selection directly.
     */
    public List<Contract> getChooseContracts() {
        return mChooseContracts;
    }

    public void clearChooseContracts() {
        mChooseContracts.clear();
        notifyDataSetChanged();
    }

    public void fillChooseContracts() {
        // Clearing before addAll keeps duplicates out, leaving the selection equal to mData in
        // list order.
        mChooseContracts.clear();
        mChooseContracts.addAll(mData);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        EsIconTextView mChooseIcon;
        EsIconTextView mTopIcon;
        EsIconTextView mDragIcon;
        EsFixTextView mTextViewName;
        EsMainIconView mTextViewCode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mChooseIcon = itemView.findViewById(R.id.es_cloud_arbitrage_choose_icon);
            mTopIcon = itemView.findViewById(R.id.es_cloud_arbitrage_top_icon);
            mDragIcon = itemView.findViewById(R.id.es_cloud_arbitrage_drag_icon);
            mTextViewName = itemView.findViewById(R.id.es_cloud_arbitrage_contract_name);
            mTextViewCode = itemView.findViewById(R.id.es_cloud_arbitrage_contract_code);
        }
    }

    /**
     * Each of the three calls made from this adapter is skipped while no listener is set.
     */
    interface SelectListener {

        void selectOnClick();

        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onTopping(int position);

    }

    public SelectListener getListener() {
        return mListener;
    }

    public void setListener(SelectListener listener) {
        mListener = listener;
    }

    /**
     * Picks the checked or unchecked glyph string depending on whether the contract is in the
     * selection.
     */
    private void refreshChooseIcon(Contract contract, EsIconTextView iconTextView) {
        if (mChooseContracts.contains(contract)) {
            iconTextView.setText(mContext.getString(R.string.es_icon_keyboard_check));
        } else {
            iconTextView.setText(mContext.getString(R.string.es_icon_keyboard_uncheck));
        }
    }
}
