// Stand-in for com.tbruyelle.rxpermissions2.RxPermissionsFragment (tbruyelle RxPermissions 0.x,
// not served by any registry): the headless fragment that asks the system and hands the answer
// back to RxPermissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    interface ResultCallback {
        void onResult(boolean allGranted);
    }

    private ResultCallback mCallback;

    public RxPermissionsFragment() {
    }

    void requestPermissions(String[] permissions, ResultCallback callback) {
        mCallback = callback;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || mCallback == null) {
            return;
        }
        boolean allGranted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        ResultCallback callback = mCallback;
        mCallback = null;
        callback.onResult(allGranted);
    }
}
