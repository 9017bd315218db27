package com.zenbenia.data.util.simplethread;

/**
 * 交给 TaskManager 在后台线程执行的任务
 */
public abstract class SimpleRunnable implements Runnable {
}
