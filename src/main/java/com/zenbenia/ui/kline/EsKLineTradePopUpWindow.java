/*
 * Shows a quick-trade panel at the bottom of a K-line chart that opens, covers and cancels orders
 * for the chart's current contract and the logged-in account. The constructor inflates a portrait
 * or landscape layout and wires two custom keyboard windows, one for quantity and one for price.
 * showAlone fills and shows the panel, and updateBetData refreshes it on new quotes. Price state
 * lives in mSpecialId, mBid, mAsk and mShowMarket: setPriceText and setSpecialPriceText derive it,
 * then resetButtonText and setCoverOperation paint the buttons from it. onClick routes to
 * buyOrSellOperation or deletePutOrder, which send orders, in some cases after a confirm dialog.
 */
package com.zenbenia.ui.kline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCancelOrderDialog;
import com.zenbenia.ui.widget.editview.EsHintEditView;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;
import com.zenbenia.ui.widget.popup.EsKLineAccountSelectInterfaceWindow;
import com.zenbenia.ui.widget.popup.EsTradeChooseAccountPopupWindow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Owns two keyboard windows and two account pickers besides its own window. Most refresh methods
 * read the contract from the EsKLineData singleton rather than from mContract, which only records
 * the contract initUI last built the panel for.
 */
class EsKLineTradePopUpWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "EsKLineTradePopUpWindow";
    private View mView;

    /**
     * Spacer inside the panel. Its height is set to the active keyboard window's height so the
     * panel grows to leave room for that window. It is hidden again when a keyboard closes for
     * good.
     */
    private View mKeyboardView;
    private final Context mContext;
    private final FrameLayout mCoverView;
    private final LinearLayout mCancelLL;
    private final EsHintEditView mQtyText;
    private final EditText mPriceText;
    private final Button mBuyButton;
    private final Button mSellButton;
    private final Button mCoverButton;

    private final TextView mTvLongCancel;
    private final TextView mTvShortCancel;
    private final TextView mSingleCancelButton;
    /**
     * Set just before one keyboard is dismissed to make way for the other. That keyboard's dismiss
     * listener then clears the flag instead of hiding the spacer again.
     */
    private boolean mStashKeyboard = false;
    private final RelativeLayout mTopLayout;
    private final View mLayoutTopLine;
    private final View mAccountTopLine;
    private final EsIconTextView mAccountSelectIcon;
    private final EditText mAccountSelectEdit;
    private final LinearLayout mAccountSelectLL;

    private final View mAccountBottomLine;
    private final LinearLayout mMaxLayout;
    private final LinearLayout mOperateLayout;
    private final LinearLayout mPlusOneLinearLayout;
    private final EsIconTextView mPlusOneIcon;
    private final TextView mCoverLongButton;
    private final TextView mCoverShortButton;

    /**
     * Price mode that setSpecialPriceText uses to compute mBid and mAsk. The starting 4 pairs the
     * sell quote with buying and the buy quote with selling. Mode 6 means a tick offset whose base
     * is chosen by mExceedSpecialId.
     */
    private int mSpecialId = 4;
    /**
     * Read only while mSpecialId is 6. Holds 16, 17 or 18, which select the latest price, the
     * bid/ask quotes, or the crossed quotes as the base the tick offset is added to or taken from.
     */
    private int mExceedSpecialId = 16;
    /**
     * Price text for the sell button and for covering a long position. mBid plays the same role
     * for the buy button and for covering a short position.
     */
    private String mAsk;
    private String mBid;
    private QuoteBetData mBetData;
    private EsIntegerKeyboardWindow mQtyKeyboard;
    private EsDotKeyboardWindow mPriceKeyboard;
    private Contract mContract;

    private EsLoginAccountData.LoginAccount mAccount;
    private EsTradeChooseAccountPopupWindow mAccountWindow;
    /**
     * Valid-type code that initOrder copies into the next order before restoring '4'. A command
     * picked on the price keyboard therefore applies to one order only.
     */
    private char mValidType = '4';


    //************put order ******************
    private final static int NO_PUT_ORDER = 10;
    /**
     * Values of mPutOrderDirect, derived by getPutOrderDirect from which sides of the current
     * contract have working orders.
     */
    private final static int SINGLE_LONG_DIRECT_PUT_ORDER = 11;
    private final static int SINGLE_SHORT_DIRECT_PUT_ORDER = 12;
    private final static int DOUBLE_DIRECT_PUT_ORDER = 13;
    private int mPutOrderDirect;
    /**
     * Filled by getPutOrderDirect, which only appends. Callers replace both lists with new ones
     * first, so no order is counted twice.
     */
    private List<OrderData> mDirectBuyList;
    private List<OrderData> mDirectSellList;


    //************cover order ******************
    private final static int COVER_TYPE_NULL = 0;   // no position to cover
    private final static int COVER_TYPE_SELL = 1;   // long position, covered by selling
    private final static int COVER_TYPE_BUY = 2;    // short position, covered by buying
    private final static int COVER_TYPE_BOTH = 3;   //同时存在买卖仓
    /**
     * True when the price mode resolves to a market order. The buttons then show the market string
     * in place of mBid and mAsk.
     */
    private boolean mShowMarket;
    /**
     * Set by setCoverOperation from the account's long and short positions. It decides what a
     * cover-button click does and how resetButtonText labels the buy and sell buttons.
     */
    private int mCoverType;
    private boolean isUp;
    /**
     * Order side for a cover: 'S' closes a long position and 'B' closes a short one. onClick sets
     * it just before calling buyOrSellOperation(COVER_OPERATION_ID).
     */
    private char mDirect;
    /**
     * When set, initOrder gives orders on HKEX contracts the add-one flag. showAlone ticks it
     * again each time the panel opens.
     */
    private boolean isPlusOne;

    /**
     * Read once in the constructor, so this window keeps its layout and dialog style for its whole
     * life.
     */
    private boolean mIsLand;
    private EsKLineAccountSelectInterfaceWindow mLandAccountWindow;

    //一键下单的数据
    private static final int BUY_OPERATION_ID = 0;
    /**
     * Operation ids passed to buyOrSellOperation. A cover takes its side from mDirect.
     */
    private static final int SELL_OPERATION_ID = 1;
    private static final int COVER_OPERATION_ID = 2;

    @SuppressLint("ClickableViewAccessibility")
    EsKLineTradePopUpWindow(Context context, View parent) {
        // Spans the full width and sizes its height to the inflated content, including the
        // keyboard spacer.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        mIsLand = EsKLineData.getInstance().isLand();
        View view;
        // The landscape and portrait layouts share view ids except for the top split line, which
        // each layout looks up by its own id.
        if (mIsLand) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.es_kline_quick_trade_popup_window_land, null);
            mLayoutTopLine = view.findViewById(R.id.es_quick_top_land_split);
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.es_kline_quick_trade_popup_window, null);
            mLayoutTopLine = view.findViewById(R.id.es_quick_top_split);
        }
        view.setFocusableInTouchMode(true);
        mCoverView = view.findViewById(R.id.es_kline_cover_long_short_view);
        mCancelLL = view.findViewById(R.id.es_kline_cancel_button);
        mOperateLayout = view.findViewById(R.id.es_quick_trade_operate_layout);
        mMaxLayout = view.findViewById(R.id.es_quick_trade_max_layout);
        // Starts with the dialog background. initUI switches to the chart colour when only one
        // account is logged in.
        setMaxLayoutTransparent(false);
        mQtyText = view.findViewById(R.id.es_fast_trade_qty_tv);
        mPriceText = view.findViewById(R.id.es_fast_trade_price_tv);
        mBuyButton = view.findViewById(R.id.es_kline_buy_button);
        mSellButton = view.findViewById(R.id.es_kline_sell_button);
        mCoverButton = view.findViewById(R.id.es_kline_cover_button);

        mTvLongCancel = view.findViewById(R.id.es_kline_cancel_all_long_button);
        mTvShortCancel = view.findViewById(R.id.es_kline_cancel_all_short_button);
        mSingleCancelButton = view.findViewById(R.id.es_kline_cancel_single_button);

        mPlusOneLinearLayout = view.findViewById(R.id.es_kline_plusOne);
        mPlusOneIcon = view.findViewById(R.id.es_kline_plusOne_icon);

        mAccountSelectLL = view.findViewById(R.id.account_select_ll);
        mAccountSelectEdit = view.findViewById(R.id.account_select_edit);

        mKeyboardView = view.findViewById(R.id.es_kline_flash_keyboard_view);
        mAccountBottomLine = view.findViewById(R.id.account_bottom_line);
        mAccountTopLine = view.findViewById(R.id.account_top_line);
        mTopLayout = view.findViewById(R.id.es_kline_quick_bg_view);
        mAccountSelectIcon = view.findViewById(R.id.account_expend);

        mCoverLongButton = view.findViewById(R.id.es_kline_cover_long_button);
        mCoverShortButton = view.findViewById(R.id.es_kline_cover_short_button);
        mCoverLongButton.setOnClickListener(this);
        mCoverShortButton.setOnClickListener(this);

        mQtyText.setOnClickListener(this);
        mPriceText.setOnClickListener(this);
        mBuyButton.setOnClickListener(this);
        mSellButton.setOnClickListener(this);
        mCoverButton.setOnClickListener(this);
        mSingleCancelButton.setOnClickListener(this);
        mTvLongCancel.setOnClickListener(this);
        mTvShortCancel.setOnClickListener(this);

        mPlusOneLinearLayout.setOnClickListener(this);
        mAccountSelectLL.setOnClickListener(this);
        mAccountSelectEdit.setOnClickListener(this);

        // TYPE_NULL keeps the system soft keyboard away from the price field, leaving input to the
        // custom price keyboard window.
        mPriceText.setInputType(android.text.InputType.TYPE_NULL);
        mQtyKeyboard = new EsIntegerKeyboardWindow(mContext, mQtyText.getEdit());
        mQtyKeyboard.setOutsideTouchable(false);
        // A normal dismiss hides the spacer. A dismiss caused by switching keyboards only clears
        // mStashKeyboard, because the other keyboard is about to resize and show the spacer.
        mQtyKeyboard.setOnDismissListener(() -> {
            if (!mStashKeyboard) {
                mKeyboardView.setVisibility(View.GONE);

            } else {
                mStashKeyboard = false;
            }
        });

        mQtyText.setHintText(mContext.getString(R.string.es_strategy_input_qty));
        // On touch-down, closes the price keyboard if it is open. Then it sizes the spacer and
        // shows the quantity keyboard over parent, unless that keyboard is already up on its own.
        // Returning false lets the edit view handle the touch as well.
        mQtyText.setEditTouch((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (mPriceKeyboard.isShowing()) {
                    mStashKeyboard = true;
                    mPriceKeyboard.dismiss();
                    mKeyboardView.setVisibility(View.GONE);
                }
                if (!mQtyKeyboard.isShowing() || ((mQtyKeyboard.isShowing()) && mPriceKeyboard.isShowing())) {
                    mKeyboardView.getLayoutParams().height = (int) mQtyKeyboard.getViewHeight();
                    mKeyboardView.setVisibility(View.VISIBLE);
                    mQtyKeyboard.setThemeView();
                    mQtyKeyboard.showWindowOnDialog(parent);
                }
            }
            return false;
        });

        mPriceKeyboard = new EsDotKeyboardWindow(mContext, mPriceText, 'P');
        mPriceKeyboard.setOutsideTouchable(false);
        mPriceKeyboard.setOnDismissListener(() -> {
            if (!mStashKeyboard) {
                mKeyboardView.setVisibility(View.GONE);

            } else {
                mStashKeyboard = false;
            }
        });
        mPriceKeyboard.setPriceListener(new EsDotKeyboardView.OnSpecialPriceListener() {
            @Override
            public void onClickSpecialPrice(int specialPriceId) {
                // setSpecialPrice folds 16 to 18 into mode 6. The next calls recompute mBid and
                // mAsk and replace the field text with the mode's name from getDefaultPriceStr.
                setSpecialPrice(specialPriceId);
                setPriceText();
                mPriceText.setText(getDefaultPriceStr());
            }

            @Override
            public void onClickCommand(char tradeOrderType) {
                // Maps the command key to the valid-type code that initOrder attaches to the next
                // order. Any other key restores the default '4'.
                if (tradeOrderType == 'O') {
                    mValidType = '1';
                } else if (tradeOrderType == 'A') {
                    mValidType = '2';
                } else if (tradeOrderType == 'G') {
                    mValidType = '5';
                } else if (tradeOrderType == 'S') {
                    mValidType = '3';
                } else {
                    mValidType = '4';
                }
            }
        });

        mPriceKeyboard.setButtonClickListener((price) -> {
            Contract contract = EsKLineData.getInstance().getContract();
            // Only warns: picking the market price on a contract that needs price protection shows
            // a toast. The keyboard's own handling of the choice is left unchanged.
            if (contract != null && contract.isNeedProtectPrice() &&
                    price.equals(mContext.getString(R.string.es_util_activity_default_price_type_choosing_item_market_price))) {
                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_kline_flash_go_to_three_key));
            }
        });

        mPriceText.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (mQtyKeyboard.isShowing()) {
                    mStashKeyboard = true;
                    mQtyKeyboard.dismiss();
                    mKeyboardView.setVisibility(View.GONE);
                }
                // Mirror of the quantity touch handler. The market-price key is enabled only when
                // the current contract does not need price protection.
                if (!mPriceKeyboard.isShowing() || ((mQtyKeyboard.isShowing()) && mPriceKeyboard.isShowing())) {
                    mKeyboardView.getLayoutParams().height = (int) mPriceKeyboard.getViewHeight();
                    // contracts that need price protection cannot use the market price
                    if (EsKLineData.getInstance().getContract().isNeedProtectPrice()) {
                        mPriceKeyboard.setMarketPriceClickable(false);
                    } else {
                        mPriceKeyboard.setMarketPriceClickable(true);
                    }
                    mKeyboardView.setVisibility(View.VISIBLE);
                    mPriceKeyboard.setThemeView();
                    mPriceKeyboard.showWindowOnDialog(parent);
                }
            }
            return false;
        });

        setContentView(view);
        // The panel takes no input focus and ignores outside touches. The keyboard windows supply
        // all input.
        setFocusable(false);
        setOutsideTouchable(false);
        setClippingEnabled(true);

        // setAttachedInDecor is available from API 23 onward. It attaches the panel to the parent
        // window's decor frame, which keeps it clear of the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAttachedInDecor(true);
        }

        mPriceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typed prices take this path. While a special price mode is active, the
                // field shows a mode name and mBid and mAsk come from quotes.
                if (mPriceKeyboard.getSpecialPriceId() == -1) {
                    setPriceText();
                }
            }
        });
        initViewColor();

        initAccountPopWindow();
    }

    /**
     * Repaints every themed view from the current skin. showAlone calls it on each show, so skin
     * changes made while the panel was hidden take effect.
     */
    private void setThemeView() {
        mOperateLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mAccountSelectEdit.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mAccountSelectIcon.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mPriceText.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_trade_login_input_bg_selector));
        mPriceText.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mTvLongCancel.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_condition_order));
        mTvLongCancel.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mQtyText.setThemeView();

        mCoverLongButton.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_condition_order));
        mCoverLongButton.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_search_exchange_color));
        mCoverShortButton.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_condition_order));
        mCoverShortButton.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_search_exchange_color));

        mTvShortCancel.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_condition_order));
        mTvShortCancel.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));

        mSingleCancelButton.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_view_with_stroke_red));
        mPlusOneLinearLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_view_with_stroke_2_gray));
        mAccountBottomLine.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));
        mAccountTopLine.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));
        mKeyboardView.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_edit_color));
        if (mLayoutTopLine != null) {
            mLayoutTopLine.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));

        }

    }

    /**
     * True paints the max and top layouts in the chart colour, false paints them in the dialog
     * background. Either view may be missing from the inflated layout.
     */
    private void setMaxLayoutTransparent(boolean isVisible) {
        if (mMaxLayout == null) return;
        if (isVisible) {
            mMaxLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_kline_min_view_main_end_color));
            if (mTopLayout != null) {
                mTopLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_kline_min_view_main_end_color));
            }
        } else {
            mMaxLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
            if (mTopLayout != null) {
                mTopLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
            }
        }
    }

    private void setPlusOneChecked(boolean isCheck) {
        isPlusOne = isCheck;
        if (isPlusOne) {
            mPlusOneIcon.setText(R.string.es_icon_keyboard_check);
        } else {
            mPlusOneIcon.setText(R.string.es_icon_keyboard_uncheck);
        }
    }

    /**
     * DOUBLE_DIRECT_PUT_ORDER shows the separate long and short cancel buttons. Every state except
     * NO_PUT_ORDER shows the single cancel button and relabels the pair, with buy/sell for stocks
     * and long/short otherwise.
     */
    private void setCancelVisible(int direct) {
        switch (direct) {
            case DOUBLE_DIRECT_PUT_ORDER:
                mTvLongCancel.setVisibility(View.VISIBLE);
                mTvShortCancel.setVisibility(View.VISIBLE);
                break;
            default:
                mTvLongCancel.setVisibility(View.INVISIBLE);
                mTvShortCancel.setVisibility(View.INVISIBLE);
                break;
        }
        if (direct == NO_PUT_ORDER) {
            mSingleCancelButton.setVisibility(View.INVISIBLE);
        } else {
            mSingleCancelButton.setVisibility(View.VISIBLE);
            Contract tradeContract = EsKLineData.getInstance().getContract();
            if (tradeContract != null && tradeContract.isStock()) {
                mTvLongCancel.setText(R.string.es_kline_view_cancel_buy);
                mTvShortCancel.setText(R.string.es_kline_view_cancel_sell);
            } else {
                mTvLongCancel.setText(R.string.es_kline_view_cancel_long);
                mTvShortCancel.setText(R.string.es_kline_view_cancel_short);
            }
        }
    }

    /**
     * Reads the long and short positions for the current account and contract, sets mCoverType,
     * and writes the cover button as a title line over a price line. For example, long 2 and short
     * 0 gives COVER_TYPE_SELL, with mAsk or the market string on the second line. Without an
     * account or a contract it returns early and mCoverType keeps its old value.
     */
    private void setCoverOperation() {
        if (mAccount == null) {
            return;
        }

        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }

        // Foreign and stock contracts get no cover button, and mCoverType keeps its previous
        // value.
        if (contract.isForeignContract() || contract.isStock()) {
            mCoverButton.setVisibility(View.GONE);
        } else {
            mCoverButton.setVisibility(View.VISIBLE);

            //对套利合约单独做对仓处理
            int longPosition;
            int shortPosition;

            // Arbitrage contracts take both totals from the trade util. ZCE contracts add the
            // counts for hedge flags 'B' and 'T'. All other contracts use the single hedge flag
            // chosen by settings.
            if (contract.isArbitrageContract()) {
                longPosition = EsTradeUtil.getArbitrageLongPosition(contract);
                shortPosition = EsTradeUtil.getArbitrageShortPosition(contract);
            } else if (contract.isZCEContract()) {
                int longB = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), contract, 'B',
                        'B');
                int longT = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), contract, 'B',
                        'T');

                longPosition = longB + longT;

                int sellB = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), contract, 'S',
                        'B');
                int sellT = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), contract, 'S',
                        'T');
                shortPosition = sellB + sellT;
            } else {
                int coverForSell;
                // Setting 1 selects hedge flag 'B' and anything else 'T'. initOrder and the cover
                // position check use the same rule.
                switch (EsSettingApi.getTradeHedgeType()) {
                    case 1:
                        coverForSell = 'B';
                        break;
                    default:
                        coverForSell = 'T';
                        break;
                }
                longPosition = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), contract, 'B',
                        (char) coverForSell);
                shortPosition = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), contract, 'S',
                        (char) coverForSell);
            }

            String buttonTopText;
            String buttonBottomText;

            // With both sides held, the button shows the lock/cover strings, and a click opens the
            // long/short chooser instead of sending an order.
            if (longPosition > 0 && shortPosition > 0) {
                buttonTopText = mContext.getResources()
                        .getString(R.string.es_trade_view_trade_threekey_lock);
                buttonBottomText = mContext.getResources()
                        .getString(R.string.es_trade_view_trade_threekey_cover);
                mCoverType = COVER_TYPE_BOTH;
            } else if (longPosition > 0) {
                buttonTopText = mShowMarket ? mContext.getString(R.string.es_price_keyboard_market) : mAsk;
                buttonBottomText = mContext.getResources()
                        .getString(R.string.es_trade_view_trade_threekey_long_title);
                mCoverType = COVER_TYPE_SELL;
            } else if (shortPosition > 0) {
                buttonTopText = mShowMarket ? mContext.getString(R.string.es_price_keyboard_market) : mBid;
                buttonBottomText = mContext.getResources()
                        .getString(R.string.es_trade_view_trade_threekey_short_title);
                mCoverType = COVER_TYPE_BUY;
            } else {
                // With no position, the second line shows one of two cover strings, chosen by
                // getCoverPrice.
                buttonTopText = getCoverPrice();
                buttonBottomText = mContext.getResources()
                        .getString(R.string.es_trade_view_trade_threekey_cover);
                mCoverType = COVER_TYPE_NULL;
            }
            String returnText = buttonBottomText + "\n" + buttonTopText;
            mCoverButton.setText(returnText);
        }
    }

    /**
     * Returns the COVERT string only when the commodity's setting prefers T first and the contract
     * supports it. In every other case it returns the FOFC string.
     */
    private String getCoverPrice() {
        Contract contract = EsKLineData.getInstance().getContract();
        boolean isCoverTFirst = EsSettingHelper.isCoverTFirst(contract.getCommodity().getCommodityNo());
        boolean isCoverT = contract != null ? contract.isCoverTContract() : false;
        return isCoverTFirst && isCoverT ? mContext.getString(R.string.es_trade_view_trade_threekey_COVERT) : mContext.getString(R.string.es_trade_view_trade_threekey_FOFC);
    }

    /**
     * The add-one checkbox is offered only for Hong Kong contracts that are not stocks.
     */
    private void setPlusOneOperation() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }

        if (contract.isHongKongContract() && !contract.isStock()) {
            mPlusOneLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mPlusOneLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the theme and quote data, rebuilds the panel for the current contract and shows it
     * at the bottom of parent. It shows only when parent is attached, since showAtLocation needs
     * its window token. The order lists are reset before setCancelUi runs, and plus-one starts
     * ticked on every show.
     */
    void showAlone(View parent) {
        setThemeView();
        mView = parent;
        mBetData = EsKLineData.getInstance().getBetData();

        initUI(EsKLineData.getInstance().getContract());
        mCoverView.setVisibility(View.INVISIBLE);

        if (mView.getWindowToken() != null) {
            showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        }

        isUp = false;
        mDirectBuyList = new ArrayList<>();
        mDirectSellList = new ArrayList<>();

        setCancelUi();
        setPlusOneChecked(true);
    }

    /**
     * Rebuilds both order lists from scratch, then recomputes the cancel state and the cancel
     * buttons' visibility. No order is found unless mAccount is set.
     */
    private void setCancelUi() {
        mDirectBuyList = new ArrayList<>();
        mDirectSellList = new ArrayList<>();
        mPutOrderDirect = getPutOrderDirect();
        setCancelVisible(mPutOrderDirect);
    }

    /**
     * setAccount runs first because setCoverOperation and setCancelOperation read mAccount.
     * mContract is assigned before setPriceText because resetButtonText returns while it is null.
     * A null contract leaves the panel untouched.
     */
    private void initUI(Contract contract) {
        if (contract != null) {
            setAccount();

            int priceKeyboardMode = EsSettingApi.getTradePriceKeyboardSpecialId(mContext);
            // Keyboard mode 5, which getDefaultPriceStr names as market, is lowered to 4 for
            // contracts that need price protection.
            if (priceKeyboardMode == 5 &&
                    contract.isNeedProtectPrice()) {
                priceKeyboardMode = 4;
            }

            mPriceKeyboard.setViewLandScape(EsKLineData.getInstance().isLand());
            mQtyKeyboard.setViewLandScape(EsKLineData.getInstance().isLand());

            mPriceKeyboard.setContract(contract, priceKeyboardMode);
            String price = mPriceText.getText().toString();

            showOpenLotsText(EsKLineData.getInstance().getContract(), price);
            mCoverView.setVisibility(View.INVISIBLE);
            setPlusOneOperation();
            setCoverOperation();
            setCancelOperation();
            // The quantity field is reset to the commodity's default quantity from settings.
            mQtyText.setEditText(String.valueOf(EsSettingApi.getCommodityNumByNo(
                    contract.getCommodity()
                            .getCommodityNo())));
            mContract = contract;
            setPriceText();
            // The account row and its two divider lines appear only when more than one account is
            // logged in. With a single login, the top area takes the chart colour.
            boolean isMultiLogin = EsLoginAccountData.getInstance().getListLoginData().size() > 1;
            mAccountSelectLL.setVisibility(isMultiLogin ? View.VISIBLE : View.GONE);
            mAccountBottomLine.setVisibility(isMultiLogin ? View.VISIBLE : View.GONE);
            mAccountTopLine.setVisibility(isMultiLogin ? View.VISIBLE : View.GONE);
            setMaxLayoutTransparent(!isMultiLogin);
        }
    }

    /**
     * Without a current account, the account field is cleared but mAccount keeps its previous
     * value.
     */
    private void setAccount() {
        EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (currentAccount != null) {
            mAccountSelectEdit.setText(currentAccount.getUserNo());
            mAccount = currentAccount;
        } else {
            mAccountSelectEdit.setText("");
        }
    }

    private void initViewColor() {
        EsUpAndDownColorManager.getInstance().setButtonBackgroundDrawable(mBuyButton, true);
        EsUpAndDownColorManager.getInstance().setButtonBackgroundDrawable(mSellButton, false);
    }

    /**
     * Sets the open-lots tip of the quantity keyboard for the given price.
     */
    private void showOpenLotsText(Contract contract, String price) {
        char defaultHedge = EsSettingApi.getTradeHedgeType() == 1
                ? 'B' : 'T';
        // A price containing '-' is passed as "0". Any other non-empty price is converted from
        // fraction text using the commodity's price denominator. An empty price or a null contract
        // passes through unchanged.
        if (contract != null && !TextUtils.isEmpty(price)) {
            if (price.contains("-")) {
                price = "0";
            } else {
                price = EsDataApi
                        .getDoubleStrFromFractionStr(price, contract.getCommodity().getPriceDeno());
            }
        }

        mQtyKeyboard.setContractTip(contract, defaultHedge, '2', price);
    }

    @Override
    public void onClick(View view) {
        if ((view.getId() == R.id.account_select_ll)
                || (view.getId() == R.id.account_select_edit)) {
            clickAccount();
        } else if (view.getId() == R.id.es_kline_quick_bg_view) {
            // nothing to do
        } else if (view.getId() == R.id.es_kline_buy_button) {
            buyOrSellOperation(BUY_OPERATION_ID);
        } else if (view.getId() == R.id.es_kline_sell_button) {
            buyOrSellOperation(SELL_OPERATION_ID);
        } else if (view.getId() == R.id.es_kline_cover_button) {//减仓按钮
            // mCoverType comes from the last setCoverOperation run. COVER_TYPE_NULL only logs.
            switch (mCoverType) {
                case COVER_TYPE_SELL:
                    mDirect = 'S';
                    buyOrSellOperation(COVER_OPERATION_ID);

                    break;
                case COVER_TYPE_BUY:
                    mDirect = 'B';
                    buyOrSellOperation(COVER_OPERATION_ID);
                    break;
                case COVER_TYPE_BOTH:
                    if ((mCoverView.getVisibility() == View.INVISIBLE) || (mCoverView.getVisibility() == View.GONE)) {
                        mSingleCancelButton.setVisibility(View.INVISIBLE);
                        mCancelLL.setVisibility(View.INVISIBLE);
                        mCoverView.setVisibility(View.VISIBLE);
                    } else {
                        setCancelUi();
                        mCoverView.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    Log.d(TAG, "can not cover, mCoverType = " + mCoverType);
                    break;
            }
        } else if (view.getId() == R.id.es_kline_cover_long_button) {
            // Covering a long position means selling. Afterwards the chooser closes and the cancel
            // buttons are rebuilt.
            mDirect = 'S';
            buyOrSellOperation(COVER_OPERATION_ID);
            mCoverView.setVisibility(View.GONE);
            setCancelOperation();
        } else if (view.getId() == R.id.es_kline_cover_short_button) {
            mDirect = 'B';
            buyOrSellOperation(COVER_OPERATION_ID);
            mCoverView.setVisibility(View.GONE);
            setCancelOperation();
        } else {
            if (mCoverView.getVisibility() == View.VISIBLE) {
                mCoverView.setVisibility(View.GONE);
            } else {
                if (view.getId() == R.id.es_kline_cancel_single_button) {

                    // A single-side state cancels that side directly. With both sides, the button
                    // toggles a sliding row of separate long and short cancel buttons.
                    if (mPutOrderDirect == SINGLE_LONG_DIRECT_PUT_ORDER) {
                        deletePutOrder(true, false);
                    } else if (mPutOrderDirect == SINGLE_SHORT_DIRECT_PUT_ORDER) {
                        deletePutOrder(false, true);
                    } else if (mPutOrderDirect == DOUBLE_DIRECT_PUT_ORDER) {
                        if (mCancelLL.getVisibility() == View.VISIBLE) {
                            hideLongAndShortCancel();
                            mCancelLL.setVisibility(View.INVISIBLE);
                        } else {
                            mCancelLL.setVisibility(View.VISIBLE);
                            showLongAndShortCancel();
                        }
                    }
                } else if (view.getId() == R.id.es_kline_cancel_all_long_button) {
                    deletePutOrder(true, false);
                } else if (view.getId() == R.id.es_kline_cancel_all_short_button) {
                    deletePutOrder(false, true);
                } else if (view.getId() == R.id.es_kline_plusOne) {
                    setPlusOneChecked(!isPlusOne);
                } else {
                    mSingleCancelButton.setVisibility(View.INVISIBLE);
                    mCancelLL.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        if (mQtyKeyboard.isShowing()) {
            mQtyKeyboard.dismiss();
        }

        if (mPriceKeyboard.isShowing()) {
            mPriceKeyboard.dismiss();
        }
        super.dismiss();
    }

    /**
     * Sorts the account's working orders for the current contract into the buy and sell lists by
     * direction and reports which sides are present. Orders with any other direction are ignored.
     * For example, two buy orders and no sell orders give SINGLE_LONG_DIRECT_PUT_ORDER. Without an
     * account or a trade contract it returns NO_PUT_ORDER and leaves the lists untouched.
     */
    private int getPutOrderDirect() {
        if (mAccount == null) {
            return NO_PUT_ORDER;
        }

        List<OrderData> putOrderData = EsDataApi.getPutOrderData(mAccount.getCompanyNo(),
                mAccount.getUserNo(), mAccount.getAddrTypeNo());

        Contract mCurrentContract = EsKLineData.getInstance().getContract();
        // Orders are matched by the trade-side contract number, which is looked up from the quote
        // contract's number.
        Contract tradeContract = EsDataApi.getTradeContract(mCurrentContract.getContractNo());

        if (tradeContract == null) {
            return NO_PUT_ORDER;
        }
        for (OrderData orderData : putOrderData) {
            if (!orderData.getContractNo().equals(tradeContract.getContractNo())) {
                continue;
            }
            if (orderData.getDirect() == 'B') {
                mDirectBuyList.add(orderData);
            } else if (orderData.getDirect() == 'S') {
                mDirectSellList.add(orderData);
            }
        }

        if (mDirectBuyList.size() == 0 && mDirectSellList.size() == 0) {
            return NO_PUT_ORDER;
        } else if (mDirectBuyList.size() == 0) {
            return SINGLE_SHORT_DIRECT_PUT_ORDER;
        } else if (mDirectSellList.size() == 0) {
            return SINGLE_LONG_DIRECT_PUT_ORDER;
        } else {
            return DOUBLE_DIRECT_PUT_ORDER;
        }
    }


    void setViewLandscape() {
        EsKLineData.getInstance().isLand();
    }

    /**
     * Replaces the account used for orders and position lookups. It refreshes neither the panel
     * nor the account field text.
     */
    public void setLoginAccount(EsLoginAccountData.LoginAccount account) {
        mAccount = account;
    }

    /**
     * Runs only while the panel is shown, and a contract change rebuilds it through initUI.
     * mShowMarket is cleared, and with a special price mode active it is recomputed along with
     * mBid and mAsk. That happens before setCoverOperation and resetButtonText read those values,
     * so the buttons follow new quotes while a typed price stays as typed.
     */
    void updateBetData() {
        if (!isShowing()) {
            return;
        }
        mBetData = EsKLineData.getInstance().getBetData();

        Contract contract = EsKLineData.getInstance().getContract();
        mBetData = new QuoteBetData(contract);
        if (!contract.equals(mContract)) {
            initUI(contract);
            updateLots();
        }

        mShowMarket = false;

        if (mPriceKeyboard.getSpecialPriceId() != -1) {
            setSpecialPriceText();
        }
        setCoverOperation();
        resetButtonText();
    }


    private void updateLots() {
        Contract mCurrentContract = EsKLineData.getInstance().getContract();
        if (mCurrentContract == null) {
            return;
        }
    }

    /**
     * Works like setCancelUi but does nothing until bet data, an account and a contract all exist.
     * Early calls from initUI therefore leave the cancel buttons unchanged.
     */
    void setCancelOperation() {
        if (mBetData == null) {
            return;
        }
        if (mAccount == null) {
            return;
        }
        if (EsKLineData.getInstance().getContract() == null) {
            return;
        }
        if (mDirectBuyList != null) {
            mDirectBuyList.clear();
        }
        if (mDirectSellList != null) {
            mDirectSellList.clear();
        }
        mDirectBuyList = new ArrayList<>();
        mDirectSellList = new ArrayList<>();

        mPutOrderDirect = getPutOrderDirect();

        setCancelVisible(mPutOrderDirect);
    }

    private void setPriceText() {
        // With a special mode active, mBid and mAsk come from quotes and the field shows the
        // mode's name. Otherwise the typed text feeds both values, cut at the first '/', so "12/5"
        // becomes "12". The buttons and the cover text are then redrawn from the new values.
        mShowMarket = false;
        if (mPriceKeyboard.getSpecialPriceId() != -1) {
            setSpecialPriceText();
            mPriceText.setText(getDefaultPriceStr());
        } else {
            String newPrice = mPriceText.getText().toString().trim();
            if (newPrice.contains("/")) {
                newPrice = newPrice.split("/")[0];
            }
            mAsk = newPrice;
            mBid = newPrice;
        }
        resetButtonText();
        setCoverOperation();
    }

    /**
     * Derives mBid (buying) and mAsk (selling) from the latest quote according to mSpecialId. Mode
     * 2 uses the latest price for both; 3 pairs the buy quote with buying; 4 reverses that
     * pairing; 5 gives a market order or transformed prices; 6 applies a tick offset; 7 uses limit
     * up and limit down. Unknown modes, or missing bet data, leave both values unchanged.
     */
    private void setSpecialPriceText() {
        if (mBetData == null) {
            return;
        }
        double latest = mBetData.getLastPrice();
        double buy = mBetData.getBuyPrice();
        double sell = mBetData.getSellPrice();
        double limitUp = mBetData.getLimitUpPrice();
        double limitDown = mBetData.getLimitDownPrice();
        double bid;
        double ask;

        Contract contract = EsKLineData.getInstance().getContract();
        switch (mSpecialId) {
            case 2:
                bid = latest;
                ask = latest;
                break;
            case 3:
                bid = buy;
                ask = sell;
                break;
            case 4:
                bid = sell;
                ask = buy;
                break;
            case 5:
                // When the contract cannot take market orders, each side gets a limit price from
                // transMarketPriceDouble. Otherwise the buttons show the market string and the
                // zeros set here are not displayed.
                if (!contract.isMarketPriceAvailable()) {
                    bid = EsSettingHelper
                            .transMarketPriceDouble(mContract, 'B',
                                    mBetData);
                    ask = EsSettingHelper.transMarketPriceDouble(mContract,
                            'S', mBetData);
                } else {
                    mShowMarket = true;
                    bid = ask = 0.0;
                }
                break;
            case 6:
                double tick = 1;
                long tickCount = 1;
                if (mBetData != null) {
                    tick = EsKLineData.getInstance().getTickPrice();
                    tickCount = EsSettingApi
                            .getCommodityPoint(contract.getCommodity().getCommodityNo());
                }
                // The offset is the commodity's point setting times the tick size. With tick 0.5
                // and 2 points it is 1.0, so mode 16 at a latest price of 100 gives bid 101 and
                // ask 99.
                double tickPrice = tickCount * tick;

                switch (mExceedSpecialId) {
                    case 16:
                        bid = latest + tickPrice;
                        ask = latest - tickPrice;
                        break;
                    case 17:
                        bid = buy + tickPrice;
                        ask = sell - tickPrice;
                        break;
                    case 18:
                        ask = buy - tickPrice;
                        bid = sell + tickPrice;
                        break;
                    default:
                        return;
                }
                // A negative sell price is raised to 0 unless the contract allows prices below
                // zero. The bid is never clamped.
                if ((ask < 0) && !contract.isPriceBelowZero()) {
                    ask = 0;
                }
                break;
            case 7:
                bid = limitUp;
                ask = limitDown;
                break;
            default:
                return;
        }

        // price2String turns the doubles back into the contract's price text.
        mBid = mBetData.price2String(bid);
        mAsk = mBetData.price2String(ask);
    }

    /**
     * Builds a default order for mAccount and the given contract, or returns null when
     * tradeStateCheck fails. mAccount must be set. Each call consumes mValidType and resets it to
     * '4'. Stocks always use hedge 'T'; other contracts follow the hedge setting.
     */
    private InsertOrder initOrder(String openPrice, BigInteger qty,
                                  Contract contract) {
        if (!EsTradeOrderInsertUtil.tradeStateCheck(mContext, contract)) {
            return null;
        }
        String companyNo = mAccount.getCompanyNo();
        String userNo = mAccount.getUserNo();
        String addressNo = mAccount.getAddrTypeNo();
        String contractNo = contract.getContractNo();
        InsertOrder order = EsTradeOrderInsertUtil
                .defaultOrder(mContext, companyNo, userNo, addressNo, contractNo);
        order.setOrderPrice(openPrice);
        order.setOrderQty(qty);
        // Add-one is set only for HKEX contracts when the checkbox is ticked.
        order.setAddOne(contract.isHKEXContract() && isPlusOne);
        order.setValidType(mValidType);
        mValidType = '4';
        if (contract.isStock()) {
            order.setHedge('T');
        } else {
            //没设定，用投机
            if (EsSettingApi.getTradeHedgeType() == 1) {
                order.setHedge('B');
            } else {
                order.setHedge('T');
            }
        }

        order.setSourceWay(1022);
        return order;
    }

    /**
     * Builds an order from the quantity field and the current price state, then sends it as an
     * open buy, an open sell or a cover. An empty quantity shows a toast, and a failed check logs
     * and stops. The price passed to initOrder is overwritten in each branch: mBid for buy, mAsk
     * for sell, and the value chosen by mDirect for cover.
     */
    private void buyOrSellOperation(int type) {
        Contract contract = EsKLineData.getInstance().getContract();
        String qtyStrTemp = mQtyText.getEditText();
        if (qtyStrTemp == null || qtyStrTemp.isEmpty()) {
            ToastHelper.showOnBlueBg(R.string.es_stop_loss_open_dialog_order_no_qty);
        } else {
            // BigInteger parses the field text. Text that is not an integer makes the constructor
            // throw NumberFormatException.
            BigInteger qty = new BigInteger(qtyStrTemp);
            InsertOrder insertOrder = initOrder(mBid, qty, contract);
            if (insertOrder == null) {
                return;
            }

            boolean isMarket = false; // 是否市价下单

            // Special price 5 becomes a market order (type '1') only while the field shows it and
            // the contract accepts one. Otherwise it goes out as type '2' at the limit prices.
            if (mSpecialId == 5 && mPriceKeyboard.getSpecialPriceId() != -1
                    && contract.isMarketPriceAvailable()) {
                insertOrder.setOrderType('1');
                isMarket = true;
            } else {
                insertOrder.setOrderType('2');
            }

            insertOrder.setSourceWay(1022);

            // inputCheck receives 1 when no special price mode is active, otherwise the keyboard's
            // current mode id.
            int specialPriceId = mPriceKeyboard.getSpecialPriceId() == -1 ? 1 :
                    mPriceKeyboard.getSpecialPriceId();

            switch (type) {
                case BUY_OPERATION_ID:
                    //这里是买入的时候
                    if (!EsTradeOrderInsertUtil
                            .inputCheck(mContext, mBid, qty, contract, specialPriceId)) {
                        EsLog.d(TAG, "buy operation is check fail, price = " +
                                mBid + ", qty = " + qty + ", contract = " + contract.getContractNo());
                        return;
                    }

                    insertOrder.setOrderPrice(mBid);
                    insertOrder.setDirect('B');
                    insertOrder.setOffset('O');
                    float deviatePrice = EsTradeOrderInsertUtil
                            .checkDeviatePricePrompt(insertOrder, mBetData);
                    // A market order passes -1 as the deviation, the same value the cover branch
                    // treats as needing no deviation prompt.
                    if (isMarket) {
                        deviatePrice = -1;
                    }

                    EsTradeOrderInsertUtil.insertOrderOpen(mContext, insertOrder, true, deviatePrice);
                    break;
                case SELL_OPERATION_ID:
                    //这里是卖出的时候
                    if (!EsTradeOrderInsertUtil
                            .inputCheck(mContext, mAsk, qty, contract, specialPriceId)) {
                        EsLog.d(TAG, "sell operation is check fail, price = " +
                                mAsk + ", qty = " + qty + ", contract = " + contract.getContractNo());
                        return;
                    }

                    insertOrder.setOrderPrice(mAsk);
                    insertOrder.setDirect('S');
                    insertOrder.setOffset('O');

                    deviatePrice = EsTradeOrderInsertUtil.checkDeviatePricePrompt(insertOrder, mBetData);
                    if (isMarket) {
                        deviatePrice = -1;
                    }

                    EsTradeOrderInsertUtil.insertOrderOpen(mContext, insertOrder, true, deviatePrice);
                    break;
                case COVER_OPERATION_ID:
                    //这里是平仓的时候
                    String price;
                    switch (mDirect) {
                        case 'B':
                            price = mBid;
                            break;
                        case 'S':
                            price = mAsk;
                            break;
                        default:
                            Log.d(TAG, "can not cover, mDirect = " + mDirect);
                            return;
                    }

                    if (!EsTradeOrderInsertUtil
                            .inputCheck(mContext, price, qty, contract, specialPriceId)) {
                        EsLog.d(TAG, "sell operation is check fail, price = " +
                                price + ", qty = " + qty + ", contract = " + contract.getContractNo());
                        return;
                    }

                    insertOrder.setOrderPrice(price);
                    insertOrder.setDirect(mDirect);
                    insertOrder.setOffset('C');

                    // the position being covered lies on the opposite side of the order
                    char positionDirect = mDirect == 'B' ? 'S' : 'B';
                    long position = 0;
                    // ZCE contracts sum the closable positions for hedge flags 'T' and 'B'. All
                    // other contracts use the flag chosen by settings.
                    if (mContract.isZCEContract()) {
                        long speculatePosition = EsTradeUtil.getValidPosition(mContract,
                                positionDirect,
                                'T');
                        long hedgePosition = EsTradeUtil.getValidPosition(mContract,
                                positionDirect,
                                'B');
                        position = speculatePosition + hedgePosition;
                    } else {
                        char hedge = EsSettingApi.getTradeHedgeType() == 1 ? 'B' : 'T';
                        position = EsTradeUtil.getValidPosition(mContract, positionDirect, hedge);
                    }
                    // With no closable position, the cover stops with a toast before any dialog is
                    // shown.
                    if (position <= 0) {
                        ToastHelper.showOnBlueBg(R.string.es_trade_position_num_is_zero);
                        return;
                    }
                    deviatePrice = EsTradeOrderInsertUtil.checkDeviatePricePrompt(insertOrder, mBetData);
                    // A limit cover whose price deviates asks for confirmation first. On both
                    // paths, a quantity above the closable position opens a tip with the available
                    // amount; for example, quantity 5 against position 3 shows 3.
                    if (!isMarket && deviatePrice != -1) {
                        // Copied into an effectively final local so the dialog callback can
                        // capture it.
                        long finalPosition = position;
                        showCheckDeviatePriceDialog(deviatePrice, new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                if (finalPosition < qty.longValue()) {
                                    showAvailableTipDialog(insertOrder, finalPosition);
                                } else {
                                    EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, false);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        if (position < qty.longValue()) {
                            showAvailableTipDialog(insertOrder, position);
                        } else {
                            EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showCheckDeviatePriceDialog(float deviatePrice,
                                             EsBaseDoubleConfirmDialog.EsDialogClickListener callback) {
        EsCancelOrderDialog dialog = new EsCancelOrderDialog(mContext);
        if (mIsLand) {
            dialog.setDialogLandLayout();
        }
        dialog.setThemeView();
        dialog.setTitle(mContext.getString(R.string.es_activity_trade_deviate_title));
        // Shows the deviation with two decimals and a percent sign, using the default locale's
        // decimal mark; for example, 3.456 becomes "3.46%".
        String deviatePriceStr = String.format(Locale.getDefault(), "%.2f%%", deviatePrice);
        String content = String.format(mContext.getString(R.string.es_activity_trade_deviate_content), deviatePriceStr);
        dialog.addContent(content);
        dialog.setCancel(mContext.getString(R.string.es_activity_trade_deviate_back_button));
        dialog.setConfirm(mContext.getString(R.string.es_activity_trade_deviate_continue_button));

        dialog.setClickListener(callback);
        dialog.show();
    }

    /**
     * Confirming sends the cover with insertOrderCover's flag set to true, while the direct path
     * in buyOrSellOperation passes false.
     */
    private void showAvailableTipDialog(final InsertOrder insertOrder, long position) {
        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
        dialog.setThemeView();
        dialog.setTitle(mContext.getString(R.string.es_nethelper_tips));
        dialog.addContent(mContext.getString(R.string.es_view_trade_threekey_cover_tip, position));
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, true);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    //单击撤单,撤单方式为，买一笔撤所有买，卖一笔撤所有卖的方式
    private void deletePutOrder(boolean isBuy, boolean isSell) {
        // isBuy wins when both flags are set. With neither flag, the list is empty and the tip
        // text is blank. After the cancels are sent, with or without the dialog, setCancelUi
        // rebuilds the lists and buttons.
        String mTipContent = "";
        List<OrderData> orderDatas = new ArrayList<>();
        //这里操作是撤销买单还是卖单
        if (isBuy) {
            mTipContent = mContext.getString(R.string.es_trade_click_order_cancel_all_buy_order);
            orderDatas = mDirectBuyList;
        } else if (isSell) {
            mTipContent = mContext.getString(R.string.es_trade_click_order_cancel_all_sell_order);
            orderDatas = mDirectSellList;
        }

        final List<OrderData> list = orderDatas;
        if (EsSettingApi.getTradeCancellationConfirmation() == 1) {
            // 1 means the cancellation is sent without confirmation
            deleteTradeOrder(list);

            setCancelUi();
            return;
        }
        EsTwoButtonTipDialog mTipDialog = new EsTwoButtonTipDialog(mContext);
        mTipDialog.setThemeView();
        mTipDialog.setTitle(mContext.getString(R.string.es_trade_option_dialog_reverse));

        mTipDialog.addContent(mTipContent);
        mTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                deleteTradeOrder(list);

                setCancelUi();
                EsLog.i("[EsTwoButtonTipDialog deletePutOrder onConfirm !]",
                        "Reverse/Offset/Revoke order operation confirmation");
            }

            @Override
            public void onCancel() {
                EsLog.i("[EsTwoButtonTipDialog deletePutOrder onCancel !]",
                        "");
            }
        });

        mTipDialog.show();
    }

    // 委托撤单
    private void deleteTradeOrder(List<OrderData> orderDataList) {
        // Sends one cancel per order. Each cancel is a fresh OrderData carrying only the
        // identifying fields, with strategy type '\0'. An empty list sends nothing.
        for (OrderData orderData : orderDataList) {
            OrderData delOrderData = new OrderData();
            delOrderData.setCompanyNo(orderData.getCompanyNo());
            delOrderData.setContractNo(orderData.getContractNo());
            delOrderData.setOrderNo(orderData.getOrderNo());
            delOrderData.setStrategyType('\0');
            delOrderData.setUserNo(orderData.getUserNo());
            delOrderData.setAddressNo(orderData.getAddressNo());
            EsDataApi.deleteTradeOrder(delOrderData);
        }
    }

    private void showLongAndShortCancel() {
        // Slides the cancel row in from 1.5 of its own width to the right over 200 ms. fillAfter
        // false leaves no transform once the slide ends.
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(false);
        set.addAnimation(translateAnimation);
        mCancelLL.startAnimation(set);
    }

    private void hideLongAndShortCancel() {
        // Reverse slide: moves the row out to 1.5 widths right over 200 ms.
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(false);
        set.addAnimation(translateAnimation);
        mCancelLL.startAnimation(set);
    }

    public boolean isLand() {
        return mIsLand;
    }

    /**
     * Does nothing with a single login. In landscape it opens the anchored account list and flips
     * the arrow icon, which that list's dismiss listener flips back. In portrait, or in landscape
     * without that list, it opens the account chooser.
     */
    private void clickAccount() {
        if (EsLoginAccountData.getInstance().getListLoginData().size() <= 1) {
            return;
        }
        if (isLand()) {
            if (mLandAccountWindow != null) {
                mLandAccountWindow.setThemeView();
                mLandAccountWindow.showWindow(mAccountSelectLL);
                mAccountSelectIcon.setText(R.string.es_icon_expend);
                return;
            }
        }
        if (mAccountWindow != null) {
            mAccountWindow.setThemeView();
            mAccountWindow.show(null);
        }
    }

    private void setSpecialPrice(int specialPriceId) {
        // 16, 17 and 18 are tick-offset variants. They set mode 6 and keep the id in
        // mExceedSpecialId for setSpecialPriceText.
        if (isOrderPriceExceed(specialPriceId)) {
            // handle order price exceed
            mSpecialId = 6;
            mExceedSpecialId = specialPriceId;
        } else {
            mSpecialId = specialPriceId;
        }
    }

    /**
     * Returns the name shown in the price field for each mode: 3 queuing, 2 latest, 4 rival, 5 and
     * 7 market. Any other mode, including 6, gets the over string.
     */
    public String getDefaultPriceStr() {
        switch (mSpecialId) {
            case 3:
                return mContext.getString(R.string.es_setting_trade_order_price_queuing);
            case 2:
                return mContext.getString(R.string.es_setting_trade_order_price_latest);
            case 4:
                return mContext.getString(R.string.es_setting_trade_order_price_rival);
            case 7:
                return mContext.getString(R.string.es_setting_trade_order_price_market);
            case 5:
                return mContext.getString(R.string.es_setting_trade_order_price_market);
            default:
                return mContext.getString(R.string.es_setting_trade_order_price_over);
        }
    }


    private void initExceedSpecialId() {
        if (mSpecialId == 6){
            int exceedPrice = EsSettingApi.getTradeExceedBenchmarkPrice();
            mExceedSpecialId = 18;
            if(exceedPrice == 2){
                mExceedSpecialId = 17;
            }else if(exceedPrice == 3){
                mExceedSpecialId = 16;
            }
        }
    }
    /**
     * After a choice, both account pickers refresh the same state: account field and mAccount,
     * cover and cancel buttons, the hidden chooser, a background cost-price calculation, and the
     * price text. Only the landscape callback also sets the current account itself. The portrait
     * chooser is created with a cast, so mContext must be an Activity or a ClassCastException is
     * thrown.
     */
    private void initAccountPopWindow() {
        mLandAccountWindow = new EsKLineAccountSelectInterfaceWindow(mContext, mAccountSelectEdit);
        mLandAccountWindow.setClickListener(account -> {
            EsLoginAccountData.getInstance().setCurrentAccount(account);
            setAccount();
            mLandAccountWindow.initData();
            setCoverOperation();
            setCancelOperation();
            mCoverView.setVisibility(View.INVISIBLE);
            EsKLineData.getInstance().calculateCostPriceInBackground(mContext.getApplicationContext());
            setPriceText();
        });
        mLandAccountWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mAccountSelectIcon.setText(R.string.es_icon_collapse);
            }
        });
        //竖屏
        mAccountWindow = EsTradeChooseAccountPopupWindow.create((Activity) mContext).bind();
        mAccountWindow.setCallback(()->{
            setAccount();
            setCoverOperation();
            setCancelOperation();
            mCoverView.setVisibility(View.INVISIBLE);
            EsKLineData.getInstance().calculateCostPriceInBackground(mContext.getApplicationContext());
            setPriceText();
        });
    }

    /**
     * Closes whichever account picker is open.
     */
    public void closeAccountPopWindow() {
        if (mLandAccountWindow != null && mLandAccountWindow.isShowing()) {
            mLandAccountWindow.dismiss();
        }
        if (mAccountWindow != null && mAccountWindow.isShowing()) {
            mAccountWindow.dismiss();
        }
    }


    /**
     * Writes the price line over the label line on the buy and sell buttons, and returns until
     * initUI has set mContract. Foreign contracts use fixed labels; others follow mCoverType.
     * Shorts only give buy lock and sell add-short, longs only the reverse. Both sides give
     * add-long and add-short, and no position gives buy-long and sell-short.
     */
    private void resetButtonText() {
        if (mContract == null) {
            return;
        }
        String buyLower, sellUpper;
        String buyPrice, sellPrice;
        if (mShowMarket) {
            buyLower = sellUpper = mContext.getString(R.string.es_price_keyboard_market);
        } else {
            buyLower = mBid;
            sellUpper = mAsk;
        }
        if (mContract.isForeignContract()) {
            buyPrice = mContext.getString(R.string.es_trade_view_trade_threekey_buy_foreign);
            sellPrice = mContext.getString(R.string.es_trade_view_trade_threekey_sell_foreign);
        } else {
            switch (mCoverType) {
                case COVER_TYPE_BUY:
                    buyPrice = mContext.getString(R.string.es_trade_view_trade_threekey_lock);
                    sellPrice = mContext.getString(R.string.es_trade_view_trade_threekey_addshort);
                    break;
                case COVER_TYPE_SELL:
                    buyPrice = mContext.getString(R.string.es_trade_view_trade_threekey_addlong);
                    sellPrice = mContext.getString(R.string.es_trade_view_trade_threekey_lock);
                    break;
                case COVER_TYPE_BOTH:
                    buyPrice = mContext.getString(R.string.es_trade_view_trade_threekey_addlong);
                    sellPrice = mContext.getString(R.string.es_trade_view_trade_threekey_addshort);
                    break;
                default:
                    buyPrice = mContext.getString(R.string.es_trade_view_trade_threekey_buylong);
                    sellPrice = mContext.getString(R.string.es_trade_view_trade_threekey_sellshort);
                    break;
            }
        }
        String StrBuyPrice = buyLower + "\n" + buyPrice;
        String StrSellPrice = sellUpper + "\n" + sellPrice;
        mBuyButton.setText(StrBuyPrice);
        mSellButton.setText(StrSellPrice);
    }


    /**
     * Ids that setSpecialPrice folds into mode 6.
     */
    private boolean isOrderPriceExceed(int priceType) {
        return priceType == 16
                || priceType == 17
                || priceType == 18;
    }

}
