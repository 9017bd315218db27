/*
 * Opens the trade calendar screen against the test backend and scrolls to two dates, waiting for
 * their asynchronous entries. On the first date the offline list must appear. On the second, three
 * tip rows must all lay out in a 480x800 window. Finally the calendar is drawn into a Canvas
 * subclass that records the paint colour of the first weekday label.
 */
package com.zenbenia.ui.right.calendar;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 交易日历：翻到 2024 年 5 月，选中的交易日列出后端返回的最后交易日提示
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeCalendarActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void selectedDayListsCalendarEntries() throws Exception {
        EsTradeCalendarActivity activity = Robolectric.buildActivity(EsTradeCalendarActivity.class).setup().get();
        CalendarView calendar = activity.findViewById(R.id.activity_es_trade_calendar_View);
        // Moving the calendar to a date triggers a backend request; the reply arrives later, so
        // the test waits for the offline header to become visible.
        calendar.scrollToCalendar(2024, 5, 17);
        View offlineHead = activity.findViewById(R.id.activity_es_trade_calendar_offline_head);
        DataTestBackend.waitUntil(() -> offlineHead.getVisibility() == View.VISIBLE);
        RecyclerView offline = activity.findViewById(R.id.es_activity_trade_calendar_offline_rlv);
        assertTrue(offline.getAdapter().getItemCount() > 0);
        // When offline entries are listed, the plain content text stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_es_trade_calendar_content_tv).getVisibility());

        // 节前一天的提示一条条都排得出来
        calendar.scrollToCalendar(2024, 9, 13);
        RecyclerView tips = activity.findViewById(R.id.es_activity_trade_calendar_tips_rlv);
        // A count of three in the adapter is not enough on its own: rows become child views only
        // after the decor view is measured and laid out, so childCount is checked after that.
        DataTestBackend.waitUntil(() -> tips.getAdapter().getItemCount() == 3);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertEquals(3, tips.getChildCount());

        // 星期行“日 一 … 六”用正文色，不用线条色
        int[] weekColor = new int[1];
        // drawText is overridden only to capture the paint colour when the text is the first
        // weekday label, and nothing is drawn; if that label is never drawn, weekColor stays 0 and
        // the assert fails.
        calendar.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if ("日".equals(text)) {
                    weekColor[0] = paint.getColor();
                }
            }
        });
        assertEquals(activity.getColor(R.color.es_theme_color_text_main_color), weekColor[0]);
    }
}
