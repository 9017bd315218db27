/*
 * Drives the implied-volatility screen from start to finish against the test backend. It opens the
 * K-line page for an option contract, picks the volatility item in the settings panel, and follows
 * the started intent into EsOptionVolatilityActivity. It reads the chart views' private lists by
 * reflection and waits until the sigma curve lines up with the option and underlying minute lines.
 * It then checks minute alignment, colours and axis text on a rendered bitmap. Finally it switches
 * to the history chart and compares the daily sigma with the intraday values. Each test starts the
 * backend after UI init and stops it afterwards.
 */
package com.zenbenia.ui.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.SigmaData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.view.EsOptionHisVolatilityView;
import com.zenbenia.ui.kline.view.EsOptionVolatilityView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * 期权隐含波动率：期权合约的K线页设置面板点“隐含波动率”，当日波动率曲线与期权、标的分时到达分时图，
 * 切到历史后按日的波动率到达历史图
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "xxhdpi")
public class EsOptionVolatilityActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // The backend starts between UI init and configuration loading, so configuration is read
        // while the backend is already running.
        backend = DataTestBackend.startUp();
        EsUIApi.initConfiguration(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void intradayAndDailyVolatilityReachTheCharts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent kline = new Intent(app, KLineActivity.class).putExtra(EsUIApi.KEY_CONTRACT_NO, "ZCE|O|SR|405C6400");
        // choose() clicks the panel item, and the page then starts another activity. Robolectric
        // records that intent, which is checked and built into a real activity below.
        KLinePanel.choose(Robolectric.buildActivity(KLineActivity.class, kline).setup().get(), R.string.es_setting_option_imply_volatility);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EsOptionVolatilityActivity.class.getName(), intent.getComponent().getClassName());

        EsOptionVolatilityActivity activity = Robolectric.buildActivity(EsOptionVolatilityActivity.class, intent)
                .setup().get();
        // 分时：波动率曲线（qryHisSigma 'T'）与期权、标的的分钟线
        EsOptionVolatilityView intraday = activity.findViewById(R.id.es_draw_view);
        // 曲线与价线先后到达，中途读到的价线可能长过曲线末点的序号：等两者对齐
        DataTestBackend.waitUntil(() -> !this.<SigmaData>list(intraday, "mSigmaList").isEmpty()
                && !list(intraday, "mOptionList").isEmpty() && !list(intraday, "mTargetList").isEmpty()
                && Math.max(list(intraday, "mOptionList").size(), list(intraday, "mTargetList").size())
                <= this.<SigmaData>list(intraday, "mSigmaList").stream().mapToInt(SigmaData::getkLineIndex).max().getAsInt() + 1);
        // 每分钟由行情快照追加的点与历史点同一量纲（隐含波动率，为正）
        for (SigmaData point : this.<SigmaData>list(intraday, "mSigmaList")) {
            assertTrue(point.getSigma() > 0);
        }
        // 波动率点与同序号的分钟线同一分钟（盘中也一样），曲线与价线对齐；行情快照追加在分钟线之外的点没有同序号的分钟线
        List<HisQuoteData> options = list(intraday, "mOptionList");
        for (SigmaData point : this.<SigmaData>list(intraday, "mSigmaList")) {
            // Stamps are eight date digits followed by nine time digits, as built below. Dividing
            // by 100000 drops seconds and milliseconds: a stamp ending 153100000 becomes one
            // ending 1531, leaving date, hour and minute to compare. Points whose index is past
            // the end of the option list are skipped.
            if (point.getkLineIndex() < options.size()) assertEquals(point.getDateTimeStamp().longValue() / 100000,
                    options.get(point.getkLineIndex()).getDateTimeStampBigInteger().longValue() / 100000);
        }
        // 刻度与时间都画在图内，图例的期权价（红）与标的价（橙）线都看得见
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        List<String> texts = draw(activity, intraday, bitmap);
        // The last text drawn on the intraday chart is taken as the end time label, so it must
        // look like HH:mm.
        assertTrue(texts.toString(), texts.get(texts.size() - 1).matches("\\d\\d:\\d\\d"));
        int[] pixels = new int[1080 * 1920];
        bitmap.getPixels(pixels, 0, 1080, 0, 0, 1080, 1920);
        // Only an exact ARGB match counts, but a single matching pixel anywhere in the frame is
        // enough.
        assertTrue(IntStream.of(pixels).anyMatch(p -> p == Color.parseColor("#E93030")));
        assertTrue(IntStream.of(pixels).anyMatch(p -> p == Color.parseColor("#FF9800")));
        // 末刻度为最后一点的时间，收盘后行情快照在分钟线之外追加的点也一样
        List<SigmaData> sigmas = list(intraday, "mSigmaList");
        SigmaData live = new SigmaData();
        // Copying the last point and raising its index by one places it after every minute bar.
        // Its stamp keeps the first eight characters and sets the rest to 153100000, so the time
        // is 15:31:00.000.
        live.copyFormData(sigmas.get(sigmas.size() - 1));
        live.setkLineIndex(live.getkLineIndex() + 1);
        live.setDateTimeStamp(new BigInteger(live.getDateTimeStamp().toString().substring(0, 8) + "153100000"));
        intraday.addSigmaData(live);
        List<String> liveTexts = draw(activity, intraday, bitmap);
        // After the extra point is added, the last label must move to its time.
        assertEquals("15:31", liveTexts.get(liveTexts.size() - 1));

        // 历史：按日的波动率（qryHisSigma 'D'）与期权日线
        activity.findViewById(R.id.es_volatility_history_button).performClick();
        EsOptionHisVolatilityView history = activity.findViewById(R.id.es_his_draw_view);
        assertEquals(View.VISIBLE, history.getVisibility());
        List<SigmaData> days = list(history, "mSigmaList");
        assertTrue(days.size() > 10);
        // Daily points must run from oldest to newest.
        assertTrue(days.get(0).getDateTimeStamp().compareTo(days.get(days.size() - 1).getDateTimeStamp()) < 0);
        assertTrue(!list(history, "mOptionList").isEmpty());
        // 当日的历史隐含波动率与分时的相近（同由期权价与标的价求得）
        double today = days.get(days.size() - 1).getSigma();
        // Each intraday sigma must lie within 25% of the last daily value. With a daily 0.20, only
        // values strictly between 0.15 and 0.25 pass.
        assertTrue(sigmas.stream().allMatch(p -> Math.abs(p.getSigma() / today - 1) < 0.25));
        // 历史波动率刻度与分时一样带%
        assertTrue(draw(activity, history, bitmap).stream().anyMatch(t -> t.matches("[0-9.]+%")));
    }

    // 布局后画出控件，记下画出的文字并查其不出控件左右边
    private static List<String> draw(Activity activity, View view, Bitmap bitmap) {
        // The decor view is measured and laid out at an exact 1080x1920, so the drawn view has its
        // real width before drawing.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Each string must start at or right of zero and end within the view width plus
                // one pixel of slack for float rounding. A label spilling off either side fails
                // with its own text as the message.
                assertTrue(text, x >= 0 && x + paint.measureText(text) <= view.getWidth() + 1);
                texts.add(text);
                // The text is still passed to super, so it also lands in the bitmap used for the
                // pixel checks.
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> list(View view, String name) {
        try {
            // getDeclaredField looks only at the view's own runtime class, not its superclasses. A
            // missing field or a failed access becomes an AssertionError, so the test fails
            // instead of throwing a checked exception. The element type of the cast is not
            // checked.
            Field field = view.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (List<T>) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
