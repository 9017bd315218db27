/*
 * Holds one quote plate: its number, its parent's number and its display name. isOptionPlate
 * classifies the plate from its number alone.
 */
package com.zenbenia.data.bean.quote;

/**
 * 行情板块
 */
public class Plate {

    private String plateNo;
    /**
     * Starts as an empty string rather than null, so reading it before setParentPlateNo is called
     * does not return null.
     */
    private String parentPlateNo = "";
    private String plateName;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getParentPlateNo() {
        return parentPlateNo;
    }

    public void setParentPlateNo(String parentPlateNo) {
        this.parentPlateNo = parentPlateNo;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    /**
     * 期权板块的编号含 OPTION
     */
    public boolean isOptionPlate() {
        // The match ignores case, so "option" anywhere in the number counts. A null number gives
        // false.
        return plateNo != null && plateNo.toUpperCase().contains("OPTION");
    }
}
