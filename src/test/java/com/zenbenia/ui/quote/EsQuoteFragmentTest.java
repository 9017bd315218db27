/*
 * Runs the app shell on a stub-backend application with the main looper paused, so posted tasks
 * run only when the test idles the looper. openQuoteTab accepts the privacy dialog on the guide
 * screen, follows the intent to the main activity, opens the quote tab and polls until the list
 * shows SR405 with a price. The test then sorts by change through a header click and matches the
 * list to the sort reply caught on the EventBus. Next it taps the cotton index to clear sorting
 * and scroll, and long-presses that row to add it to favourites. Views are measured and laid out
 * by hand at fixed sizes so rows exist as children to read and click.
 */
package com.zenbenia.ui.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myzce.R;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.ui.guide.GuideActivity;
import com.example.myzce.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.ContractSortData;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 行情列表：启动页同意隐私后进入主页面，点“行情”标签，列表按行情服务器的报价显示合约和最新价；按列排序、品种索引、长按加自选
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EsQuoteFragmentTest {

    @Test
    public void quoteTabRowsSortCommodityIndexAndFavourite() throws Exception {
        List<String> texts = openQuoteTab();
        assertTrue(texts.toString(), texts.contains("SR405"));
        // Any four-digit text starting with 6 is taken as a loaded last price.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("6\\d{3}")));

        // 点“涨跌”表头，按行情服务器的排序结果重排
        View root = FragmentFactory.getInstance().getQuoteFragment().getView();
        EsQuoteRecyclerView list = root.findViewById(com.zenbenia.ui.R.id.layout_quote_recycler);
        EsQuoteAdapter adapter = list.getAdapter();
        // The plate order is recorded before sorting, both to compare sizes with the sort reply
        // and to check it is restored later.
        List<String> plateOrder = contractNos(adapter.getDataList());
        SortReply reply = new SortReply();
        // The receiver is registered before the header click so the reply cannot arrive unseen.
        EventBus.getDefault().register(reply);
        for (View view : adapter.getSortViewList()) {
            // Only the header whose id is "RiseAndDiff" is clicked.
            if ("RiseAndDiff".equals(((EsQuoteSortView) view).getViewId())) {
                view.performClick();
            }
        }
        // The reply arrives from the server off the test thread; the idle afterwards lets the
        // adapter apply the new order.
        DataTestBackend.waitUntil(() -> reply.info != null);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(reply);
        List<String> sorted = new ArrayList<>();
        for (ContractSortData data : reply.info.getSortData()) {
            sorted.add(data.getContractNo());
        }
        assertEquals(plateOrder.size(), sorted.size());
        assertEquals(sorted, contractNos(adapter.getDataList()));

        // 点品种索引“棉花”取消排序，列表（量成一行半高）滚到棉花的第一个合约
        RecyclerView rows = list.getRecyclerView();
        // Sizes the list so its rows area is one and a half rows tall: e.g. list 1920, rows 1800,
        // row 120 gives 1920 − 1800 + 180 = 300.
        int height = list.getHeight() - rows.getHeight() + rows.getChildAt(0).getHeight() * 3 / 2;
        layout(list, 1080, height);
        RecyclerView index = root.findViewById(com.zenbenia.ui.R.id.es_rv_quote_commodity_select);
        // The commodity index is laid out so its items exist as children to search.
        layout(index, 1080, 100);
        View cotton = null;
        for (int i = 0; i < index.getChildCount(); i++) {
            TextView name = index.getChildAt(i).findViewById(com.zenbenia.ui.R.id.tv_commodity_name);
            if ("棉花".equals(name.getText().toString())) {
                cotton = index.getChildAt(i);
            }
        }
        // If no index item has the name 棉花, cotton stays null and this click throws.
        cotton.performClick();
        // Laying out again after the click lets the scroll take effect before the first visible
        // position is read.
        layout(list, 1080, height);
        assertEquals(plateOrder, contractNos(adapter.getDataList()));
        int first = plateOrder.indexOf("ZCE|F|CF|405");
        // A positive index means the cotton contract was not already at the top, so matching the
        // first visible position shows a scroll happened.
        assertTrue(first > 0);
        assertEquals(first, list.getFirstVisibleItemPosition());

        // 长按该行，菜单第一项“加入自选”
        EsFavoriteListData.getInstance().removeFavoriteContract(adapter.getDataList().get(first), false);
        rows.findViewHolderForAdapterPosition(first).itemView
                .findViewById(com.zenbenia.ui.R.id.id_item_layout).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        assertTrue(EsFavoriteListData.getInstance().isFavoriteContract("ZCE|F|CF|405"));
    }

    public static class SortReply {
        /**
         * volatile because the subscriber may run on another thread while the test thread polls
         * this field.
         */
        volatile ContractSortInfo info;

        @Subscribe
        public void onQuoteEvent(QuoteEvent event) {
            // Events with any other action leave info unchanged.
            if (event.getAction() == 37) {
                info = (ContractSortInfo) event.getData();
            }
        }
    }

    /**
     * 启动页同意隐私后进入主页面，点“行情”标签，等到列表显示合约和最新价，返回列表上的文字
     */
    private List<String> openQuoteTab() throws Exception {
        // Clearing the privacy flag makes the guide screen show the consent dialog again.
        com.zenbenia.ui.utils.EsSPHelper.setPrivacyConfirm(false);
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        guide.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_custom_toast_dialog_tv_confirm).performClick();

        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        // Waits up to 30 s of wall time, advancing the looper 100 ms per round, until the guide
        // screen starts the next activity.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(guide.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.ctl_table)).getTabAt(3).select();

        List<String> texts = new ArrayList<>();
        end = System.currentTimeMillis() + 20000;
        // Waits up to 20 s; each round re-lays out the list at 1080×1920 and rereads all its text,
        // since the fragment's view may not exist yet.
        while (!(texts.contains("SR405") && texts.stream().anyMatch(t -> t.matches("6\\d{3}")))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            View root = FragmentFactory.getInstance().getQuoteFragment().getView();
            View list = root == null ? null : root.findViewById(com.zenbenia.ui.R.id.layout_quote_recycler);
            texts.clear();
            if (list != null) {
                layout(list, 1080, 1920);
                collect(list, texts);
            }
        }
        return texts;
    }

    private static List<String> contractNos(List<Contract> contracts) {
        List<String> list = new ArrayList<>();
        for (Contract contract : contracts) {
            list.add(contract.getContractNo());
        }
        return list;
    }

    /**
     * EXACTLY specs force the given size whatever the view's layout params ask for.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            // Text is trimmed so exact matches such as "SR405" ignore padding spaces.
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
