/*
 * Wraps a BridgeWebView so Android screens can host H5 pages that talk back to native code through
 * named bridge handlers. The setup methods configure the WebView, register every JS-to-native
 * handler, and install the page and chrome clients that track page state. When the main URL fails
 * to load, these clients and a 10-second progress check route it to showErrorPage. Other public
 * methods push data or events into the page through callHandler. The host's lifecycle calls
 * Resume, Pause and Destroy. State is shared through mUrl, pageFinished and mPosterGenerating, and
 * ToolBarHandle, CallBackHandle and CallBackPageFinished carry page events out to the owning
 * Activity.
 */
package com.example.myzce.library.safeweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.utils.ToastHelper;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseWebToolBar;
import com.example.myzce.data.RetCodeBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.event.MessageEvent;
import com.example.myzce.library.image.FileUtils;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.ui.web.CommemorativeActivity;
import com.example.myzce.ui.web.WebNavigationActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.ImageUtil;
import com.example.myzce.utils.NetworkUtils;
import com.example.myzce.utils.NoDoubleClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the toolbar refresh handle and the video listener passed to MyWebChromeClient, so
 * toolbar and full-screen video code call back into this object.
 */
public class WebViewUtils implements BaseWebToolBar.WebViewRefreshHandle, VideoWebListener {

    /**
     * Receives toolbar-related bridge events. The default methods let an implementer handle only
     * the events its screen uses.
     */
    public interface ToolBarHandle {
        /**
         * 如果外部能处理的WebView事件，如编辑等，通过这个回调传递给Activity
         *
         * @param data
         */
        void setToolBarHandle(String data);

        void savePictures(String data);

        void setToolEdit();

        void cropImages();

        void setRedDotVisibility(String data);

        /**
         * Forwarded unchanged from onScroll; the first value is named a system UI flag there and
         * the second a position.
         */
        void OnScroll(int l, int t);

        /**
         * 设置右上角按钮
         * @param str
         */
        default void setToolbarText(String str) {};

        /**
         * Receives the title field of the setGeneratePoster payload.
         */
        default void setBookShare(String data) {};

        /**
         * Receives the decoded bitmap from updatePosterData, only while a poster request is
         * pending.
         */
        default void setBookPoster(Bitmap poster) {};
    }

    /**
     * Receives the raw setInitialQuote payload from the page.
     */
    public interface CallBackHandle {
        void SetInitialQuote(String var);
    }

    /**
     * Invoked both from the client's onPageFinished and from setPageFinished, so it can fire
     * without a real page load.
     */
    public interface CallBackPageFinished {
        void onPageFinished(WebView view, String url);
    }

    /**
     * Returns null after Destroy, or when the view constructor did not find the container id.
     */
    public BridgeWebView getmWebView() {
        return mWebView;
    }

    /**
     * Must not be called after Destroy.
     */
    public void setOnScrollChangeListener(BridgeWebView.OnScrollChangeListener onScrollChangeListener) {
        mWebView.setOnScrollChangeListener(onScrollChangeListener);
    }

    /**
     * Set only by setWebViewClient; stays null for instances built with the context-only
     * constructor, which is why the back-key and goback paths test it before use.
     */
    private MyWebChromeClient mWebChromeClient;
    private RelativeLayout mErrorView;
    /**
     * The main page URL that the error callbacks compare against; failures on other resources do
     * not trigger the fallback.
     */
    private String mUrl;
    /**
     * Cast to Activity by several handlers and by showWebView and hindWebView, so it must be an
     * Activity context for those paths.
     */
    private Context mContext;
    /**
     * Host for the error view added by initErrorPage; it must be a ViewGroup because the
     * constructors cast it.
     */
    private ViewGroup webParentView;
    /**
     * Its setPageFinish, getMainUrl and setLoadState calls assume setWebViewClient has run first.
     */
    private BridgeWebViewClient mWebViewClient;
    private BridgeWebView mWebView;

    private ToolBarHandle mToolBarHandle = null;
    private CallBackHandle mCallBackHandle = null;
    private CallBackPageFinished callBackPageFinished;

    /**
     * Goes false when a page starts, and true on page finish, at 100% progress, or via
     * setPageFinished; the error view only retries loading while it is true.
     */
    private boolean pageFinished = false;

    /**
     * Set true when a poster request is sent; updatePosterData ignores page data unless it is set.
     * No code in this class sets it back to false; callers do that through setPosterGenerating.
     */
    private boolean mPosterGenerating;

    private final String TAG = "WebViewUtils";

    //not use container,used for callAppQuote and so on
    public WebViewUtils(Context context) {
        // Creates a detached WebView and skips the error view and clients, so mWebViewClient and
        // mWebChromeClient stay null on this path.
        mWebView = new BridgeWebView(context);
        mContext = context;
        // The handlers registered here are live even without a client, so bridge calls such as
        // callAppQuote can run on this instance.
        setWebViewSetting();
    }

    /**
     * @param webParentView WebView父View，可能为任意的View
     * @param context       上下文
     * @param container     WebView控件的id，一定在WebView父View之下
     * @param url           需要加载的网页的URL
     */
    public WebViewUtils(View webParentView, Context context, int container, String url,
                        ToolBarHandle toolBarHandle,
                        CallBackHandle callBackHandle) {

        EsLog.i("Web", "onCreate " + url);
        // The container id is looked up under the given parent, and the result is assumed to be a
        // BridgeWebView.
        mWebView = webParentView.findViewById(container);
        if (mWebView == null) {
            // When no view is found, every field stays unset and the instance cannot be used.
            return;
        }

        mContext = context;
        this.webParentView = (ViewGroup) webParentView;

        // Order matters here: the error view must exist before any load can reach hiddenErrorPage.
        // Settings and bridge handlers come next, and the clients are attached before the first
        // load.
        initErrorPage();
        setWebViewSetting();
        setWebViewClient(mContext);

        if (url != null && url.length() > 0) {
            // Only http(s) URLs become mUrl. Other URLs still load, but the error callbacks never
            // match them, so no fallback happens for them.
            if (url.startsWith("http")) {
                mUrl = url;
            }
            mWebView.loadUrl(url);
            EsLog.i("Web", "onLoad " + url);
        }

        // The handlers read these fields when they are invoked, not when they are registered.
        // Assigning them after loadUrl still reaches bridge calls that arrive after the
        // constructor returns.
        if (toolBarHandle != null) {
            mToolBarHandle = toolBarHandle;
        }

        if (callBackHandle != null) {
            mCallBackHandle = callBackHandle;
        }
    }

    /**
     * Rebinds an existing instance to a new context and parent. It adds an error view only if none
     * exists yet, and records url as mUrl without loading it. It then runs the page-finished steps
     * as if the current page had just loaded. setWebViewClient must have run first.
     */
    public void setWebViewParams(Context context, View webParentView, String url) {
        mContext = context;
        this.webParentView = (ViewGroup) webParentView;

        initErrorPage();
        mUrl = url;

        setPageFinished();
    }

    /**
     * Performs the same steps as the client's onPageFinished, plus marking the client finished and
     * starting the load-timeout check.
     */
    private void setPageFinished() {
        mWebViewClient.setPageFinish();
        getLocalStorageUserKey();
        if (callBackPageFinished != null) {
            callBackPageFinished.onPageFinished(mWebView, mUrl);
        }
        pageFinished = true;
        mWebView.clearHistory();
        checkWebStatus();
    }

    private void checkWebStatus() {
        // Posted on the WebView's own handler. Destroy sets mWebView to null, so the null test
        // keeps a check that is still pending from touching a destroyed view.
        mWebView.postDelayed(() -> {
            // For example, a page stuck at 80% progress 10000 ms after the check was posted is
            // replaced by a blank page. showErrorPage then decides whether to try the alternate
            // host. Each loadUrl posts its own check, so several checks can be pending at once.
            if (mWebView != null && mWebView.getProgress() < 100) {
                EsLog.w(TAG, mWebView.getUrl() + " 加载超时，显示静态页面，进度：" + mWebView.getProgress());

                // 停止加载
                mWebView.loadUrl("about:blank");
                showErrorPage();
            }
        }, 10000); // 延迟10秒检查
    }

    private void setWebViewSetting() {
        mWebView.clearHistory();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true); //开启DOM

        //设置缓存
        String cacheDirPath = AppConfig.getAppContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath); //设置  Application Caches 缓存目录
        webSettings.setAllowFileAccess(false); //禁止访问文件
        webSettings.setAppCacheEnabled(true); //开启 Application Caches
        // The cache mode is chosen once, at construction. With no connection, cached copies are
        // used even when stale, and the network is tried only on a cache miss. With a connection,
        // the normal HTTP cache rules apply.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setDatabaseEnabled(true);

        String databasePath = AppConfig.getAppContext().getDir("DataBase", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true); //开启地理定位

        // Zoom is disabled and text and initial scale are fixed at 100%, so the page renders at
        // its own designed size.
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setBuiltInZoomControls(false); //不使用内置缩放控件
        webSettings.setDisplayZoomControls(true); //显示缩放按钮
        webSettings.setTextZoom(100);//设置文本的缩放百分百
        mWebView.setInitialScale(100); //初始化的时候 设置缩放百分百

        webSettings.setSavePassword(false);// 不保存密码
        webSettings.setSaveFormData(false);
        // Pages loaded over HTTPS cannot load HTTP sub-resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setSupportMultipleWindows(false); //不支持多窗口
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setNeedInitialFocus(true);// 点击网页先获取焦点
        webSettings.setDefaultTextEncodingName("utf-8");
        // The DefaultHandler receives any bridge message whose handler name has no registered
        // handler.
        mWebView.setDefaultHandler(new DefaultHandler());

        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends the app's marker to the system user agent rather than replacing it, so the page
        // can tell it runs inside the app while keeping the standard browser string.
        mWebView.getSettings().setUserAgentString(userAgent + AppConstant.getUA());

        // Each handler below forwards a named JS call to native code. Any handler that depends on
        // mToolBarHandle or mCallBackHandle drops the call silently when that handle is null.
        mWebView.registerHandler("setNavigation", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "handler = setNavigation, data from web = " + s);
                if (mToolBarHandle != null) {
                    mToolBarHandle.setToolBarHandle(s);
                }
            }
        });

        mWebView.registerHandler("savePictures", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "handler = savePictures, data from web = " + s);
                if (mToolBarHandle != null) {
                    mToolBarHandle.savePictures(s);
                }
            }
        });


        mWebView.registerHandler("callCameraOrLibraryToCropImage", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "handler = savePictures, data from web = " + s);
                if (mToolBarHandle != null) {
                    mToolBarHandle.cropImages();
                }
            }
        });

        mWebView.registerHandler("editFinished", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "handler = editFinished, data from web = " + s);
                if (mToolBarHandle != null) {
                    mToolBarHandle.setToolEdit();
                }
            }
        });

        mWebView.registerHandler("setInitialQuote", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "handler = SetInitialQuote, data from web = " + s + " url " + mUrl);
                if (mCallBackHandle != null) {
                    mCallBackHandle.SetInitialQuote(s);
                }
            }
        });

        mWebView.registerHandler("setShare", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // The payload is passed on only when the host is a WebNavigationActivity; for any
                // other Activity the call is ignored.
                Activity activity = (Activity) mContext;
                if (activity instanceof WebNavigationActivity) {
                    ((WebNavigationActivity) activity).setShareMsg(s);
                }
            }
        });

        // h5调用的关闭当前页面的方法
        mWebView.registerHandler("closeCurrentWebView", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "handler = closeCurrentWebView, data from web = " + s);
                // The MessageEvent with code 1002 is posted before the Activity finishes, so
                // subscribers hear about the close while the Activity still exists. Nothing
                // happens if no Activity matches the context.
                Activity activity = AppManager.getActivityByContext(mContext);
                if (activity != null) {
                    EventBus.getDefault().post(new MessageEvent(1002, ""));
                    activity.finish();
                }
            }
        });

        mWebView.registerHandler("showRedDotOnNavigation", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (mToolBarHandle != null) {
                    mToolBarHandle.setRedDotVisibility(s);
                }
            }
        });
        mWebView.registerHandler("updateUserEsLoginInfo", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Forwards the raw payload only when the host is a CommemorativeActivity.
                Activity activity = (Activity) mContext;
                if (activity instanceof CommemorativeActivity) {
                    ((CommemorativeActivity) activity).setLoginState(s);
                }
            }
        });
        // 设置右上角按钮文字
        mWebView.registerHandler("setNavRightBtnTitle", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (mToolBarHandle != null) {
                    // Expects a JSON object with a string title field.
                    JSONObject json = JSON.parseObject(s);
                    String title = (String)json.get("title");

                    mToolBarHandle.setToolbarText(title);
                }
            }
        });

        // 显示海报按钮
        mWebView.registerHandler("setGeneratePoster", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (mToolBarHandle != null) {
                    JSONObject json = JSON.parseObject(s);
                    String title = (String)json.get("title");

                    mToolBarHandle.setBookShare(title);
                }
            }
        });

        // 获取海报图片
        mWebView.registerHandler("updatePosterData", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Drops poster data that arrives without a pending generatePosterBtnClick request.
                if (!mPosterGenerating) {
                    return;
                }

                JSONObject json = JSON.parseObject(s);
                String imageData = (String)json.get("imageData");

                if (null == imageData) {
                    EsLog.e(TAG, "updatePosterData, image64 is null!");
                    return;
                }

                // The imageData value is treated as a data URI, where everything after the first
                // comma is Base64. For example, "data:image/png;base64,AAAA" splits into two parts
                // and only "AAAA" is decoded. A value with no comma is rejected.
                String[] strs = imageData.split(",");
                if (strs.length < 2) {
                    EsLog.e(TAG, "updatePosterData, image64 格式不正确！");
                    return;
                }

                Bitmap bitmap = ImageUtil.base64ToBitmap(strs[1]);
                if (null == bitmap) {
                    EsLog.e(TAG, "updatePosterData, base64ToBitmap bitmap is null!");
                    return;
                }

                if (mToolBarHandle != null) {
                    mToolBarHandle.setBookPoster(bitmap);
                }
            }
        });

        mWebView.registerHandler("isStaticPageCallBack", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "isStaticPageCallBack: " + s);
                try {
                    com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(s);
                    // getBooleanValue yields false when the isStatic key is absent.
                    boolean isStatic = json.getBooleanValue("isStatic");
                    // 判断h5返回数据，是否是静态页面
                    String callBackData = EsSPHelper.getStaticPageCallBackData();
                    EsSPHelper.setStaticPageCallBackData(String.valueOf(isStatic));
                    if ("".equals(callBackData)) {
                        reload();
                    }
                } catch (Exception e) {
                    EsLog.e(TAG, "isStaticPageCallBack 解析失败: " + e.getMessage());
                }
            }
        });

        // 注册成功回调处理
        mWebView.registerHandler("handleRegistrationSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "handleRegistrationSuccess: " + data);
                try {
                    com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(data);
                    // Posts event code 9003 with the mobile number, finishes the current Activity,
                    // then opens login pre-filled with that number. A parse failure anywhere skips
                    // all three steps.
                    String mobile = json.getString("mobile");

                    // 发送注册成功事件
                    EsEventMessage.Builder builder = new EsEventMessage.Builder(9003);
                    builder.setData(mobile);
                    EventBus.getDefault().post(builder.buildEvent());

                    // 关闭注册页面
                    Activity activity = AppManager.getActivityByContext(mContext);
                    if (activity != null) {
                        activity.finish();
                    }

                    EsUIApi.startLoginActivityWithUserNo(mobile);
                } catch (Exception e) {
                    EsLog.e(TAG, "handleRegistrationSuccess 解析失败: " + e.getMessage());
                }
            }
        });

        // Same steps as handleRegistrationSuccess under a second bridge name: post event 9003,
        // finish the Activity, open login with the mobile number.
        mWebView.registerHandler("handleSignUpSuccess", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                EsLog.i(TAG, "handleSignUpSuccess: " + data);
                try {
                    com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(data);
                    String mobile = json.getString("mobile");

                    // 发送注册成功事件
                    EsEventMessage.Builder builder = new EsEventMessage.Builder(9003);
                    builder.setData(mobile);
                    EventBus.getDefault().post(builder.buildEvent());

                    // 关闭注册页面
                    Activity activity = AppManager.getActivityByContext(mContext);
                    if (activity != null) {
                        activity.finish();
                    }

                    EsUIApi.startLoginActivityWithUserNo(mobile);
                } catch (Exception e) {
                    EsLog.e(TAG, "handleSignUpSuccess 解析失败: " + e.getMessage());
                }
            }
        });

        //初始化按键监听
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are considered, so each back press is handled once. The
                // cases are tried in order. First, a full-screen custom view is closed. Next, the
                // WebView goes back in its history unless the current page is blank or the host is
                // a CommemorativeActivity. Next, when the client's main URL is off the base host
                // and is not the current page, mUrl is reloaded. Otherwise handleFinish runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Read before the branches, so mWebViewClient must already be set when
                        // back is pressed.
                        String mainUrl = mWebViewClient.getMainUrl();
                        if (mWebChromeClient != null && mWebChromeClient.inCustomView()) {
                            mWebChromeClient.hideCustomView();
                            return true;
                        } else if (mWebView.canGoBack() && !mWebView.getUrl().endsWith("about:blank") && !((Activity) mContext instanceof CommemorativeActivity)) {
                            mWebView.goBack();
                            return true;
                        } else if (!TextUtils.isEmpty(mainUrl) && !mainUrl.startsWith(AppConstant.BaseUrl)
                                && !(mainUrl.equals(getCurrentUrl()))) {
                            mWebViewClient.setLoadState(false);
                            mWebView.loadUrl(mUrl);
                            return true;
                        } else {
                            // Falls through to return false even after finishing, so the key event
                            // still reaches the Activity.
                            handleFinish();
                        }
                    }
                }

                return false;
            }
        });

    }

    /**
     * Installs the page client and the chrome client. Both report main-URL failures through
     * showErrorPage after blanking the view, and they keep pageFinished up to date.
     */
    public void setWebViewClient(Context context) {

        mWebViewClient = new BridgeWebViewClient(mWebView, context) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                EsLog.i("BridgeWebViewClient", "onPageStarted");
                // A start reported while the view has no URL leaves pageFinished unchanged.
                if (TextUtils.isEmpty(view.getUrl())) {
                    return;
                }
                pageFinished = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                EsLog.i("BridgeWebViewClient", "onPageFinished " + url);
                // Each finished page logs its stored login info to the JS console and then
                // notifies the page-finished callback.
                getLocalStorageUserKey();

                if (callBackPageFinished != null) {
                    callBackPageFinished.onPageFinished(view, url);
                }
                pageFinished = true;
                // 不保留历史记录
                mWebView.clearHistory();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                EsLog.i("BridgeWebViewClient", "onReceivedHttpError: ------->statusCode" + statusCode);

                // Only the main document is checked, and only 404 and 500 count. For example, a
                // 404 on an image inside the page, or a 403 on the page itself, does not trigger
                // the fallback.
                if (request.getUrl().toString().equals(mUrl)) {
                    if (404 == statusCode || 500 == statusCode) {
                        view.loadUrl("about:blank");
                        showErrorPage();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                EsLog.i("BridgeWebViewClient", "onReceivedError: ------->errorCode: " + errorCode + " : " + description + " : " + failingUrl);

                if (failingUrl.equals(mUrl)) {
                    view.loadUrl("about:blank");
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                EsLog.i("BridgeWebViewClient", "onReceivedError: ------->WebResourceRequest: " + error.getErrorCode() + " : " + error.getDescription() + " : " + request.getUrl());
                if (request.getUrl().toString().equals(mUrl)) {
                    view.loadUrl("about:blank");
                    showErrorPage();
                }
            }
        };
        mWebView.setWebViewClient(mWebViewClient);

        mWebChromeClient = new MyWebChromeClient(this, context) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    pageFinished = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                EsLog.i(TAG, "onReceivedTitle:title ------>" + title);

                // Some error pages still finish loading normally, so the title is checked for
                // English and Chinese error wording as a second failure signal, but only for the
                // main URL.
                if (view.getUrl().equals(mUrl)) {
                    if (title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        view.loadUrl("about:blank");
                        showErrorPage();

                    }
                }
            }
        };
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    /**
     * The caller has already loaded about:blank. When mUrl is on the primary base host, its host
     * prefix is swapped for the alternate one and loaded, so BaseUrl + "/news" becomes HwBaseUrl +
     * "/news". For other URLs the view stays blank. String.replace changes every occurrence of the
     * base string, not just the prefix.
     */
    private void showErrorPage() {
        if (mUrl.startsWith(AppConstant.BaseUrl)) {
            //把域名换成备用域名
            String url = mUrl.replace(AppConstant.BaseUrl, AppConstant.HwBaseUrl);
            mWebView.loadUrl(url);
        }
    }

    private void hiddenErrorPage() {
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * Builds the error view once and adds it to the parent, hidden. Later calls, such as those
     * from setWebViewParams, reuse it.
     */
    private void initErrorPage() {
        if (mErrorView == null) {
            mErrorView = (RelativeLayout) View.inflate(mContext, R.layout.layout_load_error, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            webParentView.addView(mErrorView, layoutParams);
            mErrorView.setVisibility(View.GONE);
            mErrorView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A retry is allowed only when there is a real main URL and the last load has
                    // finished, so repeated taps cannot start a second load while one is running.
                    if (!TextUtils.isEmpty(mUrl) && pageFinished && !mUrl.equals("about:blank")) {
                        hiddenErrorPage();
                        mWebView.loadUrl(mUrl);
                    }
                }
            });
        }

    }

    /**
     * Forwards scroll data to the toolbar handle; nothing happens if no handle is set.
     */
    public void onScroll(int systemUiFlag, int newPos) {
        if (mToolBarHandle != null) {
            mToolBarHandle.OnScroll(systemUiFlag, newPos);
        }
    }

    @Override
    public void setVisible(int visible) {
        if (null != mWebView) {
            mWebView.setVisibility(visible);
        }
    }

    public void setCallBackPageFinished(CallBackPageFinished callBackPageFinished) {
        this.callBackPageFinished = callBackPageFinished;
    }

    /**
     * Looks up the public onResume method at runtime and invokes it. Any lookup or invoke failure
     * is printed and otherwise ignored.
     */
    public void Resume() {
        if (mWebView != null) {
            EsLog.i(TAG, "WebView Resume");
            try {
                Class myObj = mWebView.getClass();
                // 通过反射调用WebView的onResume
                Method myMethod = myObj.getMethod("onResume");
                myMethod.invoke(mWebView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses the WebView with the same reflective lookup as Resume, this time for onPause.
     */
    public void Pause() {
        if (mWebView != null) {
            EsLog.i(TAG, "WebView Pause");
            try {
                Class myObj = mWebView.getClass();
                // 通过反射调用WebView的onPause
                Method myMethod = myObj.getMethod("onPause");
                myMethod.invoke(mWebView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tears the view down in order. It first blanks the content and clears history. Then it
     * removes the video view and detaches from the parent before stopping, disabling JS, clearing
     * and destroying. After this, only the methods that test mWebView for null can still be
     * called.
     */
    public void Destroy() {
        if (mWebView != null) {
            EsLog.i(TAG, "WebView Resume");

            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            if (mWebChromeClient != null) {
                mWebChromeClient.removeVideoView();
            }

            ViewGroup parentView = (ViewGroup) mWebView.getParent();
            if (parentView != null) {
                parentView.removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void loadUrl(String url) {
        // mUrl is updated first, so the error callbacks for this load compare against the new URL.
        // Every call also starts a fresh 10-second timeout check.
        mUrl = url;
        EsLog.i(TAG, "loadUrl " + url);
        // Needs mErrorView, so this must not be called on an instance built with the context-only
        // constructor.
        hiddenErrorPage();
        mWebView.loadUrl(url);
        checkWebStatus();
    }

    public void reload() {
        mWebView.reload();
    }


    @Override
    public void callEditJs(boolean isEdit) {
        // Sends "true" or "false" as a string to the page's appEdit handler.
        mWebView.callHandler("appEdit", String.valueOf(isEdit), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                EsLog.i(TAG, "handler = appEdit");
            }
        });
    }

    /**
     * Asks the page for share data. Any reply is expected to come back through the setShare
     * handler, since this callback ignores its data.
     */
    public void callShareMsg() {
        mWebView.callHandler("shareRequire", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 上传商品行情
     */
    public void callUploadQuote(String data) {
        // The only call* method that tolerates a destroyed WebView.
        if (mWebView != null) {
            mWebView.callHandler("appRtQuote", data, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    /**
     * Sends the code string as-is to the page's appSearch handler.
     */
    public void callSearch(String code) {
        mWebView.callHandler("appSearch", code, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 通知h5重新绘图
     */
    public void callRedraw() {
        mWebView.callHandler("appReDraw", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 按周期调用h5的历史行情
     *
     * @param Commodity 商品代码
     * @param Type      合约
     * @param Date      哪天
     * @param Freq      周期
     */
    public void callAppQuote(String Commodity, String Type, String Date, String Freq) {
        /*
         *@方法描述：往html容器中写入数据（json格式）
         * {"Commodity":"a", "Type":"2017-12","Date":"2017-12-01"}
         */

        class CommodityInfo {
            /**
             * fastjson serializes this object through its getters into the JSON sent to the page.
             * Freq is not part of the payload; it only chooses the handler.
             */
            String Commodity;
            String Type;
            String Date;

            CommodityInfo(String commodity, String type, String date) {
                Commodity = commodity;
                Type = type;
                Date = date;
            }

            public void setCommodity(String Commodity) {
                this.Commodity = Commodity;
            }

            public String getCommodity() {
                return this.Commodity;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public String getType() {
                return this.Type;
            }

            public String getDate() {
                return this.Date;
            }
        }

        String json = JSON.toJSONString(new CommodityInfo(Commodity, Type, Date));
        // Frequency "D" goes to appDailyQuote, "W" to appWeekQuote and "M" to appMonthQuote. Any
        // other value sends nothing.
        if (Freq.equals("D")) {
            mWebView.callHandler("appDailyQuote", json, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    EsLog.i(TAG, "handler = appDailyQuote");
                }
            });
        } else if (Freq.equals("W")) {
            mWebView.callHandler("appWeekQuote", json, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    EsLog.i(TAG, "handler = appWeekQuote");
                }
            });
        } else if (Freq.equals("M")) {
            mWebView.callHandler("appMonthQuote", json, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    EsLog.i(TAG, "handler = appMonthQuote");
                }
            });
        }
    }


    @Override
    public boolean goback() {
        if (mWebChromeClient != null && mWebChromeClient.inCustomView()) {
            mWebChromeClient.onHideCustomView();
            return true;
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            updateIndex();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateIndex() {
        mWebView.callHandler("appUpdateIndex", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                EsLog.i(TAG, "handler = appUpdateIndex");
            }
        });
    }

    /**
     * Sends an empty payload to the page's appUpdateThirty handler and only logs the reply.
     */
    public void updateThirty() {
        mWebView.callHandler("appUpdateThirty", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                EsLog.i(TAG, "handler = appUpdateThirty");
            }
        });
    }

    public void appRightBtnClick() {
        mWebView.callHandler("appRightBtnClick", "", data -> EsLog.i(TAG, "appRightBtnClick"));
    }

    /**
     * A second tap while a poster is pending only shows a toast. The flag is set after the request
     * is sent, and updatePosterData accepts the image only while it stays set.
     */
    public void generatePosterBtnClick() {
        if (mPosterGenerating) {
            ToastHelper.showOnBlueBg("正在生成海报中， 请稍后再试");
            return;
        }
        mWebView.callHandler("generatePosterBtnClick", "", data -> EsLog.i(TAG, "generatePosterBtnClick"));
        setPosterGenerating(true);
    }

    public void setPosterGenerating(boolean mPosterGenerating) {
        this.mPosterGenerating = mPosterGenerating;
    }

    /**
     * 把登录信息注入到页面的localStorage
     */
    public void saveLocalStorage(String loginInfo) {
        if (loginInfo == null) {
            return;
        }

        if (mWebView != null) {
            // 以转义后的JS字符串字面量写入，避免脚本注入
            mWebView.loadUrl("javascript:localStorage.setItem('loginInfo'," + JSON.toJSONString(loginInfo) + ");");
        }
    }

    /**
     * Runs a script that prints the EsLoginInfo entry of the page's localStorage to the JS console
     * with an appget prefix. No value is returned to Java here.
     */
    private void getLocalStorageUserKey() {
        String url = mWebView.getUrl();
        if (url != null) {
            EsLog.i("appget", mWebView.getUrl());
            mWebView.loadUrl("javascript:(function(){ var localStorage = window.localStorage; console.log('appget'+localStorage.getItem('EsLoginInfo'))})()");
        }
    }

    public void clearLocalStorage() {
        if (mWebView != null) {
            // WebStorage is process-wide, so this clears JS storage for every origin, not just the
            // current page.
            WebStorage.getInstance().deleteAllData();
        }
    }

    @Override
    public void showWebView() {
        // Leaves full-screen and shows the WebView, undoing hindWebView; mContext must be an
        // Activity.
        Window window = ((Activity) mContext).getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消状态栏全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//设置状态栏显示
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        Window window = ((Activity) mContext).getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//取消状态栏可见
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置状态栏全屏
        mWebView.setVisibility(View.INVISIBLE);
    }


    /**
     * Routes a picker result to the chrome client by request code, covering both the older
     * callback and the Android 5 one. Other request codes are ignored.
     */
    public void UploadMessage(int requestCode, int resultCode, Intent intent) {
        if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE) {
            mWebChromeClient.mUploadMessage(intent, resultCode);
        } else if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            mWebChromeClient.mUploadMessageForAndroid5(intent, resultCode);
        }
    }

    public void uploadImage(Context context, Bitmap bitmap) {
        String imgPath = null;
        try {
            // The folder is emptied before each upload, so it holds at most the latest cropped
            // image. The file is named by the current millisecond time.
            String fileFolderPath = FileUtils.getFilesPath(context) + "/Zce/Jpg/";
            File appDir = new File(fileFolderPath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File[] files = appDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
            imgPath = fileFolderPath + System.currentTimeMillis() + ".jpg";
            File file = new File(imgPath);
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 30 trades image detail for a smaller upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Callback callback = new Callback<RetCodeBeans>() {
            @Override
            public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {
                // A response without a body is ignored silently. A body with null data shows the
                // upload-failed toast. Otherwise the data is handed to the page's
                // uploadCroppedImage handler.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getData() != null) {

                    mWebView.callHandler("uploadCroppedImage", response.body().getData(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            EsLog.i(TAG, "handler = uploadCroppedImage");
                        }
                    });

                } else {
                    Toast.makeText(mContext, R.string.upload_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                Toast.makeText(mContext, R.string.upload_fail, Toast.LENGTH_SHORT).show();
            }
        };
        // The token is sent with a "Bearer " prefix. The upload is started even if writing the
        // file threw an exception above.
        HttpInterface.getInstance().updateFriendImg("Bearer " + EsSPHelper.getToken(), imgPath, callback);
    }


    /**
     * The main screen is never closed from here. Any other Activity found for the context finishes
     * with its exit transition.
     */
    private void handleFinish() {
        Activity activity = AppManager.getActivityByContext(mContext);
        if (activity instanceof MainActivity) {
            return;
        } else {
            activity.finishAfterTransition();
        }
    }


    /**
     * Returns the URL originally requested for the current page, before any redirects, unlike
     * getCurrentUrl.
     */
    public String getOriginUrl() {
        return mWebView.getOriginalUrl();
    }

    /**
     * Used by the back-key logic to check whether the client's main URL is already showing.
     */
    public String getCurrentUrl() {
        return mWebView.getUrl();
    }
}
