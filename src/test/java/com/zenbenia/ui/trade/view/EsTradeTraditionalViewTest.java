/*
 * Drives the traditional order view with real clicks against the data test backend: choose a side,
 * type a price, press the order button, then find the resulting working order. It also checks that
 * an empty price is refused with a toast and no new order. Search results must reach the view
 * while it is hidden, but not once it is detached. A favourite-list row reused for another
 * contract must lose the selected colours. workingOrder filters by contract SR, state '4' and
 * direction, so the buy and sell legs are told apart.
 */
package com.zenbenia.ui.trade.view;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.dialog.trade.EsTradeSelectFavoriteRVAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeTraditionalViewTest {

    private static final String SR = "ZCE|F|SR|409";
    private static final String CF = "ZCE|F|CF|409";

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
    }

    /**
     * Returns the first SR order in state '4' on the given side, or null while none exists.
     */
    private static OrderData workingOrder(char direct) {
        for (OrderData order : EsDataApi.getOrderData("ZCE", "10001", "T1", true, "")) {
            if (SR.equals(order.getContractNo()) && order.getOrderState() == '4' && order.getDirect() == direct) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void orderButtonPlacesTheSideTappedAndRefusesAnEmptyPrice() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend.loginTrade("10001", "111111");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EsTradeTraditionalView view = new EsTradeTraditionalView(activity);
        activity.setContentView(view);
        view.setDefaultContract(null);
        Contract contract = EsDataApi.getTradeContract(SR);
        view.setContract(contract);
        EsDataApi.subQuote(SR);
        DataTestBackend.waitUntil(() -> new QuoteBetData(contract).getBuyPrice() > 0);
        // 低于买一价的买单挂在队列中
        double tick = contract.getCommodity().getTickPrice();
        // Three ticks below the bid keeps the buy resting; the sell later uses three ticks above
        // the ask for the same reason.
        double price = new QuoteBetData(contract).getBuyPrice() - 3 * tick;
        EditText priceEdit = view.findViewById(R.id.es_trade_price_edittext);
        // The side is chosen before the price is typed, and the order button then sends the order
        // on the selected side.
        view.findViewById(R.id.es_trade_buy_textview).performClick();
        priceEdit.setText(String.format(Locale.US, "%.0f", price));
        view.findViewById(R.id.es_trade_order_textview).performClick();

        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return workingOrder('B') != null;
        });
        OrderData order = workingOrder('B');
        assertEquals('O', order.getOffset());
        assertEquals(price, order.getOrderPrice(), 1e-9);
        // Uses >= so that orders left over from earlier steps do not break the check.
        assertTrue(EsDataApi.getPutOrderData("ZCE", "10001", "T1").size() >= 1);

        // 点卖出下的是卖单，高于卖一价挂在队列中
        double sellPrice = new QuoteBetData(contract).getSellPrice() + 3 * tick;
        view.findViewById(R.id.es_trade_sell_textview).performClick();
        priceEdit.setText(String.format(Locale.US, "%.0f", sellPrice));
        view.findViewById(R.id.es_trade_order_textview).performClick();
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return workingOrder('S') != null;
        });
        assertEquals(sellPrice, workingOrder('S').getOrderPrice(), 1e-9);

        // 清空价格后下单被拒绝，不再报单
        int sent = EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").size();
        priceEdit.setText("");
        view.findViewById(R.id.es_trade_order_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.es_view_trade_threekey_warning_fillpriceqty), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(sent, EsDataApi.getOrderData("ZCE", "10001", "T1", true, "").size());

        // 搜索页盖住下单页时选中的合约，仍换到下单视图上
        view.dispatchWindowVisibilityChanged(View.GONE);
        EventBus.getDefault().post(new EsEventMessage(6, 10, CF, "EsTradeFragment"));
        assertEquals(CF, view.getContract().getContractNo());
        // 移出窗口的视图不再收搜索结果；放回窗口后合约名照常随合约显示
        activity.setContentView(new View(activity));
        EventBus.getDefault().post(new EsEventMessage(6, 10, SR, "EsTradeFragment"));
        assertEquals(CF, view.getContract().getContractNo());
        activity.setContentView(view);
        // Reattaching and dispatching VISIBLE must refresh the shown contract name to CF's name.
        view.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(EsDataApi.getTradeContract(CF).getContractName(),
                ((TextView) view.findViewById(R.id.es_common_contract_tv)).getText().toString());
        backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void favoriteRowReusedForAnotherContractIsNotHighlighted() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // 选择自选合约框：选中合约的行复用给另一个合约时，恢复未选中的字色和底色
        EsTradeSelectFavoriteRVAdapter adapter = new EsTradeSelectFavoriteRVAdapter(activity,
                Arrays.asList(SR, "ZCE|F|SR|405"), null);
        // SR, row 0, is the selected contract; the holder's colours are captured before any
        // binding to serve as the unselected baseline.
        adapter.setContractNo(SR);
        // The raw cast lets the test call createViewHolder and bindViewHolder with a plain
        // ViewHolder, hence the unchecked suppression.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(activity), 0);
        TextView name = holder.itemView.findViewById(R.id.es_rv_favorite_select_dialog_item_textview);
        int textColor = name.getCurrentTextColor();
        int background = ((ColorDrawable) name.getBackground()).getColor();
        // Binding the selected row 0 and then row 1 into the same holder is the reuse case; row
        // 1's name must show with the baseline text and background colours.
        rows.bindViewHolder(holder, 0);
        rows.bindViewHolder(holder, 1);
        assertEquals(EsDataApi.getContract("ZCE|F|SR|405").getContractName(), name.getText().toString());
        assertEquals(textColor, name.getCurrentTextColor());
        assertEquals(background, ((ColorDrawable) name.getBackground()).getColor());
        backend.stop();
    }
}
