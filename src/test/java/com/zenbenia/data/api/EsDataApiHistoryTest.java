/*
 * Exercises the history side of EsDataApi against EsStubBackend: trading time buckets, day and
 * minute bars, tick details and historical sigma for contracts of commodity SR. A second test
 * merges batches in a QuoteSeriesBuffer locally and does not use the backend. tearDown
 * unsubscribes the 409 history before unregistering, so the next test does not inherit the
 * subscription.
 */
package com.zenbenia.data.api;

import android.app.Application;

import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.SigmaData;
import com.zenbenia.quote.bean.KLineRecord;
import com.zenbenia.quote.history.QuoteSeriesBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsDataApiHistoryTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        EsDataApi.unSubHisQuote("ZCE|F|SR|409");
        backend.stop();
    }

    @Test
    public void dayBarsTimeBucketsAndSigma() throws Exception {
        // Trade-time buckets for commodity ZCE|F|SR with argument 0; four are expected, and the
        // first has begin time 90000000 and state '3'.
        List<HisQuoteTimeBucket> buckets = EsDataApi.getBaseTimeBucketData("ZCE|F|SR", 0);
        assertEquals(4, buckets.size());
        assertEquals(90000000L, buckets.get(0).getBeginTime());
        assertEquals('3', buckets.get(0).getTradeState());

        Contract contract = EsDataApi.getContract("ZCE|F|SR|409");
        EsDataApi.subHisQuote(contract.getContractNo());
        // Bars are read only after HisQuoteEvent action 64 arrives for the day K-line type 'D'.
        backend.await(HisQuoteEvent.class, event -> event.getAction() == 64 && event.getKLineType() == 'D');
        // Asks for 30 day bars. Each bar's high must be at least max(open, close), and its low at
        // most min(open, close).
        List<HisQuoteData> bars = EsDataApi.getKLineData(contract, 1, 'D', 30, 0);
        assertEquals(30, bars.size());
        for (HisQuoteData bar : bars) {
            assertTrue(bar.getHighPrice() >= Math.max(bar.getOpenPrice(), bar.getClosePrice()));
            assertTrue(bar.getLowPrice() <= Math.min(bar.getOpenPrice(), bar.getClosePrice()));
        }
        // The first two bars carry different trade dates, so they are not copies of the same day.
        assertTrue(bars.get(0).getTradeDate() != bars.get(1).getTradeDate());

        // Minute bars and tick details are polled until exactly 10 of each are available, rather
        // than read once.
        DataTestBackend.waitUntil(() -> {
            List<HisQuoteData> minutes = EsDataApi.getKLineData(contract, 1, 'M', 10, 0);
            return minutes != null && minutes.size() == 10;
        });
        DataTestBackend.waitUntil(() -> EsDataApi.getDetailData(contract, 10, 0).size() == 10);

        // Twenty daily sigma points for the 6400 call arrive as HisQuoteEvent action 5889, with a
        // list of SigmaData as the data.
        EsDataApi.qryHisSigma("ZCE|O|SR|405C6400", 20, 'D');
        HisQuoteEvent sigma = backend.await(HisQuoteEvent.class, 5889);
        List<?> sigmaData = (List<?>) sigma.getData();
        assertEquals(20, sigmaData.size());
        assertTrue(((SigmaData) sigmaData.get(0)).getSigma() > 0);
    }

    @Test
    public void laterBatchesJoinTheBlocksInIndexOrder() {
        // Batches arrive as 0–4, then 20–21, then 10–12. getBars must still list indices in
        // ascending order, so the late 10–12 block lands between the other two.
        QuoteSeriesBuffer buffer = new QuoteSeriesBuffer("ZCE|O|SR|405C6400");
        buffer.addBars(batch(0, 4));
        buffer.addBars(batch(20, 21));
        buffer.addBars(batch(10, 12));
        List<Integer> indices = new ArrayList<>();
        for (KLineRecord bar : buffer.getBars()) {
            indices.add(bar.index);
        }
        assertEquals("[0, 1, 2, 3, 4, 10, 11, 12, 20, 21]", indices.toString());
    }

    /**
     * Builds records whose index runs from first to last inclusive, leaving other fields at their
     * defaults; batch(20, 21) gives indices 20 and 21.
     */
    private static List<KLineRecord> batch(int first, int last) {
        List<KLineRecord> bars = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            KLineRecord bar = new KLineRecord();
            bar.index = i;
            bars.add(bar);
        }
        return bars;
    }
}
