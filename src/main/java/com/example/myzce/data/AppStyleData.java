/*
 * Holds app-style settings as plain strings: a start and end time, selected and unselected
 * home-button values, a home image and a version. Each field has one getter and one setter that
 * read or overwrite it directly, with no parsing, checking or defaulting, so a field that was
 * never set reads as null.
 */
package com.example.myzce.data;

public class AppStyleData {
    private String EndTime;
    private String HomeBtnSelValue;
    private String HomeBtnUnSelValue;
    private String HomeImg;

    public String getEndTime() {
        return EndTime;
    }

    public String getHomeBtnSelValue() {
        return HomeBtnSelValue;
    }

    public void setHomeBtnUnSelValue(String homeBtnUnSelValue) {
        HomeBtnUnSelValue = homeBtnUnSelValue;
    }

    public String getHomeImg() {
        return HomeImg;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getVersion() {
        return Version;
    }

    /**
     * These fields are declared after the getters that read them, which changes nothing in Java,
     * so StartTime and Version work like the other fields.
     */
    private String StartTime;
    private String Version;

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setHomeBtnSelValue(String homeBtnSelValue) {
        HomeBtnSelValue = homeBtnSelValue;
    }

    public String getHomeBtnUnSelValue() {
        return HomeBtnUnSelValue;
    }

    public void setHomeImg(String homeImg) {
        HomeImg = homeImg;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setVersion(String version) {
        Version = version;
    }

}
