/*
 * Feeds a vertical price ladder in a RecyclerView in which each row holds an integer tick index,
 * and a row's price is that index times the tick price. updateLastPrice rebuilds the list around
 * the last price, or around the bid and ask when the last price rounds to zero. addHeaderData and
 * addLastData extend the list by one tick at either end. onBindViewHolder fills five cells per row
 * from EsTradePointData and tags each cell with the row's price. The adapter is the touch listener
 * for every cell: a press is remembered from ACTION_DOWN until an UP or CANCEL on that same cell,
 * and only a short UP is reported to OnItemClickListener.
 */
package com.zenbenia.ui.trade.order.click.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.trade.EsTradePointData;
import com.zenbenia.ui.trade.order.click.EsTradeClickPriceView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class EsClickOrderAdapter extends RecyclerView.Adapter<EsClickOrderAdapter.ItemViewHolder>
        implements View.OnTouchListener {
    /**
     * Half-span of the ladder that updateLastPrice builds: the centre tick plus this many ticks
     * above and below.
     */
    private static final int NUM_INIT_COUNT  = 10000;

    /**
     * onTouch maps each cell id to one of these values and passes it on as clickId; it passes -1
     * when no id matches.
     */
    public static final int TRADE_CLICK_COLUMN_TYPE_BID_QTY = 1;
    public static final int TRADE_CLICK_COLUMN_TYPE_ASK_QTY = 3;
    public static final int TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL = 4;
    public static final int TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY = 0;
    public static final int TRADE_CLICK_COLUMN_TYPE_LAST_PRICE = 2;

    /**
     * Tick indices, one per row; updateLastPrice builds them in descending order, and the header
     * and tail methods keep that order.
     */
    private List<Integer> mPositionList;
    private Context mContext;
    private int mFirstPosition;
    private int mLastPosition;
    /**
     * Tick index of the last price; the row whose index equals it is drawn as the last-price row.
     */
    private int mPosition;
    /**
     * The pending press: the pressed cell, its tag and the touch-down y. A null mClickPrice means
     * no press is pending.
     */
    private View mClickView;
    private Double mClickPrice;
    private float mClickY;
    private OnItemClickListener mItemClickListener;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed (true), including those from other cells while a press is
        // pending.
        int action = event.getAction();

        // A pending press is only finished by the view holding the same tag object
        if (null == mClickPrice || (mClickPrice == v.getTag() &&
                (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_CANCEL))) {

            // The tags are Doubles boxed separately per setTag call and compared by reference
            // above, so only the exact cell that took ACTION_DOWN can end its press.
            switch (action) {
                // The press is recorded and the cell highlighted; the last-price cell is recorded
                // but gets no highlight.
                case MotionEvent.ACTION_DOWN:
                    int vId = v.getId();
                    mClickView = v;
                    mClickPrice = (Double) v.getTag();
                    if (vId == R.id.es_click_order_view_buy ||
                            vId == R.id.es_click_order_view_sell) {
                        EsSkinEngine.getInstance().setBackgroundColor(mClickView,
                                R.color.es_theme_color_bg_trade_money_box_setting_color);
                    } else if (vId == R.id.es_click_order_view_buy_qty) {
                        EsSkinEngine.getInstance().setBackgroundColor(mClickView,
                                EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true));
                    } else if (vId == R.id.es_click_order_view_sell_qty) {
                        EsSkinEngine.getInstance().setBackgroundColor(mClickView,
                                EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false));
                    }
                    mClickY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Vertical travel since the press, used to tell a tap from a scroll.
                    float dy = Math.abs(mClickY - event.getY());
                    int columnType = -1;
                    int id = v.getId();
                    // Without a listener the press is never cleared, so mClickPrice stays set and
                    // later ACTION_DOWN events are ignored.
                    if (null != mItemClickListener && null != mClickPrice && null != mClickView) {
                        if (id == R.id.es_click_order_view_buy) {
                            columnType = TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY;
                        } else if (id == R.id.es_click_order_view_buy_qty) {
                            columnType = TRADE_CLICK_COLUMN_TYPE_BID_QTY;
                        } else if (id == R.id.es_click_order_view_last) {
                            columnType = TRADE_CLICK_COLUMN_TYPE_LAST_PRICE;
                        } else if (id == R.id.es_click_order_view_sell_qty) {
                            columnType = TRADE_CLICK_COLUMN_TYPE_ASK_QTY;
                        } else if (id == R.id.es_click_order_view_sell) {
                            columnType = TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL;
                        }

                        // Restores the cell's normal background before the click is reported.
                        setViewColor(columnType);
                        // Only an UP with less than 100 px of travel counts as a click: a press at
                        // y=40 and release at y=130 gives dy=90 and a click, while a release at
                        // y=150 gives 110 and none. A CANCEL only clears the press.
                        if (action == MotionEvent.ACTION_UP && dy < 100) {
                            mItemClickListener.onItemClick(mClickPrice, columnType);
                        }
                        // Clearing the pending press lets the next ACTION_DOWN start a new one.
                        mClickView = null;
                        mClickPrice = null;
                    }
                    return true;
                default:
                    return true;
            }
        }
        return true;
    }

    /**
     * Restores the background after a press, using the same option-quote colours that
     * onBindViewHolder applies to the quantity cells. The last-price column and -1 leave the
     * colour unchanged.
     */
    private void setViewColor(int id) {
        switch (id) {
            case TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL:
            case TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY:
                EsSkinEngine.getInstance().setBackgroundColor(mClickView,
                        R.color.es_theme_color_bg_main_color);
                break;
            case TRADE_CLICK_COLUMN_TYPE_ASK_QTY:
                EsSkinEngine.getInstance().setBackgroundColor(mClickView,
                        EsUpAndDownColorManager.getInstance().getOptionQuoteColorId(false));
                break;
            case TRADE_CLICK_COLUMN_TYPE_BID_QTY:
                EsSkinEngine.getInstance().setBackgroundColor(mClickView,
                        EsUpAndDownColorManager.getInstance().getOptionQuoteColorId(true));
                break;
            default:
                break;
        }
    }

    public EsClickOrderAdapter(Context context) {
        mContext = context;
        mPositionList = new ArrayList<>();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.es_click_order_view_item, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Row price is the tick index times the tick price: index 7001 with tick 0.5 gives 3500.5,
        // which formatPrice then normalises.
        double price = mPositionList.get(position) * EsTradePointData.getInstance().getTickPrice();
        price = EsTradePointData.getInstance().formatPrice(price);
        BigInteger bQty = EsTradePointData.getInstance().getPositionByPrice(price, 'B');
        BigInteger sQty = EsTradePointData.getInstance().getPositionByPrice(price, 'S');
        // Scans the whole list on each bind; a row is flagged only if it is the last occurrence of
        // mPosition.
        holder.mLastPrice.setPrice(price, bQty, sQty, mPositionList.lastIndexOf(mPosition) == position,
                EsTradePointData.getInstance().getIsImpPrice(price));
        holder.mBuyPrice.setText(EsTradePointData.getInstance().getParOrderQty(price, 'B'));
        holder.mBuyQty.setText(EsTradePointData.getInstance().getQuoteQty(price, 'B'));
        holder.mSellQty.setText(EsTradePointData.getInstance().getQuoteQty(price, 'S'));
        holder.mSellPrice.setText(EsTradePointData.getInstance().getParOrderQty(price, 'S'));

        // Each setTag boxes the price anew, which gives every cell its own tag object for the
        // reference check in onTouch.
        holder.mBuyPrice.setTag(price);
        holder.mBuyQty.setTag(price);
        holder.mLastPrice.setTag(price);
        holder.mSellQty.setTag(price);
        holder.mSellPrice.setTag(price);

        holder.mBuyPrice.setOnTouchListener(this);
        holder.mBuyQty.setOnTouchListener(this);
        holder.mLastPrice.setOnTouchListener(this);
        holder.mSellQty.setOnTouchListener(this);
        holder.mSellPrice.setOnTouchListener(this);

        // Resets the quantity backgrounds, because a recycled row may still carry a press
        // highlight.
        EsSkinEngine.getInstance().setBackgroundColor(holder.mBuyQty,
                EsUpAndDownColorManager.getInstance().getOptionQuoteColorId(true));
        EsSkinEngine.getInstance().setBackgroundColor(holder.mSellQty,
                EsUpAndDownColorManager.getInstance().getOptionQuoteColorId(false));

        EsCareEngine.getInstance().setGroupText(holder.mMainLayout, R.dimen.x46);
    }

    @Override
    public int getItemCount() {
        return mPositionList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mMainLayout;
        TextView     mBuyPrice;
        TextView     mBuyQty;
        TextView     mSellQty;
        TextView mSellPrice;
        EsTradeClickPriceView mLastPrice;

        ItemViewHolder(View itemView) {
            super(itemView);

            mMainLayout = itemView.findViewById(R.id.es_click_order_view_layout);
            mBuyPrice = itemView.findViewById(R.id.es_click_order_view_buy);
            mBuyQty = itemView.findViewById(R.id.es_click_order_view_buy_qty);
            mLastPrice = itemView.findViewById(R.id.es_click_order_view_last);
            mSellQty = itemView.findViewById(R.id.es_click_order_view_sell_qty);
            mSellPrice = itemView.findViewById(R.id.es_click_order_view_sell);
        }
    }

    /**
     * Keeps the caller's list itself, so later header, tail and rebuild calls change that list. No
     * notification is sent here.
     */
    public void setData(List<Integer> data) {
        mPositionList = data;
    }

    public void setFirstAndLastPosition(int firstPosition, int lastPosition) {
        mFirstPosition = firstPosition;
        mLastPosition = lastPosition;
    }

    /**
     * Prepends the tick above the current first row: [7005, 7004, …] becomes [7006, 7005, …]. An
     * empty list throws from get(0).
     */
    public void addHeaderData() {
        int firstPosition = mPositionList.get(0);
        ArrayList<Integer> oldData = new ArrayList<>(mPositionList);
        mPositionList.clear();
        mPositionList.add(firstPosition + 1);
        mPositionList.addAll(oldData);
        notifyDataSetChanged();
    }

    /**
     * Appends the tick below the current last row, so [… 3, 2] becomes [… 3, 2, 1]. An empty list
     * throws.
     */
    public void addLastData() {
        int lastPosition = mPositionList.get(getItemCount() - 1);
        mPositionList.add(lastPosition - 1);
        notifyDataSetChanged();
    }

    public void updateLastPrice() {
        double lastPrice = EsTradePointData.getInstance().getLastPrice();
        double buyPrice = EsTradePointData.getInstance().getBuyPrice();
        double sellPrice = EsTradePointData.getInstance().getSellPrice();
        // The quotient is rounded to the nearest tick. A last price of 3500.0 with tick 0.5 gives
        // 7000, so the ladder spans 17000 down to -3000 before any cut at zero.
        mPosition = (int) Math.round(lastPrice / EsTradePointData.getInstance().getTickPrice());
        int maxPrice = mPosition + NUM_INIT_COUNT;
        int minPrice = mPosition - NUM_INIT_COUNT;
        // Fallback when the last price rounds to tick 0 but a bid or ask exists. The centre here
        // is truncated, not rounded: bid 3500 and ask 3501 with tick 0.5 give (3500 + 0.5) / 0.5 =
        // 7001. mPosition itself stays 0.
        if (mPosition == 0 && (buyPrice != 0 || sellPrice != 0)) {
            int newPosition = 0;
            if (buyPrice != 0 && sellPrice != 0) {
                newPosition = (int) ((buyPrice + ((sellPrice - buyPrice) / 2))
                        / EsTradePointData.getInstance().getTickPrice());
            } else if (buyPrice != 0) {
                newPosition = (int) (buyPrice / EsTradePointData.getInstance().getTickPrice());
            } else {
                newPosition = (int) (sellPrice / EsTradePointData.getInstance().getTickPrice());
            }
            maxPrice = newPosition + NUM_INIT_COUNT;
            minPrice = newPosition - NUM_INIT_COUNT;
        }
        // The list is replaced only in centred mode; otherwise it is left as it was. The list
        // changes without any adapter notification.
        if (EsTradePointData.getInstance().isLastPriceCentered()) {
            mPositionList.clear();
            // Fills from the highest tick down. With negatives hidden, the loop stops right after
            // adding the first index ≤ 0, so a centre of 7000 gives 17000 down to 0, which is
            // 17001 rows.
            for (; maxPrice >= minPrice; maxPrice--) {
                mPositionList.add(maxPrice);
                if (maxPrice <= 0 && !EsTradePointData.getInstance().isShowNegative()) break;
            }
        }
    }

    /**
     * Since the list starts at centre + NUM_INIT_COUNT and descends by one, the centre tick sits
     * at this index whenever the list reaches that far.
     */
    public int getPriceMiddleIndex() {
        return NUM_INIT_COUNT;
    }

    /**
     * Returns -1 when the last-price tick is not in the list, for example after the zero cut or a
     * setData list that lacks it.
     */
    public int getLastPriceIndex() {
        return mPositionList.lastIndexOf(mPosition);
    }

    public void setItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    /**
     * clickId is one of the column constants, or -1 when the touched cell id matched none.
     */
    public interface OnItemClickListener {
        void onItemClick(double clickPrice, int clickId);
    }
}
