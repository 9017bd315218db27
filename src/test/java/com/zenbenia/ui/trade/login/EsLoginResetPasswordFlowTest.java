package com.zenbenia.ui.trade.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsLoginResetPasswordFlowTest {

    private DataTestBackend backend;
    private final BlockingQueue<TradeEvent> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onTradeEvent(TradeEvent event) {
        events.add(event);
    }

    private TradeEvent await(int action) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            TradeEvent event = events.poll(100, TimeUnit.MILLISECONDS);
            if (event != null && event.getAction() == action) {
                return event;
            }
        }
        throw new AssertionError("no TradeEvent " + action);
    }

    @Before
    public void setUp() throws Exception {
        // 页面基类要求系统已初始化
        backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        EsDataApi.tradeLogout("T1", "ZCE", "10002");
        backend.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * 等主线程收到回报后打开下一页
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && type.getName().equals(intent.getComponent().getClassName());
        });
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void identityThenSmsCodeThenANewPassword() throws Exception {
        // 登录页“忘记密码”：查询重置权限，10065 表示可经身份验证重置
        EsTradeLoginViewModel<BaseModel> viewModel = new EsTradeLoginViewModel<>(RuntimeEnvironment.getApplication());
        CloudTradeCompany company = new CloudTradeCompany();
        company.setCompanyNo(TradeTestBackend.COMPANY);
        company.setAddrTypeNo(TradeTestBackend.ADDR);
        viewModel.setCurrentCloudTradeCompany(company);
        TradeLogin tradeLogin = TradeTestBackend.account("10002");
        viewModel.setTradeLogin(tradeLogin);
        viewModel.resetPwdPermission();
        assertEquals(10065, await(87).getSrvErrorCode());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsLoginIdentityActivity.class)
                .putExtra("tradeLogin", tradeLogin);
        EsLoginIdentityActivity identity = Robolectric.buildActivity(EsLoginIdentityActivity.class, intent).setup().get();
        type(identity, R.id.es_login_identity_number_edit, "110101199202020022");
        type(identity, R.id.es_login_identity_phone_edit, "13900000002");
        identity.findViewById(R.id.es_login_identity_next_button).performClick();

        EsLoginSMSActivity sms = next(identity, EsLoginSMSActivity.class);
        sms.findViewById(R.id.es_login_sms_send_code_text).performClick();
        String code = ((TrdSecondCheckCodeRsp) await(121).getData()).getSecondSerialID();
        type(sms, R.id.es_login_sms_verification_code_edit, code);
        sms.findViewById(R.id.es_login_sms_next_button).performClick();

        EsLoginResetPasswordActivity reset = next(sms, EsLoginResetPasswordActivity.class);
        type(reset, R.id.es_trade_login_new_password_edit, "246810");
        type(reset, R.id.es_trade_login_new_password_confirm_edit, "246810");
        reset.findViewById(R.id.es_login_password_next_button).performClick();
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog().findViewById(R.id.es_trade_login_reset_password_content) != null
                    && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals(reset.getString(R.string.es_activity_password_trade_change_succeed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.es_trade_login_reset_password_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.es_trade_login_reset_password_confirm).performClick();
        assertEquals(EsTradeLoginActivity.class.getName(),
                shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // 新密码可以登录
        assertEquals(0, EsDataApi.tradeLogin(TradeTestBackend.account("10002"), "246810"));
        assertEquals(0, ((TradeLoginRsp) await(97).getData()).getErrorCode());
    }
}
