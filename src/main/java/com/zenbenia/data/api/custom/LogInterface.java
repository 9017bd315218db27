package com.zenbenia.data.api.custom;

/**
 * 日志输出的外部接口，设置后 EsLog 的日志同时交给它
 */
public interface LogInterface {
    void log(int level, String tag, String msg);
}
