/*
 * Holds a response error code and a list of loosely typed key-value records.
 */
package com.zenbenia.news.network.bean;

import java.util.List;
import java.util.Map;

/**
 * 龙虎榜期货公司列表应答
 */
public class EsChampionRspBean {
    public int ErrorCode;
    public List<Map<String, Object>> Data;
}
