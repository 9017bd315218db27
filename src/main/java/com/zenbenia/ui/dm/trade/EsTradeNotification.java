package com.zenbenia.ui.dm.trade;

// SHELL
public class EsTradeNotification {
    public static EsTradeNotification getInstance(android.content.Context c) { return null; }
}
