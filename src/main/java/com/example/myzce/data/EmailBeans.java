/*
 * Carries an email address and an auth code to the modEmail endpoint. getCall posts the bean as a
 * JSON body with an Authorization header supplied by the caller and returns a Call for a
 * RetCodeBeans reply; nothing is sent until that Call is executed or enqueued.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EmailBeans {
    private String Email;
    private String AuthCode;

    public void setEmail(String Email){
        this.Email = Email;
    }
    public String getEmail(){
        return this.Email;
    }
    public void setAuthCode(String AuthCode){
        this.AuthCode = AuthCode;
    }
    public String getAuthCode(){
        return this.AuthCode;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("modEmail")
        Call<RetCodeBeans> getCall(@Header("Authorization") String authHeader, @Body EmailBeans phone);
    }
}
