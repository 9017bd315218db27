/*
 * Lets the user choose a currency for one or more trade accounts and writes it into each account
 * object before closing. Accounts come from the AccountData extra, matched against logged-in
 * accounts by toString, or else fall back to the current account. Their money records supply the
 * choices as group-currency strings joined by a dash, with duplicates removed and in the order
 * first seen. The first account's present currency pre-selects its button.
 */
package com.zenbenia.ui.trade.activity.money;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资金汇总的币种选择，选中后各账号按该币种显示资金
 */
public class EsChosenCurrencyActivity extends EsBaseActivity {

    /**
     * Used to join group and currency, and split again with limit 2, so "A-B-C" reads back as
     * group "A" and currency "B-C".
     */
    private static final String SPLIT = "-";

    private final List<EsLoginAccountData.LoginAccount> mAccountList = new ArrayList<>();
    private final List<String> mCurrencyList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_chosen_currency;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_chosen_currency_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_trade_activity_chosen_currency_title));

        String[] accountData = getIntent().getStringArrayExtra("AccountData");
        if (accountData == null) {
            // 单账号资金详情不传账号，用当前账号
            EsLoginAccountData.LoginAccount current = EsLoginAccountData.getInstance().getCurrentAccount();
            if (current != null) {
                mAccountList.add(current);
            }
        } else {
            List<String> accountKeys = Arrays.asList(accountData);
            for (EsLoginAccountData.LoginAccount account : EsLoginAccountData.getInstance().getListLoginData()) {
                // Keys that name no logged-in account are skipped, so only live accounts are
                // changed.
                if (accountKeys.contains(account.toString())) {
                    mAccountList.add(account);
                }
            }
        }

        // 各账号共有的资金币种
        String current = null;
        for (EsLoginAccountData.LoginAccount account : mAccountList) {
            // Only the first account's present currency is used to pre-select a button.
            if (current == null) {
                current = account.getCurrencyGroupNo() + SPLIT + account.getCurrencyNo();
            }
            for (MoneyData moneyData : EsDataApi.getMoneyData(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo())) {
                String currency = moneyData.getCurrencyGroupNo() + SPLIT + moneyData.getCurrencyNo();
                // A currency shared by several accounts adds only one button.
                if (!mCurrencyList.contains(currency)) {
                    mCurrencyList.add(currency);
                }
            }
        }

        RadioGroup group = findViewById(R.id.es_activity_chosen_currency_group);
        for (int i = 0; i < mCurrencyList.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Ids are the index plus 1, so checkedId - 1 maps back to mCurrencyList. For example,
            // the third button has id 3 and reads entry 2.
            button.setId(i + 1);
            button.setText(mCurrencyList.get(i));
            group.addView(button);
            // The button is checked before the listener is attached at the end of initWidget, so
            // pre-selection does not apply the currency or close the screen.
            if (mCurrencyList.get(i).equals(current)) {
                button.setChecked(true);
            }
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // The chosen currency is applied to every listed account, not only the first.
            String[] currency = mCurrencyList.get(checkedId - 1).split(SPLIT, 2);
            for (EsLoginAccountData.LoginAccount account : mAccountList) {
                account.setCurrencyGroupNo(currency[0]);
                account.setCurrencyNo(currency[1]);
            }
            finish();
        });
    }
}
