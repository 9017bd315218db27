package com.zenbenia.data.api;

import android.app.Application;

import com.zenbenia.data.bean.quote.Contract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "zh-rCN")
public class EsDataApiStartUpTest {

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
    public void startUpLoadsConfigCodeTableAndLogsIn() throws Exception {
        assertTrue(EsDataApi.isInitSystem());
        assertNotNull(EsDataApi.getPackageNo());

        Contract contract = EsDataApi.getContract("ZCE|F|SR|405");
        assertNotNull(contract);
        assertEquals("白糖405", EsDataApi.getContractName("ZCE|F|SR|405"));
        assertEquals("白糖405", contract.getContractName());
        assertEquals("白糖", contract.getCommodity().getCommodityName());
        assertEquals("郑州商品交易所", contract.getCommodity().getExchange().getExchangeName());
        // 上级板块 CHN、ESCI3 在前，交易所板块属内盘
        assertEquals(7, EsDataApi.getPlate().size());
        assertEquals("CHN", EsDataApi.getPlate().get(2).getParentPlateNo());
        assertEquals("127.0.0.1", EsDataApi.getQuoteAddrInfo().getIp());

        // 错误码表由资讯服务器下发，未知错误码用调用方给的文字
        DataTestBackend.waitUntil(() -> !"x".equals(EsDataApi.getErrorMessage("T1", 1, "x")));
        assertEquals("x", EsDataApi.getErrorMessage("T1", 987654, "x"));
    }
}
