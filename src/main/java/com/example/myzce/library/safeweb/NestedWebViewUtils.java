/*
 * WebViewUtils subclass that adds Activite, which calls Resume and then calls updateIndex when
 * getmWebView is non-null.
 */
package com.example.myzce.library.safeweb;

import android.content.Context;
import android.view.View;

/**
 * 行情页内嵌网页：与 WebViewUtils 相同，供日/周/月行情页使用
 */
public class NestedWebViewUtils extends WebViewUtils {

    /**
     * Adds nothing to the parent callback type; it only gives this class its own name for that
     * type.
     */
    public interface CallBackHandle extends WebViewUtils.CallBackHandle {
    }

    public NestedWebViewUtils(View webParentView, Context context, int container, String url,
                              ToolBarHandle toolBarHandle, CallBackHandle callBackHandle) {
        super(webParentView, context, container, url, toolBarHandle, callBackHandle);
    }

    /**
     * 页面重新激活：恢复网页并通知 H5 刷新
     */
    public void Activite() {
        Resume();
        if (getmWebView() != null) {
            updateIndex();
        }
    }
}
