/*
 * Lets the user define a cloud arbitrage contract from a formula and up to four leg contracts, A
 * to D, then save it. Each leg holds a contract, a buy/sell direction, a quantity, a price type
 * and an add-order flag; the activity fields and the views show the same state. A leg is filled
 * from the favorites dialog or from the search screen, whose pick comes back through EventBus;
 * mReceiveContractType says which leg gets it. On confirm the input is checked, a
 * CloudArbitrageContract is built and checked against existing numbers, then registered, stored
 * and added to the chosen list. When started with the number of an existing cloud arbitrage
 * contract, the screen loads it for editing and deletes the old contract before the new one is
 * saved.
 */
package com.zenbenia.ui.right.arbitrage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsAddPriceParamsSettingActivity;
import com.zenbenia.ui.setting.trade.EsTradeExceedPriceParamsActivity;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteRVAdapter;
import com.zenbenia.ui.widget.editview.EsHintEditView;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;
import com.zenbenia.ui.widget.popup.arbitrage.EsCloudArbitrageIntChoosePop;
import com.zenbenia.ui.widget.popup.arbitrage.EsCloudArbitragePriceTypePop;
import com.zenbenia.ui.widget.textview.EsTriangleTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  云端套利设置界面
 */
public class EsCloudArbitrageSettingActivity extends EsBaseActivity {

    /**
     * Also sent as the request tag when the search screen opens; onEvent only accepts search
     * results whose data equals this value.
     */
    private static final String TAG = "EsCloudArbitrageSettingActivity";
    private EsBaseToolBar mToolBar;
    private EditText mFormulaEdit;
    private TextView mTip;
    private RelativeLayout mSaveDigitRl;
    private EsIconTextView mCheckAddChosenIcon;
    private TextView mSaveDigitTv;
    private TextView mDeleteTV;
    private TextView mConfirmTV;
    private TextView mContractTitleATv;
    private TextView mContractTitleBTv;
    private TextView mContractTitleCTv;
    private TextView mContractTitleDTv;
    private EsTriangleTextView mDirectionATv;
    private EsTriangleTextView mDirectionBTv;
    private EsTriangleTextView mDirectionCTv;
    private EsTriangleTextView mDirectionDTv;
    private TextView mContractNameATv;
    private TextView mContractNameBTv;
    private TextView mContractNameCTv;
    private TextView mContractNameDTv;
    private EsIconTextView mContractSearchATv;
    private EsIconTextView mContractSearchBTv;
    private EsIconTextView mContractSearchCTv;
    private EsIconTextView mContractSearchDTv;
    private EsIconTextView mDeleteContractAIcon;
    private EsIconTextView mDeleteContractBIcon;
    private EsIconTextView mDeleteContractCIcon;
    private EsIconTextView mDeleteContractDIcon;
    private EsIconTextView mCheckAddOrderAIcon;
    private EsIconTextView mCheckAddOrderBIcon;
    private EsIconTextView mCheckAddOrderCIcon;
    private EsIconTextView mCheckAddOrderDIcon;
    private EsHintEditView mHandAEdit;
    private EsHintEditView mHandBEdit;
    private EsHintEditView mHandCEdit;
    private EsHintEditView mHandDEdit;
    private TextView mPriceTypeATV;
    private TextView mPriceTypeBTV;
    private TextView mPriceTypeCTV;
    private TextView mPriceTypeDTV;
    private RelativeLayout mPriceTypeARl;
    private RelativeLayout mPriceTypeBRl;
    private RelativeLayout mPriceTypeCRl;
    private RelativeLayout mPriceTypeDRl;
    private LinearLayout mAddPriceLLA;
    private LinearLayout mAddPriceLLB;
    private LinearLayout mAddPriceLLC;
    private LinearLayout mAddPriceLLD;
    private EsTradeSelectFavoriteDialog mFavoriteDialog;
    /**
     * The quantity edit the shared keyboard last opened on. The keyboard's dismiss listener reads
     * it to fill in a value when the field was left empty.
     */
    private EditText mUsingHandEdit;
    /**
     * One integer keyboard window for all four quantity fields. It is created from leg A's field,
     * and showKeyboard points it at another field as needed.
     */
    private EsIntegerKeyboardWindow mQtyKeyboard;
    /**
     * The existing contract being edited. It is loaded in initWidget only when mChangeContractNo
     * is set, and it stays null for a new contract.
     */
    private CloudArbitrageContract mChangeContract;
    /**
     * Selected leg contracts. Null means the leg is empty; the delete icons reset a leg to null,
     * and createContract skips null legs.
     */
    private Contract mContractA;
    private Contract mContractB;
    private Contract mContractC;
    private Contract mContractD;
    private EsCloudArbitrageIntChoosePop mSaveDigitChoosePop;
    /**
     * Leg directions: 'B' shows as buy and any other value shows as sell. A and C start as buy and
     * B and D as sell; each tap on a direction label swaps between 'B' and 'S'.
     */
    private char mContractDirectA = 'B';
    private char mContractDirectB = 'S';
    private char mContractDirectC = 'B';
    private char mContractDirectD = 'S';
    /**
     * UI price type codes for each leg, which start at 4. The value 6 is handled apart from the
     * others in createContract and setValue; every other value goes through
     * EsTradeUtil.transUIPriceType.
     */
    private int mPriceTypeA = 4;
    private int mPriceTypeB = 4;
    private int mPriceTypeC = 4;
    private int mPriceTypeD = 4;
    /**
     * Add-order flag for each leg, changed by tapping the leg's add-order row and copied into the
     * built contract.
     */
    private boolean mIsAddOrderA;
    private boolean mIsAddOrderB;
    private boolean mIsAddOrderC;
    private boolean mIsAddOrderD;
    /** 保留小数位 */
    private int mSaveDigit = 2;
    /** 是否加入自选 */
    private boolean mIsAddToChosen = true;
    /** 1 A  2 B  3 C  4 D */
    private int mReceiveContractType = 1;
    /**
     * Set to true only at the end of setValue. The confirm handler uses it to pick the
     * duplicate-number rule and to decide whether the old contract is deleted first.
     */
    private boolean mIsChangeContract = false;
    /**
     * One price type popup for all four legs, created on first use. Each leg's click handler sets
     * its own listener after opening it, so the choice goes back to the leg that opened it.
     */
    private EsCloudArbitragePriceTypePop mPriceTypePop;
    /**
     * Stays empty unless the launching intent gives a contract number that EsDataApi reports as an
     * existing cloud arbitrage contract. A non-empty value puts the screen in edit mode.
     */
    private String mChangeContractNo = "";

    @Override
    protected int getContentView() {
        return R.layout.es_activity_cloud_arbitrage_setting;
    }

    /**
     * Runs before initWidget, so the subscriber is registered and the edit target is known before
     * any view is built.
     */
    @Override
    protected void initPreData() {
        super.initPreData();
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // in case this runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        String contractNo = intent.getStringExtra("contractNo");
        // A missing, empty or unknown number leaves mChangeContractNo empty, and the screen opens
        // blank for a new contract.
        if (!TextUtils.isEmpty(contractNo)) {
            if (EsDataApi.isCloudArbitrageExist(contractNo)) {
                mChangeContractNo = contractNo;
            }
        }
    }

    /**
     * The order matters. Views are bound, then defaults are applied, then an edited contract's
     * values overwrite those defaults, and only then are click handlers attached.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
        if (!TextUtils.isEmpty(mChangeContractNo)) {
            // The number was already confirmed in initPreData to name an existing cloud arbitrage
            // contract. setValue checks the type again before reading any leg.
            mChangeContract = (CloudArbitrageContract) EsDataApi.getContract(mChangeContractNo);
            setValue();
        }
        onClickBinding();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops search results from reaching a destroyed activity and its
        // views.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip is rebuilt on every resume. Its links open the add-price and exceed-price
        // settings screens, so values changed there show up when the user comes back.
        setTips();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked. A press outside the focused EditText's
        // visible screen rectangle clears focus and hides the soft keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, to match the global rectangle from
                // getGlobalVisibleRect.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    if (v != null) {
                        v.clearFocus();
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so a tap that dismisses the keyboard still reaches the
        // view that was tapped.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * All four leg rows inflate the same item layout and so share child ids. Each lookup is
     * therefore scoped to its row view, and the contract name, search and delete views are looked
     * up inside that row's nested search view.
     */
    private void bindView() {
        mToolBar = findViewById(R.id.es_cloud_arbitrage_contract_setting_toolbar);
        View viewItemA = findViewById(R.id.es_cloud_arbitrage_contract_itemA);
        View viewItemASearch = viewItemA.findViewById(R.id.es_cloud_arbitrage_contract_with_search);
        mContractTitleATv = viewItemA.findViewById(R.id.es_cloud_arbitrage_contract_title);
        mDirectionATv = viewItemA.findViewById(R.id.es_cloud_arbitrage_contract_order_direct);
        mContractNameATv = viewItemASearch.findViewById(R.id.es_common_contract_tv);
        mContractSearchATv = viewItemASearch.findViewById(R.id.es_common_icon_search);
        mCheckAddOrderAIcon = viewItemA.findViewById(R.id.es_cloud_arbitrage_contract_add_order_check);
        mAddPriceLLA = viewItemA.findViewById(R.id.es_cloud_arbitrage_contract_add_order_ll);
        mDeleteContractAIcon = viewItemASearch.findViewById(R.id.es_common_icon_delete);
        mHandAEdit = viewItemA.findViewById(R.id.es_cloud_arbitrage_contract_hand_amount);
        mPriceTypeATV = viewItemA.findViewById(R.id.es_cloud_arbitrage_contract_price_type);
        mPriceTypeARl = viewItemA.findViewById(R.id.es_cloud_arbitrage_contract_price_type_rl);
        View viewItemB = findViewById(R.id.es_cloud_arbitrage_contract_itemB);
        View viewItemBSearch = viewItemB.findViewById(R.id.es_cloud_arbitrage_contract_with_search);
        mContractTitleBTv = viewItemB.findViewById(R.id.es_cloud_arbitrage_contract_title);
        mDirectionBTv = viewItemB.findViewById(R.id.es_cloud_arbitrage_contract_order_direct);
        mContractNameBTv = viewItemBSearch.findViewById(R.id.es_common_contract_tv);
        mContractSearchBTv = viewItemBSearch.findViewById(R.id.es_common_icon_search);
        mCheckAddOrderBIcon = viewItemB.findViewById(R.id.es_cloud_arbitrage_contract_add_order_check);
        mAddPriceLLB = viewItemB.findViewById(R.id.es_cloud_arbitrage_contract_add_order_ll);
        mDeleteContractBIcon = viewItemBSearch.findViewById(R.id.es_common_icon_delete);
        mHandBEdit = viewItemB.findViewById(R.id.es_cloud_arbitrage_contract_hand_amount);
        mPriceTypeBTV = viewItemB.findViewById(R.id.es_cloud_arbitrage_contract_price_type);
        mPriceTypeBRl = viewItemB.findViewById(R.id.es_cloud_arbitrage_contract_price_type_rl);
        View viewItemC = findViewById(R.id.es_cloud_arbitrage_contract_itemC);
        View viewItemCSearch = viewItemC.findViewById(R.id.es_cloud_arbitrage_contract_with_search);
        mContractTitleCTv = viewItemC.findViewById(R.id.es_cloud_arbitrage_contract_title);
        mDirectionCTv = viewItemC.findViewById(R.id.es_cloud_arbitrage_contract_order_direct);
        mContractNameCTv = viewItemCSearch.findViewById(R.id.es_common_contract_tv);
        mContractSearchCTv = viewItemCSearch.findViewById(R.id.es_common_icon_search);
        mCheckAddOrderCIcon = viewItemC.findViewById(R.id.es_cloud_arbitrage_contract_add_order_check);
        mAddPriceLLC = viewItemC.findViewById(R.id.es_cloud_arbitrage_contract_add_order_ll);
        mDeleteContractCIcon = viewItemCSearch.findViewById(R.id.es_common_icon_delete);
        mHandCEdit = viewItemC.findViewById(R.id.es_cloud_arbitrage_contract_hand_amount);
        mPriceTypeCTV = viewItemC.findViewById(R.id.es_cloud_arbitrage_contract_price_type);
        mPriceTypeCRl = viewItemC.findViewById(R.id.es_cloud_arbitrage_contract_price_type_rl);
        View viewItemD = findViewById(R.id.es_cloud_arbitrage_contract_itemD);
        View viewItemDSearch = viewItemD.findViewById(R.id.es_cloud_arbitrage_contract_with_search);
        mContractTitleDTv = viewItemD.findViewById(R.id.es_cloud_arbitrage_contract_title);
        mDirectionDTv = viewItemD.findViewById(R.id.es_cloud_arbitrage_contract_order_direct);
        mContractNameDTv = viewItemDSearch.findViewById(R.id.es_common_contract_tv);
        mContractSearchDTv = viewItemDSearch.findViewById(R.id.es_common_icon_search);
        mCheckAddOrderDIcon = viewItemD.findViewById(R.id.es_cloud_arbitrage_contract_add_order_check);
        mAddPriceLLD = viewItemD.findViewById(R.id.es_cloud_arbitrage_contract_add_order_ll);
        mDeleteContractDIcon = viewItemDSearch.findViewById(R.id.es_common_icon_delete);
        mHandDEdit = viewItemD.findViewById(R.id.es_cloud_arbitrage_contract_hand_amount);
        mPriceTypeDTV = viewItemD.findViewById(R.id.es_cloud_arbitrage_contract_price_type);
        mPriceTypeDRl = viewItemD.findViewById(R.id.es_cloud_arbitrage_contract_price_type_rl);
        mFormulaEdit = findViewById(R.id.es_cloud_abritrage_contract_formula_edit);
        mSaveDigitRl = findViewById(R.id.es_cloud_abritrage_contract_decimal_rl);
        mCheckAddChosenIcon = findViewById(R.id.es_cloud_abritrage_contract_add_to_chosen);
        mSaveDigitTv = findViewById(R.id.es_cloud_abritrage_contract_decimal_text);
        mDeleteTV = findViewById(R.id.es_cloud_abritrage_contract_delete);
        mConfirmTV = findViewById(R.id.es_cloud_abritrage_contract_confirm);
        mDeleteTV = findViewById(R.id.es_cloud_abritrage_contract_delete);
        mTip = findViewById(R.id.es_cloud_abritrage_contract_setting_tip);
    }

    /**
     * Sets fixed labels, hints and default state: each leg title is a shared string plus its
     * letter, all quantities start at "1", and direction and check icons are drawn from the field
     * defaults. setValue may overwrite any of these afterwards.
     */
    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_could_arbitrage_setting_title));
        mContractTitleATv.setText(getString(R.string.es_price_warn_dialog_contract_name) + "A");
        mContractTitleBTv.setText(getString(R.string.es_price_warn_dialog_contract_name) + "B");
        mContractTitleCTv.setText(getString(R.string.es_price_warn_dialog_contract_name) + "C");
        mContractTitleDTv.setText(getString(R.string.es_price_warn_dialog_contract_name) + "D");
        mDirectionATv.setTextColor(R.color.es_theme_color_text_main_white);
        mDirectionBTv.setTextColor(R.color.es_theme_color_text_main_white);
        mDirectionCTv.setTextColor(R.color.es_theme_color_text_main_white);
        mDirectionDTv.setTextColor(R.color.es_theme_color_text_main_white);
        mDirectionATv.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);
        mDirectionBTv.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);
        mDirectionCTv.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);
        mDirectionDTv.setTriangleColor(R.drawable.es_keyboard_period_choose_triangle_white);
        mContractNameATv.setHint(getString(R.string.es_view_trade_threekey_warning_chosecontract));
        mContractNameBTv.setHint(getString(R.string.es_view_trade_threekey_warning_chosecontract));
        mContractNameCTv.setHint(getString(R.string.es_view_trade_threekey_warning_chosecontract));
        mContractNameDTv.setHint(getString(R.string.es_view_trade_threekey_warning_chosecontract));
        mContractNameATv.setHintTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_search_color));
        mContractNameBTv.setHintTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_search_color));
        mContractNameCTv.setHintTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_search_color));
        mContractNameDTv.setHintTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_search_color));
        refreshDirectView(mDirectionATv, mContractDirectA);
        refreshDirectView(mDirectionBTv, mContractDirectB);
        refreshDirectView(mDirectionCTv, mContractDirectC);
        refreshDirectView(mDirectionDTv, mContractDirectD);
        refreshCheckIcon(mCheckAddOrderAIcon, mIsAddOrderA);
        refreshCheckIcon(mCheckAddOrderBIcon, mIsAddOrderB);
        refreshCheckIcon(mCheckAddOrderCIcon, mIsAddOrderC);
        refreshCheckIcon(mCheckAddOrderDIcon, mIsAddOrderD);
        refreshCheckIcon(mCheckAddChosenIcon, mIsAddToChosen);
        mHandAEdit.setHintText(getString(R.string.es_trade_item_trade_position_lots));
        mHandBEdit.setHintText(getString(R.string.es_trade_item_trade_position_lots));
        mHandCEdit.setHintText(getString(R.string.es_trade_item_trade_position_lots));
        mHandDEdit.setHintText(getString(R.string.es_trade_item_trade_position_lots));
        mHandAEdit.setEditText("1");
        mHandBEdit.setEditText("1");
        mHandCEdit.setEditText("1");
        mHandDEdit.setEditText("1");
        // The quantity keyboard must exist before any quantity field is touched, because every
        // touch handler calls showKeyboard on it.
        initKeyboard();
        mSaveDigitChoosePop = new EsCloudArbitrageIntChoosePop(this);
        // Choosing a value in the decimal popup updates both the label and mSaveDigit, which
        // createContract copies into the contract.
        mSaveDigitChoosePop.setListener(new EsCloudArbitrageIntChoosePop.OnClickTextItem() {
            @Override
            public void onClickItem(int value) {
                mSaveDigitTv.setText(String.valueOf(value));
                mSaveDigit = value;
            }
        });
        mSaveDigitTv.setText(String.valueOf(mSaveDigit));
        // Each delete icon empties its leg and then hides itself. setContract and setValue show it
        // again once the leg has a contract.
        mDeleteContractAIcon.setOnClickListener(v -> {
            mContractA = null;
            mContractNameATv.setText("");
            mDeleteContractAIcon.setVisibility(View.GONE);
        });
        mDeleteContractBIcon.setOnClickListener(v -> {
            mContractB = null;
            mContractNameBTv.setText("");
            mDeleteContractBIcon.setVisibility(View.GONE);
        });
        mDeleteContractCIcon.setOnClickListener(v -> {
            mContractC = null;
            mContractNameCTv.setText("");
            mDeleteContractCIcon.setVisibility(View.GONE);
        });
        mDeleteContractDIcon.setOnClickListener(v -> {
            mContractD = null;
            mContractNameDTv.setText("");
            mDeleteContractDIcon.setVisibility(View.GONE);
        });
        // Normalises the formula as it is typed: full-width parentheses and minus become ASCII,
        // spaces are removed, line breaks end editing, and lower case becomes upper case.
        mFormulaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first matching rule is applied in one pass. Each setText fires this
                // callback again, so the passes repeat until no rule matches. For example, "（a ）"
                // becomes "(a ）", then "(a )", then "(a)", then "(A)", and the next pass changes
                // nothing.
                String edit = s.toString();
                int curSelect = mFormulaEdit.getSelectionStart();
                if (edit.contains("（")) {
                    mFormulaEdit.setText(edit.replaceAll("（", "("));
                } else if (edit.contains("）")) {
                    mFormulaEdit.setText(edit.replaceAll("）", ")"));
                } else if (edit.contains(" ")) {
                    mFormulaEdit.setText(edit.replaceAll(" ", ""));
                } else if (edit.contains("－")) {
                    mFormulaEdit.setText(edit.replaceAll("－", "-"));
                } else if (edit.contains("\n") || edit.contains("\r")) {
                    mFormulaEdit.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mFormulaEdit.getWindowToken(), 0);
                    mFormulaEdit.setText(edit.replaceAll("\n", "").replaceAll("\r", ""));
                } else if (edit.matches(".*[a-z].*")) {
                    // The legs are named by upper-case letters, and checkChooseContract checks for
                    // them with case-sensitive contains, so lower-case letters must be converted.
                    mFormulaEdit.setText(mFormulaEdit.getText().toString().toUpperCase());
                }
                // Replacements can shorten the text. The cursor is put back where it was, but no
                // further than the new end; for example, a cursor at 5 in text that shrinks to
                // length 3 moves to 3.
                mFormulaEdit.setSelection(Math.min(mFormulaEdit.getText().length(), curSelect));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mFormulaEdit.setHintTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_search_color));
    }

    /**
     * Attaches every click handler. It runs after setValue, so toggles start from the loaded
     * values of an edited contract.
     */
    private void onClickBinding() {
        mCheckAddChosenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAddToChosen = !mIsAddToChosen;
                refreshCheckIcon(mCheckAddChosenIcon, mIsAddToChosen);
            }
        });
        mAddPriceLLA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAddOrderA = !mIsAddOrderA;
                refreshCheckIcon(mCheckAddOrderAIcon, mIsAddOrderA);
            }
        });
        mAddPriceLLB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAddOrderB = !mIsAddOrderB;
                refreshCheckIcon(mCheckAddOrderBIcon, mIsAddOrderB);
            }
        });
        mAddPriceLLC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAddOrderC = !mIsAddOrderC;
                refreshCheckIcon(mCheckAddOrderCIcon, mIsAddOrderC);
            }
        });
        mAddPriceLLD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAddOrderD = !mIsAddOrderD;
                refreshCheckIcon(mCheckAddOrderDIcon, mIsAddOrderD);
            }
        });
        mPriceTypeARl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared popup is opened first, and then its listener is replaced with one
                // that writes to leg A. This routes the choice to the leg that opened the popup.
                showPriceTypePop(mPriceTypeATV, mPriceTypeA);
                mPriceTypePop.setListener(new EsCloudArbitragePriceTypePop.OnClickTextItem() {
                    @Override
                    public void onClickItem(int value) {
                        mPriceTypeA = value;
                        mPriceTypeATV.setText(EstarFieldTransformation.priceTypeToStr(EsCloudArbitrageSettingActivity.this, value));
                    }
                });
            }
        });
        mPriceTypeBRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceTypePop(mPriceTypeBTV, mPriceTypeB);
                mPriceTypePop.setListener(new EsCloudArbitragePriceTypePop.OnClickTextItem() {
                    @Override
                    public void onClickItem(int value) {
                        mPriceTypeB = value;
                        mPriceTypeBTV.setText(EstarFieldTransformation.priceTypeToStr(EsCloudArbitrageSettingActivity.this, value));
                    }
                });
            }
        });
        mPriceTypeCRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceTypePop(mPriceTypeCTV, mPriceTypeC);
                mPriceTypePop.setListener(new EsCloudArbitragePriceTypePop.OnClickTextItem() {
                    @Override
                    public void onClickItem(int value) {
                        mPriceTypeC = value;
                        mPriceTypeCTV.setText(EstarFieldTransformation.priceTypeToStr(EsCloudArbitrageSettingActivity.this, value));
                    }
                });
            }
        });
        mPriceTypeDRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceTypePop(mPriceTypeDTV, mPriceTypeD);
                mPriceTypePop.setListener(new EsCloudArbitragePriceTypePop.OnClickTextItem() {
                    @Override
                    public void onClickItem(int value) {
                        mPriceTypeD = value;
                        mPriceTypeDTV.setText(EstarFieldTransformation.priceTypeToStr(EsCloudArbitrageSettingActivity.this, value));
                    }
                });
            }
        });
        mSaveDigitRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is told the current value before it is shown, so the current value is
                // the one marked.
                mSaveDigitChoosePop.setCurrentChooseInt(mSaveDigit);
                mSaveDigitChoosePop.showWindow(mSaveDigitRl);
            }
        });
        mDirectionATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps between 'B' and 'S', then redraws the label. A value that is neither one
                // becomes 'B' on the first tap.
                mContractDirectA = mContractDirectA == 'B' ? 'S' : 'B';
                refreshDirectView(mDirectionATv, mContractDirectA);
            }
        });
        mDirectionBTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContractDirectB = mContractDirectB == 'B' ? 'S' : 'B';
                refreshDirectView(mDirectionBTv, mContractDirectB);
            }
        });
        mDirectionCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContractDirectC = mContractDirectC == 'B' ? 'S' : 'B';
                refreshDirectView(mDirectionCTv, mContractDirectC);
            }
        });
        mDirectionDTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContractDirectD = mContractDirectD == 'B' ? 'S' : 'B';
                refreshDirectView(mDirectionDTv, mContractDirectD);
            }
        });
        mContractNameATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target leg is recorded before either picker opens, because the favorites
                // callback and the EventBus result both pass through setContract, which reads
                // mReceiveContractType.
                mReceiveContractType = 1;
                // With no favorites other than cloud contracts there is nothing to show in the
                // dialog, so the search screen opens straight away.
                if (EsFavoriteListData.getInstance().getFavoriteNotCloudContractArrayList().isEmpty()) {
                    EsUIApi.startSearchActivity(TAG);
                } else {
                    showFavoriteDialog();
                }
            }
        });
        mContractNameBTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveContractType = 2;
                if (EsFavoriteListData.getInstance().getFavoriteNotCloudContractArrayList().isEmpty()) {
                    EsUIApi.startSearchActivity(TAG);
                } else {
                    showFavoriteDialog();
                }
            }
        });
        mContractNameCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveContractType = 3;
                if (EsFavoriteListData.getInstance().getFavoriteNotCloudContractArrayList().isEmpty()) {
                    EsUIApi.startSearchActivity(TAG);
                } else {
                    showFavoriteDialog();
                }
            }
        });
        mContractNameDTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveContractType = 4;
                if (EsFavoriteListData.getInstance().getFavoriteNotCloudContractArrayList().isEmpty()) {
                    EsUIApi.startSearchActivity(TAG);
                } else {
                    showFavoriteDialog();
                }
            }
        });
        mContractSearchATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon always opens the search screen, even when the favorites list has
                // entries.
                mReceiveContractType = 1;
                EsUIApi.startSearchActivity(TAG);
            }
        });
        mContractSearchBTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveContractType = 2;
                EsUIApi.startSearchActivity(TAG);
            }
        });
        mContractSearchCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveContractType = 3;
                EsUIApi.startSearchActivity(TAG);
            }
        });
        mContractSearchDTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveContractType = 4;
                EsUIApi.startSearchActivity(TAG);
            }
        });
        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: validate the input, build the contract, look for a matching star
                // contract, check the number for duplicates, replace the old contract when
                // editing, then save and close. A failed check shows a toast and leaves the screen
                // open.
                if (checkInputRight()) {
                    CloudArbitrageContract contract = createContract();
                    // createContract returns null only when the trimmed formula is blank.
                    if (contract == null) {
                        return;
                    }
                    // If the cloud contract number already has a star contract, the new contract
                    // is not saved. The dialog offers to add that existing contract to the chosen
                    // list instead, and cancelling leaves the screen open.
                    Contract starContract = EsDataApi.getStarContractByCloudContractNo(contract.getContractNo());
                    if (starContract != null) {
                        EsTwoButtonTipDialog tipDialog = new EsTwoButtonTipDialog(EsCloudArbitrageSettingActivity.this);
                        tipDialog.addContent(getString(R.string.es_could_arbitrage_star_arbitrage_exist_tip));
                        tipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                addContractToFavorite(starContract);
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        tipDialog.show();
                    } else {
                        // A new contract is rejected if its number already exists. An edited
                        // contract is checked only when its number differs from the original, so
                        // saving it unchanged over itself is allowed.
                        if (!mIsChangeContract) {
                            if (EsDataApi.isCloudArbitrageExist(contract.getContractNo())) {
                                // 自定义公式已存在
                                ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_setting_tip);
                                return;
                            }
                        } else {
                            // 修改合约
                            if (mChangeContract != null && !mChangeContract.getContractNo().equals(contract.getContractNo())) {
                                if (EsDataApi.isCloudArbitrageExist(contract.getContractNo())) {
                                    // 与其他合约冲突
                                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_setting_tip);
                                    return;
                                }
                            }
                        }
                        // The old contract is deleted before the new one is added, so an edit that
                        // keeps the same number replaces it and does not leave two entries.
                        if (mIsChangeContract) {
                            // 修改合约先将原来的合约删除
                            if (mChangeContract != null) {
                                EsCouldArbitrageUtil.deleteCouldArbitrageContract(mChangeContract);
                            }
                        }
                        List<CloudArbitrageContract> contractList = new ArrayList<>();
                        contractList.add(contract);
                        // The contract goes both to the in-memory data layer and to persistent
                        // MMKV storage through the util, each as a list holding just this
                        // contract.
                        EsDataApi.addCloudArbitrageContract(contractList);
                        EsCouldArbitrageUtil.addCloudArbitrageContractMMKV(contractList);
                        addContractToFavorite(contract);
                        finish();
                    }
                }
            }
        });
        // Closes the screen without saving; changes made to the form are dropped.
        mDeleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 'B' gets the buy text and buy background; every other value gets the sell text and sell
     * background. The drawables come from the up/down colour manager.
     */
    private void refreshDirectView(EsTriangleTextView directionATv, char direct) {
        if (direct == 'B') {
            directionATv.setBackground(EsUpAndDownColorManager.getInstance().getConditionBackgroundDrawableId(true));
            directionATv.setTextView(getString(R.string.es_trade_methods_direct_buy));
        } else {
            directionATv.setBackground(EsUpAndDownColorManager.getInstance().getConditionBackgroundDrawableId(false));
            directionATv.setTextView(getString(R.string.es_trade_methods_direct_sell));
        }
    }

    /**
     * The check and uncheck marks are glyph strings set as text on an icon-font view, not images.
     */
    private void refreshCheckIcon(EsIconTextView checkAddChosenIcon, boolean isAddChosen) {
        checkAddChosenIcon.setText(isAddChosen ? getString(R.string.es_icon_keyboard_check) : getString(R.string.es_icon_keyboard_uncheck));
    }

    /**
     * The keyboard is made from leg A's field, and the other three fields reuse it through
     * showKeyboard.
     */
    private void initKeyboard() {
        mQtyKeyboard = mHandAEdit.setKeyboard(this, EsIntegerKeyboardWindow.class);
        mQtyKeyboard.setDeleteDefaultNumber(0);
        // Returning true consumes the touch, so the field does not handle it itself and the shared
        // integer keyboard opens in its place.
        mHandAEdit.setEditTouch(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard(mHandAEdit);
                return true;
            }
        });
        mHandBEdit.setEditTouch(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard(mHandBEdit);
                return true;
            }
        });
        mHandCEdit.setEditTouch(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard(mHandCEdit);
                return true;
            }
        });
        mHandDEdit.setEditTouch(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard(mHandDEdit);
                return true;
            }
        });
        mQtyKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 键盘收起时，若输入框中为空，则自动填入0
                if (mUsingHandEdit != null && mUsingHandEdit.getText().toString().isEmpty()) {
                    mUsingHandEdit.setText("0");
                }
            }
        });
    }

    /**
     * A new dialog is built on each tap. Picks pass through the same leg routing as search
     * results.
     */
    private void showFavoriteDialog() {
        mFavoriteDialog = new EsTradeSelectFavoriteDialog(this);
        mFavoriteDialog.setOnListener(new EsTradeSelectFavoriteRVAdapter.OnListener() {
            @Override
            public void onSelect(String contractNo) {
                // The trade contract is tried first, then the real contract. A number found by
                // neither lookup is ignored without a message.
                Contract contract = EsDataApi.getTradeContract(contractNo);
                if (contract == null) {
                    contract = EsDataApi.getRealContract(contractNo);
                }
                if (contract == null) {
                    return;
                }
                // Arbitrage contracts cannot be used as legs and are rejected here with a toast.
                // Stocks are rejected later in setContract.
                if (contract.isArbitrageContract()) {
                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_setting_not_support_contract_tip);
                    return;
                }
                setContract(contract);
            }
        });
        mFavoriteDialog.show();
    }

    private void showKeyboard(EsHintEditView editView) {
        // The keyboard is pointed at this field before it is shown, so the digits go into the leg
        // that was touched.
        mQtyKeyboard.exchangeEdit(editView.getEdit());
        // Focus is requested only when the keyboard is not already showing. Switching between
        // fields while it is open just retargets it.
        if (!mQtyKeyboard.isShowing()) {
            editView.getEdit().requestFocus();
        }
        mQtyKeyboard.showWindow();
        // Recorded after showing, so the dismiss listener fills in the field that was touched
        // last.
        mUsingHandEdit = editView.getEdit();
    }

    private void showPriceTypePop(TextView priceTypeTv, int chosenPriceType) {
        if (mPriceTypePop == null) {
            mPriceTypePop = new EsCloudArbitragePriceTypePop(this);
        }
        // An open popup is dismissed first, so it reopens anchored under the newly tapped leg with
        // that leg's current type marked.
        if (mPriceTypePop.isShowing()) {
            mPriceTypePop.dismiss();
        }
        mPriceTypePop.setChosenPriceType(chosenPriceType);
        mPriceTypePop.showWindow(priceTypeTv);
    }

    /**
     * Puts a picked contract into the leg named by mReceiveContractType: 1 to 4 map to A to D, and
     * any other value leaves all legs unchanged. Stock contracts are rejected with a toast before
     * any leg changes.
     */
    private void setContract(Contract contract) {
        if (contract.isStock()) {
            ToastHelper.showOnBlueBg(R.string.es_price_warn_nonsupport_contact);
            return;
        }
        switch (mReceiveContractType) {
            case 1:
                mContractNameATv.setText(contract.getContractName());
                mContractA = contract;
                mDeleteContractAIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                mContractNameBTv.setText(contract.getContractName());
                mContractB = contract;
                mDeleteContractBIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                mContractNameCTv.setText(contract.getContractName());
                mContractC = contract;
                mDeleteContractCIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                mContractNameDTv.setText(contract.getContractName());
                mContractD = contract;
                mDeleteContractDIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a contract from the current form. It holds the trimmed formula, one entry for each
     * non-null leg, and the chosen decimal places.
     */
    private CloudArbitrageContract createContract() {
        CloudArbitrageContract cloudArbitrageContract = new CloudArbitrageContract();
        if (TextUtils.isEmpty(mFormulaEdit.getText().toString().trim())) {
            return null;
        }
        cloudArbitrageContract.setFormula(mFormulaEdit.getText().toString().trim());
        if (mContractA != null) {
            // An empty quantity field counts as 0 lots. For example, a blank leg A field gives
            // setQtyA(BigInteger.valueOf(0)).
            long handQty = 0;
            String qtyText = mHandAEdit.getEdit().getText().toString();
            if (!qtyText.isEmpty()) {
                handQty = Long.parseLong(qtyText);
            }
            cloudArbitrageContract.setContractA(mContractA);
            cloudArbitrageContract.setIsAddOrderA(mIsAddOrderA);
            cloudArbitrageContract.setTradeDirectA(mContractDirectA);
            cloudArbitrageContract.setQtyA(BigInteger.valueOf(handQty));
            // UI price type 6 is stored as the util's exceed price type together with the
            // commodity's configured point count. Every other UI type goes through
            // transUIPriceType, and no exceed count is set.
            if (mPriceTypeA == 6) {
                cloudArbitrageContract.setPriceTypeA(EsCouldArbitrageUtil.getExceedPriceType());
                cloudArbitrageContract.setExceedPriceCountA(EsSettingApi.getCommodityPoint(mContractA.getCommodity().getCommodityNo()));
            } else {
                cloudArbitrageContract.setPriceTypeA(EsTradeUtil.transUIPriceType(mPriceTypeA));
            }
        }
        if (mContractB != null) {
            long handQty = 0;
            String qtyText = mHandBEdit.getEdit().getText().toString();
            if (!qtyText.isEmpty()) {
                handQty = Long.parseLong(qtyText);
            }
            cloudArbitrageContract.setContractB(mContractB);
            cloudArbitrageContract.setIsAddOrderB(mIsAddOrderB);
            cloudArbitrageContract.setTradeDirectB(mContractDirectB);
            cloudArbitrageContract.setQtyB(BigInteger.valueOf(handQty));
            if (mPriceTypeB == 6) {
                cloudArbitrageContract.setPriceTypeB(EsCouldArbitrageUtil.getExceedPriceType());
                cloudArbitrageContract.setExceedPriceCountB(EsSettingApi.getCommodityPoint(mContractB.getCommodity().getCommodityNo()));
            } else {
                cloudArbitrageContract.setPriceTypeB(EsTradeUtil.transUIPriceType(mPriceTypeB));
            }
        }
        if (mContractC != null) {
            long handQty = 0;
            String qtyText = mHandCEdit.getEdit().getText().toString();
            if (!qtyText.isEmpty()) {
                handQty = Long.parseLong(qtyText);
            }
            cloudArbitrageContract.setContractC(mContractC);
            cloudArbitrageContract.setIsAddOrderC(mIsAddOrderC);
            cloudArbitrageContract.setTradeDirectC(mContractDirectC);
            cloudArbitrageContract.setQtyC(BigInteger.valueOf(handQty));
            if (mPriceTypeC == 6) {
                cloudArbitrageContract.setPriceTypeC(EsCouldArbitrageUtil.getExceedPriceType());
                cloudArbitrageContract.setExceedPriceCountC(EsSettingApi.getCommodityPoint(mContractC.getCommodity().getCommodityNo()));
            } else {
                cloudArbitrageContract.setPriceTypeC(EsTradeUtil.transUIPriceType(mPriceTypeC));
            }
        }
        if (mContractD != null) {
            long handQty = 0;
            String qtyText = mHandDEdit.getEdit().getText().toString();
            if (!qtyText.isEmpty()) {
                handQty = Long.parseLong(qtyText);
            }
            cloudArbitrageContract.setContractD(mContractD);
            cloudArbitrageContract.setIsAddOrderD(mIsAddOrderD);
            cloudArbitrageContract.setTradeDirectD(mContractDirectD);
            cloudArbitrageContract.setQtyD(BigInteger.valueOf(handQty));
            if (mPriceTypeD == 6) {
                cloudArbitrageContract.setPriceTypeD(EsCouldArbitrageUtil.getExceedPriceType());
                cloudArbitrageContract.setExceedPriceCountD(EsSettingApi.getCommodityPoint(mContractD.getCommodity().getCommodityNo()));
            } else {
                cloudArbitrageContract.setPriceTypeD(EsTradeUtil.transUIPriceType(mPriceTypeD));
            }
        }
        // The init calls run only after the formula and every leg are set. The confirm handler
        // then compares the contract number they produce for duplicates and star contract matches.
        cloudArbitrageContract.initContractNo();
        cloudArbitrageContract.initContractName();
        cloudArbitrageContract.initCode();
        cloudArbitrageContract.setSaveDigit(mSaveDigit);
        cloudArbitrageContract.setIsValidContract(true);
        cloudArbitrageContract.setIsCloudArbitrageContract(true);
        cloudArbitrageContract.initCommodity();
        return cloudArbitrageContract;
    }

    /**
     * Rejects a blank formula or one that EsDataApi does not accept, then checks the legs.
     */
    private boolean checkInputRight() {
        String formula = mFormulaEdit.getText().toString().trim();
        if (TextUtils.isEmpty(formula) || !EsDataApi.isCloudArbitrageFormulaRight(formula)) {
            // 公式错误
            ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_formula_tip);
            return false;
        }
        return checkChooseContract(formula);
    }

    /**
     * Checks the legs against the formula. A must be chosen and named, and at least one of B, C or
     * D must be named. B must always be chosen. C must be chosen if the formula names it. D must
     * be chosen if named, and C must be chosen too. No two checked legs may share a contract
     * number. At least one checked leg must have a non-zero quantity.
     */
    private boolean checkChooseContract(String formula) {
        // The set holds the contract numbers already accepted, so a repeated leg is found with
        // contains. Sorting plays no part here.
        Set<String> chosenContract = new TreeSet<>();
        if (mContractA == null || !formula.contains("A")) {
            // 合约选择不全或无效
            ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_contract_choose_num_tip);
            return false;
        }
        chosenContract.add(mContractA.getContractNo());
        // This tracks whether any checked leg has a quantity above zero. For example, with formula
        // "A-B", A at 0 and B at 1, the flag becomes true at B and the check passes.
        boolean haveHandQty = getHandQty(mHandAEdit.getEdit()) != 0;
        // The letters are found with plain contains on the formula text, which the text watcher
        // has already made upper case.
        if (!(formula.contains("B") || formula.contains("C") || formula.contains("D"))) {
            // 公式中只有合约A
            ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_setting_formula_tip);
            return false;
        }
        // B is required even when the formula does not name it. For example, "A+C" with B empty
        // fails here with the not-enough-legs toast.
        if (mContractB == null) {
            // 合约公式合约信息不全
            ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_setting_not_enough_tip);
            return false;
        } else if (chosenContract.contains(mContractB.getContractNo())) {
            ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_contract_choose_same_tip);
            return false;
        } else {
            chosenContract.add(mContractB.getContractNo());
            haveHandQty = haveHandQty || getHandQty(mHandBEdit.getEdit()) != 0;
            // C is checked only when the formula names it. A chosen C that is not in the formula
            // is neither checked nor counted for quantity, but createContract still copies it.
            if (formula.contains("C")) {
                if (mContractC == null) {
                    ToastHelper.showOnBlueBg(getString(R.string.es_could_arbitrage_contract_choose_tip, "C"));
                    return false;
                } else if (chosenContract.contains(mContractC.getContractNo())) {
                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_contract_choose_same_tip);
                    return false;
                } else {
                    chosenContract.add(mContractC.getContractNo());
                    haveHandQty = haveHandQty || getHandQty(mHandCEdit.getEdit()) != 0;
                }
            }
            // D is checked against the set holding A, B and, if named, C. D's own number is not
            // added afterwards, since no leg is checked after it.
            if (formula.contains("D")) {
                if (mContractD == null) {
                    ToastHelper.showOnBlueBg(getString(R.string.es_could_arbitrage_contract_choose_tip, "D"));
                    return false;
                } else if (mContractC == null) {
                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_contract_choose_num_tip);
                    return false;
                } else if (chosenContract.contains(mContractD.getContractNo())) {
                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_contract_choose_same_tip);
                    return false;
                } else {
                    haveHandQty = haveHandQty || getHandQty(mHandDEdit.getEdit()) != 0;
                }
            }
            if (!haveHandQty) {
                // 合约手数至少有一个大于 0
                ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_contract_qty_tip);
                return false;
            }
        }
        return true;
    }

    /**
     * An empty field gives 0. Any other text is parsed as a long; the fields are fed by the
     * integer keyboard.
     */
    private long getHandQty(EditText editText) {
        String qtyText = editText.getText().toString();
        if (!qtyText.isEmpty()) {
            return Long.parseLong(qtyText);
        }
        return 0;
    }

    /**
     * Builds the tip under the form. The current exceed-price and add-price values are formatted
     * into the text, key parts are coloured red, and two links open the matching settings screens.
     */
    private void setTips() {
        String exceedDuration = EsSettingHelper.getTipExceedStr(this);
        String addPriceDuration = EsSettingHelper.getAddStandardPriceStr(this);
        String addPricesecond = getString(R.string.es_setting_trade_add_price_params_interval);
        String setting = getString(R.string.es_setting_setting);
        // 提示文字
        String orderHint = getString(R.string.es_could_arbitrage_title_setting_tip, exceedDuration, addPriceDuration);
        // Each span object can cover only one range in a Spannable, and setting the same object
        // again just moves it. That is why a separate colour span is made for each highlighted
        // range.
        ForegroundColorSpan orderHintSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan orderHintSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan orderHintSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan orderHintSpan4 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan orderHintSpan5 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_main_red));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_quote_blue));
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.es_theme_color_text_quote_blue));

        SpannableStringBuilder style = new SpannableStringBuilder();

        style.append(orderHint);
        ClickableSpan addPriceClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EsCloudArbitrageSettingActivity.this.startActivity(new Intent(EsCloudArbitrageSettingActivity.this, EsAddPriceParamsSettingActivity.class));
            }
        };
        ClickableSpan exceedPriceClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EsCloudArbitrageSettingActivity.this.startActivity(new Intent(EsCloudArbitrageSettingActivity.this, EsTradeExceedPriceParamsActivity.class));
            }
        };
        // Each search starts after the end of the last match, so the two "setting" words get
        // separate spans. The template must contain, in order: the exceed value, setting, the
        // interval label, the add-price value, and setting.
        int exceedIndex = orderHint.indexOf(exceedDuration);
        style.setSpan(orderHintSpan1, exceedIndex, exceedIndex + exceedDuration.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int setting1Index = orderHint.indexOf(setting, exceedIndex + exceedDuration.length());
        style.setSpan(orderHintSpan2, setting1Index, setting1Index + setting.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int addPriceSecondIndex = orderHint.indexOf(addPricesecond, setting1Index + setting.length());
        style.setSpan(orderHintSpan3, addPriceSecondIndex, addPriceSecondIndex + addPricesecond.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int addPriceDurationIndex = orderHint.indexOf(addPriceDuration, addPriceSecondIndex + addPricesecond.length());
        style.setSpan(orderHintSpan4, addPriceDurationIndex, addPriceDurationIndex + addPriceDuration.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int setting2Index = orderHint.indexOf(setting, addPriceDurationIndex + addPriceDuration.length());
        style.setSpan(orderHintSpan5, setting2Index, setting2Index + setting.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With the system language setting at 3, the English word "modified" is searched for;
        // otherwise the two-character Chinese word is used and the span length stays 2.
        boolean english = EsSettingApi.getSystemSettingLanguage() == 3;
        // The last occurrence of the word becomes the link to the add-price settings screen.
        int addSettingIndex = orderHint.lastIndexOf("修改");
        int length = 2;
        if (english) {
            addSettingIndex = orderHint.lastIndexOf("modified");
            length = "modified".length();
        }
        style.setSpan(addPriceClickSpan, addSettingIndex, addSettingIndex + length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blueSpan, addSettingIndex, addSettingIndex + length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The search stops before the add-price link, so the occurrence before it becomes the
        // exceed-price link. This relies on the template having at least two occurrences.
        int exceedPriceIndex = orderHint.lastIndexOf("修改", addSettingIndex - 1);
        int length1 = 2;
        if (english) {
            exceedPriceIndex = orderHint.lastIndexOf("modified", addSettingIndex - 1);
            length1 = "modified".length();
        }
        style.setSpan(exceedPriceClickSpan, exceedPriceIndex, exceedPriceIndex + length1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blueSpan2, exceedPriceIndex, exceedPriceIndex + length1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTip.setText(style);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        mTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Loads an existing contract into the form. Each present leg sets its contract, direction,
     * add-order flag, quantity, price type and delete icon; then the decimal places, formula and
     * chosen state are set. Absent legs keep their defaults.
     */
    private void setValue() {
        if (mChangeContract == null || !mChangeContract.isCloudArbitrageContract()) {
            return;
        }
        if (mChangeContract.getContractA() != null) {
            mContractDirectA = mChangeContract.getTradeDirectA();
            mContractA = mChangeContract.getContractA();
            mContractNameATv.setText(mContractA.getContractName());
            mIsAddOrderA = mChangeContract.isAddOrderA();
            refreshCheckIcon(mCheckAddOrderAIcon, mIsAddOrderA);
            refreshDirectView(mDirectionATv, mContractDirectA);
            // The stored BigInteger quantity is shown through intValue.
            mHandAEdit.setEditText(String.valueOf(mChangeContract.getQtyA().intValue()));
            // A non-zero exceed price count is shown as UI price type 6, matching how
            // createContract stores type 6. Otherwise the stored type is mapped back to its UI
            // code.
            if (mChangeContract.getExceedPriceCountA() != 0) {
                mPriceTypeA = 6;
            } else {
                mPriceTypeA = EsCouldArbitrageUtil.getUiPriceType(mChangeContract.getPriceTypeA());
            }
            mPriceTypeATV.setText(EstarFieldTransformation.priceTypeToStr(this, mPriceTypeA));
            mDeleteContractAIcon.setVisibility(View.VISIBLE);
        }
        if (mChangeContract.getContractB() != null) {
            mContractDirectB = mChangeContract.getTradeDirectB();
            mContractB = mChangeContract.getContractB();
            mContractNameBTv.setText(mContractB.getContractName());
            mIsAddOrderB = mChangeContract.isAddOrderB();
            refreshCheckIcon(mCheckAddOrderBIcon, mIsAddOrderB);
            refreshDirectView(mDirectionBTv, mContractDirectB);
            mHandBEdit.setEditText(String.valueOf(mChangeContract.getQtyB().intValue()));
            if (mChangeContract.getExceedPriceCountB() != 0) {
                mPriceTypeB = 6;
            } else {
                mPriceTypeB = EsCouldArbitrageUtil.getUiPriceType(mChangeContract.getPriceTypeB());
            }
            mPriceTypeBTV.setText(EstarFieldTransformation.priceTypeToStr(this, mPriceTypeB));
            mDeleteContractBIcon.setVisibility(View.VISIBLE);
        }
        if (mChangeContract.getContractC() != null) {
            mContractDirectC = mChangeContract.getTradeDirectC();
            mContractC = mChangeContract.getContractC();
            mContractNameCTv.setText(mContractC.getContractName());
            mIsAddOrderC = mChangeContract.isAddOrderC();
            refreshCheckIcon(mCheckAddOrderCIcon, mIsAddOrderC);
            refreshDirectView(mDirectionCTv, mContractDirectC);
            mHandCEdit.setEditText(String.valueOf(mChangeContract.getQtyC().intValue()));
            if (mChangeContract.getExceedPriceCountC() != 0) {
                mPriceTypeC = 6;
            } else {
                mPriceTypeC = EsCouldArbitrageUtil.getUiPriceType(mChangeContract.getPriceTypeC());
            }
            mPriceTypeCTV.setText(EstarFieldTransformation.priceTypeToStr(this, mPriceTypeC));
            mDeleteContractCIcon.setVisibility(View.VISIBLE);
        }
        if (mChangeContract.getContractD() != null) {
            mContractDirectD = mChangeContract.getTradeDirectD();
            mContractD = mChangeContract.getContractD();
            mContractNameDTv.setText(mContractD.getContractName());
            mIsAddOrderD = mChangeContract.isAddOrderD();
            refreshCheckIcon(mCheckAddOrderDIcon, mIsAddOrderD);
            refreshDirectView(mDirectionDTv, mContractDirectD);
            mHandDEdit.setEditText(String.valueOf(mChangeContract.getQtyD().intValue()));
            if (mChangeContract.getExceedPriceCountD() != 0) {
                mPriceTypeD = 6;
            } else {
                mPriceTypeD = EsCouldArbitrageUtil.getUiPriceType(mChangeContract.getPriceTypeD());
            }
            mPriceTypeDTV.setText(EstarFieldTransformation.priceTypeToStr(this, mPriceTypeD));
            mDeleteContractDIcon.setVisibility(View.VISIBLE);
        }
        mSaveDigit = mChangeContract.getSaveDigit();
        mSaveDigitTv.setText(String.valueOf(mSaveDigit));
        // Setting the formula runs the text watcher, so the loaded text goes through the same
        // normalising as typed input.
        mFormulaEdit.setText(mChangeContract.getFormula());
        // The add-to-favorites checkbox shows whether the edited contract is already in favorites,
        // not the default of checked.
        mIsAddToChosen = EsFavoriteListData.getInstance().isFavoriteContract(mChangeContractNo);
        refreshCheckIcon(mCheckAddChosenIcon, mIsAddToChosen);
        // Set last, after every field has been loaded, so the confirm handler treats the save as
        // an edit.
        mIsChangeContract = true;
    }

    /**
     * 将合约添加到自选
     *
     * @param contract 合约
     */
    private void addContractToFavorite(Contract contract) {
        // The contract is added to the cloud chosen list only if it is not already there (list
        // contains uses equals), and the list is then written back.
        List<Contract> chosenCloudContract = EsCouldArbitrageUtil.getChooseCloudContract();
        if (!chosenCloudContract.contains(contract)) {
            chosenCloudContract.add(contract);
        }
        EsCouldArbitrageUtil.setChooseCloudContract(chosenCloudContract);
        // 添加成功
        ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_trade_setting_success);
        // The general favorites list is changed only when the add-to-favorites box is checked. The
        // cloud chosen list above is updated either way.
        if (mIsAddToChosen) {
            EsFavoriteListData.getInstance().addFavoriteContract(contract);
        }
    }

    /**
     * Runs on the main thread because it updates leg views through setContract.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        int action = event.getAction();
        // Only events with sender 6 are handled. Of those, only action 10 events whose data equals
        // TAG are used, so results from searches opened by other screens are ignored.
        if (event.getSender() != 6) {
            return;
        }
        // 搜索界面选中合约后回传
        if (action == 10) {
            if (event.getData().equals(TAG)) {
                // The event content is the picked contract number. A number with no quote contract
                // is dropped without a message.
                Contract contract = EsDataApi.getQuoteContract(event.getContent());
                if (contract == null) {
                    return;
                }
                setContract(contract);
            }
        }
    }

}
