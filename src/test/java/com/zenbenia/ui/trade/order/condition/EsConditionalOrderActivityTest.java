/*
 * Tests the condition-order and stop-order lists in EsConditionalOrderActivity and the
 * add-condition page against TradeTestBackend, with account 10001 logged in before the UI starts.
 * Orders are sent through EsDataApi. The tests then poll with waitUntil and idle the main looper
 * on each poll so that posted updates reach the RecyclerView adapters. The waiting list's count is
 * always one more than its orders because of the bottom cancel-all row, so a count of 1 means it
 * is empty. Helpers find the first RecyclerView under a container, read cells of the first waiting
 * row and check that a header lines up with its cell.
 */
package com.zenbenia.ui.trade.order.condition;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.KLineActivity;
import com.zenbenia.ui.kline.KLinePanel;
import com.zenbenia.ui.option.EsOptionStrategyActivityTest;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.trade.order.stop.EsAddStopLPOrderViewModel;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.dialog.picker.time.EsTimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        // The backend start and the login come before initUI, so pages open with 10001 already
        // logged in.
        backend = TradeTestBackend.start();
        backend.loginCurrent("10001", "111111");
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        backend.stop();
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below root, or null; the ids
     * passed in may name a wrapper rather than the list itself.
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

    /**
     * Uses the adapter's item count, so rows that are not on screen still count; a null result
     * from list makes this throw.
     */
    private static int rows(EsConditionalOrderActivity activity, int id) {
        return list(activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * 最新价涨到6000时买开的条件单
     */
    private static void sendConditionOrder() throws InterruptedException {
        // A buy-open limit for 1 lot at 6000 with trigger price 6000 and condition 'G', which the
        // row shows as ≥6000.
        InsertOrder condition = TradeTestBackend.order(TradeTestBackend.SR, 'B', 'O', "6000", 1);
        condition.setValidType('5');
        condition.setStrategyType('C');
        condition.setTriggerPrice(6000);
        condition.setTriggerCondition('G');
        EsDataApi.openTradeOrder(condition);
        // Returns once any order for 10001 is listed, so the order is accepted before a page
        // opens.
        TradeTestBackend.waitUntil(() -> !EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").isEmpty());
    }

    @Test
    public void waitingConditionOrderMovesToTriggeredList() throws Exception {
        sendConditionOrder();

        EsConditionalOrderActivity activity = Robolectric.buildActivity(EsConditionalOrderActivity.class).setup().get();
        // 未触发列表含一条条件单和底部全撤行
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(activity, R.id.es_activity_conditional_order_wait_rv) == 2;
        });
        // The 数量 header and the row's quantity cell must share the same x in the window.
        assertUnderTitle(activity, "数量", R.id.es_item_cloud_conditional_order_tv_qty);
        assertTrue(text(activity, R.id.es_item_cloud_conditional_order_tv_condition).startsWith("≥6000"));
        assertEquals(activity.getString(R.string.es_util_long_valid), text(activity, R.id.es_item_cloud_conditional_order_tv_validType));

        // At the trigger price the order fires: the waiting list drops to the footer alone, and
        // the triggered list gains one row.
        backend.server.setLastPrice(TradeTestBackend.SR, 6000);
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(activity, R.id.es_activity_conditional_order_triggered_rv) == 1
                    && rows(activity, R.id.es_activity_conditional_order_wait_rv) == 1;
        });
    }

    @Test
    public void stopLossOnAPositionShowsInTheStopListOnly() throws Exception {
        // Hand-built contract with only the fields this test uses: its number, plus a commodity
        // with price deno and tick of 1.
        Commodity commodity = new Commodity();
        commodity.setCommodityNo("ZCE|F|SR");
        commodity.setPriceDeno(1);
        commodity.setPriceTick(1);
        Contract contract = new Contract();
        contract.setContractNo(TradeTestBackend.SR);
        contract.setCommodity(commodity);
        InsertOrder open = TradeTestBackend.order(TradeTestBackend.SR, 'B', 'O', "5900", 1);
        EsDataApi.openTradeOrder(open);
        // Waits until the 5900 buy-open counts as one lot for direction 'B' and hedge 'T', so the
        // position exists before the stop is inserted.
        TradeTestBackend.waitUntil(() -> EsDataApi.getOrderNum("ZCE", "10001", "T1", contract, 'B', 'T') == 1);

        // 持仓止损单
        EsAddStopLPOrderViewModel viewModel = new EsAddStopLPOrderViewModel(RuntimeEnvironment.getApplication());
        viewModel.setContract(contract);
        // Direction and hedge of the original order identify the position; judgeOrderType then
        // supplies the stop price type.
        viewModel.mOriginalOrderDirect = 'B';
        viewModel.mOriginalOrderHedge = 'T';
        CheckOrder checkOrder = new CheckOrder();
        checkOrder.setStopPriceType(viewModel.judgeOrderType());
        checkOrder.setStopPrice(5800);
        checkOrder.setOrderQty(1);
        checkOrder.setOrderPriceType('A');
        checkOrder.setOrderPrice(5790);
        // Any non-negative result is accepted, and the stop is confirmed by polling for an order
        // with strategy type 'L'.
        assertTrue(viewModel.insertOrder(checkOrder) >= 0);
        TradeTestBackend.waitUntil(() -> EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream()
                .anyMatch(order -> order.getStrategyType() == 'L'));

        // Under Robolectric the start is only recorded; the activity is built from that intent, so
        // it opens as the stop list.
        EsUIApi.startEsStrategyStopActivity();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EsConditionalOrderActivity.class.getName(), intent.getComponent().getClassName());
        EsConditionalOrderActivity stopList = Robolectric.buildActivity(EsConditionalOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 止损单和底部全撤行
        assertEquals(2, rows(stopList, R.id.es_activity_conditional_order_wait_rv));
        assertEquals(stopList.getString(R.string.es_trade_gain_loss_doc),
                ((TextView) stopList.findViewById(R.id.toolbar_title)).getText().toString());
        // 止损单列表只有其行所填的列
        assertUnderTitle(stopList, "数量", R.id.es_item_cloud_conditional_order_tv_qty);
        assertNull(EsOptionStrategyActivityTest.findByText(stopList.getWindow().getDecorView(), "止损方式"));
        assertEquals(stopList.getString(R.string.es_setting_trade_stop_loss_limit_price), text(stopList, R.id.es_item_cloud_conditional_order_tv_type));
        // 触发条件按止损价类型P读作触发价
        assertTrue(text(stopList, R.id.es_item_cloud_conditional_order_tv_condition).startsWith(stopList.getString(R.string.es_trigger_price_colon) + " 5800"));

        // 条件单列表不含止损单
        EsConditionalOrderActivity conditionList = Robolectric.buildActivity(EsConditionalOrderActivity.class).setup().get();
        assertEquals(1, rows(conditionList, R.id.es_activity_conditional_order_wait_rv));
    }

    /**
     * State of the first order the query returns, which is the order the current step acts on.
     */
    private static char waitingState() {
        return EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").get(0).getOrderState();
    }

    /**
     * Idles the looper, then looks up the id inside the holder at adapter position 0 of the
     * waiting list; that holder must be bound, or this throws.
     */
    private static View rowView(EsConditionalOrderActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView waitList = list(activity.findViewById(R.id.es_activity_conditional_order_wait_rv));
        return waitList.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static String text(EsConditionalOrderActivity activity, int id) {
        return ((TextView) rowView(activity, id)).getText().toString();
    }

    /**
     * Compares only the x positions of the header title and the first row's cell.
     */
    private static void assertUnderTitle(EsConditionalOrderActivity activity, String title, int cellId) {
        int[] titleAt = new int[2];
        int[] cellAt = new int[2];
        EsOptionStrategyActivityTest.findByText(activity.findViewById(R.id.es_activity_conditional_order_wait_rv), title).getLocationInWindow(titleAt);
        rowView(activity, cellId).getLocationInWindow(cellAt);
        assertEquals(titleAt[0], cellAt[0]);
    }

    @Test
    public void waitingRowSuspendResumeModifyAndCancel() throws Exception {
        // 修改前查合约：与应用启动相同先载入码表
        DataTestBackend quote = DataTestBackend.startUp();
        sendConditionOrder();
        EsConditionalOrderActivity activity = Robolectric.buildActivity(EsConditionalOrderActivity.class).setup().get();

        // 点击行展开操作区
        rowView(activity, R.id.id_item_layout).performClick();
        assertEquals(View.VISIBLE, rowView(activity, R.id.es_condition_order_wait_trigger_child_rl).getVisibility());

        // 暂停后按钮变为启动，再点恢复等待触发
        rowView(activity, R.id.es_item_cloud_conditional_order_tv_suspend).performClick();
        // Suspend moves the state to 'D' and the button to the resume text; a second press returns
        // the state to '2' and the suspend text.
        TradeTestBackend.waitUntil(() -> waitingState() == 'D' && activity.getString(R.string.es_strategy_condition_list_resume)
                .equals(((TextView) rowView(activity, R.id.es_item_cloud_conditional_order_tv_suspend)).getText().toString()));
        rowView(activity, R.id.es_item_cloud_conditional_order_tv_suspend).performClick();
        TradeTestBackend.waitUntil(() -> waitingState() == '2' && activity.getString(R.string.es_strategy_condition_list_suspend)
                .equals(((TextView) rowView(activity, R.id.es_item_cloud_conditional_order_tv_suspend)).getText().toString()));

        // 修改带原委托进入条件单界面
        rowView(activity, R.id.es_item_cloud_conditional_order_tv_modify).performClick();
        // Modify starts EsAddConditionActivity with modifyCondition true and the listed order
        // under orderData, and the order numbers must match.
        Intent modify = shadowOf(activity).getNextStartedActivity();
        assertEquals(EsAddConditionActivity.class.getName(), modify.getComponent().getClassName());
        assertTrue(modify.getBooleanExtra("modifyCondition", false));
        assertEquals(EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").get(0).getOrderNo(),
                ((OrderData) modify.getSerializableExtra("orderData")).getOrderNo());

        // 撤单确认后委托撤销，移到已触发列表
        assertEquals(activity.getString(R.string.es_activity_condition_cancel_order),
                ((TextView) rowView(activity, R.id.es_item_cloud_conditional_order_tv_revoke)).getText().toString());
        rowView(activity, R.id.es_item_cloud_conditional_order_tv_revoke).performClick();
        // Revoke asks for confirmation first; the cancel is sent only after the dialog's confirm
        // is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // A cancelled order reads '9', and the waiting list is back to the footer only.
            return waitingState() == '9' && rows(activity, R.id.es_activity_conditional_order_wait_rv) == 1;
        });

        // 底部全撤行撤销全部未触发的条件单
        sendConditionOrder();
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(activity, R.id.es_activity_conditional_order_wait_rv) == 2;
        });
        // With one order listed the footer sits at position 1, and its cancel-all button also asks
        // for confirmation.
        list(activity.findViewById(R.id.es_activity_conditional_order_wait_rv)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.es_item_cloud_conditional_order_tv_all_revoke).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(activity, R.id.es_activity_conditional_order_wait_rv) == 1;
        });

        // K线右侧面板点“添加条件单”，以K线的合约新增条件单，确认后出现在未触发列表
        EsSPHelper.setDisclaimerShowFlag(EsSPHelper.getDisclaimerShowFlag() | 0x02);
        EsSPHelper.setConditionalOrderAgreementChecked(1);
        Intent kline = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class).putExtra(EsUIApi.KEY_CONTRACT_NO, TradeTestBackend.SR);
        // Picks the add-condition entry on the KLine page for SR, then builds the add page from
        // the intent that choice started.
        KLinePanel.choose(Robolectric.buildActivity(KLineActivity.class, kline).setup().get(), R.string.es_kline_activity_add_condition_order);
        EsAddConditionActivity add = Robolectric.buildActivity(EsAddConditionActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The contract field must show SR's trade contract name, so the contract was taken from
        // the KLine intent.
        assertEquals(EsDataApi.getTradeContract(TradeTestBackend.SR).getContractName(), ((TextView) add.findViewById(R.id.es_activity_add_condition_contract)
                .findViewById(R.id.es_common_contract_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.es_condition_price_tv)).setText("9000");
        add.findViewById(R.id.es_condition_add_button_add).performClick();
        // Confirms up to three dialogs in a row and stops as soon as none is showing.
        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The order added at 9000 appears in the first activity's waiting list as one order plus
        // the footer.
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(activity, R.id.es_activity_conditional_order_wait_rv) == 2;
        });
        quote.stop();
    }

    @Test
    public void timeConditionIsPickedInTheTimeDialog() {
        // 时间条件页点触发时间，在时间选择框选定时间后点确定
        EsAddConditionActivity add = Robolectric.buildActivity(EsAddConditionActivity.class).setup().get();
        // Switches the add page to the time condition view before the time field is tapped.
        add.findViewById(R.id.es_title_right).performClick();
        add.findViewById(R.id.es_condition_time_tv).performClick();
        // Idling lets the DialogFragment transaction run so the fragment can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("EsTimePickerDialog")).getDialog();
        ((EsTimePicker) picker.findViewById(R.id.timePicker_dialog)).setDate(10, 30, 0, true);
        picker.findViewById(R.id.es_dialog_close).performClick();
        assertEquals("10:30:00", ((TextView) add.findViewById(R.id.es_condition_time_tv)).getText().toString());
    }

    @Test
    public void marketOrderWithoutTradeContractIsCopiedToWaiting() {
        // 已触发的市价单的合约已不在码表中，添加到待触发
        OrderData order = new OrderData();
        order.setContractNo("ZCE|F|SR|999");
        order.setDirect('B');
        order.setOrderPriceType('m');
        // The price type 'm' must survive the copy even though the contract is not in the code
        // table.
        InsertOrder copy = EsConditionalUtil.copyOrderToWait(RuntimeEnvironment.getApplication(), order);
        assertEquals('m', copy.getOrderPriceType());
    }

    /**
     * Calls LogisticsCenter's private static register(String) through reflection, the call the
     * ARouter register plugin would insert; any failure becomes an AssertionError so setUp stops
     * at once.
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
}
