/*
 * Hosts a calendar page in two web views under a toolbar that reacts to scrolling and to JSON sent
 * from the page. initView reads the "url" extra and loads it into the first web view; the second
 * web view starts with no URL. Both web views are handed to the toolbar's refresh handle.
 * Scrolling the first web view fades the toolbar container toward opaque white and switches the
 * toolbar's style at 200 px. Toolbar and red-dot settings arrive as JSON through the ToolBarHandle
 * callbacks, and a result with request code 1 makes both web views update their index.
 */
package com.example.myzce.ui.web;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.base.BaseWebToolBar;
import com.example.myzce.data.RedDotBarBeans;
import com.example.myzce.data.ToolBarBeans;
import com.example.myzce.library.safeweb.BridgeWebView;
import com.example.myzce.library.safeweb.WebViewUtils;

@Route(path = "/estarUIApi/quote/calendar")
public class CalendarActivity extends BaseActivity implements View.OnClickListener, WebViewUtils.ToolBarHandle {

    /**
     * Intent extra key whose value getIntentInfo stores in Url.
     */
    public final String KEY_INTENT_URL_TYPE = "url";

    public BaseWebToolBar mToolBar = null;
    public LinearLayout mLinearLayout = null;

    private WebViewUtils mFirstWebView = null;
    private WebViewUtils mSecWebView = null;

    /**
     * Page address for the first web view; it is null when the launching intent has no "url"
     * extra.
     */
    private String Url = null;

    @Override
    public int getContentView() {
        return R.layout.activity_calendar;
    }

    @Override
    public void initView() {
        // This has to run before the first WebViewUtils is built, because Url is passed to it
        // there.
        getIntentInfo();
        //设置UA
        AppConstant.setUA((int) (getResources().getDimension(R.dimen.toolbarheight) + getResources().getDimension(R.dimen.x127)));

        mToolBar = findViewById(R.id.simple_toolbar);
        // Starts from an empty ToolBarBeans until the page sends its own settings through
        // setToolBarHandle.
        mToolBar.setToolBarSetting(new ToolBarBeans(),true);
        mLinearLayout = findViewById(R.id.toolbar);

        // Both helpers get this activity as their ToolBarHandle, so callbacks from either page
        // come back to the methods below.
        mFirstWebView = new WebViewUtils(getWindow().getDecorView(),CalendarActivity.this, R.id.webView, Url, this,null);
        mSecWebView = new WebViewUtils(getWindow().getDecorView(),CalendarActivity.this, R.id.secwebView, null, this,null);

        mToolBar.setWebViewRefreshHandle(mFirstWebView,mSecWebView);

        mFirstWebView.setOnScrollChangeListener(new BridgeWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Integer math fades the background over 400 px of scroll: t=100 gives 63, t=400
                // gives 255, and anything past 400 is capped at 255.
                int alpha = t * 255 / 400;
                if (alpha > 255) {
                    alpha = 255;
                }
                mLinearLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                // The style switch uses its own 200 px threshold, separate from the 400 px fade
                // range.
                if (t < 200) {
                    mToolBar.scrollChangeToolbar(true);
                } else {
                    mToolBar.scrollChangeToolbar(false);
                }

            }
        });
    }

    @Override
    public void savePictures(String path) {

    }

    @Override
    public void cropImages() {

    }

    @Override
    public void setToolBarHandle(String data) {
        // A null payload is ignored, so the toolbar keeps its current settings.
        if (data != null) {
            com.example.myzce.data.ToolBarBeans mWebBeans = JSON.parseObject(data, com.example.myzce.data.ToolBarBeans.class);
            mToolBar.setToolBarSetting(mWebBeans,true);
        }

    }

    @Override
    public void setToolEdit() {

    }

    private void getIntentInfo() {
        Url = getIntent().getStringExtra(KEY_INTENT_URL_TYPE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void setRedDotVisibility(String data) {
        // The JSON is parsed into RedDotBarBeans and passed to the toolbar; a null payload changes
        // nothing.
        if (data != null) {
            RedDotBarBeans mRedDotBarBeans = JSON.parseObject(data, RedDotBarBeans.class);
            mToolBar.setRedDotVisibility(mRedDotBarBeans);
        }
    }

    @Override
    public void OnScroll(int l, int t) {
        //根据网页滑动改变ToolBar颜色
        mToolBar.SetColorChange(t);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers the update, and each web view is checked for null on its
        // own.
        if (requestCode == 1) {
            if (mFirstWebView!=null){
                mFirstWebView.updateIndex();
            }
            if (mSecWebView!=null){
                mSecWebView.updateIndex();
            }
        }
    }
}
