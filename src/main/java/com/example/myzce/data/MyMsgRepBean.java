/*
 * Models one page of the accountNotice reply. getCall posts a MyMsgReqBean with the caller's
 * Authorization header. The converter fills code, page and total, plus an ArrayList of DataBean
 * entries, one per notice, each with id, type, title, source, image, times and click count.
 */
package com.example.myzce.data;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： 我的消息
 */
public class MyMsgRepBean {

    /**
     * Like page and total, a primitive that reads 0 until set, so a missing value looks the same
     * as a real 0.
     */
    private int code;
    private int page;
    private int total;
    /**
     * Typed as ArrayList rather than List, so setData accepts only an ArrayList.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer MyMsgRepBean; each instance describes one
     * notice in the list.
     */
    public static class DataBean {

        /**
         * ClickCount, Id and TypeId default to 0, while ContentType, the times and the other text
         * fields stay as raw strings that callers must parse for any date check.
         */
        private int ClickCount;
        private String ContentType;
        private String DealTime;
        private int Id;
        private String Img;
        /**
         * IsSign is a String, not a boolean, so callers compare its text instead of testing it as
         * a flag.
         */
        private String IsSign;
        private String PublishTime;
        private String Source;
        private String Title;
        /**
         * Type is free text and TypeId is an int; the bean keeps both and does not check that they
         * agree.
         */
        private String Type;
        private int TypeId;

        public int getClickCount() {
            return ClickCount;
        }

        public void setClickCount(int ClickCount) {
            this.ClickCount = ClickCount;
        }

        public String getContentType() {
            return ContentType;
        }

        public void setContentType(String ContentType) {
            this.ContentType = ContentType;
        }

        public String getDealTime() {
            return DealTime;
        }

        public void setDealTime(String DealTime) {
            this.DealTime = DealTime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getIsSign() {
            return IsSign;
        }

        public void setIsSign(String IsSign) {
            this.IsSign = IsSign;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public int getTypeId() {
            return TypeId;
        }

        public void setTypeId(int TypeId) {
            this.TypeId = TypeId;
        }
    }

    /**
     * Posts MyMsgReqBean as the JSON body and reads the reply into this class.
     */
    public interface GetRequest_Interface {
        //我的消息
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("accountNotice")
        Call<MyMsgRepBean> getCall(@Header("Authorization") String authHeader, @Body MyMsgReqBean request);
    }
}
