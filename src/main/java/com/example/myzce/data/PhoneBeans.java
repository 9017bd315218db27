/*
 * Carries a phone number, a country number and an auth code, all strings, to the modPhone
 * endpoint. getCall posts the bean as a JSON body with the caller's Authorization header and
 * returns a Call for a RetCodeBeans reply.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class PhoneBeans {
    private String Phone;
    /**
     * CountryNo is a String here and goes out as a JSON string, while RegisterBeans sends its
     * country number as an int.
     */
    private String CountryNo;
    private String AuthCode;

    public void setPhone(String Phone){
        this.Phone = Phone;
    }
    public String getPhone(){
        return this.Phone;
    }
    public void setCountryNo(String CountryNo){
        this.CountryNo = CountryNo;
    }
    public String getCountryNo(){
        return this.CountryNo;
    }
    public void setAuthCode(String AuthCode){
        this.AuthCode = AuthCode;
    }
    public String getAuthCode(){
        return this.AuthCode;
    }

    public interface GetRequest_Interface {
        //设置手机号
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("modPhone")
        Call<RetCodeBeans> getCall(@Header("Authorization") String authHeader, @Body PhoneBeans phone);
    }
}
