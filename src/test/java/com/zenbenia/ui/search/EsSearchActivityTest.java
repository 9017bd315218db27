/*
 * Checks contract search in three ways. Typing a key lists matching contracts with their names. A
 * pick from the K-line toolbar or K-line panel search switches the shared K-line contract. A pick
 * from the main settings panel search starts a K-line screen for that contract. A separate test
 * posts an error-only reply and expects the result list to hide. A third test checks that a search
 * opened with no Source extra finishes when a favourite is tapped. Every test gets its own backend
 * from setUp, stopped in tearDown; the search helper types a key and blocks until the result
 * adapter has rows.
 */
package com.zenbenia.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.kline.KLineActivity;
import com.zenbenia.ui.kline.KLinePanel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 合约搜索：从自选页打开搜索，输入关键字后列出匹配的郑商所合约及其名称；
 * K线标题栏搜索选中合约后K线切到该合约，主界面右侧面板搜索选中后打开该合约的K线
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSearchActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        KLinePanel.routes();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // A fresh backend per test, so contract data and replies do not leak between tests.
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * 输入关键字，等结果列出后返回列表
     */
    private static RecyclerView search(EsSearchActivity activity, String key) throws Exception {
        EditText text = activity.findViewById(R.id.et_activity_search_text);
        text.setText(key);
        RecyclerView result = activity.findViewById(R.id.rv_search_contract_result);
        // Results arrive through work posted to the main thread, so each poll idles the main
        // looper before checking for a non-null adapter with at least one item.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return result.getAdapter() != null && result.getAdapter().getItemCount() > 0;
        });
        // measure(0, 0) passes UNSPECIFIED specs; the layout to 1080x1920 then binds the rows, so
        // callers can use getChildAt(0).
        result.measure(0, 0);
        result.layout(0, 0, 1080, 1920);
        return result;
    }

    @Test
    public void keyListsContractsAndPicksReachTheKLine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsSearchActivity.class);
        // The Source extra tells the screen where it was opened from; "EsChosenFragment" is the
        // favourites page.
        intent.putExtra("Source", "EsChosenFragment");
        EsSearchActivity activity = Robolectric.buildActivity(EsSearchActivity.class, intent).setup().get();
        RecyclerView result = search(activity, "sr405");
        assertTrue(result.getAdapter().getItemCount() >= 1);
        // The first row for key "sr405" must show the contract name "白糖405", so a lowercase key
        // matches.
        assertEquals("白糖405", ((TextView) result.getChildAt(0).findViewById(R.id.tv_search_contractNo)).getText().toString());

        // K线标题栏的合约搜索
        intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, "ZCE|F|SR|405");
        KLineActivity kline = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        // Tapping the toolbar title starts a search screen; that intent is captured as next.
        kline.findViewById(R.id.es_kline_toolbar_title).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // K线右侧面板的合约搜索同样回到K线
        KLinePanel.choose(kline, R.string.es_setting_contract_search);
        // The panel's search entry must start its intent with the same Source value as the toolbar
        // title, so both lead back to the K-line in the same way.
        assertEquals(next.getStringExtra("Source"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("Source"));
        activity = Robolectric.buildActivity(EsSearchActivity.class, next).setup().get();
        // A pick from the toolbar-opened search does not get checked through a new intent; it is
        // checked through the EsKLineData singleton, whose contract must become "ZCE|F|CF|409".
        search(activity, "cf409").getChildAt(0).findViewById(R.id.rl_search_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ZCE|F|CF|409", EsKLineData.getInstance().getContractNo());

        // 主界面右侧面板的合约搜索
        next = new Intent(RuntimeEnvironment.getApplication(), EsSearchActivity.class).putExtra("Source", "EsSetting");
        activity = Robolectric.buildActivity(EsSearchActivity.class, next).setup().get();
        search(activity, "sr409").getChildAt(0).findViewById(R.id.rl_search_main).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KLineActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ZCE|F|SR|409", opened.getStringExtra(EsUIApi.KEY_CONTRACT_NO));
    }

    @Test
    public void errorReplyWithoutDataHidesTheList() throws Exception {
        EsSearchActivity activity = Robolectric.buildActivity(EsSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EsSearchActivity.class)).setup().get();
        RecyclerView result = search(activity, "sr405");
        // 服务端以错误码作答，回包只有 ErrorCode 和 ErrorText，没有 Data
        EventBus.getDefault().post(new NewsEvent.Builder(48).setSrvErrorCode(-1)
                .setData(JSON.parseObject("{\"ErrorCode\":-1,\"ErrorText\":\"busy\"}")).buildEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void favouritePickWithoutSourceClosesSearch() {
        // 自选编辑页打开的搜索不带来源，点列出的自选合约后关闭搜索页
        EsFavoriteListData.getInstance().addFavoriteContract(EsDataApi.getContract("ZCE|F|SR|405"), false);
        EsSearchActivity activity = Robolectric.buildActivity(EsSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EsSearchActivity.class)).setup().get();
        // The favourite added above appears in the history list, which is laid out at 1080x400 so
        // its first item exists.
        RecyclerView history = activity.findViewById(R.id.rv_search_history);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 400);
        history.getChildAt(0).findViewById(R.id.es_rv_flow_title_textview).performClick();
        // With no Source extra, tapping the favourite closes the search screen.
        assertTrue(activity.isFinishing());
        EsFavoriteListData.getInstance().removeFavoriteContract(EsDataApi.getContract("ZCE|F|SR|405"), false);
    }
}
