package com.zenbenia.data.component.server;

public class EsMonitorApiServer {
}
