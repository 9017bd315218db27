/*
 * Models the reply shared by three POST endpoints, login, wechatLogin and wechatLink, each
 * declared as its own interface whose request method takes a different request bean. All three
 * send JSON with no Authorization header and read code, errorMsg and a UserData payload into this
 * class.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： 登录
 */
public class LoginRspBeans {
    private int code;
    private String errorMsg;
    private UserData data;

    public void setCode(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }
    public void setErrorMsg(String errorMsg){
        this.errorMsg = errorMsg;
    }
    public String getErrorMsg(){
        return this.errorMsg;
    }
    public void setData(UserData data){
        this.data = data;
    }
    public UserData getData(){
        return this.data;
    }

    /**
     * Builds a debug string by concatenation: a null errorMsg prints as null inside the quotes,
     * and data is shown through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "LoginRspBeans{" +
                "code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    public interface GetRequest_Login
    {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("login")   //登录
        Call<LoginRspBeans> request(@Body LoginReqBeans data);
    }

    public interface GetRequest_WXLogin
    {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("wechatLogin")   //微信登录
        Call<LoginRspBeans> request(@Body WXLoginReqBean data);
    }

    public interface GetRequest_WXBind
    {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("wechatLink")   //绑定微信
        Call<LoginRspBeans> request(@Body WXBindReqBean data);
    }
}
