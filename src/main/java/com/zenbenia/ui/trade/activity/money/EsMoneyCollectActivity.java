/*
 * Lists every logged-in trade account as a ticked checkbox. On confirm it opens
 * EsMoneyDetailActivity with the toString keys of the accounts still ticked. mAccountList and
 * mCheckBoxList are filled in the same loop, so an index in one names the same account in the
 * other. With nothing ticked, it shows a prompt and stays open.
 */
package com.zenbenia.ui.trade.activity.money;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金汇总：勾选已登录账号，合计显示其资金
 */
public class EsMoneyCollectActivity extends EsBaseActivity {

    private final List<CheckBox> mCheckBoxList = new ArrayList<>();
    private final List<EsLoginAccountData.LoginAccount> mAccountList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_money_collect;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_money_collect_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_trade_activity_money_collect_title));

        LinearLayout accountLayout = findViewById(R.id.es_activity_money_collect_account_ll);
        // A snapshot taken when the screen is built, so accounts that log in later are not listed.
        mAccountList.addAll(EsLoginAccountData.getInstance().getListLoginData());
        for (EsLoginAccountData.LoginAccount account : mAccountList) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(account.getCompanyName() + account.getAddrTypeName() + " " + account.getUserNo());
            // Every account starts ticked, so confirming right away includes all of them.
            checkBox.setChecked(true);
            accountLayout.addView(checkBox);
            mCheckBoxList.add(checkBox);
        }

        TextView confirm = findViewById(R.id.es_activity_money_collect_confirm);
        confirm.setOnClickListener(v -> {
            List<String> accountData = new ArrayList<>();
            for (int i = 0; i < mCheckBoxList.size(); i++) {
                if (mCheckBoxList.get(i).isChecked()) {
                    // toString is the key format that EsChosenCurrencyActivity matches when it
                    // reads AccountData.
                    accountData.add(mAccountList.get(i).toString());
                }
            }
            if (accountData.isEmpty()) {
                ToastHelper.showOnBlueBg(R.string.es_trade_activity_money_collect_choose_account);
                return;
            }
            // This Source value differs from the one EsTradeAboutActivity sends, so the detail
            // screen can tell the two callers apart.
            startActivity(new Intent(this, EsMoneyDetailActivity.class)
                    .putExtra("Source", "EsTradeMoneyCollectActivity")
                    .putExtra("AccountData", accountData.toArray(new String[0])));
        });
    }
}
