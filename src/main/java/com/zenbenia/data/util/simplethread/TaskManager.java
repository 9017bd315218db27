/*
 * Runs SimpleRunnable tasks on one shared cached thread pool and, in the two-argument form, posts
 * a callback to the main thread afterwards. The single instance is created lazily through a holder
 * class.
 */
package com.zenbenia.data.util.simplethread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public final class TaskManager {

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void execute(SimpleRunnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 任务在后台执行完后，在主线程执行 callback
     */
    public void execute(SimpleRunnable runnable, Runnable callback) {
        executor.execute(() -> {
            runnable.run();
            // This line runs only if run() returns normally, so a task that throws skips the
            // callback. The callback then runs on the main looper, not on the pool thread.
            mainHandler.post(callback);
        });
    }

    private static final class SingletonHolder {
        private static final TaskManager INSTANCE = new TaskManager();
    }
}
