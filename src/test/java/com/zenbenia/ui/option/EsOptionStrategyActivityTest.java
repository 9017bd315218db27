/*
 * Drives the option strategy order screen with a trade login made on the test backend during
 * setup. The straddle test picks a series in a popup picker and the buy-straddle strategy in a
 * dialog, then confirms opening. It polls the backend's order list for this series until both legs
 * appear and checks they share a strike, are buy-to-open and carry no error text. The empty-price
 * test repeats the setup, clears the first leg's price and checks that opening shows no new
 * dialog. A last test counts the rows in the tactic detail list.
 */
package com.zenbenia.ui.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权策略下单：选系列和买入跨式策略后开仓，两腿分别报到交易后台；策略详情列出全部策略
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsOptionStrategyActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // Trade login happens in setup, so the strategy screen opens already logged in.
        DataTestBackend.loginTrade("10001", "111111");
    }

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
        backend.stop();
    }

    /**
     * Simulates a tap as a raw down/up touch pair at (1,1), 50 ms apart, then runs posted work on
     * the main looper.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null; callers dereference the result, so a missing label ends the test with a
     * NullPointerException.
     */
    public static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only this account's orders on the SR 405 options series, so orders on other contracts
     * never count toward the two legs.
     */
    private static List<OrderData> srOptionOrders() {
        List<OrderData> list = new ArrayList<>();
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (order.getContractNo().startsWith("ZCE|O|SR|405")) {
                list.add(order);
            }
        }
        return list;
    }

    @Test
    public void buyStraddleSendsBothLegs() throws Exception {
        EsOptionStrategyActivity activity = Robolectric.buildActivity(EsOptionStrategyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // 选系列：打开系列选择器并确认
        tap(activity.findViewById(R.id.es_option_strategy_contract_edit));
        PopupWindow picker = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Confirms the picker with whatever series it shows by default.
        findByText(picker.getContentView(), activity.getString(R.string.es_dialog_button_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 选策略：买入跨式
        activity.findViewById(R.id.es_option_strategy_type_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The strategy label is found by text, and its parent row is what gets clicked.
        String straddle = activity.getString(R.string.es_option_tactic_name_transition);
        ((View) findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), straddle).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The type field showing the straddle name confirms the row click took effect.
        assertEquals(straddle, ((TextView) activity.findViewById(R.id.es_option_strategy_type_edit)).getText().toString());

        activity.findViewById(R.id.es_option_strategy_open_position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening first shows a confirmation dialog; the orders are sent only after its confirm
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        // Orders come back from the backend asynchronously, so the test polls until exactly two
        // exist on this series.
        DataTestBackend.waitUntil(() -> srOptionOrders().size() == 2);
        List<OrderData> orders = srOptionOrders();
        // 同一行权价买认购、买认沽，两腿都被后台接受
        String first = orders.get(0).getContractNo();
        String second = orders.get(1).getContractNo();
        assertNotEquals(first, second);
        // The last four characters of each contract number hold the strike, e.g. "...405C6400" and
        // "...405P6400" both end in "6400".
        assertEquals(first.substring(first.length() - 4), second.substring(second.length() - 4));
        for (OrderData order : orders) {
            // Each leg must be a buy to open; an empty error text is what the test counts as
            // accepted.
            assertEquals('B', order.getDirect());
            assertEquals('O', order.getOffset());
            assertEquals("", order.getErrorText());
        }
    }

    @Test
    public void emptyPriceSendsNoOrder() throws Exception {
        EsOptionStrategyActivity activity = Robolectric.buildActivity(EsOptionStrategyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.es_option_strategy_contract_edit));
        PopupWindow picker = shadowOf(activity.getApplication()).getLatestPopupWindow();
        findByText(picker.getContentView(), activity.getString(R.string.es_dialog_button_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.es_option_strategy_type_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String straddle = activity.getString(R.string.es_option_tactic_name_transition);
        ((View) findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), straddle).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 第一腿价格为空：提示输入价格，不弹下单确认
        ((TextView) activity.findViewById(R.id.es_strategy_price_first_edit)).setText("");
        // Records the latest dialog before the click, so an unchanged latest dialog afterwards
        // means no order confirmation appeared.
        Dialog shown = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.es_option_strategy_open_position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tacticListShowsAllTactics() {
        EsTaticDetailActivity activity = Robolectric.buildActivity(EsTaticDetailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_tactic_order_detail_rv_strategy_type);
        // The detail list is expected to hold twelve strategy rows.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
