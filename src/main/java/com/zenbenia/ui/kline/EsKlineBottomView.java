/*
 * A bottom navigation bar that inflates five nav buttons from a layout, returns a button by tab
 * index and recolors all of them together.
 */
package com.zenbenia.ui.kline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.button.EsKlineNavButton;

/**
 * 底部导航的视图
 */
public class EsKlineBottomView extends LinearLayout {

    private EsKlineNavButton mNavBtnNews;
    private EsKlineNavButton mNavBtnPannel;
    private EsKlineNavButton mNavBtnMin;

    private EsKlineNavButton mNavBtnKline;

    private EsKlineNavButton mNavBtnTrade;

    public EsKlineBottomView(Context context) {
        super(context);
        init(context);
    }

    public EsKlineBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EsKlineBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EsKlineBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here. Inflating with this view as parent attaches the layout's
     * children directly to it, so findViewById works right after.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.es_kline_view_bottom, this);

        mNavBtnNews = findViewById(R.id.es_kline_bottom_knb_news);
        mNavBtnPannel = findViewById(R.id.es_kline_bottom_knb_pannel);
        mNavBtnMin = findViewById(R.id.es_kline_bottom_knb_min);
        mNavBtnKline = findViewById(R.id.es_kline_bottom_knb_kline);
        mNavBtnTrade = findViewById(R.id.es_kline_bottom_knb_trade);

    }

    /**
     * Indexes 0 to 4 map to news, pannel, min, kline and trade in that order; any other index
     * falls back to the news button.
     */
    public EsKlineNavButton getTabViewByIndex(int index) {
        if (index == 0) {
            return mNavBtnNews;
        } else if (index == 1) {
            return mNavBtnPannel;
        } else if (index == 2) {
            return mNavBtnMin;
        } else if (index == 3) {
            return mNavBtnKline;
        } else if (index == 4) {
            return mNavBtnTrade;
        }
        return mNavBtnNews;
    }

    /**
     * Forwards a color refresh to each of the five buttons.
     */
    public void setColor(){
        mNavBtnNews.setColor();
        mNavBtnPannel.setColor();
        mNavBtnMin.setColor();
        mNavBtnKline.setColor();
        mNavBtnTrade.setColor();
    }
}
