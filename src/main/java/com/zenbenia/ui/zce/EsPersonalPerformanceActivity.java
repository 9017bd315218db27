package com.zenbenia.ui.zce;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsCommonWebActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import java.util.concurrent.FutureTask;

public class EsPersonalPerformanceActivity extends EsCommonWebActivity {

    public static final String TAG = "EsPersonalPerformanceActivity";

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.toolbar_left_first).setOnClickListener(v -> finish());
    }

    @Override
    public void initWebView() {
        super.initWebView();
        mWebView.addJavascriptInterface(this, "JsInterfaceUtil");
    }

    /**
     * Only a page of the site this screen was opened on gets the login; pages of other sites it
     * links to get "". Called on a WebView background thread, so the shown page is read on the UI
     * thread.
     */
    @JavascriptInterface
    public String getCurrentUser() {
        EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        FutureTask<String> shownUrl = new FutureTask<>(mWebView::getUrl);
        runOnUiThread(shownUrl);
        Uri shown, own = Uri.parse(String.valueOf(getIntent().getStringExtra("url")));
        try {
            shown = Uri.parse(String.valueOf(shownUrl.get()));
        } catch (Exception e) {
            return "";
        }
        if (currentAccount == null || !TextUtils.equals(shown.getScheme(), own.getScheme())
                || !TextUtils.equals(shown.getAuthority(), own.getAuthority())) {
            return "";
        }
        EsLog.d(TAG, "userNo: " + currentAccount.getUserNo());
        return currentAccount.getUserNo() + "#" + currentAccount.getPassword();
    }

}
