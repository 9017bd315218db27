/*
 * Reply to the user-info query: a code, an error message and a UserData payload. The nested
 * interface posts to userInfo with only the caller's Authorization value and no body.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： 用户信息
 */
public class UserBeans {
    private int code;
    private String errorMsg;
    /**
     * Null when the reply has no data, for example on an error code.
     */
    private UserData data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    public UserData getData() {
        return this.data;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("userInfo")
        Call<UserBeans> getCall(@Header("Authorization") String authHeader);
    }
}
