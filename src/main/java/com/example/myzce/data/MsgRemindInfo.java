/*
 * Holds a single type string with plain accessors; it is null until set.
 */
package com.example.myzce.data;

/**
 * 描    述： 消息提示
 */
public class MsgRemindInfo {

    private String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }
}
