/*
 * Carries a CID code and a phone-version string to the sendCIDCode endpoint as a JSON body under
 * the caller's Authorization header. Unlike most requests here, its reply is read into
 * GetuiCidRspBean rather than RetCodeBeans.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetuiCidReqBean {
    private String CIDCode;
    private String PhoneVersion;

    public String getCIDCode() {
        return CIDCode;
    }

    public void setCIDCode(String CIDCode) {
        this.CIDCode = CIDCode;
    }

    public String getPhoneVersion() {
        return PhoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.PhoneVersion = phoneVersion;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("sendCIDCode")
        Call<GetuiCidRspBean> getCall(@Header("Authorization") String authHeader, @Body GetuiCidReqBean phone);
    }
}
