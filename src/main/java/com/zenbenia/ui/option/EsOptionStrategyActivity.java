/*
 * Drives an option-strategy order screen. The user picks an account, an option series, a one- or
 * two-leg tactic, strike prices, order prices and a quantity, then sends open, close or
 * exchange-combination orders through the view model. A tactic-data singleton holds the chosen
 * series, tactic and legs. The view model holds the current account, the commodity and the
 * resolved contract for each leg, and most handlers write to both and then re-read them to redraw.
 * Setup runs in initWidget, data first and views second, and bus events refresh the profit/loss
 * and leg views.
 */
package com.zenbenia.ui.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.option.EsOpConOperate;
import com.zenbenia.ui.bean.option.EsOpProfitLoassData;
import com.zenbenia.ui.bean.option.EsOpTactic;
import com.zenbenia.ui.databinding.EsOptionStrategyActivityLayoutBinding;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.option.EsOpTacticData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.EsNewCustomListDialog;
import com.zenbenia.ui.widget.dialog.picker.EsCombinationOrderDialog;
import com.zenbenia.ui.widget.dialog.quote.EsTaticListDialog;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;
import com.zenbenia.ui.widget.pickerview.Interface.OnCustomCityPickerItemClickListener;
import com.zenbenia.ui.widget.pickerview.bean.CustomOptionData;
import com.zenbenia.ui.widget.pickerview.citywheel.CustomConfig;
import com.zenbenia.ui.widget.pickerview.style.citycustome.CustomOptionPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 期权策略
 */
public class EsOptionStrategyActivity extends EsBaseModelActivity<EsOptionStrategyActivityLayoutBinding
        , EsOptionStrategyViewModel> {

    private static final String TAG = "EsOptionStrategyActivity";
    /**
     * Set while the account window is open from a tap on the account field; a later tap on that
     * field, or any tap on the root layout, clears it.
     */
    private boolean isShowAccount = false;
    private EsStrategyAccountWindow mAccountWindow;
    private CustomOptionPicker mOptionPicker;
    /**
     * Popup that describes the tactic named in the tactic field; the activity window is dimmed
     * while it shows.
     */
    private EsStrategyWindow mStrategyOneWindow;
    /**
     * Order-price keyboards for the first and second legs; they are created partway through
     * bindView, so code that runs before that must check them for null.
     */
    private EsDotKeyboardWindow mFirstPriceKeyboard;
    private EsDotKeyboardWindow mSecondPriceKeyboard;
    /**
     * Rebuilt on every initQty call, which happens again after each series selection.
     */
    protected EsIntegerKeyboardWindow mQtyKeyboard;
    private EsTaticListDialog mTacticListDialog;
    /**
     * Last order command reported by either price keyboard, with whichever leg reported last
     * winning; combination orders map 'A' to '2' and any other value to '1'.
     */
    private char mCommandType = '1';

    // 买卖方向与认购(C)/认沽(P)的组合类型
    private final int BUY_C = 1;
    private final int SELL_C = 2;
    private final int BUY_P = 3;
    private final int SELL_P = 4;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_option_strategy_activity_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindData();
        bindView();
    }

    /**
     * Loads the series and commodity into the view model and copies the series into the tactic
     * singleton before the leg list and strike prices are built. The exchange and commodity list
     * for the picker is loaded through TaskManager rather than inline.
     */
    private void bindData() {
        viewModel.initOptionSeriesAndCommodity(this);
        EsOpTacticData.getInstance(this).setOpSeries(viewModel.getOptionSeries());

        viewModel.setCurrentOptionOperateList(this);
        // The tactic comes from the singleton, so the screen reopens on whatever tactic it last
        // held.
        viewModel.setCurrentOpTactic(EsOpTacticData.getInstance(this).getOpTactic());
        viewModel.getStrikePriceBySeriesAndTactic();
        // 获取所有品种
        TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                // Runs through TaskManager's worker, not on the calling thread.
                viewModel.initOptionExchangeAndCommodity();
            }
        });
    }

    /**
     * Wires the tactic list dialog, the strategy popup, both price keyboards, the combination and
     * T+1 toggles and the strike-price pickers, then fills the profit/loss and order sections. The
     * first updateOptionOperateUI call here runs before the keyboards exist. initSpecialPrice and
     * initOrderView run after both keyboards are built, because they call into them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindView() {
        binding.esOptionStrategyBack.setOnClickListener(view -> finish());
        initAccount(this);
        initSeriesList(this);
        initQty(this);
        ArrayList<Integer> tacticIcons = new ArrayList<>();
        ArrayList<String> tacticTitle = new ArrayList<>();
        // 当前是夜间模式的时候, 使用夜间模式的策略icon
        int skinMode = EsSettingApi.getSystemSelectColorStyle();

        boolean isDayMode;
        // Setting value 1 selects the day icons; any other value selects the night icons.
        isDayMode = (skinMode == 1);

        // Icons and titles are added in the same order, one entry per tactic, so the two lists
        // stay index-aligned.
        for (EsOpTactic tactic : EsOpTacticData.getInstance(this).getOpTactics()) {
            if (isDayMode) {
                tacticIcons.add(tactic.getTacticIcon());
            } else {
                tacticIcons.add(tactic.getTacticNightIcon());
            }
            tacticTitle.add(tactic.getTacticName());
        }
        mTacticListDialog = new EsTaticListDialog(this,
                tacticIcons, tacticTitle,
                (v, id) -> {
                    // Taps on views with no tag are ignored; the detail and hide tags are handled
                    // first, and any other tagged view counts as picking the tactic with the
                    // reported id.
                    if (v.getTag() == null) return;
                    if (v.getTag().equals(R.id.es_tatic_list_dialog_etv_detail)) {
                        // 跳转到策略详情
                        startActivity(new Intent(EsOptionStrategyActivity.this, EsTaticDetailActivity.class));
                    } else if (v.getTag().equals(R.id.es_tatic_list_dialog_etv_hide)) {
                        mTacticListDialog.dismiss();
                    } else {
                        // 选择策略
                        EsOpTacticData.getInstance(this).setOpTactic(id);
                        viewModel.setCurrentOpTactic(EsOpTacticData.getInstance(this).getOpTactic());
                        // 刷新当前界面 策略名, 价格等信息
                        binding.esOptionStrategyTypeEdit.setText(viewModel.getCurrentOpTactic().getTacticName());
                        viewModel.setCurrentOptionOperateList(this);
                        EsOpTacticData.getInstance(this).setOpTactic(id);
                        updateOptionProfitLossDataUI();
                        updateOptionOperateUI();
                        initPickLayout();
                        initSpecialPrice();
                        viewModel.getStrikePriceBySeriesAndTactic();
                    }
                });
        // Touching outside the dialog closes it without changing the tactic.
        mTacticListDialog.setCanceledOnTouchOutside(true);

        //策略
        viewModel.setCurrentOpTactic(EsOpTacticData.getInstance(this).getOpTactic());
        binding.esOptionStrategyTypeEdit.setText(viewModel.getCurrentOpTactic().getTacticName());
        binding.esOptionStrategyTypeEdit.setOnClickListener(v -> mTacticListDialog.show());

        mStrategyOneWindow = new EsStrategyWindow(this,
                binding.esOptionStrategyDetailIcon);
        // Restores full window alpha when the popup closes, undoing the 0.8 dim applied when it
        // opens.
        mStrategyOneWindow.setOnDismissListener(() ->
                setAlpha(1f));
        // The popup is filled from the text in the tactic field, not from the view model.
        binding.esOptionStrategyDetailIcon.setOnClickListener(v -> {
            String strategyStr = binding.esOptionStrategyTypeEdit.getText().toString();
            setAlpha(0.8f);
            mStrategyOneWindow.setData(strategyStr);
            mStrategyOneWindow.showWindow(binding.esOptionStrategyDetailIcon);
        });
        // Here both keyboard fields are still null, so this pass only draws the leg rows and
        // stores the leg contracts.
        updateOptionOperateUI();
        // 当前合约的第一买卖方向
        mFirstPriceKeyboard = new EsDotKeyboardWindow(this,
                binding.esStrategyPriceFirstEdit, 'P');
        mFirstPriceKeyboard.setOnDismissListener(() -> binding.esStrategyPriceFirstEdit.clearFocus());
        mFirstPriceKeyboard.setPriceListener(new EsDotKeyboardView.OnSpecialPriceListener() {
            @Override
            public void onClickSpecialPrice(int priceId) {

                // Key 7 writes the market-price label and saves 5 as the special id; keys 16, 17
                // and 18 write the exceed-price label and save 6; both cases return early. Key 4
                // writes the counter-price label and, like any other key, saves its own id.
                // Example: key 18 saves 6, key 4 saves 4, key 7 saves 5.
                if (priceId == 7) {
                    binding.esStrategyPriceFirstEdit.setText(getString(R.string.es_activity_stop_loss_market_price));
                    EsSettingApi.setOptionPriceKeyboardSpecialId(5);
                    return;
                }

                if (priceId == 4) {
                    binding.esStrategyPriceFirstEdit.setText(getString(R.string.es_activity_stop_loss_counter_price));
                }
                if (priceId == 18 || priceId == 16
                        || priceId == 17) {
                    binding.esStrategyPriceFirstEdit.setText(getString(R.string.es_activity_stop_loss_exceed_price));
                    EsSettingApi.setOptionPriceKeyboardSpecialId(6);
                    return;
                }
                EsSettingApi.setOptionPriceKeyboardSpecialId(priceId);
            }

            @Override
            public void onClickCommand(char command) {
                // Both keyboards write the same field, so the value used by combination orders
                // comes from the leg whose keyboard reported a command last.
                mCommandType = command;
                viewModel.setFirstCommandType(command);
            }
        });


        // Hides the system keyboard, and on ACTION_DOWN opens the custom keyboard bound to the
        // first leg's current contract; returning false lets the edit text handle the touch as
        // well.
        binding.esStrategyPriceFirstEdit.setOnTouchListener((v, event) -> {
            hideKeyboardViewCommon(this, binding.esStrategyPriceFirstEdit);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                // Skipped while the keyboard is already showing, so repeated touches do not rebind
                // its contract.
                if (!mFirstPriceKeyboard.isShowing()) {
                    mFirstPriceKeyboard.setContract(viewModel.getFirstContract());
                    // 点击编辑框默认打开FAK(DO)
                    mFirstPriceKeyboard.setAutoClickFAK(true);
                    mFirstPriceKeyboard.showWindow();
                }
            }
            return false;
        });

        // 第二组买卖方向
        binding.esStrategyPriceSecondEdit.setShowSoftInputOnFocus(false);
        mSecondPriceKeyboard = new EsDotKeyboardWindow(this,
                binding.esStrategyPriceSecondEdit, 'P');
        mSecondPriceKeyboard.setOnDismissListener(() -> binding.esStrategyPriceSecondEdit.clearFocus());
        mSecondPriceKeyboard.setPriceListener(new EsDotKeyboardView.OnSpecialPriceListener() {
            @Override
            public void onClickSpecialPrice(int priceId) {
                // This listener only changes the label text and saves no id. Key 6 joins 16, 17
                // and 18 in producing the exceed-price label, and there are no early returns.
                if (priceId == 7) {
                    binding.esStrategyPriceSecondEdit.setText(getString(R.string.es_activity_stop_loss_market_price));
                }
                if (priceId == 4) {
                    binding.esStrategyPriceSecondEdit.setText(getString(R.string.es_activity_stop_loss_counter_price));
                }
                if (priceId == 18 || priceId == 16
                        || priceId == 17 || priceId == 6) {
                    binding.esStrategyPriceSecondEdit.setText(getString(R.string.es_activity_stop_loss_exceed_price));
                }
            }

            @Override
            public void onClickCommand(char command) {
                mCommandType = command;
                viewModel.setSecondCommandType(command);
            }
        });
        // Same flow as the first price field, bound to the second leg's contract.
        binding.esStrategyPriceSecondEdit.setOnTouchListener((v, event) -> {
            hideKeyboardViewCommon(this, binding.esStrategyPriceSecondEdit);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (!mSecondPriceKeyboard.isShowing()) {
                    mSecondPriceKeyboard.setContract(viewModel.getSecondContract());
                    // 点击编辑框默认打开FAK
                    mSecondPriceKeyboard.setAutoClickFAK(true);
                    mSecondPriceKeyboard.showWindow();
                }
            }
            return false;
        });

        // Placed after both keyboards are built because it calls setContract on each.
        initSpecialPrice();

        // The check state of the combination and T+1 toggles is kept only in their icon text,
        // compared against these two glyph strings.
        final String pre = getString(R.string.es_icon_keyboard_uncheck);
        final String suc = getString(R.string.es_icon_keyboard_check);
        // Combination starts checked; initOrderView and initPickLayout may uncheck it when a price
        // field shows the market label.
        binding.esOptionStrategyPickIcon.setText(suc);
        binding.esOptionStrategyPickIcon.setOnClickListener(view -> {
            // Checking is refused while the first leg, or the visible second leg, has special id
            // 5, the id the first keyboard saves for its market key. Once checked, market prices
            // are disabled on both keyboards; unchecking enables them again.
            if (binding.esOptionStrategyPickIcon.getText().toString().equals(pre)) {

                int firstSp = mFirstPriceKeyboard.getSpecialPriceId();
                int secondSp = mSecondPriceKeyboard.getSpecialPriceId();
                // 价格为市价时不能勾选交易所组合
                if (firstSp == 5
                        || (binding.esOptionOperateSecondLayout.getVisibility() == View.VISIBLE
                        && secondSp == 5)) {
                    ToastHelper.showOnBlueBg(getString(R.string.es_view_option_startegy_exchange_special_price));
                    return;
                }
                binding.esOptionStrategyPickIcon.setText(suc);
                mFirstPriceKeyboard.setMarketPriceClickable(false);
                mSecondPriceKeyboard.setMarketPriceClickable(false);
            } else {
                binding.esOptionStrategyPickIcon.setText(pre);
                mFirstPriceKeyboard.setMarketPriceClickable(true);
                mSecondPriceKeyboard.setMarketPriceClickable(true);
            }
        });

        // T+1
        binding.esOptionStrategyTIcon.setText(suc);
        // Only flips the glyph between checked and unchecked.
        binding.esOptionStrategyTIcon.setOnClickListener(view -> {
            if (binding.esOptionStrategyTIcon.getText().toString().equals(pre)) {
                binding.esOptionStrategyTIcon.setText(suc);
            } else {
                binding.esOptionStrategyTIcon.setText(pre);
            }
        });

        binding.esStrategyExecutionPriceFirstEdit.setShowSoftInputOnFocus(false);
        // Opens the first strike dialog on ACTION_DOWN; the action is compared unmasked here,
        // unlike the masked checks on the other fields.
        binding.esStrategyExecutionPriceFirstEdit.setOnTouchListener((v, event) -> {
            hideKeyboardViewCommon(this, binding.esStrategyExecutionPriceFirstEdit);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.esStrategyExecutionPriceFirstEdit.requestFocus();
                initFirstExecutionPrice(this);
            }
            return false;
        });

        binding.esStrategyExecutionPriceSecondEdit.setShowSoftInputOnFocus(false);
        // Same flow for the second leg's strike dialog.
        binding.esStrategyExecutionPriceSecondEdit.setOnTouchListener((v, event) -> {
            hideKeyboardViewCommon(this, binding.esStrategyExecutionPriceSecondEdit);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.esStrategyExecutionPriceSecondEdit.requestFocus();
                initSecondExecutionPrice(this);
            }
            return false;
        });

        updateOptionProfitLossDataUI();
        initOrderView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initAccount(Context context) {
        // With no selectable users the method returns at once, leaving mAccountWindow null and the
        // account field with no touch handler.
        List userInfoList = viewModel.getSelectUserList();
        if (userInfoList == null || userInfoList.size() == 0) {
            return;
        }


        // More than one account shows the drop-down triangle. A single account hides it and makes
        // the field unfocusable, and taps then open nothing.
        if (userInfoList.size() > 1) {
            binding.esStrategyAccountTriangle.setVisibility(View.VISIBLE);
            binding.esOptionStrategyAccountEdit.setFocusable(true);
        } else {
            binding.esStrategyAccountTriangle.setVisibility(View.GONE);
            binding.esOptionStrategyAccountEdit.setFocusable(false);
        }

        // The field starts on the globally current login account, which is also copied into the
        // view model.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // 显示账号
        binding.esOptionStrategyAccountEdit.setText(account.getUserNo());
        viewModel.setCurrentAccount(account);
        binding.esOptionStrategyAccountEdit.setShowSoftInputOnFocus(false);

        mAccountWindow = new EsStrategyAccountWindow(this,
                binding.esOptionStrategyAccountEdit);
        // Choosing an account updates the field and the view model, closes the window and clears
        // the flag.
        mAccountWindow.setListener(selectedAccount -> {
            binding.esOptionStrategyAccountEdit.setText(selectedAccount.getUserNo());
            viewModel.setCurrentAccount(selectedAccount);
            mAccountWindow.dismiss();
            isShowAccount = false;
        });

        binding.esOptionStrategyAccountEdit.setOnTouchListener((v, event) -> {

            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                hideKeyboardViewCommon(context, binding.esOptionStrategyAccountEdit);
                // 账号窗口已显示时只重置标志位
                if (isShowAccount) {
                    isShowAccount = false;
                    return false;
                }
                if (userInfoList.size() < 2) {
                    return false;
                }
                // The window is refilled on every open with the full list, and the view model's
                // current account marked as chosen.
                mAccountWindow.setAccountDataAndChosen(userInfoList, viewModel.getCurrentAccount());
                mAccountWindow.showWindow();

                isShowAccount = true;
            }
            return false;
        });
        // 点击界面其他位置时重置标志位
        binding.esOptionStrategyActivityLayout.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                isShowAccount = false;
            }
            return false;
        });
    }

    /**
     * Builds a three-wheel picker (exchange, commodity, series) from the view model's option data,
     * with no cyclic wheels and four visible rows. Exchange and commodity wheel changes pass both
     * indices to checkCustomOptionData. Confirming a series reruns the same refresh chain as a
     * tactic change, plus the quantity default.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initSeriesList(Context context) {
        List<CustomOptionData> customOptionDataList = viewModel.getOptionData();

        mOptionPicker = new CustomOptionPicker(context);
        CustomConfig config = new CustomConfig.Builder()
                .title("")
                .visibleItemsCount(4)
                .setOptionData(customOptionDataList)
                .exchangeCyclic(false)
                .exchangeListener(new CustomConfig.IChangeListener() {
                    @Override
                    public void exchangeChange(int exchangeIndex, int commodityIndex) {
                        viewModel.checkCustomOptionData(exchangeIndex, commodityIndex);
                    }

                    @Override
                    public void commodityChange(int exchangeIndex, int commodityIndex) {
                        viewModel.checkCustomOptionData(exchangeIndex, commodityIndex);
                    }
                })
                .commodityCyclic(false)
                .setCustomItemLayout(R.layout.es_item_custome_city)
                .setCustomItemTextViewId(R.id.item_custome_city_name_tv)
                .seriesCyclic(false)
                .drawShadows(true)
                .setOptionWheelType(CustomConfig.WheelType.PRO_COMMODITY_SERIES).build();
        mOptionPicker.setCustomConfig(config);
        mOptionPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomOptionData exchangeData, CustomOptionData commodityData,
                                   CustomOptionData seriesData) {
                // Only a complete selection switches the series. All quote subscriptions are
                // dropped, the series goes to the view model and the singleton, then the contract
                // text, quantity, leg rows, profit/loss, order section and strike prices are
                // rebuilt in that order.
                if (exchangeData != null && commodityData != null && seriesData != null) {
                    final OptionSeries optionSeries = (OptionSeries) seriesData.getData();
                    EsDataApi.unSubAllQuote();
                    viewModel.setOptionSeries(optionSeries, context);
                    EsOpTacticData.getInstance(context)
                            .setOpSeries(viewModel.getOptionSeries());
                    binding.esOptionStrategyContractEdit.setText(getCommodityString());
                    initQty(context);
                    updateOptionOperateUI();
                    updateOptionProfitLossDataUI();
                    initOrderView();
                    viewModel.getStrikePriceBySeriesAndTactic();
                    // Permission is checked on the series' target contract, and the toast text
                    // depends on whether the quote login is active.
                    Contract contract = optionSeries.getTargetContract();
                    // 标的合约无权限时提示
                    if (contract != null) {
                        if (!EsDataApi.hasContractPermission(contract)) {
                            if (EsDataApi.isQuoteLogin()) {
                                ToastHelper.showOnBlueBg(getString(
                                        R.string.es_quote_unauthorized_contract_tips));
                            } else {
                                ToastHelper.showOnBlueBg(getString(
                                        R.string.es_quote_unauthorized_contract_tips_login));
                            }
                        }
                    }
                } else {
                    // For an incomplete selection, a missing commodity takes priority over a
                    // missing series in choosing the toast.
                    if (commodityData == null) {
                        ToastHelper.showOnBlueBg(R.string.es_view_option_exchange_no_option_commodity);
                    } else if (seriesData == null) {
                        ToastHelper.showOnBlueBg(R.string.es_view_option_commodity_no_option_series);
                    }
                }
            }
        });
        binding.esOptionStrategyContractEdit.setText(getCommodityString());
        binding.esOptionStrategyContractEdit.setShowSoftInputOnFocus(false);
        // 合约月份
        binding.esOptionStrategyContractEdit.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                hideKeyboardViewCommon(context, binding.esOptionStrategyContractEdit);

                // The default indices are applied just before the picker shows and the dismiss
                // listener is attached after, so each open starts from the view model's latest
                // indices.
                binding.esOptionStrategyContractEdit.requestFocus();
                setDialogDefaultIndex();
                mOptionPicker.showCityPicker();
                setContractEditFocus();
            }
            return false;
        });
    }

    /**
     * Seeds the quantity with the saved hand count for the commodity, then attaches a fresh
     * integer keyboard. On each tap the tip text is built from a price estimated for each leg,
     * using its contract, the text in its price field, and 'B' when its button reads the buy
     * label, else 'S'. A hidden second leg contributes 0.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initQty(Context context) {
        if (viewModel.getCurrentCommodity() != null) {
            // Skipped when no commodity is set, leaving whatever text the field already has.
            long hand = EsSettingApi.getCommodityNumByNo(viewModel.getCurrentCommodity().getCommodityNo());
            binding.esOptionStrategyQtyEdit.setText(String.valueOf(hand));
        }

        mQtyKeyboard = new EsIntegerKeyboardWindow(context,
                binding.esOptionStrategyQtyEdit);
        binding.esOptionStrategyQtyEdit.setShowSoftInputOnFocus(false);
        String buy = getString(R.string.es_option_tactic_buy);

        binding.esOptionStrategyQtyEdit.setOnTouchListener((v, event) -> {
            hideKeyboardViewCommon(context, binding.esOptionStrategyQtyEdit);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                String firstCode = binding.esStrategyPriceFirstEdit.getText().toString();
                String secondCode = binding.esStrategyPriceSecondEdit.getText().toString();
                String firstCommand = binding.esOptionOperateFirstButton.getText().toString();
                double firstPrice = mQtyKeyboard.getPriceByContract(viewModel.getFirstContract(),
                        firstCode, buy.equals(firstCommand) ? 'B' : 'S');
                double secondPrice = 0;
                if (binding.esOptionOperateSecondLayout.getVisibility() == View.VISIBLE) {
                    String secondCommand = binding.esOptionOperateSecondButton.getText().toString();
                    secondPrice = mQtyKeyboard.getPriceByContract(viewModel.getSecondContract(),
                            secondCode, !buy.equals(secondCommand)
                                    ? 'S' : 'B');
                }

                mQtyKeyboard.setTipText(viewModel.getQtyKeyboardStr(context, firstPrice, secondPrice));

                mQtyKeyboard.showWindow();
            }
            return false;
        });
    }

    /**
     * Joins the target contract name with a days-left suffix taken from the series looked up again
     * by its number. When that lookup returns null only the name is shown; with no series at all
     * the text is empty.
     */
    private String getCommodityString() {
        if (viewModel.getOptionSeries() == null) {
            return "";
        }
        StringBuilder str = new StringBuilder();
        // 合约名称
        str.append(viewModel.getOptionSeries().getTargetContract().getContractName());
        // 合约天数
        OptionSeries optionSeries = EsDataApi.getOptionSeriesBySeriesNo(viewModel.getOptionSeries().getSeriesNo());

        if (optionSeries != null) {
            str.append(String.format(getString(R.string.es_trade_strategy_left_days),
                    optionSeries.getExpiryDays()));
        }
        return str.toString();
    }

    /**
     * Indices come from the view model, and -1 in any of them leaves the picker where it was.
     * statusIndex holds the exchange index and seriesIndex the commodity index.
     */
    private void setDialogDefaultIndex() {
        int statusIndex = viewModel.getExchangeIndex();
        int seriesIndex = viewModel.getCommodityIndex();
        int optionIndex = viewModel.getSeriesIndex();
        // 设置默认值
        if (mOptionPicker != null && statusIndex != -1 && seriesIndex != -1
                && optionIndex != -1) {
            mOptionPicker.setExchangeIndex(statusIndex);
            mOptionPicker.setCommodityIndex(seriesIndex);
            mOptionPicker.setSeriesIndex(optionIndex);
        }
    }

    private void setContractEditFocus() {
        // On dismiss the picker restores its own alpha and the contract field loses focus.
        mOptionPicker.setOnDismissListener(() -> {
            mOptionPicker.resumeAlpha();
            binding.esOptionStrategyContractEdit.clearFocus();
        });
    }

    /**
     * Changes the alpha of the whole activity window; the callers pass 0.8 while the strategy
     * popup is open and 1 when it closes.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Rebuilds the leg list and strike prices from the current tactic, then offers the first-leg
     * strike list in a dialog. Only tactics with one or two legs and a non-empty list get the
     * dialog. Confirming resolves the contract for the chosen strike and leg 0's operation, stores
     * them in the view model and the singleton, and shows the price formatted for the commodity.
     */
    private void initFirstExecutionPrice(Context context) {
        viewModel.setCurrentOptionOperateList(context);
        viewModel.getStrikePriceBySeriesAndTactic();
        final List<EsOpConOperate> conOperateList = viewModel.getCurrentOptionOperateList();
        if (!(conOperateList.size() == 1 || conOperateList.size() == 2)) {
            return;
        }

        if (viewModel.getFirstStrikePriceStrList().size() == 0) {
            return;
        }

        final int opSize = conOperateList.size();
        EsNewCustomListDialog leaveMyDialog = new EsNewCustomListDialog(this,
                getString(R.string.es_new_custom_list_dialog_choose_strike_price),
                viewModel.getFirstStrikePriceStrList(),
                false,
                new EsNewCustomListDialog.LeaveMyDialogListener() {
                    // Holds the row last reported through useSelectValue; onClick reads it, so
                    // confirming uses the latest highlighted value.
                    String mCurrentContent;
                    int choosePosition;

                    @Override
                    public void useSelectValue(String content, int position) {
                        mCurrentContent = content;
                        choosePosition = position;
                    }

                    @Override
                    public void onClick(View v) {
                        // 两腿且为特定策略时, 第二腿行权价同步修改
                        EsOpConOperate op = EsOpTacticData.getInstance(context).getOpConOperates().get(0);
                        Contract pair;
                        pair = getOptionContractPairByStrikePrice(mCurrentContent, op.getTacticOperate());
                        viewModel.setFirstContract(pair);
                        String content = mCurrentContent;
                        // If the raw string does not parse, the unformatted strike text is shown
                        // instead.
                        try {
                            content = EsDataApi.formatPrice(viewModel.getCurrentCommodity(),
                                    Double.parseDouble(mCurrentContent));
                        } catch (Exception ignored) {
                        }
                        // The singleton receives the raw list string, while the field shows the
                        // formatted one.
                        EsOpTacticData.getInstance(context).changeStrikePrice(0, pair.getContractNo(), mCurrentContent);
                        binding.esStrategyExecutionPriceFirstEdit.setText(content);
                        // For two-leg tactics 8 and 10 the second leg takes the same strike. Its
                        // field, view-model contract and singleton entry are all set from the same
                        // value, and leg 1's own operation picks call or put.
                        if (opSize == 2) {
                            int tacticID = viewModel.getCurrentOpTactic().getTacticID();
                            if (tacticID == 10
                                    || tacticID == 8) {
                                binding.esStrategyExecutionPriceSecondEdit.setText(content);

                                EsOpConOperate op2 = EsOpTacticData.getInstance(context).getOpConOperates().get(1);
                                Contract pair2;
                                pair2 = getOptionContractPairByStrikePrice(mCurrentContent, op2.getTacticOperate());
                                viewModel.setSecondContract(pair2);
                                EsOpTacticData.getInstance(context).changeStrikePrice(1, pair2.getContractNo(), mCurrentContent);
                            }
                        }
                    }
                });
        leaveMyDialog.setIsShowPrice(true);
        leaveMyDialog.show();

        // Preselection happens after show, and only when the field text appears verbatim in the
        // list; a field formatted differently from its list entry gets no default row.
        String content = binding.esStrategyExecutionPriceFirstEdit.getText().toString();
        List<String> strikePriceStrList = viewModel.getFirstStrikePriceStrList();
        if (!"".equals(content)) {
            if (strikePriceStrList.contains(content)) {
                int position = strikePriceStrList.indexOf(content);
                leaveMyDialog.setDefaultCheckIndex(position);
            }
        }
    }

    /**
     * Works like the first-leg dialog for leg 1, but uses the cached leg list without rebuilding
     * it, and also returns when that list is null. For tactics 8 and 10 the choice is copied to
     * leg 0.
     */
    private void initSecondExecutionPrice(Context context) {
        List<EsOpConOperate> conOperateList = viewModel.getCurrentOptionOperateList();
        if (!(conOperateList != null
                && (conOperateList.size() == 1
                || conOperateList.size() == 2))) {
            return;
        }

        if (viewModel.getSecondStrikePriceStrList().size() == 0) {
            return;
        }

        final int opSize = conOperateList.size();

        EsNewCustomListDialog leaveMyDialog = new EsNewCustomListDialog(this,
                getString(R.string.es_new_custom_list_dialog_choose_strike_price),
                viewModel.getSecondStrikePriceStrList(),
                false,
                new EsNewCustomListDialog.LeaveMyDialogListener() {
                    String mCurrentContent;
                    int choosePosition;

                    @Override
                    public void useSelectValue(String content, int position) {
                        mCurrentContent = content;
                        choosePosition = position;
                    }

                    @Override
                    public void onClick(View v) {
                        String content = mCurrentContent;
                        try {
                            content = EsDataApi.formatPrice(viewModel.getCurrentCommodity(),
                                    Double.parseDouble(mCurrentContent));
                        } catch (Exception ignored) {
                        }
                        // Here the field is filled before the contract is resolved, the reverse of
                        // the first-leg handler; both end in the same state.
                        binding.esStrategyExecutionPriceSecondEdit.setText(content);
                        EsOpConOperate op = EsOpTacticData.getInstance(context).getOpConOperates().get(1);
                        Contract pair;
                        pair = getOptionContractPairByStrikePrice(mCurrentContent, op.getTacticOperate());
                        viewModel.setSecondContract(pair);
                        EsOpTacticData.getInstance(context).changeStrikePrice(1, pair.getContractNo(), mCurrentContent);

                        if (opSize == 2) {
                            int tacticID = viewModel.getCurrentOpTactic().getTacticID();
                            if (tacticID == 10
                                    || tacticID == 8) {
                                binding.esStrategyExecutionPriceFirstEdit.setText(content);

                                EsOpConOperate op2 = EsOpTacticData.getInstance(context).getOpConOperates().get(0);
                                Contract pair2;
                                pair2 = getOptionContractPairByStrikePrice(mCurrentContent, op2.getTacticOperate());
                                viewModel.setFirstContract(pair2);
                                EsOpTacticData.getInstance(context).changeStrikePrice(0, pair2.getContractNo(), mCurrentContent);
                            }
                        }
                    }
                });
        leaveMyDialog.setIsShowPrice(true);
        leaveMyDialog.show();

        // Same verbatim-match rule for preselecting the current strike.
        String content = binding.esStrategyExecutionPriceSecondEdit.getText().toString();
        List<String> strikePriceStrList = viewModel.getSecondStrikePriceStrList();
        if (!"".equals(content)) {
            if (strikePriceStrList.contains(content)) {
                int position = strikePriceStrList.indexOf(content);
                leaveMyDialog.setDefaultCheckIndex(position);
            }
        }
    }

    /**
     * Applies the saved special price id to both keyboards with their leg contracts and writes its
     * label into both price fields, so both legs start with the same price type.
     */
    private void initSpecialPrice() {
        int key = EsSettingApi.getOptionPriceKeyboardSpecialId();
        String text = viewModel.getSpecialPriceStr(this, key);
        binding.esStrategyPriceFirstEdit.setShowSoftInputOnFocus(false);
        mFirstPriceKeyboard.setContract(viewModel.getFirstContract(), key);
        binding.esStrategyPriceFirstEdit.setText(text);

        mSecondPriceKeyboard.setContract(viewModel.getSecondContract(), key);
        binding.esStrategyPriceSecondEdit.setText(text);
    }

    /**
     * Shows the max profit and max loss from the singleton and up to two break-even prices. Zero
     * points hide both labels, one shows the first, and two show both; a longer list matches no
     * branch and leaves the labels as they were. Null data leaves the whole section unchanged.
     */
    private void updateOptionProfitLossDataUI() {
        EsOpProfitLoassData ld = EsOpTacticData.getInstance(getApplicationContext()).getOpProfitLossData();
        if (ld == null) {
            return;
        }
        binding.esOptionStrategyMaxProfitNumber.setText(ld.getMaxProfit());
        binding.esOptionStrategyMaxLossNumber.setText(ld.getMaxLoss());
        List<String> balances = ld.getBalancesPrices();
        if (balances == null || balances.size() == 0) {
            binding.esOptionStrategyBalanceFirstNumber.setVisibility(View.GONE);
            binding.esOptionStrategyBalanceSecondNumber.setVisibility(View.GONE);
        } else if (balances.size() == 1) {
            binding.esOptionStrategyBalanceFirstNumber.setVisibility(View.VISIBLE);
            binding.esOptionStrategyBalanceSecondNumber.setVisibility(View.GONE);
            binding.esOptionStrategyBalanceFirstNumber.setText(balances.get(0));
        } else if (balances.size() == 2) {
            binding.esOptionStrategyBalanceFirstNumber.setVisibility(View.VISIBLE);
            binding.esOptionStrategyBalanceSecondNumber.setVisibility(View.VISIBLE);
            binding.esOptionStrategyBalanceFirstNumber.setText(balances.get(0));
            binding.esOptionStrategyBalanceSecondNumber.setText(balances.get(1));
        }
    }

    /**
     * Draws one or two leg rows from the singleton. Each leg's operation code picks the buy or
     * sell label, the up or down strategy background and the C or P symbol. Its strike is
     * formatted for the commodity, and the contract for that strike is stored in the view model.
     * Example: code 4 maps to SELL_C, giving the sell label, the background for false and symbol
     * C. A null list changes nothing; an empty one hides both rows.
     */
    private void updateOptionOperateUI() {
        ArrayList<EsOpConOperate> opConOperates = EsOpTacticData.getInstance(this).getOpConOperates();

        if (opConOperates == null) {
            return;
        }
        if (opConOperates.size() == 0) {
            binding.esOptionOperateFirstLayout.setVisibility(View.GONE);
            binding.esOptionOperateSecondLayout.setVisibility(View.GONE);
        } else if (opConOperates.size() == 1) {

            final EsOpConOperate op1 = opConOperates.get(0);
            String strikePrice;
            strikePrice = EsDataApi.formatPrice(viewModel.getCurrentCommodity(), op1.getStrikePrice());

            int tacticOperate = op1.getTacticOperate();
            // A code outside 3 to 6 gives -1 and matches no branch, so the button and symbol keep
            // their previous look while the strike and contract are still updated.
            if (getOperateType(tacticOperate)
                    == BUY_C) {
                binding.esOptionOperateFirstButton.setText(getString(R.string.es_option_tactic_buy));

                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateFirstButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(true));

                binding.esOptionOperateFirstSymbol.setText("C");
            } else if (getOperateType(tacticOperate)
                    == BUY_P) {
                binding.esOptionOperateFirstButton.setText(getString(R.string.es_option_tactic_buy));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateFirstButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(true));
                binding.esOptionOperateFirstSymbol.setText("P");
            } else if (getOperateType(tacticOperate)
                    == SELL_C) {
                binding.esOptionOperateFirstButton.setText(getString(R.string.es_option_tactic_sell));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateFirstButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(false));
                binding.esOptionOperateFirstSymbol.setText("C");
            } else if (getOperateType(tacticOperate)
                    == SELL_P) {
                binding.esOptionOperateFirstButton.setText(getString(R.string.es_option_tactic_sell));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateFirstButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(false));
                binding.esOptionOperateFirstSymbol.setText("P");
            }
            binding.esStrategyExecutionPriceFirstEdit.setText(strikePrice);
            // The lookup receives the formatted strike; numeric strikes match by parsed value, so
            // "2.50" and "2.5" resolve to the same pair.
            Contract call = getOptionContractPairByStrikePrice(strikePrice, op1.getTacticOperate());
            viewModel.setFirstContract(call);
            // Null on the first call from bindView, which runs before the keyboards are built.
            if (mFirstPriceKeyboard != null) {
                mFirstPriceKeyboard.setContract(viewModel.getFirstContract(),
                        EsSettingApi.getOptionPriceKeyboardSpecialId());
            }
            binding.esOptionOperateFirstLayout.setVisibility(View.VISIBLE);
            binding.esOptionOperateSecondLayout.setVisibility(View.GONE);
        } else if (opConOperates.size() == 2) {
            String strikePrice1, strikePrice2;
            final EsOpConOperate op1 = opConOperates.get(0);
            strikePrice1 = EsDataApi.formatPrice(viewModel.getCurrentCommodity(), op1.getStrikePrice());
            int tacticOperate = op1.getTacticOperate();

            final EsOpConOperate op2 = opConOperates.get(1);
            strikePrice2 = EsDataApi.formatPrice(viewModel.getCurrentCommodity(), op2.getStrikePrice());
            int tacticOperate2 = op2.getTacticOperate();

            if (getOperateType(tacticOperate)
                    == BUY_C) {
                binding.esOptionOperateFirstButton.setText(getString(R.string.es_option_tactic_buy));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateFirstButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(true));
                binding.esOptionOperateFirstSymbol.setText("C");
                binding.esStrategyExecutionPriceFirstEdit.setText(strikePrice1);
            } else if (getOperateType(tacticOperate)
                    == SELL_C) {
                binding.esOptionOperateFirstButton.setText(getString(R.string.es_option_tactic_sell));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateFirstButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(false));
                binding.esOptionOperateFirstSymbol.setText("C");
                binding.esStrategyExecutionPriceFirstEdit.setText(strikePrice1);
            } else if (getOperateType(tacticOperate)
                    == BUY_P) {
                binding.esOptionOperateFirstButton.setText(getString(R.string.es_option_tactic_buy));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateFirstButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(true));

                binding.esOptionOperateFirstSymbol.setText("P");
                binding.esStrategyExecutionPriceFirstEdit.setText(strikePrice1);
            } else if (getOperateType(tacticOperate)
                    == SELL_P) {
                binding.esOptionOperateFirstButton.setText(getString(R.string.es_option_tactic_sell));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateFirstButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(false));
                binding.esOptionOperateFirstSymbol.setText("P");
                binding.esStrategyExecutionPriceFirstEdit.setText(strikePrice1);
            }

            if (getOperateType(tacticOperate2) == BUY_C) {
                binding.esOptionOperateSecondButton.setText(getString(R.string.es_option_tactic_buy));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateSecondButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(true));

                binding.esOptionStrategySecondSymbol.setText("C");
                binding.esStrategyExecutionPriceSecondEdit.setText(strikePrice2);
            } else if (getOperateType(tacticOperate2)
                    == SELL_C) {
                binding.esOptionOperateSecondButton.setText(getString(R.string.es_option_tactic_sell));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateSecondButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(false));

                binding.esOptionStrategySecondSymbol.setText("C");
                binding.esStrategyExecutionPriceSecondEdit.setText(strikePrice2);
            } else if (getOperateType(tacticOperate2)
                    == BUY_P) {
                binding.esOptionOperateSecondButton.setText(getString(R.string.es_option_tactic_buy));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateSecondButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(true));

                binding.esOptionStrategySecondSymbol.setText("P");
                binding.esStrategyExecutionPriceSecondEdit.setText(strikePrice2);
            } else if (getOperateType(tacticOperate2)
                    == SELL_P) {
                binding.esOptionOperateSecondButton.setText(getString(R.string.es_option_tactic_sell));
                EsSkinEngine.getInstance().setBackgroundDrawable(binding.esOptionOperateSecondButton,
                        EsUpAndDownColorManager.getInstance().getStrategyBackgroundDrawableId(false));

                binding.esOptionStrategySecondSymbol.setText("P");
                binding.esStrategyExecutionPriceSecondEdit.setText(strikePrice2);
            }

            Contract pair1 = getOptionContractPairByStrikePrice(strikePrice1, op1.getTacticOperate());
            Contract pair2 = getOptionContractPairByStrikePrice(strikePrice2, op2.getTacticOperate());
            viewModel.setFirstContract(pair1);
            viewModel.setSecondContract(pair2);
            // Only the first keyboard is given the saved special id; the second receives only its
            // contract.
            if (mFirstPriceKeyboard != null && mSecondPriceKeyboard != null) {
                mFirstPriceKeyboard.setContract(viewModel.getFirstContract(),
                        EsSettingApi.getOptionPriceKeyboardSpecialId());
                mSecondPriceKeyboard.setContract(viewModel.getSecondContract());
            }
            binding.esOptionOperateFirstLayout.setVisibility(View.VISIBLE);
            binding.esOptionOperateSecondLayout.setVisibility(View.VISIBLE);
            binding.esStrategyExecutionPriceSecondEdit.setFocusable(true);
            binding.esStrategyExecutionPriceSecondEdit.setClickable(true);
        }
    }

    /**
     * Finds the strike pair whose strike equals the given text and returns its call or put
     * contract. Strikes containing "+" match only on exact string equality, and the scan goes on,
     * so the last equal entry wins. Other strikes are compared as doubles, and the first match
     * ends the scan. Example: "3.00" matches a pair priced "3" since both parse to 3.0. A parse
     * failure on either side makes the whole lookup return null.
     */
    private Contract getOptionContractPairByStrikePrice(String strikePrice, int tacticOperate) {
        OptionContractPair pair = null;
        for (OptionContractPair pp : viewModel.getAllOptionContractPair()) {
            String pairStrikePrice = pp.getStrikePrice();
            if (pp.getStrikePrice().contains("+")) {
                if (pairStrikePrice.equals(strikePrice)) {
                    pair = pp;
                }
            } else {
                double pairStrikeValue;
                double strikeValue;
                try {
                    pairStrikeValue = Double.parseDouble(pairStrikePrice);
                    strikeValue = Double.parseDouble(strikePrice);
                } catch (NumberFormatException e) {
                    EsLog.d(TAG, "getOptionContractPairByStrikePrice parseDouble fail ");
                    return null;
                }
                if (pairStrikeValue == strikeValue) {
                    pair = pp;
                    break;
                }
            }
        }
        // No matching pair gives null, which the callers in updateOptionOperateUI store as is.
        if (pair == null) {
            return null;
        }

        Contract contract = null;

        // 认购期权，选择合约1
        if (3 == tacticOperate
                || 4 == tacticOperate) {
            contract = pair.getContract1();
        }
        // 认沽期权，选择合约2
        else if (5 == tacticOperate
                || 6 == tacticOperate) {
            contract = pair.getContract2();
        }

        return contract;
    }

    /**
     * Switches between the foreign and domestic order layouts by the current commodity, then wires
     * the open, close and foreign order buttons. Foreign commodities hide exchange combination and
     * show the T+1 row only for plus-one exchanges. Domestic ones hide T+1 and let initPickLayout
     * decide on combination. With no commodity it returns early, and the buttons get no handlers
     * from this call.
     */
    private void initOrderView() {
        if (viewModel.getCurrentCommodity() == null) {
            return;
        }
        if (viewModel.getCurrentCommodity().isForeignContract()) {
            // 外盘
            binding.esOptionStrategyInOrderLayout.setVisibility(View.GONE);
            binding.esOptionStrategyOutOrder.setVisibility(View.VISIBLE);
            if (viewModel.getCurrentCommodity().getExchange().isPlusOneExchange()) {
                // +1合约
                binding.esOptionStrategyTLayout.setVisibility(View.VISIBLE);
            } else {
                binding.esOptionStrategyTLayout.setVisibility(View.GONE);
            }
            // 外盘不显示交易所组合
            binding.esOptionStrategyPickLayout.setVisibility(View.GONE);
        } else {
            // 内盘
            binding.esOptionStrategyInOrderLayout.setVisibility(View.VISIBLE);
            binding.esOptionStrategyOutOrder.setVisibility(View.GONE);

            initPickLayout();

            binding.esOptionStrategyTLayout.setVisibility(View.GONE);
        }

        final String check = getString(R.string.es_icon_keyboard_check);
        // 点击开仓按钮
        binding.esOptionStrategyOpenPosition.setOnClickListener(view -> {
            // Open goes to the combination flow only when the view model allows it and the icon
            // shows the check glyph; otherwise a normal open order is sent.
            if (viewModel.canExchangeCombination()
                    && binding.esOptionStrategyPickIcon.getText().equals(check)) {
                // 挂单确认交易所组合
                clickCombinationPosition(this);
            } else {
                // 挂接确定开仓
                clickOpenPosition();
            }
        });
        // 点击平仓按钮
        binding.esOptionStrategyClosePosition.setOnClickListener(view -> {
            clickClosePosition();
        });

        // The foreign-market button always sends a normal open order.
        binding.esOptionStrategyOutOrder.setOnClickListener(view -> clickOpenPosition());

        // 如果显示了交易所组合, 并且包含市价, 则进行提示
        if (binding.esOptionStrategyPickLayout.getVisibility() == View.VISIBLE) {
            if (isPriceContainMarket()) {
                // 强制选回价格类型
                binding.esOptionStrategyPickIcon.setText(getString(R.string.es_icon_keyboard_uncheck));
                ToastHelper.showOnBlueBg(getString(R.string.es_view_option_startegy_exchange_special_price));
            }
        }
    }

    /**
     * 根据是否支持交易所组合来显示交易所组合
     */
    private void initPickLayout() {
        // When combination is allowed and checked, market prices are disabled on both keyboards,
        // and if either price field already shows the market label the toggle is unchecked. When
        // it is not allowed, the row is hidden and market prices are enabled. Both keyboards must
        // already exist.
        if (viewModel.canExchangeCombination()) {
            binding.esOptionStrategyPickLayout.setVisibility(View.VISIBLE);

            if (getString(R.string.es_icon_keyboard_check)
                    .equals(binding.esOptionStrategyPickIcon.getText().toString())) {
                mFirstPriceKeyboard.setMarketPriceClickable(false);
                mSecondPriceKeyboard.setMarketPriceClickable(false);
            }
            // 价格包含市价时取消勾选交易所组合
            if (isPriceContainMarket()) {
                binding.esOptionStrategyPickIcon.setText(getString(R.string.es_icon_keyboard_uncheck));
            }
        } else {
            binding.esOptionStrategyPickLayout.setVisibility(View.GONE);
            mFirstPriceKeyboard.setMarketPriceClickable(true);
            mSecondPriceKeyboard.setMarketPriceClickable(true);
        }
    }

    /**
     * Builds both leg order texts with the same quantity and logs them with code 0 before showing
     * the confirm dialog. Confirm logs 1001 and places the exchange combined order; cancel logs
     * 1002. The direction flag is set when the first leg button's text equals the trade buy label.
     */
    private void clickCombinationPosition(Context context) {

        if (!isQtyLegal()) {
            return;
        }
        String qty = binding.esOptionStrategyQtyEdit.getText().toString();
        String price1 = binding.esStrategyPriceFirstEdit.getText().toString();
        String price2 = binding.esStrategyPriceSecondEdit.getText().toString();

        String orderStr1 = viewModel.getInsertOrderFirstStr(this,
                binding.esOptionOperateFirstButton.getText().toString(),
                qty,
                mFirstPriceKeyboard.getSpecialPriceId(), price1, true);
        String orderStr2 = viewModel.getInsertOrderSecondStr(this,
                binding.esOptionOperateSecondButton.getText().toString(),
                qty,
                mSecondPriceKeyboard.getSpecialPriceId(), price2, true);
        final String buyStr = getString(R.string.es_trade_buy);
        boolean isBuy = binding.esOptionOperateFirstButton.getText().toString().equals(buyStr);
        // 写下单日志
        EsTradeLogUtil.writeOptionCombineTradeLog(context, orderStr1, orderStr2, 0);
        EsCombinationOrderDialog dialog = new EsCombinationOrderDialog(this);
        dialog.setTitle(getString(R.string.es_trade_confirm_dialog_title));
        // The dialog body lists leg one, leg two and the combination notice, separated by blank
        // lines.
        dialog.setContent("\n" + orderStr1 + "\n\n" + orderStr2
                + "\n\n" + getString(R.string.es_activity_tatic_order_exchange_combination));
        dialog.setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                // 写下单日志
                EsTradeLogUtil.writeOptionCombineTradeLog(context, orderStr1, orderStr2, 1001);
                // Example: mCommandType 'A' sends '2'; '1' or any other value sends '1'. The int
                // is cast back to char for the call.
                int commandType;
                if (mCommandType == 'A') {
                    commandType = '2';
                } else {
                    commandType = '1';
                }
                viewModel.insertExchangeCombinedOrder(context,
                        mFirstPriceKeyboard.getSpecialPriceId(),
                        mSecondPriceKeyboard.getSpecialPriceId(),
                        price1,
                        price2, qty, isBuy, (char) commandType);
            }

            @Override
            public void onCancel() {
                // 写下单日志
                EsTradeLogUtil.writeOptionCombineTradeLog(context, orderStr1, orderStr2, 1002);

            }
        });
        dialog.show();
    }

    /**
     * Needs a legal quantity and a non-empty order price for each visible leg, with the second leg
     * checked first. price1 and price2 carry the strike fields, price1Str and price2Str the
     * order-price fields. A hidden second leg is sent as empty strings with special id -1.
     */
    private void clickOpenPosition() {
        if (!isQtyLegal()) {
            return;
        }
        String price2 = "";
        String price2Str = "";
        int price2Id = -1;
        if (binding.esOptionOperateSecondLayout.getVisibility() == View.VISIBLE) {
            price2 = binding.esStrategyExecutionPriceSecondEdit.getText().toString();
            price2Id = mSecondPriceKeyboard.getSpecialPriceId();
            price2Str = binding.esStrategyPriceSecondEdit.getText().toString();
            if (TextUtils.isEmpty(price2Str)) {
                ToastHelper.showOnBlueBg(R.string.es_activity_price_warn_edit_price);
                return;
            }
        }
        String price1 = binding.esStrategyExecutionPriceFirstEdit.getText().toString();
        String price1Str = binding.esStrategyPriceFirstEdit.getText().toString();
        if (TextUtils.isEmpty(price1Str)) {
            ToastHelper.showOnBlueBg(R.string.es_activity_price_warn_edit_price);
            return;
        }
        // Arguments go in as strike texts, special ids, order-price texts and quantity, in that
        // order.
        viewModel.openPosition(this, price1, price2,
                mFirstPriceKeyboard.getSpecialPriceId(), price2Id,
                price1Str, price2Str,
                binding.esOptionStrategyQtyEdit.getText().toString());
    }

    /**
     * Sends the same arguments as an open order, but only the quantity is checked, not the price
     * fields.
     */
    private void clickClosePosition() {
        if (!isQtyLegal()) {
            return;
        }
        String price2 = "";
        String price2Str = "";
        int price2Id = -1;
        if (binding.esOptionOperateSecondLayout.getVisibility() == View.VISIBLE) {
            price2 = binding.esStrategyExecutionPriceSecondEdit.getText().toString();
            price2Id = mSecondPriceKeyboard.getSpecialPriceId();
            price2Str = binding.esStrategyPriceSecondEdit.getText().toString();
        }
        viewModel.closePosition(this,
                binding.esStrategyExecutionPriceFirstEdit.getText().toString(),
                price2,
                mFirstPriceKeyboard.getSpecialPriceId(),
                price2Id,
                binding.esStrategyPriceFirstEdit.getText().toString(),
                price2Str,
                binding.esOptionStrategyQtyEdit.getText().toString());
    }

    /**
     * 检查下单手数
     *
     * @return 手数是否合法
     */
    private boolean isQtyLegal() {
        // Empty text or zero shows a toast and fails; text that is not an integer fails without a
        // toast; any other integer passes. Example: "0" fails with a toast, "12" passes, "1.5"
        // fails silently.
        String s = binding.esOptionStrategyQtyEdit.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_option_strategy_input_hand));
            return false;
        } else {
            try {
                int num = Integer.parseInt(s);
                if (num != 0) {
                    return true;
                } else {
                    ToastHelper.showOnBlueBg(getString(R.string.es_option_strategy_input_hand));
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    // 隐藏键盘
    private void hideKeyboardViewCommon(Context context, View v) {
        // Called at the start of each field's touch handler, before a custom keyboard or popup
        // opens; HIDE_NOT_ALWAYS leaves a keyboard that was shown explicitly open.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Compares both price fields with the market label, including the second field while its row
     * is hidden.
     */
    private boolean isPriceContainMarket() {
        String price1 = binding.esStrategyPriceFirstEdit.getText().toString();
        String price2 = binding.esStrategyPriceSecondEdit.getText().toString();
        String marketPrice = getString(R.string.es_activity_stop_loss_market_price);
        return marketPrice.equals(price1) || marketPrice.equals(price2);
    }

    /**
     * Runs on the main thread. From sender 3, action 28 refreshes profit/loss and action 55
     * redraws the leg rows and requests strike prices. Action 58 from any sender opens login with
     * a tip and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage message) {

        int action = message.getAction();
        int sender = message.getSender();

        if (sender == 3) {
            // 在事件中处理盈亏平衡点的展示
            if (action == 28) {
                updateOptionProfitLossDataUI();
            } else if (action == 55) {
                // 刷新期权操作及行权价
                updateOptionOperateUI();
                viewModel.getStrikePriceBySeriesAndTactic();
            }
        }

        // 跳转登录并关闭当前界面
        if (action == 58) {
            EsUIApi.startLoginActivityWithTip(TAG);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Registration and subscriptions made here are undone one-for-one in onPause. The EventBus
        // check prevents a second registration, and quotes are subscribed for the target contract
        // and for each leg contract in the singleton.
        super.onResume();
        EsOpTacticData.getInstance(this).registerListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        final OptionSeries optionSeries = viewModel.getOptionSeries();
        if (optionSeries != null) {
            if (optionSeries.getTargetContract() != null) {
                EsDataApi.subQuote(optionSeries.getTargetContract().getContractNo());
            }
        }

        List<EsOpConOperate> conOperateList =
                EsOpTacticData.getInstance(getApplicationContext()).getOpConOperates();
        for (EsOpConOperate op : conOperateList) {
            EsDataApi.subQuote(op.getContractNo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EsOpTacticData.getInstance(this).unRegisterListener();
        // Guarded so a pause without a matching registration does not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        final OptionSeries optionSeries = viewModel.getOptionSeries();
        if (optionSeries != null) {
            if (optionSeries.getTargetContract() != null) {
                EsDataApi.unSubQuote(optionSeries.getTargetContract().getContractNo());
            }
        }

        List<EsOpConOperate> conOperateList =
                EsOpTacticData.getInstance(getApplicationContext()).getOpConOperates();
        for (EsOpConOperate op : conOperateList) {
            EsDataApi.unSubQuote(op.getContractNo());
        }
    }

    /**
     * Maps operation codes 3, 4, 5 and 6 to BUY_C, SELL_C, BUY_P and SELL_P; any other code gives
     * -1, which equals none of them.
     */
    private int getOperateType(int tacticOperate) {
        switch (tacticOperate) {
            case 3:
                return BUY_C;
            case 4:
                return SELL_C;
            case 5:
                return BUY_P;
            case 6:
                return SELL_P;
            default:
                return -1;
        }
    }
}
