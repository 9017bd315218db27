package com.zenbenia.data.bean.quote;

/**
 * 新增价格预警的请求内容
 */
public class WaitTriggeredMonitorOrderInsert extends WaitTriggeredMonitorOrder {

}
