package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsLoginMultiAccountActivityTest {

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
        EsDataApi.tradeLogout("T1", "ZCE", "10002");
    }

    private static void save(String userNo, String password) {
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("ZCE");
        account.setUserNo(userNo);
        account.setAddrTypeNo("T1");
        account.setCompanyInterfaceUserInfo("郑商所仿真 " + userNo);
        account.setPassword(password);
        account.setPin("&");
        EsLoginAccountData.getInstance().addNewSavedAccount(account);
    }

    @Test
    public void checkedSavedAccountsLogInTogether() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // 记住了密码的两个账号，10002 保存的密码已失效
        save("10002", "999999");
        save("10001", "111111");

        EsLoginMultiAccountActivity activity = Robolectric.buildActivity(EsLoginMultiAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.es_trade_login_multi_account_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals("郑商所仿真 10001",
                ((TextView) list.getChildAt(0).findViewById(R.id.es_login_multi_account_item_text)).getText().toString());
        list.getChildAt(0).findViewById(R.id.es_login_multi_account_item_layout).performClick();
        list.getChildAt(1).findViewById(R.id.es_login_multi_account_item_layout).performClick();
        activity.findViewById(R.id.es_multi_account_login_button).performClick();

        String done = activity.getString(R.string.es_login_activity_login_success_account_number, "1");
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.getLatestToast() != null
                    && done.equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        });
        assertTrue(EsLoginAccountData.getInstance().isLogin("ZCE", "10001", "T1"));
        assertFalse(EsLoginAccountData.getInstance().isLogin("ZCE", "10002", "T1"));
        assertEquals("10001", EsLoginAccountData.getInstance().getCurrentAccount().getUserNo());
        // 登录失败的账号仍为勾选
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(activity.getString(R.string.es_icon_keyboard_check),
                ((TextView) list.getChildAt(1).findViewById(R.id.es_login_multi_account_item_icon)).getText().toString());
        backend.stop();
    }
}
