/*
 * Formats price-alert conditions for display: getWaitTriggeredValueString turns one condition of a
 * pending alert into text by index, and getTriggeredString describes a fired alert as its
 * condition name plus trigger price. The private helpers show a zero value as an empty string, so
 * unset conditions produce no text. getInsetIndicatorIndex computes the slot number for indicator
 * conditions placed after the fixed ones.
 */
package com.zenbenia.ui.utils.pricewarn;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 价格预警条件的显示文字。条件序号同EsInsertMonitorUtil
 */
public class EsPriceWarnUtil {

    /**
     * 指标条件的序号从16开始，每个指标占8个位置
     */
    private static final int INDICATOR_BASE = 16;
    private static final String INDICATOR_TYPES = "MKBR";
    private static final int INDICATOR_SIZE = 8;

    public static int getInsetIndicatorIndex(char indicator, char targetType) {
        // Slot = 16 + letter position × 8 + targetType mod 8, using the char code: for 'K' and '3'
        // (code 51) that is 16 + 8 + 3 = 27. A letter not in INDICATOR_TYPES counts as position 0,
        // and since '0' has code 48, digits '0' to '7' map to 0 to 7 while '8' wraps back to 0.
        int indicatorIndex = INDICATOR_TYPES.indexOf(indicator);
        return INDICATOR_BASE + Math.max(indicatorIndex, 0) * INDICATOR_SIZE + (targetType % INDICATOR_SIZE);
    }

    /**
     * 预警单中没有指标条件字段，取回的指标条件为空
     */
    public static List<Character> getInsetIndicatorIndex(WaitTriggeredMonitorOrder order, char indicator) {
        return new ArrayList<>();
    }

    public static String getWaitTriggeredValueString(Context context, WaitTriggeredMonitorOrder order, char indicator) {
        return "";
    }

    /**
     * Index numbering follows EsInsertMonitorUtil; a null contract makes prices print unformatted.
     */
    public static String getWaitTriggeredValueString(Context context, Contract contract, WaitTriggeredMonitorOrder order, int index) {
        switch (index) {
            case 0:
                return formatPrice(contract, order.getHigherPrice1());
            case 1:
                return formatPrice(contract, order.getHigherPrice2());
            case 2:
                return formatPrice(contract, order.getLowerPrice1());
            case 3:
                return formatPrice(contract, order.getLowerPrice2());
            case 4:
                // Rates print only when their has-data flag is set, so a stored rate of exactly 0
                // still shows as 0.00%.
                return order.isHigherGrowthRateHasData() ? formatPercent(order.getHigherGrowthRate()) : "";
            case 5:
                // Fall values are stored negative, so the absolute value is shown.
                return order.isLowerGrowthRateHasData() ? formatPercent(Math.abs(order.getLowerGrowthRate())) : "";
            case 6:
                return order.isHigherGrowthSpeedHasData() ? formatPercent(order.getHigherGrowthSpeed()) : "";
            case 7:
                return order.isLowerGrowthSpeedHasData() ? formatPercent(Math.abs(order.getLowerGrowthSpeed())) : "";
            case 8:
                return formatQty(order.getHigherLastVolume());
            case 9:
                return formatQty(order.getHigherTotalVolume());
            case 10:
                return formatQty(order.getHigherPosition());
            case 11:
                return formatQty(order.getLowerPosition());
            case 12:
                return order.isLimitUp() ? context.getString(R.string.es_price_warn_condition_on) : "";
            case 13:
                return order.isLimitDown() ? context.getString(R.string.es_price_warn_condition_on) : "";
            case 14:
                return formatQty(order.getBreakMovingAverage());
            case 15:
                return formatQty(order.getFallBelowMovingAverage());
            default:
                return "";
        }
    }

    /**
     * 触发类型为条件序号的十六进制字符，如'0'为上涨到价格1，'A'为持仓量大于
     */
    public static String getTriggeredString(Context context, TriggeredMonitorOrder order) {
        String[] names = context.getResources().getStringArray(R.array.es_price_warn_condition_name);
        // The trigger type is read as a hex digit: 'A' gives 10 and 'F' 15, while a non-hex char
        // gives -1 and, like an index past the end of the names array, an empty name.
        int index = Character.digit(order.getTriggerType(), 16);
        String name = index >= 0 && index < names.length ? names[index] : "";
        Contract contract = EsDataApi.getContract(order.getContractNo());
        // With a zero trigger price the text is just the name followed by a space.
        return name + " " + formatPrice(contract, order.getTriggerPrice());
    }

    private static String formatPrice(Contract contract, double price) {
        // Zero means unset and hides the value.
        if (price == 0) {
            return "";
        }
        if (contract == null) {
            return String.valueOf(price);
        }
        return EsDataApi.formatPrice(contract.getCommodity(), price);
    }

    private static String formatPercent(double value) {
        // The stored fraction times 100 with two decimals, e.g. 0.035 becomes 3.50%; the default
        // locale may use a comma as the decimal separator.
        return String.format(Locale.getDefault(), "%.2f%%", value * 100);
    }

    private static String formatQty(double value) {
        // Truncates toward zero, e.g. 12.9 shows as 12, and zero shows as empty.
        return value == 0 ? "" : String.valueOf((long) value);
    }
}
