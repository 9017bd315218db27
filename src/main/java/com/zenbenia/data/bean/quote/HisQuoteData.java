/*
 * Holds one candlestick bar with its prices, volumes and the indicator values computed for it.
 * Each bar can link back to the previous bar through preKlineEntity. Flags record validity,
 * whether KD and RSI values are current, and whether the object came from clone(). clone is
 * shallow: the copy shares the previous-bar link, the KD and MACD lists and the RSI map with the
 * original, so changing one of those through the copy also changes the original.
 */
package com.zenbenia.data.bean.quote;

import android.util.SparseArray;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 一根 K 线及其指标
 */
public class HisQuoteData implements Cloneable {

    private int contractId;
    private long tradeDate;
    /**
     * The bar's index is a long and stays 0 until set.
     */
    private long index;
    private double openPrice;
    private double highPrice;
    private double lowPrice;
    private double closePrice;
    private double settlePrice;
    private double avgPrice;
    /**
     * The BigInteger fields start at ZERO rather than null, but their setters accept null.
     */
    private BigInteger position = BigInteger.ZERO;
    private BigInteger volume = BigInteger.ZERO;
    private BigInteger totalQty = BigInteger.ZERO;
    /**
     * This links to the previous bar; it is null for the first bar or until set.
     */
    private HisQuoteData preKlineEntity;
    private boolean validity;
    private boolean isClone;
    /**
     * These validity flags default to false.
     */
    private boolean KDValid;
    private boolean RSIValid;
    /**
     * The KD and MACD lists start null, unlike RSIIndex, which starts as an empty map.
     */
    private ArrayList<Double> KDIndex;
    private ArrayList<Double> MACDIndex;
    /**
     * The RSI values are keyed by an int.
     */
    private SparseArray<Double> RSIIndex = new SparseArray<>();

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

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(double settlePrice) {
        this.settlePrice = settlePrice;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public BigInteger getPosition() {
        return position;
    }

    public void setPosition(BigInteger position) {
        this.position = position;
    }

    public BigInteger getVolume() {
        return volume;
    }

    public void setVolume(BigInteger volume) {
        this.volume = volume;
    }

    public BigInteger getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigInteger totalQty) {
        this.totalQty = totalQty;
    }

    public HisQuoteData getPreKlineEntity() {
        return preKlineEntity;
    }

    public void setPreKlineEntity(HisQuoteData preKlineEntity) {
        this.preKlineEntity = preKlineEntity;
    }

    public boolean isValidity() {
        return validity;
    }

    public void setValidity(boolean validity) {
        this.validity = validity;
    }

    public boolean isClone() {
        return isClone;
    }

    public void setIsClone(boolean isClone) {
        this.isClone = isClone;
    }

    public boolean isKDValid() {
        return KDValid;
    }

    public void setKDValid(boolean KDValid) {
        this.KDValid = KDValid;
    }

    public boolean isRSIValid() {
        return RSIValid;
    }

    public void setRSIValid(boolean RSIValid) {
        this.RSIValid = RSIValid;
    }

    public ArrayList<Double> getKDIndex() {
        return KDIndex;
    }

    public void setKDIndex(ArrayList<Double> KDIndex) {
        this.KDIndex = KDIndex;
    }

    public ArrayList<Double> getMACDIndex() {
        return MACDIndex;
    }

    public void setMACDIndex(List<Double> MACDIndex) {
        // A null or ArrayList argument is stored as is, so the caller's list is shared. Any other
        // List is copied into a new ArrayList so the field's ArrayList type holds.
        this.MACDIndex = MACDIndex == null || MACDIndex instanceof ArrayList
                ? (ArrayList<Double>) MACDIndex : new ArrayList<>(MACDIndex);
    }

    public SparseArray<Double> getRSIIndex() {
        return RSIIndex;
    }

    public void setRSIIndex(SparseArray<Double> RSIIndex) {
        this.RSIIndex = RSIIndex;
    }

    /**
     * The full stamp starts at ZERO, so before any set the text form is "0".
     */
    private BigInteger dateTimeStamp = BigInteger.ZERO;

    /**
     * 时间戳文本 yyyyMMddHHmmssSSS
     */
    public String getDateTimeStamp() {
        // A stamp set to null yields "" here and 0 from getTime.
        return dateTimeStamp == null ? "" : dateTimeStamp.toString();
    }

    public BigInteger getDateTimeStampBigInteger() {
        return dateTimeStamp;
    }

    public void setDateTimeStamp(BigInteger dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    /**
     * 时间戳的时间部分 HHmmssSSS
     */
    public long getTime() {
        // The value modulo one billion keeps the last nine digits, HHmmssSSS. Last digits
        // 093015250 give 93015250 because the leading zero is lost.
        return dateTimeStamp == null ? 0 : dateTimeStamp.longValue() % 1000000000L;
    }

    @Override
    public HisQuoteData clone() {
        try {
            // The copy from Object.clone is shallow, so its reference fields point to the same
            // objects as the original's.
            HisQuoteData data = (HisQuoteData) super.clone();
            // Only the copy is marked; the original's isClone flag is left as it was.
            data.isClone = true;
            return data;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so the exception cannot occur.
            throw new AssertionError(e);
        }
    }
}
