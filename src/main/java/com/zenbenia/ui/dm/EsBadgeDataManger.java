package com.zenbenia.ui.dm;

// SHELL
public class EsBadgeDataManger {
    public static EsBadgeDataManger getInstance() { return null; }
}
