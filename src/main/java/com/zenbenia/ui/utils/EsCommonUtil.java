/*
 * Formats a double through BigDecimal, dropping trailing zeros without exponent notation, e.g.
 * 100.0 gives "100".
 */
package com.zenbenia.ui.utils;

import java.math.BigDecimal;

/**
 * 通用格式化
 */
public class EsCommonUtil {

    /**
     * 去掉末尾多余的0，如 12.50 显示为 12.5
     */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
