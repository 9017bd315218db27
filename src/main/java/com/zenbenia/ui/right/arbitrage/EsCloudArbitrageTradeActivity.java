/*
 * Drives the order screen for a cloud arbitrage spread of up to four legs, A to D, used both to
 * place a new order and to modify an existing one. initPreData reads the launching screen from the
 * "Source" extra, loads the contract or the order into the view model and subscribes to its
 * quotes. initWidget then builds the keyboards and leg rows, and initViewObservable repaints each
 * row when its LiveData changes. All edited values live in the view model, and integer edit keys
 * route each input field to the matching setter. Pressing order runs setOrder, which validates,
 * optionally confirms and then calls setTradeOrder to submit or modify.
 */
package com.zenbenia.ui.right.arbitrage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.CloudArbitrageInsertOrder;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.BR;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.option.EsOpenCount;
import com.zenbenia.ui.databinding.EsCloudArbitrageTradeActivityBindingImpl;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsAddPriceParamsSettingActivity;
import com.zenbenia.ui.setting.trade.EsTradeExceedPriceParamsActivity;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.utils.EsCalculateUtil;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.EsCloudArbitrageTradeSettingDialog;
import com.zenbenia.ui.widget.dialog.EsWebDialog;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCloudArbitrageTradeConfirmDialog;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;
import com.zenbenia.ui.widget.popup.arbitrage.EsCloudArbitragePriceTypePop;
import com.zenbenia.ui.widget.popup.arbitrage.EsCloudArbitrageTimeTypeChoosePop;
import com.zenbenia.ui.widget.textview.EsTriangleTextView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 云套利下单
 * </p>
 */
public class EsCloudArbitrageTradeActivity extends EsBaseModelActivity<EsCloudArbitrageTradeActivityBindingImpl, EsCloudTradeViewModel>{

    /**
     * Tag for the debug log lines written when submitting or modifying an order returns a negative
     * code.
     */
    private static final String TAG = "EsCloudArbitrageTradeActivity";
    /**
     * 手数编辑栏关键值
     */
    private static final int TRADE_HAND_AMOUNT_EDIT_KEY = 0;
    /**
     * Keys 1 to 4 select the hand-amount field of legs A to D, and key 0 is the single shared hand
     * field. setHandAmount, setQtyKeyboardTip and setPriceTypeListener all switch on these values,
     * so every key must stay distinct.
     */
    private static final int TRADE_HAND_AMOUNT_EDIT_KEY_A = 1;
    private static final int TRADE_HAND_AMOUNT_EDIT_KEY_B = 2;
    private static final int TRADE_HAND_AMOUNT_EDIT_KEY_C = 3;
    private static final int TRADE_HAND_AMOUNT_EDIT_KEY_D = 4;

    /**
     * 追价跳数编辑栏关键值
     */
    private static final int TRADE_CHASE_TICK_EDIT_KEY_A = 5;
    /**
     * Chase-tick keys share setHandAmount's switch with the hand keys, so they must not overlap 0
     * to 4. setQtyKeyboardTip has no case for them, so its default branch clears the margin tip
     * while a chase-tick field is edited.
     */
    private static final int TRADE_CHASE_TICK_EDIT_KEY_B = 6;
    private static final int TRADE_CHASE_TICK_EDIT_KEY_C = 7;
    private static final int TRADE_CHASE_TICK_EDIT_KEY_D = 8;

    /**
     * 数量键盘
     */
    private EsIntegerKeyboardWindow mQtyKeyboard;
    /**
     * 价格键盘
     */
    private EsDotKeyboardWindow mPriceKeyboard;

    /**
     * 优先腿类型选择
     */
    private EsCloudArbitrageTimeTypeChoosePop mTimeTypePop;

    /**
     * 套利报价类型
     */
    private EsCloudArbitragePriceTypePop mPriceTypePop;


    /**
     * 套利交易设置对话框
     */
    private EsCloudArbitrageTradeSettingDialog mSettingDialog;

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_cloud_arbitrage_trade_activity;
    }

    /**
     * The keyboards are created before initView because the touch listeners that initView installs
     * call methods on mQtyKeyboard and mPriceKeyboard without null checks.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        initKeyboard();
        // Full screen is set here, before the leg rows are built.
        hideBar();
        initView();
    }

    /**
     * Chooses between new-order mode and modify mode from the "Source" extra, then fills the view
     * model so that initView has a contract to show.
     */
    @Override
    protected void initPreData() {
        super.initPreData();

        // A null or unrecognised source falls through both branches below, which leaves the view
        // model without a contract and makes initView do nothing.
        String source = getIntent().getStringExtra("Source");
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when this instance is not already registered; onDestroy unregisters it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // These three sources open the screen from a contract number to place a new order; the
        // list source further down opens an existing order for modification.
        if(source != null && (source.equals("EsCloudArbitrageActivity") || source.equals("klineActivity") || source.equals("EsChosenFragment"))){
            String contractNo = getIntent().getStringExtra("contractNo");
            // With no contract number nothing is loaded, so no quote subscription is made and
            // onDestroy's null check skips unsubscribing.
            if(TextUtils.isEmpty(contractNo)) return;
            Contract contract = EsDataApi.getContract(contractNo);
            CloudArbitrageContract contractData;
            // A plain arbitrage contract is converted by the view model; any other contract must
            // already be a CloudArbitrageContract for the cast to succeed.
            if(contract.isArbitrageContract()){
                contractData = viewModel.ArbitrageToCloudArbitrageContract(contract);
            } else{
                contractData = (CloudArbitrageContract) contract;
            }

            // The contract is stored before subscribing, so quoteEvent can match pushed quotes
            // against viewModel.getContract().
            viewModel.setContract(contractData);
            EsDataApi.subQuote(contract.getContractNo());
            viewModel.setChangeOrder(false);
            // The log entry needs the account's company and user numbers, so it is skipped when no
            // account is set.
            if(viewModel.account != null){
                EsTradeLogUtil.writeTradeLog(viewModel.account.getCompanyNo(),
                        viewModel.account.getUserNo(),
                        1601,
                        "点击【套利下单】");
            }
        } else if (source != null && source.equals("EsCloudArbitrageListActivity")) {
            // Modify mode: setOrder loads the order by its id, and the next line reads the
            // contract back from the view model to subscribe to its quotes.
            viewModel.setChangeOrder(true);
            String orderId = getIntent().getStringExtra("OrderId");
            viewModel.setOrder(orderId);
            EsDataApi.subQuote(viewModel.getContract().getContractNo());
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTips();
    }

    /**
     * Undoes initPreData: it unregisters from EventBus and unsubscribes the same contract number
     * that was subscribed, if any contract was loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(viewModel.getContract() != null){
            EsDataApi.unSubQuote(viewModel.getContract().getContractNo());
        }
    }

    /**
     * Every per-leg observer first checks that its leg exists, because initItemA to initItemD hide
     * the rows of missing legs and leave their controls unconfigured.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // There is one overall direction; refreshTradeDirectView derives each leg's displayed side
        // from it.
        viewModel.mTradeDirection.observe(this, direction -> refreshTradeDirectView((char) direction));
        // Offset observers only change the label text; the open/close toggle itself is wired in
        // initItemA to initItemD.
        viewModel.mTradeOffsetA.observe(this, offset -> {
            if(viewModel.getContract().getContractA() != null){
                refreshOffsetView(binding.esCloudArbitrageTradeItemA.esItemTradeOffset, offset);
            }
        });
        viewModel.mTradeOffsetB.observe(this, offset -> {
            if(viewModel.getContract().getContractB() != null){
                refreshOffsetView(binding.esCloudArbitrageTradeItemB.esItemTradeOffset, offset);
            }
        });
        viewModel.mTradeOffsetC.observe(this, offset -> {
            if(viewModel.getContract().getContractC() != null){
                refreshOffsetView(binding.esCloudArbitrageTradeItemC.esItemTradeOffset, offset);
            }
        });
        viewModel.mTradeOffsetD.observe(this, offset -> {
            if(viewModel.getContract().getContractD() != null){
                refreshOffsetView(binding.esCloudArbitrageTradeItemD.esItemTradeOffset, offset);
            }
        });
        // Add-order (chase) switch for leg A: the icon shows checked or unchecked, and the
        // chase-tick field is enabled only while the switch is on.
        viewModel.mIsAddOrderA.observe(this, addOrder -> {
            if(viewModel.getContract().getContractA() == null) return;

            binding.esCloudArbitrageTradeItemA.esItemAddOrder.setText(getString(addOrder ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck));
            // While it is on, the chase-tick field gets the normal text color and the editable
            // input background.
            if(addOrder){
                EsSkinEngine.getInstance().setTextColor(binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick, R.color.es_theme_color_text_main_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick, R.drawable.es_trade_login_input_bg_selector);
                binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick.setEnabled(true);
            } else {
                EsSkinEngine.getInstance().setTextColor(binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick, R.color.es_theme_color_text_edit_hint_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick, R.drawable.es_bg_corners_radius_view_with_stroke);
                binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick.setEnabled(false);
            }
        });
        // Same add-order handling as leg A, applied to leg B's row.
        viewModel.mIsAddOrderB.observe(this, addOrder -> {
            if(viewModel.getContract().getContractB() == null) return;

            binding.esCloudArbitrageTradeItemB.esItemAddOrder.setText(getString(addOrder ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck));
            if(addOrder){
                EsSkinEngine.getInstance().setTextColor(binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick, R.color.es_theme_color_text_main_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick, R.drawable.es_trade_login_input_bg_selector);
                binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick.setEnabled(true);
            } else {
                EsSkinEngine.getInstance().setTextColor(binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick, R.color.es_theme_color_text_edit_hint_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick, R.drawable.es_bg_corners_radius_view_with_stroke);
                binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick.setEnabled(false);
            }
        });
        // Same add-order handling as leg A, applied to leg C's row.
        viewModel.mIsAddOrderC.observe(this, addOrder -> {
            if(viewModel.getContract().getContractC() == null) return;

            binding.esCloudArbitrageTradeItemC.esItemAddOrder.setText(getString(addOrder ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck));
            if(addOrder){
                EsSkinEngine.getInstance().setTextColor(binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick, R.color.es_theme_color_text_main_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick, R.drawable.es_trade_login_input_bg_selector);
                binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick.setEnabled(true);
            } else {
                EsSkinEngine.getInstance().setTextColor(binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick, R.color.es_theme_color_text_edit_hint_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick, R.drawable.es_bg_corners_radius_view_with_stroke);
                binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick.setEnabled(false);
            }
        });
        // Same add-order handling as leg A, applied to leg D's row.
        viewModel.mIsAddOrderD.observe(this, addOrder -> {
            if(viewModel.getContract().getContractD() == null) return;

            binding.esCloudArbitrageTradeItemD.esItemAddOrder.setText(getString(addOrder ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck));
            if(addOrder){
                EsSkinEngine.getInstance().setTextColor(binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick, R.color.es_theme_color_text_main_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick, R.drawable.es_trade_login_input_bg_selector);
                binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick.setEnabled(true);
            } else {
                EsSkinEngine.getInstance().setTextColor(binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick, R.color.es_theme_color_text_edit_hint_color);
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick, R.drawable.es_bg_corners_radius_view_with_stroke);
                binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick.setEnabled(false);
            }
        });
        // Hedge observers relabel the leg's speculate/hedge button; the toggle between 'T' and 'B'
        // is wired in initItemA to initItemD.
        viewModel.mTradeHedgeA.observe(this, hedge -> {
            if(viewModel.getContract().getContractA() != null){
                refreshHedgeView(binding.esCloudArbitrageTradeItemA.esItemTradeHedge, hedge);
            }
        });
        viewModel.mTradeHedgeB.observe(this, hedge -> {
            if(viewModel.getContract().getContractB() != null){
                refreshHedgeView(binding.esCloudArbitrageTradeItemB.esItemTradeHedge, hedge);
            }
        });
        viewModel.mTradeHedgeC.observe(this, hedge -> {
            if(viewModel.getContract().getContractC() != null){
                refreshHedgeView(binding.esCloudArbitrageTradeItemC.esItemTradeHedge, hedge);
            }
        });
        viewModel.mTradeHedgeD.observe(this, hedge -> {
            if(viewModel.getContract().getContractD() != null) {
                refreshHedgeView(binding.esCloudArbitrageTradeItemD.esItemTradeHedge, hedge);
            }
        });
        // The comparison button shows "<=" when the view model's flag is true and ">=" otherwise.
        viewModel.mIsPriceLower.observe(this, isPriceLower -> binding.esCloudArbitrageTradePriceCompare.setTextView(isPriceLower ? "<=" : ">="));
        // The four option buttons (cancel, long valid, split, time set) share one chosen/unchosen
        // style through refreshChooseView.
        viewModel.mIsCancelOrder.observe(this, isCancel -> refreshChooseView(binding.esCloudArbitrageTradeCancel, isCancel));
        viewModel.mIsLongValid.observe(this, isLongValid -> refreshChooseView(binding.esCloudArbitrageTradeLong, isLongValid));
        viewModel.mIsSplitOrder.observe(this, isSplitOrder -> refreshChooseView(binding.esCloudArbitrageTradeSplit, isSplitOrder));
        viewModel.mIsValidTimeSet.observe(this, isTimeSet -> refreshChooseView(binding.esCloudArbitrageTradeTime, isTimeSet));
    }

    /**
     * 刷新选择栏状态视图
     *
     * @param view 选择栏视图
     * @param isChoose 选中状态
     */
    private void refreshChooseView(TextView view, boolean isChoose){
        // A chosen option gets white text on the red background; an unchosen one gets main-color
        // text on the stroked outline.
        view.setTextColor(isChoose ? EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_white) : EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        view.setBackground(isChoose ? EsSkinEngine.getInstance().getDrawable(R.drawable.es_keyboard_edit_no_click_bg_red) : EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_view_with_stroke));
    }

    /**
     * 刷新交易方向视图
     *
     * @param direction 交易方向
     */
    private void refreshTradeDirectView(char direction){
        // Each leg's side comes from getContractDirect, which combines the overall direction with
        // that leg's own configured direction from the contract. Legs that are absent are skipped
        // because their rows are hidden.
        if(viewModel.getContract().getContractA() != null) refreshDirectView(binding.esCloudArbitrageTradeItemA.esItemTradeDirect, viewModel.getContractDirect(direction, viewModel.getContract().getTradeDirectA()));
        if(viewModel.getContract().getContractB() != null) refreshDirectView(binding.esCloudArbitrageTradeItemB.esItemTradeDirect, viewModel.getContractDirect(direction, viewModel.getContract().getTradeDirectB()));
        if(viewModel.getContract().getContractC() != null) refreshDirectView(binding.esCloudArbitrageTradeItemC.esItemTradeDirect, viewModel.getContractDirect(direction, viewModel.getContract().getTradeDirectC()));
        if(viewModel.getContract().getContractD() != null) refreshDirectView(binding.esCloudArbitrageTradeItemD.esItemTradeDirect, viewModel.getContractDirect(direction, viewModel.getContract().getTradeDirectD()));
    }

    /**
     * 套利下单
     *
     * @param v 视图
     */
    public void setOrder(View v){
        // Builds the order from the view model's current state, then runs three checks in turn:
        // some quantity is set, closing legs have enough position, and the trigger is not already
        // met. Only after these does it call insertTradeOrder.
        CloudArbitrageInsertOrder order = viewModel.createInsertOrder();

        // At least one leg must have a positive quantity; otherwise a one-button tip is shown and
        // nothing is sent.
        if(!checkQty(order)){
            EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(this);
            dialog.addContent(getString(R.string.es_could_arbitrage_contract_qty_tip));
            dialog.show();
            return;
        }

        // A closing leg without enough available position stops the order with a toast.
        if(!checkPositionEnough(order)){
            ToastHelper.showOnBlueBg(getString(R.string.es_could_arbitrage_trade_position_not_enough));
            return;
        }
        // Checks whether the trigger is already met at the latest spread price. Example: condition
        // 'G' with trigger 100 and last price 101 (or 'L' with trigger 100 and last price 99) asks
        // the user first. Only confirming sends the order; cancelling drops it.
        if((order.getTriggerCondition() == 'G' && viewModel.getQuoteBetData().getLastPrice() >= order.getTriggerPrice())
                || (order.getTriggerCondition() == 'L' && viewModel.getQuoteBetData().getLastPrice() <= order.getTriggerPrice())){
            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(this);
            dialog.addContent(getString(R.string.es_trade_price_equal_trigger_if_continue));
            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    insertTradeOrder(order);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else {
            insertTradeOrder(order);
        }
    }

    /**
     * Decides whether a confirmation dialog comes before submitting. Because && binds tighter than
     * ||, the test reads (order-confirm setting is 2 and this is a new order) or (modify-confirm
     * setting is 2 and this is a modification). Example: placing a new order with the order
     * setting at 2 shows the dialog even when the modify setting is 1.
     */
    private void insertTradeOrder(CloudArbitrageInsertOrder order) {
        if(EsSettingApi.getTradeOrderConfirmation() == 2 && !viewModel.isChangeOrder()
                || EsSettingApi.getTradeModifyConfirmation() == 2 && viewModel.isChangeOrder()){
            EsCloudArbitrageTradeConfirmDialog esTradeConfirmDialog = new EsCloudArbitrageTradeConfirmDialog(this);
            esTradeConfirmDialog.setTitle(getString(R.string.es_trade_confirm_dialog_title));
            esTradeConfirmDialog.setConfirm(getString(R.string.es_trade_order));
            esTradeConfirmDialog.setOrderData(order, viewModel.getContract());
            esTradeConfirmDialog.setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    // A log entry is written on confirm and on cancel with different flags; only
                    // confirm goes on to setTradeOrder.
                    EsTradeLogUtil.writeCloudArbitrageTradeLog(EsCloudArbitrageTradeActivity.this, order, viewModel.isChangeOrder(), false, true, true);
                    setTradeOrder(order);
                }

                @Override
                public void onCancel() {
                    EsTradeLogUtil.writeCloudArbitrageTradeLog(EsCloudArbitrageTradeActivity.this, order, viewModel.isChangeOrder(), false, true, false);
                }
            });
            esTradeConfirmDialog.setDialogLandLayout();
            esTradeConfirmDialog.show();
        } else {
            // With confirmation turned off for this mode, the order is sent at once.
            setTradeOrder(order);
        }
    }

    /**
     * 检查是否设置品种数量
     *
     * @param order 下单参数对象
     */
    private boolean checkQty(CloudArbitrageInsertOrder order) {
        // Only the first getValidQty() entries of the quantity array are examined, so values past
        // the used legs are ignored. Example: quantities [0, 2, 0, 0] with 2 valid legs returns
        // true; with 0 valid legs it returns false.
        boolean haveQty = false;
        for(int i=0; i<order.getValidQty(); i++){
            if(order.getOrderQty()[i] > 0){
                haveQty = true;
                break;
            }
        }

        return haveQty;
    }

    /**
     * 检查是否持仓足够
     *
     * @param order 下单参数对象
     */
    private boolean checkPositionEnough(CloudArbitrageInsertOrder order) {
        // Returns true when there is no contract. Otherwise each valid leg is walked by index,
        // which assumes getContractList() is in the same order as the order's per-leg arrays.
        // Foreign legs and legs that are not closing ('C') are not checked.
        CloudArbitrageContract contract = viewModel.getContract();
        if(contract == null) return true;
        for(int i=0; i<order.getValidQty(); i++){
            Contract contractData = contract.getContractList().get(i);
            if(contractData.isForeignContract()) continue;
            if(order.getOffset()[i] == 'C'){
                boolean isEnoughPosition = false;
                String companyNo = viewModel.account.getCompanyNo();
                String userNo = viewModel.account.getUserNo();
                String addrTypeNo = viewModel.account.getAddrTypeNo();
                // 平仓方向与持仓方向相反
                int contractDirect = order.getDirect()[i] == 'B' ? 'S' : 'B';
                // For ZCE contracts the position available under the 'T' and 'B' flags is summed,
                // whatever the leg's own hedge flag; other exchanges query only the leg's hedge
                // flag.
                if(contractData.isZCEContract()){
                    AvailableQty availableTAvailableQty = EsDataApi.getAvailableQty(contractData, (char) contractDirect, 'T', companyNo, userNo, addrTypeNo);
                    AvailableQty availableBAvailableQty = EsDataApi.getAvailableQty(contractData, (char) contractDirect, 'B', companyNo, userNo, addrTypeNo);
                    // If both queries return null, isEnoughPosition stays false and the leg counts
                    // as short of position.
                    if(availableTAvailableQty != null || availableBAvailableQty != null){
                        Integer availableTTotal = availableTAvailableQty != null ? availableTAvailableQty.getAvailable().intValue() : 0;
                        Integer availableBTotal = availableBAvailableQty != null ? availableBAvailableQty.getAvailable().intValue() : 0;
                        // The required amount is the leg quantity times getSOrderQty(). Example:
                        // leg quantity 2 and SOrderQty 3 need 6; available 'T' 4 plus 'B' 1 gives
                        // 5, so the check fails.
                        if((availableTTotal + availableBTotal) >= order.getOrderQty()[i] * order.getSOrderQty()){
                            isEnoughPosition = true;
                        }
                    }
                } else {
                    AvailableQty availableQty = EsDataApi.getAvailableQty(contractData, (char) contractDirect, order.getHedge()[i], companyNo, userNo, addrTypeNo);
                    if(availableQty != null){
                        if(availableQty.getAvailable().longValue() >= order.getOrderQty()[i] * order.getSOrderQty()){
                            isEnoughPosition = true;
                        }
                    }
                }

                // The first leg that is short of position ends the scan with false; later legs are
                // not checked.
                if(!isEnoughPosition) return false;
            }
        }

        return true;
    }

    /**
     * 下单
     *
     * @param order 下单参数对象
     */
    private void setTradeOrder(CloudArbitrageInsertOrder order){
        // In modify mode the order number is taken from the loaded order. A negative return is
        // only logged, and the screen stays open; success shows a toast and closes the screen.
        if(viewModel.isChangeOrder()){
            int ret = EsDataApi.modifyCloudArbitrageOrder(order, viewModel.getOrderData().getSOrderNo());
            if(ret < 0){
                EsLog.d(TAG, "modifyCloudArbitrageOrder fail ret : " + ret);
            } else {
                ToastHelper.showOnBlueBg(getString(R.string.es_could_arbitrage_trade_change_success_tip));
                finish();
            }
        } else {
            // A new order that is accepted is logged but the screen stays open, so the user can
            // place another; a negative return is only logged.
            int ret = EsDataApi.setCloudArbitrageTradeOrder(order);
            if(ret < 0){
                EsLog.d(TAG, "setCloudArbitrageTradeOrder fail ret : " + ret);
            } else {
                EsTradeLogUtil.writeCloudArbitrageTradeLog(this, order, false, true, false, false);
            }
        }
    }

    /**
     * 刷新开平视图
     *
     * @param view 开平视图
     * @param offset 开平
     */
    private void refreshOffsetView(EsTriangleTextView view, char offset){
        // Only 'O' is shown as open; any other value is shown as close.
        view.setTextView(offset == 'O' ? getString(R.string.es_trade_methods_offset_open) : getString(R.string.es_trade_methods_offset_cover));
    }

    /**
     * 刷新投机套保视图
     *
     * @param view 投机套保视图
     * @param hedgeFlag 投机套保
     */
    private void refreshHedgeView(EsTriangleTextView view, char hedgeFlag){

        // Only 'T' is shown as speculate; any other value is shown as hedge.
        view.setTextView(hedgeFlag == 'T' ? getString(R.string.es_could_arbitrage_speculate) : getString(R.string.es_could_arbitrage_hedge));
    }

    /**
     * 价格比较方式点击事件
     *
     * @param v 视图
     */
    public void priceCompareClick(View v){
        // Flips the comparison, and the mIsPriceLower observer relabels the button.
        viewModel.mIsPriceLower.setValue(!viewModel.isPriceLower());
    }

    /**
     * 优先腿类型点击事件
     *
     * @param v 视图
     */
    public void tradeTypeClick(View v){
        // Marks the current priority-leg type in the popup before showing it under the tapped
        // view; the choice comes back through the listener set in initView.
        mTimeTypePop.setChosenPriceType(viewModel.getPriorityLegType());
        mTimeTypePop.showWindow(v);
    }

    /**
     * 刷新买卖方向视图
     *
     * @param view 买卖方向视图
     * @param direct 买卖方向
     */
    private void refreshDirectView(EsTriangleTextView view, char direct){
        // Only 'B' is drawn as buy; any other value is drawn as sell, with the matching up or down
        // background from the color manager.
        if(direct == 'B'){
            view.setBackground(EsUpAndDownColorManager.getInstance().getConditionBackgroundDrawableId(true));
            view.setTextView(getString(R.string.es_trade_methods_direct_buy));
        } else {
            view.setBackground(EsUpAndDownColorManager.getInstance().getConditionBackgroundDrawableId(false));
            view.setTextView(getString(R.string.es_trade_methods_direct_sell));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Without a contract nothing is bound, and mTimeTypePop and mSettingDialog are not
        // created.
        if(viewModel.getContract() == null) return;
        binding.esCloudArbitrageTradeToolbar.setContractCode(viewModel.getContract().getCode());
        binding.esCloudArbitrageTradeToolbar.setContractName(viewModel.getContract().getContractName());
        // The toolbar's back button closes the screen.
        binding.esCloudArbitrageTradeToolbar.setToolbarClickListener(new EsCloudTradeToolBar.ToolbarClickListener() {
            @Override
            public void onBackClick() {
                EsCloudArbitrageTradeActivity.this.finish();
            }
        });

        // Each initItem call either configures its leg row or hides it when that leg is absent.
        initItemA();
        initItemB();
        initItemC();
        initItemD();

        refreshTradeDirectView(viewModel.getTradeDirection());
        binding.esCloudArbitrageTradeFormal.setText(viewModel.getContract().getFormula());
        // A touch on the price field hides the quantity keyboard so only one keyboard is visible,
        // then opens the price keyboard. Returning false leaves the touch for the EditText's own
        // handling.
        binding.esCloudArbitrageTradePrice.setOnTouchListener((v, event) -> {
            if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN){
                if(mQtyKeyboard != null && mQtyKeyboard.isShowing()){
                    mQtyKeyboard.hideWindow();
                }
                if(!mPriceKeyboard.isShowing()){
                    mPriceKeyboard.setShouldCover(true);
                    mPriceKeyboard.showWindow();
                }
            }
            return false;
        });

        // Picking a priority leg stores the type and then resets the add-order switches through
        // cancelPriorityLegAddOrder.
        mTimeTypePop = new EsCloudArbitrageTimeTypeChoosePop(this, viewModel.getContract());
        mTimeTypePop.setListener(new EsCloudArbitrageTimeTypeChoosePop.OnClickTextItem() {
            @Override
            public void onClickItem(char type) {
                viewModel.setPriorityLegType(type);
                cancelPriorityLegAddOrder(type);
                binding.esItemTradePriorityLeg.setTextView(EsCouldArbitrageUtil.getPriorityLegTypeStr(EsCloudArbitrageTradeActivity.this, type));
                // Type '0' is also what initSettingDialog treats as "no priority leg"; with it the
                // cancel option is forced off and hidden. INVISIBLE keeps its space in the layout.
                if(type == '0'){
                    viewModel.mIsCancelOrder.setValue(false);
                    binding.esCloudArbitrageTradeCancel.setVisibility(View.INVISIBLE);
                } else {
                    binding.esCloudArbitrageTradeCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.esItemTradePriorityLeg.setTextView(EsCouldArbitrageUtil.getPriorityLegTypeStr(this, viewModel.getPriorityLegType()));

        /** 手数输入 */
        binding.esCloudArbitrageTradeHand.setText(String.valueOf(viewModel.getHandAmount()));
        // Key 0 routes this field to viewModel.setHandAmount and makes setEditListener turn a
        // final "0" into "1" when the keyboard closes.
        setEditListener(binding.esCloudArbitrageTradeHand, TRADE_HAND_AMOUNT_EDIT_KEY);
        setHandEditTextChangeListener(binding.esCloudArbitrageTradeHand, TRADE_HAND_AMOUNT_EDIT_KEY);
        // The settings dialog is created here, so settingClick only works once initView has run
        // with a contract.
        initSettingDialog();

        showDisclaimerDialog();

        // The four option buttons are painted from the view model's current values here, when the
        // screen is built.
        refreshChooseView(binding.esCloudArbitrageTradeCancel, viewModel.isCancelOrder());
        refreshChooseView(binding.esCloudArbitrageTradeLong, viewModel.isLongValid());
        refreshChooseView(binding.esCloudArbitrageTradeSplit, viewModel.isSplitOrder());
        refreshChooseView(binding.esCloudArbitrageTradeTime, viewModel.isValidTimeSet());

        // Same visibility rule for the cancel option as in the priority-leg listener, applied to
        // the initial type.
        if(viewModel.getPriorityLegType() == '0'){
            binding.esCloudArbitrageTradeCancel.setVisibility(View.INVISIBLE);
        } else {
            binding.esCloudArbitrageTradeCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 套利设置优先腿追单切换时取消原先腿的追单状态
     *
     * @param type 套利优先腿
     */
    private void cancelPriorityLegAddOrder(char type) {
        // First restores every leg's add-order flag to the contract's default, then clears the
        // flag of the leg picked as priority: '1' to '4' map to A to D. Example: type '2' with B's
        // default true turns B off and keeps A, C and D at their defaults. Any other type,
        // including '0', leaves the defaults in place.
        viewModel.mIsAddOrderA.setValue(viewModel.getContract().isAddOrderA());
        viewModel.mIsAddOrderB.setValue(viewModel.getContract().isAddOrderB());
        viewModel.mIsAddOrderC.setValue(viewModel.getContract().isAddOrderC());
        viewModel.mIsAddOrderD.setValue(viewModel.getContract().isAddOrderD());
        switch (type){
            case '1':
                if(viewModel.isAddOrderA()) viewModel.mIsAddOrderA.setValue(false);
                break;
            case '2':
                if(viewModel.isAddOrderB()) viewModel.mIsAddOrderB.setValue(false);
                break;
            case '3':
                if(viewModel.isAddOrderC()) viewModel.mIsAddOrderC.setValue(false);
                break;
            case '4':
                if(viewModel.isAddOrderD()) viewModel.mIsAddOrderD.setValue(false);
                break;
        }
    }

    /**
     * 显示风险声明
     */
    private void showDisclaimerDialog() {
        // The risk disclosure is shown only while the stored flag is 1. Confirming stores 2, so
        // the dialog does not appear on later visits; cancelling closes this screen. The asset
        // page depends on the color style, where style 1 gets the white page.
        if(EsSPHelper.getCloudArbitrageDisclaimerShow() == 1){
            final String url;
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                url = "file:///android_asset/html/risk_disclosure_white.html";
            } else {
                url = "file:///android_asset/html/risk_disclosure_black.html";
            }
            EsWebDialog esWebDialog = new EsWebDialog(this, getString(R.string.es_login_activity_risk_disclosure), url);
            esWebDialog.setListener(new EsWebDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    EsSPHelper.setCloudArbitrageDisclaimerShow(2);
                    esWebDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    esWebDialog.dismiss();
                    finish();
                }
            });
            esWebDialog.showWithDelay();
            esWebDialog.setLandscape();
        }
    }

    /**
     * Builds leg A's row: title, direction, offset, hand amount, price type, add-order switch,
     * chase tick and hedge. Taps on any leg's direction call the same view-model method, and the
     * mTradeDirection observer repaints every leg from that single direction.
     */
    private void initItemA() {
        if(viewModel.getContract().getContractA() != null){
            String name = getString(R.string.es_price_warn_dialog_contract_name) + "A: " + viewModel.getContract().getContractA().getContractName();
            binding.esCloudArbitrageTradeItemA.esItemTitle.setText(name);
            binding.esCloudArbitrageTradeItemA.esItemTradeDirect.setTextColor(R.color.es_theme_color_text_main_white);
            binding.esCloudArbitrageTradeItemA.esItemTradeDirect.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);
            binding.esCloudArbitrageTradeItemA.esItemTradeDirect.setOnClickListener(v -> viewModel.resetTradeDirection());

            // Foreign legs have no offset button, matching checkPositionEnough, which skips them.
            if(viewModel.getContract().getContractA().isForeignContract()){
                binding.esCloudArbitrageTradeItemA.esItemTradeOffset.setVisibility(View.GONE);
            } else {
                // Tapping toggles between 'O' and 'C'; the observer updates the label.
                binding.esCloudArbitrageTradeItemA.esItemTradeOffset.setOnClickListener(v -> viewModel.mTradeOffsetA.setValue(viewModel.getTradeOffsetA() == 'O' ? 'C' : 'O'));
                binding.esCloudArbitrageTradeItemA.esItemTradeOffset.setVisibility(View.VISIBLE);
            }

            binding.esCloudArbitrageTradeItemA.esItemHandAmount.setHintText(getString(R.string.es_strategy_amount));
            binding.esCloudArbitrageTradeItemA.esItemHandAmount.setEditText(String.valueOf(viewModel.getHandAmountA()));
            // Key A makes the shared quantity keyboard show leg A's margin tip and sends edits to
            // setHandAmountA.
            setEditListener(binding.esCloudArbitrageTradeItemA.esItemHandAmount.getEdit(), TRADE_HAND_AMOUNT_EDIT_KEY_A);
            setHandEditTextChangeListener(binding.esCloudArbitrageTradeItemA.esItemHandAmount.getEdit(), TRADE_HAND_AMOUNT_EDIT_KEY_A);
            setPriceTypeListener(binding.esCloudArbitrageTradeItemA.esItemPriceTypeRl, TRADE_HAND_AMOUNT_EDIT_KEY_A);

            binding.esCloudArbitrageTradeItemA.esItemAddOrder.setOnClickListener(v -> {
                // While leg A is the priority leg ('1'), its add-order switch can be turned off
                // but not on. Example: priority '1' with the switch off ignores the tap.
                if(viewModel.getPriorityLegType() == '1' && !viewModel.isAddOrderA()) return;

                viewModel.mIsAddOrderA.setValue(!viewModel.isAddOrderA());
            });

            setEditListener(binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick, TRADE_CHASE_TICK_EDIT_KEY_A);
            setHandEditTextChangeListener(binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick, TRADE_CHASE_TICK_EDIT_KEY_A);
            // The text is set after the watcher is attached, so this first fill passes through
            // setHandAmount and writes the same value back with setChaseTickA.
            binding.esCloudArbitrageTradeItemA.esItemAddOrderChaseTick.setText(String.valueOf(viewModel.getChaseTickA()));

            // Tapping toggles between 'T' and 'B'; the observer updates the label.
            binding.esCloudArbitrageTradeItemA.esItemTradeHedge.setOnClickListener(v -> viewModel.mTradeHedgeA.setValue(viewModel.getTradeHedgeA() == 'T' ? 'B' : 'T'));
            binding.esCloudArbitrageTradeItemA.esItemPriceType.setText(EstarFieldTransformation.priceTypeToStr(this, viewModel.getPriceTypeA()));
        } else {
            // The whole row is hidden when leg A is absent, and none of its listeners are
            // attached.
            binding.esCloudArbitrageTradeItemA.esItemLl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds leg B's row the same way as leg A's, using the B keys. The add-order switch cannot be
     * turned on while priority type '2' is selected.
     */
    private void initItemB() {
        if(viewModel.getContract().getContractB() != null){
            String name = getString(R.string.es_price_warn_dialog_contract_name) + "B: " + viewModel.getContract().getContractB().getContractName();
            binding.esCloudArbitrageTradeItemB.esItemTitle.setText(name);
            binding.esCloudArbitrageTradeItemB.esItemTradeDirect.setTextColor(R.color.es_theme_color_text_main_white);
            binding.esCloudArbitrageTradeItemB.esItemTradeDirect.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);
            binding.esCloudArbitrageTradeItemB.esItemTradeDirect.setOnClickListener(v -> viewModel.resetTradeDirection());

            if(viewModel.getContract().getContractB().isForeignContract()){
                binding.esCloudArbitrageTradeItemB.esItemTradeOffset.setVisibility(View.GONE);
            } else {
                binding.esCloudArbitrageTradeItemB.esItemTradeOffset.setOnClickListener(v -> viewModel.mTradeOffsetB.setValue(viewModel.getTradeOffsetB() == 'O' ? 'C' : 'O'));
                binding.esCloudArbitrageTradeItemB.esItemTradeOffset.setVisibility(View.VISIBLE);
            }

            binding.esCloudArbitrageTradeItemB.esItemHandAmount.setHintText(getString(R.string.es_strategy_amount));
            binding.esCloudArbitrageTradeItemB.esItemHandAmount.setEditText(String.valueOf(viewModel.getHandAmountB()));
            setEditListener(binding.esCloudArbitrageTradeItemB.esItemHandAmount.getEdit(), TRADE_HAND_AMOUNT_EDIT_KEY_B);
            setHandEditTextChangeListener(binding.esCloudArbitrageTradeItemB.esItemHandAmount.getEdit(), TRADE_HAND_AMOUNT_EDIT_KEY_B);
            setPriceTypeListener(binding.esCloudArbitrageTradeItemB.esItemPriceTypeRl, TRADE_HAND_AMOUNT_EDIT_KEY_B);

            binding.esCloudArbitrageTradeItemB.esItemAddOrder.setOnClickListener(v -> {
                if(viewModel.getPriorityLegType() == '2' && !viewModel.isAddOrderB()) return;

                viewModel.mIsAddOrderB.setValue(!viewModel.isAddOrderB());
            });

            // Unlike leg A, the chase-tick text is set before the watcher is added, so this first
            // fill does not call setChaseTickB.
            binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick.setText(String.valueOf(viewModel.getChaseTickB()));
            setEditListener(binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick, TRADE_CHASE_TICK_EDIT_KEY_B);
            setHandEditTextChangeListener(binding.esCloudArbitrageTradeItemB.esItemAddOrderChaseTick, TRADE_CHASE_TICK_EDIT_KEY_B);

            binding.esCloudArbitrageTradeItemB.esItemTradeHedge.setOnClickListener(v -> viewModel.mTradeHedgeB.setValue(viewModel.getTradeHedgeB() == 'T' ? 'B' : 'T'));
            binding.esCloudArbitrageTradeItemB.esItemPriceType.setText(EstarFieldTransformation.priceTypeToStr(this, viewModel.getPriceTypeB()));
        } else {
            binding.esCloudArbitrageTradeItemB.esItemLl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds leg C's row the same way as leg A's, using the C keys. The add-order switch cannot be
     * turned on while priority type '3' is selected.
     */
    private void initItemC() {
        if(viewModel.getContract().getContractC() != null){
            String name = getString(R.string.es_price_warn_dialog_contract_name) + "C: " + viewModel.getContract().getContractC().getContractName();
            binding.esCloudArbitrageTradeItemC.esItemTitle.setText(name);
            binding.esCloudArbitrageTradeItemC.esItemTradeDirect.setTextColor(R.color.es_theme_color_text_main_white);
            binding.esCloudArbitrageTradeItemC.esItemTradeDirect.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);
            binding.esCloudArbitrageTradeItemC.esItemTradeDirect.setOnClickListener(v -> viewModel.resetTradeDirection());

            if(viewModel.getContract().getContractC().isForeignContract()){
                binding.esCloudArbitrageTradeItemC.esItemTradeOffset.setVisibility(View.GONE);
            } else {
                binding.esCloudArbitrageTradeItemC.esItemTradeOffset.setOnClickListener(v -> viewModel.mTradeOffsetC.setValue(viewModel.getTradeOffsetC() == 'O' ? 'C' : 'O'));
                binding.esCloudArbitrageTradeItemC.esItemTradeOffset.setVisibility(View.VISIBLE);
            }

            binding.esCloudArbitrageTradeItemC.esItemHandAmount.setHintText(getString(R.string.es_strategy_amount));
            binding.esCloudArbitrageTradeItemC.esItemHandAmount.setEditText(String.valueOf(viewModel.getHandAmountC()));
            setEditListener(binding.esCloudArbitrageTradeItemC.esItemHandAmount.getEdit(), TRADE_HAND_AMOUNT_EDIT_KEY_C);
            setHandEditTextChangeListener(binding.esCloudArbitrageTradeItemC.esItemHandAmount.getEdit(), TRADE_HAND_AMOUNT_EDIT_KEY_C);
            setPriceTypeListener(binding.esCloudArbitrageTradeItemC.esItemPriceTypeRl, TRADE_HAND_AMOUNT_EDIT_KEY_C);

            binding.esCloudArbitrageTradeItemC.esItemAddOrder.setOnClickListener(v -> {
                if(viewModel.getPriorityLegType() == '3' && !viewModel.isAddOrderC()) return;

                viewModel.mIsAddOrderC.setValue(!viewModel.isAddOrderC());
            });

            // The chase-tick text is filled before the watcher is attached, so it does not write
            // back to the view model.
            binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick.setText(String.valueOf(viewModel.getChaseTickC()));
            setEditListener(binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick, TRADE_CHASE_TICK_EDIT_KEY_C);
            setHandEditTextChangeListener(binding.esCloudArbitrageTradeItemC.esItemAddOrderChaseTick, TRADE_CHASE_TICK_EDIT_KEY_C);

            binding.esCloudArbitrageTradeItemC.esItemTradeHedge.setOnClickListener(v -> viewModel.mTradeHedgeC.setValue(viewModel.getTradeHedgeC() == 'T' ? 'B' : 'T'));
            binding.esCloudArbitrageTradeItemC.esItemPriceType.setText(EstarFieldTransformation.priceTypeToStr(this, viewModel.getPriceTypeC()));
        } else {
            binding.esCloudArbitrageTradeItemC.esItemLl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds leg D's row the same way as leg A's, using the D keys. The add-order switch cannot be
     * turned on while priority type '4' is selected.
     */
    private void initItemD() {
        if(viewModel.getContract().getContractD() != null){
            String name = getString(R.string.es_price_warn_dialog_contract_name) + "D: " + viewModel.getContract().getContractD().getContractName();
            binding.esCloudArbitrageTradeItemD.esItemTitle.setText(name);
            binding.esCloudArbitrageTradeItemD.esItemTradeDirect.setTextColor(R.color.es_theme_color_text_main_white);
            binding.esCloudArbitrageTradeItemD.esItemTradeDirect.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);
            binding.esCloudArbitrageTradeItemD.esItemTradeDirect.setOnClickListener(v -> viewModel.resetTradeDirection());

            if(viewModel.getContract().getContractD().isForeignContract()){
                binding.esCloudArbitrageTradeItemD.esItemTradeOffset.setVisibility(View.GONE);
            } else {
                binding.esCloudArbitrageTradeItemD.esItemTradeOffset.setOnClickListener(v -> viewModel.mTradeOffsetD.setValue(viewModel.getTradeOffsetD() == 'O' ? 'C' : 'O'));
                binding.esCloudArbitrageTradeItemD.esItemTradeOffset.setVisibility(View.VISIBLE);
            }

            binding.esCloudArbitrageTradeItemD.esItemHandAmount.setHintText(getString(R.string.es_strategy_amount));
            binding.esCloudArbitrageTradeItemD.esItemHandAmount.setEditText(String.valueOf(viewModel.getHandAmountD()));
            setEditListener(binding.esCloudArbitrageTradeItemD.esItemHandAmount.getEdit(), TRADE_HAND_AMOUNT_EDIT_KEY_D);
            setHandEditTextChangeListener(binding.esCloudArbitrageTradeItemD.esItemHandAmount.getEdit(), TRADE_HAND_AMOUNT_EDIT_KEY_D);
            setPriceTypeListener(binding.esCloudArbitrageTradeItemD.esItemPriceTypeRl, TRADE_HAND_AMOUNT_EDIT_KEY_D);

            binding.esCloudArbitrageTradeItemD.esItemAddOrder.setOnClickListener(v -> {
                if(viewModel.getPriorityLegType() == '4' && !viewModel.isAddOrderD()) return;

                viewModel.mIsAddOrderD.setValue(!viewModel.isAddOrderD());
            });

            // The chase-tick text is filled before the watcher is attached, so it does not write
            // back to the view model.
            binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick.setText(String.valueOf(viewModel.getChaseTickD()));
            setEditListener(binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick, TRADE_CHASE_TICK_EDIT_KEY_D);
            setHandEditTextChangeListener(binding.esCloudArbitrageTradeItemD.esItemAddOrderChaseTick, TRADE_CHASE_TICK_EDIT_KEY_D);

            binding.esCloudArbitrageTradeItemD.esItemTradeHedge.setOnClickListener(v -> viewModel.mTradeHedgeD.setValue(viewModel.getTradeHedgeD() == 'T' ? 'B' : 'T'));
            binding.esCloudArbitrageTradeItemD.esItemPriceType.setText(EstarFieldTransformation.priceTypeToStr(this, viewModel.getPriceTypeD()));
        } else {
            binding.esCloudArbitrageTradeItemD.esItemLl.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏显示，隐藏状态栏
     */
    private void hideBar() {
        // Sets the window's full-screen flag so the status bar is hidden on this screen.
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 初始化键盘控件
     */
    private void initKeyboard() {
        // The quantity keyboard is created by leg A's hand-amount widget but is shared by every
        // integer field; setEditListener retargets it with exchangeEdit on each touch. Leg A's row
        // exists in the layout even when hidden, so this works for any contract.
        mQtyKeyboard = binding.esCloudArbitrageTradeItemA.esItemHandAmount
                .setKeyboard(this, EsIntegerKeyboardWindow.class);
        mQtyKeyboard.setDeleteDefaultNumber(0);
        mQtyKeyboard.setViewLandScape(true);
        // The price keyboard is bound to the spread price field and given the view model's
        // contract as it is at this moment.
        mPriceKeyboard = new EsDotKeyboardWindow(this, binding.esCloudArbitrageTradePrice,
                'N');
        mPriceKeyboard.setShowTransformTip(false);
        mPriceKeyboard.setContract(viewModel.getContract());
        mPriceKeyboard.setViewLandScape(true);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setEditListener(EditText editText, int key) {
        // Only ACTION_DOWN is handled; masking keeps the plain action code. Each touch hides the
        // price keyboard, points the shared quantity keyboard at this field, refreshes its tip and
        // limits, and opens it.
        editText.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (mPriceKeyboard.isShowing()) {
                    mPriceKeyboard.hideWindow();
                }

                mQtyKeyboard .exchangeEdit(editText);
                setQtyKeyboardTip(key);
                mQtyKeyboard.setLowerLimitNumber(0);
                mQtyKeyboard.setDeleteDefaultNumber(0);
                // Because the keyboard is shared, its dismiss listener is replaced on every touch.
                // Only the shared hand field (key 0) turns a final "0" into "1"; other fields
                // install an empty listener so the previous field's correction does not carry
                // over.
                if(key == TRADE_HAND_AMOUNT_EDIT_KEY){
                    mQtyKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if(editText.getText().toString().equals("0")){
                                editText.setText("1");
                            }
                        }
                    });
                } else {
                    mQtyKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                }

                if (!mQtyKeyboard.isShowing()) {
                    mQtyKeyboard.setShouldCover(true);
                    mQtyKeyboard.showWindow();
                }
            }
            // Returning false leaves the touch for the EditText's normal handling, such as focus
            // and cursor placement.
            return false;
        });
    }

    /**
     * 设置数量键盘提示
     *
     * @param key 关键值
     */
    private void setQtyKeyboardTip(int key){
        // Computes the margin tip for the leg behind the key. It uses that leg's contract, its
        // price-type label text, its hedge flag and the fixed price side 'B'. priceType becomes
        // '1' when the leg's price type is 5, and '2' otherwise.
        Contract mContract;
        char hedgeFlag;
        char price;
        char priceType;
        String code;
        switch (key){
            case TRADE_HAND_AMOUNT_EDIT_KEY_A:
                mContract = viewModel.getContract().getContractA();
                code = binding.esCloudArbitrageTradeItemA.esItemPriceType.getText().toString();
                hedgeFlag = viewModel.getTradeHedgeA();
                price = 'B';
                priceType = viewModel.getPriceTypeA() != 5 ? '2' : '1';
                break;
            case TRADE_HAND_AMOUNT_EDIT_KEY_B:
                mContract = viewModel.getContract().getContractB();
                code = binding.esCloudArbitrageTradeItemB.esItemPriceType.getText().toString();
                hedgeFlag = viewModel.getTradeHedgeB();
                price = 'B';
                priceType = viewModel.getPriceTypeB() != 5 ? '2' : '1';
                break;
            case TRADE_HAND_AMOUNT_EDIT_KEY_C:
                mContract = viewModel.getContract().getContractC();
                code = binding.esCloudArbitrageTradeItemC.esItemPriceType.getText().toString();
                hedgeFlag = viewModel.getTradeHedgeC();
                price = 'B';
                priceType = viewModel.getPriceTypeC() != 5 ? '2' : '1';
                break;
            case TRADE_HAND_AMOUNT_EDIT_KEY_D:
                mContract = viewModel.getContract().getContractD();
                code = binding.esCloudArbitrageTradeItemD.esItemPriceType.getText().toString();
                hedgeFlag = viewModel.getTradeHedgeD();
                price = 'B';
                priceType = viewModel.getPriceTypeD() != 5 ? '2' : '1';
                break;
            default:
                // Key 0 and the chase-tick keys 5 to 8 have no per-leg contract, so the tip is
                // cleared.
                mQtyKeyboard.setTipText("");
                return;
        }

        // The keyboard resolves a price from the contract and the label text; the same value is
        // passed as both prices to getOpenQty. The deposit is printed with one decimal, for
        // example 1234.56 becomes "1234.6".
        double openQtyPrice = mQtyKeyboard.getPriceByContract(mContract, code, price);
        EsOpenCount openCount = EsCalculateUtil.getOpenQty(mContract, openQtyPrice, openQtyPrice, hedgeFlag, priceType);
        mQtyKeyboard.setTipText(getString(R.string.es_normal_dot_keyboard_earnest_tip)
                + ": " + String.format(Locale.CHINA, "%.1f", openCount.getDeposit(mContract)));
    }

    /**
     * 手数输入栏输入监听
     *
     * @param editText 输入框
     * @param key      关键值
     */
    private void setHandEditTextChangeListener(EditText editText, int key){
        // Every keystroke is pushed straight into the view model through setHandAmount, so the
        // model never lags behind the field.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as 1 rather than 0. Example: "" gives 1 and "12" gives 12.
                // This applies to chase-tick fields as well.
                long amount = s.toString().isEmpty() ? 1 : Long.parseLong(s.toString());
                setHandAmount(amount, key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 报价类型点击监听
     *
     * @param v 视图
     * @param key 关键值
     */
    private void setPriceTypeListener(View v, int key){
        // Only hand keys 1 to 3 have their own case; every other key falls to leg D, so callers
        // pass only the four leg hand keys.
        v.setOnClickListener(v1 -> {
            switch (key){
                case TRADE_HAND_AMOUNT_EDIT_KEY_A:
                    showPriceTypePop(binding.esCloudArbitrageTradeItemA.esItemPriceType, viewModel.getPriceTypeA());
                    // The popup is shared by all legs, so its selection listener is rebound on
                    // each tap to the leg that was tapped.
                    setPriceTypePopListener(binding.esCloudArbitrageTradeItemA.esItemPriceType, viewModel.mPriceTypeA);
                    break;
                case TRADE_HAND_AMOUNT_EDIT_KEY_B:
                    showPriceTypePop(binding.esCloudArbitrageTradeItemB.esItemPriceType, viewModel.getPriceTypeB());
                    setPriceTypePopListener(binding.esCloudArbitrageTradeItemB.esItemPriceType, viewModel.mPriceTypeB);
                    break;
                case TRADE_HAND_AMOUNT_EDIT_KEY_C:
                    showPriceTypePop(binding.esCloudArbitrageTradeItemC.esItemPriceType, viewModel.getPriceTypeC());
                    setPriceTypePopListener(binding.esCloudArbitrageTradeItemC.esItemPriceType, viewModel.mPriceTypeC);
                    break;
                default:
                    showPriceTypePop(binding.esCloudArbitrageTradeItemD.esItemPriceType, viewModel.getPriceTypeD());
                    setPriceTypePopListener(binding.esCloudArbitrageTradeItemD.esItemPriceType, viewModel.mPriceTypeD);
                    break;
            }
        });
    }

    /**
     * 展示报价类型Pop
     *
     * @param v 锚点视图
     * @param priceType 当前报价类型
     */
    private void showPriceTypePop(TextView v, int priceType){
        // One popup is created on first use and then reused; an open one is dismissed so it can
        // reopen under the new anchor with the new preselected type.
        if(mPriceTypePop == null){
            mPriceTypePop = new EsCloudArbitragePriceTypePop(this);
        }
        if(mPriceTypePop.isShowing()){
            mPriceTypePop.dismiss();
        }

        mPriceTypePop.setChosenPriceType(priceType);
        mPriceTypePop.showWindow(v);
    }

    /**
     * 报价类型Pop点击监听
     *
     * @param textView 展示报价类型文本框
     * @param priceType 报价类型数据
     */
    private void setPriceTypePopListener(TextView textView, MutableLiveData<Integer> priceType){
        // The listener replaces the previous one, so a selection goes to the leg whose row opened
        // the popup last. It writes the view model's LiveData and the visible label.
        mPriceTypePop.setListener(i -> {
            priceType.setValue(i);
            textView.setText(EstarFieldTransformation.priceTypeToStr(this, i));
        });
    }

    /**
     * Copies the current option values, valid time, cancel time and split count into a bean and
     * hands it to the dialog. Changes come back only through the listener set in
     * initSettingDialog.
     */
    public void settingClick(View v){
        EsCloudArbitrageTradeSettingBean bean = new EsCloudArbitrageTradeSettingBean();
        bean.setIsSplitOrder(viewModel.isSplitOrder());
        bean.setIsCancelOrder(viewModel.isCancelOrder());
        bean.setIsLongValid(viewModel.isLongValid());
        bean.setIsValidTimeSet(viewModel.isValidTimeSet());
        bean.setContract(viewModel.getContract());
        bean.setValidTime(viewModel.getValidTime());
        bean.setCancelOrderTime(viewModel.getCancelOrderTime());
        bean.setSplitOrderNum(viewModel.getSplitOrderTime());

        mSettingDialog.setData(bean);

        mSettingDialog.show();
    }

    /**
     * 初始化套利交易设置对话框
     */
    private void initSettingDialog() {
        // The dialog's callback turns the edited bean back into view-model state and saves the
        // cancel time, split count and valid-time text.
        mSettingDialog = new EsCloudArbitrageTradeSettingDialog(this);
        mSettingDialog.setListener(bean -> {
            // There are four slots of start and end times; a slot with no usable range stays 0.
            int[] beginTimeConditions = new int[4];
            int[] endTimeConditions = new int[4];
            
            String validTime = bean.getValidTime();
            boolean isPriorityNone = viewModel.getPriorityLegType() == '0';

            // Colons are removed and the text is split on "#" into ranges. Example:
            // "09:00-11:30#13:30-15:00" gives "0900-1130" and "1330-1500", and each half goes to
            // parseTime. A segment that is empty or that splits into anything other than two parts
            // leaves its slot at 0.
            String[] onlyBeginTimes = validTime.replaceAll(":", "").split("#");
            for(int i=0; i<onlyBeginTimes.length; i++){
                if(!TextUtils.isEmpty(onlyBeginTimes[i])){
                    String[] times = onlyBeginTimes[i].split("-");
                    if(times.length == 2){
                        beginTimeConditions[i] = viewModel.parseTime(times[0]);
                        endTimeConditions[i] = viewModel.parseTime(times[1]);
                    }
                }
            }
            
            // Cancel stays off whenever no priority leg is chosen ('0'), whatever the dialog
            // returned.
            viewModel.mIsCancelOrder.setValue(bean.isCancelOrder() && !isPriorityNone);
            viewModel.mIsSplitOrder.setValue(bean.isSplitOrder());
            viewModel.mIsLongValid.setValue(bean.isLongValid());
            viewModel.mIsValidTimeSet.setValue(bean.isValidTimeSet());
            viewModel.setBeginTimeCondition(beginTimeConditions);
            viewModel.setEndTimeCondition(endTimeConditions);
            viewModel.setSplitOrderNum(bean.getSplitOrderNum());
            viewModel.setCancelOrderTime(bean.getCancelOrderTime());

            // The cancel time and split count are narrowed to int before being saved; the
            // valid-time text is saved unchanged.
            EsSPHelper.setCloudArbitrageTradeCancelTime((int) bean.getCancelOrderTime());
            EsSPHelper.setCloudArbitrageTradeTriggerPart((int) bean.getSplitOrderNum());
            EsSPHelper.setCloudArbitrageTradeEffectTime(bean.getValidTime());
        });
    }

    /**
     * 设置手数
     *
     * @param handAmount 手数
     * @param key        关键值
     */
    private void setHandAmount(long handAmount, int key) {
        // Writes one edited number into the view-model field chosen by the key: keys 1 to 4 set
        // the leg hand amounts and 5 to 8 the chase ticks. Key 0 and any other value fall to the
        // shared hand amount.
        switch (key){
            case TRADE_HAND_AMOUNT_EDIT_KEY_A:
                viewModel.setHandAmountA(handAmount);
                break;
            case TRADE_HAND_AMOUNT_EDIT_KEY_B:
                viewModel.setHandAmountB(handAmount);
                break;
            case TRADE_HAND_AMOUNT_EDIT_KEY_C:
                viewModel.setHandAmountC(handAmount);
                break;
            case TRADE_HAND_AMOUNT_EDIT_KEY_D:
                viewModel.setHandAmountD(handAmount);
                break;
            case TRADE_CHASE_TICK_EDIT_KEY_A:
                viewModel.setChaseTickA(handAmount);
                break;
            case TRADE_CHASE_TICK_EDIT_KEY_B:
                viewModel.setChaseTickB(handAmount);
                break;
            case TRADE_CHASE_TICK_EDIT_KEY_C:
                viewModel.setChaseTickC(handAmount);
                break;
            case TRADE_CHASE_TICK_EDIT_KEY_D:
                viewModel.setChaseTickD(handAmount);
                break;
            default:
                viewModel.setHandAmount(handAmount);
                break;
        }
    }

    /**
     * Builds the clickable tip from the current price-band and add-price settings. It runs from
     * onResume, so returning from either settings screen rebuilds the text with the new values.
     */
    private void setTips(){
        String priceBandStr = EsSettingHelper.getTipExceedStr(this);
        String marketStr = EsSettingHelper.getAddStandardPriceStr(this);
        String numberStr = getString(R.string.es_setting_trade_add_price_params_interval);

        String tipStr = getString(R.string.es_could_arbitrage_trade_tip,
                priceBandStr, marketStr);

        // Three red spans mark the substituted price-band text, the interval label and the market
        // text; two blue spans color the two "modify" links.
        ForegroundColorSpan priceBandColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan numberColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan marketColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan priceBandLinkColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_quote_blue));
        ForegroundColorSpan addOrderSpan = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_quote_blue));
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(tipStr);

        final ClickableSpan addOrderClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(EsCloudArbitrageTradeActivity.this, EsAddPriceParamsSettingActivity.class);
                startActivity(intent);
                // The view model is told that the add-price settings were opened.
                viewModel.setHasChangeAddPrice(true);
            }
        };

        final ClickableSpan priceBandClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(EsCloudArbitrageTradeActivity.this, EsTradeExceedPriceParamsActivity.class);
                startActivity(intent);
                // The view model is told that the exceed-price settings were opened.
                viewModel.setHasChangeExceedPrice(true);
            }
        };

        // The three red parts are searched in order, each starting after the end of the previous
        // match, so they must appear in that order in the template.
        int priceBandStart = tipStr.indexOf(priceBandStr);
        spannable.setSpan(priceBandColorSpan, priceBandStart, priceBandStart + priceBandStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int numberStart = tipStr.indexOf(numberStr, priceBandStart + priceBandStr.length());
        spannable.setSpan(numberColorSpan, numberStart, numberStart + numberStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int marketStart = tipStr.indexOf(marketStr, numberStart + numberStr.length());
        spannable.setSpan(marketColorSpan, marketStart, marketStart + marketStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Language 3 is treated as English: the link word is "modified" with length 8; otherwise
        // it is "修改" with length 2.
        boolean isEnglish = EsSettingApi.getSystemSettingLanguage() == 3;
        int end = tipStr.lastIndexOf("修改");
        int length = isEnglish ? 8 : 2;
        if (isEnglish) {
            end = tipStr.lastIndexOf("modified");
        }
        // The last occurrence of the link word opens the add-price settings.
        spannable.setSpan(addOrderClickSpan, end, end + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(addOrderSpan, end, end + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Searching from one character before the last match finds the previous occurrence.
        // Example: with the word at 40 and 80, position 80 links to add-price settings and 40 to
        // exceed-price settings.
        int searchFrom = end - 1;
        end = tipStr.lastIndexOf("修改", searchFrom);
        if (isEnglish) {
            end = tipStr.lastIndexOf("modified", searchFrom);
        }
        spannable.setSpan(priceBandClickSpan, end, end + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(priceBandLinkColorSpan, end, end + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.esCloudArbitrageTradeTip.setText(spannable);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        binding.esCloudArbitrageTradeTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 行情推送事件
     *
     * @param event 行情事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Only quote action 32 is handled. The view model refreshes only for pushes on this
        // screen's contract and ignores events that arrive before a contract is loaded; EventBus
        // delivers them on the main thread.
        switch (event.getAction()) {
            case 32:
                String contractNo = event.getContractNo();
                if(viewModel.getContract() == null) return;
                if (contractNo.equals(viewModel.getContract().getContractNo())) {
                    viewModel.refreshQuote();
                }
        }
    }
}
