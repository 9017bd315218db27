/*
 * Checks EsDataApi price formatting, parsing and validation on hand-built Commodity and Contract
 * objects, without starting the backend. One case is a decimal commodity with tick 0.5 and
 * precision 1. The other is a fractional commodity with denominator 8 and tick 0.125.
 */
package com.zenbenia.data.api;

import android.app.Application;

import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsDataApiPriceFormatTest {

    /**
     * Sets the commodity's price denominator, tick and precision from deno, tick and prec; the
     * commodity and contract numbers are the same for every case.
     */
    private static Contract contract(int deno, double tick, int prec) {
        Commodity commodity = new Commodity();
        commodity.setCommodityNo("CBOT|F|ZS");
        commodity.setPriceDeno(deno);
        commodity.setPriceTick(tick);
        commodity.setPricePrec((short) prec);
        Contract contract = new Contract();
        contract.setContractNo("CBOT|F|ZS|2405");
        contract.setCommodity(commodity);
        return contract;
    }

    @Test
    public void decimalAndFractionPrices() {
        Contract decimal = contract(1, 0.5, 1);
        assertEquals("6500.5", EsDataApi.formatPrice(decimal.getCommodity(), 6500.5));
        assertEquals(6500.5, EsDataApi.formatOrderPrice(decimal, "6500.5"), 1e-9);
        assertTrue(EsDataApi.isValidPrice(decimal.getCommodity(), "6500.5"));
        // 6500.3 is not a whole number of 0.5 ticks above zero, so it is rejected while 6500.5
        // passes.
        assertFalse(EsDataApi.isValidPrice(decimal.getCommodity(), "6500.3"));
        // The explicit precision 3 rounds 1.23456 to 1.235 even though the commodity's own
        // precision is 1.
        assertEquals("1.235", EsDataApi.formatPriceWithPricePrec(decimal.getCommodity(), 1.23456, 3));

        // 分数报价：整数+分子/分母
        Contract fraction = contract(8, 0.125, 0);
        // With denominator 8, the fraction 0.25 becomes 2/8 because 0.25 × 8 = 2, which gives
        // "3+2/8". The next lines parse that string back to 3.25.
        assertEquals("3+2/8", EsDataApi.formatPrice(fraction.getCommodity(), 3.25, true));
        assertEquals("3.25", EsDataApi.getDoubleStrFromFractionStr("3+2/8", 8));
        assertEquals(3.25, EsDataApi.formatOrderPrice(fraction, "3+2/8"), 1e-9);
        assertTrue(EsDataApi.isValidPrice(fraction.getCommodity(), "3+2/8"));
        // 3.3 is not a multiple of the 0.125 tick, so it is rejected.
        assertFalse(EsDataApi.isValidPrice(fraction.getCommodity(), "3.3"));
        // The non-numeric text "--" yields 0 rather than an exception.
        assertEquals(0, EsDataApi.formatOrderPrice(fraction, "--"), 1e-9);
    }
}
