/*
 * Drives the trade-report screens under Robolectric against a trade backend that is started and
 * logged in as account 10001 before each test, then logged out and stopped after it. The first
 * test places a buy order and waits for it to reach account data. It then asks the report screen
 * for today's report and follows the intent it starts into the detail screen, then into the
 * history list with the same report version extra. The second test writes three report rows
 * straight into the report Realm and clicks buttons on the history list's rows, checking
 * afterwards which ids are left in Realm.
 */
package com.zenbenia.ui.trade.activity.report;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.db.EsTradeReportBean;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.util.EsRealm;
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

import java.util.Date;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeReportActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own backend and login.
     */
    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The UI layer is initialised on the Robolectric application before the backend starts and
        // before any activity is built.
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = TradeTestBackend.start();
        backend.loginCurrent("10001", "111111");
    }

    @After
    public void tearDown() {
        // The account key matches the ZCE / 10001 / T1 triple the tests query, so login state does
        // not carry into the next test.
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        backend.stop();
    }

    @Test
    public void reportForTheRangeIsShownAndKeptInHistory() throws Exception {
        // 今天成交一笔（买开 SR 6000，高于最新价 5900），今天的报告含这笔成交
        InsertOrder order = TradeTestBackend.order(TradeTestBackend.SR, 'B', 'O', "6000", 1);
        // Only the acceptance code is checked here; the order's effect on account data arrives
        // asynchronously, hence the wait that follows.
        assertEquals(0, EsDataApi.openTradeOrder(order));
        // The report screen is built only after index 27 of the first money record's extended data
        // turns positive, so the report is requested after the order has changed account data.
        TradeTestBackend.waitUntil(() -> EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[27] > 0);
        EsTradeReportActivity activity = Robolectric.buildActivity(EsTradeReportActivity.class).setup().get();
        activity.findViewById(R.id.es_activity_data_chose_today_textview).performClick();
        activity.findViewById(R.id.es_activity_trade_analyse_report_creat_report_textview).performClick();
        // Each poll drains the main looper so callbacks posted by the report request run, then
        // checks whether an activity start has been recorded, without consuming it.
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // Unlike peek, this call removes the recorded start, so the same intent is not seen again.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EsTradeReportDetailActivity.class.getName(), intent.getComponent().getClassName());

        // 详情页标题为所选日期段，页面数据为该账号的报告
        String today = CalendarUtil.getSomeDayDate(0).replace('-', '/');
        EsTradeReportDetailActivity detail = Robolectric.buildActivity(EsTradeReportDetailActivity.class, intent)
                .setup().get();
        TextView title = detail.findViewById(R.id.toolbar_title);
        assertEquals(today + "-" + today, title.getText().toString());
        // mData carries the report as a JSON string; substring checks are used instead of parsing
        // it.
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

    @Test
    public void afterRecreatingOneReportDeletingAnotherDeletesThatOne() throws Exception {
        // 三份历史报告，由新到旧 r1、r2、r3
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // Rows go in through one transaction with copyToRealmOrUpdate, keyed on id, so the three
        // ids r1, r2 and r3 are each written once.
        Realm realm = EsRealm.getTradeReportRealm();
        long now = System.currentTimeMillis();
        realm.executeTransaction(r -> {
            for (int i = 1; i <= 3; i++) {
                EsTradeReportBean bean = new EsTradeReportBean();
                bean.setId("r" + i);
                bean.setCompanyNo(account.getCompanyNo());
                bean.setUserNo(account.getUserNo());
                bean.setAddrNo(account.getAddrTypeNo());
                // Start dates 2020-01-01, 2020-02-01 and 2020-03-01 give each row a distinct title
                // for reportRow to match.
                bean.setStartDate("2020-0" + i + "-01");
                bean.setEndDate("2020-0" + i + "-02");
                // Created dates step back one minute per row: r1 at now plus 9 minutes (60000 × 9
                // ms), r2 at plus 8, r3 at plus 7, so r1 is the newest.
                bean.setCreatedDate(new Date(now + 60000 * (10 - i)));
                r.copyToRealmOrUpdate(bean);
            }
        });
        EsHistoryTradeReportActivity history = Robolectric.buildActivity(EsHistoryTradeReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EsHistoryTradeReportActivity.class)
                        .putExtra("TradeReportVersion", "tradeReport_1")).setup().get();
        RecyclerView list = history.findViewById(R.id.es_activity_history_trade_report_recyclerview);

        // 重新生成 r1 后删除 r2：删掉的是 r2，不是列表中它下面的 r3
        reportRow(list, "2020/01/01").findViewById(R.id.es_item_child_item2).performClick();
        reportRow(list, "2020/02/01").findViewById(R.id.es_item_child_item3).performClick();
        // Drains the main looper so the delete triggered by the second click has run before Realm
        // is queried.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(realm.where(EsTradeReportBean.class).equalTo("id", "r2").findFirst());
        assertNotNull(realm.where(EsTradeReportBean.class).equalTo("id", "r3").findFirst());
    }

    /**
     * 列表中标题含该起始日期的一行
     */
    private static View reportRow(RecyclerView list, String startDate) {
        // Pending main-thread work runs first, so the list reflects the latest click before its
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1080x1920 layout that follows is what
        // creates and binds the visible child rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Titles are matched on "(" plus the slash-form date, for example "2020/02/01" for r2,
            // whose start date is stored as "2020-02-01".
            if (((TextView) row.findViewById(R.id.es_item_title)).getText().toString().contains("(" + startDate)) {
                return row;
            }
        }
        // Only laid-out children are searched, so a row outside the 1080x1920 frame also ends up
        // here.
        throw new AssertionError("no report row for " + startDate);
    }
}
