package com.example.myzce.library.safeweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsRomUtil;
import com.example.myzce.app.AppConstant;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.AppRoutingTable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @描述: webview的Client
 */

public class BridgeWebViewClient extends WebViewClient {
    public final String TAG = "BridgeWebViewClient";

    /**
     * Bridge view this client serves; the constructor also installs its download listener.
     */
    private BridgeWebView webView;

    /**
     * Opens the assets and, through casts, acts as the Activity that starts other screens; the
     * navigation paths throw ClassCastException if it is not an Activity.
     */
    private Context context = null;

    /**
     * Gate for the download listener; it starts true and the listener sets it back to true after
     * every download.
     */
    private boolean mIsDownload = true;

    /**
     * True once the current page counts as loaded; while it is false, link taps go to the default
     * WebView handling instead of opening new screens.
     */
    private boolean pageFinish = false;

    /**
     * URL recorded when a page finishes and returned by getMainUrl; it is an empty string until
     * the first finish or setPageFinish.
     */
    private String mainUrl = "";

    public BridgeWebViewClient(BridgeWebView webView, Context context) {
        this.webView = webView;
        this.context = context;
        // Downloads are not saved here: the URL goes to an ACTION_VIEW intent with the BROWSABLE
        // category, so another app fetches it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
                if (mIsDownload) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(content_url);
                    ActivityUtils.startActivity(intent);
                }
                mIsDownload = true;
            }
        });
    }



    /* 加载本地JS*/
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // When EsRomUtil.isMiui() is true, no local substitution happens and every request goes to
        // the network.
        if (EsRomUtil.isMiui()) {
            return super.shouldInterceptRequest(view, url);
        } else {
            // The substring test is loose: a name such as data.json contains ".js" and passes it,
            // but then fails the exact name match below.
            if (url.contains(".js") || url.contains(".css")) {
                String[] list = url.split("/");
                // Only the last path segment is compared, including any query string. So
                // .../lib/vue.min.js is served locally, while vue.min.js?v=2 matches no entry and
                // loads from the network.
                String fileName = list[list.length - 1];
                if (fileName.split("\\.").length != 0) {
                    final String[] mJs = {"axios.min.js",
                            "echarts.common.min.js",
                            "Sortable.min.js",
                            "vant.min.js",
                            "video.min.js",
                            "video-js.min.css",
                            "vue.min.js",
                            "vuedraggable.umd.min.js",
                            "vue-router.min.js",
                            "vuex.min.js"};
                    // The MIME type follows the file name; only names containing .css, here
                    // video-js.min.css, are served as text/css.
                    String mType = "application/x-javascript";
                    if (fileName.contains(".css")) {
                        mType = "text/css";
                    }
                    for (String item : mJs) {
                        if (fileName.equals(item)) {
                            // The file is read from the assets folder h5cache/ under the same
                            // name. If it cannot be opened, the IOException is printed and the
                            // request falls through to the network.
                            try {
                                return new WebResourceResponse(mType,
                                        "utf-8", context
                                        .getAssets()
                                        .open("h5cache/".concat(item)));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Does the same asset substitution as the String overload, taking the URL from the request;
     * the two copies of the name list have to change together.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
        WebResourceRequest request) {
        if (EsRomUtil.isMiui()) {
            return super.shouldInterceptRequest(view, request);
        } else {
            String url = request.getUrl().toString();
            if (url.contains(".js") || url.contains(".css")) {
                String[] list = url.split("/");
                String fileName = list[list.length - 1];
                if (fileName.split("\\.").length != 0) {
                    final String[] mJs = {"axios.min.js",
                            "echarts.common.min.js",
                            "Sortable.min.js",
                            "vant.min.js",
                            "video.min.js",
                            "video-js.min.css",
                            "vue.min.js",
                            "vuedraggable.umd.min.js",
                            "vue-router.min.js",
                            "vuex.min.js"};
                    String mType = "application/x-javascript";
                    if (fileName.contains(".css")) {
                        mType = "text/css";
                    }
                    for (String item : mJs) {
                        if (fileName.equals(item)) {
                            try {
                                return new WebResourceResponse(mType,
                                        "utf-8", context
                                        .getAssets()
                                        .open("h5cache/".concat(item)));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /***
     * 处理返回数据到js
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Decodes the URL, consumes bridge URLs, and then routes the link by pageFinish.
        EsLog.i(TAG, " shouldOverrideUrlLoading: " + url);
        try {
            // Only non-http URLs and URLs under AppConstant.BaseUrl are percent-decoded; other
            // http links keep their encoding.
            if (!url.startsWith("http") || url.startsWith(AppConstant.BaseUrl)) {
                url = URLDecoder.decode(url, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url.startsWith("yy://return/")) {
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith("yy://")) {
            webView.flushMessageQueue();
            return true;
        }
        // Links that fire before pageFinish is set get the default handling, which lets the
        // WebView load them itself.
        if(!pageFinish) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        // onCustomShouldOverrideUrlLoading returns true on every path, so once the page has
        // finished each link opens a native screen, and the || skips the super call.
        return onCustomShouldOverrideUrlLoading(url) || super
                .shouldOverrideUrlLoading(view, url);
    }

    /***
     * 处理返回数据到js
     * 处理页面链接
     * */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
        WebResourceRequest request) {
        // Holds the result of the final branch; only the tail of the API 24+ path assigns it.
        boolean flag = false;
        // WebView calls this request-based overload from API 24; older platforms call the String
        // overload instead.
        if (Build.VERSION.SDK_INT >= 24) {
            String url = request.getUrl().toString();
            EsLog.i(TAG, " url: " + url);

            // Marks app commands. Their payload, called node below, is everything after
            // sourceUrl=. indexOf gives -1 when the marker is absent, and because the test is rm >
            // 0, a marker at index 0 is also ignored.
            int rm = url.indexOf("sourceUrl=");
            int mIsDown = 0;

            // Document links leave the WebView. These are plain substring tests, so .doc also
            // matches .docx, and the extension may appear anywhere, including the query.
            if (url.contains(".doc") || url.contains(".docx") || url.contains(".txt")
                    || url.contains(".pdf") || url.contains(".xls")
                    || url.contains(".xlsx")) {
                mIsDown = 1;
            }

            if (rm > 0) {
                rm = rm + "sourceUrl=".length();
                String node = url.substring(rm);
                // showNative commands pick native UI by the first character of node, which must be
                // a digit or parseInt throws. For example, ...showNative&sourceUrl=2 gives node
                // "2": inside MainActivity tab 2 is selected; elsewhere the current activity
                // finishes and the main activity switches to tab 2.
                int star = url.indexOf("showNative");
                if (star > 0) {
                    Activity activity = (Activity) this.context;
                    if (activity.getClass().equals(MainActivity.class)
                            && Integer.parseInt(node.substring(0, 1)) <= 4) {
                        ((MainActivity) this.context)
                                .changeTabPosition(Integer.parseInt(node.substring(0, 1)));
                    } else if (!activity.getClass().equals(MainActivity.class)
                            && Integer.parseInt(node.substring(0, 1)) <= 4) {
                        activity.finish();
                        AppConfig.getMainActivity().changeTabPosition(Integer.parseInt(node.substring(0, 1)));
                    } else if (Integer.parseInt(node.substring(0, 1)) == 5) {
                        int nodeNum = node.indexOf("searchType=") + "searchType="
                                .length();
                        String type = node.substring(nodeNum, nodeNum + 1);
                        AppRoutingTable.startSearchActivity(activity, type);
                    } else if (Integer.parseInt(node.substring(0, 1)) == 6) {
                        AppManager.getAppManager().hideInput(activity);
                        AppConfig.getMainActivity().JumpToLoginFragment();
                    }
                    return true;
                }
                // showH5 links open document targets in an outside app; other targets replace url
                // with node and go on to the decode and routing steps at the end.
                int h5 = url.indexOf("showH5");
                if (h5 > 0) {
                    EsLog.i(TAG, " h5 " + node);
                    if (mIsDown != 0) {
                        showExternalBrowser(node);
                        return true;
                    } else {
                        url = node;
                    }
                } else {
                    // showStatic links are always consumed; only document targets open at all, and
                    // they open in an outside app.
                    int statics = url.indexOf("showStatic");
                    if (statics > 0) {
                        EsLog.i(TAG, "showStatic" + node);
                        if (mIsDown != 0) {
                            showExternalBrowser(node);
                            return true;
                        }
                        return true;
                    }

                    // showExternal always hands node to an outside app. A sourceUrl link with none
                    // of these markers keeps its full URL and goes on to the routing at the end.
                    int external = url.indexOf("showExternal");
                    if (external > 0) {
                        showExternalBrowser(node);
                        return true;
                    }
                }
            } else {
                // Phone and SMS links go to whatever system handler claims the scheme.
                if (url.startsWith("tel:") || url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    ActivityUtils.startActivity(intent);
                    return true;
                }

                // Links beginning with http (which includes https) stay in this view through
                // loadUrl, except documents, which open in the app's browse screen.
                int external = url.indexOf("http");
                if (external == 0) {
                    if (mIsDown != 0) {
                        AppRoutingTable.startEsBrowseActivity((Activity) this.context, url);
                        return true;
                    }

                    webView.loadUrl(url);
                    EsLog.i(TAG, "download  " + url);
                    return true;
                }

                // Every remaining scheme except those starting with yy is swallowed without
                // loading; yy links go on to the bridge checks.
                if (url.indexOf("yy") != 0) {
                    return true;
                }
            }
            // From here the flow matches the String overload: decode, handle bridge URLs, then
            // route by pageFinish.
            try {
                if (!url.startsWith("http") || url.startsWith(AppConstant.BaseUrl)) {
                    url = URLDecoder.decode(url, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (url.startsWith("yy://return/")) {
                webView.handlerReturnData(url);
                return true;
            } else if (url.startsWith("yy://")) {
                webView.flushMessageQueue();
                return true;
            } else if(pageFinish) {
                // Both calls run here, unlike the String overload's ||, so the default handler is
                // also invoked; the custom call always returns true, so the link is consumed.
                boolean onCustomShouldOverrideUrlLoading = onCustomShouldOverrideUrlLoading(url);
                boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(view,
                        request);
                flag = onCustomShouldOverrideUrlLoading || shouldOverrideUrlLoading;
            } else {
                flag = super.shouldOverrideUrlLoading(view, request);
            }
            return flag;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        // Each new load resets pageFinish, so links that fire during loading get the default
        // handling.
        super.onPageStarted(view, url, facIcon);
        pageFinish = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge script is injected on every finish, because each newly loaded page starts
        // without it.
        BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
        // Startup messages queued before the page was ready are sent once; the list is then set to
        // null, so later finishes do not resend them.
        if (webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            webView.setStartupMessage(null);
        }
        mainUrl = webView.getUrl();
        // pageFinish is set only when progress reports 100; otherwise it stays false until
        // setPageFinish or setLoadState sets it.
        if(view.getProgress() == 100) {
            pageFinish = true;
        }
    }

    /**
     * Runs the same bridge setup as onPageFinished for callers that decide themselves that the
     * page is ready, and sets pageFinish regardless of progress. mainUrl is taken only if none has
     * been recorded yet.
     */
    public void setPageFinish() {
        BridgeUtil.webViewLoadLocalJs(webView, "WebViewJavascriptBridge.js");
        if (webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            webView.setStartupMessage(null);
        }
        pageFinish = true;
        if(TextUtils.isEmpty(mainUrl)) {
            mainUrl = webView.getUrl();
        }
    }

    protected boolean onCustomShouldOverrideUrlLoading(String url) {
        if (url.indexOf("zceCup") > 0 || url.indexOf("appdownload.example") > 0) {
            AppRoutingTable.startEsZceCupActivity((Activity) context, url, 1);
            return true;
        } else if (url.indexOf("courseCalendar") > 0) {
            AppRoutingTable.startEsCalendarActivity((Activity) context, url);
            return true;
        } else {
            // fullscreen links open the commemorative screen when they contain showSearchBox=y,
            // and the calendar screen otherwise.
            if (url.indexOf("fullscreen") > 0) {
                if (url.contains("showSearchBox=y")) {
                    AppRoutingTable.startCommemorativeActivity((Activity) context, url);
                } else {
                    AppRoutingTable.startEsCalendarActivity((Activity) context, url);
                }
            } else {
                AppRoutingTable.startEsWebActivity((Activity) context, url, 1);
            }
            return true;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
        SslError error) {
        // Every certificate error cancels the load, whatever its kind.
        EsLog.i("Web", "onReceivedSslError");
        handler.cancel();
    }

    public String getMainUrl() {
        return mainUrl;
    }

    /**
     * Sets pageFinish directly: true sends later links to onCustomShouldOverrideUrlLoading, and
     * false sends them to the default handling.
     */
    public void setLoadState(boolean isFinish) {
        pageFinish = isFinish;
    }

    /**
     * Opens node with ACTION_VIEW, spelled here as its string value. node is parsed as it is, so a
     * relative value yields a Uri that no app may handle.
     */
    private void showExternalBrowser(String node) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(node);
        intent.setData(content_url);
        ActivityUtils.startActivity(intent);
    }
}
