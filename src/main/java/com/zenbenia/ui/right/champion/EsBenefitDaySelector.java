/*
 * A horizontal tab strip of four text views inflated from a layout. customTitle decides how many
 * tabs show and what they say. setSelectedDay marks one view selected with the highlight color and
 * resets the others to gray. The first view starts selected.
 */
package com.zenbenia.ui.right.champion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 选项卡：三到四个选项，选中一项时其余取消选中
 */
public class EsBenefitDaySelector extends LinearLayout {

    public TextView mTvOneWeek;
    public TextView mTvTwoWeek;
    public TextView mTvCustom;
    public TextView mTvFourth;

    public EsBenefitDaySelector(Context context) {
        this(context, null);
    }

    public EsBenefitDaySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.es_benefit_day_selector, this);
        mTvOneWeek = findViewById(R.id.es_benefit_day_selector_one);
        mTvTwoWeek = findViewById(R.id.es_benefit_day_selector_two);
        mTvCustom = findViewById(R.id.es_benefit_day_selector_three);
        mTvFourth = findViewById(R.id.es_benefit_day_selector_four);
        // The first tab is selected and colored at construction, before any titles are set.
        setSelectedDay(mTvOneWeek);
    }

    /**
     * Titles map to the views in order, and views past the last title are hidden with GONE. For
     * example, two titles leave the third and fourth views taking no space. Titles beyond the
     * fourth are ignored.
     */
    public void customTitle(String... titles) {
        TextView[] views = {mTvOneWeek, mTvTwoWeek, mTvCustom, mTvFourth};
        for (int i = 0; i < views.length; i++) {
            if (i < titles.length) {
                views[i].setText(titles[i]);
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Selection state and text color are set together for each view through the skin engine.
     * Passing null, or a view that is not one of the four, deselects all four and colors every one
     * gray.
     */
    public void setSelectedDay(TextView selected) {
        TextView[] views = {mTvOneWeek, mTvTwoWeek, mTvCustom, mTvFourth};
        for (TextView view : views) {
            view.setSelected(view == selected);
            EsSkinEngine.getInstance().setTextColor(view, view == selected
                    ? R.color.es_theme_color_text_main_red : R.color.es_theme_color_text_main_gray);
        }
    }
}
