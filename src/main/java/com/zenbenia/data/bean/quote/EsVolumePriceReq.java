/*
 * Holds the inputs for a volume-price request: one contract, a min and max value, a half-day flag
 * and a large-order threshold multiplier. It also limits how often a request goes out. Call
 * checkData first to confirm the contract and its commodity can identify the request. Then call
 * shouldRequest before each send; it keeps the time of the last request it allowed.
 */
package com.zenbenia.data.bean.quote;

import android.text.TextUtils;

public class EsVolumePriceReq {
    /**
     * 最小请求间隔时间(秒)
     */
    private int minRequestInterval = 10;

    /**
     * 当前有效交易合约
     */
    private Contract contract;

    /**
     * 最低值
     */
    private double mMinValue;

    /**
     * 最大值
     */
    private double mMaxValue;

    /**
     * 是否为半日行情
     */
    private boolean mHalfDay;

    private int mLargeOrderThresholdMultiplier = 2;

    /**
     * Epoch milliseconds of the last request shouldRequest allowed; 0 means none has been allowed
     * yet.
     */
    private long lastRequestTime;

    /**
     * Returns 0 when all checks pass, otherwise the code of the first check that fails: -2 no
     * contract, -3 empty contract number, -4 no commodity, -5 empty commodity number. The order
     * matters, because the commodity is read only after the contract is known to be non-null.
     */
    public int checkData() {
        if (contract == null) {
            return -2;
        }
        if (TextUtils.isEmpty(contract.getContractNo())) {
            return -3;
        }
        Commodity commodity = contract.getCommodity();
        if (commodity == null) {
            return -4;
        }
        if (TextUtils.isEmpty(commodity.getCommodityNo())) {
            return -5;
        }

        return 0;
    }

    public Contract getContract() {
        return contract;
    }

    /**
     * 获取大单阈值
     */
    public int getLargeOrderThresholdMultiplier() {
        return mLargeOrderThresholdMultiplier;
    }

    public double getMaxValue() {
        return mMaxValue;
    }

    /**
     * 获取最小请求间隔时间(秒)
     *
     * @return 最小请求间隔时间(秒)
     */
    public int getMinRequestInterval() {
        return minRequestInterval;
    }

    public double getMinValue() {
        return mMinValue;
    }

    public boolean isHalfDay() {
        return mHalfDay;
    }

    /**
     * 设置合约
     *
     * @param contract 合约
     */
    public void setContract(Contract contract) {
        this.contract = contract;
    }

    /**
     * 设置半日行情
     */
    public void setHalfDay(boolean halfDay) {
        mHalfDay = halfDay;
    }

    /**
     * 设置大单阈值
     */
    public void setLargeOrderThresholdMultiplier(int largeOrderThresholdMultiplier) {
        mLargeOrderThresholdMultiplier = largeOrderThresholdMultiplier;
    }

    /**
     * 设置最大值
     *
     * @param maxValue 最大值
     */
    public void setMaxValue(double maxValue) {
        mMaxValue = maxValue;
    }

    /**
     * 设置最小请求间隔时间(秒)
     *
     * @param interval 最小请求间隔时间(秒)
     */
    public void setMinRequestInterval(int interval) {
        // Clamps the interval to at least 10 seconds, matching the field default: passing 5 stores
        // 10, passing 30 stores 30.
        this.minRequestInterval = Math.max(10, interval);
    }

    /**
     * 设置最小值
     *
     * @param minValue 最小值
     */
    public void setMinValue(double minValue) {
        mMinValue = minValue;
    }

    /**
     * Allows the first call, or any call made at least minRequestInterval whole seconds after the
     * last allowed one, and records that time. The division truncates, so with an interval of 10,
     * a call 9.9 s later gives 9900/1000 = 9 and returns false. A refused call leaves
     * lastRequestTime unchanged, so the wait is counted from the last allowed call.
     */
    public boolean shouldRequest() {
        long current = System.currentTimeMillis();
        long internal = (current - lastRequestTime) / 1000;
        if (internal >= minRequestInterval || lastRequestTime == 0) {
            lastRequestTime = current;
            return true;
        }

        return false;
    }
}
