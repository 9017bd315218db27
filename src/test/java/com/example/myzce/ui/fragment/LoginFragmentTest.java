/*
 * Robolectric tests that drive the login fragment through its views, as a user would, against the
 * app's back end. openLogin switches MainActivity to the login fragment and waits until the login
 * form is visible. login fills in the form and taps the login button, requesting a fresh picture
 * code each time. The tests then wait on dialog text or on AppConfig's login flag, so a refused or
 * failed step shows up as a timeout or a failed assertion.
 */
package com.example.myzce.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.EsSPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 账户登录(图形验证码、协议勾选，错误密码被拒)与手机号注册
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginFragmentTest {

    private LoginFragment openLogin(MainActivity main) throws Exception {
        main.JumpToLoginFragment();
        LoginFragment fragment = FragmentFactory.getInstance().getLoginFragment();
        // Both checks are needed: getView() is null until the view is created, and the login
        // layout can exist without being visible.
        ShellTest.waitFor("login layout", () -> fragment.getView() != null
                && fragment.getView().findViewById(R.id.login_layout).getVisibility() == View.VISIBLE);
        return fragment;
    }

    private void login(LoginFragment fragment, String user, String password) throws Exception {
        View root = fragment.getView();
        // Tapped first so that mImageIdLogin, read below, belongs to the picture code requested
        // now.
        ShellTest.tap(root, R.id.get_image_verify_login);
        ShellTest.type(root, R.id.login_no, user);
        ShellTest.type(root, R.id.pass_no, password);
        String imageId = ShellTest.field(fragment, "mImageIdLogin");
        ShellTest.type(root, R.id.image_verify_login, ShellTest.seeImageCode(imageId));
        ShellTest.tap(root, R.id.loginBtn);
    }

    @Test
    public void wrongPasswordIsRefusedRightOneLogsIn() throws Exception {
        MainActivity main = ShellTest.startMain();
        LoginFragment fragment = openLogin(main);
        View root = fragment.getView();
        if (!root.findViewById(R.id.login_agreement_icon).isSelected()) {
            ShellTest.tap(root, R.id.login_agreement_icon);
        }

        login(fragment, "zceuser", "wrong1");
        // A refusal shows a dialog instead of changing the login flag, so the wait is on the
        // dialog text.
        ShellTest.waitFor("refusal", () -> ShellTest.dialogText().contains("登陆失败"));
        assertTrue(ShellTest.dialogText().contains("用户名或密码错误"));
        assertFalse(AppConfig.getLogin());

        // The retry goes through login() again, which requests a new picture code before
        // submitting.
        login(fragment, "zceuser", "abc123");
        ShellTest.waitFor("login", AppConfig::getLogin);
        // Success is checked through the saved token and the user name kept in the saved login
        // info.
        assertFalse(EsSPHelper.getToken().isEmpty());
        assertEquals("zceuser", EsSPHelper.getLoginInfo().getData().getUserName());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        MainActivity main = ShellTest.startMain();
        LoginFragment fragment = openLogin(main);
        View root = fragment.getView();
        if (!root.findViewById(R.id.login_agreement_icon).isSelected()) {
            ShellTest.tap(root, R.id.login_agreement_icon);
        }
        ShellTest.tap(root, R.id.register_tips);
        ShellTest.type(root, R.id.phone_no, "13900000009");
        ShellTest.type(root, R.id.name, "newtrader");
        ShellTest.type(root, R.id.passwd, "pass99");
        // The register form has its own image id field, separate from mImageIdLogin.
        String imageId = ShellTest.field(fragment, "mImageId");
        ShellTest.type(root, R.id.image_verify, ShellTest.seeImageCode(imageId));
        ShellTest.tap(root, R.id.get_num_verify);
        // smsCode waits until the back end has recorded a code for the number, so get_num_verify
        // must be tapped before it.
        ShellTest.type(root, R.id.num_verify, ShellTest.smsCode("13900000009"));
        ShellTest.tap(root, R.id.checkBox);
        ShellTest.tap(root, R.id.registerBtn);

        // Waits for any dialog that mentions registration, then asserts success, so a failure
        // fails with the dialog's text as the message.
        ShellTest.waitFor("register reply", () -> ShellTest.dialogText().contains("注册"));
        assertTrue(ShellTest.dialogText(), ShellTest.dialogText().contains("注册成功"));
    }
}
