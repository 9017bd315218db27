/*
 * Holds one end point of an analysis line: the price and bar timestamp that tie it to the data,
 * the float x/y where it is drawn, and an editing flag. Nothing here links the draw coordinates to
 * the price, so code that moves a point must update both.
 */
package com.zenbenia.ui.bean.kline;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 分析线的端点：价格、K线时间戳，以及在视图中的绘制坐标
 */
public class EsLineDot {
    private double price;
    private String dateTimeStamp;
    /**
     * Unlike isChosen, the draw coordinates carry no serialize=false, so fastjson writes them out
     * with the point.
     */
    private float drawX;
    private float drawY;
    private boolean isChosen;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDateTimeStamp() {
        return dateTimeStamp;
    }

    public void setDateTimeStamp(String dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    public float getDrawX() {
        return drawX;
    }

    public void setDrawX(float drawX) {
        this.drawX = drawX;
    }

    public float getDrawY() {
        return drawY;
    }

    public void setDrawY(float drawY) {
        this.drawY = drawY;
    }

    // 选中状态只在编辑时有效，不随画线保存，存储的画线读回后与原文一致
    @JSONField(serialize = false)
    public boolean isChosen() {
        return isChosen;
    }

    public void setIsChosen(boolean isChosen) {
        this.isChosen = isChosen;
    }
}
