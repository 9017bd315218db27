/*
 * Runs the screen that creates a conditional order, or edits one when the intent carries
 * "modifyCondition" and an OrderData. The order fires on a price or time condition, with an
 * optional second condition, and carries a direction, offset, quantity, order price, valid type
 * and an optional stop loss. initData reads the intent into the view model and then builds the
 * views in a fixed order. EventBus quote events refresh the quote block, and the first one for the
 * selected contract also fills default trigger and order prices. A tap on the add button takes the
 * order through view checks, trade-state and contract checks, strict errors, warnings, then the
 * confirm dialog or direct insert. mContract, mDefaultValueSet, mOrderPriceTypeUI and the view
 * model's fields are shared state that most methods read and write.
 */
package com.zenbenia.ui.trade.order.condition;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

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
import com.zenbenia.ui.databinding.EsActivityConditionalAddBinding;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsTradeExceedPriceParamsActivity;
import com.zenbenia.ui.setting.trade.EsTradeStopLossParamsActivity;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.activity.EsRiskActivity;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.EsCalculateUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.EsWebDialog;
import com.zenbenia.ui.widget.dialog.picker.time.EsTimePicker;
import com.zenbenia.ui.widget.dialog.picker.time.EsTimePickerDialog;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsConditionConfirmDialog;
import com.zenbenia.ui.widget.dialog.trade.EsStopLossParamsSettingDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteRVAdapter;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Route path lets other screens open this activity by path. The generic arguments tie it to
 * the layout binding and to EsAddConditionViewModel, which holds the order state that the handlers
 * below change.
 */
@SuppressWarnings("unused")
@Route(path = "/strategy/strategyActivity")
public class EsAddConditionActivity extends EsBaseModelActivity<EsActivityConditionalAddBinding,
        EsAddConditionViewModel> {

    /**
     * Also passed to the search activity as the caller tag, so the chosen contract can come back
     * through event().
     */
    private final String TAG = EsAddConditionActivity.class.getSimpleName();
    private TextView mPriceTitleText;
    private EsIconTextView mPriceTitleIcon;
    private TextView mTimeTitleText;
    private EsIconTextView mTimeTitleIcon;
    /**
     * Trade contract the order is built for. It stays null until initContract, setChangeData or a
     * selection sets it, and most handlers return early while it is null.
     */
    private Contract mContract;
    /**
     * While false, the next updateQuote overwrites the trigger and order price fields with market
     * prices. quoteEvent sets it after the first refresh and initChangeOrder sets it for edits.
     * Each contract switch clears it so the new contract gets fresh defaults.
     */
    private boolean mDefaultValueSet = false;
    protected EsIntegerKeyboardWindow mQtyKeyboard;
    /**
     * True while a price keyboard popup is open. addConditionOrderClick ignores taps until the
     * keyboard's dismiss listener clears it.
     */
    private boolean mPriceKeyBoardShow;
    /**
     * Special price id from the order price keyboard. -1 means none has been chosen, and in that
     * case showPriceKeyboard does not preselect one.
     */
    private int mOrderPriceTypeUI = -1;
    /**
     * Created on the first error and reused afterwards; showErrorText only retitles and refills
     * it.
     */
    private EsOneButtonTipDialog mErrorDialog;
    private EsStopLossParamsSettingDialog mStopLossDialog;
    /**
     * Built lazily on the first favorite pick. Its listeners are set again on every show.
     */
    private EsTradeSelectFavoriteDialog mEsTradeSelectFavoriteDialog;
    /**
     * True when the chosen UI price type is 6, 16, 17 or 18. checkKeyboardStatus then remaps the
     * type and sets a tick-based price offset.
     */
    private boolean mIsOrderPriceExceed;
    /**
     * Starts true. initContract clears it when the screen was opened from the kline or trade login
     * source. initViewObservable reads it to decide whether the contract search controls work or
     * are hidden.
     */
    private boolean mCanChangeContract = true;

    /**
     * Layout resource this screen's binding is built from.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_activity_conditional_add;
    }

    /**
     * Registers for EventBus so quoteEvent and event receive quote updates and contract
     * selections. The isRegistered guard avoids a second registration.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Bit 0x02 of the stored disclaimer flag records that this risk disclosure was confirmed.
        // The dialog is shown until that bit is set.
        if ((EsSPHelper.getDisclaimerShowFlag() & 0x02) == 0) {
            // System colour style 1 loads the white page. Every other style loads the black page.
            final String url = EsSettingApi.getSystemSelectColorStyle() == 1 ?
                    "file:///android_asset/html/risk_disclosure_white.html" :
                    "file:///android_asset/html/risk_disclosure_black.html";
            final EsWebDialog dialog = new EsWebDialog(this,
                    getString(R.string.es_login_activity_risk_disclosure), url);
            dialog.setListener(new EsWebDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    // OR-ing the bit keeps the other flag bits as they are, so it sets only this
                    // screen's marker.
                    EsSPHelper.setDisclaimerShowFlag(EsSPHelper.getDisclaimerShowFlag() | 0x02);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    // Declining the disclosure closes the screen. Through the finish override,
                    // that also drops the quote subscriptions.
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.showWithDelay();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the tip text on return, because its links open the stop loss and exceed price
        // settings screens, and those can change the values shown.
        super.onResume();
        setTips();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so a destroyed activity no longer gets EventBus
        // callbacks.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initParam() {
        super.initParam();

        // Without a logged-in user there is no account to order for, so the login screen is opened
        // and this one closes.
        if (!EsTradeOrderInsertUtil.checkUserLogin()) {
            EsUIApi.startLoginActivity();
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit path runs through here: the back icon, a declined disclosure, no login, and a
        // successful insert. Each one therefore drops the quote subscriptions made by
        // viewModel.subContract.
        EsDataApi.unSubAllQuote();
        super.finish();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();

        // Edit mode and the source order must be in the view model before the init calls below,
        // because initContract, initSlideButton and initChangeOrder all branch on them.
        viewModel.mIsChangeOrder = intent.getBooleanExtra("modifyCondition", false);
        viewModel.mChangeOrderData = (OrderData) intent.getSerializableExtra("orderData");

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // The trade log entry with code 1400 is written only when adding a new order while an
        // account is logged in. Edits are not logged here.
        if (account != null && !viewModel.mIsChangeOrder) {
            EsTradeLogUtil.writeTradeLog(account.getCompanyNo(), account.getUserNo(),
                    1400, "\u70b9\u51fb\u3010\u6dfb\u52a0\u6761\u4ef6\u5355\u3011");
        }

        // Order matters. initContract sets mContract before initViewValue, whose time default
        // calls updateUI. initChangeOrder runs last so an edited order's values overwrite the
        // defaults set before it.
        initToolbar();
        initTitle();
        initContract();
        initSlideButton();
        initViewValue();
        initKeyboard();
        initChangeOrder();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Keeps the two condition tabs in step with mIsPriceCondition. The active tab is full
        // opacity with its marker icon, and the other tab is at half opacity. Stop loss visibility
        // and the valid type are rechecked, because both depend on whether a time condition with
        // open trigger is active.
        viewModel.mIsPriceCondition.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (viewModel.mIsPriceCondition.get()) {
                            mPriceTitleText.setAlpha(1);
                            mTimeTitleText.setAlpha(0.5f);
                            mPriceTitleIcon.setVisibility(View.VISIBLE);
                            mTimeTitleIcon.setVisibility(View.INVISIBLE);
                        } else {
                            mPriceTitleText.setAlpha(0.5f);
                            mTimeTitleText.setAlpha(1);
                            mPriceTitleIcon.setVisibility(View.INVISIBLE);
                            mTimeTitleIcon.setVisibility(View.VISIBLE);
                        }
                        setStopLossVisibility();
                        setValidType(false);
                    }
                });
        // Making the contract header focusable lets a tap on it pull focus away from the input
        // fields.
        binding.esActivityAddConditionContract.getRoot().setFocusable(true);
        binding.esActivityAddConditionContract.getRoot().setFocusableInTouchMode(true);
        binding.esActivityAddConditionContract.getRoot().setOnClickListener(view ->
                binding.esActivityAddConditionContract.getRoot().requestFocus());

        // When the contract is fixed by the caller, the search icon and the view next to it are
        // removed, so the contract cannot be changed.
        if (mCanChangeContract) {
            binding.esActivityAddConditionContract.esCommonIconSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EsUIApi.startSearchActivity(TAG);
                    binding.esActivityAddConditionContract.getRoot().requestFocus();
                }
            });
            binding.esActivityAddConditionContract.esCommonContractTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Contract> arrayList = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
                    binding.esActivityAddConditionContract.getRoot().requestFocus();
                    // With saved favorites, the user picks from the favorite dialog. With none,
                    // the search screen opens instead.
                    if (arrayList.size() > 0) {
                        showFavoriteDialog();
                    } else {
                        EsUIApi.startSearchActivity(TAG);
                    }
                }
            });
        } else {
            binding.esActivityAddConditionContract.esCommonIconSearch.setVisibility(View.GONE);
            binding.esActivityAddConditionContract.esCommonView.setVisibility(View.GONE);
        }

        // Tapping the stop loss row opens the stop loss dialog. setStopLossVisibility controls
        // whether the row is shown.
        binding.esConditionAddStopLossLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStopLossSettingDialog();
            }
        });
    }

    private void initToolbar() {
        // The back icon goes through finish, so quote subscriptions are dropped as well.
        EsIconTextView leftIcon = findViewById(R.id.toolbar_left_first);
        leftIcon.setText(R.string.es_icon_toolbar_back);
        leftIcon.setOnClickListener(v -> finish());
    }

    private void initTitle() {
        View titleLeft = findViewById(R.id.es_title_left);
        View titleRight = findViewById(R.id.es_title_right);
        // If the title views are absent, no tab wiring or styling takes place.
        if (titleLeft == null || titleRight == null) {
            return;
        }

        // Left tab selects the price condition and right tab the time condition. Setting the flag
        // also fires the callback registered in initViewObservable.
        titleLeft.setOnClickListener(view -> {
            viewModel.mIsPriceCondition.set(true);
            binding.esConditionAddPriceLl.setVisibility(View.VISIBLE);
            binding.esConditionAddTimeLl.setVisibility(View.GONE);
        });
        titleRight.setOnClickListener(view -> {
            viewModel.mIsPriceCondition.set(false);
            binding.esConditionAddPriceLl.setVisibility(View.GONE);
            binding.esConditionAddTimeLl.setVisibility(View.VISIBLE);
        });

        mPriceTitleText = titleLeft.findViewById(R.id.es_title_text);
        mPriceTitleIcon = titleLeft.findViewById(R.id.es_title_icon_arc);
        mTimeTitleText = titleRight.findViewById(R.id.es_title_text);
        mTimeTitleIcon = titleRight.findViewById(R.id.es_title_icon_arc);
        mPriceTitleText.setText(R.string.es_strategy_condition_type_price);
        mTimeTitleText.setText(R.string.es_strategy_condition_type_time);
        // Starts on the price tab, matching the price panel the layout shows by default.
        mPriceTitleText.setAlpha(1);
        mTimeTitleText.setAlpha(0.5f);
        EsSkinEngine.getInstance().setTextColor(mPriceTitleText, R.color.es_theme_color_text_main_white);
        EsSkinEngine.getInstance().setTextColor(mPriceTitleIcon, R.color.es_theme_color_text_main_white);
        EsSkinEngine.getInstance().setTextColor(mTimeTitleText, R.color.es_theme_color_text_main_white);
        EsSkinEngine.getInstance().setTextColor(mTimeTitleIcon, R.color.es_theme_color_text_main_white);
        mPriceTitleIcon.setVisibility(View.VISIBLE);
        mTimeTitleIcon.setVisibility(View.INVISIBLE);
    }

    private void initContract() {
        // In edit mode the contract comes from the order, in setChangeData.
        if (viewModel.mIsChangeOrder) {
            return;
        }
        String contractNo = "";
        Intent intent = getIntent();
        // A "klineActivity" or "EsTradeLoginActivity" source fixes the contract to the
        // "contractNo" extra. Any other source leaves contractNo empty, and the pick is up to
        // viewModel.initContract.
        boolean inKline = "klineActivity".equals(intent.getStringExtra("source"));
        boolean inLogin = "EsTradeLoginActivity".equals(intent.getStringExtra("source"));
        mCanChangeContract = !(inKline || inLogin);
        if (!mCanChangeContract) {
            contractNo = intent.getStringExtra("contractNo");

            // A fixed-contract screen has no search, so a toolbar icon is shown that opens the
            // conditional order list.
            EsIconTextView rightIcon = findViewById(R.id.toolbar_right_first);
            rightIcon.setText(R.string.es_icon_add_condition_list);
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setOnClickListener(view -> EsUIApi.startConditionalOrderActivity());
        }
        Contract contract = viewModel.initContract(contractNo);
        if (contract != null) {
            // The view model's contract is looked up again by its number as a trade contract,
            // which is what ordering uses.
            mContract = EsDataApi.getTradeContract(contract.getContractNo());
        }
        setContract();
    }

    private void setContract() {
        // Nothing can be shown or subscribed without a contract.
        if (mContract == null) {
            return;
        }

        // qryDepositParam also reassigns mContract to the same contract.
        qryDepositParam(mContract);

        // Edit mode shows the name in its read-only field. Add mode shows it in the search bar.
        if (viewModel.mIsChangeOrder) {
            binding.esActivityAddConditionContractModify.setText(mContract.getContractName());
        } else {
            binding.esActivityAddConditionContract.esCommonContractTv.setText(mContract.getContractName());
        }

        // The view model gets the contract before updateUI, which reads view model state. The
        // subscription comes before updateQuote so the first values can be painted.
        viewModel.setContract(mContract);
        updateUI();
        viewModel.subContract();
        updateQuote();
    }

    private void initSlideButton() {
        // An edited order whose valid type is '4' maps to 1, the current-day option at index 0.
        // Any other value maps to 2, the long-term option.
        if (viewModel.mChangeOrderData != null) {
            char validType = viewModel.mChangeOrderData.getValidType();
            viewModel.setValidType(validType == '4' ? 1 : 2);
        } else {
            // New orders start from the stored default valid type.
            int validType = EsSPHelper.getConditionalOrderDefaultValidType();
            viewModel.setValidType(validType);
        }

        ArrayList<EsClickWidgetBean> list = new ArrayList<>();
        list.add(new EsClickWidgetBean(getString(R.string.es_setting_trade_draw_line_current_day), true));
        list.add(new EsClickWidgetBean(getString(R.string.es_setting_trade_draw_line_long_term), true));
        // mValidType is 1-based while the slide button index is 0-based. For example, valid type 2
        // selects index 1, and clicking index 1 stores 2 again.
        int validType = viewModel.mValidType - 1;
        binding.esConditionAddValid.setData(list, validType, new EsClickSlideButton.OnClickBtn() {
            @Override
            public void clickBtn(int index) {
                viewModel.setValidType(index + 1);
            }

            @Override
            public void slideForbid() {
                ToastHelper.showOnBlueBg(getString(R.string.es_trade_open_trigger_only_today_valid));
            }
        });
    }

    private void initViewValue() {
        int[] currentTime = CalendarUtil.getCurrentTime();
        // The time condition starts at the current time, so the time panel always has a value.
        setTimeConditionText(currentTime[0], currentTime[1], currentTime[2]);

        // The stored agreement state is 1 for checked and 2 for unchecked. The click handler
        // treats the icon's current text as the state and toggles both the icon and the stored
        // value.
        int checked = EsSPHelper.getConditionalOrderAgreementChecked();
        String text = getString(checked == 1 ?
                R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
        binding.esConditionAgreementIcon.setText(text);
        binding.esConditionAgreementIcon.setOnClickListener(view -> {
            if (getString(R.string.es_icon_keyboard_check).equals(binding.esConditionAgreementIcon.getText().toString())) {
                binding.esConditionAgreementIcon.setText(getString(R.string.es_icon_keyboard_uncheck));
                EsSPHelper.setConditionalOrderAgreementChecked(2);
            } else {
                binding.esConditionAgreementIcon.setText(getString(R.string.es_icon_keyboard_check));
                EsSPHelper.setConditionalOrderAgreementChecked(1);
            }
        });

        // These defaults match the view model's starting values: buy spread price, ">=" first
        // comparison, no second condition, buy direction, open offset and no stop loss.
        binding.esConditionPriceSpread.setTextView(getString(R.string.es_quote_price_buy));
        binding.esConditionAddTimePriceTitleSpread.setTextView(getString(R.string.es_quote_price_buy));

        binding.esConditionPriceCompare.setTextView(">=");
        binding.esConditionPriceCompareAdd.setTextView(getString(R.string.es_strategy_input_bonus));
        binding.esConditionTimeCompareAdd.setTextView(getString(R.string.es_strategy_input_bonus));

        binding.esConditionOrderDirect.setTextView(getString(R.string.es_trade_methods_direct_buy));
        binding.esConditionOrderDirect.setBackground(EsUpAndDownColorManager.getInstance()
                .getConditionBackgroundDrawableId(true));
        binding.esConditionOrderDirect.setTextColor(R.color.es_theme_color_text_main_white);
        binding.esConditionOrderDirect.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);

        binding.esConditionOrderOffset.setTextView(getString(R.string.es_baseapi_trademethods_offset_open));

        binding.esConditionOrderQtyTv.setHintText(getString(R.string.es_strategy_input_qty));

        binding.esConditionAddStopLossTv.setText(getString(R.string.es_no_setting));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initKeyboard() {
        // The quantity keyboard is attached to the quantity field. A delete default number of 0 is
        // what the keyboard uses when input is deleted.
        mQtyKeyboard = (EsIntegerKeyboardWindow) binding.esConditionOrderQtyTv.
                setKeyboard(this, EsIntegerKeyboardWindow.class);
        mQtyKeyboard.setDeleteDefaultNumber(0);
        mQtyKeyboard.setOnDismissListener(() -> {
        });

        // On touch down, the keyboard gets the context it needs for its tip. That includes the
        // contract, the hedge, the order direction ('B' when mOrderDirect is 1, otherwise 'S'),
        // the offset ('O' only when mOrderOffset is 1, so cover and reverse both pass 'C') and the
        // current order price text.
        binding.esConditionOrderQtyTv.setEditTouch((view, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                String price = binding.esConditionOrderPriceTv.getText().toString();
                mQtyKeyboard.setContractTip(viewModel.mContract,
                        EsTradeUtil.getHedge(mContract),
                        '2',
                        viewModel.mOrderOffset == 1 ? 'O' : 'C',
                        viewModel.mOrderDirect == 1 ? 'B' : 'S',
                        price,
                        true);
                mQtyKeyboard.showWindow();
            }
            // Returning false leaves the touch unconsumed so the field still handles it.
            return false;
        });

        // The three trigger fields open the simple ('N') keyboard. The order price field opens the
        // full ('P') keyboard, which offers special price types.
        binding.esConditionPriceTv.setOnTouchListener((view, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                showPriceKeyboard(true, binding.esConditionPriceTv);
            }
            return false;
        });

        binding.esConditionPriceTvAdd.setOnTouchListener((view, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                showPriceKeyboard(true, binding.esConditionPriceTvAdd);
            }
            return false;
        });

        binding.esConditionTimeTvAdd.setOnTouchListener((view, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                showPriceKeyboard(true, binding.esConditionTimeTvAdd);
            }
            return false;
        });

        binding.esConditionOrderPriceTv.setOnTouchListener((view, event) -> {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                showPriceKeyboard(false, binding.esConditionOrderPriceTv);
            }
            return false;
        });
    }

    /**
     * updateUI runs after setTimeConditionText as well, so it must tolerate being called before a
     * contract exists.
     */
    private void updateUI() {
        if (mContract == null) {
            EsLog.w(TAG, "updateUI contract is null!");
            return;
        }

        // Default quantity: commodity default lots, or the closable position when covering
        if (TextUtils.isEmpty(binding.esConditionOrderQtyTv.getEditText())) {
            // Only an empty quantity field is filled. Opening uses the commodity's default lots.
            // Covering or reversing uses the valid position on the side opposite the order
            // direction, but only when the lots-on-position setting is 1; otherwise it also uses
            // default lots. Example: buying to cover a 3-lot short gives 3, and with no position
            // max(0, 1) gives 1.
            long qty = viewModel.mOrderOffset == 1 ?
                    EsSettingApi.getCommodityNumByNo(mContract.getCommodity().getCommodityNo()) :
                    (EsSettingApi.getTradeLotsWhenCLickPosition() == 1) ?
                            Math.max(EsTradeUtil.getValidPosition(mContract, viewModel.mOrderDirect == 1 ? 'S' : 'B',
                                    EsTradeUtil.getHedge(mContract)), 1) :
                            EsSettingApi.getCommodityNumByNo(mContract.getCommodity().getCommodityNo());
            binding.esConditionOrderQtyTv.setEditText(String.valueOf(qty));
        }

        // The offset selector is hidden for foreign contracts.
        if (!mContract.isForeignContract()) {
            binding.esConditionOrderOffset.setVisibility(View.VISIBLE);
        } else {
            binding.esConditionOrderOffset.setVisibility(View.GONE);
        }

        // A second time comparison of 1 means none, so its price field is hidden but keeps its
        // layout space.
        if (viewModel.mTimeCompare2 == 1) {
            binding.esConditionTimeTvAdd.setVisibility(View.INVISIBLE);
        } else {
            binding.esConditionTimeTvAdd.setVisibility(View.VISIBLE);
        }

        // Arbitrage contracts show the spread variants: a selectable buy or sell reference price
        // and a bid/ask quote block. Other contracts show the last-price variants.
        if (mContract.isArbitrageContract()) {
            binding.esConditionPrice.setVisibility(View.GONE);
            binding.esConditionPriceSpread.setVisibility(View.VISIBLE);

            binding.esConditionAddTimePriceTitle.setVisibility(View.GONE);
            binding.esConditionAddTimePriceTitleSpread.setVisibility(View.VISIBLE);

            binding.esConditionQuoteRl.setVisibility(View.GONE);
            binding.esConditionQuoteRlSpread.setVisibility(View.VISIBLE);
        } else {
            binding.esConditionPrice.setVisibility(View.VISIBLE);
            binding.esConditionPriceSpread.setVisibility(View.GONE);

            // With open trigger, the time panel's price title stays hidden.
            binding.esConditionAddTimePriceTitle.setVisibility(
                    viewModel.mOpenTrigger ? View.GONE : View.VISIBLE);
            binding.esConditionAddTimePriceTitleSpread.setVisibility(View.GONE);

            binding.esConditionQuoteRl.setVisibility(View.VISIBLE);
            binding.esConditionQuoteRlSpread.setVisibility(View.GONE);
        }

        setTips();
        // Open trigger clears any stop loss setting, matching setStopLossVisibility, which hides
        // the row in that mode.
        if (viewModel.mOpenTrigger) {
            resetPolicy();
        }
    }

    private void initChangeOrder() {
        if (viewModel.mIsChangeOrder) {
            // Set before the data is loaded so later quote refreshes do not overwrite the prices
            // taken from the order. setChangeUI runs first because setChangeData's click handlers
            // update the views it prepares.
            mDefaultValueSet = true;
            setChangeUI();
            setChangeData();
        }
    }

    private void setTips() {
        // The tip values are per commodity, so nothing is built without a contract.
        if (mContract == null) {
            return;
        }
        // digit1 and digit2 are the two price tip strings from the settings helper, digit3 is the
        // exceed text and digit4 is the commodity point count. All four are formatted into the
        // message resource in that order.
        String digit1 = EsSettingHelper.getTipPriceStr(this, mContract, true);
        String digit2 = EsSettingHelper.getTipPriceStr(this, mContract, false);
        String digit3 = EsSettingHelper.getTipExceedStr(this);
        String digit4 = String.valueOf(EsSettingApi.getCommodityPoint(mContract.getCommodity().getCommodityNo()));
        String condition_tips = getString(R.string.es_conditional_order_message, digit1, digit2, digit3, digit4);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan foregroundColorSpan5 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_quote_blue));
        ForegroundColorSpan foregroundColorSpan6 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_quote_blue));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(condition_tips);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(EsAddConditionActivity.this, EsTradeStopLossParamsActivity.class);
                startActivity(intent);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(EsAddConditionActivity.this, EsTradeExceedPriceParamsActivity.class);
                startActivity(intent);
            }
        };

        // Highlight the four parameter values in order of appearance
        builder.setSpan(foregroundColorSpan1, condition_tips.indexOf(digit1),
                condition_tips.indexOf(digit1) + digit1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each search starts after the end of the previous match, so repeated values mark the
        // right occurrence. Example: if digit1 and digit2 are both "5", the second span starts at
        // the second "5" rather than the first.
        builder.setSpan(foregroundColorSpan2, condition_tips.indexOf(digit2, condition_tips.indexOf(digit1) + digit1.length()),
                condition_tips.indexOf(digit2, condition_tips.indexOf(digit1) + digit1.length()) + digit2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan3, condition_tips.indexOf(digit3, condition_tips.indexOf(digit2, condition_tips.indexOf(digit1) + digit1.length()) + digit2.length()),
                condition_tips.indexOf(digit3, condition_tips.indexOf(digit2, condition_tips.indexOf(digit1)
                        + digit1.length()) + digit2.length()) + digit3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan4, condition_tips.indexOf(digit4, condition_tips.indexOf(digit3, condition_tips.indexOf(digit2, condition_tips.indexOf(digit1) + digit1.length()) + digit2.length()) + digit3.length()),
                condition_tips.indexOf(digit4, condition_tips.indexOf(digit3, condition_tips.indexOf(digit2, condition_tips.indexOf(digit1)
                        + digit1.length()) + digit2.length()) + digit3.length()) + digit4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The last "modify" link opens the exceed price settings, the one before it the stop loss settings
        boolean english = EsSettingApi.getSystemSettingLanguage() == 3;
        // Language setting 3 searches for the 8-letter English word. Other languages search for
        // the 2-character word, and len1 and len2 follow the same choice.
        int start1 = condition_tips.lastIndexOf("\u4fee\u6539");
        if (english) {
            start1 = condition_tips.lastIndexOf("modified");
        }
        int len1 = english ? 8 : 2;
        int end1 = start1 + len1;
        builder.setSpan(clickableSpan2, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan6, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The second link is searched for only before start1, so the two links never overlap.
        int start2 = condition_tips.lastIndexOf("\u4fee\u6539", start1 - 1);
        if (english) {
            start2 = condition_tips.lastIndexOf("modified", start1 - 1);
        }
        int len2 = english ? 8 : 2;
        int end2 = start2 + len2;
        builder.setSpan(clickableSpan1, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan5, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.esConditionTips.setText(builder);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        binding.esConditionTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showPriceKeyboard(final boolean simple, final EditText editText) {
        // The keyboard formats and steps prices from the contract, so it is not shown without one.
        if (mContract == null) {
            return;
        }
        mPriceKeyBoardShow = true;
        // A new popup is built on every touch. simple picks the 'N' keyboard for trigger prices
        // and the 'P' keyboard for the order price.
        final EsDotKeyboardWindow keyboard = new EsDotKeyboardWindow(this, editText,
                simple ? 'N' : 'P');
        keyboard.setContract(mContract, false);
        // Non-arbitrage keyboards use 'L' as the benchmark price. Arbitrage keyboards use 'A' when
        // buying and 'B' when selling.
        keyboard.setBenchmarkPrice(!mContract.isArbitrageContract() ? 'L' :
                viewModel.mOrderDirect == 1 ? 'A' : 'B');
        // Only the order price keyboard restores the last special price, so reopening it shows the
        // same choice.
        if (!simple && mOrderPriceTypeUI != -1) {
            keyboard.setSpecialPriceId(mOrderPriceTypeUI);
        }
        keyboard.showWindow();
        keyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                editText.setSelected(false);
                // The special price is read back on dismiss so the view model's price type matches
                // what the keyboard finally shows.
                if (!simple) {
                    mOrderPriceTypeUI = keyboard.getSpecialPriceId();
                    checkKeyboardStatus();
                }
                mPriceKeyBoardShow = false;
            }
        });
        keyboard.setPriceListener(new EsDotKeyboardView.OnSpecialPriceListener() {
            @Override
            public void onClickSpecialPrice(int type) {
                // Tapping a special price updates the type at once, without waiting for dismiss.
                mOrderPriceTypeUI = type;
                checkKeyboardStatus();
            }

            @Override
            public void onClickCommand(char status) {
            }
        });
    }

    private void checkKeyboardStatus() {
        int type = mOrderPriceTypeUI;

        // The exceed flag is taken from the UI type before any remapping below, so types 6, 16, 17
        // and 18 all count as exceed.
        mIsOrderPriceExceed = isOrderPriceExceed(type);
        // Type 4 shows the counter price label. Types 18, 16, 17 and 6 show the exceed price
        // label. Other types keep whatever text the keyboard wrote.
        if (type == 4) {
            binding.esConditionOrderPriceTv.setText(getString(R.string.es_activity_stop_loss_counter_price));
        }
        if (type == 18
                || type == 16
                || type == 17
                || type == 6) {
            binding.esConditionOrderPriceTv.setText(getString(R.string.es_activity_stop_loss_exceed_price));
        }
        // For exceed prices, the stored benchmark setting picks the UI type: 2 gives 17, 3 gives
        // 16 and 1 gives 18. Any other setting keeps the chosen type.
        if (mIsOrderPriceExceed) {
            int exceedPriceType = EsSettingApi.getTradeExceedBenchmarkPrice();
            if (exceedPriceType == 2) {
                type = 17;
            } else if (exceedPriceType == 3) {
                type = 16;
            } else if (exceedPriceType == 1) {
                type = 18;
            }
        }

        // Type 7 is overridden to 'm' after the general translation.
        viewModel.mOrderPriceType = EsTradeUtil.transUIPriceType(type);
        if (type == 7) {
            viewModel.mOrderPriceType = 'm';
        }
        if (mIsOrderPriceExceed) {
            // The exceed offset is the commodity's point count times its tick price. Example: 3
            // points with a 0.5 tick gives 1.5. Non-exceed prices have no offset.
            viewModel.mOrderPriceOver = EsSettingApi.getCommodityPoint(mContract.getCommodity().getCommodityNo())
                    * mContract.getCommodity().getTickPrice();
        } else {
            viewModel.mOrderPriceOver = 0;
        }
    }

    private void setStopLossVisibility() {
        // A time condition with open trigger hides the row. INVISIBLE keeps its layout space.
        if (viewModel.mOpenTrigger && !viewModel.mIsPriceCondition.get()) {
            binding.esConditionAddStopLossLl.setVisibility(View.INVISIBLE);
            return;
        }

        // Stop loss can only be attached to opening orders, so cover and reverse hide the row.
        if (viewModel.mOrderOffset != 1) {
            binding.esConditionAddStopLossLl.setVisibility(View.INVISIBLE);
        } else {
            binding.esConditionAddStopLossLl.setVisibility(View.VISIBLE);
        }

    }

    public void selectTimeClick(View view) {
        // Opens the time picker. Its listeners write the chosen time back through
        // setTimeConditionText.
        showTimeSelect();
    }

    public void spreadPriceClick(View view) {
        // Type 1 shows the buy label and fills the three trigger fields with the sell price. The
        // other type shows the sell label and the buy price, the same pairing updateQuote uses.
        viewModel.clickSpreadPriceType();
        if (viewModel.mSpreadPriceType == 1) {
            binding.esConditionPriceSpread.setTextView(getString(R.string.es_quote_price_buy));
            binding.esConditionAddTimePriceTitleSpread.setTextView(getString(R.string.es_quote_price_buy));
        } else {
            binding.esConditionPriceSpread.setTextView(getString(R.string.es_quote_price_sell));
            binding.esConditionAddTimePriceTitleSpread.setTextView(getString(R.string.es_quote_price_sell));
        }

        QuoteBetData quoteBetData = new QuoteBetData(mContract);
        if (viewModel.mSpreadPriceType == 1) {
            binding.esConditionPriceTv.setText(quoteBetData.getSellPriceString());
            binding.esConditionTimeTvAdd.setText(quoteBetData.getSellPriceString());
            binding.esConditionPriceTvAdd.setText(quoteBetData.getSellPriceString());
        } else {
            binding.esConditionPriceTv.setText(quoteBetData.getBuyPriceString());
            binding.esConditionTimeTvAdd.setText(quoteBetData.getBuyPriceString());
            binding.esConditionPriceTvAdd.setText(quoteBetData.getBuyPriceString());
        }
    }

    public void priceCompare1Click(View view) {
        // The first comparison toggles between ">=" when mPriceCompare1 is 1 and "<=" otherwise.
        viewModel.clickPriceCompare1();
        if (viewModel.mPriceCompare1 == 1) {
            binding.esConditionPriceCompare.setTextView(">=");
        } else {
            binding.esConditionPriceCompare.setTextView("<=");
        }
    }

    public void priceCompare2Click(View view) {
        // The second price comparison has three states: 1 for none, which hides the field, 2 for
        // ">=", and any other value for "<=".
        if (mContract == null) return;

        viewModel.clickPriceCompare2();
        if (viewModel.mPriceCompare2 == 1) {
            binding.esConditionPriceCompareAdd.setTextView(getString(R.string.es_strategy_input_bonus));
            binding.esConditionPriceTvAdd.setVisibility(View.INVISIBLE);
        } else {
            // Each switch to a comparison fills the field with a fresh market price: the buy or
            // sell price by spread type for arbitrage, otherwise the last price. setChangeData
            // overwrites this afterwards with the order's value.
            QuoteBetData quoteBetData = new QuoteBetData(mContract);
            if (mContract.isArbitrageContract()) {
                if (viewModel.mSpreadPriceType == 1) {
                    binding.esConditionPriceTvAdd.setText(quoteBetData.getSellPriceString());
                } else {
                    binding.esConditionPriceTvAdd.setText(quoteBetData.getBuyPriceString());
                }
            } else {
                binding.esConditionPriceTvAdd.setText(quoteBetData.getLastPriceString());
            }
            if (viewModel.mPriceCompare2 == 2) {
                binding.esConditionPriceCompareAdd.setTextView(">=");
            } else {
                binding.esConditionPriceCompareAdd.setTextView("<=");
            }
            binding.esConditionPriceTvAdd.setVisibility(View.VISIBLE);
        }
    }

    public void timeCompare2Click(View view) {
        // Works like priceCompare2Click for the time panel, but always fills the last price
        // formatted through the commodity.
        if (mContract == null) return;

        viewModel.clickTimeCompare2();
        if (viewModel.mTimeCompare2 == 1) {
            binding.esConditionTimeCompareAdd.setTextView(getString(R.string.es_strategy_input_bonus));
            binding.esConditionTimeTvAdd.setVisibility(View.INVISIBLE);
        } else {
            QuoteBetData quoteBetData = new QuoteBetData(mContract);
            binding.esConditionTimeTvAdd.setText(EsDataApi.formatPrice(mContract.getCommodity(),
                    quoteBetData.getLastPrice()));
            if (viewModel.mTimeCompare2 == 2) {
                binding.esConditionTimeCompareAdd.setTextView(">=");
            } else {
                binding.esConditionTimeCompareAdd.setTextView("<=");
            }
            binding.esConditionTimeTvAdd.setVisibility(View.VISIBLE);
        }
    }

    public void orderDirectClick(View view) {
        // Toggles between buy (1) and sell. The background colour comes from the up/down colour
        // manager.
        viewModel.clickOrderDirect();
        if (viewModel.mOrderDirect == 1) {
            binding.esConditionOrderDirect.setTextView(getString(R.string.es_trade_methods_direct_buy));
            binding.esConditionOrderDirect.setBackground(EsUpAndDownColorManager.getInstance()
                    .getConditionBackgroundDrawableId(true));
        } else {
            binding.esConditionOrderDirect.setTextView(getString(R.string.es_trade_methods_direct_sell));
            binding.esConditionOrderDirect.setBackground(EsUpAndDownColorManager.getInstance()
                    .getConditionBackgroundDrawableId(false));
        }

        // updateUI refreshes the layout and, if the quantity is empty, the default quantity, which
        // depends on direction when covering.
        updateUI();
    }

    public void orderOffsetClick(View view) {
        // The offset cycles open (1), cover (2), reverse (any other). Offset changes the default
        // quantity and whether stop loss is allowed, so both are refreshed.
        viewModel.clickOffsetDirect();
        if (viewModel.mOrderOffset == 1) {
            binding.esConditionOrderOffset.setTextView(getString(R.string.es_trade_methods_offset_open));
        } else if (viewModel.mOrderOffset == 2) {
            binding.esConditionOrderOffset.setTextView(getString(R.string.es_trade_methods_offset_cover));
        } else {
            binding.esConditionOrderOffset.setTextView(getString(R.string.es_trade_reverse));
        }

        updateUI();
        setStopLossVisibility();
    }

    public void addConditionOrderClick(View view) {
        // A tap while a price keyboard is open is ignored, because the order price type is only
        // settled when the keyboard closes.
        if (mPriceKeyBoardShow) {
            return;
        }

        if (!viewParamsCheck()) {
            return;
        }

        // Builds the order snapshot before the checks. getCheckOrder also copies the view values
        // into the view model, and the checks and insert read them from there.
        CheckOrder checkOrder = getCheckOrder();

        if (!EsTradeOrderInsertUtil.tradeStateCheck(this, mContract)) {
            return;
        }

        if (!viewModel.contractCheck(mContract, true)) {
            return;
        }

        // Errors block the order
        int errorCode = viewModel.checkOrderStrict(checkOrder);
        if (errorCode != 0) {
            showErrorText(errorCode);
            return;
        }

        // Warnings let the user decide whether to continue
        int warnCode = viewModel.checkOrderWarn(checkOrder);
        if (warnCode != 0) {
            showWarnText(warnCode, checkOrder);
            return;
        }

        showConfirmDialog(checkOrder);
    }

    public void agreementClick(View view) {
        // Opens the full risk agreement. Checking the agreement box is done by its own icon.
        Intent intent = new Intent(EsAddConditionActivity.this, EsRiskActivity.class);
        startActivity(intent);
    }

    /**
     * An open trigger time condition is only valid for the current day.
     */
    private void setValidType(boolean isToast) {
        // A time condition with open trigger forces the current-day type. It moves the slider to
        // index 0, locks sliding and greys out index 1. Any other mode unlocks the slider and
        // leaves the current choice alone.
        if (!viewModel.mIsPriceCondition.get() && viewModel.mOpenTrigger) {
            viewModel.setValidType(1);
            binding.esConditionAddValid.slideToIndex(0);
            binding.esConditionAddValid.setCanSlide(false);
            binding.esConditionAddValid.setIndexGray(1, true);
            if (isToast) {
                ToastHelper.showOnBlueBg(getString(R.string.es_trade_open_trigger_only_today_valid));
            }
        } else {
            binding.esConditionAddValid.setCanSlide(true);
            binding.esConditionAddValid.setIndexGray(1, false);
        }
    }

    private void setChangeUI() {
        // Edit mode swaps in a toolbar with its own back handling. It hides contract search and
        // relabels the add button as save.
        binding.esActivityAddConditionToolbar.setVisibility(View.GONE);
        binding.esActivityAddConditionModifyToolbar.setVisibility(View.VISIBLE);
        binding.esActivityAddConditionModifyToolbar
                .setTitle(getString(R.string.es_trade_modify_condition_sheet));
        binding.esActivityAddConditionModifyToolbar.setLeftIcons(R.string.es_icon_toolbar_back);
        binding.esActivityAddConditionModifyToolbar.setToolbarClickListener(value -> {
            if (value == R.id.toolbar_left_first) {
                finish();
            }
        });

        binding.esActivityAddConditionContract.esCommonSearchLl.setVisibility(View.GONE);
        binding.esActivityAddConditionContractModify.setVisibility(View.VISIBLE);
        binding.esConditionAddButtonAdd.setText(getString(R.string.es_activity_index_parameter_save));

        String timeCondition = viewModel.mChangeOrderData.getTimeCondition();
        // Strategy 'A' or a non-empty time condition means the order was time based, so the time
        // panel is shown.
        if (viewModel.mChangeOrderData.getStrategyType() == 'A' ||
                !TextUtils.isEmpty(timeCondition)) {
            binding.esConditionAddPriceLl.setVisibility(View.GONE);
            binding.esConditionAddTimeLl.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(timeCondition)) {
            // The stored time is expected as "HH:mm:ss". Example: "09:30:05" splits into 9, 30 and
            // 5 and is shown through setTimeConditionText.
            String [] time = timeCondition.split(":");
            setTimeConditionText(Integer.parseInt(time[0]),
                    Integer.parseInt(time[1]), Integer.parseInt(time[2]));
        }
    }

    /**
     * Fills the views from the order being modified.
     */
    private void setChangeData() {
        // The contract must be loaded first, because the prices below are formatted through its
        // commodity.
        mContract = EsDataApi.getTradeContract(viewModel.mChangeOrderData.getContractNo());
        setContract();

        char strategyType = viewModel.mChangeOrderData.getStrategyType();
        // Strategy 'A' is restored as open trigger. Other strategies are a price condition when
        // the order has no time condition and a time condition otherwise.
        if (strategyType == 'A') {
            viewModel.mIsPriceCondition.set(false);
            selectOpenTrigger(false);
        } else {
            viewModel.mIsPriceCondition.set(TextUtils.isEmpty(viewModel.mChangeOrderData.getTimeCondition()));
            binding.esConditionPriceTv.setText(EsDataApi.formatPrice(mContract.getCommodity(),
                    viewModel.mChangeOrderData.getTriggerPrice()));
            binding.esConditionTimeTv.setText(viewModel.mChangeOrderData.getTimeCondition());
        }

        // The click handlers below restore choices by toggling from the defaults set in
        // initViewValue. The first comparison starts at ">=", so any trigger condition other than
        // 'G' takes one click.
        if (viewModel.mChangeOrderData.getTriggerCondition() != 'G') {
            priceCompare1Click(binding.esConditionPriceCompare);
        }

        // The second condition is switched by clicking once for >= and twice for <=
        if (viewModel.mChangeOrderData.getTriggerCondition2() == 'G') {
            if (viewModel.mIsPriceCondition.get()) {
                priceCompare2Click(binding.esConditionPriceCompareAdd);
            } else {
                timeCompare2Click(binding.esConditionTimeCompareAdd);
            }
        } else if (viewModel.mChangeOrderData.getTriggerCondition2() == 'L'){
            if (viewModel.mIsPriceCondition.get()) {
                priceCompare2Click(binding.esConditionPriceCompareAdd);
                priceCompare2Click(binding.esConditionPriceCompareAdd);
            } else {
                timeCompare2Click(binding.esConditionTimeCompareAdd);
                timeCompare2Click(binding.esConditionTimeCompareAdd);
            }
        }
        // Both second-condition fields are filled with the order's second trigger price. This
        // overwrites the market price the compare handlers just wrote.
        binding.esConditionPriceTvAdd.setText(EsDataApi.formatPrice(mContract.getCommodity(),
                viewModel.mChangeOrderData.getTriggerPrice2()));
        binding.esConditionTimeTvAdd.setText(EsDataApi.formatPrice(mContract.getCommodity(),
                viewModel.mChangeOrderData.getTriggerPrice2()));

        // Direction starts as buy, so any other direction takes one click.
        if (viewModel.mChangeOrderData.getDirect() != 'B') {
            orderDirectClick(binding.esConditionOrderDirect);
        }

        // Strategy 'E' takes two clicks (open to cover to reverse). An offset of 'C' or 'T' takes
        // one click, to cover.
        if (strategyType == 'E') {
            orderOffsetClick(binding.esConditionOrderOffset);
            orderOffsetClick(binding.esConditionOrderOffset);
        } else if (viewModel.mChangeOrderData.getOffset() == 'C'
                || viewModel.mChangeOrderData.getOffset() == 'T') {
            orderOffsetClick(binding.esConditionOrderOffset);
        }

        binding.esConditionOrderQtyTv.setEditText(String.valueOf(viewModel.mChangeOrderData.getOrderQty()));

        // The order's price type and offset are copied directly. transDataPriceType turns them
        // back into the keyboard's UI id, so reopening the keyboard shows the same choice.
        viewModel.mOrderPriceType = viewModel.mChangeOrderData.getOrderPriceType();
        viewModel.mOrderPriceOver = viewModel.mChangeOrderData.getOrderPriceOver();
        mOrderPriceTypeUI = EsTradeUtil.transDataPriceType(viewModel.mOrderPriceType,
                viewModel.mOrderPriceOver);
        // Any non-zero price offset marks the order as exceed.
        if (viewModel.mOrderPriceOver != 0) {
            mIsOrderPriceExceed = true;
        }
        // Type 'A' shows the order's own price. Other types show the type's name, or the exceed
        // label when an offset is present.
        if (viewModel.mOrderPriceType == 'A') {
            binding.esConditionOrderPriceTv.setText(EsDataApi.formatPrice(mContract.getCommodity(),
                    viewModel.mChangeOrderData.getOrderPrice()));
        } else {
            String orderPriceType = EstarFieldTransformation.apiPriceTypeToStr(this, viewModel.mOrderPriceType);
            String exceedPrice = mIsOrderPriceExceed ?
                    this.getString(R.string.es_util_activity_default_price_type_choosing_item_exceed_price) : orderPriceType;

            binding.esConditionOrderPriceTv.setText(exceedPrice);
        }

        // The stop loss text is restored only when the view model reports that the order has one.
        if (viewModel.hasStopLossOrder()) {
            setStopLossTips(viewModel.mStopLossPolicy, viewModel.mLossPoint, viewModel.mProfitPoint);
        }
    }

    /**
     * Checks the values entered in the views.
     */
    private boolean viewParamsCheck() {
        if (mContract == null) {
            EsLog.e(TAG, "mContract = null!");
            return false;
        }

        String qtyStr = binding.esConditionOrderQtyTv.getEditText();
        // A blank or zero quantity is rejected.
        long qty = TextUtils.isEmpty(qtyStr) ? 0 : Long.parseLong(qtyStr);
        if (TextUtils.isEmpty(qtyStr) || qty == 0) {
            ToastHelper.showOnBlueBg(getString(R.string.es_stop_loss_open_dialog_order_no_qty));
            return false;
        }

        // The first trigger price is checked only for price conditions. A time condition always
        // has a time from setTimeConditionText.
        if (viewModel.mIsPriceCondition.get()) {
            String priceStr = binding.esConditionPriceTv.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                ToastHelper.showOnBlueBg(getString(R.string.es_trigger_price_not_set));
                return false;
            }
        }

        // The second field is required only when a second comparison is chosen, that is, when the
        // compare value is not 1.
        if (viewModel.mIsPriceCondition.get() && viewModel.mPriceCompare2 != 1) {
            String priceStr = binding.esConditionPriceTvAdd.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                ToastHelper.showOnBlueBg(getString(R.string.es_trigger_price_not_set));
                return false;
            }
        }

        if (!viewModel.mIsPriceCondition.get() && viewModel.mTimeCompare2 != 1) {
            String timeStr = binding.esConditionTimeTvAdd.getText().toString().trim();
            if (TextUtils.isEmpty(timeStr)) {
                ToastHelper.showOnBlueBg(getString(R.string.es_trigger_price_not_set));
                return false;
            }
        }

        String orderPrice = binding.esConditionOrderPriceTv.getText().toString().trim();
        if (TextUtils.isEmpty(orderPrice)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_order_price_not_set));
            return false;
        }

        // A limit price must be a multiple of the tick size
        if (viewModel.mOrderPriceType == 'A'
                && !EsDataApi.isValidPrice(mContract.getCommodity(),
                binding.esConditionOrderPriceTv.getText().toString().trim())) {
            ToastHelper.showOnBlueBg(getString(R.string.es_entrusted_price_must_be_integral_multiple));
            return false;
        }

        return true;
    }

    private void saveViewParams() {
        // Both the first price and the first time are saved whatever the mode. The second
        // condition comes from the price or time field depending on the active tab.
        viewModel.mPriceCondition1 = binding.esConditionPriceTv.getText().toString().trim();
        if (viewModel.mIsPriceCondition.get()) {
            viewModel.mPriceCondition2 = binding.esConditionPriceTvAdd.getText().toString().trim();
        } else {
            viewModel.mPriceCondition2 = binding.esConditionTimeTvAdd.getText().toString().trim();
        }
        viewModel.mTimeCondition1 = binding.esConditionTimeTv.getText().toString().trim();
        viewModel.mOrderPrice = binding.esConditionOrderPriceTv.getText().toString().trim();
        viewModel.mOrderQty = binding.esConditionOrderQtyTv.getEditText();
    }

    private CheckOrder getCheckOrder() {
        saveViewParams();

        String priceStr1 = viewModel.mPriceCondition1;
        // Empty fields become 0 rather than failing. viewParamsCheck has already rejected the
        // required ones.
        double price1 = TextUtils.isEmpty(priceStr1) ? 0 :
                EsDataApi.formatOrderPrice(mContract, priceStr1);
        String priceStr2 = viewModel.mPriceCondition2;
        double price2 = TextUtils.isEmpty(priceStr2) ? 0 :
                EsDataApi.formatOrderPrice(mContract, priceStr2);
        String qtyStr = viewModel.mOrderQty;
        long qty = TextUtils.isEmpty(qtyStr) ? 0 : Long.parseLong(qtyStr);
        String orderPriceStr = viewModel.mOrderPrice;
        double orderPrice;
        // If formatting the order price throws NumberFormatException, the price becomes 0. The
        // price type and offset set below still describe the order.
        try {
            orderPrice = TextUtils.isEmpty(orderPriceStr) ? 0 :
                    EsDataApi.formatOrderPrice(mContract, orderPriceStr);
        } catch (NumberFormatException e) {
            orderPrice = 0;
        }

        CheckOrder checkOrder = new CheckOrder();
        checkOrder.setTriggerPrice(price1);
        checkOrder.setTriggerPrice2(price2);
        checkOrder.setTimeCondition(viewModel.mTimeCondition1);
        checkOrder.setOrderQty(qty);
        checkOrder.setOrderPrice(orderPrice);
        checkOrder.setOrderPriceType(viewModel.mOrderPriceType);
        checkOrder.setOrderPriceOver(viewModel.mOrderPriceOver);
        return checkOrder;
    }

    private void setTimeConditionText(int hour, int minute, int second) {
        // A Calendar for today carries the chosen fields so SimpleDateFormat can produce the
        // "HH:mm:ss" text. Example: 9, 5, 0 is shown as "09:05:00".
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        // The numeric time is also kept in the view model.
        viewModel.mTime[0] = hour;
        viewModel.mTime[1] = minute;
        viewModel.mTime[2] = second;

        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        binding.esConditionTimeTv.setText(format.format(date));

        // updateUI refreshes the time panel's second-condition visibility. The comparison label is
        // shown again because selectOpenTrigger hides it.
        updateUI();
        binding.esConditionTimeCompareAdd.setVisibility(View.VISIBLE);
    }

    private void setOrderPriceType() {
        // Open trigger uses a limit order ('A') at the current price. That is the last price, or
        // for arbitrage the sell price when buying and the buy price when selling. Otherwise the
        // order price is reset to the counter type 'M'. Both branches clear the exceed offset and
        // keep mOrderPriceTypeUI in step.
        if (viewModel.mOpenTrigger) {
            if (mContract == null) {
                return;
            }
            QuoteBetData quoteBetData = new QuoteBetData(mContract);
            double price = quoteBetData.getLastPrice();
            if (mContract.isArbitrageContract()) {
                price = viewModel.mOrderDirect == 1 ? quoteBetData.getSellPrice() : quoteBetData.getBuyPrice();
            }
            binding.esConditionOrderPriceTv.setText(EsDataApi.formatPrice(mContract.getCommodity(), price));
            viewModel.mOrderPriceType = 'A';
            viewModel.mOrderPriceOver = 0;
            mOrderPriceTypeUI = EsTradeUtil.transDataPriceType(viewModel.mOrderPriceType,
                    viewModel.mOrderPriceOver);
        } else {
            binding.esConditionOrderPriceTv.setText(getString(R.string.es_price_keyboard_counter));
            viewModel.mOrderPriceType = 'M';
            viewModel.mOrderPriceOver = 0;
            mOrderPriceTypeUI = EsTradeUtil.transDataPriceType(viewModel.mOrderPriceType,
                    viewModel.mOrderPriceOver);
        }
    }

    public void updateQuote() {
        if (mContract == null) {
            return;
        }
        // Arbitrage contracts are displayed from the contract itself. Others look up the matching
        // quote contract, and nothing is painted if there is none.
        Contract quoteContract = mContract.isArbitrageContract() ? mContract
                : EsDataApi.getQuoteContract(mContract.getContractNo());
        if (quoteContract == null) return;
        QuoteBetData betData = new QuoteBetData(quoteContract);
        binding.esConditionAddLastPrice.setText(EsDataApi.formatPrice(quoteContract.getCommodity(),
                betData.getLastPrice()));
        binding.esConditionAddChangePrice.setText(EsQuoteHeaderSettings.getInstance()
                .getHeaderValue(this, mContract, betData, "RiseAndDiff"));
        binding.esConditionAddChangePercent.setText(EsQuoteHeaderSettings.getInstance()
                .getHeaderValue(this, mContract, betData, "RangOfIncrease"));
        binding.esConditionQuoteSpreadSellPrice.setText(EsDataApi.formatPrice(quoteContract.getCommodity(),
                betData.getSellPrice()));
        binding.esConditionQuoteSpreadSellQty.setText(betData.getSellQtyStr());
        binding.esConditionQuoteSpreadBuyPrice.setText(EsDataApi.formatPrice(quoteContract.getCommodity(),
                betData.getBuyPrice()));
        binding.esConditionQuoteSpreadBuyQty.setText(betData.getBuyQtyStr());

        // Defaults are filled only until the first matching quote event, or never in edit mode.
        // After that, user input is not overwritten by live prices.
        if (!mDefaultValueSet) {
            // Arbitrage fields follow the spread price type, with type 1 giving the sell price.
            // Other contracts use the last price.
            if (mContract.isArbitrageContract()) {
                if (viewModel.mSpreadPriceType == 1) {
                    binding.esConditionPriceTv.setText(EsDataApi.formatPrice(
                            quoteContract.getCommodity(), betData.getSellPrice()));
                    binding.esConditionTimeTvAdd.setText(EsDataApi.formatPrice(
                            quoteContract.getCommodity(), betData.getSellPrice()));
                    binding.esConditionPriceTvAdd.setText(EsDataApi.formatPrice(
                            quoteContract.getCommodity(), betData.getSellPrice()));
                } else {
                    binding.esConditionPriceTv.setText(EsDataApi.formatPrice(
                            quoteContract.getCommodity(), betData.getBuyPrice()));
                    binding.esConditionTimeTvAdd.setText(EsDataApi.formatPrice(
                            quoteContract.getCommodity(), betData.getBuyPrice()));
                    binding.esConditionPriceTvAdd.setText(EsDataApi.formatPrice(
                            quoteContract.getCommodity(), betData.getBuyPrice()));
                }
            } else {
                binding.esConditionPriceTv.setText(EsDataApi.formatPrice(
                        quoteContract.getCommodity(), betData.getLastPrice()));
                binding.esConditionTimeTvAdd.setText(EsDataApi.formatPrice(
                        quoteContract.getCommodity(), betData.getLastPrice()));
                binding.esConditionPriceTvAdd.setText(EsDataApi.formatPrice(
                        quoteContract.getCommodity(), betData.getLastPrice()));
            }
            setOrderPriceType();
        }

        // One colour, from the price's up or down move under the contract's calculation method, is
        // applied to every quote value.
        int textColor = EsQuoteUtil.getQuoteTextColor(betData.priceUpOrDown(
                EsQuoteUtil.getPriceCalculateMethod(this, mContract)));
        binding.esConditionAddLastPrice.setTextColor(EsSkinEngine.getInstance().getColor(textColor));
        binding.esConditionAddChangePrice.setTextColor(EsSkinEngine.getInstance().getColor(textColor));
        binding.esConditionAddChangePercent.setTextColor(EsSkinEngine.getInstance().getColor(textColor));
        binding.esConditionQuoteSpreadSellPrice.setTextColor(EsSkinEngine.getInstance().getColor(textColor));
        binding.esConditionQuoteSpreadBuyPrice.setTextColor(EsSkinEngine.getInstance().getColor(textColor));
    }

    private void showTimeSelect() {
        EsTimePickerDialog time = new EsTimePickerDialog();
        time.setOnTimeChooseListener(new EsTimePickerDialog.OnTimeChooseListener() {
            @Override
            public void onTimeChoose(int hour, int minute, int second) {
                viewModel.setOpenTrigger(false);
                setTimeConditionText(hour, minute, second);
                setStopLossVisibility();
                setOrderPriceType();
                setValidType(false);
            }

            @Override
            public void onOpenTrigger() {
                selectOpenTrigger(true);
            }

        });

        // Fires as the picker moves. Besides the same updates as confirming, it warns in the
        // picker when the time falls outside the contract's trading time.
        time.setOnTimeSelectedListener(new EsTimePicker.OnTimeSelectedListener() {

            @Override
            public void onTimeSelected(int hour, int minute, int second) {
                if (mContract == null) {
                    return;
                }
                viewModel.setOpenTrigger(false);
                if (EsConditionalUtil.checkDuringTradeTime(mContract, hour, minute, second)) {
                    time.setTips("");
                } else {
                    time.setTips(getString(R.string.es_trade_not_valid_time_may_fail));
                }
                setTimeConditionText(hour, minute, second);
                setStopLossVisibility();
                setOrderPriceType();
                setValidType(false);
            }
        });
        // The open trigger option is offered only when viewModel.isVenus() is true.
        time.setOpenTriggerShow(viewModel.isVenus());
        time.show(getSupportFragmentManager(), "EsTimePickerDialog");
    }

    private void selectOpenTrigger(boolean isToast) {
        // Open trigger replaces the time text. It hides the second time condition and both price
        // titles, then applies the same stop loss, order price and valid type rules as a picked
        // time.
        viewModel.setOpenTrigger(true);
        binding.esConditionTimeTv.setText(getString(R.string.es_strategy_time_keyboard_opentrigger));
        binding.esConditionAddTimePriceTitle.setVisibility(View.INVISIBLE);
        binding.esConditionTimeCompareAdd.setVisibility(View.INVISIBLE);
        binding.esConditionTimeTvAdd.setVisibility(View.INVISIBLE);
        binding.esConditionAddTimePriceTitleSpread.setVisibility(View.INVISIBLE);
        setStopLossVisibility();
        setOrderPriceType();
        setValidType(isToast);
    }

    private void showFavoriteDialog() {
        // Listeners are set again on every show, so they always act on this activity's current
        // state.
        if (mEsTradeSelectFavoriteDialog == null) {
            mEsTradeSelectFavoriteDialog = new EsTradeSelectFavoriteDialog(this);
        }

        mEsTradeSelectFavoriteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.esActivityAddConditionContract.getRoot().clearFocus();
            }
        });
        mEsTradeSelectFavoriteDialog.setOnListener(new EsTradeSelectFavoriteRVAdapter.OnListener() {
            @Override
            public void onSelect(String key) {
                // The key is resolved as a real contract first and as a trade contract after that.
                // If neither resolves, a toast reports the contract as unsupported.
                Contract select = EsDataApi.getRealContract(key);
                if (select == null) {
                    select = EsDataApi.getTradeContract(key);
                }
                if (select != null) {
                    if (!viewModel.contractCheck(select, true)) {
                        return;
                    }
                    // Choosing the current contract changes nothing. Otherwise the old quote is
                    // unsubscribed before switching, and defaults are reset for the new contract.
                    if (mContract != null) {
                        if (mContract.equals(select)) {
                            return;
                        } else {
                            EsDataApi.unSubQuote(mContract.getContractNo());
                        }
                    }
                    mContract = select;
                    mDefaultValueSet = false;
                    setContract();
                } else {
                    ToastHelper.showOnBlueBg(R.string.es_activity_strategy_not_support_spd_contract);
                }
            }
        });
        mEsTradeSelectFavoriteDialog.show();
    }

    /**
     * Queries the deposit parameters of the contract for the current account.
     * @param contract contract
     */
    private void qryDepositParam(Contract contract) {
        // Also makes the given contract the current one. Without a logged-in account nothing is
        // requested.
        mContract = contract;
        if (mContract == null) {
            return;
        }
        double price = (new QuoteBetData(mContract)).getLastPrice();
        char hedge = EsTradeUtil.getHedge(mContract);
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }
        // Requests deposit parameters for opening ('O') with the contract's hedge for the current
        // account. getOpenQty is then called with the last price as both prices; its return value
        // is not used here.
        EsDataApi.getDepositParam(account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), mContract.getContractNo(), 'O', hedge);
        EsCalculateUtil.getOpenQty(mContract, price, price, EsTradeUtil.getHedge(mContract), '2');
    }

    private void resetPolicy() {
        // Dropping the cached dialog makes the next stop loss dialog start from the reset view
        // model state.
        mStopLossDialog = null;
        viewModel.resetPolicy();
        binding.esConditionAddStopLossTv.setText(getString(R.string.es_no_setting));
    }

    private void showConfirmDialog(CheckOrder checkOrder) {
        int confirm = EsSettingApi.getTradeModifyConfirmation();
        // Setting 2 asks for confirmation. Any other value inserts at once.
        if (confirm != 2) {
            // Insert directly without confirmation
            if (viewModel.mIsOpenStopLoss && viewModel.mOrderOffset == 1) {
                if (viewModel.insertOrderWithStopLoss(checkOrder) >= 0) {
                    finish();
                }
            } else {
                if (viewModel.insertOrder(checkOrder) >= 0) {
                    finish();
                }
            }
            EsLog.i("[EsConditionConfirmDialog showConfirmDialog onConfirm !]", checkOrder.toString());
            return;
        }

        EsConditionConfirmDialog confirmDialog = new EsConditionConfirmDialog(this);
        confirmDialog.setTitle(getString(R.string.es_trade_condition_sheet_confirm))
                .setConfirm(getString(R.string.es_save))
                .setCancel(getString(R.string.es_cancel))
                .setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        if (viewModel.mIsOpenStopLoss
                            && viewModel.mOrderOffset == 1) {
                            if (viewModel.insertOrderWithStopLoss(checkOrder) >= 0) {
                                finish();
                            }
                        } else {
                            if (viewModel.insertOrder(checkOrder) >= 0) {
                                finish();
                            }
                        }
                        EsLog.i("[EsConditionConfirmDialog showConfirmDialog onConfirm !]", checkOrder.toString());
                    }

                    @Override
                    public void onCancel() {
                        EsLog.i("[EsConditionConfirmDialog showConfirmDialog onCancel !]", checkOrder.toString());
                    }
                });
        confirmDialog.setOrderData(checkOrder, viewModel);
        confirmDialog.show();
    }

    private void showStopLossSettingDialog() {
        if (mStopLossDialog == null) {
            // The dialog is cached until resetPolicy. Its second argument is true only when
            // editing an order that already has a stop loss.
            mStopLossDialog = new EsStopLossParamsSettingDialog(this,
                    viewModel.mIsChangeOrder && viewModel.hasStopLossOrder());
        }
        mStopLossDialog.setTitle(getString(R.string.es_setting_trade_stop_loss_title))
                .setConfirm(getString(R.string.es_save))
                .setContract(mContract)
                .setViewModel(viewModel)
                .setClickListener(new EsStopLossParamsSettingDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm(boolean isOpen, int policy, String lossPoint, String profitPoint) {
                        // The dialog's result goes into the view model, which the stop loss insert
                        // path reads.
                        viewModel.mIsOpenStopLoss = isOpen;
                        viewModel.mStopLossPolicy = policy;
                        viewModel.mLossPoint = lossPoint;
                        viewModel.mProfitPoint = profitPoint;
                        if (isOpen) {
                            setStopLossTips(policy, lossPoint, profitPoint);
                        } else {
                            binding.esConditionAddStopLossTv.setText(getString(R.string.es_no_setting));
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
        mStopLossDialog.show();
    }

    private void setStopLossTips(int policy, String lossPoint, String profitPoint) {
        String policyStr = EsConditionalUtil.getStopLossTips(this, policy, lossPoint, profitPoint);
        binding.esConditionAddStopLossTv.setText(policyStr);
    }

    private void showErrorText(int code) {
        // Unknown codes leave the title and content empty.
        String content = "";
        String title = "";
        switch (code) {
            case EsAddConditionViewModel.CONDITION_ERROR_PRICES_CANNOT_SATISFIED:
                title = getString(R.string.es_strategy_title_tips);
                content = getString(R.string.es_strategy_erorr_prices_cannot_satified_at_the_same_time);
                break;
            case EsAddConditionViewModel.CONDITION_ERROR_CHECK_AGREEMENT:
                title = getString(R.string.es_strategy_title_tips);
                content = getString(R.string.es_please_read_and_agree_condition_risk_sheet);
                break;
            case EsAddConditionViewModel.CONDITION_ERROR_CHECK_TIME:
                title = getString(R.string.es_strategy_title_tips);
                content = getString(R.string.es_trade_valid_time_must_greater);
                break;
            case EsAddConditionViewModel.CONDITION_ERROR_OPEN_TRIGGER_ONLY_LIMIT:
                title = getString(R.string.es_strategy_title_tips);
                content = getString(R.string.es_trade_open_trigger_only_appoint_price);
                break;
            default:
                break;
        }
        // A single non-cancelable dialog is reused. It is shown only if it is not already visible.
        if (mErrorDialog == null) {
            mErrorDialog = new EsOneButtonTipDialog(this);
            mErrorDialog.setTitle(title);
            mErrorDialog.addContent(content);
            mErrorDialog.setCancelable(false);
        }
        mErrorDialog.setTitle(title);
        mErrorDialog.addContent(content);
        if (!mErrorDialog.isShowing()) {
            mErrorDialog.show();
        }
    }

    @SuppressLint("DefaultLocale")
    private void showWarnText(int code, final CheckOrder checkOrder) {
        String title = getString(R.string.es_login_password_notice);
        String content = "";
        switch (code) {
            case EsAddConditionViewModel.CONDITION_WARN_NO_POSITION_DATA:
                content = getString(R.string.es_trade_no_position_in_contract_if_continue);
                break;
            case EsAddConditionViewModel.CONDITION_WARN_POSITION_VALID_NOT_ENOUGH:
                // The message is formatted with the valid position on the side opposite the order
                // direction. Example: a buy order checks the 'S' position.
                char hedge = EsTradeUtil.getHedge(mContract);
                // Position on the opposite side of the order direction
                char direct = viewModel.mOrderDirect == 1 ? 'S' : 'B';
                long position = EsTradeUtil.getValidPosition(mContract, direct, hedge);
                content = String.format(
                        getString(R.string.es_trade_position_is_greater_if_continue),
                        position);
                break;
            case EsAddConditionViewModel.CONDITION_WARN_NOT_DURING_TRADE_TIME:
                content = getString(R.string.es_trade_trigger_time_not_valid_if_continue);
                break;
            case EsAddConditionViewModel.CONDITION_WARN_CONDITION_TRIGGER_RIGHT_NOW:
                content = getString(R.string.es_trade_price_equal_trigger_if_continue);
                break;
            case EsAddConditionViewModel.CONDITION_WARN_CONDITION_VALID_PRICE:
                content = getString(R.string.es_trade_not_minimum_price_continue);
                break;
            default:
                break;
        }
        EsTwoButtonTipDialog tipDialog = new EsTwoButtonTipDialog(this);
        tipDialog.setTitle(title);
        tipDialog.addContent(content);
        // Continuing skips the remaining checks and goes straight to the confirm step. Cancelling
        // leaves the screen as it was.
        tipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                showConfirmDialog(checkOrder);
            }

            @Override
            public void onCancel() {

            }
        });
        tipDialog.show();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Only action 32 for the current contract repaints. Setting mDefaultValueSet after
        // updateQuote lets the first event fill the defaults and stops later events from
        // overwriting them.
        if (event.getAction() == 32) {
            String contractNo = event.getContractNo();
            if (mContract != null && contractNo.equals(mContract.getContractNo())) {
                updateQuote();
                mDefaultValueSet = true;
            }
        }
    }

    @SuppressWarnings("SwitchStatementWithTooFewBranches")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EsEventMessage event) {
        int action = event.getAction();
        Object object = event.getData();
        switch (action) {
            case 57:  // contract chosen
                Contract quoteContract = (Contract) object;
                // The contract from the search screen is accepted only if the view model's check
                // passes. Then the old quote is unsubscribed and the defaults are refilled for the
                // new contract.
                if (viewModel.contractCheck(quoteContract, true)) {
                    if (mContract != null) {
                        EsDataApi.unSubQuote(mContract.getContractNo());
                    }
                    mContract = quoteContract;
                    mDefaultValueSet = false;
                    setContract();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The four UI price type ids that count as exceed prices. checkKeyboardStatus uses this to
     * decide whether to add the tick-based price offset.
     */
    private boolean isOrderPriceExceed(int orderPriceType) {
        return orderPriceType == 6
                || orderPriceType == 17
                || orderPriceType == 16
                || orderPriceType == 18;
    }
}
