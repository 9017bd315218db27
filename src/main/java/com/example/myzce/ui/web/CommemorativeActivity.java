/*
 * Shows a web page in a custom title bar whose search box, tabs and colours are set by JSON that
 * the page sends. initView registers for EventBus, loads the "url" extra into the main web view,
 * creates a second, empty web view and shows a loading dialog; the first onPageFinished of the
 * main view closes the dialog. When the toolbar JSON arrives, setToolBar binds the title views,
 * configures the search mode and the optional two tabs, and installs scroll listeners. Those
 * listeners drive transTitle or transBackGround. mWebBeans and the title views stay null until
 * that first JSON, yet click handling and the transition methods read them. An EventBus event with
 * action 1002 resets both web views through updateWebView.
 */
package com.example.myzce.ui.web;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.data.LoginRspBeans;
import com.example.myzce.data.RedDotBarBeans;
import com.example.myzce.data.ToolBarBeans;
import com.example.myzce.data.UserData;
import com.example.myzce.library.event.MessageEvent;
import com.example.myzce.library.safeweb.BridgeWebView;
import com.example.myzce.library.safeweb.WebViewUtils;
import com.example.myzce.library.search.EditText_Clear;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.LoadingDialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/estarUIApi/quote/activity")
public class CommemorativeActivity extends BaseActivity
        implements WebViewUtils.ToolBarHandle,View.OnClickListener,WebViewUtils.CallBackPageFinished{

    /**
     * Intent extra key that getIntentInfo reads into Url.
     */
    public static final String KEY_INTENT_URL_TYPE = "url";
    private TextView leftMenu, rightMenu, mBackBtn,searchMenu;
    private EditText_Clear searchEt;
    private ImageView searchImg;
    private RelativeLayout titleGroup;
    private WebViewUtils mWebViewAll = null;
    private WebViewUtils mWebViewMine = null;
    private String Url = null;
    /**
     * Null until the first setToolBarHandle call; onClick, transTitle, transBackGround and both
     * scroll listeners dereference it.
     */
    private ToolBarBeans mWebBeans = null;
    private Typeface tf = null;
    /**
     * Set only when the page sends exactly two titles; the tab branches of onClick check these for
     * null.
     */
    private ToolBarBeans.Title leftTitleBean, rightTitleBean;
    private Dialog loadingDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_commemorative;
    }

    @Override
    public void initView() {
        // The guard keeps the activity from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getIntentInfo();
        //设置UA
        AppConstant.setUA(ConvertUtils.dp2px(75));
        mWebViewAll = new WebViewUtils(getWindow().getDecorView(),CommemorativeActivity.this, R.id.webViewAll, Url, this,null);
        // The second web view starts on an empty URL and has no ToolBarHandle; setToolBar loads
        // its real page from the second title.
        mWebViewMine = new WebViewUtils(getWindow().getDecorView(),CommemorativeActivity.this, R.id.webViewMine, "", null,null);
        // Only the main web view reports page finishes, so only it closes the loading dialog.
        mWebViewAll.setCallBackPageFinished(this);
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this,getString(R.string.loading_text));
        loadingDialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void savePictures(String path) {

    }

    @Override
    public void cropImages() {

    }

    @Override
    public void setToolBarHandle(String data) {
        // Every non-null payload replaces mWebBeans and rebuilds the whole title bar, re-adding
        // its listeners; a null payload is ignored.
        if (data != null) {
            mWebBeans = JSON.parseObject(data, ToolBarBeans.class);
            setToolBar();
        }

    }

    //相应滚动从而调整界面
    private void transTitle(int t) {
        // alpha goes from 0 to 1 over 320 px. Example t=160 gives alpha 0.5: the right margin
        // becomes 20 dp plus half of a third of the title width, the search box shrinks to 85 dp,
        // the background alpha is 127 and the box stays visible. From t=240 on, alpha passes 0.75
        // and the box is hidden.
        double alpha = t / 320.0;

        // bgColor must be "r,g,b" with plain integers; a missing part or any non-numeric text,
        // spaces included, makes the parse below throw.
        String[] colorList = mWebBeans.getBackground().getBgColor().split(",");
        // This is 0 before the title group has been measured, and wx/3 uses integer division
        // before it is scaled by alpha.
        int wx = titleGroup.getMeasuredWidth();
        if (alpha > 1.0) {
            alpha = 1.0;
        }

        RelativeLayout.LayoutParams parMenu = (RelativeLayout.LayoutParams)rightMenu.getLayoutParams();
        parMenu.rightMargin = (int)(ConvertUtils.dp2px(20) + wx / 3 * alpha);
        rightMenu.setLayoutParams(parMenu);

        RelativeLayout.LayoutParams parSearch = (RelativeLayout.LayoutParams)searchEt.getLayoutParams();
        double typex = 1.0 - alpha;
        parSearch.width = (int)(ConvertUtils.dp2px(170) *typex);
        searchEt.setLayoutParams(parSearch);

        titleGroup.setBackgroundColor(Color.argb((int) (255 * alpha), Integer.parseInt(colorList[0]), Integer.parseInt(colorList[1]), Integer.parseInt(colorList[2])));
        if(alpha > 0.75){
            searchEt.setVisibility(View.GONE);
        }else{
            searchEt.setVisibility(View.VISIBLE);
        }
    }
    //相应滚动从而调整界面
    private void transBackGround(int t) {
        // Uses the same 320 px ramp as transTitle but only fades the background; margins and
        // search width are left alone.
        double alpha = t / 320.0;
        String[] colorList = mWebBeans.getBackground().getBgColor().split(",");
        if (alpha > 1.0) {
            alpha = 1.0;
        }
        titleGroup.setBackgroundColor(Color.argb((int) (255 * alpha), Integer.parseInt(colorList[0]), Integer.parseInt(colorList[1]), Integer.parseInt(colorList[2])));
    }

    private void getIntentInfo() {
        Url = getIntent().getStringExtra(KEY_INTENT_URL_TYPE);
    }
    private void setToolBar() {
        // The back button draws its label as a glyph from this icon font.
        tf = Typeface.createFromAsset(getAssets(), "iconfont.ttf");

        // The title views are looked up here rather than in initView, so they exist only after the
        // first toolbar JSON.
        titleGroup = findViewById(R.id.title_group);
        searchEt = findViewById(R.id.et_search);
        leftMenu = findViewById(R.id.search_left_menu);
        rightMenu = findViewById(R.id.search_right_menu);
        mBackBtn = findViewById(R.id.action_bar_back);
        searchImg = findViewById(R.id.search_iv);
        searchMenu = findViewById(R.id.search_action_menu);

        titleGroup.setVisibility(View.VISIBLE);
        mBackBtn.setTypeface(tf);
        mBackBtn.setText(R.string.action_bar_goback);
        mBackBtn.setOnClickListener(this);
        searchEt.setOnClickListener(this);
        leftMenu.setOnClickListener(this);
        rightMenu.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        searchMenu.setOnClickListener(this);

        searchEt.setSearchIconVisible(false);

        // The margin and search width are reset to their unscrolled defaults before the search
        // mode adjusts them.
        RelativeLayout.LayoutParams parMenu = (RelativeLayout.LayoutParams)rightMenu.getLayoutParams();
        parMenu.rightMargin = ConvertUtils.dp2px(20);
        rightMenu.setLayoutParams(parMenu);

        RelativeLayout.LayoutParams parSearch = (RelativeLayout.LayoutParams)searchEt.getLayoutParams();
        parSearch.width = ConvertUtils.dp2px(170);
        searchEt.setLayoutParams(parSearch);

        // A flag other than 1 skips this block, so the search box keeps its layout visibility and
        // the defaults set above.
        if (mWebBeans.getSearchBox().getShowSearchBox() == 1) {
            //是否展示搜索框(1是默认展示，0是不加载出来)
            if(TextUtils.isEmpty(mWebBeans.getSearchBox().getUrl())){
                //展示一个大的search，且可以接受输入
                searchEt.setFocusable(true);
                leftMenu.setVisibility(View.GONE);
                rightMenu.setVisibility(View.GONE);
                searchMenu.setVisibility(View.VISIBLE);

                int searchWidths = ScreenUtils.getScreenWidth() * 2 / 3;
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) searchEt.getLayoutParams();
                param.width = searchWidths;
                searchEt.setLayoutParams(param);
                searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The IME search key sends the trimmed text to the main page, hides the
                        // keyboard and consumes the event; other actions are not consumed.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            String msg = searchEt.getText().toString().trim();
                            mWebViewAll.callSearch(msg);
                            KeyboardUtils.hideSoftInput(CommemorativeActivity.this);
                            return true;
                        }
                        return false;
                    }
                });

            }else{
                //展示一个放大镜和网页去搜索
                searchEt.setFocusable(false);
                leftMenu.setVisibility(View.VISIBLE);
                rightMenu.setVisibility(View.VISIBLE);
                searchMenu.setVisibility(View.GONE);

                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) searchEt.getLayoutParams();
                param.width = ConvertUtils.dp2px(170);
                searchEt.setLayoutParams(param);
            }
        }

        // Any count other than two leaves the tab beans null, so the tab clicks do nothing.
        if (mWebBeans.getTitle().size() == 2) {
            //显示左右两个选项卡
            leftTitleBean = mWebBeans.getTitle().get(0);
            rightTitleBean = mWebBeans.getTitle().get(1);
            leftMenu.setText(leftTitleBean.getTitle());
            rightMenu.setText(rightTitleBean.getTitle());
            leftMenu.setBackground(getDrawable(R.drawable.bg_white_4dp));
            rightMenu.setBackgroundColor(getColor(R.color.transparent));
            // The second page loads now but stays hidden until the right tab is chosen.
            mWebViewMine.loadUrl(mWebBeans.getTitle().get(1).getUrl());
            mWebViewMine.setVisible(View.GONE);
        }

        // With a search URL the main page gets the full title transition; without one only the
        // background fades.
        mWebViewAll.setOnScrollChangeListener(new BridgeWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if(!TextUtils.isEmpty(mWebBeans.getSearchBox().getUrl())){
                    transTitle(t);
                }else{
                    transBackGround(t);
                }
            }
        });

        // The second page animates the title only in search-URL mode; otherwise its scrolling
        // leaves the title unchanged.
        mWebViewMine.setOnScrollChangeListener(new BridgeWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if(!TextUtils.isEmpty(mWebBeans.getSearchBox().getUrl())){
                    transTitle(t);
                }
            }
        });
    }

    @Override
    public void setToolEdit() {


    }

    @Override
    public void OnScroll(int l, int t) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.action_bar_back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            //搜索框点击搜索
            case R.id.search_iv:
            // The icon and the box behave the same way: they navigate only when the flag is 1 and
            // a search URL exists, so in inline mode these taps do nothing here.
            case R.id.et_search:
                if (mWebBeans.getSearchBox().getShowSearchBox() == 1) {
                    if (!TextUtils.isEmpty(mWebBeans.getSearchBox().getUrl())) {
                        AppRoutingTable.startCommemorativeActivity(this,mWebBeans.getSearchBox().getUrl());
                    }
                }
                break;
            // Does the same work as the IME search action in the inline mode.
            case R.id.search_action_menu:
                String msg = searchEt.getText().toString().trim();
                mWebViewAll.callSearch(msg);
                KeyboardUtils.hideSoftInput(this);
                break;
            //选择了左选项卡
            case R.id.search_left_menu:
                // Switching tabs swaps the highlight, shows the chosen page scrolled to the top,
                // resets the title through transTitle(0) and then refreshes that page.
                if (leftTitleBean != null) {
                    leftMenu.setTextColor(getColor(R.color.h5_text_select_color));
                    rightMenu.setTextColor(getColor(R.color.white));
                    leftMenu.setBackground(getDrawable(R.drawable.bg_white_4dp));
                    rightMenu.setBackgroundColor(getColor(R.color.transparent));
                    mWebViewAll.setVisible(View.VISIBLE);
                    mWebViewMine.setVisible(View.GONE);
                    mWebViewAll.getmWebView().scrollTo(0,0);
                    // At t=0 the right margin is 20 dp, the search box is 170 dp and visible, and
                    // the background is fully transparent.
                    transTitle(0);
                    mWebViewAll.updateThirty();
                }
                break;
            //选择了右选项卡
            case R.id.search_right_menu:
                if (rightTitleBean != null) {
                    rightMenu.setTextColor(getColor(R.color.h5_text_select_color));
                    leftMenu.setTextColor(getColor(R.color.white));
                    rightMenu.setBackground(getDrawable(R.drawable.bg_white_4dp));
                    leftMenu.setBackgroundColor(getColor(R.color.transparent));
                    mWebViewAll.setVisible(View.GONE);
                    mWebViewMine.setVisible(View.VISIBLE);
                    mWebViewMine.getmWebView().scrollTo(0,0);
                    transTitle(0);
                    mWebViewMine.updateThirty();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setRedDotVisibility(String data) {
        if (data != null) {
            RedDotBarBeans mRedDotBarBeans = JSON.parseObject(data, RedDotBarBeans.class);
        }
    }

    /**
     * Builds a successful login response from the page's UserData JSON, saves it, passes the
     * stored login cookie to the home fragment, then marks the app as logged in.
     */
    public void setLoginState(String data) {
        UserData userData = JSON.parseObject(data, UserData.class);
        LoginRspBeans loginRspBeans = new LoginRspBeans();
        loginRspBeans.setCode(0);
        loginRspBeans.setData(userData);
        EsSPHelper.saveLoginInfo(loginRspBeans,true);
        FragmentFactory.getInstance().getHomeFragment().saveLocalStorage(EsSPHelper.getLoginCookie());
        AppConfig.setLogin(true);
    }

    //更新webview
    public void updateWebView() {
        // Both pages go back to the top; the title is reset only when mWebBeans exists, because
        // transTitle reads it and the title views.
        mWebViewAll.getmWebView().scrollTo(0,0);
        mWebViewMine.getmWebView().scrollTo(0,0);
        if (mWebBeans != null) {
            transTitle(0);
        }
        mWebViewAll.updateThirty();
        mWebViewMine.updateThirty();
    }

    /**
     * This runs on the main thread because it touches views; actions other than 1002 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(MessageEvent mEvent) {
        if (mEvent.getAction() == 1002) {
            updateWebView();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is closed before super.onDestroy so that its window does not outlive the
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // This fires on each page finish of the main view, and dismissing a dialog that is already
        // closed has no effect.
        loadingDialog.dismiss();
    }

}
