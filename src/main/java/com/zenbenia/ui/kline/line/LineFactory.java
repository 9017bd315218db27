/*
 * Turns an analysis line into the EsILine implementation chosen by its group type, and hands the
 * same line object to the new drawing's constructor.
 */
package com.zenbenia.ui.kline.line;

import com.zenbenia.ui.bean.kline.EsAnalysisLine;

/**
 * 按分析线的画线类型创建对应的画线
 */
public class LineFactory {

    /**
     * @param line 分析线，画线类型（LineGroupType）：0水平线、1趋势线、2箭头线、3通道线、4折线、5矩形、6正弦线、
     *             7黄金比率、8百分比线、9波浪线、10斐波那契线、11周期线、12时间线、13价差线、14尺寸标注
     */
    public static EsILine createLine(EsAnalysisLine line) {
        // The line must be non-null, since its group type is read straight away to pick the
        // branch.
        switch (line.getLineGroupType()) {
            case 0:
                return new HorizontalLine(line);
            case 2:
                return new ArrowLine(line);
            case 3:
                return new ChannelLine(line);
            case 4:
                return new FoldLine(line);
            case 5:
                return new RectangleLine(line);
            case 6:
                return new SineLine(line);
            case 7:
                return new GoldRatioLine(line);
            case 8:
                return new PercentLine(line);
            case 9:
                return new WaveLine(line);
            case 10:
                return new FibonacciLine(line);
            case 11:
                return new PeriodLine(line);
            case 12:
                return new TimeLine(line);
            case 13:
                return new PriceDiffLine(line);
            case 14:
                return new DimensionLine(line);
            // Type 1 falls into the default branch, so any unlisted code, for example 15 or -1,
            // also yields a TrendLine instead of failing.
            case 1:
            default:
                return new TrendLine(line);
        }
    }
}
