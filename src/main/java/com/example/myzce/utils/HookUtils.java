/*
 * Runs tamper checks and kills the process when any of them fails. appSecurityCheck calls isSafe.
 * isSafe first requires the given package name to match both the build's application id and the
 * running context's package. It then looks for known hooking framework classes, for stack frames
 * from those frameworks, and for hooking libraries mapped into the process. Each probe treats its
 * own errors as nothing found.
 */
package com.example.myzce.utils;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.example.myzce.BuildConfig;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 安全防护检测：包名校验、Xposed/Substrate/Frida 注入检测，不通过则结束进程
 */
public class HookUtils {
    private static final String TAG = "HookUtils";

    /**
     * Looked up through the system class loader without initializing them; any name that loads
     * counts as a hook.
     */
    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS$2",
    };

    private static final String[] HOOK_LIBS = {
            "XposedBridge.jar",
            "libsubstrate.so",
            "frida-agent",
            "frida-gadget",
    };

    /**
     * System.exit follows killProcess as a second way of ending the process.
     */
    public static void appSecurityCheck(Context context, String packageName) {
        if (!isSafe(context, packageName)) {
            Log.e(TAG, "安全检测未通过，应用退出");
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    static boolean isSafe(Context context, String packageName) {
        // A null context or empty name fails at once, before any framework probe runs.
        if (context == null || TextUtils.isEmpty(packageName)
                || !BuildConfig.APPLICATION_ID.equals(packageName)
                || !packageName.equals(context.getPackageName())) {
            return false;
        }
        // Probes run in order and stop at the first hit, because && short-circuits.
        return !hasHookClass() && !hasHookStack() && !hasHookLib();
    }

    private static boolean hasHookClass() {
        for (String name : HOOK_CLASSES) {
            try {
                // initialize=false keeps static initializers of the probed class from running; any
                // Throwable, including ClassNotFoundException, means the class is absent.
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    private static boolean hasHookStack() {
        // Inspects the current call stack; a frame from one of these packages means the call
        // passed through that framework.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (cls.startsWith("de.robv.android.xposed") || cls.startsWith("com.saurik.substrate")) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasHookLib() {
        // /proc/self/maps lists each file mapped into this process, one mapping per line, so a
        // substring match finds loaded libraries; a file that cannot be read counts as no hook
        // found.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (String lib : HOOK_LIBS) {
                    if (line.contains(lib)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
