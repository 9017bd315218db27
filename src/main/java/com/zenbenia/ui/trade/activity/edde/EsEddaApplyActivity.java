/*
 * An Android screen where the logged-in account fills in an eDDA authorization form and submits
 * it. The form covers holder name, bank name and code, card number, certificate type and number,
 * currency, an optional amount limit and agreement consent. initPreData loads the current account
 * and its bank list, then initWidget binds views and wires each picker, so that choosing a bank
 * name fills the code list through initBankCode. The apply button runs applyWithCheck, which
 * validates the form and sends qryEddaAuth. The reply arrives later as a TradeEvent over EventBus,
 * and tradeEvent shows it in the shared dialog. Each checkbox's state is held as icon glyph text
 * and read back by comparing strings.
 */
package com.zenbenia.ui.trade.activity.edde;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.EddaBankBean;
import com.zenbenia.data.bean.trade.TrdEddaAuthReq;
import com.zenbenia.trade.bean.TrdEddaAuthRsp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.trade.EsTransferSuccessDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the bound views, the picker popups and the per-screen data (account, bank beans and the
 * codes for the chosen bank name), all filled during initPreData and initWidget.
 */
public class EsEddaApplyActivity extends EsBaseActivity {

    private EsBaseToolBar mToolBar;
    private TextView mUserName, mAccountName, mBankName, mBankId, mIdCardType,
            mCurrencyType, mMoneyTitle, mAgreeText, mApplyButton;
    private EditText mBankCardNumEdit, mIdCardNumEdit, mMoneyNumEdit;
    private EsIconTextView mBankCardNumDel, mIdCardNumDel, mMoneyNumDel;
    private EsIconTextView mAccountNameIcon, mBankChoseIcon, mBankIdIcon,
            mIdCardIcon, mCurrencyIcon, mNoLimitIcon,
            mCustomizeIcon, mAgreeIcon;

    /**
     * Null when no account is logged in; then the bank list is not loaded, initView stops after
     * the toolbar and dialog, and applyWithCheck does nothing.
     */
    private EsLoginAccountData.LoginAccount mAccount;
    private int mLanguageType;
    /**
     * Codes matching the currently chosen bank name in the current language; cleared and rebuilt
     * by initBankCode on every bank choice.
     */
    private List<String> mBankCodeList = new ArrayList<>();
    /**
     * Starts empty and is replaced in initPreData, so getAllBankNameList returns an empty list if
     * no account was found.
     */
    private List<EddaBankBean> mBankList = new ArrayList<>();
    private ConstraintLayout mMoneyLayout;
    /**
     * Popup pickers anchored to their text views; mNameWindow is created only when the account has
     * more than one English name.
     */
    private EsEddaBankWindow mNameWindow, mIdTypeWindow, mCurrencyWindow, mCodeWindow, mBankWindow;
    private ScrollView mScrollView;
    /**
     * One dialog shared by local validation failures and server replies; its listener closes the
     * screen only for a success.
     */
    private EsTransferSuccessDialog mMsgDialog;

    @Override
    protected int getContentView() {
        return R.layout.es_edda_bank_apply_activity_layout;
    }

    /**
     * The isRegistered guard is needed because onResume runs on every return to the screen and
     * EventBus rejects a second registration of the same subscriber. Registration then lasts until
     * onDestroy, so a reply that arrives while the screen is in the background is still delivered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters so the bus no longer holds this destroyed activity and stops delivering
     * TradeEvents to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Loads the account and the bank list that initView uses to build the bank name picker; with
     * no account both stay unset.
     */
    @Override
    protected void initPreData() {
        super.initPreData();
        mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (mAccount == null) return;

        mBankList = EsDataApi.getEddaBankList(mAccount.getCompanyNo(),
                mAccount.getUserNo(), mAccount.getAddrTypeNo());
        // The agreement request's result is not read here; the agreement text is opened separately
        // through mAgreeText.
        EsDataApi.getEddaAgreement(mAccount.getCompanyNo(),
                mAccount.getUserNo(),
                mAccount.getAddrTypeNo());
    }

    /**
     * bindView must run before initView, because initView dereferences every field that bindView
     * assigns.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    private void bindView() {
        mScrollView = findViewById(R.id.es_bank_apply_scroll_view);
        mToolBar = findViewById(R.id.activity_edda_bank_apply_toolbar);
        mUserName = findViewById(R.id.activity_edda_user_account_name);
        mAccountName = findViewById(R.id.activity_edda_bank_account_name);
        mAccountNameIcon = findViewById(R.id.activity_edda_bank_account_name_icon);
        mBankChoseIcon = findViewById(R.id.activity_edda_bank_name_icon);
        mBankName = findViewById(R.id.activity_edda_bank_name_text);
        mBankIdIcon = findViewById(R.id.activity_edda_chose_bank_id_icon);
        mBankId = findViewById(R.id.activity_edda_chose_bank_id_text);
        mBankCardNumEdit = findViewById(R.id.activity_edda_bank_id_edit);
        mBankCardNumDel = findViewById(R.id.activity_edda_bank_card_num_delete_icon);
        mIdCardIcon = findViewById(R.id.activity_edda_bank_id_card_icon);
        mIdCardType = findViewById(R.id.activity_edda_bank_id_card_text);
        mCurrencyIcon = findViewById(R.id.activity_edda_currency_icon);
        mCurrencyType = findViewById(R.id.activity_edda_currency_type);
        mIdCardNumEdit = findViewById(R.id.activity_edda_bank_id_number_edit);
        mIdCardNumDel = findViewById(R.id.activity_edda_bank_id_number_icon);
        mMoneyNumEdit = findViewById(R.id.activity_edda_currency_number_text);
        mMoneyLayout = findViewById(R.id.activity_edda_limit_number_layout);
        mMoneyTitle = findViewById(R.id.activity_edda_currency_number_title);
        mMoneyNumDel = findViewById(R.id.activity_edda_currency_number_icon);
        mCustomizeIcon = findViewById(R.id.activity_edda_currency_customize_icon);
        mNoLimitIcon = findViewById(R.id.activity_edda_currency_no_limit_icon);
        mAgreeIcon = findViewById(R.id.activity_edda_read_agreement_icon);
        mApplyButton = findViewById(R.id.es_activity_bank_apply_button);
        mAgreeText = findViewById(R.id.activity_edda_read_agreement);
    }

    /**
     * Wires every input and picker in sections; the order matters because the limit section reads
     * mBankId, which the bank section has already filled.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_edda_authorize_apply));
        mMsgDialog = EsTransferSuccessDialog.build(this);
        // Only a success closes the screen; after a failure the form stays open so the user can
        // correct it.
        mMsgDialog.setListener(isSuccess -> {
            if (isSuccess) { //关闭界面
                finish();
            }
        });
        // Without an account, no picker or button gets a listener, so the form cannot be
        // submitted.
        if (mAccount == null) return;
        mUserName.setText(mAccount.getUserNo());

        // 点击账户名字 弹出可以选择的框
        List<String> allEngNameList = EsDataApi.getEddaNameList(mAccount.getCompanyNo(),
                mAccount.getUserNo(), mAccount.getAddrTypeNo());
        // With no English name on record, the icon only shows a hint. The touch listener toasts on
        // press and returns true, which consumes the event.
        if (allEngNameList.size() == 0) {
            mAccountNameIcon.setVisibility(View.VISIBLE);
            mAccountNameIcon.setOnClickListener(v ->
                    ToastHelper.showOnBlueBg(getString(R.string.es_edda_connect_company_for_eng_name)));
            mAccountNameIcon.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ToastHelper.showOnBlueBg(getString(R.string.es_edda_connect_company_for_eng_name));
                }
                return true;
            });
        } else {
            // The first name is the default, so the holder field is never blank when at least one
            // name exists.
            mAccountName.setText(allEngNameList.get(0));
            if (allEngNameList.size() > 1) {
                mAccountNameIcon.setVisibility(View.VISIBLE);
                mNameWindow = new EsEddaBankWindow(this, mAccountName,
                        getResources().getDimensionPixelSize(R.dimen.x500));
                mNameWindow.setClickListener(text -> mAccountName.setText(text));

                // Returning false lets the touch continue to the view's normal handling after the
                // picker opens.
                mAccountNameIcon.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mNameWindow.setDataAndChosen(allEngNameList, mAccountName.getText().toString());
                        mNameWindow.showWindow();
                    }
                    return false;
                });
                mAccountName.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mNameWindow.setDataAndChosen(allEngNameList, mAccountName.getText().toString());
                        mNameWindow.showWindow();
                    }
                    return false;
                });

            } else {
                mAccountNameIcon.setVisibility(View.GONE);
            }
        }

        // 选择银行名称
        mLanguageType = EsSettingApi.getSystemSettingLanguage();
        // Bank names are shown in the language from settings: 2 uses the TC name, 3 the EN name,
        // and any other value the CN name, matching initBankCode.
        mBankWindow = new EsEddaBankWindow(this, mBankName,
                getResources().getDimensionPixelSize(R.dimen.x740));
        List<String> allBankList = getAllBankNameList();
        String chsBankName = null;
        // With no banks, the name and code stay blank and initBankCode is skipped, which matters
        // because it reads the first code unconditionally.
        if (allBankList.size() > 0) {
            chsBankName = allBankList.get(0);
            mBankName.setText(chsBankName);
            initBankCode(chsBankName);
        }
        mBankWindow.setClickListener(text -> {
            mBankName.setText(text);
            initBankCode(text);
        });
        mBankChoseIcon.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mBankWindow.setDataAndChosen(allBankList, mBankName.getText().toString());
                mBankWindow.showWindow();
            }
            return false;
        });
        mBankName.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mBankWindow.setDataAndChosen(allBankList, mBankName.getText().toString());
                mBankWindow.showWindow();
            }
            return false;
        });

        // 选择银行代码
        mCodeWindow = new EsEddaBankWindow(this, mBankId,
                getResources().getDimensionPixelSize(R.dimen.x250));
        mCodeWindow.setClickListener(text -> mBankId.setText(text));
        mBankIdIcon.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The code picker opens only when a bank name has several codes; with one code
                // initBankCode hides the icon and this check keeps a tap on the text from opening
                // it.
                if (mBankCodeList.size() > 1) {
                    mCodeWindow.setDataAndChosen(mBankCodeList, mBankId.getText().toString());
                    mCodeWindow.showWindow(-100, 0);
                }
            }
            return false;
        });
        mBankId.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mBankCodeList.size() > 1) {
                    mCodeWindow.setDataAndChosen(mBankCodeList, mBankId.getText().toString());
                    mCodeWindow.showWindow(-100, 0);
                }
            }
            return false;
        });

        // 银行卡号
        mBankCardNumDel.setVisibility(View.GONE);
        mBankCardNumDel.setOnClickListener(v -> {
            mBankCardNumEdit.setText("");
            mBankCardNumDel.setVisibility(View.GONE);
        });
        mBankCardNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBankCardNumDel.setVisibility(View.VISIBLE);
                } else {
                    mBankCardNumDel.setVisibility(View.GONE);
                }
            }
        });

        // 身份证号码
        mIdCardNumDel.setVisibility(View.GONE);
        mIdCardNumDel.setOnClickListener(v -> {
            mIdCardNumEdit.setText("");
            mIdCardNumDel.setVisibility(View.GONE);
        });
        mIdCardNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIdCardNumDel.setVisibility(View.VISIBLE);
                } else {
                    mIdCardNumDel.setVisibility(View.GONE);
                }
            }
        });

        // 清除输入的金额
        mMoneyNumDel.setVisibility(View.GONE);
        mMoneyNumDel.setOnClickListener(v -> {
            mMoneyNumEdit.setText("");
            mMoneyNumDel.setVisibility(View.GONE);
        });
        mMoneyNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mMoneyNumDel.setVisibility(View.VISIBLE);
                } else {
                    mMoneyNumDel.setVisibility(View.GONE);
                }
            }
        });

        // 证件类型
        List<String> allIdCardType = getIdCardTypeList();
        // The first type in getIdCardTypeList is the default, so changing that list's order
        // changes the preselected type.
        mIdCardType.setText(allIdCardType.get(0));

        mIdTypeWindow = new EsEddaBankWindow(this, mIdCardType,
                getResources().getDimensionPixelSize(R.dimen.x400));
        mIdTypeWindow.setClickListener(text -> mIdCardType.setText(text));

        mIdCardIcon.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mIdTypeWindow.setDataAndChosen(allIdCardType, mIdCardType.getText().toString());
                mIdTypeWindow.showWindow();
            }
            return false;
        });
        mIdCardType.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mIdTypeWindow.setDataAndChosen(allIdCardType, mIdCardType.getText().toString());
                mIdTypeWindow.showWindow();
            }
            return false;
        });

        // 币种
        List<String> supportCurrencyList = getCurrencyTypeList();
        // HKD is listed first and becomes the default currency.
        mCurrencyType.setText(supportCurrencyList.get(0));

        mCurrencyWindow = new EsEddaBankWindow(this, mCurrencyType,
                getResources().getDimensionPixelSize(R.dimen.x300));
        mCurrencyWindow.setClickListener(text -> mCurrencyType.setText(text));
        mCurrencyIcon.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mCurrencyWindow.setDataAndChosen(supportCurrencyList, mCurrencyType.getText().toString());
                mCurrencyWindow.showWindow();
            }
            return false;
        });
        mCurrencyType.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mCurrencyWindow.setDataAndChosen(supportCurrencyList, mCurrencyType.getText().toString());
                mCurrencyWindow.showWindow();
            }
            return false;
        });

        // 授权限额
        String iconTextChosen = getString(R.string.es_icon_keyboard_uncheck);
        String iconTextNoChosen = getString(R.string.es_icon_keyboard_check);
        mNoLimitIcon.setText(iconTextNoChosen);
        mMoneyLayout.setVisibility(View.GONE);
        // Lines above reset the limit to no-limit, undoing the customize choice initBankCode may
        // already have made for bank 003, so it is reapplied here.
        if ("003".equals(mBankId.getText().toString())) {
            selectCustomizeLimit();
        }
        // Clicking the no-limit option flips both options. If no-limit was selected, customize
        // becomes selected and the amount row appears; otherwise the reverse happens, so exactly
        // one option shows the check glyph.
        mNoLimitIcon.setOnClickListener(v -> {
            if (iconTextNoChosen.equals(mNoLimitIcon.getText().toString())) {
                mNoLimitIcon.setText(iconTextChosen);
                mCustomizeIcon.setText(iconTextNoChosen);
                mMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                mNoLimitIcon.setText(iconTextNoChosen);
                mCustomizeIcon.setText(iconTextChosen);
                mMoneyLayout.setVisibility(View.GONE);
            }
        });
        TextView noLimitText = findViewById(R.id.activity_edda_currency_no_limit_text);
        // The label forwards its click to the icon so both toggle the same way.
        noLimitText.setOnClickListener(v -> mNoLimitIcon.performClick());
        //弹出键盘
        mMoneyNumEdit.setShowSoftInputOnFocus(true);
        mMoneyNumEdit.setOnTouchListener((v, event) -> {
            // Scrolls the form to y=900 on every touch so the amount field stays visible above the
            // keyboard; returning false still lets the field take focus.
            mScrollView.smoothScrollTo(0, 900);
            return false;
        });
        // Judged against the existing text rather than the cursor position; returning null keeps
        // the input and "" drops it. Typing "." into an empty field gives "0.", nothing more is
        // accepted once there are 9 characters, and after "12.34" a further digit is refused while
        // "12.3" followed by "4" is accepted.
        InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            if (dest.length() == 9) {//限制长度
                return "";
            }
            String[] split = dest.toString().split("\\.");
            if (split.length > 1 && split[1].length() == 2) {//小数点后最多两位
                return "";
            }
            return null;
        };
        // setFilters replaces any filters set on the view before, so only this filter applies.
        mMoneyNumEdit.setFilters(new InputFilter[]{lengthFilter});
        mMoneyTitle.setTextColor(this.getResources()
                .getColor(R.color.es_theme_color_text_main_color));
        // Mirror of the no-limit toggle: clicking customize flips both options and shows or hides
        // the amount row.
        mCustomizeIcon.setOnClickListener(v -> {
            if (iconTextNoChosen.equals(mCustomizeIcon.getText().toString())) {
                mNoLimitIcon.setText(iconTextNoChosen);
                mCustomizeIcon.setText(iconTextChosen);
                mMoneyLayout.setVisibility(View.GONE);
            } else {
                mNoLimitIcon.setText(iconTextChosen);
                mCustomizeIcon.setText(iconTextNoChosen);
                mMoneyLayout.setVisibility(View.VISIBLE);
            }
        });
        TextView customizeText = findViewById(R.id.activity_edda_currency_customize_text);
        customizeText.setOnClickListener(v -> mCustomizeIcon.performClick());

        // 阅读并同意协议
        mAgreeIcon.setOnClickListener(v -> {
            if (iconTextNoChosen.equals(mAgreeIcon.getText().toString())) {
                mAgreeIcon.setText(iconTextChosen);
            } else {
                mAgreeIcon.setText(iconTextNoChosen);
            }
        });
        TextView agreeText = findViewById(R.id.activity_edda_read_agreement_text_one);
        agreeText.setOnClickListener(v -> mAgreeIcon.performClick());

        // 申请授权书
        mApplyButton.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                applyWithCheck();
            }
            return false;
        });

        // Opens the agreement text on its own screen; reading it does not change the consent icon.
        mAgreeText.setOnClickListener(v ->
                startActivity(new Intent(EsEddaApplyActivity.this, EsEddaAgreementActivity.class)));
    }

    /**
     * 根据当前语言下的银行名称找出对应的银行代码
     */
    private void initBankCode(String bankName) {
        // Cleared first so codes from the previous bank never mix with the new one. Beans are
        // matched by the name field for mLanguageType, so bankName must come from the same
        // language as getAllBankNameList. Every matching bean adds its code, without removing
        // duplicates.
        mBankCodeList.clear();
        for (EddaBankBean bean : mBankList) {
            switch (mLanguageType) {
                case 2:
                    if (bankName.equals(bean.getBankNameTC())) {
                        mBankCodeList.add(bean.getBankCode());
                    }
                    break;
                case 3:
                    if (bankName.equals(bean.getBankNameEN())) {
                        mBankCodeList.add(bean.getBankCode());
                    }
                    break;
                default:
                    if (bankName.equals(bean.getBankNameCN())) {
                        mBankCodeList.add(bean.getBankCode());
                    }
                    break;
            }
        }
        // One code means nothing to choose, so the picker icon is hidden; zero or several codes
        // leave it shown.
        if (mBankCodeList.size() == 1) {
            mBankIdIcon.setVisibility(View.GONE);
        } else {
            mBankIdIcon.setVisibility(View.VISIBLE);
        }
        // Throws if no bean matched, so callers must pass a name taken from the loaded bank list.
        // The first matching code becomes the default.
        String bankCode = mBankCodeList.get(0);
        // Bank 003 needs a custom limit (enforced in applyWithCheck), so choosing it selects the
        // customize option.
        if ("003".equals(bankCode)) {
            selectCustomizeLimit();
        }
        // Choosing a bank other than 003 leaves the limit option as it was.
        mBankId.setText(bankCode);
    }

    /**
     * Uses the resources directly rather than initView's locals so initBankCode can call it before
     * those locals exist. It selects customize and shows the amount row.
     */
    private void selectCustomizeLimit() {
        mNoLimitIcon.setText(getString(R.string.es_icon_keyboard_uncheck));
        mCustomizeIcon.setText(getString(R.string.es_icon_keyboard_check));
        mMoneyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns distinct names in the language chosen by mLanguageType, in order of first
     * appearance. For example, beans for the same bank with two codes yield one name, which
     * initBankCode later expands back into two codes.
     */
    private List<String> getAllBankNameList() {
        List<String> allBankCode = new ArrayList<>();
        for (EddaBankBean bean : mBankList) {
            switch (mLanguageType) {
                case 2:
                    if (!allBankCode.contains(bean.getBankNameTC())) {
                        allBankCode.add(bean.getBankNameTC());
                    }
                    break;
                case 3:
                    if (!allBankCode.contains(bean.getBankNameEN())) {
                        allBankCode.add(bean.getBankNameEN());
                    }
                    break;
                default:
                    if (!allBankCode.contains(bean.getBankNameCN())) {
                        allBankCode.add(bean.getBankNameCN());
                    }
                    break;
            }
        }
        return allBankCode;
    }

    /**
     * The displayed strings are later turned into a certificate type by EstarFieldTransformation,
     * and the Hong Kong ID entry is first, so it is the default.
     */
    private List<String> getIdCardTypeList() {
        List<String> allIdCardType = new ArrayList<>();
        allIdCardType.add(getString(R.string.es_edda_id_card_hongkong_id));
        allIdCardType.add(getString(R.string.es_edda_id_card_china_id));
        allIdCardType.add(getString(R.string.es_edda_id_card_macao_id));
        allIdCardType.add(getString(R.string.es_edda_id_card_hongkong_macao_id));
        allIdCardType.add(getString(R.string.es_edda_id_card_passport));
        allIdCardType.add(getString(R.string.es_edda_id_card_business_registration));
        allIdCardType.add(getString(R.string.es_edda_id_card_company));
        allIdCardType.add(getString(R.string.es_edda_id_card_others));

        return allIdCardType;
    }

    /**
     * applyWithCheck compares the selected text with the HKD string for the per-bank card rule,
     * and EstarFieldTransformation turns it into the request currency.
     */
    private List<String> getCurrencyTypeList() {
        List<String> supportCurrencyList = new ArrayList<>();
        supportCurrencyList.add(getString(R.string.es_edda_currency_type_hkd));
        supportCurrencyList.add(getString(R.string.es_edda_currency_type_yuan));

        return supportCurrencyList;
    }

    /**
     * 检查输入的东西
     */
    private void applyWithCheck() {
        // Checks run in order and stop at the first failure: the two free-text fields and consent
        // show a toast, while the bank-specific rules show the fail dialog. Only when every check
        // passes is the request built and sent.
        if (mAccount == null) return;

        String bankCardNum = mBankCardNumEdit.getText().toString();
        if (TextUtils.isEmpty(bankCardNum)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_edda_input_bank_card_id));
            return;
        }
        String idCardNum = mIdCardNumEdit.getText().toString();
        if (TextUtils.isEmpty(idCardNum)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_edda_input_certificate_id));
            return;
        }
        // Same resource as initView's iconTextNoChosen, the glyph that marks a selected option.
        String iconTextNoChosen = getString(R.string.es_icon_keyboard_check);

        String moneyLimit = mMoneyNumEdit.getText().toString();
        String customize = mCustomizeIcon.getText().toString();
        // An empty amount fails only while customize is selected; under no-limit the amount field
        // is ignored.
        if (TextUtils.isEmpty(moneyLimit) && iconTextNoChosen.equals(customize)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_edda_input_money_limit_num));
            return;
        }
        if (!mAgreeIcon.getText().toString().equals(iconTextNoChosen)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_edda_read_and_agree_edda_please));
            return;
        }
        String currencyType = mCurrencyType.getText().toString();
        String eddaCurrency = EstarFieldTransformation.getEddaCurrency(this, currencyType);
        String certificateType = mIdCardType.getText().toString();
        char eddaCertificateType = EstarFieldTransformation.getEddaCertificateType(this, certificateType);
        String bankCode = mBankId.getText().toString();

        // bankCardNum is known to be non-empty here, so taking its last character is safe; for
        // example "123451" passes and "123453" fails.
        if (currencyType.equals(getString(R.string.es_edda_currency_type_hkd))
                && (bankCode.equals("029") || bankCode.equals("072"))) {
            // 这两家银行的港币授权：银行卡号最后一位必须是1/2
            String last = bankCardNum.substring(bankCardNum.length() - 1);
            if (!last.equals("1") && !last.equals("2")) {
                setFailDialog(getString(R.string.es_edda_last_bank_id_must_one_two));
                return;
            }
        }
        // Applies whatever the currency is, to the three listed codes only.
        if (getString(R.string.es_edda_id_card_china_id).equals(certificateType) &&
                (bankCode.equals("004") || bankCode.equals("024") || bankCode.equals("003"))) {
            // 这些银行不支持内地身份证
            setFailDialog(getString(R.string.es_edda_bank_no_support_chinese_id));

            return;
        }
        // Catches bank 003 with no-limit selected, because the empty-amount case under customize
        // already failed earlier.
        if (bankCode.equals("003") && (!iconTextNoChosen.equals(customize) || TextUtils.isEmpty(moneyLimit))) {
            //渣打银行，必须指定金额
            setFailDialog(getString(R.string.es_edda_bank_SCB_need_customize_money));
            return;
        }

        TrdEddaAuthReq req = new TrdEddaAuthReq();
        req.setCompanyNo(mAccount.getCompanyNo());
        req.setUserNo(mAccount.getUserNo());
        // The bank code is prefixed to the card number, for example "003" and "12345678" become
        // "00312345678".
        req.setBankAccount(mBankId.getText().toString() + bankCardNum);
        // Taken from the text view, so it is empty when the account has no English name on record.
        req.setAccountHolder(mAccountName.getText().toString());
        req.setCertificateNo(idCardNum);
        req.setEddaCertificateType(eddaCertificateType);
        req.setCurrencyNo(eddaCurrency);
        // The custom amount is parsed as a double. If parsing fails, the user is asked for the
        // amount and nothing is sent.
        if (iconTextNoChosen.equals(customize)) { //自定义额度
            try {
                double d = Double.parseDouble(moneyLimit);
                req.setEddaLimitValue(d);
            } catch (NumberFormatException e) {
                ToastHelper.showOnBlueBg(getString(R.string.es_edda_input_money_limit_num));
                return;
            }
        } else {
            // Without a custom amount, the fixed value 999999999 is sent in its place.
            req.setEddaLimitValue(new Double(999999999));
        }

        // 发送请求
        EsDataApi.qryEddaAuth(req, mAccount.getAddrTypeNo());
    }

    /**
     * Reuses the shared dialog in its failure state.
     */
    private void setFailDialog(String msg) {
        mMsgDialog.setSuccess(false, msg);
        mMsgDialog.show();
    }

    /**
     * 收到是否发送确认书成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int action = event.getAction();
        Object data = event.getData();

        if (action == 4866) {
            if (data instanceof TrdEddaAuthRsp) {
                mMsgDialog.setSuccess(true, getString(R.string.es_edda_auth_submit_success_and_wait));
            } else {
                mMsgDialog.setSuccess(false, getString(R.string.es_edda_submit_error_code_and_num,
                        event.getSrvErrorText(), String.valueOf(event.getSrvErrorCode())));
            }
            mMsgDialog.show();
        }
    }
}
