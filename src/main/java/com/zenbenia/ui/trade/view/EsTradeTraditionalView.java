/*
 * Builds the traditional order-entry panel as a custom view: it inflates a data-binding layout and
 * creates its own view model. It wires a price keyboard and a quantity keyboard, the buy/sell and
 * open/cover selectors, the hedge label, and an order button that sends the entered order through
 * EsTradeOrderInsertUtil. Most state lives in the view model's LiveData fields (contract,
 * direction, open/cover mode, hedge, lock, link), and observers registered in initDataObserve
 * repaint the buttons when those fields change. setDefaultContract must run before the panel is
 * usable, because initView reads the view model's contract without a null check. Three @Subscribe
 * methods take EventBus events on the main thread and switch or refresh the contract.
 */
package com.zenbenia.ui.trade.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.databinding.EsTradeTraditionalViewBinding;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCancelOrderDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteDialog;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Because ViewModelProvider(this) and observe(this) both receive this view, the base class has to
 * act as both the view-model store and the lifecycle owner for the binding and every LiveData
 * observer below.
 */
public class EsTradeTraditionalView extends EsBaseTradeView {

    /**
     * Kept from construction and used for resources, dialogs, keyboards and order submission, so
     * dialogs open on whatever context built the view.
     */
    private Context mContext;
    private EsTradeTraditionalViewBinding mBinding;
    /**
     * Scoped to this view's own store, so two panels on the same screen each get a separate model
     * and do not share the selected contract or quantity.
     */
    private EsTradeTraditionalViewModel mViewModel;
    /**
     * Both keyboards stay null until the first ACTION_DOWN on their edit field, so every use
     * outside the touch listeners checks for null first.
     */
    private EsDotKeyboardWindow mPriceKeyboard;
    private EsIntegerKeyboardWindow mQtyKeyboard;

    public EsTradeTraditionalView(Context context) {
        super(context);
        initWidget(context);
    }

    public EsTradeTraditionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public EsTradeTraditionalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    public EsTradeTraditionalView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWidget(context);
    }

    /**
     * Runs from every constructor. Inflating with attachToRoot true puts the layout inside this
     * view, and the view model is created here before any contract is known.
     */
    private void initWidget(Context context) {
        mContext = context;
        mBinding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE), R.layout.es_trade_traditional_view, this, true);

        // The application handed to the factory comes from the top activity. If there is none, the
        // constructing context is cast to Activity, which only works when the view was built with
        // an Activity context.
        Activity activity = EsAppManager.getAppManager().getTopActivity();

        activity = activity == null ? (Activity) mContext : activity;

        mViewModel = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(activity.getApplication()))
                .get(EsTradeTraditionalViewModel.class);
        mBinding.setViewmodel(mViewModel);
        // With a lifecycle owner set, binding expressions that read the view model's LiveData
        // update on their own when those values change.
        mBinding.setLifecycleOwner(this);
    }

    /**
     * Entry point after construction. The default position seeds the view model's contract first,
     * and only then does initView run, because initETFView and the observers need a non-null
     * contract.
     */
    public void setDefaultContract(PositionData defaultFirstPositionData) {
        mViewModel.setDefaultFirstPosition(defaultFirstPositionData);
        initView();
    }

    /**
     * Order matters here: the ETF view and the contract edit read the current contract, the two
     * reset calls paint the initial selection, and the observers are attached afterwards so later
     * changes repaint the same buttons.
     */
    private void initView() {
        initETFView();
        initOrderButton();
        initContractEdit();
        reSetBuyAndSellButton();
        reSetOpenAndCoverButton();
        initDataObserve();
        initHedgeEdit();

    }

    /**
     * Created lazily from the price touch listener and bound to the price edit text. The contract
     * and a user-specific special-key id from settings decide what the keyboard offers, and the
     * contract observer keeps it in step afterwards.
     */
    private void initPriceKeyboard() {

        mPriceKeyboard = new EsDotKeyboardWindow(mContext, mBinding.esTradePriceEdittext, 'N');
        mPriceKeyboard.setShowTransformTip(false);
        mPriceKeyboard.setContract(mViewModel.mContract.getValue(),
                EsSettingApi.getTradePriceKeyboardSpecialId(getContext()));
        // Any key press on the price keyboard turns price linking off. A null link flag is first
        // set to true, so the next check always passes and calls setIsLink(false). For example,
        // null becomes true and then false, and the isLink observer then shows the link-closed
        // toast.
        mPriceKeyboard.setButtonClickListener(value -> {
            if (mViewModel.mIsLink.getValue() == null) {
                mViewModel.mIsLink.setValue(true);
            }
            if (mViewModel.mIsLink.getValue()) {
                mViewModel.setIsLink(false);
            }
        });

        mPriceKeyboard.setShowTransformTip(true);
    }

    private void initQtyKeyboard() {

        // 设置keyboard的显示数据，以及数据改变后的联动
        mQtyKeyboard = mBinding.esTradeHandAmount.setKeyboard(mContext,
                EsIntegerKeyboardWindow.class);

        mQtyKeyboard.setGreaterOrEqualText(1);
        mQtyKeyboard.setDeleteDefaultNumber(0);
    }

    /**
     * Re-applies the up/down colour scheme. The boolean picks the buy (true) or sell (false) box
     * background, so call this after the user changes colour preference.
     */
    public void refreshPriceColor() {
        mViewModel.refreshPriceColors();

        EsSkinEngine.getInstance().setBackgroundDrawable(mBinding.esTradeBuyTextview,
                EsUpAndDownColorManager.getInstance().getTradeBoxBackgroundDrawableId(true));
        EsSkinEngine.getInstance().setBackgroundDrawable(mBinding.esTradeSellTextview,
                EsUpAndDownColorManager.getInstance().getTradeBoxBackgroundDrawableId(false));
    }

    /**
     * Sets up contract selection, the quantity and price edit fields, and both keyboards. Tapping
     * the contract name opens the favourite picker when favourites exist, or the search screen
     * otherwise.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initContractEdit() {
        /**
         * 初始化搜索图标
         * */
        mBinding.esTradeContractWithSearch.esCommonIconSearch.setOnClickListener(v -> {
            // The tag "EsTradeFragment" is what onEvent checks in getData() to accept the search
            // result, so both places must use the same string.
            EsUIApi.startSearchActivity("EsTradeFragment");
            mBinding.esTradeContractWithSearch.getRoot().requestFocus();
        });

        //设置合约名称
        mBinding.esTradeContractWithSearch.esCommonContractTv.setPadding((int) mContext.getResources().getDimension(R.dimen.x127),
                0, (int) mContext.getResources().getDimension(R.dimen.x20), 0);
        EsCareEngine.getInstance().setMaxTextSize(mBinding.esTradeContractWithSearch.esCommonContractTv, R.dimen.x42);
        EsCareEngine.getInstance().setLayoutHeight(mBinding.esTradeContractWithSearch.esCommonSearchLl, R.dimen.x107);

        // The root has to be focusable in touch mode so requestFocus() works on tap. The favourite
        // dialog's dismiss listener clears that focus again.
        mBinding.esTradeContractWithSearch.getRoot().setFocusable(true);
        mBinding.esTradeContractWithSearch.getRoot().setFocusableInTouchMode(true);
        mBinding.esTradeContractWithSearch.getRoot()
                .setOnClickListener(v -> mBinding.esTradeContractWithSearch.getRoot().requestFocus());

        mBinding.esTradeContractWithSearch.esCommonContractTv.setOnClickListener(v -> {
            mBinding.esTradeContractWithSearch.getRoot().requestFocus();
            //存在自选，展示自选列表
            if (EsFavoriteListData.getInstance().getFavoriteContractArrayList().size() > 0) {
                showFavoriteDialog();
            } else {
                //没有自选，进入搜索页面
                EsUIApi.startSearchActivity("EsTradeFragment");
            }

        });

        // 设置默认手数
        mBinding.esTradeHandAmount.setHintText(mContext.getString(R.string.es_strategy_input_qty));
        // Shows the view model's current hand number as the field's starting text so the two agree
        // before any typing.
        mBinding.esTradeHandAmount.setEditText(String.valueOf(mViewModel.mHandNumber.getValue()));
        mBinding.esTradeHandAmount.getEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String handNum = s.toString();
                // Clearing the field skips the update, so the view model keeps the last non-empty
                // quantity. For example, deleting "5" leaves mHandNumber at 5 while the field is
                // empty.
                if (!handNum.isEmpty()) {
                    mViewModel.mHandNumber.setValue(Long.parseLong(handNum));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.esTradePriceEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every edit, including an empty string, goes straight to the view model, which
                // holds the price string later read by setTradeOrder as mPriceStr.
                mViewModel.setInputPriceStr(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.esTradePriceEdittext.setOnTouchListener((v, event) -> {
            // Masking with ACTION_MASK drops the pointer index, so a second finger's down event
            // also counts as a down. Returning false lets the edit text still handle the touch for
            // focus and the cursor.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    // Only one keyboard window is shown at a time: the quantity keyboard is hidden
                    // before the price keyboard opens, and the quantity listener does the reverse.
                    if (mQtyKeyboard != null && mQtyKeyboard.isShowing()) {
                        mQtyKeyboard.hideWindow();
                    }

                    if (mPriceKeyboard == null) {
                        initPriceKeyboard();
                    }

                    if (!mPriceKeyboard.isShowing()) {
                        mPriceKeyboard.setShouldCover(true);
                        mPriceKeyboard.showWindow();
                    }

                    break;
            }
            return false;
        });

        // Before the quantity keyboard opens, its tip line is set up from the contract, hedge,
        // open/cover mode, direction and current price text, so the tip matches the order about to
        // be placed.
        mBinding.esTradeHandAmount.setEditTouch((View.OnTouchListener) (v, event) -> {

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (mPriceKeyboard != null && mPriceKeyboard.isShowing()) {
                        mPriceKeyboard.hideWindow();
                    }

                    if (mQtyKeyboard == null) {
                        initQtyKeyboard();
                    }

                    if (!mQtyKeyboard.isShowing()) {
                        Contract contract = getContract();
                        // A null open/cover value defaults to open ('O'). This prevents the
                        // unboxing below from failing and also triggers the open/cover observer.
                        if (mViewModel.mOpenAndCoverDirect.getValue() == null) {
                            mViewModel.mOpenAndCoverDirect.setValue('O');
                        }
                        String priceStr = mBinding.esTradePriceEdittext.getText().toString();
                        if (!contract.isArbitrageContract()) {
                            // Direction is 'B' only when mBuyAndSell holds 'B'. Any other value is
                            // passed as 'S'.
                            mQtyKeyboard.setContractTip(contract, mViewModel.getHedge(), '2',
                                    mViewModel.mOpenAndCoverDirect.getValue(),
                                    mViewModel.mBuyAndSell != null && mViewModel.mBuyAndSell.getValue() == 'B'? 'B' : 'S',
                                    priceStr, false);
                        } else { // 套利合约，打开键盘，提示“可平XX手”
                            // For arbitrage contracts in cover mode, the tip shows how many lots
                            // can be closed: buying shows the short arbitrage position and selling
                            // shows the long one. In open mode the normal contract tip is used.
                            // For any other mode the tip is left unchanged.
                            String tip = mContext.getString(R.string.es_normal_integer_keyboard_qty_start_text);
                            char openAndCover = mViewModel.mOpenAndCoverDirect.getValue();
                            if (openAndCover == 'C') {
                                mQtyKeyboard.setTipText(Html.fromHtml(String.format(tip, mContext.getString(R.string.es_strategy_input_view_cover),
                                        String.valueOf(mViewModel.getBuyAndSell() == 'B' ?
                                                EsTradeUtil.getArbitrageShortPosition(contract) :
                                                EsTradeUtil.getArbitrageLongPosition(contract)))));
                            } else if (openAndCover == 'O') {
                                mQtyKeyboard.setContractTip(contract, mViewModel.getHedge(), '2',
                                        mViewModel.mOpenAndCoverDirect.getValue(), mViewModel.getBuyAndSell(), priceStr, false);
                            }
                        }
                        mQtyKeyboard.setShouldCover(true);
                        mQtyKeyboard.showWindow();
                    }
                    break;
            }
            return false;
        });

        // Same background set-up as refreshPriceColor, run once here so the buy and sell boxes are
        // coloured before the first colour refresh.
        EsSkinEngine.getInstance().setBackgroundDrawable(mBinding.esTradeBuyTextview,
                EsUpAndDownColorManager.getInstance().getTradeBoxBackgroundDrawableId(true));
        EsSkinEngine.getInstance().setBackgroundDrawable(mBinding.esTradeSellTextview,
                EsUpAndDownColorManager.getInstance().getTradeBoxBackgroundDrawableId(false));
        refreshCovertButton();

    }

    /**
     * Throws NullPointerException when the view model has no contract yet, which is why it is only
     * reached through setDefaultContract. The listener hands the covered-pattern toggle to the
     * view model, and the mIsCoverPattern observer then repaints the open/cover boxes.
     */
    public void initETFView() {
        mBinding.esTradeEtfView.setContractNo(
                Objects.requireNonNull(mViewModel.mContract.getValue()).getContractNo());

        mBinding.esTradeEtfView.setListener(new EsTradeETFView.EsTradeETFViewListener() {
            @Override
            public void openCoverPattern(boolean isOpenCoverPattern) {
                mViewModel.setIsCoverPattern(isOpenCoverPattern);
            }
        });

    }

    private void initOrderButton() {
        // Checks run in order: a quantity of zero or less stops with a toast, then an ETF option
        // with hedge 'C' must pass canETFOrder, and only then is setTradeOrder called.
        mBinding.esTradeOrderTextview.setOnClickListener(v -> {
            if (mViewModel.getHandNumber() <= 0) {
                ToastHelper.showOnBlueBg(R.string.es_option_strategy_input_hand);
                return;
            }

            // The ETF flag is filled only while it is null, from whatever contract is current at
            // the first tap. Once set it is not recalculated here when the contract changes.
            if (mViewModel.mIsETFOption.getValue() == null) {
                mViewModel.mIsETFOption.setValue(
                        mViewModel.getContract().isETFContract());
            }

            if (mViewModel.mIsETFOption.getValue() &&
                    Objects.equals(mViewModel.getHedge(), Character.valueOf('C'))
                    && !canETFOrder()) {
                ToastHelper.showOnBlueBg(R.string.es_view_trade_tradition_warning_etf);
                return;
            }

            setTradeOrder();
        });
    }

    /**
     * Asks the view model to reload panel data. quoteEvent calls this when a quote arrives for the
     * current contract.
     */
    public void refreshData() {
        mViewModel.refreshPannelData();
    }

    /**
     * 调出自选合约选择dialog
     */
    private void showFavoriteDialog() {
        mEsTradeSelectFavoriteDialog = new EsTradeSelectFavoriteDialog(mContext);
        mEsTradeSelectFavoriteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBinding.esTradeContractWithSearch.getRoot().clearFocus();
            }
        });

        // Lookup order for the picked contract number: trade contract first, then the real
        // contract, then the quote contract. setContract ignores null, but setPositionCleanEvent
        // still runs whichever lookup succeeded.
        mEsTradeSelectFavoriteDialog.setOnListener(contractNo -> {
            Contract tradeContract = EsDataApi.getTradeContract(contractNo);
            if (tradeContract == null) {
                Contract realContract = EsDataApi.getRealContract(contractNo);
                if (realContract != null) {
                    setContract(realContract);
                } else {
                    setContract(EsDataApi.getQuoteContract(contractNo));
                }
            } else {
                setContract(tradeContract);
            }

            setPositionCleanEvent();
        });

        mEsTradeSelectFavoriteDialog.show();
    }

    private void reSetBuyAndSellButton() {
        // The two states exclude each other for 'B' and 'S'. Any other value leaves both boxes
        // unselected.
        mBinding.esTradeBuyTextview.setSelected(mViewModel.getBuyAndSell() == 'B');
        mBinding.esTradeSellTextview.setSelected(mViewModel.getBuyAndSell() == 'S');
    }

    private void reSetOpenAndCoverButton() {
        // Defaulting to 'O' here avoids unboxing null in the comparisons. The setValue triggers
        // the open/cover observer, which calls this method again, but the value is then non-null,
        // so it does not loop.
        if (mViewModel.mOpenAndCoverDirect.getValue() == null) {
            mViewModel.mOpenAndCoverDirect.setValue('O');
        }
        mBinding.esTradeOpenTextview
                .setSelected(mViewModel.mOpenAndCoverDirect.getValue() == 'O');
        mBinding.esTradeCoverTextview
                .setSelected(mViewModel.mOpenAndCoverDirect.getValue() == 'C');

        mBinding.esTradeCovertTextview
                .setSelected(mViewModel.mOpenAndCoverDirect.getValue() == 'T');

    }

    /**
     * Every observer is tied to this view's lifecycle, so callbacks stop when that owner is
     * destroyed. Call this once, since each call adds another set of observers.
     */
    public void initDataObserve() {

        mViewModel.mContract.observe(this, contract -> {

            mBinding.esTradeContractWithSearch.esCommonContractTv.setText(contract.getContractName());
            // Reads the LiveData again instead of using the lambda argument, so a null contract
            // would throw here as well as in the line above.
            mBinding.esTradeEtfView.setContractNo(Objects.requireNonNull(
                    mViewModel.mContract.getValue()).getContractNo());

            // 合约更新后同步到价格键盘
            if (mPriceKeyboard != null) {
                mPriceKeyboard.setContract(contract,
                        EsSettingApi.getTradePriceKeyboardSpecialId(getContext()));
            }

            refreshCovertButton();

        });

        // While locked, the contract name and search icon stop responding, so the contract cannot
        // be switched. refreshLockState and reSetLockState both unlock by setting false.
        mViewModel.mIsLock.observe(this, aBoolean -> {
            mBinding.esTradeContractWithSearch.esCommonContractTv.setClickable(!aBoolean);
            mBinding.esTradeContractWithSearch.esCommonIconSearch.setClickable(!aBoolean);
        });

        mViewModel.mIsCoverPattern.observe(this,
                isCoverPattern -> {
                    // The view model's isCoverPattern() decides this, not the observed value. In
                    // covered mode the ETF rules limit the boxes; otherwise availability follows
                    // the contract.
                    if (mViewModel.isCoverPattern()) {
                        refreshETFCoverBox();
                    } else {
                        refreshCovertButton();
                    }

                });

        mViewModel.mOpenAndCoverDirect.observe(this, o -> reSetOpenAndCoverButton());

        // In covered pattern the allowed open/cover box depends on direction, so a direction
        // change repaints it before the buy/sell selection is updated.
        mViewModel.mBuyAndSell.observe(this, status -> {
            if (mViewModel.isCoverPattern()) {
                refreshETFCoverBox();
            }
            reSetBuyAndSellButton();
        });

        mViewModel.mHedge.observe(this, hedge -> {
            // Only a hedge other than 'C' relabels the hedge field. Switching to 'C' leaves the
            // previous label in place.
            if (hedge != 'C') {
                initHedgeEdit();
            }
        });

        mViewModel.isLink().observe(this, isLink -> {
            if (!isLink) {
                ToastHelper.showOnBlueBg(R.string.es_trade_tradition_link_close_tip);
            }
        });
    }

    public void refreshHedge() {
        mViewModel.refreshHedge();
    }

    // 设置当前合约
    public void setContract(Contract contract) {
        // A null contract is ignored. Otherwise the view model switches contract, and
        // resetContractUi brings price, quantity and the HKEX add-one row in line with it.
        if (contract == null) {
            return;
        }

        mViewModel.setContract(contract);
        // 重置价格，手数等界面数据
        resetContractUi();
    }

    public void resetUi() {
        // After the view model resets its data, the hand field is rewritten from mHandNumber,
        // since the text watcher only pushes changes from the field to the model.
        mViewModel.resetData();
        mBinding.esTradeHandAmount.setEditText(String.valueOf(mViewModel.mHandNumber.getValue()));
    }

    private void initHedgeEdit() {

        // When the elderly-oriented setting is 1, the hedge field stops being tappable, gets the
        // care background and text colour, and hides its drop-down triangle. Its label is then
        // still overwritten below when the hedge is not 'T'.
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            mBinding.esTradeHedgeType.setClickable(false);
            mBinding.esTradeHedgeType
                    .setTextView(mContext.getString(R.string.es_activity_trade_speculate));
            EsSkinEngine.getInstance().setBackgroundDrawable(mBinding.esTradeHedgeType.getTextView(),
                    R.drawable.es_tradtional_trade_care_hedge_button_bg);
            mBinding.esTradeHedgeType.getTriangleView().setVisibility(View.GONE);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeHedgeType.getTextView(),
                    R.color.es_theme_color_text_main_white);

        }

        // Hedge 'T' shows the speculate label. Every other value, including 'C', shows the hedge
        // label.
        if (mViewModel.getHedge() == 'T') {
            mBinding.esTradeHedgeType
                    .setTextView(mContext.getString(R.string.es_activity_trade_speculate));
        } else {
            mBinding.esTradeHedgeType
                    .setTextView(mContext.getString(R.string.es_activity_trade_hedge));
        }
    }

    public void setContractByPosition(PositionData positionData) {
        // Positions with a null quantity are ignored, like null input. Choosing the position that
        // is already loaded clears mIsContractFromPosition and reapplies the current contract
        // through setContract instead of loading the position again.
        if (positionData == null || positionData.getPositionQty() == null) {
            return;
        }

        boolean isSame = mViewModel.isSamePositionData(positionData);

        if (isSame) {
            mViewModel.mIsContractFromPosition = false;
            setContract(mViewModel.getContract());
            return;
        }
        mViewModel.setContractByPosition(positionData);
        // 重置价格，手数等界面数据
        resetContractUi();

        // After a new position loads, the ETF view shows the covered state only when that
        // position's hedge is 'C'.
        mBinding.esTradeEtfView.refreshCoveredView(mViewModel.getHedge() == 'C');
    }

    public void setContractByOrder(OrderData orderData) {
        // Orders and matches with a null quantity are ignored. Otherwise the view model fills in
        // the contract and fields, and the UI is reset the same way as for a position.
        if (orderData == null || orderData.getOrderQty() == null) {
            return;
        }

        mViewModel.setContractByOrder(orderData);
        // 重置价格，手数等界面数据
        resetContractUi();
    }

    public void setContractByMatch(MatchData matchData) {
        if (matchData == null || matchData.getMatchQty() == null) {
            return;
        }

        mViewModel.setContractByMatch(matchData);
        // 重置价格，手数等界面数据
        resetContractUi();
    }

    /**
     * Only contracts that support the T-cover mode make the third open/cover box tappable;
     * otherwise it is greyed with the hint colour. Open and cover stay tappable in both cases.
     * This reverses the limits set by refreshETFCoverBox when covered pattern is off.
     */
    private void refreshCovertButton() {
        Contract contract = mViewModel.getContract();
        if (contract.isCoverTContract()) {
            mBinding.esTradeCovertTextview.setClickable(true);
            mBinding.esTradeCoverTextview.setClickable(true);
            mBinding.esTradeOpenTextview.setClickable(true);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeCovertTextview,
                    R.color.es_trade_traditional_sell_and_buy_text_color);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeCoverTextview,
                    R.color.es_trade_traditional_sell_and_buy_text_color);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeOpenTextview,
                    R.color.es_trade_traditional_sell_and_buy_text_color);
        } else {
            mBinding.esTradeCovertTextview.setClickable(false);
            mBinding.esTradeCoverTextview.setClickable(true);
            mBinding.esTradeOpenTextview.setClickable(true);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeCovertTextview,
                    R.color.es_theme_color_text_edit_hint_color);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeCoverTextview,
                    R.color.es_trade_traditional_sell_and_buy_text_color);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeOpenTextview,
                    R.color.es_trade_traditional_sell_and_buy_text_color);
        }

    }

    /**
     * Objects.equals handles null LiveData values, so an unset mode or direction returns false and
     * the order button shows the ETF warning. For example, open with 'B' returns false, while open
     * with 'S' returns true.
     */
    private boolean canETFOrder() {
        // 只允许买入平仓或卖出开仓
        if ((Objects.equals(mViewModel.mOpenAndCoverDirect.getValue(), Character.valueOf('C')) &&
                Objects.equals(mViewModel.mBuyAndSell.getValue(), Character.valueOf('B')))
                ||
                (Objects
                        .equals(mViewModel.mOpenAndCoverDirect.getValue(), Character.valueOf('O')) &&
                        Objects.equals(mViewModel.mBuyAndSell.getValue(), Character.valueOf('S')))) {
            return true;
        }
        return false;
    }

    public void refreshAccount() {
        mViewModel.refreshAccount();
    }

    /**
     * 根据合约为设定的委托单所有属性赋值,并且进行数据检查
     */
    private InsertOrder initOrder(String price, char direct) {
        // Returns null when inputCheck rejects the price or quantity, and every caller stops on
        // null. Otherwise it starts from defaultOrder for the current account and contract, then
        // sets the price, quantity, fixed valid and order types, direction and source way.
        Contract contract = mViewModel.getContract();
        BigInteger handNum = BigInteger.valueOf(mViewModel.getHandNumber());

        if (EsTradeOrderInsertUtil
                .inputCheck(mContext, price, handNum, contract, 1)) {

            String userNo = mViewModel.getAccount().getUserNo();
            String addrType = mViewModel.getAccount().getAddrTypeNo();
            String companyNo = mViewModel.getAccount().getCompanyNo();
            String contractNo = contract.getContractNo();

            InsertOrder insertOrder = EsTradeOrderInsertUtil.defaultOrder(mContext, companyNo,
                    userNo, addrType, contractNo);

            insertOrder.setOrderPrice(price);
            insertOrder.setOrderQty(handNum);

            // A null add-one flag defaults to false. Add-one is set only for HKEX contracts with
            // the flag on, which matches resetContractUi showing that row only for HKEX.
            if (mViewModel.mIsAddOne.getValue() == null) {
                mViewModel.mIsAddOne.setValue(false);
            }

            insertOrder.setAddOne(mViewModel.getContract().isHKEXContract() && mViewModel.mIsAddOne
                    .getValue());
            insertOrder.setValidType('4');

            // Stock contracts always use hedge 'T', whatever hedge the view model holds.
            if (contract.isStock()) {
                insertOrder.setHedge('T');
            } else {
                insertOrder.setHedge(mViewModel.getHedge());
            }
            insertOrder.setOrderType('2');
            insertOrder.setDirect(direct);
            insertOrder.setSourceWay(1012);

            return insertOrder;

        } else {
            return null;
        }
    }

    //关闭联动开关
    public void refreshLockState() {
        // Writes false to the same lock flag as reSetLockState, so the mIsLock observer makes the
        // contract name and search icon tappable again.
        mViewModel.mIsLock.setValue(false);
    }

    public void refreshBasePriceType() {
        mViewModel.refreshBasePriceType();
    }

    /**
     * Reads the view model field directly. refreshBasePriceType is what updates it.
     */
    public int getBasePriceType() {
        return mViewModel.mBasePriceType;
    }

    public double getPrice() {
        // Text that fails isNumeric returns 0.0. For example, an empty field or "-" gives 0.0,
        // while "12.5" gives 12.5.
        String price = mBinding.esTradePriceEdittext.getText().toString();

        if (isNumeric(price)) {
            return Double.parseDouble(price);
        }
        return 0.0;
    }

    private void refreshETFCoverBox() {
        // Under covered pattern, buying allows only cover and selling allows only open, the same
        // pairs canETFOrder accepts. The T-cover box is greyed in both cases.
        if (mViewModel.getBuyAndSell() == 'B') {
            mBinding.esTradeCovertTextview.setClickable(false);
            mBinding.esTradeCoverTextview.setClickable(true);
            mBinding.esTradeOpenTextview.setClickable(false);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeCovertTextview,
                    R.color.es_theme_color_text_main_gray);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeCoverTextview,
                    R.color.es_trade_traditional_sell_and_buy_text_color);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeOpenTextview,
                    R.color.es_theme_color_text_main_gray);
        } else {
            mBinding.esTradeCovertTextview.setClickable(false);
            mBinding.esTradeCoverTextview.setClickable(false);
            mBinding.esTradeOpenTextview.setClickable(true);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeCovertTextview,
                    R.color.es_theme_color_text_main_gray);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeCoverTextview,
                    R.color.es_theme_color_text_main_gray);
            EsSkinEngine.getInstance().setTextColor(mBinding.esTradeOpenTextview,
                    R.color.es_trade_traditional_sell_and_buy_text_color);
        }

    }

    public long getHandQty() {
        return mViewModel.getHandNumber();
    }

    /**
     * Runs after every contract switch. The price string is rebuilt, the hand field is rewritten
     * from the model, and the add-one row is shown only for HKEX contracts.
     */
    private void resetContractUi() {
        mViewModel.refreshPriceStr();
        mBinding.esTradeHandAmount.setEditText(String.valueOf(mViewModel.mHandNumber.getValue()));
        mBinding.esTradeTAddOneLl.setVisibility(
                mViewModel.getContract().isHKEXContract() ? VISIBLE : GONE);
    }

    public void changeStyleToTraditional(Contract contract) {
        setContract(contract);
    }

    public void setTradeOrder() {
        // Open mode goes straight to an open order. Any other mode, cover 'C' or T-cover 'T',
        // takes the cover branch, which checks available positions in the opposite direction
        // before submitting.
        if (mViewModel.mOpenAndCoverDirect.getValue() == null) {
            mViewModel.mOpenAndCoverDirect.setValue('O');
        }

        if (mViewModel.mOpenAndCoverDirect.getValue() == 'O') { // 开仓
            InsertOrder insertOrder = initOrder(mViewModel.mPriceStr.getValue(),
                    mViewModel.getBuyAndSell());

            if (insertOrder == null) {
                return;
            }

            // The deviation result is passed to insertOrderOpen as it is, unlike the cover paths
            // below, which show their own confirmation dialog when the result is not -1.
            float deviatePrice = EsTradeOrderInsertUtil
                    .checkDeviatePricePrompt(insertOrder, mViewModel.mQuoteBetData);

            // 备兑模式下的买入按平仓下单
            if (!(mViewModel.getBuyAndSell() == 'B') || !mViewModel.isCoverPattern()) {
                EsTradeOrderInsertUtil.insertOrderOpen(mContext, insertOrder, true, deviatePrice);

            } else {
                EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, false);
            }

        } else {
            InsertOrder insertOrder = initOrder(mViewModel.mPriceStr.getValue(),
                    mViewModel.getBuyAndSell());

            if (insertOrder == null) {
                return;
            }
            // Assigned only in the T-cover branch and exactly once there, so the anonymous
            // listeners can capture them.
            long handShortTQty;
            long handLongTQty;

            // 平仓查询反方向的持仓
            char directSGN = (mViewModel.getBuyAndSell() == 'B') ? 'S' : 'B';

            // Contracts without T-cover check one position total. ZCE contracts add the positions
            // for hedge arguments 'T' and 'B', whatever hedge is selected. Others use the selected
            // hedge only.
            if (!mViewModel.getContract().isCoverTContract()) {
                if (mViewModel.getContract().isZCEContract()) {
                    long handShortLongQty = EsTradeUtil.getValidPosition(
                            mViewModel.mContract.getValue(), directSGN, 'T');

                    long handLongYQty = EsTradeUtil.getValidPosition(mViewModel.mContract.getValue(),
                            directSGN, 'B');
                    long totalLongYQty = handShortLongQty + handLongYQty;

                    // With nothing to close, the order stops with a toast before any dialog opens.
                    if (totalLongYQty <= 0L) {
                        ToastHelper.showOnBlueBg(R.string.es_trade_position_num_is_zero);
                        return;
                    }

                    float priceRange = EsTradeOrderInsertUtil
                            .checkDeviatePricePrompt(insertOrder, mViewModel.mQuoteBetData);
                    // A result of -1 means no deviation prompt. Otherwise the user confirms first,
                    // and the quantity check runs inside onConfirm. For example, 3 + 2 = 5 lots
                    // available and 7 requested opens the available-quantity tip with 5.
                    if (priceRange != -1f) {
                        showCheckDeviatePriceDialog(priceRange, new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                if (mViewModel.getHandNumber() > handShortLongQty + handLongYQty) {
                                    showAvailableTipDialog(insertOrder,
                                            handShortLongQty + handLongYQty);
                                } else {
                                    EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder,
                                            false);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                    } else {
                        if (mViewModel.getHandNumber() > totalLongYQty) {
                            showAvailableTipDialog(insertOrder, totalLongYQty);
                        } else {
                            EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, false);
                        }

                    }

                } else {

                    // Non-ZCE, non-T-cover contracts count only positions under the selected
                    // hedge. For example, 4 available and 4 requested submits directly, while 6
                    // requested opens the tip with 4.
                    long handQty = EsTradeUtil.getValidPosition(mViewModel.mContract.getValue(),
                            directSGN, mViewModel.getHedge());

                    if (handQty <= 0L) {
                        ToastHelper.showOnBlueBg(R.string.es_trade_position_num_is_zero);
                        return;
                    }

                    float priceRange = EsTradeOrderInsertUtil
                            .checkDeviatePricePrompt(insertOrder, mViewModel.mQuoteBetData);
                    if (priceRange != -1f) {
                        showCheckDeviatePriceDialog(priceRange, new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                if (mViewModel.getHandNumber() > handQty) {
                                    showAvailableTipDialog(insertOrder, handQty);
                                } else {
                                    EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder,
                                            false);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                    } else {
                        if (mViewModel.getHandNumber() > handQty) {
                            showAvailableTipDialog(insertOrder, handQty);
                        } else {
                            EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, false);
                        }

                    }

                }

            } else {
                // 总持仓量
                long longTQty = EsTradeUtil.getValidPosition(mViewModel.mContract.getValue(),
                        directSGN, mViewModel.getHedge());

                // The total minus the getValidPositionT part splits the position in two. For
                // example, a total of 10 with 4 from getValidPositionT gives handLongTQty 6.
                handShortTQty = EsTradeUtil.getValidPositionT(mViewModel.mContract.getValue(),
                        directSGN, mViewModel.getHedge());

                handLongTQty = longTQty - handShortTQty;

                // A total of zero stops the order. Each mode below then checks its own share, so a
                // non-zero total can still be refused.
                if (longTQty <= 0L) {
                    ToastHelper.showOnBlueBg(R.string.es_trade_position_num_is_zero);
                    return;
                }

                // Cover mode 'C' closes the handLongTQty share with coverT false. The other mode
                // ('T') closes the getValidPositionT share with coverT true. Both submit with the
                // final argument true.
                if (mViewModel.mOpenAndCoverDirect.getValue() == 'C') {

                    if (handLongTQty <= 0L) {
                        ToastHelper.showOnBlueBg(R.string.es_trade_position_num_is_zero);
                        return;
                    }

                    insertOrder.setCoverT(false);
                    float priceRange = EsTradeOrderInsertUtil.checkDeviatePricePrompt(insertOrder,
                            mViewModel.mQuoteBetData);
                    if (priceRange != -1f) {
                        showCheckDeviatePriceDialog(priceRange, new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                if (mViewModel.getHandNumber() > handLongTQty) {
                                    showAvailableTipDialog(insertOrder, handLongTQty);
                                } else {
                                    EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder,
                                            true);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                    } else {
                        if (mViewModel.getHandNumber() > handLongTQty) {
                            showAvailableTipDialog(insertOrder, handLongTQty);
                        } else {
                            EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, true);
                        }
                    }

                } else {
                    if (handShortTQty <= 0L) {
                        ToastHelper.showOnBlueBg(R.string.es_trade_position_num_is_zero);
                        return;
                    }

                    insertOrder.setCoverT(true);
                    float priceRange = EsTradeOrderInsertUtil.checkDeviatePricePrompt(insertOrder,
                            mViewModel.mQuoteBetData);
                    if (priceRange != -1f) {
                        showCheckDeviatePriceDialog(priceRange, new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                if (mViewModel.getHandNumber() > handShortTQty) {
                                    showAvailableTipDialog(insertOrder, handShortTQty);
                                } else {
                                    EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder,
                                            true);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                    } else {
                        if (mViewModel.getHandNumber() > handShortTQty) {
                            showAvailableTipDialog(insertOrder, handShortTQty);
                        } else {
                            EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, true);
                        }
                    }
                }
            }
        }

    }

    public Contract getContract() {
        return mViewModel.getContract();
    }

    /**
     * The deviation is printed with two decimals and a percent sign, for example 1.5f becomes
     * "1.50%". Confirming or cancelling goes to the caller's listener, and cancelling does nothing
     * in every caller.
     */
    private void showCheckDeviatePriceDialog(float deviatePricePrompt,
                                             EsBaseDoubleConfirmDialog.EsDialogClickListener listener) {

        EsCancelOrderDialog esCancelOrderDialog = new EsCancelOrderDialog(mContext);

        esCancelOrderDialog.setTitle(mContext.getString(R.string.es_activity_trade_deviate_title));
        String price = String.format(Locale.getDefault(), "%.2f%%", deviatePricePrompt);
        esCancelOrderDialog.addContent(String
                .format(mContext.getString(R.string.es_activity_trade_deviate_content), price));
        esCancelOrderDialog.setCancel(mContext.getString(R.string.es_activity_trade_deviate_back_button));
        esCancelOrderDialog
                .setConfirm(mContext.getString(R.string.es_activity_trade_deviate_continue_button));
        esCancelOrderDialog.setClickListener(listener);

        esCancelOrderDialog.show();
    }

    /**
     * Shows the available lot count. Confirming still submits the unchanged order through
     * insertOrderCover with true, whichever branch opened the dialog, and both choices are logged
     * with the order.
     */
    private void showAvailableTipDialog(InsertOrder insertOrder, long available) {

        EsTwoButtonTipDialog esCancelOrderDialog = new EsTwoButtonTipDialog(mContext);

        esCancelOrderDialog.setTitle(mContext.getString(R.string.es_nethelper_tips));
        esCancelOrderDialog.addContent(mContext.getString(R.string.es_view_trade_threekey_cover_tip, available));
        esCancelOrderDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {

                EsTradeOrderInsertUtil.insertOrderCover(mContext, insertOrder, true);

                EsLog.i("[EsTwoButtonTipDialog showAvailableTipDialog onConfirm !]",
                        insertOrder.toString());
            }

            @Override
            public void onCancel() {
                EsLog.i("[EsTwoButtonTipDialog showAvailableTipDialog onCancel !]",
                        insertOrder.toString());
            }
        });

        esCancelOrderDialog.show();
    }

    public void reSetLockState() {
        mViewModel.mIsLock.setValue(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage esMessage) {
        // Only the action, sender and data combination checked here, with data equal to the search
        // tag from initContractEdit, switches the contract to the one named in content. The other
        // handled action refreshes the ETF view's lock state.
        int action = esMessage.getAction();
        String content = esMessage.getContent();

        if (action == 10
                && esMessage.getSender() == 6
                && esMessage.getData().equals("EsTradeFragment")) {
            setContract(EsDataApi.getContract(content));
        } else if (action == 45) {
            mBinding.esTradeEtfView.refreshLockState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        int action = event.getAction();
        String contractNo = event.getContractNo();
        // A quote update refreshes the panel only when its contract number matches the view
        // model's quote contract and a contract is loaded. The other two actions reload the shared
        // trade contract straight into the view model, without calling resetContractUi.
        if (action == 32) {// 只接受本合约的
            if (mViewModel.mContract.getValue() != null
                    && contractNo.equals(mViewModel.mQuoteContract.getContractNo())) {
                refreshData();
            }
        } else if (action == 33) {
            mViewModel.setContract(EsTradeInstance.getInstance().getContract());
        } else if (action == 2) {
            mViewModel.setContract(EsTradeInstance.getInstance().getContract());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent tradeEvent) {
        int action = tradeEvent.getAction();
        // The one trade action handled here refreshes the ETF view's lock state, the same thing
        // one of the onEvent actions does.
        if (action == 119) {
            mBinding.esTradeEtfView.refreshLockState();
        }
    }
}
