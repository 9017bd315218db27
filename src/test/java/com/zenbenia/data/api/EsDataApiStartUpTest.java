/*
 * Checks what DataTestBackend.startUp leaves loaded under zh-rCN resources: contract, commodity
 * and exchange names, the plate list, the quote address and the error-code table. A second test
 * rewrites the cached package config with a notice that lacks NotifyId and reloads it. That test
 * registers itself on EventBus only for the reload, so onDataEvent sees action 7. Its finally
 * block unregisters and restores the saved file even when a wait times out.
 */
package com.zenbenia.data.api;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.event.DataEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.manage.PackageDataLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "zh-rCN")
public class EsDataApiStartUpTest {

    private DataTestBackend backend;
    /**
     * Set by an EventBus subscriber call and read by waitUntil on the test thread, hence volatile.
     */
    private volatile boolean packageLoaded;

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
        // The same name must come back from the lookup by contract number and from the Contract
        // object.
        assertEquals("白糖405", contract.getContractName());
        assertEquals("白糖", contract.getCommodity().getCommodityName());
        assertEquals("郑州商品交易所", contract.getCommodity().getExchange().getExchangeName());
        // 上级板块 CHN、ESCI3 在前，交易所板块属内盘
        assertEquals(7, EsDataApi.getPlate().size());
        assertEquals("CHN", EsDataApi.getPlate().get(2).getParentPlateNo());
        // The quote address loaded from the package config is the loopback host.
        assertEquals("127.0.0.1", EsDataApi.getQuoteAddrInfo().getIp());

        // 错误码表由资讯服务器下发，未知错误码用调用方给的文字
        DataTestBackend.waitUntil(() -> !"x".equals(EsDataApi.getErrorMessage("T1", 1, "x")));
        assertEquals("x", EsDataApi.getErrorMessage("T1", 987654, "x"));
    }

    @Subscribe
    public void onDataEvent(DataEvent event) {
        // Action 7 marks that the package data has finished loading.
        if (event.getAction() == 7) {
            packageLoaded = true;
        }
    }

    @Test
    public void packageNoticeWithoutIdStillLoads() throws Exception {
        // 包管理文件的提示信息缺 NotifyId：其余内容照常加载，不抛异常
        Context context = EsBaseApi.getInstance().getContext();
        // The package config is cached as <packageNo>.json in the cache directory. Its original
        // bytes are kept so the finally block can write them back.
        File file = new File(context.getCacheDir(), EsDataApi.getPackageNo() + ".json");
        byte[] saved = Files.readAllBytes(file.toPath());
        JSONObject config = JSON.parseObject(new String(saved, StandardCharsets.UTF_8));
        JSONObject notify = new JSONObject();
        notify.put("NotifyType", "1");
        notify.put("StartDate", "2026-12-01");
        notify.put("EndDate", "2026-12-31");
        notify.put("NotifyInfo", "系统维护通知");
        // The notice carries type, start and end dates and text, but no NotifyId.
        config.put("Notify", notify);
        Files.write(file.toPath(), config.toJSONString().getBytes(StandardCharsets.UTF_8));

        EventBus.getDefault().register(this);
        try {
            // A fresh loader reads the edited file. The test passes if loading finishes and the
            // plate list still has 7 entries.
            new PackageDataLoader(context, EsDataApi.getPackageNo(), EsDataApi.getLanguageType()).start();
            DataTestBackend.waitUntil(() -> packageLoaded);
            // 重新加载后行情重选地址并重连；等它连上，后面的测试才见到已连接的行情
            DataTestBackend.waitUntil(() -> EsDataApi.getQuoteAddrInfo() != null);
        } finally {
            EventBus.getDefault().unregister(this);
            // Restoring here, even after a failure, means later tests read the unmodified config.
            Files.write(file.toPath(), saved);
        }
        assertEquals(7, EsDataApi.getPlate().size());
    }
}
