/*
 * Holds the request data for asking for an SMS code: a mobile number with its country number, plus
 * an image code and the ID of that image. All four fields are plain Strings with no checks, and
 * each stays null until set.
 */
package com.example.myzce.data;

public class SmsBeans {

    private String Mobile;
    private String CountryNo;
    /**
     * ImgCode and ImgID travel as a pair. The code is only meaningful together with the ID of the
     * image it was read from.
     */
    private String ImgCode;
    private String ImgID;

    /**
     * Mobile
     */
    public void setMobile(String Mobile){
        this.Mobile = Mobile;
    }
    public String getMobile(){
        return this.Mobile;
    }
    /**
     * CountryNo
     */
    public void setCountryNo(String CountryNo){
        this.CountryNo = CountryNo;
    }
    public String getCountryNo(){
        return this.CountryNo;
    }

    public String getImgCode() {
        return ImgCode;
    }

    public void setImgCode(String imgCode) {
        ImgCode = imgCode;
    }

    public String getImgID() {
        return ImgID;
    }

    public void setImgID(String imgID) {
        ImgID = imgID;
    }
}
