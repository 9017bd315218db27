package com.zenbenia.ui.trade.order.condition;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.TradeTestBackend;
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

import java.math.BigInteger;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsConditionalOrderActivityTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TradeTestBackend.start();
        backend.loginCurrent("10001", "111111");
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        backend.stop();
    }

    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int rows(EsConditionalOrderActivity activity, int id) {
        return list(activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void waitingConditionOrderMovesToTriggeredList() throws Exception {
        InsertOrder condition = new InsertOrder();
        condition.setCompanyNo("ZCE");
        condition.setUserNo("10001");
        condition.setAddressNo("T1");
        condition.setContractNo(TradeTestBackend.SR);
        condition.setOrderType('2');
        condition.setHedge('T');
        condition.setValidType('5');
        condition.setDirect('B');
        condition.setOffset('O');
        condition.setOrderPriceType('A');
        condition.setOrderPrice("6000");
        condition.setOrderQty(BigInteger.ONE);
        condition.setStrategyType('C');
        condition.setTriggerPrice(6000);
        condition.setTriggerCondition('G');
        EsDataApi.openTradeOrder(condition);
        TradeTestBackend.waitUntil(() -> !EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").isEmpty());

        EsConditionalOrderActivity activity = Robolectric.buildActivity(EsConditionalOrderActivity.class).setup().get();
        // 未触发列表含一条条件单和底部全撤行
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(activity, R.id.es_activity_conditional_order_wait_rv) == 2;
        });

        backend.server.setLastPrice(TradeTestBackend.SR, 6000);
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(activity, R.id.es_activity_conditional_order_triggered_rv) == 1
                    && rows(activity, R.id.es_activity_conditional_order_wait_rv) == 1;
        });
    }
}
