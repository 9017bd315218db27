/*
 * Trading panel where the user picks a contract, types a price and a quantity on popup keyboards,
 * and presses buy, sell or cover buttons to build and send orders. The constructors inflate a
 * data-binding layout and bind it to a view model scoped to this view; initView then attaches the
 * input listeners, button handlers, LiveData observers and the protect-price input. Typed values
 * flow into the view model's LiveData, and each button reads its button price back from the view
 * model and builds an InsertOrder in initOrder. The order goes to EsTradeOrderInsertUtil as an
 * open or a cover order, and a confirmation dialog comes first when the quantity exceeds what is
 * held or the price deviates. mHasSetPrice is shared by the listeners and decides whether button
 * prices follow the typed price or are refreshed from quotes, while the @Subscribe handlers react
 * to search results, quote updates and trade events on the main thread.
 */
package com.zenbenia.ui.trade.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.databinding.EsTradeThreeKeyViewBinding;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCancelOrderDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteDialog;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.math.BigInteger;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Construction only inflates and binds (initWidget); no listener, observer or keyboard exists
 * until initView runs, which setDefaultContract does.
 */
public class EsTradeThreeKeyView extends EsBaseTradeView {

    private EsTradeThreeKeyViewBinding mBinding;
    private Context mContext;

    /**
     * All three keyboards are built lazily on the first touch of their field, so every use checks
     * for null first.
     */
    private EsDotKeyboardWindow mPriceKeyboard;
    private EsIntegerKeyboardWindow mQtyKeyboard;
    private EsDotKeyboardWindow mProtectPriceKeyboard;
    /**
     * True while the price field holds a number the user entered. When true, button prices follow
     * that text and quote-driven refreshes (updateButtonPrice, resetUi, the account observer)
     * leave them alone.
     */
    private boolean mHasSetPrice = false;
    /**
     * Obtained from a ViewModelProvider keyed on this view, so the view itself is the
     * ViewModelStoreOwner and the model lives as long as the view's store.
     */
    private EsTradeThreeKeyViewModel mViewModel;

    /**
     * Every constructor forwards to the matching super constructor and then runs initWidget with
     * the same context.
     */
    public EsTradeThreeKeyView(Context context) {
        super(context);
        initWidget(context);
    }

    public EsTradeThreeKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public EsTradeThreeKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    public EsTradeThreeKeyView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWidget(context);
    }

    /**
     * 设置默认合约
     *
     * @param position
     */
    public void setDefaultContract(PositionData position) {
        // The position is stored before initView, so the first UI setup already sees that
        // contract. Each call of initView registers another pair of TextWatchers and another set
        // of LiveData observers.
        mViewModel.setDefaultFirstPosition(position);
        initView();
    }

    private void initWidget(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated layout becomes a child of this view and mBinding
        // points into it.
        mBinding = DataBindingUtil.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.es_trade_three_key_view, this, true);

        // The view model factory needs an Application. When the app manager reports no top
        // activity, the view's own context is cast to Activity instead, and that cast throws if
        // the view was created with a non-Activity context.
        Activity topActivity = EsAppManager.getAppManager().getTopActivity();
        if (topActivity == null) {
            topActivity = (Activity) mContext;
        }

        mViewModel = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(topActivity.getApplication()))
                .get(EsTradeThreeKeyViewModel.class);

        mBinding.setViewmodel(mViewModel);
        // With the view as lifecycle owner, the layout's LiveData bindings update only while this
        // view's lifecycle is active.
        mBinding.setLifecycleOwner(this);
    }

    public void initView() {
        // initButton calls refreshButtonData before its click handlers exist, so the buttons show
        // prices from the start. initDataObserve comes after the ETF view setup because the
        // contract observer also writes into that view.
        initContractEdit();
        initButton();
        initETFView();
        initDataObserve();
        initProtectPriceView();
    }

    public void refreshPriceColor() {
        mViewModel.refreshPriceColors();
        // true gives the buy button the "up" drawable and false gives the sell button the "down"
        // one, using the same colour manager as the price colours.
        EsUpAndDownColorManager.getInstance()
                .setButtonBackgroundDrawable(mBinding.esTradeButtonBuy, true);
        EsUpAndDownColorManager.getInstance()
                .setButtonBackgroundDrawable(mBinding.esTradeButtonSell, false);
    }

    /**
     * 合约,价格,数量输入框,还有选择合约按钮.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initContractEdit() {
        //搜索按钮.
        mBinding.esTradeContractWithSearch.esCommonIconSearch.setOnClickListener(v -> {
            // The tag "EsTradeFragment" comes back in the search result event, and onEvent only
            // applies a chosen contract when the message data equals this tag.
            EsUIApi.startSearchActivity("EsTradeFragment");
            mBinding.esTradeContractWithSearch.getRoot().requestFocus();
        });
        // Making the search root focusable in touch mode lets requestFocus pull focus away from
        // the price and quantity fields when the contract area is tapped.
        mBinding.esTradeContractWithSearch.getRoot().setFocusable(true);
        mBinding.esTradeContractWithSearch.getRoot().setFocusableInTouchMode(true);
        EsCareEngine.getInstance()
                .setLayoutHeight(mBinding.esTradeContractWithSearch.esCommonSearchLl,
                        R.dimen.x107);
        mBinding.esTradeContractWithSearch.getRoot()
                .setOnClickListener(v -> mBinding.esTradeContractWithSearch.getRoot()
                        .requestFocus());
        mBinding.esTradeContractWithSearch.esCommonContractTv
                .setPadding((int) mContext.getResources().getDimension(R.dimen.x127), 0,
                        (int) mContext.getResources().getDimension(R.dimen.x20), 0);
        EsCareEngine.getInstance()
                .setMaxTextSize(mBinding.esTradeContractWithSearch.esCommonContractTv,
                        R.dimen.x42);
        //点击合约.
        mBinding.esTradeContractWithSearch.esCommonContractTv.setOnClickListener(v -> {
            mBinding.esTradeContractWithSearch.getRoot().requestFocus();
            EsUIApi.startSearchActivity("EsTradeFragment");
        });

        //默认价格
        mBinding.esTradePriceEdittext.setText(mViewModel.getDefaultPriceStr());
        mBinding.esTradeHandAmount.setHintText(mContext.getString(R.string.es_strategy_input_qty));

        // Every keystroke in the quantity field is pushed into mHandNumber. Empty text is skipped,
        // so clearing the field keeps the last quantity in the view model.
        mBinding.esTradeHandAmount.getEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!string.isEmpty()) {
                    mViewModel.mHandNumber.setValue(Long.parseLong(string));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs after the watcher is attached, so the watcher parses this text and writes the same
        // value back into mHandNumber.
        mBinding.esTradeHandAmount.setEditText(String.valueOf(mViewModel.mHandNumber.getValue()));

        // On ACTION_DOWN the quantity keyboard is closed first so only one popup is open, and the
        // price keyboard is built if needed and shown with the current contract. Returning false
        // lets the EditText still handle the touch itself.
        mBinding.esTradePriceEdittext.setOnTouchListener((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (mQtyKeyboard != null && mQtyKeyboard.isShowing()) {
                    mQtyKeyboard.hideWindow();
                }

                if (mPriceKeyboard == null) {
                    initPriceKeyboard();
                }
                if (!mPriceKeyboard.isShowing()) {
                    mPriceKeyboard.setShouldCover(true);
                    mPriceKeyboard.setContract(mViewModel.getContract());
                    mPriceKeyboard.showWindow();
                }
            }
            return false;
        });
        // Mirror of the price field: closes the price keyboard, builds the quantity keyboard on
        // first use, and gives it the contract, hedge and the current price text for its tip
        // before showing it.
        mBinding.esTradeHandAmount.setEditTouch((v, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (mPriceKeyboard != null && mPriceKeyboard.isShowing()) {
                    mPriceKeyboard.hideWindow();
                }

                if (mQtyKeyboard == null) {
                    initQtyKeyboard();
                }

                if (!mQtyKeyboard.isShowing()) {
                    String orderPrice = mBinding.esTradePriceEdittext.getText().toString();
                    mQtyKeyboard.setContractTip(getContract(), mViewModel.getHedge(),
                            '2', orderPrice);
                    mQtyKeyboard.setShouldCover(true);
                    mQtyKeyboard.showWindow();
                }
            }
            return false;
        });

        // Numeric text, such as "3650.5", becomes the price of all buttons, sets the default price
        // type to 1 and marks the price as user-set. Non-numeric text, such as a special-price
        // label written by the keyboard, clears mHasSetPrice so button prices fall back to
        // quote-driven refreshes.
        mBinding.esTradePriceEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strPrice = s.toString();
                if (isNumeric(strPrice)) {
                    mViewModel.setButtonPrice(strPrice);
                    mViewModel.setDefaultPrice(1);
                    mHasSetPrice = true;
                } else {
                    mHasSetPrice = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The chosen contract number is looked up as a trade contract first, then as a real contract,
     * and last as a quote contract. setContract ignores null, so a number that none of them
     * resolves leaves the current contract in place.
     */
    private void showFavoriteDialog() {
        mEsTradeSelectFavoriteDialog = new EsTradeSelectFavoriteDialog(mContext);
        mEsTradeSelectFavoriteDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 对话框消失时,清除合约搜索框的焦点
                        mBinding.esTradeContractWithSearch.getRoot().clearFocus();
                    }
                });
        mEsTradeSelectFavoriteDialog.setOnListener(contractNo -> {
            Contract contract = EsDataApi.getTradeContract(contractNo);
            if (contract != null) {
                setContract(contract);
            } else {
                Contract realContract = EsDataApi.getRealContract(contractNo);
                if (realContract != null) {
                    setContract(realContract);
                } else {
                    setContract(EsDataApi.getQuoteContract(contractNo));
                }
            }
            // Called after the contract is applied, whichever lookup produced it.
            setPositionCleanEvent();
        });
        mEsTradeSelectFavoriteDialog.show();
    }

    /**
     * A null contract is ignored. Otherwise the view model is updated first, because
     * resetContractUi reads the new contract back from it.
     */
    public void setContract(Contract contract) {
        if (contract != null) {
            mViewModel.setContract(contract);
            resetContractUi();
        }
    }

    /**
     * After the view model is reset, a user-typed price is reapplied to the buttons through the
     * buy button's price. Without a typed price, prices are recomputed, and the quantity field is
     * then redrawn from the reset hand number.
     */
    public void resetUi() {
        mViewModel.resetData();
        if (mHasSetPrice) {
            mViewModel.setButtonPrice(mViewModel.mBuyButtonPrice.getValue());
        } else {
            mViewModel.refreshButtonPrice();
        }
        mBinding.esTradeHandAmount.setEditText(
                String.valueOf(mViewModel.mHandNumber.getValue()));
    }

    public Contract getContract() {
        return mViewModel.getContract();
    }

    /**
     * 买,卖,平仓按钮监听.
     */
    public void initButton() {
        refreshButtonData();
        EsUpAndDownColorManager.getInstance()
                .setButtonBackgroundDrawable(mBinding.esTradeButtonBuy, true);
        EsUpAndDownColorManager.getInstance()
                .setButtonBackgroundDrawable(mBinding.esTradeButtonSell, false);
        //中间买按钮
        mBinding.esTradeButtonBuy.setOnClickListener(view -> {
            String price = mViewModel.mBuyButtonPrice.getValue();
            // An empty button price is sent as "0".
            price = price == null ? "0" : price;

            // When the button shows the market-price label, the order price becomes "0". If the
            // protect-price row is visible, the protect price is used instead, and it must format
            // to a positive value; an empty field gives "0", formats to 0, shows the toast and
            // sends nothing.
            if (price.equals(mContext.getString(
                    R.string.es_util_activity_default_price_type_choosing_item_market_price))) {
                price = "0";
                if (mViewModel.isShowProtectPriceLL()) {
                    price = getProtectPrice();
                    //保护价格格式化
                    double priceData = EsDataApi.formatOrderPrice(getContract(), price);

                    if (priceData == 0) {
                        ToastHelper.showOnBlueBg(
                                mContext.getString(R.string.es_please_input_price_protect_tip));
                        return;
                    } else if (priceData < 0) {
                        ToastHelper.showOnBlueBg(
                                mContext.getString(R.string.es_please_input_price_protect_tip));
                        return;
                    }
                }
            }
            buy(price);
        });

        mBinding.esTradeButtonSell.setOnClickListener(v -> {
            String price = mViewModel.mSellButtonPrice.getValue();
            price = price == null ? "0" : price;
            if (price.equals(mContext.getString(
                    R.string.es_util_activity_default_price_type_choosing_item_market_price))) {
                price = "0";
                if (mViewModel.isShowProtectPriceLL()) {
                    price = getProtectPrice();
                    //保护价格格式化
                    double priceData = EsDataApi.formatOrderPrice(getContract(), price);
                    if (priceData == 0) {
                        ToastHelper.showOnBlueBg(
                                mContext.getString(R.string.es_please_input_price_protect_tip));
                        return;
                    } else if (priceData < 0) {
                        ToastHelper.showOnBlueBg(
                                mContext.getString(R.string.es_please_input_price_protect_tip));
                        return;
                    }
                }
            }
            // Same rule as the buy button, applied to the sell button's price.
            sell(price);
        });

        //中间平仓按钮
        mBinding.esTradeButtonCover.setOnClickListener(v -> {
            // The cover button maps the market-price label to "0" but never uses the protect
            // price.
            String price = mViewModel.mCoverButtonPrice.getValue();
            price = price == null ? "0" : price;
            if (price.equals(mContext.getString(
                    R.string.es_util_activity_default_price_type_choosing_item_market_price))) {
                price = "0";
            }
            cover(price);
        });

        // The close-long button sells to close, so it takes the sell button's price and calls
        // coverShortOrLong with isLong false.
        mBinding.esTradeCoverLong.setOnClickListener(v -> {
            String price = mViewModel.mSellButtonPrice.getValue();
            price = price == null ? "0" : price;
            if (price.equals(mContext.getString(
                    R.string.es_util_activity_default_price_type_choosing_item_market_price))) {
                price = "0";
            }
            coverShortOrLong(price, false);
        });

        // The close-short button buys to close, so it takes the buy button's price and passes
        // isLong true.
        mBinding.esTradeCoverShort.setOnClickListener(v -> {
            String price = mViewModel.mBuyButtonPrice.getValue();
            price = price == null ? "0" : price;
            if (price.equals(mContext.getString(
                    R.string.es_util_activity_default_price_type_choosing_item_market_price))) {
                price = "0";
            }
            coverShortOrLong(price, true);
        });
    }

    public void refreshButtonData() {
        mViewModel.refreshButtonData();
        mViewModel.refreshButtonPrice();
    }

    /**
     * A contract that did not come from a position is simply reset. One that did keeps its
     * position-driven state only while orders exist in its trade direction ('B' or 'S') for the
     * current account, contract and hedge. Otherwise setContract reapplies the same contract,
     * which resets the UI.
     */
    public void refreshButton() {
        if (!mViewModel.mIsContractFromPosition) {
            resetUi();
        } else {
            EsLoginAccountData.LoginAccount account = mViewModel.getAccount();
            if (account == null) {
                return;
            }

            if (mViewModel.mTradeDirect == 'B' &&
                    EsDataApi.getOrderNum(
                            account.getCompanyNo(),
                            account.getUserNo(),
                            account.getAddrTypeNo(),
                            getContract(),
                            'B',
                            mViewModel.getHedge())
                            > 0) {
                refreshButtonData();
            } else if (mViewModel.mTradeDirect == 'S' &&
                    EsDataApi.getOrderNum(
                            account.getCompanyNo(),
                            account.getUserNo(),
                            account.getAddrTypeNo(),
                            getContract(),
                            'S',
                            mViewModel.getHedge())
                            > 0) {
                refreshButtonData();
            } else {
                setContract(getContract());
            }
        }
    }

    /**
     * 当输入框的合约改变时,需要改变界面上的价格,数量,涨跌相关设置
     */
    private void resetContractUi() {
        mBinding.esTradeHandAmount.setEditText(String.valueOf(mViewModel.mHandNumber.getValue()));
        // The flag is cleared before the default price text is written. The price watcher then
        // decides again: a numeric default sets it back to true, while a label leaves it false.
        mHasSetPrice = false;
        mBinding.esTradePriceEdittext.setText(mViewModel.getDefaultPriceStr());
        // The T+1 row is shown only for HKEX contracts; initOrder also sends add-one only for
        // those contracts.
        if (mViewModel.getContract().isHKEXContract()) {
            mBinding.esTradeTAddOneLl.setVisibility(VISIBLE);
        } else {
            mBinding.esTradeTAddOneLl.setVisibility(GONE);
        }
        refreshQuoteData();
    }


    public void initETFView() {
        mBinding.esTradeEtfView.setContractNo(mViewModel.getContract().getContractNo());
        // The ETF view toggles cover pattern in the view model, and the mIsCoverPattern observer
        // then refreshes the button data and quotes.
        mBinding.esTradeEtfView.setListener(new EsTradeETFView.EsTradeETFViewListener() {
            @Override
            public void openCoverPattern(boolean isCover) {
                mViewModel.setIsCoverPattern(isCover);
            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initProtectPriceView() {
        // The keyboard is created once, for positive numbers only, but gets the current contract
        // on every touch. An already open keyboard is hidden and then shown again, so a tap while
        // it is open reopens it.
        mBinding.esTradeProtectEdit.setOnTouchListener((v, event) -> {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                if (mProtectPriceKeyboard == null) {
                    mProtectPriceKeyboard = new EsDotKeyboardWindow(getContext(),
                            mBinding.esTradeProtectEdit, 'N');
                    mProtectPriceKeyboard.setNumberOnlyPositive(true);
                }
                mProtectPriceKeyboard.setContract(getContract());
                if (mProtectPriceKeyboard.isShowing()) {
                    mProtectPriceKeyboard.hideWindow();
                }
                if (!mProtectPriceKeyboard.isShowing()) {
                    mProtectPriceKeyboard.setShouldCover(true);
                    mProtectPriceKeyboard.showWindow();
                }
            }
            return false;
        });
    }

    /**
     * 获取保护价格的值
     *
     * @return
     */
    private String getProtectPrice() {
        // An empty field gives "0", which the buy and sell handlers reject after formatting.
        String protectPrice = mBinding.esTradeProtectEdit.getText().toString().trim();
        if (protectPrice == null || protectPrice.isEmpty()) {
            protectPrice = "0";
        }
        return protectPrice;
    }

    /**
     * 合约界面的liveData的数据变化
     */
    public void initDataObserve() {
        // Each contract change updates the name, the ETF contract number and an existing price
        // keyboard's special-price setting, then runs reSetMarketPrice.
        mViewModel.mContract.observe(this, contract -> {
            mBinding.esTradeContractWithSearch.esCommonContractTv.setText(
                    contract.getContractName());
            mBinding.esTradeEtfView.setContractNo(mViewModel.getContract().getContractNo());
            if (mPriceKeyboard != null) {
                mPriceKeyboard.setContract(contract,
                        EsSettingApi.getTradePriceKeyboardSpecialId(getContext()));
            }
            reSetMarketPrice();
        });

        // While locked, the contract name and the search icon stop taking clicks, so the contract
        // cannot be changed.
        mViewModel.mIsLock.observe(this, isLock -> {
            mBinding.esTradeContractWithSearch.esCommonContractTv.setClickable(!isLock);
            mBinding.esTradeContractWithSearch.esCommonIconSearch.setClickable(!isLock);
        });


        mViewModel.mIsCoverPattern.observe(this, isCoverPattern -> {
            refreshButtonData();
            refreshQuoteData();
        });

        // When an account arrives, the trade direction is recomputed and button prices are
        // refreshed, or kept when the user typed a price. The from-position flag is cleared, so a
        // later refreshButton takes the plain reset path.
        mViewModel.mAccount.observe(this, accountData -> {
            if (accountData != null) {
                mViewModel.dealTradeDataDirect();
                if (mHasSetPrice) {
                    mViewModel.setButtonPrice(mViewModel.mBuyButtonPrice.getValue());
                } else {
                    mViewModel.refreshButtonPrice();
                }
                mViewModel.mIsContractFromPosition = false;
                mViewModel.refreshButtonData();
            }
        });
    }

    /**
     * 刷新数平仓盈亏和五档盘口数据.
     */
    public void refreshQuoteData() {
        // Button prices are only recomputed here when the user has not typed a price; see
        // updateButtonPrice.
        mViewModel.refreshPannelData();
        updateButtonPrice();
    }

    public boolean isAddOne() {
        // A missing value is stored as false first, so the unboxing below cannot meet null.
        if (mViewModel.mIsAddOne.getValue() == null) {
            mViewModel.mIsAddOne.setValue(false);
        }
        boolean isAddOne = mViewModel.mIsAddOne.getValue();
        return isAddOne;
    }

    public void updateButtonPrice() {
        if (!mHasSetPrice) {
            mViewModel.refreshButtonPrice();
        }
    }

    private void initPriceKeyboard() {
        mPriceKeyboard = new EsDotKeyboardWindow(mContext, mBinding.esTradePriceEdittext, 'P');
        // The transform tip stays off while the keyboard is set up and the stored contract and
        // price type are applied, and it is turned on again at the end.
        mPriceKeyboard.setShowTransformTip(false);
        // Closing the keyboard re-checks the field, so a price typed and then erased counts as not
        // set.
        mPriceKeyboard.setOnDismissListener(() -> {
            mHasSetPrice = isNumeric(mBinding.esTradePriceEdittext.getText().toString());
        });
        mPriceKeyboard.setPriceListener(new EsDotKeyboardView.OnSpecialPriceListener() {
            @Override
            public void onClickSpecialPrice(int priceKey) {
                // Keys 16, 17 and 18 are stored as default price type 6, with the key kept as the
                // exceed price id. Any other key becomes the default price type directly.
                if (isOrderPriceExceed(priceKey)) {
                    mViewModel.setDefaultPrice(6);
                    mViewModel.setExceedPriceId(priceKey);
                } else {
                    mViewModel.setDefaultPrice(priceKey);
                }

                // The label is written into the field, and the price watcher may mark it as set.
                // The next line forces the flag back to false, so a special price always counts as
                // not user-typed.
                mBinding.esTradePriceEdittext.setText(mViewModel.getDefaultPriceStr());
                mHasSetPrice = false;
                mViewModel.refreshButtonPrice();
            }

            @Override
            public void onClickCommand(char command) {
                // Each command maps to a validity type kept in the view model; any command other
                // than 'O', 'A', 'G' or 'S' gives '4'. initOrder uses the stored type for one
                // order and then resets it.
                if (command == 'O') {
                    mViewModel.mValidType = '1';
                } else if (command == 'A') {
                    mViewModel.mValidType = '2';
                } else if (command == 'G') {
                    mViewModel.mValidType = '5';
                } else if (command == 'S') {
                    mViewModel.mValidType = '3';
                } else {
                    mViewModel.mValidType = '4';
                }
            }
        });
        // The stored type is applied after the listener is set, so the view model hears of it.
        mPriceKeyboard.setContract(mViewModel.mContract.getValue(),
                EsSettingApi.getTradePriceKeyboardSpecialId(getContext()));

        mPriceKeyboard.setShowTransformTip(true);
    }


    private void initQtyKeyboard() {
        // The quantity field's own control builds and binds the integer keyboard, and the returned
        // window is kept for the touch handler.
        mQtyKeyboard = mBinding.esTradeHandAmount.setKeyboard(mContext,
                EsIntegerKeyboardWindow.class);
        mQtyKeyboard.setDeleteDefaultNumber(0);
    }

    /**
     * Returns zero when no account is logged in. For ZCE contracts, the available quantities under
     * hedges 'T' and 'B' are added together, skipping any that are null; for example 3 and 2 give
     * 5. For every other contract, only the view model's hedge is queried, and a null result gives
     * zero.
     */
    private BigInteger getAvailableQty(char direct) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return BigInteger.ZERO;
        }

        String companyNo = account.getCompanyNo();
        String userNo = account.getUserNo();
        String addrTypeNo = account.getAddrTypeNo();

        AvailableQty hedgeAvailableQty =
                EsDataApi.getAvailableQty(mViewModel.mContract.getValue(), direct,
                        mViewModel.getHedge(), companyNo, userNo, addrTypeNo);

        if (mViewModel.getContract().isZCEContract()) {
            AvailableQty tAvailableQty =
                    EsDataApi.getAvailableQty(mViewModel.mContract.getValue(), direct,
                            'T', companyNo, userNo, addrTypeNo);
            AvailableQty bAvailableQty =
                    EsDataApi.getAvailableQty(mViewModel.mContract.getValue(), direct,
                            'B', companyNo, userNo, addrTypeNo);

            if (tAvailableQty == null && bAvailableQty == null) {
                return BigInteger.ZERO;
            } else if (tAvailableQty == null) {
                return bAvailableQty.getAvailable();
            } else if (bAvailableQty == null) {
                return tAvailableQty.getAvailable();
            } else {
                return bAvailableQty.getAvailable().add(tAvailableQty.getAvailable());
            }
        }

        return hedgeAvailableQty == null ? BigInteger.ZERO : hedgeAvailableQty.getAvailable();
    }

    public void resetExceedPriceId() {
        // After the exceed price id is reset, button data and prices are recomputed.
        mViewModel.initExceedPriceId();
        refreshButtonData();
    }

    /**
     * 由持仓界面切换过来时调用,数据由持仓数据带过来.
     *
     * @param position 持仓
     */
    public void setContractByPosition(PositionData position) {
        // A missing position or quantity is ignored. Reselecting the position already loaded
        // clears the from-position flag and reapplies the contract, so the panel returns to its
        // plain state instead of loading it again.
        if (position == null || position.getPositionQty() == null) {
            return;
        }

        if (mViewModel.isSamePositionData(position)) {
            mViewModel.mIsContractFromPosition = false;
            setContract(mViewModel.getContract());
            return;
        }

        mViewModel.setContractByPosition(position);
        resetContractUi();
        //按投保标志刷新平仓视图
        mBinding.esTradeEtfView.refreshCoveredView('C' == mViewModel.getHedge());
    }

    /**
     * 由委托界面切换过来时调用,数据由委托数据带过来.
     *
     * @param order
     */
    public void setContractByOrder(OrderData order) {
        // Skipped when the order or its quantity is missing; otherwise the order's data is loaded
        // and the contract UI is reset.
        if (order == null || order.getOrderQty() == null) {
            return;
        }

        mViewModel.setContractByOrder(order);
        resetContractUi();
    }

    /**
     * 由成交界面切换过来时调用,数据由成交数据带过来.
     *
     * @param math
     */
    public void setContractByMatch(MatchData math) {
        // Skipped when the match or its quantity is missing; otherwise the match's data is loaded
        // and the contract UI is reset.
        if (math == null || math.getMatchQty() == null) {
            return;
        }
        mViewModel.setContractByMatch(math);
        resetContractUi();
    }

    public void refreshBasePriceType() {
        mViewModel.refreshBasePriceType();
    }

    public int getBasePriceType() {
        return mViewModel.mBasePriceType;
    }


    public void buy(String buyPrice) {
        // A quantity of zero or less is stopped with a toast before any order is built. A null
        // from initOrder means the trade state check failed.
        if (mViewModel.getHandNumber() <= 0) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_input_hand);
            return;
        }
        InsertOrder order = initOrder(buyPrice, 'B');
        if (order == null) {
            return;
        }
        buyOrder(order);
    }

    private void buyOrder(InsertOrder order) {
        // In cover pattern, the quantity is checked against the valid position in the opposite
        // direction under the order's hedge. A shortfall only asks for confirmation, and
        // confirming still sends the full quantity as a cover order.
        if (mViewModel.isCoverPattern()) {
            long availableNum = EsTradeUtil.getValidPosition(mViewModel.mContract.getValue(),
                    order.getDirect() == 'B' ? 'S' : 'B',
                    order.getHedge());
            if (order.getOrderQty().longValue() <= availableNum) {
                EsTradeOrderInsertUtil.insertOrderCover(mContext, order, false);
            } else {
                EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
                dialog.setTitle(mContext.getString(R.string.es_nethelper_tips));
                dialog.addContent(mContext.getString(R.string.es_strategy_position_num_insufficient));
                dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        EsTradeOrderInsertUtil.insertOrderCover(mContext, order, false);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            // For other orders the deviation check runs, but market orders (type '1') pass -1 so
            // insertOrderOpen makes no deviation prompt, matching the check in setCoverOrder.
            float price = EsTradeOrderInsertUtil.checkDeviatePricePrompt(order,
                    mViewModel.mQuoteBetData);
            // 市价单不校验偏离价格
            if (order.getOrderType() == '1') {
                price = -1.0F;
            }
            EsTradeOrderInsertUtil.insertOrderOpen(mContext, order, mViewModel.mDefaultPrice,
                    price);
        }
    }

    private void showCheckDeviatePriceDialog(float price,
                                             EsBaseDoubleConfirmDialog.EsDialogClickListener listener) {
        EsCancelOrderDialog dialog = new EsCancelOrderDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.es_activity_trade_deviate_title));
        // The deviation is shown with two decimals and a percent sign in the device locale, e.g.
        // 3.456 becomes "3.46%".
        String priceString = String.format(Locale.getDefault(), "%.2f%%", price);
        dialog.addContent(String.format(mContext.getString(
                R.string.es_activity_trade_deviate_content), priceString));
        dialog.setCancel(mContext.getString(R.string.es_activity_trade_deviate_back_button));
        dialog.setConfirm(mContext.getString(
                R.string.es_activity_trade_deviate_continue_button));
        dialog.setClickListener(listener);
        dialog.show();
    }

    private InsertOrder initOrder(String buyPrice, char direct) {
        Contract contract = mViewModel.getContract();
        BigInteger qty = BigInteger.valueOf(mViewModel.getHandNumber());
        // The trade state check runs before any account data is read, and when it fails no order
        // is built.
        if (!EsTradeOrderInsertUtil.tradeStateCheck(mContext, mViewModel.mContract.getValue())) {
            return null;
        }

        String companyNo = mViewModel.getAccount().getCompanyNo();
        String userNo = mViewModel.getAccount().getUserNo();
        String addrTypeNo = mViewModel.getAccount().getAddrTypeNo();
        InsertOrder order = EsTradeOrderInsertUtil.defaultOrder(mContext, companyNo, userNo,
                addrTypeNo, contract.getContractNo());
        order.setOrderPrice(buyPrice);
        order.setOrderQty(qty);
        if (mViewModel.mIsAddOne.getValue() == null) {
            mViewModel.mIsAddOne.setValue(false);
        }
        // Add-one is sent only for HKEX contracts; for any other contract it is false whatever the
        // T+1 toggle holds.
        order.setAddOne(mViewModel.getContract().isHKEXContract() ?
                mViewModel.mIsAddOne.getValue(): false);
        // A visible protect-price row forces validity '2'. Otherwise the type chosen by the last
        // keyboard command is used.
        order.setValidType(mViewModel.isShowProtectPriceLL() ?
                '2' : mViewModel.mValidType);
        //委托有效期完成,需要恢复默认状态
        mViewModel.mValidType = '4';
        //锁仓做特殊处理
        if (contract.isStock()) {
            order.setHedge('T');
        } else if (mViewModel.isCoverPattern()) {
            order.setHedge('C');
        } else {
            order.setHedge(mViewModel.getHedge());
        }
        // '0' means no override, so the default order's type is kept.
        if (mViewModel.mOrderType != '0') {
            order.setOrderType(mViewModel.mOrderType);
        }
        order.setDirect(direct);
        order.setSourceWay(1011);
        return order;
    }

    public void sell(String sellPrice) {
        // Sells go straight to the open path, with the same deviation rule as buyOrder but without
        // its cover-pattern branch.
        if (mViewModel.getHandNumber() <= 0) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_input_hand);
            return;
        }
        InsertOrder order = initOrder(sellPrice, 'S');
        if (order == null) {
            return;
        }
        order.getOrderType();
        float price = EsTradeOrderInsertUtil.checkDeviatePricePrompt(order,
                mViewModel.mQuoteBetData);
        // 市价单不校验偏离价格
        if (order.getOrderType() == '1') {
            price = -1.0F;
        }
        EsTradeOrderInsertUtil.insertOrderOpen(mContext, order, mViewModel.mDefaultPrice, price);
    }

    public void cover(String coverPrice) {
        // Covering trades against the held direction: a 'B' position is closed with 'S' and any
        // other with 'B'. The available quantity is read for the held direction.
        char tradeDriect = mViewModel.mTradeDirect == 'B' ? 'S' : 'B';
        BigInteger defaultShow = getAvailableQty(mViewModel.mTradeDirect);

        if (mViewModel.getHandNumber() <= 0) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_input_hand);
            return;
        }

        if (defaultShow.intValue() <= 0) {
            ToastHelper.showOnBlueBg(R.string.es_trade_position_num_is_zero);
            return;
        }

        // For non-ZCE contracts a quantity above what is available opens a dialog. For example,
        // holding 5 and entering 8 shows 5, and confirming still sends 8. ZCE contracts are
        // checked below against the sum of their 'T' and 'B' valid positions.
        if (mViewModel.getHandNumber() > defaultShow.longValue()
                && !mViewModel.getContract().isZCEContract()) {
            showAvailableTipDialog(coverPrice, tradeDriect, defaultShow.longValue());
        } else {
            if (mViewModel.getContract().isZCEContract()) {
                long existT = EsTradeUtil.getValidPosition(mViewModel.getContract(),
                        mViewModel.mTradeDirect, 'T');
                long existB = EsTradeUtil.getValidPosition(mViewModel.getContract(),
                        mViewModel.mTradeDirect, 'B');
                long orderQty = mViewModel.getHandNumber();

                if (orderQty > existT + existB) {
                    showAvailableTipDialog(coverPrice, tradeDriect, existT + existB);
                    return;
                }
            }

            setCoverOrder(coverPrice, tradeDriect);
        }
    }

    public void refreshLockState() {
        // Unlocking re-enables the contract name and search clicks through the mIsLock observer.
        mViewModel.mIsLock.setValue(false);
    }

    /**
     * 平仓操作
     *
     * @param price  平仓价格
     * @param isLong true:买入平空仓 false:卖出平多仓
     */
    public void coverShortOrLong(String price, boolean isLong) {
        // isLong true closes shorts: the held direction is 'S' and the order is 'B'. isLong false
        // closes longs by selling. The checks are otherwise the same as in cover.
        char direct = isLong ? 'S' : 'B';
        char coverDirect = isLong ? 'B' : 'S';
        if (mViewModel.getHandNumber() <= 0) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_input_hand);
            return;
        }

        BigInteger defaultShow = getAvailableQty(direct);

        if (mViewModel.getHandNumber() <= 0) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_input_hand);
            return;
        }

        if (defaultShow.intValue() <= 0) {
            ToastHelper.showOnBlueBg(R.string.es_trade_position_num_is_zero);
            return;
        }

        if (mViewModel.getHandNumber() > defaultShow.longValue()
                && !mViewModel.getContract().isZCEContract()) {
            showAvailableTipDialog(price, coverDirect, defaultShow.longValue());
        } else {
            if (mViewModel.getContract().isZCEContract()) {
                long existT = EsTradeUtil.getValidPosition(mViewModel.getContract(),
                        direct, 'T');
                long existB = EsTradeUtil.getValidPosition(mViewModel.getContract(),
                        direct, 'B');
                long orderQty = mViewModel.getHandNumber();

                if (orderQty > existT + existB) {
                    showAvailableTipDialog(price, coverDirect, existT + existB);
                    return;
                }
            }
            setCoverOrder(price, coverDirect);
        }

    }

    /**
     * 登录状态发生改变,需要刷新下账号
     */
    public void refreshAccount() {
        // The flag tells the view model whether a typed price has to survive the account refresh.
        mViewModel.refreshAccount(mHasSetPrice);
    }

    /**
     * 刷新投保标志
     */
    public void refreshHedge() {
        mViewModel.refreshHedge();
    }

    private void setCoverOrder(String price, char direct) {
        InsertOrder order = initOrder(price, direct);
        if (order == null) {
            return;
        }

        // The deviation dialog is skipped for market orders and when the check returns -1;
        // otherwise the cover order is sent only after confirmation, and cancel sends nothing.
        boolean isMarket = (order.getOrderType() == '1');
        float checkDevidePrice = EsTradeOrderInsertUtil.checkDeviatePricePrompt(order,
                mViewModel.mQuoteBetData);

        if (!isMarket && checkDevidePrice != -1.0F) {
            showCheckDeviatePriceDialog(
                    checkDevidePrice,
                    new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            EsTradeOrderInsertUtil.insertOrderCover(mContext, order, false);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }
            );
        } else {
            EsTradeOrderInsertUtil.insertOrderCover(mContext, order, false);
        }
    }

    /**
     * Confirming submits the cover at the entered quantity even though it exceeds
     * defaultAvailable, which is only shown in the message. Both choices are logged.
     */
    private void showAvailableTipDialog(String coverPrice, char direct, long defaultAvailable) {
        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.es_nethelper_tips));
        dialog.addContent(mContext.getString(R.string.es_view_trade_threekey_cover_tip,
                defaultAvailable));
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                setCoverOrder(coverPrice, direct);
                EsLog.i("[EsTwoButtonTipDialog showAvailableTipDialog onConfirm !]",
                        "price: " + coverPrice + " tradeDirect: " + direct);
            }

            @Override
            public void onCancel() {
                EsLog.i("[EsTwoButtonTipDialog showAvailableTipDialog onCancel !]", "");
            }
        });
        dialog.show();
    }

    public double getPrice() {
        String price = mBinding.esTradePriceEdittext.getText().toString();
        // Returns 0 for an empty field or a price not typed by the user, such as a special-price
        // label; only a typed price is formatted for the contract.
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        if (mHasSetPrice) {
            return EsDataApi.formatOrderPrice(mViewModel.mContract.getValue(), price);
        } else {
            return 0;
        }
    }

    public long getHandQty() {
        return mViewModel.getHandNumber();
    }

    public boolean hasSetPrice() {
        // A visible protect-price row also counts as a set price, because market orders then carry
        // the protect price.
        return mHasSetPrice || mViewModel.isShowProtectPriceLL();
    }

    public void changeStyleToThreeKey(Contract curContract) {
        setContract(curContract);
    }

    public void reSetLockState() {
        mViewModel.mIsLock.setValue(false);
    }

    public void reSetMarketPrice() {
        // Default price type 7 is replaced with 5 in the view model and in an existing price
        // keyboard, and quotes are refreshed. The contract observer runs this on every contract
        // change.
        if (mViewModel.mDefaultPrice == 7) {
            mViewModel.setDefaultPrice(5);
            if (mPriceKeyboard != null) {
                mPriceKeyboard.setSpecialPriceId(5);
            }
            refreshQuoteData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage message) {
        int action = message.getAction();
        switch (message.getSender()) {
            // Sender 6 with action 10 carries a search result. Its content is looked up as a
            // contract number only when the data matches the tag passed to startSearchActivity,
            // and a lookup that finds nothing is ignored by setContract. Action 45 refreshes the
            // ETF lock state.
            case 6:
                if (action == 10
                        && message.getData().equals("EsTradeFragment")) {
                    setContract(
                            EsDataApi.getContract(
                                    message.getContent()));
                } else if (action == 45) {
                    mBinding.esTradeEtfView.refreshLockState();
                }
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        int action = event.getAction();
        String contractNo = event.getContractNo();

        // Action 32 refreshes quotes only for the contract being quoted and only after a contract
        // is set. Actions 33 and 2 reload the contract held by EsTradeInstance into the view
        // model, which the contract observer then displays.
        if (action == 32) {
            if (mViewModel.mContract.getValue() != null
                            && contractNo.equals(mViewModel.mQuoteContract.getContractNo())
            ) {
                refreshQuoteData();
            }
        } else if (action == 33) {
            mViewModel.setContract(EsTradeInstance.getInstance().getContract());
        } else if (action == 2) {

            mViewModel.setContract(EsTradeInstance.getInstance().getContract());
        }
    }

    // 收到对应交易事件时刷新ETF视图的锁定状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        if (event.getAction() == 119) {
            mBinding.esTradeEtfView.refreshLockState();
        }
    }

    /**
     * Only ids 16, 17 and 18 count; onClickSpecialPrice stores them as default type 6 and keeps
     * the id.
     */
    private boolean isOrderPriceExceed(int exceedPriceId) {
        return exceedPriceId == 16
                || exceedPriceId == 17
                || exceedPriceId == 18;
    }
}
