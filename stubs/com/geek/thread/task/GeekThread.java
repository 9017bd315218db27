// Stand-in for com.geek.thread.task.GeekThread (GeekThread library, not served by any registry):
// a task that runs at the given android.os.Process priority on the thread that executes it.
package com.geek.thread.task;

import android.os.Process;

import com.geek.thread.ThreadPriority;

public class GeekThread implements Runnable {
    private final ThreadPriority priority;

    public GeekThread(ThreadPriority priority) {
        this.priority = priority == null ? ThreadPriority.NORMAL : priority;
    }

    @Override
    public void run() {
        try {
            Process.setThreadPriority(priority.getPriority());
        } catch (Throwable ignored) {
            // priority is a hint only
        }
    }
}
