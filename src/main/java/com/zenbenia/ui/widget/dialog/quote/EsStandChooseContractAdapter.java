/*
 * Binds a fixed list of Contract objects to grid items. The item equal to the contract given at
 * construction is highlighted, and main contracts are marked with an icon. Both the list and the
 * current contract are final, so a new selection or list needs a new adapter. A tap on any item
 * forwards its Contract to the OnClickListener set through setListener, if one is set.
 */
package com.zenbenia.ui.widget.dialog.quote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.List;

public class EsStandChooseContractAdapter
        extends RecyclerView.Adapter<EsStandChooseContractAdapter.ViewHolder> {

    private OnClickListener mListener;
    private final List<Contract> mData;
    private final Contract mCurrentContract;

    public EsStandChooseContractAdapter(List<Contract> data, Contract mCurrent){
        mData = data;
        mCurrentContract = mCurrent;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.es_stand_choose_contract_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sets colour and background in both branches, because a recycled holder may
        // earlier have shown the highlighted contract.
        final Contract contract = mData.get(position);
        // Uses Contract.equals, so a different instance that is equal still gets highlighted; a
        // null current contract highlights nothing.
        if(contract.equals(mCurrentContract)){
            EsSkinEngine.getInstance()
                    .setTextColor(holder.tvContract, R.color.es_theme_color_text_red_or_white);
            EsSkinEngine.getInstance()
                    .setBackgroundDrawable(holder.itemView,R.drawable.es_choose_conrtact_selected_bg);

        }else {
            EsSkinEngine.getInstance()
                    .setTextColor(holder.tvContract,R.color.es_theme_color_text_main_color);
            EsSkinEngine.getInstance()
                    .setBackgroundDrawable(holder.itemView,R.drawable.es_chose_commodity_bg_corners_radius);
        }

        // The lambda captures this position's contract, so a rebind replaces the listener with one
        // for the new item.
        holder.itemView.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.onClick(contract);
            }
        });

        // Maximum and wrap text sizes come from EsCareEngine and are set before the text.
        holder.tvContract.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x36));
        holder.tvContract.setChangeLineTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x30));
        holder.tvContract.setText(contract.getContractName(), -1);
        // GONE rather than INVISIBLE, so items that are not main give the icon's space back to the
        // layout.
        holder.mMainIcon.setVisibility(contract.isMain() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Looks up both views once per holder, so binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        EsFixTextView tvContract;
        TextView mMainIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContract = itemView.findViewById(R.id.es_item_contract_choose_value);
            mMainIcon = itemView.findViewById(R.id.es_item_contract_choose_main_icon);
        }
    }

    public interface OnClickListener{
        void onClick(Contract mContract);
    }
}
