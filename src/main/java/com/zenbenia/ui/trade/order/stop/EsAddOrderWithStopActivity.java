/*
 * Runs an order-entry screen for opening a position with a stop-loss and a stop-profit attached,
 * working against one contract held in mContract. The contract comes from the launch intent or the
 * view model at start, and later from the favorites dialog or an EventBus message. Each change
 * goes through setContract, which refreshes the fields, subscribes to quotes and draws the current
 * quote. Quote events for that contract fill the order price, and stop values are derived from
 * that price, the tick price and configured point counts. Submitting runs local field checks,
 * trade-state and contract checks, then the view model's strict and warning checks, and finally an
 * optional confirmation before the view model inserts the order.
 */
package com.zenbenia.ui.trade.order.stop;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.databinding.EsActivityOrderWithStopAddBinding;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsTradeStopLossParamsActivity;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsAddOrderWithStopConfirmDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteRVAdapter;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so the screen can be opened by its path string instead
 * of by class.
 */
@Route(path = "/login/orderWithStopActivity")
public class EsAddOrderWithStopActivity extends EsBaseModelActivity<EsActivityOrderWithStopAddBinding,
        EsAddOrderWithStopViewModel> {

    private static final String TAG = "EsAddOrderWithStopActivity";

    /**
     * Current contract. It stays null if no contract could be resolved, and most methods below
     * return early in that case.
     */
    private Contract mContract;
    /**
     * Rebuilt on every showPriceKeyboard call, so only the most recently opened price keyboard is
     * referenced here.
     */
    private EsDotKeyboardWindow mPriceKeyboard;
    /**
     * Created once in initKeyboard and bound to the quantity field.
     */
    private EsIntegerKeyboardWindow mQtyKeyboard;
    /**
     * Set when a price keyboard opens and cleared by that keyboard's dismiss listener. While it is
     * true, addOrderClick ignores taps.
     */
    private boolean mPriceKeyBoardShow;
    private EsOneButtonTipDialog mErrorDialog;
    /**
     * While false, the next updateQuote writes a quote price into the order price field even when
     * price link is off. quoteEvent sets it after the first quote, and confirming a typed price
     * does too. Every contract change resets it to false.
     */
    private boolean mDefaultValueSet = false;
    /**
     * Decided in initContract from the launch source. When false, initViewObservable hides the
     * contract search controls instead of wiring them.
     */
    private boolean mCanChangeContract = true;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_activity_order_with_stop_add;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the tip every time the screen returns to the front, for example after the
        // parameters screen opened from the tip's link, so the tip shows current setting values.
        setTips();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate so the bus keeps no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void finish() {
        // Dropping quote subscriptions here covers every way of leaving through finish, including
        // the toolbar back icon.
        EsDataApi.unSubAllQuote();
        super.finish();
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();

        // initContract runs first because setContract calls updateQuote, which fills the order
        // price. initKeyboard then runs updateLoss and updateProfit, which can derive stop values
        // only from a price that is already filled.
        initToolbar();
        initContract();
        initViewValue();
        initKeyboard();

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // The trade log entry with code 130 and the localized click text is written only when an
        // account is currently logged in.
        if (account != null) {
            EsTradeLogUtil.writeTradeLog(account.getCompanyNo(), account.getUserNo(),
                    130, getString(R.string.es_trade_click_stop_loss_open_position));
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Making the contract row focusable and having it request focus on click pulls focus away
        // from the price and stop edit fields.
        binding.esActivityAddOrderWithStopContract.getRoot().setFocusable(true);
        binding.esActivityAddOrderWithStopContract.getRoot().setFocusableInTouchMode(true);
        binding.esActivityAddOrderWithStopContract.getRoot().setOnClickListener(
                v -> binding.esActivityAddOrderWithStopContract.getRoot().requestFocus());
        // When the contract is locked, the search icon and the common view are hidden and neither
        // click listener is set, so the contract cannot be changed from this row.
        if (mCanChangeContract) {

            binding.esActivityAddOrderWithStopContract.esCommonIconSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    binding.esActivityAddOrderWithStopContract.getRoot().requestFocus();
                    EsUIApi.startSearchActivity("EsAddConditionActivity");
                }
            });

            binding.esActivityAddOrderWithStopContract.esCommonContractTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.esActivityAddOrderWithStopContract.getRoot().requestFocus();
                    // With at least one favorite contract the picker dialog opens. With none, the
                    // search screen opens, tagged with the caller name that the quick search icon
                    // also uses.
                    if (EsFavoriteListData.getInstance().getFavoriteContractArrayList().size() > 0) {
                        showFavoriteDialog();
                    } else {
                        EsUIApi.startSearchActivity("EsAddConditionActivity");
                    }
                }
            });
        } else {
            binding.esActivityAddOrderWithStopContract.esCommonIconSearch.setVisibility(View.GONE);
            binding.esActivityAddOrderWithStopContract.esCommonView.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        binding.esActivityAddOrderWithStopToolbar.setTitle(getString(R.string.es_setting_fragment_stop_open));
        binding.esActivityAddOrderWithStopToolbar.setLeftIcons(R.string.es_icon_toolbar_back);
        binding.esActivityAddOrderWithStopToolbar.setToolbarClickListener((viewId) -> {
            if (viewId == R.id.toolbar_left_first) {
                finish();
            }
        });

    }

    private void initContract() {
        Intent intent = getIntent();
        // Comparing from the literal side gives false when the extra is missing instead of
        // throwing.
        boolean fromKline =  "klineActivity".equals(intent.getStringExtra("source"));
        boolean fromLogin =  "EsTradeLoginActivity".equals(intent.getStringExtra("source"));
        // Screens opened from the kline or login source get a fixed contract; any other source may
        // change it.
        mCanChangeContract = !(fromKline || fromLogin);
        if (!mCanChangeContract) {
            // The fixed contract is looked up by the orderNo extra. If nothing is found, mContract
            // stays null and setContract leaves every field untouched.
            mContract = EsDataApi.getTradeContract(intent.getStringExtra("orderNo"));
        } else {
            mContract = viewModel.initContract();
        }

        setContract();
    }

    /**
     * Applies mContract in a fixed order: hand it to the view model, reset the fields, subscribe
     * to its quotes, then draw the current quote. Callers that replace a contract unsubscribe the
     * old one before calling this.
     */
    private void setContract() {
        if (mContract == null) {
            return;
        }

        viewModel.setContract(mContract);
        updateUI();
        // The subscription delivers later updates as QuoteEvents, and updateQuote right after
        // draws whatever quote data is already held for the contract.
        EsDataApi.subQuote(mContract.getContractNo());
        updateQuote();
    }

    private void initViewValue() {

        // The screen starts as a buy order, matching the buy styling that orderDirectClick applies
        // when mOrderDirect is 1.
        binding.esOrderWithStopOrderDirect.setTextView(getString(R.string.es_trade_methods_direct_buy));
        binding.esOrderWithStopOrderDirect.setBackground(
                EsUpAndDownColorManager.getInstance().getTradePointBackgroundDrawableId(true));
        binding.esOrderWithStopOrderDirect.setTextColor(R.color.es_theme_color_text_main_white);
        binding.esOrderWithStopOrderDirect.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);

        binding.esOrderWithStopOrderQtyTv.setHintText(getString(R.string.es_trade_item_trade_position_lots));

        binding.esOrderWithStopStopLossMode.setTextView(getString(R.string.es_position_stop_loss_stop_loss_price));
        binding.esOrderWithStopOrderStopLoss.setHintText(getString(R.string.es_position_stop_loss_stop_loss_price));

        binding.esOrderWithStopOrderStopProfit.setHintText(getString(R.string.es_position_stop_loss_stop_profit_price));

        // The saved price-link preference decides whether later quotes keep overwriting the order
        // price; see updateQuote.
        viewModel.mPriceLinkOpen = EsSPHelper.getPriceLink();
        if (viewModel.mPriceLinkOpen) {
            binding.esOrderWithStopPriceLinkIcon.setText(R.string.es_icon_link);
            binding.esOrderWithStopPriceLinkIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_quote_green));
        } else {
            binding.esOrderWithStopPriceLinkIcon.setText(R.string.es_icon_break);
            binding.esOrderWithStopPriceLinkIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
        }

        binding.esOrderWithStopAddButtonAdd.setText(getString(R.string.es_place_order_open_position));

        setTips();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initKeyboard() {
        // setGreaterOrEqualText(1) and setDeleteDefaultNumber(0) configure the quantity keyboard.
        // viewParamsCheck still rejects an empty or zero quantity on submit.
        mQtyKeyboard = binding.esOrderWithStopOrderQtyTv.setKeyboard(this, EsIntegerKeyboardWindow.class);
        mQtyKeyboard.setGreaterOrEqualText(1);
        mQtyKeyboard.setDeleteDefaultNumber(0);
        mQtyKeyboard.setOnDismissListener(() -> {

        });
        binding.esOrderWithStopOrderQtyTv.setEditTouch((View v, MotionEvent event) -> {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // 'B' is chosen when the trade hedge type setting is 1, 'T' otherwise. It
                        // is passed together with '2' and the current price text to
                        // setContractTip.
                        char type = EsSettingApi.getTradeHedgeType() == 1 ? 'B' : 'T';
                        clearKeyboard();
                        String price = binding.esOrderWithStopOrderPriceTv.getText().toString();
                        mQtyKeyboard.setContractTip(mContract,  type , '2', price);
                        mQtyKeyboard.showWindow();
                        break;
                }
                // Returning false leaves the touch unconsumed, so the field still handles it
                // normally after the keyboard opens.
                return false;
        });

        binding.esOrderWithStopOrderPriceTv.setOnTouchListener((View v, MotionEvent event) -> {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // close is true only for the order price field, so confirming a price on
                        // this keyboard turns price link off and keeps quotes from overwriting the
                        // typed price.
                        showPriceKeyboard(binding.esOrderWithStopOrderPriceTv, true, false);
                        break;
                }
                return false;
        });

        // Fills the stop-loss field from the configured points before its listener is attached.
        // Nothing is derived if the order price is still empty.
        updateLoss();
        binding.esOrderWithStopOrderStopLoss.getEdit().setOnTouchListener((View v, MotionEvent event) -> {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Touching an empty stop-loss field first fills it from the order price,
                        // so the keyboard opens on a suggested value.
                        if (TextUtils.isEmpty(binding.esOrderWithStopOrderStopLoss.getEditText())) {
                            setStopLossValue(mContract);
                        }
                        // The hint text doubles as the mode marker. stopLossModeClick sets the
                        // float spread title for the distance policy, and then the keyboard
                        // accepts only positive numbers, because the field holds a distance rather
                        // than a price.
                        if (binding.esOrderWithStopOrderStopLoss.getHintText().equals(
                                getString(R.string.es_position_stop_loss_float_spread_title))) {
                            showPriceKeyboard(binding.esOrderWithStopOrderStopLoss.getEdit(),
                                    false, true);
                        } else {
                            showPriceKeyboard(binding.esOrderWithStopOrderStopLoss.getEdit(),
                                    false, false);
                        }
                        break;
                }
                return false;
        });

        updateProfit();
        binding.esOrderWithStopOrderStopProfit.getEdit().setOnTouchListener((View v, MotionEvent event) -> {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (TextUtils.isEmpty(binding.esOrderWithStopOrderStopProfit.getEditText())) {
                            setStopProfitValue(mContract);
                        }
                        showPriceKeyboard(binding.esOrderWithStopOrderStopProfit.getEdit(),
                                false, false);
                        break;
                }
                return false;
        });
    }

    /**
     * Builds the tip from the formatted upper and lower prices, colors both red, and turns the
     * trailing link word into a blue clickable span that opens the stop-loss parameters screen.
     * With no contract the tip is left unchanged.
     */
    private void setTips() {
        if (mContract == null) {
            return;
        }
        String upperPrice = EsSettingHelper.getTipPriceStr(this, mContract, true);
        String lowerPrice = EsSettingHelper.getTipPriceStr(this, mContract, false);
        String tips = getString(R.string.es_stop_loss_order_message,  upperPrice, lowerPrice);
        ForegroundColorSpan topColorSpan = new ForegroundColorSpan(getResources().getColor(
                R.color.es_theme_color_text_main_red));
        ForegroundColorSpan bottomColorSpan = new ForegroundColorSpan(getResources().getColor(
                R.color.es_theme_color_text_main_red));
        ForegroundColorSpan greenColorSpan = new ForegroundColorSpan(getResources().getColor(
                R.color.es_theme_color_text_quote_blue));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tips);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(EsAddOrderWithStopActivity.this, EsTradeStopLossParamsActivity.class));
            }
        };

        int start = tips.indexOf(upperPrice);
        ssb.setSpan(topColorSpan, start,
                start + upperPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second search starts after the first match, so equal upper and lower strings still
        // color two different places. For example, with both "5" and the first at index 10, the
        // search resumes at 11.
        start = tips.indexOf(lowerPrice, start + upperPrice.length());
        ssb.setSpan(bottomColorSpan, start,
                start + lowerPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The link word is "modified" when the language setting equals 3 and the two-character
        // escaped string otherwise. count below must equal the chosen word's length, 8 or 2.
        boolean isEnglish = EsSettingApi.getSystemSettingLanguage() == 0x03;
        String click = isEnglish ? "modified" : "\u4fee\u6539";

        // The last occurrence is used, so an earlier appearance of the same word in the tip text
        // is not made clickable.
        start = isEnglish ? tips.lastIndexOf(click) : tips.lastIndexOf(click);
        int count = isEnglish ? 8 : 2;
        ssb.setSpan(clickableSpan, start,
                start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(greenColorSpan, start,
                start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.esOrderWithStopTips.setText(ssb);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.esOrderWithStopTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A positive configured stop-loss point count derives the field from the order price. Zero or
     * negative clears it. For example, 10 points yields a value, 0 points empties the field.
     */
    private void updateLoss() {
        if (mContract == null) {
            return;
        }
        if (EsSettingApi.getStopLossPoint(mContract.getCommodity().getCommodityNo()) > 0) {
            setStopLossValue(mContract);
        } else {
            binding.esOrderWithStopOrderStopLoss.setEditText("");
        }
    }

    private void updateProfit() {
        if (mContract == null) {
            return;
        }
        if (EsSettingApi.getStopProfitPoint(mContract.getCommodity().getCommodityNo()) > 0) {
            setStopProfitValue(mContract);
        } else {
            binding.esOrderWithStopOrderStopProfit.setEditText("");
        }
    }

    /**
     * Expects a non-null mContract, which setContract guarantees. Quantity defaults to the
     * per-commodity setting, and the price is cleared so the next quote fills it.
     */
    private void updateUI() {
        binding.esActivityAddOrderWithStopContract.esCommonContractTv.setText(mContract.getContractName());

        long commodityQty = EsSettingApi.getCommodityNumByNo(mContract.getCommodity().getCommodityNo());
        binding.esOrderWithStopOrderQtyTv.setEditText(String.valueOf(commodityQty));
        binding.esOrderWithStopOrderPriceTv.setText("");
        // With the price just cleared, the derive helpers return early, so this only clears stop
        // fields whose configured points are not positive. updateQuote later derives values for
        // fields that are empty.
        updateLoss();
        updateProfit();
    }

    /**
     * Dismisses any open keyboard, then opens a fresh price keyboard on the given field. close
     * makes confirming a value switch price link off. isStopLossAddPoint limits input to positive
     * numbers.
     */
    private void showPriceKeyboard(EditText editText, boolean close,
                                   boolean
                                           isStopLossAddPoint) {
        clearKeyboard();
        mPriceKeyBoardShow = true;

        mPriceKeyboard = new EsDotKeyboardWindow(this , editText, 'N');
        mPriceKeyboard.setNumberOnlyPositive(isStopLossAddPoint);
        mPriceKeyboard.setContract(mContract);
        if (close) {
            mPriceKeyboard.setButtonClickListener(price -> {
                if (viewModel.mPriceLinkOpen) {
                    // The toast appears only if link was on, so repeated confirmations with link
                    // already off stay silent.
                    ToastHelper.showOnBlueBg(getString(R.string.es_trade_tradition_link_close_tip));
                }
                viewModel.mPriceLinkOpen = false;
                // Marking the default as set keeps updateQuote from replacing the confirmed price
                // now that link is off.
                mDefaultValueSet = true;
                if (viewModel.mPriceLinkOpen) {
                    binding.esOrderWithStopPriceLinkIcon.setText(R.string.es_icon_link);
                    binding.esOrderWithStopPriceLinkIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_quote_green));
                } else {
                    binding.esOrderWithStopPriceLinkIcon.setText(R.string.es_icon_break);
                    binding.esOrderWithStopPriceLinkIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
                }
            });
        }
        mPriceKeyboard.setShouldCover(true);
        mPriceKeyboard.showWindow();
        // The dismiss listener deselects the field and clears mPriceKeyBoardShow, which lets
        // addOrderClick proceed again.
        mPriceKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                editText.setSelected(false);
                mPriceKeyBoardShow = false;
            }
        });
    }

    private void clearKeyboard() {
        if (mQtyKeyboard != null && mQtyKeyboard.isShowing()) {
            mQtyKeyboard.dismiss();
        }

        if (mPriceKeyboard != null && mPriceKeyboard.isShowing()) {
            mPriceKeyboard.dismiss();
        }
    }


    /**
     * The offset is the tick price times the configured stop-loss points. For example, tick 0.5
     * and 10 points give 5. A buy order at 100 gets a stop of 95, and a sell order at 100 gets
     * 105. With policy 1 the field holds that price; otherwise it holds the distance 5 itself. An
     * empty order price leaves the field unchanged.
     */
    private void setStopLossValue(Contract contract) {
        final String strOrderPrice = binding.esOrderWithStopOrderPriceTv.getText().toString().trim();
        if (TextUtils.isEmpty(strOrderPrice)) {
            return;
        }
        // Converts the displayed price text to a number in the contract's price format before the
        // offset is applied.
        double orderPrice = EsDataApi.formatOrderPrice(mContract, strOrderPrice);
        double stopLossPrice;
        final double uPoint = mContract.getCommodity().getTickPrice() * EsSettingApi.getStopLossPoint(mContract.getCommodity().getCommodityNo());
        if (viewModel.mOrderDirect == 1) {
            stopLossPrice = orderPrice - uPoint;
        } else {
            stopLossPrice = orderPrice + uPoint;
        }
        if (viewModel.mStopLossPolicy == 1) {
            binding.esOrderWithStopOrderStopLoss.setEditText(EsDataApi.formatPrice(mContract.getCommodity(), stopLossPrice, false));
        } else {
            binding.esOrderWithStopOrderStopLoss.setEditText(EsDataApi.formatPrice(mContract.getCommodity(), uPoint, false));
        }
    }

    /**
     * Mirrors setStopLossValue on the opposite side. With tick 0.5 and 10 points, a buy at 100
     * gives 105 and a sell at 100 gives 95. The field always holds a price, whatever the stop-loss
     * policy.
     */
    private void setStopProfitValue(Contract contract) {
        final String strOrderPrice = binding.esOrderWithStopOrderPriceTv.getText().toString().trim();
        if (TextUtils.isEmpty(strOrderPrice)) {
            return;
        }
        double stopProfitPrice;
        double orderPrice = EsDataApi.formatOrderPrice(mContract, strOrderPrice);
        final double uPoint = mContract.getCommodity().getTickPrice() * EsSettingApi.getStopProfitPoint(mContract.getCommodity().getCommodityNo());
        if (viewModel.mOrderDirect == 1) {
            stopProfitPrice = orderPrice + uPoint;
        } else {
            stopProfitPrice = orderPrice - uPoint;
        }
        binding.esOrderWithStopOrderStopProfit.setEditText(EsDataApi.formatPrice(mContract.getCommodity(), stopProfitPrice, false));
    }

    // toggles the order direction between buy and sell
    public void orderDirectClick(View view) {
        // The view model flips mOrderDirect. The button, its background and the submit label are
        // then restyled from the new value.
        viewModel.clickOrderDirect();
        if (viewModel.mOrderDirect == 1) {
            binding.esOrderWithStopOrderDirect.setTextView(getString(R.string.es_trade_methods_direct_buy));
            binding.esOrderWithStopOrderDirect.setBackground(EsUpAndDownColorManager
                    .getInstance().getTradePointBackgroundDrawableId(true));
            binding.esOrderWithStopAddButtonAdd.setText(getString(R.string.es_place_order_open_position));
        } else {
            binding.esOrderWithStopOrderDirect.setTextView(getString(R.string.es_trade_methods_direct_sell));
            binding.esOrderWithStopOrderDirect.setBackground(EsUpAndDownColorManager
                    .getInstance().getTradePointBackgroundDrawableId(false));
            binding.esOrderWithStopAddButtonAdd.setText(getString(R.string.es_place_order_open_position_sell));
        }
        // Only non-empty stop fields are recomputed, so they move to the other side of the price,
        // for example a buy stop of 95 at 100 becomes 105 for a sell. Empty fields stay empty.
        if (!TextUtils.isEmpty(binding.esOrderWithStopOrderStopLoss.getEdit().getText().toString().trim())) {
            setStopLossValue(mContract);
        }
        if (!TextUtils.isEmpty(binding.esOrderWithStopOrderStopProfit.getEdit().getText().toString().trim())) {
            setStopProfitValue(mContract);
        }
    }

    public void priceLinkClick(View view) {
        // Turning link back on needs no reset of mDefaultValueSet, because updateQuote overwrites
        // the price whenever link is on.
        viewModel.clickPriceLink();
        if (viewModel.mPriceLinkOpen) {
            binding.esOrderWithStopPriceLinkIcon.setText(R.string.es_icon_link);
            binding.esOrderWithStopPriceLinkIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_quote_green));
        } else {
            binding.esOrderWithStopPriceLinkIcon.setText(R.string.es_icon_break);
            binding.esOrderWithStopPriceLinkIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
        }
        String state;
        if (viewModel.mPriceLinkOpen) {
            state = getString(R.string.es_activity_search_open);
        } else {
            state = getString(R.string.es_activity_search_close);
        }
        ToastHelper.showOnBlueBg(getString(R.string.es_trade_consideration_linkage_has) + state);
    }

    public void stopLossModeClick(View view) {
        // Policy 1 labels the field as a stop-loss price. Any other value labels it as a float
        // spread, and that hint selects the positive-only keyboard on touch.
        viewModel.clickStopLossMode();
        if (viewModel.mStopLossPolicy == 1) {
            binding.esOrderWithStopStopLossMode.setTextView(getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss));
            binding.esOrderWithStopOrderStopLoss.setHintText(getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss));
        } else {
            binding.esOrderWithStopStopLossMode.setTextView(getString(R.string.es_additional_float_stop_loss));
            binding.esOrderWithStopOrderStopLoss.setHintText(getString(R.string.es_position_stop_loss_float_spread_title));
        }
        // Recomputed unconditionally so the field switches between a price and a distance. It
        // stays unchanged only when the order price is empty.
        setStopLossValue(mContract);
        if (!TextUtils.isEmpty(binding.esOrderWithStopOrderStopProfit.getEdit().getText().toString().trim())) {
            setStopProfitValue(mContract);
        }
    }

    /**
     * Checks run in order and each failure stops the submission. Taps are ignored while a price
     * keyboard is open, and field checks, trade state, contract check, strict check and warning
     * check all come before the confirmation step.
     */
    public void addOrderClick(View view) {
        if (mPriceKeyBoardShow) {
            return;
        }
        if (!viewParamsCheck()) {
            return;
        }
        // Building the order also copies the raw field texts into the view model through
        // saveViewParams, so they are captured before the view-model checks run.
        CheckOrder order = getCheckOrder();

        if (!EsTradeOrderInsertUtil.tradeStateCheck(this, mContract)) {
            return;
        }

        if (!viewModel.contractCheck(mContract,true)) {
            return;
        }

        // Any non-zero strict code ends the submission here.
        int errorCode = viewModel.checkOrderStrict(order);
        if (errorCode != 0) {
            showErrorText(errorCode);
            return;
        }

        // A non-zero warning code does not end the flow; the warning dialog lets the user continue
        // to confirmation.
        int warnCode = viewModel.checkOrderWarn(order);
        if (warnCode != 0) {
            showWarnText(warnCode, order);
            return;
        }

        showConfirmDialog(order);

    }

    /**
     * Rejects a missing contract and an empty or zero quantity. Stop checks run only when an order
     * price is present: for a buy, a stop-loss price must be below it and a stop-profit above it,
     * and a sell reverses this. For example, a buy at 100 rejects a stop-loss of 100 and accepts
     * 99.5.
     */
    private boolean viewParamsCheck() {
        if (mContract == null) {
            EsLog.e(TAG, "mContract = null!");
            return false;
        }

        String strOrderQty = binding.esOrderWithStopOrderQtyTv.getEditText();
        if (TextUtils.isEmpty(strOrderQty) || Long.parseLong(strOrderQty) == 0) {
            ToastHelper.showOnBlueBg(getString(R.string.es_option_strategy_input_hand));
            return false;
        }

        String strOrderPrice = binding.esOrderWithStopOrderPriceTv.getText().toString().trim();
        if (!TextUtils.isEmpty(strOrderPrice)) {
            double orderPrice = EsDataApi.formatOrderPrice(mContract, strOrderPrice);

            String strStopLossPrice = binding.esOrderWithStopOrderStopLoss.getEditText();
            String strStopProfitPrice = binding.esOrderWithStopOrderStopProfit.getEditText();
            // The stop-loss check applies only under policy 1, because under the other policy the
            // field holds a distance, which cannot be compared with the order price.
            if (!TextUtils.isEmpty(strStopLossPrice) && viewModel.mStopLossPolicy == 1) {
                double stopLossPrice = EsDataApi.formatOrderPrice(mContract, strStopLossPrice);
                if (viewModel.mOrderDirect == 1) {
                    if (stopLossPrice >= orderPrice) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_trade_unreasonable_stop_loss_price));
                        return false;
                    }
                } else {
                    if (stopLossPrice <= orderPrice) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_trade_unreasonable_stop_loss_price));
                        return false;
                    }
                }
            }
            if (!TextUtils.isEmpty(strStopProfitPrice)) {
                double stopProfitPrice = EsDataApi.formatOrderPrice(mContract, strStopProfitPrice);
                if (viewModel.mOrderDirect == 1) {
                    if (stopProfitPrice <= orderPrice) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_trade_unreasonable_stop_profit_price));
                        return false;
                    }
                } else {
                    if (stopProfitPrice >= orderPrice) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_trade_unreasonable_stop_profit_price));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * mLossPoint receives either a price or a distance, depending on the current stop-loss policy.
     */
    private void saveViewParams() {
        viewModel.mOrderPrice = binding.esOrderWithStopOrderPriceTv.getText().toString().trim();
        viewModel.mOrderQty = binding.esOrderWithStopOrderQtyTv.getEditText();
        viewModel.mLossPoint = binding.esOrderWithStopOrderStopLoss.getEditText();
        viewModel.mProfitPoint = binding.esOrderWithStopOrderStopProfit.getEditText();
    }

    /**
     * An empty quantity becomes 0. An empty price, or one that throws NumberFormatException,
     * becomes 0.0. The order always carries price type 'A'.
     */
    private CheckOrder getCheckOrder() {
        saveViewParams();
        long orderQty;
        if (!TextUtils.isEmpty(viewModel.mOrderQty)) {
            orderQty = Long.parseLong(viewModel.mOrderQty);
        } else {
            orderQty = 0;
        }
        double orderPrice = 0.0;
        if (!TextUtils.isEmpty(viewModel.mOrderPrice)) {
            try {
                orderPrice = EsDataApi.formatOrderPrice(mContract, viewModel.mOrderPrice);
            } catch (NumberFormatException e) {
                //nothing to do
            }
        }

        CheckOrder order = new CheckOrder();
        order.setOrderQty(orderQty);
        order.setOrderPrice(orderPrice);
        order.setOrderPriceType('A');
        return order;
    }

    /**
     * Draws the last price, change and change percent from a quote snapshot of the contract. All
     * three are colored by the price direction that the configured calculation method gives.
     */
    public void updateQuote() {
        if (mContract == null) {
            return;
        }

        QuoteBetData quoteData = new QuoteBetData(mContract);

        binding.esOrderWithStopAddLastPrice.setText(quoteData.getLastPriceString());
        binding.esOrderWithStopAddChangePrice.setText(EsQuoteHeaderSettings.getInstance().getHeaderValue(this, mContract,quoteData, "RiseAndDiff"));
        binding.esOrderWithStopAddChangePercent.setText(EsQuoteHeaderSettings.getInstance().getHeaderValue(this, mContract,quoteData, "RangOfIncrease"));

        int priceDirec = quoteData.priceUpOrDown(EsQuoteUtil.getPriceCalculateMethod(this, mContract));
        int priceColor = EsQuoteUtil.getQuoteTextColor(priceDirec);
        binding.esOrderWithStopAddLastPrice.setTextColor(EsSkinEngine.getInstance().getColor(priceColor));
        binding.esOrderWithStopAddChangePrice.setTextColor(EsSkinEngine.getInstance().getColor(priceColor));
        binding.esOrderWithStopAddChangePercent.setTextColor(EsSkinEngine.getInstance().getColor(priceColor));

        // The first quote for a contract fills the order price unless one was typed already. Later
        // quotes overwrite it only while price link is on, so a price the user typed is kept.
        if (!mDefaultValueSet || viewModel.mPriceLinkOpen) {
            // A buy order defaults to the sell-side quote and a sell order to the buy side. For
            // example, with buy 99 and sell 100, a buy order fills 100.
            double defaultPrice = viewModel.mOrderDirect == 1
                    ? quoteData.getSellPrice() : quoteData.getBuyPrice();
            String strPrice = EsDataApi.formatPrice(mContract.getCommodity(), defaultPrice);
            binding.esOrderWithStopOrderPriceTv.setText(strPrice);

            // Only empty stop fields are derived from the new price, so stop values already
            // entered or derived are kept.
            if (TextUtils.isEmpty(binding.esOrderWithStopOrderStopLoss.getEditText())) {
                updateLoss();
            }
            if (TextUtils.isEmpty(binding.esOrderWithStopOrderStopProfit.getEditText())) {
                updateProfit();
            }
        }
    }

    /**
     * Closing the dialog clears focus from the contract row. Picking a contract prefers the real
     * contract and falls back to a plain lookup by number. If neither lookup finds one, or the
     * contract check fails, the current contract stays.
     */
    private void showFavoriteDialog() {
        EsTradeSelectFavoriteDialog dialog = new EsTradeSelectFavoriteDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.esActivityAddOrderWithStopContract.getRoot().clearFocus();
            }
        });
        dialog.setOnListener(new EsTradeSelectFavoriteRVAdapter.OnListener() {
            @Override
            public void onSelect(String contractNo) {
                Contract contract = EsDataApi.getRealContract(contractNo);
                if (contract == null) {
                    contract = EsDataApi.getContract(contractNo);
                }
                if (contract != null) {
                    if (!viewModel.contractCheck(contract,true)) {
                        return;
                    }

                    if (mContract != null) {
                        EsDataApi.unSubQuote(mContract.getContractNo());
                    }
                    mContract = contract;
                    // Resetting the flag lets the new contract's first quote fill the order price
                    // even when price link is off.
                    mDefaultValueSet = false;
                    setContract();
                }
            }
        });
        dialog.show();
    }

    /**
     * Only when the confirmation setting equals 2 does a dialog show the order and wait for
     * confirm. Otherwise the order is inserted at once. Either way the success toast appears only
     * when insertOrder returns zero or more.
     */
    private void showConfirmDialog(final CheckOrder order) {
        if (EsSettingApi.getTradeModifyConfirmation() == 2) {
            final EsAddOrderWithStopConfirmDialog dialog = new EsAddOrderWithStopConfirmDialog(this);

            dialog.setTitle(getString(R.string.es_trade_stop_loss_order_confirmation))
                    .setConfirm(getString(R.string.es_save)).setCancel(getString(R.string.es_cancel))

                    .setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            if (viewModel.insertOrder(order) >= 0) {
                                ToastHelper.showOnBlueBg(getString(R.string.es_trade_order_check_out_success));
                            }
                            EsLog.i("[EsAddOrderWithStopConfirmDialog showConfirmDialog onConfirm !]", order.toString());
                            return;
                        }

                        @Override
                        public void onCancel() {
                            EsLog.i("[EsAddOrderWithStopConfirmDialog showConfirmDialog onCancel !]", order.toString());
                            return;
                        }
                    });
            dialog.setOrderData(order, viewModel);
            dialog.show();
        } else {
            if (viewModel.insertOrder(order) >= 0) {
                ToastHelper.showOnBlueBg(getString(R.string.es_trade_order_check_out_success));
            }
            EsLog.i("[EsAddOrderWithStopConfirmDialog showConfirmDialog onConfirm !]", order.toString());
        }
    }

    @SuppressLint("DefaultLocale")
    private void showWarnText(int code, final CheckOrder order) {
        String title = getString( R.string.es_login_password_notice);
        String content = "";

        switch (code) {
            case EsAddOrderWithStopViewModel.ORDER_WARN_NOT_MINIMUM_PRICE:
                content = getString(R.string.es_trade_not_minimum_price_continue) +
                        getString(R.string.es_activity_tatic_order_open_position);
                break;

            case EsAddOrderWithStopViewModel.ORDER_WARN_NO_STOP_LOSS:
                content = getString(R.string.es_trade_no_set_stop_loss_if_continue);
                break;

            default:
                break;
        }

        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(this);
        dialog.setTitle(title);
        dialog.addContent(content);
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                showConfirmDialog(order);
            }

            @Override
            public void onCancel() {
                return;
            }
        });
        dialog.show();
    }

    private void showErrorText(int code) {
    //nothing to do
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Only action 32 events for the current contract are handled. The flag is set after
        // updateQuote, so the first such quote still fills the price and later ones do so only
        // while link is on.
        if (event.getAction() == 32) {
            String contractNo = event.getContractNo();
            if (mContract != null && contractNo.equals(mContract.getContractNo())) {
                updateQuote();
                mDefaultValueSet = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EsEventMessage message) {
        int action = message.getAction();
        Object data = message.getData();
        switch (action) {
            // Action 57 carries the new contract as its data. As in the favorites path, the old
            // subscription is dropped and the price default is reset. A null payload leaves
            // mContract null, and setContract then returns without updating anything.
            case 57:
                if (mContract != null) {
                    EsDataApi.unSubQuote(mContract.getContractNo());
                }
                mContract = (Contract) data;
                mDefaultValueSet = false;
                setContract();
                break;
            default:
                break;
        }
    }
}
