/*
 * Models the reply of acountNoticeDetail. getCall posts a MsgDetailReqBean with the caller's
 * Authorization header, and the converter fills a result code and one DataBean that holds a single
 * notice's title, content, source, times, id and click count.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描    述： 消息详情
 */
public class MsgDetailRepBean {

    /**
     * A primitive int, so it reads 0 until a reply or a caller sets it.
     */
    private int code;
    /**
     * One object, not a list, and null until set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so the converter or a caller can create it without an outer MsgDetailRepBean
     * instance.
     */
    public static class DataBean {

        /**
         * ClickCount and Id are ints that default to 0; DealTime and PublishTime stay as unparsed
         * strings.
         */
        private int ClickCount;
        private String Content;
        private String DealTime;
        private int Id;
        private String PublishTime;
        private String Source;
        private String Title;

        public int getClickCount() {
            return ClickCount;
        }

        public void setClickCount(int ClickCount) {
            this.ClickCount = ClickCount;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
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
    }

    /**
     * Retrofit sends the acountNoticeDetail path exactly as written, relative to the base URL, so
     * it has to match the server path character for character.
     */
    public interface GetRequest_Interface {
        //消息详情
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("acountNoticeDetail")
        Call<MsgDetailRepBean> getCall(@Header("Authorization") String authHeader, @Body MsgDetailReqBean request);
    }
}
