/*
 * Links a plate number to one code listed in that plate, with a one-character attribute. It is a
 * plain mutable bean with no checks.
 */
package com.zenbenia.data.bean.quote;

/**
 * 板块内容
 */
public class PlateContent {

    private String plateNo;
    private String plateCode;
    private char contAttr;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public char getContAttr() {
        return contAttr;
    }

    public void setContAttr(char contAttr) {
        this.contAttr = contAttr;
    }

}
