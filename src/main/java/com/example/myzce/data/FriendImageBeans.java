/*
 * Declares the getFriendImg multipart POST: each map entry becomes one part named by its key, with
 * the RequestBody as content, sent with the given Authorization header and read back as
 * RetCodeBeans.
 */
package com.example.myzce.data;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public class FriendImageBeans {

    public interface GetRequest_Interface {
        @Multipart
        @POST("getFriendImg")
        Call<RetCodeBeans> getCall(@Header("Authorization") String authHeader, @PartMap Map<String, RequestBody> photo);
    }
}
