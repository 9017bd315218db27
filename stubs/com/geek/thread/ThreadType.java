// Stand-in for com.geek.thread.ThreadType (GeekThread library, not served by any registry).
package com.geek.thread;

public enum ThreadType {
    NORMAL_THREAD
}
