/*
 * Subscribes quote snapshots and runs a volume ranking query through EsDataApi against
 * EsStubBackend. Prices are read back via QuoteBetData and EsQuoteApi. tearDown drops all quote
 * subscriptions before unregistering, so subscriber counts do not carry over to the next test.
 */
package com.zenbenia.data.api;

import android.app.Application;

import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.ContractSortData;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.manage.EsQuoteApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsDataApiQuoteTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        EsDataApi.unSubAllQuote();
        backend.stop();
    }

    @Test
    public void subscribedContractGetsSnapshots() throws Exception {
        Contract contract = EsDataApi.getContract("ZCE|F|SR|405");
        // The first subscriber gets 0, and the snapshot then arrives as QuoteEvent action 32 for
        // this contract.
        assertEquals(0, EsDataApi.subQuote(contract.getContractNo()));
        backend.await(QuoteEvent.class, event -> event.getAction() == 32
                && "ZCE|F|SR|405".equals(event.getContractNo()));

        QuoteBetData bet = new QuoteBetData(contract);
        assertTrue(bet.isValid());
        double last = bet.getLastPrice();
        // The last price must lie within 4 of 6500, the pre-settle price. The bid must be exactly
        // 1 below the last price.
        assertTrue(Math.abs(last - 6500) <= 4);
        assertEquals(last - 1, bet.getBuyPrice(), 1e-9);
        assertEquals(6500, bet.getPreSettlePrice(), 1e-9);
        assertEquals(EsDataApi.formatPrice(contract.getCommodity(), last), bet.getLastPriceString());
        // Row 1 of getQuoteField holds the asks, and the fifth ask must be 4 above the first.
        QuoteField[] asks = EsQuoteApi.getQuoteField(contract)[1];
        assertEquals(asks[0].getPrice() + 4, asks[4].getPrice(), 1e-9);

        // 第二个订阅者不再向服务器订阅，退订到最后一个才真正退订
        assertTrue(EsDataApi.subQuote(contract.getContractNo()) > 0);
        // The subscription left after this unsubscribe is cleared by unSubAllQuote in tearDown.
        assertEquals(0, EsDataApi.unSubQuote(contract.getContractNo()));
    }

    @Test
    public void contractSortByVolume() throws Exception {
        List<String> contracts = Arrays.asList("ZCE|F|SR|405", "SHFE|F|CU|2405", "DCE|F|M|2405");
        // Sort key '2' over three contracts from three exchanges returns a positive session. The
        // ranking arrives as QuoteEvent action 37 with a ContractSortInfo whose values do not
        // increase.
        int session = EsDataApi.qryContractSort('2', contracts);
        assertTrue(session > 0);
        QuoteEvent event = backend.await(QuoteEvent.class, 37);
        ContractSortInfo info = (ContractSortInfo) event.getData();
        assertEquals(3, info.getCount());
        List<ContractSortData> sorted = info.getSortData();
        assertTrue(sorted.get(0).getValue() >= sorted.get(1).getValue());
        assertTrue(sorted.get(1).getValue() >= sorted.get(2).getValue());
    }
}
