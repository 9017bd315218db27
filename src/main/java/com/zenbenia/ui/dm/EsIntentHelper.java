package com.zenbenia.ui.dm;

// SHELL
public class EsIntentHelper {
    public static EsIntentHelper getInstance() { return null; }
}
