/*
 * Carries a volume-price summary as plain mutable state: long and short average prices, the
 * largest volume and its price, the overall price span, total and previous-day volumes, large and
 * retail buy and sell volumes, and an array of VolumeData buckets. Each value is filled through
 * its own setter and read back through its getter. Nothing here computes or cross-checks the
 * values, so keeping the fields consistent rests with whoever fills the object.
 */
package com.zenbenia.data.bean.quote;

import java.util.Arrays;

public class EsVolumePriceData {
    private double mLongAveragePrice;               //多均价
    private double mShortAveragePrice;              //空均价
    private long mMaxVolume;                        //最大量
    private double mMaxVolumePrice;                 //最大量价
    private double volumePriceStart;                //量价起始
    private double volumePriceEnd;                  //量价末尾
    private long mMaxVolumeSum;                     //总成交量
    private double mPreviousDayAverageVolume;       //昨日平均量
    private long longLargeVolume;                   //买入大户量
    private long longRetailVolume;                  //买入散户量
    private long shortLargeVolume;                  //卖出大户量
    private long shortRetailVolume;                 //卖出散户量

    /**
     * Buckets, each pairing a price span from priceStart to priceEnd with long and short volumes;
     * nothing initializes this field, so it is null until setVolumeByRange runs.
     */
    private VolumeData[] volumeByRange;


    public double getLongAveragePrice() {
        return mLongAveragePrice;
    }

    public long getLongLargeVolume() {
        return longLargeVolume;
    }

    public long getLongRetailVolume() {
        return longRetailVolume;
    }

    public long getMaxVolume() {
        return mMaxVolume;
    }

    public double getMaxVolumePrice() {
        return mMaxVolumePrice;
    }

    public long getMaxVolumeSum() {
        return mMaxVolumeSum;
    }

    public double getPreviousDayAverageVolume() {
        return mPreviousDayAverageVolume;
    }

    public double getShortAveragePrice() {
        return mShortAveragePrice;
    }

    public long getShortLargeVolume() {
        return shortLargeVolume;
    }

    public long getShortRetailVolume() {
        return shortRetailVolume;
    }

    public VolumeData[] getVolumeByRange() {
        // clone() copies the array but not the VolumeData objects in it, so callers can replace
        // entries without touching this object, yet edits to an element's fields do show up here;
        // calling this before setVolumeByRange throws NullPointerException because the field is
        // still null.
        return volumeByRange.clone();
    }

    public double getVolumePriceEnd() {
        return volumePriceEnd;
    }

    public double getVolumePriceStart() {
        return volumePriceStart;
    }

    public void setLongAveragePrice(double longAveragePrice) {
        mLongAveragePrice = longAveragePrice;
    }

    public void setLongLargeVolume(long longLargeVolume) {
        this.longLargeVolume = longLargeVolume;
    }

    public void setLongRetailVolume(long longRetailVolume) {
        this.longRetailVolume = longRetailVolume;
    }

    public void setMaxVolume(long maxVolume) {
        mMaxVolume = maxVolume;
    }

    public void setMaxVolumePrice(double maxVolumePrice) {
        mMaxVolumePrice = maxVolumePrice;
    }

    public void setMaxVolumeSum(long maxVolumeSum) {
        mMaxVolumeSum = maxVolumeSum;
    }

    public void setPreviousDayAverageVolume(double previousDayAverageVolume) {
        mPreviousDayAverageVolume = previousDayAverageVolume;
    }

    public void setShortAveragePrice(double shortAveragePrice) {
        mShortAveragePrice = shortAveragePrice;
    }

    public void setShortLargeVolume(long shortLargeVolume) {
        this.shortLargeVolume = shortLargeVolume;
    }

    public void setShortRetailVolume(long shortRetailVolume) {
        this.shortRetailVolume = shortRetailVolume;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so writes to that array after this call
     * change what later getVolumeByRange calls return.
     */
    public void setVolumeByRange(VolumeData[] volumeByRange) {
        this.volumeByRange = volumeByRange;
    }

    public void setVolumePriceEnd(double volumePriceEnd) {
        this.volumePriceEnd = volumePriceEnd;
    }

    public void setVolumePriceStart(double volumePriceStart) {
        this.volumePriceStart = volumePriceStart;
    }


    /**
     * Arrays.toString prints a null array as "null" and otherwise renders each bucket through
     * VolumeData.toString, so unlike getVolumeByRange this works before the array is set.
     */
    @Override
    public String toString() {
        return "EsVolumePriceData{" +
                "mLongAveragePrice=" + mLongAveragePrice +
                ", mShortAveragePrice=" + mShortAveragePrice +
                ", mMaxVolume=" + mMaxVolume +
                ", mMaxVolumePrice=" + mMaxVolumePrice +
                ", volumePriceStart=" + volumePriceStart +
                ", volumePriceEnd=" + volumePriceEnd +
                ", mMaxVolumeSum=" + mMaxVolumeSum +
                ", mPreviousDayAverageVolume=" + mPreviousDayAverageVolume +
                ", longLargeVolume=" + longLargeVolume +
                ", longRetailVolume=" + longRetailVolume +
                ", shortLargeVolume=" + shortLargeVolume +
                ", shortRetailVolume=" + shortRetailVolume +
                ", volumeByRange=" + Arrays.toString(volumeByRange) +
                '}';
    }

    /**
     * One price bucket: its volumes and price bounds are public fields read and written directly,
     * while redBarRightX and redBarRightY sit behind accessors.
     */
    public static class VolumeData {
        /**
         * Lists only the four public fields; redBarRightX and redBarRightY are left out.
         */
        @Override
        public String toString() {
            return "VolumeData{" +
                    "longVolume=" + longVolume +
                    ", shortVolume=" + shortVolume +
                    ", priceStart=" + priceStart +
                    ", priceEnd=" + priceEnd +
                    '}';
        }

        public long longVolume;
        public long shortVolume;
        public double priceStart;
        public double priceEnd;

        /**
         * Both stay 0.0f until set, and nothing in this class links them to the volume or price
         * fields.
         */
        private float redBarRightX;
        private float redBarRightY;

        public float getRedBarRightX() {
            return redBarRightX;
        }

        public float getRedBarRightY() {
            return redBarRightY;
        }

        public void setRedBarRightX(float redBarRightX) {
            this.redBarRightX = redBarRightX;
        }

        public void setRedBarRightY(float redBarRightY) {
            this.redBarRightY = redBarRightY;
        }
    }

}
