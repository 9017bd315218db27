package com.zenbenia.data.util;

public class AndroidSysInfoUtils {
}
