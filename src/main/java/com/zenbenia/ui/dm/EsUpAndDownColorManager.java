package com.zenbenia.ui.dm;

// SHELL
public class EsUpAndDownColorManager {
    public static EsUpAndDownColorManager getInstance() { return null; }
}
