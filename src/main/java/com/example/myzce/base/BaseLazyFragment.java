/*
 * Tracks whether this fragment is shown to the user and reports it through two hooks that do
 * nothing unless overridden. Visibility arrives from three paths: setUserVisibleHint,
 * onViewCreated, and onResume/onPause, which call back into setUserVisibleHint. mIsFirstVisible
 * limits onFragmentFirstVisible to one call until onDestroy. mIsFragmentVisible makes a hidden
 * report fire only after a visible one. The layout is inflated and ButterKnife-bound once, and
 * onDestroy unbinds and resets every flag so the next view starts from scratch.
 */
package com.example.myzce.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载Fragment：首次可见回调 onFragmentFirstVisible，可见性变化回调 onFragmentVisibleChange
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * True from a visible report until the next hidden report. onResume uses it to skip a
     * duplicate visible report.
     */
    private boolean mIsFragmentVisible;
    /**
     * Cleared on the first visible report from either setUserVisibleHint or onViewCreated. It is
     * set back to true in onDestroy.
     */
    private boolean mIsFirstVisible = true;

    public abstract int getContentView();

    public abstract void initView(View view);

    public abstract void initListener();

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void onFragmentFirstVisible() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are dropped here. onViewCreated reads
        // getUserVisibleHint() later and reports then.
        if (mRootView == null) {
            return;
        }
        if (mIsFirstVisible && isVisibleToUser) {
            mIsFirstVisible = false;
            onFragmentFirstVisible();
        }
        // A true hint always reports visible, even when already visible. A false hint reports
        // hidden only if the last report was visible, so repeated pauses stay silent.
        if (isVisibleToUser) {
            mIsFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (mIsFragmentVisible) {
            mIsFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentView(), container, false);
            // Binding comes before initView so that ButterKnife-injected fields are already set
            // when initView uses them.
            mUnbinder = ButterKnife.bind(this, mRootView);
            initView(mRootView);
            initListener();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 分页预建的旁页菜单不可见，等 onResume 再算可见
        if (getUserVisibleHint() && isMenuVisible()) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            mIsFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    // 分页只让当前页 resume：resume 即可见，pause 即不可见
    @Override
    public void onResume() {
        super.onResume();
        // When onViewCreated has just reported visible, the flag is already true, so resume does
        // not report it again. After a pause it is false, and the page reports visible again.
        if (!mIsFragmentVisible) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause goes through the same path as a false hint. Nothing is reported if the view
        // was never created or the page was not visible.
        setUserVisibleHint(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Dropping the cached root makes the next onCreateView inflate and bind again instead of
        // reusing a view tree whose bindings were just released.
        mRootView = null;
        mIsFirstVisible = true;
        mIsFragmentVisible = false;
    }
}
