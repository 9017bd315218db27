/*
 * Collects a phone with its country number, a password, an image code with its id and an auth
 * code. It also declares the findPwd POST, which sends the whole bean as JSON with no
 * Authorization header and reads the reply into RetCodeBeans.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FindPassBeans {

    /**
     * CountryNo is a String here, so it goes out as a JSON string, while RegisterBeans keeps the
     * same field as an int.
     */
    private String CountryNo;
    private String Phone;
    private String Password;
    private String ImgCode;
    private String AuthCode;
    private String ImgID;

    public void setCountryNo(String CountryNo){
        this.CountryNo = CountryNo;
    }
    public String getCountryNo(){
        return this.CountryNo;
    }
    public void setPhone(String Phone){
        this.Phone = Phone;
    }
    public String getPhone(){
        return this.Phone;
    }
    public void setPassword(String Password){
        this.Password = Password;
    }
    public String getPassword(){
        return this.Password;
    }
    public void setImgCode(String ImgCode){
        this.ImgCode = ImgCode;
    }
    public String getImgCode(){
        return this.ImgCode;
    }
    public void setAuthCode(String AuthCode){
        this.AuthCode = AuthCode;
    }
    public String getAuthCode(){
        return this.AuthCode;
    }
    public void setImgID(String ImgID){
        this.ImgID = ImgID;
    }
    public String getImgID(){
        return this.ImgID;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("findPwd")
        Call<RetCodeBeans> request(@Body FindPassBeans data);
    }
}
