/*
 * Stores one quote account's login inputs, its server-side login number, its last error and a
 * state value that can be read across threads.
 */
package com.zenbenia.quote.model;

/**
 * 行情账号登录状态
 */
public class QuoteLoginState {

    public String loginNo;
    public String password;
    public String loginName = "";
    public String loginPassword = "";
    public String serverLoginNo;
    public int errorCode;

    /**
     * volatile so a state change made on one thread is seen by readers on another.
     */
    private volatile int state;

    /**
     * 0 未登录，1 登录中，2 已登录
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isLoggedIn() {
        return state == 2;
    }

    /**
     * Clears only the session results; the login number and passwords are kept for the next
     * attempt.
     */
    public void reset() {
        state = 0;
        errorCode = 0;
        serverLoginNo = null;
    }
}
