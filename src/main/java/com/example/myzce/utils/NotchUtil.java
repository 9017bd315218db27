/*
 * Detects whether the screen has a cutout and remembers the answer in private SharedPreferences.
 * IsNotchScreen combines a platform DisplayCutout check with several vendor-specific probes. Most
 * of these call hidden classes or system properties by reflection and turn any failure into false.
 * saveScreen and getScreenType form a sticky flag: once true is stored it stays true, so a later
 * negative probe cannot clear it. The size and property readers return defaults when reflection
 * fails.
 */
package com.example.myzce.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotchUtil {
  private static final String SP_NAME = "MY_NOTCH_SP";
    private static final String KEY_IS_NOTCH_SCREEN = "KEY_IS_NOTCH_SCREEN"; // 是否是刘海屏
    // 保存是否为刘海屏，已保存为刘海屏时不再覆盖
    public static void saveScreen(Context context, boolean flag){
        // Absent or false values are replaced and a stored true is kept. For example, save(true)
        // then save(false) leaves true, while save(false) then save(true) stores true. commit
        // writes synchronously before returning.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (!sp.contains(KEY_IS_NOTCH_SCREEN)){
            edit.putBoolean(KEY_IS_NOTCH_SCREEN, flag);
        }else {
            if (sp.contains(KEY_IS_NOTCH_SCREEN)
                    && !sp.getBoolean(KEY_IS_NOTCH_SCREEN, false)){
                edit.putBoolean(KEY_IS_NOTCH_SCREEN, flag);
            }
        }
        edit.commit();
    }
    public static boolean getScreenType(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Defaults to false when saveScreen has never run.
        return sp.getBoolean(KEY_IS_NOTCH_SCREEN, false);
    }
    // 刘海屏判断：系统 API 及各厂商方式
    public static boolean IsNotchScreen(Context context,WindowInsets insets) {
        // Below API 26 the answer is false and no check runs. The checks short-circuit in order,
        // so once the platform cutout test succeeds the reflective probes are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isAndroidPNotchScreen(insets) || hasNotchInScreenAtVivo(context) || hasNotchInScreenAtOppo(context)
                    || hasNotchInScreenAtHuawei(context) || hasNotchInScreenAtMI()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     *  Android P 及以上通过 DisplayCutout 判断刘海屏
     */
    @SuppressLint("NewApi")
    public static boolean isAndroidPNotchScreen(WindowInsets insets) {
        // True only on API 28+ when the insets are non-null and report a cutout with at least one
        // bounding rectangle. Every other path ends in false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (insets != null) {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rectList = displayCutout.getBoundingRects();
                    if (rectList != null && rectList.size() > 0) {
                        // 有刘海
                        return true;
                    } else {
                        // 无刘海
                        return false;
                    }
                }
            }
        }
        return false;
    }
    // ********************** 华为刘海屏判断 ********************************

    public static final int ROUNDED_IN_SCREEN_VOIO = 8;

    // 华为是否有刘海屏
    public static boolean hasNotchInScreenAtHuawei(Context context) {
        // Loads the class through the context's class loader and invokes its static no-argument
        // method, for which the receiver argument is ignored. Any failure is logged, and the
        // finally block returns the initial false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.i("NotchUtil", "hasNotchInScreenAtHuawei()-> ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.i("NotchUtil", "hasNotchInScreenAtHuawei()-> NoSuchMethodException");
        } catch (Exception e) {
            Log.i("NotchUtil", "hasNotchInScreenAtHuawei()-> Exception");
        } finally {
            Log.i("NotchUtil", "hasNotchInScreenAtHuawei()-> ClassNotFoundException");
            return ret;
        }
    }

    /**
     * 华为刘海尺寸：width, height
     * <p>
     * result[0]:刘海屏宽度 int result[1]:刘海屏高度 int
     */
    public static int[] getNotchSizeForHuawei(Context context) {
        // On success the array is whatever the invoked method returns, and on any failure it stays
        // {0, 0}.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.i("NotchUtil", "HUAWEI-getNotchSize()-> ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.i("NotchUtil", "HUAWEI-getNotchSize()-> NoSuchMethodException");
        } catch (Exception e) {
            Log.i("NotchUtil", "HUAWEI-getNotchSize()-> Exception");
        } finally {
            return ret;
        }
    }

    // ********************** OPPO 刘海屏判断 ********************************
    // 判断是否有刘海
    public static boolean hasNotchInScreenAtOppo(Context context) {
        // A plain feature query through PackageManager that needs no reflection.
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 读取 OPPO 刘海屏属性 ro.oppo.screen.heteromorphism
     */
    public static String getNotchOppoProperty() {
        // Calls the hidden static SystemProperties.get(String) by reflection with a null receiver.
        // Each reflection failure is logged, and the method returns the value it was initialised
        // with.
        String property = "";
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Class[] parameterTypes = new Class[1];
            parameterTypes[0] = String.class;
            Method get = systemProperties.getMethod("get", parameterTypes);
            Object[] args = new Object[1];
            args[0] = "ro.oppo.screen.heteromorphism";

            property = (String) get.invoke(null, args);
        } catch (ClassNotFoundException e) {
            Log.i("NotchUtil", "getNotchOppoProperty()->get error() " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.i("NotchUtil", "getNotchOppoProperty()->get error() " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.i("NotchUtil", "getNotchOppoProperty()->get error() " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.i("NotchUtil", "getNotchOppoProperty()->get error() " + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.i("NotchUtil", "getNotchOppoProperty()->get error() " + e.getMessage());
        }
        return property;
    }

    // ********************** Vivo 刘海屏判断 ********************************
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;

    // VIVO判断方法
    public static boolean hasNotchInScreenAtVivo(Context context) {
        // Invokes the static isFeatureSupport(int) with NOTCH_IN_SCREEN_VOIO, and any failure is
        // logged and yields false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (Boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.i("NotchUtil", "hasNotchInScreenAtVivo()-> ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.i("NotchUtil", "hasNotchInScreenAtVivo()-> NoSuchMethodException");
        } catch (Exception e) {
            Log.i("NotchUtil", "hasNotchInScreenAtVivo()-> Exception");
        }  finally {
            return ret;
        }
    }

    // ********************** 小米 刘海屏判断 ********************************

    private static Method getBooleanMethod = null;

    /**
     * 如果 ro.miui.notch=1 则当前设备为刘海设备
     */
    public static boolean hasNotchInScreenAtMI() {
        boolean ret = false;
        try {
            // The Method is looked up once and cached in the static field for later calls. If the
            // lookup throws, the field stays null and the next call tries again.
            if (getBooleanMethod == null) {
                getBooleanMethod = Class.forName("android.os.SystemProperties")
                        .getMethod("getBoolean", String.class, boolean.class);
            }
            // Reads a boolean system property with false as the default, so a device without the
            // property reports no cutout, and any exception also gives false.
            ret = (boolean) getBooleanMethod.invoke(null, "ro.miui.notch", false);
        } catch (Exception e) {
            ret = false;
        } 
        return ret;
    }
}
