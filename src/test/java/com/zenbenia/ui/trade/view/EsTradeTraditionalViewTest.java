package com.zenbenia.ui.trade.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeTraditionalViewTest {

    private static final String SR = "ZCE|F|SR|409";

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    private static OrderData workingOrder() {
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (SR.equals(order.getContractNo()) && order.getOrderState() == '4') {
                return order;
            }
        }
        return null;
    }

    @Test
    public void orderButtonPlacesABuyThatShowsInWorkingOrders() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EsTradeTraditionalView view = new EsTradeTraditionalView(activity);
        activity.setContentView(view);
        view.setDefaultContract(null);
        Contract contract = EsDataApi.getTradeContract(SR);
        view.setContract(contract);
        EsDataApi.subQuote(SR);
        DataTestBackend.waitUntil(() -> new QuoteBetData(contract).getBuyPrice() > 0);
        // 低于买一价的买单挂在队列中
        double price = new QuoteBetData(contract).getBuyPrice() - 3 * contract.getCommodity().getTickPrice();
        ((EditText) view.findViewById(R.id.es_trade_price_edittext))
                .setText(String.format(Locale.US, "%.0f", price));
        view.findViewById(R.id.es_trade_order_textview).performClick();

        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return workingOrder() != null;
        });
        OrderData order = workingOrder();
        assertEquals('B', order.getDirect());
        assertEquals('O', order.getOffset());
        assertEquals(price, order.getOrderPrice(), 1e-9);
        assertTrue(EsDataApi.getPutOrderData("ZCE", "10001", "T1").size() >= 1);
        backend.stop();
    }
}
