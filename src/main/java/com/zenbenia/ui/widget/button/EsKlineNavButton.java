/*
 * Vertical button with an icon text above a title, colored through the skin engine according to
 * its selected state. Icon and title are filled in from the view's id whenever the id is set in
 * code and again after inflation. Either setContent overload can replace them afterwards.
 * setSelected and setColor keep the colors in step with the selection.
 */
package com.zenbenia.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;

/**
 * K线页底部导航按钮：上图标下文字。图标和文字按控件id（资讯/盘口/分时/K线/交易）确定。
 */
public class EsKlineNavButton extends LinearLayout {
    private final EsIconTextView mIconView;
    private final TextView mTitleView;

    public EsKlineNavButton(Context context) {
        this(context, null);
    }

    public EsKlineNavButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) getResources().getDimension(R.dimen.x10);
        setPadding(0, padding, 0, padding);
        mIconView = new EsIconTextView(context);
        mIconView.setGravity(Gravity.CENTER);
        // Sizes come from EsCareEngine and are applied as raw pixels through COMPLEX_UNIT_PX.
        mIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x24));
        addView(mIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Makes the layout itself take touches and report clicks.
        setClickable(true);
    }

    /**
     * Content is re-applied on every setId, so text set earlier through setContent is replaced if
     * setId is later called with one of the five known ids.
     */
    @Override
    public void setId(int id) {
        super.setId(id);
        applyDefaultContent(id);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Covers inflation from XML, and sets the colors once even if setSelected is never called.
        applyDefaultContent(getId());
        setColor();
    }

    /**
     * An id that matches none of the five branches leaves the current icon and title unchanged.
     */
    private void applyDefaultContent(int id) {
        if (id == R.id.es_kline_bottom_knb_news) {
            setContent(R.string.es_icon_tab_news, R.string.es_kline_nav_news);
        } else if (id == R.id.es_kline_bottom_knb_pannel) {
            setContent(R.string.es_icon_kline_nav_pannel, R.string.es_kline_nav_pannel);
        } else if (id == R.id.es_kline_bottom_knb_min) {
            setContent(R.string.es_icon_kline_nav_min, R.string.es_kline_nav_min);
        } else if (id == R.id.es_kline_bottom_knb_kline) {
            setContent(R.string.es_icon_kline_nav_kline, R.string.es_kline_nav_kline);
        } else if (id == R.id.es_kline_bottom_knb_trade) {
            setContent(R.string.es_icon_tab_trade, R.string.es_kline_nav_trade);
        }
    }

    public void setContent(int iconRes, int titleRes) {
        mIconView.setText(iconRes);
        mTitleView.setText(titleRes);
    }

    public void setContent(String icon, String title) {
        mIconView.setText(icon);
        mTitleView.setText(title);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public EsIconTextView getIconView() {
        return mIconView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setColor();
    }

    /**
     * 按当前皮肤和选中状态刷新颜色
     */
    public void setColor() {
        // Selected gives the blue line color and unselected the main text color; the background is
        // always the main background, so calling this again after a skin change restyles the
        // button.
        int colorRes = isSelected() ? R.color.es_theme_color_line_main_blue : R.color.es_theme_color_text_main_color;
        EsSkinEngine.getInstance().setTextColor(mIconView, colorRes);
        EsSkinEngine.getInstance().setTextColor(mTitleView, colorRes);
        EsSkinEngine.getInstance().setBackgroundColor(this, R.color.es_theme_color_bg_main_color);
    }
}
