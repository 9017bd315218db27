/*
 * Shows a web page under a collapsing toolbar with pull-to-refresh, loading it through a
 * WebViewUtils wrapper built in initView. On first visibility the refresh layout auto-refreshes,
 * its listener loads AppConstant.EducationUrl, and the page-finished callback ends the refresh
 * animation. Later visibility changes and refresh() call updateIndex instead of reloading. Pause,
 * resume and destroy are passed on to the wrapper once it exists.
 */
package com.example.myzce.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseLazyFragment;
import com.example.myzce.library.safeweb.WebViewUtils;
import com.example.myzce.ui.main.MainActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class EducationFragment extends BaseLazyFragment {
    private RefreshLayout refreshLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private MainActivity mActivity;
    private WebViewUtils mWebView = null;

    public EducationFragment(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other Activity makes this cast throw
        // ClassCastException. The reference is cleared again in onDetach.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mActivity != null) {
            mActivity = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The wrapper is only created in initView, so lifecycle calls that arrive before the view
        // is built are skipped by this null check; onResume and onDestroy guard the same way.
        if (mWebView != null) {
            mWebView.Pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.Resume();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The user-visible hint is set before super.onCreate runs, so it is already true while the
        // base class creates the fragment.
        setUserVisibleHint(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.Destroy();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if(isVisible){
            mWebView.updateIndex();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Starts the refresh animation and fires the refresh listener set in initView, which loads
        // the page for the first time.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_education;
    }

    @Override
    public void initView(View root) {
        collapsingToolbarLayout = (CollapsingToolbarLayout) root.findViewById(R.id.collapsing_ToolbarLayout);
        collapsingToolbarLayout.setTitle(getString(R.string.fragment_education));
        collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        // 创建 WebViewUtils
        mWebView = new WebViewUtils(root, getContext(), R.id.webView, "", null, null);
        // The callback reads refreshLayout only when a page finishes loading, so assigning that
        // field a few lines below is enough.
        mWebView.setCallBackPageFinished(new WebViewUtils.CallBackPageFinished() {
            @Override
            public void onPageFinished(WebView view, String url) {
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        // Both the first-visibility autoRefresh and a user pull reach this listener, and each
        // reloads the same fixed URL.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mWebView.loadUrl(AppConstant.EducationUrl);
            }
        });
    }

    @Override
    public void initListener(){

    }

    /**
     * Unlike a pull to refresh, this calls updateIndex on the current page rather than reloading
     * the URL.
     */
    public void refresh(){
        mWebView.updateIndex();
    }
}
