package com.zenbenia.ui.utils;

// SHELL
public class CalendarUtil {
}
