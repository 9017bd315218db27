// Stand-in for com.geek.thread.GeekThreadManager (GeekThread library, not served by any registry):
// runs each task on a real worker thread from a cached pool.
package com.geek.thread;

import com.geek.thread.task.GeekThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class GeekThreadManager {
    private final AtomicInteger mCount = new AtomicInteger();
    private final ExecutorService mNormalPool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "GeekThread-" + mCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private GeekThreadManager() {
    }

    public static GeekThreadManager getInstance() {
        return Holder.INSTANCE;
    }

    public void execute(GeekThread task, ThreadType type) {
        if (task != null) {
            mNormalPool.execute(task);
        }
    }

    private static final class Holder {
        private static final GeekThreadManager INSTANCE = new GeekThreadManager();
    }
}
