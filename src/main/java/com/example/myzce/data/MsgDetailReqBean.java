/*
 * Carries one notice id, as a string, for the acountNoticeDetail request body.
 */
package com.example.myzce.data;

/**
 * 描    述： 消息详情请求
 */
public class MsgDetailReqBean {

    private String NoticeId;

    public void setNoticeId(String NoticeId){
        this.NoticeId = NoticeId;
    }
    public String getNoticeId(){
        return this.NoticeId;
    }
}
