/*
 * Turns single-character codes from trading, order, price-alert and eDDA records into localized
 * display text, and maps a few of those labels back to codes. Each converter is a stateless switch
 * that resolves a string resource through str, so the matched cases need a non-null Context.
 * Unmatched codes fall back differently per method: most return "--", some return an empty string,
 * and the order-way and transfer-state converters return a resource label. The eDDA currency and
 * certificate pairs are inverse lookups that compare against the current locale's resource text,
 * so a label only maps back to its code within the same language.
 */
package com.zenbenia.ui.utils;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.EddaBankBean;
import com.zenbenia.data.util.EstarTransformation;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;

/**
 * 交易字段转显示文字
 */
public class EstarFieldTransformation {
    /**
     * Placeholder for codes a converter does not recognize; converters whose label is optional
     * return "" instead.
     */
    private static final String UNKNOWN = "--";

    private static String str(Context context, int resId) {
        // Shared resource lookup; calling it with a null context throws NullPointerException.
        return context.getString(resId);
    }

    // 买卖方向：B买 S卖
    public static String Direct2BuySellString(Context context, char direct) {
        // Only uppercase B and S match; any other char, including lowercase, yields "--".
        switch (direct) {
            case 'B':
                return str(context, R.string.es_baseapi_trademethods_direct_buy);
            case 'S':
                return str(context, R.string.es_baseapi_trademethods_direct_sell);
            default:
                return UNKNOWN;
        }
    }

    // 多空：B多 S空
    public static String Direct2LongShortString(Context context, char direct) {
        // Same codes as Direct2BuySellString, worded as long and short positions instead of buy
        // and sell.
        switch (direct) {
            case 'B':
                return str(context, R.string.es_baseapi_trademethods_direct_long);
            case 'S':
                return str(context, R.string.es_baseapi_trademethods_direct_short);
            default:
                return UNKNOWN;
        }
    }

    // 开平：O开仓 C平仓 T平今
    public static String Offset2String(Context context, char offset) {
        // Unknown offsets return an empty string rather than "--", so callers get no visible
        // placeholder.
        switch (offset) {
            case 'O':
                return str(context, R.string.es_trade_methods_offset_open);
            case 'C':
                return str(context, R.string.es_trade_methods_offset_cover);
            case 'T':
                return str(context, R.string.es_trade_methods_offset_covert);
            default:
                return "";
        }
    }

    // 投保：T投机 B套保 S套利 M做市 C备兑
    public static String Hedge2String(Context context, char hedge, Contract contract) {
        // Foreign contracts get no hedge label whatever the code; a null contract skips this check
        // and is labelled by code as usual.
        if (contract != null && contract.isForeignContract()) {
            return "";
        }
        switch (hedge) {
            case 'T':
                return str(context, R.string.es_quote_speculate);
            case 'B':
                return str(context, R.string.es_field_hedge);
            case 'S':
                return str(context, R.string.es_field_arbitrage);
            case 'M':
                return str(context, R.string.es_field_market_maker);
            case 'C':
                return str(context, R.string.es_trade_tab_covered);
            default:
                return "";
        }
    }

    // 委托状态
    public static String OrderState2String(Context context, char state, char orderType) {
        // State codes '0' to '9' and 'A' to 'I' each map to one label; anything else gives "--".
        switch (state) {
            case '0':
                return str(context, R.string.es_field_order_state_submit);
            case '1':
                return str(context, R.string.es_field_order_state_accept);
            case '2':
                return str(context, R.string.es_field_order_state_trigger_wait);
            case '3':
                return str(context, R.string.es_field_order_state_exchange_trigger_wait);
            case '4':
                return str(context, R.string.es_baseapi_trademethods_orderstate_queued);
            case '5':
                return str(context, R.string.es_field_order_state_part_filled);
            case '6':
                return str(context, R.string.es_baseapi_trademethods_orderstate_filled);
            case '7':
                return str(context, R.string.es_field_order_state_cancelling);
            case '8':
                return str(context, R.string.es_field_order_state_modifying);
            case '9':
                return str(context, R.string.es_baseapi_trademethods_orderstate_canceled);
            case 'A':
                return str(context, R.string.es_field_order_state_left_canceled);
            case 'B':
                return str(context, R.string.es_baseapi_trademethods_orderstate_fail);
            case 'C':
                return str(context, R.string.es_field_order_state_check);
            case 'D':
                return str(context, R.string.es_field_order_state_suspended);
            case 'E':
                return str(context, R.string.es_field_order_state_applied);
            case 'F':
                return str(context, R.string.es_field_order_state_invalid);
            case 'G':
                return str(context, R.string.es_field_order_state_part_triggered);
            case 'H':
                return str(context, R.string.es_field_order_state_triggered);
            case 'I':
                return str(context, R.string.es_field_order_state_left_fail);
            default:
                return UNKNOWN;
        }
    }

    // 委托类型：1市价 2限价 3市价止损 4限价止损 5行权 6弃权 7询价 8应价
    public static String convertOrderType2String(Context context, char orderType) {
        switch (orderType) {
            case '1':
                return str(context, R.string.es_activity_stop_loss_market_price);
            case '2':
                return str(context, R.string.es_field_order_type_limit);
            case '3':
                return str(context, R.string.es_field_order_type_market_stop);
            case '4':
                return str(context, R.string.es_field_order_type_limit_stop);
            case '5':
                return str(context, R.string.es_trade_option_dialog_exercise);
            case '6':
                return str(context, R.string.es_field_order_type_abandon);
            case '7':
                return str(context, R.string.es_field_order_type_enquiry);
            case '8':
                return str(context, R.string.es_field_order_type_offer);
            default:
                return UNKNOWN;
        }
    }

    // 有效类型：1即时全部 2即时部分 3本节有效 4当日有效 5长期有效
    public static String convertValideType2String(Context context, char validType) {
        // Delegates to the data-layer EstarTransformation converter, so the valid-type labels are
        // defined there.
        return EstarTransformation.conditionValidType2Str(context, validType);
    }

    public static String conditionValidType2Str(Context context, char validType) {
        // Alias under the data-layer name; it ends in the same EstarTransformation call.
        return convertValideType2String(context, validType);
    }

    // 价格类型：A指定价 C对手价 Q排队价 L最新价 M市价
    public static String apiPriceTypeToStr(Context context, char priceType) {
        // Market price is accepted as upper or lower case M; the other letters are case-sensitive.
        switch (priceType) {
            case 'A':
                return str(context, R.string.es_field_price_type_specified);
            case 'C':
                return str(context, R.string.es_price_keyboard_counter);
            case 'Q':
                return str(context, R.string.es_price_keyboard_queue);
            case 'L':
                return str(context, R.string.es_price_keyboard_latest);
            case 'M':
            case 'm':
                return str(context, R.string.es_price_keyboard_market);
            default:
                return UNKNOWN;
        }
    }

    /**
     * 云套利下单价格类型（界面序号）：2最新价 4对手价 3排队价 5市价 6超价
     */
    public static String priceTypeToStr(Context context, int uiPriceType) {
        // Takes the on-screen index, not a protocol char: e.g. 4 gives the counter-price label and
        // 3 the queue label, while 0, 1 and anything above 6 give "--".
        switch (uiPriceType) {
            case 2:
                return str(context, R.string.es_price_keyboard_latest);
            case 4:
                return str(context, R.string.es_price_keyboard_counter);
            case 3:
                return str(context, R.string.es_price_keyboard_queue);
            case 5:
                return str(context, R.string.es_price_keyboard_market);
            case 6:
                return str(context, R.string.es_price_type_exceed_ui);
            default:
                return UNKNOWN;
        }
    }

    // 止损价类型：P价格 D价差
    public static String stopPriceType2Str(Context context, char stopPriceType) {
        switch (stopPriceType) {
            case 'P':
                return str(context, R.string.es_trigger_price_colon);
            case 'D':
                return str(context, R.string.es_activity_strategy_price_difference);
            default:
                return UNKNOWN;
        }
    }

    // 触发方式：L最新价 B买价 A卖价
    public static String triggerModeType2Str(Context context, char triggerMode) {
        switch (triggerMode) {
            case 'L':
                return str(context, R.string.es_price_keyboard_latest);
            case 'B':
                return str(context, R.string.es_field_trigger_bid);
            case 'A':
                return str(context, R.string.es_field_trigger_ask);
            default:
                return "";
        }
    }

    // 条件比较：g大于 l小于 G大于等于 L小于等于
    public static String conditionCompareType2Str(char compareType) {
        // Returns symbols rather than resources, so no Context is needed; case separates strict
        // from inclusive comparison, e.g. 'G' gives ≥ while 'g' gives >.
        switch (compareType) {
            case 'g':
                return ">";
            case 'l':
                return "<";
            case 'G':
                return "≥";
            case 'L':
                return "≤";
            default:
                return "";
        }
    }

    // 策略类型：p预备单 A自动单 C/D/E条件单 L限价止损 P限价止盈 F动态追踪 B保本 O开仓止损 S开仓止盈 U开仓动态止损 T开仓保本
    public static String StrategyType2String(Context context, char strategyType) {
        // C, D and E share the generic condition-order label; lowercase p is prepare while
        // uppercase P is limit profit.
        switch (strategyType) {
            case 'p':
                return str(context, R.string.es_field_strategy_prepare);
            case 'A':
                return str(context, R.string.es_field_strategy_auto);
            case 'C':
            case 'D':
            case 'E':
                return str(context, R.string.es_condition_order);
            case 'L':
                return str(context, R.string.es_setting_trade_stop_loss_limit_price);
            case 'P':
                return str(context, R.string.es_field_strategy_limit_profit);
            case 'F':
                return str(context, R.string.es_setting_trade_stop_loss_dynamic);
            case 'B':
                return str(context, R.string.es_setting_trade_stop_loss_loss_profit);
            case 'O':
                return str(context, R.string.es_field_strategy_open_loss);
            case 'S':
                return str(context, R.string.es_field_strategy_open_profit);
            case 'U':
                return str(context, R.string.es_field_strategy_open_dynamic);
            case 'T':
                return str(context, R.string.es_field_strategy_open_break_even);
            default:
                return UNKNOWN;
        }
    }

    // 委托来源：A全部 E易星 P手机 d下单 w网页 M手工 C程序化
    public static String delegateWayToStr(Context context, char orderWay) {
        // P and d both show the phone label, and every unlisted code, including A, falls to the
        // 'other' label rather than "--".
        switch (orderWay) {
            case 'P':
            case 'd':
                return str(context, R.string.es_field_way_phone);
            case 'w':
                return str(context, R.string.es_field_way_web);
            case 'E':
                return str(context, R.string.es_field_way_estar);
            case 'M':
                return str(context, R.string.es_field_way_manual);
            case 'C':
                return str(context, R.string.es_field_way_program);
            default:
                return str(context, R.string.es_field_way_other);
        }
    }

    // 合约类型：F期货 O期权 S现货 M组合
    public static String contractTypeToStr(Context context, char contractType) {
        switch (contractType) {
            case 'F':
                return str(context, R.string.es_field_contract_future);
            case 'O':
                return str(context, R.string.es_field_contract_option);
            case 'S':
                return str(context, R.string.es_field_contract_spot);
            case 'M':
                return str(context, R.string.es_field_contract_combination);
            default:
                return UNKNOWN;
        }
    }

    // 预警类型：P价格 U涨幅 D跌幅
    public static String convertMonitorTypeToStr(Context context, Character monitorType) {
        // The parameter is boxed, and switching on a null Character throws NullPointerException on
        // unboxing, so null is handled first.
        if (monitorType == null) {
            return UNKNOWN;
        }
        switch (monitorType) {
            case 'P':
                return str(context, R.string.es_quote_price);
            case 'U':
                return str(context, R.string.es_field_monitor_rise);
            case 'D':
                return str(context, R.string.es_field_monitor_fall);
            default:
                // Codes other than P, U and D are looked up as picker target names; a null context
                // or no match yields "--".
                String target = context == null ? null
                        : com.zenbenia.ui.widget.dialog.picker.EsPickTargetDialog.getTargetName(context, monitorType);
                return target == null ? UNKNOWN : target;
        }
    }

    // 二次认证方式：S短信 E邮箱
    public static String secondaryConfirmTypeToStr(Context context, char type) {
        switch (type) {
            case 'S':
                return str(context, R.string.es_field_confirm_sms);
            case 'E':
                return str(context, R.string.es_field_confirm_email);
            default:
                return UNKNOWN;
        }
    }

    // 银期转账
    public static String bankTransferDirectToStr(Context context, char direct) {
        switch (direct) {
            case 'I':
                return str(context, R.string.es_trade_activity_money_detail_doposit);
            case 'O':
                return str(context, R.string.es_trade_activity_money_detail_withdraw);
            default:
                return UNKNOWN;
        }
    }

    public static String bankTransferStautsToStr(Context context, char state) {
        // Only S and F are final states; every other code, including unknown ones, shows as
        // processing.
        switch (state) {
            case 'S':
                return str(context, R.string.es_field_transfer_success);
            case 'F':
                return str(context, R.string.es_field_transfer_fail);
            default:
                return str(context, R.string.es_field_transfer_processing);
        }
    }

    // eDDA
    public static String getEddaCurrencyStr(Context context, String currencyNo) {
        // equals is called on the literal, so a null currencyNo falls through each branch without
        // throwing.
        if ("HKD".equals(currencyNo)) {
            return str(context, R.string.es_field_currency_hkd);
        } else if ("USD".equals(currencyNo)) {
            return str(context, R.string.es_field_currency_usd);
        } else if ("CNY".equals(currencyNo) || "CNH".equals(currencyNo)) {
            // CNY and CNH share one label, so getEddaCurrency maps that label back to CNY.
            return str(context, R.string.es_field_currency_cny);
        }
        // Unlisted codes are shown as the raw code, e.g. "EUR" stays "EUR".
        return currencyNo == null ? UNKNOWN : currencyNo;
    }

    /**
     * Reverse of getEddaCurrencyStr, matching against the labels of the current locale; text that
     * matches no label, such as a raw code, is returned unchanged.
     */
    public static String getEddaCurrency(Context context, String currencyStr) {
        if (str(context, R.string.es_field_currency_hkd).equals(currencyStr)) {
            return "HKD";
        } else if (str(context, R.string.es_field_currency_usd).equals(currencyStr)) {
            return "USD";
        } else if (str(context, R.string.es_field_currency_cny).equals(currencyStr)) {
            return "CNY";
        }
        return currencyStr;
    }

    public static String getEddaSendState(Context context, char state) {
        // eDDA send states reuse the bank-transfer codes: S success, F failure, anything else
        // processing.
        return bankTransferStautsToStr(context, state);
    }

    // 证件类型，依eDDA授权页证件列表的顺序：1香港身份证 2内地居民身份证 3澳门身份证 4港澳居民来往内地通行证 5护照
    // 6商业登记证 7公司注册证书 8其他
    private static final int[] EDDA_CERTIFICATE_TYPES = {R.string.es_edda_id_card_hongkong_id,
            R.string.es_edda_id_card_china_id, R.string.es_edda_id_card_macao_id,
            R.string.es_edda_id_card_hongkong_macao_id, R.string.es_edda_id_card_passport,
            R.string.es_edda_id_card_business_registration, R.string.es_edda_id_card_company,
            R.string.es_edda_id_card_others};

    /**
     * The array position encodes the code as index = type - '1', so '1' is the first entry and '8'
     * the last; e.g. '5' gives index 4, the passport label, while '0', '9' or letters fall outside
     * 0..7 and return "--".
     */
    public static String getEddaCertificateTypeStr(Context context, char type) {
        int index = type - '1';
        return index >= 0 && index < EDDA_CERTIFICATE_TYPES.length ? str(context, EDDA_CERTIFICATE_TYPES[index]) : UNKNOWN;
    }

    /**
     * Inverse of getEddaCertificateTypeStr: entry i maps to '1' + i, e.g. the passport label at i
     * = 4 gives '5'. Text matching no label falls back to '8', the same code as the last entry.
     */
    public static char getEddaCertificateType(Context context, String typeStr) {
        for (int i = 0; i < EDDA_CERTIFICATE_TYPES.length; i++) {
            if (str(context, EDDA_CERTIFICATE_TYPES[i]).equals(typeStr)) {
                return (char) ('1' + i);
            }
        }
        return '8';
    }

    /**
     * 银行账号前三位为银行代码，名称取银行列表中当前语言的名称（2繁体 3英文，其余简体）
     */
    public static String getEddaBankName(Context context, EsLoginAccountData.LoginAccount account, String bankCode) {
        // A null account skips the lookup and goes straight to the fallback label.
        EddaBankBean bank = account == null ? null : EsDataApi.getEddaBankBean(account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo(), bankCode);
        if (bank == null) {
            // Fallback when no bank entry is found: the generic bank label, a space and the raw
            // code.
            return str(context, R.string.es_field_bank) + " " + bankCode;
        }
        // Language setting 2 selects the traditional Chinese name, 3 the English name, and any
        // other value the simplified Chinese name.
        switch (EsSettingApi.getSystemSettingLanguage()) {
            case 2:
                return bank.getBankNameTC();
            case 3:
                return bank.getBankNameEN();
            default:
                return bank.getBankNameCN();
        }
    }
}
