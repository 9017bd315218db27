/*
 * Robolectric tests of the web content in the home and product tabs, each starting MainActivity
 * through ShellTest. The first test checks the home URL, then grants the camera permission, taps
 * the scan button, feeds a scan result back and expects a web activity with the scanned address.
 * The second checks that the product tab's WebView exists before its tab is shown but loads its
 * page only once the tab is selected.
 */
package com.example.myzce.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.app.AppConstant;
import com.example.myzce.library.safeweb.BridgeWebView;
import com.example.myzce.ui.main.MainActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 首页网页：加载首页地址；扫一扫扫到本站地址时打开该网页；旁边预先建好的产品页到显示时才加载
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFragmentTest {

    @Test
    public void homePageAndQrCodeOpensThePage() throws Exception {
        MainActivity main = ShellTest.startMain();
        HomeFragment home = FragmentFactory.getInstance().getHomeFragment();
        // 首页加载超时会换到备用域名，路径不变
        ShellTest.waitFor("home page", () -> String.valueOf(shadowOf(home.webViewInitUtils.getmWebView()).getLastLoadedUrl())
                .endsWith("/home?isShowNotice=1"));

        // The permission is granted on the application shadow before the tap, and the grant result
        // is also delivered by hand, because no permission dialog runs here.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShellTest.tap(home.getView(), R.id.action_bar_sweepcode);
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The scanner is started for a result, and its intent is needed to match the result
        // delivered next.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        String content = AppConstant.ArticleUrl + "102";
        // codedContent carries the scanned text, here an article address on the app's own site.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        ShellTest.idle();

        Intent web = shadowOf(main).getNextStartedActivity();
        assertTrue(web != null);
        assertEquals(content, web.getStringExtra("url"));
    }

    @Test
    public void neighbouringPageLoadsWhenShown() throws Exception {
        MainActivity main = ShellTest.startMain();
        ProductFragment product = FragmentFactory.getInstance().getProductFragment();
        BridgeWebView web = product.getView().findViewById(R.id.webView);
        String before = String.valueOf(shadowOf(web).getLastLoadedUrl());
        // Checks first that the page is not yet loaded; otherwise the later wait would prove
        // nothing.
        assertFalse(before, before.endsWith("/commodities"));

        main.changeTabPosition(1);
        ShellTest.waitFor("product page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/commodities"));
    }
}
