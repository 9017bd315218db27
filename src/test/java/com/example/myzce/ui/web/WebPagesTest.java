package com.example.myzce.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.app.AppConstant;
import com.example.myzce.data.ItoaUrls;
import com.example.myzce.library.safeweb.BridgeWebView;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppRoutingTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 网页：通用页面加载地址并经 JsBridge 接收分享请求；全屏日历页与期权交易屏加载各自地址
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebPagesTest {

    @Test
    public void genericPageLoadsAndSharesThroughTheBridge() throws Exception {
        MainActivity main = ShellTest.startMain();
        String url = AppConstant.ArticleUrl + "101";
        AppRoutingTable.startEsWebActivity(main, url, 1);
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof WebNavigationActivity);
        BridgeWebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // H5 经 yy:// 协议发来 setShare 消息
        web.setStartupMessage(null);
        web.flushMessageQueue();
        JSONObject share = new JSONObject();
        share.put("title", "白糖");
        share.put("url", url);
        share.put("text", "资讯");
        JSONObject message = new JSONObject();
        message.put("handlerName", "setShare");
        message.put("data", share.toJSONString());
        JSONArray queue = new JSONArray();
        queue.add(message);
        web.handlerReturnData("yy://return/_fetchQueue/" + queue.toJSONString());
        ShellTest.idle();
        assertTrue(ShellTest.dialogText(), ShellTest.dialogText().contains("即将前往微信对此内容进行分享"));
    }

    @Test
    public void fullScreenPagesLoadTheirAddresses() throws Exception {
        MainActivity main = ShellTest.startMain();
        String calendar = AppConstant.BaseUrl + "/courseCalendar?fullscreen=1";
        AppRoutingTable.startEsCalendarActivity(main, calendar);
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof CalendarActivity);
        assertEquals(calendar, shadowOf((BridgeWebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        ItoaUrls urls = new ItoaUrls();
        urls.setUrlPortrait("/itoa");
        urls.setUrlLand("/itoa?landscape=1");
        AppRoutingTable.startEsItoaScreenActivity(main, JSON.toJSONString(urls));
        Activity itoa = ShellTest.follow(main);
        assertTrue(itoa instanceof ItoaScreenActivity);
        assertEquals(AppConstant.BaseUrl + "/itoa", shadowOf((BridgeWebView) itoa.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(AppConstant.BaseUrl + "/itoa?landscape=1", shadowOf((BridgeWebView) itoa.findViewById(R.id.secwebView)).getLastLoadedUrl());
    }
}
