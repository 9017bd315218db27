/*
 * Builds the screen that adds a stop-loss, take-profit or break-even conditional order for one
 * contract position, or modifies an existing one. initData loads the position (from an OrderData
 * when modifying, from intent extras otherwise) into the view model, then builds the toolbar,
 * contract and quote subscription, validity slider, field values and keyboards in that order. The
 * three type buttons set mOrderType (1 loss, 2 profit, 3 break-even) and refill the trigger and
 * order price fields, while text watchers keep the floating profit figures current. Submitting
 * checks the fields, builds a CheckOrder, runs the view model's strict and warning checks, then
 * confirms and inserts. EventBus quote and contract events refresh the shown last price.
 */
package com.zenbenia.ui.trade.order.stop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.databinding.EsActivityStopLossProfitOrderAddBinding;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsTradeExceedPriceParamsActivity;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.activity.EsRiskActivity;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.EsWebDialog;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsStopOrderConfirmDialog;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules open the screen by route string rather
 * than by class reference.
 */
@Route(path = "/strategy/positionStopLossPanelActivity")
public class EsAddStopLPOrderActivity extends EsBaseModelActivity<EsActivityStopLossProfitOrderAddBinding,
        EsAddStopLPOrderViewModel> {

    /**
     * Log tag; used when viewParamsCheck finds no contract.
     */
    private final String TAG = EsAddStopLPOrderActivity.class.getSimpleName();

    /**
     * Quantity keyboard returned by the quantity field's setKeyboard in initKeyboard; its tip text
     * is reset on every touch of the field.
     */
    protected EsIntegerKeyboardWindow mQtyKeyboard;
    /**
     * Taken from the modified order's OrderData or from the "contractNo" extra, then resolved to
     * mContract by initContract.
     */
    private String mContractNo;
    private Contract mContract;
    /**
     * Created on the first strict-check error and reused afterwards, so only one error dialog
     * instance ever exists for this screen.
     */
    private EsOneButtonTipDialog mErrorDialog;
    /**
     * Recomputed by getOrderPriceString and checkKeyboardStatus from the UI price-type id through
     * isOrderPriceExceed.
     */
    private boolean mIsOrderPriceExceed;
    private boolean mDefaultValueSet = false;
    /**
     * True while a price keyboard window is open; addConditionOrderClick ignores taps during that
     * time so a half-entered price is not submitted.
     */
    private boolean mPriceKeyBoardShow;
    /**
     * UI-level price-type id, -1 until setDefaultOrderPrice derives it from the view model's data
     * price type; the price keyboard can later replace it. The value 7 is handled as a market
     * price when labelling and when pricing the order.
     */
    private int mOrderPriceTypeUI = -1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_activity_stop_loss_profit_order_add;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The risk disclosure appears until the user confirms it once: confirming sets bit 0x2 of
        // the stored flag so later visits skip it, while cancelling leaves the bit clear and
        // closes this screen.
        if ((EsSPHelper.getDisclaimerShowFlag() & 0x2) == 0) {
            String url;
            // Colour style 1 selects the light-theme page; every other value falls back to the
            // dark-theme page.
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                //白主题
                url = "file:///android_asset/html/risk_disclosure_white.html";
            } else {
                url = "file:///android_asset/html/risk_disclosure_black.html";
            }
            EsWebDialog dialog = new EsWebDialog(this,
                    getString(R.string.es_login_activity_risk_disclosure), url);
            dialog.setListener(new EsWebDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    EsSPHelper.setDisclaimerShowFlag(
                            EsSPHelper.getDisclaimerShowFlag() | 0x2);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.showWithDelay();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Drops every quote subscription, not only the one made in setContract.
        EsDataApi.unSubAllQuote();
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without a logged-in user the login screen is started and this one finishes.
        if (!EsTradeOrderInsertUtil.checkUserLogin()) {
            EsUIApi.startLoginActivity();
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();

        // When "modifyCondition" is true, an OrderData under "orderData" is required, since its
        // fields are read directly below.
        viewModel.mIsChangeOrder = intent.getBooleanExtra("modifyCondition", false);
        viewModel.mChangeOrderData = (OrderData) intent.getSerializableExtra("orderData");

        if (viewModel.mIsChangeOrder) {
            mContractNo = viewModel.mChangeOrderData.getContractNo();
            Contract contract = EsDataApi.getContract(mContractNo);
            // 改单时，从OrderData对象中获得开仓方向，因为条件单中方向与开仓方向是反的，这里要转一次
            viewModel.mOriginalOrderDirect = viewModel.mChangeOrderData.getDirect() == 'B' ? 'S' : 'B';
            viewModel.mOriginalOrderHedge = viewModel.mChangeOrderData.getHedge();
            // The modified order keeps its own quantity rather than the position's.
            viewModel.mOrderQty = viewModel.mChangeOrderData.getOrderQty().longValue();
            // 开仓价格，用于计算行情浮盈、触发浮点等
            viewModel.mOpenPrice = EsTradeUtil.getPositionOpenPrice(contract,
                    viewModel.mOriginalOrderDirect, viewModel.mOriginalOrderHedge);
        } else {
            mContractNo = intent.getStringExtra("contractNo");
            Contract contract = EsDataApi.getContract(mContractNo);
            // Missing extras default to direction 'B' and hedge 'T'.
            viewModel.mOriginalOrderDirect = intent.getCharExtra("direct", 'B');
            viewModel.mOriginalOrderHedge = intent.getCharExtra("hedge", 'T');
            // With the lots setting at 2 the per-commodity default quantity wins over the "qty"
            // extra; it needs a resolved contract, otherwise the extra is used.
            if (EsSettingApi.getTradeLotsWhenCLickPosition() == 2 &&
                    contract != null) {
                viewModel.mOrderQty = EsSettingApi.getCommodityNumByNo(contract.getCommodity().getCommodityNo());
            } else {
                viewModel.mOrderQty = intent.getLongExtra("qty", 0);
            }
            // The open price stays a string here and is parsed with formatOrderPrice wherever
            // arithmetic needs it.
            viewModel.mOpenPrice = intent.getStringExtra("openPrice");
        }

        // Order matters: initContract must set mContract before initViewValue, whose type clicks
        // read it, and initSlideButton sets the validity type the view model later uses.
        initToolbar();

        initContract();

        initSlideButton();

        initViewValue();

        initKeyboard();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    private void initToolbar() {
        // Title is a "modify" or "add" prefix followed by the common suffix text.
        binding.esActivityAddStopOrderToolbar.setTitle((viewModel.mIsChangeOrder
                ? getString(R.string.es_stop_loss_open_adapter_modify_order)
                : getString(R.string.es_add_to)) + getString(R.string.es_trade_gain_loss_doc));
        binding.esActivityAddStopOrderToolbar.setLeftIcons(R.string.es_icon_toolbar_back);
        binding.esActivityAddStopOrderToolbar.setRightIcons(new int[]{R.string.es_icon_add_condition_list});
        binding.esActivityAddStopOrderToolbar.setToolbarClickListener(id -> {
            if (id == R.id.toolbar_left_first) {
                finish();
            } else if (id == R.id.toolbar_right_first) {
                EsUIApi.startEsStrategyStopActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so the tip reflects settings changed in the exceed-price screen
        // that its link opens.
        initTips();
    }

    private void initTips() {
        if (mContract == null) {
            return;
        }
        // Both strings are formatted into the tip message and later located inside it by search to
        // place colour spans.
        String type = EsSettingHelper.getTipExceedStr(this);
        String value = String.valueOf(EsSettingApi.getCommodityPoint(mContract.getCommodity().getCommodityNo()));
        String tipText = getString(R.string.es_stop_lp_order_message, type, value);
        ForegroundColorSpan mainRedSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan lightBlueSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan boldBlueSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.es_theme_color_text_quote_blue));
        SpannableStringBuilder ellipsizeTips = new SpannableStringBuilder();
        ellipsizeTips.append(tipText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(EsAddStopLPOrderActivity.this,
                        EsTradeExceedPriceParamsActivity.class));
            }
        };

        // 处理"对价超排队价设置"，并增加点击事件
        int index = tipText.indexOf(type);
        ellipsizeTips.setSpan(mainRedSpan, index, index + type.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The value search starts after the type text, so a matching number inside the type label
        // is not coloured by mistake.
        index = tipText.indexOf(value, index + type.length());
        ellipsizeTips.setSpan(lightBlueSpan, index, index + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The clickable word is the English literal when language setting is 3, otherwise the
        // default literal; lastIndexOf picks its final occurrence in the message.
        String modifyName = "修改";
        int langIndex = 2;
        if (EsSettingApi.getSystemSettingLanguage() == 3) {
            langIndex = 3;
        }
        if (langIndex == 3) {
            modifyName = "modified";
        }
        index = tipText.lastIndexOf(modifyName);
        // The same range gets both the click handler and the blue colour so the link looks
        // tappable.
        ellipsizeTips.setSpan(clickableSpan, index, index + modifyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ellipsizeTips.setSpan(boldBlueSpan, index, index + modifyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.esStopLossProfitTips.setText(ellipsizeTips);
        // A ClickableSpan only receives taps once the TextView uses LinkMovementMethod.
        binding.esStopLossProfitTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initContract() {
        // Resolved again from the number; setContract is shared with the contract-change event so
        // both paths subscribe and refresh identically.
        mContract = EsDataApi.getContract(mContractNo);
        setContract();
    }

    private void setContract() {
        if (mContract == null) {
            return;
        }
        // Hands the contract to the view model, subscribes to its quotes, then shows the current
        // last price immediately instead of waiting for the first quote event.
        viewModel.setContract(mContract);

        EsDataApi.subQuote(mContract.getContractNo());

        updateQuote();
    }

    private void initSlideButton() {
        if (viewModel.mIsChangeOrder) {
            // A modified order with valid type '4' maps to type 1, any other to 2; new orders use
            // the stored default. The slider index is mValidType - 1 and a selection writes
            // position + 1 back, so types stay 1-based.
            viewModel.setValidType(viewModel.mChangeOrderData.getValidType() == '4' ? 1 : 2);
        } else {
            viewModel.setValidType(EsSPHelper.getConditionalOrderDefaultValidType());
        }
        ArrayList<EsClickWidgetBean> widgetBeans = new ArrayList<>();
        widgetBeans.add(new EsClickWidgetBean(getString(R.string.es_setting_trade_draw_line_current_day), true));
        widgetBeans.add(new EsClickWidgetBean(getString(R.string.es_setting_trade_draw_line_long_term), true));
        // 有效期类型对应的初始选中位置（当日单还是直到撤单）
        int initIndex = viewModel.mValidType - 1;
        binding.esStopOrderAddValid.setData(widgetBeans, initIndex,
                position -> viewModel.setValidType(position + 1));
    }


    /**
     * 设置View的值（合约，方向，开仓价，手数）、选择单选框、输入框输入监听
     */
    private void initViewValue() {
        if (mContract == null) {
            return;
        }
        // 合约
        binding.esStopLpContract.setText(mContract.getContractName());

        // 开仓价
        binding.esStopLpPositionPrice.setText(viewModel.mOpenPrice);

        // 方向
        binding.esStopLpDirect.setText(EstarFieldTransformation.Direct2LongShortString(this,
                        viewModel.mOriginalOrderDirect));

        // 手数输入框
        binding.esStopOrderQtyTv.setHintText(getString(R.string.es_strategy_amount));
        // Shows the quantity chosen in initData; refreshDiff and viewParamsCheck read the field
        // text, not the view model.
        binding.esStopOrderQtyTv.setEditText(String.valueOf(viewModel.mOrderQty));

        // 单选框选择 止损、止盈、保本
        // 初始化改单选择的条件单类型
        if (viewModel.mIsChangeOrder) {
            // Strategy types map onto the three buttons: 'L'/'O' select stop loss, 'F'/'U' select
            // stop loss and then toggle the stop mode, 'P'/'S' select take profit, anything else
            // break-even. The handlers get null so their modify-mode guard, which only blocks real
            // taps, lets these calls through.
            char strategyType = viewModel.mChangeOrderData.getStrategyType();
            switch (strategyType) {
                case 'L':
                case 'O':
                    stopLossClick(null);
                    break;
                case 'F':
                case 'U':
                    stopLossClick(null);
                    stopModeClick(null);
                    break;
                case 'P':
                case 'S':
                    stopProfitClick(null);
                    break;
                default:
                    breakClick(null);
                    break;
            }
            // Runs after the selection because it greys buttons according to the mOrderType just
            // chosen.
            setButtonGray();
        } else { // 新建时默认选择止损
            stopLossClick(null);
        }

        // 平仓按钮文字改变
        String direct = viewModel.mOriginalOrderDirect == 'B'
                ? (mContract.isForeignContract() ?
                getString(R.string.es_activity_account_detail_sell_out) :
                getString(R.string.es_position_stop_loss_sell_cover))
                : (mContract.isForeignContract() ?
                getString(R.string.es_activity_account_detail_buy_into) :
                getString(R.string.es_position_stop_loss_buy_cover));
        binding.esStopOrderDirectTv.setText(direct);

        // 条件单协议
        String iconText;
        if (EsSPHelper.getStopOrderAgreementChecked() == 1) { // 1同意  2未同意
            iconText = getString(R.string.es_icon_keyboard_check);
        } else {
            iconText = getString(R.string.es_icon_keyboard_uncheck);
        }
        binding.esStopOrderAgreementIcon.setText(iconText);
        binding.esStopOrderAgreementIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read back from the icon glyph itself, then flipped and
                // persisted as 1 or 2.
                if (getString(R.string.es_icon_keyboard_check).equals(binding.esStopOrderAgreementIcon
                        .getText().toString())) {
                    binding.esStopOrderAgreementIcon.setText(getString(R.string.es_icon_keyboard_uncheck));
                    EsSPHelper.setStopOrderAgreementChecked(2);
                } else {
                    binding.esStopOrderAgreementIcon.setText(getString(R.string.es_icon_keyboard_check));
                    EsSPHelper.setStopOrderAgreementChecked(1);
                }
            }
        });

        // 触发点位价格输入框
        binding.esStopOrderTriggerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any trigger edit, typed or set by code, recomputes the floating profit and
                // percentage.
                refreshDiff();
            }
        });
        binding.esStopOrderQtyTv.getEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Quantity edits also refresh the figures because the profit amount scales with
                // quantity.
                refreshDiff();
            }
        });
    }

    /**
     * 改单时，灰色止损、止盈、保本切换
     */
    private void setButtonGray() {
        // In modify mode the type cannot change, so the frame and the two unselected buttons are
        // greyed while the selected one keeps its look.
        binding.esStopTypeLl.setBackground(EsSkinEngine.getInstance()
                .getDrawable(R.drawable.es_bg_corners_radius_view_with_stroke_2_gray));
        if (viewModel.mOrderType == 1) {
            binding.esStopProfitOrder.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_hint_color));
            binding.esStopBreakOrder.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_hint_color));
            binding.esStopProfitOrder.setBackground(null);
            binding.esStopBreakOrder.setBackground(null);
        } else if (viewModel.mOrderType == 2) {
            binding.esStopLossOrder.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_hint_color));
            binding.esStopBreakOrder.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_hint_color));
            binding.esStopLossOrder.setBackground(null);
            binding.esStopBreakOrder.setBackground(null);
        } else {
            binding.esStopLossOrder.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_hint_color));
            binding.esStopProfitOrder.setTextColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_hint_color));
            binding.esStopLossOrder.setBackground(null);
            binding.esStopProfitOrder.setBackground(null);
        }
    }

    /**
     * @return 用于显示的委托价格输入框文本
     */
    private String getOrderPriceString() {
        // A data price type of 'm' on a contract without market orders is converted to the
        // contract's substitute UI type, mapped back to a data type, and the user is told by
        // toast.
        if (viewModel.mOrderPriceType == 'm'
                && !mContract.isMarketPriceAvailable()) { // 行情类型为市价，但是合约不支持市价单，将该合约对应的行情类型改为不支持市价单的另一种行情
            mOrderPriceTypeUI = EsSettingHelper.transMarketPrice(mContract);
            viewModel.mOrderPriceType = EsTradeUtil.transUIPriceType(mOrderPriceTypeUI);
            ToastHelper.showOnBlueBg(getString(R.string.es_trade_mmarket_price_convert_to)
                    + EsSettingHelper.transMarketPriceStr(this, mContract));
        }
        // Exceed types show a fixed label and reset the price-over from the stop-loss helper with
        // argument 3; otherwise UI type 7 shows the market label and other types show the name of
        // the data price type.
        mIsOrderPriceExceed = isOrderPriceExceed(mOrderPriceTypeUI);
        if (mIsOrderPriceExceed) {
            viewModel.mOrderPriceOver = EsConditionalUtil.getStopLossOrderPriceOver(mContract, 3);
            return getString(R.string.es_util_activity_default_price_type_choosing_item_exceed_price);
        } else {
            return mOrderPriceTypeUI == 7 ?
                    getString(R.string.es_util_activity_default_price_type_choosing_item_market_price)
                    : EstarFieldTransformation.apiPriceTypeToStr(this, viewModel.mOrderPriceType);
        }
    }

    /**
     * 设置委托价格输入框的文本，配置默认的委托价格类型
     */
    private void setDefaultOrderPrice() {
        // Modifying restores price type and price-over from the order; a type 'A' order shows its
        // actual formatted price, other types show the label text.
        if (viewModel.mIsChangeOrder) {
            viewModel.mOrderPriceType = viewModel.mChangeOrderData.getOrderPriceType();
            viewModel.mOrderPriceOver = viewModel.mChangeOrderData.getOrderPriceOver();
            mOrderPriceTypeUI = EsTradeUtil.transDataPriceType(viewModel.mOrderPriceType, viewModel.mOrderPriceOver);
            // 对指定价改单
            if (viewModel.mOrderPriceType == 'A') {
                binding.esStopOrderPriceTv.setText(
                        EsDataApi.formatPrice(mContract.getCommodity(), viewModel.mChangeOrderData.getOrderPrice(),
                                false));
            } else {
                binding.esStopOrderPriceTv.setText(getOrderPriceString());
            }
        } else {
            int price;
            // New stop-loss and break-even orders take the stop-loss price setting, take-profit
            // orders the stop-profit setting; it is turned into a data price type and price-over,
            // then into the UI id.
            if (viewModel.mOrderType == 1 || viewModel.mOrderType == 3) {
                price = EsSettingApi.getTradeStopLossPrice(mContract);
            } else {
                price = EsSettingApi.getTradeStopProfitPrice(mContract);
            }
            viewModel.mOrderPriceType = EsConditionalUtil.getStopLossOrderPriceType(price);
            viewModel.mOrderPriceOver = EsConditionalUtil.getStopLossOrderPriceOver(mContract, price);
            mOrderPriceTypeUI = EsTradeUtil.transDataPriceType(viewModel.mOrderPriceType, viewModel.mOrderPriceOver);
            binding.esStopOrderPriceTv.setText(getOrderPriceString());
        }
    }

    /**
     * 隐藏或者显示触发浮点、触发比例
     *
     * @param isShow true:显示  false：隐藏
     */
    private void showPriceDiff(boolean isShow) {
        // INVISIBLE rather than GONE keeps the layout from shifting when the figures are hidden.
        if (isShow) {
            binding.esTriggeredPriceDiff.setVisibility(View.VISIBLE);
            binding.esTriggeredPricePercent.setVisibility(View.VISIBLE);
        } else {
            binding.esTriggeredPriceDiff.setVisibility(View.INVISIBLE);
            binding.esTriggeredPricePercent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 值的刷新，触发浮点、触发比例
     */
    private void refreshDiff() {
        // Float = trigger - open, negated for shorts, so a loss is negative either way; amount =
        // qty * float * trade dot and percent = float / open. Example long, open 3500, trigger
        // 3480, qty 2, trade dot 10: float -20, amount "-400.00", percent "-0.57%". The text
        // colour follows the sign of the float.
        String triggerPriceStr = binding.esStopOrderTriggerPrice.getText().toString().trim();
        String qtyStr = binding.esStopOrderQtyTv.getEditText();
        // An empty quantity counts as 0, giving an amount of 0.00 while the percentage still
        // shows.
        int qty = TextUtils.isEmpty(qtyStr) ? 0 : Integer.parseInt(qtyStr);
        double openPrice = EsDataApi.formatOrderPrice(mContract, viewModel.mOpenPrice);
        double triggerPrice = EsDataApi.formatOrderPrice(mContract, triggerPriceStr);
        double floatPoint = triggerPrice - openPrice;
        if (viewModel.mOriginalOrderDirect == 'S') {
            floatPoint = -floatPoint;
        }
        double pointPercent = floatPoint / openPrice;
        String pointStr = String.format(Locale.getDefault(), "%.2f",
                qty * floatPoint * mContract.getCommodity().getTradeDot());
        String pointPercentStr = String.format(Locale.getDefault(), "%.2f%%",
                pointPercent * 100);

        binding.esTriggeredPriceDiff.setText(pointStr);
        binding.esTriggeredPricePercent.setText(pointPercentStr);
        int textColor = EsQuoteUtil.getQuoteTextColor(floatPoint);
        binding.esTriggeredPriceDiff.setTextColor(EsSkinEngine.getInstance().getColor(textColor));
        binding.esTriggeredPricePercent.setTextColor(EsSkinEngine.getInstance().getColor(textColor));
    }

    /**
     * A non-null view means a real tap, which modify mode ignores; the null calls from
     * initViewValue pass. Selecting stop loss resets the policy to 1, the fixed-price mode.
     */
    public void stopLossClick(View view) {
        if (view != null && viewModel.mIsChangeOrder) {
            return;
        }

        viewModel.mOrderType = 1;
        viewModel.mStopLossPolicy = 1;

        binding.esStopLossOrder.setSelected(true);
        binding.esStopProfitOrder.setSelected(false);
        binding.esStopBreakOrder.setSelected(false);

        binding.esStopOrderMode.setTextView(getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss));
        binding.esStopOrderMode.setTriangleVisible();
        // Refills the trigger from the stop-loss point setting, then the order price, then shows
        // and recomputes the diff figures.
        setTriggeredValue(true);
        setDefaultOrderPrice();
        showPriceDiff(true);
        refreshDiff();
        String addBtnText = viewModel.mIsChangeOrder
                ? getString(R.string.es_stop_loss_open_adapter_modify_order) +
                getString(R.string.es_position_stop_loss_stop_loss)
                : getString(R.string.es_add_to) + getString(R.string.es_position_stop_loss_stop_loss);
        binding.esStopOrderAddButtonAdd.setText(addBtnText);
    }

    public void stopProfitClick(View view) {
        if (view != null && viewModel.mIsChangeOrder) {
            return;
        }

        // Leaves mStopLossPolicy untouched; setTriggeredValue checks mOrderType 2 first, so the
        // trigger is always a price here.
        viewModel.mOrderType = 2;

        binding.esStopLossOrder.setSelected(false);
        binding.esStopProfitOrder.setSelected(true);
        binding.esStopBreakOrder.setSelected(false);


        binding.esStopOrderMode.setTextView(getString(R.string.es_position_stop_loss_stop_profit_price));
        binding.esStopOrderMode.setTriangleGone();
        setTriggeredValue(false);
        setDefaultOrderPrice();
        showPriceDiff(true);
        refreshDiff();
        String addBtnText = viewModel.mIsChangeOrder
                ? getString(R.string.es_stop_loss_open_adapter_modify_order) +
                getString(R.string.es_position_stop_loss_stop_profit)
                : getString(R.string.es_add_to) + getString(R.string.es_position_stop_loss_stop_profit);
        binding.esStopOrderAddButtonAdd.setText(addBtnText);
    }

    public void breakClick(View view) {
        if (view != null && viewModel.mIsChangeOrder) {
            return;
        }

        viewModel.mOrderType = 3;

        binding.esStopLossOrder.setSelected(false);
        binding.esStopProfitOrder.setSelected(false);
        binding.esStopBreakOrder.setSelected(true);

        binding.esStopOrderMode.setTextView(getString(R.string.es_activity_trade_table_title_setting_profit_priceDiff));
        binding.esStopOrderMode.setTriangleGone();
        // Break-even uses the profit point count but, being neither fixed stop loss nor profit,
        // the field receives the point distance, so no price diff is shown or recomputed.
        setTriggeredValue(false);
        setDefaultOrderPrice();
        showPriceDiff(false);
        if (viewModel.mIsChangeOrder) {
            String addBtnText = getString(R.string.es_stop_loss_open_adapter_modify_order) +
                    getString(R.string.es_position_stop_loss_break_even);
            binding.esStopOrderAddButtonAdd.setText(addBtnText);
        } else {
            binding.esStopOrderAddButtonAdd.setText(getString(R.string.es_position_stop_loss_add_break_even));
        }
    }

    public void stopModeClick(View view) {
        // Only stop-loss orders have a mode; the view model flips mStopLossPolicy and the field,
        // diffs and trigger follow it.
        if (viewModel.mOrderType != 1) {
            return;
        }
        viewModel.stopModeClick();

        if (viewModel.mStopLossPolicy == 1) {
            binding.esStopOrderMode.setTextView(getString(R.string.es_position_stop_loss_stop_loss_price));
            showPriceDiff(true);
        } else {
            binding.esStopOrderMode.setTextView(getString(R.string.es_setting_trade_stop_loss_dynamic));
            showPriceDiff(false);
        }
        setTriggeredValue(true);
    }

    /**
     * 设置触发点位的值
     */
    private void setTriggeredValue(boolean isStopLoss) {
        if (mContract == null) {
            return;
        }
        // Modifying keeps the order's stop price; break-even shows it as a distance from the open
        // price, e.g. open 3500 and stop 3505 give 5. The settings-based values below are skipped.
        if (viewModel.mIsChangeOrder) {
            double insertValue;
            if (viewModel.mOrderType == 3) {
                insertValue = viewModel.mChangeOrderData.getStopPrice();
                insertValue = Math.abs(insertValue -
                        EsDataApi.formatOrderPrice(mContract, viewModel.mOpenPrice));
                binding.esStopOrderTriggerPrice.setText(
                        EsDataApi.formatPrice(mContract.getCommodity(), insertValue));
            } else {
                insertValue = viewModel.mChangeOrderData.getStopPrice();
                binding.esStopOrderTriggerPrice.setText(
                        EsDataApi.formatPrice(mContract.getCommodity(), insertValue));
            }
            return;
        }

        new QuoteBetData(mContract);
        // 格式化开仓价，保证后续运算的精度
        double openPrice = EsDataApi.formatOrderPrice(mContract, viewModel.mOpenPrice);
        //一跳的大小
        double theSmallestVariation = mContract.getCommodity().getTickPrice();
        //点数浮点
        double triggerPoint;
        //触发点位
        double triggerPrice;

        // Distance = configured points * tick. Example tick 1, 10 stop-loss points, open 3500: a
        // long stops at 3490 and a short at 3510; profit targets go the opposite way.
        if (isStopLoss) {
            triggerPoint = EsSettingApi.getStopLossPoint
                    (mContract.getCommodity().getCommodityNo()) * theSmallestVariation;
            triggerPrice = viewModel.mOriginalOrderDirect == 'B' ?
                    openPrice - triggerPoint : openPrice + triggerPoint;
        } else {
            triggerPoint = EsSettingApi.getStopProfitPoint
                    (mContract.getCommodity().getCommodityNo()) * theSmallestVariation;
            triggerPrice = viewModel.mOriginalOrderDirect == 'B' ?
                    openPrice + triggerPoint : openPrice - triggerPoint;
        }


        // Fixed stop loss and take profit put the absolute trigger price in the field; dynamic
        // stop loss and break-even put the point distance instead.
        if ((viewModel.mOrderType == 1 &&
                viewModel.mStopLossPolicy == 1)
                || viewModel.mOrderType == 2) {
            binding.esStopOrderTriggerPrice.setText(
                    EsDataApi.formatPrice(mContract.getCommodity(), triggerPrice));
        } else {
            binding.esStopOrderTriggerPrice.setText(
                    EsDataApi.formatPrice(mContract.getCommodity(), triggerPoint));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initKeyboard() {

        // setKeyboard returns the generic window, cast to the integer keyboard class requested;
        // deleting all digits leaves 0.
        mQtyKeyboard = (EsIntegerKeyboardWindow) binding.esStopOrderQtyTv.setKeyboard(this,
                EsIntegerKeyboardWindow.class);
        mQtyKeyboard.setDeleteDefaultNumber(0);
        mQtyKeyboard.setOnDismissListener(() -> {
        });

        binding.esStopOrderQtyTv.setEditTouch((v, event) -> {
            // Masking drops the pointer index so only the gesture type is compared.
            final int touchAction = event.getAction() & MotionEvent.ACTION_MASK;
            if (touchAction == MotionEvent.ACTION_DOWN) {
                // The tip shows the closable position for this direction and hedge; foreign
                // contracts open the keyboard with an empty tip.
                long amount = EsTradeUtil.getValidPosition(mContract,
                        viewModel.mOriginalOrderDirect, viewModel.mOriginalOrderHedge);
                if (mContract.isForeignContract()) {
                    mQtyKeyboard.setTipText("");
                    mQtyKeyboard.showWindow();
                    return false;
                }
                if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                    mQtyKeyboard.setTipText(Html.fromHtml(String.format(getString(R.string.es_position_use_keyboard_tip), String.valueOf((int) amount))));
                } else {
                    mQtyKeyboard.setTipText(Html.fromHtml(String.format(getString(R.string.es_position_use_keyboard_tip_night), String.valueOf((int) amount))));
                }
                mQtyKeyboard.showWindow();
            }
            // Returning false lets the field still handle the touch for focus and cursor.
            return false;
        });
        binding.esStopOrderTriggerPrice.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                // The trigger field gets the plain numeric keyboard, the order price field the one
                // with special price keys.
                showPriceKeyboard(true, binding.esStopOrderTriggerPrice);
            }
            return false;
        });
        binding.esStopOrderPriceTv.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                showPriceKeyboard(false, binding.esStopOrderPriceTv);
            }
            return false;
        });
    }

    /**
     * A new window is built on each touch and bound to the touched field and the current UI price
     * type.
     */
    private void showPriceKeyboard(boolean isSimple, EditText triggerPriceTv) {
        mPriceKeyBoardShow = true;
        // 'N'：纯数字键盘  'P'：带特殊价格的键盘
        char type = isSimple ? 'N' : 'P';
        EsDotKeyboardWindow keyboardWindow = new EsDotKeyboardWindow(this, triggerPriceTv, type);
        keyboardWindow.setContract(mContract, mOrderPriceTypeUI);
        keyboardWindow.setShouldCover(true);
        // Negative input is blocked only when the trigger holds a distance: dynamic stop loss
        // (type 1, policy 2) or break-even.
        keyboardWindow.setNumberOnlyPositive(
                isSimple && (viewModel.mOrderType == 1
                        && viewModel.mStopLossPolicy == 2
                        || viewModel.mOrderType == 3));
        keyboardWindow.showWindow();
        keyboardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                triggerPriceTv.setSelected(false);
                // Only the order-price keyboard changes the price type, so only it reads the
                // chosen special price on dismiss; both clear the busy flag.
                if (!isSimple) {
                    mOrderPriceTypeUI = keyboardWindow.getSpecialPriceId();
                    checkKeyboardStatus();

                }
                mPriceKeyBoardShow = false;
            }
        });

        keyboardWindow.setPriceListener(new EsDotKeyboardView.OnSpecialPriceListener() {
            @Override
            public void onClickSpecialPrice(int specialPriceType) {
                // A special price tap applies at once, before the window closes.
                mOrderPriceTypeUI = specialPriceType;
                checkKeyboardStatus();
            }

            @Override
            public void onClickCommand(char command) {
            }
        });

    }

    private void checkKeyboardStatus() {
        // Labels UI type 4 as the counter price and the exceed ids as the exceed price; any other
        // id leaves the field text unchanged.
        mIsOrderPriceExceed = isOrderPriceExceed(mOrderPriceTypeUI);
        int priceTypeUI = mOrderPriceTypeUI;

        if (priceTypeUI == 4) {
            binding.esStopOrderPriceTv.setText(getString(R.string.es_activity_stop_loss_counter_price));
        }
        if (priceTypeUI == 18 || priceTypeUI == 16 || priceTypeUI == 17 || priceTypeUI == 6) {
            binding.esStopOrderPriceTv.setText(getString(R.string.es_activity_stop_loss_exceed_price));
        }

        int tradeExceedBenchmarPrice;
        // For exceed types the benchmark setting picks the id (2 gives 17, 3 gives 16, 1 gives 18)
        // before mapping to a data type, so the stored type follows the setting rather than the
        // key pressed.
        if (mIsOrderPriceExceed) {
            tradeExceedBenchmarPrice = EsSettingApi.getTradeExceedBenchmarkPrice();
            if (tradeExceedBenchmarPrice == 2) {
                priceTypeUI = 17;
            } else if (tradeExceedBenchmarPrice == 3) {
                priceTypeUI = 16;
            } else if (tradeExceedBenchmarPrice == 1) {
                priceTypeUI = 18;
            }
        }
        viewModel.mOrderPriceType = EsTradeUtil.transUIPriceType(priceTypeUI);
        // UI type 7 is stored as data type 'A'; getCheckOrder computes its actual price from the
        // quote.
        if (priceTypeUI == 7) {
            viewModel.mOrderPriceType = 'A';
        }
        if (mIsOrderPriceExceed) {
            // Price-over = commodity points * tick, e.g. 3 points with tick 0.5 give 1.5;
            // non-exceed types reset it to 0.
            viewModel.mOrderPriceOver =
                    EsSettingApi.getCommodityPoint(mContract.getCommodity().getCommodityNo()) *
                            mContract.getCommodity().getTickPrice();
        } else {
            viewModel.mOrderPriceOver = 0;
        }
    }

    /**
     * Submission: field checks, CheckOrder build, trading-state gate, strict check, warning check,
     * confirmation and insert; an open price keyboard blocks it all.
     */
    public void addConditionOrderClick(View view) {
        if (mPriceKeyBoardShow) {
            return;
        }

        if (!viewParamsCheck()) {
            return;
        }

        CheckOrder checkOrder = getCheckOrder();

        if (EsTradeOrderInsertUtil.tradeStateCheck(this, mContract)) {
            int ret = viewModel.checkOrderStrict(checkOrder);
            // A nonzero strict code stops the order outright; a nonzero warning code lets the user
            // continue through showWarnText.
            if (ret != 0) {
                showErrorText(ret);
                return;
            }

            ret = viewModel.checkOrderWarn(checkOrder);
            if (ret != 0) {
                showWarnText(ret, checkOrder);
                return;
            }

            showConfirmDialog(checkOrder);
        }
    }

    public void agreementClick(View view) {
        Intent intent = new Intent(this, EsRiskActivity.class);
        startActivity(intent);
    }

    /**
     * Rejects a missing contract, an empty or zero quantity, and empty trigger or order price
     * text, each with its own toast.
     */
    private boolean viewParamsCheck() {
        if (mContract == null) {
            EsLog.e(TAG, "mContract = null!");
            return false;
        }

        String strQty = binding.esStopOrderQtyTv.getEditText();
        if (TextUtils.isEmpty(strQty) || Long.parseLong(strQty) == 0) {
            ToastHelper.showOnBlueBg(getString(R.string.es_option_strategy_input_hand));
            return false;
        }

        String point = binding.esStopOrderTriggerPrice.getText().toString().trim();
        if (TextUtils.isEmpty(point)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_trigger_price_not_set));
            return false;
        }

        String orderPrice = binding.esStopOrderPriceTv.getText().toString().trim();
        if (TextUtils.isEmpty(orderPrice)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_order_price_not_set));
            return false;
        }
        return true;
    }

    /**
     * Copies field text into the view model; getCheckOrder calls this first so judgeOrderType and
     * getStopPrice read the current entries.
     */
    private void saveViewParams() {
        viewModel.mPoint = binding.esStopOrderTriggerPrice.getText().toString().trim();
        viewModel.mOrderPrice = binding.esStopOrderPriceTv.getText().toString().trim();
        viewModel.mOrderQty = Long.parseLong(binding.esStopOrderQtyTv.getEditText());
    }

    private CheckOrder getCheckOrder() {
        saveViewParams();
        char stopOrderType = viewModel.judgeOrderType();
        double point = viewModel.getStopPrice();

        double orderPrice = 0;
        String strPrice = viewModel.mOrderPrice;
        if (!TextUtils.isEmpty(strPrice)) {

            // For the UI market type the price comes from a fresh quote on the closing side,
            // opposite the opening direction: 'B' positions price at 'S'.
            if (mOrderPriceTypeUI == 7) {
                QuoteBetData quote = new QuoteBetData(mContract);
                char direction = viewModel.mOriginalOrderDirect;
                double mOrderPrice = EsSettingHelper.transMarketPriceDouble(mContract,
                        direction == 'B' ? 'S' : 'B', quote);
                orderPrice = mOrderPrice;
            } else {
                // Any other type parses the field text as a price for this contract.
                orderPrice = EsDataApi.formatOrderPrice(mContract, strPrice);
            }
        }
        CheckOrder checkOrder = new CheckOrder();
        checkOrder.setStopPriceType(stopOrderType);
        checkOrder.setStopPrice(point);
        checkOrder.setOrderQty(viewModel.mOrderQty);
        checkOrder.setOrderPrice(orderPrice);
        checkOrder.setOrderPriceType(viewModel.mOrderPriceType);
        checkOrder.setOrderPriceOver(viewModel.mOrderPriceOver);
        // Only informs the user; the CheckOrder keeps type 'm'.
        if (checkOrder.getOrderPriceType() == 'm'
                && !mContract.isMarketPriceAvailable()) {
            ToastHelper.showOnBlueBg(getString(R.string.es_trade_mmarket_price_convert_to) +
                    EsSettingHelper.transMarketPriceStr(this, mContract));
        }
        return checkOrder;
    }

    public void updateQuote() {
        if (mContract == null) {
            return;
        }
        // A new QuoteBetData reads the contract's latest quote; the last price is coloured by its
        // up or down move under the configured calculation method.
        QuoteBetData quoteBetData = new QuoteBetData(mContract);
        binding.esStopLpLastPrice.setText(quoteBetData.getLastPriceString());

        double lastPriceUpOrDown = quoteBetData.priceUpOrDown(EsQuoteUtil.getPriceCalculateMethod(
                EsAddStopLPOrderActivity.this, mContract));
        int colorResId = EsQuoteUtil.getQuoteTextColor(lastPriceUpOrDown);
        binding.esStopLpLastPrice.setTextColor(EsSkinEngine.getInstance().getColor(colorResId));
    }

    /**
     * 弹框确认
     */
    private void showConfirmDialog(final CheckOrder checkOrder) {
        // Confirmation setting 2 shows a dialog with the order details; any other value inserts at
        // once. A non-negative order id closes the screen, a negative one keeps it open for
        // correction.
        if (EsSettingApi.getTradeModifyConfirmation() == 2) {
            EsStopOrderConfirmDialog confirmDialog = new EsStopOrderConfirmDialog(this);
            confirmDialog.setTitle(getString(R.string.es_setting_trade_order_confirmation))
                    .setConfirm(getString(R.string.es_save))
                    .setCancel(getString(R.string.es_cancel))
                    .setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            int orderId = viewModel.insertOrder(checkOrder);
                            if (orderId >= 0) {
                                finish();
                            }
                            EsLog.i("[EsStopOrderConfirmDialog showConfirmDialog onConfirm !]",
                                    checkOrder.toString());
                        }

                        @Override
                        public void onCancel() {
                            EsLog.i("[EsStopOrderConfirmDialog showConfirmDialog onCancel !]",
                                    checkOrder.toString());
                        }
                    });
            confirmDialog.setOrderData(checkOrder, viewModel);
            confirmDialog.show();
        } else {
            int orderId = viewModel.insertOrder(checkOrder);
            if (orderId >= 0) {
                finish();
            }
            EsLog.i("[EsStopOrderConfirmDialog showConfirmDialog onConfirm !]",
                    checkOrder.toString());
        }
    }

    private void showErrorText(int errorId) {
        String tipTitle = "";
        String tipContent = "";
        // Only the agreement error has text; other codes leave title and content empty.
        if (errorId == EsAddStopLPOrderViewModel.STOP_ERROR_CHECK_AGREEMENT) {
            tipTitle = getString(R.string.es_strategy_title_tips);
            tipContent = getString(R.string.es_please_read_and_agree_condition_risk_sheet);
        }

        if (mErrorDialog == null) {
            mErrorDialog = new EsOneButtonTipDialog(this);
            mErrorDialog.setTitle(tipTitle);
            mErrorDialog.addContent(tipContent);
            mErrorDialog.setCancelable(false);
        }

        // The single dialog is shown only if not already visible, then given the current title and
        // content.
        if (!mErrorDialog.isShowing()) {
            mErrorDialog.show();
        }

        mErrorDialog.setTitle(tipTitle);
        mErrorDialog.addContent(tipContent);
    }

    @SuppressLint("DefaultLocale")
    private void showWarnText(int warnId, final CheckOrder checkOrder) {
        // Each known warning code selects its message; the not-enough-position case formats the
        // closable quantity into it, and unknown codes leave it empty.
        String tipTitle = getString(R.string.es_login_password_notice);
        String tipContent = "";
        switch (warnId) {
            case EsAddStopLPOrderViewModel.STOP_WARN_NO_POSITION:
                tipContent = getString(R.string.es_trade_no_position_in_contract_if_continue);
                break;
            case EsAddStopLPOrderViewModel.STOP_WARN_POSITION_NOT_ENOUGH:
                long position = EsTradeUtil.getValidPosition(mContract,
                        viewModel.mOriginalOrderDirect, viewModel.mOriginalOrderHedge);
                tipContent = String.format(getString(R.string.es_trade_position_is_greater_if_continue), position);
                break;
            case EsAddStopLPOrderViewModel.STOP_WARN_PRICE_EQUAL_TRIGGER:
                tipContent = getString(R.string.es_trade_price_equal_trigger_if_continue);
                break;
            case EsAddStopLPOrderViewModel.STOP_WARN_NOT_MINIMUM_PRICE:
                tipContent = getString(R.string.es_trade_not_minimum_price_continue);
                break;
            default:
                break;
        }
        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(this);
        dialog.setTitle(tipTitle);
        dialog.addContent(tipContent);
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                // Continuing a warning goes on to the normal confirmation path, which may show a
                // second dialog.
                showConfirmDialog(checkOrder);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Runs on the main thread; action 32 for the shown contract refreshes the last-price
        // display.
        if (event.getAction() == 32) {
            String contractNo = event.getContractNo();
            if (mContract != null && contractNo.equals(mContract.getContractNo())) {
                updateQuote();
                mDefaultValueSet = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EsEventMessage event) {
        int action = event.getAction();
        Object object = event.getData();
        // Action 57 carries a Contract that replaces the current one and is resubscribed; the
        // field values set by initViewValue are not rebuilt.
        if (action == 57) {
            mContract = (Contract) object;
            setContract();
        }
    }

    /**
     * UI ids 6, 16, 17 and 18 are the ones this screen handles as exceed prices.
     */
    private boolean isOrderPriceExceed(int priceType) {
        return priceType == 6 || priceType == 17 || priceType == 16 || priceType == 18;
    }
}
