/*
 * Opens screens built on EsBaseActivity through routes and checks that they come up ready. setUp
 * first initialises the UI layer and registers the route tables shipped with the routing library.
 * It then initialises the data module and the router, in that order. Under Robolectric a started
 * activity is only recorded as an intent, so each test reads that intent back. For the disclaimer,
 * the test builds the activity from it to check its toolbar title, web view, url extra, resource
 * factory and place on top of the page manager.
 */
package com.zenbenia.ui.base;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.right.monitor.EsPriceWarnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 由路由打开基于 EsBaseActivity 的页面：布局与标题栏就绪，页面加入页面管理。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsBaseActivityTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(application);
        // arouter-api 自带的路由表（拦截器服务），真机上由 arouter-register 插件与本模块的表一起登记
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        registerByPlugin("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        // 应用启动时先初始化数据模块（语言、路由），再打开各页面
        EsDataApi.init(application, "0001");
        ARouter.init(application);
    }

    /**
     * Calls the router's private register(String) by reflection. Invoking with a null target works
     * only because the method is static. Any failure is rethrown as AssertionError, so setUp fails
     * instead of leaving routes unregistered.
     */
    private static void registerByPlugin(String className) {
        try {
            java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, className);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void disclaimerOpensThroughRouteWithLayoutAndToolbar() {
        // A plain activity serves as the starting context, so the route's start request is
        // recorded on its shadow.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EsUIApi.startDisclaimerActivity(host);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("路由没有打开页面", started);
        assertEquals(EsDisclaimerActivity.class.getName(), started.getComponent().getClassName());

        EsDisclaimerActivity activity = Robolectric.buildActivity(EsDisclaimerActivity.class, started).setup().get();
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals(activity.getString(R.string.es_disclaimer_title), title.getText().toString());
        assertNotNull("网页控件未初始化", activity.mWebView);
        assertTrue("免责声明地址: " + activity.getIntent().getStringExtra("url"), activity.getIntent().getStringExtra("url").contains("disclaimer"));
        assertNotNull("资源工厂未初始化", activity.mResourceFactory);
        assertSame(activity, EsAppManager.getAppManager().getTopActivity());
    }

    @Test
    public void priceWarnListOpensThroughRoute() {
        EsUIApi.startEsPriceWarnActivity();

        // With no context passed, the start is recorded on the application rather than on an
        // activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("路由没有打开页面", started);
        assertEquals(EsPriceWarnActivity.class.getName(), started.getComponent().getClassName());
    }
}
