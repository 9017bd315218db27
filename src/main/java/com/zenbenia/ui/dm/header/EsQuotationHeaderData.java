/*
 * Maps futures quote column header names to single-letter field codes and reports which columns
 * can be sorted. The map is filled once in the private constructor of the lazily created singleton
 * and is only read after that.
 */
package com.zenbenia.ui.dm.header;

import java.util.HashMap;
import java.util.Map;

/**
 * 期货行情表头与字段代码的对应：代码'A'到'Z'决定该列显示的行情字段，部分列支持排序
 */
public class EsQuotationHeaderData {

    private final Map<String, Character> mFuturesHeaderCode = new HashMap<>();

    private static class SingletonHolder {
        private static final EsQuotationHeaderData INSTANCE = new EsQuotationHeaderData();
    }

    public static EsQuotationHeaderData getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EsQuotationHeaderData() {
        String[] headers = {"ContractName", "LastPrice", "NewVol", "RiseAndDiff", "RangOfIncrease", "Turnover",
                "Inventory", "DailyPositionIncrease", "DailyIncreaseRatio", "BidPrice", "BidVol", "AskPrice",
                "ASKVol", "OpeningPrice", "Highest", "Lowest", "LimitUp", "LimitDown", "SettlePrice",
                "PrevSettlePrice", "PrevClose", "TurnoverRatio", "SpeculationDegree", "TrendDegree", "Amplitude"};
        // Codes follow array order, starting at 'A'. For example, "RiseAndDiff" at index 3 gets
        // 'D', and the 25th header gets 'Y'. Reordering or inserting headers shifts every later
        // code and changes which columns hasSort accepts.
        for (int i = 0; i < headers.length; i++) {
            mFuturesHeaderCode.put(headers[i], (char) ('A' + i));
        }
    }

    /**
     * 表头对应的字段代码，未知表头返回'Z'
     */
    public char getFuturesHeaderCode(String header) {
        Character code = mFuturesHeaderCode.get(header);
        // Unknown headers, and a null header, map to 'Z'. No header is assigned 'Z', so such
        // headers are never sortable.
        return code == null ? 'Z' : code;
    }

    /**
     * 可排序的列：涨跌、涨幅、成交量、持仓量、日增仓、日增仓比、成交额
     */
    public boolean hasSort(String header) {
        switch (getFuturesHeaderCode(header)) {
            case 'D':
            case 'E':
            case 'F':
            case 'G':
            case 'H':
            case 'I':
            case 'V':
                return true;
            default:
                return false;
        }
    }
}
