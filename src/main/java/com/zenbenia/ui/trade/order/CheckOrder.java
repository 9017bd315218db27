/*
 * Carries the order parameters collected on the order screen so they can be checked: quantity,
 * price and its type, an over-price, two trigger prices, a time condition, and a stop price with
 * its type. It is a plain mutable holder with no validation, and toString renders every field for
 * logging.
 */
package com.zenbenia.ui.trade.order;

/**
 * 下单界面收集的待检查委托参数
 */
public class CheckOrder {

    /**
     * Numeric and char fields start at 0 and '\0' until set, so an unset price type or stop type
     * reads as the null character rather than a real code.
     */
    private long OrderQty;
    private double OrderPrice;
    private char OrderPriceType;
    private double OrderPriceOver;
    private double TriggerPrice;
    private double TriggerPrice2;
    /**
     * Starts as an empty string so the getter returns non-null until a caller passes null to the
     * setter, which accepts it unchecked.
     */
    private String TimeCondition = "";
    private char StopPriceType;
    private double StopPrice;

    public long getOrderQty() {
        return OrderQty;
    }

    public void setOrderQty(long orderQty) {
        OrderQty = orderQty;
    }

    public double getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        OrderPrice = orderPrice;
    }

    public char getOrderPriceType() {
        return OrderPriceType;
    }

    public void setOrderPriceType(char orderPriceType) {
        OrderPriceType = orderPriceType;
    }

    public double getOrderPriceOver() {
        return OrderPriceOver;
    }

    public void setOrderPriceOver(double orderPriceOver) {
        OrderPriceOver = orderPriceOver;
    }

    public double getTriggerPrice() {
        return TriggerPrice;
    }

    public void setTriggerPrice(double triggerPrice) {
        TriggerPrice = triggerPrice;
    }

    public double getTriggerPrice2() {
        return TriggerPrice2;
    }

    public void setTriggerPrice2(double triggerPrice2) {
        TriggerPrice2 = triggerPrice2;
    }

    public String getTimeCondition() {
        return TimeCondition;
    }

    public void setTimeCondition(String timeCondition) {
        TimeCondition = timeCondition;
    }

    public char getStopPriceType() {
        return StopPriceType;
    }

    public void setStopPriceType(char stopPriceType) {
        StopPriceType = stopPriceType;
    }

    public double getStopPrice() {
        return StopPrice;
    }

    public void setStopPrice(double stopPrice) {
        StopPrice = stopPrice;
    }

    @Override
    public String toString() {
        // Only TimeCondition is wrapped in quotes, which keeps an empty condition visible as '' in
        // the output.
        return "CheckOrder{" +
                "OrderQty=" + OrderQty +
                ", OrderPrice=" + OrderPrice +
                ", OrderPriceType=" + OrderPriceType +
                ", OrderPriceOver=" + OrderPriceOver +
                ", TriggerPrice=" + TriggerPrice +
                ", TriggerPrice2=" + TriggerPrice2 +
                ", TimeCondition='" + TimeCondition + '\'' +
                ", StopPriceType=" + StopPriceType +
                ", StopPrice=" + StopPrice +
                '}';
    }
}
