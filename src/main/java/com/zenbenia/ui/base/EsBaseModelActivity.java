/*
 * Base activity for data-binding screens that ties each instance into app-wide services: it
 * installs the skin layout factory, then, once the data layer reports the system initialized,
 * registers with the activity manager and the skin and eye-care engines. If the system is not
 * initialized it starts the loading screen and finishes at once. Registration is undone across
 * onPause and onDestroy, with a flag so a finishing activity is removed only once. It also reports
 * every key and touch event for usage timing, applies the preferred language to its context, and
 * lazily creates message and state popups anchored to the window's decor view.
 */
package com.zenbenia.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsResourceFactory;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.utils.EsLanguageHelper;
import com.zenbenia.ui.utils.EsLoginTime;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsBaseModelActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> implements EsDialogActivityInterface{
    private EsDialogActivityInterface.MsgPopupWindow mMsgDialog;
    private EsDialogActivityInterface.StatePopupWindow mStateDialog;
    /**
     * Set when onPause has already done the no-argument removal for a finishing activity, so
     * onDestroy does not remove a second time.
     */
    private boolean mIsRemove = false;
    //用于布局中添加皮肤调用
    public EsResourceFactory mSkinFactory;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The factory is built and installed before super.onCreate so any layout the superclass
        // inflates during its setup already passes through it.
        mSkinFactory = new EsResourceFactory();
        mSkinFactory.setDelegate(getDelegate());
        LayoutInflater.from(this).setFactory2(mSkinFactory);

        super.onCreate(savedInstanceState);

        //判断系统是否初始化，初始化完成才添加到应用管理类中
        if(EsDataApi.isInitSystem()) {
            EsAppManager.getAppManager().addActivity(this);
            EsSkinEngine.getInstance().addActivityListener(this); //对子类提供皮肤
            EsSkinEngine.getInstance().setStatusBarColor(this);
            EsCareEngine.getInstance().addActivityListener(this); // 护眼管理
            initPreData();
            initWidget();
            mIsRemove = false;
        } else {
            EsUIApi.startStartLoadingActivity();
            finish();
        }
    }

    protected void initPreData() {

    }

    protected void initWidget() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, removal is done here and the flag is set, so onDestroy skips its own
        // removal.
        if(isFinishing()) {
            EsAppManager.getAppManager().removeActivity();
            mIsRemove = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finishing activity uses the no-argument removal unless onPause already did it; an
        // activity destroyed without finishing is removed by reference instead.
        if(isFinishing()) {
            if (!mIsRemove) {
                EsAppManager.getAppManager().removeActivity();
            }
        } else {
            EsAppManager.getAppManager().removeActivity(this);
        }

        EsSkinEngine.getInstance().removeActivityListener(this); //移除当前 activity 监听
        EsCareEngine.getInstance().removeActivityListener(this); //移除当前 activity 监听
    }

    /**
     * 用户操作统计
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is reported before normal dispatch; the result comes only from the
        // superclass, so reporting never consumes the event.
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
        // Wraps the incoming context with the user's favorite language so resources resolve in
        // that locale.
        super.attachBaseContext(EsLanguageHelper.attachBaseContext(newBase, EsLanguageHelper.getFavoriteLanguage(newBase)));
    }

    @Override
    public void showMsgDialog(String text, int direction) {
        if(isFinishing() || isDestroyed()){
            return;
        }
        // The popup is created once and reused, anchored to the decor view.
        if (mMsgDialog == null) {
            View rootView = getWindow().getDecorView();
            mMsgDialog = new EsDialogActivityInterface.MsgPopupWindow(this, rootView);
        }
        // If the popup cannot be shown, the cached instance is dropped so the next call builds a
        // new one.
        if(!mMsgDialog.canShow()) {
            mMsgDialog = null;
            return;
        }
        // The state is checked again inside the posted block because it may run after the activity
        // has started finishing.
        runOnUiThread(()->{
            if(isFinishing() || isDestroyed()){
                return;
            }
            showMsgDialog(mMsgDialog, text, direction);
        });
    }

    @Override
    public void showStateDialog(String text, boolean isShowLoading) {
        if(isFinishing() || isDestroyed()){
            return;
        }
        // Same lazy create, drop-if-unshowable and recheck-on-UI-thread pattern as showMsgDialog,
        // using the state popup.
        if (mStateDialog == null) {
            View rootView = getWindow().getDecorView();
            mStateDialog = new EsDialogActivityInterface.StatePopupWindow(this, rootView);
        }

        if(!mStateDialog.canShow()) {
            mStateDialog = null;
            return;
        }
        runOnUiThread(()->{
            if(isFinishing() || isDestroyed()){
                return;
            }
            showStateDialog(mStateDialog, text, isShowLoading);
        });
    }

    @Override
    public void dismissStateDialog() {
        // Calling this when no state popup was ever created, or when it is already hidden, does
        // nothing.
        if(mStateDialog != null && mStateDialog.isShowing()) {
            mStateDialog.dismiss();
        }
    }
}
