/*
 * Models one page of the accountVideo reply. getCall posts a MyVideoReqBean with the caller's
 * Authorization header. The converter fills code, page, total and a list of DataBean entries, one
 * per video, each with id, title, teacher, cover image, publish time, click count and a top flag.
 */
package com.example.myzce.data;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MyVideoRepBean {

    /**
     * The three counters are primitives and read 0 until set.
     */
    private int code;
    private int page;
    private int total;
    /**
     * Declared as List, so any List implementation can be stored; it is null until set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no outer MyVideoRepBean.
     */
    public static class DataBean {

        private int ClickCount;
        private String CoverImg;
        private int Id;
        /**
         * IsTop is an int, unlike the string flags in the message bean, so callers compare it as a
         * number; it reads 0 when unset.
         */
        private int IsTop;
        /**
         * PublishTime is kept as the raw string from the reply.
         */
        private String PublishTime;
        private String Teacher;
        private String Title;

        public int getClickCount() {
            return ClickCount;
        }

        public void setClickCount(int ClickCount) {
            this.ClickCount = ClickCount;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public void setCoverImg(String CoverImg) {
            this.CoverImg = CoverImg;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getIsTop() {
            return IsTop;
        }

        public void setIsTop(int IsTop) {
            this.IsTop = IsTop;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public String getTeacher() {
            return Teacher;
        }

        public void setTeacher(String Teacher) {
            this.Teacher = Teacher;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

    /**
     * Retrofit sends the accountVideo path relative to the base URL, with the JSON content-type
     * header and the Authorization value the caller passes.
     */
    public interface GetRequest_Interface {
        //我的观看视频
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("accountVideo")
        Call<MyVideoRepBean> getCall(@Header("Authorization") String authHeader, @Body MyVideoReqBean request);
    }
}
