/*
 * Splash screen that asks for privacy consent first, then starts the real-time and historical
 * quote libraries and opens MainActivity once both report that they are ready. The first window
 * focus runs the privacy check, which posts an init message to GuideHandler. initAPI then arms a
 * 20-second watchdog, registers with EventBus and starts LoadDllTask on a background thread. The
 * QuoteEvent and HisQuoteEvent callbacks move the progress bar forward and, on their completion
 * codes, set the two static flags; whichever stream finishes second triggers navigation. Failure
 * events and watchdog timeouts go through doInitRepeat, which retries at most three times and then
 * shows an error dialog whose only button exits the app.
 */
package com.example.myzce.ui.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.ui.api.EsUIApi;
import com.example.myzce.R;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.data.AppStyleData;
import com.example.myzce.data.LoadAppStyle;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.image.FileUtils;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.ui.widget.ProgressBarView;
import com.example.myzce.utils.AppLanguageHelper;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.FileStorage;
import com.example.myzce.utils.NetworkUtils;
import com.example.myzce.utils.StatusBarsUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as
 * launched directly.
 */
@Route(path = "/Zce/guideActivity")
public class GuideActivity extends BaseActivity {
    /**
     * Watchdog message: if either quote stream is still not ready when it fires, a retry is
     * started.
     */
    private static final int GUIDE_HANDLER_WHAT = 0;
    /**
     * Starts initialization once privacy consent is known; handled by initDelayOption.
     */
    private static final int GUIDE_HANDLER_WHAT_INIT = 1;
    private static final int GUIDE_HANDLER_CONNECT = 2;
    /**
     * Handled by storing the downloaded app style in shared preferences; the handler is given to
     * FileStorage for the splash image download.
     */
    private static final int GUIDE_OPEN_IMG_DOWNLOAD = 3;

    /**
     * Static, and cleared each time this screen is created. Navigation needs both to be true.
     */
    private static boolean mIsQuoteInitCompleted;
    /**
     * Set by hInitCompleted; qInitCompleted reads it to decide whether the real-time stream was
     * the last one to finish.
     */
    private static boolean mIsHQuoteInitCompleted;

    private final String TAG = "guideActivity";

    private TextView mLoginState;
    private ProgressBarView mLoginProgressBar;
    /**
     * Count of progress events seen so far; processUpdate uses it both as the progress bar
     * position and to tell the two "connected" events apart.
     */
    private int mLoginNum = 0;

    private GuideHandler guideHandler;

    private AlertDialog errorDialog;
    private PopupWindow pop;

    private PrivacyDialog mPrivacyDialog;
    /**
     * Ensures the privacy check runs only on the first focus gain of this instance, not on every
     * return to the screen.
     */
    private boolean hasShowPrivacy = false;

    private AppStyleData appStyle;

    /**
     * 20 000 ms: the watchdog delay from each initAPI call until a retry is forced.
     */
    private static final long GUIDE_MSG_DELAY_TIME = 20000;
    /**
     * 1 000 ms pause before init when consent was already given on an earlier launch.
     */
    private static final long GUIDE_INIT_DELAY_TIME = 1000;
    /**
     * Number of retries made so far; once it passes 2, doInitRepeat stops retrying and shows the
     * error dialog.
     */
    private int initRepeatTimes = 0;

    private AsyncTask loadDllTask;

    private AlertDialog mPermissionDialog;

    /* 是否能够连接 */
    private boolean canConnect = true;
    /**
     * Set by the first successful initAPI; initDelayOption checks it so that a repeated init
     * message does not start a second load.
     */
    private boolean isInit = false;

    private void initAPI() {
        /* 检测当前网络是否使用代理 */
        if (EsNetHelper.isWifiProxy(this)) {
            // With a Wi-Fi proxy detected, startup halts here: isInit stays false and no watchdog
            // or load is scheduled, so only this message is shown.
            mLoginState.setText("当前网络环境异常，请检测网络");
            return;
        }
        isInit = true;
        // Removing any pending watchdog first keeps at most one timeout queued, so each retry gets
        // a full 20 seconds.
        guideHandler.removeMessages(GUIDE_HANDLER_WHAT);
        guideHandler.sendEmptyMessageDelayed(GUIDE_HANDLER_WHAT, GUIDE_MSG_DELAY_TIME);
        // The registration check lets retries call initAPI again without registering this instance
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadLibrary();
    }

    /*
     *  获取AndroidManifest中metadata中的值
     */
    private String getAppMetaStr(Context context, String key){
        // Reads a string from the application's manifest meta-data, returning an empty string when
        // the package, the meta-data bundle or the key is missing, so callers never get null.
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            EsLog.d(TAG, "getAppMetaStr", e);
            return "";
        }
        if (appInfo == null || appInfo.metaData == null) {
            return "";
        }

        String value = appInfo.metaData.getString(key);
        return value == null ? "" : value;
    }

    private void doInitRepeat() {
        // Gives up on the fourth call: the counter goes 0→1, 1→2, 2→3 while retrying, and at 3 the
        // error dialog is shown instead. It also gives up at once when there is no network.
        if (initRepeatTimes > 2 || !NetworkUtils.isNetworkConnected(this)) {
            showErrorDialog();
            return;
        }
        initRepeatTimes++;
        initAPI();
        if (initRepeatTimes > 0) {
            mLoginState.setText("尝试第" + initRepeatTimes + "次重连");
        }
    }

    private void showConnectFailDialog() {
        showConnectFailDialog(this);
    }

    private void loadLibrary() {
        // Cancels a load that is still running before starting another, so at most one LoadDllTask
        // belongs to this screen.
        if (loadDllTask != null) {
            loadDllTask.cancel(true);
        }

        loadDllTask = new LoadDllTask(this).execute();
    }

    /**
     * Runs the quote library start-up off the main thread and holds the activity weakly, so a
     * destroyed screen is not kept alive and receives no result.
     */
    static class LoadDllTask extends AsyncTask<Void, Void, Integer> {
        private WeakReference<GuideActivity> weakReference;

        LoadDllTask(GuideActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            GuideActivity activity = weakReference.get();
            if (activity == null) {
                // -1 tells onPostExecute that the screen is gone or the load failed, which routes
                // to the retry path.
                return -1;
            }

            /*
             * 设置代码表的模式
             */
            EsDataApi.setCodeTableModel('S');

            EsDataApi.startUp();
            EsUIApi.initConfiguration(activity.getApplicationContext());

            // 0 means the start-up calls returned; readiness is then signalled separately through
            // the EventBus quote events.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            GuideActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            Log.i("EstarQuote", result + "");

            // Negative results go into the retry path, positive results navigate, and zero waits
            // for the quote events.
            if (result < 0) {
                /* 库初始化失败, 重试 */
                activity.doInitRepeat();
            } else if (result > 0) {
                activity.navigationActivity();
            }
        }
    }

    private void showErrorDialog() {
        // The dialog text lists the addresses of whichever quote servers the library reports; a
        // stream with no address info is left out.
        AddrInfo quoteAddrInfo = EsDataApi.getQuoteAddrInfo();
        AddrInfo hisQuoteAddrInfo = EsDataApi.getHisQuoteAddrInfo();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        String alertState = "行情初始化失败,请重启\n";
        if (quoteAddrInfo != null) {
            alertState += ("实时行情:" + quoteAddrInfo.getIp() + ":" + quoteAddrInfo.getPort() + "\n");
        }
        if (hisQuoteAddrInfo != null) {
            alertState += ("历史行情:" + hisQuoteAddrInfo.getIp() + ":" + hisQuoteAddrInfo.getPort() + "\n");
        }
        builder.setMessage(alertState);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling is disabled, so this button is the only way out, and it closes the
                // whole app.
                AppManager.getAppManager().AppExit(GuideActivity.this.getApplicationContext());
            }
        });
        // Any earlier error dialog is dismissed before the new one is created, so repeated
        // failures never stack dialogs.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = builder.create();
        errorDialog.show();
        // Window attributes are changed after show(), once the dialog window exists; the width is
        // 95% of the display, e.g. 1080 px gives (int) 1026.0 = 1026 px.
        Window window = errorDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = (int) (display.getWidth() * 0.95);
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
    }

    /**
     * Shows a full-width, non-focusable popup over the screen's decor view; its cancel control
     * ends the process with System.exit(0) rather than finishing the activity.
     */
    public void showConnectFailDialog(Context context) {
        // 一个自定义的布局
        View contentView = View.inflate(context, R.layout.connect_fail_dailog,
                null);
        RelativeLayout cancel = (RelativeLayout) contentView.findViewById(R.id.cancel);

        // 创建一个PopupWindow:宽度MATCH_PARENT，高度WRAP_CONTENT
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击空白地方不消失
        pop.setOutsideTouchable(false);
        // 不获取PopupWindow的焦点
        pop.setFocusable(false);

        // The context has to be an Activity, because its window attributes and finishing state are
        // read below.
        Activity activity = (Activity) context;
        //获取当前页面主窗口
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //设置当前页面主窗口不透明
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        // 动画效果
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // pop应当负责弹出显示
        if (!activity.isFinishing()) {
            // Skipped when the activity is finishing, since its decor view can no longer host a
            // popup.
            pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        // 关闭窗口
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });

    }

    /**
     * A static nested class holding a weak reference, so queued delayed messages do not keep a
     * destroyed activity alive; messages that arrive after the activity is collected are ignored.
     */
    private static class GuideHandler extends Handler {
        WeakReference<Activity> reference;

        GuideHandler(Activity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference == null) {
                return;
            }
            final GuideActivity activity = (GuideActivity) reference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case GUIDE_HANDLER_WHAT:
                    // When the watchdog fires after both flags are set, it does nothing, since
                    // navigation has already been triggered.
                    if (!mIsQuoteInitCompleted || !mIsHQuoteInitCompleted) {
                        activity.doInitRepeat();
                    }
                    break;
                case GUIDE_HANDLER_WHAT_INIT:
                    activity.initDelayOption();
                    break;
                case GUIDE_HANDLER_CONNECT:
                    activity.showConnectFailDialog();
                    break;
                case GUIDE_OPEN_IMG_DOWNLOAD:
                    // 将appStyle保存到SP
                    EsSPHelper.setAppStyle(activity.appStyle);
                    break;
                default:
                    //do nothing
            }
        }
    }

    @Override
    public void initView() {
        Log.i("application_time", "GuideActivity_on_create_start" + System.currentTimeMillis());
        StatusBarsUtils.setTranslucent(this, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mLoginState = (TextView) findViewById(R.id.login_info);
        mLoginProgressBar = (ProgressBarView) findViewById(R.id.login_progress_bar);
        mLoginProgressBar.setPosition(1);
        guideHandler = new GuideHandler(this);
        // The static flags outlive any one instance, so they are cleared here; otherwise a new
        // splash screen could navigate on results left over from an earlier one.
        mIsQuoteInitCompleted = false;
        mIsHQuoteInitCompleted = false;
        AppStyleData appStyle = EsSPHelper.getAppStyle();

        // Dates in the zero-padded yyyy-MM-dd form compare as strings in calendar order. The saved
        // splash image is shown only when today falls within the start and end dates, both
        // inclusive.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        //判断当前时间是否在服务器时间区间内
        if (appStyle != null && appStyle.getStartTime().compareTo(currentTime) <= 0
                && appStyle.getEndTime().compareTo(currentTime) >= 0) {
            Log.i("GuideActivity","加载下载图片");
            FileStorage.setImageBitmap(FileUtils.getFilesPath(this)+"/OpenImg/OpenImg.webp",(RelativeLayout) findViewById(R.id.root_layout));
        }

        Log.i("application_time", "GuideActivity_on_create_end" + System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waiting for focus lets the dialog attach to a window that is already shown;
        // hasShowPrivacy makes this happen once per instance.
        if (hasFocus && !hasShowPrivacy) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        hasShowPrivacy = true;
        // Consent already stored skips the dialog and starts init after 1 s; otherwise init waits
        // until the user taps Agree.
        boolean privacyConfirm = com.zenbenia.ui.utils.EsSPHelper.getPrivacyConfirm();
        if (!privacyConfirm) {
            mPrivacyDialog = new PrivacyDialog(this);
            mPrivacyDialog.setCallback(new PrivacyDialog.PrivacyDialogCallback() {
                @Override
                public void onClickPrivacy() {
                    navigationPrivacy();
                }

                @Override
                public void onClickDisclaimer() {
                    navigationDisclaimer();
                }

                @Override
                public void onClickBack() {
                    // Declining the privacy terms closes the splash screen without initializing
                    // anything.
                    finish();
                }

                @Override
                public void onClickAgree() {
                    // Consent is saved before init is posted, so later launches take the delayed,
                    // dialog-free path.
                    com.zenbenia.ui.utils.EsSPHelper.setPrivacyConfirm(true);
                    guideHandler.sendEmptyMessage(GUIDE_HANDLER_WHAT_INIT);
                }
            });
            mPrivacyDialog.show();
        } else {
            guideHandler.sendEmptyMessageDelayed(GUIDE_HANDLER_WHAT_INIT, GUIDE_INIT_DELAY_TIME);
        }
    }

    protected void navigationDisclaimer() {
        EsUIApi.startDisclaimerActivity(this);
    }

    protected void navigationPrivacy() {
        EsUIApi.startPrivacyActivity();
    }

    public void initDelayOption() {
        if (!isInit) {
            Log.i(TAG, "premission check success");
            // A launcher MAIN intent that lands in a task this activity does not root means the
            // app is already running underneath, so this extra instance finishes instead of
            // starting the libraries again.
            if (!isTaskRoot()) {
                final Intent intent = getIntent();
                if (intent != null) {
                    final String action = intent.getAction();
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                            Intent.ACTION_MAIN.equals(action)) {
                        finish();
                        return;
                    }
                }
            }
            if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
                mPermissionDialog.dismiss();
                mPermissionDialog = null;
            }
            initAPI();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled, and one denied permission stops everything; an empty
        // result array passes the loop and continues.
        if (requestCode == 1) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) return;
            }

            Callback<LoadAppStyle> callback = new Callback<LoadAppStyle>() {
                @Override
                public void onResponse(Call<LoadAppStyle> call, Response<LoadAppStyle> response) {
                    if (null != response.body()) {
                        LoadAppStyle loadAppStyle = (response.body());
                        if (loadAppStyle.getCode() != 0) {
                            Log.i("GuideActivity", "请求AppStyle失败，错误原因：" + loadAppStyle.getErrorMsg());
                        } else {
                            // Stored in the field so the handler can save it to shared preferences
                            // once the image download signals.
                            appStyle = loadAppStyle.getData();
                            Log.i("GuideActivity", "请求AppStyle成功，接口返回值：" + JSON.toJSONString(appStyle));

                            AppStyleData spAppStyle = EsSPHelper.getAppStyle();
                            // A version equal to the stored one means the splash content is
                            // unchanged, so nothing is downloaded.
                            if (spAppStyle != null && spAppStyle.getVersion() != null && appStyle.getVersion() != null && appStyle.getVersion().compareTo(spAppStyle.getVersion()) == 0) {
                                Log.i("GuideActivity", "AppStyle接口返回值相同，程序返回");
                                return;
                            }

                            // All of start date, end date and image must be present, since
                            // initView needs the dates and the download needs the image.
                            if (TextUtils.isEmpty(appStyle.getEndTime()) || TextUtils.isEmpty(appStyle.getStartTime()) || TextUtils.isEmpty(appStyle.getHomeImg())) {
                                return;
                            }

                            FileStorage fileStorage = new FileStorage();
                            fileStorage.setHandle(guideHandler);
                            fileStorage.imageDownload(GuideActivity.this,appStyle.getHomeImg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoadAppStyle> call, Throwable t) {
                    // 有可能网络异常，调用AppStyle接口失败
                    Log.i("GuideActivity", "网络异常，调用AppStyle接口失败" + t);
                }
            };
            HttpInterface httpInterface = HttpInterface.getInstance();
            // Callbacks run asynchronously; failures are only logged and do not block startup.
            httpInterface.loadAppStyle("A", "", callback);
        }
    }

    /**
     * Sets its flag after checking the other one, so navigation happens only on the second
     * completion: if the historical stream finished first, this call navigates; otherwise
     * hInitCompleted will.
     */
    protected void qInitCompleted(int action) {
        //回调成功
        processUpdate(action);
        if (mIsHQuoteInitCompleted) {
            initCompleted();
        }
        mIsQuoteInitCompleted = true;
    }

    /**
     * 历史行情库回调结果
     *
     * @param action 库返回的值
     */
    protected void hInitCompleted(int action) {
        //回调成功,改变标题,并startActivity
        processUpdate(action);
        if (mIsQuoteInitCompleted) {
            initCompleted();
        }
        mIsHQuoteInitCompleted = true;
    }


    /**
     * 初始化完成
     */
    protected void initCompleted() {
        Log.i("EstarQuote", "行情登录");
        navigationActivity();
    }

    /**
     * 页面跳转
     */
    private void navigationActivity() {

        // Starts MainActivity with no transition animation and finishes the splash screen, so Back
        // cannot return to it.
        if (canConnect) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering prevents later quote events from reaching a destroyed screen; clearing the
        // handler queue cancels the watchdog and any pending init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        guideHandler.removeMessages(GUIDE_HANDLER_WHAT);
        guideHandler.removeCallbacksAndMessages(null);
        // Cancelling the load stops its onPostExecute from calling back into this screen.
        if (loadDllTask != null) {
            loadDllTask.cancel(true);
            loadDllTask = null;
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }

        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context with the chosen language before resources load, so the layout and
        // strings use that locale.
        super.attachBaseContext(AppLanguageHelper.attachBaseContext(context,AppLanguageHelper.mNewLanguageType));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_guide;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        int action = event.getAction();
        switch (action) {
            case 1:
                // 已连接
                processUpdate(action);
                break;
            case 3:
            // Stop or failure of the real-time stream counts against the same retry limit as the
            // watchdog.
            case 4:
                // 停止或初始化失败, 重连
                doInitRepeat();
                break;
            case 33:
                // 已登录
                processUpdate(action);
                break;
            case 34:
                // 初始化完成
                qInitCompleted(action);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hisQuoteEvent(HisQuoteEvent event) {
        int action = event.getAction();
        switch (action) {
            case 1:
                // 已连接
                processUpdate(action);
                break;
            case 3:
            // Historical-stream failures share the retry counter with real-time ones, so together
            // they allow at most three retries.
            case 4:
                // 停止或初始化失败, 重连
                doInitRepeat();
                break;
            case 65:
                // 历史行情已登录
                processUpdate(action);
                break;
            case 66:
                // 历史行情初始化完成
                hInitCompleted(action);
                break;
            default:
                break;
        }
    }

    /**
     * 处理回调事件
     *
     * @param code 库返回的代码
     */
    private void processUpdate(int code) {
        // Pre-increment: the first event sets position 1, the same value initView set, and each
        // later event moves one step on.
        mLoginProgressBar.setPosition(++mLoginNum);
        switch (code) {
            case 1:
                // Both streams send code 1. If the very first event is a code 1 (mLoginNum becomes
                // 1), it is shown as the historical connection; any later code 1 is shown as the
                // real-time connection.
                if (mLoginNum < 2) {
                    mLoginState.setText("历史行情已连接");
                } else {
                    mLoginState.setText("行情已连接");
                }
                break;
            case 33:
                mLoginState.setText("行情已登录");
                break;
            case 34:
                mLoginState.setText("行情初始化完成");
                break;
            case 65:
                mLoginState.setText("历史行情已登录");
                break;
            case 66:
                mLoginState.setText("历史行情初始化完成");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the user cannot leave while start-up is in progress.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A two-method consent listener, with one callback for agreeing and one for disagreeing.
     */
    public interface PrivacyListener {

        void agreement();

        void disagreement();
    }
}
