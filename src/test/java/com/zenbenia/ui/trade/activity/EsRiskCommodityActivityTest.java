/*
 * Checks the risk commodity screen against a data-layer test backend. The screen shows a position
 * list and a grid of risk commodities behind the title's right button. The first test places a
 * buying order that fills at once, then waits for the summed position to exist. It opens the
 * screen and checks the position row and the grid's first commodity name. The second test opens
 * the screen with no positions and posts a position event on the EventBus directly, for a contract
 * the quotes do not contain. It checks that the open price is shown as given. Each test starts and
 * stops its own backend, and tearDown logs the trade session out.
 */
package com.zenbenia.ui.trade.activity;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.trade.bean.TrdRiskTotalPositionQryData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsRiskCommodityActivityTest {

    /**
     * Contract key in the pipe-separated form the data API takes; dropping its last part gives the
     * commodity key looked up later.
     */
    private static final String SR = "ZCE|F|SR|409";

    /**
     * Besides dropping the saved account, the trade session opened by DataTestBackend.loginTrade
     * is logged out, because no TradeTestBackend manages it here.
     */
    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    @Test
    public void positionsAndRiskCommoditiesAreListed() throws Exception {
        // The backend must be up before initUI and before the trade login.
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");
        // 高于最新价的买单立即成交，形成一笔持仓
        InsertOrder order = TradeTestBackend.order(SR, 'B', 'O', "9000", 1);
        // A return value of 0 means the order was accepted for sending.
        assertEquals(0, EsDataApi.openTradeOrder(order));
        // Opening the screen only after the position exists lets its first query return the filled
        // lot.
        DataTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").size() == 1);

        EsRiskCommodityActivity activity = Robolectric.buildActivity(EsRiskCommodityActivity.class).setup().get();
        EsRecyclerView positions = activity.findViewById(R.id.es_activity_risk_position_rv);
        // The EsRecyclerView wraps the real list as its second child; the cast depends on that
        // child order.
        RecyclerView rv = (RecyclerView) positions.getChildAt(1);
        GridLayout grid = activity.findViewById(R.id.es_activity_risk_commodity_gridlayout);
        // Waits for both the position row and the commodity grid, each filled from asynchronous
        // replies handled on the main looper.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rv.getChildCount() == 1 && grid.getChildCount() > 0;
        });
        // The total position is 1 because the order was for a single lot.
        assertEquals("1", ((TextView) rv.getChildAt(0)
                .findViewById(R.id.es_item_risk_position_tv_total_position)).getText().toString());

        // 品种页列出风险结算品种(SR、CF)，末行以空格补齐
        activity.findViewById(R.id.es_title_right).performClick();
        // The commodity panel becomes visible only after the title's right button is pressed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.es_activity_risk_commodity_ll).getVisibility());
        assertEquals(3, grid.getChildCount());
        // The first grid cell holds the name of the first risk commodity, SR, as the data API
        // reports it.
        assertEquals(EsDataApi.getCommodity("ZCE|F|SR").getCommodityName(), ((TextView) grid.getChildAt(0)
                .findViewById(R.id.es_offer_setting_item_plate)).getText().toString());
        backend.stop();
    }

    @Test
    public void positionOfContractMissingFromQuotesIsListed() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");
        EsRiskCommodityActivity activity = Robolectric.buildActivity(EsRiskCommodityActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) ((EsRecyclerView) activity.findViewById(R.id.es_activity_risk_position_rv)).getChildAt(1);
        GridLayout grid = activity.findViewById(R.id.es_activity_risk_commodity_gridlayout);
        // No order is placed here, so only the grid is awaited; the position list stays empty
        // until the event below.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return grid.getChildCount() > 0;
        });

        // 行情里没有的合约(甲醇)也列出持仓，价格按原值显示
        TrdRiskTotalPositionQryData position = new TrdRiskTotalPositionQryData();
        position.setContractNo("ZCE|F|MA|409");
        position.setDirect('B');
        position.setPositionQty(BigInteger.valueOf(2));
        position.setOpenPrice(2500);
        position.setDeposit(3500);
        // The event is built with code 5634 and a mutable list holding the one position, and is
        // posted on the default EventBus so the screen receives it directly rather than from the
        // backend.
        EventBus.getDefault().post(new TradeEvent.Builder(5634)
                .setData(new ArrayList<>(Collections.singletonList(position))).buildEvent());
        // Draining the main looper runs the screen's handling of the event before the list is laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The expected text equals String.valueOf(2500.0), so an open price of 2500 shows as
        // 2500.0.
        assertEquals("2500.0", ((TextView) rv.getChildAt(0)
                .findViewById(R.id.es_item_risk_position_tv_open_price)).getText().toString());
        backend.stop();
    }
}
