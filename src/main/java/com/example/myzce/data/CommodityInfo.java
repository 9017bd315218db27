/*
 * Groups a commodity's name, type and date as three strings, which the constructor sets all at
 * once and the setters change one at a time.
 */
package com.example.myzce.data;

/**
 * Describe: 品种属性
 */
public class CommodityInfo {

    /**
     * Package-private, so any class in this package can read or write these fields without the
     * accessors.
     */
    String Commodity;
    String Type;
    String Date;

    public CommodityInfo(String commodity, String type, String date) {

        this.Commodity = commodity;
        this.Type = type;
        this.Date = date;
    }

    public void setCommodity(String commodity) {
        Commodity = commodity;
    }

    public String getCommodity() {
        return Commodity;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getType() {
        return Type;
    }

    public String getDate() {
        return Date;
    }

}
