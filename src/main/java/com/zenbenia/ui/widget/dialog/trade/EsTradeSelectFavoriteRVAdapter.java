/*
 * Binds a list of contract numbers to rows of a selection dialog: each row shows the contract name
 * looked up through EsDataApi, an optional main-contract marker and a highlight for the currently
 * selected contract number. Tapping a row reports its contract number through OnListener, records
 * it as the selection and dismisses the owning dialog. The selection string is shared by
 * setContractNo and the click handler and is compared on every bind to choose the row style.
 * ViewHolder captures the text view's default colors and background so that unselected rows can be
 * restored after a holder is recycled.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsMainIconView;

import java.util.List;

public class EsTradeSelectFavoriteRVAdapter extends RecyclerView.Adapter<EsTradeSelectFavoriteRVAdapter.ViewHolder> {
    private final LayoutInflater mInflater ;
    /**
     * Held as the caller passed it; row count and every lookup read this list directly, so the
     * caller must notify the adapter after changing it.
     */
    private final List<String>    mContractNoList ;
    private String mContractNo = "";
    private final EsTradeSelectFavoriteDialog mEsTradeSelectFavoriteDialog ;


    public EsTradeSelectFavoriteRVAdapter(Context context,
                                          List<String>    contractNoList,
                                          EsTradeSelectFavoriteDialog dialog){
        mInflater = LayoutInflater.from(context) ;
        mContractNoList = contractNoList ;
        mEsTradeSelectFavoriteDialog = dialog ;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout params; attachToRoot is false because
        // RecyclerView adds the row view itself.
        View view = mInflater.inflate(R.layout.es_item_favorite_select_dialog_recvclerview,parent,false) ;

        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // If the contract lookup returns null, the method returns early. The row is cleared first,
        // so a recycled holder does not keep the text, icon, highlight or click listener it showed before.
        Contract contract = EsDataApi.getContract(mContractNoList.get(position)) ;
        if (contract == null){
            holder.mTextView.setText("");
            holder.mMainIcon.setHasIcon(false);
            holder.mMainIcon.setVisibility(View.GONE);
            holder.mRl.setOnClickListener(null);
            holder.mTextView.setTextColor(holder.mDefaultTextColors);
            holder.mTextView.setBackground(holder.mDefaultBackground.newDrawable());
            return;
        }
        holder.mTextView.setText(contract.getContractName());
        /* 合约号中含有 MAIN 的合约不显示主力标记，
         * 只有合约号不含 MAIN 且为主力合约时才显示
         */
        if (contract.getContractNo().contains("MAIN")){
            holder.mMainIcon.setHasIcon(false);
            holder.mMainIcon.setVisibility(View.GONE);
        }else if (contract.isMain()){
            holder.mMainIcon.setVisibility(View.VISIBLE);
            holder.mMainIcon.setText(" ");
            holder.mMainIcon.setHasIcon(true);
        }else{
            holder.mMainIcon.setHasIcon(false);
            holder.mMainIcon.setVisibility(View.GONE);
        }
        holder.mMainIcon.setQuote(false);

        // The click handler reads the position captured at bind time. When no OnListener is set, a
        // tap does nothing: the selection is not recorded and the dialog stays open.
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListener!=null){
                    mOnListener.onSelect(mContractNoList.get(position));
                    // The selection changes only after onSelect returns, and no rows are rebound
                    // here, so the new highlight appears only the next time rows are bound.
                    mContractNo = mContractNoList.get(position) ;
                    mEsTradeSelectFavoriteDialog.dismiss();
                }
            }
        });

        // With a selection of "A" and a list ["A", "B"], row 0 gets the quote-red text and the
        // chosen background through the skin engine, and row 1 gets the defaults captured in its
        // ViewHolder.
        if (mContractNo.equals(mContractNoList.get(position))){
            EsSkinEngine.getInstance().setTextColor(holder.mTextView,R.color.es_theme_color_text_quote_red);
            EsSkinEngine.getInstance().setBackgroundColor(holder.mTextView,R.color.es_theme_color_bg_setting_box_chosen_color);
        }else{
            holder.mTextView.setTextColor(holder.mDefaultTextColors);
            // newDrawable gives each row its own drawable from the captured state instead of
            // sharing one drawable object between rows.
            holder.mTextView.setBackground(holder.mDefaultBackground.newDrawable());
        }

        // Row height and text size are set again on every bind from EsCareEngine; the text size is
        // passed in pixels because getDimenSize returns a value that is used directly as pixels.
        ViewGroup.LayoutParams lp = holder.mRl.getLayoutParams();
        lp.height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x110);
        holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x36));

    }

    @Override
    public int getItemCount() {
        return mContractNoList.size();
    }

    /**
     * Public field as well as a setter; the click handler reads it when the tap happens, so it can
     * be set after rows are bound.
     */
    public OnListener mOnListener ;
    public void setOnListener(OnListener onListener)
    {
        mOnListener = onListener;
    }

    public interface OnListener {
        void onSelect(String data) ;
    }

    public void setContractNo(String contractNo) {
        mContractNo = contractNo;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView mTextView ;
        private final EsMainIconView mMainIcon ;
        private final RelativeLayout mRl ;
        /**
         * Captured in the constructor, before any bind changes the text view, so these are the
         * layout's own defaults.
         */
        private final ColorStateList mDefaultTextColors ;
        private final Drawable.ConstantState mDefaultBackground ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.es_rv_favorite_select_dialog_item_textview) ;
            mMainIcon = itemView.findViewById(R.id.es_rv_favorite_select_dialog_item_main_notice) ;
            mRl = itemView.findViewById(R.id.es_rv_favorite_select_dialog_rl) ;
            mDefaultTextColors = mTextView.getTextColors() ;
            // Requires the item layout to give the text view a background; getBackground would
            // otherwise return null here.
            mDefaultBackground = mTextView.getBackground().getConstantState() ;
        }
    }

}
