/*
 * Runs a click-to-trade price ladder for one contract: a quantity box, an open/close toggle,
 * cancel-all buttons and a scrolling list of price rows, where a tap on a bid or ask cell sends an
 * order at that row's price and a tap on a cancel cell cancels working orders there. initWidget
 * runs initProperty, then bindData, then bindView, so the contract is on the view model before any
 * view reads it. The view model holds the contract and quantity, while the EsTradePointData
 * singleton holds prices, working orders and the last-price-centered flag shared with the adapter.
 * EventBus messages switch the contract or redraw the ladder, and the EventBus subscription lives
 * from onResume to onDestroy.
 */
package com.zenbenia.ui.trade.order.click;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.databinding.EsActivityPointPriceOrderLayoutBinding;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradePointData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.order.click.adapter.EsClickOrderAdapter;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCancelOrderDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteDialog;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ARouter route path under which this page is opened.
 */
@Route(path = "/strategy/pointPriceOrderActivity")
public class EsPointPriceOrderActivity extends EsBaseModelActivity<EsActivityPointPriceOrderLayoutBinding, EsPointPriceOrderViewModel>{


    /**
     * Column codes that the adapter's item click listener passes as its type and that
     * onListItemClick dispatches; LAST_PRICE falls to the default branch, so a tap on the price
     * column does nothing.
     */
    public static final int TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY = 0; //买单才能撤
    public static final int TRADE_CLICK_COLUMN_TYPE_BID_QTY = 1;
    public static final int TRADE_CLICK_COLUMN_TYPE_LAST_PRICE = 2; // 当前价
    public static final int TRADE_CLICK_COLUMN_TYPE_ASK_QTY = 3;
    public static final int TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL = 4; //卖单才能撤


    /**
     * Returned by setKeyboard in initHandQty and null before it; the touch listener shows it on
     * demand.
     */
    private EsIntegerKeyboardWindow mQtyKeyboard;
    private LinearLayoutManager mRecyclerManager;
    /**
     * Fully visible row span minus 2, measured after layout; it stays 0 until the first
     * measurement, and then the centering offset is just +1.
     */
    private int mRecyclerHalfVisibleItemNum = 0;

    /**
     * Created in initRecycler; rebuildView, scrollLastPrice and quoteEvent check it for null
     * because they can run before that.
     */
    private EsClickOrderAdapter mAdapter;

    /**
     * Holds the most recently opened favourites dialog; each name tap creates a new one.
     */
    private EsTradeSelectFavoriteDialog mTradeSelectDialog;

    /**
     * Sent as the source tag when opening search and compared with a message's data in Event, so
     * only search results started from this page switch the contract.
     */
    public static final String KEY_SEARCH_SOURCE = "EsPointPriceOrderActivity";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_activity_point_price_order_layout;
    }

    @Override
    protected void initWidget() {
        // initProperty first, so every later mSetQty change is copied into the quantity box;
        // bindData before bindView, because the view setup reads viewModel.getContract().
        super.initWidget();
        initProperty();
        bindData();
        bindView();
    }

    private void bindData() {
        // The contract number comes from the "contractNo" intent extra; when the lookup returns
        // null, the contract-dependent steps in bindView are skipped.
        String contractNo = getIntent().getStringExtra("contractNo");
        viewModel.setAccountData();
        viewModel.setContract(EsDataApi.getContract(contractNo));
        // Hands the view model to the layout's data-binding expressions.
        binding.setViewModel(viewModel);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindView() {
        binding.esActivityPointPriceOrderToolbar.setSimpleBack(getString(R.string.es_trade_click_order_name));
        initContractView();
        initHandQty();
        initContinueOrder();
        initLongShortText();
        initRecycler();
        initCancelAllOrder();
        // Fills the cancel-all buttons with the current working-order totals.
        updateParOrderWidget();

        binding.esPointTradeMoneyInfoBar.setIsPointPriceOrderPage(true);
        binding.esPointOrderLast.setOnClickListener(view -> onClickLastPriceChange());
    }

    /**
     * Re-applies everything that depends on the contract after a switch: name, the T+1 or
     * open-continuously row, long/short figures, cancel counts and the ladder rows, then recenters
     * if centering is on.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void rebuildView() {
        if (viewModel.getContract() != null) {
            Contract contract = viewModel.getContract();
            binding.esPointPriceContract.esCommonContractTv.setText(contract.getContractName());
            initOpenContinue(contract);
            // Calling this again replaces the earlier click listeners and ticks the icon when the
            // row now reads "T+1".
            initContinueOrder();
        }
        initLongShortText();
        updateParOrderWidget();

        // mAdapter is null until initRecycler has run.
        if (mAdapter != null) {
            mAdapter.updateLastPrice();
            mAdapter.notifyDataSetChanged();
            scrollLastPrice();
        }
    }

    /**
     * With no contract it returns at once, so the name text, search and name-tap listeners and the
     * buy/sell colours below are not set.
     */
    private void initContractView() {
        if (viewModel.getContract() == null) {
            return;
        }
        Contract contract = viewModel.getContract();
        binding.esPointPriceContract.esCommonContractTv.setText(contract.getContractName());
        // The maximum text size and the search bar height come from EsCareEngine dimension
        // lookups, not from plain resources.
        binding.esPointPriceContract.esCommonContractTv.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
        binding.esPointPriceContract.esCommonSearchLl.getLayoutParams().height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x107);
        initOpenContinue(contract);
        binding.esPointPriceContract.esCommonIconSearch.setOnClickListener(view ->{
            EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
        });
        binding.esPointPriceContract.esCommonContractTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        binding.esPointPriceContract.esCommonContractTv.setPadding((int) getResources().getDimension(R.dimen.x20), 0, (int) getResources().getDimension(R.dimen.x20), 0);
        binding.esPointPriceContract.esCommonContractTv.setOnClickListener(view -> {
            // A tap on the name opens the favourites picker when at least one favourite exists;
            // otherwise it opens search with this page's source tag.
            if (EsFavoriteListData.getInstance().getFavoriteContractArrayList().size() > 0) {
                showFavoriteDialog();
            } else {
                EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
            }
        });
        // true selects the buy-side drawable and text colour, false the sell side, from
        // EsUpAndDownColorManager.
        EsSkinEngine.getInstance().setBackgroundDrawable(binding.esPointOrderCancelBuy, EsUpAndDownColorManager.getInstance().getTradePointBackgroundDrawableId(true));
        EsSkinEngine.getInstance().setBackgroundDrawable(binding.esPointOrderCancelSell, EsUpAndDownColorManager.getInstance().getTradePointBackgroundDrawableId(false));
        EsUpAndDownColorManager.getInstance().setQuoteTextColor(binding.esPointOrderLongPositionPrice, true);
        EsUpAndDownColorManager.getInstance().setQuoteTextColor(binding.esPointOrderShortPositionPrice,false);
    }

    /**
     * Copies viewModel.mSetQty into the quantity box whenever the property changes; together with
     * the text watcher in initHandQty, this keeps the box and the view model in step both ways.
     */
    private void initProperty() {
        viewModel.mSetQty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.esPointPriceHandAmount.setEditText(String.valueOf(viewModel.mSetQty.get()));
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initHandQty() {
        binding.esPointPriceHandAmount.setHintText(getString(R.string.es_strategy_input_qty));
        // Attaches an integer keyboard window of the given class to the quantity box and keeps the
        // returned window for the touch handler.
        mQtyKeyboard = binding.esPointPriceHandAmount.setKeyboard(this, EsIntegerKeyboardWindow.class);
        binding.esPointPriceHandAmount.setEditTouch((view, event) -> {
            int action = event.getAction();
            // The keyboard opens only on a touch-down and only when it is not already showing; it
            // gets the contract, its hedge flag and the '2' argument when a contract is set.
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                //数量点击
                if (!mQtyKeyboard.isShowing()) {
                    if (viewModel.getContract() != null) {
                        mQtyKeyboard.setContractTip(viewModel.getContract(), EsTradeUtil.getHedge(viewModel.getContract()), '2', "");
                    }
                    mQtyKeyboard.setShouldCover(true);
                    mQtyKeyboard.showWindow();
                }
            }
            // Returning false leaves the touch unconsumed, so the edit view still handles it too.
            return false;
        });

        binding.esPointPriceHandAmount.setEditTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box is ignored, so clearing it leaves mSetQty at its previous value.
                if (editable.length() == 0) {
                    return;
                }
                try {
                    // "12" sets mSetQty to 12; text that does not parse as a long is dropped and
                    // mSetQty keeps its old value.
                    long handQty = Long.parseLong(editable.toString());
                    viewModel.mSetQty.set(handQty);
                } catch (NumberFormatException ignored) {

                }
            }
        });
    }

    /**
     * The icon and its label both toggle the same tick; when the label reads "T+1" the icon starts
     * ticked, otherwise it keeps its current glyph.
     */
    private void initContinueOrder() {
        String iconUncheck = getString(R.string.es_icon_keyboard_uncheck);
        String iconCheck = getString(R.string.es_icon_keyboard_check);
        if ("T+1".equals(binding.esPointPricePickContinueText.getText().toString())) {
            binding.esPointPricePickIcon.setText(iconCheck);
        }

        binding.esPointPricePickIcon.setOnClickListener(view -> {
            clickPickIcon(iconCheck, iconUncheck);
        });
        binding.esPointPricePickContinueText.setOnClickListener(view -> {
            clickPickIcon(iconCheck, iconUncheck);
        });
    }

    /**
     * The state lives only in the icon's text: the check glyph becomes unchecked, and any other
     * text becomes checked.
     */
    private void clickPickIcon(String iconCheck, String iconUncheck) {
        if (binding.esPointPricePickIcon.getText().toString().equals(iconCheck)) {
            binding.esPointPricePickIcon.setText(iconUncheck);
        } else {
            binding.esPointPricePickIcon.setText(iconCheck);
        }
    }

    /**
     * Arbitrage contracts get the spread long/short figures; plain contracts and a null contract
     * get the normal ones.
     */
    private void initLongShortText() {
        if (viewModel.getContract() != null && viewModel.getContract().isArbitrageContract()) {
            viewModel.dealSpreadLongShortNumber();
        } else {
            viewModel.dealNormalLongShortNumber();
        }
    }

    private void initCancelAllOrder() {
        // Cancel-all passes isAll true and price 0, with 'B' or 'S' as the side.
        binding.esPointOrderCancelBuy.setOnClickListener(view -> {
            clickCancelOrder(this, true, 'B', 0);
        });

        binding.esPointOrderCancelSell.setOnClickListener(view -> {
            clickCancelOrder(this, true, 'S', 0);
        });
    }


    private void initRecycler() {
        // Opening the page always starts with last-price centering on.
        if (!EsTradePointData.getInstance().isLastPriceCentered()) {
            EsTradePointData.getInstance().changeLastPriceCentered();
        }
        mAdapter = new EsClickOrderAdapter(this);
        mAdapter.updateLastPrice();
        binding.esPointOrderCustomerRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.esPointOrderCustomerRecycler.setAdapter(mAdapter);
        // Extends the price list at either end when scrolling stops near that end, so the ladder
        // grows lazily.
        binding.esPointOrderCustomerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private boolean mIsUp;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Remembers the direction of the last scroll step; dy > 0 means the list moved
                // toward higher positions.
                mIsUp = dy > 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastCompleteVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int totalCount = layoutManager.getItemCount();
                    if (mAdapter == null || totalCount <= 0) {
                        return;
                    }
                    // With 200 rows the threshold is 190: a last fully visible position of 191
                    // after scrolling toward the end appends rows, and a first visible position
                    // below 10 after scrolling back prepends rows.
                    if (lastCompleteVisibleItem > (totalCount - 1 - 9) && mIsUp) {
                        mAdapter.addLastData();
                    } else if (!mIsUp && firstVisibleItem < 10) {
                        mAdapter.addHeaderData();
                    }
                }
            }
        });

        // Lets the pool keep up to 100 spare holders of view type 0, so fast ladder scrolling
        // reuses rows instead of inflating new ones.
        binding.esPointOrderCustomerRecycler.getRecycledViewPool().setMaxRecycledViews(TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY, 100);

        mAdapter.setItemClickListener((price, type) -> {
            // Without a logged-in account a tap opens login and neither places nor cancels
            // anything.
            if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                EsUIApi.startLoginActivity();
                return;
            }
            onListItemClick(this, price, type);
        });
        binding.esPointOrderCustomerRecycler.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The global layout callback fires on every layout but measures only while the value
            // is still 0; rows 0 to 14 fully visible give 14 - 0 - 2 = 12.
            if (mRecyclerHalfVisibleItemNum == 0) {
                LinearLayoutManager linearLayoutManager =  (LinearLayoutManager) binding.esPointOrderCustomerRecycler.getLayoutManager();
                mRecyclerHalfVisibleItemNum = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        - linearLayoutManager.findFirstVisibleItemPosition() -2;
            }
        });

        // Same manager as set above, kept for the scroll helpers.
        mRecyclerManager = (LinearLayoutManager) binding.esPointOrderCustomerRecycler.getLayoutManager();
        // The first scroll targets the last price; initNoDealContract then re-aims at the middle
        // of the ladder when there is no last price.
        scrollLastPrice();
        initNoDealContract();
    }

    // 当前合约没有成交并且有买卖一报价的时候，默认居中
    private void initNoDealContract() {
        if (EsTradePointData.getInstance().getLastPrice() == 0) {
            double bid1 = EsTradePointData.getInstance().getBuyPrice();
            double ask1 = EsTradePointData.getInstance().getSellPrice();
            if (ask1 != 0 || bid1 != 0) {
                // Same offset as scrollLastPrice but from the middle index: middle 100 and a half
                // count of 12 give 100 - 6 + 1 = 95 as the top row.
                mRecyclerManager.scrollToPositionWithOffset(mAdapter.getPriceMiddleIndex() - mRecyclerHalfVisibleItemNum / 2 + 1, 0);
            }
        }
    }

    /**
     * Foreign Hong Kong contracts show a "T+1" toggle, other foreign contracts hide the toggle,
     * and domestic contracts show the open-continuously label.
     */
    private void initOpenContinue(Contract contract) {
        if (contract.isForeignContract()) {
            if (contract.isHongKongContract()) {
                binding.esPointPricePickContinueText.setText("T+1");
                binding.esPointPricePickContinueText.setVisibility(View.VISIBLE);
                binding.esPointPricePickIcon.setVisibility(View.VISIBLE);
            } else {
                binding.esPointPricePickContinueText.setVisibility(View.GONE);
                binding.esPointPricePickIcon.setVisibility(View.GONE);
            }
        } else {
            binding.esPointPricePickContinueText.setText(getString(R.string.es_trade_click_order_open_continuously));
            binding.esPointPricePickContinueText.setVisibility(View.VISIBLE);
            binding.esPointPricePickIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the tapped column to an action: the cancel columns cancel that side at the row price,
     * the ask column sells and the bid column buys at it.
     */
    private void onListItemClick(Context context, double clickPrice, int columnType) {
        switch (columnType) {
            case TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY:
                clickCancelOrder(context, false, 'B', clickPrice);
                break;
            case TRADE_CLICK_COLUMN_TYPE_ASK_QTY:
                insetOrder(clickPrice, 'S');
                break;
            case TRADE_CLICK_COLUMN_TYPE_BID_QTY:
                insetOrder(clickPrice, 'B');
                break;
            case TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL:
                clickCancelOrder(context, false, 'S', clickPrice);
                break;
            default:
                break;
        }
    }

    private void clickCancelOrder(Context context, boolean isAll, char direction, double clickPrice) {

        // viewModel.canCancel decides whether there is anything to cancel; when it returns false,
        // no dialog or request follows.
        if (!viewModel.canCancel(isAll, direction, clickPrice)) {
            return;
        }

        int cancelFrequency = EsSettingApi.getTradeCancellationConfirmation();
        // A confirmation setting of 1 cancels at once; any other value asks first in a dialog.
        if (cancelFrequency == 1) {
            viewModel.cancelOrder(context, isAll, direction, clickPrice);
        } else {
            EsCancelOrderDialog dialog = new EsCancelOrderDialog(context);
            StringBuilder contentText = new StringBuilder();
            ArrayList<OrderData> orderDataList = EsTradePointData.getInstance().getParOrderData(clickPrice, direction);
            // Cancel-all, or more than one working order at this price, gets the short all-orders
            // text; a single order gets a detailed description.
            if (isAll || (orderDataList != null && orderDataList.size() > 1)) {
                // 撤销买卖单
                if (direction == 'S') {
                    contentText.append(getString(R.string.es_trade_click_order_cancel_all_sell_order));
                } else {
                    contentText.append(getString(R.string.es_trade_click_order_cancel_all_buy_order));
                }

            } else {
                // 撤销单笔委托单
                boolean isOpen;
                if (orderDataList != null) {
                    // The first order's offset decides the label; 'O' counts as open, and a null
                    // list is treated as open.
                    isOpen = orderDataList.get(0).getOffset() == 'O';
                } else {
                    isOpen = true;
                }
                String orderTypeText;
                String undealQtyText;
                if (direction == 'S') {
                    // The quantity text comes from the working-order data for this price and side.
                    undealQtyText = EsTradePointData.getInstance().getParOrderQty(clickPrice, 'S');
                    if (isOpen) {
                        orderTypeText = getString(R.string.es_trade_view_trade_threekey_sell_cover);
                    } else {
                        orderTypeText = getString(R.string.es_position_stop_loss_sell_cover);
                    }
                } else {
                    undealQtyText = EsTradePointData.getInstance().getParOrderQty(clickPrice, 'B');
                    if (isOpen) {
                        orderTypeText = getString(R.string.es_trade_view_trade_threekey_buyopen);
                    } else {
                        orderTypeText = getString(R.string.es_trade_view_trade_threekey_buy_cover);
                    }
                }
                // clickPrice goes through StringBuilder.append(double), so a price of 3500 shows
                // as 3500.0.
                contentText.append(getString(R.string.es_trade_confirm_dialog_contract_title))
                        .append(viewModel.getContract().getContractName())
                        .append("\n")
                        .append(getString(R.string.es_trade_confirm_dialog_order_type_title))
                        .append(orderTypeText)
                        .append("\n")
                        .append(getString(R.string.es_trade_confirm_dialog_order_price))
                        .append(clickPrice)
                        .append("\n")
                        .append(getString(R.string.es_trade_confirm_dialog_order_hand_qty))
                        .append(undealQtyText)
                        .append(getString(R.string.es_position_stop_loss_lots));
            }

            dialog.addContent(contentText.toString());
            dialog.setConfirm(getString(R.string.es_pickerview_submit))
                    .setTitle(getString(R.string.es_setting_trade_cancellation_confirmation))
                    .setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm sends the same cancel request as the no-confirmation path,
                            // while onCancel closes the dialog explicitly.
                            viewModel.cancelOrder(context, isAll, direction, clickPrice);
                            EsLog.i("[EsCancelOrderDialog clickCancelOrder onConfirm !]", "isAll: " + isAll + " direct: " + direction + " price: " + clickPrice);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                            EsLog.i("[EsCancelOrderDialog clickCancelOrder onCancel !]", "");
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Sends a limit order at the tapped row price after the quantity check; the quantity is passed
     * as the raw text of the box.
     */
    private void insetOrder(double clickPrice, char direction) {
        if (!isQtyLegal()) {
            return;
        }
        String iconCheck = getString(R.string.es_icon_keyboard_check);
        // A ticked icon means offset 'O' (open), any other glyph means 'C' (close).
        boolean isOpen = binding.esPointPricePickIcon.getText().equals(iconCheck);
        char offset = isOpen ? 'O' : 'C';

        // The price is formatted with the contract's commodity, so this step needs a non-null
        // contract.
        String price = EsDataApi.formatPrice(viewModel.getContract().getCommodity(), clickPrice);

        boolean openContinue = false;
        // openContinue is true only when the row reads "T+1" and the icon is ticked; for the
        // open-continuously label it stays false.
        if ("T+1".equals(binding.esPointPricePickContinueText.getText().toString())) {
            String iconStatus = binding.esPointPricePickIcon.getText().toString();
            if (getString(R.string.es_icon_keyboard_check).equals(iconStatus)) {
                openContinue = true;
            }
        }
        viewModel.insertOrder(this, offset, direction, binding.esPointPriceHandAmount.getEditText(),
                price, openContinue);
    }

    private void onClickLastPriceChange() {
        // Toggles centering. When it is switched on, the row count is measured again from the
        // current layout before the scroll.
        EsTradePointData.getInstance().changeLastPriceCentered();
        if(EsTradePointData.getInstance().isLastPriceCentered()) {
            // Same measure as the layout listener: fully visible rows minus 2.
            mRecyclerHalfVisibleItemNum = mRecyclerManager.findLastCompletelyVisibleItemPosition()
                    - mRecyclerManager.findFirstVisibleItemPosition() - 2;
        }
        // The title changes first; scrollLastPrice moves only when centering is now on, so
        // switching it off leaves the list where it is.
        setLastPriceCenteredTitle();
        scrollLastPrice();
    }

    private void setLastPriceCenteredTitle() {
        // The last-price label shows while centering is on, and the manual-centre label while it
        // is off.
        if (EsTradePointData.getInstance().isLastPriceCentered()) {
            binding.esPointOrderLast.setText(R.string.es_trade_tab_lastPrice);
        } else {
            binding.esPointOrderLast.setText(R.string.es_trade_click_order_center_manul);
        }
    }

    private void showFavoriteDialog() {
        mTradeSelectDialog = new EsTradeSelectFavoriteDialog(this);
        // getRealContract is tried first and getContract is the fallback; when both return null
        // the pick is ignored.
        mTradeSelectDialog.setOnListener(contractNo -> {
            Contract contract = EsDataApi.getRealContract(contractNo);
            if (contract == null) {
                contract = EsDataApi.getContract(contractNo);
                if (contract != null) {
                    resetContractAndView(contract);
                }
            } else {
                resetContractAndView(contract);
            }
        });
        mTradeSelectDialog.show();
    }

    /**
     * Shared path for a favourite pick: it sets the contract, refreshes the floating profit text,
     * turns centering back on and rebuilds the page.
     */
    private void resetContractAndView(Contract contract) {
        viewModel.setContract(contract);
        binding.esPointTradeMoneyInfoBar.refreshFloatProfitStr();
        if (!EsTradePointData.getInstance().isLastPriceCentered()) {
            EsTradePointData.getInstance().changeLastPriceCentered();
        }
        setLastPriceCenteredTitle();
        rebuildView();
    }

    private void scrollLastPrice() {
        if (mAdapter == null) {
            return;
        }
        if (EsTradePointData.getInstance().isLastPriceCentered()) {
            // stopScroll ends any fling first, so it cannot carry the list away from the jump.
            binding.esPointOrderCustomerRecycler.stopScroll();
            // Puts the last price near the middle: last-price index 150 and a half count of 12
            // give 150 - 6 + 1 = 145 as the top row.
            int index = mAdapter.getLastPriceIndex() - mRecyclerHalfVisibleItemNum / 2 + 1;
            mRecyclerManager.scrollToPositionWithOffset(index, 0);
        }
    }

    private void updateParOrderWidget() {
        int countBuy = 0;
        // Adds up getOrderQty over all working buy orders; orders of 3 and 2 lots make the buy
        // button read 5.
        for (final OrderData data : EsTradePointData.getInstance().getAllParOrderData('B')) {
            countBuy += data.getOrderQty().intValue();
        }

        int countSell = 0;
        for (final OrderData data : EsTradePointData.getInstance().getAllParOrderData('S')) {
            countSell += data.getOrderQty().intValue();
        }

        binding.esPointOrderCancelBuy.setText(getString(R.string.es_trade_click_order_cancel_buy_order, countBuy));
        binding.esPointOrderCancelSell.setText(getString(R.string.es_trade_click_order_cancel_sell_order, countSell));
    }

    private boolean isQtyLegal() {
        String s = binding.esPointPriceHandAmount.getEditText();
        // An empty box, 0 or text that does not parse as an int shows the same prompt and returns
        // false; "5" passes.
        if (TextUtils.isEmpty(s)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_option_strategy_input_hand));
            return false;
        }
        try {
            int count = Integer.parseInt(s);
            if (count == 0) {
                ToastHelper.showOnBlueBg(getString(R.string.es_option_strategy_input_hand));
                return false;
            }
        } catch (NumberFormatException ignored) {
            ToastHelper.showOnBlueBg(getString(R.string.es_option_strategy_input_hand));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus stays registered while the page is paused, so events still reach it then; the
        // EsTradePointData callback instead stops in onPause.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice, and onResume runs many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EsTradePointData.getInstance().registerCallback();
        // Each return to the page turns last-price centering back on and updates the button title.
        if (!EsTradePointData.getInstance().isLastPriceCentered()) {
            EsTradePointData.getInstance().changeLastPriceCentered();
            setLastPriceCenteredTitle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EsTradePointData.getInstance().unRegisterCallback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void Event(EsEventMessage message) {
        String s = "";
        // A sender 4, action 1001 message only rebuilds the view; a sender 6, action 10 message
        // switches the contract when its data equals this page's search tag.
        if (message.getSender() == 4) {
            if (message.getAction() == 1001) {
                rebuildView();
            }
        }
        else if (message.getSender() == 6) {
            try {
                if (message.getAction() == 10) {
                    if (KEY_SEARCH_SOURCE.equals(message.getData())) {
                        s = message.getContent();
                        // The message content is taken as the contract number. A null lookup
                        // result is ignored.
                        Contract contract = EsDataApi.getQuoteContract(s);
                        if (contract == null) {
                            return;
                        }

                        if (contract != null){
                            // Requests F10 data for the new contract's commodity before the page
                            // switches to it.
                            EsDataApi.queryF10ByCommodity(contract.getCommodity().getCommodityNo());
                        }

                        viewModel.setContract(contract);
                        binding.esPointTradeMoneyInfoBar.refreshFloatProfitStr();
                        // The searched contract is also added to favourites, with false as the
                        // second argument.
                        EsFavoriteListData.getInstance().addFavoriteContract(contract, false);

                        // EsTradePointData gets the contract too, so the adapter's prices and
                        // orders follow the switch.
                        EsTradePointData.getInstance().setContract(contract);
                        rebuildView();  //切换合约重置界面
                    }
                }
            } catch (ClassCastException ignore) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        // Only action 32 refreshes the ladder: it updates the last price, redraws all rows and
        // recenters when centering is on.
        if (quoteEvent.getAction() == 32) {
            if (mAdapter != null) {
                mAdapter.updateLastPrice();
                mAdapter.notifyDataSetChanged();
                scrollLastPrice();
            }
        }
    }

}
