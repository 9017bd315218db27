/*
 * Contract for one analysis drawing tied to an EsAnalysisLine: it draws itself while being placed
 * and once finished, and hit-tests taps against its whole shape and its endpoints.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;

import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

/**
 * 分析画线接口
 */
public interface EsILine {

    /**
     * 绘制画线过程中的图形
     */
    void drawLinePic(Canvas canvas, EsKLineBaseView view);

    /**
     * 绘制已完成的图形
     */
    void drawLineDonePic(Canvas canvas, EsKLineBaseView view);

    /**
     * 点击位置是否在图形上
     */
    boolean isClickPicInside(float x, float y);

    /**
     * 点击到的端点序号，未点中返回-1
     */
    int isClickDot(float x, float y);

    EsAnalysisLine getLine();

    void setLine(EsAnalysisLine line);
}
