/*
 * Wraps one email address and declares the mailcode POST, which sends it as a JSON body with no
 * Authorization header and returns a Call for a RetCodeBeans reply.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EmailVerCodeBeans {
    private String Email;

    public void setEmail(String Email){
        this.Email = Email;
    }
    public String getEmail(){
        return this.Email;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("mailcode")
        Call<RetCodeBeans> getCall(@Body EmailVerCodeBeans emailCode);
    }
}
