/*
 * Shows bank transfer records in a RecyclerView, followed by one blank spacer row whose height
 * comes from R.dimen.x245. getItemCount reports one more than the list size, and getItemViewType
 * marks the position equal to the size as the bottom type. onCreateViewHolder then builds either a
 * plain View or an inflated record row. onBindViewHolder fills record rows only: it turns the bank
 * number into a name through the supplied map, and the direction and state codes into text through
 * EstarFieldTransformation. The list is held by reference, so clearData empties the caller's own
 * list.
 */
package com.zenbenia.ui.trade.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.trade.TransBank;
import com.zenbenia.data.bean.trade.TransferData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.utils.EstarFieldTransformation;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class EsTransferRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<TransferData> mDataList;

    /**
     * Maps a bank number to its bank details; may be null, in which case getBankName shows the raw
     * number.
     */
    private Map<String, TransBank> mMap;

    public EsTransferRecordAdapter(Context context, List<TransferData> dataList, Map<String, TransBank> map) {
        mContext = context;
        mDataList = dataList;
        mMap = map;
    }

    /**
     * Empties the shared list without notifying the adapter, so the caller must call a notify
     * method for the view to update; the spacer still counts, so getItemCount then returns 1.
     */
    public void clearData() {
        mDataList.clear();
    }

    private static final int TYPE_BOTTOM = 1; // 底部

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The bottom type yields an empty View of fixed height that carries no data.
        if (viewType == TYPE_BOTTOM) {
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.x245)));
            return new BottomView(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.es_item_transfer_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The spacer holder has nothing to bind.
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        TransferData data = getItem(position);
        if (data == null) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bankNameTv.setText(getBankName(data.getBankNo()));
        viewHolder.timeTv.setText(data.getTransTime());

        String direct = EstarFieldTransformation.bankTransferDirectToStr(mContext, data.getTransDirect());
        viewHolder.typeTv.setText(direct);

        // Always two decimals in the device locale, so 1234.5 shows as 1234.50, or as 1234,50 in a
        // locale that uses a decimal comma.
        String amount = String.format(Locale.getDefault(), "%.2f", data.getTransFund());
        viewHolder.amountTv.setText(amount);

        String currency = data.getCurrencyNo();
        viewHolder.currencyTv.setText(currency);

        String state = EstarFieldTransformation.bankTransferStautsToStr(mContext, data.getTransState());
        viewHolder.stateTv.setText(state);

        viewHolder.resultTv.setText(data.getErrorText());
    }

    @Override
    public int getItemCount() {
        // With 3 records this returns 4: positions 0 to 2 are records and position 3 is the
        // spacer. A null list yields no rows at all, spacer included.
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last record is the spacer; every other position uses
        // type 0, the record row.
        if (position == mDataList.size()) {
            // 需要底部view
            return TYPE_BOTTOM;
        }
        return 0;
    }

    /**
     * Returns null for the spacer position or beyond, which onBindViewHolder treats as nothing to
     * bind.
     */
    public TransferData getItem(int position) {
        if (position < mDataList.size())
            return mDataList.get(position);
        else
            return null;
    }

    /**
     * Falls back to bankNo itself when the map is null, has no entry for it, or maps it to null.
     */
    private String getBankName(String bankNo) {
        String name = bankNo;
        if (mMap != null && mMap.containsKey(bankNo)) {
            TransBank item = mMap.get(bankNo);
            if (item != null) {
                name = item.getBankName();
            }
        }
        return name;
    }

    /**
     * Looks up the seven text views of es_item_transfer_record once, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bankNameTv;
        TextView timeTv;
        TextView typeTv;
        TextView amountTv;
        TextView currencyTv;
        TextView stateTv;
        TextView resultTv;
        ViewHolder(View itemView) {
            super(itemView);

            bankNameTv = itemView.findViewById(R.id.es_item_transfer_record_bank_name_tv);
            timeTv = itemView.findViewById(R.id.es_item_transfer_record_time_tv);
            typeTv = itemView.findViewById(R.id.es_item_transfer_record_type_tv);
            amountTv = itemView.findViewById(R.id.es_item_transfer_record_amount_tv);
            currencyTv = itemView.findViewById(R.id.es_item_transfer_record_currency_tv);
            stateTv = itemView.findViewById(R.id.es_item_transfer_record_state_tv);
            resultTv = itemView.findViewById(R.id.es_item_transfer_record_result_tv);
        }
    }

    static class BottomView extends RecyclerView.ViewHolder {
        BottomView(@NonNull View itemView) {
            super(itemView);
        }
    }
}
