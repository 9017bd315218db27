/*
 * Walks through the personal settings screen after an API login, covering avatar upload, password
 * change, real-name verification and the account cancellation notice. Each step starts a page from
 * the settings activity through the routing helper and follows it, so the same settings activity
 * stays underneath throughout. Results are read from AppConfig.mUserBeans, from dialog text, or
 * from a page finishing.
 */
package com.example.myzce.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.ui.base.EsCommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * 个人资料：上传头像、修改密码(原密码错误被拒)、实名认证、注销账号说明
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileTest {

    @Test
    public void avatarPasswordAndRealName() throws Exception {
        MainActivity main = ShellTest.startMain();
        ShellTest.apiLogin("zceuser", "abc123");
        AppRoutingTable.startPersonnalActivity(main);
        PersonalSettingActivity settings = ShellTest.follow(main);

        // A four-byte file is written to the cache and passed to onActivityResult directly, in the
        // form a picture picker result takes, so no picker UI is needed.
        File picture = new File(settings.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(picture.getPath()));
        settings.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // The upload is judged by the head URL becoming non-null and containing the uploads path.
        ShellTest.waitFor("new head", () -> AppConfig.mUserBeans.getData().getHeadUrl() != null);
        assertTrue(AppConfig.mUserBeans.getData().getHeadUrl().contains("/uploads/head_"));

        AppRoutingTable.startDetialActivity(settings, settings.getString(R.string.change_pass), "提交", true, "******");
        Activity page = ShellTest.follow(settings);
        // On the password form the normal layout must be gone.
        assertEquals(View.GONE, page.findViewById(R.id.normal_layout).getVisibility());
        // A wrong old password is tried first and must be refused for that reason. Then only the
        // old password field is corrected and the same button is tapped again.
        ShellTest.type(page.getWindow().getDecorView(), R.id.old_pass, "nope00");
        ShellTest.type(page.getWindow().getDecorView(), R.id.new_pass, "abc456");
        ShellTest.type(page.getWindow().getDecorView(), R.id.check_new_pass, "abc456");
        ShellTest.tap(page, R.id.action_bar_edit);
        ShellTest.waitFor("refusal", () -> ShellTest.dialogText().contains("修改失败"));
        assertTrue(ShellTest.dialogText().contains("原密码错误"));
        ShellTest.type(page.getWindow().getDecorView(), R.id.old_pass, "abc123");
        ShellTest.tap(page, R.id.action_bar_edit);
        // A successful change is judged by the page finishing.
        ShellTest.waitFor("changed", page::isFinishing);

        AppRoutingTable.startAuthenticationActivity(settings);
        Activity auth = ShellTest.follow(settings);
        ShellTest.type(auth.getWindow().getDecorView(), R.id.real_name_et, "张三");
        ShellTest.type(auth.getWindow().getDecorView(), R.id.real_idcard_et, "11010519491231002X");
        ShellTest.tap(auth, R.id.authen_confirm);
        ShellTest.waitFor("real name", auth::isFinishing);
        // Real-name state must read Y once the verification page has finished.
        assertEquals("Y", AppConfig.mUserBeans.getData().getRealNameState());

        // 注销账号：说明页由本机替身网站提供
        ListView rows = settings.findViewById(R.id.list_view);
        // The last row is taken as the cancellation entry. Its web view URL is then fetched, and
        // the \\A delimiter makes next() return the whole stream.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        EsCommonWebActivity logoff = ShellTest.follow(settings);
        try (Scanner notice = new Scanner(new URL(logoff.mWebView.getUrl()).openStream(), "UTF-8")) {
            assertTrue(notice.useDelimiter("\\A").next().contains("郑商所账号注销说明"));
        }
    }
}
