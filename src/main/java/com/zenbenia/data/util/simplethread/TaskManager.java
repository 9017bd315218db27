package com.zenbenia.data.util.simplethread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public final class TaskManager {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void execute(SimpleRunnable runnable) {
        executor.execute(runnable);
    }

    private static final class SingletonHolder {
        private static final TaskManager INSTANCE = new TaskManager();
    }
}
