/*
 * Opens the trade "about" menu for a hand-built current account, with no backend running. It
 * checks that the certificate entry is hidden and that two menu items start the right screens. The
 * money-detail item also passes the caller's name in the Source extra.
 */
package com.zenbenia.ui.trade.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.activity.money.EsMoneyDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeAboutActivityTest {

    /**
     * The account set as current in the test is removed, so it does not stay in the shared account
     * store.
     */
    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
    }

    @Test
    public void menuOpensTheAccountTools() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // Only company, user and address type are set; no login takes place, so the menu must
        // build from these fields alone.
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("ZCE");
        account.setUserNo("10001");
        account.setAddrTypeNo("T1");
        EsLoginAccountData.getInstance().setCurrentAccount(account);

        EsTradeAboutActivity activity = Robolectric.buildActivity(EsTradeAboutActivity.class).setup().get();
        // 非国密账号不显示证书管理
        assertEquals(View.GONE, activity.findViewById(R.id.es_trade_about_guomi).getVisibility());

        activity.findViewById(R.id.es_trade_about_money_detail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EsMoneyDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The money detail screen receives the caller's simple class name under the Source key.
        assertEquals("EsTradeAboutActivity", intent.getStringExtra("Source"));

        activity.findViewById(R.id.es_trade_about_risk_commodity).performClick();
        // Each getNextStartedActivity call takes the next recorded intent, so this one is the risk
        // commodity screen.
        assertEquals(EsRiskCommodityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
