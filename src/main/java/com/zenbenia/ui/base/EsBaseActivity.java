/*
 * Base activity that wires every page into the app manager, skin and care-mode singletons and
 * fixes the creation order. The resource factory goes onto the LayoutInflater, then super.onCreate
 * runs, then registration, initPreData, the layout from getContentView, the care listener,
 * initWidget and initData. The activity leaves EsAppManager once, either in onPause when finishing
 * or otherwise in onDestroy, and mIsRemove records which. Key and touch dispatch report user
 * activity to EsLoginTime, and the two popups are created lazily and reused.
 */
package com.zenbenia.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsResourceFactory;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.utils.EsLanguageHelper;
import com.zenbenia.ui.utils.EsLoginTime;

/**
 * 页面基类：安装换肤资源工厂，依次调用 initPreData、setContentView(getContentView)、initWidget、initData。
 */
public abstract class EsBaseActivity extends AppCompatActivity implements EsDialogActivityInterface {
    //用于布局中添加皮肤调用
    public EsResourceFactory mResourceFactory;
    /**
     * Created on the first showMsgDialog and dropped once canShow fails, so the next call builds a
     * new one.
     */
    private EsDialogActivityInterface.MsgPopupWindow mMsgDialog;
    private EsDialogActivityInterface.StatePopupWindow mStateDialog;
    /**
     * True once onPause has already removed this activity from EsAppManager, so onDestroy does not
     * remove it a second time.
     */
    private boolean mIsRemove = false;

    /**
     * Returning 0 skips setContentView entirely.
     */
    protected abstract int getContentView();

    /**
     * Runs after the skin registration but before any layout is inflated; the web pages below put
     * their intent extras in here.
     */
    protected void initPreData() {

    }

    protected void initWidget() {

    }

    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 须在super.onCreate之前设置，LayoutInflater只接受一次factory
        mResourceFactory = new EsResourceFactory();
        mResourceFactory.setDelegate(getDelegate());
        LayoutInflater.from(this).setFactory2(mResourceFactory);

        super.onCreate(savedInstanceState);

        EsAppManager.getAppManager().addActivity(this);
        EsSkinEngine.getInstance().addActivityListener(this); //对子类提供皮肤
        EsSkinEngine.getInstance().setStatusBarColor(this);

        initPreData();
        int layoutId = getContentView();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // 布局加载后再加入护眼管理，关怀模式下可直接调整字号
        EsCareEngine.getInstance().addActivityListener(this);
        // initWidget runs after the layout is set, so subclasses can look up views; initData runs
        // last.
        initWidget();
        initData();
        // Cleared at the end of creation so the removal is still pending for this instance.
        mIsRemove = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing pause removes the activity; an ordinary pause keeps it registered.
        if (isFinishing()) {
            EsAppManager.getAppManager().removeActivity(this);
            mIsRemove = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a destroy with no earlier finishing pause, so the activity leaves the manager
        // exactly once.
        if (!mIsRemove) {
            EsAppManager.getAppManager().removeActivity(this);
        }
        EsSkinEngine.getInstance().removeActivityListener(this); //移除当前 activity 监听
        EsCareEngine.getInstance().removeActivityListener(this);
    }

    /**
     * 用户操作统计
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reported before normal dispatch, whether or not the event is consumed.
        EsLoginTime.getInstance().userTouch();
        return super.dispatchKeyEvent(event);
    }

    /**
     * 用户操作统计
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EsLoginTime.getInstance().userTouch();
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved favourite language before anything else uses it,
        // so resources resolve in that language.
        super.attachBaseContext(EsLanguageHelper.attachBaseContext(newBase, EsLanguageHelper.getFavoriteLanguage(newBase)));
    }

    @Override
    public void showMsgDialog(String text, int direction) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mMsgDialog == null) {
            View rootView = getWindow().getDecorView();
            mMsgDialog = new EsDialogActivityInterface.MsgPopupWindow(this, rootView);
        }
        // Dropping the popup here means the next call creates a fresh one against the current
        // decor view.
        if (!mMsgDialog.canShow()) {
            mMsgDialog = null;
            return;
        }
        // Showing is posted with runOnUiThread so callers on other threads can use it; the state
        // is checked again because the activity may finish before the post runs.
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            showMsgDialog(mMsgDialog, text, direction);
        });
    }

    @Override
    public void showStateDialog(String text, boolean isShowLoading) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mStateDialog == null) {
            View rootView = getWindow().getDecorView();
            mStateDialog = new EsDialogActivityInterface.StatePopupWindow(this, rootView);
        }
        if (!mStateDialog.canShow()) {
            mStateDialog = null;
            return;
        }
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            showStateDialog(mStateDialog, text, isShowLoading);
        });
    }

    @Override
    public void dismissStateDialog() {
        // Does nothing when no state popup exists yet or it is already hidden.
        if (mStateDialog != null && mStateDialog.isShowing()) {
            mStateDialog.dismiss();
        }
    }
}
