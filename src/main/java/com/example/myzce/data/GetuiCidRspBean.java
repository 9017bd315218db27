/*
 * Plain holder for the reply to the Getui CID upload: a code, an error message and a string
 * payload, read and written only through getters and setters.
 */
package com.example.myzce.data;

/**
 * 描    述： 上传个推CID的返回
 */
public class GetuiCidRspBean {
    private int code;
    private String errorMsg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
