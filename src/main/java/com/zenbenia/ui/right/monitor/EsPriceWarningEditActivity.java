/*
 * Lets the user build a monitor order for one contract and submits it through
 * EsDataApi.insertMonitorOrder. The conditions can be price, change rate, speed, position, volume,
 * limit, day-line and indicator conditions. A contract can come from the launching intent, the
 * favorites dialog or a search-result event, and every one of these paths goes through
 * setSelectContract. That method resets the form, moves the quote subscription, refreshes the
 * price header and prefills the fields from any waiting monitor order for that contract. Numeric
 * fields take no system input: a touch opens one of three reusable popup keyboards, pre-filled
 * from the live quote held in mBetData. On confirm, an immediate-trigger warning may be shown
 * first, then confirmAll turns each filled field into an indicator slot and inserts the order only
 * when at least one slot was added.
 */
package com.zenbenia.ui.right.monitor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.utils.pricewarn.EsInsertMonitorUtil;
import com.zenbenia.ui.utils.pricewarn.EsPriceWarnUtil;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.picker.EsPickTargetDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteRVAdapter;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监控管理界面中的编辑界面
 * 添加监控单的时候进入的界面
 */
@Route(path = "/strategy/priceWarningEditActivity" )
public class EsPriceWarningEditActivity extends EsBaseActivity
        implements View.OnClickListener, View.OnTouchListener {

    /**
     * Log tag used when price text fails to parse and when a search event cannot be read.
     */
    private static final String TAG = "EsPriceWarningEditActivity";
    /**
     * 选择合约 搜索的来源
     */
    private static final String KEY_SEARCH_SOURCE = "EsPriceWarningEditActivity";
    /**
     * 备注最多输入30个字
     */
    private static final int MAX_REMARK_INPUT_NUMBER = 30;
    /**
     * 默认的涨跌比例 用于输入框显示
     */
    private static final String DEFAULT_RANGE_STRING = "0.00";
    /**
     * 默认的增减仓上限
     */
    private static final long DEFAULT_INTEREST_NUMBER = 99999999;
    /**
     * 默认的日线数上限
     */
    private static final long DEFAULT_DAY_LINE_RANGE = 1000;
    /**
     * Count placed into an empty up-break or down-break day-line field when its keyboard opens.
     * The integer keyboard caps these fields at DEFAULT_DAY_LINE_RANGE.
     */
    private static final String DEFAULT_DAY_LINE_NUMBER = "5";

    // toolbar
    private EsBaseToolBar mToolBar;
    // contract search
    private EsIconTextView mSearch;
    /**
     * Shows the chosen contract name and, while clickable, opens the favorites picker.
     * initContract makes it unclickable when the contract came from the intent.
     */
    private TextView mProductName;
    /**
     * The four price targets fill indicator slots 0 to 3 in confirmAll. Like every numeric field
     * here, they are edited only through a popup keyboard.
     */
    private EditText mRaiseOne;
    private EditText mRaiseTwo;
    private EditText mDropOne;
    private EditText mDropTwo;
    /**
     * Rate and speed fields are typed as percentages and stored in the order divided by 100, in
     * slots 4 to 7.
     */
    private EditText mRaiseRange;
    private EditText mDropRange;
    private EditText mFastRaiseRange;
    private EditText mFastDropRange;
    /**
     * Position and volume thresholds: larger goes to slot 10, smaller to 11, mNowInterest to 8 and
     * mDealInterest to 9. The integer keyboard caps them at DEFAULT_INTEREST_NUMBER.
     */
    private EditText mLagerInterest;
    private EditText mSmallerInterest;
    private EditText mNowInterest;
    private EditText mDealInterest;
    /**
     * When checked, the raise box adds slot 12 and the fell box adds slot 13 as boolean
     * conditions.
     */
    private CheckBox mAchieveRaiseCheck;
    private CheckBox mAchieveFellCheck;
    private EditText mRemarkEditText;

    /**
     * Three popup keyboards, each built on first use and then pointed at the touched field with
     * exchangeEdit. Each show method dismisses the other two, so only one is on screen.
     */
    private EsDotKeyboardWindow mPriceKeyboard;
    private EsIntegerKeyboardWindow mLotsKeyboard;
    private EsDotKeyboardWindow mDotKeyboard;

    /**
     * Current contract, null until one is chosen; the keyboard, confirm and quote paths check it
     * first. Only setSelectContract assigns it, after unsubscribing the previous contract.
     */
    private Contract mSelectContract = null;
    /**
     * Quote wrapper for mSelectContract, rebuilt in setSelectContract and lazily created
     * elsewhere. It supplies the field placeholders, the header prices and the values for the
     * immediate-trigger check.
     */
    private QuoteBetData mBetData;

    // 以下为涨跌区域
    private TextView mProductPrice;
    private TextView mProductRaiseAndFall;
    private TextView mProductPercent;

    //以下为"指标提醒" 部分
    private TextView mMACDSetting;
    /**
     * Holds one removable chip per picked MACD entry; it starts hidden and is shown by its first
     * gridLayoutAdd. The KDJ, BOLL and RSI grids work the same way.
     */
    private GridLayout mMACDLayout;
    /**
     * Picked MACD sub-types as characters. The list is replaced by the picker result or by
     * refreshView and emptied by clearSettingList. On confirm, each entry becomes one slot via
     * getInsetIndicatorIndex with 'M'; the other three lists use 'K', 'B' and 'R'.
     */
    private List<Character> mMacdSettingList;
    private TextView mKDJSetting;
    private GridLayout mKDJLayout;
    private List<Character> mKdjSettingList;
    private TextView mBOLLSetting;
    private GridLayout mBOLLLayout;
    private List<Character> mBollSettingList;
    private TextView mRSISetting;
    private GridLayout mRSILayout;
    private List<Character> mRsiSettingList;
    // 以下为"日线提醒"部分
    private TextView mRaiseDayTv;
    /**
     * Day-line counts feed slots 14 and 15. The label beside each field also opens that field's
     * keyboard.
     */
    private EditText mRaiseDayLineNum;
    private TextView mDropDayTv;
    private EditText mDropDayLineNum;

    /**
     * Clear resets the whole form through cleanAllEdit. Confirm runs the immediate-trigger check
     * before confirmAll.
     */
    private TextView mClean;
    private TextView mConfirm;

    @Override
    protected void initPreData() {
        super.initPreData();

        EsKLineData.getInstance().init(getApplicationContext());
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Views must be bound before initContract, which hides the search icon and fills the form
        // through setSelectContract.
        initView();
        initContract();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // The search icon and the contract name live inside the included search view, so they are
        // looked up on that view.
        View searchView = findViewById(R.id.es_price_warn_contract_with_search);
        mSearch = (EsIconTextView) searchView.findViewById(R.id.es_common_icon_search);
        mSearch.setOnClickListener(this);

        mRaiseOne = (EditText) findViewById(R.id.es_rise_price_to_one_edit);
        mRaiseOne.setOnTouchListener(this);
        // TYPE_NULL keeps the system keyboard from opening, and the touch listener opens a popup
        // keyboard instead. The same pair is applied to every numeric field below.
        mRaiseOne.setInputType(InputType.TYPE_NULL);
        mRaiseTwo = (EditText) findViewById(R.id.es_rise_price_to_two_edit);
        mRaiseTwo.setOnTouchListener(this);
        mRaiseTwo.setInputType(InputType.TYPE_NULL);
        mDropOne = (EditText) findViewById(R.id.es_fell_price_to_one_edit);
        mDropOne.setOnTouchListener(this);
        mDropOne.setInputType(InputType.TYPE_NULL);
        mDropTwo = (EditText) findViewById(R.id.es_fell_price_to_two_edit);
        mDropTwo.setOnTouchListener(this);
        mDropTwo.setInputType(InputType.TYPE_NULL);

        mRaiseRange = (EditText) findViewById(R.id.es_rise_range_edit);
        mRaiseRange.setOnTouchListener(this);
        mRaiseRange.setInputType(InputType.TYPE_NULL);
        mDropRange = (EditText) findViewById(R.id.es_fell_range_edit);
        mDropRange.setOnTouchListener(this);
        mDropRange.setInputType(InputType.TYPE_NULL);
        mFastRaiseRange = (EditText) findViewById(R.id.es_quick_rise_range_edit);
        mFastRaiseRange.setOnTouchListener(this);
        mFastRaiseRange.setInputType(InputType.TYPE_NULL);
        mFastDropRange = (EditText) findViewById(R.id.es_quick_fell_range_edit);
        mFastDropRange.setOnTouchListener(this);
        mFastDropRange.setInputType(InputType.TYPE_NULL);

        mLagerInterest = (EditText) findViewById(R.id.es_larger_open_interest_edit);
        mLagerInterest.setOnTouchListener(this);
        mLagerInterest.setInputType(InputType.TYPE_NULL);
        mSmallerInterest = (EditText) findViewById(R.id.es_smaller_open_interest_edit);
        mSmallerInterest.setOnTouchListener(this);
        mSmallerInterest.setInputType(InputType.TYPE_NULL);
        mNowInterest = (EditText) findViewById(R.id.es_larger_one_unit_edit);
        mNowInterest.setOnTouchListener(this);
        mNowInterest.setInputType(InputType.TYPE_NULL);
        mDealInterest = (EditText) findViewById(R.id.es_total_volume_edit);
        mDealInterest.setOnTouchListener(this);
        mDealInterest.setInputType(InputType.TYPE_NULL);

        mAchieveRaiseCheck = (CheckBox) findViewById(R.id.es_achieve_raise_pick);
        mAchieveFellCheck = (CheckBox) findViewById(R.id.es_achieve_fell_pick);

        mProductName = (TextView) searchView.findViewById(R.id.es_common_contract_tv) ;
        mProductName.setOnClickListener(this);

        mProductPrice = (TextView) findViewById(R.id.es_product_price);
        mProductRaiseAndFall = (TextView) findViewById(R.id.es_product_raise_and_fall);
        mProductPercent = (TextView) findViewById(R.id.es_product_percent);

        mMacdSettingList = new ArrayList<>();
        mKdjSettingList = new ArrayList<>();
        mBollSettingList = new ArrayList<>();
        mRsiSettingList = new ArrayList<>();
        //以下为"指标提醒" 部分
        mMACDSetting = (TextView) findViewById(R.id.es_activity_price_warn_index_remind_macd_setting);
        mMACDSetting.setOnClickListener(this);
        mMACDLayout = (GridLayout) findViewById(R.id.es_activity_price_warn__macd_gridlayout);
        // Indicator grids start hidden; gridLayoutAdd makes each one visible the first time it is
        // filled.
        mMACDLayout.setVisibility(View.GONE);
        mKDJSetting = (TextView) findViewById(R.id.es_activity_price_warn_index_remind_kdj_setting);
        mKDJSetting.setOnClickListener(this);
        mKDJLayout = (GridLayout) findViewById(R.id.es_activity_price_warn_kdj_gridlayout);
        mKDJLayout.setVisibility(View.GONE);
        mBOLLSetting = (TextView) findViewById(R.id.es_activity_price_warn_index_remind_boll_setting);
        mBOLLSetting.setOnClickListener(this);
        mBOLLLayout = (GridLayout) findViewById(R.id.es_activity_price_warn_boll_gridlayout);
        mBOLLLayout.setVisibility(View.GONE);
        mRSISetting = (TextView) findViewById(R.id.es_activity_price_warn_index_remind_rsi_setting);
        mRSISetting.setOnClickListener(this);
        mRSILayout = (GridLayout) findViewById(R.id.es_activity_price_warn_rsi_gridlayout);
        mRSILayout.setVisibility(View.GONE);
        // 以下为"日线提醒"部分
        mRaiseDayTv = (TextView) findViewById(R.id.es_activity_price_warn_index_remind_rise_dailyline);
        // The day-line labels also get the touch listener, so tapping the text opens the keyboard
        // of the field beside it.
        mRaiseDayTv.setOnTouchListener(this);
        mDropDayTv = (TextView) findViewById(R.id.es_activity_price_warn_index_remind_drop);
        mDropDayTv.setOnTouchListener(this);
        mRaiseDayLineNum = (EditText) findViewById(R.id.es_activity_price_warn_index_remind_rise_edit);
        mRaiseDayLineNum.setOnTouchListener(this);
        mRaiseDayLineNum.setInputType(InputType.TYPE_NULL);
        mDropDayLineNum = (EditText) findViewById(R.id.es_activity_price_warn_index_remind_drop_edit);
        mDropDayLineNum.setOnTouchListener(this);
        mDropDayLineNum.setInputType(InputType.TYPE_NULL);

        mRemarkEditText = (EditText) findViewById(R.id.es_activity_price_warn_remark_edit_text);
        mToolBar = (EsBaseToolBar) findViewById(R.id.es_edit_warn_price_toolbar);
        mToolBar.setTitle(getString(R.string.es_price_warn_add_title));
        mToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int viewId) {
                // Back closes the screen. The right icon exists only when initContract has locked
                // the contract, and it opens the monitor list only when a quote login exists.
                if (viewId == R.id.toolbar_left_first) {
                    finish();
                } else if (viewId == R.id.toolbar_right_first) {
                    if(EsDataApi.quoteLoginInfo() != null) {
                        EsUIApi.startEsPriceWarnActivity();
                    }
                }
            }
        });

        mClean = findViewById(R.id.es_price_warn_clean_all);
        mClean.setOnClickListener(this);
        mConfirm = findViewById(R.id.es_price_warn_confirm_all);
        mConfirm.setOnClickListener(this);


        // A single-element array lets the anonymous watcher keep and update the text from before
        // each change.
        final String[] remarkStr = {""};
        mRemarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 备份修改前的备注内容
                remarkStr[0] = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 超过字数上限时恢复修改前的内容
                if (s.length() > MAX_REMARK_INPUT_NUMBER) {
                    // Above 30 characters the user is warned, the previous text is restored and
                    // the cursor moves to its end. setText calls this watcher again with the
                    // restored text.
                    ToastHelper.showOnBlueBg(R.string.es_activity_price_warn_edit_most_input_remark_limit);
                    mRemarkEditText.setText(remarkStr[0]);
                    mRemarkEditText.setSelection(mRemarkEditText.getText().length());
                }
            }
        });
    }

    private void initContract() {
        Intent intent = getIntent();
        // A missing intent or a missing contractNo extra leaves the form empty, so the user must
        // pick a contract.
        if (intent == null) {
            return;
        }
        String contractNo = intent.getStringExtra("contractNo");
        if (contractNo == null) {
            return;
        }

        // Prefers the real contract for this number and falls back to the listed contract.
        Contract contract = EsDataApi.getRealContract(contractNo);
        if (contract == null) {
            contract = EsDataApi.getContract(contractNo);
        }
        // Index and sum contracts are refused with a toast; nothing is selected and the contract
        // can still be changed.
        if (contract == null || contract.isIndexOrSumContract()){
            ToastHelper.showOnBlueBg(getString(R.string.es_price_warn_nonsupport_contact));
            return;
        }
        //已指定合约时 不允许再切换合约
        mToolBar.setRightIcons(new int[]{R.string.es_icon_add_condition_list});
        // Hiding search and disabling the name keep the given contract from being swapped. The
        // right icon added above opens the monitor list.
        mSearch.setVisibility(View.GONE);
        mProductName.setClickable(false);

        setSelectContract(contract);
    }

    @Override
    protected int getContentView() {
        return R.layout.es_edit_price_warnning_activity_layout;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Search results come back asynchronously through onEvent, tagged with KEY_SEARCH_SOURCE.
        if (viewId == mSearch.getId()) {
            EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
        } else if (viewId == mProductName.getId()) {
            selectContract();
        } else if (viewId == mClean.getId()) { //点击清零
            cleanAllEdit();
        } else if (viewId == mConfirm.getId()) { //点击确认
            // When an entered target is already met by the live quote, confirmation waits on the
            // dialog; cancel leaves the form unchanged.
            if (isImmediatelyTriggerTip()){
                EsTwoButtonTipDialog tipDialog = new EsTwoButtonTipDialog(this);
                tipDialog.addContent(getString(R.string.es_price_warn_setting_immediately_trigger_tip));
                tipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        confirmAll();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                tipDialog.show();
            } else {
                confirmAll();
            }
        } else {
            // Any other clicked view goes to setTargetPick, which acts only for the four indicator
            // setting labels.
            setTargetPick(viewId);
        }
    }

    private void confirmAll() {
        // With no contract the user gets a toast and the form stays as it is.
        if (mSelectContract == null) {
            ToastHelper.showOnBlueBg(getString(R.string.es_activity_price_warn_edit_contract));
            return;
        }

        //如果选择的合约是一个套利合约，不应该允许用户添加监控
        if (mSelectContract.isArbitrageContract()) {
            return;
        }

        // The order is filed under the quote login number. Without a login nothing is inserted and
        // no message is shown.
        QuoteLoginInfo info = EsDataApi.quoteLoginInfo();
        if (info == null) {
            return;
        }
        String accountNo = info.getLoginNo();
        String remark = mRemarkEditText.getText().toString().trim();

        // set remark
        WaitTriggeredMonitorOrderInsert order =
                EsInsertMonitorUtil.createPriceOrder(this, accountNo, mSelectContract);
        // A remark that is empty after trimming leaves whatever createPriceOrder set.
        if (!remark.isEmpty()) {
            order.setMonitorRemark(remark);
        }


        // count records how many conditions were added, and each addMonitorOrderIndicator result
        // is assigned back to order. An empty field adds nothing.
        int count = 0;
        String fieldText;
        //如果数据为0  则完全不监控
        fieldText = mRaiseOne.getText().toString();
        // Price text goes through parseContractPrice, so text that cannot be parsed becomes 0 and
        // is skipped. Example: "2250" adds slot 0 with 2250.0, while "0" adds nothing.
        if (fieldText.length() > 0 && !isPriceEquals0(parseContractPrice(fieldText))) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order, 0, parseContractPrice(fieldText).doubleValue());
            ++count;
        }

        fieldText = mRaiseTwo.getText().toString();
        if (fieldText.length() > 0 && !isPriceEquals0(parseContractPrice(fieldText))) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order, 1, parseContractPrice(fieldText).doubleValue());
            ++count;
        }

        fieldText = mDropOne.getText().toString();
        if (fieldText.length() > 0 && !isPriceEquals0(parseContractPrice(fieldText))) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order, 2, parseContractPrice(fieldText).doubleValue());
            ++count;
        }

        fieldText = mDropTwo.getText().toString();
        if (fieldText.length() > 0 && !isPriceEquals0(parseContractPrice(fieldText))) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order, 3, parseContractPrice(fieldText).doubleValue());
            ++count;
        }

        // if contract does not have range index data, set to false
        fieldText = mRaiseRange.getText().toString();
        // Percent becomes a fraction: "2.5" is stored as 0.025 in slot 4. Unlike prices, "0" is
        // still added and counted. The HasData flag records whether the field was filled at all.
        if (fieldText.length() > 0) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order, 4, Double.parseDouble(fieldText) / 100.0);
            order.setHigherGrowthRateHasData(true);
            ++count;
        } else {
            order.setHigherGrowthRateHasData(false);
        }

        fieldText = mDropRange.getText().toString();
        if (fieldText.length() > 0) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order, 5, Double.parseDouble(fieldText) / 100.0);
            order.setLowerGrowthRateHasData(true);
            ++count;
        } else {
            order.setLowerGrowthRateHasData(false);
        }

        fieldText = mFastRaiseRange.getText().toString();
        if (fieldText.length() > 0) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order, 6, Double.parseDouble(fieldText) / 100.0);
            order.setHigherGrowthSpeedHasData(true);
            ++count;
        } else {
            order.setHigherGrowthSpeedHasData(false);
        }

        fieldText = mFastDropRange.getText().toString();
        if (fieldText.length() > 0) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    7, Double.parseDouble(fieldText) / 100.0);
            order.setLowerGrowthSpeedHasData(true);
            ++count;
        } else {
            order.setLowerGrowthSpeedHasData(false);
        }

        fieldText = mDealInterest.getText().toString();
        // Volume and position fields are skipped only when empty or exactly "0". mDealInterest
        // fills slot 9 and mNowInterest slot 8.
        if (fieldText.length() > 0 && !fieldText.equals("0")) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    9, Double.parseDouble(fieldText));
            ++count;
        }

        fieldText = mNowInterest.getText().toString();
        if (fieldText.length() > 0 && !fieldText.equals("0")) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    8, Double.parseDouble(fieldText));
            ++count;
        }

        fieldText = mLagerInterest.getText().toString();
        if (fieldText.length() > 0 && !fieldText.equals("0")) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    10, Double.parseDouble(fieldText));
            ++count;
        }

        fieldText = mSmallerInterest.getText().toString();
        if (fieldText.length() > 0 && !fieldText.equals("0")) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    11, Double.parseDouble(fieldText));
            ++count;
        }

        // The checkboxes add boolean conditions in slots 12 and 13.
        if (mAchieveRaiseCheck.isChecked()) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    12, true);
            ++count;
        }
        if (mAchieveFellCheck.isChecked()) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    13, true);
            ++count;
        }

        // Day-line counts use slots 14 and 15, with the same empty-or-"0" rule.
        fieldText = mRaiseDayLineNum.getText().toString();
        if (fieldText.length() > 0 && !fieldText.equals("0")) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    14, Double.parseDouble(fieldText));
            ++count;
        }

        fieldText = mDropDayLineNum.getText().toString();
        if (fieldText.length() > 0 && !fieldText.equals("0")) {
            order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                    15, Double.parseDouble(fieldText));
            ++count;
        }
        //指标提醒
        if (!mMacdSettingList.isEmpty()) {
            // Each picked sub-type maps to its own slot through getInsetIndicatorIndex with the
            // group letter, and each entry adds one to count.
            for (Character targetType : mMacdSettingList) {
                order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                        EsPriceWarnUtil.getInsetIndicatorIndex('M', targetType.charValue()), true);
                ++count;
            }
        }

        if (!mKdjSettingList.isEmpty()) {
            for (Character targetType : mKdjSettingList) {
                order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                        EsPriceWarnUtil.getInsetIndicatorIndex('K', targetType.charValue()), true);
                ++count;
            }
        }

        if (!mBollSettingList.isEmpty()) {
            for (Character targetType : mBollSettingList) {
                order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                        EsPriceWarnUtil.getInsetIndicatorIndex('B', targetType.charValue()), true);
                ++count;
            }
        }

        if (!mRsiSettingList.isEmpty()) {
            for (Character targetType : mRsiSettingList) {
                order = EsInsertMonitorUtil.addMonitorOrderIndicator(order,
                        EsPriceWarnUtil.getInsetIndicatorIndex('R', targetType.charValue()), true);

                ++count;
            }
        }

        // If nothing was added, a toast appears and the screen stays open; otherwise the order is
        // inserted and the screen closes.
        if (count > 0) {
            EsDataApi.insertMonitorOrder(order);
            finish();
        } else {
            ToastHelper.showOnBlueBg(
                    getResources().getString(R.string.es_activity_price_warn_edit_insert_no_price));
        }
    }

    /**
     * Turns field text into a number. Text containing "+" goes to EsDataApi.formatOrderPrice for
     * the selected contract; a leading "-" is first stripped and the result negated. Other text is
     * parsed as a plain double, and a parse failure logs a warning and gives 0, which callers
     * treat as no value. Example: "2250" gives 2250.0.
     */
    private Double parseContractPrice(String strPrice) {
        double price = 0;
        if (strPrice.contains("+")) {
            if (strPrice.startsWith("-")) {
                strPrice = strPrice.replace("-", "");
                price = -EsDataApi.formatOrderPrice(mSelectContract, strPrice);
            } else {
                price = EsDataApi.formatOrderPrice(mSelectContract, strPrice);
            }
        } else { // normal price "2250"
            try {
                price = Double.parseDouble(strPrice);
            } catch (NumberFormatException | NullPointerException e) {
                price = 0;
                EsLog.w(TAG, "parseContractPrice e:" + e);
            }
        }
        return price;
    }

    /**
     * Empties every text field and the remark, clears the four indicator lists, removes their
     * chips and unchecks both limit boxes. Grids that were shown stay visible but empty.
     */
    private void cleanAllEdit() {
        mRaiseOne
                .setText("");
        mRaiseTwo
                .setText("");
        mDropOne
                .setText("");
        mDropTwo
                .setText("");
        mRaiseRange
                .setText("");
        mDropRange
                .setText("");
        mFastRaiseRange
                .setText("");
        mFastDropRange
                .setText("");

        mLagerInterest
                .setText("");
        mSmallerInterest
                .setText("");
        mNowInterest
                .setText("");
        mDealInterest
                .setText("");
        mRaiseDayLineNum
                .setText("");
        mDropDayLineNum
                .setText("");
        mRemarkEditText.setText("");
        clearSettingList();
        mMACDLayout.removeAllViews();
        mKDJLayout.removeAllViews();
        mBOLLLayout.removeAllViews();
        mRSILayout.removeAllViews();

        mAchieveRaiseCheck
                .setChecked(false);
        mAchieveFellCheck
                .setChecked(false);
    }

    /**
     * 设置指标范围
     *
     * @param viewId 被点击的View的id值
     */
    private void setTargetPick(int viewId) {
        // Each label opens the picker for its group letter, preselected with the current list. On
        // finish, the returned list replaces the field and its chips are rebuilt.
        if (viewId == mMACDSetting.getId()) {
            EsPickTargetDialog
                    .build(this)
                    .setTargetType('M')
                    .setPicked(mMacdSettingList)
                    .setListener(new EsPickTargetDialog.onChooseFinish() {
                        @Override
                        public void pickFinish(List<Character> targetTypes) {
                            // After this reassignment, chip deletions and confirmAll both work on
                            // the list the picker returned.
                            mMacdSettingList = targetTypes;
                            gridLayoutAdd(mMACDLayout, mMacdSettingList);
                        }
                    })
                    .show();
        } else if (viewId == mKDJSetting.getId()) {
            EsPickTargetDialog
                    .build(this)
                    .setTargetType('K')
                    .setPicked(mKdjSettingList)
                    .setListener(new EsPickTargetDialog.onChooseFinish() {
                        @Override
                        public void pickFinish(List<Character> targetTypes) {
                            mKdjSettingList = targetTypes;
                            gridLayoutAdd(mKDJLayout, mKdjSettingList);
                        }
                    })
                    .show();
        } else if (viewId == mBOLLSetting.getId()) {
            EsPickTargetDialog
                    .build(this)
                    .setTargetType('B')
                    .setPicked(mBollSettingList)
                    .setListener(new EsPickTargetDialog.onChooseFinish() {
                        @Override
                        public void pickFinish(List<Character> targetTypes) {
                            mBollSettingList = targetTypes;
                            gridLayoutAdd(mBOLLLayout, mBollSettingList);
                        }
                    })
                    .show();
        } else if (viewId == mRSISetting.getId()) {
            EsPickTargetDialog
                    .build(this)
                    .setTargetType('R')
                    .setPicked(mRsiSettingList)
                    .setListener(new EsPickTargetDialog.onChooseFinish() {
                        @Override
                        public void pickFinish(List<Character> targetTypes) {
                            mRsiSettingList = targetTypes;
                            gridLayoutAdd(mRSILayout, mRsiSettingList);
                        }
                    })
                    .show();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens a keyboard, so one tap opens it once. Returning false lets the
        // view keep its own touch handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setPriceEditKey(v.getId());
        }
        return false;
    }


    /**
     * Shows the integer keyboard for a position, volume or day-line field. isInterest selects the
     * cap: DEFAULT_INTEREST_NUMBER for position and volume, DEFAULT_DAY_LINE_RANGE for day lines.
     * An empty field gets holders as its starting text unless holders is "--".
     */
    private void showLotsTradeKey(EditText editText, boolean isInterest, String holders) {
        if (mLotsKeyboard == null) {
            mLotsKeyboard = new EsIntegerKeyboardWindow(this, editText);
        } else {
            mLotsKeyboard.exchangeEdit(editText);
        }

        // 'B' when the trade hedge setting is 1, otherwise 'T'. It is passed along with openClose
        // '2' and an empty string.
        int buySell = (EsSettingApi.getTradeHedgeType() == 1) ? 'B' : 'T';
        byte openClose = '2';
        // 传递合约信息
        mLotsKeyboard.setContractTip(mSelectContract, (char) buySell,
                (char) openClose, "");

        // 设置输入限制
        if (isInterest) {
            mLotsKeyboard.setUpperLimitNumber(DEFAULT_INTEREST_NUMBER);
        } else {
            mLotsKeyboard.setUpperLimitNumber(DEFAULT_DAY_LINE_RANGE);
        }
        // 输入框为空且提示不为"--"时显示提示信息
        if (editText.getText().toString().isEmpty() && !holders.equals("--")) {
            editText.setText(holders);
        }

        // Closes the other two keyboards so only this one is on screen.
        if (mDotKeyboard != null && mDotKeyboard.isShowing()) {
            mDotKeyboard.dismiss();
        }
        if (mPriceKeyboard != null && mPriceKeyboard.isShowing()) {
            mPriceKeyboard.dismiss();
        }

        mLotsKeyboard.setLimitInputRange(true);
        mLotsKeyboard.setShouldCover(true);
        mLotsKeyboard.showWindow();
    }

    /**
     * Routes a touched field to its keyboard, with a placeholder taken from the live quote.
     * Nothing happens until a contract is chosen. The id is tested in three separate chains: price
     * and rate, then position and volume, then day lines.
     */
    private void setPriceEditKey(int viewId) {
        String holders = "";
        Double pricePercent = 0.00;
        if (mSelectContract == null) {
            return;
        }
        if (mBetData == null) {
            mBetData = new QuoteBetData(mSelectContract);
        }
        if (mSelectContract != null) {
            // Signed change percent for the contract's price calculation method, used for the rate
            // placeholders below.
            pricePercent = mBetData.getPriceChangePercent(
                    EsQuoteUtil.getPriceCalculateMethod(this, mSelectContract));
        }

        //涨价格一
        if (viewId == mRaiseOne.getId()) {
            // An empty price field starts from the last price.
            showPriceKeyboard(mRaiseOne, mSelectContract != null ? mBetData.getLastPriceString() : "");
        } else if (viewId == mRaiseTwo.getId()) {
            //涨价格二
            showPriceKeyboard(mRaiseTwo, mSelectContract != null ? mBetData.getLastPriceString() : "");
        } else if (viewId == mDropOne.getId()) {
            //跌价格一
            showPriceKeyboard(mDropOne, mSelectContract != null ? mBetData.getLastPriceString() : "");
        } else if (viewId == mDropTwo.getId()) {
            //跌价格二
            showPriceKeyboard(mDropTwo, mSelectContract != null ? mBetData.getLastPriceString() : "");
        } else if (viewId == mRaiseRange.getId()) {
            //涨幅比例
            if(mSelectContract != null){
                // The raise placeholder is the current change when the price is rising, otherwise
                // 0. Example: 1.234 is formatted as "1.23%" and shown as "1.23" once the sign is
                // removed. A change of -0.5 clamps to 0 and shows "0.00".
                Double currentPricePercent = Math.max(0.0, pricePercent.doubleValue());
                if (currentPricePercent == 0) {
                    holders = DEFAULT_RANGE_STRING;
                } else {
                    holders = String.format(Locale.US, "%.2f%%", currentPricePercent).replace("%","");
                }
            }
            showDotKeyboard(mRaiseRange, holders);
        } else if (viewId == mDropRange.getId()) {
            //跌幅比例
            if(mSelectContract != null) {
                // The drop placeholder uses the negated change: -0.5 becomes 0.5 and shows "0.50".
                // A rising price clamps to 0 and shows "0.00".
                Double currentPricePercent = Math.max(0.0, -pricePercent.doubleValue());
                if (currentPricePercent == 0) {
                    holders = DEFAULT_RANGE_STRING;
                } else {
                    holders = String.format(Locale.US, "%.2f%%", currentPricePercent).replace("%","");
                }
            }
            showDotKeyboard(mDropRange, holders);
        } else if (viewId == mFastRaiseRange.getId()) {
            //涨速
            showDotKeyboard(mFastRaiseRange, mSelectContract != null ? DEFAULT_RANGE_STRING : "");
        } else if (viewId == mFastDropRange.getId()) {
            //跌速
            showDotKeyboard(mFastDropRange, mSelectContract != null ? DEFAULT_RANGE_STRING : "");
        }
        //"以下为持仓部分"
        if (viewId == mLagerInterest.getId()) {
            //增仓大于
            showLotsTradeKey(mLagerInterest, true, mSelectContract != null ? mBetData.getPositionStr() : "");
        } else if (viewId == mSmallerInterest.getId()) {
            //减仓小于
            showLotsTradeKey(mSmallerInterest, true, mSelectContract != null ? mBetData.getPositionStr() : "");
        } else if (viewId == mNowInterest.getId()) {
            //一口上涨
            showLotsTradeKey(mNowInterest, true, mSelectContract != null ? mBetData.getLastQtyStr() : "");
        } else if (viewId == mDealInterest.getId()) {
            //成交量
            showLotsTradeKey(mDealInterest, true, mSelectContract != null ? mBetData.getTotalQtyStr() : "");
        }
        //"以下为日线提醒部分"
        if (viewId == mRaiseDayLineNum.getId() || viewId == mRaiseDayTv.getId()) {
            //上破日线
            showLotsTradeKey(mRaiseDayLineNum, false, DEFAULT_DAY_LINE_NUMBER);
        } else if (viewId == mDropDayLineNum.getId() || viewId == mDropDayTv.getId()) {
            //下破日线
            showLotsTradeKey(mDropDayLineNum, false, DEFAULT_DAY_LINE_NUMBER);
        }
    }

    /**
     * Shows the decimal price keyboard for the selected contract with FAK/FOK and GTC off. It
     * prefills an empty field from holders unless holders is "--", then hides the other keyboards.
     */
    private void showPriceKeyboard(EditText editText, String holders) {
        if (mPriceKeyboard == null) {
            mPriceKeyboard = new EsDotKeyboardWindow(this, editText, 'N');
        } else {
            mPriceKeyboard.exchangeEdit(editText);
        }

        mPriceKeyboard.setShowFAKFOK(false);
        mPriceKeyboard.enableGTC(false);
        mPriceKeyboard.setContract(mSelectContract);

        // 输入框为空且提示不为"--"时显示提示信息
        if (editText.getText().toString().isEmpty() && !holders.equals("--")) {
            editText.setText(holders);
        }

        if (mLotsKeyboard != null && mLotsKeyboard.isShowing()) {
            mLotsKeyboard.dismiss();
        }
        if (mDotKeyboard != null && mDotKeyboard.isShowing()) {
            mDotKeyboard.dismiss();
        }

        mPriceKeyboard.setShouldCover(true);
        mPriceKeyboard.showWindow();
    }

    /**
     * Shows the rate keyboard with a 0.01 step and positive numbers only. Unlike the other two
     * keyboards, it fills an empty field from holders without the "--" check, so an empty holders
     * leaves the field empty.
     */
    private void showDotKeyboard(EditText editText, String holders) {
        if (mDotKeyboard == null) {
            mDotKeyboard = new EsDotKeyboardWindow(this, editText, 'N');
        } else {
            mDotKeyboard.exchangeEdit(editText);
        }
        double step = 0.01; //涨跌幅步长
        mDotKeyboard.setStepNumber(step);
        mDotKeyboard.setNumberOnlyPositive(true);
        if (editText.getText().toString().isEmpty()) {
            editText.setText(holders);
        }

        if (mLotsKeyboard != null && mLotsKeyboard.isShowing()) {
            mLotsKeyboard.dismiss();
        }

        if (mPriceKeyboard != null && mPriceKeyboard.isShowing()) {
            mPriceKeyboard.dismiss();
        }

        mDotKeyboard.showWindow();
    }

    /**
     * 选择合约
     */
    private void selectContract() {
        // The favorites pick goes through setSelectContract like the other paths. It prefers the
        // real contract and ignores a number that resolves to no contract.
        EsTradeSelectFavoriteDialog selectFavoriteDialog = new EsTradeSelectFavoriteDialog(this);
        selectFavoriteDialog.setOnListener(new EsTradeSelectFavoriteRVAdapter.OnListener() {
            @Override
            public void onSelect(String contractNo) {
                Contract contract = EsDataApi.getRealContract(contractNo);
                if (contract == null) {
                    Contract listContract = EsDataApi.getContract(contractNo);
                    if(listContract != null) {
                        setSelectContract(listContract);
                    }
                } else {
                    setSelectContract(contract);
                }
            }
        });
        selectFavoriteDialog.show();

    }

    /**
     * Rebuilds one group's chip grid from mPickedTargetList. A visible grid is emptied first; a
     * hidden grid has never been filled, so it is only shown. Each chip's delete button removes
     * the chip and the same entry from the passed list, so the list that confirmAll reads shrinks
     * with it.
     */
    private void gridLayoutAdd(final GridLayout gridLayout,
                               final List<Character> mPickedTargetList) {
        if (gridLayout.getVisibility() == View.VISIBLE) {
            gridLayout.removeAllViews();
        } else {
            gridLayout.setVisibility(View.VISIBLE);
        }

        for (final Character targetType : mPickedTargetList) {
            final View targetTipView = LayoutInflater.from(this)
                    .inflate(R.layout.es_target_tip_view,
                            gridLayout, false);

            TextView targetTipTitle = targetTipView
                    .findViewById(R.id.target_title);

            View targetDelete = targetTipView.findViewById(R.id.es_target_delete_button);
            // The chip label text is derived from the monitor type character.
            final String content = EstarFieldTransformation.convertMonitorTypeToStr(this, targetType);
            if (null != targetDelete) {
                targetDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除该条指标的View
                        gridLayout.removeView(targetTipView);
                        // List.remove(Object) drops the first entry equal to this Character value.
                        mPickedTargetList.remove(targetType);
                    }
                });
            }
            targetTipTitle.setText(content);
            gridLayout.addView(targetTipView);
        }
    }

    /**
     * 设置选择合约之后的值
     * @param contract 选择的合约
     */
    private void setSelectContract(Contract contract) {
        // A null contract is ignored, and an arbitrage contract is refused with a toast; either
        // way the previous selection and the form stay untouched.
        if (contract != null) {
            if(contract.isArbitrageContract()) {
                ToastHelper.showOnBlueBg(getString(R.string.es_price_warn_insert_is_arbitrage_contract));
                return;
            }
            mProductName.setText(contract.getContractName());

            // The form is cleared before the new contract is stored, so values typed for the old
            // contract do not carry over.
            cleanAllEdit();

            // The old contract's quote is unsubscribed before the new one is subscribed.
            if (mSelectContract != null) {
                EsDataApi.unSubQuote(mSelectContract.getContractNo());
            }

            mSelectContract = contract;
            mBetData = new QuoteBetData(mSelectContract);

            EsDataApi.subQuote(mSelectContract.getContractNo());

            // The header is refreshed first. The lists are then emptied so that refreshView fills
            // the indicators only from the waiting order for this contract.
            setProductPrices();
            clearSettingList();
            refreshView();
        }
    }

    // refresh ui on quote changed must call after setSelectContract called
    private void refreshQuote() {
        // Quote events can arrive before any contract has been chosen.
        if (mSelectContract == null) {
            return;
        }
        setProductPrices();
    }

    /**
     * Empties the four lists in place; their grids must be cleared separately.
     */
    private void clearSettingList(){
        mMacdSettingList.clear();
        mKdjSettingList.clear();
        mBollSettingList.clear();
        mRsiSettingList.clear();
    }

    /**
     * Loads the waiting monitor order for the current contract, if one exists, and copies its
     * non-zero or flagged values into the fields. Rates are stored as fractions and shown times
     * 100, so 0.5 shows as "50.0". Lower rates and speeds are shown as absolute values.
     * mSelectContract must already be set.
     */
    private void refreshView() {
        WaitTriggeredMonitorOrder order = EsDataApi.getWaitTriggeredMonitorOrder(mSelectContract.getContractNo());
        if (order == null) {
            return;
        }
        // set value
        if (order.getMonitorRemark() != null) {
            mRemarkEditText.setText(order.getMonitorRemark());
        }

        if (!isPriceEquals0(order.getHigherPrice1())) {
            mRaiseOne.setText(EsDataApi.formatPrice(mSelectContract.getCommodity(), order.getHigherPrice1()));
        }

        if (!isPriceEquals0(order.getHigherPrice2())) {
            mRaiseTwo.setText(EsDataApi.formatPrice(mSelectContract.getCommodity(), order.getHigherPrice2()));
        }

        if (!isPriceEquals0(order.getLowerPrice1())){
            mDropOne.setText(EsDataApi.formatPrice(mSelectContract.getCommodity(), order.getLowerPrice1()));
        }

        if (!isPriceEquals0(order.getLowerPrice2())) {
            mDropTwo.setText(EsDataApi.formatPrice(mSelectContract.getCommodity(), order.getLowerPrice2()));
        }

        if(order.isHigherGrowthRateHasData()){
            mRaiseRange.setText(String.valueOf(order.getHigherGrowthRate() * 100.0));
        }
        if(order.isLowerGrowthRateHasData()) {
            mDropRange.setText(String.valueOf(Math.abs(order.getLowerGrowthRate()) * 100.0));
        }
        if(order.isHigherGrowthSpeedHasData()){
            mFastRaiseRange.setText(String.valueOf(order.getHigherGrowthSpeed() * 100.0));
        }
        if (order.isLowerGrowthSpeedHasData()) {
            mFastDropRange.setText(String.valueOf(Math.abs(order.getLowerGrowthSpeed()) * 100.0));
        }
        if(order.getHigherPosition() != 0) {
            mLagerInterest.setText(String.valueOf(order.getHigherPosition()));
        }
        if(order.getLowerPosition() != 0) {
            mSmallerInterest.setText(String.valueOf(order.getLowerPosition()));
        }
        if (order.getHigherLastVolume() != 0) {
            mNowInterest.setText(String.valueOf(order.getHigherLastVolume()));
        }
        if (order.getHigherTotalVolume() != 0) {
            mDealInterest.setText(String.valueOf(order.getHigherTotalVolume()));
        }
        // Unlike the text fields, which stay cleared when a value is zero, the checkboxes always
        // take the order's state.
        mAchieveRaiseCheck.setChecked(order.isLimitUp());
        mAchieveFellCheck.setChecked(order.isLimitDown());


        if (order.getBreakMovingAverage() != 0) {
            mRaiseDayLineNum.setText(String.valueOf(order.getBreakMovingAverage()));
        }

        if (order.getFallBelowMovingAverage() != 0) {
            mDropDayLineNum.setText(String.valueOf(order.getFallBelowMovingAverage()));
        }

        // The indicator lists are rebuilt from the order and drawn as chips. Each grid is shown
        // even when its list is empty.
        mMacdSettingList = EsPriceWarnUtil.getInsetIndicatorIndex(order, 'M');
        mKdjSettingList = EsPriceWarnUtil.getInsetIndicatorIndex(order, 'K');
        mBollSettingList = EsPriceWarnUtil.getInsetIndicatorIndex(order, 'B');
        mRsiSettingList = EsPriceWarnUtil.getInsetIndicatorIndex(order, 'R');

        gridLayoutAdd(mMACDLayout, mMacdSettingList);
        gridLayoutAdd(mKDJLayout, mKdjSettingList);
        gridLayoutAdd(mBOLLLayout, mBollSettingList);
        gridLayoutAdd(mRSILayout, mRsiSettingList);
    }

    /**
     * 刷新合约的最新价 涨跌 涨跌%、
     */
    public void setProductPrices() {
        // Needs a contract; mBetData is created here if it is missing.
        if (mSelectContract == null) {
            return;
        }

        if (mBetData == null) {
            mBetData = new QuoteBetData( mSelectContract);
        }

        //最新价
        String lastPriceString = mBetData.getLastPriceString();
        //涨跌%
        int priceCalculateMethod = EsQuoteUtil.
                getPriceCalculateMethod(this, mSelectContract);
        // Every "%" is removed here and a single one is appended below, so "1.23%" and "1.23" both
        // display as "1.23%".
        String priceChangePercentageString = mBetData.getPriceChangePercentageString(priceCalculateMethod);
        priceChangePercentageString = priceChangePercentageString.replace("%","");

        //涨跌
        double diffPrice = mBetData.getDiffPrice(priceCalculateMethod);
        String diffPriceString = "";
        // A zero change shows "0.00" and leaves the three text colours as they were. Otherwise the
        // colours are set by whether diffPrice is above 0.
        if (isPriceEquals0(diffPrice)) {
            diffPriceString = "0.00";
        } else {
            diffPriceString =
                    EsDataApi.formatPrice(mSelectContract.getCommodity(), diffPrice, false);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mProductPrice, diffPrice > 0);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mProductPercent, diffPrice > 0);
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(mProductRaiseAndFall, diffPrice > 0);
        }


        mProductPrice.setText(lastPriceString);
        priceChangePercentageString = priceChangePercentageString + "%";
        mProductPercent.setText(priceChangePercentageString);
        mProductRaiseAndFall.setText(diffPriceString);
    }

    /**
     * 判断double类型的价格是否等于0
     * @param priceNum 需要测试的价格
     * @return 当为0时返回true 否则返回false
     */
    public boolean isPriceEquals0(double priceNum) {
        // Anything within 1e-10 of zero counts as zero, so 1e-11 and -1e-11 are zero while 0.0001
        // is not.
        return Math.abs(priceNum) < Math.pow(10, -10);
    }

    /**
     * 添加监控单的时候价格是否会立即触发编辑  true 为 会立即触发
     */
    private boolean isImmediatelyTriggerTip(){
        // No quote data means no contract, so no warning is given and confirmAll then reports the
        // missing contract. The checks run in order and the first hit returns true. Speed, limit,
        // day-line and indicator conditions are not checked.
        if (null == mBetData){
            return false;
        }
        double price;

        //最新价
        price = mBetData.getLastPrice();

        // A raise target counts as already met when it is at or below the last price. Example:
        // with a last price of 2250, a target of 2200 returns true.
        String aboveFirstPriceStr = mRaiseOne.getText().toString().trim();//高出当前
        if (isImmediatelyTrigger(aboveFirstPriceStr,price,true)){
            return true;
        }

        String aboveSecondPriceStr = mRaiseTwo.getText().toString().trim();//高出当前
        if (isImmediatelyTrigger(aboveSecondPriceStr,price,true)){
            return true;
        }

        // A drop target counts as already met when it is at or above the last price.
        String belowFirstPriceStr = mDropOne.getText().toString().trim();//低于当前
        if (isImmediatelyTrigger(belowFirstPriceStr,price,false)){
            return true;
        }

        String belowSecondPriceStr = mDropTwo.getText().toString().trim();//低于当前
        if (isImmediatelyTrigger(belowSecondPriceStr,price,false)){
            return true;
        }

        int priceCalculateMethod = EsQuoteUtil.
                getPriceCalculateMethod(this, mSelectContract);
        double priceChangePercent = mBetData.getPriceChangePercent(priceCalculateMethod);

        String aboveLimitStr = mRaiseRange.getText().toString().trim();//涨幅
        // Both sides are in percent. Example: entering 1.0 while the change is 1.5 returns true.
        if (!aboveLimitStr.isEmpty() && Double.parseDouble(aboveLimitStr) <= priceChangePercent){
            return true;
        }

        String belowLimitStr = mDropRange.getText().toString().trim();//跌幅
        // The drop rate is compared with the negated change. Example: entering 1.0 while the
        // change is -1.2 returns true.
        if (!belowLimitStr.isEmpty() && Double.parseDouble(belowLimitStr) <= -priceChangePercent){
            return true;
        }

        //持仓
        price = mBetData.getPosition().doubleValue();
        // Position and volume thresholds reuse the price comparison. A larger threshold fires when
        // it is at or below the current value, a smaller threshold when it is at or above.
        String largerHoldLimitStr = mLagerInterest.getText().toString().trim();//持仓大于
        if (isImmediatelyTrigger(largerHoldLimitStr,price,true)){
            return true;
        }

        String smallerHoldLimitStr = mSmallerInterest.getText().toString().trim();//持仓小于
        if (isImmediatelyTrigger(smallerHoldLimitStr,price,false)){
            return true;
        }

        //总量
        price = mBetData.getTotalQty().doubleValue();
        String totalLimitStr = mDealInterest.getText().toString().trim();//总量
        if (isImmediatelyTrigger(totalLimitStr,price,true)){
            return true;
        }

        //现量
        price = mBetData.getLastQty().doubleValue();
        String oneLargeLimitStr = mNowInterest.getText().toString().trim();//一口做多
        if (isImmediatelyTrigger(oneLargeLimitStr,price,true)){
            return true;
        }
        return false;
    }

    /**
     * Parses strVal like a price; empty or zero means the condition is off and never warns. With
     * moreThan true it warns when target <= current, for example target 100 against current 120.
     * With moreThan false it warns when target >= current.
     */
    private boolean isImmediatelyTrigger(String strVal,double doubleVal,boolean moreThan){
        if (strVal.isEmpty()){
            return false;
        }
        double price = parseContractPrice(strVal);
        if (isPriceEquals0(price) ){
            return false;
        }
        if (moreThan){
            return price <= doubleVal;
        }
        return price >= doubleVal;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration lasts past onPause until onDestroy, so a search result posted while the
        // search screen is on top still reaches onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Quotes are subscribed while the screen is resumed; onPause drops the subscription again.
        if (mSelectContract != null) {
            EsDataApi.subQuote(mSelectContract.getContractNo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSelectContract != null) {
            EsDataApi.unSubQuote(mSelectContract.getContractNo());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only if registered, matching the guarded register in onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Action 32 refreshes the header. On action 33 the contract is subscribed again, and the
        // header is refreshed only when subQuote returns a value above 0.
        switch (event.getAction()) {
            case 32:
                refreshQuote();
                break;
            case 33:
                if (null != mSelectContract && EsDataApi.subQuote(
                        mSelectContract.getContractNo()) > 0) {
                    refreshQuote();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理搜索合约返回的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        int action = event.getAction();
        int sender = event.getSender();
        // Only events from sender 6 are handled, and of those only action 10.
        if (sender != 6) {
            return;
        }
        switch (action) {
            //点击合约、套利 添加至合约
            case 10:
                try {
                    // Data must equal KEY_SEARCH_SOURCE, so results requested by other screens are
                    // ignored. The found contract is selected and added to favorites with a false
                    // flag.
                    if (KEY_SEARCH_SOURCE.equals(event.getData())) {
                        Contract contract = EsDataApi.getQuoteContract(event.getContent());
                        setSelectContract(contract);
                        EsFavoriteListData favoriteData = EsFavoriteListData.getInstance();
                        favoriteData.addFavoriteContract(contract, false);
                    }
                } catch (ClassCastException e) {
                    // A ClassCastException while reading the event is logged and the event is
                    // dropped.
                    EsLog.d(TAG,"Event ", e);
                }
                break;
        }
    }
}
