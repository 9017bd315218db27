package com.zenbenia.quote;

public class QuoteClient {
}
