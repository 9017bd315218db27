/*
 * Level-filtered wrapper around android.util.Log. Every public method funnels into print, which
 * drops the message when its priority is below the current level or EsBaseApi has printing turned
 * off. Otherwise it writes the message to logcat and forwards the same text to EsBaseApi's
 * LogInterface when one is set.
 */
package com.zenbenia.data.util;

import android.util.Log;

import com.zenbenia.data.api.custom.LogInterface;
import com.zenbenia.manage.EsBaseApi;

/**
 * 数据层日志，低于设定级别的日志不输出，关闭日志打印时全部不输出
 */
public final class EsLog {

    /**
     * volatile so that a setLevel on one thread is seen by logging calls on other threads.
     */
    private static volatile int level = Log.VERBOSE;

    private EsLog() {
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable tr) {
        print(Log.VERBOSE, tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        // Log priorities rise from VERBOSE to ERROR, so after setLevel(Log.WARN) only the w and e
        // calls get through.
        if (priority < level || !EsBaseApi.getInstance().isLogPrint()) {
            return;
        }
        // A null msg prints as "null", and a throwable appends its stack trace on a new line.
        String text = tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr);
        Log.println(priority, tag, text);
        LogInterface log = EsBaseApi.getInstance().getLog();
        if (log != null) {
            log.log(priority, tag, text);
        }
    }
}
