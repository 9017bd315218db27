/*
 * Same web page screen as its parent, adding a back-to-main toolbar button after setup.
 */
package com.example.myzce.ui.web;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/estarUIApi/quote/zceCup")
public class ZceCupWebActivity extends WebNavigationActivity {
    @Override
    public void initView() {
        super.initView();
        mToolBar.setBackMainBtn();
    }
}
