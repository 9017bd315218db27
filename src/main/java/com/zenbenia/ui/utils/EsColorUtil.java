package com.zenbenia.ui.utils;

// SHELL
public class EsColorUtil {
}
