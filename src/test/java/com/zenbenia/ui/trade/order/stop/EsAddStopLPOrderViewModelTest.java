/*
 * Tests the stop-loss/profit view model's mapping from button choices to a stop type, and its
 * agreement check. It also runs the position stop-loss screen end to end against a trade test
 * backend. The end-to-end test logs in and opens a position with a real order. It then opens the
 * screen with a position row's route extras, types a trigger price and submits. Finally it moves
 * the last price across the trigger to see the position closed. Both screen tests remove the login
 * and stop the backend in finally blocks, so a failed assertion does not leave the session behind.
 */
package com.zenbenia.ui.trade.order.stop;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.option.EsOptionStrategyActivityTest;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.utils.EsSPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsAddStopLPOrderViewModelTest {

    @Before
    public void setUp() {
        // Every test needs the UI layer initialised before it builds view models or activities.
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
    }

    @Test
    public void stopTypeFollowsTheChosenButtonsAndTheAgreementIsRequired() {
        // judgeOrderType maps mOrderType 1 to 'L', 2 to 'P' and 3 to 'B'. After stopModeClick,
        // type 1 gives 'F' while 2 and 3 still give 'P' and 'B', so in these checks the mode
        // change only affects type 1.
        EsAddStopLPOrderViewModel viewModel = new EsAddStopLPOrderViewModel(RuntimeEnvironment.getApplication());
        viewModel.mOrderType = 1;
        assertEquals('L', viewModel.judgeOrderType());
        viewModel.stopModeClick();
        assertEquals('F', viewModel.judgeOrderType());
        viewModel.mOrderType = 2;
        assertEquals('P', viewModel.judgeOrderType());
        viewModel.mOrderType = 3;
        assertEquals('B', viewModel.judgeOrderType());

        // With the agreement value at 2, checkOrderStrict returns STOP_ERROR_CHECK_AGREEMENT even
        // for an empty CheckOrder; with the value at 1 the same empty order returns 0.
        EsSPHelper.setStopOrderAgreementChecked(2);
        assertEquals(EsAddStopLPOrderViewModel.STOP_ERROR_CHECK_AGREEMENT, viewModel.checkOrderStrict(new CheckOrder()));
        EsSPHelper.setStopOrderAgreementChecked(1);
        assertEquals(0, viewModel.checkOrderStrict(new CheckOrder()));
    }

    /**
     * Finds the stop-loss leg by strategy type 'L'; it returns null until the backend reports that
     * leg.
     */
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
            // 与应用启动相同先载入码表和行情
            DataTestBackend quote = DataTestBackend.startUp();
            Contract contract = EsDataApi.getContract(TradeTestBackend.SR);

            // A one-lot buy-open at 5900 creates the long position that the stop-loss will later
            // close.
            InsertOrder open = TradeTestBackend.order(TradeTestBackend.SR, 'B', 'O', "5900", 1);
            assertEquals(0, EsDataApi.openTradeOrder(open));
            // getOrderNum with direction 'B' and hedge 'T' counts the long position; reaching 1
            // means the opening order filled.
            TradeTestBackend.waitUntil(() -> EsDataApi.getOrderNum("ZCE", "10001", "T1", contract, 'B', 'T') == 1);

            // 持仓行“止损”：路由所带参数
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsAddStopLPOrderActivity.class);
            intent.putExtra("contractNo", TradeTestBackend.SR);
            intent.putExtra("hedge", 'T');
            intent.putExtra("direct", 'B');
            intent.putExtra("openPrice", "5900");
            intent.putExtra("qty", 1L);
            EsAddStopLPOrderActivity activity = Robolectric.buildActivity(EsAddStopLPOrderActivity.class, intent)
                    .setup().get();
            TextView lastPrice = activity.findViewById(R.id.es_stop_lp_last_price);
            // The last-price text matches only digits and dots once a quote has arrived, so any
            // placeholder text keeps the test waiting.
            DataTestBackend.waitUntil(() -> lastPrice.getText().toString().matches("[0-9.]+"));
            // 稍后弹出的风险揭示，再勾选条件单协议
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
            }
            TextView agreement = activity.findViewById(R.id.es_stop_order_agreement_icon);
            // The icon shows the check glyph when the agreement is ticked; clicking only when it
            // differs avoids unticking an agreement that was already accepted.
            if (!activity.getString(R.string.es_icon_keyboard_check).equals(agreement.getText().toString())) {
                agreement.performClick();
            }

            EsAddOrderWithStopActivityTest.typeOnKeyboard(activity.findViewById(R.id.es_stop_order_trigger_price), "5800");
            // The validity is chosen by its visible label inside the validity group; the sent
            // order must then carry valid type '5'.
            EsOptionStrategyActivityTest.findByText(activity.findViewById(R.id.es_stop_order_add_valid),
                    activity.getString(R.string.es_setting_trade_draw_line_long_term)).performClick();
            activity.findViewById(R.id.es_stop_order_add_button_add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
            }
            // The test waits until the backend reports the stop order in state '2'. The order must
            // be a sell, which closes the long, with stop price 5800.
            TradeTestBackend.waitUntil(() -> stopOrder() != null && stopOrder().getOrderState() == '2');
            assertEquals('S', stopOrder().getDirect());
            assertEquals(5800, stopOrder().getStopPrice(), 1e-9);
            assertEquals('5', stopOrder().getValidType());

            // A last price of 5790 is below the 5800 trigger, so the stop fires and the long
            // position count must drop to 0.
            backend.server.setLastPrice(TradeTestBackend.SR, 5790);
            TradeTestBackend.waitUntil(() -> EsDataApi.getOrderNum("ZCE", "10001", "T1", contract, 'B', 'T') == 0);
            quote.stop();
        } finally {
            EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
            backend.stop();
        }
    }

    @Test
    public void screenOpensForAContractMissingFromTheCodeTable() throws Exception {
        TradeTestBackend backend = TradeTestBackend.start();
        try {
            backend.loginCurrent("10001", "111111");
            // 持仓的合约在码表中查不到
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsAddStopLPOrderActivity.class);
            intent.putExtra("contractNo", "ZCE|F|SR|999");
            intent.putExtra("hedge", 'T');
            intent.putExtra("direct", 'B');
            intent.putExtra("openPrice", "5900");
            intent.putExtra("qty", 1L);
            EsAddStopLPOrderActivity activity = Robolectric.buildActivity(EsAddStopLPOrderActivity.class, intent)
                    .setup().get();
            assertEquals("", ((TextView) activity.findViewById(R.id.es_stop_lp_contract)).getText().toString());
        } finally {
            EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
            backend.stop();
        }
    }
}
