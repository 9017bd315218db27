/*
 * Walks the cloud arbitrage flow end to end against the test backend. From the empty list it opens
 * the setting screen, picks two legs through posted search-result events and sets leg B to queue
 * price. A formula contract is saved only after an invalid formula is refused. The test then
 * checks the spread quote, reloads saved contracts, logs in, places and later amends an order, and
 * checks the order list, minute chart and daily K-line. Each screen is built from the intent the
 * previous one recorded, while waitUntil polls for asynchronous backend replies.
 */
package com.zenbenia.ui.right.arbitrage;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.KLineActivity;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.option.EsOptionStrategyActivityTest;
import com.zenbenia.ui.quote.EsQuoteRecyclerView;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;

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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 云端套利：从套利列表进入设置页，按公式定义合约，错误公式被拒绝，保存后出现在列表中，下单后出现在自管套利单中
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsCloudArbitrageSettingActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // 与应用启动相同：登记arouter-api自带的路由表后初始化数据模块和路由
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        // The backend starts between route registration and ARouter.init; tearDown stops it after
        // each test.
        backend = DataTestBackend.startUp();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * register is not public, so it is called reflectively with the route class name; any failure
     * becomes an AssertionError, so setUp fails at once rather than running without routes.
     */
    private static void registerByPlugin(String className) {
        try {
            java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, className);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Clicks the search icon inside the given leg view, then posts the event the search screen
     * would send back, addressed to this activity by its data string. Idling the main looper lets
     * the subscriber apply the contract before the caller goes on.
     */
    private static void chooseLeg(EsCloudArbitrageSettingActivity setting, int searchId, String contractNo) {
        setting.findViewById(searchId).findViewById(R.id.es_cloud_arbitrage_contract_with_search)
                .findViewById(R.id.es_common_icon_search).performClick();
        // 搜索页选中合约后回传
        EventBus.getDefault().post(new EsEventMessage.Builder(10).setSender(6)
                .setData("EsCloudArbitrageSettingActivity").setContent(contractNo).buildEvent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formulaContractIsSavedAndListed() throws Exception {
        ActivityController<EsCloudArbitrageActivity> listController =
                Robolectric.buildActivity(EsCloudArbitrageActivity.class).setup();
        EsCloudArbitrageActivity list = listController.get();
        // 标题栏写明画面名
        assertEquals(list.getString(R.string.es_could_arbitrage), ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        // 列表为空时点“添加合约”进入设置页
        EsOptionStrategyActivityTest.findByText(list.getWindow().getDecorView(), list.getString(R.string.es_chosen_add_contract)).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Only the target class is checked; the setting screen is then built from this same
        // intent.
        assertEquals(EsCloudArbitrageSettingActivity.class.getName(), next.getComponent().getClassName());
        EsCloudArbitrageSettingActivity setting =
                Robolectric.buildActivity(EsCloudArbitrageSettingActivity.class, next).setup().get();
        // 新合约默认加入自选，勾选框显示为已勾选
        assertEquals(setting.getString(R.string.es_icon_keyboard_check),
                ((TextView) setting.findViewById(R.id.es_cloud_abritrage_contract_add_to_chosen)).getText().toString());

        chooseLeg(setting, R.id.es_cloud_arbitrage_contract_itemA, "ZCE|F|SR|405");
        chooseLeg(setting, R.id.es_cloud_arbitrage_contract_itemB, "ZCE|F|SR|409");
        // B 腿价格类型改选排队价，A 腿保持新合约的对手价
        View legB = setting.findViewById(R.id.es_cloud_arbitrage_contract_itemB);
        legB.findViewById(R.id.es_cloud_arbitrage_contract_price_type_rl).performClick();
        // The price-type menu is a popup window, and Robolectric records the latest one on the
        // application shadow, which is why the queue option is looked up there.
        shadowOf(setting.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.es_cloud_arbitrage_queue_price).performClick();
        assertEquals(setting.getString(R.string.es_price_keyboard_queue), ((TextView) legB.findViewById(R.id.es_cloud_arbitrage_contract_price_type)).getText().toString());

        EditText formula = setting.findViewById(R.id.es_cloud_abritrage_contract_formula_edit);
        // '-*' puts two operators side by side; the screen must stay open, which is how the test
        // sees that nothing was saved.
        formula.setText("A-*B");
        setting.findViewById(R.id.es_cloud_abritrage_contract_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 错误公式不保存
        assertFalse(setting.isFinishing());

        formula.setText("A-B");
        setting.findViewById(R.id.es_cloud_abritrage_contract_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing turning true is the sign that the valid formula was accepted and the screen
        // closed after saving.
        assertTrue(setting.isFinishing());

        // pause and resume make the list screen reload its contracts, and idling drains the posted
        // work so the adapter count is current.
        listController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        EsQuoteRecyclerView rv = list.findViewById(R.id.es_cloud_arbitrage_recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        Contract saved = rv.getAdapter().getDataList().get(0);
        // getDataList yields Contract, so a cast to CloudArbitrageContract is needed to read the
        // stored formula.
        assertEquals("A-B", ((CloudArbitrageContract) saved).getFormula());
        // 价差行情（腿 6500/6420，买卖价各差一跳）：代码 SR405-SR409，最新 80，买价 A 买价减 B 卖价 78，卖价 82
        DataTestBackend.waitUntil(() -> EsOptionStrategyActivityTest.findByText(rv, "80") != null);
        assertTrue(EsOptionStrategyActivityTest.findByText(rv, "SR405-SR409") != null);
        assertTrue(EsOptionStrategyActivityTest.findByText(rv, "78") != null && EsOptionStrategyActivityTest.findByText(rv, "82") != null);
        // 重新启动：从保存的数据读回，仍加入行情，代码与价差不变
        EsQuoteApi.deleteCloudArbitrageContract(saved.getContractNo());
        EsCouldArbitrageUtil.initCouldArbitrageContract();
        EsQuoteRecyclerView restored = Robolectric.buildActivity(EsCloudArbitrageActivity.class).setup().get()
                .findViewById(R.id.es_cloud_arbitrage_recycler);
        DataTestBackend.waitUntil(() -> EsOptionStrategyActivityTest.findByText(restored, "80") != null);
        assertTrue(EsOptionStrategyActivityTest.findByText(restored, "SR405-SR409") != null);

        // 云套利合约不是交易所套利合约：按合约号进入下单页，下单后出现在自管套利单列表中
        DataTestBackend.loginTrade("10001", "111111");
        // The trade screen is opened directly with the saved contract number and source name, not
        // through a click on the list.
        Intent trade = new Intent(list, EsCloudArbitrageTradeActivity.class);
        trade.putExtra("Source", "EsCloudArbitrageActivity");
        trade.putExtra("contractNo", saved.getContractNo());
        EsCloudArbitrageTradeActivity tradeActivity =
                Robolectric.buildActivity(EsCloudArbitrageTradeActivity.class, trade).setup().get();
        // 触发价从价差的卖价起（A 腿买入时触发条件为小于等于）
        assertEquals("82", ((EditText) tradeActivity.findViewById(R.id.es_cloud_arbitrage_trade_price)).getText().toString());
        assertEquals(tradeActivity.getString(R.string.es_price_keyboard_counter), ((TextView) tradeActivity.findViewById(R.id.es_cloud_arbitrage_trade_item_a)
                .findViewById(R.id.es_item_price_type)).getText().toString());
        // 输入的触发价随委托发出
        ((EditText) tradeActivity.findViewById(R.id.es_cloud_arbitrage_trade_price)).setText("-20000");
        EsOptionStrategyActivityTest.findByText(tradeActivity.getWindow().getDecorView(), tradeActivity.getString(R.string.es_could_arbitrage_set_order)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmation dialog is clicked only if one is showing, so the step works whether the
        // order path asks for confirmation or not.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        }
        // Orders come back asynchronously, so the test waits until exactly one order exists for
        // this account.
        DataTestBackend.waitUntil(() -> EsDataApi.getCloudArbitrageOrderDataList("ZCE", "10001", "T1").size() == 1);
        assertEquals(-20000, EsDataApi.getCloudArbitrageOrderDataList("ZCE", "10001", "T1").get(0).getTriggerPrice(), 0);
        // 各腿按所选价格类型发出：对手价 M，排队价 Q
        assertEquals("MQ", new String(EsDataApi.getCloudArbitrageOrderDataList("ZCE", "10001", "T1").get(0).getOrderPriceType(), 0, 2));
        EsCloudArbitrageListActivity orders = Robolectric.buildActivity(EsCloudArbitrageListActivity.class).setup().get();
        orders.findViewById(R.id.es_title_right).performClick();
        // rows() counts the adapter items of the first RecyclerView found under the wait
        // container.
        assertEquals(1, rows(orders, R.id.es_activity_cloud_arbitrage_list_wait));
        // 套利单以各腿合约名称显示，字号与列表其他列相同（不缩到最小字号）
        shadowOf(Looper.getMainLooper()).idle();
        View row = list(orders.findViewById(R.id.es_activity_cloud_arbitrage_list_wait)).findViewHolderForAdapterPosition(0).itemView;
        TextView name = row.findViewById(R.id.es_item_cloud_arbitrage_order_tv_contract_no);
        assertEquals(EsDataApi.getContractName("ZCE|F|SR|405") + "-" + EsDataApi.getContractName("ZCE|F|SR|409"), name.getText().toString());
        // Text sizes are compared within half a pixel to allow for float rounding.
        assertEquals(((TextView) row.findViewById(R.id.es_item_cloud_arbitrage_tv_state)).getTextSize(), name.getTextSize(), 0.5);
        assertEquals(orders.getString(R.string.es_price_keyboard_counter) + "/" + orders.getString(R.string.es_price_keyboard_queue),
                ((TextView) row.findViewById(R.id.es_item_cloud_arbitrage_tv_order_price)).getText().toString());
        // 价差在管理中删除并重新启动后不再登记：查看K线按委托重建价差，加入自选后打开它的K线
        EsCouldArbitrageUtil.deleteCouldArbitrageContract(saved);
        EsQuoteApi.deleteCloudArbitrageContract(saved.getContractNo());
        row.findViewById(R.id.es_item_cloud_arbitrage_order_tv_kline).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        // The confirmed click starts KLineActivity through the application context, so its intent
        // is read from the application shadow.
        Intent kLine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(saved.getContractNo(), kLine.getStringExtra(EsUIApi.KEY_CONTRACT_NO));
        // 分时页画出价差：盘口空档读 0 手，分时线按时间先后连成有效分钟（一个交易日至多 240 个）
        KLineActivity chart = Robolectric.buildActivity(KLineActivity.class, kLine).setup().get();
        EsKLineMinView minView = chart.findViewById(R.id.es_kline_activity_min_view);
        // Each poll idles the looper to deliver chart callbacks, then requires a non-empty list
        // with every point valid.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // 数据到齐前，补齐的时间桶是无效点
            return minView.getItemCount() > 0 && minView.getDataList().stream().allMatch(HisQuoteData::isValidity);
        });
        View root = chart.getWindow().getDecorView();
        // A full measure, layout and draw at 1080x1920 runs the chart's drawing code, and any
        // exception there fails the test.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        List<HisQuoteData> minutes = minView.getDataList();
        assertTrue(minutes.size() <= 240 && minutes.stream().allMatch(HisQuoteData::isValidity));
        // Timestamps compared as BigInteger must rise strictly, so duplicate or out-of-order
        // minutes fail.
        for (int i = 1; i < minutes.size(); i++) {
            assertTrue(minutes.get(i - 1).getDateTimeStampBigInteger().compareTo(minutes.get(i).getDateTimeStampBigInteger()) < 0);
        }
        // 价差的K线页（1日）：各腿按价差所问的周期与根数取K线，画出 200 根，收盘为 A 腿收盘减 B 腿收盘
        EsKLineDayView dayView = Robolectric.buildActivity(KLineActivity.class, kLine.putExtra(EsUIApi.KEY_PAGE, 3)).setup().get()
                .findViewById(R.id.es_kline_activity_day_view);
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dayView.getItemCount() == 200;
        });
        // Bar 0 of the spread is checked against the leg bars with the same timestamp, which
        // close() finds.
        HisQuoteData bar = dayView.getAdapterHisQuoteData(0);
        assertEquals(close("ZCE|F|SR|405", bar) - close("ZCE|F|SR|409", bar), bar.getClosePrice(), 1e-6);
        // 改单：下单页带出该价差与各腿价格类型，A 腿改为超价后发出，列表委托价读超价
        row.findViewById(R.id.es_item_cloud_arbitrage_order_tv_amend).performClick();
        EsCloudArbitrageTradeActivity change = Robolectric.buildActivity(EsCloudArbitrageTradeActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        assertTrue(EsOptionStrategyActivityTest.findByText(change.getWindow().getDecorView(), "SR405-SR409") != null);
        assertEquals(change.getString(R.string.es_price_keyboard_queue), ((TextView) change.findViewById(R.id.es_cloud_arbitrage_trade_item_b)
                .findViewById(R.id.es_item_price_type)).getText().toString());
        // Only leg A is changed to exceed price through its popup; leg B keeps queue price, giving
        // the expected "exceed/queue" text.
        change.findViewById(R.id.es_cloud_arbitrage_trade_item_a).findViewById(R.id.es_item_price_type_rl).performClick();
        shadowOf(change.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.es_cloud_arbitrage_exceed_price).performClick();
        EsOptionStrategyActivityTest.findByText(change.getWindow().getDecorView(), change.getString(R.string.es_could_arbitrage_set_order)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        }
        // A non-zero order price on leg A is the sign that the amendment has reached the backend.
        DataTestBackend.waitUntil(() -> EsDataApi.getCloudArbitrageOrderDataList("ZCE", "10001", "T1").get(0).getOrderPrice()[0] != 0);
        // A new list activity is built so the row shows the amended order and not the views bound
        // earlier.
        orders = Robolectric.buildActivity(EsCloudArbitrageListActivity.class).setup().get();
        orders.findViewById(R.id.es_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row = list(orders.findViewById(R.id.es_activity_cloud_arbitrage_list_wait)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(orders.getString(R.string.es_price_keyboard_exceed) + "/" + orders.getString(R.string.es_price_keyboard_queue),
                ((TextView) row.findViewById(R.id.es_item_cloud_arbitrage_tv_order_price)).getText().toString());
        // Removes the login account and logs out to undo the trading session this test opened.
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    /**
     * Fetches 200 daily bars for the leg and returns the close of the bar whose timestamp equals
     * the spread bar's; if none matches it throws with the leg and timestamp in the message.
     */
    private static double close(String legNo, HisQuoteData bar) {
        for (HisQuoteData leg : EsDataApi.getKLineData(EsDataApi.getQuoteContract(legNo), 1, 'D', 200, 0L)) {
            if (leg.getDateTimeStamp().equals(bar.getDateTimeStamp())) {
                return leg.getClosePrice();
            }
        }
        throw new AssertionError(legNo + " " + bar.getDateTimeStamp());
    }

    private static int rows(android.app.Activity activity, int id) {
        return list(activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Depth-first search that returns the first RecyclerView, checking the root itself first; it
     * returns null if there is none, and callers then throw NullPointerException.
     */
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
}
