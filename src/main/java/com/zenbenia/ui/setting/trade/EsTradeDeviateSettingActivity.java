/*
 * Lets the user switch order-deviation checks on or off separately for contracts, options and
 * stocks, and set a whole-number percent for each. Settings are read from and written to
 * EsSettingApi. A switch saves its flag at once and then restyles its edit box. A percent is saved
 * only when the shared integer keyboard popup is dismissed, and only after a range check. One
 * EsIntegerKeyboardWindow serves all three boxes: touching a box retargets the keyboard, sets its
 * hint and hides the system soft keyboard.
 */
package com.zenbenia.ui.setting.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
 * 委托偏离值设置界面
 */

public class EsTradeDeviateSettingActivity extends EsBaseActivity {

    /**
     * Text put back into a box whose input fails its check; it lies inside both accepted ranges (0
     * to 10 and above 0).
     */
    private static final String DEFAULT_PERCENT = "1";

    private EsBaseToolBar mToolBar;

    private EsBadgeTextView mContractTv;
    private EsClickSlideButton mContractButton;
    private EditText mContractEdit;

    private EsBadgeTextView mOptionTv;
    private EsClickSlideButton mOptionButton;
    private EditText mOptionEdit;

    private EsBadgeTextView mStockTv;
    private EsClickSlideButton mStockButton;
    private EditText mStockEdit;

    /**
     * The one keyboard popup shared by the three edit boxes; exchangeEdit points it at whichever
     * box was touched last.
     */
    private EsIntegerKeyboardWindow mKeyboardWindow;

    @Override
    protected void initWidget() {
        super.initWidget();
        // bindView must run first, because every later init step uses the fields it assigns.
        bindView();
        initToolbar();
        initKeyboard();
        initPromptButton();
    }

    /**
     * Touch listeners are used instead of click listeners so the system keyboard can be hidden on
     * every touch event. The lint suppression covers listeners that never call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initKeyboard() {
        //先初始化合约输入框
        mKeyboardWindow = new EsIntegerKeyboardWindow(
                EsTradeDeviateSettingActivity.this, mContractEdit);
        mKeyboardWindow.setSmoothExchangeEdit(mToolBar.getRootView());
        // On dismiss, every enabled box is checked and saved, not only the one just edited; a
        // disabled box is skipped and its text is not saved. Example: a contract box holding "12"
        // is reset to "1" and the 0-10 message is shown.
        mKeyboardWindow.setOnDismissListener(() -> {
            if (mContractEdit.isEnabled()) {
                getContractEditNumberRange();
            }
            if (mOptionEdit.isEnabled()) {
                getOptionStockEditNumberRange(mOptionEdit);
            }
            if (mStockEdit.isEnabled()) {
                getOptionStockEditNumberRange(mStockEdit);
            }
        });
        //合约输入框触摸监听
        mContractEdit.setOnTouchListener((v, event) -> {
            //屏蔽系统软键盘
            hideSoftKeyboard(mContractEdit);

            // The mask strips the pointer-index bits so only the action type is compared. Only the
            // first down event sets up and shows the keyboard; later move and up events just hide
            // the soft keyboard again.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                //显示键盘
                setEditSelect(mContractEdit);
                // The 0 to 10 range shown on the keyboard matches the bounds enforced in
                // getContractEditNumberRange.
                mKeyboardWindow.setNumberRangeText(0, 10);
                mKeyboardWindow.setTipText(getString(R.string.es_activity_trade_deviate_keyboard_range));

                mKeyboardWindow.exchangeEdit(mContractEdit);
                if (!mKeyboardWindow.isShowing()) {
                    mKeyboardWindow.showWindow();
                }

                mContractEdit.requestFocus();
            }
            // Returning false leaves the event to the EditText's own handling, so cursor placement
            // and focus still happen.
            return false;
        });
        //期权偏离值触摸监听
        mOptionEdit.setOnTouchListener((v, event) -> {
            //屏蔽系统软键盘
            hideSoftKeyboard(mOptionEdit);

            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                //显示键盘
                setEditSelect(mOptionEdit);

                // Options accept any value of at least 1, matching the percent > 0 check in
                // getOptionStockEditNumberRange.
                mKeyboardWindow.setGreaterOrEqualText(1);
                mKeyboardWindow.setTipText(getString(R.string.es_activity_trade_deviate_keyboard_greater_than_zero));
                mKeyboardWindow.exchangeEdit(mOptionEdit);
                if (!mKeyboardWindow.isShowing()) {
                    mKeyboardWindow.showWindow();
                }

                mOptionEdit.requestFocus();
            }
            return false;
        });
        //股票偏离值触摸监听
        mStockEdit.setOnTouchListener((v, event) -> {
            //屏蔽系统软键盘
            hideSoftKeyboard(mStockEdit);

            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                //显示键盘
                setEditSelect(mStockEdit);

                // Same lower bound as the option box; both are validated by the same method.
                mKeyboardWindow.setGreaterOrEqualText(1);
                mKeyboardWindow.setTipText(getString(R.string.es_activity_trade_deviate_keyboard_greater_than_zero));
                mKeyboardWindow.exchangeEdit(mStockEdit);
                if (!mKeyboardWindow.isShowing()) {
                    mKeyboardWindow.showWindow();
                }

                mStockEdit.requestFocus();
            }
            return false;
        });

        // Stored percents are only loaded here; they are written back solely through the dismiss
        // listener above.
        mContractEdit.setText(String.valueOf(EsSettingApi.getTradeDeviateContractPercent()));
        mOptionEdit.setText(String.valueOf(EsSettingApi.getTradeDeviateOptionPercent()));
        mStockEdit.setText(String.valueOf(EsSettingApi.getTradeDeviateStockPercent()));
    }

    /**
     * Each switch row reuses one item layout, so its text and switch are found inside that row's
     * container under shared ids; the three edit boxes are looked up directly.
     */
    private void bindView() {
        mToolBar = findViewById(R.id.es_activity_trade_deviate_toolbar);

        View contractLayout = findViewById(R.id.es_item_deviate_contract);
        mContractTv = contractLayout.findViewById(R.id.es_item_text);
        mContractButton = contractLayout.findViewById(R.id.es_item_switch);
        View optionLayout = findViewById(R.id.es_item_deviate_option);
        mOptionTv = optionLayout.findViewById(R.id.es_item_text);
        mOptionButton = optionLayout.findViewById(R.id.es_item_switch);
        View stockLayout = findViewById(R.id.es_item_deviate_stock);
        mStockTv = stockLayout.findViewById(R.id.es_item_text);
        mStockButton = stockLayout.findViewById(R.id.es_item_switch);

        mContractEdit = findViewById(R.id.es_item_deviate_contract_edit);
        mOptionEdit = findViewById(R.id.es_item_deviate_option_edit);
        mStockEdit = findViewById(R.id.es_item_deviate_stock_edit);
    }

    private void initToolbar() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_trade_setting_trade_deviate_prompt));
    }

    private void initPromptButton() {
        mContractTv.setText(getString(R.string.es_activity_trade_deviate_prompt_contract));
        mOptionTv.setText(getString(R.string.es_activity_trade_deviate_prompt_option));
        mStockTv.setText(getString(R.string.es_activity_trade_deviate_prompt_stock));

        // List order fixes what a position means: 0 is close and 1 is open. That is why stored
        // flags map to 1/0 and each callback saves position == 1. The same list instance is given
        // to all three switches.
        List<EsClickWidgetBean> dataList = new ArrayList<>();
        dataList.add(new EsClickWidgetBean(getString(R.string.es_activity_search_close), true));
        dataList.add(new EsClickWidgetBean(getString(R.string.es_activity_search_open), true));
        final int defaultContractSelected = EsSettingApi.getTradeDeviateContract() ? 1 : 0;
        final int defaultOptionSelected = EsSettingApi.getTradeDeviateOption() ? 1 : 0;
        final int defaultStockSelected = EsSettingApi.getTradeDeviateStock() ? 1 : 0;

        mContractButton.setData(dataList, defaultContractSelected, position -> {
            EsSettingApi.setTradeDeviateContract(position == 1);
            setContractPercentEnable();
        });
        mOptionButton.setData(dataList, defaultOptionSelected, position -> {
            EsSettingApi.setTradeDeviateOption(position == 1);
            setOptionPercentEnable();
        });
        mStockButton.setData(dataList, defaultStockSelected, position -> {
            EsSettingApi.setTradeDeviateStock(position == 1);
            setStockPercentEnable();
        });

        // Applies the stored flags once so each edit box matches its switch before any toggle.
        setContractPercentEnable();
        setOptionPercentEnable();
        setStockPercentEnable();
    }

    /**
     * 设置合约编辑框是否可编辑
     */
    private void setContractPercentEnable() {
        // Reads the saved flag, not the switch position, so it must run after the setting is
        // written. A disabled EditText no longer gets its touch listener called, so it cannot open
        // the keyboard.
        if (!EsSettingApi.getTradeDeviateContract()) {
            EsSkinEngine.getInstance().setTextColor(mContractEdit,
                    R.color.es_theme_color_text_edit_hint_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(mContractEdit,
                    R.drawable.es_bg_corners_radius_view_with_stroke);
            mContractEdit.setEnabled(false);
        } else {
            EsSkinEngine.getInstance().setTextColor(mContractEdit,
                    R.color.es_theme_color_text_main_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(mContractEdit,
                    R.drawable.es_edit_has_focus_bg);
            mContractEdit.setEnabled(true);
        }
    }

    /**
     * 设置期权编辑框是否可编辑
     */
    private void setOptionPercentEnable() {
        // Same styling rule as the contract box, driven by the option flag.
        if (!EsSettingApi.getTradeDeviateOption()) {
            EsSkinEngine.getInstance().setTextColor(mOptionEdit,
                    R.color.es_theme_color_text_edit_hint_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(mOptionEdit,
                    R.drawable.es_bg_corners_radius_view_with_stroke);
            mOptionEdit.setEnabled(false);
        } else {
            EsSkinEngine.getInstance().setTextColor(mOptionEdit,
                    R.color.es_theme_color_text_main_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(mOptionEdit,
                    R.drawable.es_edit_has_focus_bg);
            mOptionEdit.setEnabled(true);
        }
    }

    /**
     * 设置股票编辑框是否可编辑
     */
    private void setStockPercentEnable() {
        // Same styling rule, driven by the stock flag.
        if (!EsSettingApi.getTradeDeviateStock()) {
            EsSkinEngine.getInstance().setTextColor(mStockEdit,
                    R.color.es_theme_color_text_edit_hint_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(mStockEdit,
                    R.drawable.es_bg_corners_radius_view_with_stroke);
            mStockEdit.setEnabled(false);
        } else {
            EsSkinEngine.getInstance().setTextColor(mStockEdit,
                    R.color.es_theme_color_text_main_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(mStockEdit,
                    R.drawable.es_edit_has_focus_bg);
            mStockEdit.setEnabled(true);
        }
    }

    /**
     * 设置编辑框的选中状态
     *
     * @param editText 选中编辑框
     */
    private void setEditSelect(EditText editText) {
        // Clears all three boxes before marking one, so at most one box shows the selected state.
        mContractEdit.setSelected(false);
        mOptionEdit.setSelected(false);
        mStockEdit.setSelected(false);

        editText.setSelected(true);
    }

    /**
     * 获取合约数值是否正确
     *
     * @return true : 正确 false : 不正确
     */
    private boolean getContractEditNumberRange() {
        // Empty text, non-numeric text or a value outside 0..10 falls through to the reset below.
        // Example: "7" is saved and returns true; "" or "11" becomes "1" with a message. The reset
        // text itself is not saved, so the stored value stays as it was.
        String text = mContractEdit.getText().toString();
        if (text.length() > 0) {
            try {
                int percent = Integer.parseInt(text);
                if (percent >= 0 && percent <= 10) {
                    EsSettingApi.setTradeDeviateContractPercent(percent);
                    return true;
                }
            } catch (NumberFormatException e) {
                //NumberFormatException
            }
        }
        mContractEdit.setText(DEFAULT_PERCENT);
        // The range text "0-10" is put into the shared input-range message format.
        ToastHelper.showOnBlueBg(String.format(
                getString(R.string.es_activity_trade_deviate_percent_input), "0-10"));
        return false;
    }

    /**
     * 获取期权股票数值是否正确
     *
     * @return true : 正确 false : 不正确
     */
    private boolean getOptionStockEditNumberRange(EditText editText) {
        String text = editText.getText().toString();
        if (text.length() > 0) {
            try {
                int percent = Integer.parseInt(text);
                // Zero and negative values are rejected, with no upper bound. Text too large for
                // an int, such as "99999999999", makes parseInt throw and is reset.
                if (percent > 0) {
                    // Reference comparison picks the setting: the stock box saves the stock
                    // percent, and any other box saves the option percent.
                    if (editText == mStockEdit) {
                        EsSettingApi.setTradeDeviateStockPercent(percent);
                    } else {
                        EsSettingApi.setTradeDeviateOptionPercent(percent);
                    }
                    return true;
                }
            } catch (NumberFormatException e) {
                //NumberFormatException
            }
        }
        editText.setText(DEFAULT_PERCENT);
        ToastHelper.showOnBlueBg(String.format(
                getString(R.string.es_activity_trade_deviate_percent_input), " >0"));
        return false;
    }

    /**
     * 隐藏系统软键盘
     *
     * @param editText 当前获取焦点的输入框
     */
    private void hideSoftKeyboard(View editText) {
        // If the input method service is unavailable, nothing is hidden; otherwise the soft input
        // for the given view's window is closed.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected int getContentView() {
        // Layout supplying the toolbar, the three switch rows and the three edit boxes bound in
        // bindView.
        return R.layout.es_activity_trade_deviate_setting_layout;
    }
}
