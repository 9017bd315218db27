/*
 * Collects the sign-up fields: country number, phone, nickname, password, an image code with its
 * id, and an auth code. It also declares the register POST, which sends the whole bean as a JSON
 * body with no Authorization header and reads the reply into RetCodeBeans.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RegisterBeans {

    /**
     * An int, so it goes out as a JSON number and defaults to 0 when never set, unlike the String
     * country numbers in FindPassBeans and PhoneBeans.
     */
    private int CountryNo;
    private String Phone;
    private String NickName;
    private String Password;
    private String ImgCode;
    private String AuthCode;
    private String ImgID;
    public void setCountryNo(int CountryNo){
        this.CountryNo = CountryNo;
    }
    public int getCountryNo(){
        return this.CountryNo;
    }
    public void setPhone(String Phone){
        this.Phone = Phone;
    }
    public String getPhone(){
        return this.Phone;
    }
    public void setNickName(String NickName){
        this.NickName = NickName;
    }
    public String getNickName(){
        return this.NickName;
    }
    public void setPassword(String Password){
        this.Password = Password;
    }
    /**
     * Returns the stored password as given; no hashing or encoding happens in this bean.
     */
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
        @POST("register")
        Call<RetCodeBeans> request(@Body RegisterBeans data);
    }

}
