/*
 * Carries the old and new password strings to the modifyPwd endpoint. getCall posts them as a JSON
 * body with the caller's Authorization header and returns a Call for a RetCodeBeans reply, and the
 * bean does not compare or check the two values.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ModPassBeans {
    private String OldPwd;

    private String NewPwd;

    public void setOldPwd(String OldPwd){
        this.OldPwd = OldPwd;
    }
    public String getOldPwd(){
        return this.OldPwd;
    }
    public void setNewPwd(String NewPwd){
        this.NewPwd = NewPwd;
    }
    public String getNewPwd(){
        return this.NewPwd;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("modifyPwd")
        Call<RetCodeBeans> getCall(@Header("Authorization") String authHeader, @Body ModPassBeans pass);
    }
}
