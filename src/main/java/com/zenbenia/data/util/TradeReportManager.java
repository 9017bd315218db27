/*
 * Writes a static report page into a versioned cache folder on a background task, then records the
 * version and posts TradeEvent 5376 once the page exists. getReportVersion returns an empty string
 * until that happens. The page pulls its content from a TradeReportData JavaScript object.
 */
package com.zenbenia.data.util;

import android.content.Context;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 交易分析报告页面资源：放在 cacheDir/版本号/index.html，准备好后发 TradeEvent(5376)。
 * 页面经 JS 接口 TradeReportData.getData() 取报告数据
 */
public class TradeReportManager {

    private static final String TAG = "TradeReportManager";
    /**
     * An existing index.html is never rewritten, so a change to INDEX_HTML needs a new folder name
     * here to reach devices that already have the page.
     */
    private static final String REPORT_VERSION = "tradeReport_1";

    /**
     * The page pretty-prints the data with two-space indents when it parses as JSON and shows it
     * raw otherwise; textContent keeps the text from being read as HTML.
     */
    private static final String INDEX_HTML = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
            + "<title>交易分析报告</title></head>\n"
            + "<body><pre id=\"report\"></pre>\n"
            + "<script>\n"
            + "var data = window.TradeReportData ? TradeReportData.getData() : '';\n"
            + "try { data = JSON.stringify(JSON.parse(data), null, 2); } catch (e) {}\n"
            + "document.getElementById('report').textContent = data;\n"
            + "</script></body></html>\n";

    private final Context mContext;
    private String mReportVersion = "";

    public TradeReportManager(Context context) {
        // The application context is kept when available, so the manager does not hold on to the
        // caller's context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 后台写页面，完成后在主线程发 5376（页面已在 onResume 中注册事件）
     */
    public void startUp() {
        // A one-element array lets the background run hand its result to the completion lambda.
        final boolean[] ready = new boolean[1];
        TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                ready[0] = writeReportPage();
            }
        }, () -> {
            if (ready[0]) {
                mReportVersion = REPORT_VERSION;
                EventBus.getDefault().post(new TradeEvent.Builder(5376).buildEvent());
            }
        });
    }

    private boolean writeReportPage() {
        File dir = new File(mContext.getCacheDir(), REPORT_VERSION);
        File index = new File(dir, "index.html");
        if (!index.exists()) {
            if (!dir.exists() && !dir.mkdirs()) {
                EsLog.w(TAG, "create report dir failed");
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(index)) {
                out.write(INDEX_HTML.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                EsLog.w(TAG, "write report page failed", e);
                // The partial file is removed so that the next startUp writes the page again
                // instead of reusing a broken copy.
                index.delete();
                return false;
            }
        }
        return true;
    }

    public String getReportVersion() {
        return mReportVersion;
    }
}
