/*
 * Builds a buy straddle from the first SR option series and checks its two legs and its expiry
 * profit and loss against the legs' last prices. lastPrice subscribes a contract, waits for quote
 * event 32, then polls until the price is non-zero. This way the prices used in the expected
 * values match what the profit-loss calculation reads.
 */
package com.zenbenia.ui.dm.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.bean.option.EsOpConOperate;
import com.zenbenia.ui.bean.option.EsOpProfitLoassData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

/**
 * 期权策略：按系列生成各腿，并以腿的最新价计算到期盈亏
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsOpTacticDataTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Never returns 0, because it waits until the price is non-zero.
     */
    private double lastPrice(String contractNo) throws Exception {
        EsDataApi.subQuote(contractNo);
        backend.await(QuoteEvent.class, 32);
        DataTestBackend.waitUntil(() -> new QuoteBetData(EsDataApi.getQuoteContract(contractNo)).getLastPrice() != 0);
        return new QuoteBetData(EsDataApi.getQuoteContract(contractNo)).getLastPrice();
    }

    @Test
    public void buyStraddleLegsAndProfitLoss() throws Exception {
        OptionSeries series = EsDataApi.getOptionSeriesOfCommodity("ZCE|O|SR").get(0);
        // Subscribes the underlying future before the strategy is built; its price is not used
        // directly.
        lastPrice("ZCE|F|SR|405");
        EsOpTacticData data = EsOpTacticData.getInstance(RuntimeEnvironment.getApplication());
        // 第8个策略：买入跨式，同一行权价买认购和认沽
        data.setOpTactic(7);
        data.setOpSeries(series);
        List<EsOpConOperate> legs = data.getOpConOperates();
        assertEquals(2, legs.size());
        assertEquals(legs.get(0).getStrikePrice(), legs.get(1).getStrikePrice(), 0);
        assertTrue(legs.get(0).isCall() && legs.get(0).isBuy());
        assertTrue(!legs.get(1).isCall() && legs.get(1).isBuy());

        double premium = lastPrice(legs.get(0).getContractNo()) + lastPrice(legs.get(1).getContractNo());
        double strike = legs.get(0).getStrikePrice();
        EsOpProfitLoassData profitLoss = data.getOpProfitLossData();
        // 每手10吨：最大亏损为两腿权利金之和，盈利无限，平衡点为行权价加减权利金
        assertEquals(String.format(Locale.CHINA, "%.2f", premium * 10), profitLoss.getMaxLoss());
        assertEquals("无限", profitLoss.getMaxProfit());
        assertEquals(2, profitLoss.getBalancesPrices().size());
        // With a strike of 6000 and a premium of 150, the balance points are 5850 and 6150, lower
        // first.
        assertEquals(strike - premium, Double.parseDouble(profitLoss.getBalancesPrices().get(0)), 1e-6);
        assertEquals(strike + premium, Double.parseDouble(profitLoss.getBalancesPrices().get(1)), 1e-6);
    }
}
