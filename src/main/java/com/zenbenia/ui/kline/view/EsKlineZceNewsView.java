/*
 * Shows a web news page for the current K-line contract's commodity, and falls back to mF10View if
 * the page has not finished loading 3 seconds after show(). show() reads the contract from
 * EsKLineData, builds mUrl, loads it and posts mRunnable on the web view. When that runnable finds
 * progress below 100, it blanks the page, swaps which view is visible and asks EsDataApi for data.
 * That data comes back asynchronously through EventBus to newsEvent. Registration follows attach
 * and detach, and detaching also cancels a pending fallback. Load errors reload mUrl a bounded
 * number of times.
 */
package com.zenbenia.ui.kline.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsServerAddress;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.utils.EsWebUrlData;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 中期所新闻栏目 有网络就显示新闻，无网络就显示F10资料
 */
public class EsKlineZceNewsView extends LinearLayout {

    public static final String TAG = "EsKlineZceNewsView";

    /**
     * mWebView and mF10View share one slot: show() makes the web view visible and the fallback
     * runnable swaps in mF10View.
     */
    private WebView mWebView;
    private EsKLineF10View mF10View;
    /**
     * show() resets this to 0, and onReceivedError reloads while it is at most 3. Counts 0, 1, 2
     * and 3 each trigger a reload and 4 stops, so there are at most four reloads per contract.
     */
    private int mRetryCount;

    /**
     * Written only by show(); both the fallback runnable and the error handler read it.
     */
    private String mUrl;
    /**
     * Set by show() and compared by reference there, so showing the same contract object again is
     * a no-op.
     */
    private Contract mContract;

    /**
     * Built once in init() and reused by every show(). It is posted on mWebView, so
     * onDetachedFromWindow can remove it from the same queue.
     */
    private Runnable mRunnable;

    public EsKlineZceNewsView(Context context) {
        super(context);
        init();
    }

    public EsKlineZceNewsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKlineZceNewsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clears any children first, because the inflate call attaches the layout's views directly
        // to this LinearLayout.
        this.removeAllViews();

        LayoutInflater.from(getContext()).inflate(R.layout.es_kline_zce_news_normal_layout, this, true);
        mWebView = findViewById(R.id.es_kline_zce_news_web);
        mF10View = findViewById(R.id.es_kline_zce_f10);

        initWebView();
        initRunnable();
    }

    private void initRunnable() {
        mRunnable = () -> {
            // 无法上网，显示F10资料
            if (mWebView != null && mWebView.getProgress() < 100) {
                // 无法上网,加载一个空白页面（否则显示的仍然是无法显示的网页）
                mWebView.loadUrl("about:blank");
                // The swap to mF10View happens only if mUrl starts with EsServerAddress.url
                // applied to the bare base URL. Otherwise only the blank page is left showing.
                if (mUrl.startsWith(EsServerAddress.url(EsWebUrlData.BaseUrl))) {
                    mWebView.setVisibility(GONE);
                    mF10View.setVisibility(VISIBLE);
                    if (mContract != null) {
                        mF10View.setContract(mContract);
                        // The F10 reply arrives later through newsEvent, so the view must still
                        // be attached and registered for it to fill mF10View.
                        EsDataApi.queryF10ByCommodity(mContract.getCommodity().getCommodityNo());
                    }
                }
            }
        };
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.setFocusable(true);
        mWebView.getSettings().setTextZoom(100); // 不受字体影响
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        mWebView.setBackgroundColor(Color.TRANSPARENT); //背景透明
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);


        // Returning true consumes every long press, so the web view's default long-press handling
        // never runs.
        mWebView.setOnLongClickListener(view -> true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                EsLog.d(TAG, url);
                // URLs containing this fixed marker open outside the app through an ACTION_VIEW
                // intent, and all others load in this same web view. Both branches return true, so
                // this client handles every navigation itself.
                if (url.contains("https://zceappformal")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                } else {
                    mWebView.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                EsLog.e(TAG, webResourceError.getDescription().toString());
                // The isEmpty guard stops a reload when show() has not yet set a URL; the counter
                // is incremented only after a reload is issued.
                if (mRetryCount <= 3 && !TextUtils.isEmpty(mUrl)) {
                    mWebView.loadUrl(mUrl);
                    mRetryCount++;
                }
            }
        });
    }


    public void show() {

        // The contract comes from the shared EsKLineData singleton, not from a parameter, so
        // callers set it there before calling show().
        Contract curContract = EsKLineData.getInstance().getContract();
        if (curContract == null) {
            return;
        }

        // This is a reference check: a different Contract object for the same commodity still
        // reloads the page.
        if (mContract == curContract) {
            return;
        }

        Commodity commodity = curContract.getCommodity();
        if (commodity == null) {
            return;
        }
        String commodityNo = commodity.getCommodityNo();
        if (TextUtils.isEmpty(commodityNo)) {
            return;
        }

        // State is reset before loading, and the web view is made visible again because an earlier
        // fallback may have hidden it.
        mRetryCount = 0;
        mContract = curContract;
        mWebView.setVisibility(VISIBLE);
        mF10View.setVisibility(GONE);

        // For example, commodityNo "X" gives EsServerAddress.url(BaseUrl + "/commodityNews")
        // followed by "?commodityNo=X".
        mUrl = EsServerAddress.url(EsWebUrlData.BaseUrl + "/commodityNews") + "?commodityNo=" + commodityNo;
        mWebView.loadUrl(mUrl);
        //3 秒之后进行加载空白页面
        mWebView.postDelayed(mRunnable, 3000);
    }

    /**
     * Returns true only when the web view had history and stepped back; on false the caller should
     * perform its own back handling.
     */
    public boolean interceptBack() {
        boolean ret = false;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            ret = true;
        }

        return ret;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // NewsEvents are received only while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // 销毁定时拉取空白页面
        mWebView.removeCallbacks(mRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent newsEvent) {
        // 49: F10资料返回
        if (newsEvent.getAction() == 49) {
            // The payload is cast to F10Content. A null payload is ignored, so mF10View keeps its
            // previous data.
            F10Content content = (F10Content) newsEvent.getData();
            if (content != null) {
                mF10View.setQtyContractData(content);
                mF10View.update();
            }
        }
    }
}
