/*
 * Stores the computed indicator values of one K-line bar in three shapes: SparseArray maps keyed
 * by parameter number, ArrayLists for indicators with several output values, and plain doubles for
 * single-value ones. Most indicators also have a boolean validity flag. A value and its flag are
 * written by separate setters and never affect each other, so a writer must set both. The maps are
 * fixed objects that are filled in place, while each list can either be filled in place or swapped
 * for another list by its setter.
 */
package com.zenbenia.ui.bean.kline;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 一根K线对应的各项指标值，由HisDataCalculate按指标key计算填充
 */
public class KLineEntity {
    // 多参数均线类指标：key为参数序号
    private SparseArray<Double> mMAIndex = new SparseArray<>();
    /**
     * Like mMAIndex, each of these maps is created with the entity and never replaced, since none
     * has a setter; SparseArray.get on a key that was never put returns null, so unboxing that
     * result to double throws.
     */
    private SparseArray<Double> mEMAIndex = new SparseArray<>();
    private SparseArray<Double> mEMA2Index = new SparseArray<>();
    private SparseArray<Double> mSMAIndex = new SparseArray<>();
    private SparseArray<Double> mPUBUIndex = new SparseArray<>();
    private SparseArray<Double> mMIKEIndex = new SparseArray<>();
    /**
     * RSI and BIAS are the only maps that also have a validity flag.
     */
    private SparseArray<Double> mRSIIndex = new SparseArray<>();
    private SparseArray<Double> mBIASIndex = new SparseArray<>();

    /**
     * Each list starts empty, so an entity nobody filled returns an empty list rather than null.
     * How many values a list holds, and what each position means, is left to the code that fills
     * and reads it.
     */
    private ArrayList<Double> mBOLLIndex = new ArrayList<>();
    private ArrayList<Double> mHCLIndex = new ArrayList<>();
    private ArrayList<Double> mBBIBOLLIndex = new ArrayList<>();
    private ArrayList<Double> mDKXIndex = new ArrayList<>();
    /**
     * The MV and KDJ lists have no validity flag, so this class gives no sign of whether they were
     * computed other than their size.
     */
    private ArrayList<Double> mMVIndex = new ArrayList<>();
    private ArrayList<Double> mMACDIndex = new ArrayList<>();
    private ArrayList<Double> mDMAIndex = new ArrayList<>();
    private ArrayList<Double> mROCIndex = new ArrayList<>();
    private ArrayList<Double> mATRIndex = new ArrayList<>();
    private ArrayList<Double> mCRIndex = new ArrayList<>();
    private ArrayList<Double> mKDJIndex = new ArrayList<>();
    private ArrayList<Double> mKDIndex = new ArrayList<>();
    private ArrayList<Double> mSLOWKDIndex = new ArrayList<>();
    private ArrayList<Double> mTRIXIndex = new ArrayList<>();
    private ArrayList<Double> mMTMIndex = new ArrayList<>();
    private ArrayList<Double> mPSYIndex = new ArrayList<>();
    private ArrayList<Double> mDMIIndex = new ArrayList<>();
    private ArrayList<Double> mCDPIndex = new ArrayList<>();
    private ArrayList<Double> mDDIIndex = new ArrayList<>();
    private ArrayList<Double> mARBRIndex = new ArrayList<>();
    private ArrayList<Double> mCCIIndex = new ArrayList<>();

    /**
     * Single-value indicators default to 0.0, which by itself cannot be told apart from a computed
     * zero; BBI, SAR and WR have flags for that, but OBV has none.
     */
    private double mBBIIndex;
    private double mSARIndex;
    /**
     * Direction paired with mSARIndex; it defaults to false, so a bar whose direction was never
     * set reads as not up.
     */
    private boolean mSARUp;
    private double mOBVIndex;
    private double mWRIndex;

    /**
     * Every flag defaults to false, so a freshly built entity reports all 24 flagged indicators as
     * not valid until each is set one by one.
     */
    private boolean mMACDValid;
    private boolean mHCLValid;
    private boolean mBOLLValid;
    private boolean mBBIValid;
    private boolean mBBIBOLLValid;
    private boolean mDKXValid;
    private boolean mSARValid;
    private boolean mCCIValid;
    private boolean mDMAValid;
    private boolean mROCValid;
    private boolean mATRValid;
    private boolean mCRValid;
    private boolean mRSIValid;
    private boolean mKDValid;
    private boolean mSLOWKDValid;
    private boolean mWRValid;
    private boolean mBIASValid;
    private boolean mTRIXValid;
    private boolean mMTMValid;
    private boolean mPSYValid;
    private boolean mDMIValid;
    private boolean mCDPValid;
    private boolean mDDIValid;
    private boolean mARBRValid;

    /**
     * Returns the live map, not a copy. A put on the result changes this entity, and that is the
     * only way to fill it.
     */
    public SparseArray<Double> getMAIndex() {
        return mMAIndex;
    }

    public SparseArray<Double> getEMAIndex() {
        return mEMAIndex;
    }

    public SparseArray<Double> getEMA2Index() {
        return mEMA2Index;
    }

    public SparseArray<Double> getSMAIndex() {
        return mSMAIndex;
    }

    public SparseArray<Double> getPUBUIndex() {
        return mPUBUIndex;
    }

    public SparseArray<Double> getMIKEIndex() {
        return mMIKEIndex;
    }

    public SparseArray<Double> getRSIIndex() {
        return mRSIIndex;
    }

    public SparseArray<Double> getBIASIndex() {
        return mBIASIndex;
    }

    public ArrayList<Double> getBOLLIndex() {
        return mBOLLIndex;
    }

    /**
     * Stores the given reference as is. Later changes to the caller's list show up here, and
     * passing null makes getBOLLIndex return null instead of an empty list. The same holds for
     * every list setter in this class.
     */
    public void setBOLLIndex(ArrayList<Double> BOLLIndex) {
        mBOLLIndex = BOLLIndex;
    }

    public ArrayList<Double> getHCLIndex() {
        return mHCLIndex;
    }

    public void setHCLIndex(ArrayList<Double> HCLIndex) {
        mHCLIndex = HCLIndex;
    }

    public ArrayList<Double> getBBIBOLLIndex() {
        return mBBIBOLLIndex;
    }

    public void setBBIBOLLIndex(ArrayList<Double> BBIBOLLIndex) {
        mBBIBOLLIndex = BBIBOLLIndex;
    }

    public ArrayList<Double> getDKXIndex() {
        return mDKXIndex;
    }

    public void setDKXIndex(ArrayList<Double> DKXIndex) {
        mDKXIndex = DKXIndex;
    }

    public ArrayList<Double> getMVIndex() {
        return mMVIndex;
    }

    public void setMVIndex(ArrayList<Double> MVIndex) {
        mMVIndex = MVIndex;
    }

    public ArrayList<Double> getMACDIndex() {
        return mMACDIndex;
    }

    /**
     * Replacing the list leaves mMACDValid unchanged; the flag has to be set separately with
     * setMACDValid.
     */
    public void setMACDIndex(ArrayList<Double> MACDIndex) {
        mMACDIndex = MACDIndex;
    }

    public ArrayList<Double> getDMAIndex() {
        return mDMAIndex;
    }

    public void setDMAIndex(ArrayList<Double> DMAIndex) {
        mDMAIndex = DMAIndex;
    }

    public ArrayList<Double> getROCIndex() {
        return mROCIndex;
    }

    public void setROCIndex(ArrayList<Double> ROCIndex) {
        mROCIndex = ROCIndex;
    }

    public ArrayList<Double> getATRIndex() {
        return mATRIndex;
    }

    public void setATRIndex(ArrayList<Double> ATRIndex) {
        mATRIndex = ATRIndex;
    }

    public ArrayList<Double> getCRIndex() {
        return mCRIndex;
    }

    public void setCRIndex(ArrayList<Double> CRIndex) {
        mCRIndex = CRIndex;
    }

    public ArrayList<Double> getKDJIndex() {
        return mKDJIndex;
    }

    public void setKDJIndex(ArrayList<Double> KDJIndex) {
        mKDJIndex = KDJIndex;
    }

    public ArrayList<Double> getKDIndex() {
        return mKDIndex;
    }

    public void setKDIndex(ArrayList<Double> KDIndex) {
        mKDIndex = KDIndex;
    }

    public ArrayList<Double> getSLOWKDIndex() {
        return mSLOWKDIndex;
    }

    public void setSLOWKDIndex(ArrayList<Double> SLOWKDIndex) {
        mSLOWKDIndex = SLOWKDIndex;
    }

    public ArrayList<Double> getTRIXIndex() {
        return mTRIXIndex;
    }

    public void setTRIXIndex(ArrayList<Double> TRIXIndex) {
        mTRIXIndex = TRIXIndex;
    }

    public ArrayList<Double> getMTMIndex() {
        return mMTMIndex;
    }

    public void setMTMIndex(ArrayList<Double> MTMIndex) {
        mMTMIndex = MTMIndex;
    }

    public ArrayList<Double> getPSYIndex() {
        return mPSYIndex;
    }

    public void setPSYIndex(ArrayList<Double> PSYIndex) {
        mPSYIndex = PSYIndex;
    }

    public ArrayList<Double> getDMIIndex() {
        return mDMIIndex;
    }

    public void setDMIIndex(ArrayList<Double> DMIIndex) {
        mDMIIndex = DMIIndex;
    }

    public ArrayList<Double> getCDPIndex() {
        return mCDPIndex;
    }

    public void setCDPIndex(ArrayList<Double> CDPIndex) {
        mCDPIndex = CDPIndex;
    }

    public ArrayList<Double> getDDIIndex() {
        return mDDIIndex;
    }

    public void setDDIIndex(ArrayList<Double> DDIIndex) {
        mDDIIndex = DDIIndex;
    }

    public ArrayList<Double> getARBRIndex() {
        return mARBRIndex;
    }

    public void setARBRIndex(ArrayList<Double> ARBRIndex) {
        mARBRIndex = ARBRIndex;
    }

    public double getBBIIndex() {
        return mBBIIndex;
    }

    public void setBBIIndex(double BBIIndex) {
        mBBIIndex = BBIIndex;
    }

    /**
     * The SAR value and its up/down direction have separate setters and nothing keeps them in
     * step, so updating one without the other leaves a mismatched pair.
     */
    public double getSARIndex() {
        return mSARIndex;
    }

    public void setSARIndex(double SARIndex) {
        mSARIndex = SARIndex;
    }

    public boolean isSARUp() {
        return mSARUp;
    }

    public void setSARUp(boolean SARUp) {
        mSARUp = SARUp;
    }

    public double getOBVIndex() {
        return mOBVIndex;
    }

    public void setOBVIndex(double OBVIndex) {
        mOBVIndex = OBVIndex;
    }

    /**
     * CCI is a list even though its accessors sit among the scalar ones, and its setter keeps the
     * given reference like the other list setters.
     */
    public ArrayList<Double> getCCIIndex() {
        return mCCIIndex;
    }

    public void setCCIIndex(ArrayList<Double> CCIIndex) {
        mCCIIndex = CCIIndex;
    }

    /**
     * Returns 0.0 if never set; only isWRValid tells that apart from a computed 0.
     */
    public double getWRIndex() {
        return mWRIndex;
    }

    public void setWRIndex(double WRIndex) {
        mWRIndex = WRIndex;
    }

    /**
     * Flag getters report only what the matching setter stored. None of them looks at the data, so
     * isMACDValid can be true while getMACDIndex is empty.
     */
    public boolean isMACDValid() {
        return mMACDValid;
    }

    /**
     * Turning the flag off does not clear the MACD list, and emptying the list does not turn the
     * flag off.
     */
    public void setMACDValid(boolean valid) {
        mMACDValid = valid;
    }

    public boolean isHCLValid() {
        return mHCLValid;
    }

    public void setHCLValid(boolean valid) {
        mHCLValid = valid;
    }

    public boolean isBOLLValid() {
        return mBOLLValid;
    }

    public void setBOLLValid(boolean valid) {
        mBOLLValid = valid;
    }

    public boolean isBBIValid() {
        return mBBIValid;
    }

    public void setBBIValid(boolean valid) {
        mBBIValid = valid;
    }

    public boolean isBBIBOLLValid() {
        return mBBIBOLLValid;
    }

    public void setBBIBOLLValid(boolean valid) {
        mBBIBOLLValid = valid;
    }

    public boolean isDKXValid() {
        return mDKXValid;
    }

    public void setDKXValid(boolean valid) {
        mDKXValid = valid;
    }

    public boolean isSARValid() {
        return mSARValid;
    }

    public void setSARValid(boolean valid) {
        mSARValid = valid;
    }

    public boolean isCCIValid() {
        return mCCIValid;
    }

    public void setCCIValid(boolean valid) {
        mCCIValid = valid;
    }

    public boolean isDMAValid() {
        return mDMAValid;
    }

    public void setDMAValid(boolean valid) {
        mDMAValid = valid;
    }

    public boolean isROCValid() {
        return mROCValid;
    }

    public void setROCValid(boolean valid) {
        mROCValid = valid;
    }

    public boolean isATRValid() {
        return mATRValid;
    }

    public void setATRValid(boolean valid) {
        mATRValid = valid;
    }

    public boolean isCRValid() {
        return mCRValid;
    }

    public void setCRValid(boolean valid) {
        mCRValid = valid;
    }

    /**
     * One flag covers the whole RSI map. There is no flag per key, so it says nothing about which
     * parameter keys were filled.
     */
    public boolean isRSIValid() {
        return mRSIValid;
    }

    public void setRSIValid(boolean valid) {
        mRSIValid = valid;
    }

    public boolean isKDValid() {
        return mKDValid;
    }

    public void setKDValid(boolean valid) {
        mKDValid = valid;
    }

    public boolean isSLOWKDValid() {
        return mSLOWKDValid;
    }

    public void setSLOWKDValid(boolean valid) {
        mSLOWKDValid = valid;
    }

    public boolean isWRValid() {
        return mWRValid;
    }

    public void setWRValid(boolean valid) {
        mWRValid = valid;
    }

    public boolean isBIASValid() {
        return mBIASValid;
    }

    /**
     * As with RSI, this single flag stands for every key in getBIASIndex.
     */
    public void setBIASValid(boolean valid) {
        mBIASValid = valid;
    }

    public boolean isTRIXValid() {
        return mTRIXValid;
    }

    public void setTRIXValid(boolean valid) {
        mTRIXValid = valid;
    }

    public boolean isMTMValid() {
        return mMTMValid;
    }

    public void setMTMValid(boolean valid) {
        mMTMValid = valid;
    }

    public boolean isPSYValid() {
        return mPSYValid;
    }

    public void setPSYValid(boolean valid) {
        mPSYValid = valid;
    }

    public boolean isDMIValid() {
        return mDMIValid;
    }

    public void setDMIValid(boolean valid) {
        mDMIValid = valid;
    }

    public boolean isCDPValid() {
        return mCDPValid;
    }

    public void setCDPValid(boolean valid) {
        mCDPValid = valid;
    }

    public boolean isDDIValid() {
        return mDDIValid;
    }

    public void setDDIValid(boolean valid) {
        mDDIValid = valid;
    }

    /**
     * ARBR's flag, like the others, is returned exactly as stored; nothing here derives it from
     * getARBRIndex.
     */
    public boolean isARBRValid() {
        return mARBRValid;
    }

    public void setARBRValid(boolean valid) {
        mARBRValid = valid;
    }
}
