/*
 * Binds the name column of a contract list: each row shows the contract name, its code with an
 * optional icon, and a heart for favorites. Rows are taken by position from the contract list.
 * Tapping opens the K-line screen with that position and the whole list, and a long press goes to
 * the registered listener if there is one. setContractList and setShowHeart only update fields, so
 * their changes appear on the next bind.
 */
package com.zenbenia.ui.quote.chosen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.widget.icon.EsMainIconView;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.List;

public class EsChosenNameAdapter extends RecyclerView.Adapter<EsChosenNameAdapter.NameItemViewHolder> {
    private final Context mContext;

    protected List<Contract> mContractList;

    private OnLongClickListener mListener;

    private boolean mShowHeart = false;

    /**
     * Multiplier on the available width in isNeedLineFeed; text wider than twice that width counts
     * as needing a line break.
     */
    public static final int ONE_LINE_SHOW_RATIO = 2;

    public void setLongClickListener(OnLongClickListener listener) {
        this.mListener = listener;
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int index, Contract contract);
    }

    public EsChosenNameAdapter(Context context, List<Contract> contractList) {
        this.mContractList = contractList;
        this.mContext = context;
    }

    public void setContractList(List<Contract> contractList) {
        this.mContractList = contractList;
    }

    public void setShowHeart(boolean showHeart){
        this.mShowHeart = showHeart;
    }

    @NonNull
    @Override
    public NameItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_chosen_body_title_item_layout, parent, false);

        return new NameItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NameItemViewHolder holder, int position) {
        if (mContractList == null || mContractList.size() <= position) {
            return;
        }
        final Contract contract = mContractList.get(position);

        // The heart shows only when both the favorite lookup and mShowHeart are true. The else
        // branch hides it again so recycled rows drop a stale heart.
        if (EsFavoriteListData.getInstance().isFavoriteContract(contract.getContractNo()) && mShowHeart){
            holder.heart.setVisibility(View.VISIBLE);
        }else {
            holder.heart.setVisibility(View.GONE);
        }

        setSimpleName(holder.name, contract);

        holder.contractNo.setText(contract.getCode());

        // The position is fixed at bind time, while the list is read at tap time.
        holder.rootView.setOnClickListener(v -> EsUIApi.startEsKLineActivity(position, mContractList));

        // True consumes the long press only when a listener is set; otherwise it is left to the
        // view's normal handling.
        holder.rootView.setOnLongClickListener(v -> {

            if (mListener != null) {
                mListener.onLongClick(v, position, contract);
                return true;
            } else {
                return false;
            }
        });

        // The icon is shown for main contracts whose number does not already contain "MAIN". Both
        // branches set it so a recycled row does not keep an icon from its previous contract.
        if (!contract.getContractNo().contains("MAIN") && contract.isMain()) {
            holder.contractNo.setHasIcon(true);
        } else {
            holder.contractNo.setHasIcon(false);
        }
    }

    private void setSimpleName(EsFixTextView textView, Contract contract) {

        String name = contract.getContractName();
        String fullName = contract.getCommodity().getCommodityName();

        textView.setChangeLineTextSize(25);
        // The second argument is the length of the commodity name, not of the contract name being
        // shown.
        textView.setText(name,fullName.length());

    }

    /**
     * Joins the last two '|'-separated parts: "a|b|c" gives "bc", and input with two or fewer
     * parts gives an empty string.
     */
    private String getSimpleNo(String str) {
        String[] arr = str.split("\\|");
        int len = arr.length;
        if (len > 2) {
            return arr[len - 2] + arr[len - 1];
        }
        return "";
    }

    /**
     * Sets the text view's own paint to the x46 size before measuring, so that size stays on the
     * paint afterwards.
     */
    private Boolean isNeedLineFeed(String name, EsFixTextView textView) {

        Paint paint = textView.getPaint();

        Float availableWidth = mContext.getResources().getDimension(R.dimen.x210);
        paint.setTextSize(mContext.getResources().getDimension(R.dimen.x46));
        Float textWidth = paint.measureText(name);

        return textWidth > availableWidth * ONE_LINE_SHOW_RATIO;
    }

    @Override
    public int getItemCount() {
        if (mContractList == null) {
            return 0;
        } else {
            return mContractList.size();
        }
    }


    /**
     * Holds the views bound on each pass: the row root for the click handlers, the name text, the
     * code view with its icon, and the heart.
     */
    static class NameItemViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public EsFixTextView name;

        public EsMainIconView contractNo;

        public View heart;

        public NameItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            name = itemView.findViewById(R.id.title_item_fix_name);
            contractNo = itemView.findViewById(R.id.title_item_contract_no);
            heart = itemView.findViewById(R.id.title_item_heart);
        }
    }
}
