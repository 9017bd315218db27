/*
 * Settings screen that switches the chart's high/low price band on or off and edits its integer
 * range, which is kept between 1 and 100. The switch and the edit box read their starting values
 * from EsSettingApi and write back on each change. The switch stores 1 for off and 2 for on, and
 * when off it greys out and disables the edit box. Input goes through a custom integer keyboard
 * popup. Closing the popup clears focus, and losing focus validates the text and saves it, falling
 * back to 15 when the text is empty or out of range.
 */
package com.zenbenia.ui.setting.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最高最低线设置页面
 */
public class EsHighAndLowPriceBandActivity extends EsBaseActivity {

    /**
     * Value restored and saved when the typed range is empty or outside LOWEST_PRICE to
     * HIGHEST_PRICE.
     */
    private static final int DEFAULT_HIGH_LOW_PRICE = 15;
    /**
     * Inclusive bounds of the range. They are used for the focus-loss check, the keyboard's range
     * hint and the toast text.
     */
    private static final int HIGHEST_PRICE = 100;
    private static final int LOWEST_PRICE = 1;
    private EsBaseToolBar mToolBar;
    private RelativeLayout mRlHighAndLowPrice;
    private EsBadgeTextView mTVHighAndLowPrice;
    private EsBadgeTextView mTVHighAndLowPriceRange;
    private EsClickSlideButton mHighAndLowPriceButton;
    private EditText mHighAndLowPriceEditText;
    private EsIntegerKeyboardWindow mHighAndLowPriceKeyboardWindow;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_high_low_price_band;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    private void bindView() {
        mToolBar = findViewById(R.id.es_activity_high_low_price_band_toolbar);
        mRlHighAndLowPrice = findViewById(R.id.es_activity_offer_high_low_price_band);
        // The switch and its label are looked up inside the item row, so the generic item ids
        // resolve within that row.
        mHighAndLowPriceButton = mRlHighAndLowPrice.findViewById(R.id.es_item_switch);
        mHighAndLowPriceEditText = findViewById(R.id.es_activity_high_and_low_price_of_band_contrast_range_edit);
        mTVHighAndLowPrice = mRlHighAndLowPrice.findViewById(R.id.es_item_text);
        mTVHighAndLowPriceRange = findViewById(R.id.es_activity_high_and_low_price_of_band_contrast_range_textview);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        mToolBar.setSimpleBack(getString(R.string.es_activity_high_and_low_price_of_band));

        mTVHighAndLowPrice.setText(getString(R.string.es_activity_high_and_low_price_of_band));
        mTVHighAndLowPriceRange.setKey("R-S-C-B-PR");
        mTVHighAndLowPrice.setKey("R-S-C-B-P");

        // The popup keyboard types into the edit box. setNumberRangeText gives it the same 1 to
        // 100 limits that the focus listener checks.
        mHighAndLowPriceKeyboardWindow = new EsIntegerKeyboardWindow(this, mHighAndLowPriceEditText);
        mHighAndLowPriceKeyboardWindow.setNumberRangeText(LOWEST_PRICE, HIGHEST_PRICE);

        mHighAndLowPriceEditText.setText(String.valueOf(EsSettingApi.getBandHighAndLowPriceRange(this)));
        // 未开启最高最低线, 布局亮度改变
        if (EsSettingApi.getBandHighAndLowPrice(this) == 1) {
            EsSkinEngine.getInstance().setTextColor(mHighAndLowPriceEditText, R.color.es_theme_color_text_edit_hint_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(mHighAndLowPriceEditText, R.drawable.es_bg_corners_radius_view_with_stroke);
            mHighAndLowPriceEditText.setEnabled(false);
        } else { // 开启最高最低线, 布局未亮度改变
            mHighAndLowPriceEditText.setEnabled(true);
        }

        mHighAndLowPriceEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTVHighAndLowPriceRange.removeBadge();
                //隐藏软键盘
                InputMethodManager imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mHighAndLowPriceEditText.getWindowToken(),0);
                }

                // The popup opens only on the down event, not on moves or the up event. Focus is
                // requested so that dismissing the popup later produces a focus loss.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    mHighAndLowPriceKeyboardWindow.showWindow();
                    mHighAndLowPriceEditText.requestFocus();
                }
                // Returning false lets the edit box go on handling the touch itself.
                return false;
            }
        });

        mHighAndLowPriceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHighAndLowPriceEditText.setSelected(true);
                } else {
                    // Validation and saving happen only when focus is lost. For example, "0" or
                    // "250" shows the range toast and becomes 15, while "40" is saved as typed.
                    mHighAndLowPriceEditText.setSelected(false);
                    String value = mHighAndLowPriceEditText.getText().toString();
                    if (value.isEmpty()) {
                        showToast();
                        mHighAndLowPriceEditText.setText(String.valueOf(DEFAULT_HIGH_LOW_PRICE));
                        EsSettingApi.setBandHighAndLowPriceRange(EsHighAndLowPriceBandActivity.this, DEFAULT_HIGH_LOW_PRICE);
                    } else {
                        int newValue = Integer.parseInt(value);
                        if (newValue > HIGHEST_PRICE || newValue < LOWEST_PRICE) {
                            showToast();
                            mHighAndLowPriceEditText.setText(String.valueOf(DEFAULT_HIGH_LOW_PRICE));
                            EsSettingApi.setBandHighAndLowPriceRange(EsHighAndLowPriceBandActivity.this, DEFAULT_HIGH_LOW_PRICE);
                        } else {
                            EsSettingApi.setBandHighAndLowPriceRange(EsHighAndLowPriceBandActivity.this, newValue);
                        }
                    }
                }
            }
        });

        List<EsClickWidgetBean> textLists = new ArrayList<>();
        textLists.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        textLists.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));

        // The switch position is the stored value minus one, so index 0 is the close entry and
        // index 1 is the open entry added above. Each change saves position + 1 and restyles the
        // edit box straight away.
        mHighAndLowPriceButton.setData(textLists, EsSettingApi.getBandHighAndLowPrice(this)-1, position -> {
            EsSettingApi.setBandHighAndLowPrice(this, position + 1);
            if (position == 0) {
                EsSkinEngine.getInstance().setTextColor(mHighAndLowPriceEditText, R.color.es_theme_color_text_edit_hint_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(mHighAndLowPriceEditText, R.drawable.es_bg_corners_radius_view_with_stroke);
                mHighAndLowPriceEditText.setEnabled(false);
            } else {
                EsSkinEngine.getInstance().setTextColor(mHighAndLowPriceEditText, R.color.es_theme_color_text_main_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(mHighAndLowPriceEditText, R.drawable.es_edit_has_focus_bg);
                mHighAndLowPriceEditText.setEnabled(true);
            }

            mTVHighAndLowPrice.removeBadge();
        });

        // Dismissing the popup clears focus, which fires the focus listener above and so validates
        // and saves the typed value.
        mHighAndLowPriceKeyboardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHighAndLowPriceEditText.clearFocus();
            }
        });
    }

    private void showToast() {
        // The range message is filled with the bounds 1 and 100.
        ToastHelper.showLongOnBlueBg(getString(R.string.es_integer_keyboard_range_toast, LOWEST_PRICE, HIGHEST_PRICE));
    }
}
