/*
 * Full-text search request whose class is also the request body. The nested interface posts an
 * instance of this same class to searchFullText, with the caller's Authorization value, and
 * decodes the reply into SearchFullTextRspBeans.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： 全文搜索请求
 */
public class SearchFullTextReqBeans {
    private String QueryStr;
    /**
     * Page is sent as a string, like the page fields of the other request beans.
     */
    private String Page;

    public String getQueryStr() {
        return QueryStr;
    }

    public void setQueryStr(String queryStr) {
        this.QueryStr = queryStr;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        this.Page = page;
    }

    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("searchFullText")
        Call<SearchFullTextRspBeans> getCall(@Header("Authorization") String authHeader, @Body SearchFullTextReqBeans data);
    }
}
