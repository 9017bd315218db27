/*
 * Exercises the draw-line order window on the K-line screen for one contract, using a local data
 * backend. A stored line must place a conditional order at the line's price, and moving a
 * reselected ordered line must replace that order. Lots typed into an unsaved new line must
 * survive the save that is offered when another line is picked. Tapping the toolbar entry while
 * logged out must go through trade login and reopen the window on return. EsKLineData and
 * EsLoginAccountData are singletons, so tearDown resets draw mode and the account after every
 * test.
 */
package com.zenbenia.ui.kline;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.option.EsOptionStrategyActivityTest;
import com.zenbenia.ui.trade.login.EsTradeLoginActivity;
import com.zenbenia.ui.widget.editview.EsHintEditView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 画线下单：持多仓时K线页标题栏点画线下单，平仓项为平多；在画线价位保存后按线价下条件单，交易替身接受委托
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawLineWindowTest {

    /**
     * Contract key used by every test and by the drawLineOrder filter.
     */
    private static final String SR = "ZCE|F|SR|409";

    @Before
    public void setUp() throws Exception {
        // 登录页由路由打开，路由初始化前先登记拦截器服务
        KLinePanel.routes();
    }

    @After
    public void tearDown() {
        // These singletons outlive a single test. Draw mode is switched off, and account 10001 on
        // T1 is removed and logged out even in tests that never logged in.
        EsKLineData.getInstance().setDrawModel(false);
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    /**
     * Scans the account's orders for one on SR with order way 'd' and the given state. It returns
     * the first match or null, so callers poll it until the backend's reports have arrived.
     */
    private static OrderData drawLineOrder(char state) {
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (SR.equals(order.getContractNo()) && order.getOrderWay() == 'd' && order.getOrderState() == state) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void storedLinePlacesOrderAtLinePrice() throws Exception {
        // Each test body starts the backend before UI init and trade login, and stops it as its
        // last step.
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");
        // 先按交易设置的套保/投机（默认套保）持一手多仓
        InsertOrder open = TradeTestBackend.order(SR, 'B', 'O', "7000", 1);
        open.setHedge('B');
        EsDataApi.openTradeOrder(open);
        DataTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").size() == 1);

        // The contract key and KEY_PAGE 3 open the K-line activity. Waiting for valid bet data
        // means quotes for SR have reached the screen before the toolbar is used.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, SR);
        intent.putExtra(EsUIApi.KEY_PAGE, 3);
        KLineActivity activity = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        DataTestBackend.waitUntil(() -> EsKLineData.getInstance().getBetData().isValid());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.es_kline_toolbar_right_fourth).getVisibility());
        // The click shows the window as the application's latest popup. The looper idle lets it
        // finish showing before it is fetched and cast.
        activity.findViewById(R.id.es_kline_toolbar_right_fourth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DrawLineWindow window = (DrawLineWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        // 只持多仓：平仓项以所发的平仓命名
        assertEquals("平多", ((TextView) window.getContentView().findViewById(R.id.es_draw_line_cover)).getText().toString());
        // 画线在最新价处新建，拖到最新价下方 5 跳
        DrawLine line = EsKLineData.getInstance().getSelectedLine();
        // If the new line started at 5600 with a tick of 1, this gives 5600 - 5 × 1 = 5595. The
        // same value is then checked as the order's trigger price.
        double price = line.getPrice() - 5 * EsKLineData.getInstance().getTickPrice();
        line.setPrice(price);
        window.getContentView().findViewById(R.id.es_draw_line_store).performClick();

        // Polls until a state-'2' draw-line order exists. It must be a buy to open whose trigger
        // price equals the line price within 1e-9.
        DataTestBackend.waitUntil(() -> drawLineOrder('2') != null);
        OrderData order = drawLineOrder('2');
        assertEquals('B', order.getDirect());
        assertEquals('O', order.getOffset());
        assertEquals(price, order.getTriggerPrice(), 1e-9);

        // 在图上选中已下单的线，下移一跳后保存：原画线单撤单，按新价位重新下单
        EsKLineData.getInstance().getStrategyOrder();
        DrawLine ordered = EsKLineData.getInstance().getOrderedDrawLines().get(0);
        // Action 2119 from sender 2 is posted with the ordered line as its data. The idle lets
        // subscribers handle it before the selected line's price is changed.
        EventBus.getDefault().post(new KLineEvent.Builder().setSender(2).setAction(2119).setData(ordered).buildEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // One tick below the stored price, for example 5595 - 1 = 5594.
        double newPrice = price - EsKLineData.getInstance().getTickPrice();
        EsKLineData.getInstance().getSelectedLine().setPrice(newPrice);
        window.getContentView().findViewById(R.id.es_draw_line_store).performClick();
        // The wait needs a state-'2' order at exactly newPrice. Afterwards the first order's
        // number must be found under state '9'.
        DataTestBackend.waitUntil(() -> drawLineOrder('2') != null && drawLineOrder('2').getTriggerPrice() == newPrice);
        assertEquals(order.getOrderNo(), drawLineOrder('9').getOrderNo());
        backend.stop();
    }

    @Test
    public void savingMovedLineOnSwitchKeepsItsLots() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, SR);
        intent.putExtra(EsUIApi.KEY_PAGE, 3);
        KLineActivity activity = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        DataTestBackend.waitUntil(() -> EsKLineData.getInstance().getBetData().isValid());
        activity.findViewById(R.id.es_kline_toolbar_right_fourth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DrawLineWindow window = (DrawLineWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        double tick = EsKLineData.getInstance().getTickPrice();
        DrawLine line = EsKLineData.getInstance().getSelectedLine();
        line.setPrice(line.getPrice() - 5 * tick);
        window.getContentView().findViewById(R.id.es_draw_line_store).performClick();
        DataTestBackend.waitUntil(() -> drawLineOrder('2') != null);
        // The lots are one more than the first order's quantity, so a match on this quantity
        // cannot be the first order.
        String lots = drawLineOrder('2').getOrderQty().add(java.math.BigInteger.ONE).toString();

        // 新画一条线并改手数，未保存即在图上点选已下单的线，选保存：新线按所输手数下单
        EsKLineData.getInstance().getStrategyOrder();
        DrawLine ordered = EsKLineData.getInstance().getOrderedDrawLines().get(0);
        // The add button starts a new line. It is priced and given the typed lots but never stored
        // directly.
        window.getContentView().findViewById(R.id.es_draw_line_add).performClick();
        // line still refers to the first line, which was already moved 5 ticks down, so newPrice
        // sits 7 ticks below that line's starting price.
        double newPrice = line.getPrice() - 2 * tick;
        EsKLineData.getInstance().getSelectedLine().setPrice(newPrice);
        ((EsHintEditView) window.getContentView().findViewById(R.id.es_draw_line_hand_amount)).getEdit().setText(lots);
        // Selecting the ordered line while the new line is unsaved leads to a dialog. Its save
        // button is found by its label text and pressed.
        EventBus.getDefault().post(new KLineEvent.Builder().setSender(2).setAction(2119).setData(ordered).buildEvent());
        shadowOf(Looper.getMainLooper()).idle();
        EsOptionStrategyActivityTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.es_activity_index_parameter_save)).performClick();
        // First waits for any draw-line order at newPrice, then requires an order at newPrice
        // whose quantity string equals lots.
        DataTestBackend.waitUntil(() -> EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream()
                .anyMatch(o -> o.getOrderWay() == 'd' && o.getTriggerPrice() == newPrice));
        assertTrue(EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream().anyMatch(o ->
                o.getTriggerPrice() == newPrice && lots.equals(o.getOrderQty().toString())));
        backend.stop();
    }

    @Test
    public void tradeLoginFromDrawLineOrderReopensTheWindow() throws Exception {
        // There is no loginTrade in this test, so the account is logged out when the toolbar is
        // tapped.
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, SR);
        intent.putExtra(EsUIApi.KEY_PAGE, 3);
        ActivityController<KLineActivity> kline = Robolectric.buildActivity(KLineActivity.class, intent).setup();
        DataTestBackend.waitUntil(() -> EsKLineData.getInstance().getBetData().isValid());

        // 未登录时点画线下单先打开交易登录，K线页暂停
        kline.get().findViewById(R.id.es_kline_toolbar_right_fourth).performClick();
        // The click records a start of the trade login activity instead of opening the window.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EsTradeLoginActivity.class.getName(), login.getComponent().getClassName());
        // The K-line activity is paused before the login screen is driven with the account and
        // password, then resumed, matching a trip away from the screen and back.
        kline.pause();
        KLinePanel.tradeLogin(Robolectric.buildActivity(EsTradeLoginActivity.class, login).setup().get(), "10001", "111111");

        // 登录成功回到K线，画线下单窗口打开
        kline.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resume and an idle looper, draw-line mode must be on, the toolbar text must switch
        // to the in-order icon string, and the latest popup must be showing.
        assertTrue(EsKLineData.getInstance().isDrawLineModel());
        assertEquals(kline.get().getString(R.string.es_icon_in_draw_line_order),
                ((TextView) kline.get().findViewById(R.id.es_kline_toolbar_right_fourth)).getText().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The activity is taken through pause, stop and destroy before the backend stops.
        kline.pause().stop().destroy();
        backend.stop();
    }
}
