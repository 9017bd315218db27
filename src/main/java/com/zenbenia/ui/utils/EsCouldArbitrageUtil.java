package com.zenbenia.ui.utils;

// SHELL
public class EsCouldArbitrageUtil {
}
