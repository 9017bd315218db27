/*
 * Carries an app type and a width with plain accessors; width is kept as text, so any numeric use
 * needs parsing.
 */
package com.example.myzce.data;

public class LoadAppStyleBeans {
    private String AppType;
    private String Width;

    public void setAppType(String AppType){
        this.AppType = AppType;
    }
    public String getAppType(){
        return this.AppType;
    }
    public void setWidth(String Width){
        this.Width = Width;
    }
    public String getWidth(){
        return this.Width;
    }
}
