/*
 * Runs one quick-trade session on the K-line screen for CF with a logged-in account. The session
 * opens the popup and fills a buy and a sell at the default price. It checks the cover button, the
 * cost lines and a typed limit buy that follows contract switches until it is cancelled. It then
 * closes the popup through a confirm dialog and reopens it to inspect the price keyboard. Orders
 * are found by polling the shared order list, and tearDown removes and logs out account 10001 on
 * T1.
 */
package com.zenbenia.ui.kline;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.option.EsOptionStrategyActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 快捷交易：K线页标题栏打开快捷交易，以登录账户买入（只持多仓时平仓键为平多）、卖出并撤销挂单（先点市价再输价，按所输价格挂限价单），挂单画成委托线，换合约后价格从最后点选的市价开始；再点图标退出，再开时价格键盘仍按该合约设置；持有多、空仓时K线图画出持仓成本线
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsKLineTradePopUpWindowTest {

    /**
     * The traded contract. The contract list also carries an SR contract, so the screen has a
     * second contract to switch to.
     */
    private static final String CF = "ZCE|F|CF|409";

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    /**
     * Returns the first CF order with the given direction and state, or null. Callers poll it
     * because order reports arrive asynchronously.
     */
    private static OrderData order(char direct, char state) {
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (CF.equals(order.getContractNo()) && order.getDirect() == direct && order.getOrderState() == state) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void quickTradeBuysSellsAndCancels() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, CF);
        intent.putStringArrayListExtra(EsUIApi.KEY_CONTRACT_LIST, new ArrayList<>(Arrays.asList(CF, "ZCE|F|SR|409")));
        intent.putExtra(EsUIApi.KEY_PAGE, 3);
        KLineActivity activity = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        DataTestBackend.waitUntil(() -> EsKLineData.getInstance().getBetData().isValid());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.es_kline_toolbar_right_fifth).getVisibility());
        activity.findViewById(R.id.es_kline_toolbar_right_fifth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window instanceof EsKLineTradePopUpWindow && window.isShowing());
        View panel = window.getContentView();

        // 默认对手价：买入、卖出均成交（行情每 5 秒一跳，下单时恰逢跳价则等回到该价，一个波动周期 65 秒内必成交）
        panel.findViewById(R.id.es_kline_buy_button).performClick();
        // The 70 000 ms limit leaves 5 s beyond the 65 s cycle described above.
        DataTestBackend.waitUntil(() -> order('B', '6') != null, 70000);
        // 只持多仓：平仓键以所发的平仓命名
        DataTestBackend.waitUntil(() -> ((TextView) panel.findViewById(R.id.es_kline_cover_button))
                .getText().toString().startsWith("平多\n"));
        // 每跳行情平仓键与卖出键同价（平多即按卖出价发出）
        TextView sell = panel.findViewById(R.id.es_kline_sell_button);
        // The sell text is captured and the test waits for it to change, so the comparison below
        // runs just after a fresh quote update.
        String before = sell.getText().toString();
        DataTestBackend.waitUntil(() -> !sell.getText().toString().equals(before));
        // The sell text's first line must equal the cover text's second line. For example,
        // "15890\n…" for sell would pair with "平多\n15890" for cover.
        assertEquals(sell.getText().toString().split("\n")[0],
                ((TextView) panel.findViewById(R.id.es_kline_cover_button)).getText().toString().split("\n")[1]);
        panel.findViewById(R.id.es_kline_sell_button).performClick();
        DataTestBackend.waitUntil(() -> order('S', '6') != null, 70000);
        // 持有多、空仓：K线图画出多、空持仓成本线
        EsKLineDayView dayView = activity.findViewById(R.id.es_kline_activity_day_view);
        // Each poll redraws the day view through KLineTabsTest.draw. The drawn texts must include
        // a long label followed by 1 and a short label followed by 1, and none may contain " 1手 ".
        DataTestBackend.waitUntil(() -> {
            List<String> texts = KLineTabsTest.draw(activity, dayView);
            return texts.stream().anyMatch(t -> t.startsWith(activity.getString(R.string.es_trade_methods_direct_long) + "1"))
                    && texts.stream().anyMatch(t -> t.startsWith(activity.getString(R.string.es_trade_methods_direct_short) + "1"))
                    && texts.stream().noneMatch(t -> t.contains(" 1手 "));
        });

        // 价格键盘先点市价、再输入远低于买价的价格，买单按所输价格挂在队列中，再由撤单按钮撤销
        long now = SystemClock.uptimeMillis();
        panel.findViewById(R.id.es_fast_trade_price_tv).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keyboard.findViewById(R.id.es_dot_keyboard_market_price).performClick();
        // After market price, the keys 1, 5, 0, 0, 0 type 15000, far below the buy price, so the
        // buy stays queued.
        for (int key : new int[]{R.id.es_dot_keyboard_one, R.id.es_dot_keyboard_five, R.id.es_dot_keyboard_zero,
                R.id.es_dot_keyboard_zero, R.id.es_dot_keyboard_zero}) {
            keyboard.findViewById(key).performClick();
        }
        panel.findViewById(R.id.es_kline_buy_button).performClick();
        // 委托回报到达界面、撤单按钮出现后再撤
        DataTestBackend.waitUntil(() -> order('B', '4') != null
                && panel.findViewById(R.id.es_kline_cancel_single_button).getVisibility() == View.VISIBLE);
        // The queued buy must be priced 15000 with order type '2'.
        assertEquals(15000, order('B', '4').getOrderPrice(), 1e-9);
        assertEquals('2', order('B', '4').getOrderType());
        // 挂单画成委托线；换到另一合约不画本合约的挂单，撤单后不再画；新合约的价格从最后点选的市价开始
        assertTrue(EsKLineData.getInstance().getPutOrderLines().stream().anyMatch(o -> o.getOrderPrice() == 15000));
        // kLineEvent is called directly with sender 2 and action 1901. Afterwards the put-order
        // line list must be empty, and the price text is awaited until it shows the market-price
        // string.
        activity.kLineEvent(new KLineEvent.Builder().setSender(2).setAction(1901).buildEvent());
        assertTrue(EsKLineData.getInstance().getPutOrderLines().isEmpty());
        DataTestBackend.waitUntil(() -> activity.getString(R.string.es_setting_trade_order_price_market)
                .equals(((TextView) panel.findViewById(R.id.es_fast_trade_price_tv)).getText().toString()));
        // After action 1902 the cancel button must be visible again before it is pressed. The wait
        // then needs both a state-'9' buy and an empty put-order list.
        activity.kLineEvent(new KLineEvent.Builder().setSender(2).setAction(1902).buildEvent());
        DataTestBackend.waitUntil(() -> panel.findViewById(R.id.es_kline_cancel_single_button).getVisibility() == View.VISIBLE);
        panel.findViewById(R.id.es_kline_cancel_single_button).performClick();
        DataTestBackend.waitUntil(() -> order('B', '9') != null && EsKLineData.getInstance().getPutOrderLines().isEmpty());

        // 再点 ▴ 与 ‹ 一样提示退出，确定后关闭快捷交易
        activity.findViewById(R.id.es_kline_toolbar_right_fifth).performClick();
        // The confirm button is found by its label in the latest dialog's decor view.
        EsOptionStrategyActivityTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.es_confirm_ui)).performClick();
        assertFalse(window.isShowing());

        // 再开快捷交易，价格键盘仍显示该合约的最小变动与涨跌停，郑商所合约无 GTC、GIS 与 ±分母
        activity.findViewById(R.id.es_kline_toolbar_right_fifth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing());
        now = SystemClock.uptimeMillis();
        panel.findViewById(R.id.es_fast_trade_price_tv).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tip text must contain the limit-up label. The GTC, GIS and denominator keys only
        // need to be not VISIBLE, so either INVISIBLE or GONE passes.
        assertTrue(((TextView) keyboard.findViewById(R.id.es_dot_tip_text)).getText().toString().contains("涨停："));
        for (int id : new int[]{R.id.es_dot_keyboard_gtc_layout, R.id.es_dot_keyboard_gis_layout,
                R.id.es_normal_dot_keyboard_plus_deno, R.id.es_normal_dot_keyboard_minus_deno}) {
            assertNotEquals(View.VISIBLE, keyboard.findViewById(id).getVisibility());
        }
        backend.stop();
    }
}
