/*
 * Tests the trade login screen: company selection, channel choice, the agreement page, what
 * happens after the screen closes, and the second-verification dialog. It also offers helpers that
 * other tests reuse. openLogin starts the login activity through EsUIApi, shown idles the main
 * looper and returns the fragment in the main frame, and touch sends a bare down event. listed
 * finds a company's cell in the current tab, and openAndPick and login chain these into a full
 * pick-and-login path. setUp must run initUI, route registration and backend start-up before any
 * helper runs.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.tencent.smtt.sdk.WebView;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.EsWebUrlData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsLoginCompanyFragmentTest {

    /**
     * Started fresh in setUp and stopped in tearDown.
     */
    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // 与应用启动相同：先登记arouter-api自带的路由表，再初始化数据模块和路由
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        registerArouterApi();
        backend = DataTestBackend.startUp();
    }

    /**
     * Public so other tests can register the same two route classes; registerByPlugin runs once
     * for each class name.
     */
    public static void registerArouterApi() {
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
    }

    private static void registerByPlugin(String className) {
        try {
            // register is looked up by reflection, made accessible and invoked statically with the
            // class name; any lookup or invocation failure becomes an AssertionError, so setUp
            // fails at once.
            java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, className);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
        backend.stop();
    }

    private static Fragment shown(EsTradeLoginActivity activity) {
        // Idling first lets pending fragment transactions and posted work finish, so the lookup
        // sees the fragment now displayed rather than the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.es_trade_main_frame);
    }

    private static void touch(View view) {
        // Only an ACTION_DOWN at (0,0) is dispatched, with no matching up event, so it reaches
        // handlers that react to touch-down; the company, channel and reset fields are opened this
        // way.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * 交易页未登录时打开登录页
     */
    private static EsTradeLoginActivity openLogin() {
        EsUIApi.startLoginActivityWithTab(0);
        // Under Robolectric the started activity is only recorded as an intent; the activity is
        // built from that intent so it receives the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(EsTradeLoginActivity.class, intent).setup().get();
    }

    /**
     * 公司选择页当前标签（内盘/外盘）列出的该公司，没有时为 null
     */
    public static TextView listed(EsTradeLoginActivity activity, String companyNo) {
        String name = null;
        // Maps the number to a name. When several entries share the number, the last one wins;
        // when none match, name stays null, equals(null) is false for every cell and the method
        // returns null.
        for (CloudTradeCompany company : EsDataApi.getCloudTradeCompanyList()) {
            name = company.getCompanyNo().equals(companyNo) ? company.getCompanyName() : name;
        }
        RecyclerView list = activity.findViewById(R.id.es_login_company_recycler);
        // Rows exist only after measure and layout, and only rows laid out within the 1080x1920
        // area are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int row = 0; row < list.getChildCount(); row++) {
            GridLayout grid = list.getChildAt(row).findViewById(R.id.es_login_company_list_item_grid_layout);
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Cells are matched by their displayed text, so a cell whose text differs from the
                // list's company name is not found.
                if (((TextView) grid.getChildAt(i)).getText().toString().equals(name)) {
                    return (TextView) grid.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * 从交易页打开登录页，点公司名后在内盘或外盘中点选公司，回到账号输入
     */
    public static EsTradeLoginActivity openAndPick(String companyNo) {
        EsTradeLoginActivity activity = openLogin();
        shown(activity);
        touch(activity.findViewById(R.id.es_trade_login_company_name_edit));
        shown(activity);
        // A company missing from the current tab is looked for in the outside tab. It must be
        // listed in one of the two tabs, or the click below meets a null.
        if (listed(activity, companyNo) == null) {
            activity.findViewById(R.id.es_trade_login_company_outside).performClick();
        }
        listed(activity, companyNo).performClick();
        shown(activity);
        return activity;
    }

    /**
     * 输入账号密码，勾选已阅读声明后点登录
     */
    public static void login(EsTradeLoginActivity activity, String userNo, String password) {
        ((EditText) activity.findViewById(R.id.es_trade_login_account_edit)).setText(userNo);
        ((EditText) activity.findViewById(R.id.es_trade_login_password_edit)).setText(password);
        TextView agreement = activity.findViewById(R.id.es_login_agreement_icon);
        // The box is clicked only while it shows the unchecked icon, so it ends up checked
        // whatever its starting state; a blind click could uncheck it.
        if (agreement.getText().toString().equals(activity.getString(R.string.es_icon_keyboard_uncheck))) {
            agreement.performClick();
        }
        activity.findViewById(R.id.es_login_button).performClick();
    }

    @Test
    public void pickedCompanyLogsTheAccountIn() throws Exception {
        EsTradeLoginActivity activity = openLogin();
        assertTrue(shown(activity) instanceof EsLoginInputFragment);

        // 点公司名进入公司选择
        touch(activity.findViewById(R.id.es_trade_login_company_name_edit));
        assertTrue(shown(activity) instanceof EsLoginCompanyFragment);

        // 默认的内盘实盘列出替身的国内公司，北斗星公司在外盘
        CloudTradeCompany stub = EsDataApi.getCloudTradeCompanyList().get(0);
        assertNull(listed(activity, "DPR"));
        TextView company = listed(activity, stub.getCompanyNo());

        company.performClick();
        assertTrue(shown(activity) instanceof EsLoginInputFragment);
        // After the pick, the input page is back and the company field shows its label, a slash
        // and the chosen company's name.
        assertEquals("期货公司/" + stub.getCompanyName(),
                ((EditText) activity.findViewById(R.id.es_trade_login_company_name_edit)).getText().toString());

        // 交易通道下拉框列出该公司的通道，选中后显示在通道框
        touch(activity.findViewById(R.id.es_trade_login_interface_edit));
        // The channel list opens as a popup window. The stub company has exactly one channel, and
        // clicking it closes the popup and fills the channel field.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = window.getContentView().findViewById(R.id.es_login_interface_window_list);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertFalse(window.isShowing());
        assertEquals("交易通道/" + stub.getAddrTypeName(),
                ((EditText) activity.findViewById(R.id.es_trade_login_interface_edit)).getText().toString());

        login(activity, "10001", "111111");
        // Login completes asynchronously: the current account is set only once the backend
        // answers, and the activity is then finishing.
        DataTestBackend.waitUntil(() -> EsLoginAccountData.getInstance().getCurrentAccount() != null);
        assertEquals("10001", EsLoginAccountData.getInstance().getCurrentAccount().getUserNo());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closedLoginScreenTakesNoMoreEvents() {
        EsUIApi.startLoginActivityWithTab(0);
        ActivityController<EsTradeLoginActivity> login = Robolectric.buildActivity(EsTradeLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Fragment input = shown(login.get());
        // 返回键关闭登录页后，登录页不再接收交易事件（否则下次登录时每个关过的登录页都打开结算单）
        login.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key is sent before the lifecycle is driven to destroy, as when a user closes
        // the page; afterwards neither the input fragment nor the activity may stay registered
        // with EventBus.
        login.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(input));
        assertFalse(EventBus.getDefault().isRegistered(login.get()));
    }

    @Test
    public void userAgreementLinkOpensTheAgreementPage() {
        EsTradeLoginActivity activity = openLogin();
        shown(activity);
        activity.findViewById(R.id.es_login_agreement_doc_user).performClick();
        // The agreement link starts a separate activity, which is built from the recorded intent
        // so its title and loaded URL can be checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        EsLoginAgreementActivity agreement = Robolectric.buildActivity(EsLoginAgreementActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.es_login_agreement_title_text)).getText().toString());
        WebView page = agreement.findViewById(R.id.es_trade_login_agreement_webview);
        assertEquals(EsWebUrlData.AgreementUrl, page.getUrl());

        // 协议页里的本站链接在页内打开，别的站点的链接交给浏览器打开
        page.getWebViewClient().shouldOverrideUrlLoading(page, EsWebUrlData.AgreementUrl + "?part=2");
        // A link to the agreement URL with a query added stays inside the WebView and becomes the
        // page URL.
        assertEquals(EsWebUrlData.AgreementUrl + "?part=2", page.getUrl());
        // An off-site link is claimed by returning true and is handed to an ACTION_VIEW intent,
        // while the WebView keeps its previous URL.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/terms"));
        Intent browser = shadowOf(agreement).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/terms", browser.getDataString());
        assertEquals(EsWebUrlData.AgreementUrl + "?part=2", page.getUrl());
    }

    @Test
    public void verificationCodeGoesToTheAccountOfTheChosenType() {
        EsTradeLoginActivity activity = openLogin();
        shown(activity);
        List<String> requests = new ArrayList<>();
        // 二次验证绑定了邮箱和手机：默认邮箱，改选手机后发送验证码
        EsSecondVerificationDialog dialog = EsSecondVerificationDialog.build(activity);
        // The account string holds a masked email and a masked phone joined by '#'.
        dialog.setAccountData("a***@example.org#137****0003");
        dialog.setListener(new EsSecondVerificationDialog.OnClickBtn() {
            @Override
            public void onClickConfirm(String code, boolean trustDevice) {
            }

            @Override
            public void onClickCancel() {
            }

            @Override
            public void onGetVerifiedCode(char type, String account) {
                // Each request is recorded as the type character, a space and the account, so the
                // expected "S 137****0003" means type S with the phone part of the string.
                requests.add(type + " " + account);
            }
        });
        dialog.show();
        Dialog window = ShadowDialog.getLatestDialog();
        // Clicking the type field opens the list of types, where child 1 is the phone entry;
        // idling lets that choice apply before the send button is pressed.
        window.findViewById(R.id.es_login_verify_dialog_type).performClick();
        ViewGroup types = window.findViewById(R.id.es_login_verify_dialog_type_linear_layout);
        types.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        window.findViewById(R.id.es_login_verify_dialog_send_sms_code).performClick();
        assertEquals("S 137****0003", requests.get(0));
    }
}
