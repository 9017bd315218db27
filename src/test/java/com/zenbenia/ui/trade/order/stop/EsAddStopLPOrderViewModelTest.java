package com.zenbenia.ui.trade.order.stop;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.utils.EsSPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsAddStopLPOrderViewModelTest {

    @Before
    public void setUp() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
    }

    @Test
    public void stopTypeFollowsTheChosenButtonsAndTheAgreementIsRequired() {
        EsAddStopLPOrderViewModel viewModel = new EsAddStopLPOrderViewModel(RuntimeEnvironment.getApplication());
        viewModel.mOrderType = 1;
        assertEquals('L', viewModel.judgeOrderType());
        viewModel.stopModeClick();
        assertEquals('F', viewModel.judgeOrderType());
        viewModel.mOrderType = 2;
        assertEquals('P', viewModel.judgeOrderType());
        viewModel.mOrderType = 3;
        assertEquals('B', viewModel.judgeOrderType());

        EsSPHelper.setStopOrderAgreementChecked(2);
        assertEquals(EsAddStopLPOrderViewModel.STOP_ERROR_CHECK_AGREEMENT, viewModel.checkOrderStrict(new CheckOrder()));
        EsSPHelper.setStopOrderAgreementChecked(1);
        assertEquals(0, viewModel.checkOrderStrict(new CheckOrder()));
    }

    private static OrderData stopOrder() {
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (order.getStrategyType() == 'L') {
                return order;
            }
        }
        return null;
    }

    @Test
    public void stopLossOnAPositionClosesItWhenThePriceFalls() throws Exception {
        TradeTestBackend backend = TradeTestBackend.start();
        try {
            backend.loginCurrent("10001", "111111");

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
            assertEquals(0, EsDataApi.openTradeOrder(open));
            TradeTestBackend.waitUntil(() -> EsDataApi.getOrderNum("ZCE", "10001", "T1", contract, 'B', 'T') == 1);

            EsAddStopLPOrderViewModel viewModel = new EsAddStopLPOrderViewModel(RuntimeEnvironment.getApplication());
            viewModel.setContract(contract);
            viewModel.mOriginalOrderDirect = 'B';
            viewModel.mOriginalOrderHedge = 'T';
            viewModel.mValidType = 2;
            CheckOrder checkOrder = new CheckOrder();
            checkOrder.setStopPriceType(viewModel.judgeOrderType());
            checkOrder.setStopPrice(5800);
            checkOrder.setOrderQty(1);
            checkOrder.setOrderPriceType('A');
            checkOrder.setOrderPrice(5790);
            assertTrue(viewModel.insertOrder(checkOrder) >= 0);
            TradeTestBackend.waitUntil(() -> stopOrder() != null && stopOrder().getOrderState() == '2');
            assertEquals('S', stopOrder().getDirect());
            assertEquals('5', stopOrder().getValidType());

            backend.server.setLastPrice(TradeTestBackend.SR, 5790);
            TradeTestBackend.waitUntil(() -> EsDataApi.getOrderNum("ZCE", "10001", "T1", contract, 'B', 'T') == 0);
        } finally {
            EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
            backend.stop();
        }
    }
}
