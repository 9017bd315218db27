/*
 * Exercises the K-line news view against the local test backend. A view is hosted in a bare
 * Activity, the shared EsKLineData contract is set, and show() loads a news page into the WebView.
 * One test fetches the page at the loaded URL and checks its text, then advances the main looper
 * until the F10 panel shows the expected commodity text and is visible. The other test first lets
 * F10 take over, then switches to another contract and calls show() again. It checks that the web
 * page is back and F10 is hidden.
 */
package com.zenbenia.ui.kline.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsKLineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * K线资讯：新闻页取自替身后端的品种资讯页；3秒未加载完时改为显示F10资料，资料由资讯服务返回
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsKlineZceNewsViewTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // UI initialisation comes before the backend start and before any view in the tests is
        // created.
        com.zenbenia.ui.api.EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Depth-first walk that appends every TextView's text, one per line, so a single substring
     * check covers the whole subtree.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void offlineNewsFallsBackToF10() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EsKlineZceNewsView view = new EsKlineZceNewsView(activity);
        activity.setContentView(view);
        EsKLineData.getInstance().setContract(EsDataApi.getQuoteContract("ZCE|F|SR|405"));
        view.show();
        // The page is read straight from the backend at the URL the WebView was given, not through
        // the WebView's own rendering.
        String url = ((WebView) view.findViewById(R.id.es_kline_zce_news_web)).getUrl();
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // With "\\A" as the delimiter, next() returns the whole stream as one token.
            assertTrue(url, page.useDelimiter("\\A").next().contains("白糖405合约今日最后交易"));
        }

        View f10 = view.findViewById(R.id.es_kline_zce_f10);
        StringBuilder texts = new StringBuilder();
        // Each poll advances the main looper by 500 ms so delayed and posted work can run, then
        // rebuilds the text from scratch.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            texts.setLength(0);
            collect(f10, texts);
            return texts.indexOf("白砂糖") >= 0;
        });
        assertTrue(f10.getVisibility() == View.VISIBLE);
    }

    @Test
    public void nextContractShowsNewsAgainAfterF10() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EsKlineZceNewsView view = new EsKlineZceNewsView(activity);
        activity.setContentView(view);
        EsKLineData.getInstance().setContract(EsDataApi.getQuoteContract("ZCE|F|SR|405"));
        view.show();
        View f10 = view.findViewById(R.id.es_kline_zce_f10);
        // Advancing 3 seconds reaches the timeout at which the F10 panel replaces the news page.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(f10.getVisibility() == View.VISIBLE);

        // 换到另一合约：重新显示资讯页，不再停在上一合约的F10资料
        EsKLineData.getInstance().setContract(EsDataApi.getQuoteContract("ZCE|F|SR|409"));
        // show() for a new contract must reset visibility itself: the web view becomes visible
        // again and F10 goes back to GONE.
        view.show();
        assertTrue(view.findViewById(R.id.es_kline_zce_news_web).getVisibility() == View.VISIBLE);
        assertTrue(f10.getVisibility() == View.GONE);
    }
}
