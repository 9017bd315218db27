package com.zenbenia.ui.bean.kline;

/**
 * K线周期：类型（T分时、M分钟、H小时、D日、W周、O月、Q季、Y年）与周期数，字符串形式为"类型-周期数"
 */
public class KLinePeriod {
    private static final String SPLIT = "-";

    private char mKLineType;
    private int mKLineSlice;

    public KLinePeriod(char kLineType, int kLineSlice) {
        mKLineType = kLineType;
        mKLineSlice = kLineSlice;
    }

    public static KLinePeriod getPeriodObject(String periodString) {
        if (periodString == null || periodString.length() == 0) {
            return new KLinePeriod('\u0001', 0);
        }
        char type = periodString.charAt(0);
        int slice = 0;
        int index = periodString.indexOf(SPLIT);
        if (index >= 0 && index + 1 < periodString.length()) {
            try {
                slice = Integer.parseInt(periodString.substring(index + 1));
            } catch (NumberFormatException e) {
                slice = 0;
            }
        }
        return new KLinePeriod(type, slice);
    }

    public char getKLineType() {
        return mKLineType;
    }

    public int getKLineSlice() {
        return mKLineSlice;
    }

    public char getKLineShowType() {
        return mKLineType;
    }

    public int getKLineShowSlice() {
        return mKLineSlice;
    }

    /**
     * 行情数据的类型：分钟和小时周期为'M'，分时为'T'，其余按日线'D'
     */
    public char getKLineDataType() {
        if (mKLineType == 'M' || mKLineType == 'H') {
            return 'M';
        } else if (mKLineType == 'T') {
            return 'T';
        }
        return 'D';
    }

    public String getPeriodString() {
        return mKLineType + SPLIT + mKLineSlice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KLinePeriod)) {
            return false;
        }
        KLinePeriod that = (KLinePeriod) o;
        return mKLineType == that.mKLineType && mKLineSlice == that.mKLineSlice;
    }

    @Override
    public int hashCode() {
        return mKLineType * 31 + mKLineSlice;
    }
}
