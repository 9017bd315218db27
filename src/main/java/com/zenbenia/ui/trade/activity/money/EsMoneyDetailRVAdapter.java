/*
 * Renders money detail rows from two parallel inputs, a list of title string ids and the
 * activity's value array, and shows as many rows as the shorter of the two. In collect mode row 0
 * is an expandable account summary; otherwise it is an ordinary row. Rows whose title id is the
 * separator string become empty spacer rows, and all the rest are title/value rows, with row 1
 * opening the currency chooser. The account labels are set after construction and must be in place
 * before an account row is created.
 */
package com.zenbenia.ui.trade.activity.money;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

public class EsMoneyDetailRVAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Read only when an AccountViewHolder is constructed.
     */
    private List<String> mAccountDataList;
    /**
     * The activity's array itself; the adapter reads the values the activity writes into it.
     */
    private final String[] mValues;
    /**
     * Stays null in single-account mode, because the activity calls setAccountNo only in collect
     * mode.
     */
    private String[] mAccountString;
    private final List<Integer> mTitlesIDList;
    /**
     * True for a single account, which turns row 0 into a common row instead of an account row.
     */
    private final boolean isMoneyDetail;


    /**
     * The activity turns off pooling for this type.
     */
    private static final int COMMON_ITEM_TYPE = 0;
    private static final int ACCOUNT_ITEM_TYPE = 1;
    private static final int BLANK_ITEM_TYPE = 2;

    public EsMoneyDetailRVAdapter(Context context, boolean isMoneyDetail, String[] values, List<Integer> titlesIDList) {

        this.isMoneyDetail = isMoneyDetail;
        mContext = context;
        mValues = values;
        mTitlesIDList = titlesIDList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case ACCOUNT_ITEM_TYPE:
                View accountView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_account_money_collect_item, parent, false);
                viewHolder = new AccountViewHolder(accountView);

                break;
            case BLANK_ITEM_TYPE:
                View BlankView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_balnk_money_detali_item, parent, false);
                viewHolder = new BlankViewHolder(BlankView);

                break;
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_trade_item_trade_money_detail_list, parent, false);
                viewHolder = new CommonViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CommonViewHolder) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;

            // Row 1 is the currency row, so only it shows the chooser arrow and its right spacer;
            // all other rows hide them, since holders are reused.
            if (position == 1) {
                commonViewHolder.mImageSelect.setVisibility(View.VISIBLE);
                commonViewHolder.mRightView.setVisibility(View.VISIBLE);
            } else {
                commonViewHolder.mImageSelect.setVisibility(View.INVISIBLE);
                commonViewHolder.mRightView.setVisibility(View.GONE);
            }

            commonViewHolder.mTextViewTitle.setText(mContext.getText(mTitlesIDList.get(position)));
            // The title and the value share one index, which is why the activity keeps both lists
            // in the same order.
            commonViewHolder.mTextViewValue.setText(mValues[position]);

            // Uses the global current account, not the activity's mAccount, so in collect mode
            // rows 14 and 15 follow whichever account is current.
            EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
            if (currentAccount != null && currentAccount.isDipperTrade()) {
                // Positions 14 and 15 are the CoverProfit and floatProfit rows in the activity's
                // order.
                if (position == 14) {
                    commonViewHolder.mTextViewTitle.setText(mContext.getText(R.string.es_trade_activity_money_detail_cover_profit_pnl_tbt));
                } else if (position == 15) {
                    commonViewHolder.mTextViewTitle.setText(mContext.getString(R.string.es_trade_activity_money_detail_current_floating_pnl));
                }
            }

            // Both sizes are set on every bind from the same dimen resolved through EsCareEngine.
            commonViewHolder.mTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
            commonViewHolder.mTextViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));

        } else if (holder instanceof AccountViewHolder) {
            AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
            // The account row shows value slot 0 followed by the es_trade_one string.
            accountViewHolder.mValuesTextView.setText(mValues[position] + mContext.getString(R.string.es_trade_one));

        }
    }

    public void setAccountDataList(List<String> listData) {
        mAccountDataList = listData;
    }

    public void setAccountNo(String[] strings) {
        mAccountString = strings;
    }

    @Override
    public int getItemCount() {
        // For a dipper account the array has 27 slots and there are 34 titles, so only 27 rows are
        // shown and the separator and base rows never appear.
        return Math.min(mTitlesIDList.size(), mValues.length);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 type depends only on the mode; later rows are typed by their title id.
        if (position == 0) {
            if (isMoneyDetail) {
                return COMMON_ITEM_TYPE;
            } else {
                return ACCOUNT_ITEM_TYPE;
            }
        } else {
            // The Integer is unboxed for this comparison, so a null entry would throw here.
            if (mTitlesIDList.get(position) == R.string.es_trade_activity_money_detail_seperator) {
                return BLANK_ITEM_TYPE;
            } else {
                return COMMON_ITEM_TYPE;
            }
        }
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextViewTitle;
        private final View mRightView;
        private final AppCompatTextView mTextViewValue;
        private final EsIconTextView mImageSelect;

        CommonViewHolder(View itemView) {
            super(itemView);

            LinearLayout linearLayout = itemView.findViewById(R.id.ll_trade_money);
            mTextViewTitle = itemView.findViewById(R.id.textView_trade_money_title);
            mTextViewValue = itemView.findViewById(R.id.textView_trade_money_value);
            mImageSelect = itemView.findViewById(R.id.imageView_trade_money_right);
            mRightView = itemView.findViewById(R.id.view_trade_money_blank_right);
            mImageSelect.setVisibility(View.INVISIBLE);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current layout position, so the click tracks whichever row
                    // the holder is bound to.
                    if (getLayoutPosition() == 1) {
                        toEsChoseCurrencyActivity();
                    }
                }
            });
        }

        /**
         * Shows the row at y100 height and full width, or hides it and sets its width and height
         * to zero so it takes no space.
         */
        public void setVisibility(boolean visibility) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            if (visibility) {
                param.height = mContext.getResources().getDimensionPixelSize(R.dimen.y100);
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Spacer row; onBindViewHolder binds nothing to it.
     */
    static class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        private final EsIconTextView mPullDownIcon;

        private final TextView mValuesTextView;

        private final View mTopView;
        private final View mBottomView;

        private final LinearLayout mAccountDataLL;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);

            mValuesTextView = itemView.findViewById(R.id.textView_account_money_number);
            mPullDownIcon = itemView.findViewById(R.id.imageView_account_money_right);

            mTopView = itemView.findViewById(R.id.view_account_data_top);
            mBottomView = itemView.findViewById(R.id.view_account_data_bottom);

            mAccountDataLL = itemView.findViewById(R.id.ll_account_data_item);
            TextView textView;
            View view;
            // mAccountDataList must already be set, or size() throws. One child row is inflated
            // per label, once, when the holder is built.
            int num = mAccountDataList.size();
            for (int i = 0; i < num; ++i) {
                view = LayoutInflater.from(mContext).inflate(R.layout.es_money_account_data_item, mAccountDataLL, false);

                textView = view.findViewById(R.id.es_money_accout_data_textview);
                textView.setText(mAccountDataList.get(i));

                mAccountDataLL.addView(view);
            }

            // The icon's selected state serves as the expanded flag; it starts collapsed.
            mPullDownIcon.setSelected(false);

            mPullDownIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click toggles between showing and hiding the dividers and the account
                    // list, and swaps the icon text to match.
                    if (!mPullDownIcon.isSelected()) {
                        mTopView.setVisibility(View.VISIBLE);
                        mAccountDataLL.setVisibility(View.VISIBLE);
                        mBottomView.setVisibility(View.VISIBLE);

                        mPullDownIcon.setText(R.string.es_icon_collapse);
                        mPullDownIcon.setSelected(true);
                    } else {
                        mTopView.setVisibility(View.GONE);
                        mAccountDataLL.setVisibility(View.GONE);
                        mBottomView.setVisibility(View.GONE);

                        mPullDownIcon.setText(R.string.es_icon_expend);
                        mPullDownIcon.setSelected(false);
                    }
                }
            });
        }
    }

    public void toEsChoseCurrencyActivity() {
        // Starts from mContext, the activity passed in, so no new-task flag is needed.
        // mAccountString may be null here.
        Intent intent = new Intent(mContext, EsChosenCurrencyActivity.class).putExtra("AccountData", mAccountString);
        mContext.startActivity(intent);
    }
}
