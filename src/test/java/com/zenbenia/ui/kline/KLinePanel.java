/*
 * Helpers shared by the K-line tests. choose opens the page's settings panel and clicks an item by
 * its label. routes registers two route classes with ARouter's LogisticsCenter by reflection.
 * tradeLogin fills in the trade-login page and waits for it to finish. Each step runs on the
 * Robolectric main looper, which is idled after clicks so posted work completes before the next
 * lookup.
 */
package com.zenbenia.ui.kline;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.login.EsLoginCompanyFragmentTest;
import com.zenbenia.ui.trade.login.EsTradeLoginActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * K线页右侧面板：点标题栏的设置图标打开面板，按名称点其中一项，面板随即关闭；
 * routes() 登记 arouter-api 自带的路由表（拦截器服务），真机上由 arouter-register 插件登记；
 * tradeLogin() 在交易登录页选公司与通道后登录
 */
public final class KLinePanel {

    public static void tradeLogin(EsTradeLoginActivity page, String user, String password) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is dispatched to each field, at (0,0) with no meta state, using one
        // timestamp for both down time and event time.
        page.findViewById(R.id.es_trade_login_company_name_edit)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The "ZCE" entry in the company list is picked.
        EsLoginCompanyFragmentTest.listed(page, "ZCE").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.es_trade_login_interface_edit)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The channel list lives in the latest popup window rather than in the activity's views,
        // so it is reached through the shadow application. Its first row is chosen.
        ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.es_login_interface_window_list);
        rows.getChildAt(0).performClick();
        EsLoginCompanyFragmentTest.login(page, user, password);
        // Login is done once the page is finishing. The looper is idled on every poll so the
        // backend's reply can close the page.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.isFinishing();
        });
    }

    public static void routes() throws Exception {
        // register is private, so it needs setAccessible. It is static, so invoke receives null as
        // the target. The two class names are passed as plain strings.
        java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
    }

    public static void choose(Activity activity, int nameRes) {
        // The portrait toolbar icon is tried first. When it is absent, the full-screen toolbar's
        // icon is used.
        View menu = activity.findViewById(R.id.es_kline_toolbar_right_first);
        // 横屏标题栏的设置图标
        (menu != null ? menu : activity.findViewById(R.id.es_kline_full_toolbar_right_first)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The panel's RecyclerView creates its children only after a layout pass, so the decor is
        // laid out at 1080x1920 before they are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView items = activity.findViewById(R.id.es_setting_rv);
        String name = activity.getString(nameRes);
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) items.getChildAt(i);
            // The label is the item's second child. contentEquals compares the name with whatever
            // CharSequence the TextView holds.
            if (name.contentEquals(((TextView) item.getChildAt(1)).getText())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // After the click, the panel list must no longer be shown.
                assertFalse(items.isShown());
                return;
            }
        }
        // When no laid-out item carries the label, the test fails and names the missing label.
        throw new AssertionError("no item " + name);
    }

    private KLinePanel() {
    }
}
