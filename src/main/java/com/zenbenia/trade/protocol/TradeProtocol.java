/*
 * Defines the numeric message codes for the trade service and converts message bodies between
 * beans and UTF-8 JSON with fastjson. Codes sit in hex blocks: session 0x300x, order commands
 * 0x301x, returns 0x302x, cloud orders 0x303x, password, device, bill, SMS and risk 0x304x, EDDA
 * 0x305x and certificates 0x306x. Outgoing beans go through toBody, which drops three named
 * properties; incoming bodies go through fromBody or listFromBody, which turn an empty body into
 * null or an empty list instead of parsing it.
 */
package com.zenbenia.trade.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易服务协议号。包头为 CspSessionHead，应答协议号 = 请求协议号 + RSP，错误码放在包头。
 * 成交回报按 MatchData、云套利回报按 TrdCloudArbitrageOrderRtn 的定长结构传送（字段个数为记录数），
 * 其余包体为 JSON
 */
public final class TradeProtocol {

    /**
     * Every request code here lies between 0x3001 and 0x3063, so adding 0x100 lands in 0x3101 to
     * 0x3163 and never equals a request code; LOGIN 0x3001 answers as 0x3101. New request codes
     * must stay below 0x3100 to keep that separation.
     */
    public static final int RSP = 0x100;

    public static final int LOGIN = 0x3001;
    public static final int LOGOUT = 0x3002;
    /**
     * 登录后初始数据（委托、成交、持仓、资金）推送完毕
     */
    public static final int DATA_READY = 0x3003;

    public static final int ORDER_INSERT = 0x3010;
    public static final int ORDER_CANCEL = 0x3011;
    public static final int ORDER_MODIFY = 0x3012;
    public static final int ORDER_SUSPEND = 0x3013;
    public static final int ORDER_RESUME = 0x3014;
    /**
     * ETF 备兑锁定('L')/解锁('U')委托，包体 {"order": InsertOrder}
     */
    public static final int ORDER_LOCK = 0x3015;

    public static final int ORDER_RTN = 0x3020;
    public static final int MATCH_RTN = 0x3021;
    public static final int POSITION_RTN = 0x3022;
    public static final int MONEY_RTN = 0x3023;
    public static final int TRADE_DATE_RTN = 0x3024;
    /**
     * ETF 锁定数量：[{"contractNo": 标的, "lockQty": [已锁定, 今日锁定, 备兑占用, 可锁定]}]
     */
    public static final int LOCK_QTY_RTN = 0x3025;
    /**
     * 行情变动后持仓的计算价、浮盈、保证金与市值，包体同持仓回报；持仓本身变化时才推 POSITION_RTN
     */
    public static final int POSITION_PROFIT_RTN = 0x3026;

    public static final int CLOUD_INSERT = 0x3030;
    public static final int CLOUD_CANCEL = 0x3031;
    public static final int CLOUD_MODIFY = 0x3032;
    public static final int CLOUD_RTN = 0x3033;

    public static final int PASSWORD_MODIFY = 0x3040;
    public static final int TRUST_DEVICE_QRY = 0x3041;
    public static final int TRUST_DEVICE_ADD = 0x3042;
    public static final int TRUST_DEVICE_DEL = 0x3043;
    public static final int BILL_RTN = 0x3044;
    public static final int BILL_CONFIRM = 0x3045;
    public static final int SMS_AUTH_CODE = 0x3046;
    public static final int SECOND_CERT = 0x3047;
    public static final int VERIFY_IDENTITY = 0x3048;
    public static final int RISK_POSITION_QRY = 0x3049;
    public static final int RISK_COMMODITY_QRY = 0x304A;
    public static final int ANALYSIS_REPORT_QRY = 0x304B;
    public static final int SMS_AUTH_METHOD_RTN = 0x304C;
    /**
     * 未登录时查询能否重置密码（身份验证流程），应答错误码 10065 表示可以
     */
    public static final int RESET_PWD_QRY = 0x304D;

    public static final int EDDA_BANK_QRY = 0x3050;
    public static final int EDDA_AUTH = 0x3051;
    public static final int EDDA_CASH_INOUT = 0x3052;
    public static final int EDDA_AUTH_STATEMENT = 0x3053;
    public static final int EDDA_CASH_STATEMENT = 0x3054;

    public static final int GM_CERT_QRY = 0x3060;
    public static final int GM_CERT_DELAY = 0x3061;
    public static final int GM_CERT_REVOKE = 0x3062;
    public static final int GM_CERT_RESET_PIN = 0x3063;

    /**
     * 合约对象由代码表查得，不随包体传送
     */
    private static final PropertyFilter NO_CONTRACT = (object, name, value) ->
            !"contract".equals(name) && !"contracts".equals(name) && !"userKey".equals(name);

    private TradeProtocol() {
    }

    public static byte[] toBody(Object bean) {
        // The filter returns false for properties named contract, contracts or userKey, so
        // fastjson leaves those three out of the JSON; every other property is written, and the
        // text is then encoded as UTF-8.
        return JSON.toJSONString(bean, NO_CONTRACT).getBytes(StandardCharsets.UTF_8);
    }

    public static <T> T fromBody(byte[] body, Class<T> clazz) {
        // Callers must null-check the result, because a null or zero-length body returns null
        // before fastjson is reached.
        if (body == null || body.length == 0) {
            return null;
        }
        return JSON.parseObject(new String(body, StandardCharsets.UTF_8), clazz);
    }

    public static <T> List<T> listFromBody(byte[] body, Class<T> clazz) {
        if (body == null || body.length == 0) {
            return new ArrayList<>();
        }
        List<T> list = JSON.parseArray(new String(body, StandardCharsets.UTF_8), clazz);
        // Never returns null: an empty body or a null from parseArray both become a new empty
        // ArrayList, so callers can iterate the result directly.
        return list == null ? new ArrayList<>() : list;
    }
}
