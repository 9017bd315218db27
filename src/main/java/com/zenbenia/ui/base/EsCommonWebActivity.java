/*
 * Shows a web page inside the app. The title and URL come from the launching intent's "title" and
 * "url" extras in initPreData. initWidget then sets up the toolbar and the web view and loads the
 * URL. Every link is loaded in the same web view, and both the toolbar back button and the
 * hardware back key step back through the page history before closing the activity.
 */
package com.zenbenia.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class EsCommonWebActivity extends EsBaseActivity {
    public static final String TAG = "EsCommonWebActivity";

    public WebView mWebView;
    private String mUrl;
    private String mTitleStr;
    private EsBaseToolBar mToolbar;

    @Override
    protected int getContentView() {
        return R.layout.es_common_web_layout;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        //获取数据
        Intent intent = getIntent();
        // Either extra is null when the caller does not provide it.
        mTitleStr = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //获取控件
        mToolbar = findViewById(R.id.es_privacy_toolbar);
        mWebView = findViewById(R.id.es_agreement_webview);
        //init toolbar
        initToolbar();
        //webview
        initWebView();
        //加载网页链接
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mUrl);
    }

    private void initToolbar() {
        mToolbar.setTitle(mTitleStr);
        mToolbar.setLeftIcons(R.string.es_icon_toolbar_back);
        // The left toolbar button steps back through the web history first and finishes only when
        // there is nothing left to go back to.
        findViewById(R.id.toolbar_left_first).setOnClickListener(v -> {
            //判断能否后退
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        mWebView.setFocusable(true);
        /*文字大小*/
        mWebView.getSettings().setTextZoom(100);
        /*禁用缓存，则每次都从网络上读取网页*/
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        /*设置背景为透明*/
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        /*****允许弹窗*****/
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        /*设置支持js*/
        mWebView.getSettings().setJavaScriptEnabled(true);
        /*启用 DOM 存储*/
        mWebView.getSettings().setDomStorageEnabled(true);
        // Consuming long clicks suppresses the web view's default long-press handling, such as
        // text selection.
        mWebView.setOnLongClickListener(v -> true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                EsLog.d(TAG, "url: " + s);
                mWebView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
    }

    //修改返回键逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history while there is one; only after that does the
        // superclass's back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
