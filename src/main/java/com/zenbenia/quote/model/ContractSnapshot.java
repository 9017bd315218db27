/*
 * Holds the live market snapshot of one contract: last, open, high, low and settlement prices,
 * limits, position and five levels of bid and ask. Prices that may be absent are boxed Doubles,
 * while quantities start at BigInteger.ZERO so readers do not meet nulls there. QuoteSnapshot
 * keeps one instance per cloud contract and writes the synthetic top level and last price into it.
 */
package com.zenbenia.quote.model;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;

import java.math.BigInteger;

/**
 * 单个合约的实时行情快照，由行情连接的快照包更新
 */
public class ContractSnapshot extends QuoteBetDataSnap {

    /**
     * Number of book levels kept for each side.
     */
    public static final int DEPTH = 5;

    public final Contract contract;
    /**
     * Boxed so "not received" can be told apart from zero; QuoteSnapshot.evaluate treats a null
     * lastPrice as missing leg data.
     */
    public Double lastPrice;
    public Double preSettlePrice;
    public Double preClosingPrice;
    public Double openPrice;
    public Double highPrice;
    public Double lowPrice;
    public Double settlePrice;
    public Double limitUpPrice;
    public Double limitDownPrice;
    public double turnover;
    /**
     * Quantities start at zero, so arithmetic on a fresh snapshot does not meet null.
     */
    public BigInteger lastQty = BigInteger.ZERO;
    public BigInteger position = BigInteger.ZERO;
    public BigInteger prePosition = BigInteger.ZERO;
    /**
     * 期权隐含波动率，行情服务不发送时（如期货）为 0
     */
    public double impliedVolatility;
    public long tradeDate;
    /**
     * Index 0 is the best level; the single-value getters read only this slot.
     */
    public final double[] buyPrices = new double[DEPTH];
    public final double[] sellPrices = new double[DEPTH];
    /**
     * The arrays are final but their elements are written in place by snapshot updates.
     */
    public final BigInteger[] buyQtys = new BigInteger[DEPTH];
    public final BigInteger[] sellQtys = new BigInteger[DEPTH];

    /**
     * Every quantity slot and the inherited totalQty are set to zero so a snapshot is usable
     * before its first update.
     */
    public ContractSnapshot(Contract contract) {
        this.contract = contract;
        for (int i = 0; i < DEPTH; i++) {
            buyQtys[i] = BigInteger.ZERO;
            sellQtys[i] = BigInteger.ZERO;
        }
        totalQty = BigInteger.ZERO;
    }

    public void setTimestamp(BigInteger timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalQty(BigInteger totalQty) {
        this.totalQty = totalQty;
    }

    public Double getLastPrice() {
        return lastPrice;
    }

    public Double getOpenPrice() {
        return openPrice;
    }

    public Double getHighPrice() {
        return highPrice;
    }

    public Double getLowPrice() {
        return lowPrice;
    }

    public Double getSettlePrice() {
        return settlePrice;
    }

    public BigInteger getPosition() {
        return position;
    }

    public double getBuyPrice() {
        return buyPrices[0];
    }

    public double getSellPrice() {
        return sellPrices[0];
    }

    public BigInteger getBuyQty() {
        return buyQtys[0];
    }

    public BigInteger getSellQty() {
        return sellQtys[0];
    }

    /**
     * 买（'B'）或卖档的前 depth 档价量
     */
    public QuoteField[] toQuoteFields(char direct, int depth) {
        // depth may exceed DEPTH: extra fields get quantity zero and no price is set on them. Any
        // direct other than 'B' reads the sell side.
        QuoteField[] fields = new QuoteField[depth];
        for (int i = 0; i < depth; i++) {
            fields[i] = new QuoteField();
            if (i < DEPTH) {
                fields[i].setPrice(direct == 'B' ? buyPrices[i] : sellPrices[i]);
                fields[i].setQty(direct == 'B' ? buyQtys[i] : sellQtys[i]);
            } else {
                fields[i].setQty(BigInteger.ZERO);
            }
        }
        return fields;
    }
}
