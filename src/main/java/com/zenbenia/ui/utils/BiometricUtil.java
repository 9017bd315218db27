/*
 * Reports whether fingerprint or system biometric authentication is available and starts it,
 * through FingerprintManager on older devices or BiometricPrompt from Android 9. Each start method
 * reports through the caller's callback, and returns without calling it when the service or the
 * API level is missing.
 */
package com.zenbenia.ui.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.zenbenia.ui.R;

/**
 * 生物识别：指纹与人脸（系统生物识别）是否可用，发起识别
 */
public class BiometricUtil {

    public static boolean isSupportFingerPrint(Context context) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // All three must hold: the service exists, the hardware is present, and at least one
        // fingerprint is enrolled.
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public static boolean isSupportFaceIdentity(Context context) {
        // BiometricManager only exists from Android 10, so older devices report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * 指纹识别（Android 9 以下）
     */
    public static void checkFingerPrintOld(Activity activity, FingerprintManager.AuthenticationCallback callback) {
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager != null) {
            CancellationSignal signal = new CancellationSignal();
            // Ties the signal to this activity's destruction, so listening for a finger stops when
            // the screen is destroyed.
            cancelOnDestroy(activity, signal);
            manager.authenticate(null, signal, 0, callback, null);
        }
    }

    private static void cancelOnDestroy(Activity activity, CancellationSignal signal) {
        // Listens to every activity in the application, acts only on the given one, and
        // unregisters itself after cancelling so no listener is left behind for each call.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    signal.cancel();
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     * 系统生物识别弹窗（指纹或人脸）
     */
    public static void checkFaceFingerNew(Activity activity, BiometricPrompt.AuthenticationCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // The negative button passes a cancel to callback.onAuthenticationError with
        // BIOMETRIC_ERROR_USER_CANCELED and an empty message, so callers handle a cancel like any
        // other error.
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.es_biometric_title))
                .setNegativeButton(activity.getString(R.string.es_cancel_ui), activity.getMainExecutor(),
                        (dialog, which) -> callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, ""))
                .build();
        // The CancellationSignal is not kept, so this prompt cannot be cancelled from code.
        prompt.authenticate(new CancellationSignal(), activity.getMainExecutor(), callback);
    }
}
