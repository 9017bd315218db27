package com.example.myzce.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * 个人资料：修改密码(原密码错误被拒)、实名认证
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileTest {

    @Test
    public void changePasswordAndRealName() throws Exception {
        MainActivity main = ShellTest.startMain();
        ShellTest.login(main, "zceuser", "abc123");

        AppRoutingTable.startDetialActivity(main, main.getString(R.string.change_pass), "提交", true, "******");
        Activity page = ShellTest.follow(main);
        ShellTest.type(page.getWindow().getDecorView(), R.id.old_pass, "nope00");
        ShellTest.type(page.getWindow().getDecorView(), R.id.new_pass, "abc456");
        ShellTest.type(page.getWindow().getDecorView(), R.id.check_new_pass, "abc456");
        ShellTest.tap(page, R.id.action_bar_edit);
        ShellTest.waitFor("refusal", () -> ShellTest.dialogText().contains("修改失败"));
        assertTrue(ShellTest.dialogText().contains("原密码错误"));

        ShellTest.type(page.getWindow().getDecorView(), R.id.old_pass, "abc123");
        ShellTest.tap(page, R.id.action_bar_edit);
        ShellTest.waitFor("changed", page::isFinishing);

        AppRoutingTable.startAuthenticationActivity(main);
        Activity auth = ShellTest.follow(main);
        ShellTest.type(auth.getWindow().getDecorView(), R.id.real_name_et, "张三");
        ShellTest.type(auth.getWindow().getDecorView(), R.id.real_idcard_et, "11010519491231002X");
        ShellTest.tap(auth, R.id.authen_confirm);
        ShellTest.waitFor("real name", () -> "Y".equals(AppConfig.mUserBeans.getData() == null
                ? null : AppConfig.mUserBeans.getData().getRealNameState()));
        assertEquals("Y", AppConfig.mUserBeans.getData().getRealNameState());
    }
}
