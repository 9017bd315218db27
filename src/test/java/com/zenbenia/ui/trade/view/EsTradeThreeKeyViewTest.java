/*
 * Puts the money bar above the three-key order view on a plain activity. It checks that the bar
 * shows the opening balance and keeps refreshing after the page is detached and reattached. It
 * also checks that the price field follows a market-price type saved elsewhere. Last, a buy below
 * the bid must become a working order, and its frozen margin must later show as less available
 * money. texts flattens a view tree into its TextView strings, so assertions can find values
 * without knowing the layout. tearDown removes the 10001 login after each run.
 */
package com.zenbenia.ui.trade.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeThreeKeyViewTest {

    private static final String SR = "ZCE|F|SR|409";

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    /**
     * Returns the first SR order in state '4', the state the test waits for after a price below
     * the bid is sent.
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
     * Walks depth first: a TextView contributes its text, a group recurses into its children in
     * order, and any other view adds nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    @Test
    public void buyKeyPlacesAnOrderAndTheMoneyBarShowsTheFrozenMoney() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");
        // The views are built only after money data has arrived, so the bar's first refresh
        // already has figures.
        DataTestBackend.waitUntil(() -> !EsDataApi.getMoneyData("ZCE", "10001", "T1").isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        EsTradeMoneyInfoBarView moneyBar = new EsTradeMoneyInfoBarView(activity);
        EsTradeThreeKeyView view = new EsTradeThreeKeyView(activity);
        page.addView(moneyBar);
        page.addView(view);
        activity.setContentView(page);
        // Robolectric 的窗口不派发可见性变化，在此代为派发，使资金栏的生命周期进入 RESUMED
        page.dispatchWindowVisibilityChanged(View.VISIBLE);
        // Idling runs the updates posted by the resume before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // 无持仓时权益与可用资金都是上日结存
        assertTrue(texts(moneyBar).toString(), texts(moneyBar).contains("1000000.00"));
        // 页面移出窗口再放回（如切走再切回），资金栏照常刷新
        activity.setContentView(new View(activity));
        activity.setContentView(page);
        page.dispatchWindowVisibilityChanged(View.VISIBLE);

        view.setDefaultContract(null);
        Contract contract = EsDataApi.getTradeContract(SR);
        view.setContract(contract);
        EsDataApi.subQuote(SR);
        DataTestBackend.waitUntil(() -> new QuoteBetData(contract).getBuyPrice() > 0);
        // 平仓键与买卖键一样画成有底色的键，不是一行灰字
        assertNotNull(view.findViewById(R.id.es_trade_button_cover).getBackground());
        // 页面建好后别处（K线快捷下单）把价格类型存为市价：点开价格键盘再收起，价格框与买卖键都是市价
        EsSettingApi.setTradePriceKeyboardSpecialId(activity, 5);
        EditText priceField = view.findViewById(R.id.es_trade_price_edittext);
        // A single ACTION_DOWN is enough to open the keyboard popup here.
        priceField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("市价", priceField.getText().toString());
        // The two buttons' text lists are joined, so each key must hold exactly one TextView whose
        // text is the price line and then the side line.
        assertEquals("[市价\n买开][市价\n卖开]", texts(view.findViewById(R.id.es_trade_button_buy)).toString()
                + texts(view.findViewById(R.id.es_trade_button_sell)));
        // Three ticks below the bid keeps the buy resting rather than trading. Formatting with
        // %.0f and Locale.US writes the price with no decimals and no local separators.
        double price = new QuoteBetData(contract).getBuyPrice() - 3 * contract.getCommodity().getTickPrice();
        priceField.setText(String.format(Locale.US, "%.0f", price));
        view.findViewById(R.id.es_trade_button_buy).performClick();

        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return workingOrder() != null;
        });
        OrderData order = workingOrder();
        assertEquals('B', order.getDirect());
        assertEquals('O', order.getOffset());
        assertEquals(price, order.getOrderPrice(), 1e-9);

        // 资金回报后约1.5秒刷新：冻结保证金从可用资金中扣除
        String available = String.format(Locale.getDefault(), "%.2f", 1000000 - price * 10 * 0.07);
        DataTestBackend.waitUntil(() -> {
            // Each poll advances 500 ms of looper time, so the refresh about 1.5 s after the money
            // report is reached in a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return texts(moneyBar).contains(available);
        });
        backend.stop();
    }
}
