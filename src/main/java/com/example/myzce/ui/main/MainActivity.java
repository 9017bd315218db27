/*
 * Hosts the app's main screen. A five-tab bar drives a pager that holds more pages than there are
 * tabs, two side drawers push the content aside as they slide, and EventBus messages switch tabs,
 * drawers and dialogs. Setup runs in initPreData (services, event registration, update check) and
 * then in initWidget (views, tabs, pager, token refresh, download receiver). changeTabPosition is
 * the central routing method: it highlights a tab, sets the bar colours, then picks a pager page
 * from the tab, mShowType, mGoTrade, mFromPerson and the login state. Tab taps re-enter it through
 * the tab listener, and onDestroy undoes the event registration, the receiver and the guide popup.
 */
package com.example.myzce.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.MessageData;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsServerAddress;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.server.NetEventWorkManager;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.EsTradeLogoutActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsMessageData;
import com.zenbenia.ui.dm.EsNetStateNotification;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.dm.trade.EsTradeNotification;
import com.zenbenia.ui.kline.EsKlineBottomView;
import com.zenbenia.ui.setting.utils.EsSettingInitUtil;
import com.zenbenia.ui.utils.EsAppUpdate;
import com.zenbenia.ui.utils.EsDoubleClickExitHelper;
import com.zenbenia.ui.utils.EsLanguageHelper;
import com.zenbenia.ui.utils.EsPictureFileHelper;
import com.zenbenia.ui.widget.button.EsKlineNavButton;
import com.zenbenia.ui.widget.dialog.EsCusUpdateDialog;
import com.zenbenia.ui.widget.dialog.tip.EsCustomMessageDialog;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.popup.EsTradeGuideMaskPopupWindow;
import com.zenbenia.ui.zce.TopSnackbarFactory;
import com.example.myzce.R;
import com.example.myzce.app.LibApplication;
import com.example.myzce.base.BasePagerAdapter;
import com.example.myzce.data.AppStyleData;
import com.example.myzce.data.LoadAppStyle;
import com.example.myzce.data.TokenBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.update.util.DownloadAppUtils;
import com.example.myzce.library.update.util.UpdateAppReceiver;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.ui.widget.ViewPagerUtils;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.FileStorage;
import com.example.myzce.utils.ZceSdkData;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered under a route path so the routing library can open this screen by that path.
 */
@Route(path = "/estar/mainActivity")
public class MainActivity extends EsBaseActivity implements View.OnClickListener {
    private ViewPagerUtils mVpHome = null;
    private TabLayout mCtlTable = null;
    private EsKlineBottomView mMainBottomView = null;
    /**
     * Unselected icon strings, indexed by tab position 0 to 4; mSelectTabList and mTabTitle are
     * filled in the same order by initTabLayout, so one index reads all three lists.
     */
    private ArrayList<Integer> mUnSelectTabList = new ArrayList<>();
    private ArrayList<Integer> mSelectTabList = new ArrayList<>();
    private ArrayList<String> mTabTitle = new ArrayList<>();
    private Toolbar mToolbar;
    private Typeface tf = null;
    private AppStyleData appStyle;
    private long currentTimeMillis;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout mContentLayout;
    protected EsDoubleClickExitHelper mEsDoubleClickExitHelper;
    private EsQuotePlate mEsQuotePlate;
    /**
     * Set when tab 4 is tapped or events 3 and 34 arrive, and cleared only by event 2404; while it
     * is set, position 4 routes to the trade page and keeps the toolbar coloured.
     */
    private boolean mGoTrade;
    /**
     * Set through changeTabPosition(int, boolean); while it is set, position 4 highlights tab 0,
     * and positions 4 and 5 open the personal or login page instead of the trade page.
     */
    private boolean mFromPerson;

    /**
     * Index of the selected tab (0 to 4), written by the tab listener; the default route shows the
     * pager page with this same index.
     */
    private int mTabCurPosition = 0;
    /**
     * Tab that was active before the current one; it is not updated when the quote tab is picked,
     * and it is passed to the login screen when trading is requested without an account.
     */
    private int mLastPosition;
    /**
     * Guards updateToken so the token request goes out at most once per activity instance.
     */
    private boolean mTokenUpdateStarted = false;
    private static final String TAG = "MainActivity";

    private UpdateAppReceiver updateAppReceiver;

    private EsKlineNavButton mNavBtnNews;
    private EsKlineNavButton mNavBtnPanel;
    private EsKlineNavButton mNavBtnKline;
    private EsKlineNavButton mNavBtnMin;
    private EsKlineNavButton mNavBtnTrade;

    private Snackbar mSnackBar;

    public static final String Key_Intent_Fragment_Select = "FragmentSelect";
    private static final String MMKV_FILE_NAME = "main_config";
    private static final String MMKV_STORAGE_PERMISSION = "storage_permission_status";

    private EsAppUpdate mUpdate;

    /**
     * Request code for the scan screen; onActivityResult forwards the matching result to the home
     * fragment.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Chooses the page that tab 3 opens: 0 gives page 6, 2 gives page 7, 8, 9 and 10 give the
     * pages with those numbers, and any other value (1 by default) gives page 3. Events set it
     * just before they route to tab 3.
     */
    private int mShowType = 1;

    @Override
    public int getContentView(){
        return R.layout.activity_main;
    }

    /**
     * Starts background services before any view work and registers for events so onEvent can
     * receive them; the update check runs last and may finish this activity when an update is
     * forced.
     */
    @Override
    protected void initPreData() {
        super.initPreData();
        initAppAction();
        // Paired with the unregister call in onDestroy; without this registration no onEvent
        // handler runs.
        EventBus.getDefault().register(this);

        EsSettingInitUtil.setFromOldVersion(this);


        updateApp();
    }

    /**
     * Starts network-state watching, the network event server for this package number, trade
     * notifications and the SDKs. The double-click exit helper built here is what onKeyDown
     * consults for the back key.
     */
    private void initAppAction(){
        EsNetStateNotification.getInstance().start(this);

        NetEventWorkManager.startServer(getApplicationContext(), EsDataApi.getPackageNo());

        EsTradeNotification.getInstance(getApplicationContext()).startNotify();

        mEsDoubleClickExitHelper = new EsDoubleClickExitHelper(this);

        EsPictureFileHelper mPictureFileHelper = new EsPictureFileHelper(this);

        EsLanguageHelper.switchLanguage(getApplicationContext());

        mPictureFileHelper.checkPicInfo();

        ZceSdkData.getInstance().initQdSdk(getApplication());

        // Push SDK is initialised three minutes after start
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ZceSdkData.getInstance().initGetuiSdk(getApplication());
            }
        }, 180*1000);
    }

    /**
     * Requests the camera with code 2 and, if it is not granted at that moment, shows a top
     * snackbar that explains why; onRequestPermissionsResult hides the snackbar and opens the
     * scanner once access is granted.
     */
    public void askCameraPermission() {
        PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        if (!PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            showSnackBar(getString(R.string.permission_camera_title), getString(R.string.permission_camera_content));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission snackbar is dismissed first. Then, for both request codes, a single
        // denied result ends the method without doing anything.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        hideSnackBar();

        switch (requestCode) {
            case 1:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // Code 1 fetches the app style; a successful result is kept in appStyle. The
                // banner image is downloaded through FileStorage only when the version differs
                // from the stored style and the start time, end time and home image are all
                // non-empty.
                Callback<LoadAppStyle> callback = new Callback<LoadAppStyle>() {
                    @Override
                    public void onResponse(Call<LoadAppStyle> call, Response<LoadAppStyle> response) {
                        if (response.body() != null) {
                            LoadAppStyle result = response.body();
                            if (result.getCode() != 0) {
                                Log.i(TAG, "请求AppStyle失败，错误原因：" + result.getErrorMsg());
                            } else {
                                appStyle = result.getData();
                                Log.i(TAG, "请求AppStyle成功，接口返回值：" + JSON.toJSONString(appStyle));
                                AppStyleData lastStyle = EsSPHelper.getAppStyle();
                                // A stored style with the same version means there is nothing new;
                                // a missing stored style or version falls through to the download
                                // check.
                                if (lastStyle != null && lastStyle.getVersion() != null && appStyle.getVersion().compareTo(lastStyle.getVersion()) == 0) {
                                    Log.i(TAG, "AppStyle接口返回值相同，程序返回");
                                    return;
                                }
                                // With any of these three fields empty, nothing is handed to
                                // FileStorage and no image is downloaded.
                                if (TextUtils.isEmpty(appStyle.getEndTime()) || TextUtils.isEmpty(appStyle.getStartTime()) || TextUtils.isEmpty(appStyle.getHomeImg())) {
                                } else {
                                    FileStorage fileStorage = new FileStorage();
                                    fileStorage.setStyle(appStyle);
                                    fileStorage.imageDownload(MainActivity.this, appStyle.getHomeImg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoadAppStyle> call, @NonNull Throwable t) {
                        Log.i("GuideActivity", "网络异常，调用AppStyle接口失败" + t);
                    }
                };
                HttpInterface.getInstance().loadAppStyle("A", "", callback);
                break;
            case 2:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // Code 2 means the camera is granted, so the scanner opens; its result comes back
                // in onActivityResult under REQUEST_CODE_SCAN (111).
                Intent scanIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
                break;
        }

    }

    /**
     * Handles the K-line bottom buttons, which are set GONE in initBottomView. Each of the first
     * four sets the K-line tab index (0 to 3) and then opens the K-line screen for the trade
     * instance's current contract. The trade button returns without opening anything, and views of
     * other types are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof EsKlineNavButton) {
            Contract contract = EsTradeInstance.getInstance().getContract();
            EsLog.d(TAG, contract.getContractName());

            if (v.getId() == mNavBtnNews.getId()) {
                EsKLineData.getInstance().setTabCurrentIndex(0);
            } else if (v.getId() == mNavBtnPanel.getId()) {
                EsKLineData.getInstance().setTabCurrentIndex(1);
            } else if (v.getId() == mNavBtnMin.getId()) {
                EsKLineData.getInstance().setTabCurrentIndex(2);
            } else if (v.getId() == mNavBtnKline.getId()) {
                EsKLineData.getInstance().setTabCurrentIndex(3);
            } else if (v.getId() == mNavBtnTrade.getId()) {
                return;
            }

            EsUIApi.startEsKLineActivity(contract.getContractNo());
        }
    }

    /**
     * initFindViewID must run first, because the changeTabPosition(0) call inside initTabLayout
     * uses the toolbar, bottom view, tab bar and pager that it finds.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        initFindViewID();
        initTabLayout();
        initViewPager();

        EsFavoriteListData.getInstance().init(this);

        AppConfig.setMainActivity(this);

        updateToken();
        updateAppReceiver = new UpdateAppReceiver();
        // Receives download-complete broadcasts; the receiver is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(updateAppReceiver, intentFilter);
    }

    /**
     * Reuses an existing snackbar, so a second call before hideSnackBar shows the first title and
     * content again.
     */
    private void showSnackBar(String title, String content) {
        if (mSnackBar == null) {
            mSnackBar = TopSnackbarFactory.create(this, title, content);
        }
        mSnackBar.show();
    }

    /**
     * Clearing the field lets the next showSnackBar build a new snackbar with new text.
     */
    private void hideSnackBar() {
        if (mSnackBar != null) {
            mSnackBar.dismiss();
            mSnackBar = null;
        }
    }

    /**
     * Creates the update helper once. When an update is forced, it opens the update screen and
     * finishes this activity. In the startFirstUpdate prompt, confirming opens the update screen
     * and cancelling does nothing.
     */
    public void updateApp() {
        if (mUpdate == null) {
            mUpdate = new EsAppUpdate(this);
        }

        if (mUpdate.isNeedForceUpdate()) {
            EsUIApi.startAPPUpdateActivity();
            finish();
        }

        mUpdate.startFirstUpdate(new EsCusUpdateDialog.UpdateDialogListener() {
            @Override
            public void update() {
                EsUIApi.startAPPUpdateActivity();
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Redraws every tab as unselected, then selects and highlights one. A negative position, or
     * one with no tab (such as 11, since there are five tabs), leaves the bar unchanged. Position
     * 4 with mFromPerson set highlights tab 0 instead; for example, changeTabPosition(4, true)
     * lights the first tab.
     */
    private void setTab(int position) {
        if (mCtlTable == null || position < 0) {
            return;
        }

        final int targetPosition = (position == 4 && mFromPerson) ? 0 : position;

        TabLayout.Tab tab = mCtlTable.getTabAt(targetPosition);
        if (tab == null) {
            return;
        }

        for (int i = 0; i < mCtlTable.getTabCount(); i++) {
            TabLayout.Tab oldTab = mCtlTable.getTabAt(i);

            if (oldTab != null) {
                updateTabView(oldTab, false);
            }
        }

        // Selecting a tab other than the current one fires the tab listener, which calls
        // changeTabPosition again for that tab. In that nested call the tab is already selected,
        // so select() only reports a reselect and the recursion stops.
        tab.select();
        updateTabView(tab, true);
    }

    /**
     * The quote tab and the trade route (position 4 with mGoTrade set) get the themed toolbar
     * background and a coloured status bar. Every other position gets a transparent status bar and
     * keeps its current toolbar colour.
     */
    private void setStatusBar(int position) {
        if (position == 3 || (position == 4 && mGoTrade)){
            mToolbar.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_bar_color));
            EsSkinEngine.getInstance().setStatusBarColor(this);
        } else {
            EsSkinEngine.getInstance().setStatusBarTransparent(this);
        }
    }

    /**
     * Records whether the request comes from the personal area before routing; the one-argument
     * overload clears that flag for any position other than 4 or 5.
     */
    public void changeTabPosition(int position, boolean fromPerson) {
        this.mFromPerson = fromPerson;
        changeTabPosition(position);
    }

    /**
     * Routes a position to a pager page. Position 11 opens trading with an account, or the login
     * screen without one. Position 3 opens the quote page chosen by mShowType. Positions 4 and 5
     * with mFromPerson open personal or login, and 4 with mGoTrade opens trading. Any other case
     * shows page mTabCurPosition; for example, tapping tab 2 sets that field to 2 and shows page
     * 2.
     */
    public void changeTabPosition(int position) {
        if (position != 4 && position != 5){
            this.mFromPerson = false;
        }

        mVpHome.getCurrentItem();
        if (position == 11) {
            if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
                jumpToTradeFragment();
            } else {
                EsUIApi.startLoginActivityWithTab(mLastPosition);
            }
        }

        setTab(position);
        setStatusBar(position);

        // Every route hides the K-line bottom bar and shows the tab bar.
        mMainBottomView.setVisibility(View.GONE);
        mCtlTable.setVisibility(View.VISIBLE);

        // Quote tab: the page depends on the requested quote type
        if (position == 3) {
            switch (mShowType) {
                case 0:
                    jumpToFavoriteFragment();
                    break;
                default:
                    jumpToQuoteFragment();
                    break;
                case 2:
                    jumpToOptionFragment();
                    break;
                case 8:
                    jumpToQuoteDayFragment();
                    break;
                case 9:
                    jumpToQuoteWeekFragment();
                    break;
                case 10:
                    jumpToQuoteMonthFragment();
                    break;
            }
            return;
        }

        // mFromPerson only matters for positions 4 and 5; the AppConfig login flag, which
        // updateToken sets, chooses the personal page over the login page.
        if (mFromPerson && (position == 4 || position == 5)) {
            if (AppConfig.getLogin()) {
                JumpToPersonalFragment();
            } else {
                JumpToLoginFragment();
            }
        } else if (mGoTrade && position == 4){
            // The trade route checks for an account in EsLoginAccountData, not the AppConfig flag,
            // and sends mLastPosition to the login screen so it can return to the earlier tab.
            if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
                jumpToTradeFragment();
            } else {
                EsUIApi.startLoginActivityWithTab(mLastPosition);
            }
        } else if (position != 11) {
            mVpHome.setCurrentItem(mTabCurPosition, false);
        }
    }

    /**
     * These jump methods hard-code pager pages 3 to 11, so the numbers must match the order of the
     * fragment list that FragmentFactory supplies to the adapter.
     */
    public void JumpToPersonalFragment() {
        mVpHome.setCurrentItem(5, false);
    }

    public void jumpToFavoriteFragment(){
        mVpHome.setCurrentItem(6, false);
    }

    public void jumpToQuoteFragment(){
        mVpHome.setCurrentItem(3, false);
    }

    public void jumpToOptionFragment(){
        mVpHome.setCurrentItem(7, false);
    }

    public void jumpToQuoteDayFragment(){
        mVpHome.setCurrentItem(8, false);
    }

    public void jumpToQuoteWeekFragment(){
        mVpHome.setCurrentItem(9, false);
    }

    public void jumpToQuoteMonthFragment(){
        mVpHome.setCurrentItem(10, false);
    }

    public void jumpToTradeFragment(){
        mVpHome.setCurrentItem(11, false);
    }

    public void JumpToLoginFragment() {
        mVpHome.setCurrentItem(4, false);
    }

    public int getTabPosition() {
        return mTabCurPosition;
    }

    /**
     * Builds the adapter from FragmentFactory's fragment list and starts on page 0, which matches
     * the tab 0 highlighted by initTabLayout.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = FragmentFactory.getInstance().getListFragment();

        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList);

        mVpHome.setAdapter(adapter);

        mVpHome.setOffscreenPageLimit(0);
        mVpHome.setCurrentItem(0, false);
    }

    /**
     * Adds one tab per list entry, each with a custom icon-and-label view. The underline indicator
     * is hidden because colour marks the selection. The first route to tab 0 happens before the
     * listener is attached, so it does not re-enter through the listener.
     */
    private void initTabLayout() {
        tf = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        mUnSelectTabList.add(0, R.string.tab_home_unselect);
        mUnSelectTabList.add(1, R.string.tab_product_unselect);
        mUnSelectTabList.add(2, R.string.tab_education_unselect);
        mUnSelectTabList.add(3, R.string.tab_quote_unselect);
        // Tab 4 uses the same icon string whether or not it is selected; only its colour changes.
        mUnSelectTabList.add(4, R.string.es_icon_tab_trade_new);

        mSelectTabList.add(0, R.string.tab_home_select);
        mSelectTabList.add(1, R.string.tab_product_select);
        mSelectTabList.add(2, R.string.tab_education_select);
        mSelectTabList.add(3, R.string.tab_quote_select);
        mSelectTabList.add(4, R.string.es_icon_tab_trade_new);

        mTabTitle.add(0, "首页");
        mTabTitle.add(1, "产品");
        mTabTitle.add(2, "投教");
        mTabTitle.add(3, "行情");
        mTabTitle.add(4, "郑商所杯");

        for (int i = 0; i < mUnSelectTabList.size(); i++) {
            mCtlTable.addTab(mCtlTable.newTab());
        }

        for (int i = 0; i < mUnSelectTabList.size(); i++) {
            // getTabAt returns a tab here because the loop above added exactly this many tabs.
            mCtlTable.getTabAt(i).setCustomView(makeTabView(i, false));
        }

        mCtlTable.setSelectedTabIndicatorHeight(0);
        changeTabPosition(0);

        mCtlTable.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Picking the quote tab keeps the earlier mLastPosition, so a later return from
                // login goes to the tab used before quotes.
                if(tab.getPosition() != 3) {
                    mLastPosition = mTabCurPosition;
                }
                mTabCurPosition = tab.getPosition();
                EsLog.d("MainActivity","position: " + mTabCurPosition + " mShowType: " + mShowType);
                if (mTabCurPosition == 0) {
                    // On the home tab, the application object is given the home fragment's current
                    // URL and web view.
                    LibApplication.getApplication().currShowWebUrl = FragmentFactory.getInstance().getHomeFragment().url;
                    LibApplication.getApplication().currShowWebView = FragmentFactory.getInstance().getHomeFragment().webViewInitUtils.getmWebView();
                }
                // A plain tap on tab 4 turns on the trade route; a route made with mFromPerson set
                // leaves mGoTrade as it is. The flag is then cleared so the nested
                // changeTabPosition treats the tap as a normal one.
                if (mTabCurPosition == 4 && !mFromPerson) {
                    mGoTrade = true;
                }
                mFromPerson = false;
                changeTabPosition(mTabCurPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Finds the main views and wires the bottom bar. The left drawer is locked against swipes, but
     * openDrawer in onEvent can still open it. Both drawers move the content instead of covering
     * it.
     */
    private void initFindViewID() {
        mToolbar        = findViewById(R.id.single_title_toolbar);
        mVpHome         = findViewById(R.id.vp_home);
        mCtlTable       = findViewById(R.id.ctl_table);

        initBottomView();

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_main);
        mEsQuotePlate   = (EsQuotePlate) findViewById(R.id.ll_quote_plate);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
        mContentLayout = (RelativeLayout) findViewById(R.id.content_frame);

        // The content slides aside as a drawer opens, so a transparent scrim keeps it from being
        // dimmed.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);

        DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Content moves along with the sliding drawer
                if (drawerView.getId() == R.id.ll_quote_plate) {
                    // The left drawer's X runs from minus its width (closed) to 0 (open), so the
                    // content's X runs from 0 to the drawer width. For example, a 600-pixel drawer
                    // half open sits at X −300, and the content moves to X 300.
                    mContentLayout.setX(drawerView.getWidth() + drawerView.getX());
                } else if (drawerView.getId() == R.id.ll_setting) {
                    // The content's right edge follows the right drawer's left edge. With content
                    // 1080 wide and a 600-pixel drawer fully open at X 480, the content's X
                    // becomes 480 − 1080 = −600.
                    float x = drawerView.getX() - mContentLayout.getWidth();
                    mContentLayout.setX(x);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Event 111 from sender 14 is posted only when the left drawer is the one that is
                // open.
                boolean isLeftSlide = mDrawerLayout.isDrawerOpen(Gravity.START);

                if (isLeftSlide) {
                    EventBus.getDefault().post(new EsEventMessage.Builder(111).setSender(14).buildEvent());
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Event 110 is posted whenever the left drawer is not open after a close, which
                // also happens when the right drawer closes.
                boolean isLeftSlide = mDrawerLayout.isDrawerOpen(Gravity.START);
                if (!isLeftSlide) {
                    EventBus.getDefault().post(new EsEventMessage.Builder(110).setSender(14).buildEvent());
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        };
        mDrawerLayout.addDrawerListener(drawerListener);
    }

    /**
     * All five K-line buttons send their clicks to onClick but start hidden, and changeTabPosition
     * also keeps their container hidden.
     */
    private void initBottomView() {
        mMainBottomView = (EsKlineBottomView) findViewById(R.id.es_main_bottom_container);
        mNavBtnNews = (EsKlineNavButton) findViewById(R.id.es_kline_bottom_knb_news);
        mNavBtnMin = (EsKlineNavButton) findViewById(R.id.es_kline_bottom_knb_min);
        mNavBtnPanel = (EsKlineNavButton) findViewById(R.id.es_kline_bottom_knb_pannel);
        mNavBtnKline = (EsKlineNavButton) findViewById(R.id.es_kline_bottom_knb_kline);
        mNavBtnTrade = (EsKlineNavButton) findViewById(R.id.es_kline_bottom_knb_trade);

        mNavBtnNews.setOnClickListener(this);
        mNavBtnPanel.setOnClickListener(this);
        mNavBtnMin.setOnClickListener(this);
        mNavBtnKline.setOnClickListener(this);
        mNavBtnTrade.setOnClickListener(this);

        mNavBtnNews.setVisibility(View.GONE);
        mNavBtnPanel.setVisibility(View.GONE);
        mNavBtnMin.setVisibility(View.GONE);
        mNavBtnKline.setVisibility(View.GONE);
        mNavBtnTrade.setVisibility(View.GONE);
    }

    /**
     * Closes the left drawer after 200 ms, on the looper of the calling thread. The view argument
     * is not used, and the calls here pass null.
     */
    public void closeLeftDrawer(View v) {
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                mDrawerLayout.closeDrawer(Gravity.START);
            }
        }, 200);
    }

    public void closeRightDrawer() {
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                mDrawerLayout.closeDrawer(Gravity.END);
            }
        }, 200);
    }

    /**
     * Back first closes the right drawer, otherwise the left one, and returns false after
     * scheduling the close. With both drawers closed, the double-click exit helper decides; other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                closeRightDrawer();
                return false;
            }

            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                closeLeftDrawer(null);
                return false;
            }

            return mEsDoubleClickExitHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the tab's custom view with a freshly built one. The old view is removed from its
     * parent first, and nothing happens if the tab has no custom view yet.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isPressed) {
        final int position = tab.getPosition();
        if (mCtlTable.getTabAt(position) != null) {
            View view = mCtlTable.getTabAt(position).getCustomView();

            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }

                tab.setCustomView(makeTabView(position, isPressed));
            }
        }
    }

    /**
     * Inflates one tab item: the label comes from mTabTitle and the glyph from the select or
     * unselect list. Tab 4 uses the iconfont_es.ttf font, and the other tabs use the shared tf
     * font. Selected tabs fall back to TabPressBackColor, while unselected tabs keep the layout
     * colour unless a stored style is active.
     */
    private View makeTabView(int pos, boolean isPressed) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_main_tabitem, mCtlTable, false);

        TextView tv = view.findViewById(R.id.tab_text);
        TextView tvTabImage = view.findViewById(R.id.tab_image);
        tv.setText(mTabTitle.get(pos));
        if (pos == 4){
            Typeface zceIcon = Typeface.createFromAsset(this.getAssets(), "iconfont_es.ttf");
            tvTabImage.setTypeface(zceIcon);
        } else {
            tvTabImage.setTypeface(tf);
        }

        // A stored app style overrides the tab colours while its time window is active
        AppStyleData style = EsSPHelper.getAppStyle();
        if (isPressed) {
            tvTabImage.setText(getResources().getString(mSelectTabList.get(pos)));
            if (style != null && style.getStartTime() != "" && style.getEndTime() != "") {
                // The yyyy-MM-dd HH:mm:ss pattern has fixed-width, zero-padded fields, so
                // comparing these strings lexically orders them by time. The window includes both
                // ends, and the style times must use the same pattern.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String currentTime = formatter.format(new Date());
                if (currentTime.compareTo(style.getStartTime()) >= 0 && currentTime.compareTo(style.getEndTime()) <= 0 && !"".equals(style.getHomeBtnSelValue())) {
                    // The style colour must be a string that Color.parseColor accepts, such as
                    // #RRGGBB, or the call throws IllegalArgumentException.
                    tvTabImage.setTextColor(Color.parseColor(style.getHomeBtnSelValue()));
                    tv.setTextColor(Color.parseColor(style.getHomeBtnSelValue()));
                } else {
                    int color = ContextCompat.getColor(this, R.color.TabPressBackColor);
                    tv.setTextColor(color);
                    tvTabImage.setTextColor(color);
                }
            } else {
                int color = ContextCompat.getColor(this, R.color.TabPressBackColor);
                tv.setTextColor(color);
                tvTabImage.setTextColor(color);
            }
        } else {
            tvTabImage.setText(getResources().getString(mUnSelectTabList.get(pos)));
            if (style != null && style.getStartTime() != "" && style.getEndTime() != "") {
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String currentTime = formatter.format(new Date());
                // Outside the window, or when the unselected colour is empty, the tab keeps the
                // colour from its inflated layout.
                if (currentTime.compareTo(style.getStartTime()) >= 0 && currentTime.compareTo(style.getEndTime()) <= 0 && !"".equals(style.getHomeBtnUnSelValue())) {
                    tv.setTextColor(Color.parseColor(style.getHomeBtnUnSelValue()));
                    tvTabImage.setTextColor(Color.parseColor(style.getHomeBtnUnSelValue()));
                }
            }
        }
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d(TAG, "onActivityResult " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (mCtlTable .getSelectedTabPosition() == 0) {
                FragmentFactory.getInstance().getHomeFragment().goback();
                FragmentFactory.getInstance().getHomeFragment().refresh();
            } else if (2 == mCtlTable.getSelectedTabPosition()) {
                FragmentFactory.getInstance().getEducationFragment().refresh();

            }
        }
        if (requestCode == 10086) {
            DownloadAppUtils.installApkO(this);

        }
        // 扫码由本页面发起，结果交给首页处理
        if (requestCode == REQUEST_CODE_SCAN) {
            FragmentFactory.getInstance().getHomeFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the stored token as a Bearer header, at most once per activity; the reply decides the
     * AppConfig login flag and the cookie written into the home fragment's storage.
     */
    public void updateToken() {
        if (mTokenUpdateStarted) {
            return;
        }
        mTokenUpdateStarted = true;
        Callback<TokenBeans> callback = new Callback<TokenBeans>() {
            @Override
            public void onResponse(Call<TokenBeans> call, Response<TokenBeans> response) {
                if (response.body() != null) {
                    TokenBeans tokenBeans = response.body();
                    Integer codeT = tokenBeans.getCode();
                    // Code 0 stores the new token and marks the user logged in, but only if login
                    // info is stored. Code 100 keeps the current token, passes the stored cookie
                    // and marks the user logged in. Any other code clears the cookie and logs out,
                    // and a null body changes nothing.
                    switch (codeT) {
                        case 0:
                            if (EsSPHelper.getLoginInfo() != null) {
                                EsSPHelper.setToken(tokenBeans.getData());
                                FragmentFactory.getInstance().getHomeFragment().saveLocalStorage(EsSPHelper.getLoginCookie());
                                AppConfig.setLogin(true);
                            }
                            break;
                        case 100:
                            EsSPHelper.getLoginInfo();
                            FragmentFactory.getInstance().getHomeFragment().saveLocalStorage(EsSPHelper.getLoginCookie());
                            AppConfig.setLogin(true);
                            break;
                        default:
                            FragmentFactory.getInstance().getHomeFragment().saveLocalStorage("");
                            AppConfig.setLogin(false);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<TokenBeans> call, Throwable t) {
                // On a network failure, the home fragment's data is cleared and the app treats the
                // user as logged out.
                FragmentFactory.getInstance().getHomeFragment().saveData("");
                AppConfig.setLogin(false);
            }
        };
        HttpInterface.getInstance().updateToken("Bearer " + EsSPHelper.getToken(), callback);
    }

    /**
     * The dialog cannot be cancelled, and its only button ends the app process after a trade-date
     * change.
     */
    private void showTradeDateChangeDialog() {
        final EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(this);
        dialog.setTitle(getString(R.string.es_nethelper_tips));
        dialog.addContent(getString(R.string.es_nethelper_trade_date_changed));
        dialog.setCancelable(false);
        dialog.setListener(new EsOneButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        dialog.show();
    }

    /**
     * One-element holder for the message dialog that is showing; the final array lets the
     * anonymous listeners and later calls share it.
     */
    private final EsCustomMessageDialog mCurrentCustomMessageDialog[] = new EsCustomMessageDialog[1];

    /**
     * Shows a received message in a dialog unless one is already showing, in which case the new
     * message is dropped but onEvent still vibrates. The dialog's previous and next buttons walk
     * the current user's message list by message id.
     */
    private void showReceiveUnReadMessageByDialog(Object data) {
        if (mCurrentCustomMessageDialog[0] != null && mCurrentCustomMessageDialog[0].isShowing()) {
            return;
        }

        final EsCustomMessageDialog dialog = new EsCustomMessageDialog(this, (MessageData)data);
        dialog.setReadMessageListener(new EsCustomMessageDialog.ReadMessageListener() {
            @Override
            public void lastMessage(MessageData msg) {
                List<MessageData> list = EsMessageData.getInstance().getCurrentUserMsgData();
                int position = messageIndexInList(list, msg);
                // At the first message (index 0), stepping back gives −1 and closes the dialog; a
                // message not in the list gives −2, and nothing happens.
                position = position - 1;
                if (position == -1) {
                    dialog.cancel();
                }
                if (position <= -1 || position >= list.size()) {
                    return;
                }
                MessageData m = list.get(position);
                dialog.setMessageData(m);
            }

            @Override
            public void nextMessage(MessageData msg) {
                List<MessageData> list = EsMessageData.getInstance().getCurrentUserMsgData();
                int position = messageIndexInList(list, msg);
                // At the last message, stepping forward reaches the list size and closes the
                // dialog. A message that is not found (−1) moves to index 0, and an empty list
                // also closes the dialog.
                position = position + 1;
                if (position == list.size()) {
                    dialog.cancel();
                }
                if (position <= -1 || position >= list.size()) {
                    return;
                }
                MessageData m = list.get(position);
                dialog.setMessageData(m);
            }
        });

        mCurrentCustomMessageDialog[0] = dialog;
        dialog.show();
    }

    /**
     * Linear search comparing message ids; returns the first matching index, or −1 for a null
     * message or no match.
     */
    private int messageIndexInList(List<MessageData> messageList, MessageData msg) {
        int index = -1;
        for (int i = 0; i < messageList.size(); i++) {
            if (msg != null) {
                if (msg.getMsgId() == messageList.get(i).getMsgId()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Runs on the main thread. Actions 1 and 2 toggle the left and right drawers, and 11 and 12
     * close them. 25 shows a message, 54 the trade-date dialog, 52 resyncs the plate and 58 opens
     * logout. 30, 24, 23 and 2401 to 2403 pick a quote page, 3, 34 and 2404 route tabs, 9001 and
     * 9002 open web pages, and 9004 starts the guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage msg) {
        int action = msg.getAction();

        if (action == 2) {
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                closeRightDrawer();
            } else {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        } else if (action == 1) {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                closeLeftDrawer(null);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        } else if (action == 12) {
            closeRightDrawer();
        } else if (action == 25) {
            if (msg.getData() != null) {
                showReceiveUnReadMessageByDialog(msg.getData());
                // Vibrates for 100 ms, which needs the VIBRATE permission.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
            }
        } else if (action == 11) {
            closeLeftDrawer(null);
        } else if (action == 54) {
            showTradeDateChangeDialog();
            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(msg);
        } else if (action == 52) {
            // 板块设置有变化：重新整理板块，禁用的板块不再显示
            mEsQuotePlate.syncPlates();
        } else if (action == 58) {
            // Only shown while this activity is on top
            Activity activity = EsAppManager.getAppManager().getTopActivity();
            // A null top activity does not block the logout screen.
            if (activity != null && !activity.getClass().getName().contains("MainActivity")) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), EsTradeLogoutActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (action == 30) {
            mShowType = 0;
            changeTabPosition(3);
        } else if (action == 24) {
            mShowType = 1;
            changeTabPosition(3);
        } else if (action == 23) {
            mShowType = 2;
            changeTabPosition(3);
        } else if (action == 2401) {
            mShowType = 8;
            changeTabPosition(3);
        } else if (action == 2402) {
            mShowType = 9;
            changeTabPosition(3);
        } else if (action == 2403) {
            mShowType = 10;
            changeTabPosition(3);
        } else if (action == 3) {
            mGoTrade = true;
            changeTabPosition(4);
        } else if (action == 2404) {
            // Event 2404 clears the trade route; its data, when present, must be an Integer tab
            // position, and without data the route goes to tab 0.
            mGoTrade = false;
            if (msg.getData() != null) {
                changeTabPosition((int) msg.getData());
            } else {
                changeTabPosition(0);

            }
        }else if(action == 34){
            mGoTrade = true;
            changeTabPosition(4);
        } else if (action == 9001) {
            String url = EsServerAddress.url("https://edu.portal.example/main/cup/signUp");
            // Request code 1 makes onActivityResult refresh the home or education page when this
            // screen returns.
            AppRoutingTable.startEsLoginRegisterActivity(this, url, 1);
        } else if (action == 9002) {
            String url = EsServerAddress.url("https://edu.portal.example/main/login/toResetPwd");
            AppRoutingTable.startEsLoginForgetActivity(this, url, 1);
        } else if (action == 9004) {
            // The right drawer is closed before the guide mask is shown.
            closeRightDrawer();
            startGuideMask();
        }
    }

    /**
     * The popup is created once and reused; mIsGuideStarted blocks a second start until the guide
     * reports completion.
     */
    private EsTradeGuideMaskPopupWindow mGuidePopupWindow;
    private boolean mIsGuideStarted = false;

    private void startGuideMask() {
        if (mIsGuideStarted) {
            return;
        }
        mIsGuideStarted = true;

        if (mGuidePopupWindow == null) {
            mGuidePopupWindow = EsTradeGuideMaskPopupWindow.create(this)
                    .setCallback(new EsTradeGuideMaskPopupWindow.GuideCallback() {
                        @Override
                        public void onGuideStepChanged(EsTradeGuideMaskPopupWindow.GuideStep step) {
                            switch (step) {
                                case STEP_1:
                                    // computeQuoteTabArea returns null on failure, and then step 1
                                    // keeps whatever highlight the popup already has.
                                    int[] quoteTabArea = computeQuoteTabArea();
                                    if (quoteTabArea != null) {
                                        mGuidePopupWindow.setHighlightArea(
                                                quoteTabArea[0],
                                                quoteTabArea[1],
                                                quoteTabArea[2],
                                                quoteTabArea[3]
                                        );
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onGuideCompleted() {
                            mIsGuideStarted = false;
                            EsLog.i(TAG, "Guide completed!");
                        }

                        @Override
                        public boolean onHighlightAreaClicked(EsTradeGuideMaskPopupWindow.GuideStep step) {
                            if (step == EsTradeGuideMaskPopupWindow.GuideStep.STEP_1) {
                                // Tapping the highlighted quote tab in step 1 routes to quotes and
                                // posts event 9005.
                                changeTabPosition(3);
                                EventBus.getDefault().post(new EsEventMessage.Builder(9005).buildEvent());

                            }
                            return false;
                        }
                    });
        }

        mGuidePopupWindow.show();
    }

    // Screen rectangle of the quote tab (fourth of five tabs), inset by a small padding
    private int[] computeQuoteTabArea() {
        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            // Assumes five equal-width tabs spanning the full screen width.
            int tabWidth = screenWidth / 5;

            int quoteTabLeft = tabWidth * 3;
            int quoteTabRight = quoteTabLeft + tabWidth;

            // Converts 8 dp to pixels, rounded to the nearest pixel; at density 3, (int)(24 + 0.5)
            // = 24.
            int touchPadding = (int) (8 * metrics.density + 0.5f);

            int tabTop, tabBottom;

            if (mCtlTable != null) {
                int[] location = new int[2];
                mCtlTable.getLocationOnScreen(location);
                int originalTop = location[1];
                int originalBottom = originalTop + mCtlTable.getHeight();

                // A tab bar that is not laid out yet (height 0) falls back to a 56 dp band at the
                // bottom of the screen, the same as when mCtlTable is null.
                if (mCtlTable.getHeight() == 0) {
                    int navBarHeight = (int) (56 * metrics.density + 0.5f);
                    tabTop = screenHeight - navBarHeight;
                    tabBottom = screenHeight;
                } else {
                    tabTop = originalTop;
                    tabBottom = originalBottom;
                }
            } else {
                int navBarHeight = (int) (56 * metrics.density + 0.5f);
                tabTop = screenHeight - navBarHeight;
                tabBottom = screenHeight;
            }

            int finalLeft = quoteTabLeft + touchPadding;
            // The top is raised 48 dp above the tab bar. At 1080×2340 and density 3: tab width
            // 216, left 648, right 864, padding 24, fallback top 2172. That gives 672, 2052 (2172
            // + 24 − 144), 840 and 2316.
            int finalTop = tabTop + touchPadding - (int)(48 * metrics.density + 0.5f);
            int finalRight = quoteTabRight - touchPadding;
            int finalBottom = tabBottom - touchPadding;

            return new int[]{finalLeft, finalTop, finalRight, finalBottom};

        } catch (Exception e) {
            // Any exception is logged, and the method returns null.
            EsLog.e(TAG, "computeQuoteTabArea error: " + e.getMessage());
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The exception that unregisterReceiver throws for a receiver that is not registered is
        // ignored here.
        try {
            unregisterReceiver(updateAppReceiver);
        }catch (Exception ignored) {
        }

        if (mGuidePopupWindow != null) {
            mGuidePopupWindow.dismiss();
            mGuidePopupWindow = null;
        }
    }
}
