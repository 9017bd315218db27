/*
 * Displays one stored trade report in a WebView from the com.tencent.smtt SDK. initPreData reads
 * the report id and version from the intent and loads the report from Realm. The page is loaded
 * from index.html in a version-named folder under the cache directory, and showTradeReport exposes
 * the report object to the page's JavaScript as TradeReportData. Links that stay inside the cache
 * directory load in place, and all others are handed to external apps. The toolbar's more icon
 * opens a popup whose callbacks regenerate, give feedback on, or delete the report.
 */
package com.zenbenia.ui.trade.activity.report;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.db.EsTradeReportBean;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.right.about.EsFeedbackActivity;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.popup.EsTradeReportPopupWindow;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;

public class EsTradeReportDetailActivity extends EsBaseTradeReportActivity
        implements EsTradeReportPopupWindow.onItemClick {

    private EsBaseToolBar mToolBar;

    private WebView mWebView;
    private String mVersionString;

    /**
     * Re-exposes the current mData to the page and reloads it, so the page's script reads the
     * updated report.
     */
    @Override
    protected void turnNewActivity() {
        showTradeReport();
        mWebView.reload();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_report_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
        showTradeReport();
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        String tradeReportId = getIntent().getStringExtra("TradeReportId");
        mVersionString = getIntent().getStringExtra("TradeReportVersion");
        mData = getTradeReportData(tradeReportId);
        // The start and end dates are copied from the loaded report so that the base class holds
        // the same range as the report being shown.
        mStartDate = mData.getStartDate();
        mEndDate = mData.getEndDate();
    }

    private void bindView() {
        mWebView = findViewById(R.id.web_view);
        mToolBar = findViewById(R.id.es_activity_trade_analyse_report_details_toolbar);
    }

    private void initView() {
        mToolBar.setRightIcons(new int[]{R.string.es_icon_trade_money_detail_more});
        mToolBar.setToolbarClickListener(id -> {
            if (id == R.id.toolbar_right_first) {
                EsTradeReportPopupWindow tradeReportPopupWindow = new EsTradeReportPopupWindow(this);
                tradeReportPopupWindow.setOnItemClick(this);
                tradeReportPopupWindow.showAtDropDownLeft(mToolBar.findViewById(R.id.toolbar_right_first));
            }
        });

        initWebViewSetting();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Report pages load inside this view. Any other URL is sent to an ACTION_VIEW
                // intent, and true is returned so the view itself does not navigate, even when no
                // app can open the link.
                if (isReportPage(s)) {
                    webView.loadUrl(s);
                    return super.shouldOverrideUrlLoading(webView, s);
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                    // no application available to open the link
                }
                return true;
            }
        });

        // The path has no scheme, for example cacheDir + "/" + version + "/index.html".
        // isReportPage therefore treats scheme-less URLs as file paths.
        mWebView.loadUrl(getCacheDir().getAbsolutePath() + "/" + mVersionString + "/index.html");
    }

    /**
     * Accepts only URLs with no scheme or a file scheme whose canonical path starts with the
     * canonical cache directory plus a separator. A path such as cacheDir/v/../../x resolves
     * outside the cache directory and is rejected. The trailing separator also rejects sibling
     * folders whose names merely begin with the cache directory's name.
     */
    private boolean isReportPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null && !"file".equalsIgnoreCase(scheme)) {
            return false;
        }
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        try {
            String base = getCacheDir().getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void showTradeReport() {
        // The toolbar title turns each hyphen in the stored dates into a slash and joins the start
        // and end dates with a hyphen.
        mToolBar.setSimpleBack(mData.getStartDate().replace('-', '/')
                + "-" + mData.getEndDate().replace('-', '/'));
        // The page's script reaches the report object through the TradeReportData name, which
        // needs JavaScript to be enabled in initWebViewSetting.
        mWebView.addJavascriptInterface(mData, "TradeReportData");
    }

    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes every load and reload read the report files again rather than reuse
        // cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void onClickReCreateReport() {
        // The old record is deleted by id and the same date range is requested again within one
        // Realm transaction. The progress dialog is shown only when the request call returns 0.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(EsTradeReportBean.class).equalTo("id", mData.getId()).findAll().deleteAllFromRealm();
                if (EsDataApi.qryUserAnalysisReport(mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount
                                .getAddrTypeNo(),
                        mData.getStartDate(), mData.getEndDate()) == 0) {
                    showLoadProgressDialog();
                }
            }
        });
    }

    @Override
    public void onClickFeedBack() {
        /* 分析报告反馈必须登录 */
        if (!EsDataApi.isQuoteLogin()) {
            EsUIApi.startStarLoginActivity(this, 304);
            ToastHelper.showOnBlueBg(R.string.es_activity_about_feedback_tip);
            return;
        }

        startActivity(new Intent(this, EsFeedbackActivity.class));
    }

    @Override
    public void onClickDeleteReport() {
        // After the record is deleted the screen finishes, since there is no longer a report to
        // show.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(EsTradeReportBean.class).equalTo("id", mData.getId()).findAll().deleteAllFromRealm();
            }
        });
        finish();
    }
}
