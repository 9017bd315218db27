/*
 * Registration page that only adds a route; setup comes unchanged from WebNavigationActivity.
 */
package com.example.myzce.ui.web;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 注册页面
 */
@Route(path = "/estarUIApi/quote/loginRegister")
public class LoginRegisterActivity extends WebNavigationActivity {

    @Override
    public void initView() {
        super.initView();
    }
}
