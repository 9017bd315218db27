/*
 * Robolectric tests that drive the stop-order entry screen through its real widgets against a
 * local data test backend, then read the resulting orders back through EsDataApi. Each screen test
 * initialises the UI and builds the activity from an intent carrying "source" and "orderNo". Tests
 * with a backend also wait for the price field to fill from quotes before typing. typeOnKeyboard
 * is the shared way to enter a number through the popup price keyboard, and the stop-loss
 * view-model test reuses it. tearDown removes the ZCE/10001/T1 login after every test so one
 * test's session cannot leak into the next.
 */
package com.zenbenia.ui.trade.order.stop;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.option.EsOptionStrategyActivityTest;
import com.zenbenia.ui.widget.editview.EsHintEditView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsAddOrderWithStopActivityTest {

    @After
    public void tearDown() {
        // This runs even when the test that logged in failed partway, so the next test starts
        // without this account.
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    /**
     * 点输入框弹出价格键盘，按键输入后收起键盘
     */
    static void typeOnKeyboard(EditText edit, String digits) {
        // The down and up events share one downTime, and the up event is 20 ms later, so the pair
        // reads as a single tap at (1,1).
        long now = SystemClock.uptimeMillis();
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        // The keyboard is taken as the most recent popup the application saw, so this must run
        // right after the tap that opens it.
        android.widget.PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Each character is matched to a key by its visible label, so only characters the keyboard
        // shows can be typed; an empty string types nothing and just closes the keyboard.
        for (char c : digits.toCharArray()) {
            EsOptionStrategyActivityTest.findByText(keyboard.getContentView(), String.valueOf(c)).performClick();
        }
        keyboard.dismiss();
        // Draining the main looper runs any updates posted by the dismiss before the caller reads
        // the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first order for the account whose strategy type matches, or null while none has
     * arrived; callers poll it through waitUntil.
     */
    private static OrderData order(char strategyType) {
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (order.getStrategyType() == strategyType) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void buyWithStopProfitSendsTheTypedPrices() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");

        // 侧栏“止损开仓”
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsAddOrderWithStopActivity.class);
        intent.putExtra("source", "EsSetting");
        intent.putExtra("orderNo", "");
        EsAddOrderWithStopActivity activity = Robolectric.buildActivity(EsAddOrderWithStopActivity.class, intent)
                .setup().get();
        // 行情到达后默认价格填入，再输入价格
        EditText price = activity.findViewById(R.id.es_order_with_stop_order_price_tv);
        // The field fills only once a quote has arrived; typing starts after that, so the typed
        // value is the last write to the field.
        DataTestBackend.waitUntil(() -> price.getText().length() > 0);

        typeOnKeyboard(price, "6361");
        // The stop-profit box is an EsHintEditView, so the keyboard is driven on its inner
        // EditText.
        typeOnKeyboard(((EsHintEditView) activity.findViewById(R.id.es_order_with_stop_order_stop_profit)).getEdit(), "6481");
        activity.findViewById(R.id.es_order_with_stop_add_button_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 未设止损等提示时继续下单
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        }

        // The stop-profit leg is the order with strategy type 'S', and its stop price must equal
        // the typed 6481.
        DataTestBackend.waitUntil(() -> order('S') != null);
        assertEquals(6481, order('S').getStopPrice(), 1e-9);
        OrderData open = null;
        // The opening leg is found by offset 'O'; the loop keeps the last match, so with several
        // open orders the last one in the list is checked.
        for (OrderData data : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (data.getOffset() == 'O') {
                open = data;
            }
        }
        assertEquals('B', open.getDirect());
        assertEquals(6361, open.getOrderPrice(), 1e-9);
        backend.stop();
    }

    @Test
    public void screenOpensForAContractMissingFromTheCodeTable() {
        // No backend is started here, so nothing can fill a price; the test checks that the screen
        // still builds and leaves the price empty.
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // K线带入的合约在码表中查不到
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsAddOrderWithStopActivity.class);
        intent.putExtra("source", "klineActivity");
        intent.putExtra("orderNo", "ZCE|F|SR|999");
        EsAddOrderWithStopActivity activity = Robolectric.buildActivity(EsAddOrderWithStopActivity.class, intent)
                .setup().get();
        assertEquals("", ((EditText) activity.findViewById(R.id.es_order_with_stop_order_price_tv)).getText().toString());
    }

    @Test
    public void contractPickedInSearchGetsItsOwnPrice() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsAddOrderWithStopActivity.class);
        intent.putExtra("source", "EsSetting");
        intent.putExtra("orderNo", "");
        EsAddOrderWithStopActivity activity = Robolectric.buildActivity(EsAddOrderWithStopActivity.class, intent)
                .setup().get();
        EditText price = activity.findViewById(R.id.es_order_with_stop_order_price_tv);
        DataTestBackend.waitUntil(() -> price.getText().length() > 0);
        // The 6361 typed for the first contract has to be replaced, which shows that the newly
        // picked contract's own quote drives the field.
        typeOnKeyboard(price, "6361");

        // 搜索选中另一合约后，委托价按新合约的行情填入
        Contract cf = EsDataApi.getContract("ZCE|F|CF|405");
        // Event code 57, with the contract as its data, is how the search result reaches the
        // screen.
        EventBus.getDefault().post(new EsEventMessage.Builder(57).setData(cf).buildEvent());
        // Each poll re-reads the quote and requires a positive sell price, so a missing quote
        // cannot match; the expected text is that sell price formatted by the commodity's own
        // rules.
        DataTestBackend.waitUntil(() -> new QuoteBetData(cf).getSellPrice() > 0 && price.getText().toString()
                .equals(EsDataApi.formatPrice(cf.getCommodity(), new QuoteBetData(cf).getSellPrice())));
        backend.stop();
    }
}
