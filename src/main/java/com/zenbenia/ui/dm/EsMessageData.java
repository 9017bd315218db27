package com.zenbenia.ui.dm;

// SHELL
public class EsMessageData {
    public static EsMessageData getInstance() { return null; }
}
