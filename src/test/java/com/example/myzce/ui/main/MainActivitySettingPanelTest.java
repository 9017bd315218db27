/*
 * Opens the main screen's right drawer by posting an event on the default EventBus and reads the
 * item labels from the drawer's RecyclerView. It then clicks the trade calendar item and checks
 * both the activity that starts and that the drawer closes. Each wait condition first calls drawn,
 * which renders the decor view into an off-screen bitmap and always returns true, so every poll
 * draws a frame. The tall screen qualifier lets all items be laid out as children at once, since
 * the loop reads only attached child views.
 */
package com.example.myzce.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.right.calendar.EsTradeCalendarActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧面板：行情、自选标题栏右侧图标（事件2）打开右侧抽屉，列出各功能项；点交易日历打开日历页，抽屉随即关闭
 */
@RunWith(RobolectricTestRunner.class)
// 屏幕足够高，面板各项同时排出
@Config(application = StubBackendApplication.class, qualifiers = "h1300dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivitySettingPanelTest {

    @Test
    public void panelListsItemsAndOpensTradeCalendar() throws Exception {
        MainActivity main = ShellTest.startMain();
        EventBus.getDefault().post(new EsEventMessage.Builder(2).buildEvent());
        DrawerLayout drawer = main.findViewById(R.id.drawer_main);
        // drawn comes first in the && so a frame is drawn on each check before isDrawerOpen is
        // asked.
        ShellTest.waitFor("drawer open", () -> drawn(main) && drawer.isDrawerOpen(Gravity.END));
        RecyclerView items = main.findViewById(R.id.ll_setting).findViewById(R.id.es_setting_rv);
        List<String> names = new ArrayList<>();
        View calendar = null;
        // getChildCount covers only rows currently laid out. Child 1 of each row is taken as the
        // label TextView, and a failed cast or an empty label fails the test.
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) items.getChildAt(i);
            String name = ((TextView) item.getChildAt(1)).getText().toString();
            assertFalse(name.isEmpty());
            names.add(name);
            if (name.equals(main.getString(R.string.es_setting_trade_calendar))) {
                calendar = item;
            }
        }
        // calendar != null is folded into this assertion, so the click below never runs on a null
        // item.
        assertTrue(names.toString(), names.contains(main.getString(R.string.es_setting_setting))
                && names.contains(main.getString(R.string.es_setting_fragment_price_warn))
                && names.contains(main.getString(R.string.es_setting_stop_trade)) && calendar != null);

        calendar.performClick();
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof EsTradeCalendarActivity);
        // The drawer must close after the calendar page is started, and the drawing inside the
        // condition drives the closing slide.
        ShellTest.waitFor("drawer closed", () -> drawn(main) && !drawer.isDrawerOpen(Gravity.END));
    }

    /** 抽屉随每次绘制滑动 */
    private static boolean drawn(Activity activity) {
        // The size comes from the decor view's last layout. Bitmap.createBitmap throws if either
        // size is zero, which would happen if the window had not been laid out.
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }
}
