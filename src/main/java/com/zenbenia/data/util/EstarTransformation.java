/*
 * Maps single-char trade field codes to fixed Chinese display strings. Each method is a lookup
 * that returns an empty string for an unknown code, and none of them reads its Context argument.
 */
package com.zenbenia.data.util;

import android.content.Context;

/**
 * 交易字段值转显示文字
 */
public class EstarTransformation {

    /**
     * 委托状态
     */
    public static String OrderState2String(Context context, char orderState, char orderType) {
        // Only orderState decides the text and orderType goes unused; the codes run '0' to '9' and
        // then 'A' to 'I'.
        switch (orderState) {
            case '0':
                return "已提交";
            case '1':
                return "已受理";
            case '2':
                return "待触发";
            case '3':
                return "交易所待触发";
            case '4':
                return "已排队";
            case '5':
                return "部分成交";
            case '6':
                return "完全成交";
            case '7':
                return "待撤单";
            case '8':
                return "待修改";
            case '9':
                return "已撤单";
            case 'A':
                return "已撤余单";
            case 'B':
                return "指令失败";
            case 'C':
                return "待审核";
            case 'D':
                return "已挂起";
            case 'E':
                return "已申请";
            case 'F':
                return "无效单";
            case 'G':
                return "部分触发";
            case 'H':
                return "已触发";
            case 'I':
                return "余单失败";
            default:
                return "";
        }
    }

    /**
     * 'A' is shown as two-sided, and lowercase 'b' or 's' gets an empty string because the
     * comparison is case-sensitive.
     */
    public static String Direct2BuySellString(Context context, char direct) {
        if (direct == 'B') {
            return "买";
        } else if (direct == 'S') {
            return "卖";
        } else if (direct == 'A') {
            return "双边";
        }
        return "";
    }

    /**
     * '1' and '2' are the combined open-close and close-open codes, and 'T' closes today's
     * position.
     */
    public static String Offset2String(Context context, char offset) {
        switch (offset) {
            case 'O':
                return "开仓";
            case 'C':
                return "平仓";
            case 'T':
                return "平今";
            case '1':
                return "开平";
            case '2':
                return "平开";
            default:
                return "";
        }
    }

    /**
     * 下单价格类型
     */
    public static String apiPriceTypeToStr(Context context, char priceType) {
        // Case matters here: 'M' is the counterparty price and lowercase 'm' is the market price.
        switch (priceType) {
            case 'A':
                return "绝对价";
            case 'L':
                return "最新价";
            case 'Q':
                return "排队价";
            case 'M':
                return "对手价";
            case 'm':
                return "市价";
            case 'B':
                return "买价";
            case 'S':
                return "卖价";
            default:
                return "";
        }
    }

    /**
     * 触发条件
     */
    public static String conditionCompareType2Str(char condition) {
        // Lowercase codes give strict comparisons and uppercase codes the inclusive ones, so 'g'
        // is > and 'G' is >=.
        switch (condition) {
            case 'g':
                return ">";
            case 'G':
                return ">=";
            case 'l':
                return "<";
            case 'L':
                return "<=";
            default:
                return "";
        }
    }

    public static String conditionValidType2Str(Context context, char validType) {
        switch (validType) {
            case '1':
                return "即时全部";
            case '2':
                return "即时部分";
            case '3':
                return "本节有效";
            case '4':
                return "当日有效";
            case '5':
                return "长期有效";
            default:
                return "";
        }
    }
}
