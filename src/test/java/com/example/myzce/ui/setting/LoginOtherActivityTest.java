package com.example.myzce.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.data.WXBindReqBean;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.RsaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 微信授权后绑定手机号并登录
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginOtherActivityTest {

    @Test
    public void bindPhoneToWechatLogsIn() throws Exception {
        MainActivity main = ShellTest.startMain();
        WXBindReqBean wx = new WXBindReqBean();
        wx.setOpenId(RsaUtils.RsaEnCrypt("wx-open-id-1"));
        wx.setNickName("微信用户");
        AppConfig.setWxBindBean(wx);
        AppRoutingTable.startLoginOtherActivity(main, JSON.toJSONString(wx));
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof LoginOtherActivity);

        ShellTest.type(page.getWindow().getDecorView(), R.id.phone_et, "13900000011");
        String imageId = ShellTest.field(page, "mImageId");
        ShellTest.type(page.getWindow().getDecorView(), R.id.image_et, ShellTest.seeImageCode(imageId));
        ShellTest.tap(page, R.id.get_num_verify);
        ShellTest.type(page.getWindow().getDecorView(), R.id.code_et, ShellTest.smsCode("13900000011"));
        ShellTest.tap(page, R.id.authen_confirm);

        ShellTest.waitFor("bound", AppConfig::getLogin);
        assertEquals("13900000011", EsSPHelper.getLoginInfo().getData().getMobile());
    }
}
