package com.zenbenia.ui.dm;

// SHELL
public class EsNetStateNotification {
    public static EsNetStateNotification getInstance() { return null; }
}
