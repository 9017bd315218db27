/*
 * Popup over the day-K view that shows one selected day's title line (time plus open, high, low
 * and close) above a minute chart. updateData with a new day resets the chart's crosshair. The
 * no-argument updateData redraws the stored day and keeps the crosshair. Both paths call
 * EsKLineData.showHisMinTick(true). The height follows the day view's hisTick area when the popup
 * is shown or when setHisTickHigh is called.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;

/**
 * K线长按选中某日后弹出的历史分时窗口：标题显示该日时间与开高低收，下方为该日分时图
 */
public class EsKLineHisTickPopUpWindow extends PopupWindow {

    /**
     * Source of the popup height and of the price formatting for the title.
     */
    private final EsKLineDayView mDayView;
    private final TextView mTitleView;
    private final EsKLineMinView mMinView;
    /**
     * Last day passed to updateData; it is null until the first call, and until then the refresh
     * overload does nothing.
     */
    private HisQuoteData mQuoteData;

    public EsKLineHisTickPopUpWindow(EsKLineDayView dayView) {
        super(dayView.getContext());
        mDayView = dayView;
        Context context = dayView.getContext();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EsSkinEngine.getInstance().setBackgroundColor(layout, R.color.es_theme_color_bg_main_color);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x34));
        int padding = (int) context.getResources().getDimension(R.dimen.x20);
        mTitleView.setPadding(padding, padding, padding, padding);
        EsSkinEngine.getInstance().setTextColor(mTitleView, R.color.es_theme_color_text_main_color);
        // Tapping the title bar closes the popup.
        mTitleView.setOnClickListener(v -> dismiss());
        layout.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mMinView = new EsKLineMinView(context);
        // Height 0 with weight 1 lets the minute chart fill whatever space the title leaves.
        layout.addView(mMinView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 日K视图布局之前主图区域尚未确定，高度在显示时或布局后（setHisTickHigh）再定
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup takes no focus and is not dismissed by outside touches.
        setOutsideTouchable(false);
        setFocusable(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A zero height means the day view has not been laid out yet, so the wrap-content height
        // stays.
        if (mDayView.getHeight() > 0) {
            setHeight((int) mDayView.getHisTicKViewHigh());
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Also resizes a popup that is already showing, and keeps the full width.
     */
    public void setHisTickHigh(float height) {
        setHeight((int) height);
        if (isShowing()) {
            update(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        }
    }

    /**
     * 显示选中K线那一日的分时
     */
    public void updateData(HisQuoteData quoteData) {
        updateData(quoteData, true);
    }

    private void updateData(HisQuoteData quoteData, boolean resetCross) {
        mQuoteData = quoteData;
        EsKLineData.getInstance().showHisMinTick(true);
        // The title is rebuilt on every call, with prices formatted by the day view.
        mTitleView.setText(EsDataApi.formatTime(quoteData.getDateTimeStamp(), 22)
                + "  " + mDayView.formatPrice(quoteData.getOpenPrice())
                + "  " + mDayView.formatPrice(quoteData.getHighPrice())
                + "  " + mDayView.formatPrice(quoteData.getLowPrice())
                + "  " + mDayView.formatPrice(quoteData.getClosePrice()));
        setAdapterData(resetCross);
    }

    /**
     * 行情刷新时重绘当前所选日
     */
    public void updateData() {
        if (mQuoteData != null) {
            updateData(mQuoteData, false);
        }
    }

    /**
     * @param resetCross true时清除分时图上的十字线
     */
    public void setAdapterData(boolean resetCross) {
        // Refreshes pass false so a crosshair the user placed survives new quotes.
        if (resetCross) {
            mMinView.resetView();
        }
        mMinView.setAdapterData();
        mMinView.invalidate();
    }
}
