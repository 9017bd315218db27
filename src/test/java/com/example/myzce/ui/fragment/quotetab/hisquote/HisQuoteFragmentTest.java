/*
 * One Robolectric test of the month-quote page. It starts the market-data API and waits for
 * plates, opens MainActivity, clicks a plate entry in the drawer grid and waits for the commodity
 * list to fill. It then feeds a JsBridge reply into the page's BridgeWebView as if the H5 page had
 * sent it, and checks the date field. Finally it clicks a commodity and inspects the message
 * queued for H5.
 */
package com.example.myzce.ui.fragment.quotetab.hisquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.library.safeweb.BridgeWebView;
import com.example.myzce.library.safeweb.Message;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.ui.main.MainActivity;
import com.zenbenia.data.api.EsDataApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 月行情：从板块抽屉进入并停在该页，品种列表来自后台，H5 给出初始日期，点品种向 H5 请求该品种行情
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HisQuoteFragmentTest {

    @Test
    public void monthQuoteForChosenCommodity() throws Exception {
        // 与启动页相同：码表下发后进入主页面
        EsDataApi.setCodeTableModel('S');
        EsDataApi.startUp();
        // getPlate() is polled until it is non-empty, so that MainActivity is built only after
        // plates exist.
        ShellTest.waitFor("plates", () -> !EsDataApi.getPlate().isEmpty());
        MainActivity main = ShellTest.startMain();
        GridLayout first = main.findViewById(R.id.Gl_quote_plate_first);
        first.getChildAt(6).findViewById(R.id.es_plate_group_name).performClick();
        ShellTest.idle();

        HisQuoteFragment month = FragmentFactory.getInstance().getQuoteMonthFragment();
        RecyclerView[] list = new RecyclerView[1];
        ShellTest.waitFor("commodities", () -> month.getView() != null
                && (list[0] = month.getView().findViewById(R.id.es_rv_quote_commodity_select)).getAdapter().getItemCount() == 6);
        View root = month.getView();
        assertEquals(10, ((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());

        // H5 经 JsBridge 给出初始日期
        BridgeWebView web = root.findViewById(R.id.webView);
        web.setStartupMessage(null);
        web.flushMessageQueue();
        JSONObject initial = new JSONObject();
        initial.put("handlerName", "setInitialQuote");
        initial.put("data", "{\"initialDate\":\"2026-12-15\"}");
        JSONArray queue = new JSONArray();
        queue.add(initial);
        // The string imitates a reply to the fetch-queue call: a JSON array with one message that
        // names setInitialQuote and carries its data as a JSON string.
        web.handlerReturnData("yy://return/_fetchQueue/" + queue.toJSONString());
        ShellTest.idle();
        assertEquals("2026-12-15", ((TextView) root.findViewById(R.id.date)).getText().toString());

        // 点"SR"，请求送往 H5
        web.setStartupMessage(new java.util.ArrayList<>());
        // Lays the list out by hand so that the view holder at position 1 exists.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list[0].layout(0, 0, 1080, 200);
        View sr = list[0].findViewHolderForAdapterPosition(1).itemView;
        assertEquals("SR", ((TextView) sr.findViewById(R.id.tv_commodity_name)).getText().toString());
        sr.performClick();
        Message sent = web.getStartupMessage().get(web.getStartupMessage().size() - 1);
        assertEquals("appMonthQuote", sent.getHandlerName());
        // The sent data must name both the chosen commodity and the date the H5 page gave earlier.
        assertTrue(sent.getData(), sent.getData().contains("SR") && sent.getData().contains("2026-12-15"));
    }
}
