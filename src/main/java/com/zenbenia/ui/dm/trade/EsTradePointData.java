package com.zenbenia.ui.dm.trade;

// SHELL
public class EsTradePointData {
    public static EsTradePointData getInstance() { return null; }
}
