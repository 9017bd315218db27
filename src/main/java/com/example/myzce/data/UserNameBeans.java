/*
 * Carries a new user name as the JSON body of a POST to modUserName. The call sends the access
 * token in the Authorization header, and its reply is read into RetCodeBeans.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UserNameBeans {
    /**
     * The field is named UserName while its accessors are spelled Username. A serializer that
     * reads fields directly uses UserName as the key.
     */
    private String UserName;

    /**
     * Username
     */
    public void setUsername(String Username){
        this.UserName = Username;
    }
    public String getUsername(){
        return this.UserName;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("modUserName")
        Call<RetCodeBeans> getCall(@Header("Authorization")String AccessToken, @Body UserNameBeans reqData);

    }
}
