/*
 * Connects web pages to the app's media picker, to permission grants and to fullscreen video. File
 * requests arrive through the legacy openFileChooser overloads or through onShowFileChooser; the
 * page's callback is stored and ImageSelectorUtils' popup opens. The picked files come back
 * through mUploadMessage or mUploadMessageForAndroid5, while Cancel answers null. Permission
 * requests are granted only to pages whose scheme and host match AppConstant.BaseUrl. Fullscreen
 * video goes into a FullscreenHolder on the activity's decor view in landscape, and the
 * VideoWebListener hides or shows the web view around it.
 */
package com.example.myzce.library.safeweb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.zenbenia.ui.zce.TopSnackbarFactory;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.library.image.ImageSelectorUtils;
import com.example.myzce.utils.AppManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.io.File;
import java.util.List;

public class MyWebChromeClient extends WebChromeClient implements ImageSelectorUtils.CancelUpdateFile {

    /**
     * Pending callback from the legacy chooser path; it is set when the picker opens and cleared
     * after one answer.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, with the same answer-once lifecycle.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Separate request codes are passed to the picker for the legacy path and the array path.
     */
    public static int FILECHOOSER_RESULTCODE = 0x60;
    public static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 0x61;

    private Context mContext;
    /**
     * Activity resolved from the context in the constructor; it serves orientation changes, the
     * decor view and inflation, and may be null.
     */
    private Activity activity;

    private ImageSelectorUtils mImageSelectorUtils = new ImageSelectorUtils();

    /**
     * Non-null exactly while a fullscreen view from the WebView is shown; inCustomView reads it.
     */
    private View customView; 

    /**
     * Holder attached to the decor view; each fullscreen view gets a new one.
     */
    private FullscreenHolder videoFullView;

    private CustomViewCallback customViewCallback;

    private VideoWebListener videoWebListener;

    private View progressVideo;

    public MyWebChromeClient(VideoWebListener webListener, Context context){
        videoWebListener = webListener;
        activity = AppManager.getActivityByContext(context);
        mContext = context;
    }
    
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {

        openFileChooserImpl(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {

        openFileChooserImpl(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        openFileChooserImpl(valueCallback);
    }

    /**
     * Called by the picker on cancel. It answers null to any pending callback and clears it, so
     * the page is not left waiting and a later chooser can open.
     */
    @Override
    public void Cancel() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)  {

        // Returning true tells the WebView that this client will call filePathCallback itself.
        openFileChooserImplForAndroid5(filePathCallback);

        return true;
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Stored before the popup opens; if no Activity is found, no popup appears and the
        // callback stays pending until Cancel or a result arrives.
        mUploadMessage = uploadMsg;
        Activity ac = AppManager.getActivityByContext(mContext);
        if (ac != null) {
            mImageSelectorUtils.showPop(
                mContext,
                ac,
                false,
                9,
                FILECHOOSER_RESULTCODE,
                this,
            new ImageSelectorUtils.PermissionRequestHandler() {
                @Override
                public void onNeedStoragePermission() {
                    // When storage permission is missing, both storage permissions are requested
                    // with code 2 and a top snackbar explains why.
                    PermissionChecker.requestPermissions(ac,
                        new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        2);

                    TopSnackbarFactory.create(
                        (AppCompatActivity) ac,
                        mContext.getString(R.string.permission_storage_title),
                        mContext.getString(R.string.permission_storage_content))
                        .show();
                }

                @Override
                public void onNeedCameraPermission() {

                }
            });
        }

        
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;

        Activity ac = AppManager.getActivityByContext(mContext);
        if (ac != null) {
            mImageSelectorUtils.showPop(mContext,
                ac,
                false,
                9,
                FILECHOOSER_RESULTCODE_FOR_ANDROID_5,
                this,
                new ImageSelectorUtils.PermissionRequestHandler() {
                    @Override
                    public void onNeedStoragePermission() {
                        PermissionChecker.requestPermissions(ac,
                            new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                            },
                            2);
                        TopSnackbarFactory.create(
                            (AppCompatActivity) ac,
                            mContext.getString(R.string.permission_storage_title),
                            mContext.getString(R.string.permission_storage_content))
                            .show();
                    }

                    @Override
                    public void onNeedCameraPermission() {

                    }
                });
        }


    }

    /**
     * The legacy path takes only the first picked item, as a file Uri, and an empty or null
     * selection answers null. The field is then cleared, so the callback is answered once.
     */
    public void mUploadMessage(Intent intent, int resultCode) {
        if (null == mUploadMessage) {
            return;
        }

        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
        Uri result = (selectList == null || selectList.isEmpty()) ? null
            : Uri.fromFile(new File(selectList.get(0).getPath()));

        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (null == mUploadMessageForAndroid5) {
            return;
        }

        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);

        Uri[] results = new Uri[selectList.size()];
        for(int i = 0;i<selectList.size();i++){
            String path = selectList.get(i).getPath();
            if(path.startsWith("content:")){
                results[i] = Uri.parse(path);
            }else{
                results[i] = Uri.fromFile(new File(selectList.get(i).getPath()));
            }
        }

        mUploadMessageForAndroid5.onReceiveValue(results);
        mUploadMessageForAndroid5 = null;
    }
    //For Android  >= 5.0
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionRequest(final PermissionRequest request) {
        // Pages from the app's own origin get every resource they request; other pages go to the
        // default handling, which denies them.
        if (isAppOrigin(request.getOrigin())) {
            request.grant(request.getResources());
        } else {
            super.onPermissionRequest(request);
        }
    }

    private boolean isAppOrigin(Uri origin) {
        // An origin with no host or no scheme never matches.
        if (origin == null || origin.getHost() == null || origin.getScheme() == null) {
            return false;
        }
        Uri base = Uri.parse(AppConstant.BaseUrl);
        return base.getHost() != null
            && base.getHost().equalsIgnoreCase(origin.getHost())
            && origin.getScheme().equalsIgnoreCase(base.getScheme());
    }


    /**
     * The loading view is inflated once from the activity and reused; without an activity it stays
     * null.
     */
    public View getVideoLoadingProgressView() {
        if (progressVideo == null&&activity!=null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            progressVideo = inflater.inflate(R.layout.view_web_video_progress, null);
        }
        return progressVideo;
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Orientation and the web view change before the duplicate check. A second request while a
        // view is shown still rotates the screen and hides the web view, and is then refused
        // through onCustomViewHidden.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        videoWebListener.hindWebView();
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The view goes into a freshly created holder before the fields are set, so
        // getVideoFullView below refers to that new holder.
        fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        getVideoFullView().setVisibility(View.VISIBLE);
    }

    public void onHideCustomView() {

        // With no fullscreen view shown, nothing is undone, and the orientation is not restored.
        if (customView == null) {
            return;
        }
        if (activity != null) {
            activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoWebListener.showWebView();
        }
       
        // Detaches the view from the holder and clears customView, so inCustomView reports false.
        // It then hides the holder and finally tells the WebView the fullscreen view is gone.
        customView.setVisibility(View.GONE);
        if (getVideoFullView() != null) {
            getVideoFullView().removeView(customView);
        }
        customView = null;
        getVideoFullView().setVisibility(View.GONE);
        customViewCallback.onCustomViewHidden();
    }

    private void fullViewAddView(View view) {
        if (activity != null && activity.getWindow() != null) {
            // The decor view is cast to FrameLayout, and the holder is added on top of the whole
            // window content.
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            videoFullView = new FullscreenHolder(activity);
            videoFullView.addView(view);
            decor.addView(videoFullView);
        }
    }

    private FrameLayout getVideoFullView() {
        return videoFullView;
    }

    /**
     * Removes only the holder's children; the holder itself stays attached to the decor view.
     */
    public void removeVideoView() {
        if (videoFullView != null) {
            videoFullView.removeAllViews();
        }
    }

    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * Unlike onHideCustomView, this forces portrait even when no fullscreen view was shown.
     */
    public void hideCustomView() {
        onHideCustomView();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
