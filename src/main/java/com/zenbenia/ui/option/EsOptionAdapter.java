/*
 * Adapter for an option chain laid out T-style. Each row holds contract1's quote cells mirrored on
 * the left, the strike in a fixed-width middle cell, and contract2's cells on the right. Columns
 * come from the shown option headers captured at construction. Each side layout is recorded in a
 * list so a caller can scroll every row horizontally together, and mFixX keeps new and rebound
 * rows at the shared offset. A long press on a side is reported with that side's contract.
 */
package com.zenbenia.ui.option;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.widget.layout.FlingLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权T型报价列表：左侧认购、中间行权价、右侧认沽，两侧数据列可横向滑动
 */
public class EsOptionAdapter extends RecyclerView.Adapter<EsOptionAdapter.OptionViewHolder> {

    private final Context mContext;
    private List<OptionContractPair> mDataList = new ArrayList<>();
    /**
     * Only headers marked as shown, in settings order; cell i on either side displays header i.
     */
    private final List<EsMmkvBean> mHeaderList = new ArrayList<>();
    /**
     * Pixel width per header index; headers beyond the list's size fall back to the x250
     * dimension.
     */
    private List<Integer> mItemViewWidth = new ArrayList<>();
    /**
     * Every side layout created in onCreateViewHolder is appended to these lists and the adapter
     * never removes one, so the lists grow with each created row and can include rows that are no
     * longer attached.
     */
    private final List<View> mLeftMoveViewList = new ArrayList<>();
    private final List<View> mRightMoveViewList = new ArrayList<>();
    private int mItemViewHeight;
    private int mMiddleWidth;
    /**
     * Horizontal scroll offset shared by all side layouts, applied when a row is created and on
     * every bind.
     */
    private int mFixX;
    // 1 认购和认沽，2 仅认购，3 仅认沽
    private int mOptionModel = 1;
    private OnLongClickListener mLongClickListener;

    /**
     * The column set is read only here, from the "option" header settings.
     */
    public EsOptionAdapter(Context context) {
        mContext = context;
        for (EsMmkvBean bean : EsQuoteHeaderSettings.getInstance().getOptionHeader(context, "option")) {
            if (bean.isShow()) {
                mHeaderList.add(bean);
            }
        }
        mItemViewHeight = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x130);
        mMiddleWidth = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x250);
    }

    /**
     * Does not notify, so the caller must trigger a refresh after replacing the list.
     */
    public void setDataList(List<OptionContractPair> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
    }

    /**
     * Used only when a row is created, so existing rows keep their earlier widths.
     */
    public void setItemViewWidth(List<Integer> itemViewWidth) {
        mItemViewWidth = itemViewWidth;
    }

    public void setItemViewHeight(int itemViewHeight) {
        mItemViewHeight = itemViewHeight;
    }

    public void setMiddleWidth(int middleWidth) {
        mMiddleWidth = middleWidth;
    }

    public void setFixX(int fixX) {
        mFixX = fixX;
    }

    /**
     * Unlike the other setters, this one refreshes all rows, because it changes which sides are
     * visible.
     */
    public void setOptionModel(int optionModel) {
        mOptionModel = optionModel;
        notifyDataSetChanged();
    }

    public List<View> getLeftMoveViewList() {
        return mLeftMoveViewList;
    }

    public List<View> getRightMoveViewList() {
        return mRightMoveViewList;
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout itemLayout = new LinearLayout(mContext);
        itemLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemViewHeight));

        // Left cells are inserted at index 0 and aligned to the end so they sit against the strike
        // column.
        FlingLinearLayout leftLayout = new FlingLinearLayout(mContext);
        leftLayout.setId(R.id.id_left_move_layout);
        leftLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        FlingLinearLayout rightLayout = new FlingLinearLayout(mContext);
        List<TextView> leftCells = new ArrayList<>();
        List<TextView> rightCells = new ArrayList<>();
        for (int i = 0; i < mHeaderList.size(); i++) {
            int width = i < mItemViewWidth.size() ? mItemViewWidth.get(i)
                    : (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x250);
            TextView left = createCell();
            // 左侧倒序排列，与右侧以行权价为轴对称
            leftLayout.addView(left, 0, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            leftCells.add(left);
            TextView right = createCell();
            rightLayout.addView(right, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            rightCells.add(right);
        }
        // Both sides take weight 1 around the fixed middle cell, splitting the remaining width
        // equally.
        itemLayout.addView(leftLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView strike = createCell();
        EsSkinEngine.getInstance().setBackgroundColor(strike, R.color.es_theme_color_bg_option_header_color);
        itemLayout.addView(strike, new LinearLayout.LayoutParams(mMiddleWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        itemLayout.addView(rightLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // A new row starts at the shared offset so it lines up with rows that are already
        // scrolled.
        leftLayout.scrollTo(mFixX, 0);
        rightLayout.scrollTo(mFixX, 0);
        mLeftMoveViewList.add(leftLayout);
        mRightMoveViewList.add(rightLayout);
        return new OptionViewHolder(itemLayout, leftLayout, rightLayout, strike, leftCells, rightCells);
    }

    private TextView createCell() {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
        EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_gray);
        return textView;
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        // Positions past the end of the list leave the row unbound.
        if (position >= mDataList.size()) {
            return;
        }
        OptionContractPair pair = mDataList.get(position);
        holder.mStrikeView.setText(pair.getStrikePrice());
        bindSide(holder.mLeftCells, pair.getContract1());
        bindSide(holder.mRightCells, pair.getContract2());
        // Model 3 hides the left side and model 2 hides the right; the remaining side's weight
        // then lets it take the freed width.
        holder.mLeftLayout.setVisibility(mOptionModel == 3 ? View.GONE : View.VISIBLE);
        holder.mRightLayout.setVisibility(mOptionModel == 2 ? View.GONE : View.VISIBLE);
        holder.mLeftLayout.scrollTo(mFixX, 0);
        holder.mRightLayout.scrollTo(mFixX, 0);

        // The position is read when the press happens, so a moved row reports its current
        // position; an unbound position of -1 is rejected by onLongClick.
        holder.mLeftLayout.setOnLongClickListener(v -> onLongClick(v, holder.getAdapterPosition(), true));
        holder.mRightLayout.setOnLongClickListener(v -> onLongClick(v, holder.getAdapterPosition(), false));
    }

    /**
     * Consumes the press only when a listener exists and the position is valid; otherwise it
     * returns false and the view handles the press.
     */
    private boolean onLongClick(View view, int position, boolean isCall) {
        if (mLongClickListener == null || position < 0 || position >= mDataList.size()) {
            return false;
        }
        OptionContractPair pair = mDataList.get(position);
        mLongClickListener.onLongClick(view, position, isCall ? pair.getContract1() : pair.getContract2());
        return true;
    }

    /**
     * leftCells keeps header order even though those views are shown reversed, so index i still
     * matches header i here. A null contract blanks every cell on that side.
     */
    private void bindSide(List<TextView> cells, Contract contract) {
        if (contract == null) {
            for (TextView cell : cells) {
                cell.setText("");
            }
            return;
        }
        // One quote wrapper per bind is shared by all of the contract's cells.
        QuoteBetData quote = new QuoteBetData(contract);
        for (int i = 0; i < cells.size() && i < mHeaderList.size(); i++) {
            String id = mHeaderList.get(i).getId();
            TextView cell = cells.get(i);
            cell.setText(EsQuoteHeaderSettings.getInstance().getHeaderValue(mContext, contract, quote, id));
            EsSkinEngine.getInstance().setTextColor(cell,
                    EsQuoteHeaderSettings.getInstance().getOptionHeaderTextColor(mContext, contract, quote, id));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the two side layouts, the strike cell and each side's cells in header order.
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final FlingLinearLayout mLeftLayout;
        final FlingLinearLayout mRightLayout;
        final TextView mStrikeView;
        final List<TextView> mLeftCells;
        final List<TextView> mRightCells;

        OptionViewHolder(View itemView, FlingLinearLayout leftLayout, FlingLinearLayout rightLayout,
                         TextView strikeView, List<TextView> leftCells, List<TextView> rightCells) {
            super(itemView);
            mLeftLayout = leftLayout;
            mRightLayout = rightLayout;
            mStrikeView = strikeView;
            mLeftCells = leftCells;
            mRightCells = rightCells;
        }
    }

    public interface OnLongClickListener {
        void onLongClick(View targetView, int position, Contract contract);
    }
}
