package com.example.myzce.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.app.AppConstant;
import com.example.myzce.data.ItoaUrls;
import com.example.myzce.library.event.MessageEvent;
import com.example.myzce.library.safeweb.BridgeWebView;
import com.example.myzce.library.safeweb.Message;
import com.example.myzce.library.safeweb.WebViewUtils;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppRoutingTable;
import com.zenbenia.ui.api.event.EsEventMessage;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网页：通用页面加载地址并经 JsBridge 接收分享请求与标题栏设置，后台线程发出的调用也送到页面；全屏日历页与期权交易屏加载各自地址，白底标题栏上标题可见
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
        // The shadow records loadUrl, so the first load must be exactly the article address passed
        // in.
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
        // data is nested as a JSON string rather than an object, the form the page's bridge sends.
        message.put("data", share.toJSONString());
        JSONArray queue = new JSONArray();
        queue.add(message);
        web.handlerReturnData("yy://return/_fetchQueue/" + queue.toJSONString());
        ShellTest.idle();
        // The share handler must answer with a confirmation dialog before anything is shared.
        assertTrue(ShellTest.dialogText(), ShellTest.dialogText().contains("即将前往微信对此内容进行分享"));
    }

    @Test
    public void callFromABackgroundThreadReachesThePage() throws Exception {
        MainActivity main = ShellTest.startMain();
        AppRoutingTable.startEsWebActivity(main, AppConstant.ArticleUrl + "101", 1);
        Activity page = ShellTest.follow(main);
        BridgeWebView web = page.findViewById(R.id.webView);
        // With the startup message cleared, a call made off the main thread should still reach the
        // page. The thread is joined and the looper idled, so anything it posted runs before the
        // URL is read.
        web.setStartupMessage(null);
        WebViewUtils first = ShellTest.field(page, "mFirstWebView");
        Thread caller = new Thread(first::callShareMsg);
        caller.start();
        caller.join();
        ShellTest.idle();
        String sent = shadowOf(web).getLastLoadedUrl();
        // The last load must be the bridge dispatch script carrying a shareRequire message.
        assertTrue(sent, sent.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative(") && sent.contains("shareRequire"));
    }

    @Test
    public void posterButtonBeforeAnyToolbarSetting() throws Exception {
        MainActivity main = ShellTest.startMain();
        AppRoutingTable.startEsWebActivity(main, AppConstant.ArticleUrl + "101", 1);
        Activity page = ShellTest.follow(main);
        BridgeWebView web = page.findViewById(R.id.webView);

        // H5 未设置标题栏就发来 setGeneratePoster
        web.setStartupMessage(null);
        web.flushMessageQueue();
        JSONObject message = new JSONObject();
        message.put("handlerName", "setGeneratePoster");
        message.put("data", "{\"title\":\"白糖\"}");
        JSONArray queue = new JSONArray();
        queue.add(message);
        web.handlerReturnData("yy://return/_fetchQueue/" + queue.toJSONString());
        ShellTest.idle();
        TextView share = page.findViewById(R.id.action_bar_share);
        // With no setNavigation received first, the share button must still show its default
        // string.
        assertEquals(page.getString(R.string.action_bar_share), share.getText().toString());
    }

    @Test
    public void commemorativePageTakesARefreshBeforeItsToolbar() throws Exception {
        MainActivity main = ShellTest.startMain();
        AppRoutingTable.startCommemorativeActivity(main, AppConstant.BaseUrl + "/zceCup?fullscreen=1&showSearchBox=y");
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof CommemorativeActivity);
        // 另一网页关闭时发出刷新事件，此页尚未收到标题栏设置
        EventBus.getDefault().post(new MessageEvent(1002, ""));
        ShellTest.idle();
        // The refresh arrives before any setup from the page, so it is looked for in the startup
        // message list of the mWebViewAll helper rather than in a loaded URL.
        WebViewUtils all = ShellTest.field(page, "mWebViewAll");
        boolean refreshed = false;
        for (Message sent : all.getmWebView().getStartupMessage()) {
            refreshed |= "appUpdateThirty".equals(sent.getHandlerName());
        }
        assertTrue(refreshed);
    }

    @Test
    public void fullScreenPagesLoadTheirAddresses() throws Exception {
        MainActivity main = ShellTest.startMain();
        String calendar = AppConstant.BaseUrl + "/courseCalendar?fullscreen=1";
        AppRoutingTable.startEsCalendarActivity(main, calendar);
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof CalendarActivity);
        assertEquals(calendar, shadowOf((BridgeWebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // 全屏页标题栏为白底，页面发来的标题与返回键不是白色
        navigate(page.findViewById(R.id.webView), calendar);
        assertEquals("课程日历", ((TextView) page.findViewById(R.id.action_bar_title)).getText().toString());
        // Only a non-white colour is required for the title and the back button.
        assertNotEquals(Color.WHITE, ((TextView) page.findViewById(R.id.action_bar_title)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((TextView) page.findViewById(R.id.action_bar_goback)).getCurrentTextColor());

        // Both paths are relative, and the activity must prefix BaseUrl and load each into its own
        // web view.
        ItoaUrls urls = new ItoaUrls();
        urls.setUrlPortrait("/itoa");
        urls.setUrlLand("/itoa?landscape=1");
        AppRoutingTable.startEsItoaScreenActivity(main, JSON.toJSONString(urls));
        Activity itoa = ShellTest.follow(main);
        assertTrue(itoa instanceof ItoaScreenActivity);
        assertEquals(AppConstant.BaseUrl + "/itoa", shadowOf((BridgeWebView) itoa.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(AppConstant.BaseUrl + "/itoa?landscape=1", shadowOf((BridgeWebView) itoa.findViewById(R.id.secwebView)).getLastLoadedUrl());
        // 竖屏标题栏的横竖屏切换钮与横屏栏的一样显示 ⇄
        assertEquals(((TextView) itoa.findViewById(R.id.action_bar_land_share)).getText().toString(),
                ((TextView) itoa.findViewById(R.id.action_bar_share)).getText().toString());
        // 页面发来 setNavigation 后切换钮仍显示 ⇄
        navigate(itoa.findViewById(R.id.webView), AppConstant.BaseUrl + "/itoa");
        assertEquals("期权交易", ((TextView) itoa.findViewById(R.id.action_bar_title)).getText().toString());
        // The switch button text must survive setNavigation.
        assertEquals("⇄", ((TextView) itoa.findViewById(R.id.action_bar_share)).getText().toString());
    }

    @Test
    public void signUpPageSetsItsToolbarThroughTheBridge() throws Exception {
        MainActivity main = ShellTest.startMain();
        // Posting this event must start the sign-up page from the main screen.
        EventBus.getDefault().post(new EsEventMessage.Builder(9001).buildEvent());
        ShellTest.idle();
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof LoginRegisterActivity);
        BridgeWebView web = page.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page must load from the local host, and navigate fetches its HTML from the same URL.
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        navigate(web, url);
        TextView title = page.findViewById(R.id.action_bar_title);
        assertEquals("郑商所杯报名", title.getText().toString());
        // Unlike the full-screen pages, the title text must be white here.
        assertEquals(Color.WHITE, title.getCurrentTextColor());
    }

    /** 页面加载后经 JsBridge 调用 setNavigation */
    private static void navigate(BridgeWebView web, String url) throws Exception {
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The lazy group captures the text inside JSON.stringify up to the first "));" that
        // follows. For example, callHandler('setNavigation',JSON.stringify({"title":"A"})); yields
        // {"title":"A"}. If nothing matches, the test fails with the HTML as its message.
        Matcher call = Pattern.compile("callHandler\\('setNavigation',JSON\\.stringify\\((.*?)\\)\\);").matcher(html);
        assertTrue(html, call.find());
        web.setStartupMessage(null);
        web.flushMessageQueue();
        JSONObject message = new JSONObject();
        message.put("handlerName", "setNavigation");
        // Parsing and reserialising rejects captured text that is not valid JSON, and the result
        // is nested as a string in data.
        message.put("data", JSON.parseObject(call.group(1)).toJSONString());
        JSONArray queue = new JSONArray();
        queue.add(message);
        web.handlerReturnData("yy://return/_fetchQueue/" + queue.toJSONString());
        ShellTest.idle();
    }
}
