/*
 * Holds the reply of the search call: a numeric code plus a list of SearchInfo rows, one per hit.
 * Each row carries display data such as title, image, source, URL, publish time and click count.
 * The outer object owns the list. Rows are instances of an inner class and are bound to an
 * enclosing SearchRspBeans.
 */
package com.example.myzce.data;

import java.util.ArrayList;
import java.util.List;

public class SearchRspBeans {
    /**
     * An int, so it reads 0 if the reply never sets it. Nothing here checks this value before the
     * list is read.
     */
    private int code;
    /**
     * Starts as an empty ArrayList, so getData on a new object returns a list with zero rows
     * rather than null. Code that loops over the rows needs no null check until setData replaces
     * the list.
     */
    private List<SearchInfo> data=new ArrayList<>();

    //列表数据
    public class SearchInfo{
        /**
         * SearchInfo is a non-static inner class. Code outside SearchRspBeans can only create one
         * through an enclosing instance, as in outer.new SearchInfo(). The int fields ClickCount,
         * Id and TypeId default to 0 and the String fields to null when not set.
         */
        private int ClickCount;
        private String ContentType;
        private String DealTime;
        /**
         * Id is an int, so a missing value is indistinguishable from an actual 0.
         */
        private int Id;
        private String Img;
        private String IsSign;
        /**
         * PublishTime and DealTime are kept as raw Strings. No parsing or format check happens in
         * this class.
         */
        private String PublishTime;
        private String Source;
        private String Title;
        private String Type;
        private int TypeId;
        private String Url;

        /**
         * ClickCount
         */
        public void setClickCount(int ClickCount){
            this.ClickCount = ClickCount;
        }
        public int getClickCount(){
            return this.ClickCount;
        }
        /**
         * ContentType
         */
        public void setContentType(String ContentType){
            this.ContentType = ContentType;
        }
        public String getContentType(){
            return this.ContentType;
        }
        /**
         * DealTime
         */
        public void setDealTime(String DealTime){
            this.DealTime = DealTime;
        }
        public String getDealTime(){
            return this.DealTime;
        }
        /**
         * Id
         */
        public void setId(int Id){
            this.Id = Id;
        }
        public int getId(){
            return this.Id;
        }
        /**
         * Img
         */
        public void setImg(String Img){
            this.Img = Img;
        }
        public String getImg(){
            return this.Img;
        }
        /**
         * IsSign
         */
        public void setIsSign(String IsSign){
            this.IsSign = IsSign;
        }
        public String getIsSign(){
            return this.IsSign;
        }
        /**
         * PublishTime
         */
        public void setPublishTime(String PublishTime){
            this.PublishTime = PublishTime;
        }
        public String getPublishTime(){
            return this.PublishTime;
        }
        /**
         * Source
         */
        public void setSource(String Source){
            this.Source = Source;
        }
        public String getSource(){
            return this.Source;
        }
        /**
         * Title
         */
        public void setTitle(String Title){
            this.Title = Title;
        }
        public String getTitle(){
            return this.Title;
        }
        /**
         * Type
         */
        public void setType(String Type){
            this.Type = Type;
        }
        public String getType(){
            return this.Type;
        }
        /**
         * TypeId
         */
        public void setTypeId(int TypeId){
            this.TypeId = TypeId;
        }
        public int getTypeId(){
            return this.TypeId;
        }
        /**
         * Url
         */
        public void setUrl(String Url){
            this.Url = Url;
        }
        public String getUrl(){
            return this.Url;
        }
    }

    /**
     * code
     */
    public void setCode(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }
    /**
     * data
     */
    public void setData(List<SearchInfo> data){
        // Stores the given reference as-is. setData(null) makes getData return null and drops the
        // empty-list default from the field initializer.
        this.data = data;
    }
    public List<SearchInfo> getData(){
        return this.data;
    }
}
