package com.zenbenia.ui.trade.order.condition;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.stop.EsAddStopLPOrderViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsConditionalOrderActivityTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // 与应用启动相同：登记arouter-api自带的路由表后初始化数据模块和路由
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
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

    @Test
    public void stopLossOnAPositionShowsInTheStopListOnly() throws Exception {
        Commodity commodity = new Commodity();
        commodity.setCommodityNo("ZCE|F|SR");
        commodity.setPriceDeno(1);
        commodity.setPriceTick(1);
        Contract contract = new Contract();
        contract.setContractNo(TradeTestBackend.SR);
        contract.setCommodity(commodity);
        InsertOrder open = new InsertOrder();
        open.setCompanyNo("ZCE");
        open.setUserNo("10001");
        open.setAddressNo("T1");
        open.setContractNo(TradeTestBackend.SR);
        open.setOrderType('2');
        open.setHedge('T');
        open.setValidType('4');
        open.setDirect('B');
        open.setOffset('O');
        open.setOrderPriceType('A');
        open.setOrderPrice("5900");
        open.setOrderQty(BigInteger.ONE);
        EsDataApi.openTradeOrder(open);
        TradeTestBackend.waitUntil(() -> EsDataApi.getOrderNum("ZCE", "10001", "T1", contract, 'B', 'T') == 1);

        // 持仓止损单
        EsAddStopLPOrderViewModel viewModel = new EsAddStopLPOrderViewModel(RuntimeEnvironment.getApplication());
        viewModel.setContract(contract);
        viewModel.mOriginalOrderDirect = 'B';
        viewModel.mOriginalOrderHedge = 'T';
        CheckOrder checkOrder = new CheckOrder();
        checkOrder.setStopPriceType(viewModel.judgeOrderType());
        checkOrder.setStopPrice(5800);
        checkOrder.setOrderQty(1);
        checkOrder.setOrderPriceType('A');
        checkOrder.setOrderPrice(5790);
        assertTrue(viewModel.insertOrder(checkOrder) >= 0);
        TradeTestBackend.waitUntil(() -> EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream()
                .anyMatch(order -> order.getStrategyType() == 'L'));

        EsUIApi.startEsStrategyStopActivity();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EsConditionalOrderActivity.class.getName(), intent.getComponent().getClassName());
        EsConditionalOrderActivity stopList = Robolectric.buildActivity(EsConditionalOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 止损单和底部全撤行
        assertEquals(2, rows(stopList, R.id.es_activity_conditional_order_wait_rv));
        assertEquals(stopList.getString(R.string.es_trade_gain_loss_doc),
                ((TextView) stopList.findViewById(R.id.toolbar_title)).getText().toString());

        // 条件单列表不含止损单
        EsConditionalOrderActivity conditionList = Robolectric.buildActivity(EsConditionalOrderActivity.class).setup().get();
        assertEquals(1, rows(conditionList, R.id.es_activity_conditional_order_wait_rv));
    }

    private static void registerByPlugin(String className) {
        try {
            java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, className);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
