/*
 * Forgot-password page that only adds a route; setup comes unchanged from WebNavigationActivity.
 */
package com.example.myzce.ui.web;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 忘记密码页
 */
@Route(path = "/estarUIApi/quote/loginForget")
public class LoginForgetActivity extends WebNavigationActivity {

    @Override
    public void initView() {
        super.initView();
    }
}
