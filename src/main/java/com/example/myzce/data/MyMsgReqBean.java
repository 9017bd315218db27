/*
 * Request body for a paged message list. The page number, page size and user type are all held as
 * strings exactly as the caller sets them, with no range checks.
 */
package com.example.myzce.data;

/**
 * 描    述： 分页请求，page和per_page以字符串发送
 */
public class MyMsgReqBean {
    private String page;
    private String per_page;
    /**
     * Capitalised unlike the other fields, so any serializer that names keys after fields sends it
     * as UserType.
     */
    private String UserType;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        this.UserType = userType;
    }
}
