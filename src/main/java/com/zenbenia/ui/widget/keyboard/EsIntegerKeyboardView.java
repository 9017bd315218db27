/*
 * Numeric on-screen keyboard that writes whole numbers into one bound EditText and shows a tip
 * line about tradable quantity and margin for a contract. Key presses arrive in onClick,
 * plusOneClick, minusOneClick and deleteOneClick; each first checks isShowing, then edits the
 * field's text, applies the optional upper and lower limits, and reports to an
 * OnIntegerKeyboardClick listener, with afterEditJudge signalling sign flips. Per-field state
 * (default text, cover mode, limit flags, delete default) lives in fields that exchangeEdit resets
 * through refreshSettings, so a caller sets its limits after switching fields. The
 * refreshContractText methods turn a price text into a number with formatPriceByContract, ask
 * EsCalculateUtil and EsDataApi for quantities and deposit, and format the result into the tip.
 * The layout exists only after initView, which runs from the EditText constructors and from
 * setLand.
 */
package com.zenbenia.ui.widget.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.option.EsOpenCount;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListUtil;
import com.zenbenia.ui.utils.EsCalculateUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the click listener for every digit key and the done key; the delete, plus and minus keys
 * are handed to the base class helpers instead.
 */
public class EsIntegerKeyboardView extends EsBaseKeyboardView implements View.OnClickListener {

    private static final String TAG = "EsIntegerKeyboardView";

    /**
     * Target field that every key handler reads and writes; replaced by exchangeEdit.
     */
    private EditText mEditText = null;
    /**
     * Text restored by the bottom-left key and by checkBeforeClose; only used while mHasDefault is
     * true.
     */
    private String mDefaultStr = null;
    private TextView mKeyOne, mKeyTwo, mKeyThree;
    private TextView mKeyFour, mKeyFive, mKeySix;
    private TextView mKeySeven, mKeyEight, mKeyNine;
    /**
     * mSingleZeroText is the portrait-only zero key shown when neither a default nor a sign toggle
     * is offered; mKeySmallZero is looked up in both layouts.
     */
    private TextView mKeySmallZero, mKeyPlus, mKeyMinus, mSingleZeroText;
    /**
     * Portrait container shown in place of mSingleZeroText whenever the bottom-left key is needed.
     */
    private LinearLayout mTwinsLayout;
    private TextView mLeftText, mTipText;
    private ConstraintLayout mMainLayout;
    private RelativeLayout mLandRangeLayout, mLandDoneLayout;

    private OnIntegerKeyboardClick mListener = null;

    private boolean mHasDefault = false;
    /**
     * Besides choosing the sign-toggle key, this lets minusOneClick go below zero.
     */
    private boolean mHasNegative = false;
    /**
     * When true the next digit replaces the whole text instead of appending; onClick clears it
     * after the first digit and refreshSettings sets it back to true.
     */
    private boolean mShouldCover = true;
    /**
     * Together with mDeleteDefault, gives the value written into the field when a delete leaves it
     * empty.
     */
    private boolean mHasDeleteDefault = false;
    private int mDeleteDefault = 0;
    /**
     * The upper limit is held as a long while the lower limit is an int.
     */
    private boolean mHasUpperLimit = false;
    private long mUpperLimitNum = 0;
    private boolean mHasLowerLimit = false;
    private int mLowerLimitNum = 0;
    /**
     * Enables the out-of-range reset in checkBeforeClose.
     */
    private boolean mHasCloseCheck = false;
    /**
     * When true, typing or toggling the sign past a limit writes the limit itself (see
     * checkUpperAndLower); when false those paths ignore the limits, while plus and minus still
     * refuse to cross them.
     */
    private boolean mLimitInputRange = false;
    /**
     * Gate for every click handler; false by default, so keys do nothing until setShowing(true).
     */
    private boolean isShowing = false;
    private boolean mOnlyNumbers;
    /**
     * Selects the landscape layout in initView; changed through setLand, which rebuilds the views.
     */
    private boolean isLand = false;
    /**
     * Length cap, counting a leading minus sign, at which appended digits are dropped.
     */
    private final int MAX_STRING_SIZE = 12;
    /**
     * Amount added or subtracted by plus and minus; a float, applied through double arithmetic and
     * truncated to long.
     */
    private float mStepNum = 1;

    /**
     * Does not inflate the layout, so every view field and mEditText stay null.
     */
    public EsIntegerKeyboardView(Context context) {
        super(context);
    }

    public EsIntegerKeyboardView(Context context, EditText editText) {
        super(context);
        mEditText = editText;
        initView(false, false);
    }

    /**
     * Turns on default mode: the bottom-left key shows the default tip and restores defaultStr
     * when tapped.
     */
    public EsIntegerKeyboardView(Context context, EditText editText, String defaultStr) {
        super(context);
        mEditText = editText;
        mDefaultStr = defaultStr;
        mHasDefault = true;
        initView(true, false);
    }

    /**
     * With hasNegative true the bottom-left key becomes the sign toggle; with false this builds
     * the plain layout.
     */
    public EsIntegerKeyboardView(Context context, EditText editText, boolean hasNegative) {
        super(context);
        mEditText = editText;
        mHasNegative = hasNegative;
        initView(false, true);

    }

    /**
     * Like the single-argument constructor, leaves the layout uninflated and mEditText null.
     */
    public EsIntegerKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EsIntegerKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EsIntegerKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Hides plus and minus and makes onClick append key text raw; the null check lets it run
     * before inflation, and setLand reapplies it after rebuilding.
     */
    public void setOnlyNumbers(boolean onlyNumbers) {
        this.mOnlyNumbers = onlyNumbers;

        if (this.mKeyPlus != null && this.mKeyMinus != null) {
            this.mKeyPlus.setVisibility(this.mOnlyNumbers ? GONE : VISIBLE);
            this.mKeyMinus.setVisibility(this.mOnlyNumbers ? GONE : VISIBLE);
        }
    }

    /**
     * Rebinds the keyboard to another field in plain mode; refreshSettings clears the old field's
     * default, limit flags and cover state, so limits must be set again after this call.
     */
    public void exchangeEdit(EditText editText) {
        refreshSettings();
        mEditText = editText;
        mEditText.setCursorVisible(false);
        setLayout(false, false);
    }

    /**
     * Default-mode variant; mDefaultStr and mHasDefault are assigned after refreshSettings because
     * that call clears them.
     */
    public void exchangeEdit(EditText editText, String defaultStr) {
        mEditText = editText;
        refreshSettings();
        mDefaultStr = defaultStr;
        mHasDefault = true;
        mEditText.setCursorVisible(false);
        setLayout(true, false);
    }

    /**
     * Sign mode when hasNegative is true; the flag is assigned after refreshSettings, which would
     * otherwise reset it to false.
     */
    public void exchangeEdit(EditText editText, boolean hasNegative) {
        mEditText = editText;
        mEditText.setCursorVisible(false);
        refreshSettings();
        mHasNegative = hasNegative;
        setLayout(false, hasNegative);
    }

    /**
     * 刷新键盘上的 tip 文本
     *
     * @param originContract 合约信息
     * @param hedgeFlag      投保标识
     * @param overdraftFlag  透支标识
     * @param type           交易类型
     * @param buySell        买卖类型
     * @param convertText    进行条件判断的文本
     * @param hasResPrefix   手数是否至少取 1
     */
    public void refreshContractText(Contract originContract, char hedgeFlag, char overdraftFlag,
                                    char type, char buySell, String convertText,
                                    boolean hasResPrefix) {

        Contract contract = originContract;

        // 如果品种是套利品种，则获取基础合约的信息，因为套利品种本身没有数据
        if (originContract != null && originContract.isArbitrageContract()) {
            contract = EsDataApi.getQuoteContract(originContract.getContractNo());
        }

        // A null input, or a lookup that finds nothing, leaves the tip text unchanged.
        if (contract == null) {
            return;
        }

        // Price from the typed text for the chosen side; its open-quantity result feeds only the
        // deposit figure at the end, while the open branch recomputes quantities per side.
        double convertPrice =
                formatPriceByContract(contract, convertText, buySell);

        EsOpenCount openCount = EsCalculateUtil.getOpenQty(contract,
                convertPrice,
                convertPrice,
                hedgeFlag, overdraftFlag);

        // Foreign contracts always fall into the default branch, so their tip shows the opening
        // quantity.
        if (contract.isForeignContract()) {
            type = 'O';
        }

        String tip = getContext().getString(R.string.es_normal_integer_keyboard_qty_text);
        String operation;

        String qty;

        // Position lookups in the first three branches need a logged-in account; without one the
        // tip is cleared and nothing else happens.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();

        switch (type) {
            // case 0 matches the NUL character, not '0'. It reports the previous-day position
            // quantity on the opposite side, e.g. a buy shows the sell-side position.
            case 0:
                if (account == null) {
                    mTipText.setText("");
                    return;
                }

                operation = getContext().getString(R.string.es_trade_item_trade_position_button_reverse);

                PositionData reversePositionData = EsDataApi
                        .getContractPositionData(account.getCompanyNo(),
                                account.getUserNo(),
                                account.getAddrTypeNo(),
                                contract,
                                buySell == 'B' ? 'S' : 'B',
                                hedgeFlag);

                if (reversePositionData == null) {
                    qty = "0";
                } else {
                    qty = reversePositionData.getPrePositionQty().toString();
                }

                break;
            // 'C' reports the full position quantity on the opposite side, not the previous-day
            // part used by case 0.
            case 'C':

                if (account == null) {
                    mTipText.setText("");
                    return;
                }

                operation = getContext().getString(R.string
                        .es_strategy_input_view_cover);

                char cloneBuySell = (buySell == 'B' ? 'S' : 'B');

                PositionData positionData = EsDataApi
                        .getContractPositionData(account.getCompanyNo(),
                                account.getUserNo(),
                                account.getAddrTypeNo(),
                                contract,
                                cloneBuySell,
                                hedgeFlag);

                if (positionData == null) {
                    qty = "0";
                } else {
                    qty = positionData.getPositionQty().toString();
                }

                break;
            // 'T' reports today's quantity on the opposite side, derived by EsTradePanelListUtil
            // from the same kind of position lookup.
            case 'T':
                if (account == null) {
                    mTipText.setText("");
                    return;
                }

                operation = getContext().getString(R.string
                        .es_trade_methods_offset_covert);

                char clone = (buySell == 'B' ? 'S' : 'B');

                qty = EsTradePanelListUtil.getTodayQty(EsDataApi
                        .getContractPositionData(account
                                .getCompanyNo(), account
                                .getUserNo(), account.getAddrTypeNo(),
                                contract, clone, hedgeFlag));
                break;
            // Any other type, including 'O', shows the opening quantity for the order's own side,
            // computed at a price converted for that side.
            default:
                operation = getContext().getString(R.string.es_strategy_input_view_open);

                if (buySell == 'B') {
                    double buyPrice = formatPriceByContract(contract,
                            convertText, 'B');
                    qty = String.valueOf(EsCalculateUtil.getOpenQty(contract, buyPrice, buyPrice,
                            hedgeFlag, overdraftFlag).getBuyCount());
                } else {
                    double sellPrice = formatPriceByContract(contract,
                            convertText, 'S');
                    qty = String.valueOf(EsCalculateUtil.getOpenQty(contract, sellPrice, sellPrice,
                            hedgeFlag, overdraftFlag).getSellCount());
                }

                break;
        }

        // Deposit comes from the convertPrice result; zero clears the tip even when a quantity was
        // found.
        double moneyDouble = openCount.getDeposit(contract);
        if (moneyDouble == 0) {
            mTipText.setText("");
            return;
        }

        // Lifts the quantity to at least 1, e.g. "0" becomes "1"; qty must parse as an int here.
        if (hasResPrefix) {
            qty = String.valueOf(Math.max(1, Integer.parseInt(qty)));
        }

        // One decimal, e.g. 1234.56 becomes "1234.6"; Locale.CHINA fixes the decimal separator as
        // a period.
        String money = String.format(Locale.CHINA, "%.1f", moneyDouble);
        // The format string takes operation, quantity and money in that order and is rendered as
        // HTML.
        mTipText.setText(Html.fromHtml(String.format(tip, operation, qty, money)));
        EsSkinEngine.getInstance().setTextColor(mTipText, R.color.es_theme_color_text_main_color);
    }

    /**
     * 刷新 Tip 文本的方法（包含多空）
     *
     * @param originContract 合约信息
     * @param hedgeFlag      投保标识
     * @param overdraftFlag  透支标识
     * @param convertText    进行条件判断的文本
     */
    public void refreshContractText(Contract originContract, char hedgeFlag, char overdraftFlag,
                                    String convertText) {

        Contract contract = originContract;

        // 如果品种是套利品种，则获取基础合约的信息，因为套利品种本身没有数据
        if (originContract != null && originContract.isArbitrageContract()) {
            contract = EsDataApi.getQuoteContract(originContract.getContractNo());
        }

        if (contract == null) {
            return;
        }

        // Buy and sell are evaluated separately because formatPriceByContract maps keyword prices
        // per direction, e.g. the counter keyword gives the sell price for a buy and the buy price
        // for a sell.
        double buyPrice = formatPriceByContract(contract, convertText,
                'B');
        EsOpenCount buyCount = EsCalculateUtil.getOpenQty(contract, buyPrice, buyPrice, hedgeFlag,
                overdraftFlag);

        // A side aborts the tip only when both its counts are non-positive and its deposit is
        // zero; the buy side is checked before the sell side is computed.
        if (buyCount.getSellCount() <= 0 && buyCount.getBuyCount() <= 0
                && buyCount.getDeposit(contract) == 0) {
            mTipText.setText("");
            return;
        }

        double sellPrice = formatPriceByContract(contract, convertText,
                'S');
        EsOpenCount sellCount = EsCalculateUtil.getOpenQty(contract, sellPrice, sellPrice, hedgeFlag,
                overdraftFlag);

        if (sellCount.getSellCount() <= 0 && sellCount.getBuyCount() <= 0
                && sellCount.getDeposit(contract) == 0) {
            mTipText.setText("");
            return;
        }

        String tipText = getContext().getString(R.string
                .es_normal_dot_keyboard_tip);
        // The tip shows the buy count from the buy-side price, the sell count from the sell-side
        // price, and the larger of the two deposits to one decimal.
        String tip = String.format(tipText,
                String.valueOf(buyCount.getBuyCount()),
                String.valueOf(sellCount.getSellCount()),
                String.format(Locale.CHINA, "%.1f",
                        Math.max(buyCount.getDeposit(contract), sellCount
                                .getDeposit(contract))));

        mTipText.setText(Html.fromHtml(tip));
        EsSkinEngine.getInstance().setTextColor(mTipText, R.color.es_theme_color_text_main_color);
    }

    /**
     * 根据具体业务设计的合约价格转换方法
     *
     * @param contract 合约
     * @param text     需要转换的价格字符串
     * @param buySell  买卖方向
     * @return 转换后的价格
     */
    public double formatPriceByContract(Contract contract, String text,
                                        char buySell) {

        // Last price is the fallback for every case no keyword rule covers.
        QuoteBetData quoteBetData = new QuoteBetData(contract);

        double defaultPrice = quoteBetData.getLastPrice();

        // Without a context the keyword strings cannot be loaded, so the last price is returned.
        if (getContext() == null) {
            return defaultPrice;
        }

        // Plain numeric text wins, e.g. "3500" returns 3500.0; only text that fails to parse goes
        // through the keyword rules below.
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {

            // Any unparseable text containing '+' yields the last price.
            if (text.contains("+")) {
                return defaultPrice;
            }

            double realPrice;

            // Counter keyword takes the opposite side of the book: sell price for a buy, buy price
            // for a sell.
            if (text.equals(getContext().getString(
                    R.string.es_price_keyboard_counter))) {

                if (buySell == 'B') {
                    realPrice = quoteBetData.getSellPrice();
                } else {
                    realPrice = quoteBetData.getBuyPrice();
                }

            } else {
                realPrice = defaultPrice;
            }

            // Queue keyword takes the same side: buy price for a buy, sell price for a sell; it
            // overwrites realPrice when it matches.
            if (text.equals(getContext().getString(
                    R.string.es_price_keyboard_queue))) {

                if (buySell == 'B') {
                    realPrice = quoteBetData.getBuyPrice();
                } else {
                    realPrice = quoteBetData.getSellPrice();
                }

            }

            // Exceed keyword starts from a benchmark chosen by the trade setting, then adds a
            // configured number of ticks for a buy and subtracts them for a sell.
            if (text.equals(getContext().getString(
                    R.string.es_price_keyboard_exceed))) {

                // Without a commodity there is no tick count to look up, so whatever realPrice
                // holds so far is returned.
                if (contract.getCommodity() == null) {
                    return realPrice;
                }

                // Setting 2 uses the same side, 3 the last price, 1 the opposite side; any other
                // value leaves the benchmark at 0.
                int exceedBenchmarkPrice = EsSettingApi.getTradeExceedBenchmarkPrice();

                double benchmarkPrice = 0;

                if (exceedBenchmarkPrice == 2) {
                    if (buySell == 'B') {
                        benchmarkPrice = quoteBetData.getBuyPrice();
                    } else {
                        benchmarkPrice = quoteBetData.getSellPrice();
                    }
                } else if (exceedBenchmarkPrice == 3) {
                    benchmarkPrice = quoteBetData
                            .getLastPrice();
                }
                else if(exceedBenchmarkPrice == 1)
                {
                    //当买的时候取卖一价
                    if (buySell == 'B'){
                        benchmarkPrice = quoteBetData.getSellPrice();
                    }else {
                        //当卖的时候取买一价
                        benchmarkPrice = quoteBetData.getBuyPrice();
                    }
                }

                // Ticks to move, e.g. setting 1, a buy, sell price 100.0 and 2 ticks of 0.5 give
                // 101.0; a sell at buy price 99.5 with the same ticks gives 98.5.
                long commodityPoint = EsSettingApi
                        .getCommodityPoint(contract.getCommodity()
                                .getCommodityNo());

                if (buySell == 'B') {
                    realPrice = benchmarkPrice + commodityPoint
                            * quoteBetData.getTickPrice();
                } else {
                    realPrice = benchmarkPrice - commodityPoint
                            * quoteBetData.getTickPrice();
                }
            }
            return realPrice;
        }
    }

    /**
     * Clears per-field state only; the stored limit values, mOnlyNumbers, mStepNum, isLand,
     * isShowing and the listener survive, and limits stay off until their setters turn the flags
     * on again.
     */
    private void refreshSettings() {
        mDefaultStr = null;
        mHasDefault = false;
        mHasNegative = false;
        mShouldCover = true;
        mHasDeleteDefault = false;
        mDeleteDefault = 0;
        mHasUpperLimit = false;
        mHasLowerLimit = false;
        mHasCloseCheck = false;
        mLimitInputRange = false;
    }

    public void setShouldCover(boolean shouldCover) {
        mShouldCover = shouldCover;
    }

    public void setIntegerKeyboardClick(OnIntegerKeyboardClick integerKeyboardClick) {
        mListener = integerKeyboardClick;
    }

    /**
     * An inverted range is logged and ignored, leaving earlier limits and tip as they were;
     * otherwise both limits are set, lower first, and the range tip replaces the tip text.
     */
    public void setNumberRangeText(int startNum, int endNum) {
        if (startNum > endNum) {
            EsLog.d(TAG, "setNumberRangeText startNum is larger than endNum");
            return;
        }

        setLowerLimitNumber(startNum);
        setUpperLimitNumber(endNum);

        String string = getResources().getString(R.string
                .es_integer_keyboard_tip_range, startNum, endNum);

        mTipText.setText(string);
    }

    /**
     * Sets only the lower limit and shows the matching tip; the tip changes even when
     * setLowerLimitNumber ignores the value because an active upper limit is below it.
     */
    public void setGreaterOrEqualText(int num) {
        String string = getResources().getString(R.string.es_integer_keyboard_tip_greater_than_or_equal_to, num);

        setLowerLimitNumber(num);

        mTipText.setText(string);
    }

    /**
     * Ignored when below an active lower limit, e.g. lower 10 and a new upper of 5 only logs and
     * keeps the previous upper state.
     */
    public void setUpperLimitNumber(long upperLimitNum) {
        if (mHasLowerLimit && upperLimitNum < mLowerLimitNum) {
            EsLog.d(TAG, "setUpperLimitNumber num is smaller than lower limit " +
                    "Number ");
            return;
        }

        mHasUpperLimit = true;

        mUpperLimitNum = upperLimitNum;
    }

    /**
     * Mirror of setUpperLimitNumber: ignored when above an active upper limit.
     */
    public void setLowerLimitNumber(int lowerLimitNum) {
        if (mHasUpperLimit && lowerLimitNum > mUpperLimitNum) {
            EsLog.d(TAG, "setUpperLimitNumber num is larger than upper limit " +
                    "Number ");
            return;
        }

        mHasLowerLimit = true;

        mLowerLimitNum = lowerLimitNum;
    }

    public void setHasCloseCheck(boolean hasCloseCheck) {
        mHasCloseCheck = hasCloseCheck;
    }

    public void setLimitInputRange(boolean limitInputRange) {
        mLimitInputRange = limitInputRange;
    }

    /**
     * Runs only with close checking on and a default present; non-numeric text is left alone. A
     * value inside every active limit stays; otherwise the default is restored, e.g. limits 1 to
     * 100 and text "250" become mDefaultStr with a range toast.
     */
    public void checkBeforeClose() {
        if (!mHasCloseCheck) {
            return;
        }

        if (!mHasDefault) {
            EsLog.d(TAG, "checkBeforeClose has no default Num");
            return;
        }

        String editStr = mEditText.getText().toString();

        if (!isNumber(editStr)) {
            return;
        }

        long num = Long.parseLong(editStr);

        if ((!mHasUpperLimit || num <= mUpperLimitNum) && (!mHasLowerLimit || num >= mLowerLimitNum)) {
            return;
        }

        mEditText.setText(mDefaultStr);

        // Toast text depends on which limits are set; with only an upper limit the default is
        // restored without a toast.
        if (mHasUpperLimit && mHasLowerLimit) {
            ToastHelper.showLongOnBlueBg(getResources().getString(R.string
                    .es_integer_keyboard_range_toast, mLowerLimitNum,
                    mUpperLimitNum));
        }

        if (!mHasUpperLimit && mHasLowerLimit) {
            ToastHelper.showLongOnBlueBg(getResources().getString(R.string
                            .es_integer_keyboard_tip_greater_than_or_equal_to,
                    mLowerLimitNum));
        }
    }

    public void setTipText(String tipText) {
        mTipText.setText(tipText);
    }

    public String getTipText() {
        return mTipText.getText().toString();
    }

    /**
     * The Spanned variant also resets the tip colour; the String variant keeps whatever colour is
     * current.
     */
    public void setTipText(Spanned spanned) {
        EsSkinEngine.getInstance().setTextColor(mTipText, R.color.es_theme_color_text_main_color);
        mTipText.setText(spanned);
    }

    public boolean isLand() {
        return isLand;
    }

    /**
     * Rebuilds the whole view tree for the new orientation, keeping default, sign and only-numbers
     * modes; needs mEditText already set because initView touches it.
     */
    public void setLand(boolean land) {
        isLand = land;
        // Old children are removed first so the new layout is not added alongside them.
        removeAllViews();
        initView(mHasDefault, mHasNegative);
        setOnlyNumbers(mOnlyNumbers);
    }

    /**
     * Makes a delete that empties the field write this value instead; setNoDeleteDefaultNumber
     * turns it off.
     */
    public void setDeleteDefaultNumber(int deleteDefaultNum) {
        mHasDeleteDefault = true;

        this.mDeleteDefault = deleteDefaultNum;
    }

    /**
     * Height taken from the care engine's scaled dimensions, with the landscape entry used when
     * isLand is set.
     */
    public float getViewHeight() {
        if (this.isLand) {
            return EsCareEngine.getInstance().getDimenSize(R.dimen.x280);
        } else {
            return EsCareEngine.getInstance().getDimenSize(R.dimen.x680);
        }
    }

    public void setNoDeleteDefaultNumber() {
        mHasDeleteDefault = false;
    }

    /**
     * Reapplies skin colours and backgrounds after a theme change; containers differ by
     * orientation while the keys are shared. Requires initView to have run, since the keys and the
     * delete and done views are used without null checks.
     */
    public void setThemeView() {
        if (isLand) {
            if (mLandRangeLayout!=null) {
                EsSkinEngine.getInstance().setBackgroundDrawable(mLandRangeLayout,
                        R.drawable.es_keyboard_textview_bg_drawable);
            }
            if (mLandDoneLayout!=null) {
                EsSkinEngine.getInstance().setBackgroundDrawable(mLandDoneLayout,
                        R.drawable.es_keyboard_textview_bg_drawable);
            }
            // Landscape containers are looked up each time instead of being kept in fields.
            if (this.findViewById(R.id.es_integer_keyboard_number_land_layout) != null) {
                EsSkinEngine.getInstance().setBackgroundColor(this.findViewById(R.id.es_integer_keyboard_number_land_layout),
                        R.color.es_theme_color_bg_main_color);
            }

            if (this.findViewById(R.id.es_integer_range_land_layout) != null) {
                EsSkinEngine.getInstance().setBackgroundColor(this.findViewById(R.id.es_integer_range_land_layout),
                        R.color.es_theme_color_bg_main_color);
            }
        } else {
            if (mMainLayout != null) {
                EsSkinEngine.getInstance().setBackgroundColor(mMainLayout,
                        R.color.es_theme_color_bg_main_color);
            }
        }

        EsSkinEngine.getInstance().setTextColor(mKeyOne, R.color
                .es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeyOne, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeyTwo, R.color
                .es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeyTwo, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeyThree, R.color
                .es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeyThree, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeyFour, R.color
                .es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeyFour, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeyFive, R.color
                .es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeyFive, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeySix, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeySix, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeySeven, R.color
                .es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeySeven, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeyEight, R.color
                .es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeyEight, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeyNine, R.color
                .es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mKeyNine, R.drawable.es_keyboard_textview_bg_selector);

        EsSkinEngine.getInstance().setTextColor(mKeySmallZero, R.color.es_keyboard_text_color_selector);

        EsSkinEngine.getInstance().setBackgroundDrawable(mKeySmallZero, R.drawable.es_keyboard_textview_bg_selector);

        EsIconTextView delete = this
                .findViewById(R.id.es_keyboard_delete);
        delete.setBackground(EsSkinEngine.getInstance()
                .getDrawable(R.drawable.es_keyboard_textview_bg_selector));
        if (mKeyPlus != null) {
            mKeyPlus.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
            mKeyPlus.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                    .es_keyboard_textview_bg_selector));
        }

        if (mKeyMinus != null) {
            mKeyMinus.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
            mKeyMinus.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                    .es_keyboard_textview_bg_selector));
        }

        EsIconTextView done = this.findViewById(R.id.es_integer_keyboard_done);
        done.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));

        // Portrait-only views; in landscape initView does not look these up.
        if (!isLand) {
            this.findViewById(R.id.es_integer_range_layout).setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                    .es_keyboard_textview_bg_drawable));

            mSingleZeroText.setTextColor(EsSkinEngine.getInstance()
                    .getTextColor(R.color.es_keyboard_text_color_selector));
            mSingleZeroText.setBackground(EsSkinEngine.getInstance()
                    .getDrawable(R.drawable.es_keyboard_textview_bg_selector));

            mLeftText.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                    .es_keyboard_textview_bg_selector));
        }
    }

    /**
     * Inflates the orientation's layout into this view, binds every key, applies skin and sizing,
     * then sets the bottom-left mode through setLayout; called by the EditText constructors and by
     * setLand.
     */
    private void initView(boolean hasDefault, boolean hasNegative) {
        // Hides the cursor of the bound field; exchangeEdit does the same for each new field.
        mEditText.setCursorVisible(false);

        View root;

        if (isLand) {
            root = LayoutInflater.from(getContext()).inflate(R.layout
                    .es_integer_keyboard_main_land_layout, this);

            mLandRangeLayout = root.findViewById(R.id.es_integer_range_text_layout);
            mLandDoneLayout = root.findViewById(R.id.es_integer_range_done_layout);
        } else {
            root = LayoutInflater.from(getContext()).inflate(R.layout
                    .es_integer_keyboard_main_layout, this);

            mMainLayout = root.findViewById(R.id.es_integer_keyboard_main_layout);
        }

        mKeyOne = root.findViewById(R.id.es_keyboard_one);
        mKeyOne.setOnClickListener(this);

        mKeyTwo = root.findViewById(R.id.es_keyboard_two);
        mKeyTwo.setOnClickListener(this);

        mKeyThree = root.findViewById(R.id.es_keyboard_three);
        mKeyThree.setOnClickListener(this);

        mKeyFour = root.findViewById(R.id.es_keyboard_four);
        mKeyFour.setOnClickListener(this);

        mKeyFive = root.findViewById(R.id.es_keyboard_five);
        mKeyFive.setOnClickListener(this);

        mKeySix = root.findViewById(R.id.es_keyboard_six);
        mKeySix.setOnClickListener(this);

        mKeySeven = root.findViewById(R.id.es_keyboard_seven);
        mKeySeven.setOnClickListener(this);

        mKeyEight = root.findViewById(R.id.es_keyboard_eight);
        mKeyEight.setOnClickListener(this);

        mKeyNine = root.findViewById(R.id.es_keyboard_nine);
        mKeyNine.setOnClickListener(this);

        mKeySmallZero = root.findViewById(R.id.es_keyboard_small_zero);
        mKeySmallZero.setOnClickListener(this);

        EsCareEngine.getInstance().setGroupText(root, R.dimen.x44);

        EsIconTextView delete = root.findViewById(R.id.es_keyboard_delete);
        delete.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                .es_keyboard_textview_bg_selector));

        // Unlike the digit keys, delete, plus and minus are not given this view as their click
        // listener; they are handed to the base class helpers.
        initDeleteClick(delete);

        mKeyPlus = root.findViewById(R.id.es_keyboard_plus);
        mKeyPlus.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mKeyPlus.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                .es_keyboard_textview_bg_selector));
        initPlusClick(mKeyPlus);

        mKeyMinus = root.findViewById(R.id.es_keyboard_minus);
        mKeyMinus.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mKeyMinus.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                .es_keyboard_textview_bg_selector));
        initMinusClick(mKeyMinus);

        EsIconTextView done = root.findViewById(R.id.es_integer_keyboard_done);
        done.setOnClickListener(this);
        done.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));

        mTipText = (root.findViewById(R.id.es_integer_tip_text));
        mTipText.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_bg_main_yellow));

        if (!isLand) {
            root.findViewById(R.id.es_integer_range_layout).setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                    .es_keyboard_textview_bg_drawable));

            // Portrait row heights come from scaled dimensions: x120 for the range row and x240
            // for the middle and bottom blocks.
            root.findViewById(R.id.es_integer_range_layout).getLayoutParams().height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x120);

            root.findViewById(R.id.es_keyboard_middle_layout).getLayoutParams().height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x240);
            root.findViewById(R.id.es_keyboard_bottom_layout).getLayoutParams().height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x240);

            mSingleZeroText = root.findViewById(R.id.es_keyboard_zero);
            mSingleZeroText.setOnClickListener(this);

            mSingleZeroText.setTextColor(EsSkinEngine.getInstance()
                    .getTextColor(R.color.es_keyboard_text_color_selector));
            mSingleZeroText.setBackground(EsSkinEngine.getInstance()
                    .getDrawable(R.drawable.es_keyboard_textview_bg_selector));

            mTwinsLayout = root.findViewById(R.id.es_keyboard_left_bottom_layout);

            mLeftText = root.findViewById(R.id.es_keyboard_bottom_text);
            mLeftText.setOnClickListener(this);

            mLeftText.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable
                    .es_keyboard_textview_bg_selector));
        }

        setLayout(hasDefault, hasNegative);
    }

    /**
     * Chooses the bottom-left key in portrait: default mode wins over sign mode when both are set,
     * and without either the single zero key fills the slot. Landscape has no such slot, so it
     * returns early.
     */
    private void setLayout(boolean hasDefault, boolean hasNegative) {
        if (isLand) {
            return;
        }

        if (hasDefault || hasNegative) {
            mSingleZeroText.setVisibility(GONE);
            mTwinsLayout.setVisibility(VISIBLE);

            if (hasDefault) {
                String tipStr = getResources().getString(R.string
                        .es_integer_keyboard_default_tip);

                mLeftText.setText(tipStr);
            } else {
                mLeftText.setText("+/-");
            }

            EsSkinEngine.getInstance().setTextColor(mLeftText, R.color.es_theme_color_bg_main_yellow);
        } else {
            mSingleZeroText.setVisibility(VISIBLE);
            mTwinsLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every key is ignored while the keyboard is not marked showing.
        if(!isShowing){
            return;
        }

        if (mEditText == null) {
            return;
        }

        int id = v.getId();

        String textStr = mEditText.getText().toString();

        // Current value as a long, 0 when the text is not a number or too long to parse; used only
        // by the sign toggle.
        long textNum = 0;

        if (isNumber(textStr)) {
            try {
                textNum = Long.parseLong(textStr);
            } catch (NumberFormatException e) {
                textNum = 0;
            }
        }

        Editable editable = mEditText.getText();

        if (id == R.id.es_integer_keyboard_done) { //确认

            // Done passes completion to the listener returned by getKeyboardListener; the text is
            // not checked here.
            getKeyboardListener().onClickFinish();

        } else if (id == R.id.es_keyboard_bottom_text) {//default or +/-

            // The listener hears "" before the field changes.
            if (mListener != null) {
                mListener.onClickButton("");
            }

            // Default mode restores mDefaultStr; sign mode negates the value, so 0 and non-numeric
            // text stay unchanged.
            if (mHasDefault) {
                mEditText.setText(mDefaultStr);
            } else {

                if (textNum != 0) {
                    long resultNum = -textNum;

                    // If the negated value breaks a limit and range limiting is on,
                    // checkUpperAndLower writes the limit instead, e.g. upper 100 and "-150"
                    // become "100"; otherwise the negated value is written.
                    if (!checkUpperAndLower(resultNum)) {
                        mEditText.setText(String.valueOf(resultNum));
                    }
                }

                // Reports a sign change to the listener by comparing with the text from before the
                // toggle.
                afterEditJudge(textStr);
            }

        } else if (v instanceof TextView) {

            TextView textView = (TextView) v;

            String clickText = textView.getText().toString();

            // Only-numbers mode appends the key text with no cover, limit, length or listener
            // handling.
            if (mOnlyNumbers) {
                editable.insert(textStr.length(), clickText);
                return;
            }

            // The listener is told of the key before the text changes.
            if (mListener != null) {
                mListener.onClickButton(clickText);
            }

            // The first digit after setup or exchangeEdit replaces the text, e.g. a preset "5"
            // becomes "7" on tapping 7.
            if (mShouldCover) {

                mEditText.setText(clickText);
                mShouldCover = false;

            } else if ((isNumber(textStr) || textStr.equals("-")) && !textStr.equals("0")) {//如果是负号或者数字那么继续输入，不然 覆盖

                // The candidate value is checked before it is appended. With range limiting on,
                // typing "3" after "12" under an upper limit of 100 writes "100" instead of "123".
                // Only a limit that further digits cannot undo is applied while typing.
                long candidateNum = Long.parseLong(textStr + clickText);
                // A negative candidate is checked only against the lower limit, e.g. lower -50
                // with "-6" then 0 writes "-50"; a non-negative one only against the upper limit.
                boolean pastLimit = candidateNum >= 0
                        ? (mHasUpperLimit && candidateNum > mUpperLimitNum)
                        : (mHasLowerLimit && candidateNum < mLowerLimitNum);
                // With range limiting off checkUpperAndLower returns false, so the digit is
                // appended even past a limit.
                if (pastLimit && checkUpperAndLower(candidateNum)) {
                    return;
                }

                // At 12 characters further digits are dropped, e.g. "-12345678901" takes no more.
                if (textStr.length() >= MAX_STRING_SIZE) {
                    return;
                }

                editable.insert(textStr.length(), clickText);

            } else {
                // Anything else, including a lone "0" or non-numeric text, is replaced by the key,
                // e.g. "0" then 5 gives "5".
                mEditText.setText(clickText);
            }
        }
    }

    /**
     * Returns true only when range limiting is on and the value broke a limit, after writing that
     * limit into the field; the upper limit is checked first.
     */
    private boolean checkUpperAndLower(long textNum) {
        if (!mLimitInputRange) {
            return false;
        }

        if (mHasUpperLimit && textNum > mUpperLimitNum) {
            mEditText.setText(String.valueOf(mUpperLimitNum));
            return true;
        }

        if (mHasLowerLimit && textNum < mLowerLimitNum) {
            mEditText.setText(String.valueOf(mLowerLimitNum));
            return true;
        }

        return false;
    }

    @Override
    public void plusOneClick() {
        if(!isShowing){
            return;
        }

        if (mListener != null) {
            mListener.onClickButton("+");
        }

        String textStr = mEditText.getText().toString();

        Editable editable = mEditText.getText();

        // An empty field becomes "0" without applying the step.
        if (textStr.length() == 0) {
            mEditText.setText(String.valueOf(0));
            return;
        }

        if (isNumber(textStr)) {

            // The step is added as a double and truncated, e.g. "5" with step 1 gives 6, while
            // with step 0.5 it stays 5.
            long textNum = (long) (Long.parseLong(textStr) + (double) mStepNum);

            // Past the upper limit the press does nothing, with no clamping, whatever
            // mLimitInputRange says.
            if (mHasUpperLimit && textNum > mUpperLimitNum) {
                return;
            }

            mEditText.setText(String.valueOf(textNum));

            // Places the selection at the end of the new text.
            Selection.setSelection(mEditText.getText(), mEditText.getText().length());

            afterEditJudge(textStr);
        }
    }

    @Override
    public void minusOneClick() {
        if(!isShowing){
            return;
        }

        if (mListener != null) {
            mListener.onClickButton("-");
        }

        String textStr = mEditText.getText().toString();

        Editable editable = mEditText.getText();

        // Empty or non-numeric text is left unchanged, unlike plusOneClick, which writes "0".
        if (isNumber(textStr)) {
            long textNum = (long) (Long.parseLong(textStr) - (double) mStepNum);
            // Going below zero needs sign mode, e.g. "0" with step 1 stays "0" unless hasNegative
            // was set; the lower limit is then checked the same way plus checks the upper.
            if (textNum < 0 && !mHasNegative) {
                return;
            }

            if (mHasLowerLimit && textNum < mLowerLimitNum) {
                return;
            }

            mEditText.setText(String.valueOf(textNum));

            Selection.setSelection(mEditText.getText(), mEditText.getText().length());

            afterEditJudge(textStr);
        }
    }

    @Override
    public void deleteOneClick() {
        if(!isShowing){
            return;
        }

        if (mListener != null) {
            mListener.onClickButton("delete");
        }

        String textStr = mEditText.getText().toString();
        Editable editable = mEditText.getText();
        // Numeric text loses its last character, e.g. "-5" becomes "-"; text that isNumber rejects
        // is cleared at once, and editable is fetched again after setText so the emptiness check
        // sees the new content.
        if (textStr.length() > 0) {
            if (!isNumber(textStr)) {
                mEditText.setText("");
                editable = mEditText.getText();
            } else {
                editable.delete(textStr.length() - 1, textStr.length());
            }
        }

        if (editable.length() == 0 && mHasDeleteDefault) { //当删除到没数且有默认删除值，那么使用默认删除值
            mEditText.setText(String.valueOf(mDeleteDefault));
        }
    }

    /**
     * 编辑完成后使用，去断定是否是正负切换了
     *
     * @param oldText 初始的text字符串
     */
    private void afterEditJudge(String oldText) {
        // Does nothing without a listener or when either the new or the old text is not a number.
        if (mListener == null) {
            return;
        }

        String editStr = mEditText.getText().toString();

        if (!isNumber(editStr)) {
            return;
        }

        if (!isNumber(oldText)) {
            return;
        }

        long editNum = Long.parseLong(editStr);

        long oldNum = Long.parseLong(oldText);

        // Crossing to zero or above reports false and crossing below zero reports true, e.g. "3"
        // toggled to "-3" calls onPlusMinusChange(true); staying on one side reports nothing.
        if (editNum >= 0 && oldNum < 0) {
            mListener.onPlusMinusChange(false);
        } else if (editNum < 0 && oldNum >= 0) {
            mListener.onPlusMinusChange(true);
        }
    }

    /**
     * Accepts digits-only text, or text starting with '-' whose remainder after removing every '-'
     * is digits-only; length is not checked, so a passing string can still be too long for a long.
     */
    private boolean isNumber(String str) {

        if (str.length() == 0) {
            return false;
        }

        if (StringUtils.isNumeric(str)) {
            return true;
        }

        if (str.indexOf("-") == 0) {
            String numStr = str.replace("-", "");

            return StringUtils.isNumeric(numStr);
        }

        return false;
    }

    /**
     * Takes effect on the next plus or minus press; refreshSettings does not reset it.
     */
    public void setStepNum(float num){
        mStepNum = num;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Must be set true by the owner before any key has an effect.
     */
    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * onClickButton gets the tapped key text, "" for the bottom-left key, and "+", "-" or "delete"
     * from the hooks; onPlusMinusChange gets true when the value turns negative and false when it
     * turns non-negative.
     */
    public interface OnIntegerKeyboardClick {
        void onClickButton(String text);

        void onPlusMinusChange(boolean status);
    }
}
