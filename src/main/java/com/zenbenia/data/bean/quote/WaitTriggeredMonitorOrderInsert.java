/*
 * Holds the trigger conditions of one price alert, together with its user, contract, remark and
 * state. The conditions are two upper and two lower price levels, growth rate and speed bounds,
 * volume and position thresholds, moving-average break levels, and limit-up/limit-down switches.
 * It is a plain mutable bean with no checks; every double starts at 0 and every boolean at false.
 * The subclass WaitTriggeredMonitorOrder adds an order number and update time on top of these
 * fields.
 */
package com.zenbenia.data.bean.quote;

/**
 * 价格预警的条件，新增预警时提交；状态 '2' 等待、'D' 暂停、'O' 结束
 */
public class WaitTriggeredMonitorOrderInsert {

    private String userNo;
    private String contractNo;
    private String monitorRemark;
    /**
     * Starts as the zero char, which is none of the listed states until setState runs.
     */
    private char state;
    /**
     * Price levels have no HasData flag, so this bean cannot tell a level of 0 from a level that
     * was never set.
     */
    private double higherPrice1;
    private double higherPrice2;
    private double lowerPrice1;
    private double lowerPrice2;
    /**
     * The growth rate and speed bounds each have a matching HasData flag below; only that flag
     * tells a real bound of 0 apart from no bound.
     */
    private double higherGrowthRate;
    private double lowerGrowthRate;
    private double higherGrowthSpeed;
    private double lowerGrowthSpeed;
    /**
     * Each flag pairs with the rate or speed field of the same prefix and is set on its own
     * setter, so the two must be kept in step by whoever fills the object.
     */
    private boolean higherGrowthRateHasData;
    private boolean lowerGrowthRateHasData;
    private boolean higherGrowthSpeedHasData;
    private boolean lowerGrowthSpeedHasData;
    /**
     * Volume and position thresholds are stored as doubles, like the price fields.
     */
    private double higherLastVolume;
    private double higherTotalVolume;
    private double higherPosition;
    private double lowerPosition;
    /**
     * Moving-average conditions hold plain doubles; this class does not say which average they
     * refer to.
     */
    private double breakMovingAverage;
    private double fallBelowMovingAverage;
    /**
     * Limit-up and limit-down conditions are on/off switches with no price value attached.
     */
    private boolean limitUp;
    private boolean limitDown;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getMonitorRemark() {
        return monitorRemark;
    }

    public void setMonitorRemark(String monitorRemark) {
        this.monitorRemark = monitorRemark;
    }

    public char getState() {
        return state;
    }

    public void setState(char state) {
        this.state = state;
    }

    public double getHigherPrice1() {
        return higherPrice1;
    }

    public void setHigherPrice1(double higherPrice1) {
        this.higherPrice1 = higherPrice1;
    }

    public double getHigherPrice2() {
        return higherPrice2;
    }

    public void setHigherPrice2(double higherPrice2) {
        this.higherPrice2 = higherPrice2;
    }

    public double getLowerPrice1() {
        return lowerPrice1;
    }

    public void setLowerPrice1(double lowerPrice1) {
        this.lowerPrice1 = lowerPrice1;
    }

    public double getLowerPrice2() {
        return lowerPrice2;
    }

    public void setLowerPrice2(double lowerPrice2) {
        this.lowerPrice2 = lowerPrice2;
    }

    public double getHigherGrowthRate() {
        return higherGrowthRate;
    }

    public void setHigherGrowthRate(double higherGrowthRate) {
        this.higherGrowthRate = higherGrowthRate;
    }

    public double getLowerGrowthRate() {
        return lowerGrowthRate;
    }

    public void setLowerGrowthRate(double lowerGrowthRate) {
        this.lowerGrowthRate = lowerGrowthRate;
    }

    public double getHigherGrowthSpeed() {
        return higherGrowthSpeed;
    }

    public void setHigherGrowthSpeed(double higherGrowthSpeed) {
        this.higherGrowthSpeed = higherGrowthSpeed;
    }

    public double getLowerGrowthSpeed() {
        return lowerGrowthSpeed;
    }

    public void setLowerGrowthSpeed(double lowerGrowthSpeed) {
        this.lowerGrowthSpeed = lowerGrowthSpeed;
    }

    public boolean isHigherGrowthRateHasData() {
        return higherGrowthRateHasData;
    }

    public void setHigherGrowthRateHasData(boolean higherGrowthRateHasData) {
        this.higherGrowthRateHasData = higherGrowthRateHasData;
    }

    public boolean isLowerGrowthRateHasData() {
        return lowerGrowthRateHasData;
    }

    public void setLowerGrowthRateHasData(boolean lowerGrowthRateHasData) {
        this.lowerGrowthRateHasData = lowerGrowthRateHasData;
    }

    public boolean isHigherGrowthSpeedHasData() {
        return higherGrowthSpeedHasData;
    }

    public void setHigherGrowthSpeedHasData(boolean higherGrowthSpeedHasData) {
        this.higherGrowthSpeedHasData = higherGrowthSpeedHasData;
    }

    public boolean isLowerGrowthSpeedHasData() {
        return lowerGrowthSpeedHasData;
    }

    public void setLowerGrowthSpeedHasData(boolean lowerGrowthSpeedHasData) {
        this.lowerGrowthSpeedHasData = lowerGrowthSpeedHasData;
    }

    public double getHigherLastVolume() {
        return higherLastVolume;
    }

    public void setHigherLastVolume(double higherLastVolume) {
        this.higherLastVolume = higherLastVolume;
    }

    public double getHigherTotalVolume() {
        return higherTotalVolume;
    }

    public void setHigherTotalVolume(double higherTotalVolume) {
        this.higherTotalVolume = higherTotalVolume;
    }

    public double getHigherPosition() {
        return higherPosition;
    }

    public void setHigherPosition(double higherPosition) {
        this.higherPosition = higherPosition;
    }

    public double getLowerPosition() {
        return lowerPosition;
    }

    public void setLowerPosition(double lowerPosition) {
        this.lowerPosition = lowerPosition;
    }

    public double getBreakMovingAverage() {
        return breakMovingAverage;
    }

    public void setBreakMovingAverage(double breakMovingAverage) {
        this.breakMovingAverage = breakMovingAverage;
    }

    public double getFallBelowMovingAverage() {
        return fallBelowMovingAverage;
    }

    public void setFallBelowMovingAverage(double fallBelowMovingAverage) {
        this.fallBelowMovingAverage = fallBelowMovingAverage;
    }

    public boolean isLimitUp() {
        return limitUp;
    }

    public void setLimitUp(boolean limitUp) {
        this.limitUp = limitUp;
    }

    public boolean isLimitDown() {
        return limitDown;
    }

    public void setLimitDown(boolean limitDown) {
        this.limitDown = limitDown;
    }

}
