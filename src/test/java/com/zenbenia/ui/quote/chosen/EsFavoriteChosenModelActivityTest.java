/*
 * Drives the favourites multi-chart screen under Robolectric against the backend that setUp
 * starts. Two favourite contracts are added, and the chosen-list fragment is hosted in a plain
 * FragmentActivity. Its toolbar click launches EsFavoriteChosenModelActivity, which the test
 * builds from the recorded intent. The test waits until both chart rows hold minute data, then
 * checks names, price and period tabs. It then drags a row in the period-setting screen upward and
 * resumes the chart activity to see the tab list change. setUp clears the favourite store before
 * each run, and tearDown stops the backend.
 */
package com.zenbenia.ui.quote.chosen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 自选多图：从自选页进入，每个自选合约一张图，画出历史行情服务器的分时数据；在周期设置页把“5分钟”拖进已选周期，回到多图页周期标签随之变化
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsFavoriteChosenModelActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // UI init comes first, then the backend, then the favourite store; clearing the store
        // afterwards keeps favourites from an earlier run from adding extra chart rows and
        // breaking the count of two.
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
        EsFavoriteListData.getInstance().init(RuntimeEnvironment.getApplication());
        EsFavoriteListData.getInstance().clearFavorite();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void favouritesShowChartsAndChosenPeriods() throws Exception {
        // Insertion order sets row order: the sugar contract becomes row 0 and cotton row 1, which
        // is what the name asserts below expect.
        EsFavoriteListData.getInstance().addFavoriteContract(EsDataApi.getContract("ZCE|F|SR|405"), false);
        EsFavoriteListData.getInstance().addFavoriteContract(EsDataApi.getContract("ZCE|F|CF|405"), false);
        // 自选页标题栏左边第二个按钮进入多图
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EsChosenFragment favourites = new EsChosenFragment();
        // commitNow attaches the fragment synchronously, so getView() already returns the
        // fragment's view on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, favourites).commitNow();
        // 编辑与设置的图标看得出不同
        assertNotEquals(text(favourites.getView(), R.id.toolbar_left_third), text(favourites.getView(), R.id.toolbar_right_first));
        favourites.getView().findViewById(R.id.toolbar_left_second).performClick();
        // The click only records the start intent on the host's shadow; the activity is built from
        // that same intent so it gets the extras the fragment put in it.
        ActivityController<EsFavoriteChosenModelActivity> controller = Robolectric.buildActivity(
                EsFavoriteChosenModelActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        EsFavoriteChosenModelActivity activity = controller.get();
        // Only inequality of the displayed texts is asserted, so each button must look different
        // but no exact text is pinned.
        assertNotEquals(text(activity.getWindow().getDecorView(), R.id.toolbar_right_first),
                text(activity.getWindow().getDecorView(), R.id.toolbar_right_second));
        assertNotEquals(text(activity.getWindow().getDecorView(), R.id.es_optional_period_setting),
                text(activity.getWindow().getDecorView(), R.id.toolbar_right_second));

        RecyclerView charts = activity.findViewById(R.id.favorite_chosen_draw_recycler);
        // mDrawData is private in MultiChosenView, so reflection is used to see whether a chart
        // has received data; renaming that field makes getDeclaredField throw
        // NoSuchFieldException.
        Field drawData = MultiChosenView.class.getDeclaredField("mDrawData");
        drawData.setAccessible(true);
        // Polls until both rows exist and each chart holds minute data; layout is forced on every
        // poll because RecyclerView creates child rows only during layout.
        DataTestBackend.waitUntil(() -> {
            layout(charts, 3000);
            if (charts.getChildCount() != 2) {
                return false;
            }
            for (int i = 0; i < 2; i++) {
                try {
                    EsKLineDrawData data = (EsKLineDrawData) drawData.get(
                            charts.getChildAt(i).findViewById(R.id.item_split_draw_view));
                    // A null draw object or a zero minute count means the history data has not
                    // been applied yet, so the poll returns false and keeps waiting instead of
                    // failing.
                    if (data == null || data.getMinDataCount() == 0) {
                        return false;
                    }
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
            return true;
        });
        assertEquals("白糖405", text(charts.getChildAt(0), R.id.item_contract_no_main_icon));
        assertEquals("棉花405", text(charts.getChildAt(1), R.id.item_contract_no_main_icon));
        // The price is matched only as five digits starting with 15, so any value from 15000 to
        // 15999 passes.
        assertTrue(text(charts.getChildAt(1), R.id.item_split_contract_price).matches("15\\d{3}"));
        // tabs() collects every non-empty TextView in tree order, so this string pins both the
        // content and the order of the default periods.
        assertEquals("[分时, 1日, 1分钟, 3分钟, 1小时]", tabs(activity).toString());

        // 周期设置：按住待选第一项“5分钟”的拖动把手往上拖进已选周期，离开时保存
        activity.findViewById(R.id.es_optional_period_setting).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<EsOptionalPeriodSettingActivity> setting =
                Robolectric.buildActivity(EsOptionalPeriodSettingActivity.class, intent).setup();
        RecyclerView periods = setting.get().findViewById(R.id.es_common_period_setting_list);
        layout(periods, 3000);
        // Child 5 is taken as the row of the first candidate period; this depends on the current
        // row layout of the list, so rows added above it shift the target.
        View row = periods.getChildAt(5);
        View handle = row.findViewById(R.id.es_item_list_period_setting_iv_drag);
        // Coordinates are relative to the RecyclerView: the row's left plus the handle's centre
        // horizontally, and the row's vertical centre, so the DOWN lands on the drag handle.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        periods.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves upward in 20-pixel steps until the pointer is one row height above the list top,
        // relaying out after each move so moved rows are placed before the next step. Example: a
        // 150 px row centred at y=825 gives ceil((825+150)/20) = 49 moves.
        for (float to = y; to > -row.getHeight(); to -= 20) {
            periods.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, x, to, 0));
            layout(periods, 3000);
        }
        // The UP at y=0, the top edge of the list, ends the drag.
        periods.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x, 0, 0));
        // Destroying the setting screen is the leave step that saves the new period order, and it
        // has to happen before the chart activity is resumed.
        setting.pause().stop().destroy();

        // pause and resume let the chart activity reread the periods; the asserts expect 5分钟
        // added, 1小时 gone and the count still five.
        controller.pause().resume();
        List<String> tabs = tabs(activity);
        assertTrue(tabs.toString(), tabs.contains("5分钟"));
        assertFalse(tabs.toString(), tabs.contains("1小时"));
        assertEquals(5, tabs.size());
    }

    /**
     * The tab recycler is laid out at height 200 before the walk, since its rows exist only after
     * layout.
     */
    private static List<String> tabs(EsFavoriteChosenModelActivity activity) {
        RecyclerView tabs = activity.findViewById(R.id.favorite_chosen_recycler_layout);
        layout(tabs, 200);
        List<String> names = new ArrayList<>();
        collect(tabs, names);
        return names;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Measures EXACTLY 1080 wide by the given height, then lays out at the origin; this replaces
     * the window layout pass that would otherwise create RecyclerView rows.
     */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /**
     * Pre-order depth-first walk: a TextView with text is added trimmed before any children, so
     * the order matches the view tree, and views with empty text add nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
