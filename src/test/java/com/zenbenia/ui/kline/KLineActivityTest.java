/*
 * Opens the K-line page on the day-chart tab with a two-contract list and walks one long scenario
 * against the test backend. Day bars load, and older bars are fetched only when the chart is
 * scrolled to the far left. The favourite icon adds the contract once, and the period tabs switch
 * from minute to day. A contract-switch event makes the minute chart rescale to the new contract's
 * prices. State lives in the EsKLineData and EsFavoriteListData singletons, so the assertions read
 * them directly, and the favourite is removed again after its check.
 */
package com.zenbenia.ui.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.kline.view.EsKLineMinView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * K线页：从行情列表点合约进入（合约号与K线页），显示合约、日K线数据；进入不改自选，点收藏图标加入一次；
 * 点周期标签切换周期；左右滑动标题切换合约，分时图按新合约的价格画
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLineActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        com.zenbenia.ui.api.EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
        EsUIApi.initConfiguration(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void openDayKLineAndSwitchContract() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, "ZCE|F|SR|405");
        intent.putStringArrayListExtra(EsUIApi.KEY_CONTRACT_LIST,
                new java.util.ArrayList<>(java.util.Arrays.asList("ZCE|F|SR|405", "ZCE|F|CF|405")));
        // Page 3 opens the day-chart tab, which is why the tab index read back is 3 and the day
        // view is visible.
        intent.putExtra(EsUIApi.KEY_PAGE, 3);
        KLineActivity activity = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        // Idling runs work posted during setup before the singleton is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ZCE|F|SR|405", EsKLineData.getInstance().getContractNo());
        assertEquals(3, EsKLineData.getInstance().getTabCurrentIndex());
        EsKLineDayView dayView = activity.findViewById(R.id.es_kline_activity_day_view);
        assertEquals(View.VISIBLE, dayView.getVisibility());
        // Each poll idles the main looper so results posted back from the backend reach the view.
        // The loop ends once at least one bar is in the adapter.
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dayView.getItemCount() > 0;
        });
        assertTrue(dayView.getAdapterKLineEntity(dayView.getItemCount() - 1) != null);

        // 日K线画满一屏后，再画不加载更早的K线；滑到最左端才加载更早的一页
        View root = activity.getWindow().getDecorView();
        int[] counts = new int[3];
        // Pass 0 may still load bars. Passes 1 and 2 must agree, which shows that redrawing a full
        // screen adds no bars.
        for (int pass = 0; pass < 3; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            dayView.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
            counts[pass] = dayView.getItemCount();
        }
        assertEquals(counts[1], counts[2]);
        long oldest = Long.parseLong(dayView.getAdapterHisQuoteData(0).getDateTimeStamp());
        // Scrolling to the maximum scroll X reaches the left end, and the first adapter bar must
        // then be older than the one recorded.
        dayView.scrollTo(dayView.getMaxScrollX(), 0);
        assertTrue(Long.parseLong(dayView.getAdapterHisQuoteData(0).getDateTimeStamp()) < oldest);

        // 进入K线不加自选，收藏图标显示未收藏；点一次加入自选
        Contract sr = EsKLineData.getInstance().getContract();
        assertFalse(EsFavoriteListData.getInstance().isFavoriteContract(sr));
        TextView favorite = activity.findViewById(R.id.es_kline_toolbar_right_second);
        assertEquals(activity.getString(R.string.es_icon_favorite_add), favorite.getText().toString());
        favorite.performClick();
        assertTrue(EsFavoriteListData.getInstance().isFavoriteContract(sr));
        assertEquals(activity.getString(R.string.es_icon_favorite_cancel), favorite.getText().toString());
        // Removing the contract leaves the shared favourites list as the test found it.
        EsFavoriteListData.getInstance().removeFavoriteContract(sr);

        // 周期标签：当前周期高亮，点“1日”切到日K线
        // 标签条排出宽度后才装入标签，再排一次
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView tabs = activity.findViewById(R.id.es_kline_activity_period_recycler);
        // Although the page opened on the day tab, the period is still M-1 until a tab is clicked.
        assertEquals("M-1", EsKLineData.getInstance().getCurrentPeriods().getPeriodString());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are matched by label text among the laid-out children. If "1日" is not among
            // them, nothing is clicked and the D-1 check fails.
            if ("1日".equals(((TextView) tabs.getChildAt(i).findViewById(R.id.multi_tab_item_text)).getText().toString())) {
                tabs.getChildAt(i).findViewById(R.id.es_tab_list_item_view).performClick();
            }
        }
        assertEquals("D-1", EsKLineData.getInstance().getCurrentPeriods().getPeriodString());

        // 标题栏左滑切到下一个合约，分时图按新合约的价格画：价格轴不再跨到前一合约的价格
        activity.kLineEvent(new com.zenbenia.ui.api.event.KLineEvent.Builder().setSender(2).setAction(1901).buildEvent());
        assertEquals("ZCE|F|CF|405", EsKLineData.getInstance().getContractNo());
        ((EsKlineBottomView) activity.findViewById(R.id.es_kline_activity_bottom_view)).getTabViewByIndex(2).performClick();
        EsKLineMinView minView = activity.findViewById(R.id.es_kline_activity_min_view);
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return minView.getItemCount() > 0;
        });
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        minView.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // A price scope below 1000 means the axis no longer stretches across the previous
        // contract's prices. The actual value is used as the failure message.
        assertTrue(String.valueOf(minView.getPriceScope()), minView.getPriceScope() < 1000);
    }
}
