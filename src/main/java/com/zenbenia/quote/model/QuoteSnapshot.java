package com.zenbenia.quote.model;

import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.quote.QuoteData;
import com.zenbenia.quote.history.FormulaCalculator;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/**
 * 云套利合约的实时快照：由各腿的买卖价按公式算出
 */
public class QuoteSnapshot extends QuoteBetDataSnap {

    private static final List<Integer> CODES = Arrays.asList((int) 'B', (int) 'S');

    public final CloudArbitrageContract contracts;
    public BigInteger lastTimestamp;
    private Double buyPrice;
    private Double sellPrice;
    private BigInteger buyQty;
    private BigInteger sellQty;

    public QuoteSnapshot(CloudArbitrageContract contracts) {
        this.contracts = contracts;
    }

    /**
     * 参与计算的字段：买价 'B'、卖价 'S'
     */
    public static List<Integer> getCodes() {
        return CODES;
    }

    public boolean isNewer(BigInteger timestamp) {
        return timestamp != null && (lastTimestamp == null || timestamp.compareTo(lastTimestamp) > 0);
    }

    /**
     * 重算一个字段，值有变化返回 0，无变化返回 1，缺腿行情返回 -1
     */
    public int evaluate(int code, BigInteger timestamp) {
        List<Contract> legs = contracts.getContractList();
        double[] prices = new double[4];
        BigInteger qty = null;
        for (int i = 0; i < legs.size() && i < 4; i++) {
            QuoteSnapshot2 snap = QuoteData.InstanceHolder.getInstance().getTimestampOf(legs.get(i).getContractNo());
            Double price = code == 'B' ? snap.getBuyPrice() : snap.getSellPrice();
            BigInteger legQty = code == 'B' ? snap.getBuyQty() : snap.getSellQty();
            if (price == null || snap.getTimestamp() == null) {
                return -1;
            }
            prices[i] = price;
            qty = qty == null ? legQty : qty.min(legQty);
        }
        double value = FormulaCalculator.calculate(contracts.getFormula(), prices);
        if (value == Double.MAX_VALUE) {
            return -1;
        }
        Double old = code == 'B' ? buyPrice : sellPrice;
        if (code == 'B') {
            buyPrice = value;
            buyQty = qty;
        } else {
            sellPrice = value;
            sellQty = qty;
        }
        if (timestamp != null) {
            this.timestamp = timestamp;
            lastTimestamp = lastTimestamp == null ? timestamp : lastTimestamp.max(timestamp);
        }
        return old != null && old == value ? 1 : 0;
    }

    public Double getBuyPrice() {
        return buyPrice;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public BigInteger getBuyQty() {
        return buyQty;
    }

    public BigInteger getSellQty() {
        return sellQty;
    }
}
