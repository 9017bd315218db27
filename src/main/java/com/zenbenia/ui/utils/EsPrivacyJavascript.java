/*
 * Bridge object for a WebView page: its @JavascriptInterface method lets page script log the tap
 * and open EsSystemPermissionActivity from the activity given at construction.
 */
package com.zenbenia.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.right.about.EsSystemPermissionActivity;

public class EsPrivacyJavascript {
    public static final String TAG = "EsPrivacyJavascript";
    public static final String ES_PRIVACY_JS = "PrivacyData";

    private Activity mActivity;

    public EsPrivacyJavascript(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void goToSystemRightsManagement() {
        EsLog.i(TAG, "点击《系统权限管理》");
        Intent intent = new Intent(mActivity, EsSystemPermissionActivity.class);
        mActivity.startActivity(intent);
    }
}
