/*
 * Holds one volatility record: a contract id, a trade date, a K-line type and index, a theoretical
 * price, a timestamp and the sigma value. Two spellings of the K-line accessors read and write the
 * same fields. copyFormData overwrites this object from another record.
 */
package com.zenbenia.data.bean.quote;

import java.math.BigInteger;

/**
 * 波动率数据
 */
public class SigmaData {

    private int contractId;
    private long tradeDate;
    private char kLineType;
    private int kLineIndex;
    private double theoryPrice;
    private BigInteger dateTimeStamp;
    private double sigma;

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public char getKLineType() {
        return kLineType;
    }

    public void setKLineType(char kLineType) {
        this.kLineType = kLineType;
    }

    public int getKLineIndex() {
        return kLineIndex;
    }

    public void setKLineIndex(int kLineIndex) {
        this.kLineIndex = kLineIndex;
    }

    public double getTheoryPrice() {
        return theoryPrice;
    }

    public void setTheoryPrice(double theoryPrice) {
        this.theoryPrice = theoryPrice;
    }

    public BigInteger getDateTimeStamp() {
        return dateTimeStamp;
    }

    public void setDateTimeStamp(BigInteger dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    public double getSigma() {
        return sigma;
    }

    public void setSigma(double sigma) {
        this.sigma = sigma;
    }

    /**
     * Reads the same kLineIndex field as getKLineIndex, so either spelling sees writes made
     * through the other.
     */
    public int getkLineIndex() {
        return kLineIndex;
    }

    public void setkLineIndex(int kLineIndex) {
        this.kLineIndex = kLineIndex;
    }

    /**
     * Writes the same field as setKLineType.
     */
    public void setkLineType(char kLineType) {
        this.kLineType = kLineType;
    }

    /**
     * Copies all seven fields from data, which must not be null. The BigInteger timestamp is
     * shared by reference, which stays consistent because BigInteger is immutable.
     */
    public void copyFormData(SigmaData data) {
        contractId = data.contractId;
        tradeDate = data.tradeDate;
        kLineType = data.kLineType;
        kLineIndex = data.kLineIndex;
        theoryPrice = data.theoryPrice;
        dateTimeStamp = data.dateTimeStamp;
        sigma = data.sigma;
    }
}
