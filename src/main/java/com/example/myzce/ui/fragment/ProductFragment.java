/*
 * Shows a product web page under a collapsing toolbar with pull-to-refresh. initView wraps the
 * layout's web view with an empty URL, so the first visible change starts an auto refresh whose
 * listener loads the product URL, and the page-finished callback stops the spinner. Later visible
 * changes refresh the page index, and pause, resume and destroy are forwarded to the web helper.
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

public class ProductFragment extends BaseLazyFragment {

    private WebViewUtils mWebView;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private RefreshLayout refreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mActivity != null) {
            mActivity = null;
        }
    }

    private MainActivity mActivity;

    @Override
    public void onPause() {
        super.onPause();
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
        // Marks the fragment as user-visible before the lazy base class runs its onCreate.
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
        if (isVisible) {
            // Assumes initView has already created mWebView.
            mWebView.updateIndex();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The initial load goes through autoRefresh, so the spinner shows and the refresh listener
        // issues the loadUrl.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_product;
    }

    @Override
    public void initView(View view) {
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_ToolbarLayout);
        collapsingToolbarLayout.setTitle(getString(R.string.fragment_product));
        //设置收缩后Toolbar上的字体
        collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        //设置展开时的字体
        collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        mWebView = new WebViewUtils(view, getContext(), R.id.webView, "", null, null);
        // refreshLayout is assigned only below, so this callback relies on pages finishing after
        // initView returns.
        mWebView.setCallBackPageFinished(new WebViewUtils.CallBackPageFinished() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull reloads the product URL from scratch.
                mWebView.loadUrl(AppConstant.ProductUrl);
            }
        });
    }

    @Override
    public void initListener() {
    }

    public void refresh() {
        mWebView.updateIndex();
    }

}
