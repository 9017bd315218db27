/*
 * Lets the user deposit money from one bank card into the current trading account by entering an
 * amount and confirming it. initPreData reads the card from the intent and looks up the minimum
 * amount for the card's currency. initView relies on that data already being set: it shows the
 * card and minimum, limits the amount field with an input filter and shows a magnitude tooltip
 * from 10000 up. dealConfirmClick checks the minimum, then opens a confirm dialog that sends the
 * request through EsDataApi. The reply comes back as a TradeEvent on the main thread, and the
 * shared result dialog shows the outcome; its listener finishes the activity on success.
 */
package com.zenbenia.ui.trade.activity.edde;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.EddaCashLimitBean;
import com.zenbenia.data.bean.trade.EddaUserBankBean;
import com.zenbenia.data.bean.trade.TrdEddaCashInoutReq;
import com.zenbenia.trade.bean.TrdEddaCashInoutRsp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.trade.EsTransferInConfirmDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTransferSuccessDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.github.florent37.viewtooltip.ViewTooltip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速入金 第二个页面
 */
public class EsEddaTransferActivity extends EsBaseActivity {

    /**
     * Full, unmasked account number copied from the bank bean in initView; the request sends this
     * value, while the label and confirm dialog show the masked form.
     */
    private String mBankIdStr = null;
    /**
     * A single result dialog, built in initView and reused for the below-minimum warning and for
     * the server reply; its listener finishes the activity only when the dialog reports success.
     */
    private EsTransferSuccessDialog mMsgDialog;
    private EsLoginAccountData.LoginAccount mAccount;
    private EddaUserBankBean mBankBean;
    private EsBaseToolBar mToolBar;

    private TextView mAccountTv;
    private TextView mBankName;
    private TextView mBankId;
    private TextView mTipText;

    private TextView mCurrencyType;
    private View mTipView;
    private EditText mFundsEdit;
    private TextView mConfirmButton;
    /**
     * The tooltip currently shown above mTipView, kept so showPriceTag can close it before
     * building a new one on each edit.
     */
    private ViewTooltip mTip;
    private TextView mMoneySymbol;
    private TextView mCashRecordTv;
    private TextView mLimitMoneyText;
    /**
     * Minimum deposit for the card's currency. It stays 0.0 when there is no card, account or
     * limit bean, so in that case every parsed amount passes the check in dealConfirmClick.
     */
    private double mLimitValue = 0.0D;

    @Override
    protected int getContentView() {
        return R.layout.es_edda_bank_transfer_activity_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering in onResume under an isRegistered guard means returning to this screen never
        // registers twice; because unregistering only happens in onDestroy, replies still arrive
        // while a record screen covers this one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected void initWidget() {
        bindView();
        initView();
    }

    @Override
    protected void initPreData() {
        mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        Intent intent = getIntent();
        if (intent != null) {
            // The key matches the extra put by EsEddaTransferMainActivity when a card row is
            // tapped.
            mBankBean = intent.getParcelableExtra("bankBean");
            // Without a card, the limit lookup is skipped and mLimitValue stays 0.0.
            if (mBankBean == null) {
                return;
            }
            if (mAccount != null) {
                // The limit depends on the account's company, user and address type plus the
                // card's currency.
                EddaCashLimitBean eddaCashLimitBean = EsDataApi.getEddaCashLimitBean(mAccount.getCompanyNo(),
                        mAccount.getUserNo(), mAccount.getAddrTypeNo(), mBankBean.getCurrencyNo());

                if (eddaCashLimitBean == null) {
                    return;
                }
                mLimitValue = eddaCashLimitBean.getEddaLimitValue();
            }
        }
    }

    private void bindView() {
        // 工具栏
        mToolBar = findViewById(R.id.es_edda_transfer_bank_bar);
        // 当前交易账户
        mAccountTv = findViewById(R.id.es_edda_bank_transfer_trade_account);
        // 银行
        mBankName = findViewById(R.id.es_edda_transfer_out_bank_name);
        // 银行卡号
        mBankId = findViewById(R.id.es_edda_transfer_out_bank_id);
        // 币种
        mCurrencyType = findViewById(R.id.es_edda_transfer_bank_currency_type);
        // 提示
        mTipView = findViewById(R.id.es_activity_bank_transfer_tip_root_tv);
        // 金额
        mFundsEdit = findViewById(R.id.es_edda_currency_money_number);
        // 确认按钮
        mConfirmButton = findViewById(R.id.es_activity_bank_confirm_button);
        // 金额符号
        mMoneySymbol = findViewById(R.id.es_edda_currency_type_symbol);
        //入金记录
        mCashRecordTv = findViewById(R.id.es_edda_deposit_record);
        //入金申请提示
        mTipText = findViewById(R.id.es_edda_bank_big_tip);
        //最低入金金额
        mLimitMoneyText = findViewById(R.id.es_edda_currency_limit_money);
    }

    private void initView() {
        // 设置工具栏
        mToolBar.setSimpleBack(getString(R.string.es_edda_quick_in_money));
        // 入金申请提示
        mTipText.setText(Html.fromHtml(getString(R.string.es_edda_authorize_apply_long_tip)));
        // 设置账户
        if (mAccount != null) {
            mAccountTv.setText(mAccount.getUserNo());
        }
        if (mBankBean != null) {
            // 设置银行名称
            mBankName.setText(mBankBean.getBankName());
            // 转出账户
            mBankIdStr = mBankBean.getBankAccount();
            // Numbers longer than 7 characters keep the first 3 and last 4 around "****", e.g.
            // "1234567890" becomes "123****7890"; shorter ones are shown whole so the kept parts
            // never overlap.
            if (mBankIdStr.length() > 7) {
                String substring = mBankIdStr.substring(0, 3);
                substring += "****" + mBankIdStr.substring(mBankIdStr.length() - 4);
                mBankId.setText(substring);
            } else {
                mBankId.setText(mBankIdStr);
            }
            // 设置币种
            if ("CNY".equals(mBankBean.getCurrencyNo()) || "CNH".equals(mBankBean.getCurrencyNo())) {
                mCurrencyType.setText(getString(R.string.es_edda_currency_type_yuan));
                // 显示相应货币符号
                mMoneySymbol.setText("¥");
            }

            if ("HKD".equals(mBankBean.getCurrencyNo())) {
                mCurrencyType.setText(getString(R.string.es_edda_currency_type_hkd));
                // 显示相应货币符号
                mMoneySymbol.setText("HK$");
            }
        }

        // clear按钮
        EsIconTextView mDelete = findViewById(R.id.es_activity_bank_transfer_funds_clear_itv);


        // Under the InputFilter contract, returning null accepts the typed text and returning ""
        // drops it. A deletion passes an empty source, so returning "" still lets it happen.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            int len = 9;
            int dotPos = 2;

            // Typing "." into an empty field inserts "0." instead.
            if ((dest.length() == 0) && source.equals(".")) {
                return "0.";
            }

            // Once the field holds 9 characters, further typing is rejected.
            if (dest.length() == len) {
                return "";
            }

            // The check looks at the existing text, not the cursor. Once "12.34" has two decimals,
            // every further insertion is rejected wherever the cursor is.
            String[] ss = dest.toString().split("\\.");
            if (ss.length > 1) {
                if (ss[1].length() == dotPos) {
                    return "";
                }
            }

            return null;
        };

        // 监听金额输入
        mFundsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //显示删除符号
                if (s.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }

                // Runs on every change, including the clear button and the filter's "0."
                // insertion, so the tooltip always follows the current text.
                showPriceTag(s.toString());
            }
        });

        // 设置过滤器，过滤金额
        mFundsEdit.setFilters(new InputFilter[]{filter});

        // 设置清除按钮事件
        mDelete.setOnClickListener(v -> {
            // setText("") also triggers afterTextChanged, which hides the button and closes any
            // tooltip.
            mFundsEdit.setText("");
            mDelete.setVisibility(View.GONE);
        });

        mMsgDialog = EsTransferSuccessDialog.build(EsEddaTransferActivity.this);

        mMsgDialog.setListener(isSuccess -> {
            if (isSuccess) {
                finish();
            }
        });

        // 设置确定按钮事件
        mConfirmButton.setOnClickListener(view -> dealConfirmClick());

        //入金记录
        String mRecordText = "<u>" + getString(R.string.es_edda_cash_record_title) + "</u>";
        Spanned text = Html.fromHtml(mRecordText);
        mCashRecordTv.setText(text);

        mCashRecordTv.setOnClickListener(v -> {
            Intent intent = new Intent(EsEddaTransferActivity.this, EsEddaRecordActivity.class);
            intent.putExtra("eddaRecordType", EsEddaRecordActivity.DEPOSIT_RECORD);
            startActivity(intent);
        });

        //最低入金金额
        String limitValue = getString(R.string.es_edda_minimum_transfer_amount) + mLimitValue;
        mLimitMoneyText.setText(limitValue);
    }

    /**
     * Builds the cash-in request from the field's text at the moment the confirm dialog's button
     * is pressed. With no account, an empty request is returned.
     */
    private TrdEddaCashInoutReq initQryReq() {
        TrdEddaCashInoutReq req = new TrdEddaCashInoutReq();

        if (mAccount == null) {
            return req;
        }

        String funds = mFundsEdit.getText().toString();

        double value = 0;
        try {
            value = Double.parseDouble(funds);
        } catch (NumberFormatException e) {
            ToastHelper.showOnBlueBg(getString(R.string.es_activity_bank_transfer_input_amount_please));
        }

        req.setUserNo(mAccount.getUserNo());
        req.setCompanyNo(mAccount.getCompanyNo());
        // The unmasked number from mBankIdStr is sent, not the masked text shown on screen.
        req.setBankAccount(mBankIdStr);
        // 入金
        req.setCashType('I');
        req.setCashValue(value);
        // mBankBean is non-null here when initPreData found a card, since mBankIdStr is set from
        // the same bean.
        req.setCurrencyNo(mBankBean.getCurrencyNo());

        return req;
    }

    /**
     * 确认银行转账
     */
    private void dealConfirmClick() {
        String funds = mFundsEdit.getText().toString();

        // 资金数量输入
        if (TextUtils.isEmpty(funds)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_activity_bank_transfer_input_amount_please));
            return;
        }
        try {
            double money = Double.parseDouble(funds);
            // For example, with a limit of 100.0, the input "99.99" shows the failure dialog with
            // "100.0" and returns. Passing false keeps the dialog listener from finishing the
            // screen.
            if (money < mLimitValue) {
                mMsgDialog.setSuccess(false, getString(R.string.es_edda_submit_limit_transfer_money,
                        String.valueOf(mLimitValue)));
                mMsgDialog.show();
                return;
            }
        } catch (NumberFormatException e) {
            ToastHelper.showOnBlueBg(getString(R.string.es_activity_bank_transfer_input_amount_please));
            return;
        }

        // A new confirm dialog is built on each click. Nothing is sent until its confirm button is
        // pressed.
        EsTransferInConfirmDialog confirmDialog = EsTransferInConfirmDialog.build(EsEddaTransferActivity.this);

        confirmDialog.setClickListener(new EsTransferInConfirmDialog.OnClickTransfer() {
            @Override
            public void clickConfirm() {
                // The reply arrives later as a TradeEvent, handled by tradeEvent.
                EsDataApi.qryEddaBankTransfer(initQryReq(), mAccount.getAddrTypeNo());
            }

            @Override
            public void clickCancel() {

            }

        });
        confirmDialog.setTime(getCurrentTime());
        // The dialog shows the currency label and masked account as displayed, plus the raw amount
        // text.
        confirmDialog.setCurrency(mCurrencyType.getText().toString());
        confirmDialog.setAccount(mBankId.getText().toString());
        confirmDialog.setMoney(funds);


        confirmDialog.show();
    }

    private String getCurrentTime() {
        Date date = new java.util.Date();
        Locale locale = Locale.getDefault();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Formats the current moment in the device's default locale with a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        return format.format(date.getTime());
    }

    private void showPriceTag(String s) {
        // Closing first means at most one tooltip is ever shown, and editing below 10000 or
        // clearing the field removes it.
        if (mTip != null) {
            mTip.close();
        }

        if (TextUtils.isEmpty(s)) {
            return;
        }

        // Text that fails to parse leaves the value at 0, so no tooltip is shown.
        double value = 0;
        try {
            value = Double.parseDouble(s);
        } catch (NumberFormatException e) {
        }

        if (value < 10000) {
            return;
        }

        // The tooltip neither hides on click nor times out, so it stays until the next edit closes
        // it.
        mTip = ViewTooltip.on(this, mTipView)
                .position(ViewTooltip.Position.TOP)
                .distanceWithView(-30)
                .border(ContextCompat.getColor(this, R.color.es_theme_color_text_quote_blue), 3f)
                .padding(getResources().getDimensionPixelOffset(R.dimen.x8), 0,
                        getResources().getDimensionPixelOffset(R.dimen.x8), 0)
                .withShadow(false)
                .corner(getResources().getDimensionPixelOffset(R.dimen.x10))
                .clickToHide(false)
                .autoHide(false, 0)
                .textSize(0, getResources().getDimension(R.dimen.x32))
                .color(ContextCompat.getColor(this, R.color.es_theme_color_bg_main_color))
                .textColor(ContextCompat.getColor(this, R.color.es_theme_color_text_quote_blue));


        String unit;
        // Picks the largest threshold not above the value. For example, 2500000 is at least
        // 1000000 but below 10000000, so it gets the bai_wan unit, and anything from 10000 to just
        // under 100000 falls through to wan.
        if (value >= 1000000000000D) {
            // 兆
            unit = getString(R.string.es_activity_bank_transfer_money_unit_zhao);
        } else if (value >= 100000000000D) {
            // 千亿
            unit = getString(R.string.es_activity_bank_transfer_money_unit_qian_yi);
        } else if (value >= 10000000000D) {
            // 百亿
            unit = getString(R.string.es_activity_bank_transfer_money_unit_bai_yi);
        } else if (value >= 1000000000) {
            // 十亿
            unit = getString(R.string.es_activity_bank_transfer_money_unit_shi_yi);
        } else if (value >= 100000000) {
            // 亿
            unit = getString(R.string.es_activity_bank_transfer_money_unit_yi);
        } else if (value >= 10000000) {
            // 千万
            unit = getString(R.string.es_activity_bank_transfer_money_unit_qian_wan);
        } else if (value >= 1000000) {
            // 百万
            unit = getString(R.string.es_activity_bank_transfer_money_unit_bai_wan);
        } else if (value >= 100000) {
            // 十万
            unit = getString(R.string.es_activity_bank_transfer_money_unit_shi_wan);
        } else {
            // 万
            unit = getString(R.string.es_activity_bank_transfer_money_unit_wan);
        }

        mTip.text(unit).show();
    }

    /**
     * Delivered on the main thread, so the dialog can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int eventAction = event.getAction();

        Object eventObject = event.getData();

        switch (eventAction) {
            // Both action codes carry the same kind of reply and are handled identically.
            case 4870:
            case 4880:

                if (eventObject instanceof TrdEddaCashInoutRsp) {
                    TrdEddaCashInoutRsp rspObj = (TrdEddaCashInoutRsp) eventObject;
                    // Any send state other than '4' counts as accepted. A state of '4', or data of
                    // another type, shows the server's error text and code instead.
                    if (rspObj.getSendState() != '4') {
                        mMsgDialog.setSuccess(true, getString(R.string.es_edda_cash_submit_success_and_wait));
                    } else {
                        mMsgDialog.setSuccess(false, getString(R.string.es_edda_submit_error_code_and_num,
                                event.getSrvErrorText(), String.valueOf(event.getSrvErrorCode())));
                    }
                } else {
                    mMsgDialog.setSuccess(false, getString(R.string.es_edda_submit_error_code_and_num,
                            event.getSrvErrorText(), String.valueOf(event.getSrvErrorCode())));
                }
                // Shown in every handled case. Only a success result lets its listener finish this
                // screen.
                mMsgDialog.show();
                break;

            default:
                break;
        }
    }
}
