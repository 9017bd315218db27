/*
 * Base activity that installs EsResourceFactory to create this activity's views. It registers the
 * activity with the skin engine and the care engine from creation until destruction, and applies
 * the skin's status-bar color.
 */
package com.zenbenia.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsResourceFactory;
import com.zenbenia.ui.base.resource.EsSkinEngine;

public abstract class EsSkinActivity extends AppCompatActivity {

    public EsResourceFactory mResourceFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        mResourceFactory = new EsResourceFactory();

        mResourceFactory.setDelegate(getDelegate());

        // This must run before super.onCreate, because AppCompat installs its own factory there
        // and a LayoutInflater accepts a factory only once.
        LayoutInflater.from(this).setFactory2(mResourceFactory);

        super.onCreate(savedInstanceState);

        EsSkinEngine.getInstance().addActivityListener(this);

        EsSkinEngine.getInstance().setStatusBarColor(this);

        EsCareEngine.getInstance().addActivityListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops both singleton engines from keeping a destroyed activity.
        EsSkinEngine.getInstance().removeActivityListener(this);
        EsCareEngine.getInstance().removeActivityListener(this);
    }
}
