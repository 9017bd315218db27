/*
 * Computes the live quote of a cloud arbitrage contract from its legs' snapshots. evaluate is
 * called once per field code (bid 'B', ask 'S' or last 'N'): it reads up to four leg snapshots
 * from QuoteData, picks each leg's bid or ask by which way that leg moves the formula, and
 * evaluates the formula. The result is stored both in this object's own fields and in an internal
 * ContractSnapshot, so code that reads single-contract snapshots can also read the spread.
 * lastTimestamp records the newest timestamp applied.
 */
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
 * 云套利合约的实时快照：由各腿的买卖价与最新价按公式算出
 */
public class QuoteSnapshot extends QuoteBetDataSnap {

    /**
     * Fixed, shared list that should not be changed.
     */
    private static final List<Integer> CODES = Arrays.asList((int) 'B', (int) 'S', (int) 'N');

    /**
     * The formula and leg list of the cloud contract; leg order maps to formula variables A to D.
     */
    public final CloudArbitrageContract contracts;
    /**
     * Largest timestamp passed to evaluate so far; null until the first one arrives.
     */
    public BigInteger lastTimestamp;
    private Double buyPrice;
    private Double sellPrice;
    private BigInteger buyQty;
    private BigInteger sellQty;
    /**
     * Internal single-contract view that getQuote returns.
     */
    private final ContractSnapshot quote;

    public QuoteSnapshot(CloudArbitrageContract contracts) {
        this.contracts = contracts;
        quote = new ContractSnapshot(contracts);
    }

    /**
     * 参与计算的字段：买价 'B'、卖价 'S'、最新价 'N'
     */
    public static List<Integer> getCodes() {
        return CODES;
    }

    /**
     * A null timestamp is never newer; anything is newer than no timestamp, and otherwise it must
     * be strictly larger.
     */
    public boolean isNewer(BigInteger timestamp) {
        return timestamp != null && (lastTimestamp == null || timestamp.compareTo(lastTimestamp) > 0);
    }

    /**
     * 重算一个字段，值有变化返回 0，无变化返回 1，缺腿行情返回 -1。
     * 买价是卖出价差的价格：公式随之上升的腿取其买价，反向的腿取其卖价；卖价反之；最新价与现手取各腿最新价与现手
     */
    public int evaluate(int code, BigInteger timestamp) {
        List<Contract> legs = contracts.getContractList();
        // Only the first four legs fit variables A to D.
        int count = Math.min(legs.size(), 4);
        ContractSnapshot[] snaps = new ContractSnapshot[count];
        // Slots for absent legs stay 0.0 in both lasts and prices.
        double[] lasts = new double[4];
        for (int i = 0; i < count; i++) {
            snaps[i] = QuoteData.InstanceHolder.getInstance().getSnapshot(legs.get(i).getContractNo());
            // A leg without a timestamp or last price cannot be priced, so nothing is updated and
            // -1 is returned.
            if (snaps[i].getTimestamp() == null || snaps[i].lastPrice == null) {
                return -1;
            }
            lasts[i] = snaps[i].lastPrice;
        }
        double[] prices = new double[4];
        BigInteger qty = null;
        for (int i = 0; i < count; i++) {
            // Raises one leg's price by 1 to see whether the formula rises or falls with it.
            double[] up = lasts.clone();
            up[i] += 1;
            // Example: formula A-B with lasts [100, 90]. Raising A gives 11 > 10, so for 'B' leg A
            // uses its bid; raising B gives 9 < 10, so leg B uses its ask. For 'S' both choices
            // flip.
            boolean bid = (code == 'B') == (FormulaCalculator.calculate(contracts.getFormula(), up)
                    > FormulaCalculator.calculate(contracts.getFormula(), lasts));
            prices[i] = code == 'N' ? lasts[i] : bid ? snaps[i].getBuyPrice() : snaps[i].getSellPrice();
            BigInteger legQty = code == 'N' ? snaps[i].lastQty : bid ? snaps[i].getBuyQty() : snaps[i].getSellQty();
            // The spread quantity is the smallest quantity over the legs used, since the spread
            // can be filled only as far as its thinnest leg.
            qty = qty == null ? legQty : qty.min(legQty);
        }
        // Only the formula result is checked for failure; an unknown code is handled like 'N'
        // below.
        double value = FormulaCalculator.calculate(contracts.getFormula(), prices);
        if (value == Double.MAX_VALUE) {
            return -1;
        }
        // The previous value is read before it is overwritten; for 'N' it is the internal
        // snapshot's last price.
        Double old = code == 'B' ? buyPrice : code == 'S' ? sellPrice : quote.lastPrice;
        if (code == 'B') {
            buyPrice = value;
            buyQty = qty;
            quote.buyPrices[0] = value;
            quote.buyQtys[0] = qty;
        } else if (code == 'S') {
            sellPrice = value;
            sellQty = qty;
            quote.sellPrices[0] = value;
            quote.sellQtys[0] = qty;
        } else {
            quote.lastPrice = value;
            quote.lastQty = qty;
        }
        // A null timestamp updates prices but leaves both timestamps unchanged.
        if (timestamp != null) {
            this.timestamp = timestamp;
            quote.setTimestamp(timestamp);
            // max keeps lastTimestamp from going backwards when an older timestamp arrives.
            lastTimestamp = lastTimestamp == null ? timestamp : lastTimestamp.max(timestamp);
        }
        // The unboxed comparison is exact: any change, however small, counts as changed, and a
        // first value (old null) always returns 0.
        return old != null && old == value ? 1 : 0;
    }

    /**
     * 以单合约快照的形式读取价差的买卖一档、最新价与现手
     */
    public ContractSnapshot getQuote() {
        return quote;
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
