/*
 * Reply to the token refresh. The new token string is in data.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： 刷新token
 */
public class TokenBeans {
    /**
     * Unlike the int code of the other reply beans, this is an Integer, so it stays null when
     * absent, and unboxing it in a check such as getCode() == 0 would throw.
     */
    private Integer code;
    private String errorMsg;
    private String data;

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return this.data;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("refreshToken")
        Call<TokenBeans> getCall(@Header("Authorization") String authHeader);
    }
}
