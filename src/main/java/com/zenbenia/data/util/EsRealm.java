/*
 * Lazily sets up two named Realm databases, one for trade logs and one for trade reports, and
 * opens an instance of either on request. Both getters call init first, so Realm is initialised
 * before any getInstance.
 */
package com.zenbenia.data.util;

import com.zenbenia.manage.EsBaseApi;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 交易日志与交易分析报告各用一个 Realm 库
 */
public class EsRealm {

    private static final String TRADE_LOG_REALM = "tradeLog.realm";
    private static final String TRADE_REPORT_REALM = "tradeReport.realm";

    private static RealmConfiguration tradeLogConfig;
    private static RealmConfiguration tradeReportConfig;

    private static synchronized void init() {
        // Both configs are built together, so checking one is enough, and synchronized keeps
        // Realm.init to a single run.
        if (tradeLogConfig == null) {
            Realm.init(EsBaseApi.getInstance().getContext());
            tradeLogConfig = new RealmConfiguration.Builder()
                    .name(TRADE_LOG_REALM)
                    .deleteRealmIfMigrationNeeded()
                    .build();
            tradeReportConfig = new RealmConfiguration.Builder()
                    .name(TRADE_REPORT_REALM)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }
    }

    public static Realm getTradeLogRealm() {
        init();
        // Each call opens a Realm instance that the caller must close on the same thread.
        return Realm.getInstance(tradeLogConfig);
    }

    public static Realm getTradeReportRealm() {
        init();
        return Realm.getInstance(tradeReportConfig);
    }
}
