/*
 * Image capture and avatar upload helpers. showPop offers camera or gallery and starts
 * PictureSelector with the request code that the activity's result handler must match. If a
 * permission is missing, it notifies the cancel callback and the permission handler instead.
 * updateHeadImg uploads a chosen path with the stored token and reports through HttpResult.
 */
package com.example.myzce.library.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.myzce.data.RetCodeBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.utils.EsSPHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图片选择(拍照/相册)与头像上传
 */
public class ImageSelectorUtils {

    /**
     * Result of the avatar upload. Exactly one method runs per upload once Retrofit calls back.
     */
    public interface HttpResult {
        void OnSuccess();

        void OnFail();
    }

    /**
     * Called when a permission is missing, so the caller can ask for it and retry.
     */
    public interface PermissionRequestHandler {
        void onNeedStoragePermission();

        void onNeedCameraPermission();
    }

    /**
     * Called whenever selection ends without starting a picker: dialog cancel, Cancel button, or a
     * missing permission.
     */
    public interface CancelUpdateFile {
        void Cancel();
    }

    /**
     * 弹出拍照/相册选择，isCrop 为 true 时裁剪为头像；requestCode 为 0 时使用 PictureConfig.CHOOSE_REQUEST
     */
    public void showPop(Context context, Activity activity, boolean isCrop, int maxNum, int requestCode,
                        CancelUpdateFile cancelUpdateFile, PermissionRequestHandler handler) {
        // A request code of 0 is swapped for the library default. For example, showPop(..., 0,
        // ...) makes the activity receive PictureConfig.CHOOSE_REQUEST, while 5 is used as 5.
        final int code = requestCode == 0 ? PictureConfig.CHOOSE_REQUEST : requestCode;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // which is the item index, so 0 is the first item (camera) and 1 is the
                    // gallery.
                    if (which == 0) {
                        // Checked at tap time, so a permission granted after the dialog was built
                        // is still seen.
                        if (!hasPermission(context, Manifest.permission.CAMERA)) {
                            requestPermission(handler, true, cancelUpdateFile);
                            return;
                        }
                        // The camera takes one photo, so maxNum applies only to the gallery
                        // branch.
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .isEnableCrop(isCrop)
                                .forResult(code);
                    } else {
                        // The gallery needs only read access to external storage.
                        if (!hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            requestPermission(handler, false, cancelUpdateFile);
                            return;
                        }
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxNum)
                                .isEnableCrop(isCrop)
                                .forResult(code);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (cancelUpdateFile != null) {
                        cancelUpdateFile.Cancel();
                    }
                })
                .show();
    }

    /**
     * Compares against PERMISSION_GRANTED, so a denied or not-yet-asked permission both count as
     * missing.
     */
    private boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The cancel callback fires first, so the caller treats the pick as ended even if it then asks
     * for the permission. With a null handler only the cancel is reported.
     */
    private void requestPermission(PermissionRequestHandler handler, boolean camera, CancelUpdateFile cancelUpdateFile) {
        if (cancelUpdateFile != null) {
            cancelUpdateFile.Cancel();
        }
        if (handler == null) {
            return;
        }
        if (camera) {
            handler.onNeedCameraPermission();
        } else {
            handler.onNeedStoragePermission();
        }
    }

    /**
     * 上传头像，成功后显示新头像
     */
    public void updateHeadImg(Context context, String path, ImageView imageView, HttpResult result) {
        // The stored token gets the Bearer prefix here, so callers pass a local file path only.
        HttpInterface.getInstance().modHeadImg("Bearer " + EsSPHelper.getToken(), path, new Callback<RetCodeBeans>() {
            @Override
            public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {
                // Success needs both a decoded body and code 0. A null body, such as an HTTP error
                // status, counts as failure.
                if (response.body() != null && response.body().getCode() == 0) {
                    if (imageView != null) {
                        // The image view shows the local file that was just uploaded, not a URL
                        // from the server.
                        Glide.with(context).load(path).into(imageView);
                    }
                    if (result != null) {
                        result.OnSuccess();
                    }
                } else if (result != null) {
                    result.OnFail();
                }
            }

            @Override
            public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                if (result != null) {
                    result.OnFail();
                }
            }
        });
    }
}
