/*
 * A horizontal row with a text label and a triangle image at its right end, both built in code in
 * the constructor. Text and background colors go through EsSkinEngine when they are given as
 * resource ids, so they follow the skin. Plain color values go straight to the TextView. The whole
 * row is the click target, and both child views are exposed for direct styling.
 */
package com.zenbenia.ui.widget.textview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 带下拉三角的选择框：左侧文字，右侧三角，可选时点击整行
 */
public class EsTriangleTextView extends LinearLayout {
    private final TextView mTextView;
    private final ImageView mTriangleView;

    public EsTriangleTextView(Context context) {
        this(context, null);
    }

    public EsTriangleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTriangleView = new ImageView(context);
        mTriangleView.setImageResource(R.drawable.es_triangle_down);
        // Width 0 with weight 1 gives the text only the width left after the triangle's
        // wrap_content width, so long text is squeezed rather than pushing the triangle off the
        // row.
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTriangleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        EsSkinEngine.getInstance().setTextColor(mTextView, R.color.es_theme_color_text_main_color);
    }

    public void setTextView(String text) {
        mTextView.setText(text);
    }

    /**
     * @param color 颜色资源id（随皮肤变化）或颜色值
     */
    public void setTextColor(int color) {
        // The value counts as a resource id only if its top byte is 0x7f and the resources can
        // resolve it; otherwise it is an ARGB color. For example, opaque 0xFF336699 has top byte
        // 0xFF and is set directly.
        if ((color >>> 24) == 0x7f && isResourceId(color)) {
            EsSkinEngine.getInstance().setTextColor(mTextView, color);
        } else {
            mTextView.setTextColor(color);
        }
    }

    /**
     * Asks Resources for the id's type name; a NotFoundException means no resource has that id.
     */
    private boolean isResourceId(int id) {
        try {
            getResources().getResourceTypeName(id);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    /**
     * 按资源id设置背景（随皮肤变化）
     */
    public void setBackground(int drawableId) {
        EsSkinEngine.getInstance().setBackgroundDrawable(this, drawableId);
    }

    public void setTriangleGone() {
        mTriangleView.setVisibility(View.GONE);
    }

    public void setTriangleVisible() {
        mTriangleView.setVisibility(View.VISIBLE);
    }

    /**
     * @param drawableId 三角图片
     */
    public void setTriangleColor(int drawableId) {
        mTriangleView.setImageResource(drawableId);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public ImageView getTriangleView() {
        return mTriangleView;
    }

    public void setLayoutOnClick(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
