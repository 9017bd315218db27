/*
 * Keeps a process-wide stack of open activities in the order they were added, so callers can fetch
 * the newest one or finish them all. The holder class creates the single instance when it is first
 * used.
 */
package com.zenbenia.ui.dm;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用页面管理：记录已打开的页面，提供栈顶页面与退出应用。
 */
public class EsAppManager {
    private final Stack<Activity> mActivityStack = new Stack<>();

    private static class EsAppManagerHolder {
        private final static EsAppManager INSTANCE = new EsAppManager();
    }

    public static EsAppManager getAppManager() {
        return EsAppManagerHolder.INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Null and repeated adds are ignored, so each activity appears at most once.
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    /**
     * 移除栈顶页面
     */
    public void removeActivity() {
        if (!mActivityStack.isEmpty()) {
            // Pops the most recently added activity, whichever activity the caller is in.
            mActivityStack.pop();
        }
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    public Activity getTopActivity() {
        if (mActivityStack.isEmpty()) {
            return null;
        }
        return mActivityStack.lastElement();
    }

    public void finishAllActivity() {
        // The loop runs over a copy, so changes to the stack during the loop do not break it.
        // Activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * 退出应用
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
