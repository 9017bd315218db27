/*
 * Checks HisDataCalculate.calculateData one indicator at a time, on tiny synthetic bar series
 * whose expected values are worked out by hand in each test. The helpers build bars whose open and
 * close equal the given price, with high and low one unit away and volume fixed at 10. Parameter
 * strings are wrapped in KLineParam. One empty KLineEntity is allocated per bar before the
 * calculation fills them in place. Each test then reads indicator lists or values at chosen bar
 * indices.
 */
package com.zenbenia.ui.kline.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HisDataCalculateTest {

    /**
     * Tight tolerance, since each expected value is recomputed with the same arithmetic the
     * indicator uses.
     */
    private static final double DELTA = 1e-9;

    /**
     * Setting high to close+1 and low to close−1 gives every bar a range of 2, which the KDJ and
     * WR expectations rely on.
     */
    private static List<HisQuoteData> bars(double... closes) {
        List<HisQuoteData> list = new ArrayList<>();
        for (double close : closes) {
            HisQuoteData data = new HisQuoteData();
            data.setOpenPrice(close);
            data.setHighPrice(close + 1);
            data.setLowPrice(close - 1);
            data.setClosePrice(close);
            data.setVolume(BigInteger.valueOf(10));
            list.add(data);
        }
        return list;
    }

    private static List<KLineParam> params(String... values) {
        List<KLineParam> list = new ArrayList<>();
        for (String value : values) {
            // Each parameter gets an empty first argument and the given string as its value, kept
            // in call order.
            list.add(new KLineParam("", value));
        }
        return list;
    }

    private static KLineEntity[] calculate(List<HisQuoteData> data, String key, List<KLineParam> params) {
        // Entities are created up front so calculateData has an object at every index to fill.
        KLineEntity[] entities = new KLineEntity[data.size()];
        for (int i = 0; i < entities.length; i++) {
            entities[i] = new KLineEntity();
        }
        HisDataCalculate.calculateData(data, entities, key, data.size(), params);
        return entities;
    }

    @Test
    public void maIsAbsentUntilThePeriodIsFull() {
        // MA with period 3: bars 0 and 1 lack three closes, so key 0 is absent; bar 2 averages
        // 1,2,3 = 2 and bar 4 averages 3,4,5 = 4.
        KLineEntity[] entities = calculate(bars(1, 2, 3, 4, 5), "MA", params("3", "0"));
        assertTrue(entities[1].getMAIndex().indexOfKey(0) < 0);
        assertEquals(2.0, entities[2].getMAIndex().get(0), DELTA);
        assertEquals(4.0, entities[4].getMAIndex().get(0), DELTA);
        // 参数为0的均线关闭
        assertTrue(entities[4].getMAIndex().indexOfKey(1) < 0);
    }

    @Test
    public void macdFollowsTheEmaRecursion() {
        // MACD 12/26/9 over closes 100 and 110: the first bar seeds both EMAs at its close, so all
        // three values are zero; on bar 1 the EMAs use weights 2/13 and 2/27 on the new close, DEA
        // starts from 0 with weight 2/10, and the third value is 2·(DIF − DEA).
        KLineEntity[] entities = calculate(bars(100, 110), "MACD", params("12", "26", "9"));
        double ema12 = (2 * 110 + 11 * 100) / 13.0;
        double ema26 = (2 * 110 + 25 * 100) / 27.0;
        double dif = ema12 - ema26;
        double dea = (2 * dif + 8 * 0) / 10.0;
        assertEquals(Arrays.asList(0.0, 0.0, 0.0), entities[0].getMACDIndex());
        assertEquals(dif, entities[1].getMACDIndex().get(0), DELTA);
        assertEquals(dea, entities[1].getMACDIndex().get(1), DELTA);
        assertEquals(2 * (dif - dea), entities[1].getMACDIndex().get(2), DELTA);
    }

    @Test
    public void rsiIsRisingShareOfMoves() {
        // Bar 0 has no previous close, so RSI is invalid there; bar 1 has only a rise, so its
        // share is 100.
        KLineEntity[] entities = calculate(bars(10, 12, 11, 14), "RSI", params("6"));
        assertFalse(entities[0].isRSIValid());
        assertEquals(100.0, entities[1].getRSIIndex().get(0), DELTA);
        // 涨2、跌1、涨3：上涨合计5，总波动6
        assertEquals(5.0 / 6.0 * 100, entities[3].getRSIIndex().get(0), DELTA);
    }

    @Test
    public void kdjStartsFromFifty() {
        // K and D start at 50; on bar 0 the close 10 sits midway between low 9 and high 11, so RSV
        // = 50 and K0 = D0 = 50; J is 3K − 2D.
        KLineEntity[] entities = calculate(bars(10, 12), "KDJ", params("9", "3", "3"));
        // 第二根：最高13、最低9，收盘12，RSV = 75
        double k0 = (50 + 2 * 50) / 3.0;
        double d0 = (k0 + 2 * 50) / 3.0;
        double k1 = (75 + 2 * k0) / 3.0;
        double d1 = (k1 + 2 * d0) / 3.0;
        assertEquals(k1, entities[1].getKDJIndex().get(0), DELTA);
        assertEquals(d1, entities[1].getKDJIndex().get(1), DELTA);
        assertEquals(3 * k1 - 2 * d1, entities[1].getKDJIndex().get(2), DELTA);
    }

    @Test
    public void bollBandsAreTwoDeviationsAroundTheMean() {
        // BOLL 3/2: bar 1 lacks three closes and stays invalid with zeros; bar 2 has mean 2 and
        // population variance (1+0+1)/3 = 2/3, so the bands are 2 ± 2·sqrt(2/3).
        KLineEntity[] entities = calculate(bars(1, 2, 3), "BOLL", params("3", "2"));
        assertFalse(entities[1].isBOLLValid());
        assertEquals(0.0, entities[1].getBOLLIndex().get(0), DELTA);
        double std = Math.sqrt(2.0 / 3.0);
        assertEquals(2 + 2 * std, entities[2].getBOLLIndex().get(0), DELTA);
        assertEquals(2.0, entities[2].getBOLLIndex().get(1), DELTA);
        assertEquals(2 - 2 * std, entities[2].getBOLLIndex().get(2), DELTA);
    }

    @Test
    public void wrMeasuresDistanceFromTheHigh() {
        // Over three bars WR = (high − close)/(high − low)·100 = (15 − 12)/(15 − 9)·100 = 50.
        KLineEntity[] entities = calculate(bars(10, 14, 12), "WR", params("3"));
        // 最高15、最低9、收盘12
        assertEquals(50.0, entities[2].getWRIndex(), DELTA);
        assertTrue(entities[2].isWRValid());
    }

    @Test
    public void obvAddsVolumeOnRisesAndSubtractsOnFalls() {
        // OBV takes no parameters: bar 1 rises and adds volume 10, bar 2's unchanged close keeps
        // 10, and bar 3 falls and subtracts 10 to reach 0.
        KLineEntity[] entities = calculate(bars(10, 11, 11, 9), "OBV", params());
        assertEquals(10.0, entities[1].getOBVIndex(), DELTA);
        assertEquals(10.0, entities[2].getOBVIndex(), DELTA);
        assertEquals(0.0, entities[3].getOBVIndex(), DELTA);
    }
}
