/*
 * Supplies comparison functions for the trade list columns; each returns a negative, zero or
 * positive result that is flipped when isUp is false. Row objects are reduced to strings, doubles,
 * chars, booleans or BigIntegers, either read from the row directly or taken from display text
 * built by EsTradePanelListUtil and contract data looked up by contract number. Small private
 * helpers then compare those values, with nulls and unparsable text mapped to fixed lowest values.
 * The generic sorters accept several row types by testing instanceof, and fall back to empty or
 * zero defaults for types they do not handle.
 */
package com.zenbenia.ui.trade.order;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListUtil;
import com.zenbenia.ui.utils.EstarFieldTransformation;

import java.math.BigInteger;

/**
 * 交易列表排序，isUp 为 true 时升序，否则降序
 */
public class EsSortUtil {

    /**
     * Negating the ascending result is how every sorter gets descending order. None of the
     * comparisons used here can return Integer.MIN_VALUE, so the negation never overflows.
     */
    private static int order(int result, boolean isUp) {
        return isUp ? result : -result;
    }

    private static int compareString(String s1, String s2, boolean isUp) {
        // A null string compares as empty, so in ascending order rows with no value sort before
        // any non-empty value and tie with empty ones.
        if (s1 == null) {
            s1 = "";
        }
        if (s2 == null) {
            s2 = "";
        }
        return order(s1.compareTo(s2), isUp);
    }

    /**
     * Double.compare gives a total order: NaN sorts above every number and -0.0 below 0.0, unlike
     * the < operator.
     */
    private static int compareDouble(double d1, double d2, boolean isUp) {
        return order(Double.compare(d1, d2), isUp);
    }

    private static int compareBigInteger(BigInteger b1, BigInteger b2, boolean isUp) {
        // A null quantity counts as zero, so it ties with a real zero quantity.
        if (b1 == null) {
            b1 = BigInteger.ZERO;
        }
        if (b2 == null) {
            b2 = BigInteger.ZERO;
        }
        return order(b1.compareTo(b2), isUp);
    }

    // 列表显示的数值，"--" 等无法解析的值排在最小
    private static double parseValue(String value) {
        // Null, like unparsable text below, becomes -Double.MAX_VALUE, which places it first in
        // ascending order and last in descending order.
        if (value == null) {
            return -Double.MAX_VALUE;
        }
        // Percent signs and thousands separators are removed before parsing, so "1,234.5%" parses
        // to 1234.5, while "--" still fails and drops to the lowest value.
        String str = value.replace("%", "").replace(",", "").trim();
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return -Double.MAX_VALUE;
        }
    }

    private static int compareValue(String v1, String v2, boolean isUp) {
        // Both sides go through parseValue, so numeric display text sorts by value rather than by
        // characters, e.g. "9" before "10".
        return compareDouble(parseValue(v1), parseValue(v2), isUp);
    }

    private static Contract getContract(String contractNo) {
        // Looks in quote contracts first and uses trade contracts only when that misses; the
        // result may still be null and is passed on to the callers' helpers as is.
        Contract contract = EsDataApi.getQuoteContract(contractNo);
        if (contract == null) {
            contract = EsDataApi.getTradeContract(contractNo);
        }
        return contract;
    }

    private static String getContractNo(Object data) {
        if (data instanceof PositionData) {
            return ((PositionData) data).getContractNo();
        } else if (data instanceof OrderData) {
            return ((OrderData) data).getContractNo();
        } else if (data instanceof MatchData) {
            return ((MatchData) data).getContractNo();
        } else if (data instanceof TriggeredMonitorOrder) {
            return ((TriggeredMonitorOrder) data).getContractNo();
        }
        // Rows of types not listed, such as CloudArbitrageOrderData, yield an empty contract
        // number, so all of them compare as equal in the contract-based sorters.
        return "";
    }

    private static char getDirect(Object data) {
        if (data instanceof PositionData) {
            return ((PositionData) data).getDirect();
        } else if (data instanceof OrderData) {
            return ((OrderData) data).getDirect();
        } else if (data instanceof MatchData) {
            return ((MatchData) data).getDirect();
        }
        // Rows without a direction get '\0', which is below any printable direction code and so
        // sorts first in ascending order.
        return '\0';
    }

    private static String getInsertDateTime(Object data) {
        if (data instanceof OrderData) {
            return ((OrderData) data).getInsertDateTime();
        } else if (data instanceof CloudArbitrageOrderData) {
            return ((CloudArbitrageOrderData) data).getInsertDateTime();
        }
        // Only OrderData and CloudArbitrageOrderData carry an insert time; every other row
        // compares as empty.
        return "";
    }

    private static String getUpdateDateTime(Object data) {
        if (data instanceof OrderData) {
            return ((OrderData) data).getUpdateDateTime();
        } else if (data instanceof CloudArbitrageOrderData) {
            return ((CloudArbitrageOrderData) data).getUpdateDateTime();
        } else if (data instanceof TriggeredMonitorOrder) {
            // TriggeredMonitorOrder supplies its value through getUpdateTime, so monitor rows can
            // share the trigger-time column with orders.
            return ((TriggeredMonitorOrder) data).getUpdateTime();
        }
        return "";
    }

    private static String getOrderNo(Object data) {
        if (data instanceof OrderData) {
            return ((OrderData) data).getOrderNo();
        } else if (data instanceof CloudArbitrageOrderData) {
            // Cloud arbitrage rows are compared by their getSOrderNo value.
            return ((CloudArbitrageOrderData) data).getSOrderNo();
        }
        return "";
    }

    //合约名称
    public static <T> int sortByContractName(T o1, T o2, boolean isUp) {
        // Compares the displayed contract names, not the numbers, so rows sort by the text the
        // user sees.
        return compareString(EsTradePanelListUtil.getContractName(getContractNo(o1)),
                EsTradePanelListUtil.getContractName(getContractNo(o2)), isUp);
    }

    //买卖方向
    public static <T> int sortByDirect(Context context, T o1, T o2, boolean isUp) {
        // The context is not used; the ordering is by the raw direction char code.
        return order(Character.compare(getDirect(o1), getDirect(o2)), isUp);
    }

    //投保
    public static int sortByHedge(Context context, PositionData o1, PositionData o2, boolean isUp) {
        return order(Character.compare(o1.getHedge(), o2.getHedge()), isUp);
    }

    //虚实值
    public static int sortByVirtualActual(Context context, PositionData o1, PositionData o2, boolean isUp) {
        // Compares the integers EsQuoteUtil derives from each contract; getContract may hand it
        // null for an unknown contract number.
        return order(Integer.compare(EsQuoteUtil.getVirtualActual(getContract(o1.getContractNo())),
                EsQuoteUtil.getVirtualActual(getContract(o2.getContractNo()))), isUp);
    }

    //交易所
    public static <T> int sortByExchange(Context context, T o1, T o2, boolean isUp) {
        return compareString(EsTradePanelListUtil.getExchange(context, getContractNo(o1)),
                EsTradePanelListUtil.getExchange(context, getContractNo(o2)), isUp);
    }

    //合约类型
    public static <T> int sortByContractType(Context context, T o1, T o2, boolean isUp) {
        return compareString(EsTradePanelListUtil.getContractType(context, getContractNo(o1)),
                EsTradePanelListUtil.getContractType(context, getContractNo(o2)), isUp);
    }

    //持仓量
    public static int sortByPositionQty(Context context, PositionData o1, PositionData o2, boolean isUp) {
        return compareBigInteger(o1.getPositionQty(), o2.getPositionQty(), isUp);
    }

    //可用
    public static int sortByAvailableQty(Context context, PositionData o1, PositionData o2, boolean isUp) {
        // Available quantity is compared through its display string, so the rules of parseValue
        // apply, including "--" sorting lowest.
        return compareValue(EsTradePanelListUtil.getAvailableQty(getContract(o1.getContractNo()), o1),
                EsTradePanelListUtil.getAvailableQty(getContract(o2.getContractNo()), o2), isUp);
    }

    //保证金比例
    public static int sortByPositionRatio(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getPositionRatio(o1, false),
                EsTradePanelListUtil.getPositionRatio(o2, false), isUp);
    }

    //占用保证金
    public static int sortByCashDeposit(PositionData o1, PositionData o2, boolean isUp) {
        // Deposit and average price are compared from the raw doubles rather than from formatted
        // text.
        return compareDouble(o1.getDeposit(), o2.getDeposit(), isUp);
    }

    //持仓均价
    public static int sortByPositionAveragePrice(PositionData o1, PositionData o2, boolean isUp) {
        return compareDouble(o1.getPositionPrice(), o2.getPositionPrice(), isUp);
    }

    //市值
    public static int sortByMarketValue(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getMarketValue(getContract(o1.getContractNo()), o1),
                EsTradePanelListUtil.getMarketValue(getContract(o2.getContractNo()), o2), isUp);
    }

    //盈亏点差
    public static int sortByProfitSpread(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getProfitSpread(getContract(o1.getContractNo()), o1),
                EsTradePanelListUtil.getProfitSpread(getContract(o2.getContractNo()), o2), isUp);
    }

    //浮动盈亏比例
    public static int sortByFloatingProfitRatio(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getFloatingProfitRatio(o1),
                EsTradePanelListUtil.getFloatingProfitRatio(o2), isUp);
    }

    //盈亏
    public static int sortByGains(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getGains(getContract(o1.getContractNo()), o1),
                EsTradePanelListUtil.getGains(getContract(o2.getContractNo()), o2), isUp);
    }

    //总盈亏
    public static int sortByTotalGains(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getTotalGains(o1),
                EsTradePanelListUtil.getTotalGains(o2), isUp);
    }

    //今量
    public static int sortByTodayQty(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getTodayQty(o1), EsTradePanelListUtil.getTodayQty(o2), isUp);
    }

    //可行权/弃权数
    public static int sortByOptionAvailableQty(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getOptionAvailableQty(getContract(o1.getContractNo()), o1),
                EsTradePanelListUtil.getOptionAvailableQty(getContract(o2.getContractNo()), o2), isUp);
    }

    //股数
    public static int sortByNumberOfShares(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getNumberOfShares(getContract(o1.getContractNo()), o1),
                EsTradePanelListUtil.getNumberOfShares(getContract(o2.getContractNo()), o2), isUp);
    }

    //锁数
    public static int sortByNumberOfLocks(PositionData o1, PositionData o2, boolean isUp) {
        return compareValue(EsTradePanelListUtil.getNumberOfLocks(getContract(o1.getContractNo()), o1),
                EsTradePanelListUtil.getNumberOfLocks(getContract(o2.getContractNo()), o2), isUp);
    }

    //成交时间
    public static int sortByMatchTime(MatchData o1, MatchData o2, boolean isUp) {
        // Date-time strings are compared character by character, so the result matches
        // chronological order only when both use the same fixed-width layout.
        return compareString(o1.getMatchDateTime(), o2.getMatchDateTime(), isUp);
    }

    //委托时间
    public static int sortByOrderTime(OrderData o1, OrderData o2, boolean isUp) {
        return compareString(o1.getInsertDateTime(), o2.getInsertDateTime(), isUp);
    }

    //开平
    public static int sortByOpenCover(Context context, OrderData o1, OrderData o2, boolean isUp) {
        return compareString(EsTradePanelListUtil.getOpenCover(context, getContract(o1.getContractNo()), o1),
                EsTradePanelListUtil.getOpenCover(context, getContract(o2.getContractNo()), o2), isUp);
    }

    //强平
    public static int sortByForceCover(Context context, OrderData o1, OrderData o2, boolean isUp) {
        // Boolean.compare places false before true, so in ascending order non-forced orders come
        // first.
        return order(Boolean.compare(o1.isRiskOrder(), o2.isRiskOrder()), isUp);
    }

    //委托来源
    public static int sortByOrderSource(Context context, OrderData o1, OrderData o2, boolean isUp) {
        return compareString(EsTradePanelListUtil.getOrderSource(context, o1),
                EsTradePanelListUtil.getOrderSource(context, o2), isUp);
    }

    //T+1
    public static int sortByTaddOne(Context context, OrderData o1, OrderData o2, boolean isUp) {
        return order(Boolean.compare(o1.isAddOne(), o2.isAddOne()), isUp);
    }

    //投机保值
    public static int sortBySpeculateHedge(Context context, OrderData o1, OrderData o2, boolean isUp) {
        return order(Character.compare(o1.getHedge(), o2.getHedge()), isUp);
    }

    //委托类型
    public static int sortByOrderType(Context context, OrderData o1, OrderData o2, boolean isUp) {
        return compareString(EsTradePanelListUtil.getOrderType(context, o1),
                EsTradePanelListUtil.getOrderType(context, o2), isUp);
    }

    //有效类型
    public static int sortByValidType(Context context, OrderData o1, OrderData o2, boolean isUp) {
        return compareString(EsTradePanelListUtil.getValidType(context, o1),
                EsTradePanelListUtil.getValidType(context, o2), isUp);
    }

    //更新时间
    public static int sortByUpdateTime(OrderData o1, OrderData o2, boolean isUp) {
        return compareString(EsTradePanelListUtil.getUpdateTime(o1), EsTradePanelListUtil.getUpdateTime(o2), isUp);
    }

    //更新日期
    public static int sortByUpdateDate(OrderData o1, OrderData o2, boolean isUp) {
        return compareString(EsTradePanelListUtil.getUpdateDate(o1), EsTradePanelListUtil.getUpdateDate(o2), isUp);
    }

    //成交均价
    public static int sortByMatchAveragePrice(OrderData o1, OrderData o2, boolean isUp) {
        return compareDouble(o1.getMatchPrice(), o2.getMatchPrice(), isUp);
    }

    //成交量
    public static int sortByTurnoverQty(OrderData o1, OrderData o2, boolean isUp) {
        // BigInteger quantities compare numerically; a null count is treated as zero.
        return compareBigInteger(o1.getMatchQty(), o2.getMatchQty(), isUp);
    }

    //剩余委托
    public static int sortByParOrderQty(OrderData o1, OrderData o2, boolean isUp) {
        // The remaining quantity is taken from display text and parsed, unlike the order quantity
        // below, which is compared as a BigInteger.
        return compareValue(EsTradePanelListUtil.getParOrderQty(o1), EsTradePanelListUtil.getParOrderQty(o2), isUp);
    }

    //委托价
    public static int sortByOrderPrice(OrderData o1, OrderData o2, boolean isUp) {
        return compareDouble(o1.getOrderPrice(), o2.getOrderPrice(), isUp);
    }

    //委托量
    public static int sortByOrderQty(OrderData o1, OrderData o2, boolean isUp) {
        return compareBigInteger(o1.getOrderQty(), o2.getOrderQty(), isUp);
    }

    //委托号
    public static <T> int sortByOrderNo(T o1, T o2, boolean isUp) {
        // Order numbers compare as text, so "10" sorts before "9".
        return compareString(getOrderNo(o1), getOrderNo(o2), isUp);
    }

    //下单时间
    public static <T> int sortByInsertDateTime(T o1, T o2, boolean isUp) {
        return compareString(getInsertDateTime(o1), getInsertDateTime(o2), isUp);
    }

    //触发时间
    public static <T> int sortByUpdateDateTime(T o1, T o2, boolean isUp) {
        return compareString(getUpdateDateTime(o1), getUpdateDateTime(o2), isUp);
    }

    //云套利单状态
    public static int sortByState(Context context, CloudArbitrageOrderData o1, CloudArbitrageOrderData o2, boolean isUp) {
        // Compares raw state char codes, not their display text.
        return order(Character.compare(o1.getOrderState(), o2.getOrderState()), isUp);
    }

    //条件单类型
    public static int sortByType(Context context, OrderData o1, OrderData o2, boolean isUp) {
        // The conditional type is compared by the text EsConditionalUtil builds from the context,
        // so the order depends on the strings it returns.
        return compareString(EsConditionalUtil.getType(context, o1.getStrategyType(), o1),
                EsConditionalUtil.getType(context, o2.getStrategyType(), o2), isUp);
    }

    //委托状态
    public static int sortByStatus(Context context, OrderData o1, OrderData o2, boolean isUp) {
        // The status text also depends on the order type, so the same state can sort differently
        // for different order types.
        return compareString(EstarFieldTransformation.OrderState2String(context, o1.getOrderState(), o1.getOrderType()),
                EstarFieldTransformation.OrderState2String(context, o2.getOrderState(), o2.getOrderType()), isUp);
    }

    //有效期
    public static int sortByValidTime(Context context, OrderData o1, OrderData o2, boolean isUp) {
        // The validity type decides first; only rows with equal types fall back to the validity
        // time text.
        int ret = Character.compare(o1.getValidType(), o2.getValidType());
        if (ret == 0) {
            // Passes true so the tie-break stays ascending here; the single order call below then
            // reverses the combined result once, keeping both keys in the same direction.
            ret = compareString(o1.getValidTime(), o2.getValidTime(), true);
        }
        return order(ret, isUp);
    }
}
