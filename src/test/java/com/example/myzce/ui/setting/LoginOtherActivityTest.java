/*
 * Tests third-party login from the login fragment in two rounds. loginPage switches the main
 * screen to the login fragment and waits until the fragment has a view. In the first round the
 * app's package is registered as installed and the agreement is ticked if needed. The login button
 * then leads to a bind page, where a phone number is verified by image and SMS codes, and success
 * is seen through the login flag and the stored mobile. The second round clears only the login
 * flag and taps the same button again, expecting login without the bind page.
 */
package com.example.myzce.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.ui.fragment.LoginFragment;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.EsSPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 微信授权登录：未绑定的微信号先绑定手机号并登录，已绑定的直接登录
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginOtherActivityTest {

    private View loginPage(MainActivity main) throws Exception {
        // The fragment is looked up from FragmentFactory after the jump, and the method returns
        // only once its view exists.
        main.JumpToLoginFragment();
        LoginFragment fragment = FragmentFactory.getInstance().getLoginFragment();
        ShellTest.waitFor("login page", () -> fragment.getView() != null);
        return fragment.getView();
    }

    @Test
    public void bindPhoneToWechatLogsIn() throws Exception {
        MainActivity main = ShellTest.startMain();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package with this name in the shadow package manager, so lookups for that
        // package succeed.
        shadowOf(main.getPackageManager()).installPackage(wechat);
        View root = loginPage(main);
        // Tapping only when the icon is unselected avoids switching off an agreement that is
        // already accepted.
        if (!root.findViewById(R.id.login_agreement_icon).isSelected()) {
            ShellTest.tap(root, R.id.login_agreement_icon);
        }
        ShellTest.tap(root, R.id.wechatLogin);
        // peekNextStartedActivity leaves the intent in place for follow to take.
        ShellTest.waitFor("bind page", () -> shadowOf(main).peekNextStartedActivity() != null);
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

        // 已绑定的微信号再次授权直接登录
        AppConfig.setLogin(false);
        ShellTest.tap(loginPage(main), R.id.wechatLogin);
        ShellTest.waitFor("wechat login", AppConfig::getLogin);
        assertEquals("13900000011", EsSPHelper.getLoginInfo().getData().getMobile());
    }
}
