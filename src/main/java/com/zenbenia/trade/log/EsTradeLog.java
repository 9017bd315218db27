/*
 * Writes position, order and fill changes to EsLog at info level. The title is a bracketed
 * category plus an action label that describeAction picks from an integer code. Each save method
 * then logs the data's string form, except under the clear-all code, which logs an empty message
 * without reading the data.
 */
package com.zenbenia.trade.log;

import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;

public class EsTradeLog {
    public static final int ADD_DATA = 1;
    public static final int DEL_DATA = 2;
    /**
     * The only code for which the save methods never touch data, so null data is tolerated with
     * it.
     */
    public static final int DEL_ALL_DATA = 3;
    public static final int CHG_DATA = 4;
    public static final int QRY_DATA = 5;

    public static void savePositionLog(int updateOption,
                                       PositionData data) {
        String logTitle = "[持仓日志][" + describeAction(updateOption) + "]";

        if (updateOption == DEL_ALL_DATA) {
            EsLog.i(logTitle, "");
            return;
        }

        // Every other code, including values outside 1 to 5, reaches toString here, so data must
        // be non-null.
        EsLog.i(logTitle, data.toString());
    }

    public static void saveOrderLog(int updateOption,
                                    OrderData data) {
        String logTitle = "[委托日志][" + describeAction(updateOption) + "]";

        if (updateOption == DEL_ALL_DATA) {
            EsLog.i(logTitle, "");
            return;
        }

        EsLog.i(logTitle, data.toString());
    }

    public static void saveMatchLog(int updateOption,
                                    MatchData data) {
        String logTitle = "[成交日志][" + describeAction(updateOption) + "]";

        if (updateOption == DEL_ALL_DATA) {
            EsLog.i(logTitle, "");
            return;
        }

        EsLog.i(logTitle, data.toString());
    }

    private static String describeAction(int updateOption) {
        switch (updateOption) {
            case ADD_DATA:
                return "增加";
            case DEL_DATA:
                return "删除";
            case DEL_ALL_DATA:
                return "清空";
            case CHG_DATA:
                return "修改";
            case QRY_DATA:
                return "查询";
            // Unknown codes yield an empty label, so a position title becomes "[持仓日志][]".
            default:
                return "";
        }
    }
}
