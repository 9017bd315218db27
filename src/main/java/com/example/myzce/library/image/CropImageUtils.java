/*
 * Lets the user pick an image from the gallery or take one with the camera through a bottom popup,
 * crops it to a fixed 67:38 box with UCrop, and hands the decoded bitmap to a callback. showPop
 * must run first, because it stores the context, callback and host activity that every later step
 * reads. The host activity must pass its onActivityResult calls to this object's onActivityResult.
 * That method sends camera and gallery results to startCrop, the finished crop to handleCropResult
 * and UCrop failures to handleCropError. The camera path needs the same instance to get the
 * result, since cameraFile is set only when the camera is launched.
 */
package com.example.myzce.library.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.example.myzce.R;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

public class CropImageUtils {

    /**
     * Request codes used with startActivityForResult and matched in onActivityResult. They must
     * differ from UCrop.REQUEST_CROP and from any other code the host activity uses, or results go
     * to the wrong branch.
     */
    public static int CHOOSE_PHOTO = 10;
    public static int TAKE_PHOTO = 20;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Set by wakeUpCamera and read when the TAKE_PHOTO result arrives. It stays null until the
     * camera has been launched from this instance.
     */
    private File cameraFile;
    private Context mContext;
    private Activity mActivity;
    private PopupWindow pop;
    /**
     * Receives the cropped bitmap; when it is null, handleCropResult still decodes the image but
     * passes it nowhere.
     */
    CropImagecCallBack mHandle = null;

    public interface CropImagecCallBack {
        void setImageBitmap(Context context, Bitmap bitmap);
    }

    /**
     * Shows nothing if the context does not resolve to an activity, so later calls rely on
     * mActivity being non-null.
     */
    public void showPop(Context context, CropImagecCallBack handle) {
        mContext = context;
        mHandle = handle;
        mActivity = AppManager.getActivityByContext(context);

        if (mActivity == null) {
            return;
        }
        View contentView = View.inflate(context, R.layout.pic_pop_up_dialog, null);

        TextView picAlbum = contentView.findViewById(R.id.tv_album);
        TextView picCamera = contentView.findViewById(R.id.tv_camera);
        TextView picCancel = contentView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // 点一点黑的地方，就会消失
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Alpha is written on the main activity's window here, and onDismiss writes mActivity's
        // window; both set it to 1.0, so the screen behind stays fully opaque.
        WindowManager.LayoutParams params = AppConfig.getMainActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        AppConfig.getMainActivity().getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                params.alpha = 1.0f;
                mActivity.getWindow().setAttributes(params);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view with bottom gravity and full width, so the popup sits along
        // the bottom edge of the screen.
        pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()){
                    case R.id.tv_album:
                        wakeUpGallery();
                        break;
                    case R.id.tv_camera:
                        wakeUpCamera();
                        break;

                    default:
                        break;
                }
                // Runs after every option, including cancel, so the popup closes whichever choice
                // is made.
                closePopupWindow();
            }
        };
        picAlbum.setOnClickListener(listener);
        picCamera.setOnClickListener(listener);
        picCancel.setOnClickListener(listener);
    }

    private void closePopupWindow(){
        if(pop != null && pop.isShowing()){
            pop.dismiss();
            // Cleared so a repeated call does nothing; each showPop builds a fresh popup.
            pop = null;
        }
    }


    private void wakeUpCamera() {
        String filePath = FileUtils.getDiskCacheDir(mContext);
        File parentFile = new File(filePath);
        // The name is fixed, so each capture overwrites the previous photo in the cache directory.
        cameraFile = FileUtils.getCacheFile(parentFile, "output_image.jpg");
        if (!cameraFile.getParentFile().exists()){
            cameraFile.getParentFile().mkdirs();
        }

        // 本应用所属的包名 + ".fileprovider"
        if(Build.VERSION.SDK_INT >= 24){
            Uri mUri = FileProvider.getUriForFile(mContext, "com.example.myzce.fileprovider", cameraFile);
            Intent takeIntent = new Intent();
            // 给目标应用一个临时的授权
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takeIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            mActivity.startActivityForResult(takeIntent, TAKE_PHOTO);

        }else {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            mActivity.startActivityForResult(takeIntent, TAKE_PHOTO);
        }
    }


    private void wakeUpGallery() {

        Activity activity = AppManager.getActivityByContext(mContext);
        if (activity == null) {
            return;
        }
        // Asks any app that can pick from the shared image store; the chosen content URI comes
        // back in the result's data.
        Intent mAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        mAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(mAlbumIntent, CHOOSE_PHOTO);
    }

    public void startCrop(@NonNull Uri uri) {
        // Fixed file in the app cache directory, so each crop replaces the last result.
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(mContext.getCacheDir(), destinationFileName)));
        uCrop = advancedConfig(uCrop);
        // The cast requires the activity found in showPop to be an AppCompatActivity. UCrop
        // reports back to that activity with UCrop.REQUEST_CROP.
        uCrop.start((AppCompatActivity) mActivity);
    }


    public void handleCropResult(Context context, @NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Bitmap bitmap = null;
            try {
                ContentResolver mContentResolver = mActivity.getContentResolver();
                // Decodes the whole cropped file into memory; an IOException shows a
                // file-not-found toast and skips the callback.
                bitmap = MediaStore.Images.Media.getBitmap(mContentResolver, resultUri);
                if (mHandle != null) {
                    mHandle.setImageBitmap(context, bitmap);//把图片给view显示出来
                }
            } catch (IOException e) {
                Toast.makeText(mActivity, R.string.file_not_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }


    public void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            // Shows UCrop's own error message for longer, since it may be the only hint of what
            // failed.
            Toast.makeText(mActivity, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mActivity, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
    	
        // Locks the box to 67:38, so a crop 670 pixels wide is 380 pixels tall. Free-style
        // cropping is off and the bottom controls are hidden, so the user cannot change the ratio.
        // The output is saved as JPEG at quality 90.
        uCrop = uCrop.withAspectRatio( 67, 38);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat( Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        return uCrop.withOptions(options);
    }


    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Checked before the request code, because UCrop reports failures with this result code
        // whatever request started it.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        } else if (requestCode == TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The camera file is turned into a content URI before cropping. A null URI
                    // or any exception shows a toast.
                    Uri cameraUri = FileUtils.getImageContentUri(mContext,cameraFile);
                    if (cameraUri != null) {
                        startCrop(cameraUri);
                    } else {
                        Toast.makeText(mActivity, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CHOOSE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Assumes data is non-null whenever the picker returns RESULT_OK.
                final Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    startCrop(selectedUri);
                } else {
                    Toast.makeText(mActivity, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Cancelled results for any request, and unknown request codes, end here without any
            // message.
            if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
                handleCropResult(context, data);
            }
        }
    }

}
