/*
 * Writes a trade log entry for logged-in account 10001 and waits until the data API returns it for
 * today's date. It then opens the trade log screen. The screen is expected to list at least as
 * many entries as the API returned, at least two counting the login entry. Binding the last of
 * those positions must give non-empty text.
 */
package com.zenbenia.ui.trade.activity;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.EsTradeLogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeLogActivityTest {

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
    public void todaysLogEntriesAreListed() throws Exception {
        // The entry is written for the same company and user that the query below reads back.
        EsTradeLogUtil.writeTradeLog("ZCE", "10001", 105, "测试日志");
        // Formats today with the yyyy-MM-dd pattern in the default locale, the same date form
        // passed to getTradeLogByDate.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The write shows up later, so the query is polled until an entry containing the written
        // text appears.
        TradeTestBackend.waitUntil(() -> {
            for (TradeLogInfo info : EsDataApi.getTradeLogByDate("ZCE", "10001", today)) {
                if (info.getContext() != null && info.getContext().contains("测试日志")) {
                    return true;
                }
            }
            return false;
        });
        // The count is taken once the written entry is visible, so it includes that entry and the
        // login entry.
        int logs = EsDataApi.getTradeLogByDate("ZCE", "10001", today).size();

        EsTradeLogActivity activity = Robolectric.buildActivity(EsTradeLogActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.es_activity_trade_log_list);
        // 登录日志和写入的日志都在列表中
        assertTrue(logs >= 2);
        // At least, not exactly, as many rows are required, so the check holds if more entries
        // arrive before the screen loads.
        assertTrue(list.getAdapter().getItemCount() >= logs);
        // 最后一条日志也绑定了内容
        RecyclerView.ViewHolder last = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(last, logs - 1);
        assertTrue(((TextView) last.itemView.findViewById(R.id.es_trade_log_item_text)).getText().length() > 0);
    }
}
