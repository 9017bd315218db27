package com.zenbenia.ui.dm.trade;

// SHELL
public class EsTradeInstance {
    public static EsTradeInstance getInstance() { return null; }
}
