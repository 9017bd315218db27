package com.zenbenia.data.bean.quote;

public class WaitTriggeredMonitorOrder {
}
