package com.zenbenia.quote.bean;

public class KLineRecord {
}
