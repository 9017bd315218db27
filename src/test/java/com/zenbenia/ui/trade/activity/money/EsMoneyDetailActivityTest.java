/*
 * Places a buying order of two lots that fills at once against the trade test backend, with
 * account 10001 logged in. It waits until the money data shows the effect of the fill, then opens
 * the money detail screen as the about menu would. The test reads the value text at fixed adapter
 * positions: currency, previous equity and the risk degree.
 */
package com.zenbenia.ui.trade.activity.money;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsMoneyDetailActivityTest {

    /**
     * Started and logged in per test, stopped in tearDown.
     */
    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = TradeTestBackend.start();
        backend.loginCurrent("10001", "111111");
    }

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        backend.stop();
    }

    @Test
    public void listsTheAccountsMoney() throws Exception {
        // 买开 2 手 SR 6000（高于最新价 5900，即成交）：保证金 8260，权益 997994
        InsertOrder order = TradeTestBackend.order(TradeTestBackend.SR, 'B', 'O', "6000", 2);
        assertEquals(0, EsDataApi.openTradeOrder(order));
        // Polls until index 27 of the first money record's extended data is positive, which shows
        // the fill has reached the money data.
        TradeTestBackend.waitUntil(() -> EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[27] > 0);
        // Opened with the same Source extra the about menu passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsMoneyDetailActivity.class)
                .putExtra("Source", "EsTradeAboutActivity");
        EsMoneyDetailActivity activity = Robolectric.buildActivity(EsMoneyDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_es_money_detail_toolbar_recyclerview);

        // 币种行与上日权益行（10001 上日权益 1000000）
        assertEquals("CNY_CNY", valueAt(list, 1));
        assertEquals("1000000.00", valueAt(list, 2));
        // 风险度 8260 / 997994
        assertEquals("0.83%", valueAt(list, 10));
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out; for any other position
     * it returns null and this call throws, so the positions read must fall within the first
     * screen after setup.
     */
    private static String valueAt(RecyclerView list, int position) {
        TextView value = list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.textView_trade_money_value);
        return value.getText().toString();
    }
}
