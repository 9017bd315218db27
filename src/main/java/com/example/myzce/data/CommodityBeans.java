/*
 * Models the reply of the commodityList endpoint and declares the Retrofit call that fetches it.
 * The interface's getCall sends a POST with no body and a JSON content-type header. The converter
 * fills code and a list of CommodityData entries, one per commodity, each holding its ids, names,
 * type, URL and option as strings.
 */
package com.example.myzce.data;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class CommodityBeans {
    /**
     * A primitive int, so it reads 0 until the reply or a caller sets it.
     */
    private int code;
    /**
     * Null until set; setData stores the given list reference as is.
     */
    private List<CommodityData> data;


    public void setCode(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }
    public void setData(List<CommodityData> data){
        this.data = data;
    }
    public List<CommodityData> getData(){
        return this.data;
    }


    /**
     * This is a non-static inner class, so each instance is bound to an enclosing CommodityBeans
     * object, and building one by hand needs an outer instance, as in outer.new CommodityData().
     */
    public class CommodityData{
        private String ChsName;
        private String CommodityId;
        private String CommodityName;
        private String CommodityType;
        private String CommodityUrl;
        private String Option;
        public void setChsName(String ChsName){
            this.ChsName = ChsName;
        }
        public  String getChsName(){
            return this.ChsName;
        }
        public void setCommodityId(String CommodityId){
            this.CommodityId = CommodityId;
        }
        public  String getCommodityId(){
            return this.CommodityId;
        }
        public void setCommodityName(String CommodityName){
            this.CommodityName = CommodityName;
        }
        public  String getCommodityName(){
            return this.CommodityName;
        }
        public void setCommodityType(String CommodityType){
            this.CommodityType = CommodityType;
        }
        public  String getCommodityType(){
            return this.CommodityType;
        }
        public void setCommodityUrl(String CommodityUrl){
            this.CommodityUrl = CommodityUrl;
        }
        public  String getCommodityUrl(){
            return this.CommodityUrl;
        }
        public void setOption(String Option){
            this.Option = Option;
        }
        public  String getOption(){
            return this.Option;
        }
    }

    /**
     * Retrofit builds this implementation at runtime and resolves commodityList against the base
     * URL of the Retrofit instance used.
     */
    public interface GetRequest_Interface{
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("commodityList")
        Call<CommodityBeans> getCall();
    }
}
