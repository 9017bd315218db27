package com.zenbenia.monitor.protocol;

public class OrderActionRequest {
}
