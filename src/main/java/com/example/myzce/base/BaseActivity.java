/*
 * Base for every screen. onCreate registers the activity with EsAppManager before any layout or
 * init hook runs, and onDestroy removes it, so the manager holds the activity only between those
 * two callbacks.
 */
package com.example.myzce.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenbenia.ui.dm.EsAppManager;

/**
 * 页面基类：setContentView(getContentView) 后依次调用 initView、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity at the start of onCreate, so it is null until then.
     */
    protected Context mContext;

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EsAppManager.getAppManager().addActivity(this);
        // getContentView must return an inflatable layout id, because the init hooks that follow
        // run against the views it creates.
        setContentView(getContentView());
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EsAppManager.getAppManager().removeActivity(this);
    }
}
