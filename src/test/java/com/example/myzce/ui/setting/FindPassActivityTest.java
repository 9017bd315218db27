/*
 * Resets a password through the find-password page, then proves the new password works by logging
 * in directly through the HTTP interface. The page's own image captcha id is read from its field
 * and the matching code is typed in. An SMS code is requested and read back for the same phone
 * number, and the new password is entered twice. The login uses its own captcha id, encrypts the
 * password with RsaUtils and waits on an AtomicReference filled by the Retrofit callback.
 */
package com.example.myzce.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.data.LoginReqBeans;
import com.example.myzce.data.LoginRspBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.RsaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码：短信验证后设置新密码，新密码可以登录
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FindPassActivityTest {

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        MainActivity main = ShellTest.startMain();
        AppRoutingTable.startFindPassActivity(main);
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof FindPassActivity);

        ShellTest.type(page.getWindow().getDecorView(), R.id.phone_no, "13800000003");
        // The image code is fetched for the id the page itself generated, so the page can match
        // it.
        String imageId = ShellTest.field(page, "mImageId");
        ShellTest.type(page.getWindow().getDecorView(), R.id.image_verify, ShellTest.seeImageCode(imageId));
        // The SMS code is requested before smsCode reads it back, so these two steps must stay in
        // this order.
        ShellTest.tap(page, R.id.get_num_verify);
        ShellTest.type(page.getWindow().getDecorView(), R.id.num_verify, ShellTest.smsCode("13800000003"));
        ShellTest.type(page.getWindow().getDecorView(), R.id.new_passwd, "reset77");
        ShellTest.type(page.getWindow().getDecorView(), R.id.check_new_passwd, "reset77");
        ShellTest.tap(page, R.id.findPassBtn);
        ShellTest.waitFor("reply", () -> ShellTest.dialogText().contains("密码修改"));
        assertTrue(ShellTest.dialogText(), ShellTest.dialogText().contains("密码修改成功"));

        LoginReqBeans login = new LoginReqBeans();
        login.setUserName("zcetrader");
        login.setPwd(RsaUtils.RsaEnCrypt("reset77"));
        // A separate captcha id keeps this login independent of the page's captcha.
        login.setImgID("findpass-check");
        login.setImgCode(ShellTest.seeImageCode("findpass-check"));
        // The AtomicReference carries the reply from the callback to the waiting test. onFailure,
        // or a null body from an error response, leaves it null, so a failed call ends as a wait
        // timeout.
        AtomicReference<LoginRspBeans> reply = new AtomicReference<>();
        HttpInterface.getInstance().requestLogin(login, new Callback<LoginRspBeans>() {
            @Override
            public void onResponse(Call<LoginRspBeans> call, Response<LoginRspBeans> response) {
                reply.set(response.body());
            }

            @Override
            public void onFailure(Call<LoginRspBeans> call, Throwable t) {
            }
        });
        ShellTest.waitFor("login reply", () -> reply.get() != null);
        // A successful login is judged by code 0 in the reply body.
        assertEquals(0, reply.get().getCode());
    }
}
