/*
 * Full-screen, untitled consent dialog that shows the bundled privacy page in a WebView and
 * reports the user's choice through PrivacyDialogCallback. onCreate sets up the window, then
 * initView wires the buttons, then initWebView loads the local page and adds the "PrivacyData"
 * JavaScript bridge. Navigation stays within the app's bundled asset pages, and the in-dialog back
 * arrow appears only when the WebView has history. The hardware Back key is swallowed, so the
 * dialog closes only through its buttons.
 */
package com.example.myzce.ui.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.utils.EsPrivacyJavascript;
import com.example.myzce.R;

public class PrivacyDialog extends Dialog {

    private String mUrl;
    private WebView mWebView;
    /**
     * Kept so the JavaScript bridge can be built from it; the bridge casts it to Activity, so the
     * dialog has to be created with an Activity context.
     */
    private Context mContext;
    private TextView mBackView;
    private PrivacyDialogCallback mCallback;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background together with MATCH_PARENT size lets the layout cover the
        // whole screen, with no default dialog frame.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        setContentView(R.layout.dialog_es_start_privacy);
        setCanceledOnTouchOutside(false);

        initView();
        initWebView();
    }

    private void initView() {
        mBackView = findViewById(R.id.es_start_back);
        // Hidden at first; onPageFinished shows it only once the WebView can go back.
        mBackView.setVisibility(View.GONE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        TextView btnBack = findViewById(R.id.es_custom_toast_dialog_tv_cancel);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not dismiss the dialog itself; it leaves the choice to the callback,
                // which in GuideActivity finishes the activity.
                if (mCallback != null) {
                    mCallback.onClickBack();
                }
            }
        });

        TextView btnConfirm = findViewById(R.id.es_custom_toast_dialog_tv_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so consent is recorded and init posted even if
                // the caller does nothing after dismissal.
                if (mCallback != null) {
                    mCallback.onClickAgree();
                }
                dismiss();
            }
        });
    }

    private void initWebView() {
        mUrl = "file:///android_asset/html/privacy_simple_white.html?packageNo=000834";
        mWebView = findViewById(R.id.es_start_privacy_web);
        mWebView.setFocusable(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        //允许javascript自动打开窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is exposed to page scripts as window.PrivacyData and needs the host Activity.
        mWebView.addJavascriptInterface(new EsPrivacyJavascript((Activity) mContext), "PrivacyData");

        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is intercepted by returning true: asset URLs are loaded in this
                // WebView, and any other URL is not opened.
                if (url != null && url.startsWith("file:///android_asset/")) {
                    mWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page load, so the back arrow tracks the WebView's own history.
                if (mWebView.canGoBack()) {
                    mBackView.setVisibility(View.VISIBLE);
                } else {
                    mBackView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setCallback(PrivacyDialogCallback callback) {
        // May be set before or after show(); with no callback, Cancel does nothing and Confirm
        // only dismisses.
        mCallback = callback;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed so the dialog cannot be closed without making a choice.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This dialog calls onClickBack and onClickAgree from its buttons; GuideActivity implements
     * all four methods.
     */
    public interface PrivacyDialogCallback {
        void onClickPrivacy();
        void onClickDisclaimer();
        void onClickBack();
        void onClickAgree();
    }
}
