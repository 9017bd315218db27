package com.zenbenia.ui.zce;

import android.webkit.JavascriptInterface;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsCommonWebActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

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

    @JavascriptInterface
    public String getCurrentUser() {
        EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (currentAccount == null) {
            return "";
        }
        EsLog.d(TAG, "userNo: " + currentAccount.getUserNo());
        return currentAccount.getUserNo() + "#" + currentAccount.getPassword();
    }

}
