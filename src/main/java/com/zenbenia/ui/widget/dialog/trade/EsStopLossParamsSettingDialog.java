/*
 * Shows a modal dialog that switches stop-loss on or off, picks one of five stop policies and
 * collects a stop-loss and a stop-profit value. The caller builds it, chains setViewModel,
 * setContract and the other setters, adds a listener, then calls show(), which fills the policy
 * label, field visibility, field titles and prefilled values. The chosen policy lives both in
 * mStopLossPolicy and in a stored preference, and a pick in the bottom popup writes both. Confirm
 * checks the entries against the current policy and passes the switch state, policy and raw field
 * strings to the listener.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.trade.order.condition.EsAddConditionViewModel;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.popup.EsBottomSelectPopupWindow;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;

/**
 * 设置止损参数弹出层
 */
public class EsStopLossParamsSettingDialog extends Dialog {

    protected final Context mContext;
    /**
     * The constructor casts the Context to Activity, so the dialog must be created with an
     * Activity; the bottom popup needs it.
     */
    private final Activity mActivity;

    private TextView mTitleTv;
    private TextView mConfirmTv;
    private TextView mCancelTv;
    private LinearLayout mDialogLL;
    private TextView mSelectText;
    private EsBottomSelectPopupWindow mPopupWindow;

    private LinearLayout mStopLossLl;
    private LinearLayout mStopProfitLl;
    private EditText mStopLossEt;
    private EditText mStopProfitEt;
    private TextView mStopLossTv;
    private TextView mStopProfitTv;
    /**
     * Starts from EsConditionalUtil and can be replaced through setSupportPriceDiff. When true,
     * most policies take a price difference instead of an absolute trigger price.
     */
    private boolean mSupportPriceDiff;
    private EsAddConditionViewModel mViewModel;
    /**
     * Only the value 1 is tested. With 1, the default stop-loss price lies below the last price
     * and the default stop-profit price lies above it; any other value reverses this.
     */
    private int mDirect;
    /**
     * Policy number 1 to 5; 0 means not chosen yet, and getCurrentPolicy then falls back to the
     * stored preference.
     */
    private int mStopLossPolicy;
    private EsBadgeTextView mStopLossPolicyTitle;
    /**
     * Labels indexed by policy minus one, so policy 1 is loss-and-profit, 2 dynamic, 3 loss only,
     * 4 profit only and 5 limit price.
     */
    private String[] mPolicyArray;

    private EsDialogClickListener mListener;
    /**
     * Mirrors the on/off slider. While false, the policy row and both edit fields ignore touches
     * and confirm skips validation.
     */
    private boolean mSettingOpen;
    private Contract mContract;

    /**
     * setContentView must come before initView, because initView looks up the views, and initView
     * must come before bindOnClick, whose listeners attach to those views.
     */
    public EsStopLossParamsSettingDialog(@NonNull Context context, boolean isOpen) {
        super(context);
        mActivity = (Activity) context;
        mContext = context;
        mSupportPriceDiff = EsConditionalUtil.isSupportPriceDiff();
        mSettingOpen = isOpen;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_stop_loss_params_setting_dialog);
        initDialogLayoutParams();

        initView();
        bindOnClick();
    }

    private void initView() {
        mPolicyArray = new String[]{
                mContext.getString(R.string.es_setting_trade_stop_loss_loss_profit),
                mContext.getString(R.string.es_setting_trade_stop_loss_dynamic),
                mContext.getString(R.string.es_setting_trade_stop_loss_loss),
                mContext.getString(R.string.es_setting_trade_stop_loss_profit),
                mContext.getString(R.string.es_setting_trade_stop_loss_limit_price),
        };

        mTitleTv = findViewById(R.id.es_dialog_title);
        mConfirmTv = findViewById(R.id.es_dialog_confirm);
        mCancelTv = findViewById(R.id.es_dialog_cancel);
        mDialogLL = findViewById(R.id.es_stop_loss_dialog_ll);

        View itemView = findViewById(R.id.es_stop_loss_setting);
        // The slider's index 0 is the close label and index 1 the open label. Its start position
        // and its callback both use index 1 to mean the setting is on.
        EsBadgeTextView text = itemView.findViewById(R.id.es_item_text);
        text.setText(getContext().getString(R.string.es_stop_loss_setting));
        EsClickSlideButton slider = itemView.findViewById(R.id.es_item_switch);
        ArrayList<EsClickWidgetBean> data = new ArrayList<>();
        data.add(new EsClickWidgetBean(
                mContext.getString(R.string.es_activity_search_close), true));
        data.add(new EsClickWidgetBean(
                mContext.getString(R.string.es_activity_search_open), true));
        slider.setData(data, mSettingOpen ? 1 : 0, index -> setStopLossSupport(index == 1));

        View policyView = findViewById(R.id.es_stop_loss_policy);
        policyView.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        mStopLossPolicyTitle = policyView.findViewById(R.id.es_item_text);
        mStopLossPolicyTitle.setText(getContext().getString(R.string.es_strategy_strategy));

        mSelectText = policyView.findViewById(R.id.es_item_select_text);
        // Runs during construction, before setViewModel can set mStopLossPolicy, so this label
        // comes from the stored preference; show() sets it again later.
        mSelectText.setText(mPolicyArray[getCurrentPolicy() - 1]);
        policyView.setOnClickListener(v -> {
            if (!mSettingOpen) {
                return;
            }
            int select = getCurrentPolicy() - 1;
            showBottomPopupWindow(getContext().getString(R.string.es_stop_loss_profit_strategy),
                    mPolicyArray, select);
        });
        // Must run after mStopLossPolicyTitle and mSelectText are assigned, because it recolors
        // both.
        setStopLossSupport(mSettingOpen);

        mStopLossLl = findViewById(R.id.es_stop_loss_price_ll);
        mStopProfitLl = findViewById(R.id.es_stop_profit_price_ll);
        mStopLossTv = findViewById(R.id.es_stop_loss_price_tv);
        mStopProfitTv = findViewById(R.id.es_stop_profit_price_tv);
        mStopLossEt = findViewById(R.id.es_stop_loss_price_et);
        mStopProfitEt = findViewById(R.id.es_stop_profit_price_et);
    }

    /**
     * A cached policy wins. Without one, and when price differences are unsupported, it writes 1
     * through setCurrentPolicy, so later calls return the cached 1.
     */
    private int getCurrentPolicy() {
        if (mStopLossPolicy != 0) {
            return mStopLossPolicy;
        }
        if (!mSupportPriceDiff) {
            setCurrentPolicy(1);
        }
        return EsSPHelper.getConditionalOrderStopLossPolicy();
    }
    /**
     * Writes the preference first and then the field, so the choice lasts beyond this dialog.
     */
    private void setCurrentPolicy(int policy) {
        EsSPHelper.setConditionalOrderStopLossPolicy(policy);
        mStopLossPolicy = policy;
    }

    /**
     * The order is label, then visibility, then titles, then values; each step reads
     * getCurrentPolicy again.
     */
    private void updateEditUI() {
        setPolicyValue();
        setEditVisible();
        setEditTitle();
        setEditValue();
    }

    private void setPolicyValue() {
        if (mSelectText != null) {
            mSelectText.setText(mPolicyArray[getCurrentPolicy() -1]);
        }
    }

    /**
     * mViewModel must be set by this point whenever a contract is set, because it is read without
     * a null check. Example with direct 1, last price 100, tick 0.5, 4 loss points and 6 profit
     * points: lossPrice 2.0 and lossDiffPrice 98, profitDiffPrice 3.0 and profitPrice 103. With
     * any other direct the results are 102 and 97.
     */
    private void setEditValue() {
        if (mContract == null) {
            return;
        }
        double lastPrice = new QuoteBetData(mContract).getLastPrice();
        double tickPrice = mContract.getCommodity().getTickPrice();
        double lossPrice;
        double lossDiffPrice;
        // A value already in the view model is used as both the difference and the absolute price,
        // so each branch below shows that same number.
        if (!TextUtils.isEmpty(mViewModel.mLossPoint)) {
            lossPrice = Double.parseDouble(mViewModel.mLossPoint);
            lossDiffPrice = lossPrice;
        } else {
            lossPrice = EsSettingApi.getStopLossPoint(mContract.getCommodity().getCommodityNo()) * tickPrice;
            if (mDirect == 1) {
                lossDiffPrice = lastPrice - lossPrice;
            } else {
                lossDiffPrice = lastPrice + lossPrice;
            }
        }
        double profitPrice;
        double profitDiffPrice;
        if (!TextUtils.isEmpty(mViewModel.mProfitPoint)) {
            profitPrice = Double.parseDouble(mViewModel.mProfitPoint);
            profitDiffPrice = profitPrice;
        } else {
            profitDiffPrice = tickPrice * EsSettingApi.getStopProfitPoint(mContract.getCommodity().getCommodityNo());
            if (mDirect == 1) {
                profitPrice = lastPrice + profitDiffPrice;
            } else {
                profitPrice = lastPrice - profitDiffPrice;
            }
        }

        // Difference values are shown as raw doubles, while absolute prices go through the
        // commodity's price formatting. Policy 2 always shows a difference and policy 5 always
        // shows absolute prices, whatever mSupportPriceDiff says.
        switch (getCurrentPolicy()) {
            case 1:
                if (mSupportPriceDiff) {
                    mStopLossEt.setText(String.valueOf(lossPrice));
                    mStopProfitEt.setText(String.valueOf(profitDiffPrice));
                } else {
                    mStopLossEt.setText(EsDataApi.formatPrice(mContract.getCommodity(), lossDiffPrice));
                    mStopProfitEt.setText(EsDataApi.formatPrice(mContract.getCommodity(), profitPrice));
                }
                break;
            case 2:
                mStopLossEt.setText(String.valueOf(lossPrice));
                break;
            case 3:
                if (mSupportPriceDiff) {
                    mStopLossEt.setText(String.valueOf(lossPrice));
                } else {
                    mStopLossEt.setText(EsDataApi.formatPrice(mContract.getCommodity(), lossDiffPrice));
                }
                break;
            case 4:
                if (mSupportPriceDiff) {
                    mStopProfitEt.setText(String.valueOf(profitDiffPrice));
                } else {
                    mStopProfitEt.setText(EsDataApi.formatPrice(mContract.getCommodity(), profitPrice));
                }
                break;
            case 5:
                mStopLossEt.setText(EsDataApi.formatPrice(mContract.getCommodity(), lossDiffPrice));
                mStopProfitEt.setText(EsDataApi.formatPrice(mContract.getCommodity(), profitPrice));
                break;
        }
    }

    private void setEditTitle() {
        switch (getCurrentPolicy()) {
            case 1:
                if (mSupportPriceDiff) {
                    mStopLossTv.setText(getContext().getString(R.string.es_strategy_input_stopLoss_priceDiff));
                    mStopProfitTv.setText(getContext().getString(R.string.es_strategy_input_stopProfit_priceDiff));
                } else {
                    mStopLossTv.setText(getContext().getString(R.string.es_stop_loss_trigger_price));
                    mStopProfitTv.setText(getContext().getString(R.string.es_stop_profit_trigger_price));
                }
                break;
            case 2:
                mStopLossTv.setText(getContext().getString(R.string.es_position_stop_loss_float_spread_title));
                break;
            case 3:
                if (mSupportPriceDiff) {
                    mStopLossTv.setText(getContext().getString(R.string.es_strategy_input_stopLoss_priceDiff));
                } else {
                    mStopLossTv.setText(getContext().getString(R.string.es_stop_loss_trigger_price));
                }
                break;
            case 4:
                if (mSupportPriceDiff) {
                    mStopProfitTv.setText(getContext().getString(R.string.es_strategy_input_stopProfit_priceDiff));
                } else {
                    mStopProfitTv.setText(getContext().getString(R.string.es_stop_profit_trigger_price));
                }
                break;
            case 5:
                mStopLossTv.setText(getContext().getString(R.string.es_stop_loss_trigger_price));
                mStopProfitTv.setText(getContext().getString(R.string.es_stop_profit_trigger_price));
                break;
        }
    }

    /**
     * INVISIBLE, not GONE, keeps the hidden row's space so the layout does not shift. Confirm also
     * reads this visibility to decide which fields to check.
     */
    private void setEditVisible() {
        switch (getCurrentPolicy()) {
            case 1:
            case 5:
                mStopLossLl.setVisibility(View.VISIBLE);
                mStopProfitLl.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                mStopLossLl.setVisibility(View.VISIBLE);
                mStopProfitLl.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mStopLossLl.setVisibility(View.INVISIBLE);
                mStopProfitLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Overwrites mDirect and mStopLossPolicy, so a setDirect call only takes effect if made after
     * this one.
     */
    public EsStopLossParamsSettingDialog setViewModel(EsAddConditionViewModel viewModel) {
        mViewModel = viewModel;
        mDirect = viewModel.mOrderDirect;
        mStopLossPolicy = viewModel.mStopLossPolicy;
        return this;
    }

    /**
     * Takes a String, so calls with a String pick this overload and set the custom title view
     * rather than the window title.
     */
    public EsStopLossParamsSettingDialog setTitle(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public EsStopLossParamsSettingDialog setConfirm(String title) {
        mConfirmTv.setText(title);
        return this;
    }

    public EsStopLossParamsSettingDialog setContract(Contract contract) {
        mContract = contract;
        return this;
    }

    public EsStopLossParamsSettingDialog setDirect(int direct) {
        mDirect = direct;
        return this;
    }

    public EsStopLossParamsSettingDialog setSupportPriceDiff(boolean supportPriceDiff) {
        mSupportPriceDiff = supportPriceDiff;
        return this;
    }

    public void setClickListener(EsDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Style 1 dims the screen behind the dialog to 0.4, any other style to 0.6. The window spans
     * the full display width on a transparent background. Back presses and outside touches are
     * turned off, so only the confirm and cancel buttons close the dialog.
     */
    private void initDialogLayoutParams() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int style = EsSettingApi.getSystemSelectColorStyle();
            if (style == 1) {
                params.dimAmount = 0.4f;
            } else{
                params.dimAmount = 0.6f;
            }
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void hidePopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Empty text, or text that EsDataApi.formatOrderPrice turns into exactly 0.0 for the current
     * contract, counts as an error.
     */
    private boolean isInputError(String input) {
        if (TextUtils.isEmpty(input)) {
            return true;
        }
        return EsDataApi.formatOrderPrice(mContract, input) == 0.0;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindOnClick() {
        // Without a listener, a tap only hides the popup and the dialog stays open.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
                if (mListener != null) {
                    String stopLoss = mStopLossEt.getText().toString().trim();
                    String stopProfit  = mStopProfitEt.getText().toString().trim();
                    if (mSettingOpen) {
                        // Fields holding price differences are each checked on their own: any
                        // visible row with a bad entry blocks confirm. For absolute-price fields,
                        // confirm is blocked only when both entries are bad, so one side may be
                        // left empty.
                        if ((mSupportPriceDiff && getCurrentPolicy() != 5)
                                || (!mSupportPriceDiff && getCurrentPolicy() == 2)) {
                            if (mStopLossLl.getVisibility() == View.VISIBLE && isInputError(stopLoss)) {
                                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_price_diff_must_bigger_than_zero));
                                return;
                            }
                            if (mStopProfitLl.getVisibility() == View.VISIBLE && isInputError(stopProfit)) {
                                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_price_diff_must_bigger_than_zero));
                                return;
                            }
                        } else {
                            if (isInputError(stopLoss) && isInputError(stopProfit)) {
                                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_price_can_not_zero_meanwhile));
                                return;
                            }
                        }
                    }
                    // The strings go out as typed and trimmed. The policy number is the same 1 to
                    // 5 used in mPolicyArray.
                    mListener.onConfirm(mSettingOpen, getCurrentPolicy(), stopLoss, stopProfit);
                    dismiss();
                }
            }
        });

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        // Handles only the press-down action. When the setting is off, it returns true to consume
        // the touch so the field gets no focus. Otherwise it opens the app's numeric keyboard
        // bound to this field and the contract.
        mStopLossEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    hidePopupWindow();
                    if (!mSettingOpen) {
                        return true;
                    }
                    EsDotKeyboardWindow keyboardWindow = new EsDotKeyboardWindow(mContext, mStopLossEt, 'N');
                    // Every policy except limit price takes a difference, so the keyboard is
                    // limited to positive numbers for them.
                    if (needSpreadSetting()) {
                        keyboardWindow.setNumberOnlyPositive(true);
                    }
                    keyboardWindow.setContract(mContract);
                    keyboardWindow.showWindowOnDialog();
                }
                // 不消费事件，交由 EditText 继续处理
                return false;
            }
        });

        mStopProfitEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    hidePopupWindow();
                    if (!mSettingOpen) {
                        return true;
                    }
                    EsDotKeyboardWindow keyboardWindow = new EsDotKeyboardWindow(mContext, mStopProfitEt, 'N');
                    if (needSpreadSetting()) {
                        keyboardWindow.setNumberOnlyPositive(true);
                    }
                    keyboardWindow.setContract(mContract);
                    keyboardWindow.showWindowOnDialog();
                }
                // 不消费事件，交由 EditText 继续处理
                return false;
            }
        });
    }

    /**
     * Only recolors the policy row to show whether it is active. The field values stay as they
     * are, and the state change takes effect through mSettingOpen checks in the listeners.
     */
    private void setStopLossSupport(boolean open) {
        mSettingOpen = open;
        if (mSettingOpen) {
            mStopLossPolicyTitle.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            mSelectText.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        } else {
            mStopLossPolicyTitle.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_edit_hint_color));
            mSelectText.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_edit_hint_color));
        }
    }

    /**
     * Compares the shown label with the limit-price label, so it is true for policies 1 to 4 and
     * depends on mSelectText having been updated first.
     */
    private boolean needSpreadSetting() {
        return !mContext.getString(R.string.es_setting_trade_stop_loss_limit_price)
                .equals(mSelectText.getText().toString());
    }

    /**
     * Filling the fields here, after super.show(), lets values given to the setters after
     * construction reach the screen.
     */
    @Override
    public void show() {
        super.show();
        updateEditUI();
    }

    /**
     * Row positions start at 0, so the picked policy is position plus one. The popup is anchored
     * to the es_stop_loss_popup view of this dialog.
     */
    protected void showBottomPopupWindow(String title, String[] strings, int select) {
        mPopupWindow = EsBottomSelectPopupWindow.create(mActivity, strings.length)
                .setTitle(title)
                .addItemTitles(strings)
                .setSelectIndex(select)
                .bind()
                .setCallback(new EsBottomSelectPopupWindow.PopupWindowCallback() {
                    @Override
                    public void onClickItem(int position) {
                        // Picking the policy already cached changes nothing. When the field is
                        // still 0, any pick goes through.
                        if (mStopLossPolicy == position + 1) {
                            return;
                        }
                        setCurrentPolicy(position + 1);
                        mSelectText.setText(mPolicyArray[position]);
                        // Clearing the saved points makes setEditValue rebuild the defaults from
                        // the per-commodity settings for the new policy.
                        mViewModel.mLossPoint = "";
                        mViewModel.mProfitPoint = "";
                        updateEditUI();
                    }

                    @Override
                    public void onDialogDismiss() {
                        // Brings the dialog body back to full opacity when the popup closes.
                        mDialogLL.setAlpha(1f);
                    }
                });
        mPopupWindow.show(findViewById(R.id.es_stop_loss_popup));
    }


    /**
     * The receiver of the dialog's result; confirm and cancel each call one method before the
     * dialog dismisses.
     */
    public interface EsDialogClickListener {
        /**
         * 设置触发条件标志
         * @param open 是否设置止损
         * @param policy 止损策略
         * @param lossPrice 价差止损值 or 止损价
         * @param profitPrice 价差止盈值 or 盈利价
         */
        void onConfirm(boolean open, int policy, String lossPrice, String profitPrice);

        /**
         * Called from the cancel button before the dialog dismisses; a missing listener still lets
         * the dialog close.
         */
        void cancel();
    }
}
