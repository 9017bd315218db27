/*
 * Code, error message and string payload shared by several calls. For example,
 * ImageSelectorUtils.updateHeadImg decodes its reply into this class and counts a code of 0 as
 * success.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： 通用返回码
 */
public class RetCodeBeans {
    private int code;
    private String errorMsg;
    /**
     * Optional string payload. It is null when the reply has none.
     */
    private String data;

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

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return this.data;
    }

    public interface GetRequest_Interface {
        /**
         * Posts an SmsBeans body to smscode without an Authorization header.
         */
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("smscode")   //短信验证码
        Call<RetCodeBeans> request(@Body SmsBeans data);
    }
}
