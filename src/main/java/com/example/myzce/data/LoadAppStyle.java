/*
 * Reply to the app-style request. It carries a code, an error message and an AppStyleData payload.
 * The nested interface posts a LoadAppStyleBeans body to appStyle with no Authorization header, so
 * it can be called before any token exists.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： APP启动页样式
 */
public class LoadAppStyle {
    private int code;
    private String errorMsg;
    /**
     * Holds whatever payload arrived with the reply. It is null if the reply carried none.
     */
    private AppStyleData data;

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

    public void setData(AppStyleData data) {
        this.data = data;
    }

    public AppStyleData getData() {
        return this.data;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("appStyle")
        Call<LoadAppStyle> request(@Body LoadAppStyleBeans data);
    }
}
