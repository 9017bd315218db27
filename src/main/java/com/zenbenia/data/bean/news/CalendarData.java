/*
 * One day in a trading calendar: a date string, five boolean flags and the list of per-exchange
 * entries for that day. The flags default to false and the list to null until the setters run. The
 * setter stores the caller's list reference and the getter returns that same reference, so changes
 * on either side show through this object.
 */
package com.zenbenia.data.bean.news;

import java.util.List;

/**
 * 交易日历的一天
 */
public class CalendarData {

    private String date;
    private boolean inside;
    private boolean outside;
    private boolean hasOnline;
    private boolean hasOutline;
    private boolean hasTips;
    /**
     * May be null when read; nothing here guarantees that the list is non-empty or ordered.
     */
    private List<CalendarExchangeData> exchangeDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isInside() {
        return inside;
    }

    public void setInside(boolean inside) {
        this.inside = inside;
    }

    public boolean isOutside() {
        return outside;
    }

    public void setOutside(boolean outside) {
        this.outside = outside;
    }

    public boolean isHasOnline() {
        return hasOnline;
    }

    public void setHasOnline(boolean hasOnline) {
        this.hasOnline = hasOnline;
    }

    public boolean isHasOutline() {
        return hasOutline;
    }

    public void setHasOutline(boolean hasOutline) {
        this.hasOutline = hasOutline;
    }

    public boolean isHasTips() {
        return hasTips;
    }

    public void setHasTips(boolean hasTips) {
        this.hasTips = hasTips;
    }

    public List<CalendarExchangeData> getExchangeDataList() {
        return exchangeDataList;
    }

    public void setExchangeDataList(List<CalendarExchangeData> exchangeDataList) {
        this.exchangeDataList = exchangeDataList;
    }

}
