/*
 * Generic base activity that builds a presenter in initPreData and detaches it after destruction.
 */
package com.zenbenia.ui.base;

import android.os.Bundle;

import com.zenbenia.ui.widget.BasePresenter;

public abstract class EsMVPActivity<T extends BasePresenter> extends EsBaseActivity {


    public T mPresenter;

    protected abstract T createPresenter();

    @Override
    protected void initPreData() {
        super.initPreData();
        // Subclasses supply the presenter through createPresenter; it is stored here for the rest
        // of the lifecycle.
        mPresenter = createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // attachView runs only if a presenter already exists at this point, before the
        // superclass's onCreate.
        if(null != mPresenter){
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != mPresenter) {
            mPresenter.detachView();
        }
    }

}
