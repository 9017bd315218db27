/*
 * Shows one quote panel: sell price and ask quantity, buy price and bid quantity, last price and
 * latest volume. The constructor inflates the layout into this LinearLayout and caches its six
 * TextViews. Plain setters write text, and the three price color setters take a color resource id
 * that EsSkinEngine resolves.
 */
package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 下单界面的盘口：卖价/卖量、买价/买量、最新价/现手，颜色为颜色资源id
 */
public class EsTradePanelView extends LinearLayout {

    /**
     * Looked up once in the constructor and used without null checks, so the layout must define
     * every one of these ids.
     */
    private TextView mSellPriceTv;
    private TextView mAskQtyTv;
    private TextView mBuyPriceTv;
    private TextView mBidQtyTv;
    private TextView mLastPriceTv;
    private TextView mNewVolTv;

    public EsTradePanelView(Context context) {
        // Delegates with null attributes so both constructors inflate the same way.
        this(context, null);
    }

    public EsTradePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true adds the layout's children directly into this view, stacked by the
        // vertical orientation set above.
        LayoutInflater.from(context).inflate(R.layout.es_trade_panel_view, this, true);
        mSellPriceTv = findViewById(R.id.es_trade_panel_sell_price);
        mAskQtyTv = findViewById(R.id.es_trade_panel_ask_qty);
        mBuyPriceTv = findViewById(R.id.es_trade_panel_buy_price);
        mBidQtyTv = findViewById(R.id.es_trade_panel_bid_qty);
        mLastPriceTv = findViewById(R.id.es_trade_panel_last_price);
        mNewVolTv = findViewById(R.id.es_trade_panel_new_vol);
    }

    public void setSellPrice(String price) {
        mSellPriceTv.setText(price);
    }

    public void setAskQty(String qty) {
        mAskQtyTv.setText(qty);
    }

    public void setBuyPrice(String price) {
        mBuyPriceTv.setText(price);
    }

    public void setBidQty(String qty) {
        mBidQtyTv.setText(qty);
    }

    public void setLastPrice(String price) {
        mLastPriceTv.setText(price);
    }

    public void setNewVol(String vol) {
        mNewVolTv.setText(vol);
    }

    /**
     * Only the three prices have color setters; the quantity and volume views keep the colors set
     * in the layout.
     */
    public void setSellPriceColor(int colorId) {
        setTextColor(mSellPriceTv, colorId);
    }

    public void setBuyPriceColor(int colorId) {
        setTextColor(mBuyPriceTv, colorId);
    }

    public void setLastPriceColor(int colorId) {
        setTextColor(mLastPriceTv, colorId);
    }

    // 颜色尚未设置时(0)保持布局中的默认颜色
    private void setTextColor(TextView view, int colorId) {
        if (colorId != 0) {
            view.setTextColor(EsSkinEngine.getInstance().getColor(colorId));
        }
    }
}
