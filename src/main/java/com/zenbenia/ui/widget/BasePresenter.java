package com.zenbenia.ui.widget;

import androidx.annotation.NonNull;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> {

    // 视图
    @NonNull
    protected T mView;

    // 弱引用
    protected Reference<T> mViewRef;

    /**
     * 页面初始化
     * @param view
     */
    public void attachView(@NonNull T view) {
        mViewRef = new WeakReference<T>(view);
        // mView is taken straight from the new reference, so it holds the same instance as the
        // argument.
        mView = mViewRef.get();
    }

    /**
     * 页面销毁
     */
    public void detachView() {
        // Calling this twice or before attachView does nothing; the weak reference is dropped
        // and mView is cleared.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
            mView = null;
        }
    }

    /**
     * 解绑处理
     */
    protected void unRegister() {

    }

    /**
     * 绑定处理
     */
    protected void register() {

    }
}
