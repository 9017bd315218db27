/*
 * Builds the add-price settings screen, which has three parts: a row that opens a bottom picker
 * for the standard price type, a row that opens EsAddPriceParamsActivity, and an integer field for
 * the time interval. Each value is saved through EsSettingApi as soon as it is chosen or the
 * keyboard closes. The picker's positions 0 to 2 are stored as 1 to 3, and initCheckButton
 * subtracts 1 when reading them back. initWidget calls super first because the inherited getView
 * cache is created there.
 */
package com.zenbenia.ui.setting.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

/**
 * 追价设置 Activity
 */

public class EsAddPriceParamsSettingActivity extends EsCommonViewActivity implements EsCommonViewActivity.BottomPopUpWindowListener {

    /**
     * The custom integer keyboard popup that edits the time-interval field.
     */
    private EsIntegerKeyboardWindow mKeyboardWindow;
    private EditText mEditText;
    private EsBadgeTextView mTimingIntervalTv;

    @Override
    protected int getContentView() {
        return R.layout.es_add_price_params_settings_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initToolbar(getString(R.string.es_setting_trade_add_price_params_title));

        initExplainText();

        initCheckButton();

        initTimingIntervalInputEdit();
    }

    private void initExplainText() {
        setExplainText(R.id.es_activity_add_price_type, getString(R.string.es_setting_trade_add_price_type));

        setExplainText(R.id.es_activity_add_price_params, getString(R.string.es_setting_trade_add_price_params));

        mTimingIntervalTv = getView(R.id.es_activity_add_price_params_timing_interval_tv);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTimingIntervalInputEdit() {
        mEditText = getView(R.id.es_activity_add_price_params_timing_interval_edittext);
        // The field starts out showing the stored interval.
        mEditText.setText(String.valueOf(EsSettingApi.getAddPriceTimeInterval()));
        mKeyboardWindow = new EsIntegerKeyboardWindow(this, mEditText);
        // The keyboard is given a lower limit of 1, which matches the dismiss handler's rule that
        // an interval is never 0.
        mKeyboardWindow.setLowerLimitNumber(1);
        mKeyboardWindow.setTipText(getString(R.string.es_could_arbitrage_add_price_time_tip));
        // Hiding the system soft keyboard leaves only the custom keyboard for input.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        mEditText.setOnTouchListener((v, event) -> {
            // Returning false lets the EditText still handle the touch itself after the popup is
            // shown and the badge is cleared.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                mKeyboardWindow.showWindow();
                mTimingIntervalTv.removeBadge();
            }
            return false;
        });

        mKeyboardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Empty or non-numeric text makes parseInt throw, and both that case and 0 fall
                // back to 1. For example, a blank field saves 1 and then shows "1".
                int timeInterval;
                try {
                    timeInterval = Integer.parseInt(mEditText.getText().toString());
                } catch (NumberFormatException | NullPointerException e) {
                    timeInterval = 1;
                    mEditText.setText("1");
                }
                if (timeInterval == 0) {
                    timeInterval = 1;
                    mEditText.setText("1");
                }
                EsSettingApi.setAddPriceTimeInterval(timeInterval);
                // Focus is cleared only after the value has been saved.
                mEditText.clearFocus();
            }
        });
    }

    private void initCheckButton() {
        final String[] mSelectType = {getString(R.string.es_setting_trade_order_price_rival),
                getString(R.string.es_setting_trade_order_price_queuing),
                getString(R.string.es_setting_trade_order_price_latest)};

        // The stored standard price is expected to be 1 to 3. For example, a stored value of 2
        // shows the queuing label at index 1.
        setArrowText(R.id.es_activity_add_price_type, mSelectType[EsSettingApi.getAddPriceStandardPrice() - 1]);

        findViewById(R.id.es_activity_add_price_type).setOnClickListener(v -> {
            int defItem = EsSettingApi.getAddPriceStandardPrice() - 1;

            // Passing this activity as the listener routes the chosen position to onClick below,
            // after the base popup has already updated the arrow text.
            showBottomPopupWindow(mActivity, R.id.es_activity_add_price_type, getString(R.string.es_setting_trade_add_price_type),
                    mSelectType, defItem, EsAddPriceParamsSettingActivity.this);
            removeBafge(R.id.es_activity_add_price_type);
        });

        findViewById(R.id.es_activity_add_price_params).setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, EsAddPriceParamsActivity.class);
            startActivity(intent);
            removeBafge(R.id.es_activity_add_price_params);
        });
    }

    @Override
    public void onClick(String title, int position) {
        // The position is shifted by one to match the 1-based stored value that initCheckButton
        // reads.
        EsSettingApi.setAddPriceStandardPrice(position + 1);
    }
}
