package com.zenbenia.monitor.protocol;

public class TriggeredOrderRecord {
}
