/*
 * Pairs a ratio with a selected flag for one item of a ratio-based line; the no-argument
 * constructor leaves ratio at 0.0 and selected false until the setters run.
 */
package com.zenbenia.ui.bean.kline;

/**
 * 黄金比率、百分比、波浪线等分析线的比例项
 */
public class EsRatioData {
    private double ratio;
    private boolean selected;

    public EsRatioData() {
    }

    public EsRatioData(double ratio, boolean selected) {
        this.ratio = ratio;
        this.selected = selected;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
