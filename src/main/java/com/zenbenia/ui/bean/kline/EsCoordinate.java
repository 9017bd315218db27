/*
 * One tick on the time-sharing chart's horizontal axis. It is built either from a time label or
 * from a trading time bucket, and carries a data index plus flags for showing the label, a solid
 * line or a dotted line. clone gives a shallow copy, so copies share the same time bucket.
 */
package com.zenbenia.ui.bean.kline;

import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;

/**
 * 分时图横轴的一个刻度：显示的时间文字、对应的数据位置，以及是否画刻度线
 */
public class EsCoordinate implements Cloneable {
    /**
     * Null when built from a time bucket, until setTimeString is called.
     */
    private String mTimeString;
    // 刻度所在的交易时段，日期刻度为空
    private HisQuoteTimeBucket mTimeBucket;
    /**
     * Position of the tick in the chart's data.
     */
    private int mIndex;
    private boolean mIsShowTime;
    private boolean mIsShowLine;
    private boolean mIsShowDottedLine;

    public EsCoordinate(String timeString) {
        mTimeString = timeString;
    }

    public EsCoordinate(HisQuoteTimeBucket timeBucket) {
        mTimeBucket = timeBucket;
    }

    public String getTimeString() {
        return mTimeString;
    }

    public void setTimeString(String timeString) {
        mTimeString = timeString;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public boolean isShowTime() {
        return mIsShowTime;
    }

    public void setIsShowTime(boolean isShowTime) {
        mIsShowTime = isShowTime;
    }

    public boolean isShowLine() {
        return mIsShowLine;
    }

    public void setIsShowLine(boolean isShowLine) {
        mIsShowLine = isShowLine;
    }

    public boolean isShowDottedLine() {
        return mIsShowDottedLine;
    }

    public void setIsShowDottedLine(boolean isShowDottedLine) {
        mIsShowDottedLine = isShowDottedLine;
    }

    @Override
    public EsCoordinate clone() {
        try {
            // Object.clone copies every field shallowly; because the class implements Cloneable,
            // the exception is not expected, and the catch builds the same shallow copy by hand.
            return (EsCoordinate) super.clone();
        } catch (CloneNotSupportedException e) {
            EsCoordinate coordinate = new EsCoordinate(mTimeString);
            coordinate.mTimeBucket = mTimeBucket;
            coordinate.mIndex = mIndex;
            coordinate.mIsShowTime = mIsShowTime;
            coordinate.mIsShowLine = mIsShowLine;
            coordinate.mIsShowDottedLine = mIsShowDottedLine;
            return coordinate;
        }
    }
}
