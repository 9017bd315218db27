package com.zenbenia.monitor.protocol;

public class DeleteOrderRequest {
}
