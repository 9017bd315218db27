/*
 * Shows a portrait web page and a landscape web page in one screen and swaps between them. Their
 * relative paths arrive as JSON in the "itoa_urls" extra and are appended to AppConstant.BaseUrl.
 * initView computes a top safe height from the toolbar and icon dimensions, adding the status-bar
 * height on notched screens, and passes it to AppConstant.setUA before the web views are built.
 * The toolbar's share button is restyled as a toggle. onClick flips isLand to swap which web view
 * and which toolbar is visible. Scrolling the portrait page fades in the toolbar background and
 * switches the toolbar style.
 */
package com.example.myzce.ui.web;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.base.BaseWebToolBar;
import com.example.myzce.data.ItoaUrls;
import com.example.myzce.data.ToolBarBeans;
import com.example.myzce.library.safeweb.BridgeWebView;
import com.example.myzce.library.safeweb.WebViewUtils;
import com.example.myzce.utils.NotchUtil;
import com.example.myzce.utils.StatusBarsUtils;

/**
 * 竖屏/横屏两个网页切换显示的画面
 */
@Route(path = "/estarUIApi/quote/tradescreen")
public class ItoaScreenActivity extends BaseActivity implements WebViewUtils.ToolBarHandle, View.OnClickListener{

    /**
     * Intent extra key; its value must be JSON that maps onto ItoaUrls with portrait and landscape
     * paths.
     */
    public static final String ITOA_URLS = "itoa_urls";
    private BaseWebToolBar mToolBar;
    private LinearLayout mLinearLayout;
    private WebViewUtils mFirstWebView = null;
    private WebViewUtils mSecWebView;
    private RelativeLayout llLandToolbar;
    private TextView landBack;
    private TextView landChange;
    /**
     * True while the landscape page and its toolbar are shown; it starts false, so the first
     * toggle switches to landscape.
     */
    private boolean isLand = false;
    private ItoaUrls itoaUrls;

    @Override
    public int getContentView() {
        return R.layout.activity_itoa;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        itoaUrls = JSON.parseObject(getIntent().getStringExtra(ITOA_URLS), ItoaUrls.class);
        boolean notchScreen = NotchUtil.IsNotchScreen(this, getWindow().getDecorView().getRootWindowInsets());
        float barHeight = getResources().getDimension(R.dimen.toolbarheight);
        float iconHeight = getResources().getDimension(R.dimen.x127);
        // The float dimensions are summed and then truncated: 120.5 + 60.7 gives 181. On a notched
        // screen with a 72 px status bar this becomes 253, and setUA receives 253 and 72.
        int iOSTopSafeHeight = (int) (barHeight + iconHeight);
        if (notchScreen) {
            int statusBarHeight = StatusBarsUtils.getStatusBarHeight(this);
            iOSTopSafeHeight += statusBarHeight;
            AppConstant.setUA(iOSTopSafeHeight, statusBarHeight);
        } else {
            AppConstant.setUA(iOSTopSafeHeight, 0);
        }

        Typeface font = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        mToolBar = (BaseWebToolBar) findViewById(R.id.simple_toolbar);
        // Applies a default ToolBarBeans until the page supplies its own setting through
        // setToolBarHandle.
        mToolBar.setToolBarSetting(new ToolBarBeans(), true);
        mToolBar.setShareButton(true);

        llLandToolbar = findViewById(R.id.land_title_toolbar);
        landBack = findViewById(R.id.action_bar_land_back);
        landBack.setTypeface(font);
        landBack.setVisibility(View.VISIBLE);
        landBack.setText(R.string.action_bar_goback);
        landChange = findViewById(R.id.action_bar_land_share);

        TextView shareButton = mToolBar.getShareButton();
        shareButton.setOnClickListener(this);
        shareButton.setText("⇄");
        shareButton.setTextColor(Color.WHITE);
        shareButton.setTextSize(14);
        shareButton.setBackground(getDrawable(R.drawable.screen_change_portrait));
        // The cast needs the share button's parent to be a RelativeLayout. The button is reused as
        // a 20dp orientation toggle showing ⇄.
        RelativeLayout.LayoutParams landLayoutParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
        landLayoutParams.width = ConvertUtils.dp2px(20);
        landLayoutParams.height = ConvertUtils.dp2px(20);
        landLayoutParams.topMargin = ConvertUtils.dp2px(10);
        shareButton.setLayoutParams(landLayoutParams);

        landBack.setOnClickListener(this);
        landChange.setOnClickListener(this);

        mLinearLayout = (LinearLayout) findViewById(R.id.toolbar);
        // Both web views use the decor view and pass this activity as the ToolBarHandle, so calls
        // from either page reach setToolBarHandle below.
        mFirstWebView = new WebViewUtils(getWindow().getDecorView(), this, R.id.webView, AppConstant.BaseUrl + itoaUrls.getUrlPortrait(),this,null);

        mSecWebView = new WebViewUtils(getWindow().getDecorView(), this, R.id.secwebView, AppConstant.BaseUrl + itoaUrls.getUrlLand(),this,null);
        mFirstWebView.setOnScrollChangeListener(new BridgeWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Alpha grows linearly with the vertical offset and is capped at 255: t = 100
                // gives 63, and t = 400 or more gives a fully opaque white background.
                int alpha = Math.min(t * 255 / 400, 255);
                int color = Color.argb(alpha, 255, 255, 255);
                mLinearLayout.setBackgroundColor(color);

                // 使用共用的滚动样式切换逻辑
                if (t < 200) {
                    // Offsets below 200 get the true style; at t = 200 the background alpha is
                    // 127, halfway to opaque.
                    mToolBar.scrollChangeToolbar(true);
                } else {
                    mToolBar.scrollChangeToolbar(false);
                }
            }
        });
    }

    @Override
    public void setToolBarHandle(String data) {

        if (data != null) {

            ToolBarBeans toolSetting = JSON.parseObject(data, ToolBarBeans.class);
            // The "⇄" text is written back after each page-supplied setting is applied, so the
            // button keeps showing the toggle symbol.
            mToolBar.setToolBarSetting(toolSetting, true);
            mToolBar.getShareButton().setText("⇄");
        }
    }

    @Override
    public void setToolEdit() {

    }

    @Override
    public void setRedDotVisibility(String isShow) {

    }


    @Override
    public void OnScroll(int dx, int dy) {

    }

    @Override
    public void savePictures(String encodeImage) {

    }

    @Override
    public void cropImages() {

    }

    @Override
    public void onClick(View v) {
        // Both toolbar buttons share the toggle branch, so the portrait button and the landscape
        // button flip the same isLand state.
        switch (v.getId()){
            case R.id.action_bar_land_back:
                finish();
                break;
            case R.id.action_bar_land_share:
            case R.id.action_bar_share:
                if (isLand){
                    llLandToolbar.setVisibility(View.GONE);
                    mToolBar.setVisibility(View.VISIBLE);
                    mFirstWebView.setVisible(View.VISIBLE);
                    mSecWebView.setVisible(View.INVISIBLE);
                    isLand = false;
                }else {
                    // The portrait page is returned to its top before it is hidden, so switching
                    // back shows it from the start.
                    mFirstWebView.getmWebView().scrollTo(0,0);
                    llLandToolbar.setVisibility(View.VISIBLE);
                    mToolBar.setVisibility(View.GONE);
                    mFirstWebView.setVisible(View.INVISIBLE);
                    mSecWebView.setVisible(View.VISIBLE);
                    isLand = true;
                }
                break;
        }
    }
}
