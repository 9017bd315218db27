/*
 * Exercises the trade panel list view: its position, working-order, order and fill tabs, how its
 * cells fit and line up, and the row and totals actions that cover, reverse, hedge, clear and
 * cancel. Each test starts with a TradeTestBackend logged in as 10001, and tests that need quotes
 * also start a DataTestBackend. The view is created on a bare Activity and switched between tabs
 * with initWidget. The layout helper lays it out at 1080x1920 before view holders are read, since
 * holders exist only for rows that have been laid out. setLastPrice on the trade server is used to
 * make covering orders fill at once.
 */
package com.zenbenia.ui.trade.fragment.panel;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.option.EsOptionStrategyActivityTest;
import com.zenbenia.ui.trade.order.EsConditionalUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradePanelListViewTest {

    /**
     * Shared by setUp and tearDown; the tests reach its server to set trade-side last prices.
     */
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

    /**
     * Depth-first search that returns the first RecyclerView under root, root included, or null.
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
     * A one-lot buy-open order at the given price; callers that need a sell or a close change the
     * direction and offset on the returned object.
     */
    private static InsertOrder order(String contractNo, String price) {
        InsertOrder order = TradeTestBackend.order(contractNo, 'B', 'O', price, 1);
        return order;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelTabsListPositionsAndWorkingOrders() throws Exception {
        // 成交的买单形成持仓，低于最新价的买单挂着
        EsDataApi.openTradeOrder(order(TradeTestBackend.SR, "5900"));
        EsDataApi.openTradeOrder(order(TradeTestBackend.CF, "13000"));
        TradeTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").size() == 1
                && EsDataApi.getPutOrderData("ZCE", "10001", "T1").size() == 1);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EsTradePanelListView view = new EsTradePanelListView(activity);
        view.initWidget(activity, EsTradePanelListView.TAB_POSITION);
        // The adapter count can be read before any layout, because initWidget has already set up
        // the adapter.
        RecyclerView recyclerView = list(view);
        // 一行持仓加底部合计行
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        assertEquals(TradeTestBackend.SR, view.getFirstPositionData().getContractNo());
        // 合约列与其标题同宽，其后各列在各自标题下
        View row = layout(view).findViewHolderForAdapterPosition(0).itemView;
        // The row's contract column is compared with the header found by its text, so both widths
        // come from the same layout pass.
        assertEquals(EsOptionStrategyActivityTest.findByText(view, "合约").getWidth(), row.findViewById(R.id.es_item_position_tv_contract_no).getWidth());
        // 合计行显示持仓笔数
        assertEquals(activity.getString(R.string.es_trade_item_trade_total, 1), ((android.widget.TextView) layout(view)
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.es_item_position_tv_contract_no)).getText().toString());

        // initWidget is called again on the same view to switch tabs; each tab again has one data
        // row plus a totals row.
        view.initWidget(activity, EsTradePanelListView.TAB_PUT);
        assertEquals(2, list(view).getAdapter().getItemCount());
        // 合约（ZCE|F|CF|405）、方向（买开仓）和委托时间在格内一行读全
        assertOneLine(view, 0, -1);
        assertOneLine(view, 0, 0);
        assertOneLine(view, 0, 6);
        view.initWidget(activity, EsTradePanelListView.TAB_ORDER);
        assertEquals(2, list(view).getAdapter().getItemCount());
        // 状态（完全成交、已排队）、方向和委托时间在格内一行读全，合约与各格垂直居中对齐
        assertOneLine(view, 0, 0);
        assertOneLine(view, 1, 0);
        assertOneLine(view, 1, 1);
        assertOneLine(view, 1, 7);
        // Both views come from row 1, the queued order, after a fresh layout.
        View name = layout(view).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.es_item_position_tv_contract_no);
        View move = layout(view).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_move_layout);
        // Vertical centres are compared as top plus half the height, using integer division, with
        // a tolerance of 1; for example top 10 and height 41 give a centre of 30.
        assertEquals(name.getTop() + name.getHeight() / 2, move.getTop() + move.getHeight() / 2, 1);
        // 卖平 SR 一手于 5800：逐笔平盈（第 5 格）为 (5800 - 5900) × 1 × 10
        InsertOrder cover = order(TradeTestBackend.SR, "5800");
        // The helper builds a buy-open order; switching it to a sell-close turns it into a cover
        // of the SR long.
        cover.setDirect('S');
        cover.setOffset('C');
        EsDataApi.coverTradeOrder(cover);
        // Two fills are expected: the opening buy and this cover.
        TradeTestBackend.waitUntil(() -> EsDataApi.getMatchData("ZCE", "10001", "T1").size() == 2);
        view.initWidget(activity, EsTradePanelListView.TAB_MATCH);
        assertEquals(2, list(view).getAdapter().getItemCount());
        // 成交时间（日期和时间）在格内一行读全
        assertOneLine(view, 0, 3);
        // Row 1 holds the closing fill, and cell 4 (counted from zero) shows its profit with two
        // decimals.
        assertEquals("-1000.00", cellText(view, 1, 4));
    }

    // 格内文字按其字号一行放得下；cell 为 -1 时是合约列
    private static void assertOneLine(View view, int row, int cell) {
        // The result of the first layout is discarded; the second call lays out again and returns
        // the list the holder is read from.
        layout(view);
        View item = layout(view).findViewHolderForAdapterPosition(row).itemView;
        // A negative cell selects the contract column, and any other value indexes the move
        // layout's children.
        android.widget.TextView text = (android.widget.TextView) (cell < 0 ? item.findViewById(R.id.es_item_position_tv_contract_no)
                : ((ViewGroup) item.findViewById(R.id.id_move_layout)).getChildAt(cell));
        // Passes when the measured text width fits within the width minus the horizontal padding;
        // for example 150 px of text in a 160 px cell with 6 px of padding on each side fails,
        // since only 148 px are free.
        assertTrue(text.getText() + " " + text.getTextSize(), text.getPaint().measureText(text.getText().toString()) <= text.getWidth() - text.getPaddingLeft() - text.getPaddingRight());
    }

    private static String cellText(View view, int row, int cell) {
        View item = layout(view).findViewHolderForAdapterPosition(row).itemView;
        return ((android.widget.TextView) ((ViewGroup) item.findViewById(R.id.id_move_layout)).getChildAt(cell)).getText().toString();
    }

    private static RecyclerView layout(View view) {
        // EXACTLY specs force a full 1080x1920 pass on every call, so views that were rebound
        // after a click are laid out afresh.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return list(view);
    }

    private static void tap(View root, int id) {
        // Pending main-thread work runs before the click, and layout runs after it, so the next
        // holder lookup sees the expanded or collapsed state.
        ShadowLooper.idleMainLooper();
        root.findViewById(id).performClick();
        layout(root);
    }

    private static void confirmDialogIfShown() {
        // Clicks confirm only when the latest dialog is still showing, so a test whose action
        // opens no dialog carries on unchanged.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(com.zenbenia.ui.R.id.es_dialog_confirm).performClick();
        }
    }

    @Test
    public void coverAllAtExceedOnLastPriceSellsBelowTheLast() throws Exception {
        // Started after the trade backend, to supply the quotes the clear-position price is built
        // from.
        DataTestBackend quotes = DataTestBackend.startUp();
        EsDataApi.openTradeOrder(order(TradeTestBackend.SR, "5900"));
        TradeTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").size() == 1);
        // 设置：清仓默认价格为超价，超价基准价为最新价，SR 超 2 点
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both settings are stored before the view is created, along with SR's point count of 2
        // below.
        EsSettingApi.setTradeClearPositionDefaultPrice(activity, 3);
        EsSettingApi.setTradeExceedBenchmarkPrice(activity, 3);
        Contract contract = EsDataApi.getTradeContract(TradeTestBackend.SR);
        EsSettingApi.setCommodityPoint(contract.getCommodity().getCommodityNo(), 2);
        EsTradePanelListView view = new EsTradePanelListView(activity);
        activity.setContentView(view);
        view.initWidget(activity, EsTradePanelListView.TAB_POSITION);
        // Without this call the view would not receive the quotes that the wait below depends on.
        view.registerQuote();
        TradeTestBackend.waitUntil(() -> !"--".equals(new QuoteBetData(contract).getLastPriceString()));
        // With the trade server's last price raised far above the quote, the sell cover is
        // expected to fill at once.
        backend.server.setLastPrice(TradeTestBackend.SR, 100000);
        // 展开合计行，点清仓并确认：多头以最新价下 2 个最小变动价位卖平，持仓清空
        View total = layout(view).findViewHolderForAdapterPosition(1).itemView;
        tap(total, com.zenbenia.ui.R.id.id_item_layout);
        tap(layout(view).findViewHolderForAdapterPosition(1).itemView, com.zenbenia.ui.R.id.es_item_trade_position_bottom_item1);
        // The last price is read after the tap but before the confirm, so it is the price in force
        // when the clear is confirmed.
        double last = new QuoteBetData(contract).getLastPrice();
        confirmDialogIfShown();
        ShadowLooper.idleMainLooper();
        TradeTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").isEmpty());
        // The expected price is the last price minus 2 ticks; for example a last price of 5950
        // with a tick of 1 gives 5948.
        assertEquals(last - 2 * contract.getCommodity().getPriceTick(), EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream()
                .filter(o -> o.getOffset() == 'C').findFirst().get().getOrderPrice(), 1e-9);
        quotes.stop();
    }

    @Test
    public void rowActionsCoverPositionsAndCancelWorkingOrder() throws Exception {
        // 平仓和撤单要用到合约和行情
        DataTestBackend quotes = DataTestBackend.startUp();
        EsDataApi.openTradeOrder(order(TradeTestBackend.SR, "5900"));
        EsDataApi.openTradeOrder(order(TradeTestBackend.CF, "13000"));
        TradeTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").size() == 1
                && EsDataApi.getPutOrderData("ZCE", "10001", "T1").size() == 1);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EsTradePanelListView view = new EsTradePanelListView(activity);
        activity.setContentView(view);
        view.initWidget(activity, EsTradePanelListView.TAB_POSITION);
        view.registerQuote();
        // Waits until SR shows a bid other than "--" before the view is laid out.
        TradeTestBackend.waitUntil(() -> !"--".equals(new QuoteBetData(EsDataApi.getTradeContract(TradeTestBackend.SR)).getBuyPriceString()));
        // 行情跳动时页面刷新该合约的持仓行，合计行的逐笔浮盈（第 5 格）随之刷新
        layout(view);
        double last = new QuoteBetData(EsDataApi.getTradeContract(TradeTestBackend.SR)).getLastPrice();
        // Waits for a real change in the last price, so the refresh below has a new value to show.
        TradeTestBackend.waitUntil(() -> new QuoteBetData(EsDataApi.getTradeContract(TradeTestBackend.SR)).getLastPrice() != last);
        view.refreshPositionProfit(TradeTestBackend.SR);
        // With a single position, the totals row's cell 4 must equal that position's cell 4.
        assertEquals(cellText(view, 0, 4), cellText(view, 1, 4));
        // 交易端最新价高于行情价，反手的卖平立即成交，随后卖开一手
        backend.server.setLastPrice(TradeTestBackend.SR, 100000);
        // getChildAt(0) is the first laid-out child, which is the position row here; tapping its
        // layout expands it.
        tap(layout(view).getChildAt(0), com.zenbenia.ui.R.id.id_item_layout);
        // 自对冲是申请：记为已申请，不成交，不生成持仓
        layout(view).findViewHolderForAdapterPosition(0).itemView.findViewById(com.zenbenia.ui.R.id.es_item_trade_position_item1).performClick();
        // The popup's content view order is relied on: the second child of its third child is the
        // button that submits the hedge.
        ViewGroup hedge = (ViewGroup) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) hedge.getChildAt(2)).getChildAt(1).performClick();
        confirmDialogIfShown();
        // Waits for any order with direction code 'A' to appear, then requires one in state 'E'
        // while the position count stays at 1.
        TradeTestBackend.waitUntil(() -> EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream().anyMatch(o -> o.getDirect() == 'A'));
        assertTrue(EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream().anyMatch(o -> o.getDirect() == 'A' && o.getOrderState() == 'E'));
        assertEquals(1, EsDataApi.getSumPositionData("ZCE", "10001", "T1").size());
        layout(view).findViewHolderForAdapterPosition(0).itemView.findViewById(com.zenbenia.ui.R.id.es_item_trade_position_item4).performClick();
        // The reverse popup takes its quantity from the EditText at child index 1, then is
        // submitted like the hedge popup.
        ViewGroup reverse = (ViewGroup) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reverse.getChildAt(1)).setText("1");
        ((ViewGroup) reverse.getChildAt(2)).getChildAt(1).performClick();
        confirmDialogIfShown();
        // The first position turning into a short shows that the reverse has gone through.
        TradeTestBackend.waitUntil(() -> view.getFirstPositionData() != null && view.getFirstPositionData().getDirect() == 'S');
        // 持仓推送后页面刷新列表；最新价低于行情价，清仓的买平立即成交
        view.refreshPositionData();
        // 展开的是已平掉的买持仓，重建后第 0 行的卖持仓不带操作区
        assertEquals(View.GONE, layout(view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.es_trade_position_child_rl).getVisibility());
        // The trade-side SR price is dropped so a buy cover of the short fills at once.
        backend.server.setLastPrice(TradeTestBackend.SR, 1);
        // 再买入 SR405 一手；最新价高于行情价，清仓的卖平立即成交
        EsDataApi.openTradeOrder(order("ZCE|F|SR|405", "6500"));
        // Two summed positions are expected: the SR short and the new SR405 long.
        TradeTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").size() == 2);
        // The list is rebuilt by hand so the totals row moves to position 2.
        view.refreshPositionData();
        TradeTestBackend.waitUntil(() -> !"--".equals(new QuoteBetData(EsDataApi.getTradeContract("ZCE|F|SR|405")).getBuyPriceString()));
        // Raising SR405's trade-side price lets the sell cover of that long fill at once.
        backend.server.setLastPrice("ZCE|F|SR|405", 100000);
        // 展开合计行，点清仓并确认
        View total = layout(view).findViewHolderForAdapterPosition(2).itemView;
        tap(total, com.zenbenia.ui.R.id.id_item_layout);
        // The holder is fetched again because the tap's layout can rebind rows.
        total = layout(view).findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, total.findViewById(com.zenbenia.ui.R.id.es_trade_position_bottom_child_rl).getVisibility());
        // Clear is tapped on the refreshed totals row, and the confirm then covers both positions.
        tap(total, com.zenbenia.ui.R.id.es_item_trade_position_bottom_item1);
        // 对手价清仓：先平的空头 SR409 以确认时的卖价买平
        double ask = new QuoteBetData(EsDataApi.getTradeContract(TradeTestBackend.SR)).getSellPrice();
        // The ask read just before this confirm is the price the SR cover must carry.
        confirmDialogIfShown();
        // 第一笔平仓成交后页面随持仓推送重建列表，清仓仍平掉确认时列出的每笔持仓
        ShadowLooper.idleMainLooper();
        // One position is left after the first cover, and the price check that follows reads that
        // cover's order.
        TradeTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").size() == 1);
        // Matches the first SR closing order and compares its price with the ask seen at
        // confirmation, within 1e-9.
        assertEquals(ask, EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream()
                .filter(o -> TradeTestBackend.SR.equals(o.getContractNo()) && o.getOffset() == 'C').findFirst().get().getOrderPrice(), 1e-9);
        view.refreshPositionData();
        // Each poll runs up to 200 ms of main-looper work, so the rest of the clear posted on the
        // main thread keeps going until no position is left.
        TradeTestBackend.waitUntil(() -> {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            return EsDataApi.getSumPositionData("ZCE", "10001", "T1").isEmpty();
        });

        // 挂单页展开挂单行，点撤单
        view.initWidget(activity, EsTradePanelListView.TAB_PUT);
        // After the switch to the working-order tab, child 0 is the CF order row.
        View row = layout(view).getChildAt(0);
        tap(row, com.zenbenia.ui.R.id.id_item_layout);
        // Fetched again after the tap, since layout can replace the child view.
        row = layout(view).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(com.zenbenia.ui.R.id.es_item_trade_position_item4).getVisibility());
        // Clears Robolectric's dialog record, so confirmDialogIfShown sees only a dialog opened by
        // the cancel tap.
        ShadowDialog.reset();
        tap(row, com.zenbenia.ui.R.id.es_item_trade_position_item4);
        confirmDialogIfShown();
        // The test ends only when the working CF order is gone.
        TradeTestBackend.waitUntil(() -> EsDataApi.getPutOrderData("ZCE", "10001", "T1").isEmpty());
        quotes.stop();
    }

    @Test
    public void sellOrderStopProfitDistanceShowsAsProfit() throws Exception {
        // Quote backend for the stop-order dialogs opened below.
        DataTestBackend quotes = DataTestBackend.startUp();
        // 交易端最新价很低，卖开挂着；随单附带价差止盈 10
        backend.server.setLastPrice(TradeTestBackend.SR, 1);
        // A sell-open of one SR lot at 6000, which stays working because the trade-side last price
        // was set to 1 just before.
        InsertOrder sell = TradeTestBackend.order(TradeTestBackend.SR, 'S', 'O', "6000", 1);
        // The stop-profit order is built from the sell with a distance of "10" and a final
        // argument of 4, and is sent together with it.
        EsDataApi.openWithStopLossOrder(sell, EsConditionalUtil.createOpenStopProfitOrder(sell, "10", 4), null, null);
        // Waits for the attached order to appear with strategy type 'S' and stop price type 'D'
        // before the view is built.
        TradeTestBackend.waitUntil(() -> EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").stream()
                .anyMatch(o -> o.getStrategyType() == 'S' && o.getStopPriceType() == 'D'));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EsTradePanelListView view = new EsTradePanelListView(activity);
        activity.setContentView(view);
        view.initWidget(activity, EsTradePanelListView.TAB_PUT);
        // Expands the working sell row so its action buttons are laid out.
        tap(layout(view).getChildAt(0), com.zenbenia.ui.R.id.id_item_layout);
        // 改单框和止损预备单框：卖单的止盈价差是盈利，盈亏比例和金额为正
        tap(layout(view).getChildAt(0), com.zenbenia.ui.R.id.es_item_trade_position_item3);
        // A distance of 10 on one lot with the multiplier of 10 used in the earlier fill-profit
        // check gives 100.00, and it is positive for a sell.
        assertEquals("100.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.es_stop_profit_price_different)).getText().toString());
        // Dismissed so that the next latest dialog is the one opened by the second button.
        ShadowDialog.getLatestDialog().dismiss();
        tap(layout(view).getChildAt(0), com.zenbenia.ui.R.id.es_item_trade_position_item1);
        // The second dialog must show the same positive difference.
        assertEquals("100.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.es_stop_profit_price_different)).getText().toString());
        quotes.stop();
    }
}
