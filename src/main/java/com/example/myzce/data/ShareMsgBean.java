/*
 * Holder for share content (image, link, title and text), all plain strings set and read through
 * accessors without any checks.
 */
package com.example.myzce.data;

/**
 * 描    述： H5分享内容
 */
public class ShareMsgBean {
    private String img;
    private String url;
    private String title;
    private String text;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
