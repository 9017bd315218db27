/*
 * Lists the current account's bank cards and leads on to depositing from one of them, applying, or
 * viewing the two kinds of records. initPreData registers for events and asks EsDataApi for the
 * cards. Each card then arrives as its own TradeEvent, is appended to mBankList, and the whole
 * list is redrawn into mBankLinear. Each row shows the bank name, masked number, currency and an
 * icon chosen from the bank code. Tapping a row passes that card to EsEddaTransferActivity.
 */
package com.zenbenia.ui.trade.activity.edde;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.EddaUserBankBean;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速入金 主界面
 */
@Route(path = "/trade/bankTransferActivity")
public class EsEddaTransferMainActivity extends EsBaseActivity {

    /**
     * Filled only by tradeEvent. addLayout rebuilds every row from it on each addition.
     */
    private List<EddaUserBankBean> mBankList = new ArrayList<>();
    private EsBaseToolBar mToolBar;
    private LinearLayout mBankLinear;
    private TextView mApplyButton;
    private TextView mDepositRecord;
    private TextView mApplyRecord;

    @Override
    protected int getContentView() {
        return R.layout.es_edda_transfer_activity_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();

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
    protected void initPreData() {
        super.initPreData();
        // Registration happens here, before the query below is sent, so a reply can be received
        // even if it arrives before onResume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();

        if (account == null) {
            return;
        }

        // Results come back as TradeEvents handled by tradeEvent, one card per event.
        EsDataApi.qryUserEddaBank(account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo()
        );
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    private void bindView() {
        // 工具栏
        mToolBar = findViewById(R.id.activity_edda_transfer_tool_bar);
        // 立即申请按钮
        mApplyButton = findViewById(R.id.es_activity_apply_right_now_button);
        // 银行卡列表
        mBankLinear = findViewById(R.id.es_activity_edda_back_list);
        // 快捷入金记录
        mDepositRecord = findViewById(R.id.es_activity_edda_deposit_record);
        //快捷入金申请记录
        mApplyRecord = findViewById(R.id.es_activity_edda_apply_record);
    }

    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_edda_quick_in_money));
        // 立即申请快捷入金按钮
        mApplyButton.setOnClickListener((view) -> startActivity(new Intent(EsEddaTransferMainActivity.this, EsEddaApplyActivity.class)));
        // 添加银行卡列表
        addLayout();

        String mRecordText = "<u>" + getString(R.string.es_edda_cash_record_title) + "</u>";
        Spanned text = Html.fromHtml(mRecordText);
        mDepositRecord.setText(text);

        mDepositRecord.setOnClickListener(v -> {
            Intent intent = new Intent(EsEddaTransferMainActivity.this, EsEddaRecordActivity.class);
            intent.putExtra("eddaRecordType", EsEddaRecordActivity.DEPOSIT_RECORD);
            startActivity(intent);
        });

        String mRecordApplyText = "<u>" + getString(R.string.es_edda_reply_record_title) + "</u>";
        Spanned mApplyText = Html.fromHtml(mRecordApplyText);
        mApplyRecord.setText(mApplyText);

        mApplyRecord.setOnClickListener(v -> {
            Intent intent = new Intent(EsEddaTransferMainActivity.this, EsEddaRecordActivity.class);
            intent.putExtra("eddaRecordType", EsEddaRecordActivity.REPLY_RECORD);
            startActivity(intent);
        });
    }

    private void addLayout() {

        // On the first call from initView the list is still empty, so nothing is drawn until the
        // first card event arrives.
        if (mBankLinear == null || mBankList.size() == 0) {
            return;
        }

        // Clearing before rebuilding lets each event redraw the full list without duplicating
        // earlier rows.
        mBankLinear.removeAllViews();

        EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();

        for (int i = 0; i < mBankList.size(); i++) {

            //加载item
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.es_eeda_transfer_bank_card_layout, mBankLinear, false);

            //获取id
            EsFixTextView bankNameTv = view.findViewById(R.id.es_edda_bank_name);
            TextView bankAccountTv = view.findViewById(R.id.es_edda_bank_id);
            TextView bankMoneyTypeTv = view.findViewById(R.id.es_edda_bank_currency);
            ImageView bankImage = view.findViewById(R.id.es_edda_bank_image);

            final EddaUserBankBean bankBean = mBankList.get(i);

            //显示信息
            String tempName = bankBean.getBankAccount().substring(0, 3);

            String bankName = EstarFieldTransformation.getEddaBankName(this, currentAccount, tempName);

            // 设置银行图标
            bankImage.setBackground(getBankPic(EsDataApi.getEddaBankBean(currentAccount.getCompanyNo(),
                    currentAccount.getUserNo(),
                    currentAccount.getAddrTypeNo(),
                    tempName).getBankCode()));

            bankNameTv.setText(bankName);
            // Storing the resolved name in the bean lets EsEddaTransferActivity show it, since it
            // reads getBankName from the bean it receives.
            bankBean.setBankName(bankName);

            String bankId = bankBean.getBankAccount();

            // Uses the same masking as EsEddaTransferActivity: first 3 + "****" + last 4 for
            // numbers longer than 7 characters.
            if (bankId.length() > 7) {
                // 银行卡号只显示前三位和后四位
                bankId = bankId.substring(0, 3) + "****" + bankBean.getBankAccount().substring(bankId.length() - 4);
            }

            bankAccountTv.setText(bankId);

            bankMoneyTypeTv.setText(EstarFieldTransformation.getEddaCurrencyStr(this, bankBean.getCurrencyNo()));

            //添加事件
            view.setOnClickListener(v -> {
                // 跳转入金转账界面
                Intent intent = new Intent(EsEddaTransferMainActivity.this, EsEddaTransferActivity.class);
                // The key must match the one read in EsEddaTransferActivity.initPreData. Each
                // row's lambda captures its own bankBean.
                intent.putExtra("bankBean", bankBean);
                startActivity(intent);
            });

            mBankLinear.addView(view);
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private Drawable getBankPic(String bankCode) {
        // Maps a bank code string to an icon. Several codes share one drawable, and codes not
        // listed fall through to the default below.
        switch (bankCode) {
            case "020":
                return getDrawable(R.drawable.es_bank_01);

            case "012":
            case "014":
            case "019":
            case "026":
            case "030":
            case "031":
            case "033":
            case "036":
                return getDrawable(R.drawable.es_bank_02);

            case "004":
                return getDrawable(R.drawable.es_bank_03);

            case "018":
            case "051":
                return getDrawable(R.drawable.es_bank_04);

            case "003":
                return getDrawable(R.drawable.es_bank_05);

            case "024":
                return getDrawable(R.drawable.es_bank_06);

            case "009":
                return getDrawable(R.drawable.es_bank_07);

            case "029":
            case "072":
                return getDrawable(R.drawable.es_bank_08);

            case "041":
                return getDrawable(R.drawable.es_bank_09);

            case "015":
                return getDrawable(R.drawable.es_bank_10);

            case "040":
                return getDrawable(R.drawable.es_bank_11);

            case "016":
            case "032":
            case "052":
                return getDrawable(R.drawable.es_bank_12);

            case "025":
                return getDrawable(R.drawable.es_bank_13);

            case "039":
                return getDrawable(R.drawable.es_bank_14);

            case "043":
                return getDrawable(R.drawable.es_bank_15);

            default:
                break;
        }

        // 未知银行按皮肤显示默认图标
        if (EsSettingApi.getSystemSelectColorStyle() == 1) {
            return getDrawable(R.drawable.es_bank_default_white);
        } else {
            return getDrawable(R.drawable.es_bank_default_black);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int eventAction = event.getAction();

        Object eventObject = event.getData();

        switch (eventAction) {
            // This action carries one EddaUserBankBean. It is appended and the whole list is
            // redrawn.
            case 4869:
                EddaUserBankBean bankBean = (EddaUserBankBean) eventObject;
                mBankList.add(bankBean);
                addLayout();
                break;

            default:
                break;
        }
    }
}
