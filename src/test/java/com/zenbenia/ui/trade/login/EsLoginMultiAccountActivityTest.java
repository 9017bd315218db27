/*
 * Tests the multi-account login page, which lists accounts saved with passwords, lets rows be
 * checked and logs every checked account in with one press. save builds each saved account from
 * the company list. The page reports how many logins succeeded in a toast, and the tests read row
 * text and check icons after forcing layout. Saved accounts and login results live in the
 * EsLoginAccountData singleton and the data API, so tearDown removes the saved accounts and logs
 * out every account the tests may have used.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.TradeLogin;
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
        EsLoginAccountData.getInstance().removeLoginAccount("DPR", "20001", "D1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
        EsDataApi.tradeLogout("T1", "ZCE", "10002");
        EsDataApi.tradeLogout("D1", "DPR", "20001");
    }

    /**
     * 与登录页记住密码时保存的账号相同：公司、交易通道、账号和密码
     */
    private static CloudTradeCompany save(String companyNo, String userNo, String password) {
        // The last company whose number matches is used. A number absent from the list leaves
        // found null and the next lines fail, so callers must pass a listed company.
        CloudTradeCompany found = null;
        for (CloudTradeCompany company : EsDataApi.getCloudTradeCompanyList()) {
            found = company.getCompanyNo().equals(companyNo) ? company : found;
        }
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo(companyNo);
        account.setCompanyName(found.getCompanyName());
        account.setUserNo(userNo);
        // Channel type, channel name and trade API come from the company entry, so the saved
        // account matches what the login page stores when it remembers a password.
        account.setAddrTypeNo(found.getAddrTypeNo());
        account.setAddrTypeName(found.getAddrTypeName());
        account.setTradeApi(found.getTradeApi());
        account.setPassword(password);
        account.setPin("&");
        EsLoginAccountData.getInstance().addNewSavedAccount(account);
        return found;
    }

    /**
     * Reads without laying out, so the caller must have measured and laid out the list first.
     */
    private static String rowText(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.es_login_multi_account_item_text)).getText().toString();
    }

    private static String rowIcon(RecyclerView list, int row) {
        // Lays the list out again on each call, so rows rebound after a data change show their
        // current icon.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(R.id.es_login_multi_account_item_icon)).getText().toString();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // The latest toast is read after idling the main looper on each check, so toasts posted
        // from background login results are seen.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.getLatestToast() != null
                    && text.equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        });
    }

    @Test
    public void checkedSavedAccountsLogInTogether() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // 记住了密码的三个账号，10002 保存的密码已失效
        save("ZCE", "10002", "999999");
        CloudTradeCompany dipper = save("DPR", "20001", "112233");
        CloudTradeCompany zce = save("ZCE", "10001", "111111");

        EsLoginMultiAccountActivity activity = Robolectric.buildActivity(EsLoginMultiAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.es_trade_login_multi_account_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Accounts appear newest first: 10001, saved last, is row 0, 20001 is row 1, and 10002,
        // saved first, is row 2.
        assertEquals(3, list.getChildCount());
        // 每行显示公司、交易通道和账号
        assertEquals(zce.getCompanyName() + " " + zce.getAddrTypeName() + " 10001", rowText(list, 0));
        assertEquals(dipper.getCompanyName() + " " + dipper.getAddrTypeName() + " 20001", rowText(list, 1));
        for (int row = 0; row < 3; row++) {
            list.getChildAt(row).findViewById(R.id.es_login_multi_account_item_layout).performClick();
        }
        activity.findViewById(R.id.es_multi_account_login_button).performClick();

        // Two of the three checked accounts succeed, so the toast's count is "2"; the 10002 login
        // with the stale password fails.
        String done = activity.getString(R.string.es_login_activity_login_success_account_number, "2");
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.getLatestToast() != null
                    && done.equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        });
        assertTrue(EsLoginAccountData.getInstance().isLogin("ZCE", "10001", "T1"));
        assertTrue(EsLoginAccountData.getInstance().isLogin("DPR", "20001", "D1"));
        assertFalse(EsLoginAccountData.getInstance().isLogin("ZCE", "10002", "T1"));
        // 登录失败的账号仍为勾选
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 2 is 10002, the failed account, and it keeps its check so it can be tried again.
        assertEquals(activity.getString(R.string.es_icon_keyboard_check),
                ((TextView) list.getChildAt(2).findViewById(R.id.es_login_multi_account_item_icon)).getText().toString());
        backend.stop();
    }

    @Test
    public void checkedRowStaysCheckedWhenBoundAgain() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        save("ZCE", "10001", "111111");

        EsLoginMultiAccountActivity activity = Robolectric.buildActivity(EsLoginMultiAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.es_trade_login_multi_account_recycler);
        rowIcon(list, 0);
        list.getChildAt(0).findViewById(R.id.es_login_multi_account_item_layout).performClick();
        // 行滚出屏幕再滚回（重新绑定）后仍为勾选
        list.getAdapter().notifyDataSetChanged();
        // notifyDataSetChanged forces a rebind, so the icon read here must come from the adapter's
        // data rather than from the old view.
        assertEquals(activity.getString(R.string.es_icon_keyboard_check), rowIcon(list, 0));

        activity.findViewById(R.id.es_multi_account_login_button).performClick();
        awaitToast(activity.getString(R.string.es_login_activity_login_success_account_number, "1"));
        // Once every checked account has logged in, the row's check is cleared, as the assertion
        // below reads.
        assertTrue(EsLoginAccountData.getInstance().isLogin("ZCE", "10001", "T1"));
        // 全部登录成功后不再勾选
        assertEquals(activity.getString(R.string.es_icon_keyboard_uncheck), rowIcon(list, 0));
        backend.stop();
    }

    @Test
    public void accountAlreadyLoggedInEndsTheRound() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        CloudTradeCompany zce = save("ZCE", "10001", "111111");
        // 该账号已经登录，再次登录的请求发不出去
        TradeLogin login = new TradeLogin();
        // Logging the account in directly, and waiting for its money entry, means it is already
        // logged in when the page tries again.
        login.setCompanyNo("ZCE");
        login.setUserNo("10001");
        login.setAddrTypeNo(zce.getAddrTypeNo());
        login.setTradeApi(zce.getTradeApi());
        assertEquals(0, EsDataApi.tradeLogin(login, "111111"));
        DataTestBackend.waitUntil(() -> EsDataApi.getMoneyData("ZCE", "10001", "T1").size() == 1);

        EsLoginMultiAccountActivity activity = Robolectric.buildActivity(EsLoginMultiAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.es_trade_login_multi_account_recycler);
        rowIcon(list, 0);
        list.getChildAt(0).findViewById(R.id.es_login_multi_account_item_layout).performClick();
        activity.findViewById(R.id.es_multi_account_login_button).performClick();
        // The page's attempt counts as no success, so the toast reports "0".
        awaitToast(activity.getString(R.string.es_login_activity_login_success_account_number, "0"));
        backend.stop();
    }
}
