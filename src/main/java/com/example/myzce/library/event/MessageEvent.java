/*
 * Carries one in-app event as an action code plus a message, both fixed in the constructor and
 * then only read.
 */
package com.example.myzce.library.event;

/**
 * 应用内事件：1002 活动页刷新，1003 登录成功，1004 跳转个人中心
 */
public class MessageEvent {
    private final int action;
    private final String message;

    /**
     * Neither argument is checked, so a null message is stored and returned as given.
     */
    public MessageEvent(int action, String message) {
        this.action = action;
        this.message = message;
    }

    public int getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
}
