/*
 * Carries the two inputs of a search, the text in Content and its kind in SearchType, which a
 * caller fills through the setters. The filled object is then passed as the body of the POST
 * declared in the nested interface, together with a token for the Authorization header. The reply
 * is read into SearchRspBeans.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SearchReqBeans {
    private String Content;
    //搜索的类型
    private String SearchType;
    /**
     * Content
     */
    public void setContent(String Content){
        this.Content = Content;
    }
    public String getContent(){
        return this.Content;
    }
    /**
     * SearchType
     */
    public void setSearchType(String SearchType){
        this.SearchType = SearchType;
    }
    public String getSearchType(){
        return this.SearchType;
    }

    /**
     * A member interface is implicitly static, so Retrofit can build it without a SearchReqBeans
     * instance. Retrofit's create() supplies the implementation. AccessToken goes into the
     * Authorization header exactly as given, with no prefix added here.
     */
    public interface GetRequest_Interface {
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("search")
        Call<SearchRspBeans> getCall(@Header("Authorization")String AccessToken, @Body SearchReqBeans reqData);

    }
}
