/*
 * Checks the code table that EsStubBackend serves once DataTestBackend.startUp has run. It covers
 * plate ZCE with its contracts and commodities, main-contract resolution, option series and their
 * pairs, and an asynchronous contract search. The search result arrives as a QuoteEvent. Each test
 * gets a fresh startUp in setUp and is unregistered from EventBus in tearDown.
 */
package com.zenbenia.data.api;

import android.app.Application;

import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.manage.EsQuoteApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsDataApiCodeTableTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void plateCommodityContractAndOptions() throws Exception {
        // ZCE is expected at index 2 of the plate list; EsDataApiStartUpTest checks the same
        // position through its parent plate CHN.
        Plate zce = EsDataApi.getPlate().get(2);
        assertEquals("ZCE", zce.getPlateNo());
        List<String> contractNos = new ArrayList<>();
        for (Contract contract : EsDataApi.getContractOfPlate(zce)) {
            contractNos.add(contract.getContractNo());
        }
        // The string compare also pins the order: grouped by commodity with SR before CF, then by
        // month within each.
        assertEquals("[ZCE|F|SR|405, ZCE|F|SR|409, ZCE|F|CF|405, ZCE|F|CF|409]", contractNos.toString());
        assertEquals(2, EsDataApi.getCommodityOfPlate(zce).size());
        // Month 412 isn't in the table, so the lookup yields null.
        assertNull(EsDataApi.getContract("ZCE|F|SR|412"));
        // The main-contract code ZCE|Z|SR|MAIN resolves to the 405 future.
        assertEquals("ZCE|F|SR|405", EsDataApi.getRealContract("ZCE|Z|SR|MAIN").getContractNo());
        // 委托换了合约号后，取到的是新合约
        InsertOrder order = new InsertOrder();
        order.setContractNo("ZCE|F|SR|405");
        assertEquals("ZCE|F|SR|405", order.getContract().getContractNo());
        order.setContractNo("ZCE|F|SR|409");
        assertEquals("ZCE|F|SR|409", order.getContract().getContractNo());

        assertEquals("ZCE", EsDataApi.getOptionExchange().get(0).getExchangeNo());
        List<OptionSeries> series = EsDataApi.getOptionSeriesOfCommodity("ZCE|O|SR");
        assertEquals(1, series.size());
        // The single SR option series has the 405 future as its underlying.
        assertEquals("ZCE|F|SR|405", series.get(0).getTargetContract().getContractNo());
        // 到期日在今天之后：剩余天数为正
        assertTrue(series.get(0).getExpiryDays() > 0);
        List<OptionContractPair> pairs = EsDataApi.getOptionContractPair(series.get(0));
        assertEquals(2, pairs.size());
        // The first pair holds the 6400 put as its second contract.
        assertEquals("ZCE|O|SR|405P6400", pairs.get(0).getContract2().getContractNo());

        // A non-negative return means the search was sent. Matches arrive later as QuoteEvent
        // action 48, whose data is a list of contract numbers. The query SR405 must match the 405
        // contract and not 409.
        assertTrue(EsQuoteApi.searchContract("SR405") >= 0);
        QuoteEvent found = backend.await(QuoteEvent.class, 48);
        List<?> result = (List<?>) found.getData();
        assertTrue(result.contains("ZCE|F|SR|405"));
        assertTrue(!result.contains("ZCE|F|SR|409"));
    }
}
