// Stand-in for com.geek.thread.ThreadPriority (GeekThread library, not served by any registry).
package com.geek.thread;

public enum ThreadPriority {
    // android.os.Process thread priorities
    BACKGROUND(10),
    NORMAL(0);

    private final int priority;

    ThreadPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
