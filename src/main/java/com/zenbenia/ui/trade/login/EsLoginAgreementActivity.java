/*
 * Shows either the user agreement or the privacy agreement in a Tencent WebView that runs
 * JavaScript and exposes a "PrivacyData" object to the page. The "agreementType" char extra picks
 * the title and URL, and a missing or unknown value falls back to the user agreement. The URL
 * comes from a configured string or from EsWebUrlData; for the user agreement, bundled asset pages
 * are the last fallback. The chosen URL stays in mUrl, where the WebViewClient's link check
 * compares each new link against it.
 */
package com.zenbenia.ui.trade.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsPrivacyJavascript;
import com.zenbenia.ui.utils.EsWebUrlData;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class EsLoginAgreementActivity extends EsBaseActivity {

    /**
     * Values for the "agreementType" intent extra; only LOGIN_AGREEMENT_PRIVACY is tested for, so
     * any other char shows the user agreement.
     */
    public static final char LOGIN_AGREEMENT_USER = 'A';
    public static final char LOGIN_AGREEMENT_PRIVACY = 'B';

    private final String TAG = "EsLoginAgreementActivity";
    private WebView mWebView;
    private String mUrl;

    @Override
    protected int getContentView() {

        return R.layout.es_trade_login_agreement_layout;
    }

    @Override
    protected void initWidget() {

        mWebView = findViewById(R.id.es_trade_login_agreement_webview);
        TextView titleText = findViewById(R.id.es_login_agreement_title_text);

        EsIconTextView close = findViewById(R.id.es_trade_login_agreement_back);
        close.setOnClickListener(v -> finish());

        // WebView settings and the client must be in place before the loadUrl below, so that the
        // first page already runs with JavaScript and the link check.
        initWebView();
        mWebView.setVisibility(View.VISIBLE);

        String title;

        if (getIntent().getCharExtra("agreementType", LOGIN_AGREEMENT_USER)
                == LOGIN_AGREEMENT_PRIVACY) {

            title = getString(R.string.es_login_activity_login_privacy_agreement);
            // A non-empty configured privacy URL is used; an empty one falls back to
            // EsWebUrlData.getPrivacyInfoUrl().
            mUrl = getString(R.string.es_config_company_privacy_url);
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = EsWebUrlData.getPrivacyInfoUrl();
            }

        } else {

            title = getString(R.string.es_login_activity_login_user_agreement);
            mUrl = EsWebUrlData.AgreementUrl;
            if (TextUtils.isEmpty(mUrl)) {
                // With no agreement URL set, a bundled disclaimer page is used: the white one when
                // the selected colour style is 1, and the black one for any other style.
                if (EsSettingApi.getSystemSelectColorStyle() == 1) {

                    mUrl = "file:///android_asset/html/disclaimer_white.html";
                } else {
                    mUrl = "file:///android_asset/html/disclaimer_black.html";
                }
            }
        }

        // Drops the 《 and 》 marks from the resource string so the title bar shows only the bare
        // name.
        titleText.setText(title.replace("《", "").replace("》", ""));

        EsLog.d(TAG, " initWidget mUrl:" + mUrl);

        mWebView.loadUrl(mUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        mWebView.setFocusable(true);

        // Fixes text zoom at 100 percent so that the system font scale does not resize the page.
        mWebView.getSettings().setTextZoom(100);

        // 2: no cache
        mWebView.getSettings().setCacheMode(2);
        // Colour 0 is fully transparent, so the activity background shows behind the page.
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Pages can call into EsPrivacyJavascript, which is given this activity, under the name
        // "PrivacyData".
        mWebView.addJavascriptInterface(
                new EsPrivacyJavascript(this), "PrivacyData");
        mWebView.setOnLongClickListener(v -> true);  //不允许长按拷贝或选择

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                // Links to other sites open in the browser, outside this script-enabled view and
                // its "PrivacyData" object.
                Uri link = Uri.parse(s), page = Uri.parse(mUrl);
                // Both scheme and authority must match mUrl, so a link to the same host with a
                // different scheme also leaves the view.
                if (!TextUtils.equals(link.getScheme(), page.getScheme())
                        || !TextUtils.equals(link.getAuthority(), page.getAuthority())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, link));
                    return true;
                }
                mWebView.loadUrl(s);
                return false;
            }
        };

        mWebView.setWebViewClient(webViewClient);
    }
}
