/*
 * Checks and evaluates the arithmetic formulas of cloud arbitrage contracts, and reads a cloud
 * contract's trading sessions. calculate first normalizes the text, then a small recursive-descent
 * parser evaluates it with the usual precedence, where A to D read values[0] to values[3]. Any
 * failure, including a rejected or empty formula, parse errors, trailing text, NaN or infinity,
 * comes back as Double.MAX_VALUE, so callers need one sentinel check only.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 云套利公式计算：公式由数字、A~D（各腿价格）、+ - * / 和括号组成
 */
public final class FormulaCalculator {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private FormulaCalculator() {
    }

    /**
     * 去掉空白并统一为大写，非法字符返回空串
     */
    public static String normalizeFormula(String formula) {
        // A null formula becomes the empty string, which evaluateFormula then rejects.
        if (formula == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Uppercasing first lets lower-case a to d act as A to D.
        for (char c : formula.toUpperCase().toCharArray()) {
            if (Character.isWhitespace(c)) {
                continue;
            }
            // One bad character rejects the whole formula instead of being skipped, so an
            // expression such as "A+E" cannot silently lose a term.
            if ("ABCD+-*/().".indexOf(c) < 0 && !Character.isDigit(c)) {
                return "";
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * 计算公式，出错时返回 Double.MAX_VALUE
     */
    public static double evaluateFormula(String formula, double[] values) {
        // Parser exceptions such as reading past the end of the text, an unknown character or a
        // bad number are caught below and turned into the sentinel.
        try {
            Parser parser = new Parser(formula, values);
            double result = parser.expression();
            // The position check rejects trailing input: for "A)" the parser stops before ')', so
            // pos is 1 while the length is 2. The NaN and infinity checks catch cases such as 0/0
            // and A/0.
            if (parser.pos != formula.length() || Double.isNaN(result) || Double.isInfinite(result)) {
                return Double.MAX_VALUE;
            }
            return result;
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * The usual entry point: normalize, then evaluate. prices must have at least as many slots as
     * the highest letter used; callers pass arrays of length 4.
     */
    public static double calculate(String formula, double[] prices) {
        return evaluateFormula(normalizeFormula(formula), prices);
    }

    /**
     * 云套利合约的交易时段取第一条腿的商品时段
     */
    public static List<HisQuoteTimeBucket> loadTimeBuckets(String contractNo) {
        // Sessions come from the first leg's commodity only, even when the legs trade in different
        // sessions.
        CloudArbitrageContract contract = QuoteData.InstanceHolder.getInstance().getCloudArbitrageContract(contractNo);
        if (contract == null || contract.getContractList().isEmpty()) {
            return new ArrayList<>();
        }
        Contract first = contract.getContractList().get(0);
        // A first leg without commodity data gives an empty list instead of failing.
        if (first.getCommodity() == null) {
            return new ArrayList<>();
        }
        return EsQuoteApi.getBaseTimeBucketData(first.getCommodity().getCommodityNo(), 0);
    }

    /**
     * Recursive-descent parser over the normalized text. expression handles + and -, term handles
     * * and /, and factor handles unary minus, parentheses, A to D and numbers. pos is shared by
     * all three methods and advances as tokens are used.
     */
    private static final class Parser {
        private final String text;
        private final double[] values;
        private int pos;

        Parser(String text, double[] values) {
            this.text = text;
            this.values = values;
        }

        /**
         * The left-associative loop means "A-B-C" evaluates as (A-B)-C.
         */
        double expression() {
            double value = term();
            while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                char op = text.charAt(pos++);
                double right = term();
                value = op == '+' ? value + right : value - right;
            }
            return value;
        }

        /**
         * Binds tighter than expression: "2+A*3" with A=4 gives 2+12=14.
         */
        double term() {
            double value = factor();
            while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
                char op = text.charAt(pos++);
                double right = factor();
                value = op == '*' ? value * right : value / right;
            }
            return value;
        }

        /**
         * Unary minus recurses into factor, so "--A" equals A, and "-A*B" multiplies -A by B.
         */
        double factor() {
            char c = text.charAt(pos);
            if (c == '-') {
                pos++;
                return -factor();
            }
            if (c == '(') {
                pos++;
                double value = expression();
                // Also advances pos over ')'. A missing closer at the end of the text throws an
                // index exception instead, which evaluateFormula treats the same way.
                if (text.charAt(pos++) != ')') {
                    throw new IllegalArgumentException("missing )");
                }
                return value;
            }
            if (c >= 'A' && c <= 'D') {
                pos++;
                // 'A' maps to index 0, so 'C' reads values[2].
                return values[c - 'A'];
            }
            // Collects digits and dots; an empty run such as at "*" or "1.2.3" makes parseDouble
            // throw, and the exception becomes the sentinel.
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            return Double.parseDouble(text.substring(start, pos));
        }
    }
}
