package com.zenbenia.ui.trade.fragment.panel;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.TradeTestBackend;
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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradePanelListViewTest {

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

    private static InsertOrder order(String contractNo, String price) {
        InsertOrder order = new InsertOrder();
        order.setCompanyNo("ZCE");
        order.setUserNo("10001");
        order.setAddressNo("T1");
        order.setContractNo(contractNo);
        order.setOrderType('2');
        order.setHedge('T');
        order.setValidType('4');
        order.setDirect('B');
        order.setOffset('O');
        order.setOrderPriceType('A');
        order.setOrderPrice(price);
        order.setOrderQty(BigInteger.ONE);
        return order;
    }

    @Test
    public void panelTabsListPositionsAndWorkingOrders() throws Exception {
        // 成交的买单形成持仓，低于最新价的买单挂着
        EsDataApi.openTradeOrder(order(TradeTestBackend.SR, "5900"));
        EsDataApi.openTradeOrder(order(TradeTestBackend.CF, "13000"));
        TradeTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").size() == 1
                && EsDataApi.getPutOrderData("ZCE", "10001", "T1").size() == 1);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EsTradePanelListView view = new EsTradePanelListView(activity);
        view.initWidget(activity, EsTradePanelListView.TAB_POSITION);
        RecyclerView recyclerView = list(view);
        // 一行持仓加底部合计行
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        assertEquals(TradeTestBackend.SR, view.getFirstPositionData().getContractNo());

        view.initWidget(activity, EsTradePanelListView.TAB_PUT);
        assertEquals(2, list(view).getAdapter().getItemCount());
        view.initWidget(activity, EsTradePanelListView.TAB_ORDER);
        assertEquals(2, list(view).getAdapter().getItemCount());
        view.initWidget(activity, EsTradePanelListView.TAB_MATCH);
        assertEquals(1, list(view).getAdapter().getItemCount());
    }
}
