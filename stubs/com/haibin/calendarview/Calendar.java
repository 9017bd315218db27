// Stand-in for com.haibin.calendarview.Calendar (huanghaibin CalendarView, not served by any
// registry): one day with its marks (schemes).
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public final class Calendar {
    private int year;
    private int month;
    private int day;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void addScheme(int type, String scheme) {
        schemes.add(new Scheme(type, scheme));
    }

    List<Scheme> getSchemes() {
        return schemes;
    }

    /**
     * yyyyMMdd, the key of setSchemeDate maps.
     */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return other.year == year && other.month == month && other.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    static final class Scheme {
        final int type;
        final String scheme;

        Scheme(int type, String scheme) {
            this.type = type;
            this.scheme = scheme;
        }
    }
}
