/*
 * Tests the trade-page fragment hosted in a bare AppCompatActivity, plus the guide mask view.
 * There is no per-test setup: each backend test initialises the UI and starts its own
 * DataTestBackend, and tearDown only removes and logs out the ZCE / 10001 / T1 account. The
 * fragment is moved through lifecycle caps, detach and attach with commitNow, while the tests
 * await quote events the backend records and account data it pushes. The mask test builds a view
 * tree by hand and checks the highlight rectangle against the target's laid-out position.
 */
package com.zenbenia.ui.trade.fragment;

import android.app.Application;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.login.EsTradeLoginViewModel;
import com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarView;
import com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarViewModel;
import com.zenbenia.ui.widget.EsGuideMaskView;
import com.zenbenia.ui.widget.editview.EsHintEditView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeFragmentTest {

    @After
    public void tearDown() {
        // Runs after every test, including the mask test that never logs in.
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    /**
     * Depth-first search that returns the first RecyclerView under root, root itself included, or
     * null when there is none. The loop condition tests instanceof ViewGroup on each pass, so a
     * root that is not a group ends the loop before any cast.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void positionListIsBuiltByTheLogin() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend backend = DataTestBackend.startUp();
        // 主页上的交易页，此时尚未登录
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EsTradeFragment trade = new EsTradeFragment();
        // commitNow adds the fragment synchronously, so its view exists when the test reads it
        // below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trade).commitNow();

        // 登录页选公司登录，登录数据到齐后登录页报告登录成功
        EsTradeLoginViewModel<BaseModel> login = new EsTradeLoginViewModel<>(RuntimeEnvironment.getApplication());
        // The first company in the cloud trade list is used; the login below depends on it
        // matching the ZCE account.
        login.setCurrentCloudTradeCompany(EsDataApi.getCloudTradeCompanyList().get(0));
        // A return of 0 is required before the asynchronous login is awaited.
        assertEquals(0, login.submitLogin("10001", "111111", ""));
        // A non-null trade date for the account is the signal that login data has arrived;
        // loginSuccess is then called directly with the same account triple and all three trailing
        // flags set to false.
        DataTestBackend.waitUntil(() -> EsDataApi.getTradeDate("10001", "ZCE", "T1") != null);
        login.loginSuccess("10001", "ZCE", "T1", "111111", "", false, false, false);

        // 登录数据到齐后，下单区的合约 SR405 仍收到行情
        Thread.sleep(1500);
        // After the real-time pause above, draining the main looper runs whatever backend threads
        // posted before the event log is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the log first means the await only matches an SR405 quote event with action 32
        // that is sent after this point.
        backend.events.clear();
        backend.await(QuoteEvent.class, e -> e.getAction() == 32 && "ZCE|F|SR|405".equals(e.getContractNo()));
        // 交易页资金条首栏是权益：设为非点价页后仍是权益，不换成浮盈
        EsTradeMoneyInfoBarView bar = trade.getView().findViewById(R.id.es_trade_money_info_bar);
        // Keyed on the bar as ViewModelStoreOwner, this returns the instance already stored in the
        // bar's store for this class, if there is one, so mFirstStr is the value the bar shows.
        EsTradeMoneyInfoBarViewModel money = new ViewModelProvider(bar).get(EsTradeMoneyInfoBarViewModel.class);
        // The expected text is index 33 of the first money record, formatted to two decimals in
        // the default locale; for example 100000.5 becomes "100000.50".
        String fund = String.format(Locale.getDefault(), "%.2f", EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[33]);
        DataTestBackend.waitUntil(() -> fund.equals(money.mFirstStr.getValue()));
        bar.setIsPointPriceOrderPage(false);
        // Checked with no wait, so the first field must still hold the same text straight after
        // the call.
        assertEquals(fund, money.mFirstStr.getValue());

        // 登录完成后持仓列表即建好，成交的买单出现在持仓中（一行持仓加合计行）
        RecyclerView positions = list(trade.getView().findViewById(R.id.es_trade_panel_list_rv));
        // The buy price of 99999 sits far above the quotes, so the order is expected to fill and
        // become a position.
        InsertOrder order = TradeTestBackend.order("ZCE|F|SR|409", 'B', 'O', "99999", 1);
        assertEquals(0, EsDataApi.openTradeOrder(order));
        // The adapter can be null until the list is built, so it is checked before its count is
        // read.
        DataTestBackend.waitUntil(() -> positions.getAdapter() != null && positions.getAdapter().getItemCount() == 2);
        // 新持仓的合约随持仓列表订阅行情（下单区仍是 SR405），浮盈随其行情计算
        DataTestBackend.waitUntil(() -> new QuoteBetData(EsDataApi.getTradeContract("ZCE|F|SR|409")).getLastPrice() != 0);
        // 切到行情页再回来：分页器让交易页停在 STARTED（onPause 取消全部订阅），片刻后又 RESUMED；
        // 回到前台的交易页不经点按即收到下单区 SR405 与持仓 SR409 的行情
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(trade, Lifecycle.State.STARTED).commitNow();
        // A real-time pause while the fragment is capped at STARTED, before it is allowed back to
        // RESUMED.
        Thread.sleep(1500);
        // commitNow moves the fragment to RESUMED synchronously; the awaits below then need quotes
        // for both contracts with no click in between.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(trade, Lifecycle.State.RESUMED).commitNow();
        // Events from before the resume are dropped, so only quotes sent after it count.
        backend.events.clear();
        backend.await(QuoteEvent.class, e -> e.getAction() == 32 && "ZCE|F|SR|405".equals(e.getContractNo()));
        backend.await(QuoteEvent.class, e -> e.getAction() == 32 && "ZCE|F|SR|409".equals(e.getContractNo()));
        // 盯市浮盈按柜台的计算价：行情一跳，柜台即推来持仓的新计算价，下单区输入的手数不动
        EditText qty = ((EsHintEditView) trade.getView().findViewById(R.id.es_trade_hand_amount)).getEdit();
        qty.setText("3");
        // Records the first summed position's calc price; the wait that follows ends only after
        // the backend pushes a different value.
        double calcPrice = EsDataApi.getSumPositionData("ZCE", "10001", "T1").get(0).getProfitCalcPrice();
        DataTestBackend.waitUntil(() -> EsDataApi.getSumPositionData("ZCE", "10001", "T1").get(0).getProfitCalcPrice() != calcPrice);
        // Runs main-looper tasks due within 500 ms, delayed ones included, so any refresh posted
        // by the push has run before the quantity field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("3", qty.getText().toString());
        // 点持仓行，下单区换成该持仓的合约
        View root = main.getWindow().getDecorView();
        // An exact 1080x1920 measure and layout of the whole window creates the list's view
        // holders, so position 0 can be fetched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // list(root) returns the first RecyclerView in the window; adapter position 0 is the
        // single position row here, ahead of the totals row.
        list(root).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_item_layout).performClick();
        assertEquals("ZCE|F|SR|409", trade.getContract().getContractNo());

        // 离开交易页时别处（K线快捷下单）把价格类型存为市价：回到交易页（页面视图重建），价格框显示市价，不是离开前的类型
        qty.setText("7");
        // detach destroys the fragment's view but keeps the fragment instance, so the attach below
        // rebuilds the view on the same fragment.
        main.getSupportFragmentManager().beginTransaction().detach(trade).commitNow();
        // Written between detach and attach, so only the rebuilt view can pick up the new setting.
        EsSettingApi.setTradePriceKeyboardSpecialId(main, 5);
        main.getSupportFragmentManager().beginTransaction().attach(trade).commitNow();
        // Looked up again because the attach produced a new view hierarchy.
        EditText price = trade.getView().findViewById(R.id.es_trade_price_edittext);
        assertEquals("市价", price.getText().toString());
        // 所填价格与手数仍是离开前的，新面板选中持仓并列出持仓
        price.setText("6444");
        // A second detach and attach with no setting change, so the price and quantity typed
        // earlier must survive the rebuild.
        main.getSupportFragmentManager().beginTransaction().detach(trade).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(trade).commitNow();
        // Every view is fetched from the latest hierarchy, since the references held before the
        // detach belong to the old one.
        assertEquals("6444", ((EditText) trade.getView().findViewById(R.id.es_trade_price_edittext)).getText().toString());
        assertEquals("7", ((EsHintEditView) trade.getView().findViewById(R.id.es_trade_hand_amount)).getEdit().getText().toString());
        assertTrue(trade.getView().findViewById(R.id.es_trade_panel_list_tab_position).isSelected());
        // Two items again: the position row and the totals row.
        assertEquals(2, list(trade.getView().findViewById(R.id.es_trade_panel_list_rv)).getAdapter().getItemCount());
        // The backend is stopped only when every assertion above has passed.
        backend.stop();
    }

    @Test
    public void exceedPriceFollowsTheBenchmarkChangedAfterTheMarketPrice() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend backend = DataTestBackend.startUp();
        // The trade login is done through the backend helper here, not through the login view
        // model as in the previous test.
        DataTestBackend.loginTrade("10001", "111111");
        // 下单区默认价格为超价，超价基准为对手价
        EsSettingApi.setTradePriceKeyboardSpecialId(RuntimeEnvironment.getApplication(), 6);
        // The page is created only after the price-keyboard setting is stored.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EsTradeFragment trade = new EsTradeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trade).commitNow();
        // Robolectric 的窗口不派发可见性变化，在此代为派发，使下单区收到行情
        trade.getView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 在设置里先改市价默认、回到交易页，再把超价基准改为排队价、回到交易页
        EsSettingApi.setTradeMarketPrice(2);
        // Each STARTED then RESUMED pair stands for leaving the page and coming back, so the page
        // resumes once after each settings change.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(trade, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(trade, Lifecycle.State.RESUMED).commitNow();
        // The benchmark is changed only after the first resume cycle, so the second cycle is the
        // one that must apply it.
        EsSettingApi.setTradeExceedBenchmarkPrice(main, 2);
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(trade, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(trade, Lifecycle.State.RESUMED).commitNow();
        // 买键价格是排队价（买一价）加超价点数，不是对手价加点
        Contract contract = trade.getContract();
        // The offset is the commodity's point count times its tick price; for example 2 points of
        // a 1.0 tick give 2.0, so a bid of 5900 should put 5902 on the buy button.
        double add = EsSettingApi.getCommodityPoint(contract.getCommodity().getCommodityNo()) * contract.getCommodity().getTickPrice();
        TextView buy = trade.getView().findViewById(R.id.es_trade_button_buy);
        // A one-element array lets the lambda record its last observation, since a lambda can only
        // capture effectively final locals.
        String[] seen = new String[1];
        try {
            // Polled because quotes arrive asynchronously: the bid must be positive and the button
            // text must start with the formatted bid plus offset, followed by a newline, within a
            // limit passed as 10000.
            DataTestBackend.waitUntil(() -> {
                QuoteBetData quote = new QuoteBetData(contract);
                seen[0] = "bid " + quote.getBuyPrice() + " ask " + quote.getSellPrice() + " add " + add + " button " + buy.getText();
                return quote.getBuyPrice() > 0 && buy.getText().toString().startsWith(EsDataApi.formatPrice(contract.getCommodity(), quote.getBuyPrice() + add, true) + "\n");
            }, 10000);
        } catch (AssertionError e) {
            // When waitUntil gives up with an AssertionError, it is replaced by one that carries
            // the last bid, ask, offset and button text seen.
            throw new AssertionError(seen[0]);
        }
        backend.stop();
    }

    @Test
    public void guideMaskHoleSitsOnTheTargetBelowTheScreenTop() {
        // 遮罩铺在页面上，页面在屏幕顶部 100 像素（如状态栏）之下；目标在父布局内 (30, 40) 处，200x80
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The page's 100-pixel top padding also shifts the mask, since both the row and the mask
        // are children of the page.
        FrameLayout page = new FrameLayout(main);
        page.setPadding(0, 100, 0, 0);
        LinearLayout row = new LinearLayout(main);
        row.setPadding(30, 40, 0, 0);
        View target = new View(main);
        row.addView(target, new LinearLayout.LayoutParams(200, 80));
        page.addView(row);
        EsGuideMaskView mask = new EsGuideMaskView(main);
        // The mask fills the page, so its origin sits at the same place as the row's.
        page.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // An exact 1080x1920 layout gives the target real coordinates before the mask reads them.
        root.layout(0, 0, 1080, 1920);
        // 高亮框是目标在遮罩内的位置，四边各外扩 8 像素
        mask.setHighlightTarget(target);
        // In mask coordinates the target spans (30, 40) to (230, 120); pushing each side out by 8
        // gives left 22, top 32, right 238 and bottom 128.
        assertEquals(new RectF(22, 32, 238, 128), mask.getHighlightRect());
    }
}
