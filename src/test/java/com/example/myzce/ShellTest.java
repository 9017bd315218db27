/*
 * Static helpers the Robolectric tests call to act as a user against the app's back end. They
 * start the main activity, follow started activities, log in through the UI or the HTTP API, read
 * picture and SMS codes, and type into or click views. Steps that can set off asynchronous work
 * end by draining the paused main looper. waitFor is the shared way to wait: it advances the
 * looper until a condition holds or 20 seconds pass. The class keeps no state of its own; the
 * login helpers change the shared login state in AppConfig and EsSPHelper.
 */
package com.example.myzce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myzce.app.AppConstant;
import com.example.myzce.stub.AccountApi;
import com.example.myzce.ui.main.MainActivity;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the app-shell tests do as the user: open the main screen, wait for replies, read the picture
 * code and the SMS the stand-in back end sent, type and tap.
 */
public final class ShellTest {

    public static MainActivity startMain() throws InterruptedException {
        // setup() creates and resumes the activity; idle() then runs what onCreate posted, before
        // the route wait starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // 路由表在后台线程的 AppConfig.initConfig 中注册
        waitFor("routes", () -> {
            try {
                // completion throws a RuntimeException while the route is unregistered, so a
                // lookup that succeeds marks the table as ready.
                LogisticsCenter.completion(ARouter.getInstance().build(AppRoutingTable.ES_WEB_ACTIVITY));
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        });
        return main;
    }

    /** 打开 from 刚启动的页面 */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        // Consumes the next intent started from this activity, so a second call opens the next
        // started activity or throws if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + from);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** 经账户接口登录并取用户资料，同登录页和个人中心所做 */
    public static void apiLogin(String user, String password) throws Exception {
        com.example.myzce.data.LoginReqBeans login = new com.example.myzce.data.LoginReqBeans();
        login.setUserName(user);
        login.setPwd(com.example.myzce.utils.RsaUtils.RsaEnCrypt(password));
        // nanoTime makes the image id unique per call, so each login asks for a fresh picture
        // code.
        login.setImgID("api-" + user + System.nanoTime());
        // Runs after the id is set, because seeImageCode fetches the picture for that id before
        // reading its code.
        login.setImgCode(seeImageCode(login.getImgID()));
        java.util.concurrent.atomic.AtomicReference<com.example.myzce.data.LoginRspBeans> rsp = new java.util.concurrent.atomic.AtomicReference<>();
        com.example.myzce.data.httpinterface.HttpInterface.getInstance().requestLogin(login, new retrofit2.Callback<com.example.myzce.data.LoginRspBeans>() {
            @Override
            public void onResponse(retrofit2.Call<com.example.myzce.data.LoginRspBeans> call, retrofit2.Response<com.example.myzce.data.LoginRspBeans> response) {
                // Replies arrive on the main looper, so rsp is set only while waitFor advances the
                // looper. onFailure leaves it null, and waitFor then fails after 20 s.
                rsp.set(response.body());
            }

            @Override
            public void onFailure(retrofit2.Call<com.example.myzce.data.LoginRspBeans> call, Throwable t) {
            }
        });
        waitFor("login reply", () -> rsp.get() != null);
        // The reply is stored and the login flag set before the profile request, because
        // requestUserInfo takes the token that EsSPHelper now holds.
        com.example.myzce.utils.EsSPHelper.saveLoginInfo(rsp.get(), true);
        AppConfig.setLogin(true);
        java.util.concurrent.atomic.AtomicReference<com.example.myzce.data.UserBeans> info = new java.util.concurrent.atomic.AtomicReference<>();
        com.example.myzce.data.httpinterface.HttpInterface.getInstance().requestUserInfo("Bearer " + com.example.myzce.utils.EsSPHelper.getToken(),
                new retrofit2.Callback<com.example.myzce.data.UserBeans>() {
                    @Override
                    public void onResponse(retrofit2.Call<com.example.myzce.data.UserBeans> call, retrofit2.Response<com.example.myzce.data.UserBeans> response) {
                        info.set(response.body());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<com.example.myzce.data.UserBeans> call, Throwable t) {
                    }
                });
        waitFor("user info", () -> info.get() != null);
        // Only the data part of the reply is copied into the shared AppConfig.mUserBeans.
        AppConfig.mUserBeans.setData(info.get().getData());
    }

    /** 在登录页用账号密码登录 */
    public static void login(MainActivity main, String user, String password) throws Exception {
        // The fragment's view is created asynchronously after the jump, so the code waits before
        // touching it.
        main.JumpToLoginFragment();
        com.example.myzce.ui.fragment.LoginFragment fragment =
                com.example.myzce.ui.fragment.FragmentFactory.getInstance().getLoginFragment();
        waitFor("login page", () -> fragment.getView() != null);
        View root = fragment.getView();
        // The agreement icon toggles, so it is tapped only when not yet selected; a second tap
        // would clear it.
        if (!root.findViewById(R.id.login_agreement_icon).isSelected()) {
            tap(root, R.id.login_agreement_icon);
        }
        tap(root, R.id.get_image_verify_login);
        type(root, R.id.login_no, user);
        type(root, R.id.pass_no, password);
        // Reads the image id the fragment set when the picture code was requested, so the code
        // below matches that picture.
        String imageId = field(fragment, "mImageIdLogin");
        type(root, R.id.image_verify_login, seeImageCode(imageId));
        tap(root, R.id.loginBtn);
        // Passes once the app's login flag turns true; a refused login ends here in a timeout.
        waitFor("login", AppConfig::getLogin);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Allows 20 s of wall time. Each pass advances the main looper 100 ms of virtual time and
        // sleeps 20 ms of real time so that other threads can post.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // A final idle runs whatever the satisfying event queued.
        idle();
    }

    /** 看图形验证码：取图片，读出图上的验证码 */
    public static String seeImageCode(String imageId) throws Exception {
        // The picture is fetched and read to the end, so the request for this id has completed
        // before AccountApi is asked for its code; the image bytes are ignored.
        try (InputStream in = new URL(AppConstant.VerifyImageUrl + imageId).openStream()) {
            while (in.read() >= 0) {
                // 读完图片
            }
        }
        return AccountApi.INSTANCE.imageCode(imageId);
    }

    /** 手机收到的短信验证码 */
    public static String smsCode(String mobile) throws InterruptedException {
        waitFor("sms to " + mobile, () -> AccountApi.INSTANCE.sentCode(mobile) != null);
        // The code is queried twice, once by the wait condition and once for the return value.
        return AccountApi.INSTANCE.sentCode(mobile);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the target's own class, not inherited
        // ones; an unknown name throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    /**
     * Sets the text directly with no key events and no idle, so work that text listeners post runs
     * on the next tap or wait.
     */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void tap(View root, int id) {
        // Clicks, then drains the looper, so the click's immediate effects are visible when the
        // method returns.
        root.findViewById(id).performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    /** 当前对话框上的全部文字 */
    public static String dialogText() {
        // Returns an empty string when no dialog is showing, so waitFor conditions built on
        // contains() simply stay false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Unlike AppStart's walk, this one includes hidden views and appends every text, even an empty
     * one, followed by a newline.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private ShellTest() {
    }
}
