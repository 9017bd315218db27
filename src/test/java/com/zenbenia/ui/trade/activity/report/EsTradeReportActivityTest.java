package com.zenbenia.ui.trade.activity.report;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.CalendarUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeReportActivityTest {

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
    public void reportForTheRangeIsShownAndKeptInHistory() throws Exception {
        // 今天成交一笔（买开 SR 6000，高于最新价 5900），今天的报告含这笔成交
        InsertOrder order = TradeTestBackend.order(TradeTestBackend.SR, 'B', 'O', "6000", 1);
        assertEquals(0, EsDataApi.openTradeOrder(order));
        TradeTestBackend.waitUntil(() -> EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[27] > 0);
        EsTradeReportActivity activity = Robolectric.buildActivity(EsTradeReportActivity.class).setup().get();
        activity.findViewById(R.id.es_activity_data_chose_today_textview).performClick();
        activity.findViewById(R.id.es_activity_trade_analyse_report_creat_report_textview).performClick();
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EsTradeReportDetailActivity.class.getName(), intent.getComponent().getClassName());

        // 详情页标题为所选日期段，页面数据为该账号的报告
        String today = CalendarUtil.getSomeDayDate(0).replace('-', '/');
        EsTradeReportDetailActivity detail = Robolectric.buildActivity(EsTradeReportDetailActivity.class, intent)
                .setup().get();
        TextView title = detail.findViewById(R.id.toolbar_title);
        assertEquals(today + "-" + today, title.getText().toString());
        assertTrue(detail.mData.getData().contains("\"userNo\":\"10001\""));
        assertTrue(detail.mData.getData().contains("\"matchCount\":1"));

        // 再次进入报告页后，历史列表仍有该报告
        Robolectric.buildActivity(EsTradeReportActivity.class).setup();
        EsHistoryTradeReportActivity history = Robolectric.buildActivity(EsHistoryTradeReportActivity.class,
                new Intent(activity, EsHistoryTradeReportActivity.class)
                        .putExtra("TradeReportVersion", intent.getStringExtra("TradeReportVersion"))).setup().get();
        RecyclerView list = history.findViewById(R.id.es_activity_history_trade_report_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
