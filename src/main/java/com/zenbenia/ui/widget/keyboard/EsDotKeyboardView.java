/*
 * Implements an on-screen keypad that edits the text of an attached EditText, either as plain
 * numbers or as order prices with labelled special-price keys, order-command check icons and
 * fractional price steps. A constructor or setLand inflates a portrait or landscape layout and
 * wires the keys. setContract then loads the contract's tick, limit tip, command rows,
 * decimal-point state and fraction keys. Digit, dot, sign, plus, minus and delete presses go
 * through onClick or the overridden plusOneClick, minusOneClick and deleteOneClick, which decide
 * from the field's current text whether it shows a special-price label or a number. Chosen prices
 * and commands reach OnSpecialPriceListener, raw presses reach OnButtonClickListener, and the
 * special id is persisted through EsSettingApi.
 */
package com.zenbenia.ui.widget.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * The view is its own click listener for the digit, dot, sign, done, fraction and special-price
 * keys. The plus, minus and delete keys are handed to the base-class setup methods initPlusClick,
 * initMinusClick and initDeleteClick instead, and the done key ends in the base class's
 * getKeyboardListener.
 */
public class EsDotKeyboardView extends EsBaseKeyboardView implements View.OnClickListener {

    private static final String TAG = "EsDotKeyboardView";

    private Contract mContract;
    /**
     * 'P' wires the special-price keys and the command rows. 'N' makes the special-price methods
     * return early and makes getSpecialPriceId return -1. The blank default, which only the
     * attribute constructors leave in place, takes the non-'P' branch in initLayoutByType.
     */
    private char mKeyboardType = ' ';
    /**
     * Target field. onClick ignores presses while it is null, but getSpecialPriceId,
     * onStoreSpecialId, resetCommand and the plus, minus and delete hooks read it directly, so the
     * three-argument constructor or exchangeEdit has to set it before those run.
     */
    private EditText mEditText;
    /**
     * Working price string: a typed number, a special-price label, or a decimal converted from the
     * 'integer+numerator' form by switchDeno. getPrice trims and formats it before setPriceText
     * writes it to the field.
     */
    private String mPrice;
    /**
     * Tick added or removed by the plus and minus steps. setLimitTipText overwrites it with the
     * commodity price tick on every setContract, so a value from setStepNumber lasts only until
     * the next contract is loaded.
     */
    private double mStepNum = 1;
    /**
     * Base price that the exceed label refers to, set by setSpecialPrice to 2 (latest), 3 (queue)
     * or 4 (counter). setSpecialPriceText uses it to choose the short prefix shown before the
     * exceed marker.
     */
    private int mExceedPriceId = 0;
    // 标识是否使用了特殊价格-latest-排队-对价-超价
    private boolean mDidSetSpecialPrice = true;
    /**
     * Current price kind: 1 typed price, 2 latest, 3 queue, 4 counter, 5 market, 6 exceed, as the
     * label lookups below map them. Callers may pass 16, 17 or 18, which are folded to 6, and
     * sendSpecialListener expands 6 back to one of those three.
     */
    private int mSpecialPriceId;
    /**
     * Adds +1 or -1 for each whole-unit step taken in onUpDownClick.
     */
    private int mIntegerCount = 0;
    /**
     * Tick offset printed after a special-price label by setSpecialPriceText, using its absolute
     * value. It is reset to 0 whenever a special-price key or a digit over a label is pressed.
     */
    private int mDecimalCount = 0;
    /**
     * Set in onUpDownClick to the sign of the last whole-unit step (1, -1, or 0 for a tick step).
     * It is cleared together with mDecimalCount.
     */
    private double mExtraPrice = 0;
    private int mExtraExceedPoint = 0;
    /**
     * Allows the GTC row, which setCommandLayout still shows only for foreign contracts. It is
     * read only there, so it must be set before setContract to take effect.
     */
    private boolean mGTCAvailable = true;
    /**
     * When false, setCommandLayout hides both the FAK and FOK rows. Stock contracts hide them
     * regardless of this flag.
     */
    private boolean mShowFAKFOK = true;
    /**
     * When true, the next digit or dot replaces the whole field text instead of appending to it.
     * Every path that handles such a press clears the flag afterwards.
     */
    private boolean mShouldCover = false;
    private boolean mOnlyShowFak = false;
    /**
     * With the exceed price active and mDecimalCount at 0 or 1, this makes onUpDownClick refuse a
     * plain minus step.
     */
    private boolean mPriceLinkage = false;
    /**
     * Blocks the sign key from adding '-', and makes minusOneClick stop at 0 instead of going
     * below it.
     */
    private boolean mOnlyPositive = false;
    /**
     * Ticks FAK automatically when the market key is chosen. setOnlyCommandListener clears it as
     * soon as the user taps any command icon.
     */
    private boolean isAutoClickFAK = false;
    /**
     * When false, choosing market price on a contract without market orders keeps id 5 instead of
     * converting it through EsSettingHelper.transMarketPrice.
     */
    private boolean isAutoTransformMarketPrice = true;
    private boolean isShowTransformTip = true;
    private boolean isLand = false;
    /**
     * When true, quote data is read from EsDataApi.getQuoteContract for the contract number
     * instead of from mContract itself. The flag is kept so that setLand can pass it to
     * setContract again.
     */
    private boolean mTransSPD = true;
    /**
     * View id of the last special-price key pressed while auto FAK is on.
     */
    private int lastClickSpecialId = 0;

    //数字Button
    private TextView mOneTv, mTwoTv, mThreeTv, mFourTv, mFiveTv, mSixTv, mSevenTv, mEightTv, mNineTv;
    private TextView mZeroTv, mDotTv, mPosNegTv, mPlusTv, mMinusTv, mPlusDenoTv, mMinusDenoTv;
    //特殊价格Button
    private TextView mMarketTv, mCounterTv, mLastTv, mQueueTv, mExceedTv;
    //Command
    private EsIconTextView mFakIcon, mFokIcon, mGtcIcon, mGisIcon;
    /**
     * May be null; every call site checks it before notifying.
     */
    private OnSpecialPriceListener mListener = null;
    private OnButtonClickListener mButtonClickListener = null;
    private LinearLayout mCommandLayout, mPriceLayout;
    private ConstraintLayout mFokLayout, mFakLayout, mGtcLayout, mGisLayout;
    /**
     * The command icon currently ticked, or null. setOnlyCommandListener unticks it when another
     * icon is chosen and compares taps against it to toggle.
     */
    private EsIconTextView mChosenCommand = null;
    /**
     * Bound only when the portrait layout is inflated.
     */
    private TextView mTipText;
    /**
     * Selects the base quote for stepping away from a label: 'B' uses the buy price, 'A' the sell
     * price, and any other value the last price (see getLastPrice).
     */
    private char mBenchmarkPrice;
    /**
     * getPrice cuts typed prices longer than this to their first 9 characters before formatting
     * them.
     */
    private final static int MAX_PRICE_STRING_LENGTH = 9;


    /**
     * The attribute constructors leave mEditText null and the keyboard type blank, so presses do
     * nothing until exchangeEdit attaches a field.
     */
    public EsDotKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Stores the field and type before initView, because initLayoutByType branches on
     * mKeyboardType and initView hides the caret of this field.
     */
    public EsDotKeyboardView(Context context, EditText editText, char keyboard_type){
        super(context);
        mEditText = editText;
        mKeyboardType = keyboard_type;
        initView();
    }

    public EsDotKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public EsDotKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Reapplies skin drawables and colours to every key. The fraction keys, sign key and container
     * views are null-checked because they are bound or present in only one of the two layouts.
     * Special-price keys, the price and command rows and the command labels are styled only for
     * type 'P'.
     */
    public void setThemeView() {
        EsSkinEngine.getInstance().setBackgroundDrawable(mOneTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mOneTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mTwoTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mTwoTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mThreeTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mThreeTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mFourTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mFourTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mFiveTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mFiveTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mSixTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mSixTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mSevenTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mSevenTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mEightTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mEightTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mNineTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mNineTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mZeroTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mZeroTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mDotTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mDotTv, R.color.es_keyboard_text_color_selector);
        EsSkinEngine.getInstance().setBackgroundDrawable(mPlusTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mPlusTv, R.color.es_theme_color_text_main_color);
        EsSkinEngine.getInstance().setBackgroundDrawable(mMinusTv, R.drawable.es_keyboard_textview_bg_selector);
        EsSkinEngine.getInstance().setTextColor(mMinusTv, R.color.es_theme_color_text_main_color);

        if(mPlusDenoTv != null) {
            EsSkinEngine.getInstance().setBackgroundDrawable(mPlusDenoTv, R.drawable.es_keyboard_textview_bg_selector);
            EsSkinEngine.getInstance().setTextColor(mPlusDenoTv, R.color.es_theme_color_text_main_color);
        }
        if(mMinusDenoTv != null) {
            EsSkinEngine.getInstance().setBackgroundDrawable(mMinusDenoTv, R.drawable.es_keyboard_textview_bg_selector);
            EsSkinEngine.getInstance().setTextColor(mMinusDenoTv, R.color.es_theme_color_text_main_color);
        }

        if (mPosNegTv != null) {
            EsSkinEngine.getInstance().setBackgroundDrawable(mPosNegTv, R.drawable.es_keyboard_textview_bg_selector);
            EsSkinEngine.getInstance().setTextColor(mPosNegTv, R.color.es_keyboard_text_color_selector);
        }

        if(findViewById(R.id.es_dot_range_layout) != null){
            EsSkinEngine.getInstance().setBackgroundDrawable(findViewById(R.id.es_dot_range_layout), R.drawable.es_keyboard_textview_bg_drawable);
        }

        if(findViewById(R.id.es_dot_keyboard_delete) != null){
            EsSkinEngine.getInstance().setBackgroundDrawable(findViewById(R.id.es_dot_keyboard_delete), R.drawable.es_keyboard_textview_bg_selector);
        }

        if (findViewById(R.id.es_dot_keyboard_done) != null){
            EsSkinEngine.getInstance().setTextColor((TextView) findViewById(R.id.es_dot_keyboard_done), R.color.es_theme_color_text_main_color);
        }

        // Landscape styles its own main, range and number containers; portrait styles only its
        // main container.
        if (isLand){
            if (findViewById(R.id.es_dot_keyboard_main_land_layout) != null){
                EsSkinEngine.getInstance().setBackgroundColor(findViewById(R.id.es_dot_keyboard_main_land_layout), R.color.es_theme_color_bg_main_color);
            }

            if (findViewById(R.id.es_integer_range_done_layout) != null){
                EsSkinEngine.getInstance().setBackgroundDrawable(findViewById(R.id.es_integer_range_done_layout), R.drawable.es_keyboard_textview_bg_drawable);
            }

            if (findViewById(R.id.es_dot_land_price_number_layout) != null){
                EsSkinEngine.getInstance().setBackgroundColor(findViewById(R.id.es_dot_land_price_number_layout), R.color.es_theme_color_bg_edit_color);
            }
        } else {
            if (findViewById(R.id.es_dot_keyboard_main_layout) != null){
                EsSkinEngine.getInstance().setBackgroundColor(findViewById(R.id.es_dot_keyboard_main_layout), R.color.es_theme_color_bg_main_color);
            }
        }

        if (mKeyboardType == 'P'){

            EsSkinEngine.getInstance().setBackgroundDrawable(mMarketTv, R.drawable.es_keyboard_textview_bg_selector);
            EsSkinEngine.getInstance().setTextColor(mMarketTv, R.color.es_keyboard_text_color_selector);
            EsSkinEngine.getInstance().setBackgroundDrawable(mExceedTv, R.drawable.es_keyboard_textview_bg_selector);
            EsSkinEngine.getInstance().setTextColor(mExceedTv, R.color.es_keyboard_text_color_selector);
            EsSkinEngine.getInstance().setBackgroundDrawable(mCounterTv, R.drawable.es_keyboard_textview_bg_selector);
            EsSkinEngine.getInstance().setTextColor(mCounterTv, R.color.es_keyboard_text_color_selector);
            EsSkinEngine.getInstance().setBackgroundDrawable(mLastTv, R.drawable.es_keyboard_textview_bg_selector);
            EsSkinEngine.getInstance().setTextColor(mLastTv, R.color.es_keyboard_text_color_selector);
            EsSkinEngine.getInstance().setBackgroundDrawable(mQueueTv, R.drawable.es_keyboard_textview_bg_selector);
            EsSkinEngine.getInstance().setTextColor(mQueueTv, R.color.es_keyboard_text_color_selector);

            EsSkinEngine.getInstance().setBackgroundDrawable(mCommandLayout, R.drawable.es_keyboard_textview_bg_drawable);
            EsSkinEngine.getInstance().setBackgroundDrawable(mPriceLayout, R.drawable.es_keyboard_textview_bg_drawable);

            if (findViewById(R.id.es_dot_keyboard_fak) != null){
                EsSkinEngine.getInstance().setTextColor((TextView) findViewById(R.id.es_dot_keyboard_fak), R.color.es_theme_color_text_main_color);
            }

            if (findViewById(R.id.es_dot_keyboard_fok) != null){
                EsSkinEngine.getInstance().setTextColor((TextView) findViewById(R.id.es_dot_keyboard_fok), R.color.es_theme_color_text_main_color);
            }

            if (findViewById(R.id.es_dot_keyboard_gtc) != null){
                EsSkinEngine.getInstance().setTextColor((TextView) findViewById(R.id.es_dot_keyboard_gtc), R.color.es_theme_color_text_main_color);
            }
        }
    }

    /**
     * Derives mPrice from the current field text. If there is no field, mPrice becomes "0".
     */
    public void initPrice(){
        if (mEditText!=null){
            String priceText = mEditText.getText().toString();
            // Only the first character is tested by hasNum, so any label counts as special. A
            // label leaves mSpecialPriceId unchanged, while a number sets it to 1.
            mDidSetSpecialPrice = !hasNum(priceText);
            if (!mDidSetSpecialPrice) {
                mSpecialPriceId = 1;
            }
            // For fractional commodities a label cannot be parsed and becomes "0.0". A text such
            // as '123+4' with denominator 8 becomes 123 + 4/8 = "123.5".
            mPrice = isFraction() ? switchDeno(priceText) : priceText;
        }else {
            mPrice = "0";
        }
    }

    public void setAutoClickFAK(boolean mustFAK){
        isAutoClickFAK = mustFAK;
    }

    public void setAutoTransformMarketPrice(boolean autoTransform){
        isAutoTransformMarketPrice = autoTransform;
    }

    public void setShowTransformTip(boolean showTip){
        isShowTransformTip = showTip;
    }

    /**
     * A contract equal to the current one is ignored, so the stored special id is replayed only
     * when the contract changes. Otherwise the contract is loaded with quote lookup on, and
     * specialId then goes through setStoreSpecialId, which skips -1 and type 'N'.
     */
    public void setContract(Contract contract, int specialId) {
        if (mContract != null && mContract.equals(contract)){
            return;
        }
        setContract(contract, true);
        setStoreSpecialId(specialId);
    }

    /**
     * The order of these calls matters. initPrice needs mContract for fraction parsing.
     * setLimitTipText replaces mStepNum with the price tick. setCommandLayout may swap mContract
     * for the trade contract of an arbitrage contract. updateDenoUI shows the fraction keys for
     * denominators above 1. A null contract leaves all state unchanged.
     */
    public void setContract(Contract contract, boolean isGetSPDContract) {
        if (contract == null){
            return;
        }
        mTransSPD = isGetSPDContract;
        mContract = contract;
        initPrice();
        setLimitTipText();
        setCommandLayout();
        setPriceButtonClickable();
        updateDenoUI();
    }

    public void setBenchmarkPrice(char benchmarkPrice) {
        mBenchmarkPrice = benchmarkPrice;
    }

    public void setSpecialPriceListener(OnSpecialPriceListener listener) {
        mListener = listener;
    }

    /**
     * Replays an id as if its key had been pressed. Ids 5, 2, 3, 4 and 6 click the matching key,
     * which also notifies the listeners and stores the id. Ids 16, 17 and 18 become 6 and only
     * write the exceed key text into the field, without any callback. Any other id is just stored
     * in mSpecialPriceId.
     */
    public void setSpecialPriceId(int specialPriceId){
        if (mKeyboardType == 'N'){
            return;
        }
        mSpecialPriceId = specialPriceId;
        if (specialPriceId == 5){
            onClick(mMarketTv);
        } else if (specialPriceId == 16){
            mSpecialPriceId = 6;
            onClickExceedPrice();
        } else if (specialPriceId == 17){
            mSpecialPriceId = 6;
            onClickExceedPrice();
        } else if (specialPriceId == 18){
            mSpecialPriceId = 6;
            onClickExceedPrice();
        } else if (specialPriceId == 2){
            onClick(mLastTv);
        } else if (specialPriceId == 3){
            onClick(mQueueTv);
        } else if (specialPriceId == 4){
            onClick(mCounterTv);
        } else if (specialPriceId == 6) {
            onClick(mExceedTv);
        }
    }

    /**
     * Returns the current id only while the field shows a label, otherwise -1. Type 'N' always
     * gives -1.
     */
    public int getSpecialPriceId(){
        if (mKeyboardType == 'N'){
            return -1;
        }

        String orderPrice = mEditText.getText().toString();
        // A label is recognised when the text holds a character that takes more than one byte in
        // the platform default charset, so its byte length exceeds its char length. The same test
        // is repeated by isShowSpecialPrice, onStoreSpecialId and the key handlers.
        if (orderPrice.getBytes().length != orderPrice.length()){
            return mSpecialPriceId;
        } else {
            return -1;
        }
    }

    public boolean isLand() {
        return isLand;
    }

    /**
     * Re-inflates the whole keyboard for the new orientation and sets the new views up for the
     * current contract again.
     */
    public void setLand(boolean land) {
        isLand = land;
        // Removing the old children first keeps the new inflate from stacking a second layout into
        // this view. initView then rebinds the keys, and setContract reapplies the contract state;
        // with no contract yet it returns at once.
        removeAllViews();
        initView();
        setContract(mContract, mTransSPD);
    }

    /**
     * Returns a fixed dimension for each orientation rather than measuring the inflated views.
     */
    public float getViewHeight(){
        float height;
        if (isLand){
            height = EsCareEngine.getInstance().getDimenSize(R.dimen.x280);
        } else {
            height = EsCareEngine.getInstance().getDimenSize(R.dimen.x820);
        }
        return height;
    }

    /**
     * Only the target field changes. mPrice and the special id keep their values until initPrice
     * or setContract runs again.
     */
    public void exchangeEdit(EditText editText){
        mEditText = editText;
    }

    /**
     * Compares the text with the labels of the four plain special keys first, then with the three
     * exceed label strings. An exceed label records its base (2, 3 or 4) in mExceedPriceId and
     * only writes the exceed key text, without listener callbacks. Text that matches none of them
     * is ignored.
     */
    public void setSpecialPrice(String price){
        //Latest
        if (price.equals(mLastTv.getText().toString())){
            onClick(mLastTv);
        } else if(price.equals(mQueueTv.getText().toString())) {
            onClick(mQueueTv);
        } else if (price.equals(mMarketTv.getText().toString())) {
            onClick(mMarketTv);
            //Count
        } else if (price.equals(mCounterTv.getText().toString())) {
            onClick(mCounterTv);
            //Latest Exceed Price
        } else if (price.equals(getContext().getString(R.string.es_price_keyboard_latest_exceed))) {
            mExceedPriceId = 2;
            mSpecialPriceId = 6;
            onClickExceedPrice();
            //Queue Exceed Price
        } else if (price.equals(getContext().getString(R.string.es_price_keyboard_queue_exceed))) {
            mExceedPriceId = 3;
            mSpecialPriceId = 6;
            onClickExceedPrice();
            //Count Exceed Price
        } else if (price.equals(getContext().getString(R.string.es_price_keyboard_counter_exceed))) {
            mExceedPriceId = 4;
            mSpecialPriceId = 6;
            onClickExceedPrice();
        }
    }

    /**
     * @param stepNum step used by the plus and minus buttons.
     */
    public void setStepNumber(double stepNum){
        mStepNum = stepNum;
    }

    /**
     * Unticks every visible command icon. It ticks FAK again and reports 'A' when auto FAK is on
     * and the field shows the market label. When only FAK is shown, it ticks FAK without calling
     * the listener.
     */
    public void resetCommand(){
        if (mFakIcon != null && mFakIcon.getVisibility() == View.VISIBLE) {
            mFakIcon.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
        }
        if (mFokIcon != null && mFokIcon.getVisibility() == View.VISIBLE) {
            mFokIcon.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
        }
        if (mGtcIcon != null && mGtcIcon.getVisibility() == View.VISIBLE){
            mGtcIcon.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
        }
        if (mGisIcon != null && mGisIcon.getVisibility() == View.VISIBLE) {
            mGisIcon.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
        }

        if (isAutoClickFAK){
            String priceText = mEditText.getText().toString();
            if (getContext().getString(R.string.es_price_keyboard_market).equals(priceText)){
                if (mFakIcon != null){
                    mFakIcon.setText(getContext().getString(R.string.es_icon_keyboard_check));
                    mFokIcon.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
                    mChosenCommand = mFakIcon;
                    setCommandReturnType(mChosenCommand.getId());
                }
            }
        }

        if (isOnlyShowFak()){
            mFakIcon.setText(getContext().getString(R.string.es_icon_keyboard_check));
            mChosenCommand = mFakIcon;
        }
    }

    /**
     * Requires a contract and a non-'N' keyboard. A disabled exceed key is greyed and made
     * unclickable, but its listener stays registered.
     */
    public void enableExceedPrice(boolean isEnable) {
        if (mContract == null) return ;

        if (mKeyboardType == 'N'){
            return;
        }

        setTextPriceClickAndBg(mExceedTv, isEnable);
    }

    /**
     * Read only by setCommandLayout, so the change takes effect on the next setContract.
     */
    public void enableGTC(boolean isEnable) {
        mGTCAvailable = isEnable;
    }

    /**
     * Read only by setCommandLayout, so the change takes effect on the next setContract.
     */
    public void setShowFAKFOK(boolean showFAKFOK) {
        mShowFAKFOK = showFAKFOK;
    }

    public void setShouldCover(boolean shouldCover) {
        mShouldCover = shouldCover;
    }

    public void setButtonClickListener(OnButtonClickListener listener){
        mButtonClickListener = listener;
    }

    public boolean isOnlyShowFak() {
        return mOnlyShowFak;
    }

    // 只显示FAK
    public void setOnlyShowFak(boolean onlyShowFak) {
        // Read by setCommandLayout and resetCommand.
        mOnlyShowFak = onlyShowFak;
    }

    /**
     * Runs after every special-price key press and on the done key, and persists the current id
     * through EsSettingApi.
     */
    public void onStoreSpecialId() {
        if (mKeyboardType == 'N'){
            return;
        }
        String orderPrice = mEditText.getText().toString();
        // Stores only while the field shows a special-price label, so a typed price keeps the
        // stored choice. Ids 16, 17 and 18 are saved as 6, and id 1 (plain typed price) is never
        // saved.
        if (orderPrice.getBytes().length == orderPrice.length()){
            return;
        }
        int getStoreSpecialId = mSpecialPriceId;
        if (isOrderPriceExceed(getStoreSpecialId)){
            getStoreSpecialId = 6;
        }
        if (getStoreSpecialId != 1){
            EsSettingApi.setTradePriceKeyboardSpecialId(getContext(), getStoreSpecialId);
        }
    }

    /**
     * When disabled, the market key is greyed but stays clickable, and its only action is to
     * report its label to OnButtonClickListener, leaving the field unchanged. Enabling it restores
     * the full path through setClickSpecialPrice.
     */
    public void setMarketPriceClickable(boolean isEnable){
        setTextPriceClickAndBg(mMarketTv, isEnable);
        if (!isEnable){
            mMarketTv.setClickable(true);
            mMarketTv.setOnClickListener((v) -> {
                String price = ((TextView) v).getText().toString();
                clickButtonBack(price);
            });
        } else {
            mMarketTv.setOnClickListener(v -> setClickSpecialPrice(mMarketTv, mMarketTv.getId()));
        }
    }

    public void setNumberOnlyPositive(boolean isOnlyPositive){
        mOnlyPositive = isOnlyPositive;
    }

    public void setPriceLinkage(boolean isSkipZero){
        mPriceLinkage = isSkipZero;
    }

    /**
     * Inflates the layout for the current orientation into this view and binds the keys. The
     * fraction keys, price and command rows, tip text and fixed heights are bound only in
     * portrait, so landscape does not rebind those fields.
     */
    private void initView(){
        View view;
        if (isLand){
            view = LayoutInflater.from(getContext()).inflate(R.layout.es_normal_dot_keyboard_main_land_layout, this);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.es_normal_dot_keyboard_main_layout, this);
        }
        mOneTv = findViewById(R.id.es_dot_keyboard_one);
        mOneTv.setOnClickListener(this);
        mTwoTv = findViewById(R.id.es_dot_keyboard_two);
        mTwoTv.setOnClickListener(this);
        mThreeTv = findViewById(R.id.es_dot_keyboard_three);
        mThreeTv.setOnClickListener(this);
        mFourTv = findViewById(R.id.es_dot_keyboard_four);
        mFourTv.setOnClickListener(this);
        mFiveTv = findViewById(R.id.es_dot_keyboard_five);
        mFiveTv.setOnClickListener(this);
        mSixTv = findViewById(R.id.es_dot_keyboard_six);
        mSixTv.setOnClickListener(this);
        mSevenTv = findViewById(R.id.es_dot_keyboard_seven);
        mSevenTv.setOnClickListener(this);
        mEightTv = findViewById(R.id.es_dot_keyboard_eight);
        mEightTv.setOnClickListener(this);
        mNineTv = findViewById(R.id.es_dot_keyboard_nine);
        mNineTv.setOnClickListener(this);
        mZeroTv = findViewById(R.id.es_dot_keyboard_zero);
        mZeroTv.setOnClickListener(this);

        EsCareEngine.getInstance().setGroupText(view, R.dimen.x44);

        mDotTv =  view.findViewById(R.id.es_dot_keyboard_dot);
        mDotTv.setOnClickListener(this);

        EsIconTextView deleteClick = view.findViewById(R.id.es_dot_keyboard_delete);
        initDeleteClick(deleteClick);

        mPlusTv = view.findViewById(R.id.es_normal_dot_keyboard_plus);
        initPlusClick(mPlusTv);

        mMinusTv = view.findViewById(R.id.es_normal_dot_keyboard_minus);
        initMinusClick(mMinusTv);

        view.findViewById(R.id.es_dot_keyboard_done).setOnClickListener(this);
        mPosNegTv = view.findViewById(R.id.es_dot_keyboard_positive_and_negative);
        mPosNegTv.setOnClickListener(this);

        // Fixed heights taken from EsCareEngine replace the layout's own heights for the range row
        // and the key grid.
        if (!isLand){
            view.findViewById(R.id.es_dot_range_layout).getLayoutParams().height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x120);
            view.findViewById(R.id.es_dot_keyboard_content).getLayoutParams().height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x600);

            mPlusDenoTv = view.findViewById(R.id.es_normal_dot_keyboard_plus_deno);
            mPlusDenoTv.setOnClickListener(this);
            mMinusDenoTv = view.findViewById(R.id.es_normal_dot_keyboard_minus_deno);
            mMinusDenoTv.setOnClickListener(this);

            mPriceLayout = view.findViewById(R.id.es_dot_keyboard_price_layout);
            mCommandLayout = view.findViewById(R.id.es_dot_keyboard_command_layout);
            mTipText = findViewById(R.id.es_dot_tip_text);
        }

        initLayoutByType(view);

        // With the attribute constructors the field is still null here, so no caret is hidden.
        if (mEditText != null) {
            mEditText.setCursorVisible(false);
        }
    }

    /**
     * Looks up the special-price keys in either layout. Type 'P' routes them to onClick and, in
     * landscape, stops there, so the command rows and icons are bound only in portrait. Any other
     * type sets id 1 and either hides the price and command rows (portrait) or makes the special
     * keys invisible and inert (landscape).
     */
    private void initLayoutByType(View view){
        mMarketTv = view.findViewById(R.id.es_dot_keyboard_market_price);
        mCounterTv = view.findViewById(R.id.es_dot_keyboard_counter_price);
        mLastTv = view.findViewById(R.id.es_dot_keyboard_last_price);
        mQueueTv = view.findViewById(R.id.es_dot_keyboard_queue_price);
        mExceedTv = view.findViewById(R.id.es_dot_keyboard_exceed_price);
        if (mKeyboardType == 'P'){
            mMarketTv.setOnClickListener(this);
            mCounterTv.setOnClickListener(this);
            mLastTv.setOnClickListener(this);
            mQueueTv.setOnClickListener(this);
            mExceedTv.setOnClickListener(this);

            if (isLand){
                return;
            }

            mPriceLayout.setVisibility(View.VISIBLE);
            mCommandLayout.setVisibility(View.VISIBLE);

            mFokLayout = view.findViewById(R.id.es_dot_keyboard_fok_layout);
            mFakLayout = view.findViewById(R.id.es_dot_keyboard_fak_layout);
            mGtcLayout = view.findViewById(R.id.es_dot_keyboard_gtc_layout);
            mGisLayout = view.findViewById(R.id.es_dot_keyboard_gis_layout);

            mFokIcon = view.findViewById(R.id.es_dot_keyboard_fok_click);
            mFakIcon = view.findViewById(R.id.es_dot_keyboard_fak_click);
            mGtcIcon = view.findViewById(R.id.es_dot_keyboard_gtc_click);
            mGisIcon = view.findViewById(R.id.es_dot_keyboard_gis_click);

            // The icon and its text label both pass the icon view, so comparisons with
            // mChosenCommand always involve icon views.
            mFokIcon.setOnClickListener(v -> setOnlyCommandListener(v));
            view.findViewById(R.id.es_dot_keyboard_fok).setOnClickListener(v -> setOnlyCommandListener(mFokIcon));
            mFakIcon.setOnClickListener(v -> setOnlyCommandListener(v));
            view.findViewById(R.id.es_dot_keyboard_fak).setOnClickListener(v-> setOnlyCommandListener(mFakIcon));
            mGtcIcon.setOnClickListener(v -> setOnlyCommandListener(v));
            view.findViewById(R.id.es_dot_keyboard_gtc).setOnClickListener(v -> setOnlyCommandListener(mGtcIcon));
            mGisIcon.setOnClickListener(v -> setOnlyCommandListener(v));
            view.findViewById(R.id.es_dot_keyboard_gis).setOnClickListener(v -> setOnlyCommandListener(mGisIcon));
        } else {
            mSpecialPriceId = 1;
            if (!isLand){
                mPriceLayout.setVisibility(View.GONE);
                mCommandLayout.setVisibility(View.GONE);
            } else {
                mMarketTv.setVisibility(View.INVISIBLE);
                mCounterTv.setVisibility(View.INVISIBLE);
                mLastTv.setVisibility(View.INVISIBLE);
                mQueueTv.setVisibility(View.INVISIBLE);
                mExceedTv.setVisibility(View.INVISIBLE);

                mMarketTv.setOnClickListener(null);
                mCounterTv.setOnClickListener(null);
                mLastTv.setOnClickListener(null);
                mQueueTv.setOnClickListener(null);
                mExceedTv.setOnClickListener(null);

                if (findViewById(R.id.es_integer_range_done_layout) != null){
                    findViewById(R.id.es_integer_range_done_layout).setBackground(null);
                }
            }
        }
    }

    /**
     * Besides the toggle, choosing an icon sends its letter through setCommandReturnType, while
     * unticking sends ' '. The button listener always receives "command", including when the
     * tapped view is not an EsIconTextView.
     */
    private void setOnlyCommandListener(View v){
        //自动选择之后不能影响用户个人选择
        isAutoClickFAK = false;
        //点击已选择的，可以取消选择
        if (mChosenCommand == v){
            ((EsIconTextView)v).setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
            mChosenCommand = null;
            if (mListener != null){
                mListener.onClickCommand(' ');
            }
        } else {
            //点击新的，选择
            if (v instanceof EsIconTextView) {
                ((EsIconTextView)(v)).setText(getContext().getString(R.string.es_icon_keyboard_check));
                if (mChosenCommand != null){
                    mChosenCommand.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
                }
                mChosenCommand = (EsIconTextView)v;
                setCommandReturnType(v.getId());
            }
        }
        clickButtonBack("command");
    }

    /**
     * Maps icon ids to command letters: FOK 'O', FAK 'A', GTC 'G', GIS 'S', anything else ' '.
     * Without a listener nothing is reported.
     */
    private void setCommandReturnType(int id){
        if (mListener == null){
            return;
        }
        char type = ' ';
        if (id == R.id.es_dot_keyboard_fok_click){
            type = 'O';
        } else if (id == R.id.es_dot_keyboard_fak_click) {
            type = 'A';
        } else if (id == R.id.es_dot_keyboard_gtc_click){
            type = 'G';
        } else if (id == R.id.es_dot_keyboard_gis_click){
            type = 'S';
        }
        mListener.onClickCommand(type);
    }

    /**
     * Acts only while the id is 6. It copies the exceed key text into the field but leaves mPrice
     * and mDidSetSpecialPrice unchanged.
     */
    private void onClickExceedPrice(){
        if (mSpecialPriceId != 6) return;

        if (mEditText != null) mEditText.setText(mExceedTv.getText().toString());
    }

    /**
     * Updates mStepNum to the commodity price tick as a side effect, then writes the tip as HTML
     * filled with the formatted tick and the limit-up and limit-down strings. When no quote
     * contract is found, neither the step nor the tip changes.
     */
    private void setLimitTipText(){
        if (mContract == null){
            return;
        }

        Contract quoteContract = mContract;
        if (mTransSPD){
            quoteContract = EsDataApi.getQuoteContract(mContract.getContractNo());
        }

        if (quoteContract == null){
            return;
        }

        QuoteBetData quoteBetData = new QuoteBetData(quoteContract);
        double stepNum = quoteContract.getCommodity().getPriceTick();
        mStepNum = stepNum;

        BigDecimal decimalTick = new BigDecimal(String.valueOf(mStepNum));
        String stepString = String.valueOf(EsDataApi.formatPrice(quoteContract.getCommodity(), stepNum));

        EsSkinEngine.getInstance().setTextColor(mTipText, R.color.es_theme_color_text_main_color);
        mTipText.setText(Html.fromHtml(String.format(getResources().getString(R.string.es_price_dot_keyboard_tip), stepString,
                quoteBetData.getLimitUpPriceString(), quoteBetData.getLimitDownPriceString())));
    }

    /**
     * FAK and FOK rows appear only when allowed and the contract is not a stock; otherwise they
     * are GONE. An arbitrage contract is replaced in mContract by its trade contract, and if that
     * lookup returns null both rows stay hidden. GTC and GIS rows become INVISIBLE rather than
     * GONE, so they keep their space.
     */
    private void setCommandLayout(){
        if (mContract == null){
            return;
        }

        if (mKeyboardType == 'N'){
            return;
        }

        boolean gis = false;
        boolean gtc = false;
        boolean fok = false;
        boolean fak = false;
        if (mContract.isForeignContract() && mGTCAvailable) {
            gtc = true;
        }

        if (mShowFAKFOK && !mContract.isStock()) {
            if (!mOnlyShowFak){
                Contract tradeContract = mContract;
                if (mContract.isArbitrageContract()) {
                    tradeContract = EsDataApi.getTradeContract(mContract.getContractNo());
                }
                if (tradeContract != null) {
                    mContract = tradeContract;
                    fok = true;
                    fak = true;
                }
            } else {
                fok = false;
                fak = true;
            }
        }

        if (fak){
            mFakLayout.setVisibility(View.VISIBLE);
        } else {
            mFakLayout.setVisibility(View.GONE);
        }
        if (fok){
            mFokLayout.setVisibility(View.VISIBLE);
        } else {
            mFokLayout.setVisibility(View.GONE);
        }
        if (gtc){
            mGtcLayout.setVisibility(View.VISIBLE);
        } else {
            mGtcLayout.setVisibility(View.INVISIBLE);
        }
        // The GIS row depends only on the contract number containing "DCE|".
        if (mContract.getContractNo().contains("DCE|")) {
            gis = true;
        }

        if (gis) {
            mGisLayout.setVisibility(View.VISIBLE);
        } else {
            mGisLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the decimal point depends on the contract here.
     */
    private void setPriceButtonClickable(){
        if (mContract == null){
            return;
        }

        enableDecimalPoint();
    }

    /**
     * Uses the contract's market-price flag. For a domestic contract without market orders,
     * availability is the opposite of the stored EsSPHelper market-price setting.
     */
    private void enableMarketPrice(){
        if (mContract == null){
            return;
        }

        boolean isAvailable = mContract.isMarketPriceAvailable();
        if (!mContract.isForeignContract() && !mContract.isMarketPriceAvailable()){
            isAvailable = !EsSPHelper.getMarketPriceSetting(getContext(), mContract);
        }
        setTextPriceClickAndBg(mMarketTv, isAvailable);
    }

    /**
     * The dot key is enabled only for a denominator of 1 or less; larger denominators use the
     * 'integer+numerator' form handled by the fraction keys.
     */
    private void enableDecimalPoint(){
        if (mContract == null){
            return;
        }

        boolean isAvailable = mContract.getCommodity().getPriceDeno() <= 1;
        setTextPriceClickAndBg(mDotTv, isAvailable);
    }

    /**
     * Enabled keys get the main text colour; disabled keys become unclickable and take the hint
     * edge colour.
     */
    private void setTextPriceClickAndBg(TextView textView, boolean isEnable){
        if (textView == null) return;

        if (isEnable){
            textView.setClickable(true);
            EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_color);
        } else {
            textView.setClickable(false);
            EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_edit_hint_frame_edge_line_color);
        }
    }

    /**
     * Shows both fraction keys only for denominators above 1. checkDenoUpDownClick later tests
     * exactly this visibility to choose the step size.
     */
    private void updateDenoUI(){
        if (isFraction()){
            mPlusDenoTv.setVisibility(View.VISIBLE);
            mMinusDenoTv.setVisibility(View.VISIBLE);
        } else {
            mPlusDenoTv.setVisibility(View.GONE);
            mMinusDenoTv.setVisibility(View.GONE);
        }
    }

    private boolean isFraction(){
        return mContract != null && mContract.getCommodity().getPriceDeno() > 1;
    }

    /**
     * Any text after '/' is ignored for the numerator, and unparsable parts count as 0. For
     * example, '10+3/8' with denominator 8 gives 10 + 3/8 = "10.375". Without a contract the
     * result is "".
     */
    private String switchDeno(String showPrice){
        if (mContract == null) return "";

        int denoNumerator = mContract.getCommodity().getPriceDeno();
        int numberOfFraction = getNumOfFraction(showPrice);
        int integerOfFraction = getIntegerOfFraction(showPrice);
        double price = integerOfFraction + numberOfFraction / (double) denoNumerator;

        return String.valueOf(price);
    }

    /**
     * Returns 0 for non-fractional commodities, for text without '+', and for more than one '+'.
     */
    private int getNumOfFraction(String showPrice){
        int numberOfFraction = 0;
        if (isFraction()){
            if (showPrice.contains("/")){
                showPrice = showPrice.split("/")[0];
            }
            if (showPrice.contains("+")){
                String[] split = showPrice.split("\\+");
                if (split.length == 2){
                    String score = split[1];
                    try{
                        numberOfFraction = Integer.parseInt(score);
                    }catch (NumberFormatException e){
                        numberOfFraction = 0;
                    }
                }
            }
        }
        return numberOfFraction;
    }

    /**
     * Reads the part before the first '+'. It returns 0 when that part, or the whole text when
     * there is no '+', is not a plain integer.
     */
    private int getIntegerOfFraction(String showPrice){
        int integerOfFraction = 0;
        if (isFraction()){
            if (showPrice.contains("+")){
                String[] split = showPrice.split("\\+");
                showPrice = split[0];
            }
            try{
                integerOfFraction = Integer.parseInt(showPrice);
            }catch (NumberFormatException e){
                integerOfFraction = 0;
            }
        }
        return integerOfFraction;
    }

    /**
     * Only the first character is checked, so "-" alone or "1abc" count as numbers, while null, ""
     * and ".5" do not.
     */
    private boolean hasNum(String number) {
        if (number == null) return false;

        if (number.isEmpty()) {
            return false;
        }

        boolean isNumber;
        char firstChar = number.charAt(0);
        isNumber = Character.isDigit(firstChar) || firstChar == '-';

        return isNumber;
    }

    /**
     * Sets the id for the pressed key and writes its label into the field; the exceed key uses
     * onClickExceedPrice and returns early, skipping updateDenoUI. Offsets are cleared on every
     * path. Market also pre-ticks FAK through setCommandByInnerMarket and greys plus and minus,
     * while the other keys re-enable them.
     */
    private void onClickPriceButton(TextView priceButton){
        if (priceButton.getId() == mLastTv.getId()){
            mSpecialPriceId = 2;
            onClickSpecialPrice(priceButton);
        } else if (priceButton.getId() == mQueueTv.getId()){
            mSpecialPriceId = 3;
            onClickSpecialPrice(priceButton);
        } else if (priceButton.getId() == mMarketTv.getId()){
            mSpecialPriceId = 5;
            setCommandByInnerMarket();
            onClickSpecialPrice(priceButton);
        } else if (priceButton.getId() == mCounterTv.getId()){
            mSpecialPriceId = 4;
            onClickSpecialPrice(priceButton);
        } else if (priceButton.getId() == mExceedTv.getId()){
            mSpecialPriceId = 6;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
            onClickExceedPrice();
            setPlusAndMinusEnable();
            sendSpecialListener();
            return;
        }
        mDecimalCount = 0;
        mExtraPrice = 0;
        mExtraExceedPoint = 0;
        updateDenoUI();
        if (priceButton.getId() == mMarketTv.getId()){
            setTextPriceClickAndBg(mPlusTv, false);
            setTextPriceClickAndBg(mMinusTv, false);
        } else {
            setPlusAndMinusEnable();
        }
        sendSpecialListener();
    }

    /**
     * Marks the field as a label, so the next plus or minus starts from the quote price instead of
     * parsing mPrice.
     */
    private void onClickSpecialPrice(TextView view){
        mDidSetSpecialPrice = true;
        mPrice = view.getText().toString();
        setPriceText();
    }

    /**
     * Everything from the first '/' on is dropped, so '123+4/8' is shown as '123+4'.
     */
    private void setPriceText(){
        if (mEditText != null){
            String price = getPrice();
            if (price.contains("/")) price = price.split("/")[0];
            mEditText.setText(price);
        }
    }

    /**
     * Expands id 6 using the exceed benchmark setting: index 2 gives 17, index 3 gives 16, and
     * anything else gives 18, with an optional toast about the exceed points. Id 5 on a contract
     * without market orders is converted by transMarketPrice when auto conversion is on, and the
     * converted id also replaces mSpecialPriceId. Without a contract nothing is sent.
     */
    private void sendSpecialListener(){
        if (mContract == null) return;

        int specialId = mSpecialPriceId;
        if (specialId == 6){
            int settingIndex = EsSettingApi.getTradeExceedBenchmarkPrice();
            if (settingIndex == 2){
                specialId = 17;
            } else if (settingIndex == 3){
                specialId = 16;
            } else {
                specialId = 18;
            }
            if (isShowTransformTip) {
                ToastHelper.showOnBlueBg(getContext().getString(R.string.es_trade_right_now_exceed_point) + EsSettingApi.getCommodityPoint(mContract.getCommodity().getCommodityNo())
                        + getContext().getString(R.string.es_trade_benchmark_price_exceeded) + EsSettingHelper.getExceedPriceStr(getContext()));
            }
        }
        if (specialId == 5 && !mContract.isMarketPriceAvailable()){
            if (isAutoTransformMarketPrice) {
                if (isShowTransformTip) {
                    ToastHelper.showOnBlueBg(getContext().getString(R.string.es_trade_mmarket_price_convert_to) + EsSettingHelper.transMarketPriceStr(getContext(), mContract));
                }
                specialId = mSpecialPriceId = EsSettingHelper.transMarketPrice(mContract);
            }
        }

        if (mListener != null){
            mListener.onClickSpecialPrice(specialId);
        }
    }

    /**
     * Applies only to domestic contracts that accept market orders. It ticks FAK if that row is
     * visible and unticks FOK, without calling the listener.
     */
    private void setCommandByInnerMarket(){
        if (mContract == null) return;

        if (mContract.isForeignContract()){
            return;
        }

        if (!mContract.isMarketPriceAvailable()){
            return;
        }

        if (mFakLayout.getVisibility() == View.VISIBLE){
            mFakIcon.setText(getContext().getString(R.string.es_icon_keyboard_check));
            mChosenCommand = mFakIcon;
        }
        if (mFokLayout.getVisibility() == View.VISIBLE){
            mFokIcon.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
        }
    }

    /**
     * Labels pass through unchanged. Typed prices are cut to 9 characters and, for fractional
     * commodities, reformatted by EsDataApi.formatPrice. A value that cannot be parsed is logged
     * and returned as it was.
     */
    private String getPrice(){
        String price = mPrice;
        if (!mDidSetSpecialPrice) {
            if (price.length() > MAX_PRICE_STRING_LENGTH) {
                price = price.substring(0, MAX_PRICE_STRING_LENGTH);
            }

            if (isFraction()){
                try {
                    price = EsDataApi.formatPrice(mContract.getCommodity(), Double.parseDouble(price), true);
                } catch (NumberFormatException e) {
                    EsLog.e(TAG, "getPrice", e);
                }
            }
        }
        return price;
    }

    /**
     * Reads the buy ('B'), sell ('A') or last price string from the quote and converts it with
     * formatOrderPrice. It returns 0 when there is no contract or no quote contract.
     */
    private double getLastPrice(){
        if (mContract == null) return 0;

        Contract quoteContract = mContract;
        if (mTransSPD){
            quoteContract = EsDataApi.getQuoteContract(mContract.getContractNo());
        }

        if (quoteContract == null){
            return 0;
        }

        QuoteBetData quoteBetData = new QuoteBetData(quoteContract);
        String price;
        if (mBenchmarkPrice == 'B') {
            price = quoteBetData.getBuyPriceString();
        } else if (mBenchmarkPrice == 'A') {
            price = quoteBetData.getSellPriceString();
        } else {
            price = quoteBetData.getLastPriceString();
        }
        return EsDataApi.formatOrderPrice(mContract, price);
    }

    /**
     * Moves the price one tick, or one whole unit when execPlusDeno is set, and writes the result
     * to the field. For example, with mPrice "100.5" and tick 0.5, plus gives 101.0, which
     * non-fractional commodities format through EsDataApi. When the field contains '+', the part
     * after '+' is stepped by plusMinusDenominator instead.
     */
    private void onUpDownClick(boolean isPlus, boolean execPlusDeno){
        if (mPrice == null) return;

        String priceText = mEditText.getText().toString();
        // Stops before any state changes: a plain minus step is refused while linkage is on, the
        // id is exceed and mDecimalCount is at most 1.
        if (mPriceLinkage && mSpecialPriceId == 6 && mDecimalCount <= 1 &&
                !isPlus && !execPlusDeno){
            return;
        }

        double stepNumber = mStepNum;
        double clickPrice;
        int deltaCount;
        double symbol;
        // Starting from a label switches to numeric mode and takes the quote price as the base.
        if (mDidSetSpecialPrice) {
            clickPrice = getLastPrice();
            mDidSetSpecialPrice = false;
        } else {
            try{
                clickPrice = Double.parseDouble(mPrice);
            } catch (NumberFormatException e){
                clickPrice = getLastPrice();
            }
        }
        if (isPlus) {
            if (execPlusDeno) {
                symbol = 1;
                deltaCount = 1;
                clickPrice = clickPrice + 1;
                mIntegerCount = mIntegerCount + deltaCount;
            } else {
                symbol = 0;
                clickPrice = clickPrice + stepNumber;
            }
        } else {
            if (execPlusDeno) {
                symbol = -1;
                deltaCount = -1;
                clickPrice = clickPrice - 1;
                mIntegerCount = mIntegerCount + deltaCount;
            } else {
                symbol = 0;
                clickPrice = clickPrice - stepNumber;
            }
        }
        mExtraPrice = symbol;
        mExtraExceedPoint = 0;

        // A negative result is raised to 0 for non-arbitrage contracts that do not allow prices
        // below zero and that are domestic or traded from a stock account.
        if (mContract != null && !mContract.isArbitrageContract()
                && (!mContract.isForeignContract() || EsLoginAccountData.getInstance().isStockAccount())
                && !mContract.isPriceBelowZero() && clickPrice < 0) {
            clickPrice = 0;
        }
        if (!mDidSetSpecialPrice) {
            if (mContract != null && !isFraction()) {
                mPrice = EsDataApi.formatPrice(mContract.getCommodity(), clickPrice, true);
            } else {
                mPrice = String.valueOf(clickPrice);
            }
            if (priceText.contains("+")) {
                plusMinusDenominator(isPlus);
            } else {
                setPriceText();
            }
        } else {
            setSpecialPriceText(symbol);
        }
    }

    /**
     * The sign of symbol only selects the '+', '' or '-' text, and a zero symbol shows the full
     * label for ids 2 to 5. A nonzero symbol shows the short prefix, the sign, |mDecimalCount| and
     * the tick unit. Id 6 shows the short prefix of mExceedPriceId, the exceed marker and the
     * count.
     */
    private void setSpecialPriceText(double symbol){
        if (mEditText != null){
            String text;
            double tempSymbol;
            String realSymbol;

            if (symbol > 0) {
                realSymbol = "+";
                tempSymbol = symbol;
            } else if (symbol == 0) {
                realSymbol = "";
                tempSymbol = symbol;
            } else {
                realSymbol = "-";
                tempSymbol = symbol * -1;
            }

            if (mSpecialPriceId != 6){
                if (tempSymbol == 0) {
                    mPrice = getSpecialPriceStr(mSpecialPriceId);
                    text = mPrice;
                } else {
                    mPrice = getPriceSimplyStr(mSpecialPriceId);
                    text = String.format("%s%s%s%s", mPrice, realSymbol, Math.abs(mDecimalCount), getContext().getString(R.string.es_strategy_condition_list_tick));
                }
            } else {
                mPrice = getPriceSimplyStr(mExceedPriceId);
                text = String.format("%s%s%s", mPrice, getContext().getString(R.string.es_price_keyboard_exceed_short), Math.abs(mDecimalCount));
            }

            mEditText.setText(text);
        }
    }

    /**
     * Full labels for ids 2 to 6; id 1 and any other id give "".
     */
    private String getSpecialPriceStr(int specialPriceId){
        String priceStr = "";
        switch (specialPriceId){
            case 2:
                priceStr = getContext().getString(R.string.es_price_keyboard_latest);
                break;
            case 3:
                priceStr = getContext().getString(R.string.es_price_keyboard_queue);
                break;
            case 4:
                priceStr = getContext().getString(R.string.es_price_keyboard_counter);
                break;
            case 5:
                priceStr = getContext().getString(R.string.es_price_keyboard_market);
                break;
            case 6:
                priceStr = getContext().getString(R.string.es_price_keyboard_exceed);
                break;
            default:
                break;
        }
        return priceStr;
    }

    /**
     * Short prefixes exist only for ids 2, 3 and 4; market, exceed and any other id give "".
     */
    private String getPriceSimplyStr(int specialPriceId) {
        String simplyStr = "";
        if (specialPriceId == 2) {
            simplyStr = getContext().getString(R.string.es_trade_tab_lastPrice_simply);
        } else if (specialPriceId == 3) {
            simplyStr = getContext().getString(R.string.es_trade_tab_queuePrice_simply);
        } else if (specialPriceId == 4) {
            simplyStr = getContext().getString(R.string.es_trade_tab_matchPrice_simply);
        }

        return simplyStr;
    }

    private void setPlusAndMinusEnable(){
        setTextPriceClickAndBg(mPlusTv, true);
        setTextPriceClickAndBg(mMinusTv, true);
    }

    /**
     * For an 'N' keyboard whose step has 2 or 3 decimals, the value is formatted with that many
     * decimals under Locale.CHINA, which uses '.' as separator; for example, step 0.01 and value
     * 1.2 give "1.20". Every other case uses the commodity's formatting, which needs a contract.
     */
    private String formatPrice(double resultPrice) {
        String str;
        if (mKeyboardType == 'N' && getNumberDecimalDigits(mStepNum) == 2) {
            str = String.format(Locale.CHINA, "%.2f", resultPrice);
        } else if (mKeyboardType == 'N' && getNumberDecimalDigits(mStepNum) == 3) {
            str = String.format(Locale.CHINA, "%.3f", resultPrice);
        } else {
            str = EsDataApi.formatPrice(mContract.getCommodity(), resultPrice);
        }
        return str;
    }

    /**
     * Counts decimals by scaling by powers of 10 until no fraction remains. For example, 0.25
     * gives 2 and 0.5 gives 1. The loop always ends, because the decimal form of a double has
     * finitely many digits.
     */
    public static int getNumberDecimalDigits(double num) {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 0.1 counts as 1
        // digit rather than the long binary expansion.
        if (num == (long) num) {
            return 0;
        }
        int count = 0;
        do {
            count++;
        } while (BigDecimal.valueOf(num).movePointRight(count).remainder(BigDecimal.ONE).signum() != 0);
        return count;
    }

    /**
     * Keeps type 'N' and the -1 returned by getSpecialPriceId for "no label" away from
     * setSpecialPriceId.
     */
    private void setStoreSpecialId(int specialPriceId){
        if (mKeyboardType == 'N'){
            return;
        }
        if (specialPriceId == -1){
            return;
        }
        setSpecialPriceId(specialPriceId);
    }

    /**
     * Receives either the key's label or one of the fixed names used in this file.
     */
    private void clickButtonBack(String button){
        if (mButtonClickListener == null) return;

        mButtonClickListener.onButtonClick(button);
    }

    /**
     * Same byte-length test as getSpecialPriceId: true while the field shows a label.
     */
    private boolean isShowSpecialPrice(){
        String orderPrice = mEditText.getText().toString();
        return orderPrice.getBytes().length != orderPrice.length();
    }

    /**
     * Works only on text of exactly the form 'a+b', stepping the part before '+' by 1; for
     * example, '12+3' with plus gives '13+3'.
     */
    private void plusMinusNumerator(boolean isPlus){
        String[] priceText = mEditText.getText().toString().split("\\+");
        if (priceText.length != 2){
            return;
        }
        int numerator = Integer.parseInt(priceText[0]);
        if (isPlus){
            numerator++;
        } else {
            numerator--;
        }
        String price = numerator + "+" + priceText[1];
        mEditText.setText(price);
    }

    /**
     * Steps the part after '+' by the commodity's price numerator, truncated to int. For example,
     * with numerator 1, '12+3' with minus gives '12+2'. A minus step when that part is 0 is
     * ignored, and text not of the form 'a+b' is left unchanged.
     */
    private void plusMinusDenominator(boolean isPlus){
        String[] priceText = mEditText.getText().toString().split("\\+");
        double numerator;
        int denominator;
        numerator = mContract.getCommodity().getPriceNume();
        if (priceText.length != 2){
            return;
        }
        denominator = Integer.parseInt(priceText[1]);
        if (isPlus){
            denominator = (int) (denominator + numerator);
        } else {
            if (denominator == 0){
                return;
            }
            denominator = (int) (denominator - numerator);
        }
        String price = priceText[0] + "+" + denominator;
        mEditText.setText(price);
    }

    /**
     * Uses whole-unit steps when both fraction keys are visible, which updateDenoUI arranges for
     * denominators above 1; otherwise it uses tick steps.
     */
    private void checkDenoUpDownClick(boolean isPlus){
        // 123+4 格式
        if (mMinusDenoTv.getVisibility() == View.VISIBLE && mPlusDenoTv.getVisibility() == View.VISIBLE) {
            onUpDownClick(isPlus, true);
        } else {
            onUpDownClick(isPlus, false);
        }
    }

    /**
     * Steps run in this order: report the label to the button listener, apply the price, persist
     * the id, and then, in auto-FAK mode, either tick FAK for the market key or untick FAK and
     * report ' ' for any other special key.
     */
    private void setClickSpecialPrice(View v, int id){
        TextView tv = (TextView) v;
        String price = tv.getText().toString();
        clickButtonBack(price);
        onClickPriceButton(tv);
        //Save specialPriceId
        onStoreSpecialId();

        if (isAutoClickFAK){
            if (id == R.id.es_dot_keyboard_market_price){
                mFakIcon.setText(getContext().getString(R.string.es_icon_keyboard_check));
                mFokIcon.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
                mChosenCommand = mFakIcon;
                setCommandReturnType(mChosenCommand.getId());
            } else {
                mFakIcon.setText(getContext().getString(R.string.es_icon_keyboard_uncheck));
                if (mListener != null){
                    mListener.onClickCommand(' ');
                }
            }
            lastClickSpecialId = id;
        }
    }

    @Override
    public void onClick(View view) {
        // Every key handled here needs a field, so presses are dropped until one is attached.
        if (mEditText == null) return;

        int id = view.getId();
        String priceText = mEditText.getText().toString();

        // The id is stored before the base class's listener is told the input is finished.
        if (id == R.id.es_dot_keyboard_done){
            onStoreSpecialId();
            getKeyboardListener().onClickFinish();
        } else if (id == R.id.es_dot_keyboard_market_price
                || id == R.id.es_dot_keyboard_counter_price
                || id == R.id.es_dot_keyboard_exceed_price
                || id == R.id.es_dot_keyboard_queue_price
                || id == R.id.es_dot_keyboard_last_price){
            setClickSpecialPrice(view, id);
        } else if (id == mPlusDenoTv.getId()){
            clickButtonBack("plusDeno");
            onUpDownClick(true, false);
        } else if (id == mMinusDenoTv.getId()){
            clickButtonBack("minusDeno");
            onUpDownClick(false, false);
        } else if (id == R.id.es_dot_keyboard_positive_and_negative){
            clickButtonBack("signal");
            if (priceText.length() == 0 || isShowSpecialPrice()) {
                return;
            }
            if (priceText.equals("0") || priceText.equals("0.0")) {
                return;
            }
            if (priceText.contains("-")) {
                priceText = priceText.replace("-", "");
            } else {
                if (mOnlyPositive){
                    return;
                }
                priceText = "-" + priceText;
            }
            mEditText.setText(priceText);
        }
        else if (view instanceof TextView){
            String number = ((TextView) view).getText().toString();
            clickButtonBack(number);
            // On empty text or a label, a fresh "0." is started. A second dot is refused unless
            // cover mode is on, in which case the text restarts as "0.".
            if (number.equals(".")) {
                if (priceText.length() == 0 || isShowSpecialPrice()) {
                    mEditText.setText("0.");
                    mShouldCover = false;
                    return;
                } else {
                    if (priceText.contains(".")) {
                        if (mShouldCover) {
                            mEditText.setText("0.");
                            mShouldCover = false;
                        }
                        return;
                    }
                }
            }
            // Cover mode or the "--" key replaces the text entirely, and plus and minus are
            // re-enabled if the replaced text was a label.
            if (mShouldCover || number.equals("--")) {
                mEditText.setText(number);
                mShouldCover = false;
                if (priceText.getBytes().length != priceText.length()){
                    setPlusAndMinusEnable();
                }
                return;
            }
            // Typing over a label switches back to a typed price: id 1, offsets cleared, and the
            // digit starts a new number.
            if (priceText.getBytes().length != priceText.length()){
                mDidSetSpecialPrice = false;
                mSpecialPriceId = 1;
                mDecimalCount = 0;
                mExtraPrice = 0;
                mExtraExceedPoint = 0;
                mEditText.setText(number);
                setPlusAndMinusEnable();
                return;
            }
            mEditText.setText(priceText + number);
        }
    }

    /**
     * When a label other than the market label is shown, the price steps from the quote through
     * checkDenoUpDownClick. Otherwise empty or label text is ignored, 'a+b' steps its whole part,
     * and a decimal grows by mStepNum and is reformatted; for example, "3.50" with step 0.01 on an
     * 'N' keyboard gives "3.51". Parse failures are only logged.
     */
    @Override
    public void plusOneClick() {
        clickButtonBack("plus");

        String priceText = mEditText.getText().toString();
        // The market label is excluded here, so it falls through to the byte-length test below and
        // the press is ignored.
        if (mKeyboardType == 'P'){
            String market = mMarketTv.getText().toString();
            if (isShowSpecialPrice() && !priceText.equals(market)){
                checkDenoUpDownClick(true);
                return;
            }
        } else {
            if (isShowSpecialPrice()){
                checkDenoUpDownClick(true);
                return;
            }
        }

        if (priceText.length() == 0){
            return;
        }
        if (priceText.getBytes().length != priceText.length()){
            return;
        }

        if (priceText.contains("+")){
            plusMinusNumerator(true);
            return;
        }
        try{
            double numerPrice = Double.parseDouble(priceText);
            numerPrice += mStepNum;
            mEditText.setText(formatPrice(numerPrice));
        } catch (Exception e){
            EsLog.d(TAG, "plusOneClick parseFloat :" + e.getMessage());
        }
    }

    /**
     * Mirrors plusOneClick for labels, 'a+b' text and parse failures.
     */
    @Override
    public void minusOneClick() {
        clickButtonBack("minus");
        String priceText = mEditText.getText().toString();
        if (mKeyboardType == 'P'){
            String market = mMarketTv.getText().toString();
            if (isShowSpecialPrice() && !priceText.equals(market)){
                checkDenoUpDownClick(false);
                return;
            }
        } else {
            if (isShowSpecialPrice()){
                checkDenoUpDownClick(false);
                return;
            }
        }

        if (priceText.length() == 0){
            return;
        }
        if (priceText.getBytes().length != priceText.length()){
            return;
        }

        if (priceText.contains("+")){
            plusMinusNumerator(false);
            return;
        }
        try {
            double price = Double.parseDouble(priceText);
            // With only positives, a step larger than the value lands on 0; for example, 0.3 with
            // step 0.5 gives 0, while 0.5 minus 0.5 also reaches 0 through the subtraction.
            if (mOnlyPositive && mStepNum > price){
                price = 0;
            } else {
                price -= mStepNum;
            }
            mEditText.setText(formatPrice(price));
        } catch (Exception e){
            EsLog.d(TAG, "minusOneClick parseFloat :" + e.getMessage());
        }
    }

    /**
     * A label is replaced by "0" rather than cleared, and plus and minus are re-enabled; that path
     * returns before cover mode is reset. Otherwise the last character is removed from the
     * Editable in place and cover mode is turned off.
     */
    @Override
    public void deleteOneClick() {
        clickButtonBack("delete");
        String priceText = mEditText.getText().toString();
        if (priceText.getBytes().length != priceText.length()){
            mEditText.setText("0");
            setPlusAndMinusEnable();
            return;
        }
        Editable mEdit = mEditText.getText();
        if (priceText.length() > 0) {
            mEdit.delete(priceText.length() - 1, priceText.length());
        }
        mShouldCover = false;
    }

    /**
     * True for the three ids that onStoreSpecialId saves as 6.
     */
    private boolean isOrderPriceExceed(int specialPriceId){
        return specialPriceId == 16 ||
                specialPriceId == 17
                || specialPriceId == 18;
    }

    /**
     * Receives a key's label or digit, or one of "plus", "minus", "delete", "signal", "command",
     * "plusDeno" and "minusDeno"; the done key sends nothing here.
     */
    public interface OnButtonClickListener{
        void onButtonClick(String button);
    }

    /**
     * onClickCommand receives 'O', 'A', 'G', 'S', or ' ' when no command is chosen.
     * onClickSpecialPrice receives the id after sendSpecialListener has expanded it.
     */
    public interface OnSpecialPriceListener{
        void onClickCommand(char command);

        void onClickSpecialPrice(int specialPriceId);
    }
}
