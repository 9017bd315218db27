/*
 * Reply to the message-reminder query, with only a code and an error message and no payload. The
 * nested interface posts a MsgRemindInfo body to msgRemind and sends the caller's Authorization
 * value unchanged.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： 消息提示，code为0表示有新消息
 */
public class MsgRemindBeans {
    private int code;
    private String errorMsg;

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

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("msgRemind")
        Call<MsgRemindBeans> getCall(@Header("Authorization") String authHeader, @Body MsgRemindInfo data);
    }
}
