/*
 * Lets the user give each of six chart drawing-line kinds one of eight palette colors, and saves
 * each choice at once. The saved setting is a "-"-separated string that is split into mShowArray,
 * and its codes paint the six line labels. Tapping a label selects that line and enlarges it, and
 * it clears any palette highlight. Tapping a swatch then highlights it, paints the selected label,
 * writes the swatch code into mShowArray and passes the whole array to the settings store. A
 * swatch tapped while no line is selected is only highlighted, and nothing is saved.
 */
package com.zenbenia.ui.setting.chart;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsColorUtil;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.util.Arrays;

public class EsDrawLineColorSetActivity extends EsBaseActivity {
    /**
     * The highlighted palette swatch, or null. pickColorView compares against it to ignore
     * repeated taps and to restore its margins when a different swatch is chosen.
     */
    private View mChosenColorView = null;
    /**
     * Code of the highlighted swatch, from "0" to "7", or empty after resetAllColorView.
     */
    private String mChosenColor = "";
    private TextView mSelectedTextView = null;
    /**
     * Index 0 to 5 of the selected line label, matching its position in mShowArray. It stays -1
     * until a label is tapped.
     */
    private int mSelectedLine = -1; // 线条选中色值标志
    private TextView mOperateText; // 线条选中色值文字标志
    private TextView mStopLossZero;
    private TextView mbuyOne;
    private TextView mSellTwo;
    private TextView mCloseThree;
    private TextView mReverseFour;
    private TextView mStopBenefitFive;
    private View mColorZero;
    private View mColorOne;
    private View mColorTwo;
    private View mColorThree;
    private View mColorFour;
    private View mColorFive;
    private View mColorSix;
    private View mColorSeven;
    /**
     * Color codes of the six lines, in the same index order the label listeners use. The array is
     * split from the saved setting, edited in place and saved whole.
     */
    private String[] mShowArray; // 显示在界面中上

    @Override
    protected int getContentView() {
        return R.layout.es_draw_line_color_set_main_activity;
    }

    @Override
    protected void initWidget() {
        // initLineText must run before initLineBackground, because initLineBackground paints the
        // label views that initLineText looks up.
        initToolbar();
        initLineText();
        initColorButton();
        initLineBackground();
    }

    private void initToolbar() {
        EsBaseToolBar mToolbar = findViewById(R.id.es_activity_draw_line_color_toolbar);
        mToolbar.setSimpleBack(getString(R.string.es_setting_system_color_schemes_draw_line_setting));
    }

    private void initLineText() {
        mOperateText = findViewById(R.id.es_activity_line_color_operation);
        // Starts empty, so a line name appears only after a label is tapped. Each listener sets
        // the name before calling pickLineView, so tapping the same label again still rewrites it.
        mOperateText.setText("");
        mStopLossZero = findViewById(R.id.es_line_text_stop_loss);
        mStopLossZero.setOnClickListener(view -> {
            mOperateText.setText(getResources().getString(R.string.es_stop_loss_open_dialog_condition_stop_loss));
            pickLineView(mStopLossZero,0);
        });
        mbuyOne = findViewById(R.id.es_line_text_buy_open);
        mbuyOne.setOnClickListener(view -> {
            mOperateText.setText(getResources().getString(R.string.es_trade_view_trade_threekey_buyopen));
            pickLineView(mbuyOne,1);
        });
        mSellTwo = findViewById(R.id.es_line_text_sell_open);
        mSellTwo.setOnClickListener(view -> {
            mOperateText.setText(getResources().getString(R.string.es_trade_view_trade_threekey_sellopen));
            pickLineView(mSellTwo,2);
        });
        mCloseThree = findViewById(R.id.es_line_text_close_position);
        mCloseThree.setOnClickListener(view -> {
            mOperateText.setText(getResources().getString(R.string.es_baseapi_trademethods_offset_cover));
            pickLineView(mCloseThree,3);
        });
        mReverseFour = findViewById(R.id.es_line_text_reverse_position);
        mReverseFour.setOnClickListener(view -> {
            mOperateText.setText(getResources().getString(R.string.es_trade_reverse));
            pickLineView(mReverseFour,4);
        });
        mStopBenefitFive = findViewById(R.id.es_line_text_stop_benefit);
        mStopBenefitFive.setOnClickListener(view -> {
            mOperateText.setText(getResources().getString(R.string.es_stop_loss_open_dialog_condition_stop_profit));
            pickLineView(mStopBenefitFive,5);
        });
    }

    private void initLineBackground() {
        // For example, a saved "0-1-2-3-4-5" gives six codes, one per label in index order.
        mShowArray = EsSettingApi.getSystemDrawLineColor().split("-");
        // With any other count the labels keep their layout backgrounds. mShowArray still holds
        // the split result, and the length check in pickColorView keeps later writes inside it.
        if (mShowArray.length == 6) {
            mStopLossZero.setBackgroundColor(EsColorUtil.translateColor(this, mShowArray[0]));
            mbuyOne.setBackgroundColor(EsColorUtil.translateColor(this, mShowArray[1]));
            mSellTwo.setBackgroundColor(EsColorUtil.translateColor(this, mShowArray[2]));
            mCloseThree.setBackgroundColor(EsColorUtil.translateColor(this, mShowArray[3]));
            mReverseFour.setBackgroundColor(EsColorUtil.translateColor(this, mShowArray[4]));
            mStopBenefitFive.setBackgroundColor(EsColorUtil.translateColor(this, mShowArray[5]));
        }
    }

    private void initColorButton() {
        mColorZero = findViewById(R.id.es_activity_choose_color_zero);
        // Each swatch passes its own code as a string; translateColor receives that string, and it
        // is what gets stored in mShowArray.
        mColorZero.setOnClickListener(view -> pickColorView(mColorZero, "0"));
        mColorOne = findViewById(R.id.es_activity_choose_color_one);
        mColorOne.setOnClickListener(view -> pickColorView(mColorOne, "1"));
        mColorTwo = findViewById(R.id.es_activity_choose_color_two);
        mColorTwo.setOnClickListener(view -> pickColorView(mColorTwo, "2"));
        mColorThree = findViewById(R.id.es_activity_choose_color_three);
        mColorThree.setOnClickListener(view -> pickColorView(mColorThree, "3"));
        mColorFour = findViewById(R.id.es_activity_choose_color_four);
        mColorFour.setOnClickListener(view -> pickColorView(mColorFour, "4"));
        mColorFive = findViewById(R.id.es_activity_choose_color_five);
        mColorFive.setOnClickListener(view -> pickColorView(mColorFive, "5"));
        mColorSix = findViewById(R.id.es_activity_choose_color_six);
        mColorSix.setOnClickListener(view -> pickColorView(mColorSix, "6"));
        mColorSeven = findViewById(R.id.es_activity_choose_color_seven);
        mColorSeven.setOnClickListener(view -> pickColorView(mColorSeven, "7"));
    }

    private void pickColorView(View colorView, String color) {
        // Tapping the highlighted swatch again does nothing, so the setting is not written a
        // second time.
        if (colorView == mChosenColorView)
            return;
        mChosenColor = color;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) colorView.getLayoutParams();
        // The highlighted swatch gets the smaller x10 margin while the others keep the x20 margin
        // from resetColorViewItem, so the chosen swatch takes up more space.
        int margin = (int) getResources().getDimension(R.dimen.x10);
        layoutParams.setMargins(margin, margin, margin, margin);
        colorView.setLayoutParams(layoutParams);
        if (mChosenColorView != null)
            resetColorViewItem(mChosenColorView);
        mChosenColorView = colorView;
        // Only a selected line takes the color. For example, with buy open (index 1) selected and
        // swatch "6" tapped, a saved "0-1-2-3-4-5" becomes the array {"0","6","2","3","4","5"},
        // and the full list is stored.
        if(mSelectedTextView != null) {
            mSelectedTextView.setBackgroundColor(EsColorUtil.translateColor(this, mChosenColor));
            if (mSelectedLine != -1 && mSelectedLine < mShowArray.length) {
                mShowArray[mSelectedLine] = color;
                EsSettingApi.setSystemDrawLineColor(Arrays.asList(mShowArray));
            }
        }
    }

    private void resetColorViewItem(View view) {
        int margin = (int) getResources().getDimension(R.dimen.x20);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Clears the palette choice and returns every swatch to the x20 margin. It runs on each line
     * switch, so an earlier swatch highlight does not appear to belong to the new line.
     */
    private void resetAllColorView() {
        mChosenColorView = null;
        mChosenColor = "";
        resetColorViewItem(mColorZero);
        resetColorViewItem(mColorOne);
        resetColorViewItem(mColorTwo);
        resetColorViewItem(mColorThree);
        resetColorViewItem(mColorFour);
        resetColorViewItem(mColorFive);
        resetColorViewItem(mColorSix);
        resetColorViewItem(mColorSeven);
    }

    private void pickLineView(TextView lineView, int line) {
        // Tapping the already selected label keeps both the label sizes and the palette state
        // unchanged.
        if (mSelectedTextView == lineView)
            return;
        // After this reset the newly selected line shows no highlighted swatch, even though it has
        // a saved color. A swatch must be tapped to change that color.
        resetAllColorView();

        mSelectedLine = line;
        // The selected label grows to x90 height and x40 text size. The previous label, if any,
        // goes back to x70 and x36 below.
        ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.x90);
        lineView.setLayoutParams(layoutParams);
        lineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x40));
        if (mSelectedTextView != null) {
            int height = (int) getResources().getDimension(R.dimen.x70);
            ViewGroup.LayoutParams selectedLayoutParams = mSelectedTextView.getLayoutParams();
            selectedLayoutParams.height = height;
            mSelectedTextView.setLayoutParams(selectedLayoutParams);
            mSelectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x36));
        }
        mSelectedTextView = lineView;
    }
}
