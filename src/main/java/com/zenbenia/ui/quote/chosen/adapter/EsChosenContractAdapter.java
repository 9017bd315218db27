/*
 * Fills the scrolling quote columns of a contract list: each row holds one TextView per header
 * plus a trailing spacer, and each TextView's tag is its header string. On bind, a row is rebuilt
 * if its tags no longer match the current headers, then every tagged TextView is filled by
 * setTextInfo. setTextInfo maps the tag to a code letter through EsQuotationHeaderData and picks
 * the matching QuoteBetData value and color. Tapping a row opens the K-line screen with the
 * position and the whole list; a long press goes to the registered listener. The list and header
 * setters only swap references, and only setItemList asks for a rebind.
 */
package com.zenbenia.ui.quote.chosen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.header.EsQuotationHeaderData;
import com.zenbenia.ui.utils.EsSPHelper;

import java.util.List;

/**
 * 对接了实时数据，如果有子view是TextView类型，并且有tag时，就会显示实时数据
 */
public class EsChosenContractAdapter extends RecyclerView.Adapter<EsChosenContractAdapter.BodyItemViewHolder> {

    private final Context mContext;

    /**
     * Rows are read by position from this list. It is held by reference, so setContractList alone
     * redraws nothing until the caller notifies the adapter.
     */
    protected List<Contract> mContractList;

    /**
     * Header strings in column order. Each becomes the tag of one TextView and, through
     * EsQuotationHeaderData, selects what that column shows.
     */
    private List<String> mHeadList;

    /**
     * Pixel width of each data column. The constructor sets it to 74dp; setDefaultItemWidth takes
     * pixels as given. It is read only when a row's columns are built, so rows already built keep
     * their width.
     */
    private int DEFAULT_HORIZON_VIEW_WIDTH;

    /**
     * Optional; when null, a long press is left unconsumed.
     */
    private OnLongClickListener mListener;

    public void setLongClickListener(OnLongClickListener listener) {
        this.mListener = listener;
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int index, Contract contract);
    }

    public EsChosenContractAdapter(Context context, List<Contract> contractList,
                                   List<String> headList) {
        this.mContext = context;
        this.mContractList = contractList;
        this.mHeadList = headList;
        // Converted with dip2px; at density 2.75 this is 74 × 2.75 + 0.5 = 204 pixels.
        DEFAULT_HORIZON_VIEW_WIDTH = dip2px(mContext,74);
    }

    /**
     * Takes raw pixels, not dp, and affects only columns built afterwards.
     */
    public void setDefaultItemWidth(int width) {
        this.DEFAULT_HORIZON_VIEW_WIDTH = width;
    }

    public void setContractList(List<Contract> contractList) {
        this.mContractList = contractList;
    }

    /**
     * The header list is read in onCreateViewHolder to build each row's columns, and again on bind
     * when a row's columns no longer match it; this call itself only triggers a rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItemList(List<String> headList) {
        this.mHeadList = headList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return (mContractList == null || mContractList.size() == 0) ? 0 : mContractList.size();
    }

    @NonNull
    @Override
    public BodyItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_chosen_body_item_layout, parent, false);
        //初始化滑动区域
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.body_chosen_contract_item_scroll);
        // Columns are built once per created row, and rebuilt on bind only when the headers have
        // changed, so recycled rows otherwise keep their column views.
        initFlingLayout(linearLayout);
        ConstraintLayout root = itemView.findViewById(R.id.body_item_constraint_layout);

        if(root != null){
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.es_item_icon_not_support_select));
        }

        return new BodyItemViewHolder(itemView);
    }

    /**
     * Builds one TextView per header showing a placeholder until bound, then an 82dp spacer. A row
     * therefore has headers + 1 children, which is the count columnsMatchHeaders expects. With no
     * headers it returns before removeAllViews, leaving any existing columns as they were.
     */
    private void initFlingLayout(LinearLayout linearLayout) {
        if (null == mHeadList || mHeadList.size() == 0) {
            return;
        }
        linearLayout.removeAllViews();
        //初始化滑动控件
        for (int i = 0; i < mHeadList.size(); i++) {
            TextView view = new TextView(mContext);

            view.setText("- -");
            // The tag is the header string itself; binding and columnsMatchHeaders both read it
            // back.
            view.setTag(mHeadList.get(i));
            view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            view.setTextColor(Color.parseColor("#232227"));
            view.setTextSize(15);
            // Padding is in pixels, while the text size above is in sp.
            view.setPadding(0, 24, 10, 0);

            linearLayout.addView(view, DEFAULT_HORIZON_VIEW_WIDTH, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        //末尾增加一个View用于条目结尾占位与标题尾占位对齐
        View endView = new View(mContext);
        linearLayout.addView(endView, dip2px(mContext, 82), LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onBindViewHolder(@NonNull BodyItemViewHolder holder, int position) {
        // Guards against a position past the end of the list; such a row keeps showing whatever it
        // held before.
        if (mContractList == null || mContractList.size() <= position) {
            return;
        }
        final Contract contract = mContractList.get(position);

        // The position is fixed when the row is bound, while mContractList is read when the tap
        // happens.
        holder.mRootView.setOnClickListener(v -> EsUIApi.startEsKLineActivity(position, mContractList));

        // True consumes the long press only when a listener exists; otherwise the view's normal
        // handling continues.
        holder.mRootView.setOnLongClickListener(v -> {

            if (mListener != null) {
                mListener.onLongClick(v, position, contract);
                return true;
            } else {
                return false;
            }
        });

        // Rebuilding resets the row's columns to placeholders before the loop below refills them.
        if (!columnsMatchHeaders(holder.mLinear)) {
            initFlingLayout(holder.mLinear);
        }

        int length = holder.mLinear.getChildCount();
        for (int i = 0; i < length; i++) {
            View view = holder.mLinear.getChildAt(i);
            // The tag check skips the untagged trailing spacer.
            if (view instanceof TextView && view.getTag() != null) {
                setTextInfo((TextView) view, contract);
            }

        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setTextInfo(TextView textView, Contract contract) {

        // A fresh QuoteBetData is built for every cell, so a row with n columns builds n of them.
        // The price-calculation setting is also read per cell and drives both the up/down color
        // and the change columns.
        QuoteBetData quoteBetData = new QuoteBetData(contract);
        int type = EsSPHelper.getPriceCalculateMethod();
        double upOrDown = quoteBetData.priceUpOrDown(type);
        int color = getTextColor(upOrDown);
        String cellText;
        cellText = "- -";
        // Each column's tag is fixed, so a given TextView always lands in the same case. Cases
        // that set no color keep the color set in initFlingLayout, and only case 'B' touches the
        // background. Unknown codes, 'A' and 'Z' leave the placeholder text.
        switch (EsQuotationHeaderData.getInstance().getFuturesHeaderCode(textView.getTag().toString())) {
            case 'A':
                break;
            case 'B':
                cellText = quoteBetData.getLastPriceString();
                // Limit highlighting needs a nonzero last price, a nonzero limit-up price and a
                // contract that is not foreign; otherwise the text takes the up/down color with no
                // background. Example: last 105 with limit-up 105 gives the up background with
                // white text, and last 98 with limit-down 98 gives the down background. Only
                // limit-up is checked against zero, so a zero limit-down never matches a positive
                // last price.
                if (quoteBetData.getLastPrice() != 0 && quoteBetData.getLimitUpPrice() != 0 &&
                        !contract.isForeignContract()) {
                    if (quoteBetData.getLastPrice() >= quoteBetData.getLimitUpPrice()) {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.es_achieve_limit_price_up_bg));
                        // Opaque white, drawn over the limit background.
                        textView.setTextColor(Color.WHITE);
                    } else if (quoteBetData.getLastPrice() <= quoteBetData.getLimitDownPrice()) {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.es_achieve_limit_price_down_bg));
                        textView.setTextColor(Color.WHITE);
                    } else {
                        // Clearing the background matters for recycled views that earlier showed a
                        // limit state.
                        textView.setTextColor(color);
                        textView.setBackground(null);
                    }
                } else {
                    textView.setTextColor(color);
                    textView.setBackground(null);
                }
                break;
            case 'C':
                cellText = quoteBetData.getLastQtyStr();
                break;
            case 'D':
                textView.setTextColor(color);
                cellText = quoteBetData.getPriceChangeString(type);
                break;
            case 'E':
                textView.setTextColor(color);
                cellText = quoteBetData.getPriceChangePercentageString(type);
                break;
            case 'F':
                cellText = quoteBetData.getTotalQtyStr();
                break;
            case 'G':
                cellText = quoteBetData.getPositionStr();
                break;
            case 'H':
                cellText = quoteBetData.getAddPositionQtyStr();
                break;
            case 'I':
                cellText = quoteBetData.getAddPositionQtyPercentageString();
                break;
            case 'J':
                textView.setTextColor(color);
                cellText = quoteBetData.getBuyPriceString();
                break;
            case 'K':
                cellText = quoteBetData.getBuyQtyStr();
                break;
            case 'L':
                textView.setTextColor(color);
                cellText = quoteBetData.getSellPriceString();
                break;
            case 'M':
                cellText = quoteBetData.getSellQtyStr();
                break;
            case 'N':
                textView.setTextColor(color);
                cellText = quoteBetData.getOpenPriceString();
                break;
            case 'O':
                textView.setTextColor(color);
                cellText = quoteBetData.getHighPriceString();
                break;
            case 'P':
                textView.setTextColor(color);
                cellText = quoteBetData.getLowPriceString();
                break;
            case 'Q':
                cellText = quoteBetData.getLimitUpPriceString();
                break;
            case 'R':
                cellText = quoteBetData.getLimitDownPriceString();
                break;
            case 'S':
                textView.setTextColor(color);
                cellText = quoteBetData.getSettlePriceString();
                break;
            case 'T':
                cellText = quoteBetData.getPreSettlePriceString();
                break;
            case 'U':
                cellText = quoteBetData.getPreClosingPriceString();
                break;
            case 'V':
                cellText = quoteBetData.getTotalTurnoverStr();
                break;
            case 'W':
                cellText = quoteBetData.getSpeculateString();
                break;
            case 'X':
                textView.setTextColor(color);
                cellText = quoteBetData.getTrendString();
                break;
            case 'Y':
                cellText = quoteBetData.getAmplitudeString();
                break;
            case 'Z':

                break;
        }
        textView.setText(cellText);
    }

    /**
     * Returns true when there are no headers, so rows are left as they are. Otherwise the child
     * count must be headers + 1 for the spacer, and each child's tag must equal its header by
     * index. For headers [X, Y], a row needs three children tagged X, Y, then the spacer.
     */
    private boolean columnsMatchHeaders(LinearLayout linearLayout) {
        if (null == mHeadList || mHeadList.size() == 0) {
            return true;
        }
        if (linearLayout.getChildCount() != mHeadList.size() + 1) {
            return false;
        }
        for (int i = 0; i < mHeadList.size(); i++) {
            if (!mHeadList.get(i).equals(linearLayout.getChildAt(i).getTag())) {
                return false;
            }
        }
        return true;
    }

    private void getRapidRise(QuoteBetData quoteBetData) {

    }

    private void getCapitalFlows(QuoteBetData quoteBetData, String str, Contract contract) {
    }


    /**
     * Maps the sign of the price difference to a color: zero gives the default text color,
     * positive the up color, negative the down color. A NaN difference matches no branch and
     * returns 0.
     */
    private int getTextColor(double upOrDown) {
        int color = 0;
        if (upOrDown == 0) {
            color = Color.parseColor("#232227");
        } else if (upOrDown > 0) {
            color = ContextCompat.getColor(mContext, R.color.es_priceUpColor);
        } else if (upOrDown < 0) {
            color = ContextCompat.getColor(mContext, R.color.es_priceDownColor);
        }
        return color;
    }

    /**
     * Caches the row root, which receives the click handlers, and the LinearLayout holding the
     * columns, found by the same id used in onCreateViewHolder.
     */
    static class BodyItemViewHolder extends RecyclerView.ViewHolder {

        public View mRootView;

        public LinearLayout mLinear;

        public BodyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootView = itemView;
            mLinear = itemView.findViewById(R.id.body_chosen_contract_item_scroll);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 82dp at density 2 gives 164.5,
     * which becomes 164.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
