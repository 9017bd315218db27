/*
 * Base fragment that inflates its layout once and caches it in mRootView. initView, initData and
 * initListener therefore run only on the first onCreateView. Later calls hand back the same view
 * tree with its state kept.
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

/**
 * Fragment基类：加载 getContentView 后依次调用 initView、initData、initListener
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Assigned in onAttach. It is null before the fragment is attached.
     */
    protected Context mContext;
    protected View mRootView;

    public abstract int getContentView();

    public abstract void initView(View rootView);

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A cached root may still hang under its previous container. It is detached first, because
        // a View that already has a parent cannot be added to another one.
        if (mRootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getContentView(), container, false);
            initView(mRootView);
            initData();
            initListener();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }
}
