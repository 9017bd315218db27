package com.zenbenia.quote.model;

public class TradeSession {
}
