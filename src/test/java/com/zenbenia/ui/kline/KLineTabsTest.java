/*
 * Three Robolectric scenarios run on KLineActivity against the test backend, each waiting on the
 * main looper for data before drawing. Views are rendered into throwaway bitmaps with a Canvas
 * that only records strings. Touches are single points at a third of the view height, so the
 * assertions run on drawn text and on state kept in EsKLineData and EsSettingApi. The
 * area-statistics range arrives through an EventBus subscription that stores the latest bar list
 * in a field. The analysis-line scenario moves between two KLineActivity instances and the line
 * manager, checking that each contract keeps its own period, bars and lines.
 */
package com.zenbenia.ui.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.quote.bean.TickData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * K线页：分时页画出合约的分时与盘口，盘口页画出合约的成交明细；横屏区间统计拖动区间后显示统计；
 * 长按图表显示十字光标；画完的分析线即保存，拖动端点时显示放大图，改样式后存下新样式；打开另一合约的K线只画该合约的线，
 * 返回原K线时换回原合约的周期、K线与画线（画线管理中删掉的不再画）
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLineTabsTest {

    private static final String SR = "ZCE|F|SR|405";
    private static final String CF = "ZCE|F|CF|409";

    private DataTestBackend backend;
    /**
     * Bars inside the area-statistics range are replaced on each event with action 2132. The field
     * is null until the first such event arrives.
     */
    private List<HisQuoteData> areaBars;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
        // Registering lets onKLineEvent receive bus events. Unregistering in tearDown stops a
        // finished test instance from receiving later ones.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Area-count mode is a flag on the shared EsKLineData, so it is reset here to keep it from
        // carrying into the next test.
        EsKLineData.getInstance().setInAreaCountModel(false);
        backend.stop();
    }

    @Subscribe
    public void onKLineEvent(KLineEvent event) {
        // Only action 2132 carries the range bars. The list is copied into a new ArrayList, so
        // later changes to the event's list do not affect it.
        if (event.getAction() == 2132) {
            areaBars = new ArrayList<>((List<HisQuoteData>) event.getData());
        }
    }

    @Test
    public void minuteTabAndPanelTabDrawContractData() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, SR);
        KLineActivity activity = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        EsKLineMinView minView = activity.findViewById(R.id.es_kline_activity_min_view);
        assertEquals(View.VISIBLE, minView.getVisibility());
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The wait covers both the minute bars and valid bet data, since the order book and
            // the price formatting below need them.
            return minView.getItemCount() > 0 && EsKLineData.getInstance().getBetData().isValid();
        });
        QuoteBetData bet = EsKLineData.getInstance().getBetData();
        // 分时图右侧是五档盘口
        List<String> minTexts = draw(activity, minView);
        // lastIndexOf takes the final "buy 1" label. The test expects the text drawn just before
        // it to parse as a positive price.
        int buy1 = minTexts.lastIndexOf(activity.getString(R.string.es_trade_buy) + "1");
        assertTrue(minTexts.toString(), buy1 > 0);
        assertTrue(Double.parseDouble(minTexts.get(buy1 - 1)) > 0);

        // 底部导航切到盘口页：成交明细表自下而上是最新的逐笔
        ((EsKlineBottomView) activity.findViewById(R.id.es_kline_activity_bottom_view)).getTabViewByIndex(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View detailView = activity.findViewById(R.id.es_kline_activity_detail_view);
        assertEquals(View.VISIBLE, detailView.getVisibility());
        // The first detail entry is taken. Its row is found by the time formatted with style 21,
        // and the next drawn text must be that tick's price as formatted by the bet data.
        HisDetailData tick = EsDataApi.getDetailData(EsKLineData.getInstance().getContract(), 1, 0).get(0);
        List<String> texts = draw(activity, detailView);
        int row = texts.lastIndexOf(EsDataApi.formatTime(tick.getDateTimeStamp().toString(), 21));
        assertTrue(texts.toString(), row > 0);
        assertEquals(bet.price2String(tick.getLastPrice()), texts.get(row + 1));
        // 现手是与前一笔的总量之差
        List<HisDetailData> ticks = EsDataApi.getDetailData(EsKLineData.getInstance().getContract(), 3, 0);
        TickData older = (TickData) ticks.get(2);
        // The last quantity of ticks.get(1) must equal its total volume minus that of
        // ticks.get(2). For example, totals of 1500 and 1480 give 20, and the result must be
        // positive.
        assertEquals(((TickData) ticks.get(1)).getTotalVolume().longValue() - older.getTotalVolume().longValue(), ticks.get(1).getLastQty());
        assertTrue(ticks.get(1).getLastQty() > 0);
    }

    @Test
    @Config(qualifiers = "land")
    public void areaCountShowsRangeStatistics() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, SR);
        intent.putExtra(EsUIApi.KEY_PAGE, 3);
        KLineActivity activity = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        EsKLineDayView dayView = activity.findViewById(R.id.es_kline_activity_day_view);
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // updateAdapter is called on every poll so newly arrived bars reach the adapter count.
            dayView.updateAdapter();
            return dayView.getItemCount() > 0 && EsKLineData.getInstance().getBetData().isValid();
        });

        // 右侧面板进入区间统计，图上画出区间的左右边线
        KLinePanel.choose(activity, R.string.es_setting_interval_statistics);
        assertTrue(EsKLineData.getInstance().isInAreaCountModel());
        // areaBars is read right after this draw, so the range event must have arrived by then.
        // Its size is the default range length.
        draw(activity, dayView);
        int defaultSize = areaBars.size();

        // 左边线向左拖，区间变长
        float left = dayView.translateXToX(dayView.getX(dayView.getDataList().indexOf(areaBars.get(0))));
        touch(dayView, MotionEvent.ACTION_DOWN, left);
        // Dragging left by a sixth of the view width must add bars to the range. For example, that
        // is 320 px on a 1920 px wide view.
        touch(dayView, MotionEvent.ACTION_MOVE, left - dayView.getWidth() / 6f);
        touch(dayView, MotionEvent.ACTION_UP, left - dayView.getWidth() / 6f);
        assertTrue(areaBars.size() > defaultSize);

        View info = activity.findViewById(R.id.es_kline_full_toolbar_area_count_info_view);
        assertEquals(View.VISIBLE, info.getVisibility());
        HisQuoteData first = areaBars.get(0);
        HisQuoteData last = areaBars.get(areaBars.size() - 1);
        // Row 1 must show the open of the first bar in the range and row 2 the close of the last,
        // each formatted for the contract's commodity.
        assertEquals(EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), first.getOpenPrice()),
                cell(info, R.id.es_row1, 1));
        assertEquals(EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), last.getClosePrice()),
                cell(info, R.id.es_row2, 1));
    }

    @Test
    public void longPressCrossAndAnalysisLine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class);
        intent.putExtra(EsUIApi.KEY_CONTRACT_NO, SR);
        intent.putStringArrayListExtra(EsUIApi.KEY_CONTRACT_LIST, new ArrayList<>(List.of(SR, CF)));
        ActivityController<KLineActivity> sr = Robolectric.buildActivity(KLineActivity.class, intent).setup();
        KLineActivity activity = sr.get();
        EsKLineMinView minView = activity.findViewById(R.id.es_kline_activity_min_view);
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return minView.getItemCount() > 0;
        });
        draw(activity, minView);
        // 分时图上长按：十字光标出现
        touch(minView, MotionEvent.ACTION_DOWN, 300);
        // Idling for one second lets the long-press delay pass while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(minView.getCrossDraw());
        touch(minView, MotionEvent.ACTION_UP, 300);

        // K线页画趋势线：第二个点落下即保存
        ((EsKlineBottomView) activity.findViewById(R.id.es_kline_activity_bottom_view)).getTabViewByIndex(3).performClick();
        EsKLineDayView dayView = activity.findViewById(R.id.es_kline_activity_day_view);
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dayView.getItemCount() > 0;
        });
        // The stored-line count is the baseline for the later checks.
        int stored = EsSettingApi.getAllStoreAnalysisLines().size();
        // The toolbar icon, line-type menu and trend item put the day view into trend drawing. A
        // draw before each tap lays out the view so the tap maps onto bars.
        activity.findViewById(R.id.es_kline_toolbar_right_third).performClick();
        activity.findViewById(R.id.es_analysis_line_type_icon).performClick();
        activity.findViewById(R.id.es_analysis_trend_layout).performClick();
        draw(activity, dayView);
        touch(dayView, MotionEvent.ACTION_DOWN, 300);
        touch(dayView, MotionEvent.ACTION_UP, 300);
        draw(activity, dayView);
        touch(dayView, MotionEvent.ACTION_DOWN, 600);
        touch(dayView, MotionEvent.ACTION_UP, 600);
        draw(activity, dayView);
        // Two taps, at x 300 and 600, must produce exactly one stored line.
        assertEquals(stored + 1, EsSettingApi.getAllStoreAnalysisLines().size());

        // 拖动端点时显示放大图，抬手后收起；修改后仍只存一条
        touch(dayView, MotionEvent.ACTION_DOWN, 600);
        // Pressing at 600 grabs the second endpoint. The magnifier checked is the parent of the
        // amplify view.
        View magnifier = (View) activity.findViewById(R.id.es_kline_amplify_view).getParent();
        assertEquals(View.VISIBLE, magnifier.getVisibility());
        touch(dayView, MotionEvent.ACTION_MOVE, 620);
        touch(dayView, MotionEvent.ACTION_UP, 620);
        assertEquals(View.GONE, magnifier.getVisibility());
        // Moving the endpoint rewrites the stored line instead of adding another.
        assertEquals(stored + 1, EsSettingApi.getAllStoreAnalysisLines().size());

        // 线条设置里点第4种虚线：存下的线随之改变
        activity.findViewById(R.id.es_analysis_line_setting_icon).performClick();
        View setting = activity.findViewById(R.id.es_line_setting_layout);
        draw(activity, setting);
        // The tap at 70% of the setting layout's width must set dashIndex 4. The new line is read
        // at index stored, the slot after the earlier lines.
        touch(setting, MotionEvent.ACTION_DOWN, setting.getWidth() * 0.7f);
        List<String> lines = EsSettingApi.getAllStoreAnalysisLines();
        assertEquals(stored + 1, lines.size());
        assertEquals(4, JSONObject.parseObject(lines.get(stored)).getIntValue("dashIndex"));

        // 选下一种线型，画好的线留在图上
        activity.findViewById(R.id.es_analysis_line_type_icon).performClick();
        activity.findViewById(R.id.es_analysis_trend_layout).performClick();
        // Picking a line type again keeps the drawn line selected. Analysis mode is then turned
        // off by hand.
        assertEquals(1, EsKLineData.getInstance().getSelectedAnalysisLines().size());
        EsKLineData.getInstance().setIsAnalysisLine(false);

        // 画线管理：删掉白糖405的线，查看棉花409日线画线的K线：画出它自己的线，不带白糖405的线
        EsAnalysisLine cfLine = new EsAnalysisLine();
        cfLine.setContractNo(CF);
        cfLine.setPeriodStr("D-1");
        cfLine.setCreateTime(System.currentTimeMillis());
        EsSettingApi.addCloudAnalysisLines(JSON.toJSONString(Collections.singletonList(JSON.toJSONString(cfLine))));
        // The SR chart's period and last close are saved for comparison after returning.
        String period = EsKLineData.getInstance().getCurrentPeriods().getPeriodString();
        double close = dayView.getAdapterHisQuoteData(dayView.getItemCount() - 1).getClosePrice();
        // SR's activity is paused and stopped but not destroyed, so it can be restarted later.
        sr.pause().stop();
        EsAnalysisManageActivity manage = Robolectric.buildActivity(EsAnalysisManageActivity.class).setup().get();
        // The manager's row list is the second child of the EsRecyclerView. The delete button in
        // its second row is clicked, and the empty selection after returning shows that it removed
        // the SR line.
        RecyclerView rows = (RecyclerView) ((EsRecyclerView) manage.findViewById(R.id.es_activity_analysis_recycler)).getChildAt(1);
        rows.getChildAt(1).findViewById(R.id.es_item_analysis_delete).performClick();
        // Copying the intent keeps the contract list and overrides the contract and period, so CF
        // opens on its day chart.
        ActivityController<KLineActivity> cf = Robolectric.buildActivity(KLineActivity.class, new Intent(intent)
                .putExtra(EsUIApi.KEY_CONTRACT_NO, CF).putExtra(EsUIApi.KEY_PERIOD, "D-1")).setup();
        // Only CF lines may be selected, and the last of them must belong to CF.
        List<EsAnalysisLine> cfLines = EsKLineData.getInstance().getSelectedAnalysisLines();
        assertEquals(CF, cfLines.get(cfLines.size() - 1).getContractNo());
        for (EsAnalysisLine line : cfLines) {
            assertEquals(CF, line.getContractNo());
        }
        EsKLineDayView cfDayView = cf.get().findViewById(R.id.es_kline_activity_day_view);
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return cfDayView.getItemCount() > 0;
        });
        // 在棉花409的K线标题栏左滑换合约：下面白糖405的K线不跟着换
        EventBus.getDefault().post(new KLineEvent.Builder().setSender(2).setAction(1901).buildEvent());

        // 返回白糖405的K线：换回它的合约、周期与K线，不再画删掉的线
        cf.pause().stop().destroy();
        // Restarting SR must restore its contract, period and lines, not what CF left in the
        // shared EsKLineData.
        sr.restart().resume();
        assertEquals(SR, EsKLineData.getInstance().getContractNo());
        assertEquals(period, EsKLineData.getInstance().getCurrentPeriods().getPeriodString());
        assertTrue(EsKLineData.getInstance().getSelectedAnalysisLines().isEmpty());
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dayView.getItemCount() > 0;
        });
        // 画的是白糖405的价位，不是棉花409的
        assertEquals(close, dayView.getAdapterHisQuoteData(dayView.getItemCount() - 1).getClosePrice(), 100);
    }

    private static String cell(View info, int row, int index) {
        // The row view is found by id, then the child at the given index, and its es_item_content
        // text is read.
        return ((TextView) ((android.view.ViewGroup) info.findViewById(row)).getChildAt(index)
                .findViewById(R.id.es_item_content)).getText().toString();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y is fixed at a third of the view height, and down time equals event time. The event is
        // recycled after dispatch, and the looper is idled so posted handlers run before the next
        // step.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 3f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 布局后画出控件，记下画出的文字
    static List<String> draw(KLineActivity activity, View view) {
        View root = activity.getWindow().getDecorView();
        // The frame size follows EsKLineData's orientation flag: 1920x1080 in landscape, 1080x1920
        // otherwise.
        boolean land = EsKLineData.getInstance().isLand();
        int w = land ? 1920 : 1080;
        int h = land ? 1080 : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        List<String> texts = new ArrayList<>();
        // drawText records the string without calling super, so text is never rendered. Other
        // drawing still goes to the bitmap.
        view.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // Work posted while drawing runs before the texts are returned.
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }
}
