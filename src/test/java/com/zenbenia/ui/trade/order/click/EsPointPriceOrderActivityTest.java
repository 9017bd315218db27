/*
 * Exercises the point-price ladder page against DataTestBackend. A quote must arrive (buy price
 * above zero) before the rows carry prices, and the decor view is measured and laid out at
 * 1080x1920 by hand so the RecyclerView binds its rows. The tests cover four cases: a tap on a bid
 * cell places a buy at that cell's price, and a cancelled touch reports no click. A search result
 * with an unknown contract leaves the ladder's contract unchanged, and an empty contract number
 * gives a float profit of 0.00. EsTradePointData is a shared singleton, read here for the bid and
 * for queued quantity per price.
 */
package com.zenbenia.ui.trade.order.click;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradePointData;
import com.zenbenia.ui.trade.order.click.adapter.EsClickOrderAdapter;
import com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarView;
import com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarViewModel;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsPointPriceOrderActivityTest {

    /**
     * The contract the ladder opens on; workingOrder also filters by it.
     */
    private static final String SR = "ZCE|F|SR|409";

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    /**
     * Returns the first SR order in state '4', or null while none is listed, so it can serve as a
     * polling condition.
     */
    private static OrderData workingOrder() {
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (SR.equals(order.getContractNo()) && order.getOrderState() == '4') {
                return order;
            }
        }
        return null;
    }

    /**
     * A down and an up at (1,1) inside the view, 50 ms apart; the cancel test sends the same down
     * but ends with a cancel instead.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void tapOnBidColumnPlacesBuyAtThatPriceAndCountsIt() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsPointPriceOrderActivity.class);
        intent.putExtra("contractNo", SR);
        EsPointPriceOrderActivity activity = Robolectric.buildActivity(EsPointPriceOrderActivity.class, intent)
                .setup().get();
        // 页面可见后订阅行情，价位表以买一价为准
        DataTestBackend.waitUntil(() -> EsTradePointData.getInstance().getBuyPrice() > 0);
        // The bid is read once after the wait, and the cell is chosen relative to this value.
        double bid = EsTradePointData.getInstance().getBuyPrice();
        View root = activity.getWindow().getDecorView();
        // A fixed exact size gives the ladder room to bind rows before getChildAt is used.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        RecyclerView ladder = activity.findViewById(R.id.es_point_order_customer_recycler);
        View cell = null;
        // Stops at the first row whose bid-quantity cell is tagged with a price more than 2 below
        // the bid, so the buy sits below the best bid.
        for (int i = 0; i < ladder.getChildCount() && cell == null; i++) {
            View bidQty = ladder.getChildAt(i).findViewById(R.id.es_click_order_view_buy_qty);
            if (bidQty.getTag() instanceof Double && (Double) bidQty.getTag() < bid - 2) {
                cell = bidQty;
            }
        }
        assertNotNull(cell);
        // The cell's tag is its price as a Double, and the placed order's price must equal it.
        double price = (Double) cell.getTag();
        tap(cell);

        // Waits both for the backend to list the working order and for the cancel-buy button text
        // to contain 1.
        DataTestBackend.waitUntil(() -> workingOrder() != null
                && ((TextView) activity.findViewById(R.id.es_point_order_cancel_buy)).getText().toString().contains("1"));
        OrderData order = workingOrder();
        assertEquals('B', order.getDirect());
        assertEquals(price, order.getOrderPrice(), 1e-9);
        // Queued quantity at that price on the buy side, returned as a string: one lot.
        assertEquals("1", EsTradePointData.getInstance().getParOrderQty(price, 'B'));
        backend.stop();
    }

    /**
     * Same setup as the first test but without a trade login; returns once a bid has arrived and
     * layout is done.
     */
    private static EsPointPriceOrderActivity openLadder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsPointPriceOrderActivity.class);
        intent.putExtra("contractNo", SR);
        EsPointPriceOrderActivity activity = Robolectric.buildActivity(EsPointPriceOrderActivity.class, intent)
                .setup().get();
        DataTestBackend.waitUntil(() -> EsTradePointData.getInstance().getBuyPrice() > 0);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void draggingTheLadderFromACellPlacesNothing() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        RecyclerView ladder = openLadder().findViewById(R.id.es_point_order_customer_recycler);
        List<Double> clicks = new ArrayList<>();
        ((EsClickOrderAdapter) ladder.getAdapter()).setItemClickListener((price, type) -> clicks.add(price));
        View cell = ladder.getChildAt(0).findViewById(R.id.es_click_order_view_buy_qty);

        // 拖动价位表时列表接管触摸，按下的格子收到取消
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A cancel instead of an up must report no click; the tap after it shows the same cell
        // still clicks, so the zero is not caused by a dead cell.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 30, 0));
        assertEquals(0, clicks.size());
        tap(cell);
        assertEquals(1, clicks.size());
        backend.stop();
    }

    @Test
    public void searchResultWithoutQuoteContractKeepsTheLadderContract() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        openLadder();

        // 搜索结果的合约号在码表中查不到
        EventBus.getDefault().post(new EsEventMessage.Builder(10).setSender(6)
                .setContent("ZCE|F|SR|999").setData(EsPointPriceOrderActivity.KEY_SEARCH_SOURCE).buildEvent());
        // The ladder must still hold SR, since the posted number cannot be resolved.
        assertEquals(SR, EsTradePointData.getInstance().getContract().getContractNo());
        backend.stop();
    }

    @Test
    public void pageOpenedWithoutAContractShowsNoFloatProfit() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");

        // 交易页没有合约时以空合约号打开点价页：资金条首栏的浮盈为 0.00
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsPointPriceOrderActivity.class);
        intent.putExtra("contractNo", "");
        EsPointPriceOrderActivity activity = Robolectric.buildActivity(EsPointPriceOrderActivity.class, intent)
                .setup().get();
        EsTradeMoneyInfoBarView bar = activity.findViewById(R.id.es_point_trade_money_info_bar);
        // ViewModelProvider(bar) uses the bar as the store owner, so it returns the bar's own view
        // model and mFirstStr is the value the bar shows.
        assertEquals("0.00", new ViewModelProvider(bar).get(EsTradeMoneyInfoBarViewModel.class).mFirstStr.getValue());
        backend.stop();
    }
}
