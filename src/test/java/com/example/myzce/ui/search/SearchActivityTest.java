/*
 * Runs a full-text article search from the main screen. The test opens the search page through the
 * routing helper, types a keyword, waits for the result list and opens the single result. It then
 * checks that the keyword is stored and appears as a history tag once the box is cleared. The
 * article address carried by the started intent is also fetched over the network to confirm it
 * serves the expected title.
 */
package com.example.myzce.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.app.AppConstant;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 文章全文搜索：结果列表，打开结果后关键词进入历史标签
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchActivityTest {

    @Test
    public void fullTextSearchKeepsHistoryTag() throws Exception {
        MainActivity main = ShellTest.startMain();
        AppRoutingTable.startSearchActivity(main, "0");
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof SearchActivity);
        View root = page.getWindow().getDecorView();

        ShellTest.type(root, R.id.et_search, "白糖");
        ListView list = root.findViewById(R.id.listView);
        ShellTest.waitFor("results", () -> list.getAdapter().getCount() > 0);
        // Exactly one result is expected. getView with a null convert view inflates a fresh row
        // for reading.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("白糖期货交易指南", ((android.widget.TextView) row.findViewById(R.id.search_text)).getText().toString());

        // The click must start an activity whose url extra is built from BaseUrl and article id
        // 401.
        row.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(AppConstant.BaseUrl + "/articleInfo/centernot/401", web.getStringExtra("url"));
        // Fetching that address checks that it serves the article. readAllBytes reads the whole
        // body before decoding it as UTF-8.
        String article = new String(new URL(web.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(article, article.contains("<title>白糖期货交易指南</title>"));
        assertTrue(AppConfig.mSearchKey.getSearchKeySet().contains("白糖"));

        // Clearing the box is what must bring the history area back. The loop scans every tag
        // instead of assuming the keyword's position.
        ShellTest.type(root, R.id.et_search, "");
        assertEquals(View.VISIBLE, root.findViewById(R.id.his_flow_rl).getVisibility());
        android.view.ViewGroup flow = root.findViewById(R.id.flow);
        boolean found = false;
        for (int i = 0; i < flow.getChildCount(); i++) {
            found |= "白糖".equals(((android.widget.TextView) flow.getChildAt(i)).getText().toString());
        }
        assertTrue(found);
    }
}
